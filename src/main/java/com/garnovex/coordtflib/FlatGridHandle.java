/*
 * Wraps a native record with a single int field, created and owned by the no-argument constructor
 * and released at most once by delete or finalize.
 */
package com.garnovex.coordtflib;

public class FlatGridHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Keeps the given handle as is; with cMemoryOwn false, delete zeroes it without releasing it.
   */
  protected FlatGridHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlatGridHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_FlatGridHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setUnused(int value) {
    CoordTfLibJNI.FlatGridHandle_unused_set(swigCPtr, this, value);
  }

  public int getUnused() {
    return CoordTfLibJNI.FlatGridHandle_unused_get(swigCPtr, this);
  }

  public FlatGridHandle() {
    this(CoordTfLibJNI.new_FlatGridHandle(), true);
  }

}
