/*
 * Holds a north, east and height triple of doubles behind a long handle, which the getters and
 * setters read and write through southdicsvgJNI, passing the handle and this wrapper on every
 * call. Ownership follows the flag set at construction, and delete or finalize releases only an
 * owned record.
 */
package com.garnovex.southcxxlib.dicsvg;

public class NEHCoordinate {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected NEHCoordinate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NEHCoordinate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_NEHCoordinate(swigCPtr);
      }
      // This step runs for owned and borrowed handles alike, so the wrapper is detached even when
      // nothing is released.
      swigCPtr = 0;
    }
  }

  public void setNorth(double value) {
    southdicsvgJNI.NEHCoordinate_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southdicsvgJNI.NEHCoordinate_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southdicsvgJNI.NEHCoordinate_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southdicsvgJNI.NEHCoordinate_east_get(swigCPtr, this);
  }

  public void setHigh(double value) {
    southdicsvgJNI.NEHCoordinate_high_set(swigCPtr, this, value);
  }

  public double getHigh() {
    return southdicsvgJNI.NEHCoordinate_high_get(swigCPtr, this);
  }

  public NEHCoordinate() {
    this(southdicsvgJNI.new_NEHCoordinate(), true);
  }

}
