/*
 * Holds a pointer to a native object reached only through CoordTfLibJNI; an instance built with
 * the public constructor owns that object, while one built with cMemoryOwn false only views it.
 */
package com.garnovex.coordtflib;

public class PolynomialParameter3PHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PolynomialParameter3PHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null handle, which is how a missing object is passed down to native calls.
   */
  protected static long getCPtr(PolynomialParameter3PHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_PolynomialParameter3PHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUnsed(int value) {
    CoordTfLibJNI.PolynomialParameter3PHandle_unsed_set(swigCPtr, this, value);
  }

  public int getUnsed() {
    return CoordTfLibJNI.PolynomialParameter3PHandle_unsed_get(swigCPtr, this);
  }

  public PolynomialParameter3PHandle() {
    this(CoordTfLibJNI.new_PolynomialParameter3PHandle(), true);
  }

}
