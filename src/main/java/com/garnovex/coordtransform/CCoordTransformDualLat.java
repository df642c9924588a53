/*
 * Java handle for the native object made by new_CCoordTransformDualLat, reached through the
 * CCoordTransformLambert and CCoordTransform layers and inheriting the Lambert projection
 * accessors. It frees that object itself and then lets the parent delete() calls zero their own
 * addresses.
 */
package com.garnovex.coordtransform;

public class CCoordTransformDualLat extends CCoordTransformLambert {
  private long swigCPtr;

  protected CCoordTransformDualLat(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CCoordTransformDualLat_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCoordTransformDualLat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * For an owned instance the flag is cleared here, so the parent delete() calls skip their native
   * deletes: one free in all.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransformDualLat(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CCoordTransformDualLat() {
    this(southCoordtransformJNI.new_CCoordTransformDualLat(), true);
  }

}
