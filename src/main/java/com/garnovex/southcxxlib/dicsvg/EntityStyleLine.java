/*
 * Wraps a native line-style record with a colour, a style number and a width, each read and
 * written directly on the native object through southdicsvgJNI. The public constructor allocates
 * and owns the record, and delete or finalize frees it at most once.
 */
package com.garnovex.southcxxlib.dicsvg;

import java.math.BigInteger;

public class EntityStyleLine {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected EntityStyleLine(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EntityStyleLine obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        southdicsvgJNI.delete_EntityStyleLine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  /**
   * The colour crosses as BigInteger rather than long, so values outside the signed 64-bit range
   * can still be represented.
   */
  public BigInteger getClrLine() { return southdicsvgJNI.EntityStyleLine_clrLine_get(swigCPtr, this); }
  public int getNStyle() { return southdicsvgJNI.EntityStyleLine_nStyle_get(swigCPtr, this); }
  public int getNWidth() { return southdicsvgJNI.EntityStyleLine_nWidth_get(swigCPtr, this); }
  public void setClrLine(BigInteger value) { southdicsvgJNI.EntityStyleLine_clrLine_set(swigCPtr, this, value); }
  /**
   * nStyle is a plain int with no range check here, and nothing in this class ties it to
   * DicLineStyle.
   */
  public void setNStyle(int value) { southdicsvgJNI.EntityStyleLine_nStyle_set(swigCPtr, this, value); }
  public void setNWidth(int value) { southdicsvgJNI.EntityStyleLine_nWidth_set(swigCPtr, this, value); }
  public EntityStyleLine() { this(southdicsvgJNI.new_EntityStyleLine(), true); }
}
