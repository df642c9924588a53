/*
 * Wraps a native record of three doubles, dh, dx and dy, reached by address through CoordTfLibJNI;
 * the Java object stores no values itself. Use goes from construction, through gets and sets, to
 * one delete, after which the address is zero.
 */
package com.garnovex.coordtflib;

public class Param3 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Param3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Param3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the record only if this wrapper owns it, and zeroes the address so that later calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Param3(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getDh() {
    return CoordTfLibJNI.Param3_dh_get(swigCPtr, this);
  }

  public double getDx() {
    return CoordTfLibJNI.Param3_dx_get(swigCPtr, this);
  }

  public double getDy() {
    return CoordTfLibJNI.Param3_dy_get(swigCPtr, this);
  }

  public void setDh(double value) {
    CoordTfLibJNI.Param3_dh_set(swigCPtr, this, value);
  }

  public void setDx(double value) {
    CoordTfLibJNI.Param3_dx_set(swigCPtr, this, value);
  }

  public void setDy(double value) {
    CoordTfLibJNI.Param3_dy_set(swigCPtr, this, value);
  }

  /**
   * Allocates the native record and marks this wrapper as its owner.
   */
  public Param3() {
    this(CoordTfLibJNI.new_Param3(), true);
  }

}
