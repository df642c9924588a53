/*
 * Java proxy for a native outline holding a remarks string and a vector of tunnel elements; fields
 * are read and written directly on the native object. The proxy frees that object only when it
 * owns it.
 */
package com.garnovex.road;

public class OutLine {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OutLine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OutLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_OutLine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The text is written to the native field; no Java copy is held.
   */
  public void setRemarks(String remarks) {
    southRoadLibJNI.OutLine_remarks_set(swigCPtr, this, remarks);
  }

  public String getRemarks() {
    return southRoadLibJNI.OutLine_remarks_get(swigCPtr, this);
  }

  public void setTunnelElementList(VectorTunnelElement tunnelElementList) {
    southRoadLibJNI.OutLine_TunnelElementList_set(swigCPtr, this, VectorTunnelElement.getCPtr(tunnelElementList), tunnelElementList);
  }

  /**
   * The vector wrapper is built without ownership, so deleting it does not free the outline's
   * list; null is returned for pointer 0.
   */
  public VectorTunnelElement getTunnelElementList() {
    long cPtr = southRoadLibJNI.OutLine_TunnelElementList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorTunnelElement(cPtr, false);
  }

  /**
   * Creates a new native outline owned by this proxy.
   */
  public OutLine() {
    this(southRoadLibJNI.new_OutLine(), true);
  }

}
