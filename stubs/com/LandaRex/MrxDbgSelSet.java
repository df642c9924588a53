// Stand-in for com.LandaRex.MrxDbgSelSet (selection set of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class MrxDbgSelSet {
    /** Selects what crosses the box: nothing, as no drawing is open. */
    public void crossingSelect(McGePoint3d corner1, McGePoint3d corner2) {
    }

    public long size() {
        return 0;
    }

    public long at(long index) {
        throw new IndexOutOfBoundsException("empty selection set");
    }
}
