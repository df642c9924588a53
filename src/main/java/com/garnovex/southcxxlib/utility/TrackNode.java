/*
 * Exposes one native track node's fields (time, position, velocity, azimuth) through get and set
 * pairs. The class has no Java fields beyond the address and ownership flag, so every value is
 * read from and written to native memory on each call. CTrackFile writes these nodes and returns
 * them from GetTrackNode.
 */
package com.garnovex.southcxxlib.utility;

public class TrackNode {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TrackNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to address 0, which lets CTrackFile.WriteTrackNode pass a null node through as a
   * zero address.
   */
  protected static long getCPtr(TrackNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southutilityJNI.delete_TrackNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Time is carried as a Java long, while velocity and azimuth below are floats and the three
   * position values are doubles.
   */
  public void setITime(long value) {
    southutilityJNI.TrackNode_iTime_set(swigCPtr, this, value);
  }

  public long getITime() {
    return southutilityJNI.TrackNode_iTime_get(swigCPtr, this);
  }

  public void setLatitude(double value) {
    southutilityJNI.TrackNode_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return southutilityJNI.TrackNode_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    southutilityJNI.TrackNode_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return southutilityJNI.TrackNode_longitude_get(swigCPtr, this);
  }

  public void setAltitude(double value) {
    southutilityJNI.TrackNode_altitude_set(swigCPtr, this, value);
  }

  public double getAltitude() {
    return southutilityJNI.TrackNode_altitude_get(swigCPtr, this);
  }

  public void setVelocity(float value) {
    southutilityJNI.TrackNode_velocity_set(swigCPtr, this, value);
  }

  public float getVelocity() {
    return southutilityJNI.TrackNode_velocity_get(swigCPtr, this);
  }

  public void setAzimuth(float value) {
    southutilityJNI.TrackNode_azimuth_set(swigCPtr, this, value);
  }

  public float getAzimuth() {
    return southutilityJNI.TrackNode_azimuth_get(swigCPtr, this);
  }

  /**
   * Allocates a native node owned by this wrapper.
   */
  public TrackNode() {
    this(southutilityJNI.new_TrackNode(), true);
  }

}
