/*
 * Wraps a native record of six float dVCV fields, dRMS, dUnitVariance, an int epoch count, a char
 * validity field and nested time and date records, forwarding each get and set to the JNI bridge
 * by this object's address. Scalar accessors read or write the native field on every call, with no
 * Java-side cache. Nested records come back as borrowed wrappers tied to this record's lifetime,
 * and their setters take another wrapper's address. The ownership flag decides whether delete
 * frees memory, and finalize calls delete as a fallback.
 */
package com.garnovex.southdecodegnss;

public class _VCVData {
  /**
   * Native address of the record; 0 means no record or already deleted.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the record; cleared before freeing and by swigRelease.
   */
  protected transient boolean swigCMemOwn;

  protected _VCVData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_VCVData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_VCVData obj) {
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
        SouthDecodeGNSSlibJNI.delete__VCVData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The six dVCV setters cover xx, xy, xz, yy, yz and zz; there are no yx, zx or zy accessors.
   */
  public void setDVCVxx(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dVCVxx_set(swigCPtr, this, value);
  }

  public float getDVCVxx() {
    return SouthDecodeGNSSlibJNI._VCVData_dVCVxx_get(swigCPtr, this);
  }

  public void setDVCVxy(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dVCVxy_set(swigCPtr, this, value);
  }

  public float getDVCVxy() {
    return SouthDecodeGNSSlibJNI._VCVData_dVCVxy_get(swigCPtr, this);
  }

  public void setDVCVxz(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dVCVxz_set(swigCPtr, this, value);
  }

  public float getDVCVxz() {
    return SouthDecodeGNSSlibJNI._VCVData_dVCVxz_get(swigCPtr, this);
  }

  public void setDVCVyy(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dVCVyy_set(swigCPtr, this, value);
  }

  public float getDVCVyy() {
    return SouthDecodeGNSSlibJNI._VCVData_dVCVyy_get(swigCPtr, this);
  }

  public void setDVCVyz(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dVCVyz_set(swigCPtr, this, value);
  }

  public float getDVCVyz() {
    return SouthDecodeGNSSlibJNI._VCVData_dVCVyz_get(swigCPtr, this);
  }

  public void setDVCVzz(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dVCVzz_set(swigCPtr, this, value);
  }

  public float getDVCVzz() {
    return SouthDecodeGNSSlibJNI._VCVData_dVCVzz_get(swigCPtr, this);
  }

  public void setDRMS(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dRMS_set(swigCPtr, this, value);
  }

  public float getDRMS() {
    return SouthDecodeGNSSlibJNI._VCVData_dRMS_get(swigCPtr, this);
  }

  public void setDUnitVariance(float value) {
    SouthDecodeGNSSlibJNI._VCVData_dUnitVariance_set(swigCPtr, this, value);
  }

  public float getDUnitVariance() {
    return SouthDecodeGNSSlibJNI._VCVData_dUnitVariance_get(swigCPtr, this);
  }

  public void setINumberOfEpochs(int value) {
    SouthDecodeGNSSlibJNI._VCVData_iNumberOfEpochs_set(swigCPtr, this, value);
  }

  public int getINumberOfEpochs() {
    return SouthDecodeGNSSlibJNI._VCVData_iNumberOfEpochs_get(swigCPtr, this);
  }

  public void setUTCTime(_TimeData value) {
    // getCPtr maps a null value to address 0 before the call.
    SouthDecodeGNSSlibJNI._VCVData_UTCTime_set(swigCPtr, this, _TimeData.getCPtr(value), value);
  }

  public _TimeData getUTCTime() {
    long cPtr = SouthDecodeGNSSlibJNI._VCVData_UTCTime_get(swigCPtr, this);
    // Each call builds a fresh non-owning wrapper, so repeated calls give distinct Java objects,
    // and deleting any of them never frees native memory.
    return (cPtr == 0) ? null : new _TimeData(cPtr, false);
  }

  public void setUTCDate(_DateData value) {
    SouthDecodeGNSSlibJNI._VCVData_UTCDate_set(swigCPtr, this, _DateData.getCPtr(value), value);
  }

  public _DateData getUTCDate() {
    long cPtr = SouthDecodeGNSSlibJNI._VCVData_UTCDate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _DateData(cPtr, false);
  }

  public void setCValid(char value) {
    SouthDecodeGNSSlibJNI._VCVData_cValid_set(swigCPtr, this, value);
  }

  public char getCValid() {
    return SouthDecodeGNSSlibJNI._VCVData_cValid_get(swigCPtr, this);
  }

  public _VCVData() {
    this(SouthDecodeGNSSlibJNI.new__VCVData(), true);
  }

}
