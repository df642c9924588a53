/*
 * Java handle for the native object made by new_CCoordTransformLambert, adding DataProjLambert
 * projection parameters to CCoordTransform. CCoordTransformDualLat extends it, so these accessors
 * act on that object too. The constructor hands the upcast address to the parent.
 */
package com.garnovex.coordtransform;

public class CCoordTransformLambert extends CCoordTransform {
  private long swigCPtr;

  protected CCoordTransformLambert(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformLambert_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformLambert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Called last by CCoordTransformDualLat.delete(); then the flag is already false, so this level
   * only zeroes its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformLambert(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DataProjLambert GetProjectionPar() {
    return new DataProjLambert(southCoordtransformJNI.CCoordTransformLambert_GetProjectionPar(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjLambert lambert) {
    southCoordtransformJNI.CCoordTransformLambert_SetProjectionPar(swigCPtr, this, DataProjLambert.getCPtr(lambert), lambert);
  }

  public CCoordTransformLambert() {
    this(southCoordtransformJNI.new_CCoordTransformLambert(), true);
  }

}
