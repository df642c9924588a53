/*
 * Plain mutable holder for one side-slope entry: a name and type, a slope ratio and width, three
 * integer indices, and outer and inner width and height, each read and written through its own
 * getter and setter with no checks.
 */
package com.garnovex.moudleRoad.design.bean;

public class SideSlopItem {
    /**
     * Name and type start as empty strings, so their getters return "" rather than null until a
     * setter replaces them.
     */
    private String name = "";   //名称
    private String type = "";   //类型

    private double slopeRatio;	//坡比
    private double width;		//宽

    /**
     * The three indices start at -1, which their getters return until a setter assigns a value.
     */
    private int index0 = -1;
    private int index1 = -1;
    private int index2 = -1;

    /**
     * The outer and inner dimensions have no initializer and read as 0.0 until set.
     */
    private double outWidth;
    private double outHeight;
    private double inWidth;
    private double inHeight;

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

    public void setSlopeRatio(double slopeRatio){
        this.slopeRatio = slopeRatio;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
