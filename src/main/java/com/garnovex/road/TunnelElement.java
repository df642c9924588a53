/*
 * Gives Java access to a native tunnel-element record through JNI: the object keeps only an
 * address and an ownership flag, and every accessor passes that address to southRoadLibJNI.
 * Ownership decides whether delete frees the record.
 */
package com.garnovex.road;

public class TunnelElement {
  protected transient boolean swigCMemOwn;
  /**
   * Read by getCPtr and by every accessor; it becomes 0L after delete, and later accessor calls
   * would then pass 0 to native code.
   */
  private transient long swigCPtr;

  protected TunnelElement(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TunnelElement obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_TunnelElement(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public double getRadius() {
    // this is passed along so the wrapper cannot be finalized, and its record freed, while the
    // native read is in progress.
    return southRoadLibJNI.TunnelElement_radius_get(this.swigCPtr, this);
  }

  public double getXBeginPoint() {
    return southRoadLibJNI.TunnelElement_xBeginPoint_get(this.swigCPtr, this);
  }

  public double getXCircleCenter() {
    return southRoadLibJNI.TunnelElement_xCircleCenter_get(this.swigCPtr, this);
  }

  public double getYBeginPoint() {
    return southRoadLibJNI.TunnelElement_yBeginPoint_get(this.swigCPtr, this);
  }

  public double getYCircleCenter() {
    return southRoadLibJNI.TunnelElement_yCircleCenter_get(this.swigCPtr, this);
  }

  public void setRadius(double value) {
    southRoadLibJNI.TunnelElement_radius_set(this.swigCPtr, this, value);
  }

  public void setXBeginPoint(double value) {
    southRoadLibJNI.TunnelElement_xBeginPoint_set(this.swigCPtr, this, value);
  }

  public void setXCircleCenter(double value) {
    southRoadLibJNI.TunnelElement_xCircleCenter_set(this.swigCPtr, this, value);
  }

  public void setYBeginPoint(double value) {
    southRoadLibJNI.TunnelElement_yBeginPoint_set(this.swigCPtr, this, value);
  }

  public void setYCircleCenter(double value) {
    southRoadLibJNI.TunnelElement_yCircleCenter_set(this.swigCPtr, this, value);
  }

  public TunnelElement() {
    // Native allocation happens first; its address is then stored with ownership set to true.
    this(southRoadLibJNI.new_TunnelElement(), true);
  }
}
