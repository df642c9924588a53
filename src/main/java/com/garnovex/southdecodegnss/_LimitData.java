/*
 * Wraps a native record mixing an int array, a string and five int fields, all moved across JNI by
 * SouthDecodeGNSSlibJNI with the stored address. The array and string cross as plain Java int[]
 * and String rather than as wrapped pointers, unlike the nested vector in _GnssSVObs, which comes
 * back as a non-owning wrapper. Ownership and cleanup follow the swigCMemOwn flag.
 */
package com.garnovex.southdecodegnss;

public class _LimitData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _LimitData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_LimitData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Null yields 0; a non-owning wrapper throws rather than giving away a record it does not
   * control.
   */
  protected static long swigRelease(_LimitData obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__LimitData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The array comes back as a plain Java int[] rather than a wrapper, so it carries no ownership
   * flag of its own.
   */
  public int[] getGN() {
    return SouthDecodeGNSSlibJNI._LimitData_GN_get(swigCPtr, this);
  }

  public String getLimitData() {
    return SouthDecodeGNSSlibJNI._LimitData_LimitData_get(swigCPtr, this);
  }

  public int getLimitData_len() {
    return SouthDecodeGNSSlibJNI._LimitData_LimitData_len_get(swigCPtr, this);
  }

  public int getLimitDate() {
    return SouthDecodeGNSSlibJNI._LimitData_LimitDate_get(swigCPtr, this);
  }

  public int getLimitGenDate() {
    return SouthDecodeGNSSlibJNI._LimitData_LimitGenDate_get(swigCPtr, this);
  }

  public int getLimitLastDate() {
    return SouthDecodeGNSSlibJNI._LimitData_LimitLastDate_get(swigCPtr, this);
  }

  public int getRET() {
    return SouthDecodeGNSSlibJNI._LimitData_RET_get(swigCPtr, this);
  }

  public void setGN(int[] value) {
    SouthDecodeGNSSlibJNI._LimitData_GN_set(swigCPtr, this, value);
  }

  public void setLimitData(String value) {
    SouthDecodeGNSSlibJNI._LimitData_LimitData_set(swigCPtr, this, value);
  }

  /**
   * LimitData_len is a separate field set on its own; nothing in this class keeps it in step with
   * the string passed to setLimitData.
   */
  public void setLimitData_len(int value) {
    SouthDecodeGNSSlibJNI._LimitData_LimitData_len_set(swigCPtr, this, value);
  }

  public void setLimitDate(int value) {
    SouthDecodeGNSSlibJNI._LimitData_LimitDate_set(swigCPtr, this, value);
  }

  public void setLimitGenDate(int value) {
    SouthDecodeGNSSlibJNI._LimitData_LimitGenDate_set(swigCPtr, this, value);
  }

  public void setLimitLastDate(int value) {
    SouthDecodeGNSSlibJNI._LimitData_LimitLastDate_set(swigCPtr, this, value);
  }

  public void setRET(int value) {
    SouthDecodeGNSSlibJNI._LimitData_RET_set(swigCPtr, this, value);
  }

  /**
   * Creates a new native record owned by this wrapper.
   */
  public _LimitData() {
    this(SouthDecodeGNSSlibJNI.new__LimitData(), true);
  }

}
