/*
 * Wraps a numeric handle to a record with doubles A, B, X, Y, Z, an integer Status and a UTC date
 * and time, and forwards each field read or write to SouthDecodeGNSSlibJNI keyed by that handle.
 * The swigCMemOwn flag says whether this wrapper frees the handle: the public constructor sets it,
 * while getUTCDate and getUTCTime return wrappers without it. delete, finalize and swigRelease
 * share the flag and the handle, and each leaves the handle zero.
 */
package com.garnovex.southdecodegnss;

public class _TRIData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _TRIData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_TRIData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the handle to the caller and gives up ownership: with handle h owned, the flag is
   * cleared first, so the delete call below skips delete__TRIData and only zeroes the field, and h
   * is returned. A null argument yields 0, and a wrapper that does not own its handle throws.
   */
  protected static long swigRelease(_TRIData obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__TRIData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public double getA() {
    return SouthDecodeGNSSlibJNI._TRIData_A_get(swigCPtr, this);
  }

  public double getB() {
    return SouthDecodeGNSSlibJNI._TRIData_B_get(swigCPtr, this);
  }

  public int getStatus() {
    return SouthDecodeGNSSlibJNI._TRIData_Status_get(swigCPtr, this);
  }

  public _DateData getUTCDate() {
    long cPtr = SouthDecodeGNSSlibJNI._TRIData_UTCDate_get(swigCPtr, this);
    // A zero handle maps to null; otherwise the wrapper is built with ownership false, so its
    // delete only zeroes its own field and never reaches a JNI delete.
    return (cPtr == 0) ? null : new _DateData(cPtr, false);
  }

  public _TimeData getUTCTime() {
    long cPtr = SouthDecodeGNSSlibJNI._TRIData_UTCTime_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _TimeData(cPtr, false);
  }

  public double getX() {
    return SouthDecodeGNSSlibJNI._TRIData_X_get(swigCPtr, this);
  }

  public double getY() {
    return SouthDecodeGNSSlibJNI._TRIData_Y_get(swigCPtr, this);
  }

  public double getZ() {
    return SouthDecodeGNSSlibJNI._TRIData_Z_get(swigCPtr, this);
  }

  public void setA(double value) {
    SouthDecodeGNSSlibJNI._TRIData_A_set(swigCPtr, this, value);
  }

  public void setB(double value) {
    SouthDecodeGNSSlibJNI._TRIData_B_set(swigCPtr, this, value);
  }

  public void setStatus(int value) {
    SouthDecodeGNSSlibJNI._TRIData_Status_set(swigCPtr, this, value);
  }

  public void setUTCDate(_DateData value) {
    SouthDecodeGNSSlibJNI._TRIData_UTCDate_set(swigCPtr, this, _DateData.getCPtr(value), value);
  }

  public void setUTCTime(_TimeData value) {
    SouthDecodeGNSSlibJNI._TRIData_UTCTime_set(swigCPtr, this, _TimeData.getCPtr(value), value);
  }

  public void setX(double value) {
    SouthDecodeGNSSlibJNI._TRIData_X_set(swigCPtr, this, value);
  }

  public void setY(double value) {
    SouthDecodeGNSSlibJNI._TRIData_Y_set(swigCPtr, this, value);
  }

  public void setZ(double value) {
    SouthDecodeGNSSlibJNI._TRIData_Z_set(swigCPtr, this, value);
  }

  public _TRIData() {
    this(SouthDecodeGNSSlibJNI.new__TRIData(), true);
  }

}
