/*
 * Holds the values between two stations in a wire balance table: coordinate azimuth, distance,
 * coordinate increments and their corrected increments. NaN means no value, and only getters are
 * exposed.
 */
package com.garnovex.moudleCollect.wire.balance;

public class MiddleItem {
    private double coordinateAzimuth;
    /**
     * These fields default to NaN, so the two-argument constructor leaves all four increment
     * fields empty.
     */
    private double distance = Double.NaN;
    private double incrementalX = Double.NaN;
    private double incrementalY = Double.NaN;
    private double incrementalCorrectX = Double.NaN;
    private double incrementalCorrectY = Double.NaN;

    // -1 marks a missing value and is stored as NaN
    public MiddleItem(double coordinateAzimuth, double distance) {
        this.coordinateAzimuth = coordinateAzimuth == -1 ? Double.NaN : coordinateAzimuth;
        this.distance = distance == -1 ? Double.NaN : distance;
    }

    /**
     * When isNative is true, each argument equal to -1 becomes NaN on its own, so one missing
     * increment does not blank the others. When isNative is false, values are stored as given. For
     * example, incrementalX of -1 stays -1.
     */
    public MiddleItem(double coordinateAzimuth, double distance, double incrementalX, double incrementalY, double incrementalCorrectX, double incrementalCorrectY,boolean isNative) {
        if (isNative){
            this.coordinateAzimuth = coordinateAzimuth == -1 ? Double.NaN : coordinateAzimuth;
            this.distance = distance == -1 ? Double.NaN : distance;
            this.incrementalX = incrementalX == -1 ? Double.NaN : incrementalX;
            this.incrementalY = incrementalY == -1 ? Double.NaN : incrementalY;
            this.incrementalCorrectX = incrementalCorrectX == -1 ? Double.NaN : incrementalCorrectX;
            this.incrementalCorrectY = incrementalCorrectY == -1 ? Double.NaN : incrementalCorrectY;
        }else {
            this.coordinateAzimuth = coordinateAzimuth;
            this.distance = distance;
            this.incrementalX = incrementalX;
            this.incrementalY = incrementalY;
            this.incrementalCorrectX = incrementalCorrectX;
            this.incrementalCorrectY = incrementalCorrectY;
        }
    }

    public double getCoordinateAzimuth() {
        return coordinateAzimuth;
    }

    public double getDistance() {
        return distance;
    }

    public double getIncrementalCorrectX() {
        return incrementalCorrectX;
    }

    public double getIncrementalCorrectY() {
        return incrementalCorrectY;
    }

    public double getIncrementalX() {
        return incrementalX;
    }

    public double getIncrementalY() {
        return incrementalY;
    }
}
