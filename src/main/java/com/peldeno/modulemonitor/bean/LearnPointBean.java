/*
 * Mutable record of one point: a name and an ID, a target height, ha and va angles, sd, and north,
 * earth and height values. Fields are set in the constructor and then changed one at a time
 * through setters or several at once through refreshBean.
 */
package com.peldeno.modulemonitor.bean;

public class LearnPointBean {
    private String name;
    private double targetH;
    private double ha;
    private double va;
    private double north;
    private double earth;
    private double height;
    private double sd;
    private String pointID;

    /**
     * Arguments come in the order name, targetH, ha, va, north, earth, height, sd, pointID, which
     * differs from the order in refreshBean. All of these are doubles, so mixing up the two orders
     * swaps angles and coordinates without any error.
     */
    public LearnPointBean(String name, double targetH, double ha, double va,
                          double north, double earth, double height, double sd , String pointID){
        this.name = name;
        this.targetH = targetH;
        this.ha = ha;
        this.va = va;
        this.north = north;
        this.earth = earth;
        this.height = height;
        this.sd = sd;
        this.pointID = pointID;
    }

    public double getEarth() {
        return earth;
    }

    public void setEarth(double earth) {
        this.earth = earth;
    }

    public double getHa() {
        return ha;
    }

    public void setHa(double ha) {
        this.ha = ha;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNorth() {
        return north;
    }

    public void setNorth(double north) {
        this.north = north;
    }

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public double getSd() {
        return sd;
    }

    public void setSd(double sd) {
        this.sd = sd;
    }

    public double getTargetH() {
        return targetH;
    }

    public void setTargetH(double targetH) {
        this.targetH = targetH;
    }

    public double getVa() {
        return va;
    }

    public void setVa(double va) {
        this.va = va;
    }

    /**
     * Replaces the name, the three coordinates and both angles at once; targetH, sd and pointID
     * keep their current values.
     */
    public void refreshBean(String name, double north, double earth, double height,
                            double ha, double va){
        this.name = name;
        this.north = north;
        this.earth = earth;
        this.height = height;
        this.ha = ha;
        this.va = va;
    }
}
