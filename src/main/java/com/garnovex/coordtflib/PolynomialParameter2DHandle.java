/*
 * Wraps one native object by its pointer; the no-argument constructor allocates it and takes
 * ownership, and getUnsed and setUnsed read and write its int field through CoordTfLibJNI.
 */
package com.garnovex.coordtflib;

public class PolynomialParameter2DHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PolynomialParameter2DHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PolynomialParameter2DHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the pointer is zeroed, so a repeated delete or
   * a later finalize never frees the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_PolynomialParameter2DHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUnsed(int value) {
    CoordTfLibJNI.PolynomialParameter2DHandle_unsed_set(swigCPtr, this, value);
  }

  public int getUnsed() {
    return CoordTfLibJNI.PolynomialParameter2DHandle_unsed_get(swigCPtr, this);
  }

  public PolynomialParameter2DHandle() {
    this(CoordTfLibJNI.new_PolynomialParameter2DHandle(), true);
  }

}
