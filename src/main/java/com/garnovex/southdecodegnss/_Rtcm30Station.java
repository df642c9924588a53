package com.garnovex.southdecodegnss;

public class _Rtcm30Station {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Rtcm30Station(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm30Station obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rtcm30Station obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Rtcm30Station(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNMsgType(int value) {
    SouthDecodeGNSSlibJNI._Rtcm30Station_nMsgType_set(swigCPtr, this, value);
  }

  public int getNMsgType() {
    return SouthDecodeGNSSlibJNI._Rtcm30Station_nMsgType_get(swigCPtr, this);
  }

  public void setNStationID(int value) {
    SouthDecodeGNSSlibJNI._Rtcm30Station_nStationID_set(swigCPtr, this, value);
  }

  public int getNStationID() {
    return SouthDecodeGNSSlibJNI._Rtcm30Station_nStationID_get(swigCPtr, this);
  }

  public void setDX(double value) {
    SouthDecodeGNSSlibJNI._Rtcm30Station_dX_set(swigCPtr, this, value);
  }

  public double getDX() {
    return SouthDecodeGNSSlibJNI._Rtcm30Station_dX_get(swigCPtr, this);
  }

  public void setDY(double value) {
    SouthDecodeGNSSlibJNI._Rtcm30Station_dY_set(swigCPtr, this, value);
  }

  public double getDY() {
    return SouthDecodeGNSSlibJNI._Rtcm30Station_dY_get(swigCPtr, this);
  }

  public void setDZ(double value) {
    SouthDecodeGNSSlibJNI._Rtcm30Station_dZ_set(swigCPtr, this, value);
  }

  public double getDZ() {
    return SouthDecodeGNSSlibJNI._Rtcm30Station_dZ_get(swigCPtr, this);
  }

  public void setDAntHeight(double value) {
    SouthDecodeGNSSlibJNI._Rtcm30Station_dAntHeight_set(swigCPtr, this, value);
  }

  public double getDAntHeight() {
    return SouthDecodeGNSSlibJNI._Rtcm30Station_dAntHeight_get(swigCPtr, this);
  }

  public _Rtcm30Station() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm30Station(), true);
  }

}
