/*
 * Java handle to a native record with a single int field, allocated and owned by the no-argument
 * constructor.
 */
package com.garnovex.road;

public class SettingOutHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SettingOutHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SettingOutHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the record only when owned, then zeroes the pointer, so repeated calls and the later
   * finalizer call do nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_SettingOutHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUnused(int value) {
    southRoadLibJNI.SettingOutHandle_unused_set(swigCPtr, this, value);
  }

  public int getUnused() {
    return southRoadLibJNI.SettingOutHandle_unused_get(swigCPtr, this);
  }

  public SettingOutHandle() {
    this(southRoadLibJNI.new_SettingOutHandle(), true);
  }

}
