/*
 * Wraps a native BridgeSlopCoordinate object holding N, E and H doubles plus a boolean direction
 * flag, each accessed through its own southRoadLibJNI getter and setter.
 */
package com.garnovex.road;

public class BridgeSlopCoordinate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Adopts an existing native address; pass cMemoryOwn as true only if this wrapper alone should
   * free it, since delete() releases owned memory.
   */
  protected BridgeSlopCoordinate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BridgeSlopCoordinate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Zeroing the address after the free means later accessor calls hand native code 0 rather than a
   * freed address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeSlopCoordinate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setN(double value) {
    southRoadLibJNI.BridgeSlopCoordinate_N_set(swigCPtr, this, value);
  }

  public double getN() {
    return southRoadLibJNI.BridgeSlopCoordinate_N_get(swigCPtr, this);
  }

  public void setE(double value) {
    southRoadLibJNI.BridgeSlopCoordinate_E_set(swigCPtr, this, value);
  }

  public double getE() {
    return southRoadLibJNI.BridgeSlopCoordinate_E_get(swigCPtr, this);
  }

  public void setH(double value) {
    southRoadLibJNI.BridgeSlopCoordinate_H_set(swigCPtr, this, value);
  }

  public double getH() {
    return southRoadLibJNI.BridgeSlopCoordinate_H_get(swigCPtr, this);
  }

  public void setDirection(boolean value) {
    southRoadLibJNI.BridgeSlopCoordinate_direction_set(swigCPtr, this, value);
  }

  public boolean getDirection() {
    return southRoadLibJNI.BridgeSlopCoordinate_direction_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native object and claims ownership, so this wrapper's delete() or finalize()
   * is what frees it.
   */
  public BridgeSlopCoordinate() {
    this(southRoadLibJNI.new_BridgeSlopCoordinate(), true);
  }

}
