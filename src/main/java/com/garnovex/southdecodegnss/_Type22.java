/*
 * Wraps a native record of four doubles through the JNI bridge class, keeping its address and an
 * ownership flag. The getters and setters forward the address to native accessors, and delete,
 * swigRelease and finalize release or hand off the memory.
 */
package com.garnovex.southdecodegnss;

public class _Type22 {
  /**
   * When false, delete only forgets the address.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Type22(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type22 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the address and gives up ownership without freeing; it throws if the memory is not
   * owned.
   */
  protected static long swigRelease(_Type22 obj) {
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
   * A repeated call sees address 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type22(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Passing this keeps the wrapper alive during the native read.
   */
  public double getAnt() {
    return SouthDecodeGNSSlibJNI._Type22_Ant_get(swigCPtr, this);
  }

  public double getDx() {
    return SouthDecodeGNSSlibJNI._Type22_Dx_get(swigCPtr, this);
  }

  public double getDy() {
    return SouthDecodeGNSSlibJNI._Type22_Dy_get(swigCPtr, this);
  }

  public double getDz() {
    return SouthDecodeGNSSlibJNI._Type22_Dz_get(swigCPtr, this);
  }

  public void setAnt(double value) {
    SouthDecodeGNSSlibJNI._Type22_Ant_set(swigCPtr, this, value);
  }

  public void setDx(double value) {
    SouthDecodeGNSSlibJNI._Type22_Dx_set(swigCPtr, this, value);
  }

  public void setDy(double value) {
    SouthDecodeGNSSlibJNI._Type22_Dy_set(swigCPtr, this, value);
  }

  public void setDz(double value) {
    SouthDecodeGNSSlibJNI._Type22_Dz_set(swigCPtr, this, value);
  }

  /**
   * Owns a new native record.
   */
  public _Type22() {
    this(SouthDecodeGNSSlibJNI.new__Type22(), true);
  }

}
