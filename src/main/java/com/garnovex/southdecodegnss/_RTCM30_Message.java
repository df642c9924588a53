/*
 * Wraps a native message-descriptor struct with three fields, a message id, a sync flag and a
 * transmission interval, each read and written straight through to native code. Ownership follows
 * the same rules as the other wrappers: only the public constructor owns, and delete frees once.
 */
package com.garnovex.southdecodegnss;

public class _RTCM30_Message {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Non-owning when cMemoryOwn is false, so delete then only forgets the address.
   */
  protected _RTCM30_Message(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RTCM30_Message obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_RTCM30_Message obj) {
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
        SouthDecodeGNSSlibJNI.delete__RTCM30_Message(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getMessageId() {
    return SouthDecodeGNSSlibJNI._RTCM30_Message_MessageId_get(swigCPtr, this);
  }

  /**
   * The native char field surfaces as a Java char; no conversion is applied here.
   */
  public char getSync_Flag() {
    return SouthDecodeGNSSlibJNI._RTCM30_Message_Sync_Flag_get(swigCPtr, this);
  }

  public double getTransmission_interval() {
    return SouthDecodeGNSSlibJNI._RTCM30_Message_Transmission_interval_get(swigCPtr, this);
  }

  public void setMessageId(int value) {
    SouthDecodeGNSSlibJNI._RTCM30_Message_MessageId_set(swigCPtr, this, value);
  }

  public void setSync_Flag(char value) {
    SouthDecodeGNSSlibJNI._RTCM30_Message_Sync_Flag_set(swigCPtr, this, value);
  }

  public void setTransmission_interval(double value) {
    SouthDecodeGNSSlibJNI._RTCM30_Message_Transmission_interval_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native struct that this wrapper owns and frees on delete or finalization.
   */
  public _RTCM30_Message() {
    this(SouthDecodeGNSSlibJNI.new__RTCM30_Message(), true);
  }

}
