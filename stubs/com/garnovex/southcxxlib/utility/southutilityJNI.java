package com.garnovex.southcxxlib.utility;

import com.garnovex.jnistandin.NativeHeap;

/**
 * Stands in for the Java side of the native utility library (track files, project config), which is not shipped.
 * Structs, vectors and lists are kept in Java (NativeHeap), so what the app sets it reads back; the
 * native computations themselves are not here and give empty or zero results, except the file
 * writer (CWriterFile), which writes and appends to a file.
 */
@SuppressWarnings("unused")
public class southutilityJNI {

  public static void delete_CTrackFile(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CTrackFile() {
    long p = NativeHeap.newStruct("CTrackFile"); return p;
  }

  public static boolean CTrackFile_OpenTrack(long a0, CTrackFile a1, String a2) {
    return false;
  }

  public static boolean CTrackFile_CreateTrack(long a0, CTrackFile a1, String a2) {
    return false;
  }

  public static void CTrackFile_WriteTrackNode(long a0, CTrackFile a1, long a2, TrackNode a3) {
    
  }

  public static int CTrackFile_GetTrackSize(long a0, CTrackFile a1) {
    return NativeHeap.getInt(a0, "TrackSize");
  }

  public static long CTrackFile_GetTrackNode(long a0, CTrackFile a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static void CTrackFile_Close(long a0, CTrackFile a1) {
    
  }

  public static void delete_TrackNode(long a0) {
    NativeHeap.delete(a0);
  }

  public static void TrackNode_iTime_set(long a0, TrackNode a1, long a2) {
    NativeHeap.set(a0, "iTime", a2);
  }

  public static long TrackNode_iTime_get(long a0, TrackNode a1) {
    return NativeHeap.getLong(a0, "iTime");
  }

  public static void TrackNode_latitude_set(long a0, TrackNode a1, double a2) {
    NativeHeap.set(a0, "latitude", a2);
  }

  public static double TrackNode_latitude_get(long a0, TrackNode a1) {
    return NativeHeap.getDouble(a0, "latitude");
  }

  public static void TrackNode_longitude_set(long a0, TrackNode a1, double a2) {
    NativeHeap.set(a0, "longitude", a2);
  }

  public static double TrackNode_longitude_get(long a0, TrackNode a1) {
    return NativeHeap.getDouble(a0, "longitude");
  }

  public static void TrackNode_altitude_set(long a0, TrackNode a1, double a2) {
    NativeHeap.set(a0, "altitude", a2);
  }

  public static double TrackNode_altitude_get(long a0, TrackNode a1) {
    return NativeHeap.getDouble(a0, "altitude");
  }

  public static void TrackNode_velocity_set(long a0, TrackNode a1, float a2) {
    NativeHeap.set(a0, "velocity", a2);
  }

  public static float TrackNode_velocity_get(long a0, TrackNode a1) {
    return NativeHeap.getFloat(a0, "velocity");
  }

  public static void TrackNode_azimuth_set(long a0, TrackNode a1, float a2) {
    NativeHeap.set(a0, "azimuth", a2);
  }

  public static float TrackNode_azimuth_get(long a0, TrackNode a1) {
    return NativeHeap.getFloat(a0, "azimuth");
  }

  public static long new_TrackNode() {
    long p = NativeHeap.newStruct("TrackNode"); return p;
  }

  public static void delete_CTrackRemarkFile(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CTrackRemarkFile() {
    long p = NativeHeap.newStruct("CTrackRemarkFile"); return p;
  }

  public static boolean CTrackRemarkFile_OpenTrackRemark(long a0, CTrackRemarkFile a1, String a2) {
    return false;
  }

  public static boolean CTrackRemarkFile_CreateTrackRemark(long a0, CTrackRemarkFile a1, String a2) {
    return false;
  }

  public static void CTrackRemarkFile_WriteTrackRemarkNode(long a0, CTrackRemarkFile a1, long a2, TrackRemarkNode a3) {
    
  }

  public static int CTrackRemarkFile_GetTrackRemarkSize(long a0, CTrackRemarkFile a1) {
    return NativeHeap.getInt(a0, "TrackRemarkSize");
  }

  public static long CTrackRemarkFile_GetTrackRemarkNode(long a0, CTrackRemarkFile a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static void CTrackRemarkFile_Close(long a0, CTrackRemarkFile a1) {
    
  }

  public static void delete_TrackRemarkNode(long a0) {
    NativeHeap.delete(a0);
  }

  public static void TrackRemarkNode_lTime_set(long a0, TrackRemarkNode a1, long a2) {
    NativeHeap.set(a0, "lTime", a2);
  }

  public static long TrackRemarkNode_lTime_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getLong(a0, "lTime");
  }

  public static void TrackRemarkNode_latitude_set(long a0, TrackRemarkNode a1, double a2) {
    NativeHeap.set(a0, "latitude", a2);
  }

  public static double TrackRemarkNode_latitude_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getDouble(a0, "latitude");
  }

  public static void TrackRemarkNode_longitude_set(long a0, TrackRemarkNode a1, double a2) {
    NativeHeap.set(a0, "longitude", a2);
  }

  public static double TrackRemarkNode_longitude_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getDouble(a0, "longitude");
  }

  public static void TrackRemarkNode_altitude_set(long a0, TrackRemarkNode a1, float a2) {
    NativeHeap.set(a0, "altitude", a2);
  }

  public static float TrackRemarkNode_altitude_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getFloat(a0, "altitude");
  }

  public static void TrackRemarkNode_label_set(long a0, TrackRemarkNode a1, String a2) {
    NativeHeap.set(a0, "label", a2);
  }

