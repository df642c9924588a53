/*
 * Mutable holder of one side-slope entry: a name and type, six double dimensions and three int
 * indices. Each is read and written through its own getter and setter without checks.
 */
package com.peldeno.bean;

public class SideSlopItem {
    /**
     * Start as empty strings, so the getters return "" rather than null until a setter stores
     * something else.
     */
    private String name="",type="";
    /**
     * All six dimensions start at 0.0.
     */
    private double slopeRatio,inWidth,outWidth,inHeight,outHeight,width;
    /**
     * The indices start at -1 rather than 0. A value of -1 means no index has been stored, unless
     * a caller explicitly stored -1.
     */
    private int index0=-1,index1=-1,index2=-1;

    public double getInHeight() {
        return inHeight;
    }

    public double getInWidth() {
        return inWidth;
    }

    public int getIndex0() {
        return index0;
    }

    public int getIndex1() {
        return index1;
    }

    public int getIndex2() {
        return index2;
    }

    public String getName() {
        return name;
    }

    public double getOutHeight() {
        return outHeight;
    }

    public double getOutWidth() {
        return outWidth;
    }

    public double getSlopeRatio() {
        return slopeRatio;
    }

    public String getType() {
        return type;
    }

    public double getWidth() {
        return width;
    }

    public void setInHeight(double inHeight) {
        this.inHeight = inHeight;
    }

    public void setInWidth(double inWidth) {
        this.inWidth = inWidth;
    }

    public void setIndex0(int index0) {
        this.index0 = index0;
    }

    public void setIndex1(int index1) {
        this.index1 = index1;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutHeight(double outHeight) {
        this.outHeight = outHeight;
    }

    public void setOutWidth(double outWidth) {
        this.outWidth = outWidth;
    }

    public void setSlopeRatio(double slopeRatio) {
        this.slopeRatio = slopeRatio;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
