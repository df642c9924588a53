/*
 * Wraps a native structure of six doubles (dbBaseLat, dbScale, dbPrjAlt, dbCentMerd, dbE, dbN)
 * whose only copy lives in native memory. Every accessor passes the stored address and the wrapper
 * itself to southCoordtransformJNI, and a wrapper built by the public constructor owns and
 * eventually frees that memory through delete.
 */
package com.garnovex.coordtransform;

public class DataProjTranMctor {
  /**
   * Zero after delete or for a null source; accessors still pass this value to the native side.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DataProjTranMctor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataProjTranMctor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when both a nonzero address and ownership are held; either way the address ends at
   * 0, so repeated calls do nothing further.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_DataProjTranMctor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDbBaseLat(double value) {
    southCoordtransformJNI.DataProjTranMctor_dbBaseLat_set(swigCPtr, this, value);
  }

  public double getDbBaseLat() {
    return southCoordtransformJNI.DataProjTranMctor_dbBaseLat_get(swigCPtr, this);
  }

  public void setDbScale(double value) {
    southCoordtransformJNI.DataProjTranMctor_dbScale_set(swigCPtr, this, value);
  }

  public double getDbScale() {
    return southCoordtransformJNI.DataProjTranMctor_dbScale_get(swigCPtr, this);
  }

  /**
   * The value goes straight into the native field; nothing in Java keeps a copy, so getDbPrjAlt
   * reflects later native changes too.
   */
  public void setDbPrjAlt(double value) {
    southCoordtransformJNI.DataProjTranMctor_dbPrjAlt_set(swigCPtr, this, value);
  }

  public double getDbPrjAlt() {
    return southCoordtransformJNI.DataProjTranMctor_dbPrjAlt_get(swigCPtr, this);
  }

  public void setDbCentMerd(double value) {
    southCoordtransformJNI.DataProjTranMctor_dbCentMerd_set(swigCPtr, this, value);
  }

  public double getDbCentMerd() {
    return southCoordtransformJNI.DataProjTranMctor_dbCentMerd_get(swigCPtr, this);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.DataProjTranMctor_dbE_set(swigCPtr, this, value);
  }

  public double getDbE() {
    return southCoordtransformJNI.DataProjTranMctor_dbE_get(swigCPtr, this);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.DataProjTranMctor_dbN_set(swigCPtr, this, value);
  }

  public double getDbN() {
    return southCoordtransformJNI.DataProjTranMctor_dbN_get(swigCPtr, this);
  }

  public DataProjTranMctor() {
    this(southCoordtransformJNI.new_DataProjTranMctor(), true);
  }

}
