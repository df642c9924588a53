/*
 * Holds seven double parameters in a natively allocated structure and exposes each through a
 * get/set pair that forwards to a southCoordtransformJNI call carrying the stored native address.
 * The public constructor allocates the structure and makes this wrapper its owner, and delete,
 * called directly or from finalize, releases it once and then zeroes the address. No value is
 * cached in Java: every getter reads the native field at the time of the call.
 */
package com.garnovex.coordtransform;

public class DataProjLambert {
  /**
   * Native address of the wrapped structure; 0 means nothing is wrapped, either because the source
   * was null or because delete already ran.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native structure; the protected
   * constructor can pass false to wrap memory that something else frees.
   */
  protected boolean swigCMemOwn;

  protected DataProjLambert(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper to its raw address for native calls, mapping a null wrapper to 0.
   */
  protected static long getCPtr(DataProjLambert obj) {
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
        southCoordtransformJNI.delete_DataProjLambert(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDbBaseLat(double value) {
    southCoordtransformJNI.DataProjLambert_dbBaseLat_set(swigCPtr, this, value);
  }

  public double getDbBaseLat() {
    return southCoordtransformJNI.DataProjLambert_dbBaseLat_get(swigCPtr, this);
  }

  public void setDbCentMerd(double value) {
    southCoordtransformJNI.DataProjLambert_dbCentMerd_set(swigCPtr, this, value);
  }

  public double getDbCentMerd() {
    return southCoordtransformJNI.DataProjLambert_dbCentMerd_get(swigCPtr, this);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.DataProjLambert_dbE_set(swigCPtr, this, value);
  }

  public double getDbE() {
    return southCoordtransformJNI.DataProjLambert_dbE_get(swigCPtr, this);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.DataProjLambert_dbN_set(swigCPtr, this, value);
  }

  public double getDbN() {
    return southCoordtransformJNI.DataProjLambert_dbN_get(swigCPtr, this);
  }

  public void setDbScale(double value) {
    southCoordtransformJNI.DataProjLambert_dbScale_set(swigCPtr, this, value);
  }

  public double getDbScale() {
    return southCoordtransformJNI.DataProjLambert_dbScale_get(swigCPtr, this);
  }

  public void setDbStdParallel1(double value) {
    southCoordtransformJNI.DataProjLambert_dbStdParallel1_set(swigCPtr, this, value);
  }

  public double getDbStdParallel1() {
    return southCoordtransformJNI.DataProjLambert_dbStdParallel1_get(swigCPtr, this);
  }

  public void setDbStdParallel2(double value) {
    southCoordtransformJNI.DataProjLambert_dbStdParallel2_set(swigCPtr, this, value);
  }

  public double getDbStdParallel2() {
    return southCoordtransformJNI.DataProjLambert_dbStdParallel2_get(swigCPtr, this);
  }

  public DataProjLambert() {
    this(southCoordtransformJNI.new_DataProjLambert(), true);
  }

}
