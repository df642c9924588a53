/*
 * Java handle for a native slope-result record. Each getter and setter hands the stored native
 * pointer and this object to a matching southRoadLibJNI call, so no field value is kept on the
 * Java side. Lifetime follows swigCMemOwn: delete() releases the native record only when this
 * handle owns it, then zeroes the pointer so later calls skip the release, and finalize() runs the
 * same path when the object is collected.
 */
package com.garnovex.road;

public class ConcialSlopeResult {
  /**
   * True only while this handle is responsible for the native record; delete() clears it before
   * releasing, so the release runs at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ConcialSlopeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null reference to 0 instead of throwing, letting a missing object cross to native code
   * as a zero pointer.
   */
  protected static long getCPtr(ConcialSlopeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_ConcialSlopeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getDistance() {
    return southRoadLibJNI.ConcialSlopeResult_distance_get(swigCPtr, this);
  }

  public double getEastDis() {
    return southRoadLibJNI.ConcialSlopeResult_eastDis_get(swigCPtr, this);
  }

  public double getHeight() {
    return southRoadLibJNI.ConcialSlopeResult_height_get(swigCPtr, this);
  }

  public double getMileage() {
    return southRoadLibJNI.ConcialSlopeResult_mileage_get(swigCPtr, this);
  }

  public double getNorthDis() {
    return southRoadLibJNI.ConcialSlopeResult_northDis_get(swigCPtr, this);
  }

  public double getOffset() {
    return southRoadLibJNI.ConcialSlopeResult_offset_get(swigCPtr, this);
  }

  public void setDistance(double value) {
    southRoadLibJNI.ConcialSlopeResult_distance_set(swigCPtr, this, value);
  }

  public void setEastDis(double value) {
    southRoadLibJNI.ConcialSlopeResult_eastDis_set(swigCPtr, this, value);
  }

  public void setHeight(double value) {
    southRoadLibJNI.ConcialSlopeResult_height_set(swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southRoadLibJNI.ConcialSlopeResult_mileage_set(swigCPtr, this, value);
  }

  public void setNorthDis(double value) {
    southRoadLibJNI.ConcialSlopeResult_northDis_set(swigCPtr, this, value);
  }

  public void setOffset(double value) {
    southRoadLibJNI.ConcialSlopeResult_offset_set(swigCPtr, this, value);
  }

  /**
   * Creates a fresh native record and takes ownership, so delete() or finalize() will release it.
   */
  public ConcialSlopeResult() {
    this(southRoadLibJNI.new_ConcialSlopeResult(), true);
  }

}
