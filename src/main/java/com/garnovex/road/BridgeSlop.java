/*
 * Java proxy for a native slope record: north, east, azimuth and slope angle, plus a vector of
 * slope data. Each getter and setter reads or writes the native field directly, so values live
 * only on the native side. Ownership follows swigCMemOwn, and delete frees the object once, then
 * zeroes the pointer.
 */
package com.garnovex.road;

public class BridgeSlop {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BridgeSlop(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BridgeSlop obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and then zeroes the pointer, so a second call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeSlop(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates and owns a new native record.
   */
  public BridgeSlop() {
    this(southRoadLibJNI.new_BridgeSlop(), true);
  }

  /**
   * No Java-side field is kept, so getNorth returns whatever the native object now holds.
   */
  public void setNorth(double value) {
    southRoadLibJNI.BridgeSlop_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southRoadLibJNI.BridgeSlop_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southRoadLibJNI.BridgeSlop_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southRoadLibJNI.BridgeSlop_east_get(swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southRoadLibJNI.BridgeSlop_azimuth_set(swigCPtr, this, value);
  }

  public double getAzimuth() {
    return southRoadLibJNI.BridgeSlop_azimuth_get(swigCPtr, this);
  }

  public void setSlopAngle(double value) {
    southRoadLibJNI.BridgeSlop_slopAngle_set(swigCPtr, this, value);
  }

  public double getSlopAngle() {
    return southRoadLibJNI.BridgeSlop_slopAngle_get(swigCPtr, this);
  }

  /**
   * Passes value's pointer; a null list is sent as 0.
   */
  public void setBridgeSlopDataList(VectorBridgeSlopData value) {
    southRoadLibJNI.BridgeSlop_bridgeSlopDataList_set(swigCPtr, this, VectorBridgeSlopData.getCPtr(value), value);
  }

  /**
   * The wrapper does not own the list, so its delete leaves it alive; null comes back when the
   * native pointer is 0.
   */
  public VectorBridgeSlopData getBridgeSlopDataList() {
    long cPtr = southRoadLibJNI.BridgeSlop_bridgeSlopDataList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorBridgeSlopData(cPtr, false);
  }

}
