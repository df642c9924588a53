/*
 * Wraps a native record with one int field; its only state on the Java side is the record's
 * address and whether this wrapper frees it.
 */
package com.garnovex.coordtflib;

public class Param4Handle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Param4Handle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Param4Handle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When owned, the record is freed once, and the address is then set to zero so repeat calls are
   * harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Param4Handle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getUnused() {
    return CoordTfLibJNI.Param4Handle_unused_get(swigCPtr, this);
  }

  public void setUnused(int value) {
    CoordTfLibJNI.Param4Handle_unused_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new record and takes ownership.
   */
  public Param4Handle() {
    this(CoordTfLibJNI.new_Param4Handle(), true);
  }

}
