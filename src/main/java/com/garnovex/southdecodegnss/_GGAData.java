package com.garnovex.southdecodegnss;

public class _GGAData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _GGAData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_GGAData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_GGAData obj) {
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
        SouthDecodeGNSSlibJNI.delete__GGAData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUTCTime(_TimeData value) {
    SouthDecodeGNSSlibJNI._GGAData_UTCTime_set(swigCPtr, this, _TimeData.getCPtr(value), value);
  }

  public _TimeData getUTCTime() {
    long cPtr = SouthDecodeGNSSlibJNI._GGAData_UTCTime_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _TimeData(cPtr, false);
  }

  public void setDLat(double value) {
    SouthDecodeGNSSlibJNI._GGAData_dLat_set(swigCPtr, this, value);
  }

  public double getDLat() {
    return SouthDecodeGNSSlibJNI._GGAData_dLat_get(swigCPtr, this);
  }

  public void setDLon(double value) {
    SouthDecodeGNSSlibJNI._GGAData_dLon_set(swigCPtr, this, value);
  }

  public double getDLon() {
    return SouthDecodeGNSSlibJNI._GGAData_dLon_get(swigCPtr, this);
  }

  public void setDAlt(double value) {
    SouthDecodeGNSSlibJNI._GGAData_dAlt_set(swigCPtr, this, value);
  }

  public double getDAlt() {
    return SouthDecodeGNSSlibJNI._GGAData_dAlt_get(swigCPtr, this);
  }

  public void setNSolution(int value) {
    SouthDecodeGNSSlibJNI._GGAData_nSolution_set(swigCPtr, this, value);
  }

  public int getNSolution() {
    return SouthDecodeGNSSlibJNI._GGAData_nSolution_get(swigCPtr, this);
  }

  public void setNSatNum(int value) {
    SouthDecodeGNSSlibJNI._GGAData_nSatNum_set(swigCPtr, this, value);
  }

  public int getNSatNum() {
    return SouthDecodeGNSSlibJNI._GGAData_nSatNum_get(swigCPtr, this);
  }

  public void setDHdop(double value) {
    SouthDecodeGNSSlibJNI._GGAData_dHdop_set(swigCPtr, this, value);
  }

  public double getDHdop() {
    return SouthDecodeGNSSlibJNI._GGAData_dHdop_get(swigCPtr, this);
  }

  public void setDUndulation(double value) {
    SouthDecodeGNSSlibJNI._GGAData_dUndulation_set(swigCPtr, this, value);
  }

  public double getDUndulation() {
    return SouthDecodeGNSSlibJNI._GGAData_dUndulation_get(swigCPtr, this);
  }

  public void setDAge(double value) {
    SouthDecodeGNSSlibJNI._GGAData_dAge_set(swigCPtr, this, value);
  }

  public double getDAge() {
    return SouthDecodeGNSSlibJNI._GGAData_dAge_get(swigCPtr, this);
  }

  public void setNStationID(int value) {
    SouthDecodeGNSSlibJNI._GGAData_nStationID_set(swigCPtr, this, value);
  }

  public int getNStationID() {
    return SouthDecodeGNSSlibJNI._GGAData_nStationID_get(swigCPtr, this);
  }

  public _GGAData() {
    this(SouthDecodeGNSSlibJNI.new__GGAData(), true);
  }

}
