/*
 * Wraps a native record with one int field, read and set through CoordTfLibJNI by address, plus a
 * flag saying whether this wrapper frees the record.
 */
package com.garnovex.coordtflib;

public class Param7Handle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Param7Handle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Param7Handle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned record once, then zeroes the address so that later calls, including finalize,
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Param7Handle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getUnused() {
    return CoordTfLibJNI.Param7Handle_unused_get(swigCPtr, this);
  }

  public void setUnused(int value) {
    CoordTfLibJNI.Param7Handle_unused_set(swigCPtr, this, value);
  }

  /**
   * Creates a new native record owned by this wrapper.
   */
  public Param7Handle() {
    this(CoordTfLibJNI.new_Param7Handle(), true);
  }

}
