/*
 * Java proxy for a native record holding a name and a vector of BridgeBase entries; it is freed
 * through delete or finalize only when this proxy owns it.
 */
package com.garnovex.road;

public class BridgeMoudle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BridgeMoudle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BridgeMoudle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeMoudle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The name is written straight to the native field, and no Java copy is kept.
   */
  public void setName(String value) {
    southRoadLibJNI.BridgeMoudle_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.BridgeMoudle_name_get(swigCPtr, this);
  }

  public void setBridgeBaseList(VectorBridgeBase value) {
    southRoadLibJNI.BridgeMoudle_bridgeBaseList_set(swigCPtr, this, VectorBridgeBase.getCPtr(value), value);
  }

  /**
   * Returns a non-owning wrapper, so deleting it leaves the list in place; returns null when the
   * native side gives pointer 0.
   */
  public VectorBridgeBase getBridgeBaseList() {
    long cPtr = southRoadLibJNI.BridgeMoudle_bridgeBaseList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorBridgeBase(cPtr, false);
  }

  public BridgeMoudle() {
    this(southRoadLibJNI.new_BridgeMoudle(), true);
  }

}
