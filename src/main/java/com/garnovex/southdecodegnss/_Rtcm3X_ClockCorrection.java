/*
 * Wraps a native record with three double properties, each forwarded to SouthDecodeGNSSlibJNI with
 * the record's handle. The constructor allocates and owns the record. swigRelease can pass that
 * ownership to other code, after which this wrapper no longer frees the record.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_ClockCorrection {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Rtcm3X_ClockCorrection(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm3X_ClockCorrection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For example, releasing an owned wrapper with handle h returns h and leaves the wrapper with
   * handle 0 and no ownership.
   */
  protected static long swigRelease(_Rtcm3X_ClockCorrection obj) {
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
        SouthDecodeGNSSlibJNI.delete__Rtcm3X_ClockCorrection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The wrapper itself is passed next to its handle, which keeps it reachable, so finalize cannot
   * free the record while this native call runs.
   */
  public void setDeltaClockC0(double value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_ClockCorrection_DeltaClockC0_set(swigCPtr, this, value);
  }

  public double getDeltaClockC0() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_ClockCorrection_DeltaClockC0_get(swigCPtr, this);
  }

  public void setDeltaClockC1(double value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_ClockCorrection_DeltaClockC1_set(swigCPtr, this, value);
  }

  public double getDeltaClockC1() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_ClockCorrection_DeltaClockC1_get(swigCPtr, this);
  }

  public void setDeltaClockC2(double value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_ClockCorrection_DeltaClockC2_set(swigCPtr, this, value);
  }

  public double getDeltaClockC2() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_ClockCorrection_DeltaClockC2_get(swigCPtr, this);
  }

  public _Rtcm3X_ClockCorrection() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm3X_ClockCorrection(), true);
  }

}
