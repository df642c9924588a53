/*
 * Wraps a native writer file object, with the Java side holding only its address and an ownership
 * flag. Every method hands that address to southutilityJNI for opening, creating, writing, CRC
 * computing and closing.
 */
package com.garnovex.southcxxlib.utility;

public class CWriterFile {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CWriterFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CWriterFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southutilityJNI.delete_CWriterFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public CWriterFile() {
    this(southutilityJNI.new_CWriterFile(), true);
  }

  public boolean OpenFile(String name) {
    return southutilityJNI.CWriterFile_OpenFile(swigCPtr, this, name);
  }

  public boolean CreateFile(String name) {
    return southutilityJNI.CWriterFile_CreateFile(swigCPtr, this, name);
  }

  /**
   * The text and byte array overloads reach separate native entry points, since each Java
   * signature binds to its own JNI function.
   */
  public boolean Write(String str) {
    return southutilityJNI.CWriterFile_Write__SWIG_0(swigCPtr, this, str);
  }

  /**
   * The array and iDataLen are passed unchanged to native code, which computes the value returned.
   */
  public long getCRC(byte[] strData, int iDataLen) {
    return southutilityJNI.CWriterFile_getCRC(swigCPtr, this, strData, iDataLen);
  }

  public boolean Write(byte[] strData, int iDataLen) {
    return southutilityJNI.CWriterFile_Write__SWIG_1(swigCPtr, this, strData, iDataLen);
  }

  public void CloseFile() {
    southutilityJNI.CWriterFile_CloseFile(swigCPtr, this);
  }

}
