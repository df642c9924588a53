package com.garnovex.curvelib;

/**
 * Java handle to one native text node: a label placed at north, east.
 */
public class tagNodeText {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagNodeText(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagNodeText obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagNodeText(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setName(String value) {
    southCurveLibJNI.tagNodeText_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southCurveLibJNI.tagNodeText_name_get(swigCPtr, this);
  }

  public void setNorth(double value) {
    southCurveLibJNI.tagNodeText_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southCurveLibJNI.tagNodeText_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southCurveLibJNI.tagNodeText_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southCurveLibJNI.tagNodeText_east_get(swigCPtr, this);
  }

  public tagNodeText() {
    this(southCurveLibJNI.new_tagNodeText(), true);
  }

}
