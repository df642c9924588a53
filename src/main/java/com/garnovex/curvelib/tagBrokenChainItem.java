package com.garnovex.curvelib;

/**
 * Java handle to one native broken-chain item of a road. The road engine reads and writes it; the app passes it through.
 */
public class tagBrokenChainItem {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagBrokenChainItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagBrokenChainItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagBrokenChainItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public tagBrokenChainItem() {
    this(southCurveLibJNI.new_tagBrokenChainItem(), true);
  }

}
