/*
 * Wraps a native record through the JNI bridge class: each instance keeps a native address plus a
 * flag saying whether it must free that memory, and every accessor forwards the address to a
 * native getter or setter. The nested _DATA class wraps the record exposed by getData in the same
 * way. After delete or swigRelease the address is 0.
 */
package com.garnovex.southdecodegnss;

public class _Type19 {
  /**
   * True when this wrapper must free the native object; delete and swigRelease clear it before
   * acting, so the native free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object; 0 means none, which is the state after delete.
   */
  private transient long swigCPtr;

  protected _Type19(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper for native calls; null maps to address 0.
   */
  protected static long getCPtr(_Type19 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object to the caller. It refuses when this wrapper never owned it, and clears
   * the flag so the following delete only zeroes the address instead of freeing it. An owned
   * wrapper at address p returns p and is left at 0; null returns 0.
   */
  protected static long swigRelease(_Type19 obj) {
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
   * Synchronized and guarded by the zero check, so a second call, including the one from finalize,
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type19(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Fallback cleanup when a wrapper that was never deleted is collected.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership false means deleting the returned _DATA never frees memory held inside this record;
   * a zero address yields null. The result keeps no Java reference to this object.
   */
  public _Type19._DATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type19_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type19._DATA(cPtr, false);
  }

  public int getFeq() {
    return SouthDecodeGNSSlibJNI._Type19_Feq_get(swigCPtr, this);
  }

  public double getGT() {
    return SouthDecodeGNSSlibJNI._Type19_GT_get(swigCPtr, this);
  }

  public int getNum() {
    return SouthDecodeGNSSlibJNI._Type19_num_get(swigCPtr, this);
  }

  public int getSM() {
    return SouthDecodeGNSSlibJNI._Type19_SM_get(swigCPtr, this);
  }

  public void setData(_Type19._DATA value) {
    SouthDecodeGNSSlibJNI._Type19_Data_set(swigCPtr, this, _Type19._DATA.getCPtr(value), value);
  }

  public void setFeq(int value) {
    SouthDecodeGNSSlibJNI._Type19_Feq_set(swigCPtr, this, value);
  }

  public void setGT(double value) {
    SouthDecodeGNSSlibJNI._Type19_GT_set(swigCPtr, this, value);
  }

  public void setNum(int value) {
    SouthDecodeGNSSlibJNI._Type19_num_set(swigCPtr, this, value);
  }

  public void setSM(int value) {
    SouthDecodeGNSSlibJNI._Type19_SM_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record and owns it.
   */
  public _Type19() {
    this(SouthDecodeGNSSlibJNI.new__Type19(), true);
  }

/**
 * Applies the same ownership rules to the record type returned by getData, with its own native
 * delete.
 */
public static class _DATA {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type19._DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type19._DATA obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type19__DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public double getFDQ() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_fDQ_get(swigCPtr, this);
  }

  public double getFMPError() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_fMPError_get(swigCPtr, this);
  }

  public double getFPseudorange() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_fPseudorange_get(swigCPtr, this);
  }

  public int getG() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_G_get(swigCPtr, this);
  }

  public int getID() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_ID_get(swigCPtr, this);
  }

  public int getM() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_M_get(swigCPtr, this);
  }

  public int getPC() {
    return SouthDecodeGNSSlibJNI._Type19__DATA_PC_get(swigCPtr, this);
  }

  public void setFDQ(double value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_fDQ_set(swigCPtr, this, value);
  }

  public void setFMPError(double value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_fMPError_set(swigCPtr, this, value);
  }

  public void setFPseudorange(double value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_fPseudorange_set(swigCPtr, this, value);
  }

  public void setG(int value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_G_set(swigCPtr, this, value);
  }

  public void setID(int value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_ID_set(swigCPtr, this, value);
  }

  public void setM(int value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_M_set(swigCPtr, this, value);
  }

  public void setPC(int value) {
    SouthDecodeGNSSlibJNI._Type19__DATA_PC_set(swigCPtr, this, value);
  }

  public _DATA() {
    this(SouthDecodeGNSSlibJNI.new__Type19__DATA(), true);
  }

}

}
