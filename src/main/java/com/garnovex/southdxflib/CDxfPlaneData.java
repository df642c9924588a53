/*
 * Wraps a native plane record with a vertex count given at construction, indexed vertex access and
 * a fill flag. Like the line record, it returns each vertex as a new DxfNode that owns its native
 * memory.
 */
package com.garnovex.southdxflib;

public class CDxfPlaneData {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfPlaneData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfPlaneData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfPlaneData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfPlaneData(int size) {
    this(southdxflibJNI.new_CDxfPlaneData(size), true);
  }

  /**
   * No bounds check happens here; the index is forwarded as given.
   */
  public DxfNode GetPoint(int index) {
    return new DxfNode(southdxflibJNI.CDxfPlaneData_GetPoint(swigCPtr, this, index), true);
  }

  public int GetSize() {
    return southdxflibJNI.CDxfPlaneData_GetSize(swigCPtr, this);
  }

  public boolean IsDrawFill() {
    return southdxflibJNI.CDxfPlaneData_IsDrawFill(swigCPtr, this);
  }

  public void SetDrawFill(boolean draw) {
    southdxflibJNI.CDxfPlaneData_SetDrawFill__SWIG_0(swigCPtr, this, draw);
  }

  /**
   * This no-argument overload reaches a separate native entry point, so the value it sets is
   * decided there, not in this class.
   */
  public void SetDrawFill() {
    southdxflibJNI.CDxfPlaneData_SetDrawFill__SWIG_1(swigCPtr, this);
  }

  public void SetPoint(int index, double x, double y) {
    southdxflibJNI.CDxfPlaneData_SetPoint(swigCPtr, this, index, x, y);
  }

}
