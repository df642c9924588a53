/*
 * Holds a handle to a record of eight doubles (dAlt, dLat, dLon, dTimeStamp, dW, dX, dY, dZ) and
 * forwards each get and set to SouthDecodeGNSSlibJNI with that handle. Ownership follows the
 * swigCMemOwn flag: the public constructor takes the handle from new__TVMData as its own, and only
 * an owning wrapper passes the handle to delete__TVMData.
 */
package com.garnovex.southdecodegnss;

public class _TVMData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _TVMData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_TVMData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_TVMData obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      // The flag is already false here, so this call only zeroes swigCPtr, and the handle being
      // returned is not freed.
      obj.delete();
    }
    return ptr;
  }

  /**
   * Synchronized and repeatable: the first call frees the handle if owned and zeroes it, so any
   * later call, including the one from finalize, finds zero and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__TVMData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public double getDAlt() {
    // Passing this with the handle keeps the wrapper referenced for the length of the call, so
    // finalize cannot free the handle while it is in use.
    return SouthDecodeGNSSlibJNI._TVMData_dAlt_get(swigCPtr, this);
  }

  public double getDLat() {
    return SouthDecodeGNSSlibJNI._TVMData_dLat_get(swigCPtr, this);
  }

  public double getDLon() {
    return SouthDecodeGNSSlibJNI._TVMData_dLon_get(swigCPtr, this);
  }

  public double getDTimeStamp() {
    return SouthDecodeGNSSlibJNI._TVMData_dTimeStamp_get(swigCPtr, this);
  }

  public double getDW() {
    return SouthDecodeGNSSlibJNI._TVMData_dW_get(swigCPtr, this);
  }

  public double getDX() {
    return SouthDecodeGNSSlibJNI._TVMData_dX_get(swigCPtr, this);
  }

  public double getDY() {
    return SouthDecodeGNSSlibJNI._TVMData_dY_get(swigCPtr, this);
  }

  public double getDZ() {
    return SouthDecodeGNSSlibJNI._TVMData_dZ_get(swigCPtr, this);
  }

  public void setDAlt(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dAlt_set(swigCPtr, this, value);
  }

  public void setDLat(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dLat_set(swigCPtr, this, value);
  }

  public void setDLon(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dLon_set(swigCPtr, this, value);
  }

  public void setDTimeStamp(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dTimeStamp_set(swigCPtr, this, value);
  }

  public void setDW(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dW_set(swigCPtr, this, value);
  }

  public void setDX(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dX_set(swigCPtr, this, value);
  }

  public void setDY(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dY_set(swigCPtr, this, value);
  }

  public void setDZ(double value) {
    SouthDecodeGNSSlibJNI._TVMData_dZ_set(swigCPtr, this, value);
  }

  public _TVMData() {
    this(SouthDecodeGNSSlibJNI.new__TVMData(), true);
  }

}
