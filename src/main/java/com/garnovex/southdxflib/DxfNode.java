/*
 * Holds a native x/y pair that is read and written through getDx, getDy, setDx and setDy. The
 * values are not stored in Java; each accessor goes to native memory. Nodes from the public
 * constructor and from the data classes' getters own their pointer and free it in delete.
 */
package com.garnovex.southdxflib;

public class DxfNode {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DxfNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DxfNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and a finalize on the collector thread cannot both
   * pass the non-zero check and free the pointer twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_DxfNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDx(double value) {
    southdxflibJNI.DxfNode_dx_set(swigCPtr, this, value);
  }

  public double getDx() {
    return southdxflibJNI.DxfNode_dx_get(swigCPtr, this);
  }

  public void setDy(double value) {
    southdxflibJNI.DxfNode_dy_set(swigCPtr, this, value);
  }

  public double getDy() {
    return southdxflibJNI.DxfNode_dy_get(swigCPtr, this);
  }

  public DxfNode() {
    this(southdxflibJNI.new_DxfNode(), true);
  }

}
