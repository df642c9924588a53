/*
 * Wraps a handle to a time-of-day record (integer hour and minute, double seconds), forwarding
 * each field get and set through SouthDecodeGNSSlibJNI; it uses the same ownership flag and
 * delete, finalize and swigRelease steps as the other record wrappers here, and instances returned
 * by _TRIData.getUTCTime do not own their handle.
 */
package com.garnovex.southdecodegnss;

public class _TimeData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _TimeData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_TimeData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_TimeData obj) {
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
        SouthDecodeGNSSlibJNI.delete__TimeData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public double getDSecond() {
    return SouthDecodeGNSSlibJNI._TimeData_dSecond_get(swigCPtr, this);
  }

  public int getNHour() {
    return SouthDecodeGNSSlibJNI._TimeData_nHour_get(swigCPtr, this);
  }

  public int getNMinute() {
    return SouthDecodeGNSSlibJNI._TimeData_nMinute_get(swigCPtr, this);
  }

  public void setDSecond(double value) {
    SouthDecodeGNSSlibJNI._TimeData_dSecond_set(swigCPtr, this, value);
  }

  public void setNHour(int value) {
    SouthDecodeGNSSlibJNI._TimeData_nHour_set(swigCPtr, this, value);
  }

  public void setNMinute(int value) {
    SouthDecodeGNSSlibJNI._TimeData_nMinute_set(swigCPtr, this, value);
  }

  /**
   * Takes ownership of the fresh handle from new__TimeData, so a later delete or finalize passes
   * it to delete__TimeData.
   */
  public _TimeData() {
    this(SouthDecodeGNSSlibJNI.new__TimeData(), true);
  }

}
