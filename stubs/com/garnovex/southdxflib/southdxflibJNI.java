package com.garnovex.southdxflib;

import com.garnovex.jnistandin.NativeHeap;

/**
 * Stands in for the Java side of the native DXF library (southdxflib), which is not shipped.
 * Structs, vectors and lists are kept in Java (NativeHeap), so what the app sets it reads back; the
 * native computations themselves are not here and give empty or zero results, except the DXF
 * writer (CDxfWriter), which writes a plain ASCII DXF: header extents, layers, points, texts, polylines.
 * The writer takes coordinates as the program hands them, surveying x = north and y = east, and
 * writes them as the drawing's X = east (group 10) and Y = north (group 20).
 */
@SuppressWarnings("unused")
public class southdxflibJNI {

  public static void delete_CDxfEllipseData(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfEllipseData() {
    long p = NativeHeap.newStruct("CDxfEllipseData"); return p;
  }

  public static long CDxfEllipseData_GetCenter(long a0, CDxfEllipseData a1) {
    return NativeHeap.getStruct(a0, "Center");
  }

  public static double CDxfEllipseData_GetHRadius(long a0, CDxfEllipseData a1) {
    return NativeHeap.getDouble(a0, "HRadius");
  }

  public static double CDxfEllipseData_GetVRadius(long a0, CDxfEllipseData a1) {
    return NativeHeap.getDouble(a0, "VRadius");
  }

  public static void CDxfEllipseData_SetCenter(long a0, CDxfEllipseData a1, double a2, double a3) {
    
  }

  public static void CDxfEllipseData_SetRadius(long a0, CDxfEllipseData a1, double a2, double a3) {
    
  }

  public static void delete_DxfNode(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DxfNode_dx_set(long a0, DxfNode a1, double a2) {
    NativeHeap.set(a0, "dx", a2);
  }

  public static double DxfNode_dx_get(long a0, DxfNode a1) {
    return NativeHeap.getDouble(a0, "dx");
  }

  public static void DxfNode_dy_set(long a0, DxfNode a1, double a2) {
    NativeHeap.set(a0, "dy", a2);
  }

  public static double DxfNode_dy_get(long a0, DxfNode a1) {
    return NativeHeap.getDouble(a0, "dy");
  }

  public static long new_DxfNode() {
    long p = NativeHeap.newStruct("DxfNode"); return p;
  }

  public static void delete_CDxfLayer(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfLayer(int a0) {
    long p = NativeHeap.newStruct("CDxfLayer"); NativeHeap.set(p, "arg0", a0); return p;
  }

  public static int CDxfLayer_GetEllipseCount(long a0, CDxfLayer a1) {
    return NativeHeap.itemCount(a0, "Ellipse");
  }

  public static long CDxfLayer_GetEllipseData(long a0, CDxfLayer a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CDxfLayer_GetLayerName(long a0, CDxfLayer a1) {
    return NativeHeap.getInt(a0, "LayerName");
  }

  public static int CDxfLayer_GetLineCount(long a0, CDxfLayer a1) {
    return NativeHeap.itemCount(a0, "Line");
  }

  public static long CDxfLayer_GetLineData(long a0, CDxfLayer a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CDxfLayer_GetPlaneCount(long a0, CDxfLayer a1) {
    return NativeHeap.itemCount(a0, "Plane");
  }

  public static long CDxfLayer_GetPlaneData(long a0, CDxfLayer a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CDxfLayer_GetPointCount(long a0, CDxfLayer a1) {
    return NativeHeap.itemCount(a0, "Point");
  }

  public static long CDxfLayer_GetPointData(long a0, CDxfLayer a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CDxfLayer_GetTextCount(long a0, CDxfLayer a1) {
    return NativeHeap.itemCount(a0, "Text");
  }

  public static long CDxfLayer_GetTextData(long a0, CDxfLayer a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static void delete_CDxfLineData(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfLineData(int a0) {
    long p = NativeHeap.newStruct("CDxfLineData"); NativeHeap.set(p, "arg0", a0); return p;
  }

  public static long CDxfLineData_GetPoint(long a0, CDxfLineData a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CDxfLineData_GetSize(long a0, CDxfLineData a1) {
    return NativeHeap.itemCount(a0, "items");
  }

  public static void CDxfLineData_SetPoint(long a0, CDxfLineData a1, int a2, double a3, double a4) {
    
  }

  public static void delete_CDxfPlaneData(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfPlaneData(int a0) {
    long p = NativeHeap.newStruct("CDxfPlaneData"); NativeHeap.set(p, "arg0", a0); return p;
  }

  public static long CDxfPlaneData_GetPoint(long a0, CDxfPlaneData a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CDxfPlaneData_GetSize(long a0, CDxfPlaneData a1) {
    return NativeHeap.itemCount(a0, "items");
  }

  public static boolean CDxfPlaneData_IsDrawFill(long a0, CDxfPlaneData a1) {
    return false;
  }

  public static void CDxfPlaneData_SetDrawFill__SWIG_0(long a0, CDxfPlaneData a1, boolean a2) {
    NativeHeap.set(a0, "DrawFill", a2);
  }

  public static void CDxfPlaneData_SetDrawFill__SWIG_1(long a0, CDxfPlaneData a1) {
    
  }

  public static void CDxfPlaneData_SetPoint(long a0, CDxfPlaneData a1, int a2, double a3, double a4) {
    
  }

  public static void delete_CDxfPointData(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfPointData() {
    long p = NativeHeap.newStruct("CDxfPointData"); return p;
  }

  public static void CDxfPointData_SetPoint(long a0, CDxfPointData a1, double a2, double a3) {
    
  }

  public static long CDxfPointData_GetPoint(long a0, CDxfPointData a1) {
    return NativeHeap.getStruct(a0, "Point");
  }

  public static void delete_CDxfTextData(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfTextData__SWIG_0(double a0, double a1, int a2, int a3) {
    long p = NativeHeap.newStruct("CDxfTextData"); NativeHeap.set(p, "arg0", a0); NativeHeap.set(p, "arg1", a1); NativeHeap.set(p, "arg2", a2); NativeHeap.set(p, "arg3", a3); return p;
  }

  public static long new_CDxfTextData__SWIG_1(double a0, double a1, int a2) {
    long p = NativeHeap.newStruct("CDxfTextData"); NativeHeap.set(p, "arg0", a0); NativeHeap.set(p, "arg1", a1); NativeHeap.set(p, "arg2", a2); return p;
  }

  public static long new_CDxfTextData__SWIG_2(double a0, double a1) {
    long p = NativeHeap.newStruct("CDxfTextData"); NativeHeap.set(p, "arg0", a0); NativeHeap.set(p, "arg1", a1); return p;
  }

  public static long new_CDxfTextData__SWIG_3(double a0) {
    long p = NativeHeap.newStruct("CDxfTextData"); NativeHeap.set(p, "arg0", a0); return p;
  }

  public static int CDxfTextData_GetHalign(long a0, CDxfTextData a1) {
    return NativeHeap.getInt(a0, "Halign");
  }

  public static int CDxfTextData_GetValign(long a0, CDxfTextData a1) {
    return NativeHeap.getInt(a0, "Valign");
  }

  public static byte[] CDxfTextData_GetText(long a0, CDxfTextData a1) {
    return null;
  }

  public static double CDxfTextData_GetAngle(long a0, CDxfTextData a1) {
    return NativeHeap.getDouble(a0, "Angle");
  }

  public static void CDxfTextData_SetText(long a0, CDxfTextData a1, String a2) {
    NativeHeap.set(a0, "Text", a2);
  }

  public static void CDxfTextData_SetPos(long a0, CDxfTextData a1, double a2, double a3) {
    
  }

  public static long CDxfTextData_GetPos(long a0, CDxfTextData a1) {
    return NativeHeap.getStruct(a0, "Pos");
  }

  public static double CDxfTextData_GetHeight(long a0, CDxfTextData a1) {
    return NativeHeap.getDouble(a0, "Height");
  }

  public static void delete_CDxfRead(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CDxfRead() {
    long p = NativeHeap.newStruct("CDxfRead"); return p;
  }

  public static int CDxfRead_GetLayerCount(long a0, CDxfRead a1) {
    return NativeHeap.itemCount(a0, "Layer");
  }

  public static boolean CDxfRead_OpenFile(long a0, CDxfRead a1, String a2) {
    return false;
  }

  public static void CDxfRead_Clear(long a0, CDxfRead a1) {
    
  }

  public static void CDxfRead_StopLoading(long a0, CDxfRead a1) {
    
  }

  public static int CDxfRead_GetLoadPos(long a0, CDxfRead a1) {
    return NativeHeap.getInt(a0, "LoadPos");
  }

  public static int CDxfRead_GetLength(long a0, CDxfRead a1) {
    return NativeHeap.getInt(a0, "Length");
  }

  public static long CDxfRead_GetDxfLayer(long a0, CDxfRead a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static long CDxfRead_GetDxfColor(long a0, CDxfRead a1, int a2) {
    return (long) 0;
  }

  public static boolean CDxfRead_Import(long a0, CDxfRead a1) {
    return false;
  }

  public static boolean CDxfRead_GetRange(long a0, CDxfRead a1, double[] a2, double[] a3, double[] a4, double[] a5) {
    return false;
  }

  public static String CDxfRead_GetFileName(long a0, CDxfRead a1) {
    return NativeHeap.getString(a0, "FileName");
  }

  public static void delete_CDxfWriter(long a0) {
    NativeHeap.delete(a0);
  }

  /** Writes the drawing kept so far (an ASCII DXF, R12 groups) to the writer's file. */
  public static void CDxfWriter_EndWriter(long a0, CDxfWriter a1) {
    dxf(a0, "0", "EOF");
    try (java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream((String) NativeHeap.get(a0, "file")), java.nio.charset.StandardCharsets.UTF_8)) {
      out.write(NativeHeap.get(a0, "dxf").toString());
    } catch (java.io.IOException e) {
      e.printStackTrace();
    }
  }

  public static long new_CDxfWriter(String a0, double a1, double a2, double a3, double a4) {
    long p = NativeHeap.newStruct("CDxfWriter");
    NativeHeap.set(p, "file", a0);
    NativeHeap.set(p, "dxf", new StringBuilder());
    dxf(p, "0", "SECTION", "2", "HEADER", "9", "$EXTMIN", "10", num(a2), "20", num(a1), "9", "$EXTMAX", "10", num(a4), "20", num(a3), "0", "ENDSEC");
    return p;
  }

  /** AutoCAD colour index of an Android colour: red 1, yellow 2, green 3, cyan 4, blue 5, magenta 6, else 7. */
  public static int CDxfWriter_GetCADColor(long a0, CDxfWriter a1, long a2) {
    int c = (int) a2 & 0xFFFFFF;
    switch (c) {
      case 0xFF0000: return 1;
      case 0xFFFF00: return 2;
      case 0x00FF00: return 3;
      case 0x00FFFF: return 4;
      case 0x0000FF: return 5;
      case 0xFF00FF: return 6;
      default: return 7;
    }
  }

  public static void CDxfWriter_WriterTableLayers(long a0, CDxfWriter a1, int a2) {
    dxf(a0, "0", "SECTION", "2", "TABLES", "0", "TABLE", "2", "LAYER", "70", String.valueOf(a2));
  }

  public static void CDxfWriter_AddTableLayer(long a0, CDxfWriter a1, String a2, int a3) {
    dxf(a0, "0", "LAYER", "2", a2, "70", "0", "62", String.valueOf(CDxfWriter_GetCADColor(a0, a1, a3)), "6", "CONTINUOUS");
  }

  public static void CDxfWriter_EndTableLayers(long a0, CDxfWriter a1) {
    dxf(a0, "0", "ENDTAB", "0", "ENDSEC");
  }

  public static void CDxfWriter_WriterPoint(long a0, CDxfWriter a1, String a2, double a3, double a4, double a5) {
    dxf(a0, "0", "POINT", "8", a2, "10", num(a4), "20", num(a3), "30", num(a5));
  }

  public static void CDxfWriter_WriterSectionEntities(long a0, CDxfWriter a1) {
    dxf(a0, "0", "SECTION", "2", "ENTITIES");
  }

  public static void CDxfWriter_EndSectionEntities(long a0, CDxfWriter a1) {
    dxf(a0, "0", "ENDSEC");
  }

  /** A text of a7 bytes (UTF-8) of a8 at the point, a6 high, as a TEXT entity. */
  public static void CDxfWriter_WriteMText(long a0, CDxfWriter a1, String a2, double a3, double a4, double a5, double a6, double a7, byte[] a8, int a9) {
    String text = new String(a8, 0, Math.min(a9, a8.length), java.nio.charset.StandardCharsets.UTF_8);
    dxf(a0, "0", "TEXT", "8", a2, "10", num(a4), "20", num(a3), "30", num(a5), "40", num(a6), "1", text);
  }

  public static void CDxfWriter_WritePolyline(long a0, CDxfWriter a1, String a2, int a3, boolean a4) {
    NativeHeap.set(a0, "layer", a2);
    dxf(a0, "0", "POLYLINE", "8", a2, "66", "1", "70", a4 ? "9" : "8");
  }

  public static void CDxfWriter_WriteLineVertex(long a0, CDxfWriter a1, double a2, double a3, double a4) {
    dxf(a0, "0", "VERTEX", "8", String.valueOf(NativeHeap.get(a0, "layer")), "10", num(a3), "20", num(a2), "30", num(a4), "70", "32");
  }

  public static void CDxfWriter_EndPolyline(long a0, CDxfWriter a1) {
    dxf(a0, "0", "SEQEND");
  }

  private static String num(double v) {
    return String.format(java.util.Locale.ENGLISH, "%.4f", v);
  }

  /** Appends group code / value pairs, one per line. */
  private static void dxf(long p, String... pairs) {
    StringBuilder sb = (StringBuilder) NativeHeap.get(p, "dxf");
    for (String s : pairs) {
      sb.append(s).append("\n");
    }
  }
}
