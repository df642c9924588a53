/*
 * Wraps a native record of four double fields, with a getter and setter per field that forward the
 * stored address and this wrapper to SouthDecodeGNSSlibJNI. Only wrappers holding ownership free
 * the record; those made through the protected constructor with false merely point at it.
 */
package com.garnovex.southdecodegnss;

public class _IONOi {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _IONOi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address used in JNI calls, or 0 for a null wrapper, so a missing object is
   * passed on as a zero pointer.
   */
  protected static long getCPtr(_IONOi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_IONOi obj) {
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
        SouthDecodeGNSSlibJNI.delete__IONOi(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public double getPhase() {
    return SouthDecodeGNSSlibJNI._IONOi_Phase_get(swigCPtr, this);
  }

  public double getS4() {
    return SouthDecodeGNSSlibJNI._IONOi_S4_get(swigCPtr, this);
  }

  public double getS4_mod() {
    return SouthDecodeGNSSlibJNI._IONOi_S4_mod_get(swigCPtr, this);
  }

  public double getSNR() {
    return SouthDecodeGNSSlibJNI._IONOi_SNR_get(swigCPtr, this);
  }

  public void setPhase(double value) {
    SouthDecodeGNSSlibJNI._IONOi_Phase_set(swigCPtr, this, value);
  }

  public void setS4(double value) {
    SouthDecodeGNSSlibJNI._IONOi_S4_set(swigCPtr, this, value);
  }

  public void setS4_mod(double value) {
    SouthDecodeGNSSlibJNI._IONOi_S4_mod_set(swigCPtr, this, value);
  }

  public void setSNR(double value) {
    SouthDecodeGNSSlibJNI._IONOi_SNR_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record that this wrapper owns, so delete or finalize frees it.
   */
  public _IONOi() {
    this(SouthDecodeGNSSlibJNI.new__IONOi(), true);
  }

}
