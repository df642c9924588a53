/*
 * Wraps a native object one level below CCoordTransformGauss and adds no calls of its own. The
 * public constructor creates the native object and owns it. delete frees that object once, then
 * lets the parent levels zero their pointers.
 */
package com.garnovex.coordtransform;

public class CCoordTransformUTM extends CCoordTransformGauss {
  private long swigCPtr;

  protected CCoordTransformUTM(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformUTM_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformUTM obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The free happens only when this wrapper owns the object; the flag was cleared on the
        // line before, so later calls skip it.
        southCoordtransformJNI.delete_CCoordTransformUTM(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CCoordTransformUTM() {
    this(southCoordtransformJNI.new_CCoordTransformUTM(), true);
  }

}
