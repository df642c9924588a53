package com.garnovex.southdecodegnss;

public class _SatelliteSV {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _SatelliteSV(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_SatelliteSV obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_SatelliteSV obj) {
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
        SouthDecodeGNSSlibJNI.delete__SatelliteSV(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_SatelliteSystem(int value) {
    SouthDecodeGNSSlibJNI._SatelliteSV_m_SatelliteSystem_set(swigCPtr, this, value);
  }

  public int getM_SatelliteSystem() {
    return SouthDecodeGNSSlibJNI._SatelliteSV_m_SatelliteSystem_get(swigCPtr, this);
  }

  public void setM_SystemSV(String value) {
    SouthDecodeGNSSlibJNI._SatelliteSV_m_SystemSV_set(swigCPtr, this, value);
  }

  public String getM_SystemSV() {
    return SouthDecodeGNSSlibJNI._SatelliteSV_m_SystemSV_get(swigCPtr, this);
  }

  public _SatelliteSV() {
    this(SouthDecodeGNSSlibJNI.new__SatelliteSV(), true);
  }

}
