package com.garnovex.southcxxlib.dicsvg;

import com.garnovex.jnistandin.NativeHeap;
import java.math.BigInteger;

/**
 * Stands in for the Java side of the native feature dictionary / SVG file library (southdicsvg), which is not shipped.
 * Structs, vectors and lists are kept in Java (NativeHeap), so what the app sets it reads back; the
 * native computations themselves are not here and give empty or zero results.
 */
@SuppressWarnings("unused")
public class southdicsvgJNI {

  public static void delete_CGisDicEntity(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CGisDicEntity_m_StyleLine_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getStruct(a0, "m_StyleLine");
  }

  public static void CGisDicEntity_m_StyleLine_set(long a0, CGisDicEntity a1, long a2, EntityStyleLine a3) {
    NativeHeap.setStruct(a0, "m_StyleLine", a2);
  }

  public static long CGisDicEntity_m_StylePoint_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getStruct(a0, "m_StylePoint");
  }

  public static void CGisDicEntity_m_StylePoint_set(long a0, CGisDicEntity a1, long a2, EntityStylePoint a3) {
    NativeHeap.setStruct(a0, "m_StylePoint", a2);
  }

  public static long CGisDicEntity_m_StylePlane_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getStruct(a0, "m_StylePlane");
  }

  public static void CGisDicEntity_m_StylePlane_set(long a0, CGisDicEntity a1, long a2, EntityStylePlane a3) {
    NativeHeap.setStruct(a0, "m_StylePlane", a2);
  }

  public static String CGisDicEntity_m_strName_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getString(a0, "m_strName");
  }

  public static void CGisDicEntity_m_strName_set(long a0, CGisDicEntity a1, String a2) {
    NativeHeap.set(a0, "m_strName", a2);
  }

  public static int CGisDicEntity_m_nType_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getInt(a0, "m_nType");
  }

  public static void CGisDicEntity_m_nType_set(long a0, CGisDicEntity a1, int a2) {
    NativeHeap.set(a0, "m_nType", a2);
  }

  public static int CGisDicEntity_m_nLabel1_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getInt(a0, "m_nLabel1");
  }

  public static void CGisDicEntity_m_nLabel1_set(long a0, CGisDicEntity a1, int a2) {
    NativeHeap.set(a0, "m_nLabel1", a2);
  }

  public static int CGisDicEntity_m_nLabel2_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getInt(a0, "m_nLabel2");
  }

  public static void CGisDicEntity_m_nLabel2_set(long a0, CGisDicEntity a1, int a2) {
    NativeHeap.set(a0, "m_nLabel2", a2);
  }

  public static String CGisDicEntity_m_strNote_get(long a0, CGisDicEntity a1) {
    return NativeHeap.getString(a0, "m_strNote");
  }

  public static void CGisDicEntity_m_strNote_set(long a0, CGisDicEntity a1, String a2) {
    NativeHeap.set(a0, "m_strNote", a2);
  }

  public static long new_CGisDicEntity() {
    long p = NativeHeap.newStruct("CGisDicEntity"); return p;
  }

  public static boolean CGisDicEntity_AddEntityAttribute(long a0, CGisDicEntity a1, long a2, CGisDicEntityAttribute a3) {
    return false;
  }

  public static long CGisDicEntity_GetEntityAttribute__SWIG_0(long a0, CGisDicEntity a1, long a2) {
    return NativeHeap.newStruct("result");
  }

  public static boolean CGisDicEntity_RemoveEntityAttribute__SWIG_0(long a0, CGisDicEntity a1, long a2) {
    return false;
  }

  public static boolean CGisDicEntity_RemoveEntityAttribute__SWIG_1(long a0, CGisDicEntity a1, String a2) {
    return false;
  }

  public static boolean CGisDicEntity_MoveUpAttribute(long a0, CGisDicEntity a1, long a2) {
    return false;
  }

  public static boolean CGisDicEntity_MoveDownAttribute(long a0, CGisDicEntity a1, long a2) {
    return false;
  }

  public static long CGisDicEntity_GetEntityAttribute__SWIG_1(long a0, CGisDicEntity a1, String a2) {
    return NativeHeap.newStruct("result");
  }

  public static boolean CGisDicEntity_GetEntityAttribute__SWIG_2(long a0, CGisDicEntity a1, long a2, long a3, CGisDicEntityAttribute a4) {
    return false;
  }

  public static long CGisDicEntity_GetAttributeCount(long a0, CGisDicEntity a1) {
    return NativeHeap.getLong(a0, "AttributeCount");
  }

  public static void delete_EntityStyleLine(long a0) {
    NativeHeap.delete(a0);
  }

  public static BigInteger EntityStyleLine_clrLine_get(long a0, EntityStyleLine a1) {
    Object v = NativeHeap.get(a0, "clrLine"); return v instanceof BigInteger ? (BigInteger) v : BigInteger.ZERO;
  }

  public static int EntityStyleLine_nStyle_get(long a0, EntityStyleLine a1) {
    return NativeHeap.getInt(a0, "nStyle");
  }

  public static int EntityStyleLine_nWidth_get(long a0, EntityStyleLine a1) {
    return NativeHeap.getInt(a0, "nWidth");
  }

  public static void EntityStyleLine_clrLine_set(long a0, EntityStyleLine a1, BigInteger a2) {
    NativeHeap.set(a0, "clrLine", a2);
  }

  public static void EntityStyleLine_nStyle_set(long a0, EntityStyleLine a1, int a2) {
    NativeHeap.set(a0, "nStyle", a2);
  }

  public static void EntityStyleLine_nWidth_set(long a0, EntityStyleLine a1, int a2) {
    NativeHeap.set(a0, "nWidth", a2);
  }

  public static long new_EntityStyleLine() {
    long p = NativeHeap.newStruct("EntityStyleLine"); return p;
  }

  public static void delete_EntityStylePoint(long a0) {
    NativeHeap.delete(a0);
  }

  public static void EntityStylePoint_nIndex_set(long a0, EntityStylePoint a1, int a2) {
    NativeHeap.set(a0, "nIndex", a2);
  }

  public static int EntityStylePoint_nIndex_get(long a0, EntityStylePoint a1) {
    return NativeHeap.getInt(a0, "nIndex");
  }

  public static void EntityStylePoint_nSize_set(long a0, EntityStylePoint a1, int a2) {
    NativeHeap.set(a0, "nSize", a2);
  }

  public static int EntityStylePoint_nSize_get(long a0, EntityStylePoint a1) {
    return NativeHeap.getInt(a0, "nSize");
  }

  public static void EntityStylePoint_strFontName_set(long a0, EntityStylePoint a1, String a2) {
    NativeHeap.set(a0, "strFontName", a2);
  }

  public static String EntityStylePoint_strFontName_get(long a0, EntityStylePoint a1) {
    return NativeHeap.getString(a0, "strFontName");
  }

  public static void EntityStylePoint_clrPoint_set(long a0, EntityStylePoint a1, BigInteger a2) {
    NativeHeap.set(a0, "clrPoint", a2);
  }

  public static BigInteger EntityStylePoint_clrPoint_get(long a0, EntityStylePoint a1) {
    Object v = NativeHeap.get(a0, "clrPoint"); return v instanceof BigInteger ? (BigInteger) v : BigInteger.ZERO;
  }

  public static long new_EntityStylePoint() {
    long p = NativeHeap.newStruct("EntityStylePoint"); return p;
  }

  public static void delete_EntityStylePlane(long a0) {
    NativeHeap.delete(a0);
  }

  public static void EntityStylePlane_clrFill_set(long a0, EntityStylePlane a1, BigInteger a2) {
    NativeHeap.set(a0, "clrFill", a2);
  }

  public static BigInteger EntityStylePlane_clrFill_get(long a0, EntityStylePlane a1) {
    Object v = NativeHeap.get(a0, "clrFill"); return v instanceof BigInteger ? (BigInteger) v : BigInteger.ZERO;
  }

  public static void EntityStylePlane_clrOutline_set(long a0, EntityStylePlane a1, long a2) {
    NativeHeap.set(a0, "clrOutline", a2);
  }

  public static long EntityStylePlane_clrOutline_get(long a0, EntityStylePlane a1) {
    return NativeHeap.getLong(a0, "clrOutline");
  }

  public static void EntityStylePlane_nFillStyle_set(long a0, EntityStylePlane a1, int a2) {
    NativeHeap.set(a0, "nFillStyle", a2);
  }

  public static int EntityStylePlane_nFillStyle_get(long a0, EntityStylePlane a1) {
    return NativeHeap.getInt(a0, "nFillStyle");
  }

  public static void EntityStylePlane_nOutlineStyle_set(long a0, EntityStylePlane a1, int a2) {
    NativeHeap.set(a0, "nOutlineStyle", a2);
  }

  public static int EntityStylePlane_nOutlineStyle_get(long a0, EntityStylePlane a1) {
    return NativeHeap.getInt(a0, "nOutlineStyle");
  }

  public static void EntityStylePlane_nOutlineWidth_set(long a0, EntityStylePlane a1, int a2) {
    NativeHeap.set(a0, "nOutlineWidth", a2);
  }

  public static int EntityStylePlane_nOutlineWidth_get(long a0, EntityStylePlane a1) {
    return NativeHeap.getInt(a0, "nOutlineWidth");
  }

  public static long new_EntityStylePlane() {
    long p = NativeHeap.newStruct("EntityStylePlane"); return p;
  }

  public static void delete_CGisDicEntityAttribute(long a0) {
    NativeHeap.delete(a0);
  }

  public static int CGisDicEntityAttribute_GetAttrType(long a0, CGisDicEntityAttribute a1) {
    return NativeHeap.getInt(a0, "AttrType");
  }

  public static String CGisDicEntityAttribute_m_strName_get(long a0, CGisDicEntityAttribute a1) {
    return NativeHeap.getString(a0, "m_strName");
  }

  public static void CGisDicEntityAttribute_m_strName_set(long a0, CGisDicEntityAttribute a1, String a2) {
    NativeHeap.set(a0, "m_strName", a2);
  }

  public static int CGisDicEntityAttribute_m_nEnterCreate_get(long a0, CGisDicEntityAttribute a1) {
    return NativeHeap.getInt(a0, "m_nEnterCreate");
  }

  public static void CGisDicEntityAttribute_m_nEnterCreate_set(long a0, CGisDicEntityAttribute a1, int a2) {
    NativeHeap.set(a0, "m_nEnterCreate", a2);
  }

  public static String CGisDicEntityAttribute_m_strNote_get(long a0, CGisDicEntityAttribute a1) {
    return NativeHeap.getString(a0, "m_strNote");
  }

  public static void CGisDicEntityAttribute_m_strNote_set(long a0, CGisDicEntityAttribute a1, String a2) {
    NativeHeap.set(a0, "m_strNote", a2);
  }

  public static long new_CGisDicEntityAttribute() {
    long p = NativeHeap.newStruct("CGisDicEntityAttribute"); return p;
  }

  public static int DDENTITY_ATTRIBUTE_STYLE_NULL_get() {
    return 0;
  }

  public static long CGisDicEntityAttributeCheckBox_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CGisDicEntityAttributeCheckBox(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeCheckBox_m_bCheck_get(long a0, CGisDicEntityAttributeCheckBox a1) {
    return NativeHeap.getBoolean(a0, "m_bCheck");
  }

  public static void CGisDicEntityAttributeCheckBox_m_bCheck_set(long a0, CGisDicEntityAttributeCheckBox a1, boolean a2) {
    NativeHeap.set(a0, "m_bCheck", a2);
  }

  public static long new_CGisDicEntityAttributeCheckBox() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeCheckBox"); return p;
  }

  public static void CGisDicEntityAttributeCheckBox_GetValue(long a0, CGisDicEntityAttributeCheckBox a1, long a2, CGisDicEntityAttributeCheckBox a3) {
    
  }

  public static long CGisDicEntityAttributeDate_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CGisDicEntityAttributeDate(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeDate_m_bUseDefault_get(long a0, CGisDicEntityAttributeDate a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static void CGisDicEntityAttributeDate_m_bUseDefault_set(long a0, CGisDicEntityAttributeDate a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static String CGisDicEntityAttributeDate_m_strDefault_get(long a0, CGisDicEntityAttributeDate a1) {
    return NativeHeap.getString(a0, "m_strDefault");
  }

  public static void CGisDicEntityAttributeDate_m_strDefault_set(long a0, CGisDicEntityAttributeDate a1, String a2) {
    NativeHeap.set(a0, "m_strDefault", a2);
  }

  public static int CGisDicEntityAttributeDate_m_nFormat_get(long a0, CGisDicEntityAttributeDate a1) {
    return NativeHeap.getInt(a0, "m_nFormat");
  }

  public static void CGisDicEntityAttributeDate_m_nFormat_set(long a0, CGisDicEntityAttributeDate a1, int a2) {
    NativeHeap.set(a0, "m_nFormat", a2);
  }

  public static long new_CGisDicEntityAttributeDate() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeDate"); return p;
  }

  public static void CGisDicEntityAttributeDate_GetValue(long a0, CGisDicEntityAttributeDate a1, long a2, CGisDicEntityAttributeDate a3) {
    
  }

  public static long CGisDicEntityAttributeDouble_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CGisDicEntityAttributeDouble(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeDouble_m_bUseDefault_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static void CGisDicEntityAttributeDouble_m_bUseDefault_set(long a0, CGisDicEntityAttributeDouble a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static double CGisDicEntityAttributeDouble_m_dDefault_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getDouble(a0, "m_dDefault");
  }

  public static void CGisDicEntityAttributeDouble_m_dDefault_set(long a0, CGisDicEntityAttributeDouble a1, double a2) {
    NativeHeap.set(a0, "m_dDefault", a2);
  }

  public static boolean CGisDicEntityAttributeDouble_m_bUseMax_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getBoolean(a0, "m_bUseMax");
  }

  public static void CGisDicEntityAttributeDouble_m_bUseMax_set(long a0, CGisDicEntityAttributeDouble a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseMax", a2);
  }

  public static double CGisDicEntityAttributeDouble_m_dMax_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getDouble(a0, "m_dMax");
  }

  public static void CGisDicEntityAttributeDouble_m_dMax_set(long a0, CGisDicEntityAttributeDouble a1, double a2) {
    NativeHeap.set(a0, "m_dMax", a2);
  }

  public static boolean CGisDicEntityAttributeDouble_m_bUseMin_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getBoolean(a0, "m_bUseMin");
  }

  public static void CGisDicEntityAttributeDouble_m_bUseMin_set(long a0, CGisDicEntityAttributeDouble a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseMin", a2);
  }

  public static double CGisDicEntityAttributeDouble_m_dMin_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getDouble(a0, "m_dMin");
  }

  public static void CGisDicEntityAttributeDouble_m_dMin_set(long a0, CGisDicEntityAttributeDouble a1, double a2) {
    NativeHeap.set(a0, "m_dMin", a2);
  }

  public static String CGisDicEntityAttributeDouble_m_strUnit_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getString(a0, "m_strUnit");
  }

  public static void CGisDicEntityAttributeDouble_m_strUnit_set(long a0, CGisDicEntityAttributeDouble a1, String a2) {
    NativeHeap.set(a0, "m_strUnit", a2);
  }

  public static int CGisDicEntityAttributeDouble_m_nDecimalDigits_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getInt(a0, "m_nDecimalDigits");
  }

  public static void CGisDicEntityAttributeDouble_m_nDecimalDigits_set(long a0, CGisDicEntityAttributeDouble a1, int a2) {
    NativeHeap.set(a0, "m_nDecimalDigits", a2);
  }

  public static double CGisDicEntityAttributeDouble_m_dAutoIncreaseStep_get(long a0, CGisDicEntityAttributeDouble a1) {
    return NativeHeap.getDouble(a0, "m_dAutoIncreaseStep");
  }

  public static void CGisDicEntityAttributeDouble_m_dAutoIncreaseStep_set(long a0, CGisDicEntityAttributeDouble a1, double a2) {
    NativeHeap.set(a0, "m_dAutoIncreaseStep", a2);
  }

  public static long new_CGisDicEntityAttributeDouble() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeDouble"); return p;
  }

  public static void CGisDicEntityAttributeDouble_GetValue(long a0, CGisDicEntityAttributeDouble a1, long a2, CGisDicEntityAttributeDouble a3) {
    
  }

  public static long CGisDicEntityAttributeFile_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeFile_GetValue(long a0, CGisDicEntityAttributeFile a1, long a2, CGisDicEntityAttributeFile a3) {
    
  }

  public static void delete_CGisDicEntityAttributeFile(long a0) {
    NativeHeap.delete(a0);
  }

  public static int CGisDicEntityAttributeFile_m_nFileType_get(long a0, CGisDicEntityAttributeFile a1) {
    return NativeHeap.getInt(a0, "m_nFileType");
  }

  public static int CGisDicEntityAttributeFile_m_nLength_get(long a0, CGisDicEntityAttributeFile a1) {
    return NativeHeap.getInt(a0, "m_nLength");
  }

  public static void CGisDicEntityAttributeFile_m_nFileType_set(long a0, CGisDicEntityAttributeFile a1, int a2) {
    NativeHeap.set(a0, "m_nFileType", a2);
  }

  public static void CGisDicEntityAttributeFile_m_nLength_set(long a0, CGisDicEntityAttributeFile a1, int a2) {
    NativeHeap.set(a0, "m_nLength", a2);
  }

  public static long new_CGisDicEntityAttributeFile() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeFile"); return p;
  }

  public static long CGisDicEntityAttributeInt32_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeInt32_GetValue(long a0, CGisDicEntityAttributeInt32 a1, long a2, CGisDicEntityAttributeInt32 a3) {
    
  }

  public static void delete_CGisDicEntityAttributeInt32(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeInt32_m_bUseDefault_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static boolean CGisDicEntityAttributeInt32_m_bUseMax_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getBoolean(a0, "m_bUseMax");
  }

  public static boolean CGisDicEntityAttributeInt32_m_bUseMin_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getBoolean(a0, "m_bUseMin");
  }

  public static int CGisDicEntityAttributeInt32_m_nAutoIncreaseStep_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getInt(a0, "m_nAutoIncreaseStep");
  }

  public static int CGisDicEntityAttributeInt32_m_nDefault_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getInt(a0, "m_nDefault");
  }

  public static int CGisDicEntityAttributeInt32_m_nMax_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getInt(a0, "m_nMax");
  }

  public static int CGisDicEntityAttributeInt32_m_nMin_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getInt(a0, "m_nMin");
  }

  public static String CGisDicEntityAttributeInt32_m_strUnit_get(long a0, CGisDicEntityAttributeInt32 a1) {
    return NativeHeap.getString(a0, "m_strUnit");
  }

  public static void CGisDicEntityAttributeInt32_m_bUseDefault_set(long a0, CGisDicEntityAttributeInt32 a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_bUseMax_set(long a0, CGisDicEntityAttributeInt32 a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseMax", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_bUseMin_set(long a0, CGisDicEntityAttributeInt32 a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseMin", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_nAutoIncreaseStep_set(long a0, CGisDicEntityAttributeInt32 a1, int a2) {
    NativeHeap.set(a0, "m_nAutoIncreaseStep", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_nDefault_set(long a0, CGisDicEntityAttributeInt32 a1, int a2) {
    NativeHeap.set(a0, "m_nDefault", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_nMax_set(long a0, CGisDicEntityAttributeInt32 a1, int a2) {
    NativeHeap.set(a0, "m_nMax", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_nMin_set(long a0, CGisDicEntityAttributeInt32 a1, int a2) {
    NativeHeap.set(a0, "m_nMin", a2);
  }

  public static void CGisDicEntityAttributeInt32_m_strUnit_set(long a0, CGisDicEntityAttributeInt32 a1, String a2) {
    NativeHeap.set(a0, "m_strUnit", a2);
  }

  public static long new_CGisDicEntityAttributeInt32() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeInt32"); return p;
  }

  public static long CGisDicEntityAttributeMenu_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeMenu_AddMeunItem(long a0, CGisDicEntityAttributeMenu a1, long a2, CMenuItemData a3) {
    NativeHeap.addItem(a0, "Meun", a2, -1);
  }

  public static void CGisDicEntityAttributeMenu_ClearMenuArray(long a0, CGisDicEntityAttributeMenu a1) {
    
  }

  public static long CGisDicEntityAttributeMenu_GetMeunItem(long a0, CGisDicEntityAttributeMenu a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CGisDicEntityAttributeMenu_GetMeunSize(long a0, CGisDicEntityAttributeMenu a1) {
    return NativeHeap.getInt(a0, "MeunSize");
  }

  public static void CGisDicEntityAttributeMenu_GetValue(long a0, CGisDicEntityAttributeMenu a1, long a2, CGisDicEntityAttributeMenu a3) {
    
  }

  public static void delete_CGisDicEntityAttributeMenu(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeMenu_m_bAllowEdit_get(long a0, CGisDicEntityAttributeMenu a1) {
    return NativeHeap.getBoolean(a0, "m_bAllowEdit");
  }

  public static boolean CGisDicEntityAttributeMenu_m_bUseDefault_get(long a0, CGisDicEntityAttributeMenu a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static int CGisDicEntityAttributeMenu_m_nLength_get(long a0, CGisDicEntityAttributeMenu a1) {
    return NativeHeap.getInt(a0, "m_nLength");
  }

  public static int CGisDicEntityAttributeMenu_m_nTotalStep_get(long a0, CGisDicEntityAttributeMenu a1) {
    return NativeHeap.getInt(a0, "m_nTotalStep");
  }

  public static String CGisDicEntityAttributeMenu_m_strDefault_get(long a0, CGisDicEntityAttributeMenu a1) {
    return NativeHeap.getString(a0, "m_strDefault");
  }

  public static void CGisDicEntityAttributeMenu_m_bAllowEdit_set(long a0, CGisDicEntityAttributeMenu a1, boolean a2) {
    NativeHeap.set(a0, "m_bAllowEdit", a2);
  }

  public static void CGisDicEntityAttributeMenu_m_bUseDefault_set(long a0, CGisDicEntityAttributeMenu a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static void CGisDicEntityAttributeMenu_m_nLength_set(long a0, CGisDicEntityAttributeMenu a1, int a2) {
    NativeHeap.set(a0, "m_nLength", a2);
  }

  public static void CGisDicEntityAttributeMenu_m_nTotalStep_set(long a0, CGisDicEntityAttributeMenu a1, int a2) {
    NativeHeap.set(a0, "m_nTotalStep", a2);
  }

  public static void CGisDicEntityAttributeMenu_m_strDefault_set(long a0, CGisDicEntityAttributeMenu a1, String a2) {
    NativeHeap.set(a0, "m_strDefault", a2);
  }

  public static long new_CGisDicEntityAttributeMenu() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeMenu"); return p;
  }

  public static void CMenuItemData_AddSubMeunItem(long a0, CMenuItemData a1, long a2, CMenuItemData a3) {
    NativeHeap.addItem(a0, "SubMeun", a2, -1);
  }

  public static void CMenuItemData_ClearSubMenuArray(long a0, CMenuItemData a1) {
    
  }

  public static long CMenuItemData_GetSubMeunItem(long a0, CMenuItemData a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CMenuItemData_GetSubMeunSize(long a0, CMenuItemData a1) {
    return NativeHeap.getInt(a0, "SubMeunSize");
  }

  public static void delete_CMenuItemData(long a0) {
    NativeHeap.delete(a0);
  }

  public static String CMenuItemData_strItem_get(long a0, CMenuItemData a1) {
    return NativeHeap.getString(a0, "strItem");
  }

  public static void CMenuItemData_strItem_set(long a0, CMenuItemData a1, String a2) {
    NativeHeap.set(a0, "strItem", a2);
  }

  public static long new_CMenuItemData__SWIG_0() {
    long p = NativeHeap.newStruct("CMenuItemData"); return p;
  }

  public static long new_CMenuItemData__SWIG_1(long a0, CMenuItemData a1) {
    return NativeHeap.copy(a0);
  }

  public static long CGisDicEntityAttributeMulCheckBox_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeMulCheckBox_AddCheckBoxItem(long a0, CGisDicEntityAttributeMulCheckBox a1, String a2) {
    
  }

  public static void CGisDicEntityAttributeMulCheckBox_ClearCheckBoxArray(long a0, CGisDicEntityAttributeMulCheckBox a1) {
    
  }

  public static String CGisDicEntityAttributeMulCheckBox_GetCheckBoxItem(long a0, CGisDicEntityAttributeMulCheckBox a1, int a2) {
    return "";
  }

  public static int CGisDicEntityAttributeMulCheckBox_GetCheckBoxSize(long a0, CGisDicEntityAttributeMulCheckBox a1) {
    return NativeHeap.getInt(a0, "CheckBoxSize");
  }

  public static void CGisDicEntityAttributeMulCheckBox_GetValue(long a0, CGisDicEntityAttributeMulCheckBox a1, long a2, CGisDicEntityAttributeMulCheckBox a3) {
    
  }

  public static void delete_CGisDicEntityAttributeMulCheckBox(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeMulCheckBox_m_bUseDefault_get(long a0, CGisDicEntityAttributeMulCheckBox a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static int CGisDicEntityAttributeMulCheckBox_m_nLength_get(long a0, CGisDicEntityAttributeMulCheckBox a1) {
    return NativeHeap.getInt(a0, "m_nLength");
  }

  public static String CGisDicEntityAttributeMulCheckBox_m_strDefault_get(long a0, CGisDicEntityAttributeMulCheckBox a1) {
    return NativeHeap.getString(a0, "m_strDefault");
  }

  public static void CGisDicEntityAttributeMulCheckBox_m_bUseDefault_set(long a0, CGisDicEntityAttributeMulCheckBox a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static void CGisDicEntityAttributeMulCheckBox_m_nLength_set(long a0, CGisDicEntityAttributeMulCheckBox a1, int a2) {
    NativeHeap.set(a0, "m_nLength", a2);
  }

  public static void CGisDicEntityAttributeMulCheckBox_m_strDefault_set(long a0, CGisDicEntityAttributeMulCheckBox a1, String a2) {
    NativeHeap.set(a0, "m_strDefault", a2);
  }

  public static long new_CGisDicEntityAttributeMulCheckBox() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeMulCheckBox"); return p;
  }

  public static long CGisDicEntityAttributeRecord_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeRecord_GetValue(long a0, CGisDicEntityAttributeRecord a1, long a2, CGisDicEntityAttributeRecord a3) {
    
  }

  public static void delete_CGisDicEntityAttributeRecord(long a0) {
    NativeHeap.delete(a0);
  }

  public static int CGisDicEntityAttributeRecord_m_SubEntity_get(long a0, CGisDicEntityAttributeRecord a1) {
    return NativeHeap.getInt(a0, "m_SubEntity");
  }

  public static int CGisDicEntityAttributeRecord_m_nLength_get(long a0, CGisDicEntityAttributeRecord a1) {
    return NativeHeap.getInt(a0, "m_nLength");
  }

  public static void CGisDicEntityAttributeRecord_m_SubEntity_set(long a0, CGisDicEntityAttributeRecord a1, int a2) {
    NativeHeap.set(a0, "m_SubEntity", a2);
  }

  public static void CGisDicEntityAttributeRecord_m_nLength_set(long a0, CGisDicEntityAttributeRecord a1, int a2) {
    NativeHeap.set(a0, "m_nLength", a2);
  }

  public static long new_CGisDicEntityAttributeRecord() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeRecord"); return p;
  }

  public static long CGisDicEntityAttributeText_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeText_GetValue(long a0, CGisDicEntityAttributeText a1, long a2, CGisDicEntityAttributeText a3) {
    
  }

  public static void delete_CGisDicEntityAttributeText(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeText_m_bUseDefault_get(long a0, CGisDicEntityAttributeText a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static int CGisDicEntityAttributeText_m_nAutoIncreaseStep_get(long a0, CGisDicEntityAttributeText a1) {
    return NativeHeap.getInt(a0, "m_nAutoIncreaseStep");
  }

  public static int CGisDicEntityAttributeText_m_nLength_get(long a0, CGisDicEntityAttributeText a1) {
    return NativeHeap.getInt(a0, "m_nLength");
  }

  public static String CGisDicEntityAttributeText_m_strDefault_get(long a0, CGisDicEntityAttributeText a1) {
    return NativeHeap.getString(a0, "m_strDefault");
  }

  public static void CGisDicEntityAttributeText_m_bUseDefault_set(long a0, CGisDicEntityAttributeText a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static void CGisDicEntityAttributeText_m_nAutoIncreaseStep_set(long a0, CGisDicEntityAttributeText a1, int a2) {
    NativeHeap.set(a0, "m_nAutoIncreaseStep", a2);
  }

  public static void CGisDicEntityAttributeText_m_nLength_set(long a0, CGisDicEntityAttributeText a1, int a2) {
    NativeHeap.set(a0, "m_nLength", a2);
  }

  public static void CGisDicEntityAttributeText_m_strDefault_set(long a0, CGisDicEntityAttributeText a1, String a2) {
    NativeHeap.set(a0, "m_strDefault", a2);
  }

  public static long new_CGisDicEntityAttributeText() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeText"); return p;
  }

  public static long CGisDicEntityAttributeTime_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CGisDicEntityAttributeTime_GetValue(long a0, CGisDicEntityAttributeTime a1, long a2, CGisDicEntityAttributeTime a3) {
    
  }

  public static void delete_CGisDicEntityAttributeTime(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicEntityAttributeTime_m_bUseDefault_get(long a0, CGisDicEntityAttributeTime a1) {
    return NativeHeap.getBoolean(a0, "m_bUseDefault");
  }

  public static int CGisDicEntityAttributeTime_m_nFormat_get(long a0, CGisDicEntityAttributeTime a1) {
    return NativeHeap.getInt(a0, "m_nFormat");
  }

  public static String CGisDicEntityAttributeTime_m_strDefault_get(long a0, CGisDicEntityAttributeTime a1) {
    return NativeHeap.getString(a0, "m_strDefault");
  }

  public static void CGisDicEntityAttributeTime_m_bUseDefault_set(long a0, CGisDicEntityAttributeTime a1, boolean a2) {
    NativeHeap.set(a0, "m_bUseDefault", a2);
  }

  public static void CGisDicEntityAttributeTime_m_nFormat_set(long a0, CGisDicEntityAttributeTime a1, int a2) {
    NativeHeap.set(a0, "m_nFormat", a2);
  }

  public static void CGisDicEntityAttributeTime_m_strDefault_set(long a0, CGisDicEntityAttributeTime a1, String a2) {
    NativeHeap.set(a0, "m_strDefault", a2);
  }

  public static long new_CGisDicEntityAttributeTime() {
    long p = NativeHeap.newStruct("CGisDicEntityAttributeTime"); return p;
  }

  public static boolean CGisDicManage_AddEntity(long a0, CGisDicManage a1, long a2, CGisDicEntity a3) {
    return false;
  }

  public static void CGisDicManage_ClearEntityArray(long a0, CGisDicManage a1) {
    
  }

  public static long CGisDicManage_GetDicEntity__SWIG_0(long a0, CGisDicManage a1, long a2) {
    return NativeHeap.newStruct("result");
  }

  public static long CGisDicManage_GetEntityCount(long a0, CGisDicManage a1) {
    return NativeHeap.getLong(a0, "EntityCount");
  }

  public static String CGisDicManage_GetFileNode(long a0, CGisDicManage a1) {
    return NativeHeap.getString(a0, "FileNode");
  }

  public static boolean CGisDicManage_LoadDictionaryFile(long a0, CGisDicManage a1, String a2) {
    return false;
  }

  public static boolean CGisDicManage_MoveDownEntity(long a0, CGisDicManage a1, long a2) {
    return false;
  }

  public static boolean CGisDicManage_MoveUpEntity(long a0, CGisDicManage a1, long a2) {
    return false;
  }

  public static boolean CGisDicManage_RemoveEntity__SWIG_0(long a0, CGisDicManage a1, long a2) {
    return false;
  }

  public static boolean CGisDicManage_SaveAsDictionaryFile(long a0, CGisDicManage a1, String a2) {
    return false;
  }

  public static void CGisDicManage_SetFileNode(long a0, CGisDicManage a1, String a2) {
    NativeHeap.set(a0, "FileNode", a2);
  }

  public static void delete_CGisDicManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CGisDicManage_RemoveEntity__SWIG_1(long a0, CGisDicManage a1, String a2) {
    return false;
  }

  public static long CGisDicManage_GetDicEntity__SWIG_1(long a0, CGisDicManage a1, String a2) {
    return NativeHeap.newStruct("result");
  }

  public static long new_CGisDicManage() {
    long p = NativeHeap.newStruct("CGisDicManage"); return p;
  }

  public static void CSVG_File_ClearValueList(long a0, CSVG_File a1) {
    
  }

  public static int CSVG_File_CloseSVGFile(long a0, CSVG_File a1) {
    return 0;
  }

  public static int CSVG_File_CreateSVGFile(long a0, CSVG_File a1, String a2, long a3, CGisDicManage a4, int a5, String a6) {
    return 0;
  }

  public static int CSVG_File_FirstCoordinateId(long a0, CSVG_File a1, int a2, int a3) {
    return 0;
  }

  public static boolean CSVG_File_GetCoordinate__SWIG_0(long a0, CSVG_File a1, int a2, long a3, SVGCoordinate a4) {
    return false;
  }

  public static int CSVG_File_GetCountOfCoor(long a0, CSVG_File a1) {
    return NativeHeap.getInt(a0, "CountOfCoor");
  }

  public static int CSVG_File_GetCountOfEntity(long a0, CSVG_File a1) {
    return NativeHeap.getInt(a0, "CountOfEntity");
  }

  public static int CSVG_File_GetCountOfRecord(long a0, CSVG_File a1, int a2) {
    return 0;
  }

  public static String CSVG_File_GetEntityName(long a0, CSVG_File a1, int a2) {
    return "";
  }

  public static int CSVG_File_GetEntityRecordBufSize(long a0, CSVG_File a1, int a2) {
    return 0;
  }

  public static int CSVG_File_GetEntityType(long a0, CSVG_File a1, int a2) {
    return 0;
  }

  public static boolean CSVG_File_GetFeature(long a0, CSVG_File a1, int a2, int a3) {
    return false;
  }

  public static int CSVG_File_GetFieldCount(long a0, CSVG_File a1, int a2) {
    return 0;
  }

  public static String CSVG_File_GetFieldName(long a0, CSVG_File a1, int a2, int a3) {
    return "";
  }

  public static int CSVG_File_GetFieldSize(long a0, CSVG_File a1, int a2, int a3) {
    return 0;
  }

  public static int CSVG_File_GetFieldType(long a0, CSVG_File a1, int a2, int a3) {
    return 0;
  }

  public static String CSVG_File_GetFieldTypeString(long a0, CSVG_File a1, int a2, int a3) {
    return "";
  }

  public static int CSVG_File_GetLastRecordId(long a0, CSVG_File a1, int a2) {
    return 0;
  }

  public static long CSVG_File_GetRelation(long a0, CSVG_File a1, int a2) {
    return NativeHeap.newStruct("result");
  }

  public static int CSVG_File_GetRelationCount(long a0, CSVG_File a1) {
    return NativeHeap.itemCount(a0, "Relation");
  }

  public static boolean CSVG_File_GetValueAsBool(long a0, CSVG_File a1, short a2) {
    return false;
  }

  public static long CSVG_File_GetValueAsDate(long a0, CSVG_File a1, short a2) {
    return NativeHeap.newStruct("result");
  }

  public static double CSVG_File_GetValueAsDouble(long a0, CSVG_File a1, short a2) {
    return (double) 0;
  }

  public static int CSVG_File_GetValueAsInt(long a0, CSVG_File a1, short a2) {
    return 0;
  }

  public static String CSVG_File_GetValueAsString(long a0, CSVG_File a1, short a2) {
    return "";
  }

  public static long CSVG_File_GetValueAsTime(long a0, CSVG_File a1, short a2) {
    return NativeHeap.newStruct("result");
  }

  public static boolean CSVG_File_IsValidFeature__SWIG_0(long a0, CSVG_File a1, int a2, int a3, int a4) {
    return false;
  }

  public static int CSVG_File_NextCoordinateId(long a0, CSVG_File a1, int a2, int a3) {
    return 0;
  }

  public static int CSVG_File_OpenSVGFile(long a0, CSVG_File a1, String a2, long a3, CGisDicManage a4) {
    return 0;
  }

  public static boolean CSVG_File_RemoveCoordinate(long a0, CSVG_File a1, int a2, int a3, int a4) {
    return false;
  }

  public static boolean CSVG_File_RemoveFeature(long a0, CSVG_File a1, int a2, int a3) {
    return false;
  }

  public static int CSVG_File_RingInEntity(long a0, CSVG_File a1) {
    return 0;
  }

  public static boolean CSVG_File_UpdateCoordinate__SWIG_0(long a0, CSVG_File a1, int a2, long a3, SVGCoordinate a4) {
    return false;
  }

  public static boolean CSVG_File_UpdateFeature(long a0, CSVG_File a1, int a2, int a3) {
    return false;
  }

  public static boolean CSVG_File_UpdateFiletoDisk(long a0, CSVG_File a1) {
    return false;
  }

  public static boolean CSVG_File_UpdatetoFile(long a0, CSVG_File a1) {
    return false;
  }

  public static boolean CSVG_File_addRelation(long a0, CSVG_File a1, long a2, SVGRelation a3) {
    return false;
  }

  public static void delete_CSVG_File(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CSVG_File_deleteCoordinate(long a0, CSVG_File a1, int a2) {
    return false;
  }

  public static boolean CSVG_File_deleteRecord(long a0, CSVG_File a1, int a2, int a3) {
    return false;
  }

  public static boolean CSVG_File_deleteRelation(long a0, CSVG_File a1, int a2, int a3, int a4) {
    return false;
  }

  public static boolean CSVG_File_isEncrypt(long a0, CSVG_File a1) {
    return false;
  }

  public static void CSVG_File_pushValueString(long a0, CSVG_File a1, String a2) {
    
  }

  public static int CSVG_File_push_backCoordinate__SWIG_0(long a0, CSVG_File a1, long a2, SVGCoordinate a3) {
    return 0;
  }

  public static int CSVG_File_push_backFeature(long a0, CSVG_File a1, int a2) {
    return 0;
  }

  public static boolean CSVG_File_push_backRelation(long a0, CSVG_File a1, long a2, SVGRelation a3) {
    return false;
  }

  public static boolean CSVG_File_redoCoordinate(long a0, CSVG_File a1, int a2) {
    return false;
  }

  public static boolean CSVG_File_unEncrypt(long a0, CSVG_File a1, String a2) {
    return false;
  }

  public static boolean CSVG_File_GetCoordinate__SWIG_1(long a0, CSVG_File a1, int a2, long a3, NEHCoordinate a4) {
    return false;
  }

  public static boolean CSVG_File_IsValidFeature__SWIG_1(long a0, CSVG_File a1, int a2, int a3) {
    return false;
  }

  public static boolean CSVG_File_UpdateCoordinate__SWIG_1(long a0, CSVG_File a1, int a2, long a3, NEHCoordinate a4) {
    return false;
  }

  public static int CSVG_File_push_backCoordinate__SWIG_1(long a0, CSVG_File a1, long a2, NEHCoordinate a3) {
    return 0;
  }

  public static long new_CSVG_File() {
    long p = NativeHeap.newStruct("CSVG_File"); return p;
  }

  public static void delete_SVGCoordinate(long a0) {
    NativeHeap.delete(a0);
  }

  public static void SVGCoordinate_north_set(long a0, SVGCoordinate a1, double a2) {
    NativeHeap.set(a0, "north", a2);
  }

  public static double SVGCoordinate_north_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getDouble(a0, "north");
  }

  public static void SVGCoordinate_east_set(long a0, SVGCoordinate a1, double a2) {
    NativeHeap.set(a0, "east", a2);
  }

  public static double SVGCoordinate_east_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getDouble(a0, "east");
  }

  public static void SVGCoordinate_high_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "high", a2);
  }

  public static float SVGCoordinate_high_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "high");
  }

  public static void SVGCoordinate_heightOfAntenna_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "heightOfAntenna", a2);
  }

  public static float SVGCoordinate_heightOfAntenna_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "heightOfAntenna");
  }

  public static void SVGCoordinate_latitude_set(long a0, SVGCoordinate a1, double a2) {
    NativeHeap.set(a0, "latitude", a2);
  }

  public static double SVGCoordinate_latitude_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getDouble(a0, "latitude");
  }

  public static void SVGCoordinate_longitude_set(long a0, SVGCoordinate a1, double a2) {
    NativeHeap.set(a0, "longitude", a2);
  }

  public static double SVGCoordinate_longitude_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getDouble(a0, "longitude");
  }

  public static void SVGCoordinate_offset_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "offset", a2);
  }

  public static float SVGCoordinate_offset_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "offset");
  }

  public static void SVGCoordinate_mileage_set(long a0, SVGCoordinate a1, double a2) {
    NativeHeap.set(a0, "mileage", a2);
  }

  public static double SVGCoordinate_mileage_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getDouble(a0, "mileage");
  }

  public static void SVGCoordinate_dist_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "dist", a2);
  }

  public static float SVGCoordinate_dist_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "dist");
  }

  public static void SVGCoordinate_azimuth_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "azimuth", a2);
  }

  public static float SVGCoordinate_azimuth_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "azimuth");
  }

  public static void SVGCoordinate_altitude_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "altitude", a2);
  }

  public static float SVGCoordinate_altitude_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "altitude");
  }

  public static void SVGCoordinate_velocity_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "velocity", a2);
  }

  public static float SVGCoordinate_velocity_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "velocity");
  }

  public static void SVGCoordinate_spaceDist_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "spaceDist", a2);
  }

  public static float SVGCoordinate_spaceDist_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "spaceDist");
  }

  public static void SVGCoordinate_hrms_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "hrms", a2);
  }

  public static float SVGCoordinate_hrms_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "hrms");
  }

  public static void SVGCoordinate_vrms_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "vrms", a2);
  }

  public static float SVGCoordinate_vrms_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "vrms");
  }

  public static void SVGCoordinate_ageOfDiff_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "ageOfDiff", a2);
  }

  public static short SVGCoordinate_ageOfDiff_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "ageOfDiff");
  }

  public static void SVGCoordinate_utcDate_set(long a0, SVGCoordinate a1, long a2, SVGDate a3) {
    NativeHeap.setStruct(a0, "utcDate", a2);
  }

  public static long SVGCoordinate_utcDate_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getStruct(a0, "utcDate");
  }

  public static void SVGCoordinate_utcTime_set(long a0, SVGCoordinate a1, long a2, SVGTime a3) {
    NativeHeap.setStruct(a0, "utcTime", a2);
  }

  public static long SVGCoordinate_utcTime_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getStruct(a0, "utcTime");
  }

  public static void SVGCoordinate_localDate_set(long a0, SVGCoordinate a1, long a2, SVGDate a3) {
    NativeHeap.setStruct(a0, "localDate", a2);
  }

  public static long SVGCoordinate_localDate_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getStruct(a0, "localDate");
  }

  public static void SVGCoordinate_localTime_set(long a0, SVGCoordinate a1, long a2, SVGTime a3) {
    NativeHeap.setStruct(a0, "localTime", a2);
  }

  public static long SVGCoordinate_localTime_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getStruct(a0, "localTime");
  }

  public static void SVGCoordinate_modeOfCoor_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "modeOfCoor", a2);
  }

  public static short SVGCoordinate_modeOfCoor_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "modeOfCoor");
  }

  public static void SVGCoordinate_typeOfSave_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "typeOfSave", a2);
  }

  public static short SVGCoordinate_typeOfSave_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "typeOfSave");
  }

  public static void SVGCoordinate_typeOfDiff_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "typeOfDiff", a2);
  }

  public static short SVGCoordinate_typeOfDiff_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "typeOfDiff");
  }

  public static void SVGCoordinate_solutionType_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "solutionType", a2);
  }

  public static short SVGCoordinate_solutionType_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "solutionType");
  }

  public static void SVGCoordinate_typeOfCoor_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "typeOfCoor", a2);
  }

  public static short SVGCoordinate_typeOfCoor_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "typeOfCoor");
  }

  public static void SVGCoordinate_pdop_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "pdop", a2);
  }

  public static float SVGCoordinate_pdop_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "pdop");
  }

  public static void SVGCoordinate_hdop_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "hdop", a2);
  }

  public static float SVGCoordinate_hdop_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "hdop");
  }

  public static void SVGCoordinate_vdop_set(long a0, SVGCoordinate a1, float a2) {
    NativeHeap.set(a0, "vdop", a2);
  }

  public static float SVGCoordinate_vdop_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getFloat(a0, "vdop");
  }

  public static void SVGCoordinate_gpsInSolution_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "gpsInSolution", a2);
  }

  public static short SVGCoordinate_gpsInSolution_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "gpsInSolution");
  }

  public static void SVGCoordinate_gpsInLock_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "gpsInLock", a2);
  }

  public static short SVGCoordinate_gpsInLock_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "gpsInLock");
  }

  public static void SVGCoordinate_satInView_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "satInView", a2);
  }

  public static short SVGCoordinate_satInView_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "satInView");
  }

  public static void SVGCoordinate_reserve3_set(long a0, SVGCoordinate a1, String a2) {
    NativeHeap.set(a0, "reserve3", a2);
  }

  public static String SVGCoordinate_reserve3_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getString(a0, "reserve3");
  }

  public static void SVGCoordinate_times_set(long a0, SVGCoordinate a1, short a2) {
    NativeHeap.set(a0, "times", a2);
  }

  public static short SVGCoordinate_times_get(long a0, SVGCoordinate a1) {
    return NativeHeap.getShort(a0, "times");
  }

  public static long new_SVGCoordinate() {
    long p = NativeHeap.newStruct("SVGCoordinate"); return p;
  }

  public static void delete_SVGRelation(long a0) {
    NativeHeap.delete(a0);
  }

  public static int SVGRelation_idOfCoor_get(long a0, SVGRelation a1) {
    return NativeHeap.getInt(a0, "idOfCoor");
  }

  public static short SVGRelation_idOfEntity_get(long a0, SVGRelation a1) {
    return NativeHeap.getShort(a0, "idOfEntity");
  }

  public static int SVGRelation_idOfRecord_get(long a0, SVGRelation a1) {
    return NativeHeap.getInt(a0, "idOfRecord");
  }

  public static short SVGRelation_idOfRing_get(long a0, SVGRelation a1) {
    return NativeHeap.getShort(a0, "idOfRing");
  }

  public static String SVGRelation_reserve_get(long a0, SVGRelation a1) {
    return NativeHeap.getString(a0, "reserve");
  }

  public static void SVGRelation_idOfCoor_set(long a0, SVGRelation a1, int a2) {
    NativeHeap.set(a0, "idOfCoor", a2);
  }

  public static void SVGRelation_idOfEntity_set(long a0, SVGRelation a1, short a2) {
    NativeHeap.set(a0, "idOfEntity", a2);
  }

  public static void SVGRelation_idOfRecord_set(long a0, SVGRelation a1, int a2) {
    NativeHeap.set(a0, "idOfRecord", a2);
  }

  public static void SVGRelation_idOfRing_set(long a0, SVGRelation a1, short a2) {
    NativeHeap.set(a0, "idOfRing", a2);
  }

  public static void SVGRelation_reserve_set(long a0, SVGRelation a1, String a2) {
    NativeHeap.set(a0, "reserve", a2);
  }

  public static long new_SVGRelation() {
    long p = NativeHeap.newStruct("SVGRelation"); return p;
  }

  public static void delete_SVGDate(long a0) {
    NativeHeap.delete(a0);
  }

  public static void SVGDate_nYear_set(long a0, SVGDate a1, int a2) {
    NativeHeap.set(a0, "nYear", a2);
  }

  public static int SVGDate_nYear_get(long a0, SVGDate a1) {
    return NativeHeap.getInt(a0, "nYear");
  }

  public static void SVGDate_nMonth_set(long a0, SVGDate a1, short a2) {
    NativeHeap.set(a0, "nMonth", a2);
  }

  public static short SVGDate_nMonth_get(long a0, SVGDate a1) {
    return NativeHeap.getShort(a0, "nMonth");
  }

  public static void SVGDate_nDay_set(long a0, SVGDate a1, short a2) {
    NativeHeap.set(a0, "nDay", a2);
  }

  public static short SVGDate_nDay_get(long a0, SVGDate a1) {
    return NativeHeap.getShort(a0, "nDay");
  }

  public static long new_SVGDate() {
    long p = NativeHeap.newStruct("SVGDate"); return p;
  }

  public static void delete_SVGTime(long a0) {
    NativeHeap.delete(a0);
  }

  public static int SVGTime_nHour_get(long a0, SVGTime a1) {
    return NativeHeap.getInt(a0, "nHour");
  }

  public static int SVGTime_nMillisecond_get(long a0, SVGTime a1) {
    return NativeHeap.getInt(a0, "nMillisecond");
  }

  public static int SVGTime_nMinute_get(long a0, SVGTime a1) {
    return NativeHeap.getInt(a0, "nMinute");
  }

  public static int SVGTime_nSecond_get(long a0, SVGTime a1) {
    return NativeHeap.getInt(a0, "nSecond");
  }

  public static void SVGTime_nHour_set(long a0, SVGTime a1, int a2) {
    NativeHeap.set(a0, "nHour", a2);
  }

  public static void SVGTime_nMillisecond_set(long a0, SVGTime a1, int a2) {
    NativeHeap.set(a0, "nMillisecond", a2);
  }

  public static void SVGTime_nMinute_set(long a0, SVGTime a1, int a2) {
    NativeHeap.set(a0, "nMinute", a2);
  }

  public static void SVGTime_nSecond_set(long a0, SVGTime a1, int a2) {
    NativeHeap.set(a0, "nSecond", a2);
  }

  public static long new_SVGTime() {
    long p = NativeHeap.newStruct("SVGTime"); return p;
  }

  public static void delete_NEHCoordinate(long a0) {
    NativeHeap.delete(a0);
  }

  public static void NEHCoordinate_north_set(long a0, NEHCoordinate a1, double a2) {
    NativeHeap.set(a0, "north", a2);
  }

  public static double NEHCoordinate_north_get(long a0, NEHCoordinate a1) {
    return NativeHeap.getDouble(a0, "north");
  }

  public static void NEHCoordinate_east_set(long a0, NEHCoordinate a1, double a2) {
    NativeHeap.set(a0, "east", a2);
  }

  public static double NEHCoordinate_east_get(long a0, NEHCoordinate a1) {
    return NativeHeap.getDouble(a0, "east");
  }

  public static void NEHCoordinate_high_set(long a0, NEHCoordinate a1, double a2) {
    NativeHeap.set(a0, "high", a2);
  }

  public static double NEHCoordinate_high_get(long a0, NEHCoordinate a1) {
    return NativeHeap.getDouble(a0, "high");
  }

  public static long new_NEHCoordinate() {
    long p = NativeHeap.newStruct("NEHCoordinate"); return p;
  }

  public static int DDENTITY_FORMAT_DATE_YMD_get() {
    return 0;
  }

  public static int DDENTITY_STYLE_POINT_get() {
    return 0;
  }

  public static int DDENTITY_STYLE_FILL_COLOR_get() {
    return 0;
  }

  public static int DDENTITY_STYLE_LINE_SOLID_get() {
    return 0;
  }

  public static int DDENTITY_FORMAT_TIME_24_get() {
    return 0;
  }

  public static int SVG_DATA_TYPE_NULL_get() {
    return 0;
  }

  public static void delete_SVGEntity(long a0) {
    NativeHeap.delete(a0);
  }

  public static void SVGEntity_type_set(long a0, SVGEntity a1, short a2) {
    NativeHeap.set(a0, "type", a2);
  }

  public static short SVGEntity_type_get(long a0, SVGEntity a1) {
    return NativeHeap.getShort(a0, "type");
  }

  public static void SVGEntity_name_set(long a0, SVGEntity a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }

  public static String SVGEntity_name_get(long a0, SVGEntity a1) {
    return NativeHeap.getString(a0, "name");
  }

  public static void SVGEntity__item_set(long a0, SVGEntity a1, short a2) {
    NativeHeap.set(a0, "_item", a2);
  }

  public static short SVGEntity__item_get(long a0, SVGEntity a1) {
    return NativeHeap.getShort(a0, "_item");
  }

  public static void SVGEntity_pHeader_set(long a0, SVGEntity a1, String a2) {
    NativeHeap.set(a0, "pHeader", a2);
  }

  public static String SVGEntity_pHeader_get(long a0, SVGEntity a1) {
    return NativeHeap.getString(a0, "pHeader");
  }

  public static void SVGEntity_addr_set(long a0, SVGEntity a1, long a2) {
    NativeHeap.set(a0, "addr", a2);
  }

  public static long SVGEntity_addr_get(long a0, SVGEntity a1) {
    return NativeHeap.getLong(a0, "addr");
  }

  public static void SVGEntity_size_set(long a0, SVGEntity a1, int a2) {
    NativeHeap.set(a0, "size", a2);
  }

  public static int SVGEntity_size_get(long a0, SVGEntity a1) {
    return NativeHeap.getInt(a0, "size");
  }

  public static void SVGEntity__sizeof_set(long a0, SVGEntity a1, int a2) {
    NativeHeap.set(a0, "_sizeof", a2);
  }

  public static int SVGEntity__sizeof_get(long a0, SVGEntity a1) {
    return NativeHeap.getInt(a0, "_sizeof");
  }

  public static void SVGEntity_reserve_set(long a0, SVGEntity a1, String a2) {
    NativeHeap.set(a0, "reserve", a2);
  }

  public static String SVGEntity_reserve_get(long a0, SVGEntity a1) {
    return NativeHeap.getString(a0, "reserve");
  }

  public static void SVGEntity_position_set(long a0, SVGEntity a1, int a2) {
    NativeHeap.set(a0, "position", a2);
  }

  public static int SVGEntity_position_get(long a0, SVGEntity a1) {
    return NativeHeap.getInt(a0, "position");
  }

  public static void SVGEntity_reserveLastId_set(long a0, SVGEntity a1, int a2) {
    NativeHeap.set(a0, "reserveLastId", a2);
  }

  public static int SVGEntity_reserveLastId_get(long a0, SVGEntity a1) {
    return NativeHeap.getInt(a0, "reserveLastId");
  }

  public static long new_SVGEntity() {
    long p = NativeHeap.newStruct("SVGEntity"); return p;
  }

  public static void delete_SVGEntityRecord(long a0) {
    NativeHeap.delete(a0);
  }

  public static short SVGEntityRecord_idOfEntity_get(long a0, SVGEntityRecord a1) {
    return NativeHeap.getShort(a0, "idOfEntity");
  }

  public static int SVGEntityRecord_idOfRecord_get(long a0, SVGEntityRecord a1) {
    return NativeHeap.getInt(a0, "idOfRecord");
  }

  public static String SVGEntityRecord_reserve_get(long a0, SVGEntityRecord a1) {
    return NativeHeap.getString(a0, "reserve");
  }

  public static void SVGEntityRecord_idOfEntity_set(long a0, SVGEntityRecord a1, short a2) {
    NativeHeap.set(a0, "idOfEntity", a2);
  }

  public static void SVGEntityRecord_idOfRecord_set(long a0, SVGEntityRecord a1, int a2) {
    NativeHeap.set(a0, "idOfRecord", a2);
  }

  public static void SVGEntityRecord_reserve_set(long a0, SVGEntityRecord a1, String a2) {
    NativeHeap.set(a0, "reserve", a2);
  }

  public static long new_SVGEntityRecord() {
    long p = NativeHeap.newStruct("SVGEntityRecord"); return p;
  }

  public static int SVG_FILE_SUCCEED_get() {
    return 0;
  }
}
