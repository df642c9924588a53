/*
 * Wraps a native record of two ints (index, size) and two doubles (xParam, yParam); every accessor
 * forwards to southRoadLibJNI, so the values live only on the native side.
 */
package com.garnovex.road;

public class BridgeSlopData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BridgeSlopData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers pass a possibly null wrapper to native code, mapping null to address 0.
   */
  protected static long getCPtr(BridgeSlopData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calling this twice frees at most once: the first owned call clears the ownership flag and the
   * address before any second call can see them.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeSlopData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setIndex(int value) {
    southRoadLibJNI.BridgeSlopData_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return southRoadLibJNI.BridgeSlopData_index_get(swigCPtr, this);
  }

  public void setSize(int value) {
    southRoadLibJNI.BridgeSlopData_size_set(swigCPtr, this, value);
  }

  public int getSize() {
    return southRoadLibJNI.BridgeSlopData_size_get(swigCPtr, this);
  }

  public void setXParam(double value) {
    southRoadLibJNI.BridgeSlopData_xParam_set(swigCPtr, this, value);
  }

  public double getXParam() {
    return southRoadLibJNI.BridgeSlopData_xParam_get(swigCPtr, this);
  }

  public void setYParam(double value) {
    southRoadLibJNI.BridgeSlopData_yParam_set(swigCPtr, this, value);
  }

  public double getYParam() {
    return southRoadLibJNI.BridgeSlopData_yParam_get(swigCPtr, this);
  }

  public BridgeSlopData() {
    this(southRoadLibJNI.new_BridgeSlopData(), true);
  }

}
