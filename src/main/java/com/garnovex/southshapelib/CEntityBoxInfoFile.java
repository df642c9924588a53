/*
 * Wraps a file of EntityBoxInfo records that lives behind a long handle. Each method forwards this
 * handle to southshapelibJNI; the record methods also pass the given record's own handle.
 */
package com.garnovex.southshapelib;

public class CEntityBoxInfoFile {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CEntityBoxInfoFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CEntityBoxInfoFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases only an owned object, then zeroes the handle, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southshapelibJNI.delete_CEntityBoxInfoFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void close() {
    southshapelibJNI.CEntityBoxInfoFile_close(swigCPtr, this);
  }

  public boolean createFile(String strFile) {
    return southshapelibJNI.CEntityBoxInfoFile_createFile(swigCPtr, this, strFile);
  }

  /**
   * EntityBoxInfo.getCPtr gives 0 for a null record. The record object travels with its handle,
   * and the boolean result is returned as is.
   */
  public boolean nextEntityInfo(EntityBoxInfo entityBoxInfo) {
    return southshapelibJNI.CEntityBoxInfoFile_nextEntityInfo(swigCPtr, this, EntityBoxInfo.getCPtr(entityBoxInfo), entityBoxInfo);
  }

  public boolean openFile(String strFile) {
    return southshapelibJNI.CEntityBoxInfoFile_openFile(swigCPtr, this, strFile);
  }

  public void writeEntityInfo(EntityBoxInfo entityBoxInfo) {
    southshapelibJNI.CEntityBoxInfoFile_writeEntityInfo(swigCPtr, this, EntityBoxInfo.getCPtr(entityBoxInfo), entityBoxInfo);
  }

  public CEntityBoxInfoFile() {
    this(southshapelibJNI.new_CEntityBoxInfoFile(), true);
  }

}
