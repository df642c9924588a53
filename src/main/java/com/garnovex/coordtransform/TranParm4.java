/*
 * Wraps a native record of numeric fields and a validity flag. Each accessor forwards the stored
 * address and this wrapper to the matching southCoordtransformJNI call, so the values live in
 * native memory only. The public constructor allocates and owns a record, and delete frees it once
 * before zeroing the address, with finalize as a fallback.
 */
package com.garnovex.coordtransform;

public class TranParm4 {
  /**
   * Decides whether delete frees the native record or merely forgets it; the protected constructor
   * lets a caller adopt an address without taking ownership.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TranParm4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TranParm4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Repeat calls return at once because the address is already 0, and accessors used afterward
   * send 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_TranParm4(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getBValid() {
    return southCoordtransformJNI.TranParm4_bValid_get(swigCPtr, this);
  }

  public double getDbE() {
    return southCoordtransformJNI.TranParm4_dbE_get(swigCPtr, this);
  }

  public double getDbN() {
    return southCoordtransformJNI.TranParm4_dbN_get(swigCPtr, this);
  }

  public double getDbOrgE() {
    return southCoordtransformJNI.TranParm4_dbOrgE_get(swigCPtr, this);
  }

  public double getDbOrgN() {
    return southCoordtransformJNI.TranParm4_dbOrgN_get(swigCPtr, this);
  }

  public double getDbRot() {
    return southCoordtransformJNI.TranParm4_dbRot_get(swigCPtr, this);
  }

  public double getDbScl() {
    return southCoordtransformJNI.TranParm4_dbScl_get(swigCPtr, this);
  }

  public void setBValid(boolean value) {
    southCoordtransformJNI.TranParm4_bValid_set(swigCPtr, this, value);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.TranParm4_dbE_set(swigCPtr, this, value);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.TranParm4_dbN_set(swigCPtr, this, value);
  }

  public void setDbOrgE(double value) {
    southCoordtransformJNI.TranParm4_dbOrgE_set(swigCPtr, this, value);
  }

  public void setDbOrgN(double value) {
    southCoordtransformJNI.TranParm4_dbOrgN_set(swigCPtr, this, value);
  }

  public void setDbRot(double value) {
    southCoordtransformJNI.TranParm4_dbRot_set(swigCPtr, this, value);
  }

  public void setDbScl(double value) {
    southCoordtransformJNI.TranParm4_dbScl_set(swigCPtr, this, value);
  }

  public TranParm4() {
    this(southCoordtransformJNI.new_TranParm4(), true);
  }

}
