/*
 * Groups six projection parameter records in native memory, one each of DataProjLambert,
 * DataProjMKT, DataProjMKTRSO, DataProjMKTTWO, DataProjObliqueMKT and DataProjTranMctor. It is
 * usually reached through CoordinateSystemParameter.getProjPar, and its getters return non-owning
 * views of the nested records, or null when native code reports address 0. Which record applies is
 * not chosen here; every getter and setter works regardless of the projection type stored
 * elsewhere.
 */
package com.garnovex.coordtransform;

public class DataProj {
  protected transient boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * cMemoryOwn is false for views from getProjPar and true for objects made with the public
   * constructor.
   */
  protected DataProj(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataProj obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owning instance frees the native record; a view only zeroes its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_DataProj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public DataProjLambert getDpl() {
    long cPtr = southCoordtransformJNI.DataProj_dpl_get(swigCPtr, this);
    // The returned view depends on this DataProj's native memory, as its ownership flag is false.
    return (cPtr == 0) ? null : new DataProjLambert(cPtr, false);
  }

  public DataProjMKT getDpm() {
    long cPtr = southCoordtransformJNI.DataProj_dpm_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DataProjMKT(cPtr, false);
  }

  public DataProjMKTRSO getDpmr() {
    long cPtr = southCoordtransformJNI.DataProj_dpmr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DataProjMKTRSO(cPtr, false);
  }

  public DataProjMKTTWO getDpmt() {
    long cPtr = southCoordtransformJNI.DataProj_dpmt_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DataProjMKTTWO(cPtr, false);
  }

  public DataProjObliqueMKT getDpom() {
    long cPtr = southCoordtransformJNI.DataProj_dpom_get(swigCPtr, this);
    // DataProjObliqueMKT is also the type taken and returned by
    // CoordTransformObliMKT.SetProjectionPar and GetProjectionPar.
    return (cPtr == 0) ? null : new DataProjObliqueMKT(cPtr, false);
  }

  public DataProjTranMctor getDptm() {
    long cPtr = southCoordtransformJNI.DataProj_dptm_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DataProjTranMctor(cPtr, false);
  }

  public void setDpl(DataProjLambert value) {
    // The setters pass the nested object's handle, so a null value arrives at native code as
    // address 0.
    southCoordtransformJNI.DataProj_dpl_set(swigCPtr, this, DataProjLambert.getCPtr(value), value);
  }

  public void setDpm(DataProjMKT value) {
    southCoordtransformJNI.DataProj_dpm_set(swigCPtr, this, DataProjMKT.getCPtr(value), value);
  }

  public void setDpmr(DataProjMKTRSO value) {
    southCoordtransformJNI.DataProj_dpmr_set(swigCPtr, this, DataProjMKTRSO.getCPtr(value), value);
  }

  public void setDpmt(DataProjMKTTWO value) {
    southCoordtransformJNI.DataProj_dpmt_set(swigCPtr, this, DataProjMKTTWO.getCPtr(value), value);
  }

  public void setDpom(DataProjObliqueMKT value) {
    southCoordtransformJNI.DataProj_dpom_set(swigCPtr, this, DataProjObliqueMKT.getCPtr(value), value);
  }

  public void setDptm(DataProjTranMctor value) {
    southCoordtransformJNI.DataProj_dptm_set(swigCPtr, this, DataProjTranMctor.getCPtr(value), value);
  }

  /**
   * Creates an owned native record whose nested projection records can be filled through the
   * getters or setters.
   */
  public DataProj() {
    this(southCoordtransformJNI.new_DataProj(), true);
  }

}
