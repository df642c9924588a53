/*
 * Java handle for a native record holding a height and a length. Both pairs of accessors forward
 * the stored pointer to southRoadLibJNI, and delete() or finalize() releases the native side only
 * when this handle owns it.
 */
package com.garnovex.road;

public class HeadHole {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected HeadHole(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(HeadHole obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After the first call swigCPtr is 0, so repeat calls, including the one from finalize(), do
   * nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_HeadHole(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getHeight() {
    return southRoadLibJNI.HeadHole_height_get(swigCPtr, this);
  }

  public double getLength() {
    return southRoadLibJNI.HeadHole_length_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    southRoadLibJNI.HeadHole_height_set(swigCPtr, this, value);
  }

  public void setLength(double value) {
    southRoadLibJNI.HeadHole_length_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record owned by this handle.
   */
  public HeadHole() {
    this(southRoadLibJNI.new_HeadHole(), true);
  }

}
