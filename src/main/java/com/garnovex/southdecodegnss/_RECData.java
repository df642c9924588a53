/*
 * Exposes a native record of recording and storage details, with String, int and double fields,
 * through paired getters and setters. Each accessor forwards the wrapper's native address to
 * SouthDecodeGNSSlibJNI, so field values live only in native memory. Lifetime follows an ownership
 * flag. A wrapper built by the public constructor owns and later frees its record, while one built
 * through the protected constructor with false never frees it.
 */
package com.garnovex.southdecodegnss;

public class _RECData {
  /**
   * Decides whether delete hands the address to the native free routine. It is cleared as soon as
   * that happens, or when ownership is released.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _RECData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used where another wrapper or native call needs this record's address. A null argument maps to
   * 0 instead of throwing.
   */
  protected static long getCPtr(_RECData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws before touching anything if the wrapper does not own its record, so ownership cannot be
   * handed out twice. On success the returned address is the caller's to free, because this
   * wrapper no longer will.
   */
  protected static long swigRelease(_RECData obj) {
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
   * Last-resort cleanup when the wrapper becomes unreachable without an explicit delete. An
   * earlier delete makes this a no-op.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the pointer is zeroed afterwards, so a later
   * call exits at the zero check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__RECData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSPointName(String value) {
    SouthDecodeGNSSlibJNI._RECData_sPointName_set(swigCPtr, this, value);
  }

  public String getSPointName() {
    return SouthDecodeGNSSlibJNI._RECData_sPointName_get(swigCPtr, this);
  }

  public void setNREcordTime(int value) {
    SouthDecodeGNSSlibJNI._RECData_nREcordTime_set(swigCPtr, this, value);
  }

  public int getNREcordTime() {
    return SouthDecodeGNSSlibJNI._RECData_nREcordTime_get(swigCPtr, this);
  }

  public void setNEpohCount(int value) {
    SouthDecodeGNSSlibJNI._RECData_nEpohCount_set(swigCPtr, this, value);
  }

  public int getNEpohCount() {
    return SouthDecodeGNSSlibJNI._RECData_nEpohCount_get(swigCPtr, this);
  }

  public void setNFileSize(int value) {
    SouthDecodeGNSSlibJNI._RECData_nFileSize_set(swigCPtr, this, value);
  }

  public int getNFileSize() {
    return SouthDecodeGNSSlibJNI._RECData_nFileSize_get(swigCPtr, this);
  }

  public void setSFileName(String value) {
    SouthDecodeGNSSlibJNI._RECData_sFileName_set(swigCPtr, this, value);
  }

  public String getSFileName() {
    return SouthDecodeGNSSlibJNI._RECData_sFileName_get(swigCPtr, this);
  }

  public void setSFileType(String value) {
    SouthDecodeGNSSlibJNI._RECData_sFileType_set(swigCPtr, this, value);
  }

  public String getSFileType() {
    return SouthDecodeGNSSlibJNI._RECData_sFileType_get(swigCPtr, this);
  }

  public void setNRecordStatus(int value) {
    SouthDecodeGNSSlibJNI._RECData_nRecordStatus_set(swigCPtr, this, value);
  }

  public int getNRecordStatus() {
    return SouthDecodeGNSSlibJNI._RECData_nRecordStatus_get(swigCPtr, this);
  }

  public void setDStorageFree(double value) {
    SouthDecodeGNSSlibJNI._RECData_dStorageFree_set(swigCPtr, this, value);
  }

  public double getDStorageFree() {
    return SouthDecodeGNSSlibJNI._RECData_dStorageFree_get(swigCPtr, this);
  }

  public void setDStorageTotal(double value) {
    SouthDecodeGNSSlibJNI._RECData_dStorageTotal_set(swigCPtr, this, value);
  }

  public double getDStorageTotal() {
    return SouthDecodeGNSSlibJNI._RECData_dStorageTotal_get(swigCPtr, this);
  }

  public void setSStorageType(String value) {
    SouthDecodeGNSSlibJNI._RECData_sStorageType_set(swigCPtr, this, value);
  }

  public String getSStorageType() {
    return SouthDecodeGNSSlibJNI._RECData_sStorageType_get(swigCPtr, this);
  }

  /**
   * The native allocation result is passed with ownership true, making this wrapper responsible
   * for freeing it.
   */
  public _RECData() {
    this(SouthDecodeGNSSlibJNI.new__RECData(), true);
  }

}
