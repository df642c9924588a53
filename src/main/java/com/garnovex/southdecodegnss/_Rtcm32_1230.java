/*
 * Wraps one native record through a long handle and forwards each of its seven int and double
 * properties to SouthDecodeGNSSlibJNI together with that handle. The no-argument constructor
 * allocates and owns the record, and delete frees it only while that ownership is held.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm32_1230 {
  /**
   * Set from the constructor argument and cleared by delete or swigRelease; when false, delete
   * forgets the handle without freeing.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Rtcm32_1230(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rtcm32_1230 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws rather than return a handle this wrapper cannot give away; on success the wrapper is
   * left with a zero handle and no ownership.
   */
  protected static long swigRelease(_Rtcm32_1230 obj) {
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
   * Synchronized so two threads, or a thread and the finalizer, cannot both see the flag set and
   * free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Rtcm32_1230(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Setters write straight to the native record; no Java field holds a copy, so there is nothing
   * to flush.
   */
  public void setID(int value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_ID_set(swigCPtr, this, value);
  }

  public int getID() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_ID_get(swigCPtr, this);
  }

  public void setCode_Phase_indicator(int value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_Code_Phase_indicator_set(swigCPtr, this, value);
  }

  public int getCode_Phase_indicator() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_Code_Phase_indicator_get(swigCPtr, this);
  }

  public void setFMDA_singals_Mask(int value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_FMDA_singals_Mask_set(swigCPtr, this, value);
  }

  public int getFMDA_singals_Mask() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_FMDA_singals_Mask_get(swigCPtr, this);
  }

  public void setL1C_Code_Phase_Bias(double value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_L1C_Code_Phase_Bias_set(swigCPtr, this, value);
  }

  public double getL1C_Code_Phase_Bias() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_L1C_Code_Phase_Bias_get(swigCPtr, this);
  }

  public void setL1P_Code_Phase_Bias(double value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_L1P_Code_Phase_Bias_set(swigCPtr, this, value);
  }

  public double getL1P_Code_Phase_Bias() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_L1P_Code_Phase_Bias_get(swigCPtr, this);
  }

  public void setL2C_Code_Phase_Bias(double value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_L2C_Code_Phase_Bias_set(swigCPtr, this, value);
  }

  public double getL2C_Code_Phase_Bias() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_L2C_Code_Phase_Bias_get(swigCPtr, this);
  }

  public void setL2P_Code_Phase_Bias(double value) {
    SouthDecodeGNSSlibJNI._Rtcm32_1230_L2P_Code_Phase_Bias_set(swigCPtr, this, value);
  }

  public double getL2P_Code_Phase_Bias() {
    return SouthDecodeGNSSlibJNI._Rtcm32_1230_L2P_Code_Phase_Bias_get(swigCPtr, this);
  }

  /**
   * Passes true, so this wrapper frees the new record on delete or finalization.
   */
  public _Rtcm32_1230() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm32_1230(), true);
  }

}
