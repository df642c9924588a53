/*
 * Holds one station row of a wire balance table: station name, observed angle, correction,
 * corrected angle and X/Y coordinates. NaN means no value. The object is read-only after
 * construction and exposes only getters.
 */
package com.garnovex.moudleCollect.wire.balance;

public class LeftAndRightItem {
    private String stationName;
    /**
     * The angle fields default to NaN, so the three-argument constructor leaves them empty.
     */
    private double observationAngle = Double.NaN;
    private double correctTimes = Double.NaN;
    private double correctAngle = Double.NaN;
    private double X = Double.NaN;
    private double Y = Double.NaN;

    // -1 marks a missing value and is stored as NaN
    public LeftAndRightItem(String stationName, double X, double Y) {
        this.stationName = stationName;
        this.X = X == -1 ? Double.NaN : X;
        this.Y = Y == -1 ? Double.NaN : Y;
    }

    /**
     * When isNative is true, an observationAngle of -1 blanks all three angle fields whatever the
     * other two hold. For example, (-1, 3, 5) gives NaN for each. X and Y are checked one by one.
     * When isNative is false every value is kept as given, so -1 stays -1.
     */
    public LeftAndRightItem(String stationName, double observationAngle, double correctTimes, double correctAngle, double X, double Y, boolean isNative) {
        if (isNative){
            this.stationName = stationName;
            if (observationAngle == -1){
                this.observationAngle = Double.NaN;
                this.correctTimes = Double.NaN;
                this.correctAngle = Double.NaN;
            }else {
                this.observationAngle = observationAngle;
                this.correctTimes = correctTimes;
                this.correctAngle = correctAngle;
            }
            this.X = X == -1 ? Double.NaN : X;
            this.Y = Y == -1 ? Double.NaN : Y;
        }else {
            this.stationName = stationName;
            this.observationAngle = observationAngle;
            this.correctTimes = correctTimes;
            this.correctAngle = correctAngle;
            this.X = X;
            this.Y = Y;
        }
    }

    public String getStationName() {
        return stationName;
    }

    public double getObservationAngle() {
        return observationAngle;
    }

    public double getCorrectTimes() {
        return correctTimes;
    }

    public double getCorrectAngle() {
        return correctAngle;
    }

    public double getX() {
        return X;
    }

    public double getY() {
        return Y;
    }

}
