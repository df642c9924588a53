/*
 * Wraps a native parameter set grouping sub-handles for height fit, param3, param4, param7, grid,
 * vertical adjustment and projection, plus a projection height. Each setter passes the
 * sub-handle's raw pointer, or 0 for null, together with the Java object; each getter wraps the
 * returned pointer in a new non-owning handle, or returns null when it is 0.
 */
package com.garnovex.coordtflib;

public class TransformParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TransformParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TransformParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_TransformParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHeightFit(HeightFitHandle value) {
    // value keeps its own swigCMemOwn flag; nothing in this setter changes which wrapper frees the
    // sub-object.
    CoordTfLibJNI.TransformParam_heightFit_set(swigCPtr, this, HeightFitHandle.getCPtr(value), value);
  }

  public HeightFitHandle getHeightFit() {
    long cPtr = CoordTfLibJNI.TransformParam_heightFit_get(swigCPtr, this);
    // The handle is built with cMemoryOwn false, so deleting it never frees the sub-object; every
    // call makes a new wrapper, giving distinct Java objects even when the pointer is the same.
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  public void setParam3(Param3Handle value) {
    CoordTfLibJNI.TransformParam_param3_set(swigCPtr, this, Param3Handle.getCPtr(value), value);
  }

  public Param3Handle getParam3() {
    long cPtr = CoordTfLibJNI.TransformParam_param3_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Param3Handle(cPtr, false);
  }

  public void setParam7(Param7Handle value) {
    CoordTfLibJNI.TransformParam_param7_set(swigCPtr, this, Param7Handle.getCPtr(value), value);
  }

  public Param7Handle getParam7() {
    long cPtr = CoordTfLibJNI.TransformParam_param7_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Param7Handle(cPtr, false);
  }

  public void setParam4(Param4Handle value) {
    CoordTfLibJNI.TransformParam_param4_set(swigCPtr, this, Param4Handle.getCPtr(value), value);
  }

  public Param4Handle getParam4() {
    long cPtr = CoordTfLibJNI.TransformParam_param4_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Param4Handle(cPtr, false);
  }

  public void setGrid(GridHandle value) {
    CoordTfLibJNI.TransformParam_grid_set(swigCPtr, this, GridHandle.getCPtr(value), value);
  }

  public GridHandle getGrid() {
    long cPtr = CoordTfLibJNI.TransformParam_grid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GridHandle(cPtr, false);
  }

  /**
   * Uses the same HeightFitHandle type as heightFit but a separate native field.
   */
  public void setVerticalAdjustment(HeightFitHandle value) {
    CoordTfLibJNI.TransformParam_verticalAdjustment_set(swigCPtr, this, HeightFitHandle.getCPtr(value), value);
  }

  public HeightFitHandle getVerticalAdjustment() {
    long cPtr = CoordTfLibJNI.TransformParam_verticalAdjustment_get(swigCPtr, this);
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  public void setProj(ProjHandle value) {
    CoordTfLibJNI.TransformParam_proj_set(swigCPtr, this, ProjHandle.getCPtr(value), value);
  }

  public ProjHandle getProj() {
    long cPtr = CoordTfLibJNI.TransformParam_proj_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  /**
   * A plain double field, read and written directly with no handle wrapping.
   */
  public void setProjHeight(double value) {
    CoordTfLibJNI.TransformParam_projHeight_set(swigCPtr, this, value);
  }

  public double getProjHeight() {
    return CoordTfLibJNI.TransformParam_projHeight_get(swigCPtr, this);
  }

  /**
   * Owns the native set it allocates, but not the sub-objects later attached through the setters.
   */
  public TransformParam() {
    this(CoordTfLibJNI.new_TransformParam(), true);
  }

}