  public static String TrackRemarkNode_label_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getString(a0, "label");
  }

  public static void TrackRemarkNode_photo_set(long a0, TrackRemarkNode a1, String a2) {
    NativeHeap.set(a0, "photo", a2);
  }

  public static String TrackRemarkNode_photo_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getString(a0, "photo");
  }

  public static void TrackRemarkNode_iType_set(long a0, TrackRemarkNode a1, int a2) {
    NativeHeap.set(a0, "iType", a2);
  }

  public static int TrackRemarkNode_iType_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getInt(a0, "iType");
  }

  public static void TrackRemarkNode_remark_set(long a0, TrackRemarkNode a1, String a2) {
    NativeHeap.set(a0, "remark", a2);
  }

  public static String TrackRemarkNode_remark_get(long a0, TrackRemarkNode a1) {
    return NativeHeap.getString(a0, "remark");
  }

  public static long new_TrackRemarkNode() {
    long p = NativeHeap.newStruct("TrackRemarkNode"); return p;
  }

  public static void delete_CWriterFile(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CWriterFile() {
    long p = NativeHeap.newStruct("CWriterFile"); return p;
  }

  public static boolean CWriterFile_OpenFile(long a0, CWriterFile a1, String a2) {
    return open(a0, a2, true);
  }

  public static boolean CWriterFile_CreateFile(long a0, CWriterFile a1, String a2) {
    return open(a0, a2, false);
  }

  public static boolean CWriterFile_Write__SWIG_0(long a0, CWriterFile a1, String a2) {
    byte[] b = a2 == null ? new byte[0] : a2.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    return CWriterFile_Write__SWIG_1(a0, a1, b, b.length);
  }

  public static long CWriterFile_getCRC(long a0, CWriterFile a1, byte[] a2, int a3) {
    return (long) 0;
  }

  public static boolean CWriterFile_Write__SWIG_1(long a0, CWriterFile a1, byte[] a2, int a3) {
    Object out = NativeHeap.get(a0, "out");
    if (!(out instanceof java.io.OutputStream) || a2 == null) return false;
    try {
      ((java.io.OutputStream) out).write(a2, 0, Math.min(a3, a2.length));
      return true;
    } catch (java.io.IOException e) {
      return false;
    }
  }

  public static void CWriterFile_CloseFile(long a0, CWriterFile a1) {
    Object out = NativeHeap.get(a0, "out");
    NativeHeap.set(a0, "out", null);
    if (out instanceof java.io.OutputStream) {
      try { ((java.io.OutputStream) out).close(); } catch (java.io.IOException ignored) { }
    }
  }

  /** The writer's file: a stream kept in the struct ("out"), new or appended to. */
  private static boolean open(long p, String name, boolean append) {
    CWriterFile_CloseFile(p, null);
    try {
      NativeHeap.set(p, "out", new java.io.FileOutputStream(name, append));
      return true;
    } catch (java.io.IOException e) {
      return false;
    }
  }

  public static void delete_ProjectConfig(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_ProjectConfig() {
    long p = NativeHeap.newStruct("ProjectConfig"); return p;
  }

  /** The project settings (.gp) are kept as a plain key=value file of these fields. */
  private static final String[] PROJECT_CONFIG_KEYS = {"ProjName", "RoadDesignName", "DicName", "CreateTime", "Operator", "Remark", "DataFile"};

  private static String projectConfigValue(long p, String key) {
    Object v = NativeHeap.get(p, key);
    return v == null ? "" : (String) v;
  }

  public static boolean ProjectConfig_LoadformFile(long a0, ProjectConfig a1, String a2) {
    java.util.Properties values = new java.util.Properties();
    try (java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream(a2), java.nio.charset.StandardCharsets.UTF_8)) {
      values.load(in);
    } catch (java.io.IOException e) {
      return false;
    }
    for (String key : PROJECT_CONFIG_KEYS) NativeHeap.set(a0, key, values.getProperty(key, ""));
    return true;
  }

  public static boolean ProjectConfig_SaveasFile(long a0, ProjectConfig a1, String a2) {
    java.util.Properties values = new java.util.Properties();
    for (String key : PROJECT_CONFIG_KEYS) values.setProperty(key, projectConfigValue(a0, key));
    try (java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(a2), java.nio.charset.StandardCharsets.UTF_8)) {
      values.store(out, null);
    } catch (java.io.IOException e) {
      return false;
    }
    return true;
  }

  public static String ProjectConfig_getProjName(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "ProjName");
  }

  public static void ProjectConfig_setProjName(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "ProjName", a2 == null ? "" : a2);
  }

  public static String ProjectConfig_getRoadDesignName(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "RoadDesignName");
  }

  public static void ProjectConfig_setRoadDesignName(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "RoadDesignName", a2 == null ? "" : a2);
  }

  public static String ProjectConfig_getDicName(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "DicName");
  }

  public static void ProjectConfig_setDicName(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "DicName", a2 == null ? "" : a2);
  }

  public static String ProjectConfig_getCreateTime(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "CreateTime");
  }

  public static void ProjectConfig_setCreateTime(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "CreateTime", a2 == null ? "" : a2);
  }

  public static String ProjectConfig_getOperator(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "Operator");
  }

  public static void ProjectConfig_setOperator(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "Operator", a2 == null ? "" : a2);
  }

  public static String ProjectConfig_getRemark(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "Remark");
  }

  public static void ProjectConfig_setRemark(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "Remark", a2 == null ? "" : a2);
  }

  public static String ProjectConfig_getDataFile(long a0, ProjectConfig a1) {
    return projectConfigValue(a0, "DataFile");
  }

  public static void ProjectConfig_setDataFile(long a0, ProjectConfig a1, String a2) {
    NativeHeap.set(a0, "DataFile", a2 == null ? "" : a2);
  }
}
