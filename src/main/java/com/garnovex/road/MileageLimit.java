/*
 * Holds one native record with two int indices, a min and a max double, and a used flag. Each
 * field is read and written through its own southRoadLibJNI call on the held address, and no value
 * is cached in Java.
 */
package com.garnovex.road;

public class MileageLimit {
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record, set to zero once delete has run.
   */
  private transient long swigCPtr;

  protected MileageLimit(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MileageLimit obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free, so a later delete or finalize does not free
      // the record twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_MileageLimit(swigCPtr);
      }
      // Zeroed even for a borrowed record, whose freeing is left to its owner.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setIndex1(int value) {
    southRoadLibJNI.MileageLimit_index1_set(swigCPtr, this, value);
  }

  public int getIndex1() {
    return southRoadLibJNI.MileageLimit_index1_get(swigCPtr, this);
  }

  public void setIndex2(int value) {
    southRoadLibJNI.MileageLimit_index2_set(swigCPtr, this, value);
  }

  public int getIndex2() {
    return southRoadLibJNI.MileageLimit_index2_get(swigCPtr, this);
  }

  public void setMin(double value) {
    southRoadLibJNI.MileageLimit_min_set(swigCPtr, this, value);
  }

  public double getMin() {
    return southRoadLibJNI.MileageLimit_min_get(swigCPtr, this);
  }

  public void setMax(double value) {
    southRoadLibJNI.MileageLimit_max_set(swigCPtr, this, value);
  }

  public double getMax() {
    return southRoadLibJNI.MileageLimit_max_get(swigCPtr, this);
  }

  public void setUsed(boolean value) {
    southRoadLibJNI.MileageLimit_used_set(swigCPtr, this, value);
  }

  public boolean getUsed() {
    return southRoadLibJNI.MileageLimit_used_get(swigCPtr, this);
  }

  public MileageLimit() {
    // Allocates a new native record that this wrapper owns and frees.
    this(southRoadLibJNI.new_MileageLimit(), true);
  }

}
