/*
 * Holds one sighting of a target: horizontal angle ha, vertical angle va, slope distance sd, the
 * target's known control coordinates and the prism height. The constructor and setObservations
 * derive unoriented local N/E/Z from the measurements. value maps station parameters (N, E, Z,
 * orientation) to the predicted target position, so the object can serve as a commons-math
 * MultivariateVectorFunction.
 */
package com.garnovex.station;

import org.apache.commons.math3.analysis.MultivariateVectorFunction;

public class StationObservations implements MultivariateVectorFunction {

    /**
     * Sentinel compared by isPrismHeightValid with a 1e-6 tolerance.
     */
    public static double INVALID_PRISM_HEIGHT = -9999.0;

    public double prismHeight = 0.0;

    public double ha;

    public double va;

    public double sd;

    public double localN;   //计算值转换过来的 Local坐标系中的N

    public double localE;   //计算值转换过来的 Local坐标系中的E

    public double localZ;    //计算值转换过来的 Local坐标系中的Z

    int index = -1; //在站的下标

    public double controlN; //已知值

    public double controlE; //已知值

    public double controlZ; //已知值


    public boolean isQualified = true;//是否满足限差

    public StationObservations(double ha,double va,double sd)
    {
        this.ha = ha;
        this.va = va;
        this.sd = sd;
        // va is treated as elevation from horizontal: cos(va) gives the horizontal share of sd and
        // sin(va) gives the rise. For example, sd 10, va 0 and ha 0 give local (10, 0, 0).
        this.localN= Math.cos(va)*sd*Math.cos(ha);
        this.localE= Math.cos(va)*sd*Math.sin(ha);
        this.localZ=sd*Math.sin(va);
    }

    /**
     * Copies every field, including index, the qualified flag and prism height.
     */
    public StationObservations(StationObservations stationObservations)
    {
        this.ha = stationObservations.ha;
        this.va = stationObservations.va;
        this.sd = stationObservations.sd;
        this.localN = stationObservations.localN;
        this.localE = stationObservations.localE;
        this.localZ=stationObservations.localZ;

        this.index = stationObservations.index;
        this.controlN = stationObservations.controlN;
        this.controlE = stationObservations.controlE;
        this.controlZ = stationObservations.controlZ;

        this.isQualified = stationObservations.isQualified;
        this.prismHeight = stationObservations.prismHeight;
    }

    public double getPrismHeight() {
        return prismHeight;
    }


    /**
     * NaN, or a value within 1e-6 of -9999.0, counts as invalid. The default 0.0 is valid.
     */
    public boolean isPrismHeightValid()
    {
        boolean isInvalid1 = Double.isNaN(prismHeight);
        boolean isInvalid2 = Math.abs(prismHeight-INVALID_PRISM_HEIGHT)<1e-6;

        return  !isInvalid1&&!isInvalid2;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets only the control coordinates; the derived local values stay as they are.
     */
    public void setNEZ(double controlN,double controlE,double controlZ)
    {
        this.controlN = controlN;
        this.controlE = controlE;
        this.controlZ = controlZ;
    }

    /**
     * Recomputes local N/E/Z together with the new measurements. Assigning the public ha, va or sd
     * fields directly skips this and leaves the local values unchanged.
     */
    public void setObservations(double ha,double va,double sd)
    {
        this.ha = ha;
        this.va = va;
        this.sd = sd;
        this.localN= Math.cos(va)*sd*Math.cos(ha);
        this.localE= Math.cos(va)*sd*Math.sin(ha);
        this.localZ=sd*Math.sin(va);
    }

    public void setPrismHeight(double prismHeight) {
        this.prismHeight = prismHeight;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }

    @Override
    public String toString() {
        return "StationObservations{" +
                "index=" + index +
                ", ha=" + ha +
                ", va=" + va+
                ", sd=" + sd+
                ", prismHeight=" + prismHeight+
                '}';
    }

    /**
     * param needs at least four entries. Prism height is not applied in this prediction.
     */
    @Override
    public double[] value(double[] param) {
        double N = param[0];//定站未知数
        double E = param[1];
        double Z = param[2];
        double O = param[3];//定向角

        return new double[]{
                N + sd*Math.cos(va)*Math.cos(ha+O),
                E + sd*Math.cos(va)*Math.sin(ha+O),
                Z + sd*Math.sin(va)
        };
    }
}
