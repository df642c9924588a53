/*
 * Wraps a native projection object below CCoordTransform that holds DataProjMKTRSO projection
 * parameters and RSOFactors. Getters wrap the returned address in a new Java object that owns it.
 * Setters pass the argument's native pointer along with the Java reference. BLHtoxyh returns
 * nothing, so its output is readable only from the X, Y and h arrays.
 */
package com.garnovex.coordtransform;

public class CProjectCassiniMalaysiaToRSO extends CCoordTransform {
  private long swigCPtr;

  protected CProjectCassiniMalaysiaToRSO(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CProjectCassiniMalaysiaToRSO_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CProjectCassiniMalaysiaToRSO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void BLHtoxyh(double B, double L, double H, double X[], double Y[], double h[]) {
    southCoordtransformJNI.CProjectCassiniMalaysiaToRSO_BLHtoxyh(swigCPtr, this, B, L, H, X, Y, h);
  }

  public DataProjMKTRSO GetProjectionPar() {
    // The wrapper is created with ownership true, so releasing it frees the native object it
    // holds.
    return new DataProjMKTRSO(southCoordtransformJNI.CProjectCassiniMalaysiaToRSO_GetProjectionPar(swigCPtr, this), true);
  }

  public RSOFactors GetRSOFactors() {
    return new RSOFactors(southCoordtransformJNI.CProjectCassiniMalaysiaToRSO_GetRSOFactors(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjMKTRSO of) {
    southCoordtransformJNI.CProjectCassiniMalaysiaToRSO_SetProjectionPar(swigCPtr, this, DataProjMKTRSO.getCPtr(of), of);
  }

  public void SetRSOFactors(RSOFactors of) {
    // RSOFactors.getCPtr maps a null argument to pointer 0 instead of raising an exception here.
    southCoordtransformJNI.CProjectCassiniMalaysiaToRSO_SetRSOFactors(swigCPtr, this, RSOFactors.getCPtr(of), of);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // With the flag cleared before the free, the parent delete skips freeing and only resets its
      // own pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CProjectCassiniMalaysiaToRSO(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CProjectCassiniMalaysiaToRSO() {
    this(southCoordtransformJNI.new_CProjectCassiniMalaysiaToRSO(), true);
  }

}
