/*
 * Wraps a native record of six doubles, sx, sy and sz plus tx, ty and tz, the same layout as XY2
 * with a third axis added. Every getter and setter is one CoordTfLibJNI call on swigCPtr, so the
 * Java object stores no coordinate values itself.
 */
package com.garnovex.coordtflib;

public class XYZ2 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn false makes this a view over memory owned elsewhere, which delete will then never
   * free.
   */
  protected XYZ2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XYZ2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, such as a caller and the finalizer, cannot both see
   * ownership set and free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_XYZ2(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSx(double value) {
    CoordTfLibJNI.XYZ2_sx_set(swigCPtr, this, value);
  }

  public double getSx() {
    return CoordTfLibJNI.XYZ2_sx_get(swigCPtr, this);
  }

  public void setSy(double value) {
    CoordTfLibJNI.XYZ2_sy_set(swigCPtr, this, value);
  }

  public double getSy() {
    return CoordTfLibJNI.XYZ2_sy_get(swigCPtr, this);
  }

  public void setSz(double value) {
    CoordTfLibJNI.XYZ2_sz_set(swigCPtr, this, value);
  }

  public double getSz() {
    return CoordTfLibJNI.XYZ2_sz_get(swigCPtr, this);
  }

  public void setTx(double value) {
    CoordTfLibJNI.XYZ2_tx_set(swigCPtr, this, value);
  }

  public double getTx() {
    return CoordTfLibJNI.XYZ2_tx_get(swigCPtr, this);
  }

  public void setTy(double value) {
    CoordTfLibJNI.XYZ2_ty_set(swigCPtr, this, value);
  }

  public double getTy() {
    return CoordTfLibJNI.XYZ2_ty_get(swigCPtr, this);
  }

  public void setTz(double value) {
    CoordTfLibJNI.XYZ2_tz_set(swigCPtr, this, value);
  }

  public double getTz() {
    return CoordTfLibJNI.XYZ2_tz_get(swigCPtr, this);
  }

  public XYZ2() {
    this(CoordTfLibJNI.new_XYZ2(), true);
  }

}
