/*
 * Keeps six double parameters (dbBaseLat, dbScale, dbAzimuth, dbCentMerd, dbE, dbN) in native
 * memory addressed by swigCPtr. Each accessor forwards the address and the wrapper to
 * southCoordtransformJNI, so a getter returns whatever the native field last held. The public
 * constructor allocates and owns the structure, and delete or finalize frees it once and zeroes
 * the address.
 */
package com.garnovex.coordtransform;

public class DataProjMKTRSO {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing native address; with cMemoryOwn false, delete only forgets the address and
   * never frees it, so the memory must outlive this wrapper and be released by its owner.
   */
  protected DataProjMKTRSO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataProjMKTRSO obj) {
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
        southCoordtransformJNI.delete_DataProjMKTRSO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDbBaseLat(double value) {
    southCoordtransformJNI.DataProjMKTRSO_dbBaseLat_set(swigCPtr, this, value);
  }

  public double getDbBaseLat() {
    return southCoordtransformJNI.DataProjMKTRSO_dbBaseLat_get(swigCPtr, this);
  }

  public void setDbScale(double value) {
    southCoordtransformJNI.DataProjMKTRSO_dbScale_set(swigCPtr, this, value);
  }

  public double getDbScale() {
    return southCoordtransformJNI.DataProjMKTRSO_dbScale_get(swigCPtr, this);
  }

  public void setDbAzimuth(double value) {
    southCoordtransformJNI.DataProjMKTRSO_dbAzimuth_set(swigCPtr, this, value);
  }

  public double getDbAzimuth() {
    return southCoordtransformJNI.DataProjMKTRSO_dbAzimuth_get(swigCPtr, this);
  }

  public void setDbCentMerd(double value) {
    southCoordtransformJNI.DataProjMKTRSO_dbCentMerd_set(swigCPtr, this, value);
  }

  public double getDbCentMerd() {
    return southCoordtransformJNI.DataProjMKTRSO_dbCentMerd_get(swigCPtr, this);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.DataProjMKTRSO_dbE_set(swigCPtr, this, value);
  }

  public double getDbE() {
    return southCoordtransformJNI.DataProjMKTRSO_dbE_get(swigCPtr, this);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.DataProjMKTRSO_dbN_set(swigCPtr, this, value);
  }

  public double getDbN() {
    return southCoordtransformJNI.DataProjMKTRSO_dbN_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native structure and passes true so this wrapper frees it in delete; any
   * starting field values come from that native allocation, not from Java.
   */
  public DataProjMKTRSO() {
    this(southCoordtransformJNI.new_DataProjMKTRSO(), true);
  }

}
