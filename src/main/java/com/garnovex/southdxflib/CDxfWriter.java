/*
 * Writes a DXF file through a native writer created from a file name and four bounds. Its methods
 * come as opening and closing calls (WriterTableLayers and EndTableLayers, WriterSectionEntities
 * and EndSectionEntities, WritePolyline and EndPolyline), plus writes between them and a final
 * EndWriter. Each method only forwards to native code, so nothing in Java checks their nesting or
 * order.
 */
package com.garnovex.southdxflib;

public class CDxfWriter {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CDxfWriter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CDxfWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdxflibJNI.delete_CDxfWriter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void EndWriter() {
    southdxflibJNI.CDxfWriter_EndWriter(swigCPtr, this);
  }

  public CDxfWriter(String strFileName, double aminx, double aminy, double amaxx, double amaxy) {
    this(southdxflibJNI.new_CDxfWriter(strFileName, aminx, aminy, amaxx, amaxy), true);
  }

  /**
   * Takes the long kind of value that CDxfRead.GetDxfColor returns and yields an int.
   */
  public int GetCADColor(long color) {
    return southdxflibJNI.CDxfWriter_GetCADColor(swigCPtr, this, color);
  }

  /**
   * The count is passed on as given; nothing here compares it with the number of AddTableLayer
   * calls that follow.
   */
  public void WriterTableLayers(int count) {
    southdxflibJNI.CDxfWriter_WriterTableLayers(swigCPtr, this, count);
  }

  public void AddTableLayer(String name, int color) {
    southdxflibJNI.CDxfWriter_AddTableLayer(swigCPtr, this, name, color);
  }

  public void EndTableLayers() {
    southdxflibJNI.CDxfWriter_EndTableLayers(swigCPtr, this);
  }

  public void WriterPoint(String name, double x, double y, double z) {
    southdxflibJNI.CDxfWriter_WriterPoint(swigCPtr, this, name, x, y, z);
  }

  public void WriterSectionEntities() {
    southdxflibJNI.CDxfWriter_WriterSectionEntities(swigCPtr, this);
  }

  public void EndSectionEntities() {
    southdxflibJNI.CDxfWriter_EndSectionEntities(swigCPtr, this);
  }

  /**
   * The text arrives as a String but atxtsty as raw bytes, so the caller supplies that encoding.
   */
  public void WriteMText(String text, double x, double y, double z, double height, double width, byte[] atxtsty, int attype) {
    southdxflibJNI.CDxfWriter_WriteMText(swigCPtr, this, text, x, y, z, height, width, atxtsty, attype);
  }

  /**
   * The point count goes to native code separately from the WriteLineVertex calls after it, and
   * nothing in Java ties the two together.
   */
  public void WritePolyline(String name, int points, boolean surfacemodel) {
    southdxflibJNI.CDxfWriter_WritePolyline(swigCPtr, this, name, points, surfacemodel);
  }

  public void WriteLineVertex(double x, double y, double z) {
    southdxflibJNI.CDxfWriter_WriteLineVertex(swigCPtr, this, x, y, z);
  }

  public void EndPolyline() {
    southdxflibJNI.CDxfWriter_EndPolyline(swigCPtr, this);
  }

}
