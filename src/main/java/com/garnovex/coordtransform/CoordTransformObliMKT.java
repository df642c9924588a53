/*
 * Specializes CCoordTransform for DataProjObliqueMKT projection parameters. It keeps its own
 * handle while the superclass gets an upcast pointer, and delete tears down both levels in order.
 */
package com.garnovex.coordtransform;

public class CoordTransformObliMKT extends CCoordTransform {
  private long swigCPtr;

  protected CoordTransformObliMKT(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address from CoordTransformObliMKT_SWIGUpcast, which may differ
    // from cPtr. swigCMemOwn is inherited from there.
    super(southCoordtransformJNI.CoordTransformObliMKT_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CoordTransformObliMKT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DataProjObliqueMKT GetProjectionPar() {
    // Returns a new owning wrapper, separate from the parameters stored in this object.
    return new DataProjObliqueMKT(southCoordtransformJNI.CoordTransformObliMKT_GetProjectionPar(swigCPtr, this), true);
  }

  public void SetProjectionPar(DataProjObliqueMKT projectionPar) {
    southCoordtransformJNI.CoordTransformObliMKT_SetProjectionPar(swigCPtr, this, DataProjObliqueMKT.getCPtr(projectionPar), projectionPar);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CoordTransformObliMKT(swigCPtr);
      }
      swigCPtr = 0;
    }
    // swigCMemOwn is already false when the superclass delete runs, so it only zeroes its own
    // handle and the object is freed once.
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CoordTransformObliMKT() {
    this(southCoordtransformJNI.new_CoordTransformObliMKT(), true);
  }

}
