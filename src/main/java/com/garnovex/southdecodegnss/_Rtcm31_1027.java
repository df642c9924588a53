/*
 * Wraps one native record through a long handle, and every property getter and setter forwards
 * that handle to a matching static method on SouthDecodeGNSSlibJNI. The public constructor
 * allocates the record and owns it. delete, finalize and swigRelease decide whether the native
 * memory is freed here or handed to another owner. Once delete has run, the handle is zero for
 * every later accessor call.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm31_1027 {
  /**
   * True while this wrapper must free the native record; it is cleared before freeing or handing
   * the record over, so this wrapper frees it at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing handle; bFutureUse becomes the ownership flag, so false leaves freeing the
   * record to whatever code allocated it.
   */
  protected _Rtcm31_1027(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so an absent object reaches native code as a zero handle.
   */
  protected static long getCPtr(_Rtcm31_1027 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the record to the caller. Clearing the flag first makes the delete below only zero the
   * handle without freeing it, and the old handle is returned. Throws when this wrapper does not
   * own the record; a null wrapper yields 0.
   */
  protected static long swigRelease(_Rtcm31_1027 obj) {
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
   * Repeated calls are harmless because the first one zeroes the handle. Only an owning wrapper
   * frees the record, and it clears the flag beforehand so the record is not freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Rtcm31_1027(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setSysIdeNum(short value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_SysIdeNum_set(swigCPtr, this, value);
  }

  public short getSysIdeNum() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_SysIdeNum_get(swigCPtr, this);
  }

  public void setProjectionType(short value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_ProjectionType_set(swigCPtr, this, value);
  }

  public short getProjectionType() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_ProjectionType_get(swigCPtr, this);
  }

  public void setLoPC(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_LoPC_set(swigCPtr, this, value);
  }

  public double getLoPC() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_LoPC_get(swigCPtr, this);
  }

  public void setLaPC(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_LaPC_set(swigCPtr, this, value);
  }

  public double getLaPC() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_LaPC_get(swigCPtr, this);
  }

  public void setEPC(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_EPC_set(swigCPtr, this, value);
  }

  public double getEPC() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_EPC_get(swigCPtr, this);
  }

  public void setNPC(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_NPC_set(swigCPtr, this, value);
  }

  public double getNPC() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_NPC_get(swigCPtr, this);
  }

  public void setRectficationFlag(short value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_RectficationFlag_set(swigCPtr, this, value);
  }

  public short getRectficationFlag() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_RectficationFlag_get(swigCPtr, this);
  }

  public void setAddSIL(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_addSIL_set(swigCPtr, this, value);
  }

  public double getAddSIL() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_addSIL_get(swigCPtr, this);
  }

  public void setDIFF(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_DIFF_set(swigCPtr, this, value);
  }

  public double getDIFF() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_DIFF_get(swigCPtr, this);
  }

  public void setAZIL(double value) {
    SouthDecodeGNSSlibJNI._Rtcm31_1027_AZIL_set(swigCPtr, this, value);
  }

  public double getAZIL() {
    return SouthDecodeGNSSlibJNI._Rtcm31_1027_AZIL_get(swigCPtr, this);
  }

  public _Rtcm31_1027() {
    this(SouthDecodeGNSSlibJNI.new__Rtcm31_1027(), true);
  }

}
