/*
 * Java handle to a native record with average, maximum and minimum values and a list of doubles.
 * The public constructor allocates an owned record, delete() or the finalizer frees it at most
 * once, and every accessor goes straight to the native fields.
 */
package com.garnovex.road;

public class SedimentationResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SedimentationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SedimentationResult obj) {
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
        southRoadLibJNI.delete_SedimentationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSedAve(double value) {
    southRoadLibJNI.SedimentationResult_sedAve_set(swigCPtr, this, value);
  }

  public double getSedAve() {
    return southRoadLibJNI.SedimentationResult_sedAve_get(swigCPtr, this);
  }

  public void setSedMax(double value) {
    southRoadLibJNI.SedimentationResult_sedMax_set(swigCPtr, this, value);
  }

  public double getSedMax() {
    return southRoadLibJNI.SedimentationResult_sedMax_get(swigCPtr, this);
  }

  public void setSedMin(double value) {
    southRoadLibJNI.SedimentationResult_sedMin_set(swigCPtr, this, value);
  }

  public double getSedMin() {
    return southRoadLibJNI.SedimentationResult_sedMin_get(swigCPtr, this);
  }

  /**
   * Passes both the list's native address and the list itself; a null list is passed as address 0.
   */
  public void setSedimentationList(VectorDouble value) {
    southRoadLibJNI.SedimentationResult_sedimentationList_set(swigCPtr, this, VectorDouble.getCPtr(value), value);
  }

  /**
   * Wraps the returned address without ownership, so calling delete() on the result only clears
   * its pointer; an address of 0 yields null.
   */
  public VectorDouble getSedimentationList() {
    long cPtr = southRoadLibJNI.SedimentationResult_sedimentationList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorDouble(cPtr, false);
  }

  public SedimentationResult() {
    this(southRoadLibJNI.new_SedimentationResult(), true);
  }

}
