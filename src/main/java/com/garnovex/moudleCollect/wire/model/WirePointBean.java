/*
 * Holds one named control point of the wire: its N, E and Z coordinates, a target height, a VD
 * value and a firstVort angle, plus two flags that other classes read and set. Each field has a
 * plain getter and setter with no checks. The coordinates start at 0.0 and the name starts out
 * empty until a setter runs.
 */
package com.garnovex.moudleCollect.wire.model;

public class WirePointBean {
    private String pointName = "";
    private double N;
    private double E;
    private double Z;

    private double TargetH; //棱镜高
    private double VD;//等高点
    private double firstVort; //置零后首次基准方向角

    /**
     * Starts false. WireSurvey.createStationSurvey reads it on the first station's left back point
     * to decide which target of that round becomes the next station.
     */
    private boolean available = false;
    /**
     * Set once a measurement has shifted Z by the station's target height minus this point's, so
     * later measurements of the point do not shift it again.
     */
    private boolean heightShifted = false;

    public double getE() {
        return E;
    }

    public double getFirstVort() {
        return firstVort;
    }

    public double getN() {
        return N;
    }

    public String getPointName() {
        return pointName;
    }

    public double getTargetH() {
        return TargetH;
    }

    public double getVD() {
        return VD;
    }

    public double getZ() {
        return Z;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isHeightShifted() {
        return heightShifted;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setE(double e) {
        this.E = e;
    }

    public void setFirstVort(double firstVort) {
        this.firstVort = firstVort;
    }

    public void setHeightShifted(boolean heightShifted) {
        this.heightShifted = heightShifted;
    }

    public void setN(double n) {
        this.N = n;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setTargetH(double targetH) {
        this.TargetH = targetH;
    }

    public void setVD(double VD) {
        this.VD = VD;
    }

    public void setZ(double z) {
        this.Z = z;
    }
}
