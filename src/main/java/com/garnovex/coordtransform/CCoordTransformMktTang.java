/*
 * Java handle for the native object made by new_CCoordTransformMktTang, adding DataProjMKT
 * projection parameters to CCoordTransform. CCoordTransformMktCut extends it and uses the same
 * accessors. The constructor hands the upcast address to the parent.
 */
package com.garnovex.coordtransform;

public class CCoordTransformMktTang extends CCoordTransform {
  private long swigCPtr;

  protected CCoordTransformMktTang(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformMktTang_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformMktTang obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs after CCoordTransformMktCut.delete() for that subclass, whose cleared flag makes this
   * only zero the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformMktTang(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DataProjMKT GetProjectionPar() {
    return new DataProjMKT(southCoordtransformJNI.CCoordTransformMktTang_GetProjectionPar(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjMKT mkt) {
    southCoordtransformJNI.CCoordTransformMktTang_SetProjectionPar(swigCPtr, this, DataProjMKT.getCPtr(mkt), mkt);
  }

  public CCoordTransformMktTang() {
    this(southCoordtransformJNI.new_CCoordTransformMktTang(), true);
  }

}
