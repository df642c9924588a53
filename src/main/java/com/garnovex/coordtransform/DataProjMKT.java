/*
 * Wraps a native structure holding the five doubles dbBaseLat, dbCentMerd, dbCutLat, dbE and dbN,
 * each reached by a get/set pair that passes the native address to southCoordtransformJNI. The
 * no-argument constructor allocates the structure and takes ownership, and delete frees it at most
 * once.
 */
package com.garnovex.coordtransform;

public class DataProjMKT {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DataProjMKT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataProjMKT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the address is zeroed after it, so a
   * second call, or finalize after an explicit delete, skips the free; a non-owning wrapper only
   * drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_DataProjMKT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDbBaseLat(double value) {
    // Passing this along with the address keeps the wrapper reachable for the whole native call,
    // so finalize cannot free the structure while it is being written.
    southCoordtransformJNI.DataProjMKT_dbBaseLat_set(swigCPtr, this, value);
  }

  public double getDbBaseLat() {
    return southCoordtransformJNI.DataProjMKT_dbBaseLat_get(swigCPtr, this);
  }

  public void setDbCentMerd(double value) {
    southCoordtransformJNI.DataProjMKT_dbCentMerd_set(swigCPtr, this, value);
  }

  public double getDbCentMerd() {
    return southCoordtransformJNI.DataProjMKT_dbCentMerd_get(swigCPtr, this);
  }

  public void setDbCutLat(double value) {
    southCoordtransformJNI.DataProjMKT_dbCutLat_set(swigCPtr, this, value);
  }

  public double getDbCutLat() {
    return southCoordtransformJNI.DataProjMKT_dbCutLat_get(swigCPtr, this);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.DataProjMKT_dbE_set(swigCPtr, this, value);
  }

  public double getDbE() {
    return southCoordtransformJNI.DataProjMKT_dbE_get(swigCPtr, this);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.DataProjMKT_dbN_set(swigCPtr, this, value);
  }

  public double getDbN() {
    return southCoordtransformJNI.DataProjMKT_dbN_get(swigCPtr, this);
  }

  public DataProjMKT() {
    this(southCoordtransformJNI.new_DataProjMKT(), true);
  }

}
