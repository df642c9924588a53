/*
 * Wraps a native struct with two strings, DOC and prompt, and an int Mode, forwarding each read
 * and write to native code; only instances made by the public constructor own and free their
 * struct.
 */
package com.garnovex.southdecodegnss;

public class _RegisterNetCode {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _RegisterNetCode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RegisterNetCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_RegisterNetCode obj) {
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
   * Synchronized so concurrent calls and the finalizer cannot free the struct twice; the address
   * is zeroed afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__RegisterNetCode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public String getDOC() {
    return SouthDecodeGNSSlibJNI._RegisterNetCode_DOC_get(swigCPtr, this);
  }

  public int getMode() {
    return SouthDecodeGNSSlibJNI._RegisterNetCode_Mode_get(swigCPtr, this);
  }

  /**
   * The Java name is getPrompt while the native field is the lower-case prompt.
   */
  public String getPrompt() {
    return SouthDecodeGNSSlibJNI._RegisterNetCode_prompt_get(swigCPtr, this);
  }

  public void setDOC(String value) {
    SouthDecodeGNSSlibJNI._RegisterNetCode_DOC_set(swigCPtr, this, value);
  }

  public void setMode(int value) {
    SouthDecodeGNSSlibJNI._RegisterNetCode_Mode_set(swigCPtr, this, value);
  }

  public void setPrompt(String value) {
    SouthDecodeGNSSlibJNI._RegisterNetCode_prompt_set(swigCPtr, this, value);
  }

  /**
   * Allocates and owns a new native struct.
   */
  public _RegisterNetCode() {
    this(SouthDecodeGNSSlibJNI.new__RegisterNetCode(), true);
  }

}
