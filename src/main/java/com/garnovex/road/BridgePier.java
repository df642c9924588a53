/*
 * Wraps a native pier object reached through a long address; each getter and setter makes one
 * southRoadLibJNI call and keeps no Java-side copy of the value. Ownership decides whether
 * delete() frees the native memory: it is true for objects made by the public constructor and
 * chosen by the caller for the protected one.
 */
package com.garnovex.road;

public class BridgePier {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BridgePier(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so it accepts null, for which it returns address 0 instead of throwing.
   */
  protected static long getCPtr(BridgePier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After this returns the address is 0 whether or not memory was freed, so an unowned wrapper
   * just drops its address and leaves the native object alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgePier(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setIndex(int value) {
    // Passing this alongside the address keeps the wrapper reachable during the native call, so
    // finalize() cannot free the object mid-call.
    southRoadLibJNI.BridgePier_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return southRoadLibJNI.BridgePier_index_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southRoadLibJNI.BridgePier_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.BridgePier_mileage_get(swigCPtr, this);
  }

  public void setOffset(double value) {
    southRoadLibJNI.BridgePier_Offset_set(swigCPtr, this, value);
  }

  public double getOffset() {
    return southRoadLibJNI.BridgePier_Offset_get(swigCPtr, this);
  }

  public void setBridgeBaseIndex(int value) {
    southRoadLibJNI.BridgePier_bridgeBaseIndex_set(swigCPtr, this, value);
  }

  public int getBridgeBaseIndex() {
    return southRoadLibJNI.BridgePier_bridgeBaseIndex_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    southRoadLibJNI.BridgePier_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return southRoadLibJNI.BridgePier_angle_get(swigCPtr, this);
  }

  public void setXOffsetAngle(double value) {
    southRoadLibJNI.BridgePier_xOffsetAngle_set(swigCPtr, this, value);
  }

  public double getXOffsetAngle() {
    return southRoadLibJNI.BridgePier_xOffsetAngle_get(swigCPtr, this);
  }

  public void setCalType(int value) {
    southRoadLibJNI.BridgePier_calType_set(swigCPtr, this, value);
  }

  public int getCalType() {
    return southRoadLibJNI.BridgePier_calType_get(swigCPtr, this);
  }

  public BridgePier() {
    this(southRoadLibJNI.new_BridgePier(), true);
  }

}
