/*
 * Wraps a native record holding a MapI95 and an int property, each read or written through
 * SouthDecodeGNSSlibJNI with this wrapper's handle; the constructor allocates and owns the record.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_3001_4001 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Rtcm3X_3001_4001(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm3X_3001_4001 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rtcm3X_3001_4001 obj) {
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
        SouthDecodeGNSSlibJNI.delete__Rtcm3X_3001_4001(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setM_mI95(MapI95 value) {
    // Passes the map's handle from MapI95.getCPtr, which is 0 when value is null.
    SouthDecodeGNSSlibJNI._Rtcm3X_3001_4001_m_mI95_set(swigCPtr, this, MapI95.getCPtr(value), value);
  }

  public MapI95 getM_mI95() {
    // A zero handle gives null; otherwise a new MapI95 wrapper is built with ownership false, so
    // deleting it frees nothing, and each call builds a distinct wrapper.
    long cPtr = SouthDecodeGNSSlibJNI._Rtcm3X_3001_4001_m_mI95_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MapI95(cPtr, false);
  }

  public void setTOW(int value) {
    SouthDecodeGNSSlibJNI._Rtcm3X_3001_4001_TOW_set(swigCPtr, this, value);
  }

  public int getTOW() {
    return SouthDecodeGNSSlibJNI._Rtcm3X_3001_4001_TOW_get(swigCPtr, this);
  }

  public _Rtcm3X_3001_4001() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm3X_3001_4001(), true);
  }

}
