package com.garnovex.southdecodegnss;

public class _EnhancedSolPositionSatDef {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _EnhancedSolPositionSatDef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_EnhancedSolPositionSatDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_EnhancedSolPositionSatDef obj) {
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
        SouthDecodeGNSSlibJNI.delete__EnhancedSolPositionSatDef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_Elev(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_Elev_set(swigCPtr, this, value);
  }

  public double getM_Elev() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_Elev_get(swigCPtr, this);
  }

  public void setM_Az(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_Az_set(swigCPtr, this, value);
  }

  public double getM_Az() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_Az_get(swigCPtr, this);
  }

  public void setM_Status(int[] value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_Status_set(swigCPtr, this, value);
  }

  public int[] getM_Status() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_Status_get(swigCPtr, this);
  }

  public void setM_SNR(double[] value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_SNR_set(swigCPtr, this, value);
  }

  public double[] getM_SNR() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPositionSatDef_m_SNR_get(swigCPtr, this);
  }

  public _EnhancedSolPositionSatDef() {
    this(SouthDecodeGNSSlibJNI.new__EnhancedSolPositionSatDef(), true);
  }

}
