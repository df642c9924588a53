/*
 * Wraps a native record of four doubles, sx, sy, tx and ty; each accessor is a separate
 * CoordTfLibJNI call on the stored pointer, so the values live only in native memory and are not
 * cached.
 */
package com.garnovex.coordtflib;

public class XY2 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected XY2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XY2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the memory; one made with cMemoryOwn false just forgets its
   * pointer, leaving the native record to its owner.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_XY2(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSx(double value) {
    CoordTfLibJNI.XY2_sx_set(swigCPtr, this, value);
  }

  public double getSx() {
    return CoordTfLibJNI.XY2_sx_get(swigCPtr, this);
  }

  public void setSy(double value) {
    CoordTfLibJNI.XY2_sy_set(swigCPtr, this, value);
  }

  public double getSy() {
    return CoordTfLibJNI.XY2_sy_get(swigCPtr, this);
  }

  public void setTx(double value) {
    CoordTfLibJNI.XY2_tx_set(swigCPtr, this, value);
  }

  public double getTx() {
    return CoordTfLibJNI.XY2_tx_get(swigCPtr, this);
  }

  public void setTy(double value) {
    CoordTfLibJNI.XY2_ty_set(swigCPtr, this, value);
  }

  public double getTy() {
    return CoordTfLibJNI.XY2_ty_get(swigCPtr, this);
  }

  public XY2() {
    this(CoordTfLibJNI.new_XY2(), true);
  }

}
