/*
 * Java handle to a native record holding a mileage and a name; each getter and setter reads or
 * writes the native fields directly, with nothing cached in Java.
 */
package com.garnovex.road;

public class SectionMileageIndex {
  private transient long swigCPtr;
  /**
   * True only when this object must free the native record; delete() clears it before freeing, so
   * the record is released at most once.
   */
  protected transient boolean swigCMemOwn;

  protected SectionMileageIndex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SectionMileageIndex obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_SectionMileageIndex(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMileage(double value) {
    southRoadLibJNI.SectionMileageIndex_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.SectionMileageIndex_mileage_get(swigCPtr, this);
  }

  public void setName(String value) {
    southRoadLibJNI.SectionMileageIndex_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.SectionMileageIndex_name_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it.
   */
  public SectionMileageIndex() {
    this(southRoadLibJNI.new_SectionMileageIndex(), true);
  }

}
