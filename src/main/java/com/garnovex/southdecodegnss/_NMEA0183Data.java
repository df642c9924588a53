package com.garnovex.southdecodegnss;

public class _NMEA0183Data {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _NMEA0183Data(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_NMEA0183Data obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_NMEA0183Data obj) {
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
        SouthDecodeGNSSlibJNI.delete__NMEA0183Data(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNDataType(int value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_nDataType_set(swigCPtr, this, value);
  }

  public int getNDataType() {
    return SouthDecodeGNSSlibJNI._NMEA0183Data_nDataType_get(swigCPtr, this);
  }

  public void setM_GGA(_GGAData value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_GGA_set(swigCPtr, this, _GGAData.getCPtr(value), value);
  }

  public _GGAData getM_GGA() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_GGA_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _GGAData(cPtr, false);
  }

  public void setM_GSA(_GSAData value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_GSA_set(swigCPtr, this, _GSAData.getCPtr(value), value);
  }

  public _GSAData getM_GSA() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_GSA_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _GSAData(cPtr, false);
  }

  public void setM_GST(_GSTData value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_GST_set(swigCPtr, this, _GSTData.getCPtr(value), value);
  }

  public _GSTData getM_GST() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_GST_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _GSTData(cPtr, false);
  }

  public void setM_GSV(_GSVData value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_GSV_set(swigCPtr, this, _GSVData.getCPtr(value), value);
  }

  public _GSVData getM_GSV() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_GSV_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _GSVData(cPtr, false);
  }

  public void setM_GSVAdv(_GSVDataAdv value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_GSVAdv_set(swigCPtr, this, _GSVDataAdv.getCPtr(value), value);
  }

  public _GSVDataAdv getM_GSVAdv() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_GSVAdv_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _GSVDataAdv(cPtr, false);
  }

  public void setM_ZDA(_ZDAData value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_ZDA_set(swigCPtr, this, _ZDAData.getCPtr(value), value);
  }

  public _ZDAData getM_ZDA() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_ZDA_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _ZDAData(cPtr, false);
  }

  public void setM_RMC(_RMCData value) {
    SouthDecodeGNSSlibJNI._NMEA0183Data_m_RMC_set(swigCPtr, this, _RMCData.getCPtr(value), value);
  }

  public _RMCData getM_RMC() {
    long cPtr = SouthDecodeGNSSlibJNI._NMEA0183Data_m_RMC_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _RMCData(cPtr, false);
  }

  public _NMEA0183Data() {
    this(SouthDecodeGNSSlibJNI.new__NMEA0183Data(), true);
  }

}
