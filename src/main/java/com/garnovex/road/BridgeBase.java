/*
 * Holds the address of a native bridge-base object and forwards every property read and write to
 * static calls on southRoadLibJNI, passing that address and the wrapper itself. The public
 * constructor creates a native instance that this wrapper owns. delete(), or finalize() when the
 * collector reaches the wrapper, frees it once and zeroes the address.
 */
package com.garnovex.road;

public class BridgeBase {
  /**
   * Both fields are transient, so Java serialization skips them, and a deserialized copy holds
   * address 0 with no ownership.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected BridgeBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BridgeBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native object only if this wrapper owns it, then zeroes the address in either case.
   * The flag is cleared first and the method is synchronized, so a later or concurrent call sees 0
   * and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setName(String value) {
    southRoadLibJNI.BridgeBase_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.BridgeBase_name_get(swigCPtr, this);
  }

  public void setNorth(double value) {
    southRoadLibJNI.BridgeBase_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southRoadLibJNI.BridgeBase_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southRoadLibJNI.BridgeBase_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southRoadLibJNI.BridgeBase_east_get(swigCPtr, this);
  }

  public void setDE(double value) {
    southRoadLibJNI.BridgeBase_dE_set(swigCPtr, this, value);
  }

  public double getDE() {
    return southRoadLibJNI.BridgeBase_dE_get(swigCPtr, this);
  }

  public void setDN(double value) {
    southRoadLibJNI.BridgeBase_dN_set(swigCPtr, this, value);
  }

  public double getDN() {
    return southRoadLibJNI.BridgeBase_dN_get(swigCPtr, this);
  }

  public void setRadius(double value) {
    southRoadLibJNI.BridgeBase_radius_set(swigCPtr, this, value);
  }

  public double getRadius() {
    return southRoadLibJNI.BridgeBase_radius_get(swigCPtr, this);
  }

  public void setType(int value) {
    southRoadLibJNI.BridgeBase_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return southRoadLibJNI.BridgeBase_type_get(swigCPtr, this);
  }

  public BridgeBase() {
    this(southRoadLibJNI.new_BridgeBase(), true);
  }

}
