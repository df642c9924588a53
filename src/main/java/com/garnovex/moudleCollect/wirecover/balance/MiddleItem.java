/*
 * Holds the leg between two stations: coordinate azimuth, measured distance, X/Y increments and
 * their corrections. Every field defaults to NaN. The six-value constructor, when its flag is
 * true, turns each -1 argument into NaN on its own; when the flag is false, it copies the values
 * unchanged. The two-value constructor fills only the azimuth and distance and leaves the
 * increment fields NaN.
 */
package com.garnovex.moudleCollect.wirecover.balance;

//存储坐标方位角和测距
public class MiddleItem {
    //坐标方位角
    private double coordinateAzimuth = Double.NaN;
    //测距
    private double distance = Double.NaN;
    //增量x
    private double incrementalX = Double.NaN;
    //增量y
    private double incrementalY = Double.NaN;
    //x修正值
    private double incrementalCorrectX = Double.NaN;
    //y修正值
    private double incrementalCorrectY= Double.NaN;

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

    public MiddleItem(double coordinateAzimuth, double distance, double incrementalX, double incrementalY, double incrementalCorrectX, double incrementalCorrectY, boolean isString){
        // Each field is tested separately, so (45.0, -1, 3.2, ...) keeps the azimuth and increment
        // but stores distance as NaN. A real value of exactly -1 cannot be told apart from
        // "missing" on this path.
        if(isString){
            this.coordinateAzimuth = coordinateAzimuth==-1?Double.NaN:coordinateAzimuth;
            this.distance = distance==-1?Double.NaN:distance;
            this.incrementalX = incrementalX==-1?Double.NaN:incrementalX;
            this.incrementalY = incrementalY==-1?Double.NaN:incrementalY;
            this.incrementalCorrectX = incrementalCorrectX==-1?Double.NaN:incrementalCorrectX;
            this.incrementalCorrectY = incrementalCorrectY==-1?Double.NaN:incrementalCorrectY;
        }
        else {
            // With the flag false, -1 is kept as a real number, and a NaN argument stays NaN.
            this.coordinateAzimuth = coordinateAzimuth;
            this.distance = distance;
            this.incrementalX = incrementalX;
            this.incrementalY = incrementalY;
            this.incrementalCorrectX = incrementalCorrectX;
            this.incrementalCorrectY = incrementalCorrectY;
        }
    }

    /**
     * Only azimuth and distance are set, with -1 mapped to NaN. The four increment and correction
     * fields stay at their NaN defaults.
     */
    public MiddleItem(double coordinateAzimuth,double distance){
        this.coordinateAzimuth = coordinateAzimuth==-1?Double.NaN:coordinateAzimuth;
        this.distance = distance==-1?Double.NaN:distance;;
    }

}
