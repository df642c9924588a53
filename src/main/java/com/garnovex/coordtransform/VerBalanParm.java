/*
 * Java handle over a native record holding a validity flag, a mode, an origin easting and
 * northing, east and north slopes and a height. Each getter and setter passes the stored address
 * and this to a matching native method of southCoordtransformJNI. The public constructor asks
 * native code for a new record and owns it. delete releases an owned record once, and finalize
 * calls delete.
 */
package com.garnovex.coordtransform;

public class VerBalanParm {
  /**
   * Native address of the record; it is 0 after delete.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must release the record. The public constructor sets it; the protected
   * one lets the caller decide.
   */
  protected boolean swigCMemOwn;

  protected VerBalanParm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VerBalanParm obj) {
    // A null wrapper yields 0 instead of throwing, so callers may pass null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the native release and the address is zeroed afterwards. A second
   * call, for example from finalize after an explicit delete, then does nothing, and a wrapper
   * that never owned the record only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_VerBalanParm(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getBValid() {
    return southCoordtransformJNI.VerBalanParm_bValid_get(swigCPtr, this);
  }

  public double getDbEastSlope() {
    return southCoordtransformJNI.VerBalanParm_dbEastSlope_get(swigCPtr, this);
  }

  public double getDbH() {
    return southCoordtransformJNI.VerBalanParm_dbH_get(swigCPtr, this);
  }

  public double getDbNorthSlope() {
    return southCoordtransformJNI.VerBalanParm_dbNorthSlope_get(swigCPtr, this);
  }

  public double getDbOrgE() {
    return southCoordtransformJNI.VerBalanParm_dbOrgE_get(swigCPtr, this);
  }

  public double getDbOrgN() {
    return southCoordtransformJNI.VerBalanParm_dbOrgN_get(swigCPtr, this);
  }

  public int getNMode() {
    return southCoordtransformJNI.VerBalanParm_nMode_get(swigCPtr, this);
  }

  public void setBValid(boolean value) {
    southCoordtransformJNI.VerBalanParm_bValid_set(swigCPtr, this, value);
  }

  public void setDbEastSlope(double value) {
    southCoordtransformJNI.VerBalanParm_dbEastSlope_set(swigCPtr, this, value);
  }

  public void setDbH(double value) {
    southCoordtransformJNI.VerBalanParm_dbH_set(swigCPtr, this, value);
  }

  public void setDbNorthSlope(double value) {
    southCoordtransformJNI.VerBalanParm_dbNorthSlope_set(swigCPtr, this, value);
  }

  public void setDbOrgE(double value) {
    southCoordtransformJNI.VerBalanParm_dbOrgE_set(swigCPtr, this, value);
  }

  public void setDbOrgN(double value) {
    southCoordtransformJNI.VerBalanParm_dbOrgN_set(swigCPtr, this, value);
  }

  public void setNMode(int value) {
    southCoordtransformJNI.VerBalanParm_nMode_set(swigCPtr, this, value);
  }

  public VerBalanParm() {
    // Wraps a freshly made native record with ownership, so delete or finalize releases it.
    this(southCoordtransformJNI.new_VerBalanParm(), true);
  }

}
