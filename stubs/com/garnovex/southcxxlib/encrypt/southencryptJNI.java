package com.garnovex.southcxxlib.encrypt;

import com.garnovex.jnistandin.NativeHeap;

/**
 * Stands in for the Java side of the native image-file encryption library (southencrypt); no encryption or decryption is done here, which is not shipped.
 * Structs, vectors and lists are kept in Java (NativeHeap), so what the app sets it reads back; the
 * native computations themselves are not here and give empty or zero results.
 */
@SuppressWarnings("unused")
public class southencryptJNI {

  public static byte[] CEncryptArithmetic_Decrypt(long a0, CEncryptArithmetic a1, byte[] a2, int a3) {
    return null;
  }

  public static byte[] CEncryptArithmetic_UnDecrypt(long a0, CEncryptArithmetic a1, byte[] a2, int a3) {
    return null;
  }

  public static void delete_CEncryptArithmetic(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CEncryptArithmetic_setKey(long a0, CEncryptArithmetic a1, byte[] a2) {
    
  }

  public static long new_CEncryptArithmetic() {
    long p = NativeHeap.newStruct("CEncryptArithmetic"); return p;
  }

  public static void CGcpFile_Clear(long a0, CGcpFile a1) {
    
  }

  public static void CGcpFile_addImageLayerItem(long a0, CGcpFile a1, long a2, ImageLayerItem a3) {
    
  }

  public static void delete_CGcpFile(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CGcpFile_getImageLayerItem(long a0, CGcpFile a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CGcpFile_getImageLayerSize(long a0, CGcpFile a1) {
    return 0;
  }

  public static int CGcpFile_getImagePixelSizex(long a0, CGcpFile a1) {
    return 0;
  }

  public static int CGcpFile_getImagePixelSizey(long a0, CGcpFile a1) {
    return 0;
  }

  public static int CGcpFile_getTilePixelSizex(long a0, CGcpFile a1) {
    return 0;
  }

  public static int CGcpFile_getTilePixelSizey(long a0, CGcpFile a1) {
    return 0;
  }

  public static double CGcpFile_getTopLeftx(long a0, CGcpFile a1) {
    return (double) 0;
  }

  public static double CGcpFile_getTopLefty(long a0, CGcpFile a1) {
    return (double) 0;
  }

  public static double CGcpFile_getTotalxScale(long a0, CGcpFile a1) {
    return (double) 0;
  }

  public static double CGcpFile_getTotalyScale(long a0, CGcpFile a1) {
    return (double) 0;
  }

  public static boolean CGcpFile_isEncrypt(long a0, CGcpFile a1) {
    return false;
  }

  public static boolean CGcpFile_isPlane(long a0, CGcpFile a1) {
    return false;
  }

  public static boolean CGcpFile_openFile(long a0, CGcpFile a1, String a2) {
    return false;
  }

  public static boolean CGcpFile_saveFile(long a0, CGcpFile a1, String a2, int a3, String a4) {
    return false;
  }

  public static void CGcpFile_setImagePixelScale(long a0, CGcpFile a1, int a2, int a3, double a4, double a5) {
    
  }

  public static void CGcpFile_setPlane(long a0, CGcpFile a1, boolean a2) {
    
  }

  public static void CGcpFile_setTilePixelSize(long a0, CGcpFile a1, int a2, int a3) {
    
  }

  public static void CGcpFile_setTopLeftCoord(long a0, CGcpFile a1, double a2, double a3) {
    
  }

  public static boolean CGcpFile_unEncrypt(long a0, CGcpFile a1, String a2) {
    return false;
  }

  public static long new_CGcpFile() {
    long p = NativeHeap.newStruct("CGcpFile"); return p;
  }

  public static void delete_ImageLayerItem(long a0) {
    NativeHeap.delete(a0);
  }

  public static double ImageLayerItem_dxScale_get(long a0, ImageLayerItem a1) {
    return NativeHeap.getDouble(a0, "dxScale");
  }

  public static double ImageLayerItem_dyScale_get(long a0, ImageLayerItem a1) {
    return NativeHeap.getDouble(a0, "dyScale");
  }

  public static int ImageLayerItem_nColumnNumber_get(long a0, ImageLayerItem a1) {
    return NativeHeap.getInt(a0, "nColumnNumber");
  }

  public static int ImageLayerItem_nRowNumber_get(long a0, ImageLayerItem a1) {
    return NativeHeap.getInt(a0, "nRowNumber");
  }

  public static void ImageLayerItem_dxScale_set(long a0, ImageLayerItem a1, double a2) {
    NativeHeap.set(a0, "dxScale", a2);
  }

  public static void ImageLayerItem_dyScale_set(long a0, ImageLayerItem a1, double a2) {
    NativeHeap.set(a0, "dyScale", a2);
  }

  public static void ImageLayerItem_nColumnNumber_set(long a0, ImageLayerItem a1, int a2) {
    NativeHeap.set(a0, "nColumnNumber", a2);
  }

  public static void ImageLayerItem_nRowNumber_set(long a0, ImageLayerItem a1, int a2) {
    NativeHeap.set(a0, "nRowNumber", a2);
  }

  public static long new_ImageLayerItem() {
    long p = NativeHeap.newStruct("ImageLayerItem"); return p;
  }
}
