/*
 * Java handle for the native object made by new_CCoordTransformStereo, adding DataProjTranMctor
 * projection parameters to CCoordTransform, the same type the Gauss class uses.
 * CCoordTransformDualStereo extends it and inherits these accessors. The constructor hands the
 * upcast address to the parent.
 */
package com.garnovex.coordtransform;

public class CCoordTransformStereo extends CCoordTransform {
  private long swigCPtr;

  protected CCoordTransformStereo(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformStereo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformStereo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * For a CCoordTransformDualStereo the subclass has already freed the object and cleared the
   * flag, so this only zeroes the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformStereo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DataProjTranMctor GetProjectionPar() {
    return new DataProjTranMctor(southCoordtransformJNI.CCoordTransformStereo_GetProjectionPar(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjTranMctor stereo) {
    southCoordtransformJNI.CCoordTransformStereo_SetProjectionPar(swigCPtr, this, DataProjTranMctor.getCPtr(stereo), stereo);
  }

  public CCoordTransformStereo() {
    this(southCoordtransformJNI.new_CCoordTransformStereo(), true);
  }

}
