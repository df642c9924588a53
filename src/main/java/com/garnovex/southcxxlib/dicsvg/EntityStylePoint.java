/*
 * Holds a point style (index, size, font name and colour) behind a long handle, forwarding each
 * get and set to southdicsvgJNI with the handle and this wrapper. The public constructor creates
 * an owned record. delete, which finalize also runs, releases the record only when owned and then
 * sets the handle to 0; accessors called after that pass 0.
 */
package com.garnovex.southcxxlib.dicsvg;

import java.math.BigInteger;

public class EntityStylePoint {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected EntityStylePoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EntityStylePoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The owner flag is cleared first, so a second delete or the later finalize cannot release
      // the same record twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_EntityStylePoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNIndex(int value) {
    southdicsvgJNI.EntityStylePoint_nIndex_set(swigCPtr, this, value);
  }

  public int getNIndex() {
    return southdicsvgJNI.EntityStylePoint_nIndex_get(swigCPtr, this);
  }

  public void setNSize(int value) {
    southdicsvgJNI.EntityStylePoint_nSize_set(swigCPtr, this, value);
  }

  public int getNSize() {
    return southdicsvgJNI.EntityStylePoint_nSize_get(swigCPtr, this);
  }

  public void setStrFontName(String value) {
    southdicsvgJNI.EntityStylePoint_strFontName_set(swigCPtr, this, value);
  }

  public String getStrFontName() {
    return southdicsvgJNI.EntityStylePoint_strFontName_get(swigCPtr, this);
  }

  public void setClrPoint(BigInteger value) {
    southdicsvgJNI.EntityStylePoint_clrPoint_set(swigCPtr, this, value);
  }

  public BigInteger getClrPoint() {
    return southdicsvgJNI.EntityStylePoint_clrPoint_get(swigCPtr, this);
  }

  public EntityStylePoint() {
    this(southdicsvgJNI.new_EntityStylePoint(), true);
  }

}
