/*
 * Wraps a native structure holding an int, five strings (strSN, strKey, strLimitDate, strEditSN,
 * strMobile3) and two booleans (bBindSN, bEditBindSN), each reached through a get/set pair on
 * southCoordtransformJNI. All values live only in native memory at the address held here, so
 * getters return whatever the native side currently stores. The public constructor allocates and
 * owns that structure, and delete frees it once and zeroes the address.
 */
package com.garnovex.coordtransform;

public class EncryptParameter {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected EncryptParameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to address 0 so it can be handed to native calls.
   */
  protected static long getCPtr(EncryptParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A non-owning wrapper only drops its address here; an owning one frees the native structure
   * first, and the flag is cleared before that call so no second free can follow.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_EncryptParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stored as a plain int with no check against any set of allowed codes.
   */
  public void setNEncryptType(int value) {
    southCoordtransformJNI.EncryptParameter_nEncryptType_set(swigCPtr, this, value);
  }

  public int getNEncryptType() {
    return southCoordtransformJNI.EncryptParameter_nEncryptType_get(swigCPtr, this);
  }

  public void setStrSN(String value) {
    southCoordtransformJNI.EncryptParameter_strSN_set(swigCPtr, this, value);
  }

  public String getStrSN() {
    return southCoordtransformJNI.EncryptParameter_strSN_get(swigCPtr, this);
  }

  public void setStrKey(String value) {
    southCoordtransformJNI.EncryptParameter_strKey_set(swigCPtr, this, value);
  }

  public String getStrKey() {
    return southCoordtransformJNI.EncryptParameter_strKey_get(swigCPtr, this);
  }

  public void setStrLimitDate(String value) {
    southCoordtransformJNI.EncryptParameter_strLimitDate_set(swigCPtr, this, value);
  }

  public String getStrLimitDate() {
    return southCoordtransformJNI.EncryptParameter_strLimitDate_get(swigCPtr, this);
  }

  /**
   * The two boolean fields are separate native fields; setting one leaves the other unchanged.
   */
  public void setBBindSN(boolean value) {
    southCoordtransformJNI.EncryptParameter_bBindSN_set(swigCPtr, this, value);
  }

  public boolean getBBindSN() {
    return southCoordtransformJNI.EncryptParameter_bBindSN_get(swigCPtr, this);
  }

  public void setBEditBindSN(boolean value) {
    southCoordtransformJNI.EncryptParameter_bEditBindSN_set(swigCPtr, this, value);
  }

  public boolean getBEditBindSN() {
    return southCoordtransformJNI.EncryptParameter_bEditBindSN_get(swigCPtr, this);
  }

  public void setStrEditSN(String value) {
    southCoordtransformJNI.EncryptParameter_strEditSN_set(swigCPtr, this, value);
  }

  public String getStrEditSN() {
    return southCoordtransformJNI.EncryptParameter_strEditSN_get(swigCPtr, this);
  }

  public void setStrMobile3(String value) {
    southCoordtransformJNI.EncryptParameter_strMobile3_set(swigCPtr, this, value);
  }

  public String getStrMobile3() {
    return southCoordtransformJNI.EncryptParameter_strMobile3_get(swigCPtr, this);
  }

  /**
   * Allocates a native structure and takes ownership, so delete or finalize must run to release
   * it.
   */
  public EncryptParameter() {
    this(southCoordtransformJNI.new_EncryptParameter(), true);
  }

}
