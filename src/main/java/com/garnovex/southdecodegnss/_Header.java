/*
 * Holds the address of one native header record and routes its six integer fields through
 * SouthDecodeGNSSlibJNI, with one getter and one setter each. No values are kept on the Java side;
 * each read and write crosses to native code with the stored address. swigCMemOwn decides whether
 * delete frees the record or only forgets its address.
 */
package com.garnovex.southdecodegnss;

public class _Header {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Header(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Header obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Header obj) {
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

  /**
   * Synchronized and guarded by the zero check, so a second call, or finalize after an explicit
   * delete, does nothing; the address is zeroed even when the record was only borrowed, leaving
   * the wrapper unusable either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Header(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getFZCount() {
    return SouthDecodeGNSSlibJNI._Header_fZCount_get(swigCPtr, this);
  }

  public int getNFrameLen() {
    return SouthDecodeGNSSlibJNI._Header_nFrameLen_get(swigCPtr, this);
  }

  public int getNHealth() {
    return SouthDecodeGNSSlibJNI._Header_nHealth_get(swigCPtr, this);
  }

  public int getNMsgType() {
    return SouthDecodeGNSSlibJNI._Header_nMsgType_get(swigCPtr, this);
  }

  public int getNSeqno() {
    return SouthDecodeGNSSlibJNI._Header_nSeqno_get(swigCPtr, this);
  }

  public int getNStaNum() {
    return SouthDecodeGNSSlibJNI._Header_nStaNum_get(swigCPtr, this);
  }

  public void setFZCount(int value) {
    SouthDecodeGNSSlibJNI._Header_fZCount_set(swigCPtr, this, value);
  }

  public void setNFrameLen(int value) {
    SouthDecodeGNSSlibJNI._Header_nFrameLen_set(swigCPtr, this, value);
  }

  public void setNHealth(int value) {
    SouthDecodeGNSSlibJNI._Header_nHealth_set(swigCPtr, this, value);
  }

  public void setNMsgType(int value) {
    SouthDecodeGNSSlibJNI._Header_nMsgType_set(swigCPtr, this, value);
  }

  public void setNSeqno(int value) {
    SouthDecodeGNSSlibJNI._Header_nSeqno_set(swigCPtr, this, value);
  }

  public void setNStaNum(int value) {
    SouthDecodeGNSSlibJNI._Header_nStaNum_set(swigCPtr, this, value);
  }

  /**
   * Public construction allocates a fresh native record and marks this wrapper as its owner, so
   * delete or finalize will free it.
   */
  public _Header() {
    this(SouthDecodeGNSSlibJNI.new__Header(), true);
  }

}
