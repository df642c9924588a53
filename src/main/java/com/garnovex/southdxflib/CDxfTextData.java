/*
 * Wraps a native text record with a position, alignments, angle, height and text content. The four
 * constructors reach four distinct native entry points: three take a position with zero, one or
 * two alignment ints, and one takes a single angle. Text goes in as a String through SetText but
 * comes back as raw bytes from GetText, so decoding is up to the caller.
 */
package com.garnovex.southdxflib;

public class CDxfTextData {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfTextData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfTextData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfTextData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfTextData(double x, double y, int aalign, int avalign) {
    this(southdxflibJNI.new_CDxfTextData__SWIG_0(x, y, aalign, avalign), true);
  }

  public CDxfTextData(double x, double y, int aalign) {
    this(southdxflibJNI.new_CDxfTextData__SWIG_1(x, y, aalign), true);
  }

  public CDxfTextData(double x, double y) {
    this(southdxflibJNI.new_CDxfTextData__SWIG_2(x, y), true);
  }

  /**
   * For a single numeric argument, overload resolution picks this constructor because all the
   * others need at least two. An int literal such as 5 is therefore widened to 5.0 and used as the
   * angle.
   */
  public CDxfTextData(double ang) {
    this(southdxflibJNI.new_CDxfTextData__SWIG_3(ang), true);
  }

  public int GetHalign() {
    return southdxflibJNI.CDxfTextData_GetHalign(swigCPtr, this);
  }

  public int GetValign() {
    return southdxflibJNI.CDxfTextData_GetValign(swigCPtr, this);
  }

  public byte[] GetText() {
    return southdxflibJNI.CDxfTextData_GetText(swigCPtr, this);
  }

  public double GetAngle() {
    return southdxflibJNI.CDxfTextData_GetAngle(swigCPtr, this);
  }

  public void SetText(String txt) {
    southdxflibJNI.CDxfTextData_SetText(swigCPtr, this, txt);
  }

  public void SetPos(double x, double y) {
    southdxflibJNI.CDxfTextData_SetPos(swigCPtr, this, x, y);
  }

/**
 * Each call returns a new DxfNode that owns its native pointer.
 */
public DxfNode GetPos() {
    return new DxfNode(southdxflibJNI.CDxfTextData_GetPos(swigCPtr, this), true);
  }

  public double GetHeight() {
    return southdxflibJNI.CDxfTextData_GetHeight(swigCPtr, this);
  }

}
