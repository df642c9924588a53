/*
 * Wraps a native record describing a structure at a mileage: a name, a CulvertType, height, front
 * and back widths, mode, index, angle, slope, and left and right widths. Every accessor forwards
 * the held address to southRoadLibJNI. The type crosses as an int code, converted through
 * CulvertType.swigValue and CulvertType.swigToEnum. delete frees the record only when this wrapper
 * owns it.
 */
package com.garnovex.road;

/*程序功能：构造物*/
public class RoadStructure {
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record, set to zero after delete.
   */
  private transient long swigCPtr;

  protected RoadStructure(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoadStructure obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native free, so delete followed by finalize frees the
      // record once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_RoadStructure(swigCPtr);
      }
      // Zeroed even when borrowed, so a non-owned record is left to its owner.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setName(String value) {
    southRoadLibJNI.RoadStructure_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.RoadStructure_name_get(swigCPtr, this);
  }

  public void setType(CulvertType value) {
    // A null type throws NullPointerException here, before any native call is made.
    southRoadLibJNI.RoadStructure_type_set(swigCPtr, this, value.swigValue());
  }

  public CulvertType getType() {
    // The stored int code is turned back into a CulvertType constant on every read.
    return CulvertType.swigToEnum(southRoadLibJNI.RoadStructure_type_get(swigCPtr, this));
  }

  public void setHeight(double value) {
    southRoadLibJNI.RoadStructure_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return southRoadLibJNI.RoadStructure_height_get(swigCPtr, this);
  }

  public void setFrontWidth(double value) {
    southRoadLibJNI.RoadStructure_frontWidth_set(swigCPtr, this, value);
  }

  public double getFrontWidth() {
    return southRoadLibJNI.RoadStructure_frontWidth_get(swigCPtr, this);
  }

  public void setBackWidth(double value) {
    southRoadLibJNI.RoadStructure_backWidth_set(swigCPtr, this, value);
  }

  public double getBackWidth() {
    return southRoadLibJNI.RoadStructure_backWidth_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southRoadLibJNI.RoadStructure_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.RoadStructure_mileage_get(swigCPtr, this);
  }

  public void setMode(int value) {
    // mode and index are plain ints that this side passes on with no range check.
    southRoadLibJNI.RoadStructure_mode_set(swigCPtr, this, value);
  }

  public int getMode() {
    return southRoadLibJNI.RoadStructure_mode_get(swigCPtr, this);
  }

  public void setIndex(int value) {
    southRoadLibJNI.RoadStructure_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return southRoadLibJNI.RoadStructure_index_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    southRoadLibJNI.RoadStructure_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return southRoadLibJNI.RoadStructure_angle_get(swigCPtr, this);
  }

  public void setSlope(double value) {
    southRoadLibJNI.RoadStructure_slope_set(swigCPtr, this, value);
  }

  public double getSlope() {
    return southRoadLibJNI.RoadStructure_slope_get(swigCPtr, this);
  }

  public void setLeftWidth(double value) {
    southRoadLibJNI.RoadStructure_leftWidth_set(swigCPtr, this, value);
  }

  public double getLeftWidth() {
    return southRoadLibJNI.RoadStructure_leftWidth_get(swigCPtr, this);
  }

  public void setRightWidth(double value) {
    southRoadLibJNI.RoadStructure_rightWidth_set(swigCPtr, this, value);
  }

  public double getRightWidth() {
    return southRoadLibJNI.RoadStructure_rightWidth_get(swigCPtr, this);
  }

  public RoadStructure() {
    // Allocates a fresh native record that this wrapper owns and frees.
    this(southRoadLibJNI.new_RoadStructure(), true);
  }

}
