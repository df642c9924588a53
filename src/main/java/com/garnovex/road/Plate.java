/*
 * Holds a native record with a position (east, north, height), distance, width, the strings name
 * and type, slopeRatio, dHeight and StructureTH. Every value lives on the native side. Each
 * accessor forwards the held address to a matching southRoadLibJNI call, so a read returns what
 * the native record holds at that moment.
 */
package com.garnovex.road;

public class Plate {
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record. After delete it is zero, and the accessors then pass zero to the
   * native calls.
   */
  private transient long swigCPtr;

  protected Plate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Plate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Frees only an owned record, clearing the flag first so that delete followed by finalize
      // frees it once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_Plate(swigCPtr);
      }
      // Zeroed even when the record is not owned, leaving a borrowed record to its owner.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setEast(double value) {
    southRoadLibJNI.Plate_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southRoadLibJNI.Plate_east_get(swigCPtr, this);
  }

  public void setNorth(double value) {
    southRoadLibJNI.Plate_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southRoadLibJNI.Plate_north_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    southRoadLibJNI.Plate_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return southRoadLibJNI.Plate_height_get(swigCPtr, this);
  }

  public void setDistance(double value) {
    southRoadLibJNI.Plate_distance_set(swigCPtr, this, value);
  }

  public double getDistance() {
    return southRoadLibJNI.Plate_distance_get(swigCPtr, this);
  }

  public void setWidth(double value) {
    southRoadLibJNI.Plate_width_set(swigCPtr, this, value);
  }

  public double getWidth() {
    return southRoadLibJNI.Plate_width_get(swigCPtr, this);
  }

  public void setName(String value) {
    // The string crosses to the native side through JNI on each call instead of being held in
    // Java.
    southRoadLibJNI.Plate_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.Plate_name_get(swigCPtr, this);
  }

  public void setType(String value) {
    southRoadLibJNI.Plate_type_set(swigCPtr, this, value);
  }

  public String getType() {
    return southRoadLibJNI.Plate_type_get(swigCPtr, this);
  }

  public void setSlopeRatio(double value) {
    southRoadLibJNI.Plate_slopeRatio_set(swigCPtr, this, value);
  }

  public double getSlopeRatio() {
    return southRoadLibJNI.Plate_slopeRatio_get(swigCPtr, this);
  }

  public void setDHeight(double value) {
    southRoadLibJNI.Plate_dHeight_set(swigCPtr, this, value);
  }

  public double getDHeight() {
    return southRoadLibJNI.Plate_dHeight_get(swigCPtr, this);
  }

  public void setStructureTH(double value) {
    // The native field is named StructureTH with a leading capital, unlike the other fields.
    southRoadLibJNI.Plate_StructureTH_set(swigCPtr, this, value);
  }

  public double getStructureTH() {
    return southRoadLibJNI.Plate_StructureTH_get(swigCPtr, this);
  }

  public Plate() {
    // Allocates a fresh native record that this wrapper owns.
    this(southRoadLibJNI.new_Plate(), true);
  }

}
