/*
 * Java handle for a native drawing point holding a name, east, north and height. Accessors read
 * and write the native record directly through southRoadLibJNI, and delete() or finalize()
 * releases it when this handle owns it.
 */
package com.garnovex.road;

public class DrawingPoint {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DrawingPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DrawingPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see a nonzero owned pointer and release it twice;
   * after the first call swigCPtr is 0 and further calls return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_DrawingPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getEast() {
    return southRoadLibJNI.DrawingPoint_east_get(swigCPtr, this);
  }

  public double getHeight() {
    return southRoadLibJNI.DrawingPoint_height_get(swigCPtr, this);
  }

  /**
   * The name String is produced by the native getter on each call, so repeated calls may return
   * separate String objects.
   */
  public String getName() {
    return southRoadLibJNI.DrawingPoint_name_get(swigCPtr, this);
  }

  public double getNorth() {
    return southRoadLibJNI.DrawingPoint_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southRoadLibJNI.DrawingPoint_east_set(swigCPtr, this, value);
  }

  public void setHeight(double value) {
    southRoadLibJNI.DrawingPoint_height_set(swigCPtr, this, value);
  }

  public void setName(String value) {
    southRoadLibJNI.DrawingPoint_name_set(swigCPtr, this, value);
  }

  public void setNorth(double value) {
    southRoadLibJNI.DrawingPoint_north_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native point owned by this handle.
   */
  public DrawingPoint() {
    this(southRoadLibJNI.new_DrawingPoint(), true);
  }

}
