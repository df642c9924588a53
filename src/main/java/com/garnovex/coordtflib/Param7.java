/*
 * Wraps a native record of seven doubles, dx, dy, dz, k, rx, ry and rz, that is read and written
 * only through CoordTfLibJNI by address. Values are never copied into Java fields, so every get
 * reflects the native record's current contents. A wrapper built by the public constructor owns
 * its record and frees it once through delete or finalize.
 */
package com.garnovex.coordtflib;

public class Param7 {
  /**
   * Native address; it is zero after delete, and getCPtr returns zero for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing record; with cMemoryOwn false, delete forgets the address without freeing
   * the record.
   */
  protected Param7(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Param7 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership and zeroes the address, so a second call, or a later finalize, skips the
   * native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Param7(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getDx() {
    // The wrapper is passed along with the address so that it stays reachable for the whole native
    // call.
    return CoordTfLibJNI.Param7_dx_get(swigCPtr, this);
  }

  public double getDy() {
    return CoordTfLibJNI.Param7_dy_get(swigCPtr, this);
  }

  public double getDz() {
    return CoordTfLibJNI.Param7_dz_get(swigCPtr, this);
  }

  public double getK() {
    return CoordTfLibJNI.Param7_k_get(swigCPtr, this);
  }

  public double getRx() {
    return CoordTfLibJNI.Param7_rx_get(swigCPtr, this);
  }

  public double getRy() {
    return CoordTfLibJNI.Param7_ry_get(swigCPtr, this);
  }

  public double getRz() {
    return CoordTfLibJNI.Param7_rz_get(swigCPtr, this);
  }

  /**
   * Writes go directly to the native field without any checks in this class.
   */
  public void setDx(double value) {
    CoordTfLibJNI.Param7_dx_set(swigCPtr, this, value);
  }

  public void setDy(double value) {
    CoordTfLibJNI.Param7_dy_set(swigCPtr, this, value);
  }

  public void setDz(double value) {
    CoordTfLibJNI.Param7_dz_set(swigCPtr, this, value);
  }

  public void setK(double value) {
    CoordTfLibJNI.Param7_k_set(swigCPtr, this, value);
  }

  public void setRx(double value) {
    CoordTfLibJNI.Param7_rx_set(swigCPtr, this, value);
  }

  public void setRy(double value) {
    CoordTfLibJNI.Param7_ry_set(swigCPtr, this, value);
  }

  public void setRz(double value) {
    CoordTfLibJNI.Param7_rz_set(swigCPtr, this, value);
  }

  /**
   * Allocates the native record and makes this wrapper its owner.
   */
  public Param7() {
    this(CoordTfLibJNI.new_Param7(), true);
  }

}
