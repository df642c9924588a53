/*
 * Wraps a native record of five int fields and a VectorPseudorangDiffDATA field, reached by
 * address through the JNI bridge. Objects made by the public constructor own their record and free
 * it in delete. Ones built through the protected constructor with false, like the views that
 * getters return, only borrow it.
 */
package com.garnovex.southdecodegnss;

public class _Type59 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Type59(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type59 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type59 obj) {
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
   * Synchronized and repeatable: the first call frees owned memory and zeroes the address, so
   * later calls, including the one from finalize, find address 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type59(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNMultMessage(int value) {
    SouthDecodeGNSSlibJNI._Type59_nMultMessage_set(swigCPtr, this, value);
  }

  public int getNMultMessage() {
    return SouthDecodeGNSSlibJNI._Type59_nMultMessage_get(swigCPtr, this);
  }

  public void setNGnssFlag(int value) {
    SouthDecodeGNSSlibJNI._Type59_nGnssFlag_set(swigCPtr, this, value);
  }

  public int getNGnssFlag() {
    return SouthDecodeGNSSlibJNI._Type59_nGnssFlag_get(swigCPtr, this);
  }

  public void setNOperatorID(int value) {
    SouthDecodeGNSSlibJNI._Type59_nOperatorID_set(swigCPtr, this, value);
  }

  public int getNOperatorID() {
    return SouthDecodeGNSSlibJNI._Type59_nOperatorID_get(swigCPtr, this);
  }

  public void setNMode(int value) {
    SouthDecodeGNSSlibJNI._Type59_nMode_set(swigCPtr, this, value);
  }

  public int getNMode() {
    return SouthDecodeGNSSlibJNI._Type59_nMode_get(swigCPtr, this);
  }

  public void setNMsgSubType(int value) {
    SouthDecodeGNSSlibJNI._Type59_nMsgSubType_set(swigCPtr, this, value);
  }

  public int getNMsgSubType() {
    return SouthDecodeGNSSlibJNI._Type59_nMsgSubType_get(swigCPtr, this);
  }

  public void setData0(VectorPseudorangDiffDATA value) {
    SouthDecodeGNSSlibJNI._Type59_Data0_set(swigCPtr, this, VectorPseudorangDiffDATA.getCPtr(value), value);
  }

  public VectorPseudorangDiffDATA getData0() {
    long cPtr = SouthDecodeGNSSlibJNI._Type59_Data0_get(swigCPtr, this);
    // Address 0 from native code maps to null. Any other address becomes a borrowed view that
    // delete will not free and that must not outlive this record.
    return (cPtr == 0) ? null : new VectorPseudorangDiffDATA(cPtr, false);
  }

  public _Type59() {
    this(SouthDecodeGNSSlibJNI.new__Type59(), true);
  }

}
