// Stand-in for com.LandaRex.LandaRexDragEntity (the MxDraw CAD engine's entity being dragged; not
// available here): wraps the handle it is given.
package com.LandaRex;

public class LandaRexDragEntity {

    private final long handle;

    public LandaRexDragEntity(long handle) {
        this.handle = handle;
    }
}
