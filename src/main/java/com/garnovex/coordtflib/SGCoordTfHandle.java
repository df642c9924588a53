/*
 * Java view of a native object reached through a raw pointer; the public constructor allocates and
 * owns it, while an instance made with cMemoryOwn false leaves freeing to whoever owns the object.
 */
package com.garnovex.coordtflib;

public class SGCoordTfHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SGCoordTfHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SGCoordTfHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_SGCoordTfHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call reads or writes the native field directly; after delete the pointer passed down is
   * 0.
   */
  public void setUnused(int value) {
    CoordTfLibJNI.SGCoordTfHandle_unused_set(swigCPtr, this, value);
  }

  public int getUnused() {
    return CoordTfLibJNI.SGCoordTfHandle_unused_get(swigCPtr, this);
  }

  public SGCoordTfHandle() {
    this(CoordTfLibJNI.new_SGCoordTfHandle(), true);
  }

}
