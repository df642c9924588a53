/*
 * Holds one native result record, reached by a raw pointer. The record has doubles such as
 * azimuth, mileage, offset and detalE, detalN and detalH, a name string and an integer
 * targetIndex. Every accessor reads or writes the native field through southCurveLibJNI, passing
 * the pointer and this object, so no value is cached on the Java side. The record lives from
 * construction until delete, which finalize also calls.
 */
package com.garnovex.curvelib;

public class tagStakeResult {
  /**
   * Ownership flag: when false, delete drops the pointer without freeing the native record.
   */
  protected boolean swigCMemOwn;
  /**
   * Native address; zero means deleted or never attached, and the accessors pass it on as it
   * stands.
   */
  private long swigCPtr;

  protected tagStakeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers in the package pass the native address on; a null object maps to address
   * 0.
   */
  protected static long getCPtr(tagStakeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two threads cannot both see a nonzero pointer and free it twice. The flag
   * is cleared before the native free, and the pointer is zeroed whether or not this wrapper owned
   * the record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagStakeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Runs delete when the collector reclaims the wrapper; after an explicit delete, the zeroed
    // pointer makes this call do nothing.
    delete();
  }

  public double getAzimuth() {
    return southCurveLibJNI.tagStakeResult_azimuth_get(swigCPtr, this);
  }

  public double getDesignHgt() {
    return southCurveLibJNI.tagStakeResult_designHgt_get(swigCPtr, this);
  }

  public double getDetalE() {
    return southCurveLibJNI.tagStakeResult_detalE_get(swigCPtr, this);
  }

  public double getDetalH() {
    return southCurveLibJNI.tagStakeResult_detalH_get(swigCPtr, this);
  }

  public double getDetalN() {
    return southCurveLibJNI.tagStakeResult_detalN_get(swigCPtr, this);
  }

  public double getDistance() {
    return southCurveLibJNI.tagStakeResult_distance_get(swigCPtr, this);
  }

  public double getEndDist() {
    return southCurveLibJNI.tagStakeResult_endDist_get(swigCPtr, this);
  }

  public double getEndMileage() {
    return southCurveLibJNI.tagStakeResult_endMileage_get(swigCPtr, this);
  }

  public double getHorizontal() {
    return southCurveLibJNI.tagStakeResult_horizontal_get(swigCPtr, this);
  }

  public double getMileage() {
    return southCurveLibJNI.tagStakeResult_mileage_get(swigCPtr, this);
  }

  public double getMileageDiff() {
    return southCurveLibJNI.tagStakeResult_mileageDiff_get(swigCPtr, this);
  }

  public String getName() {
    return southCurveLibJNI.tagStakeResult_name_get(swigCPtr, this);
  }

  public double getOffset() {
    return southCurveLibJNI.tagStakeResult_offset_get(swigCPtr, this);
  }

  public double getStartDist() {
    return southCurveLibJNI.tagStakeResult_startDist_get(swigCPtr, this);
  }

  public double getStartMileage() {
    return southCurveLibJNI.tagStakeResult_startMileage_get(swigCPtr, this);
  }

  public double getStationMileage() {
    return southCurveLibJNI.tagStakeResult_stationMileage_get(swigCPtr, this);
  }

  public int getTargetIndex() {
    return southCurveLibJNI.tagStakeResult_targetIndex_get(swigCPtr, this);
  }

  public double getVertical() {
    return southCurveLibJNI.tagStakeResult_vertical_get(swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southCurveLibJNI.tagStakeResult_azimuth_set(swigCPtr, this, value);
  }

  public void setDesignHgt(double value) {
    southCurveLibJNI.tagStakeResult_designHgt_set(swigCPtr, this, value);
  }

  public void setDetalE(double value) {
    southCurveLibJNI.tagStakeResult_detalE_set(swigCPtr, this, value);
  }

  public void setDetalH(double value) {
    southCurveLibJNI.tagStakeResult_detalH_set(swigCPtr, this, value);
  }

  public void setDetalN(double value) {
    southCurveLibJNI.tagStakeResult_detalN_set(swigCPtr, this, value);
  }

  public void setDistance(double value) {
    southCurveLibJNI.tagStakeResult_distance_set(swigCPtr, this, value);
  }

  public void setEndDist(double value) {
    southCurveLibJNI.tagStakeResult_endDist_set(swigCPtr, this, value);
  }

  public void setEndMileage(double value) {
    southCurveLibJNI.tagStakeResult_endMileage_set(swigCPtr, this, value);
  }

  public void setHorizontal(double value) {
    southCurveLibJNI.tagStakeResult_horizontal_set(swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southCurveLibJNI.tagStakeResult_mileage_set(swigCPtr, this, value);
  }

  public void setMileageDiff(double value) {
    southCurveLibJNI.tagStakeResult_mileageDiff_set(swigCPtr, this, value);
  }

  /**
   * Passes the Java String to the bridge together with the pointer; the bridge decides how the
   * text is stored natively.
   */
  public void setName(String value) {
    southCurveLibJNI.tagStakeResult_name_set(swigCPtr, this, value);
  }

  public void setOffset(double value) {
    southCurveLibJNI.tagStakeResult_offset_set(swigCPtr, this, value);
  }

  public void setStartDist(double value) {
    southCurveLibJNI.tagStakeResult_startDist_set(swigCPtr, this, value);
  }

  public void setStartMileage(double value) {
    southCurveLibJNI.tagStakeResult_startMileage_set(swigCPtr, this, value);
  }

  public void setStationMileage(double value) {
    southCurveLibJNI.tagStakeResult_stationMileage_set(swigCPtr, this, value);
  }

  public void setTargetIndex(int value) {
    southCurveLibJNI.tagStakeResult_targetIndex_set(swigCPtr, this, value);
  }

  public void setVertical(double value) {
    southCurveLibJNI.tagStakeResult_vertical_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record and passes true, so this wrapper owns the record and delete will
   * free it.
   */
  public tagStakeResult() {
    this(southCurveLibJNI.new_tagStakeResult(), true);
  }

}
