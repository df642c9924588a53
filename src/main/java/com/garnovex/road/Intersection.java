/*
 * Java handle for a native intersection record: name, east/north position, mileage, a radius with
 * start and end radii, and two lengths. Each getter and setter passes swigCPtr and this to its own
 * southRoadLibJNI call, so values always come from and go to the native record. delete() releases
 * that record only while swigCMemOwn is true and then zeroes the pointer, and finalize() reuses
 * the same path.
 */
package com.garnovex.road;

public class Intersection {
  /**
   * True when this handle must free the native record; set by the constructor and cleared inside
   * delete() before the release.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Stores cPtr and the ownership flag unchecked; with cMemoryOwn false, delete() drops the
   * pointer without releasing it.
   */
  protected Intersection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Intersection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so the ownership check and the release cannot interleave between threads.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_Intersection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getEast() {
    return southRoadLibJNI.Intersection_east_get(swigCPtr, this);
  }

  public double getEndRadius() {
    return southRoadLibJNI.Intersection_endRadius_get(swigCPtr, this);
  }

  public double getLength1() {
    return southRoadLibJNI.Intersection_length1_get(swigCPtr, this);
  }

  public double getLength2() {
    return southRoadLibJNI.Intersection_length2_get(swigCPtr, this);
  }

  public double getMileage() {
    return southRoadLibJNI.Intersection_mileage_get(swigCPtr, this);
  }

  /**
   * The String comes from the native getter on every call and is not cached here.
   */
  public String getName() {
    return southRoadLibJNI.Intersection_name_get(swigCPtr, this);
  }

  public double getNorth() {
    return southRoadLibJNI.Intersection_north_get(swigCPtr, this);
  }

  public double getRadius() {
    return southRoadLibJNI.Intersection_radius_get(swigCPtr, this);
  }

  public double getStartRadius() {
    return southRoadLibJNI.Intersection_startRadius_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southRoadLibJNI.Intersection_east_set(swigCPtr, this, value);
  }

  public void setEndRadius(double value) {
    southRoadLibJNI.Intersection_endRadius_set(swigCPtr, this, value);
  }

  public void setLength1(double value) {
    southRoadLibJNI.Intersection_length1_set(swigCPtr, this, value);
  }

  public void setLength2(double value) {
    southRoadLibJNI.Intersection_length2_set(swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southRoadLibJNI.Intersection_mileage_set(swigCPtr, this, value);
  }

  public void setName(String value) {
    southRoadLibJNI.Intersection_name_set(swigCPtr, this, value);
  }

  public void setNorth(double value) {
    southRoadLibJNI.Intersection_north_set(swigCPtr, this, value);
  }

  public void setRadius(double value) {
    southRoadLibJNI.Intersection_radius_set(swigCPtr, this, value);
  }

  public void setStartRadius(double value) {
    southRoadLibJNI.Intersection_startRadius_set(swigCPtr, this, value);
  }

  /**
   * Allocates a fresh native intersection and takes ownership, so it is released by delete() or on
   * collection.
   */
  public Intersection() {
    this(southRoadLibJNI.new_Intersection(), true);
  }

}
