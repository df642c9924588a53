/*
 * Wraps a native object holding two doubles, beforMileage and afterMileage, accessed only through
 * southRoadLibJNI calls on the stored address. The public constructor allocates and owns it, and
 * delete() releases it once.
 */
package com.garnovex.road;

public class BrokenChain {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BrokenChain(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BrokenChain obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BrokenChain(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees an owned native object the caller never deleted; it delegates to delete(), so nothing is
   * freed twice.
   */
  protected void finalize() {
    delete();
  }

  public void setBeforMileage(double value) {
    southRoadLibJNI.BrokenChain_beforMileage_set(swigCPtr, this, value);
  }

  public double getBeforMileage() {
    return southRoadLibJNI.BrokenChain_beforMileage_get(swigCPtr, this);
  }

  public void setAfterMileage(double value) {
    southRoadLibJNI.BrokenChain_afterMileage_set(swigCPtr, this, value);
  }

  public double getAfterMileage() {
    return southRoadLibJNI.BrokenChain_afterMileage_get(swigCPtr, this);
  }

  public BrokenChain() {
    this(southRoadLibJNI.new_BrokenChain(), true);
  }

}
