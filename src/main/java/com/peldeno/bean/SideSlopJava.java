/*
 * Holds the settings of one side slope as a mutable bean: a name, two integer indexes, a mileage,
 * a SideSlope mode, a SideSlopeMark and a VectorPlate. It has plain getters and setters and no
 * logic of its own. Nothing is validated or copied, so each getter returns what the last setter
 * stored, or the field's initial value if no setter ran.
 */
package com.peldeno.bean;

import com.garnovex.road.SideSlope;
import com.garnovex.road.SideSlopeMark;
import com.garnovex.road.VectorPlate;

public class SideSlopJava {
    private String sideSlopName = "";
    /**
     * Starts at -1, as index does, until its setter runs, while the name above starts as an empty
     * string rather than null.
     */
    private int sideSlopIndex = -1;
    private double mileage;
    /**
     * Stays null until setSlopeMode is called, unlike slopeMark, which starts at
     * SIDESLOPE_MARK_FILL.
     */
    private SideSlope.SideSlopeMode slopeMode;
    private SideSlopeMark slopeMark = SideSlopeMark.SIDESLOPE_MARK_FILL;
    private VectorPlate vectorPlate;
    private int index = -1;


    public int getIndex() {
        return index;
    }

    public double getMileage() {
        return mileage;
    }

    public int getSideSlopIndex() {
        return sideSlopIndex;
    }

    public String getSideSlopName() {
        return sideSlopName;
    }

    public SideSlopeMark getSlopeMark() {
        return slopeMark;
    }

    public SideSlope.SideSlopeMode getSlopeMode() {
        return slopeMode;
    }

    public VectorPlate getVectorPlate() {
        return vectorPlate;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setSideSlopIndex(int sideSlopIndex) {
        this.sideSlopIndex = sideSlopIndex;
    }

    public void setSideSlopName(String sideSlopName) {
        this.sideSlopName = sideSlopName;
    }

    public void setSlopeMark(SideSlopeMark slopeMark) {
        this.slopeMark = slopeMark;
    }

    public void setSlopeMode(SideSlope.SideSlopeMode slopeMode) {
        this.slopeMode = slopeMode;
    }

    public void setVectorPlate(VectorPlate vectorPlate) {
        this.vectorPlate = vectorPlate;
    }
}
