/*
 * Java handle for the native object made by new_CCoordTransformMktTwo, adding DataProjMKTTWO
 * projection parameters to CCoordTransform. It keeps its own address alongside the upcast address
 * held by the parent. delete() frees the object once.
 */
package com.garnovex.coordtransform;

public class CCoordTransformMktTwo extends CCoordTransform {
  private long swigCPtr;

  protected CCoordTransformMktTwo(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformMktTwo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformMktTwo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, so the later CCoordTransform.delete() cannot
   * free the object a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformMktTwo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DataProjMKTTWO GetProjectionPar() {
    return new DataProjMKTTWO(southCoordtransformJNI.CCoordTransformMktTwo_GetProjectionPar(swigCPtr, this), true);
  }

  /**
   * A null mkttwo reaches native code as address 0 through DataProjMKTTWO.getCPtr.
   */
  public void SetProjectionPar(DataProjMKTTWO mkttwo) {
    southCoordtransformJNI.CCoordTransformMktTwo_SetProjectionPar(swigCPtr, this, DataProjMKTTWO.getCPtr(mkttwo), mkttwo);
  }

  public CCoordTransformMktTwo() {
    this(southCoordtransformJNI.new_CCoordTransformMktTwo(), true);
  }

}
