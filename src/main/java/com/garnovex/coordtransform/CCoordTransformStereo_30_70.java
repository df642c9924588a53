/*
 * Middle layer between the stereographic subclasses and CCoordTransform. Only a protected
 * constructor exists here, so instances come from subclasses or the package. It adds one forwarded
 * call that hands a file path string to the native object.
 */
package com.garnovex.coordtransform;

public class CCoordTransformStereo_30_70 extends CCoordTransform {
  private long swigCPtr;

  protected CCoordTransformStereo_30_70(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformStereo_30_70_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformStereo_30_70 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // When a subclass has already cleared the flag, this level skips the free, zeroes its
      // pointer and passes teardown to CCoordTransform.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformStereo_30_70(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public void setParameterFilePath(String filePath) {
    southCoordtransformJNI.CCoordTransformStereo_30_70_setParameterFilePath(swigCPtr, this, filePath);
  }

}
