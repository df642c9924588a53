/*
 * Java handle to a native record holding two end mileages, two end indexes, an end plate list and
 * an int mode, read and written field by field through native calls. The no-argument constructor
 * allocates and owns the record; the plate-list getter returns a wrapper that owns nothing.
 */
package com.garnovex.road;

public class SideSlopeExtInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SideSlopeExtInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SideSlopeExtInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only owned records and zeroes the pointer, so a second call, or the finalizer after an
   * explicit call, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_SideSlopeExtInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEndMileage(double value) {
    southRoadLibJNI.SideSlopeExtInfo_endMileage_set(swigCPtr, this, value);
  }

  public double getEndMileage() {
    return southRoadLibJNI.SideSlopeExtInfo_endMileage_get(swigCPtr, this);
  }

  public void setEndSrcMileage(double value) {
    southRoadLibJNI.SideSlopeExtInfo_endSrcMileage_set(swigCPtr, this, value);
  }

  public double getEndSrcMileage() {
    return southRoadLibJNI.SideSlopeExtInfo_endSrcMileage_get(swigCPtr, this);
  }

  public void setEndIndex(int value) {
    southRoadLibJNI.SideSlopeExtInfo_endIndex_set(swigCPtr, this, value);
  }

  public int getEndIndex() {
    return southRoadLibJNI.SideSlopeExtInfo_endIndex_get(swigCPtr, this);
  }

  public void setEndMoudleIndex(int value) {
    southRoadLibJNI.SideSlopeExtInfo_endMoudleIndex_set(swigCPtr, this, value);
  }

  public int getEndMoudleIndex() {
    return southRoadLibJNI.SideSlopeExtInfo_endMoudleIndex_get(swigCPtr, this);
  }

  /**
   * Sends the list's native address along with the list object; a null list becomes address 0.
   */
  public void setEndPlateList(VectorPlate value) {
    southRoadLibJNI.SideSlopeExtInfo_endPlateList_set(swigCPtr, this, VectorPlate.getCPtr(value), value);
  }

  public VectorPlate getEndPlateList() {
    long cPtr = southRoadLibJNI.SideSlopeExtInfo_endPlateList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorPlate(cPtr, false);
  }

  /**
   * Mode is a plain int here, unlike SideSlope's enum mode, so Java checks no value in either
   * direction.
   */
  public void setMode(int value) {
    southRoadLibJNI.SideSlopeExtInfo_mode_set(swigCPtr, this, value);
  }

  public int getMode() {
    return southRoadLibJNI.SideSlopeExtInfo_mode_get(swigCPtr, this);
  }

  public SideSlopeExtInfo() {
    this(southRoadLibJNI.new_SideSlopeExtInfo(), true);
  }

}
