/*
 * Wraps a native ellipse record through a raw pointer, and reads and writes its center and two
 * radii by passing that pointer to southdxflibJNI. Objects made by the public constructor own
 * their native memory and free it in delete. Those handed out by CDxfLayer do not own it.
 */
package com.garnovex.southdxflib;

public class CDxfEllipseData {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfEllipseData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfEllipseData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The pointer is cleared after the first call, so later calls and the eventual finalize do
   * nothing and native memory is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfEllipseData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfEllipseData() {
    this(southdxflibJNI.new_CDxfEllipseData(), true);
  }

/**
 * Each call returns a new DxfNode that owns its own native pointer.
 */
public DxfNode GetCenter() {
    return new DxfNode(southdxflibJNI.CDxfEllipseData_GetCenter(swigCPtr, this), true);
  }

  public double GetHRadius() {
    return southdxflibJNI.CDxfEllipseData_GetHRadius(swigCPtr, this);
  }

  public double GetVRadius() {
    return southdxflibJNI.CDxfEllipseData_GetVRadius(swigCPtr, this);
  }

  public void SetCenter(double cx, double cy) {
    southdxflibJNI.CDxfEllipseData_SetCenter(swigCPtr, this, cx, cy);
  }

  public void SetRadius(double hr, double vr) {
    southdxflibJNI.CDxfEllipseData_SetRadius(swigCPtr, this, hr, vr);
  }

}
