/*
 * Wraps a native handle record whose only field reachable from Java is an int named unused. That
 * field is read and written through southRoadLibJNI on the held address.
 */
package com.garnovex.road;

public class RoadExtHandle {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RoadExtHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoadExtHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Frees only an owned record, and clearing the flag first stops delete followed by finalize
      // from freeing it twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_RoadExtHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setUnused(int value) {
	    southRoadLibJNI.RoadExtHandle_unused_set(swigCPtr, this, value);
	  }

  public int getUnused() {
    return southRoadLibJNI.RoadExtHandle_unused_get(swigCPtr, this);
  }

  public RoadExtHandle() {
    this(southRoadLibJNI.new_RoadExtHandle(), true);
  }

}
