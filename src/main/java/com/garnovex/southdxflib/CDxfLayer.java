/*
 * Exposes one layer's contents as five indexed collections: ellipses, lines, planes, points and
 * texts. Each is read through a count method plus a per-index getter that wraps a native pointer.
 * Getter results are built with ownership off, so deleting them leaves the native record
 * untouched. The layer owns its memory only when made through the public constructor, not when
 * CDxfRead.GetDxfLayer hands it out.
 */
package com.garnovex.southdxflib;

public class CDxfLayer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfLayer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfLayer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfLayer(int layer) {
    this(southdxflibJNI.new_CDxfLayer(layer), true);
  }

  public int GetEllipseCount() {
    return southdxflibJNI.CDxfLayer_GetEllipseCount(swigCPtr, this);
  }

  public CDxfEllipseData GetEllipseData(int index) {
    // A zero pointer from native code becomes null instead of a wrapper, so callers must check the
    // result before use. The line, plane, point and text getters behave the same way.
    long cPtr = southdxflibJNI.CDxfLayer_GetEllipseData(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CDxfEllipseData(cPtr, false);
  }

  /**
   * Returns an int despite its name, passed through unchanged from native code.
   */
  public int GetLayerName() {
    return southdxflibJNI.CDxfLayer_GetLayerName(swigCPtr, this);
  }

  public int GetLineCount() {
    return southdxflibJNI.CDxfLayer_GetLineCount(swigCPtr, this);
  }

  public CDxfLineData GetLineData(int index) {
    long cPtr = southdxflibJNI.CDxfLayer_GetLineData(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CDxfLineData(cPtr, false);
  }

  public int GetPlaneCount() {
    return southdxflibJNI.CDxfLayer_GetPlaneCount(swigCPtr, this);
  }

  public CDxfPlaneData GetPlaneData(int index) {
    long cPtr = southdxflibJNI.CDxfLayer_GetPlaneData(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CDxfPlaneData(cPtr, false);
  }

  public int GetPointCount() {
    return southdxflibJNI.CDxfLayer_GetPointCount(swigCPtr, this);
  }

  public CDxfPointData GetPointData(int index) {
    long cPtr = southdxflibJNI.CDxfLayer_GetPointData(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CDxfPointData(cPtr, false);
  }

  public int GetTextCount() {
    return southdxflibJNI.CDxfLayer_GetTextCount(swigCPtr, this);
  }

  public CDxfTextData GetTextData(int index) {
    long cPtr = southdxflibJNI.CDxfLayer_GetTextData(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CDxfTextData(cPtr, false);
  }

}
