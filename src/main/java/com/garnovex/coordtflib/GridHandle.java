/*
 * Wraps a native record with one int field reached through setUnused and getUnused, allocated and
 * owned by the public constructor.
 */
package com.garnovex.coordtflib;

public class GridHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GridHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null and otherwise the wrapper's handle, still 0 after delete has run.
   */
  protected static long getCPtr(GridHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_GridHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setUnused(int value) {
    CoordTfLibJNI.GridHandle_unused_set(swigCPtr, this, value);
  }

  public int getUnused() {
    return CoordTfLibJNI.GridHandle_unused_get(swigCPtr, this);
  }

  public GridHandle() {
    this(CoordTfLibJNI.new_GridHandle(), true);
  }

}
