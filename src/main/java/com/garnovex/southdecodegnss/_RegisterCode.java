/*
 * Wraps a native struct of string, int and int-array fields, exposing each through a getter and
 * setter that call native code with swigCPtr and this, so no field value is kept on the Java side.
 * The memory rules match the other wrappers: swigCMemOwn decides whether delete frees, delete
 * zeroes swigCPtr so it acts only once, and swigRelease hands the address to a caller who then
 * owns it.
 */
package com.garnovex.southdecodegnss;

public class _RegisterCode {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _RegisterCode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RegisterCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws when not owning; otherwise clears ownership before delete so the struct is not freed,
   * then returns its address.
   */
  protected static long swigRelease(_RegisterCode obj) {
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
   * Frees only an owned struct, and zeroes the address either way so a second call is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__RegisterCode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public String getDecode_MSG() {
    return SouthDecodeGNSSlibJNI._RegisterCode_Decode_MSG_get(swigCPtr, this);
  }

  public String getHandJSH() {
    return SouthDecodeGNSSlibJNI._RegisterCode_HandJSH_get(swigCPtr, this);
  }

  public String getHandPID() {
    return SouthDecodeGNSSlibJNI._RegisterCode_HandPID_get(swigCPtr, this);
  }

  public String getJSH() {
    return SouthDecodeGNSSlibJNI._RegisterCode_JSH_get(swigCPtr, this);
  }

  /**
   * Returns the array produced by the native call; nothing on the Java side checks its length.
   */
  public int[] getM_GN() {
    return SouthDecodeGNSSlibJNI._RegisterCode_m_GN_get(swigCPtr, this);
  }

  /**
   * Read as a plain int; its encoding is not interpreted in Java.
   */
  public int getM_Last_Date() {
    return SouthDecodeGNSSlibJNI._RegisterCode_m_Last_Date_get(swigCPtr, this);
  }

  public int getM_Lic_Date() {
    return SouthDecodeGNSSlibJNI._RegisterCode_m_Lic_Date_get(swigCPtr, this);
  }

  public int getMode() {
    return SouthDecodeGNSSlibJNI._RegisterCode_Mode_get(swigCPtr, this);
  }

  public String getPID() {
    return SouthDecodeGNSSlibJNI._RegisterCode_PID_get(swigCPtr, this);
  }

  public void setDecode_MSG(String value) {
    SouthDecodeGNSSlibJNI._RegisterCode_Decode_MSG_set(swigCPtr, this, value);
  }

  public void setHandJSH(String value) {
    SouthDecodeGNSSlibJNI._RegisterCode_HandJSH_set(swigCPtr, this, value);
  }

  public void setHandPID(String value) {
    SouthDecodeGNSSlibJNI._RegisterCode_HandPID_set(swigCPtr, this, value);
  }

  public void setJSH(String value) {
    SouthDecodeGNSSlibJNI._RegisterCode_JSH_set(swigCPtr, this, value);
  }

  /**
   * Passes the Java array as is; any size rule is left to the native side.
   */
  public void setM_GN(int[] value) {
    SouthDecodeGNSSlibJNI._RegisterCode_m_GN_set(swigCPtr, this, value);
  }

  public void setM_Last_Date(int value) {
    SouthDecodeGNSSlibJNI._RegisterCode_m_Last_Date_set(swigCPtr, this, value);
  }

  public void setM_Lic_Date(int value) {
    SouthDecodeGNSSlibJNI._RegisterCode_m_Lic_Date_set(swigCPtr, this, value);
  }

  public void setMode(int value) {
    SouthDecodeGNSSlibJNI._RegisterCode_Mode_set(swigCPtr, this, value);
  }

  public void setPID(String value) {
    SouthDecodeGNSSlibJNI._RegisterCode_PID_set(swigCPtr, this, value);
  }

  /**
   * Creates and owns a new native struct.
   */
  public _RegisterCode() {
    this(SouthDecodeGNSSlibJNI.new__RegisterCode(), true);
  }

}
