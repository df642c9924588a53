/*
 * Holds one station row of the balance table: station name, observed angle, correction, corrected
 * angle and X/Y coordinates. Every numeric field starts as NaN, so a value that is never supplied
 * reads as not-a-number. When the seven-argument constructor's flag is true, -1 is treated as "no
 * value" and becomes NaN; when the flag is false, values are stored exactly as given.
 */
package com.garnovex.moudleCollect.wirecover.balance;

//存储边角观测值的对象
public class LeftAndRightItem {
    //站名
    private String stationName;
    //观测值
    private double observationAngle = Double.NaN;
    //修正数
    private double correctTimes = Double.NaN;
    //改正角
    private double correctAngle = Double.NaN;
    //X值
    private double X = Double.NaN;
    //Y值
    private double Y = Double.NaN;

    public double getCorrectAngle() {
        return correctAngle;
    }

    public double getCorrectTimes() {
        return correctTimes;
    }

    public double getObservationAngle() {
        return observationAngle;
    }

    public double getX() {
        return X;
    }

    public double getY() {
        return Y;
    }

    public String getStationName() {
        return stationName;
    }

    public LeftAndRightItem(String stationName, double observationAngle, double correctTimes, double correctAngle, double X, double Y, boolean isString){
        if(isString){
            this.stationName = stationName;
            // The three angle fields are blanked together based on the observed angle alone, e.g.
            // (-1, 0.5, 12.0) stores NaN, NaN, NaN and the 0.5 and 12.0 are dropped.
            if(observationAngle==-1){
                this.observationAngle = Double.NaN;
                this.correctTimes = Double.NaN;;
                this.correctAngle = Double.NaN;
            }
            else {
                this.observationAngle = observationAngle;
                this.correctTimes = correctTimes;
                this.correctAngle = correctAngle;
            }

            // Coordinates are checked one by one, so X = -1 with Y = 300.0 gives X = NaN and Y =
            // 300.0.
            this.X = X==-1?Double.NaN:X;
            this.Y = Y==-1?Double.NaN:Y;
        }
        else {
            this.stationName = stationName;
            this.observationAngle = observationAngle;
            this.correctTimes = correctTimes;
            this.correctAngle = correctAngle;
            this.X = X;
            this.Y = Y;
        }

    }

    /**
     * Coordinate-only row: the angle, correction and corrected-angle fields keep their NaN
     * defaults, and -1 coordinates also become NaN.
     */
    public LeftAndRightItem(String stationName,double X,double Y){
        this.stationName = stationName;
        this.X = X==-1?Double.NaN:X;
        this.Y = Y==-1?Double.NaN:Y;
    }
}
