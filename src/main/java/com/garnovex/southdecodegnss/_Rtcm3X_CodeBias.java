/*
 * Wraps a native record that holds a MapCodeBias and a char, reading and writing both through
 * SouthDecodeGNSSlibJNI with this wrapper's handle; the constructor owns the record it allocates.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_CodeBias {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Rtcm3X_CodeBias(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm3X_CodeBias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rtcm3X_CodeBias obj) {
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
        SouthDecodeGNSSlibJNI.delete__Rtcm3X_CodeBias(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setCodeBias(MapCodeBias value) {
    // A null map is sent as a zero handle via MapCodeBias.getCPtr.
    SouthDecodeGNSSlibJNI._Rtcm3X_CodeBias_CodeBias_set(swigCPtr, this, MapCodeBias.getCPtr(value), value);
  }

  public MapCodeBias getCodeBias() {
    // Never returns an owning wrapper: null for a zero handle, otherwise a MapCodeBias with
    // ownership false, so deleting or finalizing it leaves the native map alone.
    long cPtr = SouthDecodeGNSSlibJNI._Rtcm3X_CodeBias_CodeBias_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MapCodeBias(cPtr, false);
  }

  /**
   * Java char is unsigned 16-bit, so values run from 0 to 65535 with no sign.
   */
  public void setNo_CodeBias(char value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_CodeBias_No_CodeBias_set(swigCPtr, this, value);
  }

  public char getNo_CodeBias() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_CodeBias_No_CodeBias_get(swigCPtr, this);
  }

  public _Rtcm3X_CodeBias() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm3X_CodeBias(), true);
  }

}
