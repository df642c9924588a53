/*
 * Holds one record behind a long handle: an id nFID, a color, and the float bounds fxMin, fxMax,
 * fyMin and fyMax. Each getter and setter reads or writes one of those values through
 * southshapelibJNI rather than a Java field. CEntityBoxInfoFile passes this record's handle to its
 * read and write calls.
 */
package com.garnovex.southshapelib;

public class EntityBoxInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * With cMemoryOwn false, delete drops the handle without releasing the object; the public
   * constructor passes true.
   */
  protected EntityBoxInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null; CEntityBoxInfoFile uses this to pass a record's handle.
   */
  protected static long getCPtr(EntityBoxInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owned object is released, and the handle is zeroed afterwards, so a repeated call is a
   * no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southshapelibJNI.delete_EntityBoxInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getColor() {
    return southshapelibJNI.EntityBoxInfo_color_get(swigCPtr, this);
  }

  public float getFxMax() {
    return southshapelibJNI.EntityBoxInfo_fxMax_get(swigCPtr, this);
  }

  public float getFxMin() {
    return southshapelibJNI.EntityBoxInfo_fxMin_get(swigCPtr, this);
  }

  public float getFyMax() {
    return southshapelibJNI.EntityBoxInfo_fyMax_get(swigCPtr, this);
  }

  public float getFyMin() {
    return southshapelibJNI.EntityBoxInfo_fyMin_get(swigCPtr, this);
  }

  public int getNFID() {
    return southshapelibJNI.EntityBoxInfo_nFID_get(swigCPtr, this);
  }

  public void setColor(int value) {
    southshapelibJNI.EntityBoxInfo_color_set(swigCPtr, this, value);
  }

  public void setFxMax(float value) {
    southshapelibJNI.EntityBoxInfo_fxMax_set(swigCPtr, this, value);
  }

  public void setFxMin(float value) {
    southshapelibJNI.EntityBoxInfo_fxMin_set(swigCPtr, this, value);
  }

  public void setFyMax(float value) {
    southshapelibJNI.EntityBoxInfo_fyMax_set(swigCPtr, this, value);
  }

  public void setFyMin(float value) {
    southshapelibJNI.EntityBoxInfo_fyMin_set(swigCPtr, this, value);
  }

  public void setNFID(int value) {
    southshapelibJNI.EntityBoxInfo_nFID_set(swigCPtr, this, value);
  }

  public EntityBoxInfo() {
    this(southshapelibJNI.new_EntityBoxInfo(), true);
  }

}
