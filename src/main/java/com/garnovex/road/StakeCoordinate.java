/*
 * Wraps one native stake-coordinate record through JNI: each getter and setter sends this
 * wrapper's native address to a matching southRoadLibJNI call, so no field values are kept on the
 * Java side. The no-argument constructor allocates the record and owns it. delete frees it once,
 * and finalize calls delete if the wrapper is collected first. After delete the address is zero,
 * so accessors must not be used afterwards.
 */
package com.garnovex.road;

public class StakeCoordinate {
  /**
   * When true, delete frees the native object; when false another owner frees it and delete only
   * drops the address.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object; 0L means there is none or it was already deleted.
   */
  private transient long swigCPtr;

  protected StakeCoordinate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StakeCoordinate obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a later delete, including the one from
        // finalize, cannot free the same object twice.
        swigCMemOwn = false;
        southRoadLibJNI.delete_StakeCoordinate(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public double getAzimuth() {
    // Passing this with the address keeps the wrapper reachable during the native call, so
    // finalize cannot free the object while the call runs.
    return southRoadLibJNI.StakeCoordinate_azimuth_get(this.swigCPtr, this);
  }

  public double getEast() {
    return southRoadLibJNI.StakeCoordinate_east_get(this.swigCPtr, this);
  }

  public double getHeight() {
    return southRoadLibJNI.StakeCoordinate_height_get(this.swigCPtr, this);
  }

  public int getIndex() {
    return southRoadLibJNI.StakeCoordinate_index_get(this.swigCPtr, this);
  }

  public String getMark() {
    return southRoadLibJNI.StakeCoordinate_mark_get(this.swigCPtr, this);
  }

  public double getMileage() {
    return southRoadLibJNI.StakeCoordinate_mileage_get(this.swigCPtr, this);
  }

  public String getName() {
    return southRoadLibJNI.StakeCoordinate_name_get(this.swigCPtr, this);
  }

  public double getNorth() {
    return southRoadLibJNI.StakeCoordinate_north_get(this.swigCPtr, this);
  }

  public String getSourceName() {
    return southRoadLibJNI.StakeCoordinate_sourceName_get(this.swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southRoadLibJNI.StakeCoordinate_azimuth_set(this.swigCPtr, this, value);
  }

  public void setEast(double value) {
    southRoadLibJNI.StakeCoordinate_east_set(this.swigCPtr, this, value);
  }

  public void setHeight(double value) {
    southRoadLibJNI.StakeCoordinate_height_set(this.swigCPtr, this, value);
  }

  public void setIndex(int value) {
    southRoadLibJNI.StakeCoordinate_index_set(this.swigCPtr, this, value);
  }

  public void setMark(String value) {
    southRoadLibJNI.StakeCoordinate_mark_set(this.swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southRoadLibJNI.StakeCoordinate_mileage_set(this.swigCPtr, this, value);
  }

  public void setName(String value) {
    southRoadLibJNI.StakeCoordinate_name_set(this.swigCPtr, this, value);
  }

  public void setNorth(double value) {
    southRoadLibJNI.StakeCoordinate_north_set(this.swigCPtr, this, value);
  }

  public void setSourceName(String value) {
    southRoadLibJNI.StakeCoordinate_sourceName_set(this.swigCPtr, this, value);
  }

  public StakeCoordinate() {
    this(southRoadLibJNI.new_StakeCoordinate(), true);
  }
}
