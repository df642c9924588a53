/*
 * Forwards every call to one native reader object. OpenFile and Import report success as booleans,
 * and the loaded content is reached through GetLayerCount and GetDxfLayer. GetLoadPos, GetLength,
 * StopLoading and Clear act on the same reader, and nothing in this class enforces an order among
 * these calls.
 */
package com.garnovex.southdxflib;

public class CDxfRead {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfRead(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfRead obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfRead(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CDxfRead() {
    this(southdxflibJNI.new_CDxfRead(), true);
  }

  public int GetLayerCount() {
    return southdxflibJNI.CDxfRead_GetLayerCount(swigCPtr, this);
  }

  public boolean OpenFile(String szFileName) {
    return southdxflibJNI.CDxfRead_OpenFile(swigCPtr, this, szFileName);
  }

  public void Clear() {
    southdxflibJNI.CDxfRead_Clear(swigCPtr, this);
  }

  public void StopLoading() {
    southdxflibJNI.CDxfRead_StopLoading(swigCPtr, this);
  }

  public int GetLoadPos() {
    return southdxflibJNI.CDxfRead_GetLoadPos(swigCPtr, this);
  }

  public int GetLength() {
    return southdxflibJNI.CDxfRead_GetLength(swigCPtr, this);
  }

  public CDxfLayer GetDxfLayer(int layer) {
    long cPtr = southdxflibJNI.CDxfRead_GetDxfLayer(swigCPtr, this, layer);
    // Gives null when native code returns zero. A returned layer does not own its memory, so
    // deleting it frees nothing.
    return (cPtr == 0) ? null : new CDxfLayer(cPtr, false);
  }

  /**
   * Returns a long, the same type that CDxfWriter.GetCADColor accepts.
   */
  public long GetDxfColor(int color) {
    return southdxflibJNI.CDxfRead_GetDxfColor(swigCPtr, this, color);
  }

  public boolean Import() {
    return southdxflibJNI.CDxfRead_Import(swigCPtr, this);
  }

  /**
   * The four arrays go to the native call unchanged and the boolean is the only direct result.
   * Nothing here checks the arrays for null or length.
   */
  public boolean GetRange(double[] minx, double[] miny, double[] maxx, double[] maxy) {
    return southdxflibJNI.CDxfRead_GetRange(swigCPtr, this, minx, miny, maxx, maxy);
  }

  public String GetFileName() {
    return southdxflibJNI.CDxfRead_GetFileName(swigCPtr, this);
  }

}
