/*
 * Wraps a native record with one int field, pairing a handle in swigCPtr with an ownership flag in
 * swigCMemOwn that decides whether delete releases it.
 */
package com.garnovex.coordtflib;

public class HeightFitHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected HeightFitHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(HeightFitHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_HeightFitHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setUnused(int value) {
    CoordTfLibJNI.HeightFitHandle_unused_set(swigCPtr, this, value);
  }

  public int getUnused() {
    return CoordTfLibJNI.HeightFitHandle_unused_get(swigCPtr, this);
  }

  /**
   * Allocation and ownership come together here, so delete or finalize releases this record.
   */
  public HeightFitHandle() {
    this(CoordTfLibJNI.new_HeightFitHandle(), true);
  }

}
