/*
 * Wraps a native line record whose vertex count is given at construction, with vertices read and
 * written by index. GetPoint hands back a new DxfNode that owns its native memory, so each result
 * needs delete or finalization to release it.
 */
package com.garnovex.southdxflib;

public class CDxfLineData {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfLineData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfLineData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfLineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfLineData(int size) {
    this(southdxflibJNI.new_CDxfLineData(size), true);
  }

  /**
   * The index is not range-checked in Java; it goes straight to native code.
   */
  public DxfNode GetPoint(int index) {
    return new DxfNode(southdxflibJNI.CDxfLineData_GetPoint(swigCPtr, this, index), true);
  }

  public int GetSize() {
    return southdxflibJNI.CDxfLineData_GetSize(swigCPtr, this);
  }

  public void SetPoint(int index, double x, double y) {
    southdxflibJNI.CDxfLineData_SetPoint(swigCPtr, this, index, x, y);
  }

}
