package com.garnovex.southdecodegnss;

public class _GSAData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _GSAData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_GSAData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_GSAData obj) {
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
        SouthDecodeGNSSlibJNI.delete__GSAData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNMode(int value) {
    SouthDecodeGNSSlibJNI._GSAData_nMode_set(swigCPtr, this, value);
  }

  public int getNMode() {
    return SouthDecodeGNSSlibJNI._GSAData_nMode_get(swigCPtr, this);
  }

  public void setDPdop(double value) {
    SouthDecodeGNSSlibJNI._GSAData_dPdop_set(swigCPtr, this, value);
  }

  public double getDPdop() {
    return SouthDecodeGNSSlibJNI._GSAData_dPdop_get(swigCPtr, this);
  }

  public void setDHdop(double value) {
    SouthDecodeGNSSlibJNI._GSAData_dHdop_set(swigCPtr, this, value);
  }

  public double getDHdop() {
    return SouthDecodeGNSSlibJNI._GSAData_dHdop_get(swigCPtr, this);
  }

  public void setDVdop(double value) {
    SouthDecodeGNSSlibJNI._GSAData_dVdop_set(swigCPtr, this, value);
  }

  public double getDVdop() {
    return SouthDecodeGNSSlibJNI._GSAData_dVdop_get(swigCPtr, this);
  }

  public _GSAData() {
    this(SouthDecodeGNSSlibJNI.new__GSAData(), true);
  }

}
