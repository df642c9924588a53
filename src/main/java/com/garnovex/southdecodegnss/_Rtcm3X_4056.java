/*
 * Wraps a native record holding a VectorCOSONG_4056, a double and a char, with every access
 * forwarded to SouthDecodeGNSSlibJNI alongside the handle. The constructor allocates and owns the
 * record, and delete or finalize frees it once.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_4056 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Rtcm3X_4056(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm3X_4056 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rtcm3X_4056 obj) {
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
        SouthDecodeGNSSlibJNI.delete__Rtcm3X_4056(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setData(VectorCOSONG_4056 value) {
    // The vector goes to native code as its raw handle, 0 for null, plus the Java object itself.
    SouthDecodeGNSSlibJNI._Rtcm3X_4056_Data_set(swigCPtr, this, VectorCOSONG_4056.getCPtr(value), value);
  }

  public VectorCOSONG_4056 getData() {
    // A zero handle from native code gives null; otherwise the returned VectorCOSONG_4056 has
    // ownership false, so calling delete on it only clears its own handle.
    long cPtr = SouthDecodeGNSSlibJNI._Rtcm3X_4056_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorCOSONG_4056(cPtr, false);
  }

  public void setGNSS_EpochTime(double value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_4056_GNSS_EpochTime_set(swigCPtr, this, value);
  }

  public double getGNSS_EpochTime() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_4056_GNSS_EpochTime_get(swigCPtr, this);
  }

  /**
   * A Java char is an unsigned 16-bit value, so this accepts 0 through 65535.
   */
  public void setMultipleSystem(char value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_4056_MultipleSystem_set(swigCPtr, this, value);
  }

  public char getMultipleSystem() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_4056_MultipleSystem_get(swigCPtr, this);
  }

  public _Rtcm3X_4056() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm3X_4056(), true);
  }

}
