/*
 * Stores seven doubles (dbCentLng, dbCentLat, dbScale, dbAzimuth, dbBearing, dbE, dbN) in a native
 * structure, with one get/set pair per field forwarding to southCoordtransformJNI. The wrapper's
 * only Java state is the native address and an ownership flag; the public constructor sets both by
 * allocating natively, and delete clears both.
 */
package com.garnovex.coordtransform;

public class DataProjObliqueMKT {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Records the given address and ownership as is; a false cMemoryOwn means delete will never free
   * this memory.
   */
  protected DataProjObliqueMKT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataProjObliqueMKT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads calling delete, or delete racing with finalize, cannot both
   * see a nonzero address and free the structure twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_DataProjObliqueMKT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDbCentLng(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbCentLng_set(swigCPtr, this, value);
  }

  public double getDbCentLng() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbCentLng_get(swigCPtr, this);
  }

  public void setDbCentLat(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbCentLat_set(swigCPtr, this, value);
  }

  public double getDbCentLat() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbCentLat_get(swigCPtr, this);
  }

  public void setDbScale(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbScale_set(swigCPtr, this, value);
  }

  public double getDbScale() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbScale_get(swigCPtr, this);
  }

  public void setDbAzimuth(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbAzimuth_set(swigCPtr, this, value);
  }

  public double getDbAzimuth() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbAzimuth_get(swigCPtr, this);
  }

  public void setDbBearing(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbBearing_set(swigCPtr, this, value);
  }

  public double getDbBearing() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbBearing_get(swigCPtr, this);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbE_set(swigCPtr, this, value);
  }

  public double getDbE() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbE_get(swigCPtr, this);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.DataProjObliqueMKT_dbN_set(swigCPtr, this, value);
  }

  public double getDbN() {
    return southCoordtransformJNI.DataProjObliqueMKT_dbN_get(swigCPtr, this);
  }

  /**
   * Allocates the native structure and claims ownership, so this wrapper must be deleted, or left
   * to finalize, to release it.
   */
  public DataProjObliqueMKT() {
    this(southCoordtransformJNI.new_DataProjObliqueMKT(), true);
  }

}
