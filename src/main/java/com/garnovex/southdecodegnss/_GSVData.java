package com.garnovex.southdecodegnss;

public class _GSVData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _GSVData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_GSVData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_GSVData obj) {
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
        SouthDecodeGNSSlibJNI.delete__GSVData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNSystem(int value) {
    SouthDecodeGNSSlibJNI._GSVData_nSystem_set(swigCPtr, this, value);
  }

  public int getNSystem() {
    return SouthDecodeGNSSlibJNI._GSVData_nSystem_get(swigCPtr, this);
  }

  public void setM_SatInfoArray(VectorSatInfo value) {
    SouthDecodeGNSSlibJNI._GSVData_m_SatInfoArray_set(swigCPtr, this, VectorSatInfo.getCPtr(value), value);
  }

  public VectorSatInfo getM_SatInfoArray() {
    long cPtr = SouthDecodeGNSSlibJNI._GSVData_m_SatInfoArray_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorSatInfo(cPtr, false);
  }

  public _GSVData() {
    this(SouthDecodeGNSSlibJNI.new__GSVData(), true);
  }

}
