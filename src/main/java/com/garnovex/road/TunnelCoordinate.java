/*
 * Exposes a native tunnel-coordinate record to Java through JNI getters and setters keyed by the
 * stored native address. A wrapper either owns its record (public constructor) or borrows one
 * owned elsewhere (protected constructor with false). delete and finalize release only owned
 * records, and they zero the address either way.
 */
package com.garnovex.road;

public class TunnelCoordinate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing native address; with cMemoryOwn false the object stays with its other owner
   * and is never freed here.
   */
  protected TunnelCoordinate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TunnelCoordinate obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    // A zero address means the wrapper is already deleted or empty, so repeated delete calls do
    // nothing.
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_TunnelCoordinate(swigCPtr);
      }
      // Zeroed even when the object is not owned, so the wrapper stops referring to memory it does
      // not control.
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public double getEast() {
    return southRoadLibJNI.TunnelCoordinate_east_get(this.swigCPtr, this);
  }

  public double getHeight() {
    return southRoadLibJNI.TunnelCoordinate_height_get(this.swigCPtr, this);
  }

  public int getIndex() {
    return southRoadLibJNI.TunnelCoordinate_index_get(this.swigCPtr, this);
  }

  public double getMileage() {
    return southRoadLibJNI.TunnelCoordinate_mileage_get(this.swigCPtr, this);
  }

  public int getMoudleIndex() {
    return southRoadLibJNI.TunnelCoordinate_moudleIndex_get(this.swigCPtr, this);
  }

  public double getNorth() {
    return southRoadLibJNI.TunnelCoordinate_north_get(this.swigCPtr, this);
  }

  public double getOffset() {
    return southRoadLibJNI.TunnelCoordinate_offset_get(this.swigCPtr, this);
  }

  public int getOutLineType() {
    return southRoadLibJNI.TunnelCoordinate_outLineType_get(this.swigCPtr, this);
  }

  public double getTunnelOffset() {
    return southRoadLibJNI.TunnelCoordinate_tunnelOffset_get(this.swigCPtr, this);
  }

  public void setEast(double value) {
    southRoadLibJNI.TunnelCoordinate_east_set(this.swigCPtr, this, value);
  }

  public void setHeight(double value) {
    southRoadLibJNI.TunnelCoordinate_height_set(this.swigCPtr, this, value);
  }

  public void setIndex(int value) {
    southRoadLibJNI.TunnelCoordinate_index_set(this.swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southRoadLibJNI.TunnelCoordinate_mileage_set(this.swigCPtr, this, value);
  }

  public void setMoudleIndex(int value) {
    southRoadLibJNI.TunnelCoordinate_moudleIndex_set(this.swigCPtr, this, value);
  }

  public void setNorth(double value) {
    southRoadLibJNI.TunnelCoordinate_north_set(this.swigCPtr, this, value);
  }

  public void setOffset(double value) {
    southRoadLibJNI.TunnelCoordinate_offset_set(this.swigCPtr, this, value);
  }

  public void setOutLineType(int value) {
    southRoadLibJNI.TunnelCoordinate_outLineType_set(this.swigCPtr, this, value);
  }

  public void setTunnelOffset(double value) {
    southRoadLibJNI.TunnelCoordinate_tunnelOffset_set(this.swigCPtr, this, value);
  }

  public TunnelCoordinate() {
    this(southRoadLibJNI.new_TunnelCoordinate(), true);
  }
}
