package com.garnovex.curvelib;

/**
 * Java handle to one native intersection (JD) item (intersection method). The road engine reads and writes it; the app passes it through.
 */
public class tagIntersectItem {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagIntersectItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagIntersectItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagIntersectItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public tagIntersectItem() {
    this(southCurveLibJNI.new_tagIntersectItem(), true);
  }

}
