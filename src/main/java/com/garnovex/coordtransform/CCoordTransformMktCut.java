/*
 * Java handle for the native object made by new_CCoordTransformMktCut, layered on
 * CCoordTransformMktTang. It inherits that class's DataProjMKT projection accessors. Its own
 * delete() frees the object before the parent calls run.
 */
package com.garnovex.coordtransform;

public class CCoordTransformMktCut extends CCoordTransformMktTang {
  private long swigCPtr;

  protected CCoordTransformMktCut(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformMktCut_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformMktCut obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared flag before the native delete, leaving the parent delete() calls to zero
   * their addresses only.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformMktCut(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CCoordTransformMktCut() {
    this(southCoordtransformJNI.new_CCoordTransformMktCut(), true);
  }

}
