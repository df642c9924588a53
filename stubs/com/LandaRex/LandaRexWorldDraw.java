// Stand-in for com.LandaRex.LandaRexWorldDraw (the MxDraw CAD engine's dynamic-drawing context;
// not available here): wraps the handle it is given.
package com.LandaRex;

public class LandaRexWorldDraw {

    private final long handle;

    public LandaRexWorldDraw(long handle) {
        this.handle = handle;
    }
}
