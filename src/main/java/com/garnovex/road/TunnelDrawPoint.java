/*
 * Wraps a native tunnel draw-point record; its accessors forward the stored address to
 * southRoadLibJNI, and delete or finalize free the record when the wrapper owns it.
 */
package com.garnovex.road;

public class TunnelDrawPoint {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TunnelDrawPoint(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TunnelDrawPoint obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  /**
   * Synchronized so that a user thread and the finalizer calling delete together cannot both see
   * the ownership flag still set.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_TunnelDrawPoint(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public double getAzimuth() {
    return southRoadLibJNI.TunnelDrawPoint_Azimuth_get(this.swigCPtr, this);
  }

  public int getFlag() {
    return southRoadLibJNI.TunnelDrawPoint_flag_get(this.swigCPtr, this);
  }

  public double getX() {
    return southRoadLibJNI.TunnelDrawPoint_x_get(this.swigCPtr, this);
  }

  public double getY() {
    return southRoadLibJNI.TunnelDrawPoint_y_get(this.swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southRoadLibJNI.TunnelDrawPoint_Azimuth_set(this.swigCPtr, this, value);
  }

  public void setFlag(int value) {
    southRoadLibJNI.TunnelDrawPoint_flag_set(this.swigCPtr, this, value);
  }

  public void setX(double value) {
    southRoadLibJNI.TunnelDrawPoint_x_set(this.swigCPtr, this, value);
  }

  public void setY(double value) {
    southRoadLibJNI.TunnelDrawPoint_y_set(this.swigCPtr, this, value);
  }

  public TunnelDrawPoint() {
    // true hands ownership of the newly allocated record to this wrapper.
    this(southRoadLibJNI.new_TunnelDrawPoint(), true);
  }
}
