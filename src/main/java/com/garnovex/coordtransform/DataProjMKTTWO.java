/*
 * Wraps a native structure of eight doubles (dbBaseLat, dbScale, dbLon1, dbLon2, dbLat1, dbLat2,
 * dbE, dbN), each read or written through its own southCoordtransformJNI call using the stored
 * address. Ownership follows the constructor used: the public one allocates and owns, while the
 * protected one can wrap borrowed memory. delete frees owned memory once and leaves the address at
 * 0.
 */
package com.garnovex.coordtransform;

public class DataProjMKTTWO {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DataProjMKTTWO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other classes pass a wrapper as a raw native address, with null becoming 0.
   */
  protected static long getCPtr(DataProjMKTTWO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs delete when the garbage collector reclaims the wrapper, so an owned structure that was
    // never explicitly deleted is still freed; after an explicit delete the zeroed address turns
    // this into a no-op.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_DataProjMKTTWO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDbBaseLat(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbBaseLat_set(swigCPtr, this, value);
  }

  public double getDbBaseLat() {
    return southCoordtransformJNI.DataProjMKTTWO_dbBaseLat_get(swigCPtr, this);
  }

  public void setDbScale(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbScale_set(swigCPtr, this, value);
  }

  public double getDbScale() {
    return southCoordtransformJNI.DataProjMKTTWO_dbScale_get(swigCPtr, this);
  }

  /**
   * Each setter stores the value exactly as given with no range check in Java, so the two
   * longitude and two latitude fields can be set in any order and independently of one another.
   */
  public void setDbLon1(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbLon1_set(swigCPtr, this, value);
  }

  public double getDbLon1() {
    return southCoordtransformJNI.DataProjMKTTWO_dbLon1_get(swigCPtr, this);
  }

  public void setDbLon2(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbLon2_set(swigCPtr, this, value);
  }

  public double getDbLon2() {
    return southCoordtransformJNI.DataProjMKTTWO_dbLon2_get(swigCPtr, this);
  }

  public void setDbLat1(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbLat1_set(swigCPtr, this, value);
  }

  public double getDbLat1() {
    return southCoordtransformJNI.DataProjMKTTWO_dbLat1_get(swigCPtr, this);
  }

  public void setDbLat2(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbLat2_set(swigCPtr, this, value);
  }

  public double getDbLat2() {
    return southCoordtransformJNI.DataProjMKTTWO_dbLat2_get(swigCPtr, this);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbE_set(swigCPtr, this, value);
  }

  public double getDbE() {
    return southCoordtransformJNI.DataProjMKTTWO_dbE_get(swigCPtr, this);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.DataProjMKTTWO_dbN_set(swigCPtr, this, value);
  }

  public double getDbN() {
    return southCoordtransformJNI.DataProjMKTTWO_dbN_get(swigCPtr, this);
  }

  public DataProjMKTTWO() {
    this(southCoordtransformJNI.new_DataProjMKTTWO(), true);
  }

}
