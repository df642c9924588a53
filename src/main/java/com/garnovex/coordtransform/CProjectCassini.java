/*
 * Wraps a native projection object below CCoordTransform. Parameters go in either as six doubles
 * through SetCassini or as a DataProjTranMctor through SetProjectionPar. GetProjectionPar returns
 * a new wrapper that owns its native object. The two conversions take B and L, or x and y, as
 * inputs, write their results into caller arrays and return the native int unchanged.
 */
package com.garnovex.coordtransform;

public class CProjectCassini extends CCoordTransform {
  private long swigCPtr;

  protected CProjectCassini(long cPtr, boolean cMemoryOwn) {
    super(southCoordtransformJNI.CProjectCassini_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CProjectCassini obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DataProjTranMctor GetProjectionPar() {
    // The returned wrapper has ownership true, so its native object is freed when that wrapper is
    // deleted or finalized.
    return new DataProjTranMctor(southCoordtransformJNI.CProjectCassini_GetProjectionPar(swigCPtr, this), true);
  }

  public int SetCassini(double LatitudeofOrigin, double LongitudeofMeridian, double FalseEasting, double FalseNorthing, double ScaleAtOrigin, double RotateAngle) {
    // The int comes from the native call unchanged; this layer neither checks nor converts it.
    return southCoordtransformJNI.CProjectCassini_SetCassini(swigCPtr, this, LatitudeofOrigin, LongitudeofMeridian, FalseEasting, FalseNorthing, ScaleAtOrigin, RotateAngle);
  }

  public void SetProjectionPar(DataProjTranMctor of) {
    // A null argument is sent as pointer 0 through DataProjTranMctor.getCPtr.
    southCoordtransformJNI.CProjectCassini_SetProjectionPar(swigCPtr, this, DataProjTranMctor.getCPtr(of), of);
  }

  public int convertFromGeodetic(double B, double L, double[] x, double[] y) {
    // Results are written into the x and y arrays; the returned int is passed through as is.
    return southCoordtransformJNI.CProjectCassini_convertFromGeodetic(swigCPtr, this, B, L, x, y);
  }

  public int convertToGeodetic(double x, double y, double[] B, double[] L) {
    return southCoordtransformJNI.CProjectCassini_convertToGeodetic(swigCPtr, this, x, y, B, L);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first leaves the parent delete with nothing to free, so it only zeroes
        // its own pointer.
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CProjectCassini(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CProjectCassini() {
    this(southCoordtransformJNI.new_CProjectCassini(), true);
  }

}
