/*
 * Mutable traverse point with a name, E/N/Z coordinates and an availability flag. Coordinates
 * start at 0, the name starts empty and the flag starts false, so a new point reads as unavailable
 * until setAvailable(true) is called.
 */
package com.garnovex.moudleCollect.wirecover.model;

//线路导线点模型
public class WirePointBean {
    /**表示当前点位是否可用 */
    private boolean available = false;
    /** X坐标 */
    private double E = 0F;
    /** Y坐标 */
    private double N = 0F;
    /** Z坐标 */
    private double Z = 0F;
    /** 控制点名称 */
    private String pointName = "";

    public double getE() {
        return E;
    }

    public double getN() {
        return N;
    }

    public String getPointName() {
        return pointName;
    }

    public double getZ() {
        return Z;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * This flag is independent of the coordinates; setting E, N or Z does not change it.
     */
    public void setAvailable(boolean bAvaiable) {
        this.available = bAvaiable;
    }

    public void setE(double m_fE) {
        this.E = m_fE;
    }

    public void setN(double m_fN) {
        this.N = m_fN;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setZ(double m_fZ) {
        this.Z = m_fZ;
    }

}
