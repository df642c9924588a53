// Stand-in for com.LandaRex.McDbLayerTableRecord (layer record wrapper of the MxDraw CAD engine; engine not available here).
// It answers from the layers of the drawing MxDrawing holds open and keeps the flags set on them
// there; a layer not in it answers as an empty record.
package com.LandaRex;

public class McDbLayerTableRecord {
    /** Id of the layer record: 0 (none) for a layer not in the drawing. */
    public long m_lId;
    private final MxDrawing.Layer layer;

    public McDbLayerTableRecord(long id) {
        this.m_lId = id;
        this.layer = MxDrawing.layer(id);
    }

    public McDbLayerTableRecord(String name) {
        this.layer = MxDrawing.layer(name == null ? "" : name);
        this.m_lId = layer == null ? 0 : layer.id;
    }

    public String getName() {
        return layer == null ? "" : layer.name;
    }

    /** Red, green, blue of the layer's colour index (1 to 7; others and none: black). */
    public int[] getColor() {
        int[][] rgb = {{255, 0, 0}, {255, 255, 0}, {0, 255, 0}, {0, 255, 255}, {0, 0, 255}, {255, 0, 255}, {0, 0, 0}};
        return layer == null || layer.color < 1 || layer.color > 7 ? new int[]{0, 0, 0} : rgb[layer.color - 1].clone();
    }

    public boolean isOff() {
        return layer != null && layer.off;
    }

    public void setIsOff(boolean off) {
        if (layer != null) layer.off = off;
    }

    public boolean isFrozen() {
        return layer != null && layer.frozen;
    }

    public void setFrozen(boolean frozen) {
        if (layer != null) layer.frozen = frozen;
    }

    public boolean isLocked() {
        return layer != null && layer.locked;
    }

    public void setIsLocked(boolean locked) {
        if (layer != null) layer.locked = locked;
    }
}
