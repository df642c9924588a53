/*
 * Wraps a native record with a single int field that is read and written through CoordTfLibJNI
 * using the record's address. The Java side keeps only that address and an ownership flag.
 */
package com.garnovex.coordtflib;

public class Param3Handle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Param3Handle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Param3Handle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the record at most once, and only when this wrapper owns it; zeroing the address turns
   * any later call into a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Param3Handle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getUnused() {
    return CoordTfLibJNI.Param3Handle_unused_get(swigCPtr, this);
  }

  public void setUnused(int value) {
    CoordTfLibJNI.Param3Handle_unused_set(swigCPtr, this, value);
  }

  /**
   * Creates a new native record that this wrapper owns.
   */
  public Param3Handle() {
    this(CoordTfLibJNI.new_Param3Handle(), true);
  }

}
