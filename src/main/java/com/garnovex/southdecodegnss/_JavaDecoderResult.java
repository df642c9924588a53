/*
 * Gives Java access to a native record of three int fields and one char field, each read or
 * written through SouthDecodeGNSSlibJNI with the stored address. Lifetime follows an owned flag
 * plus a cached pointer, released by delete, finalize or swigRelease.
 */
package com.garnovex.southdecodegnss;

public class _JavaDecoderResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; cMemoryOwn true makes this wrapper responsible for freeing
   * it, false leaves freeing to whoever holds it.
   */
  protected _JavaDecoderResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_JavaDecoderResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_JavaDecoderResult obj) {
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
   * After this runs the stored address is 0, and any further accessor call passes 0 to native
   * code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free, and the address is zeroed after, so no later
      // call frees the same record twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__JavaDecoderResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getData_ID() {
    return SouthDecodeGNSSlibJNI._JavaDecoderResult_Data_ID_get(swigCPtr, this);
  }

  public int getData_Type() {
    return SouthDecodeGNSSlibJNI._JavaDecoderResult_Data_Type_get(swigCPtr, this);
  }

  public char getReceiver_Sub_type() {
    return SouthDecodeGNSSlibJNI._JavaDecoderResult_Receiver_Sub_type_get(swigCPtr, this);
  }

  public int getReceiver_type() {
    return SouthDecodeGNSSlibJNI._JavaDecoderResult_Receiver_type_get(swigCPtr, this);
  }

  public void setData_ID(int value) {
    SouthDecodeGNSSlibJNI._JavaDecoderResult_Data_ID_set(swigCPtr, this, value);
  }

  public void setData_Type(int value) {
    SouthDecodeGNSSlibJNI._JavaDecoderResult_Data_Type_set(swigCPtr, this, value);
  }

  public void setReceiver_Sub_type(char value) {
    SouthDecodeGNSSlibJNI._JavaDecoderResult_Receiver_Sub_type_set(swigCPtr, this, value);
  }

  public void setReceiver_type(int value) {
    SouthDecodeGNSSlibJNI._JavaDecoderResult_Receiver_type_set(swigCPtr, this, value);
  }

  public _JavaDecoderResult() {
    this(SouthDecodeGNSSlibJNI.new__JavaDecoderResult(), true);
  }

}
