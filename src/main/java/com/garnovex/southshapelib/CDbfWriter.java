/*
 * Wraps a table writer that lives behind a long handle, and forwards each call with that handle to
 * southshapelibJNI. Most calls report success as a boolean instead of throwing. The handle's
 * object is released by delete, or by finalize if delete was never called.
 */
package com.garnovex.southshapelib;

public class CDbfWriter {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDbfWriter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDbfWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the object only if this wrapper owns it, then zeroes the handle, so a second call, or
   * the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southshapelibJNI.delete_CDbfWriter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The field name goes in as bytes while CreateFile takes a String, so the caller chooses the
   * name's byte encoding. The type, width, decimals and row count are passed on unchanged.
   */
  public boolean AddField(byte[] pszFieldName, int eType, int nWidth, int nDecimals, int nRowCount) {
    return southshapelibJNI.CDbfWriter_AddField(swigCPtr, this, pszFieldName, eType, nWidth, nDecimals, nRowCount);
  }

  public void Close() {
    southshapelibJNI.CDbfWriter_Close(swigCPtr, this);
  }

  public boolean CreateFile(String pszFileName) {
    return southshapelibJNI.CDbfWriter_CreateFile(swigCPtr, this, pszFileName);
  }

  public boolean DeleteField(int nIndex) {
    return southshapelibJNI.CDbfWriter_DeleteField(swigCPtr, this, nIndex);
  }

  public boolean WriteDoubleAttribute(int nFID, int nIndex, double value) {
    return southshapelibJNI.CDbfWriter_WriteDoubleAttribute(swigCPtr, this, nFID, nIndex, value);
  }

  public boolean WriteIntegerAttribute(int nFID, int nIndex, int value) {
    return southshapelibJNI.CDbfWriter_WriteIntegerAttribute(swigCPtr, this, nFID, nIndex, value);
  }

  /**
   * The logical value is a single Java char, passed through unchanged.
   */
  public boolean WriteLogicalAttribute(int nFID, int nIndex, char value) {
    return southshapelibJNI.CDbfWriter_WriteLogicalAttribute(swigCPtr, this, nFID, nIndex, value);
  }

  public boolean WriteNULLAttribute(int nFID, int nIndex) {
    return southshapelibJNI.CDbfWriter_WriteNULLAttribute(swigCPtr, this, nFID, nIndex);
  }

  /**
   * The bytes and the length nLen are passed separately, so the written length is not taken from
   * value.length here.
   */
  public boolean WriteStringAttribute(int nFID, int nIndex, byte[] value, int nLen) {
    return southshapelibJNI.CDbfWriter_WriteStringAttribute(swigCPtr, this, nFID, nIndex, value, nLen);
  }

  public CDbfWriter() {
    this(southshapelibJNI.new_CDbfWriter(), true);
  }

}
