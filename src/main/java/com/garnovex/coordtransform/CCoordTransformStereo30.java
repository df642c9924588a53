/*
 * Wraps a native transform object through JNI. Every method passes the stored native pointer and
 * this wrapper to a matching static call on southCoordtransformJNI. Results come back only through
 * the double arrays the caller supplies. Construction hands an upcast pointer to the parent
 * wrapper, so each class level holds its own pointer to the same native object. delete, or
 * finalize, then tears the levels down starting from this class and moving upward.
 */
package com.garnovex.coordtransform;

public class CCoordTransformStereo30 extends CCoordTransformStereo_30_70 {
  private long swigCPtr;

  protected CCoordTransformStereo30(long cPtr, boolean cMemoryOwn) {
    // The parent level stores the upcast address while this level keeps the original, since a
    // converted native pointer need not equal the original one.
    super(southCoordtransformJNI.CCoordTransformStereo30_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformStereo30 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void BLHtoxyh(double B, double L, double H, double X[], double Y[], double h[]) {
    // The method returns void, so the conversion result reaches the caller only through the X, Y
    // and h arrays.
    southCoordtransformJNI.CCoordTransformStereo30_BLHtoxyh(swigCPtr, this, B, L, H, X, Y, h);
  }

  public void BLHtoxyh_2(double X, double Y, double h, double B[], double L[], double H[]) {
    // This call takes X, Y and h as inputs, and its answers can only come back through the B, L
    // and H arrays.
    southCoordtransformJNI.CCoordTransformStereo30_BLHtoxyh_2(swigCPtr, this, X, Y, h, B, L, H);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the inherited flag before the free means each parent delete sees it false and
      // only zeroes its own pointer, so the native object is freed once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformStereo30(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public void initManage() {
    southCoordtransformJNI.CCoordTransformStereo30_initManage(swigCPtr, this);
  }

  public void xyhtoBLH(double X, double Y, double h, double B[], double L[], double H[]) {
    southCoordtransformJNI.CCoordTransformStereo30_xyhtoBLH(swigCPtr, this, X, Y, h, B, L, H);
  }

  public void xyhtoBLH_2(double X, double Y, double h, double B[], double L[], double H[]) {
    southCoordtransformJNI.CCoordTransformStereo30_xyhtoBLH_2(swigCPtr, this, X, Y, h, B, L, H);
  }

  public CCoordTransformStereo30() {
    this(southCoordtransformJNI.new_CCoordTransformStereo30(), true);
  }

}
