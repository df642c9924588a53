/*
 * Wraps a native record of three doubles through the JNI bridge class. An ownership flag decides
 * whether delete frees it, and every accessor forwards the stored address.
 */
package com.garnovex.southdecodegnss;

public class _Type3 {
  protected transient boolean swigCMemOwn;
  /**
   * Cleared before freeing so the memory is released only once.
   */
  private transient long swigCPtr;

  protected _Type3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership to the caller; null gives 0.
   */
  protected static long swigRelease(_Type3 obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Zeroes the address even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type3(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public double getX() {
    return SouthDecodeGNSSlibJNI._Type3_x_get(swigCPtr, this);
  }

  public double getY() {
    return SouthDecodeGNSSlibJNI._Type3_y_get(swigCPtr, this);
  }

  public double getZ() {
    return SouthDecodeGNSSlibJNI._Type3_z_get(swigCPtr, this);
  }

  public void setX(double value) {
    SouthDecodeGNSSlibJNI._Type3_x_set(swigCPtr, this, value);
  }

  public void setY(double value) {
    SouthDecodeGNSSlibJNI._Type3_y_set(swigCPtr, this, value);
  }

  public void setZ(double value) {
    SouthDecodeGNSSlibJNI._Type3_z_set(swigCPtr, this, value);
  }

  /**
   * Allocates and owns a new native record.
   */
  public _Type3() {
    this(SouthDecodeGNSSlibJNI.new__Type3(), true);
  }

}
