/*
 * Wraps a native handle object through its address, with the int unused as the only field
 * reachable from Java. When the wrapper owns the object, delete or finalize frees it once.
 */
package com.garnovex.road;

/*程序功能：路线句柄*/

public class RoadHandle {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false, this wrapper only borrows the object and never frees it.
   */
  protected RoadHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoadHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_RoadHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setUnused(int value) {
	    southRoadLibJNI.RoadHandle_unused_set(swigCPtr, this, value);
	  }

  public int getUnused() {
    return southRoadLibJNI.RoadHandle_unused_get(swigCPtr, this);
  }

  public RoadHandle() {
    this(southRoadLibJNI.new_RoadHandle(), true);
  }

}
