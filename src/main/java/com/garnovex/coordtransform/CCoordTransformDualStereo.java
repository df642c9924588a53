/*
 * Java handle for the native object made by new_CCoordTransformDualStereo, layered on
 * CCoordTransformStereo, whose DataProjTranMctor projection accessors it inherits. It keeps its
 * own address and passes the upcast address to its parent.
 */
package com.garnovex.coordtransform;

public class CCoordTransformDualStereo extends CCoordTransformStereo {
  private long swigCPtr;

  protected CCoordTransformDualStereo(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformDualStereo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformDualStereo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The shared flag is cleared before the native delete, so CCoordTransformStereo and
   * CCoordTransform only zero their addresses afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformDualStereo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CCoordTransformDualStereo() {
    this(southCoordtransformJNI.new_CCoordTransformDualStereo(), true);
  }

}
