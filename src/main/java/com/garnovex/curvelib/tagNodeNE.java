package com.garnovex.curvelib;

/**
 * Java handle to one native plane node (north, east) of a drawn road line.
 */
public class tagNodeNE {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagNodeNE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagNodeNE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagNodeNE(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setNorth(double value) {
    southCurveLibJNI.tagNodeNE_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southCurveLibJNI.tagNodeNE_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southCurveLibJNI.tagNodeNE_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southCurveLibJNI.tagNodeNE_east_get(swigCPtr, this);
  }

  public tagNodeNE() {
    this(southCurveLibJNI.new_tagNodeNE(), true);
  }

}
