/*
 * Java handle for a native coordinate record with name, east/north values, radius, direction flag
 * and an element type. Every accessor forwards swigCPtr and this to southRoadLibJNI, and ownership
 * rules match the other handles: delete() frees the native side only when swigCMemOwn is set, then
 * zeroes the pointer.
 */
package com.garnovex.road;

public class Coordinate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * cMemoryOwn decides whether delete() will later release cPtr; the pointer is stored as given,
   * unchecked.
   */
  protected Coordinate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Coordinate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_Coordinate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getDirection() {
    return southRoadLibJNI.Coordinate_direction_get(swigCPtr, this);
  }

  public double getEast() {
    return southRoadLibJNI.Coordinate_east_get(swigCPtr, this);
  }

  public String getName() {
    return southRoadLibJNI.Coordinate_name_get(swigCPtr, this);
  }

  public double getNorth() {
    return southRoadLibJNI.Coordinate_north_get(swigCPtr, this);
  }

  public double getRadius() {
    return southRoadLibJNI.Coordinate_radius_get(swigCPtr, this);
  }

  /**
   * Converts the native int through ElementType.swigToEnum, which throws IllegalArgumentException
   * when the value matches no constant.
   */
  public Element.ElementType getType() {
    return Element.ElementType.swigToEnum(southRoadLibJNI.Coordinate_type_get(swigCPtr, this));
  }

  public void setDirection(boolean value) {
    southRoadLibJNI.Coordinate_direction_set(swigCPtr, this, value);
  }

  public void setEast(double value) {
    southRoadLibJNI.Coordinate_east_set(swigCPtr, this, value);
  }

  public void setName(String value) {
    southRoadLibJNI.Coordinate_name_set(swigCPtr, this, value);
  }

  public void setNorth(double value) {
    southRoadLibJNI.Coordinate_north_set(swigCPtr, this, value);
  }

  public void setRadius(double value) {
    southRoadLibJNI.Coordinate_radius_set(swigCPtr, this, value);
  }

  /**
   * Sends the enum's swigValue, not its ordinal; a null argument throws NullPointerException
   * before any native call.
   */
  public void setType(Element.ElementType value) {
    southRoadLibJNI.Coordinate_type_set(swigCPtr, this, value.swigValue());
  }

  public Coordinate() {
    this(southRoadLibJNI.new_Coordinate(), true);
  }

}
