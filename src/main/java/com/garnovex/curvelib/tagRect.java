/*
 * Mirrors a native rectangle record through a raw pointer. Each getter and setter for the four
 * doubles dMinE, dMinN, dMaxE and dMaxN passes the pointer and this object to southCurveLibJNI.
 * The public constructor allocates the record and owns it. delete frees the record only when it is
 * owned, then zeroes the pointer, so a later delete or finalize frees nothing a second time.
 */
package com.garnovex.curvelib;

public class tagRect {
  /**
   * True only when this wrapper must free the native record; delete clears it before freeing.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getDMaxE() {
    return southCurveLibJNI.tagRect_dMaxE_get(swigCPtr, this);
  }

  public double getDMaxN() {
    return southCurveLibJNI.tagRect_dMaxN_get(swigCPtr, this);
  }

  public double getDMinE() {
    return southCurveLibJNI.tagRect_dMinE_get(swigCPtr, this);
  }

  public double getDMinN() {
    return southCurveLibJNI.tagRect_dMinN_get(swigCPtr, this);
  }

  public void setDMaxE(double value) {
    southCurveLibJNI.tagRect_dMaxE_set(swigCPtr, this, value);
  }

  public void setDMaxN(double value) {
    southCurveLibJNI.tagRect_dMaxN_set(swigCPtr, this, value);
  }

  public void setDMinE(double value) {
    southCurveLibJNI.tagRect_dMinE_set(swigCPtr, this, value);
  }

  public void setDMinN(double value) {
    southCurveLibJNI.tagRect_dMinN_set(swigCPtr, this, value);
  }

  public tagRect() {
    this(southCurveLibJNI.new_tagRect(), true);
  }

}
