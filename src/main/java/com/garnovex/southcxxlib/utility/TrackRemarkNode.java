/*
 * Exposes one native track remark record through get and set pairs: time, latitude, longitude,
 * altitude, a label, a photo string, an integer type and a remark. Values live only in native
 * memory, since the Java class keeps nothing but the address and ownership flag. CTrackRemarkFile
 * writes these records and builds owning wrappers for the ones it reads back.
 */
package com.garnovex.southcxxlib.utility;

public class TrackRemarkNode {
  /**
   * Cleared by delete before the native free, so the object is freed at most once per wrapper.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TrackRemarkNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TrackRemarkNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southutilityJNI.delete_TrackRemarkNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setLTime(long value) {
    southutilityJNI.TrackRemarkNode_lTime_set(swigCPtr, this, value);
  }

  public long getLTime() {
    return southutilityJNI.TrackRemarkNode_lTime_get(swigCPtr, this);
  }

  public void setLatitude(double value) {
    southutilityJNI.TrackRemarkNode_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return southutilityJNI.TrackRemarkNode_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    southutilityJNI.TrackRemarkNode_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return southutilityJNI.TrackRemarkNode_longitude_get(swigCPtr, this);
  }

  /**
   * Altitude here is a float, unlike the double altitude in TrackNode, so values are rounded to
   * float precision when set.
   */
  public void setAltitude(float value) {
    southutilityJNI.TrackRemarkNode_altitude_set(swigCPtr, this, value);
  }

  public float getAltitude() {
    return southutilityJNI.TrackRemarkNode_altitude_get(swigCPtr, this);
  }

  /**
   * String fields are passed through to native code on set and returned fresh on each get.
   */
  public void setLabel(String value) {
    southutilityJNI.TrackRemarkNode_label_set(swigCPtr, this, value);
  }

  public String getLabel() {
    return southutilityJNI.TrackRemarkNode_label_get(swigCPtr, this);
  }

  public void setPhoto(String value) {
    southutilityJNI.TrackRemarkNode_photo_set(swigCPtr, this, value);
  }

  public String getPhoto() {
    return southutilityJNI.TrackRemarkNode_photo_get(swigCPtr, this);
  }

  public void setIType(int value) {
    southutilityJNI.TrackRemarkNode_iType_set(swigCPtr, this, value);
  }

  public int getIType() {
    return southutilityJNI.TrackRemarkNode_iType_get(swigCPtr, this);
  }

  public void setRemark(String value) {
    southutilityJNI.TrackRemarkNode_remark_set(swigCPtr, this, value);
  }

  public String getRemark() {
    return southutilityJNI.TrackRemarkNode_remark_get(swigCPtr, this);
  }

  public TrackRemarkNode() {
    this(southutilityJNI.new_TrackRemarkNode(), true);
  }

}
