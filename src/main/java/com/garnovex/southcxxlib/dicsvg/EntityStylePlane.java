/*
 * Holds a plane style (fill colour, outline colour, fill style, outline style and outline width)
 * behind a long handle. Each accessor passes the handle and this wrapper to the matching
 * southdicsvgJNI call, so nothing is cached in Java. The public constructor creates a new record
 * and owns it, and delete or finalize releases it.
 */
package com.garnovex.southcxxlib.dicsvg;

import java.math.BigInteger;

public class EntityStylePlane {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected EntityStylePlane(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EntityStylePlane obj) {
    // A null wrapper maps to handle 0, which is then passed on in place of a record.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The owner flag is cleared before the release call and the handle is zeroed after it, so
    // repeat calls (including a later finalize) do nothing. A borrowed handle is only cleared and
    // never released.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_EntityStylePlane(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setClrFill(BigInteger value) {
    southdicsvgJNI.EntityStylePlane_clrFill_set(swigCPtr, this, value);
  }

  public BigInteger getClrFill() {
    return southdicsvgJNI.EntityStylePlane_clrFill_get(swigCPtr, this);
  }

  public void setClrOutline(long value) {
    southdicsvgJNI.EntityStylePlane_clrOutline_set(swigCPtr, this, value);
  }

  public long getClrOutline() {
    return southdicsvgJNI.EntityStylePlane_clrOutline_get(swigCPtr, this);
  }

  public void setNFillStyle(int value) {
    southdicsvgJNI.EntityStylePlane_nFillStyle_set(swigCPtr, this, value);
  }

  public int getNFillStyle() {
    return southdicsvgJNI.EntityStylePlane_nFillStyle_get(swigCPtr, this);
  }

  public void setNOutlineStyle(int value) {
    southdicsvgJNI.EntityStylePlane_nOutlineStyle_set(swigCPtr, this, value);
  }

  public int getNOutlineStyle() {
    return southdicsvgJNI.EntityStylePlane_nOutlineStyle_get(swigCPtr, this);
  }

  public void setNOutlineWidth(int value) {
    southdicsvgJNI.EntityStylePlane_nOutlineWidth_set(swigCPtr, this, value);
  }

  public int getNOutlineWidth() {
    return southdicsvgJNI.EntityStylePlane_nOutlineWidth_get(swigCPtr, this);
  }

  public EntityStylePlane() {
    this(southdicsvgJNI.new_EntityStylePlane(), true);
  }

}
