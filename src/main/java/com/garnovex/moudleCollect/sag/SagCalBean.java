/*
 * Carries the inputs and results of one sag computation between SagBeginPoleFrag and SagCalUtil.
 * The five measurements are fixed at construction, while sag, angleSag and checkValue stay
 * settable. One of sag or angleSag is the entered value; the other, with checkValue, is read back
 * as the result.
 */
package com.garnovex.moudleCollect.sag;

/**
 * Description  : 弧垂计算实体类，在弧垂计算中传递，只用于弧垂测量
 */

public class SagCalBean {
    /**
     * Both default to 0 and checkValue to null until set.
     */
    private double sag;
    private double angleSag;
    private String checkValue;
    private final double distanceObserve;
    private final double distanceSuspension;
    private final double nominalHeight;
    private final double deviceHeight;
    private final double angleObserve;

    public SagCalBean(double distanceObserve, double distanceSuspension,
                      double nominalHeight, double deviceHeight, double angleObserve) {
        this.distanceObserve = distanceObserve;
        this.distanceSuspension = distanceSuspension;
        this.nominalHeight = nominalHeight;
        this.deviceHeight = deviceHeight;
        this.angleObserve = angleObserve;
    }

    public double getAngleObserve() {
        return angleObserve;
    }

    public double getAngleSag() {
        return angleSag;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public double getDeviceHeight() {
        return deviceHeight;
    }

    public double getDistanceObserve() {
        return distanceObserve;
    }

    public double getDistanceSuspension() {
        return distanceSuspension;
    }

    public double getNominalHeight() {
        return nominalHeight;
    }

    public double getSag() {
        return sag;
    }

    public void setAngleSag(double angleSag) {
        this.angleSag = angleSag;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setSag(double sag) {
        this.sag = sag;
    }
}
