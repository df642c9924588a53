/*
 * Carries the inputs and outputs for the interval sag calculations in SagCalUtil. The two
 * distances and two suspension angles are fixed when the object is built. angleSag, sag and
 * checkValue are mutable, and each serves as either an input or a result depending on which
 * interval method runs.
 */
package com.garnovex.moudleCollect.sag;

public class SagIntervalCalBean {
    private final double distanceKeepOut;            //悬挂点到仪器支架水平距离
    private final double distanceObserve;            //观测点距悬点水平距离
    /**
     * Angles are in degrees. SagCalUtil converts them to radians internally.
     */
    private double angleSag;                //弧垂倾角
    private final double angleSuspension1;           //观测点到一代表悬挂点的倾角（观测点至弧垂）
    private final double angleSuspension2;           //观测点到二代表悬挂点的倾角（观测点至离测站近的区间点悬挂处）
    private double sag;                     //弧垂大小
    /**
     * Formatted with four decimals, or "NAN", by sagIntervalAngleCalResult. It stays null until
     * that method runs.
     */
    private String checkValue;              //检验值

    public SagIntervalCalBean(double distanceKeepOut, double distanceObserve, double angleSuspension1, double angleSuspension2) {
        this.distanceKeepOut = distanceKeepOut;
        this.distanceObserve = distanceObserve;
        this.angleSuspension1 = angleSuspension1;
        this.angleSuspension2 = angleSuspension2;
    }


    public double getDistanceKeepOut() {
        return distanceKeepOut;
    }

    public double getDistanceObserve() {
        return distanceObserve;
    }

    public double getAngleSag() {
        return angleSag;
    }

    public void setAngleSag(double angleSag) {
        this.angleSag = angleSag;
    }

    public double getAngleSuspension1() {
        return angleSuspension1;
    }

    public double getAngleSuspension2() {
        return angleSuspension2;
    }

    public double getSag() {
        return sag;
    }

    public void setSag(double sag) {
        this.sag = sag;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }
}
