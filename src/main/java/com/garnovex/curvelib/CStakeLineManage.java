package com.garnovex.curvelib;

/**
 * Proxy of the curve library's line stake manager (stake nodes kept in a line file), with the same
 * split-pointer and ownership scheme as the other curvelib proxies.
 */
public class CStakeLineManage extends CStakeManage {
  private long swigCPtr;

  protected CStakeLineManage(long cPtr, boolean cMemoryOwn) {
    super(southCurveLibJNI.CStakeLineManage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStakeLineManage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_CStakeLineManage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }
}
