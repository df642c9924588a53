/*
 * Wraps a native record through the JNI bridge class. Each instance stores a native address and an
 * ownership flag, and every getter and setter passes that address to native code. The nested _DATA
 * class wraps the record returned by getData under the same rules. delete, swigRelease and
 * finalize all end the link between a wrapper and its native object, and only an owning wrapper
 * frees memory.
 */
package com.garnovex.southdecodegnss;

public class _Type21 {
  /**
   * Ownership flag; it is false for wrappers made around memory owned elsewhere, such as the
   * result of getData.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; 0 means the wrapper is empty.
   */
  private transient long swigCPtr;

  protected _Type21(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null so native code receives a zero address.
   */
  protected static long getCPtr(_Type21 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws when ownership is not held. Otherwise it returns the address after delete has zeroed it
   * without freeing, so the caller now owns the memory.
   */
  protected static long swigRelease(_Type21 obj) {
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
   * Frees only when owned. The address is zeroed either way, and a repeated call finds 0 and
   * returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type21(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Runs delete if the wrapper is collected while still holding an address.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Returns null for a zero address; otherwise a non-owning _DATA that stays tied to this record's
   * memory.
   */
  public _Type21._DATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type21_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type21._DATA(cPtr, false);
  }

  public int getFeq() {
    return SouthDecodeGNSSlibJNI._Type21_Feq_get(swigCPtr, this);
  }

  public double getGT() {
    return SouthDecodeGNSSlibJNI._Type21_GT_get(swigCPtr, this);
  }

  public int getNum() {
    return SouthDecodeGNSSlibJNI._Type21_num_get(swigCPtr, this);
  }

  public int getSM() {
    return SouthDecodeGNSSlibJNI._Type21_SM_get(swigCPtr, this);
  }

  /**
   * Passes the value's address, or 0 when value is null, together with the value itself.
   */
  public void setData(_Type21._DATA value) {
    SouthDecodeGNSSlibJNI._Type21_Data_set(swigCPtr, this, _Type21._DATA.getCPtr(value), value);
  }

  public void setFeq(int value) {
    SouthDecodeGNSSlibJNI._Type21_Feq_set(swigCPtr, this, value);
  }

  public void setGT(double value) {
    SouthDecodeGNSSlibJNI._Type21_GT_set(swigCPtr, this, value);
  }

  public void setNum(int value) {
    SouthDecodeGNSSlibJNI._Type21_num_set(swigCPtr, this, value);
  }

  public void setSM(int value) {
    SouthDecodeGNSSlibJNI._Type21_SM_set(swigCPtr, this, value);
  }

  /**
   * Creates an owned native record.
   */
  public _Type21() {
    this(SouthDecodeGNSSlibJNI.new__Type21(), true);
  }

/**
 * Follows the outer class's ownership scheme, with a separate native delete.
 */
public static class _DATA {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Stores the address and flag without checking either; callers decide ownership.
   */
  protected _DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type21._DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After a successful call the wrapper holds 0 and no longer owns anything; null returns 0.
   */
  protected static long swigRelease(_Type21._DATA obj) {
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
   * Synchronized, so two threads cannot both pass the ownership check and free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type21__DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Fallback cleanup for owned entries that are never deleted explicitly.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public double getFDQ() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_fDQ_get(swigCPtr, this);
  }

  public double getFMPError() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_fMPError_get(swigCPtr, this);
  }

  public double getFPRC() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_fPRC_get(swigCPtr, this);
  }

  public double getFRRC() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_fRRC_get(swigCPtr, this);
  }

  public int getG() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_G_get(swigCPtr, this);
  }

  public int getID() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_ID_get(swigCPtr, this);
  }

  public int getIOD() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_IOD_get(swigCPtr, this);
  }

  public int getPC() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_PC_get(swigCPtr, this);
  }

  public int getPR_SF() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_PR_SF_get(swigCPtr, this);
  }

  public int getR_SF() {
    return SouthDecodeGNSSlibJNI._Type21__DATA_R_SF_get(swigCPtr, this);
  }

  public void setFDQ(double value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_fDQ_set(swigCPtr, this, value);
  }

  public void setFMPError(double value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_fMPError_set(swigCPtr, this, value);
  }

  public void setFPRC(double value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_fPRC_set(swigCPtr, this, value);
  }

  public void setFRRC(double value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_fRRC_set(swigCPtr, this, value);
  }

  public void setG(int value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_G_set(swigCPtr, this, value);
  }

  public void setID(int value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_ID_set(swigCPtr, this, value);
  }

  public void setIOD(int value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_IOD_set(swigCPtr, this, value);
  }

  public void setPC(int value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_PC_set(swigCPtr, this, value);
  }

  public void setPR_SF(int value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_PR_SF_set(swigCPtr, this, value);
  }

  public void setR_SF(int value) {
    SouthDecodeGNSSlibJNI._Type21__DATA_R_SF_set(swigCPtr, this, value);
  }

  /**
   * Allocates a native entry owned by this wrapper.
   */
  public _DATA() {
    this(SouthDecodeGNSSlibJNI.new__Type21__DATA(), true);
  }

}

}
