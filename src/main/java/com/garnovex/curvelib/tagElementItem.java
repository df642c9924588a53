package com.garnovex.curvelib;

/**
 * Java handle to one native alignment element item (element method). The road engine reads and writes it; the app passes it through.
 */
public class tagElementItem {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagElementItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagElementItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagElementItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public tagElementItem() {
    this(southCurveLibJNI.new_tagElementItem(), true);
  }

}
