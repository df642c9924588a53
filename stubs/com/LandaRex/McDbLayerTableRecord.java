// Stand-in for com.LandaRex.McDbLayerTableRecord (layer record wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbLayerTableRecord {
    /** Id of the layer record: 0 (none) here. */
    public long m_lId;
    private final String name;
    private boolean off;
    private boolean frozen;
    private boolean locked;

    public McDbLayerTableRecord(long id) {
        this.m_lId = id;
        this.name = "";
    }

    public McDbLayerTableRecord(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    /** Red, green, blue: black. */
    public int[] getColor() {
        return new int[]{0, 0, 0};
    }

    public boolean isOff() {
        return off;
    }

    public void setIsOff(boolean off) {
        this.off = off;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setIsLocked(boolean locked) {
        this.locked = locked;
    }
}
