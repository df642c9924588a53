package com.garnovex.southdecodegnss;

public class _GSTData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _GSTData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_GSTData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_GSTData obj) {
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
        SouthDecodeGNSSlibJNI.delete__GSTData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUTCTime(_TimeData value) {
    SouthDecodeGNSSlibJNI._GSTData_UTCTime_set(swigCPtr, this, _TimeData.getCPtr(value), value);
  }

  public _TimeData getUTCTime() {
    long cPtr = SouthDecodeGNSSlibJNI._GSTData_UTCTime_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _TimeData(cPtr, false);
  }

  public void setDRms(double value) {
    SouthDecodeGNSSlibJNI._GSTData_dRms_set(swigCPtr, this, value);
  }

  public double getDRms() {
    return SouthDecodeGNSSlibJNI._GSTData_dRms_get(swigCPtr, this);
  }

  public void setDLatStd(double value) {
    SouthDecodeGNSSlibJNI._GSTData_dLatStd_set(swigCPtr, this, value);
  }

  public double getDLatStd() {
    return SouthDecodeGNSSlibJNI._GSTData_dLatStd_get(swigCPtr, this);
  }

  public void setDLonStd(double value) {
    SouthDecodeGNSSlibJNI._GSTData_dLonStd_set(swigCPtr, this, value);
  }

  public double getDLonStd() {
    return SouthDecodeGNSSlibJNI._GSTData_dLonStd_get(swigCPtr, this);
  }

  public void setDAltStd(double value) {
    SouthDecodeGNSSlibJNI._GSTData_dAltStd_set(swigCPtr, this, value);
  }

  public double getDAltStd() {
    return SouthDecodeGNSSlibJNI._GSTData_dAltStd_get(swigCPtr, this);
  }

  public _GSTData() {
    this(SouthDecodeGNSSlibJNI.new__GSTData(), true);
  }

}
