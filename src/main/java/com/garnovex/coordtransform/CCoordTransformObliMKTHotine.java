/*
 * Java handle for the native object made by new_CCoordTransformObliMKTHotine, layered on
 * CoordTransformObliMKT, which receives the upcast address. It adds no methods of its own beyond
 * construction and the delete chain.
 */
package com.garnovex.coordtransform;

public class CCoordTransformObliMKTHotine extends CoordTransformObliMKT {
  private long swigCPtr;

  protected CCoordTransformObliMKTHotine(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformObliMKTHotine_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformObliMKTHotine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the object when owned and clears the shared flag first, then hands off to the parent
   * delete() to zero its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformObliMKTHotine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CCoordTransformObliMKTHotine() {
    this(southCoordtransformJNI.new_CCoordTransformObliMKTHotine(), true);
  }

}
