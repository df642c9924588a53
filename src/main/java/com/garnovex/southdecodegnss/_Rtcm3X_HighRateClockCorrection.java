/*
 * Wraps a native record with a single double property, read and written through
 * SouthDecodeGNSSlibJNI using this wrapper's handle; the constructor allocates and owns the
 * record.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_HighRateClockCorrection {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Rtcm3X_HighRateClockCorrection(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw handle without changing ownership, unlike swigRelease.
   */
  protected static long getCPtr(_Rtcm3X_HighRateClockCorrection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rtcm3X_HighRateClockCorrection obj) {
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

  /**
   * After this runs, getHighRateClock and setHighRateClock pass a zero handle to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Rtcm3X_HighRateClockCorrection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setHighRateClock(double value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_HighRateClockCorrection_HighRateClock_set(swigCPtr, this, value);
  }

  public double getHighRateClock() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_HighRateClockCorrection_HighRateClock_get(swigCPtr, this);
  }

  /**
   * Ownership true means this wrapper, not the caller, frees the record.
   */
  public _Rtcm3X_HighRateClockCorrection() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm3X_HighRateClockCorrection(), true);
  }

}
