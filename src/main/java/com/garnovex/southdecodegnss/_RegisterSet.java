/*
 * Wraps a native settings struct of four strings and two ints, forwarding every accessor to native
 * code with swigCPtr and this. Only the public constructor produces an owning wrapper; delete
 * frees an owned struct once and zeroes the address, and finalize calls delete for wrappers never
 * deleted explicitly.
 */
package com.garnovex.southdecodegnss;

public class _RegisterSet {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _RegisterSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RegisterSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the caller ownership: rejects a non-owning wrapper, clears the flag so delete does not
   * free, and returns the address, or 0 for null.
   */
  protected static long swigRelease(_RegisterSet obj) {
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
        SouthDecodeGNSSlibJNI.delete__RegisterSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The native field is the lower-case authorization; each call reads it afresh from native
   * memory.
   */
  public String getAuthorization() {
    return SouthDecodeGNSSlibJNI._RegisterSet_authorization_get(swigCPtr, this);
  }

  public String getCodeServer() {
    return SouthDecodeGNSSlibJNI._RegisterSet_CodeServer_get(swigCPtr, this);
  }

  /**
   * Returned as a plain int code read from native memory; its values are not interpreted here.
   */
  public int getLanguage() {
    return SouthDecodeGNSSlibJNI._RegisterSet_Language_get(swigCPtr, this);
  }

  public String getPathIni() {
    return SouthDecodeGNSSlibJNI._RegisterSet_PathIni_get(swigCPtr, this);
  }

  public String getSoftawreVer() {
    return SouthDecodeGNSSlibJNI._RegisterSet_SoftawreVer_get(swigCPtr, this);
  }

  public int getSubFunction() {
    return SouthDecodeGNSSlibJNI._RegisterSet_SubFunction_get(swigCPtr, this);
  }

  public void setAuthorization(String value) {
    SouthDecodeGNSSlibJNI._RegisterSet_authorization_set(swigCPtr, this, value);
  }

  public void setCodeServer(String value) {
    SouthDecodeGNSSlibJNI._RegisterSet_CodeServer_set(swigCPtr, this, value);
  }

  public void setLanguage(int value) {
    SouthDecodeGNSSlibJNI._RegisterSet_Language_set(swigCPtr, this, value);
  }

  public void setPathIni(String value) {
    SouthDecodeGNSSlibJNI._RegisterSet_PathIni_set(swigCPtr, this, value);
  }

  public void setSoftawreVer(String value) {
    SouthDecodeGNSSlibJNI._RegisterSet_SoftawreVer_set(swigCPtr, this, value);
  }

  public void setSubFunction(int value) {
    SouthDecodeGNSSlibJNI._RegisterSet_SubFunction_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native struct owned by this wrapper.
   */
  public _RegisterSet() {
    this(SouthDecodeGNSSlibJNI.new__RegisterSet(), true);
  }

}
