/*
 * Wraps a native transform object through JNI and forwards each call to southCoordtransformJNI
 * with the stored pointer and this wrapper. The two directions of conversion both return void and
 * write into caller arrays. The constructor passes an upcast address to the parent wrapper, so
 * several class levels point at one native object. Teardown runs from this level upward.
 */
package com.garnovex.coordtransform;

public class CCoordTransformStereo70 extends CCoordTransformStereo_30_70 {
  private long swigCPtr;

  protected CCoordTransformStereo70(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to the parent and the unconverted one stays here, because the two
    // can differ.
    super(southCoordtransformJNI.CCoordTransformStereo70_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformStereo70 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void BLHtoxyh(double B, double L, double H, double X[], double Y[], double h[]) {
    // No value is returned; the caller reads the converted coordinates from the X, Y and h arrays
    // afterwards.
    southCoordtransformJNI.CCoordTransformStereo70_BLHtoxyh(swigCPtr, this, B, L, H, X, Y, h);
  }

  public void BLHtoxyh_2(double X, double Y, double h, double B[], double L[], double H[]) {
    southCoordtransformJNI.CCoordTransformStereo70_BLHtoxyh_2(swigCPtr, this, X, Y, h, B, L, H);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Setting the flag false first stops the parent levels, which test the same inherited
        // flag, from freeing this object a second time.
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformStereo70(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public void initManage() {
    southCoordtransformJNI.CCoordTransformStereo70_initManage(swigCPtr, this);
  }

  public void xyhtoBLH(double X, double Y, double h, double B[], double L[], double H[]) {
    southCoordtransformJNI.CCoordTransformStereo70_xyhtoBLH(swigCPtr, this, X, Y, h, B, L, H);
  }

  public void xyhtoBLH_2(double X, double Y, double h, double B[], double L[], double H[]) {
    southCoordtransformJNI.CCoordTransformStereo70_xyhtoBLH_2(swigCPtr, this, X, Y, h, B, L, H);
  }

  public CCoordTransformStereo70() {
    // Creates a new native object and marks this wrapper as its owner, so delete or finalize frees
    // it.
    this(southCoordtransformJNI.new_CCoordTransformStereo70(), true);
  }

}
