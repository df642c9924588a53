/*
 * Wraps a native record of fourteen doubles (a0 to a5, b0 to b5, dx, dy) behind a Java object that
 * keeps only the record's address and an ownership flag. Each getter and setter is a single
 * CoordTfLibJNI call with that address, so no value is cached on the Java side. The usual order is
 * to construct, then get and set, then delete; after delete the address is zero and the accessors
 * must not be used.
 */
package com.garnovex.coordtflib;

public class PParam2D {
  /**
   * Native address of the record; zero means there is no record, either after delete or for a null
   * wrapper in getCPtr.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the record; delete clears it before
   * freeing, so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address that already exists; with cMemoryOwn false, delete only forgets the address
   * and leaves freeing to whoever owns it.
   */
  protected PParam2D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PParam2D obj) {
    // Gives other classes in the package the raw address to pass to native calls, and maps a null
    // wrapper to zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads, or a thread and the finalizer, cannot both free the record; a
   * second call sees swigCPtr at zero and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_PParam2D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Frees an owned record that was never deleted explicitly; if delete already ran, this is a
    // no-op.
    delete();
  }

  public double getA0() {
    // The wrapper itself is passed along with the address, which keeps it reachable during the
    // native call so finalize cannot free the record mid-call.
    return CoordTfLibJNI.PParam2D_a0_get(swigCPtr, this);
  }

  public double getA1() {
    return CoordTfLibJNI.PParam2D_a1_get(swigCPtr, this);
  }

  public double getA2() {
    return CoordTfLibJNI.PParam2D_a2_get(swigCPtr, this);
  }

  public double getA3() {
    return CoordTfLibJNI.PParam2D_a3_get(swigCPtr, this);
  }

  public double getA4() {
    return CoordTfLibJNI.PParam2D_a4_get(swigCPtr, this);
  }

  public double getA5() {
    return CoordTfLibJNI.PParam2D_a5_get(swigCPtr, this);
  }

  public double getB0() {
    return CoordTfLibJNI.PParam2D_b0_get(swigCPtr, this);
  }

  public double getB1() {
    return CoordTfLibJNI.PParam2D_b1_get(swigCPtr, this);
  }

  public double getB2() {
    return CoordTfLibJNI.PParam2D_b2_get(swigCPtr, this);
  }

  public double getB3() {
    return CoordTfLibJNI.PParam2D_b3_get(swigCPtr, this);
  }

  public double getB4() {
    return CoordTfLibJNI.PParam2D_b4_get(swigCPtr, this);
  }

  public double getB5() {
    return CoordTfLibJNI.PParam2D_b5_get(swigCPtr, this);
  }

  public double getDx() {
    return CoordTfLibJNI.PParam2D_dx_get(swigCPtr, this);
  }

  public double getDy() {
    return CoordTfLibJNI.PParam2D_dy_get(swigCPtr, this);
  }

  public void setA0(double value) {
    CoordTfLibJNI.PParam2D_a0_set(swigCPtr, this, value);
  }

  public void setA1(double value) {
    CoordTfLibJNI.PParam2D_a1_set(swigCPtr, this, value);
  }

  public void setA2(double value) {
    CoordTfLibJNI.PParam2D_a2_set(swigCPtr, this, value);
  }

  public void setA3(double value) {
    CoordTfLibJNI.PParam2D_a3_set(swigCPtr, this, value);
  }

  public void setA4(double value) {
    CoordTfLibJNI.PParam2D_a4_set(swigCPtr, this, value);
  }

  public void setA5(double value) {
    CoordTfLibJNI.PParam2D_a5_set(swigCPtr, this, value);
  }

  public void setB0(double value) {
    CoordTfLibJNI.PParam2D_b0_set(swigCPtr, this, value);
  }

  public void setB1(double value) {
    CoordTfLibJNI.PParam2D_b1_set(swigCPtr, this, value);
  }

  public void setB2(double value) {
    CoordTfLibJNI.PParam2D_b2_set(swigCPtr, this, value);
  }

  public void setB3(double value) {
    CoordTfLibJNI.PParam2D_b3_set(swigCPtr, this, value);
  }

  public void setB4(double value) {
    CoordTfLibJNI.PParam2D_b4_set(swigCPtr, this, value);
  }

  public void setB5(double value) {
    CoordTfLibJNI.PParam2D_b5_set(swigCPtr, this, value);
  }

  public void setDx(double value) {
    CoordTfLibJNI.PParam2D_dx_set(swigCPtr, this, value);
  }

  public void setDy(double value) {
    CoordTfLibJNI.PParam2D_dy_set(swigCPtr, this, value);
  }

  public PParam2D() {
    // Allocates a fresh native record and passes true, which makes this wrapper the owner that
    // delete or finalize will free.
    this(CoordTfLibJNI.new_PParam2D(), true);
  }

}
