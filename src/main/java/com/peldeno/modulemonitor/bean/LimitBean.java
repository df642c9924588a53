/*
 * Holds one named set of limit values with an ID and an isApply flag. The values are doubles: the
 * HA and VA zero differences, the 2C difference, the index error, and the HA, VA and SD
 * measure-back differences. They can be set all at once through the full constructor or update, or
 * one at a time through setters.
 */
package com.peldeno.modulemonitor.bean;

public class LimitBean {

    private String limitID;
    private String limitName;

    private double haZeroDiff;
    private double vaZeroDiff;
    private double twoCDiff;
    private double indexErrorDiff;
    private double measureBackHaDiff;
    private double measureBackVaDiff;
    private double measureBackSDDiff;

    private boolean isApply;

    /**
     * Leaves both strings null, every difference at 0.0 and isApply false until setters or update
     * fill them.
     */
    public LimitBean(){
    }

    /**
     * The id comes last, after the seven differences, and is stored as limitID.
     */
    public LimitBean(String limitName, double haZeroDiff, double vaZeroDiff,
                     double twoCDiff, double indexErrorDiff , double measureBackHaDiff,
                     double measureBackVaDiff, double measureBackSDDiff, String id){
        this.limitID = id;
        this.limitName = limitName;
        this.haZeroDiff = haZeroDiff;
        this.vaZeroDiff = vaZeroDiff;
        this.twoCDiff = twoCDiff;
        this.indexErrorDiff = indexErrorDiff;
        this.measureBackHaDiff = measureBackHaDiff;
        this.measureBackVaDiff = measureBackVaDiff;
        this.measureBackSDDiff = measureBackSDDiff;
        // A new limit always starts as not applied, whatever its values.
        this.isApply = false;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public boolean isApply() {
        return isApply;
    }

    public double getHaZeroDiff() {
        return haZeroDiff;
    }

    public void setHaZeroDiff(double haZeroDiff) {
        this.haZeroDiff = haZeroDiff;
    }

    public double getIndexErrorDiff() {
        return indexErrorDiff;
    }

    public void setIndexErrorDiff(double indexErrorDiff) {
        this.indexErrorDiff = indexErrorDiff;
    }

    public String getLimitID() {
        return limitID;
    }

    public void setLimitID(String limitID) {
        this.limitID = limitID;
    }

    public double getMeasureBackHaDiff() {
        return measureBackHaDiff;
    }

    public void setMeasureBackHaDiff(double measureBackHaDiff) {
        this.measureBackHaDiff = measureBackHaDiff;
    }

    public double getMeasureBackSDDiff() {
        return measureBackSDDiff;
    }

    public void setMeasureBackSDDiff(double measureBackSDDiff) {
        this.measureBackSDDiff = measureBackSDDiff;
    }

    public double getMeasureBackVaDiff() {
        return measureBackVaDiff;
    }

    public void setMeasureBackVaDiff(double measureBackVaDiff) {
        this.measureBackVaDiff = measureBackVaDiff;
    }

    /**
     * Reads limitName; the accessor pair is called getName and setName, not named after the field.
     */
    public String getName() {
        return limitName;
    }

    public void setName(String name) {
        this.limitName = name;
    }

    public double getTwoCDiff() {
        return twoCDiff;
    }

    public void setTwoCDiff(double twoCDiff) {
        this.twoCDiff = twoCDiff;
    }

    public double getVaZeroDiff() {
        return vaZeroDiff;
    }

    public void setVaZeroDiff(double vaZeroDiff) {
        this.vaZeroDiff = vaZeroDiff;
    }

    /**
     * Overwrites the name, all seven differences and the applied flag together. limitID is the
     * only field left unchanged, so an edited limit keeps its identity.
     */
    public void update(String name, double haZeroDiff, double vaZeroDiff,
                       double twoCDiff, double indexErrorDiff , double measureBackHaDiff,
                       double measureBackVaDiff, double measureBackSDDiff, boolean isApply){
        this.limitName = name;
        this.haZeroDiff = haZeroDiff;
        this.vaZeroDiff = vaZeroDiff;
        this.twoCDiff = twoCDiff;
        this.indexErrorDiff = indexErrorDiff;
        this.measureBackHaDiff = measureBackHaDiff;
        this.measureBackVaDiff = measureBackVaDiff;
        this.measureBackSDDiff = measureBackSDDiff;
        this.isApply = isApply;
    }
}
