/*
 * Wraps a native point carrying east and north doubles, read and written straight through
 * southRoadLibJNI with nothing cached in Java.
 */
package com.garnovex.road;

public class BridgePoint {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BridgePoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BridgePoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgePoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Runs delete() when the collector reclaims the wrapper, so an owned native point that was never
   * deleted explicitly is still freed; an earlier explicit delete() makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  public void setEast(double value) {
    southRoadLibJNI.BridgePoint_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southRoadLibJNI.BridgePoint_east_get(swigCPtr, this);
  }

  public void setNorth(double value) {
    southRoadLibJNI.BridgePoint_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southRoadLibJNI.BridgePoint_north_get(swigCPtr, this);
  }

  public BridgePoint() {
    this(southRoadLibJNI.new_BridgePoint(), true);
  }

}
