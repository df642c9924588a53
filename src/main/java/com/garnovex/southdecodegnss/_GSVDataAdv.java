package com.garnovex.southdecodegnss;

public class _GSVDataAdv {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _GSVDataAdv(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_GSVDataAdv obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_GSVDataAdv obj) {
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
        SouthDecodeGNSSlibJNI.delete__GSVDataAdv(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDPdop(double value) {
    SouthDecodeGNSSlibJNI._GSVDataAdv_dPdop_set(swigCPtr, this, value);
  }

  public double getDPdop() {
    return SouthDecodeGNSSlibJNI._GSVDataAdv_dPdop_get(swigCPtr, this);
  }

  public void setDHdop(double value) {
    SouthDecodeGNSSlibJNI._GSVDataAdv_dHdop_set(swigCPtr, this, value);
  }

  public double getDHdop() {
    return SouthDecodeGNSSlibJNI._GSVDataAdv_dHdop_get(swigCPtr, this);
  }

  public void setDVdop(double value) {
    SouthDecodeGNSSlibJNI._GSVDataAdv_dVdop_set(swigCPtr, this, value);
  }

  public double getDVdop() {
    return SouthDecodeGNSSlibJNI._GSVDataAdv_dVdop_get(swigCPtr, this);
  }

  public void setM_SatInfoArray(VectorSatInfo value) {
    SouthDecodeGNSSlibJNI._GSVDataAdv_m_SatInfoArray_set(swigCPtr, this, VectorSatInfo.getCPtr(value), value);
  }

  public VectorSatInfo getM_SatInfoArray() {
    long cPtr = SouthDecodeGNSSlibJNI._GSVDataAdv_m_SatInfoArray_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorSatInfo(cPtr, false);
  }

  public _GSVDataAdv() {
    this(SouthDecodeGNSSlibJNI.new__GSVDataAdv(), true);
  }

}
