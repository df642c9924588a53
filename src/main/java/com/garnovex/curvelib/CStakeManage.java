package com.garnovex.curvelib;

/**
 * Base proxy of the curve library's stake managers. Subclasses keep their own pointer to the full
 * native object; this class keeps the upcast pointer and whether the proxy owns the object.
 */
public class CStakeManage {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CStakeManage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStakeManage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_CStakeManage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }
}
