/*
 * Java handle for the native object made by new_CCoordTransformMktRso, adding DataProjMKTRSO
 * projection parameters to CCoordTransform. It keeps its own address while the parent holds the
 * upcast one. delete() frees the object once.
 */
package com.garnovex.coordtransform;

public class CCoordTransformMktRso extends CCoordTransform {
  private long swigCPtr;

  protected CCoordTransformMktRso(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformMktRso_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformMktRso obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * When owned, this level does the only native free; CCoordTransform.delete() then sees the flag
   * false and just zeroes its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformMktRso(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The returned object is built with ownership flag true, like the base-class getters.
   */
  public DataProjMKTRSO GetProjectionPar() {
    return new DataProjMKTRSO(southCoordtransformJNI.CCoordTransformMktRso_GetProjectionPar(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjMKTRSO mktrso) {
    southCoordtransformJNI.CCoordTransformMktRso_SetProjectionPar(swigCPtr, this, DataProjMKTRSO.getCPtr(mktrso), mktrso);
  }

  public CCoordTransformMktRso() {
    this(southCoordtransformJNI.new_CCoordTransformMktRso(), true);
  }

}
