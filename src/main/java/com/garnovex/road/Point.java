/*
 * Java proxy for a native point with north, east and height values, each read and written directly
 * through southRoadLibJNI; it is freed once by delete or finalize when owned.
 */
package com.garnovex.road;

public class Point {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Owned objects are freed once; after that the pointer is 0 and later calls skip all work.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters change the native object at once; nothing is cached in Java.
   */
  public void setNorth(double value) {
    southRoadLibJNI.Point_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southRoadLibJNI.Point_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southRoadLibJNI.Point_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southRoadLibJNI.Point_east_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    southRoadLibJNI.Point_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return southRoadLibJNI.Point_height_get(swigCPtr, this);
  }

  /**
   * Allocates a native point that this proxy owns.
   */
  public Point() {
    this(southRoadLibJNI.new_Point(), true);
  }

}
