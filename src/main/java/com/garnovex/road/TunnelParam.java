/*
 * Wraps a native tunnel-parameter record through JNI, reading and writing its fields one by one
 * through southRoadLibJNI using the stored address. The getters and setters touch the native
 * memory directly, so no Java-side copy exists to fall out of date. The public constructor
 * allocates and owns a record. delete releases an owned record at most once, and finalize calls
 * delete when the wrapper is collected without an explicit delete. A wrapper must not be used
 * after delete, because its address is then zero.
 */
package com.garnovex.road;

public class TunnelParam {
  protected transient boolean swigCMemOwn;
  /**
   * Zero when the wrapper holds no object; every accessor passes this value unchecked to native
   * code.
   */
  private transient long swigCPtr;

  protected TunnelParam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TunnelParam obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs only when the ownership flag was still set, after that flag has been cleared.
        southRoadLibJNI.delete_TunnelParam(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    // Garbage collection may happen late or not at all, so calling delete explicitly frees owned
    // native memory sooner.
    delete();
  }

  public double getAzimuth() {
    return southRoadLibJNI.TunnelParam_azimuth_get(this.swigCPtr, this);
  }

  public double getAzimuth1() {
    return southRoadLibJNI.TunnelParam_azimuth1_get(this.swigCPtr, this);
  }

  public double getCircleAngle() {
    return southRoadLibJNI.TunnelParam_circleAngle_get(this.swigCPtr, this);
  }

  public boolean getDirection() {
    return southRoadLibJNI.TunnelParam_direction_get(this.swigCPtr, this);
  }

  public double getHeight() {
    return southRoadLibJNI.TunnelParam_height_get(this.swigCPtr, this);
  }

  public double getLen() {
    return southRoadLibJNI.TunnelParam_len_get(this.swigCPtr, this);
  }

  public double getRadius() {
    return southRoadLibJNI.TunnelParam_radius_get(this.swigCPtr, this);
  }

  public int getType() {
    return southRoadLibJNI.TunnelParam_type_get(this.swigCPtr, this);
  }

  public double getXBegin() {
    return southRoadLibJNI.TunnelParam_xBegin_get(this.swigCPtr, this);
  }

  public double getXCircle() {
    return southRoadLibJNI.TunnelParam_xCircle_get(this.swigCPtr, this);
  }

  public double getXPoints() {
    return southRoadLibJNI.TunnelParam_xPoints_get(this.swigCPtr, this);
  }

  public double getYBegin() {
    return southRoadLibJNI.TunnelParam_yBegin_get(this.swigCPtr, this);
  }

  public double getYCircle() {
    return southRoadLibJNI.TunnelParam_yCircle_get(this.swigCPtr, this);
  }

  public double getYPoints() {
    return southRoadLibJNI.TunnelParam_yPoints_get(this.swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southRoadLibJNI.TunnelParam_azimuth_set(this.swigCPtr, this, value);
  }

  public void setAzimuth1(double value) {
    southRoadLibJNI.TunnelParam_azimuth1_set(this.swigCPtr, this, value);
  }

  public void setCircleAngle(double value) {
    southRoadLibJNI.TunnelParam_circleAngle_set(this.swigCPtr, this, value);
  }

  public void setDirection(boolean value) {
    southRoadLibJNI.TunnelParam_direction_set(this.swigCPtr, this, value);
  }

  public void setHeight(double value) {
    southRoadLibJNI.TunnelParam_height_set(this.swigCPtr, this, value);
  }

  public void setLen(double value) {
    southRoadLibJNI.TunnelParam_len_set(this.swigCPtr, this, value);
  }

  public void setRadius(double value) {
    // Writes straight into native memory, so any other wrapper of the same address sees the new
    // value at once.
    southRoadLibJNI.TunnelParam_radius_set(this.swigCPtr, this, value);
  }

  public void setType(int value) {
    southRoadLibJNI.TunnelParam_type_set(this.swigCPtr, this, value);
  }

  public void setXBegin(double value) {
    southRoadLibJNI.TunnelParam_xBegin_set(this.swigCPtr, this, value);
  }

  public void setXCircle(double value) {
    southRoadLibJNI.TunnelParam_xCircle_set(this.swigCPtr, this, value);
  }

  public void setXPoints(double value) {
    southRoadLibJNI.TunnelParam_xPoints_set(this.swigCPtr, this, value);
  }

  public void setYBegin(double value) {
    southRoadLibJNI.TunnelParam_yBegin_set(this.swigCPtr, this, value);
  }

  public void setYCircle(double value) {
    southRoadLibJNI.TunnelParam_yCircle_set(this.swigCPtr, this, value);
  }

  public void setYPoints(double value) {
    southRoadLibJNI.TunnelParam_yPoints_set(this.swigCPtr, this, value);
  }

  public TunnelParam() {
    // Allocates the native record and marks it as owned, so delete or finalize will free it.
    this(southRoadLibJNI.new_TunnelParam(), true);
  }
}
