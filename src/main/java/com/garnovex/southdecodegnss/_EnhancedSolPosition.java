package com.garnovex.southdecodegnss;

public class _EnhancedSolPosition {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _EnhancedSolPosition(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_EnhancedSolPosition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_EnhancedSolPosition obj) {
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
        SouthDecodeGNSSlibJNI.delete__EnhancedSolPosition(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_BaseStationID(String value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationID_set(swigCPtr, this, value);
  }

  public String getM_BaseStationID() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationID_get(swigCPtr, this);
  }

  public void setM_BaseStationX(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationX_set(swigCPtr, this, value);
  }

  public double getM_BaseStationX() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationX_get(swigCPtr, this);
  }

  public void setM_BaseStationY(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationY_set(swigCPtr, this, value);
  }

  public double getM_BaseStationY() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationY_get(swigCPtr, this);
  }

  public void setM_BaseStationZ(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationZ_set(swigCPtr, this, value);
  }

  public double getM_BaseStationZ() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationZ_get(swigCPtr, this);
  }

  public void setM_BaseStationHealth(int value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationHealth_set(swigCPtr, this, value);
  }

  public int getM_BaseStationHealth() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationHealth_get(swigCPtr, this);
  }

  public void setM_BaseStationStatus(int value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationStatus_set(swigCPtr, this, value);
  }

  public int getM_BaseStationStatus() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationStatus_get(swigCPtr, this);
  }

  public void setM_BaseStationType(int value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationType_set(swigCPtr, this, value);
  }

  public int getM_BaseStationType() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_BaseStationType_get(swigCPtr, this);
  }

  public void setM_GarnoVex_Pos_type(int value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_GarnoVex_Pos_type_set(swigCPtr, this, value);
  }

  public int getM_GarnoVex_Pos_type() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_GarnoVex_Pos_type_get(swigCPtr, this);
  }

  public void setM_Pdop(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Pdop_set(swigCPtr, this, value);
  }

  public double getM_Pdop() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Pdop_get(swigCPtr, this);
  }

  public void setM_Hdop(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Hdop_set(swigCPtr, this, value);
  }

  public double getM_Hdop() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Hdop_get(swigCPtr, this);
  }

  public void setM_Vdop(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Vdop_set(swigCPtr, this, value);
  }

  public double getM_Vdop() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Vdop_get(swigCPtr, this);
  }

  public void setM_Vrms(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Vrms_set(swigCPtr, this, value);
  }

  public double getM_Vrms() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Vrms_get(swigCPtr, this);
  }

  public void setM_SigmanN(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_SigmanN_set(swigCPtr, this, value);
  }

  public double getM_SigmanN() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_SigmanN_get(swigCPtr, this);
  }

  public void setM_SigmanE(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_SigmanE_set(swigCPtr, this, value);
  }

  public double getM_SigmanE() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_SigmanE_get(swigCPtr, this);
  }

  public void setM_SigmanU(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_SigmanU_set(swigCPtr, this, value);
  }

  public double getM_SigmanU() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_SigmanU_get(swigCPtr, this);
  }

  public void setM_X(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_X_set(swigCPtr, this, value);
  }

  public double getM_X() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_X_get(swigCPtr, this);
  }

  public void setM_Y(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Y_set(swigCPtr, this, value);
  }

  public double getM_Y() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Y_get(swigCPtr, this);
  }

  public void setM_Z(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Z_set(swigCPtr, this, value);
  }

  public double getM_Z() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Z_get(swigCPtr, this);
  }

  public void setM_Velocity(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Velocity_set(swigCPtr, this, value);
  }

  public double getM_Velocity() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Velocity_get(swigCPtr, this);
  }

  public void setM_Diff_age(double value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Diff_age_set(swigCPtr, this, value);
  }

  public double getM_Diff_age() {
    return SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_Diff_age_get(swigCPtr, this);
  }

  public void setM_EnhancedSolPositionSat(MapEnhancedSolPositionSatDef value) {
    SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_EnhancedSolPositionSat_set(swigCPtr, this, MapEnhancedSolPositionSatDef.getCPtr(value), value);
  }

  public MapEnhancedSolPositionSatDef getM_EnhancedSolPositionSat() {
    long cPtr = SouthDecodeGNSSlibJNI._EnhancedSolPosition_m_EnhancedSolPositionSat_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MapEnhancedSolPositionSatDef(cPtr, false);
  }

  public _EnhancedSolPosition() {
    this(SouthDecodeGNSSlibJNI.new__EnhancedSolPosition(), true);
  }

}
