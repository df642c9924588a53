/*
 * Holds eight double fields in a native record, each reached by a setter and getter that hand the
 * long handle and this wrapper to CoordTfLibJNI. The handle lives in swigCPtr and ownership in
 * swigCMemOwn; delete or finalize releases an owned record once.
 */
package com.garnovex.coordtflib;

public class FitParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FitParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to handle 0, so callers can pass null where a handle is expected.
   */
  protected static long getCPtr(FitParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After this runs every accessor passes handle 0 to the native side, since swigCPtr stays
   * zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_FitParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setDx(double value) {
    CoordTfLibJNI.FitParam_dx_set(swigCPtr, this, value);
  }

  public double getDx() {
    return CoordTfLibJNI.FitParam_dx_get(swigCPtr, this);
  }

  public void setDy(double value) {
    CoordTfLibJNI.FitParam_dy_set(swigCPtr, this, value);
  }

  public double getDy() {
    return CoordTfLibJNI.FitParam_dy_get(swigCPtr, this);
  }

  public void setA0(double value) {
    CoordTfLibJNI.FitParam_a0_set(swigCPtr, this, value);
  }

  public double getA0() {
    return CoordTfLibJNI.FitParam_a0_get(swigCPtr, this);
  }

  public void setA1(double value) {
    CoordTfLibJNI.FitParam_a1_set(swigCPtr, this, value);
  }

  public double getA1() {
    return CoordTfLibJNI.FitParam_a1_get(swigCPtr, this);
  }

  public void setA2(double value) {
    CoordTfLibJNI.FitParam_a2_set(swigCPtr, this, value);
  }

  public double getA2() {
    return CoordTfLibJNI.FitParam_a2_get(swigCPtr, this);
  }

  public void setA3(double value) {
    CoordTfLibJNI.FitParam_a3_set(swigCPtr, this, value);
  }

  public double getA3() {
    return CoordTfLibJNI.FitParam_a3_get(swigCPtr, this);
  }

  public void setA4(double value) {
    CoordTfLibJNI.FitParam_a4_set(swigCPtr, this, value);
  }

  public double getA4() {
    return CoordTfLibJNI.FitParam_a4_get(swigCPtr, this);
  }

  public void setA5(double value) {
    CoordTfLibJNI.FitParam_a5_set(swigCPtr, this, value);
  }

  public double getA5() {
    return CoordTfLibJNI.FitParam_a5_get(swigCPtr, this);
  }

  /**
   * Allocates through new_FitParam and takes ownership, so this wrapper is the one that releases
   * the record.
   */
  public FitParam() {
    this(CoordTfLibJNI.new_FitParam(), true);
  }

}
