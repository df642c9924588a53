/*
 * Wraps a single native point whose coordinates are set with SetPoint and read back as a DxfNode.
 * Each GetPoint call returns a distinct DxfNode marked as owner of its native pointer, so callers
 * release it with delete or leave it to finalization.
 */
package com.garnovex.southdxflib;

public class CDxfPointData {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfPointData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfPointData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfPointData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfPointData() {
    this(southdxflibJNI.new_CDxfPointData(), true);
  }

  public void SetPoint(double x, double y) {
    southdxflibJNI.CDxfPointData_SetPoint(swigCPtr, this, x, y);
  }

public DxfNode GetPoint() {
    return new DxfNode(southdxflibJNI.CDxfPointData_GetPoint(swigCPtr, this), true);
  }

}
