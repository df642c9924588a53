package com.garnovex.southdecodegnss;

public class _Rtcm30Antenna {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Rtcm30Antenna(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm30Antenna obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rtcm30Antenna obj) {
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
        SouthDecodeGNSSlibJNI.delete__Rtcm30Antenna(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNMsgType(int value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_nMsgType_set(swigCPtr, this, value);
  }

  public int getNMsgType() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_nMsgType_get(swigCPtr, this);
  }

  public void setNStationID(int value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_nStationID_set(swigCPtr, this, value);
  }

  public int getNStationID() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_nStationID_get(swigCPtr, this);
  }

  public void setStrAntDescriptor(String value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_strAntDescriptor_set(swigCPtr, this, value);
  }

  public String getStrAntDescriptor() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_strAntDescriptor_get(swigCPtr, this);
  }

  public void setNAntSetupID(int value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_nAntSetupID_set(swigCPtr, this, value);
  }

  public int getNAntSetupID() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_nAntSetupID_get(swigCPtr, this);
  }

  public void setStrAntSerial(String value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_strAntSerial_set(swigCPtr, this, value);
  }

  public String getStrAntSerial() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_strAntSerial_get(swigCPtr, this);
  }

  public void setStrReceiverType(String value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_strReceiverType_set(swigCPtr, this, value);
  }

  public String getStrReceiverType() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_strReceiverType_get(swigCPtr, this);
  }

  public void setStrReceiverFirmware(String value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_strReceiverFirmware_set(swigCPtr, this, value);
  }

  public String getStrReceiverFirmware() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_strReceiverFirmware_get(swigCPtr, this);
  }

  public void setStrReceiverSerial(String value) {
    SouthDecodeGNSSlibJNI._Rtcm30Antenna_strReceiverSerial_set(swigCPtr, this, value);
  }

  public String getStrReceiverSerial() {
    return SouthDecodeGNSSlibJNI._Rtcm30Antenna_strReceiverSerial_get(swigCPtr, this);
  }

  public _Rtcm30Antenna() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm30Antenna(), true);
  }

}
