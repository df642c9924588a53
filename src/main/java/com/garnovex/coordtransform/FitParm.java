/*
 * Holds a handle to a native record and exposes its fields through accessors. Each getter and
 * setter hands the stored address, together with this wrapper, to a matching
 * southCoordtransformJNI call, so values live only on the native side. The no-argument constructor
 * asks the native side for a fresh record and owns it, while the protected constructor adopts an
 * address with whatever ownership the caller states. delete frees an owned record once and then
 * zeroes the address; finalize calls delete as a late fallback.
 */
package com.garnovex.coordtransform;

public class FitParm {
  /**
   * True only while this wrapper must free the native record; delete clears it before freeing, so
   * the record is released at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected FitParm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, letting callers pass an absent record through JNI without a
   * null check.
   */
  protected static long getCPtr(FitParm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_FitParm(swigCPtr);
      }
      // Zeroed even for a borrowed record, so repeat calls to delete return at once.
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getBValid() {
    return southCoordtransformJNI.FitParm_bValid_get(swigCPtr, this);
  }

  public double getDbA0() {
    return southCoordtransformJNI.FitParm_dbA0_get(swigCPtr, this);
  }

  public double getDbA1() {
    return southCoordtransformJNI.FitParm_dbA1_get(swigCPtr, this);
  }

  public double getDbA2() {
    return southCoordtransformJNI.FitParm_dbA2_get(swigCPtr, this);
  }

  public double getDbA3() {
    return southCoordtransformJNI.FitParm_dbA3_get(swigCPtr, this);
  }

  public double getDbA4() {
    return southCoordtransformJNI.FitParm_dbA4_get(swigCPtr, this);
  }

  public double getDbA5() {
    return southCoordtransformJNI.FitParm_dbA5_get(swigCPtr, this);
  }

  public double getDbE() {
    return southCoordtransformJNI.FitParm_dbE_get(swigCPtr, this);
  }

  public double getDbN() {
    return southCoordtransformJNI.FitParm_dbN_get(swigCPtr, this);
  }

  public void setBValid(boolean value) {
    southCoordtransformJNI.FitParm_bValid_set(swigCPtr, this, value);
  }

  public void setDbA0(double value) {
    southCoordtransformJNI.FitParm_dbA0_set(swigCPtr, this, value);
  }

  public void setDbA1(double value) {
    southCoordtransformJNI.FitParm_dbA1_set(swigCPtr, this, value);
  }

  public void setDbA2(double value) {
    southCoordtransformJNI.FitParm_dbA2_set(swigCPtr, this, value);
  }

  public void setDbA3(double value) {
    southCoordtransformJNI.FitParm_dbA3_set(swigCPtr, this, value);
  }

  public void setDbA4(double value) {
    southCoordtransformJNI.FitParm_dbA4_set(swigCPtr, this, value);
  }

  public void setDbA5(double value) {
    southCoordtransformJNI.FitParm_dbA5_set(swigCPtr, this, value);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.FitParm_dbE_set(swigCPtr, this, value);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.FitParm_dbN_set(swigCPtr, this, value);
  }

  public FitParm() {
    this(southCoordtransformJNI.new_FitParm(), true);
  }

}
