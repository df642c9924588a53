/*
 * Wraps a table reader that lives behind a long handle. Every method passes that handle, with this
 * wrapper, to southshapelibJNI. The handle's object is released by delete, or by finalize if
 * delete was never called.
 */
package com.garnovex.southshapelib;

public class CDbfReader {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDbfReader(long cPtr, boolean cMemoryOwn) {
    // cMemoryOwn decides whether delete releases the object; the public constructor passes true.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDbfReader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the object only when this wrapper owns it, clearing the flag first. The handle is
   * then zeroed, so later calls to delete, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southshapelibJNI.delete_CDbfReader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Close() {
    southshapelibJNI.CDbfReader_Close(swigCPtr, this);
  }

  public double GetAttributeDouble(int fid, int index) {
    return southshapelibJNI.CDbfReader_GetAttributeDouble(swigCPtr, this, fid, index);
  }

  public int GetAttributeInteger(int fid, int index) {
    return southshapelibJNI.CDbfReader_GetAttributeInteger(swigCPtr, this, fid, index);
  }

  /**
   * The value comes back as raw bytes, so any text decoding is left to the caller.
   */
  public byte[] GetAttributeLogical(int fid, int index) {
    return southshapelibJNI.CDbfReader_GetAttributeLogical(swigCPtr, this, fid, index);
  }

  public byte[] GetAttributeString(int fid, int index) {
    return southshapelibJNI.CDbfReader_GetAttributeString(swigCPtr, this, fid, index);
  }

  public int GetFieldCount() {
    return southshapelibJNI.CDbfReader_GetFieldCount(swigCPtr, this);
  }

  /**
   * The name is returned as raw bytes rather than a String, like the attribute getters.
   */
  public byte[] GetFieldName(int index) {
    return southshapelibJNI.CDbfReader_GetFieldName(swigCPtr, this, index);
  }

  public int GetFieldType(int index) {
    return southshapelibJNI.CDbfReader_GetFieldType(swigCPtr, this, index);
  }

  public int GetRecordCount() {
    return southshapelibJNI.CDbfReader_GetRecordCount(swigCPtr, this);
  }

  public boolean OpenFile(String pszFileName) {
    return southshapelibJNI.CDbfReader_OpenFile(swigCPtr, this, pszFileName);
  }

  public CDbfReader() {
    this(southshapelibJNI.new_CDbfReader(), true);
  }

}
