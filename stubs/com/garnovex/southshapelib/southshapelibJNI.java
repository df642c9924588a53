package com.garnovex.southshapelib;

import com.garnovex.jnistandin.NativeHeap;

/**
 * Stands in for the Java side of the native shapefile library (southshapelib), which is not shipped.
 * Structs, vectors and lists are kept in Java (NativeHeap), so what the app sets it reads back; the
 * native computations themselves are not here and give empty or zero results.
 */
@SuppressWarnings("unused")
public class southshapelibJNI {

  public static void delete_CDbfReader(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CDbfReader_Close(long a0, CDbfReader a1) {
    
  }

  public static double CDbfReader_GetAttributeDouble(long a0, CDbfReader a1, int a2, int a3) {
    return (double) 0;
  }

  public static int CDbfReader_GetAttributeInteger(long a0, CDbfReader a1, int a2, int a3) {
    return 0;
  }

  public static byte[] CDbfReader_GetAttributeLogical(long a0, CDbfReader a1, int a2, int a3) {
    return null;
  }

  public static byte[] CDbfReader_GetAttributeString(long a0, CDbfReader a1, int a2, int a3) {
    return null;
  }

  public static int CDbfReader_GetFieldCount(long a0, CDbfReader a1) {
    return NativeHeap.itemCount(a0, "Field");
  }

  public static byte[] CDbfReader_GetFieldName(long a0, CDbfReader a1, int a2) {
    return null;
  }

  public static int CDbfReader_GetFieldType(long a0, CDbfReader a1, int a2) {
    return 0;
  }

  public static int CDbfReader_GetRecordCount(long a0, CDbfReader a1) {
    return NativeHeap.itemCount(a0, "Record");
  }

  public static boolean CDbfReader_OpenFile(long a0, CDbfReader a1, String a2) {
    return false;
  }

  public static long new_CDbfReader() {
    long p = NativeHeap.newStruct("CDbfReader"); return p;
  }

  public static void delete_CDbfWriter(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CDbfWriter_AddField(long a0, CDbfWriter a1, byte[] a2, int a3, int a4, int a5, int a6) {
    return false;
  }

  public static void CDbfWriter_Close(long a0, CDbfWriter a1) {
    
  }

  public static boolean CDbfWriter_CreateFile(long a0, CDbfWriter a1, String a2) {
    return false;
  }

  public static boolean CDbfWriter_DeleteField(long a0, CDbfWriter a1, int a2) {
    return false;
  }

  public static boolean CDbfWriter_WriteDoubleAttribute(long a0, CDbfWriter a1, int a2, int a3, double a4) {
    return false;
  }

  public static boolean CDbfWriter_WriteIntegerAttribute(long a0, CDbfWriter a1, int a2, int a3, int a4) {
    return false;
  }

  public static boolean CDbfWriter_WriteLogicalAttribute(long a0, CDbfWriter a1, int a2, int a3, char a4) {
    return false;
  }

  public static boolean CDbfWriter_WriteNULLAttribute(long a0, CDbfWriter a1, int a2, int a3) {
    return false;
  }

  public static boolean CDbfWriter_WriteStringAttribute(long a0, CDbfWriter a1, int a2, int a3, byte[] a4, int a5) {
    return false;
  }

  public static long new_CDbfWriter() {
    long p = NativeHeap.newStruct("CDbfWriter"); return p;
  }

  public static void delete_CEntityBoxInfoFile(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CEntityBoxInfoFile_close(long a0, CEntityBoxInfoFile a1) {
    
  }

  public static boolean CEntityBoxInfoFile_createFile(long a0, CEntityBoxInfoFile a1, String a2) {
    return false;
  }

  public static boolean CEntityBoxInfoFile_nextEntityInfo(long a0, CEntityBoxInfoFile a1, long a2, EntityBoxInfo a3) {
    return false;
  }

  public static boolean CEntityBoxInfoFile_openFile(long a0, CEntityBoxInfoFile a1, String a2) {
    return false;
  }

  public static void CEntityBoxInfoFile_writeEntityInfo(long a0, CEntityBoxInfoFile a1, long a2, EntityBoxInfo a3) {
    
  }

  public static long new_CEntityBoxInfoFile() {
    long p = NativeHeap.newStruct("CEntityBoxInfoFile"); return p;
  }

  public static void delete_EntityBoxInfo(long a0) {
    NativeHeap.delete(a0);
  }

  public static int EntityBoxInfo_color_get(long a0, EntityBoxInfo a1) {
    return NativeHeap.getInt(a0, "color");
  }

  public static float EntityBoxInfo_fxMax_get(long a0, EntityBoxInfo a1) {
    return NativeHeap.getFloat(a0, "fxMax");
  }

  public static float EntityBoxInfo_fxMin_get(long a0, EntityBoxInfo a1) {
    return NativeHeap.getFloat(a0, "fxMin");
  }

  public static float EntityBoxInfo_fyMax_get(long a0, EntityBoxInfo a1) {
    return NativeHeap.getFloat(a0, "fyMax");
  }

  public static float EntityBoxInfo_fyMin_get(long a0, EntityBoxInfo a1) {
    return NativeHeap.getFloat(a0, "fyMin");
  }

  public static int EntityBoxInfo_nFID_get(long a0, EntityBoxInfo a1) {
    return NativeHeap.getInt(a0, "nFID");
  }

  public static void EntityBoxInfo_color_set(long a0, EntityBoxInfo a1, int a2) {
    NativeHeap.set(a0, "color", a2);
  }

  public static void EntityBoxInfo_fxMax_set(long a0, EntityBoxInfo a1, float a2) {
    NativeHeap.set(a0, "fxMax", a2);
  }

  public static void EntityBoxInfo_fxMin_set(long a0, EntityBoxInfo a1, float a2) {
    NativeHeap.set(a0, "fxMin", a2);
  }

  public static void EntityBoxInfo_fyMax_set(long a0, EntityBoxInfo a1, float a2) {
    NativeHeap.set(a0, "fyMax", a2);
  }

  public static void EntityBoxInfo_fyMin_set(long a0, EntityBoxInfo a1, float a2) {
    NativeHeap.set(a0, "fyMin", a2);
  }

  public static void EntityBoxInfo_nFID_set(long a0, EntityBoxInfo a1, int a2) {
    NativeHeap.set(a0, "nFID", a2);
  }

  public static long new_EntityBoxInfo() {
    long p = NativeHeap.newStruct("EntityBoxInfo"); return p;
  }
}
