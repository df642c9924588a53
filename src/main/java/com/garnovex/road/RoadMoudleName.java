/*
 * Wraps a native record holding a single string, name, which is read and set through
 * southRoadLibJNI calls on the held address.
 */
package com.garnovex.road;

public class RoadMoudleName {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RoadMoudleName(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoadMoudleName obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owned record is freed, and the flag is cleared first so that a later finalize does
      // not free it again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_RoadMoudleName(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setName(String value) {
	    southRoadLibJNI.RoadMoudleName_name_set(swigCPtr, this, value);
	  }

  public String getName() {
    return southRoadLibJNI.RoadMoudleName_name_get(swigCPtr, this);
  }

  public RoadMoudleName() {
    this(southRoadLibJNI.new_RoadMoudleName(), true);
  }

}
