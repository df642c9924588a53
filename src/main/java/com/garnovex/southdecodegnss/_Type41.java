/*
 * Wraps a native record with one VectorGnssPseudorangDiffDATA field and five int fields, and each
 * accessor passes this object's native address to the JNI bridge. The public constructor allocates
 * and owns the record. delete frees it once, and finalize calls delete. swigRelease moves
 * ownership to native code, after which this wrapper holds address 0.
 */
package com.garnovex.southdecodegnss;

public class _Type41 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Type41(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type41 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Trace for an owned object at address P: the flag goes false first, so delete zeroes swigCPtr
   * without freeing, and P is returned for the native side to own. A non-owning object throws
   * instead, and null yields 0.
   */
  protected static long swigRelease(_Type41 obj) {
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
        SouthDecodeGNSSlibJNI.delete__Type41(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(VectorGnssPseudorangDiffDATA value) {
    // Both the address and the Java object are passed, and getCPtr turns a null value into address
    // 0.
    SouthDecodeGNSSlibJNI._Type41_Data_set(swigCPtr, this, VectorGnssPseudorangDiffDATA.getCPtr(value), value);
  }

  public VectorGnssPseudorangDiffDATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type41_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorGnssPseudorangDiffDATA(cPtr, false);
  }

  public void setGNSS_OBS(int value) {
    SouthDecodeGNSSlibJNI._Type41_GNSS_OBS_set(swigCPtr, this, value);
  }

  public int getGNSS_OBS() {
    return SouthDecodeGNSSlibJNI._Type41_GNSS_OBS_get(swigCPtr, this);
  }

  public void setGNSS_SYSTEM(int value) {
    SouthDecodeGNSSlibJNI._Type41_GNSS_SYSTEM_set(swigCPtr, this, value);
  }

  public int getGNSS_SYSTEM() {
    return SouthDecodeGNSSlibJNI._Type41_GNSS_SYSTEM_get(swigCPtr, this);
  }

  public void setGNSS_EPH(int value) {
    SouthDecodeGNSSlibJNI._Type41_GNSS_EPH_set(swigCPtr, this, value);
  }

  public int getGNSS_EPH() {
    return SouthDecodeGNSSlibJNI._Type41_GNSS_EPH_get(swigCPtr, this);
  }

  public void setGNSS_IONO(int value) {
    SouthDecodeGNSSlibJNI._Type41_GNSS_IONO_set(swigCPtr, this, value);
  }

  public int getGNSS_IONO() {
    return SouthDecodeGNSSlibJNI._Type41_GNSS_IONO_get(swigCPtr, this);
  }

  public void setGNSS_USE(int value) {
    SouthDecodeGNSSlibJNI._Type41_GNSS_USE_set(swigCPtr, this, value);
  }

  public int getGNSS_USE() {
    return SouthDecodeGNSSlibJNI._Type41_GNSS_USE_get(swigCPtr, this);
  }

  public _Type41() {
    this(SouthDecodeGNSSlibJNI.new__Type41(), true);
  }

}
