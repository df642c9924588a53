/*
 * Exposes the fields of a native vertical-curve record through paired getters and setters. Each
 * accessor forwards to southRoadLibJNI with the stored pointer. No field values are cached in
 * Java, so every read crosses into native code and reflects the native object at that moment. The
 * public constructor allocates an owning native object, while the protected one wraps an existing
 * pointer with the ownership it is given. delete() frees owned memory once and then zeroes the
 * pointer.
 */
package com.garnovex.road;

public class VerticalCurve {
  /**
   * When true, delete() frees the native record.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VerticalCurve(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer zero.
   */
  protected static long getCPtr(VerticalCurve obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release for owned records when delete() is never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and repeat calls find a zero pointer and do nothing. A non-owner only clears its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VerticalCurve(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The value goes straight to native code. Java performs no range or ordering check, for example
   * against the end mileage.
   */
  public void setStartMileage(double value) {
    southRoadLibJNI.VerticalCurve_startMileage_set(swigCPtr, this, value);
  }

  /**
   * Read from the native record on every call.
   */
  public double getStartMileage() {
    return southRoadLibJNI.VerticalCurve_startMileage_get(swigCPtr, this);
  }

  public void setEndMileage(double value) {
    southRoadLibJNI.VerticalCurve_endMileage_set(swigCPtr, this, value);
  }

  public double getEndMileage() {
    return southRoadLibJNI.VerticalCurve_endMileage_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southRoadLibJNI.VerticalCurve_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.VerticalCurve_mileage_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    southRoadLibJNI.VerticalCurve_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return southRoadLibJNI.VerticalCurve_height_get(swigCPtr, this);
  }

  public void setSlope(double value) {
    southRoadLibJNI.VerticalCurve_slope_set(swigCPtr, this, value);
  }

  public double getSlope() {
    return southRoadLibJNI.VerticalCurve_slope_get(swigCPtr, this);
  }

  public void setRadius(double value) {
    southRoadLibJNI.VerticalCurve_radius_set(swigCPtr, this, value);
  }

  public double getRadius() {
    return southRoadLibJNI.VerticalCurve_radius_get(swigCPtr, this);
  }

  public void setDistance(double value) {
    southRoadLibJNI.VerticalCurve_distance_set(swigCPtr, this, value);
  }

  public double getDistance() {
    return southRoadLibJNI.VerticalCurve_distance_get(swigCPtr, this);
  }

  /**
   * Like the other double fields, T is stored only on the native side.
   */
  public void setT(double value) {
    southRoadLibJNI.VerticalCurve_T_set(swigCPtr, this, value);
  }

  public double getT() {
    return southRoadLibJNI.VerticalCurve_T_get(swigCPtr, this);
  }

  /**
   * index, type, index1 and index2 are plain ints. No conversion to VerticalCurveMode happens
   * here.
   */
  public void setIndex(int value) {
    southRoadLibJNI.VerticalCurve_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return southRoadLibJNI.VerticalCurve_index_get(swigCPtr, this);
  }

  public void setType(int value) {
    southRoadLibJNI.VerticalCurve_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return southRoadLibJNI.VerticalCurve_type_get(swigCPtr, this);
  }

  public void setIndex1(int value) {
    southRoadLibJNI.VerticalCurve_index1_set(swigCPtr, this, value);
  }

  public int getIndex1() {
    return southRoadLibJNI.VerticalCurve_index1_get(swigCPtr, this);
  }

  public void setIndex2(int value) {
    southRoadLibJNI.VerticalCurve_index2_set(swigCPtr, this, value);
  }

  public int getIndex2() {
    return southRoadLibJNI.VerticalCurve_index2_get(swigCPtr, this);
  }

  /**
   * The only public constructor. It creates an owning wrapper.
   */
  public VerticalCurve() {
    this(southRoadLibJNI.new_VerticalCurve(), true);
  }

}
