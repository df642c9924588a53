/*
 * Wraps a native record of four doubles reached through a long handle, reading and writing each
 * field by passing the handle to CoordTfLibJNI. The no-argument constructor creates an owned
 * record; delete releases it once and finalize calls delete.
 */
package com.garnovex.coordtflib;

public class FitData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FitData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FitData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the ownership flag before the release call and zeroes the handle, so repeat calls do
   * nothing; wrappers built without ownership only zero their handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_FitData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setX(double value) {
    CoordTfLibJNI.FitData_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return CoordTfLibJNI.FitData_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    CoordTfLibJNI.FitData_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return CoordTfLibJNI.FitData_y_get(swigCPtr, this);
  }

  public void setGeodeticH(double value) {
    CoordTfLibJNI.FitData_geodeticH_set(swigCPtr, this, value);
  }

  public double getGeodeticH() {
    return CoordTfLibJNI.FitData_geodeticH_get(swigCPtr, this);
  }

  public void setNormalH(double value) {
    CoordTfLibJNI.FitData_normalH_set(swigCPtr, this, value);
  }

  public double getNormalH() {
    return CoordTfLibJNI.FitData_normalH_get(swigCPtr, this);
  }

  public FitData() {
    this(CoordTfLibJNI.new_FitData(), true);
  }

}
