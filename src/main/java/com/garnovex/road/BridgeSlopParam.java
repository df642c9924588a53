/*
 * Wraps a native BridgeSlopParam object made of a string name and seven doubles, each read or
 * written by one southRoadLibJNI call that takes the held address and this wrapper. Nothing is
 * cached in Java, so a value set here is visible through any other wrapper built on the same
 * address.
 */
package com.garnovex.road;

public class BridgeSlopParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Two wrappers built on the same address with ownership true would each free it, so give
   * ownership to one wrapper at most.
   */
  protected BridgeSlopParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BridgeSlopParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit call and the finalizer thread cannot both pass the address
   * check and free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeSlopParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The string crosses into native code on every call, and this wrapper keeps no Java reference to
   * value.
   */
  public void setName(String value) {
    southRoadLibJNI.BridgeSlopParam_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.BridgeSlopParam_name_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    southRoadLibJNI.BridgeSlopParam_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return southRoadLibJNI.BridgeSlopParam_angle_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    southRoadLibJNI.BridgeSlopParam_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return southRoadLibJNI.BridgeSlopParam_height_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southRoadLibJNI.BridgeSlopParam_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.BridgeSlopParam_mileage_get(swigCPtr, this);
  }

  public void setMileageSlope(double value) {
    southRoadLibJNI.BridgeSlopParam_mileageSlope_set(swigCPtr, this, value);
  }

  public double getMileageSlope() {
    return southRoadLibJNI.BridgeSlopParam_mileageSlope_get(swigCPtr, this);
  }

  public void setOffset(double value) {
    southRoadLibJNI.BridgeSlopParam_offset_set(swigCPtr, this, value);
  }

  public double getOffset() {
    return southRoadLibJNI.BridgeSlopParam_offset_get(swigCPtr, this);
  }

  public void setSlopeHeight(double value) {
    southRoadLibJNI.BridgeSlopParam_slopeHeight_set(swigCPtr, this, value);
  }

  public double getSlopeHeight() {
    return southRoadLibJNI.BridgeSlopParam_slopeHeight_get(swigCPtr, this);
  }

  public void setTransverseSlope(double value) {
    southRoadLibJNI.BridgeSlopParam_transverseSlope_set(swigCPtr, this, value);
  }

  public double getTransverseSlope() {
    return southRoadLibJNI.BridgeSlopParam_transverseSlope_get(swigCPtr, this);
  }

  /**
   * Creates the native object and marks it owned, so it is freed by delete() or at finalization.
   */
  public BridgeSlopParam() {
    this(southRoadLibJNI.new_BridgeSlopParam(), true);
  }

}
