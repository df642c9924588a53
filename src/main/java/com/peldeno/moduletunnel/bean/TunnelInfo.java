/*
 * Mutable holder for an outline type, a model index and a name, the same three values the tunnel
 * activity passes to RoadDesignManage when it stores a model remark. It performs no validation,
 * and toString prints all three values.
 */
package com.peldeno.moduletunnel.bean;

public class TunnelInfo {

    private int outLineType;
    private int moudleIndex;
    private String name;

    public int getMoudleIndex() {
        return moudleIndex;
    }

    public String getName() {
        return name;
    }

    public int getOutLineType() {
        return outLineType;
    }

    public void setMoudleIndex(int moudleIndex) {
        this.moudleIndex = moudleIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutLineType(int outLineType) {
        this.outLineType = outLineType;
    }

    public TunnelInfo(int outLineType, int moudleIndex, String name) {
        this.outLineType = outLineType;
        this.moudleIndex = moudleIndex;
        this.name = name;
    }


    @Override
    public String toString() {
        return "TunnelInfo{" +
                "outLineType=" + outLineType +
                ", moudleIndex=" + moudleIndex +
                ", name='" + name + '\'' +
                '}';
    }
}
