/*
 * Wraps a native BridgeSlopResult holding seven doubles, among them hLen, vLen, rLen and the top
 * X/Y pair. Each has a getter and setter that call straight into southRoadLibJNI with the stored
 * address. The object is owned when built by the public constructor and freed once by delete() or
 * finalize().
 */
package com.garnovex.road;

public class BridgeSlopResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BridgeSlopResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address, or 0 for null, so this object can be passed into other native calls.
   */
  protected static long getCPtr(BridgeSlopResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Once the address is 0 the outer check skips everything, so repeated calls do no native work.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeSlopResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Each setter writes through immediately; reading back with getHLen() returns whatever the
   * native side now stores.
   */
  public void setHLen(double value) {
    southRoadLibJNI.BridgeSlopResult_hLen_set(swigCPtr, this, value);
  }

  public double getHLen() {
    return southRoadLibJNI.BridgeSlopResult_hLen_get(swigCPtr, this);
  }

  public void setVLen(double value) {
    southRoadLibJNI.BridgeSlopResult_vLen_set(swigCPtr, this, value);
  }

  public double getVLen() {
    return southRoadLibJNI.BridgeSlopResult_vLen_get(swigCPtr, this);
  }

  public void setRLen(double value) {
    southRoadLibJNI.BridgeSlopResult_rLen_set(swigCPtr, this, value);
  }

  public double getRLen() {
    return southRoadLibJNI.BridgeSlopResult_rLen_get(swigCPtr, this);
  }

  public void setBottomHLen(double value) {
    southRoadLibJNI.BridgeSlopResult_bottomHLen_set(swigCPtr, this, value);
  }

  public double getBottomHLen() {
    return southRoadLibJNI.BridgeSlopResult_bottomHLen_get(swigCPtr, this);
  }

  public void setBottomVLen(double value) {
    southRoadLibJNI.BridgeSlopResult_bottomVLen_set(swigCPtr, this, value);
  }

  public double getBottomVLen() {
    return southRoadLibJNI.BridgeSlopResult_bottomVLen_get(swigCPtr, this);
  }

  public void setTopX(double value) {
    southRoadLibJNI.BridgeSlopResult_topX_set(swigCPtr, this, value);
  }

  public double getTopX() {
    return southRoadLibJNI.BridgeSlopResult_topX_get(swigCPtr, this);
  }

  public void setTopY(double value) {
    southRoadLibJNI.BridgeSlopResult_topY_set(swigCPtr, this, value);
  }

  public double getTopY() {
    return southRoadLibJNI.BridgeSlopResult_topY_get(swigCPtr, this);
  }

  public BridgeSlopResult() {
    this(southRoadLibJNI.new_BridgeSlopResult(), true);
  }

}
