/*
 * Wraps a native object holding an int, a String and a double, each read or written by its own
 * CoordTfLibJNI call on every get or set, so nothing is cached in Java.
 */
package com.garnovex.coordtflib;

public class ProjValue {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native object; the public constructor passes true.
   */
  protected ProjValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProjValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After this runs the pointer is 0, and any later accessor call passes that 0 down to the native
   * side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_ProjValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setI(int value) {
    CoordTfLibJNI.ProjValue_i_set(swigCPtr, this, value);
  }

  public int getI() {
    return CoordTfLibJNI.ProjValue_i_get(swigCPtr, this);
  }

  public void setS(String value) {
    CoordTfLibJNI.ProjValue_s_set(swigCPtr, this, value);
  }

  public String getS() {
    return CoordTfLibJNI.ProjValue_s_get(swigCPtr, this);
  }

  public void setF(double value) {
    CoordTfLibJNI.ProjValue_f_set(swigCPtr, this, value);
  }

  public double getF() {
    return CoordTfLibJNI.ProjValue_f_get(swigCPtr, this);
  }

  public ProjValue() {
    this(CoordTfLibJNI.new_ProjValue(), true);
  }

}
