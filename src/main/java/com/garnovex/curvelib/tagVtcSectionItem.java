/*
 * Wraps one native section record behind a raw pointer. It exposes heights, mileages, coordinates,
 * radius, two slope ratios, an integer type and an eVtcSectionMode mode. Plain fields go straight
 * through southCurveLibJNI. mode is the only converted field: it is stored natively as an int and
 * mapped to and from the enum on each access. The public constructor's record is owned, and delete
 * frees it once; finalize also calls delete.
 */
package com.garnovex.curvelib;

public class tagVtcSectionItem {
  /**
   * Cleared before the native free in delete, so a second delete cannot free the record again.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagVtcSectionItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null object is passed on as address 0.
   */
  protected static long getCPtr(tagVtcSectionItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The pointer is zeroed even when it is not owned, so after delete every accessor passes address
   * 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagVtcSectionItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getEast() {
    return southCurveLibJNI.tagVtcSectionItem_east_get(swigCPtr, this);
  }

  public double getElevation() {
    return southCurveLibJNI.tagVtcSectionItem_elevation_get(swigCPtr, this);
  }

  public double getEndHeight() {
    return southCurveLibJNI.tagVtcSectionItem_endHeight_get(swigCPtr, this);
  }

  public double getEndMileage() {
    return southCurveLibJNI.tagVtcSectionItem_endMileage_get(swigCPtr, this);
  }

  public double getMileage() {
    return southCurveLibJNI.tagVtcSectionItem_mileage_get(swigCPtr, this);
  }

  public eVtcSectionMode getMode() {
    // The native value is an int; eVtcSectionMode.swigToEnum maps it back to the enum constant on
    // every read.
    return eVtcSectionMode.swigToEnum(southCurveLibJNI.tagVtcSectionItem_mode_get(swigCPtr, this));
  }

  public double getNorth() {
    return southCurveLibJNI.tagVtcSectionItem_north_get(swigCPtr, this);
  }

  public double getRadius() {
    return southCurveLibJNI.tagVtcSectionItem_radius_get(swigCPtr, this);
  }

  public double getSlopeRatio1() {
    return southCurveLibJNI.tagVtcSectionItem_slopeRatio1_get(swigCPtr, this);
  }

  public double getSlopeRatio2() {
    return southCurveLibJNI.tagVtcSectionItem_slopeRatio2_get(swigCPtr, this);
  }

  public double getStartHeight() {
    return southCurveLibJNI.tagVtcSectionItem_startHeight_get(swigCPtr, this);
  }

  public double getStartMileage() {
    return southCurveLibJNI.tagVtcSectionItem_startMileage_get(swigCPtr, this);
  }

  /**
   * type is a raw int with no enum mapping, unlike mode.
   */
  public int getType() {
    return southCurveLibJNI.tagVtcSectionItem_type_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southCurveLibJNI.tagVtcSectionItem_east_set(swigCPtr, this, value);
  }

  public void setElevation(double value) {
    southCurveLibJNI.tagVtcSectionItem_elevation_set(swigCPtr, this, value);
  }

  public void setEndHeight(double value) {
    southCurveLibJNI.tagVtcSectionItem_endHeight_set(swigCPtr, this, value);
  }

  public void setEndMileage(double value) {
    southCurveLibJNI.tagVtcSectionItem_endMileage_set(swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southCurveLibJNI.tagVtcSectionItem_mileage_set(swigCPtr, this, value);
  }

  public void setMode(eVtcSectionMode value) {
    // value.swigValue() is evaluated before the native call, so a null mode throws
    // NullPointerException and leaves the record unchanged.
    southCurveLibJNI.tagVtcSectionItem_mode_set(swigCPtr, this, value.swigValue());
  }

  public void setNorth(double value) {
    southCurveLibJNI.tagVtcSectionItem_north_set(swigCPtr, this, value);
  }

  public void setRadius(double value) {
    southCurveLibJNI.tagVtcSectionItem_radius_set(swigCPtr, this, value);
  }

  public void setSlopeRatio1(double value) {
    southCurveLibJNI.tagVtcSectionItem_slopeRatio1_set(swigCPtr, this, value);
  }

  public void setSlopeRatio2(double value) {
    southCurveLibJNI.tagVtcSectionItem_slopeRatio2_set(swigCPtr, this, value);
  }

  public void setStartHeight(double value) {
    southCurveLibJNI.tagVtcSectionItem_startHeight_set(swigCPtr, this, value);
  }

  public void setStartMileage(double value) {
    southCurveLibJNI.tagVtcSectionItem_startMileage_set(swigCPtr, this, value);
  }

  public void setType(int value) {
    southCurveLibJNI.tagVtcSectionItem_type_set(swigCPtr, this, value);
  }

  /**
   * Allocates a fresh native record and marks it owned, so delete frees it.
   */
  public tagVtcSectionItem() {
    this(southCurveLibJNI.new_tagVtcSectionItem(), true);
  }

}
