/*
 * Wraps a native record of four doubles, dx, dy, k and r, accessed by address through
 * CoordTfLibJNI; the Java object caches none of them. A wrapper that owns its record frees it
 * once, by delete or by finalize, and after that its address is zero.
 */
package com.garnovex.coordtflib;

public class Param4 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Param4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Param4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that the record is freed at most once; after this call swigCPtr is zero, so
   * the getters and setters must not be used again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Param4(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Frees an owned record that the caller never deleted; this does nothing if delete already
    // ran.
    delete();
  }

  public double getDx() {
    // Passing this along with the address keeps the wrapper alive during the native read.
    return CoordTfLibJNI.Param4_dx_get(swigCPtr, this);
  }

  public double getDy() {
    return CoordTfLibJNI.Param4_dy_get(swigCPtr, this);
  }

  public double getK() {
    return CoordTfLibJNI.Param4_k_get(swigCPtr, this);
  }

  public double getR() {
    return CoordTfLibJNI.Param4_r_get(swigCPtr, this);
  }

  public void setDx(double value) {
    CoordTfLibJNI.Param4_dx_set(swigCPtr, this, value);
  }

  public void setDy(double value) {
    CoordTfLibJNI.Param4_dy_set(swigCPtr, this, value);
  }

  public void setK(double value) {
    CoordTfLibJNI.Param4_k_set(swigCPtr, this, value);
  }

  public void setR(double value) {
    CoordTfLibJNI.Param4_r_set(swigCPtr, this, value);
  }

  /**
   * Allocates a native record and passes true, so this wrapper owns it.
   */
  public Param4() {
    this(CoordTfLibJNI.new_Param4(), true);
  }

}
