/*
 * Wraps a native projection object below CCoordTransform that holds two parameter sets, a
 * DataProjMKTRSO and an RSOFactors. Each set is read through a getter that returns a new owning
 * wrapper and written through a setter that passes the argument's native pointer. BLHtoxyh returns
 * void and delivers its results through the caller's arrays.
 */
package com.garnovex.coordtransform;

public class CProjectCassiniMalaysiaOld extends CCoordTransform {
  private long swigCPtr;

  protected CProjectCassiniMalaysiaOld(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CProjectCassiniMalaysiaOld_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CProjectCassiniMalaysiaOld obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void BLHtoxyh(double B, double L, double H, double X[], double Y[], double h[]) {
    southCoordtransformJNI.CProjectCassiniMalaysiaOld_BLHtoxyh(swigCPtr, this, B, L, H, X, Y, h);
  }

  public DataProjMKTRSO GetProjectionPar() {
    // Ownership is true here, so this result must be deleted or finalized on its own, apart from
    // the projection object.
    return new DataProjMKTRSO(southCoordtransformJNI.CProjectCassiniMalaysiaOld_GetProjectionPar(swigCPtr, this), true);
  }

  public RSOFactors GetRSOFactors() {
    return new RSOFactors(southCoordtransformJNI.CProjectCassiniMalaysiaOld_GetRSOFactors(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjMKTRSO of) {
    // The argument goes over as its native pointer, and null becomes 0.
    southCoordtransformJNI.CProjectCassiniMalaysiaOld_SetProjectionPar(swigCPtr, this, DataProjMKTRSO.getCPtr(of), of);
  }

  public void SetRSOFactors(RSOFactors of) {
    southCoordtransformJNI.CProjectCassiniMalaysiaOld_SetRSOFactors(swigCPtr, this, RSOFactors.getCPtr(of), of);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only the owning wrapper frees the native object, and the flag is reset first so parent
      // levels skip the free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CProjectCassiniMalaysiaOld(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CProjectCassiniMalaysiaOld() {
    this(southCoordtransformJNI.new_CProjectCassiniMalaysiaOld(), true);
  }

}
