/*
 * Java handle for the native object made by new_CCoordTransformGauss, adding to CCoordTransform a
 * projection parameter set of type DataProjTranMctor that GetProjectionPar reads and
 * SetProjectionPar writes. Its own address and the upcast address in the parent are kept apart and
 * both zeroed by delete().
 */
package com.garnovex.coordtransform;

public class CCoordTransformGauss extends CCoordTransform {
  /**
   * Private, so it is a separate field from CCoordTransform.swigCPtr, which holds the upcast
   * address.
   */
  private long swigCPtr;

  protected CCoordTransformGauss(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformGauss_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformGauss obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * An owned object is freed here by its most-derived delete, and the cleared flag stops
   * CCoordTransform.delete() from freeing it again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformGauss(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DataProjTranMctor GetProjectionPar() {
    return new DataProjTranMctor(southCoordtransformJNI.CCoordTransformGauss_GetProjectionPar(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjTranMctor gauss) {
    southCoordtransformJNI.CCoordTransformGauss_SetProjectionPar(swigCPtr, this, DataProjTranMctor.getCPtr(gauss), gauss);
  }

  public CCoordTransformGauss() {
    this(southCoordtransformJNI.new_CCoordTransformGauss(), true);
  }

}
