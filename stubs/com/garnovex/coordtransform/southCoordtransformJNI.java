package com.garnovex.coordtransform;

import com.garnovex.jnistandin.CoordEngine;
import com.garnovex.jnistandin.NativeHeap;

/**
 * Stands in for the Java side of the native coordinate transformation library (southcoordtransform),
 * which is not shipped. Parameter structs and lists are kept in Java (NativeHeap), so what the app
 * sets it reads back; the transformation computations are not here.
 */
@SuppressWarnings("unused")
public class southCoordtransformJNI {

  public static void delete_CCoordTransform(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CCoordTransform_BLHtoBLH(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_BLHtoBLH_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.BLH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_BLHtoXYZ(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.XYZ, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_BLHtoXYZ_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.BLH, CoordEngine.XYZ, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_BLHtoxyh(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_BLHtoxyh_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static long CCoordTransform_GetCorrectPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "CorrectPar"));
  }

  public static long CCoordTransform_GetDestEllipsoidPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "DestEllipsoidPar"));
  }

  public static boolean CCoordTransform_GetEllipsoidByIndex(long a0, CCoordTransform a1, int a2, long a3, EllipsoidPar a4) {
    return ellipsoidByIndex(a2, a3);
  }

  public static int CCoordTransform_GetElvCalcType(long a0, CCoordTransform a1) {
    return NativeHeap.getInt(a0, "ElvCalcType");
  }

  public static long CCoordTransform_GetFourPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "FourPar"));
  }

  public static long CCoordTransform_GetHeightFittingPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "HeightFittingPar"));
  }

  public static String CCoordTransform_GetLibVersion(long a0, CCoordTransform a1) {
    return "java stand-in 1.0";
  }

  public static int CCoordTransform_GetProjectType(long a0, CCoordTransform a1) {
    return projectTypeOf(a0);
  }

  public static long CCoordTransform_GetSevenPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "SevenPar"));
  }

  public static long CCoordTransform_GetSouceEllipsoidPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "SouceEllipsoidPar"));
  }

  public static long CCoordTransform_GetVerBalancingPar(long a0, CCoordTransform a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "VerBalancingPar"));
  }

  public static boolean CCoordTransform_LoadGridFile(long a0, CCoordTransform a1, String a2) {
    NativeHeap.set(a0, "ElvModeFileName", a2);
    return a2 != null && new java.io.File(a2).isFile();
  }

  public static void CCoordTransform_SetCorrectPar(long a0, CCoordTransform a1, long a2, CorrectParm a3) {
    NativeHeap.setStruct(a0, "CorrectPar", a2);
  }

  public static void CCoordTransform_SetDestEllipsoidPar__SWIG_0(long a0, CCoordTransform a1, double a2, double a3, String a4) {
    long e = NativeHeap.getStruct(a0, "DestEllipsoidPar");
    NativeHeap.set(e, "dbA", a2);
    NativeHeap.set(e, "dbReFlat", a3);
    NativeHeap.set(e, "strName", a4);
  }

  public static void CCoordTransform_SetDestEllipsoidPar__SWIG_1(long a0, CCoordTransform a1, long a2, EllipsoidPar a3) {
    NativeHeap.setStruct(a0, "DestEllipsoidPar", a2);
  }

  public static void CCoordTransform_SetElvCalcType(long a0, CCoordTransform a1, int a2) {
    NativeHeap.set(a0, "ElvCalcType", a2);
  }

  public static void CCoordTransform_SetFourPar(long a0, CCoordTransform a1, long a2, TranParm4 a3) {
    NativeHeap.setStruct(a0, "FourPar", a2);
  }

  public static void CCoordTransform_SetGridFile(long a0, CCoordTransform a1, double a2, double a3, double a4, double a5, double a6, double a7, int a8, int a9, double a10, float[] a11) {
    
  }

  public static void CCoordTransform_SetHeightFittingPar(long a0, CCoordTransform a1, long a2, FitParm a3) {
    NativeHeap.setStruct(a0, "HeightFittingPar", a2);
  }

  public static void CCoordTransform_SetSevenPar(long a0, CCoordTransform a1, long a2, TranParm a3) {
    NativeHeap.setStruct(a0, "SevenPar", a2);
  }

  public static void CCoordTransform_SetSouceEllipsoidPar__SWIG_0(long a0, CCoordTransform a1, double a2, double a3, String a4) {
    long e = NativeHeap.getStruct(a0, "SouceEllipsoidPar");
    NativeHeap.set(e, "dbA", a2);
    NativeHeap.set(e, "dbReFlat", a3);
    NativeHeap.set(e, "strName", a4);
  }

  public static void CCoordTransform_SetSouceEllipsoidPar__SWIG_1(long a0, CCoordTransform a1, long a2, EllipsoidPar a3) {
    NativeHeap.setStruct(a0, "SouceEllipsoidPar", a2);
  }

  public static void CCoordTransform_SetVerBalancingPar(long a0, CCoordTransform a1, long a2, VerBalanParm a3) {
    NativeHeap.setStruct(a0, "VerBalancingPar", a2);
  }

  public static void CCoordTransform_XYZtoBLH(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.XYZ, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_XYZtoBLH_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYZ, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_XYZtoXYZ(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.XYZ, CoordEngine.XYZ, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_XYZtoXYZ_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYZ, CoordEngine.XYZ, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_XYZtoxyh(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.XYZ, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_XYZtoxyh_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.XYZ, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_xyhtoBLH(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.XYH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_xyhtoBLH_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_xyhtoXYZ(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.XYH, CoordEngine.XYZ, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_xyhtoXYZ_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYH, CoordEngine.XYZ, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_xyhtoxyh(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.XYH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransform_xyhtoxyh_2(long a0, CCoordTransform a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static long new_CCoordTransform() {
    long p = NativeHeap.newStruct("CCoordTransform"); return p;
  }

  public static void delete_CorrectParm(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CorrectParm_bValid_get(long a0, CorrectParm a1) {
    return NativeHeap.getBoolean(a0, "bValid");
  }

  public static double CorrectParm_dbE_get(long a0, CorrectParm a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static double CorrectParm_dbH_get(long a0, CorrectParm a1) {
    return NativeHeap.getDouble(a0, "dbH");
  }

  public static double CorrectParm_dbN_get(long a0, CorrectParm a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static void CorrectParm_bValid_set(long a0, CorrectParm a1, boolean a2) {
    NativeHeap.set(a0, "bValid", a2);
  }

  public static void CorrectParm_dbE_set(long a0, CorrectParm a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static void CorrectParm_dbH_set(long a0, CorrectParm a1, double a2) {
    NativeHeap.set(a0, "dbH", a2);
  }

  public static void CorrectParm_dbN_set(long a0, CorrectParm a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static long new_CorrectParm() {
    long p = NativeHeap.newStruct("CorrectParm"); return p;
  }

  public static void delete_EllipsoidPar(long a0) {
    NativeHeap.delete(a0);
  }

  public static void EllipsoidPar_strName_set(long a0, EllipsoidPar a1, String a2) {
    NativeHeap.set(a0, "strName", a2);
  }

  public static String EllipsoidPar_strName_get(long a0, EllipsoidPar a1) {
    return NativeHeap.getString(a0, "strName");
  }

  public static void EllipsoidPar_dbA_set(long a0, EllipsoidPar a1, double a2) {
    NativeHeap.set(a0, "dbA", a2);
  }

  public static double EllipsoidPar_dbA_get(long a0, EllipsoidPar a1) {
    return NativeHeap.getDouble(a0, "dbA");
  }

  public static void EllipsoidPar_dbReFlat_set(long a0, EllipsoidPar a1, double a2) {
    NativeHeap.set(a0, "dbReFlat", a2);
  }

  public static double EllipsoidPar_dbReFlat_get(long a0, EllipsoidPar a1) {
    return NativeHeap.getDouble(a0, "dbReFlat");
  }

  public static long new_EllipsoidPar() {
    long p = NativeHeap.newStruct("EllipsoidPar"); return p;
  }

  public static void delete_TranParm4(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean TranParm4_bValid_get(long a0, TranParm4 a1) {
    return NativeHeap.getBoolean(a0, "bValid");
  }

  public static double TranParm4_dbE_get(long a0, TranParm4 a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static double TranParm4_dbN_get(long a0, TranParm4 a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static double TranParm4_dbOrgE_get(long a0, TranParm4 a1) {
    return NativeHeap.getDouble(a0, "dbOrgE");
  }

  public static double TranParm4_dbOrgN_get(long a0, TranParm4 a1) {
    return NativeHeap.getDouble(a0, "dbOrgN");
  }

  public static double TranParm4_dbRot_get(long a0, TranParm4 a1) {
    return NativeHeap.getDouble(a0, "dbRot");
  }

  public static double TranParm4_dbScl_get(long a0, TranParm4 a1) {
    return NativeHeap.getDouble(a0, "dbScl");
  }

  public static void TranParm4_bValid_set(long a0, TranParm4 a1, boolean a2) {
    NativeHeap.set(a0, "bValid", a2);
  }

  public static void TranParm4_dbE_set(long a0, TranParm4 a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static void TranParm4_dbN_set(long a0, TranParm4 a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static void TranParm4_dbOrgE_set(long a0, TranParm4 a1, double a2) {
    NativeHeap.set(a0, "dbOrgE", a2);
  }

  public static void TranParm4_dbOrgN_set(long a0, TranParm4 a1, double a2) {
    NativeHeap.set(a0, "dbOrgN", a2);
  }

  public static void TranParm4_dbRot_set(long a0, TranParm4 a1, double a2) {
    NativeHeap.set(a0, "dbRot", a2);
  }

  public static void TranParm4_dbScl_set(long a0, TranParm4 a1, double a2) {
    NativeHeap.set(a0, "dbScl", a2);
  }

  public static long new_TranParm4() {
    long p = NativeHeap.newStruct("TranParm4"); return p;
  }

  public static void delete_FitParm(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean FitParm_bValid_get(long a0, FitParm a1) {
    return NativeHeap.getBoolean(a0, "bValid");
  }

  public static double FitParm_dbA0_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbA0");
  }

  public static double FitParm_dbA1_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbA1");
  }

  public static double FitParm_dbA2_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbA2");
  }

  public static double FitParm_dbA3_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbA3");
  }

  public static double FitParm_dbA4_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbA4");
  }

  public static double FitParm_dbA5_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbA5");
  }

  public static double FitParm_dbE_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static double FitParm_dbN_get(long a0, FitParm a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static void FitParm_bValid_set(long a0, FitParm a1, boolean a2) {
    NativeHeap.set(a0, "bValid", a2);
  }

  public static void FitParm_dbA0_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbA0", a2);
  }

  public static void FitParm_dbA1_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbA1", a2);
  }

  public static void FitParm_dbA2_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbA2", a2);
  }

  public static void FitParm_dbA3_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbA3", a2);
  }

  public static void FitParm_dbA4_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbA4", a2);
  }

  public static void FitParm_dbA5_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbA5", a2);
  }

  public static void FitParm_dbE_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static void FitParm_dbN_set(long a0, FitParm a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static long new_FitParm() {
    long p = NativeHeap.newStruct("FitParm"); return p;
  }

  public static int PT_NULL_get() {
    return 0;
  }

  public static void delete_TranParm(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean TranParm_bValid_get(long a0, TranParm a1) {
    return NativeHeap.getBoolean(a0, "bValid");
  }

  public static double TranParm_dbRotX_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbRotX");
  }

  public static double TranParm_dbRotY_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbRotY");
  }

  public static double TranParm_dbRotZ_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbRotZ");
  }

  public static double TranParm_dbScl_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbScl");
  }

  public static double TranParm_dbX_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbX");
  }

  public static double TranParm_dbY_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbY");
  }

  public static double TranParm_dbZ_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "dbZ");
  }

  public static int TranParm_type_get(long a0, TranParm a1) {
    return NativeHeap.getInt(a0, "type");
  }

  public static double TranParm_X0_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "X0");
  }

  public static double TranParm_Y0_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "Y0");
  }

  public static double TranParm_Z0_get(long a0, TranParm a1) {
    return NativeHeap.getDouble(a0, "Z0");
  }

  public static void TranParm_bValid_set(long a0, TranParm a1, boolean a2) {
    NativeHeap.set(a0, "bValid", a2);
  }

  public static void TranParm_dbRotX_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbRotX", a2);
  }

  public static void TranParm_dbRotY_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbRotY", a2);
  }

  public static void TranParm_dbRotZ_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbRotZ", a2);
  }

  public static void TranParm_dbScl_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbScl", a2);
  }

  public static void TranParm_dbX_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbX", a2);
  }

  public static void TranParm_dbY_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbY", a2);
  }

  public static void TranParm_dbZ_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "dbZ", a2);
  }

  public static void TranParm_type_set(long a0, TranParm a1, int a2) {
    NativeHeap.set(a0, "type", a2);
  }

  public static void TranParm_X0_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "X0", a2);
  }

  public static void TranParm_Y0_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "Y0", a2);
  }

  public static void TranParm_Z0_set(long a0, TranParm a1, double a2) {
    NativeHeap.set(a0, "Z0", a2);
  }

  public static long new_TranParm() {
    long p = NativeHeap.newStruct("TranParm"); return p;
  }

  public static void delete_VerBalanParm(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean VerBalanParm_bValid_get(long a0, VerBalanParm a1) {
    return NativeHeap.getBoolean(a0, "bValid");
  }

  public static double VerBalanParm_dbEastSlope_get(long a0, VerBalanParm a1) {
    return NativeHeap.getDouble(a0, "dbEastSlope");
  }

  public static double VerBalanParm_dbH_get(long a0, VerBalanParm a1) {
    return NativeHeap.getDouble(a0, "dbH");
  }

  public static double VerBalanParm_dbNorthSlope_get(long a0, VerBalanParm a1) {
    return NativeHeap.getDouble(a0, "dbNorthSlope");
  }

  public static double VerBalanParm_dbOrgE_get(long a0, VerBalanParm a1) {
    return NativeHeap.getDouble(a0, "dbOrgE");
  }

  public static double VerBalanParm_dbOrgN_get(long a0, VerBalanParm a1) {
    return NativeHeap.getDouble(a0, "dbOrgN");
  }

  public static int VerBalanParm_nMode_get(long a0, VerBalanParm a1) {
    return NativeHeap.getInt(a0, "nMode");
  }

  public static void VerBalanParm_bValid_set(long a0, VerBalanParm a1, boolean a2) {
    NativeHeap.set(a0, "bValid", a2);
  }

  public static void VerBalanParm_dbEastSlope_set(long a0, VerBalanParm a1, double a2) {
    NativeHeap.set(a0, "dbEastSlope", a2);
  }

  public static void VerBalanParm_dbH_set(long a0, VerBalanParm a1, double a2) {
    NativeHeap.set(a0, "dbH", a2);
  }

  public static void VerBalanParm_dbNorthSlope_set(long a0, VerBalanParm a1, double a2) {
    NativeHeap.set(a0, "dbNorthSlope", a2);
  }

  public static void VerBalanParm_dbOrgE_set(long a0, VerBalanParm a1, double a2) {
    NativeHeap.set(a0, "dbOrgE", a2);
  }

  public static void VerBalanParm_dbOrgN_set(long a0, VerBalanParm a1, double a2) {
    NativeHeap.set(a0, "dbOrgN", a2);
  }

  public static void VerBalanParm_nMode_set(long a0, VerBalanParm a1, int a2) {
    NativeHeap.set(a0, "nMode", a2);
  }

  public static long new_VerBalanParm() {
    long p = NativeHeap.newStruct("VerBalanParm"); return p;
  }

  public static long CCoordTransformLambert_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformLambert(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CCoordTransformLambert_GetProjectionPar(long a0, CCoordTransformLambert a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CCoordTransformLambert_SetProjectionPar(long a0, CCoordTransformLambert a1, long a2, DataProjLambert a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static long new_CCoordTransformLambert() {
    long p = NativeHeap.newStruct("CCoordTransformLambert"); return p;
  }

  public static long CCoordTransformDualLat_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformDualLat(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CCoordTransformDualLat() {
    long p = NativeHeap.newStruct("CCoordTransformDualLat"); return p;
  }

  public static void delete_DataProjLambert(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DataProjLambert_dbBaseLat_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbBaseLat", a2);
  }

  public static double DataProjLambert_dbBaseLat_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbBaseLat");
  }

  public static void DataProjLambert_dbCentMerd_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbCentMerd", a2);
  }

  public static double DataProjLambert_dbCentMerd_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbCentMerd");
  }

  public static void DataProjLambert_dbE_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static double DataProjLambert_dbE_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static void DataProjLambert_dbN_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static double DataProjLambert_dbN_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static void DataProjLambert_dbScale_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbScale", a2);
  }

  public static double DataProjLambert_dbScale_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbScale");
  }

  public static void DataProjLambert_dbStdParallel1_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbStdParallel1", a2);
  }

  public static double DataProjLambert_dbStdParallel1_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbStdParallel1");
  }

  public static void DataProjLambert_dbStdParallel2_set(long a0, DataProjLambert a1, double a2) {
    NativeHeap.set(a0, "dbStdParallel2", a2);
  }

  public static double DataProjLambert_dbStdParallel2_get(long a0, DataProjLambert a1) {
    return NativeHeap.getDouble(a0, "dbStdParallel2");
  }

  public static long new_DataProjLambert() {
    long p = NativeHeap.newStruct("DataProjLambert"); return p;
  }

  public static long CCoordTransformStereo_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformStereo(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CCoordTransformStereo_GetProjectionPar(long a0, CCoordTransformStereo a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CCoordTransformStereo_SetProjectionPar(long a0, CCoordTransformStereo a1, long a2, DataProjTranMctor a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static long new_CCoordTransformStereo() {
    long p = NativeHeap.newStruct("CCoordTransformStereo"); return p;
  }

  public static long CCoordTransformDualStereo_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformDualStereo(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CCoordTransformDualStereo() {
    long p = NativeHeap.newStruct("CCoordTransformDualStereo"); return p;
  }

  public static void delete_DataProjTranMctor(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DataProjTranMctor_dbBaseLat_set(long a0, DataProjTranMctor a1, double a2) {
    NativeHeap.set(a0, "dbBaseLat", a2);
  }

  public static double DataProjTranMctor_dbBaseLat_get(long a0, DataProjTranMctor a1) {
    return NativeHeap.getDouble(a0, "dbBaseLat");
  }

  public static void DataProjTranMctor_dbScale_set(long a0, DataProjTranMctor a1, double a2) {
    NativeHeap.set(a0, "dbScale", a2);
  }

  public static double DataProjTranMctor_dbScale_get(long a0, DataProjTranMctor a1) {
    return NativeHeap.getDouble(a0, "dbScale");
  }

  public static void DataProjTranMctor_dbPrjAlt_set(long a0, DataProjTranMctor a1, double a2) {
    NativeHeap.set(a0, "dbPrjAlt", a2);
  }

  public static double DataProjTranMctor_dbPrjAlt_get(long a0, DataProjTranMctor a1) {
    return NativeHeap.getDouble(a0, "dbPrjAlt");
  }

  public static void DataProjTranMctor_dbCentMerd_set(long a0, DataProjTranMctor a1, double a2) {
    NativeHeap.set(a0, "dbCentMerd", a2);
  }

  public static double DataProjTranMctor_dbCentMerd_get(long a0, DataProjTranMctor a1) {
    return NativeHeap.getDouble(a0, "dbCentMerd");
  }

  public static void DataProjTranMctor_dbE_set(long a0, DataProjTranMctor a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static double DataProjTranMctor_dbE_get(long a0, DataProjTranMctor a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static void DataProjTranMctor_dbN_set(long a0, DataProjTranMctor a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static double DataProjTranMctor_dbN_get(long a0, DataProjTranMctor a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static long new_DataProjTranMctor() {
    long p = NativeHeap.newStruct("DataProjTranMctor"); return p;
  }

  public static long CCoordTransformGauss_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformGauss(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CCoordTransformGauss_GetProjectionPar(long a0, CCoordTransformGauss a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CCoordTransformGauss_SetProjectionPar(long a0, CCoordTransformGauss a1, long a2, DataProjTranMctor a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static long new_CCoordTransformGauss() {
    long p = NativeHeap.newStruct("CCoordTransformGauss"); return p;
  }

  public static long CCoordTransformMktTang_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformMktTang(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CCoordTransformMktTang_GetProjectionPar(long a0, CCoordTransformMktTang a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CCoordTransformMktTang_SetProjectionPar(long a0, CCoordTransformMktTang a1, long a2, DataProjMKT a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static long new_CCoordTransformMktTang() {
    long p = NativeHeap.newStruct("CCoordTransformMktTang"); return p;
  }

  public static long CCoordTransformMktCut_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformMktCut(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CCoordTransformMktCut() {
    long p = NativeHeap.newStruct("CCoordTransformMktCut"); return p;
  }

  public static void delete_DataProjMKT(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DataProjMKT_dbBaseLat_set(long a0, DataProjMKT a1, double a2) {
    NativeHeap.set(a0, "dbBaseLat", a2);
  }

  public static double DataProjMKT_dbBaseLat_get(long a0, DataProjMKT a1) {
    return NativeHeap.getDouble(a0, "dbBaseLat");
  }

  public static void DataProjMKT_dbCentMerd_set(long a0, DataProjMKT a1, double a2) {
    NativeHeap.set(a0, "dbCentMerd", a2);
  }

  public static double DataProjMKT_dbCentMerd_get(long a0, DataProjMKT a1) {
    return NativeHeap.getDouble(a0, "dbCentMerd");
  }

  public static void DataProjMKT_dbCutLat_set(long a0, DataProjMKT a1, double a2) {
    NativeHeap.set(a0, "dbCutLat", a2);
  }

  public static double DataProjMKT_dbCutLat_get(long a0, DataProjMKT a1) {
    return NativeHeap.getDouble(a0, "dbCutLat");
  }

  public static void DataProjMKT_dbE_set(long a0, DataProjMKT a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static double DataProjMKT_dbE_get(long a0, DataProjMKT a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static void DataProjMKT_dbN_set(long a0, DataProjMKT a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static double DataProjMKT_dbN_get(long a0, DataProjMKT a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static long new_DataProjMKT() {
    long p = NativeHeap.newStruct("DataProjMKT"); return p;
  }

  public static long CCoordTransformMktRso_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformMktRso(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CCoordTransformMktRso_GetProjectionPar(long a0, CCoordTransformMktRso a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CCoordTransformMktRso_SetProjectionPar(long a0, CCoordTransformMktRso a1, long a2, DataProjMKTRSO a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static long new_CCoordTransformMktRso() {
    long p = NativeHeap.newStruct("CCoordTransformMktRso"); return p;
  }

  public static void delete_DataProjMKTRSO(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DataProjMKTRSO_dbBaseLat_set(long a0, DataProjMKTRSO a1, double a2) {
    NativeHeap.set(a0, "dbBaseLat", a2);
  }

  public static double DataProjMKTRSO_dbBaseLat_get(long a0, DataProjMKTRSO a1) {
    return NativeHeap.getDouble(a0, "dbBaseLat");
  }

  public static void DataProjMKTRSO_dbScale_set(long a0, DataProjMKTRSO a1, double a2) {
    NativeHeap.set(a0, "dbScale", a2);
  }

  public static double DataProjMKTRSO_dbScale_get(long a0, DataProjMKTRSO a1) {
    return NativeHeap.getDouble(a0, "dbScale");
  }

  public static void DataProjMKTRSO_dbAzimuth_set(long a0, DataProjMKTRSO a1, double a2) {
    NativeHeap.set(a0, "dbAzimuth", a2);
  }

  public static double DataProjMKTRSO_dbAzimuth_get(long a0, DataProjMKTRSO a1) {
    return NativeHeap.getDouble(a0, "dbAzimuth");
  }

  public static void DataProjMKTRSO_dbCentMerd_set(long a0, DataProjMKTRSO a1, double a2) {
    NativeHeap.set(a0, "dbCentMerd", a2);
  }

  public static double DataProjMKTRSO_dbCentMerd_get(long a0, DataProjMKTRSO a1) {
    return NativeHeap.getDouble(a0, "dbCentMerd");
  }

  public static void DataProjMKTRSO_dbE_set(long a0, DataProjMKTRSO a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static double DataProjMKTRSO_dbE_get(long a0, DataProjMKTRSO a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static void DataProjMKTRSO_dbN_set(long a0, DataProjMKTRSO a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static double DataProjMKTRSO_dbN_get(long a0, DataProjMKTRSO a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static long new_DataProjMKTRSO() {
    long p = NativeHeap.newStruct("DataProjMKTRSO"); return p;
  }

  public static long CCoordTransformMktTwo_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformMktTwo(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CCoordTransformMktTwo_GetProjectionPar(long a0, CCoordTransformMktTwo a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CCoordTransformMktTwo_SetProjectionPar(long a0, CCoordTransformMktTwo a1, long a2, DataProjMKTTWO a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static long new_CCoordTransformMktTwo() {
    long p = NativeHeap.newStruct("CCoordTransformMktTwo"); return p;
  }

  public static void delete_DataProjMKTTWO(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DataProjMKTTWO_dbBaseLat_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbBaseLat", a2);
  }

  public static double DataProjMKTTWO_dbBaseLat_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbBaseLat");
  }

  public static void DataProjMKTTWO_dbScale_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbScale", a2);
  }

  public static double DataProjMKTTWO_dbScale_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbScale");
  }

  public static void DataProjMKTTWO_dbLon1_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbLon1", a2);
  }

  public static double DataProjMKTTWO_dbLon1_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbLon1");
  }

  public static void DataProjMKTTWO_dbLon2_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbLon2", a2);
  }

  public static double DataProjMKTTWO_dbLon2_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbLon2");
  }

  public static void DataProjMKTTWO_dbLat1_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbLat1", a2);
  }

  public static double DataProjMKTTWO_dbLat1_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbLat1");
  }

  public static void DataProjMKTTWO_dbLat2_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbLat2", a2);
  }

  public static double DataProjMKTTWO_dbLat2_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbLat2");
  }

  public static void DataProjMKTTWO_dbE_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static double DataProjMKTTWO_dbE_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static void DataProjMKTTWO_dbN_set(long a0, DataProjMKTTWO a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static double DataProjMKTTWO_dbN_get(long a0, DataProjMKTTWO a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static long new_DataProjMKTTWO() {
    long p = NativeHeap.newStruct("DataProjMKTTWO"); return p;
  }

  public static long CoordTransformObliMKT_SWIGUpcast(long a0) {
    return a0;
  }

  public static long CoordTransformObliMKT_GetProjectionPar(long a0, CoordTransformObliMKT a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static void CoordTransformObliMKT_SetProjectionPar(long a0, CoordTransformObliMKT a1, long a2, DataProjObliqueMKT a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static void delete_CoordTransformObliMKT(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CoordTransformObliMKT() {
    long p = NativeHeap.newStruct("CoordTransformObliMKT"); return p;
  }

  public static long CCoordTransformObliMKTHotine_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformObliMKTHotine(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CCoordTransformObliMKTHotine() {
    long p = NativeHeap.newStruct("CCoordTransformObliMKTHotine"); return p;
  }

  public static void delete_DataProjObliqueMKT(long a0) {
    NativeHeap.delete(a0);
  }

  public static void DataProjObliqueMKT_dbCentLng_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbCentLng", a2);
  }

  public static double DataProjObliqueMKT_dbCentLng_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbCentLng");
  }

  public static void DataProjObliqueMKT_dbCentLat_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbCentLat", a2);
  }

  public static double DataProjObliqueMKT_dbCentLat_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbCentLat");
  }

  public static void DataProjObliqueMKT_dbScale_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbScale", a2);
  }

  public static double DataProjObliqueMKT_dbScale_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbScale");
  }

  public static void DataProjObliqueMKT_dbAzimuth_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbAzimuth", a2);
  }

  public static double DataProjObliqueMKT_dbAzimuth_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbAzimuth");
  }

  public static void DataProjObliqueMKT_dbBearing_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbBearing", a2);
  }

  public static double DataProjObliqueMKT_dbBearing_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbBearing");
  }

  public static void DataProjObliqueMKT_dbE_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbE", a2);
  }

  public static double DataProjObliqueMKT_dbE_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbE");
  }

  public static void DataProjObliqueMKT_dbN_set(long a0, DataProjObliqueMKT a1, double a2) {
    NativeHeap.set(a0, "dbN", a2);
  }

  public static double DataProjObliqueMKT_dbN_get(long a0, DataProjObliqueMKT a1) {
    return NativeHeap.getDouble(a0, "dbN");
  }

  public static long new_DataProjObliqueMKT() {
    long p = NativeHeap.newStruct("DataProjObliqueMKT"); return p;
  }

  public static long CCoordTransformStereo_30_70_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformStereo_30_70(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CCoordTransformStereo_30_70_setParameterFilePath(long a0, CCoordTransformStereo_30_70 a1, String a2) {
    
  }

  public static long CCoordTransformStereo30_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CCoordTransformStereo30_BLHtoxyh(long a0, CCoordTransformStereo30 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransformStereo30_BLHtoxyh_2(long a0, CCoordTransformStereo30 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void delete_CCoordTransformStereo30(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CCoordTransformStereo30_initManage(long a0, CCoordTransformStereo30 a1) {
    
  }

  public static void CCoordTransformStereo30_xyhtoBLH(long a0, CCoordTransformStereo30 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.XYH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransformStereo30_xyhtoBLH_2(long a0, CCoordTransformStereo30 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static long new_CCoordTransformStereo30() {
    long p = NativeHeap.newStruct("CCoordTransformStereo30"); return p;
  }

  public static long CCoordTransformStereo70_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CCoordTransformStereo70_BLHtoxyh(long a0, CCoordTransformStereo70 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransformStereo70_BLHtoxyh_2(long a0, CCoordTransformStereo70 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static void delete_CCoordTransformStereo70(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CCoordTransformStereo70_initManage(long a0, CCoordTransformStereo70 a1) {
    
  }

  public static void CCoordTransformStereo70_xyhtoBLH(long a0, CCoordTransformStereo70 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2D", CoordEngine.XYH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static void CCoordTransformStereo70_xyhtoBLH_2(long a0, CCoordTransformStereo70 a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "D2S", CoordEngine.XYH, CoordEngine.BLH, a2, a3, a4, a5, a6, a7);
  }

  public static long new_CCoordTransformStereo70() {
    long p = NativeHeap.newStruct("CCoordTransformStereo70"); return p;
  }

  public static long CCoordTransformUTM_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CCoordTransformUTM(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CCoordTransformUTM() {
    long p = NativeHeap.newStruct("CCoordTransformUTM"); return p;
  }

  public static void delete_CCoordinateSystemManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CCoordinateSystemManage_Equal(long a0, CCoordinateSystemManage a1, long a2, CoordinateSystemParameter a3) {
    return SysFile.equal(NativeHeap.getStruct(a0, "CoordinateSystemPar"), a2);
  }

  public static long CCoordinateSystemManage_GetCoordinateSystemPar(long a0, CCoordinateSystemManage a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "CoordinateSystemPar"));
  }

  public static long CCoordinateSystemManage_GetEncryptParameter(long a0, CCoordinateSystemManage a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "EncryptParameter"));
  }

  public static boolean CCoordinateSystemManage_LoadformFile(long a0, CCoordinateSystemManage a1, String a2) {
    return SysFile.load(a0, a2);
  }

  public static boolean CCoordinateSystemManage_SaveasFile__SWIG_0(long a0, CCoordinateSystemManage a1, String a2) {
    NativeHeap.set(NativeHeap.getStruct(a0, "EncryptParameter"), "nEncryptType", 0);
    return SysFile.save(a0, a2);
  }

  public static boolean CCoordinateSystemManage_SetCoordinateSystemPar(long a0, CCoordinateSystemManage a1, long a2, CoordinateSystemParameter a3) {
    NativeHeap.setStruct(a0, "CoordinateSystemPar", a2); return true;
  }

  public static void CCoordinateSystemManage_initManage(long a0, CCoordinateSystemManage a1) {
    SysFile.init(a0);
  }

  public static boolean CCoordinateSystemManage_isEditable(long a0, CCoordinateSystemManage a1, String a2) {
    long e = NativeHeap.getStruct(a0, "EncryptParameter");
    return !NativeHeap.getBoolean(e, "bEditBindSN") || NativeHeap.getString(e, "strEditSN").equals(a2);
  }

  public static boolean CCoordinateSystemManage_isEncrypt(long a0, CCoordinateSystemManage a1) {
    return NativeHeap.getInt(NativeHeap.getStruct(a0, "EncryptParameter"), "nEncryptType") != 0;
  }

  public static boolean CCoordinateSystemManage_isUseable(long a0, CCoordinateSystemManage a1, String a2) {
    long e = NativeHeap.getStruct(a0, "EncryptParameter");
    return !NativeHeap.getBoolean(e, "bBindSN") || NativeHeap.getString(e, "strSN").equals(a2);
  }

  public static boolean CCoordinateSystemManage_unEncrypt(long a0, CCoordinateSystemManage a1, String a2) {
    // An encrypted file needs the native cipher, which is not here: only plain files pass.
    return NativeHeap.getInt(NativeHeap.getStruct(a0, "EncryptParameter"), "nEncryptType") == 0;
  }

  public static boolean CCoordinateSystemManage_SaveasFile__SWIG_1(long a0, CCoordinateSystemManage a1, String a2, long a3, EncryptParameter a4) {
    if (NativeHeap.getInt(a3, "nEncryptType") != 0) {
      return false; // encrypted output needs the native cipher, which is not here
    }
    NativeHeap.set(NativeHeap.getStruct(a0, "EncryptParameter"), "nEncryptType", 0);
    return SysFile.save(a0, a2);
  }

  public static long new_CCoordinateSystemManage() {
    long p = NativeHeap.newStruct("CCoordinateSystemManage"); return p;
  }

  public static void delete_CoordinateSystemParameter(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CoordinateSystemParameter_correctPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "correctPar");
  }

  public static long CoordinateSystemParameter_ellipPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "ellipPar");
  }

  public static int CoordinateSystemParameter_elvCalcType_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getInt(a0, "elvCalcType");
  }

  public static long CoordinateSystemParameter_fourPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "fourPar");
  }

  public static long CoordinateSystemParameter_hFitPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "hFitPar");
  }

  public static int CoordinateSystemParameter_nProjType_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getInt(a0, "nProjType");
  }

  public static int CoordinateSystemParameter_nSourceEllipsoidType_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getInt(a0, "nSourceEllipsoidType");
  }

  public static long CoordinateSystemParameter_projPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "projPar");
  }

  public static long CoordinateSystemParameter_sevenPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "sevenPar");
  }

  public static String CoordinateSystemParameter_strElvModeFileName_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getString(a0, "strElvModeFileName");
  }

  public static String CoordinateSystemParameter_strName_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getString(a0, "strName");
  }

  public static long CoordinateSystemParameter_verBalanPar_get(long a0, CoordinateSystemParameter a1) {
    return NativeHeap.getStruct(a0, "verBalanPar");
  }

  public static void CoordinateSystemParameter_correctPar_set(long a0, CoordinateSystemParameter a1, long a2, CorrectParm a3) {
    NativeHeap.setStruct(a0, "correctPar", a2);
  }

  public static void CoordinateSystemParameter_ellipPar_set(long a0, CoordinateSystemParameter a1, long a2, EllipsoidPar a3) {
    NativeHeap.setStruct(a0, "ellipPar", a2);
  }

  public static void CoordinateSystemParameter_elvCalcType_set(long a0, CoordinateSystemParameter a1, int a2) {
    NativeHeap.set(a0, "elvCalcType", a2);
  }

  public static void CoordinateSystemParameter_fourPar_set(long a0, CoordinateSystemParameter a1, long a2, TranParm4 a3) {
    NativeHeap.setStruct(a0, "fourPar", a2);
  }

  public static void CoordinateSystemParameter_hFitPar_set(long a0, CoordinateSystemParameter a1, long a2, FitParm a3) {
    NativeHeap.setStruct(a0, "hFitPar", a2);
  }

  public static void CoordinateSystemParameter_nProjType_set(long a0, CoordinateSystemParameter a1, int a2) {
    NativeHeap.set(a0, "nProjType", a2);
  }

  public static void CoordinateSystemParameter_nSourceEllipsoidType_set(long a0, CoordinateSystemParameter a1, int a2) {
    NativeHeap.set(a0, "nSourceEllipsoidType", a2);
  }

  public static void CoordinateSystemParameter_projPar_set(long a0, CoordinateSystemParameter a1, long a2, DataProj a3) {
    NativeHeap.setStruct(a0, "projPar", a2);
  }

  public static void CoordinateSystemParameter_sevenPar_set(long a0, CoordinateSystemParameter a1, long a2, TranParm a3) {
    NativeHeap.setStruct(a0, "sevenPar", a2);
  }

  public static void CoordinateSystemParameter_strElvModeFileName_set(long a0, CoordinateSystemParameter a1, String a2) {
    NativeHeap.set(a0, "strElvModeFileName", a2);
  }

  public static void CoordinateSystemParameter_strName_set(long a0, CoordinateSystemParameter a1, String a2) {
    NativeHeap.set(a0, "strName", a2);
  }

  public static void CoordinateSystemParameter_verBalanPar_set(long a0, CoordinateSystemParameter a1, long a2, VerBalanParm a3) {
    NativeHeap.setStruct(a0, "verBalanPar", a2);
  }

  public static long new_CoordinateSystemParameter() {
    long p = NativeHeap.newStruct("CoordinateSystemParameter"); return p;
  }

  public static void delete_EncryptParameter(long a0) {
    NativeHeap.delete(a0);
  }

  public static void EncryptParameter_nEncryptType_set(long a0, EncryptParameter a1, int a2) {
    NativeHeap.set(a0, "nEncryptType", a2);
  }

  public static int EncryptParameter_nEncryptType_get(long a0, EncryptParameter a1) {
    return NativeHeap.getInt(a0, "nEncryptType");
  }

  public static void EncryptParameter_strSN_set(long a0, EncryptParameter a1, String a2) {
    NativeHeap.set(a0, "strSN", a2);
  }

  public static String EncryptParameter_strSN_get(long a0, EncryptParameter a1) {
    return NativeHeap.getString(a0, "strSN");
  }

  public static void EncryptParameter_strKey_set(long a0, EncryptParameter a1, String a2) {
    NativeHeap.set(a0, "strKey", a2);
  }

  public static String EncryptParameter_strKey_get(long a0, EncryptParameter a1) {
    return NativeHeap.getString(a0, "strKey");
  }

  public static void EncryptParameter_strLimitDate_set(long a0, EncryptParameter a1, String a2) {
    NativeHeap.set(a0, "strLimitDate", a2);
  }

  public static String EncryptParameter_strLimitDate_get(long a0, EncryptParameter a1) {
    return NativeHeap.getString(a0, "strLimitDate");
  }

  public static void EncryptParameter_bBindSN_set(long a0, EncryptParameter a1, boolean a2) {
    NativeHeap.set(a0, "bBindSN", a2);
  }

  public static boolean EncryptParameter_bBindSN_get(long a0, EncryptParameter a1) {
    return NativeHeap.getBoolean(a0, "bBindSN");
  }

  public static void EncryptParameter_bEditBindSN_set(long a0, EncryptParameter a1, boolean a2) {
    NativeHeap.set(a0, "bEditBindSN", a2);
  }

  public static boolean EncryptParameter_bEditBindSN_get(long a0, EncryptParameter a1) {
    return NativeHeap.getBoolean(a0, "bEditBindSN");
  }

  public static void EncryptParameter_strEditSN_set(long a0, EncryptParameter a1, String a2) {
    NativeHeap.set(a0, "strEditSN", a2);
  }

  public static String EncryptParameter_strEditSN_get(long a0, EncryptParameter a1) {
    return NativeHeap.getString(a0, "strEditSN");
  }

  public static void EncryptParameter_strMobile3_set(long a0, EncryptParameter a1, String a2) {
    NativeHeap.set(a0, "strMobile3", a2);
  }

  public static String EncryptParameter_strMobile3_get(long a0, EncryptParameter a1) {
    return NativeHeap.getString(a0, "strMobile3");
  }

  public static long new_EncryptParameter() {
    long p = NativeHeap.newStruct("EncryptParameter"); return p;
  }

  public static void delete_DataProj(long a0) {
    NativeHeap.delete(a0);
  }

  public static long DataProj_dpl_get(long a0, DataProj a1) {
    return NativeHeap.getStruct(a0, "dpl");
  }

  public static long DataProj_dpm_get(long a0, DataProj a1) {
    return NativeHeap.getStruct(a0, "dpm");
  }

  public static long DataProj_dpmr_get(long a0, DataProj a1) {
    return NativeHeap.getStruct(a0, "dpmr");
  }

  public static long DataProj_dpmt_get(long a0, DataProj a1) {
    return NativeHeap.getStruct(a0, "dpmt");
  }

  public static long DataProj_dpom_get(long a0, DataProj a1) {
    return NativeHeap.getStruct(a0, "dpom");
  }

  public static long DataProj_dptm_get(long a0, DataProj a1) {
    return NativeHeap.getStruct(a0, "dptm");
  }

  public static void DataProj_dpl_set(long a0, DataProj a1, long a2, DataProjLambert a3) {
    NativeHeap.setStruct(a0, "dpl", a2);
  }

  public static void DataProj_dpm_set(long a0, DataProj a1, long a2, DataProjMKT a3) {
    NativeHeap.setStruct(a0, "dpm", a2);
  }

  public static void DataProj_dpmr_set(long a0, DataProj a1, long a2, DataProjMKTRSO a3) {
    NativeHeap.setStruct(a0, "dpmr", a2);
  }

  public static void DataProj_dpmt_set(long a0, DataProj a1, long a2, DataProjMKTTWO a3) {
    NativeHeap.setStruct(a0, "dpmt", a2);
  }

  public static void DataProj_dpom_set(long a0, DataProj a1, long a2, DataProjObliqueMKT a3) {
    NativeHeap.setStruct(a0, "dpom", a2);
  }

  public static void DataProj_dptm_set(long a0, DataProj a1, long a2, DataProjTranMctor a3) {
    NativeHeap.setStruct(a0, "dptm", a2);
  }

  public static long new_DataProj() {
    long p = NativeHeap.newStruct("DataProj"); return p;
  }

  public static long CProjectCassini_SWIGUpcast(long a0) {
    return a0;
  }

  public static long CProjectCassini_GetProjectionPar(long a0, CProjectCassini a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static int CProjectCassini_SetCassini(long a0, CProjectCassini a1, double a2, double a3, double a4, double a5, double a6, double a7) {
    long d = NativeHeap.getStruct(a0, "ProjectionPar");
    NativeHeap.set(d, "dbBaseLat", a2);
    NativeHeap.set(d, "dbCentMerd", a3);
    NativeHeap.set(d, "dbN", a4);
    NativeHeap.set(d, "dbE", a5);
    long e = NativeHeap.getStruct(a0, "DestEllipsoidPar");
    NativeHeap.set(e, "dbA", a6);
    NativeHeap.set(e, "dbReFlat", a7);
    return 0;
  }

  public static void CProjectCassini_SetProjectionPar(long a0, CProjectCassini a1, long a2, DataProjTranMctor a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static int CProjectCassini_convertFromGeodetic(long a0, CProjectCassini a1, double a2, double a3, double[] a4, double[] a5) {
    double[] r = CoordEngine.project(side(a0, false), a2, a3, 0);
    a4[0] = r[0];
    a5[0] = r[1];
    return 0;
  }

  public static int CProjectCassini_convertToGeodetic(long a0, CProjectCassini a1, double a2, double a3, double[] a4, double[] a5) {
    double[] r = CoordEngine.unproject(side(a0, false), a2, a3, 0);
    a4[0] = r[0];
    a5[0] = r[1];
    return 0;
  }

  public static void delete_CProjectCassini(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CProjectCassini() {
    long p = NativeHeap.newStruct("CProjectCassini"); return p;
  }

  public static long CProjectCassiniMalaysiaOld_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CProjectCassiniMalaysiaOld_BLHtoxyh(long a0, CProjectCassiniMalaysiaOld a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static long CProjectCassiniMalaysiaOld_GetProjectionPar(long a0, CProjectCassiniMalaysiaOld a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static long CProjectCassiniMalaysiaOld_GetRSOFactors(long a0, CProjectCassiniMalaysiaOld a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "RSOFactors"));
  }

  public static void CProjectCassiniMalaysiaOld_SetProjectionPar(long a0, CProjectCassiniMalaysiaOld a1, long a2, DataProjMKTRSO a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static void CProjectCassiniMalaysiaOld_SetRSOFactors(long a0, CProjectCassiniMalaysiaOld a1, long a2, RSOFactors a3) {
    NativeHeap.setStruct(a0, "RSOFactors", a2);
  }

  public static void delete_CProjectCassiniMalaysiaOld(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CProjectCassiniMalaysiaOld() {
    long p = NativeHeap.newStruct("CProjectCassiniMalaysiaOld"); return p;
  }

  public static void delete_RSOFactors(long a0) {
    NativeHeap.delete(a0);
  }

  public static double RSOFactors_A1_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "A1");
  }

  public static double RSOFactors_A2_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "A2");
  }

  public static double RSOFactors_A3_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "A3");
  }

  public static double RSOFactors_A4_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "A4");
  }

  public static double RSOFactors_A5_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "A5");
  }

  public static double RSOFactors_B1_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "B1");
  }

  public static double RSOFactors_B2_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "B2");
  }

  public static double RSOFactors_B3_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "B3");
  }

  public static double RSOFactors_B4_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "B4");
  }

  public static double RSOFactors_B5_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "B5");
  }

  public static boolean RSOFactors_bValid_get(long a0, RSOFactors a1) {
    return NativeHeap.getBoolean(a0, "bValid");
  }

  public static double RSOFactors_E_OCass_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "E_OCass");
  }

  public static double RSOFactors_E_ORSO_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "E_ORSO");
  }

  public static double RSOFactors_N_OCass_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "N_OCass");
  }

  public static double RSOFactors_N_ORSO_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "N_ORSO");
  }

  public static double RSOFactors_R1_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "R1");
  }

  public static double RSOFactors_R2_get(long a0, RSOFactors a1) {
    return NativeHeap.getDouble(a0, "R2");
  }

  public static String RSOFactors_states_get(long a0, RSOFactors a1) {
    return NativeHeap.getString(a0, "states");
  }

  public static void RSOFactors_A1_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "A1", a2);
  }

  public static void RSOFactors_A2_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "A2", a2);
  }

  public static void RSOFactors_A3_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "A3", a2);
  }

  public static void RSOFactors_A4_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "A4", a2);
  }

  public static void RSOFactors_A5_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "A5", a2);
  }

  public static void RSOFactors_B1_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "B1", a2);
  }

  public static void RSOFactors_B2_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "B2", a2);
  }

  public static void RSOFactors_B3_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "B3", a2);
  }

  public static void RSOFactors_B4_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "B4", a2);
  }

  public static void RSOFactors_B5_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "B5", a2);
  }

  public static void RSOFactors_bValid_set(long a0, RSOFactors a1, boolean a2) {
    NativeHeap.set(a0, "bValid", a2);
  }

  public static void RSOFactors_E_OCass_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "E_OCass", a2);
  }

  public static void RSOFactors_E_ORSO_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "E_ORSO", a2);
  }

  public static void RSOFactors_N_OCass_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "N_OCass", a2);
  }

  public static void RSOFactors_N_ORSO_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "N_ORSO", a2);
  }

  public static void RSOFactors_R1_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "R1", a2);
  }

  public static void RSOFactors_R2_set(long a0, RSOFactors a1, double a2) {
    NativeHeap.set(a0, "R2", a2);
  }

  public static void RSOFactors_states_set(long a0, RSOFactors a1, String a2) {
    NativeHeap.set(a0, "states", a2);
  }

  public static long new_RSOFactors() {
    long p = NativeHeap.newStruct("RSOFactors"); return p;
  }

  public static long CProjectCassiniMalaysiaToRSO_SWIGUpcast(long a0) {
    return a0;
  }

  public static void CProjectCassiniMalaysiaToRSO_BLHtoxyh(long a0, CProjectCassiniMalaysiaToRSO a1, double a2, double a3, double a4, double[] a5, double[] a6, double[] a7) {
    convert(a0, "S2D", CoordEngine.BLH, CoordEngine.XYH, a2, a3, a4, a5, a6, a7);
  }

  public static long CProjectCassiniMalaysiaToRSO_GetProjectionPar(long a0, CProjectCassiniMalaysiaToRSO a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ProjectionPar"));
  }

  public static long CProjectCassiniMalaysiaToRSO_GetRSOFactors(long a0, CProjectCassiniMalaysiaToRSO a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "RSOFactors"));
  }

  public static void CProjectCassiniMalaysiaToRSO_SetProjectionPar(long a0, CProjectCassiniMalaysiaToRSO a1, long a2, DataProjMKTRSO a3) {
    NativeHeap.setStruct(a0, "ProjectionPar", a2);
  }

  public static void CProjectCassiniMalaysiaToRSO_SetRSOFactors(long a0, CProjectCassiniMalaysiaToRSO a1, long a2, RSOFactors a3) {
    NativeHeap.setStruct(a0, "RSOFactors", a2);
  }

  public static void delete_CProjectCassiniMalaysiaToRSO(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CProjectCassiniMalaysiaToRSO() {
    long p = NativeHeap.newStruct("CProjectCassiniMalaysiaToRSO"); return p;
  }

  public static void delete_CTranParm4ParameterCalculate(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CTranParm4ParameterCalculate_Add(long a0, CTranParm4ParameterCalculate a1, long a2, TranParm4ControlCoordPar a3) {
    return NativeHeap.addItem(a0, "items", a2, -1);
  }

  public static boolean CTranParm4ParameterCalculate_CalculateParameter(long a0, CTranParm4ParameterCalculate a1) {
    return ParamCalc.four(a0);
  }

  public static boolean CTranParm4ParameterCalculate_GetAt(long a0, CTranParm4ParameterCalculate a1, int a2, long a3, TranParm4ControlCoordPar a4) {
    return NativeHeap.getItem(a0, "items", a2, a3);
  }

  public static long CTranParm4ParameterCalculate_GetCalculateResult(long a0, CTranParm4ParameterCalculate a1) {
    return NativeHeap.getStruct(a0, "CalculateResult");
  }

  public static int CTranParm4ParameterCalculate_GetSize(long a0, CTranParm4ParameterCalculate a1) {
    return NativeHeap.itemCount(a0, "items");
  }

  public static boolean CTranParm4ParameterCalculate_LoadformFile(long a0, CTranParm4ParameterCalculate a1, String a2) {
    return PairFile.load(a0, a2);
  }

  public static boolean CTranParm4ParameterCalculate_RemaveAt(long a0, CTranParm4ParameterCalculate a1, int a2) {
    return NativeHeap.deleteItem(a0, "items", a2);
  }

  public static void CTranParm4ParameterCalculate_RemoveAll(long a0, CTranParm4ParameterCalculate a1) {
    NativeHeap.items(a0, "items").clear();
  }

  public static boolean CTranParm4ParameterCalculate_SaveasFile(long a0, CTranParm4ParameterCalculate a1, String a2) {
    return PairFile.save(a0, a2);
  }

  public static boolean CTranParm4ParameterCalculate_SetAt(long a0, CTranParm4ParameterCalculate a1, int a2, long a3, TranParm4ControlCoordPar a4) {
    return NativeHeap.setItem(a0, "items", a2, a3);
  }

  public static long new_CTranParm4ParameterCalculate() {
    long p = NativeHeap.newStruct("CTranParm4ParameterCalculate"); return p;
  }

  public static void delete_TranParm4ControlCoordPar(long a0) {
    NativeHeap.delete(a0);
  }

  public static double TranParm4ControlCoordPar_dHrms_get(long a0, TranParm4ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dHrms");
  }

  public static double TranParm4ControlCoordPar_dSourceE_get(long a0, TranParm4ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceE");
  }

  public static double TranParm4ControlCoordPar_dSourceN_get(long a0, TranParm4ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceN");
  }

  public static double TranParm4ControlCoordPar_dTargetE_get(long a0, TranParm4ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dTargetE");
  }

  public static double TranParm4ControlCoordPar_dTargetN_get(long a0, TranParm4ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dTargetN");
  }

  public static String TranParm4ControlCoordPar_strName_get(long a0, TranParm4ControlCoordPar a1) {
    return NativeHeap.getString(a0, "strName");
  }

  public static void TranParm4ControlCoordPar_dHrms_set(long a0, TranParm4ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dHrms", a2);
  }

  public static void TranParm4ControlCoordPar_dSourceE_set(long a0, TranParm4ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceE", a2);
  }

  public static void TranParm4ControlCoordPar_dSourceN_set(long a0, TranParm4ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceN", a2);
  }

  public static void TranParm4ControlCoordPar_dTargetE_set(long a0, TranParm4ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dTargetE", a2);
  }

  public static void TranParm4ControlCoordPar_dTargetN_set(long a0, TranParm4ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dTargetN", a2);
  }

  public static void TranParm4ControlCoordPar_strName_set(long a0, TranParm4ControlCoordPar a1, String a2) {
    NativeHeap.set(a0, "strName", a2);
  }

  public static long new_TranParm4ControlCoordPar() {
    long p = NativeHeap.newStruct("TranParm4ControlCoordPar"); return p;
  }

  public static void delete_CTranParmParameterCalculate(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean CTranParmParameterCalculate_Add(long a0, CTranParmParameterCalculate a1, long a2, TranParmControlCoordPar a3) {
    return NativeHeap.addItem(a0, "items", a2, -1);
  }

  public static boolean CTranParmParameterCalculate_CalculateParameter(long a0, CTranParmParameterCalculate a1) {
    return ParamCalc.seven(a0);
  }

  public static boolean CTranParmParameterCalculate_GetAt(long a0, CTranParmParameterCalculate a1, int a2, long a3, TranParmControlCoordPar a4) {
    return NativeHeap.getItem(a0, "items", a2, a3);
  }

  public static long CTranParmParameterCalculate_GetCalculateResult(long a0, CTranParmParameterCalculate a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "CalculateResult"));
  }

  public static int CTranParmParameterCalculate_GetSize(long a0, CTranParmParameterCalculate a1) {
    return NativeHeap.itemCount(a0, "items");
  }

  public static boolean CTranParmParameterCalculate_LoadformFile(long a0, CTranParmParameterCalculate a1, String a2) {
    return PairFile.load(a0, a2);
  }

  public static boolean CTranParmParameterCalculate_RemaveAt(long a0, CTranParmParameterCalculate a1, int a2) {
    return NativeHeap.deleteItem(a0, "items", a2);
  }

  public static void CTranParmParameterCalculate_RemoveAll(long a0, CTranParmParameterCalculate a1) {
    NativeHeap.items(a0, "items").clear();
  }

  public static boolean CTranParmParameterCalculate_SaveasFile(long a0, CTranParmParameterCalculate a1, String a2) {
    return PairFile.save(a0, a2);
  }

  public static boolean CTranParmParameterCalculate_SetAt(long a0, CTranParmParameterCalculate a1, int a2, long a3, TranParmControlCoordPar a4) {
    return NativeHeap.setItem(a0, "items", a2, a3);
  }

  public static long new_CTranParmParameterCalculate() {
    long p = NativeHeap.newStruct("CTranParmParameterCalculate"); return p;
  }

  public static void delete_TranParmControlCoordPar(long a0) {
    NativeHeap.delete(a0);
  }

  public static double TranParmControlCoordPar_dHrms_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dHrms");
  }

  public static double TranParmControlCoordPar_dSourceX_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceX");
  }

  public static double TranParmControlCoordPar_dSourceY_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceY");
  }

  public static double TranParmControlCoordPar_dSourceZ_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceZ");
  }

  public static double TranParmControlCoordPar_dTargetX_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dTargetX");
  }

  public static double TranParmControlCoordPar_dTargetY_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dTargetY");
  }

  public static double TranParmControlCoordPar_dTargetZ_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dTargetZ");
  }

  public static String TranParmControlCoordPar_strName_get(long a0, TranParmControlCoordPar a1) {
    return NativeHeap.getString(a0, "strName");
  }

  public static void TranParmControlCoordPar_dHrms_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dHrms", a2);
  }

  public static void TranParmControlCoordPar_dSourceX_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceX", a2);
  }

  public static void TranParmControlCoordPar_dSourceY_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceY", a2);
  }

  public static void TranParmControlCoordPar_dSourceZ_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceZ", a2);
  }

  public static void TranParmControlCoordPar_dTargetX_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dTargetX", a2);
  }

  public static void TranParmControlCoordPar_dTargetY_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dTargetY", a2);
  }

  public static void TranParmControlCoordPar_dTargetZ_set(long a0, TranParmControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dTargetZ", a2);
  }

  public static void TranParmControlCoordPar_strName_set(long a0, TranParmControlCoordPar a1, String a2) {
    NativeHeap.set(a0, "strName", a2);
  }

  public static long new_TranParmControlCoordPar() {
    long p = NativeHeap.newStruct("TranParmControlCoordPar"); return p;
  }

  public static boolean CTransformParameterCalculate_Add(long a0, CTransformParameterCalculate a1, long a2, ControlCoordPar a3) {
    return NativeHeap.addItem(a0, "items", a2, -1);
  }

  public static boolean CTransformParameterCalculate_CalculateParameter(long a0, CTransformParameterCalculate a1) {
    return ParamCalc.transform(a0);
  }

  public static boolean CTransformParameterCalculate_GetAt(long a0, CTransformParameterCalculate a1, int a2, long a3, ControlCoordPar a4) {
    return NativeHeap.getItem(a0, "items", a2, a3);
  }

  public static long CTransformParameterCalculate_GetCalculateCoordinateSystem(long a0, CTransformParameterCalculate a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "CalculateCoordinateSystem"));
  }

  public static long CTransformParameterCalculate_GetConvertConfigPar(long a0, CTransformParameterCalculate a1) {
    return NativeHeap.copy(NativeHeap.getStruct(a0, "ConvertConfigPar"));
  }

  public static int CTransformParameterCalculate_GetSize(long a0, CTransformParameterCalculate a1) {
    return NativeHeap.itemCount(a0, "items");
  }

  public static boolean CTransformParameterCalculate_LoadformFile(long a0, CTransformParameterCalculate a1, String a2) {
    return PairFile.load(a0, a2);
  }

  public static boolean CTransformParameterCalculate_RemaveAt(long a0, CTransformParameterCalculate a1, int a2) {
    return NativeHeap.deleteItem(a0, "items", a2);
  }

  public static void CTransformParameterCalculate_RemoveAll(long a0, CTransformParameterCalculate a1) {
    NativeHeap.items(a0, "items").clear();
  }

  public static boolean CTransformParameterCalculate_SaveasFile(long a0, CTransformParameterCalculate a1, String a2) {
    return PairFile.save(a0, a2, "ConvertConfigPar");
  }

  public static boolean CTransformParameterCalculate_SetAt(long a0, CTransformParameterCalculate a1, int a2, long a3, ControlCoordPar a4) {
    return NativeHeap.setItem(a0, "items", a2, a3);
  }

  public static void CTransformParameterCalculate_SetConvertConfigPar(long a0, CTransformParameterCalculate a1, long a2, ConvertConfigPar a3) {
    NativeHeap.setStruct(a0, "ConvertConfigPar", a2);
  }

  public static void CTransformParameterCalculate_SetCoordinateSystem(long a0, CTransformParameterCalculate a1, long a2, CoordinateSystemParameter a3) {
    NativeHeap.setStruct(a0, "CoordinateSystem", a2);
  }

  public static void delete_CTransformParameterCalculate(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CTransformParameterCalculate() {
    long p = NativeHeap.newStruct("CTransformParameterCalculate"); return p;
  }

  public static void delete_ControlCoordPar(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean ControlCoordPar_bUseHeight_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getBoolean(a0, "bUseHeight");
  }

  public static boolean ControlCoordPar_bUsePlane_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getBoolean(a0, "bUsePlane");
  }

  public static double ControlCoordPar_dHrms_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dHrms");
  }

  public static double ControlCoordPar_dKnownE_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dKnownE");
  }

  public static double ControlCoordPar_dKnownH_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dKnownH");
  }

  public static double ControlCoordPar_dKnownN_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dKnownN");
  }

  public static double ControlCoordPar_dSourceB_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceB");
  }

  public static double ControlCoordPar_dSourceH_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceH");
  }

  public static double ControlCoordPar_dSourceL_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dSourceL");
  }

  public static double ControlCoordPar_dVrms_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getDouble(a0, "dVrms");
  }

  public static String ControlCoordPar_strName_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getString(a0, "strName");
  }

  public static String ControlCoordPar_strNameBLH_get(long a0, ControlCoordPar a1) {
    return NativeHeap.getString(a0, "strNameBLH");
  }

  public static void ControlCoordPar_bUseHeight_set(long a0, ControlCoordPar a1, boolean a2) {
    NativeHeap.set(a0, "bUseHeight", a2);
  }

  public static void ControlCoordPar_bUsePlane_set(long a0, ControlCoordPar a1, boolean a2) {
    NativeHeap.set(a0, "bUsePlane", a2);
  }

  public static void ControlCoordPar_dHrms_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dHrms", a2);
  }

  public static void ControlCoordPar_dKnownE_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dKnownE", a2);
  }

  public static void ControlCoordPar_dKnownH_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dKnownH", a2);
  }

  public static void ControlCoordPar_dKnownN_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dKnownN", a2);
  }

  public static void ControlCoordPar_dSourceB_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceB", a2);
  }

  public static void ControlCoordPar_dSourceH_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceH", a2);
  }

  public static void ControlCoordPar_dSourceL_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dSourceL", a2);
  }

  public static void ControlCoordPar_dVrms_set(long a0, ControlCoordPar a1, double a2) {
    NativeHeap.set(a0, "dVrms", a2);
  }

  public static void ControlCoordPar_strName_set(long a0, ControlCoordPar a1, String a2) {
    NativeHeap.set(a0, "strName", a2);
  }

  public static void ControlCoordPar_strNameBLH_set(long a0, ControlCoordPar a1, String a2) {
    NativeHeap.set(a0, "strNameBLH", a2);
  }

  public static long new_ControlCoordPar() {
    long p = NativeHeap.newStruct("ControlCoordPar"); return p;
  }

  public static void delete_ConvertConfigPar(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean ConvertConfigPar_bUseAssign_get(long a0, ConvertConfigPar a1) {
    return NativeHeap.getBoolean(a0, "bUseAssign");
  }

  public static double ConvertConfigPar_dLimitH_get(long a0, ConvertConfigPar a1) {
    return NativeHeap.getDouble(a0, "dLimitH");
  }

  public static double ConvertConfigPar_dLimitV_get(long a0, ConvertConfigPar a1) {
    return NativeHeap.getDouble(a0, "dLimitV");
  }

  public static int ConvertConfigPar_nAssigeType_get(long a0, ConvertConfigPar a1) {
    return NativeHeap.getInt(a0, "nAssigeType");
  }

  public static int ConvertConfigPar_nConvertType_get(long a0, ConvertConfigPar a1) {
    return NativeHeap.getInt(a0, "nConvertType");
  }

  public static int ConvertConfigPar_nNiheType_get(long a0, ConvertConfigPar a1) {
    return NativeHeap.getInt(a0, "nNiheType");
  }

  public static void ConvertConfigPar_bUseAssign_set(long a0, ConvertConfigPar a1, boolean a2) {
    NativeHeap.set(a0, "bUseAssign", a2);
  }

  public static void ConvertConfigPar_dLimitH_set(long a0, ConvertConfigPar a1, double a2) {
    NativeHeap.set(a0, "dLimitH", a2);
  }

  public static void ConvertConfigPar_dLimitV_set(long a0, ConvertConfigPar a1, double a2) {
    NativeHeap.set(a0, "dLimitV", a2);
  }

  public static void ConvertConfigPar_nAssigeType_set(long a0, ConvertConfigPar a1, int a2) {
    NativeHeap.set(a0, "nAssigeType", a2);
  }

  public static void ConvertConfigPar_nConvertType_set(long a0, ConvertConfigPar a1, int a2) {
    NativeHeap.set(a0, "nConvertType", a2);
  }

  public static void ConvertConfigPar_nNiheType_set(long a0, ConvertConfigPar a1, int a2) {
    NativeHeap.set(a0, "nNiheType", a2);
  }

  public static long new_ConvertConfigPar() {
    long p = NativeHeap.newStruct("ConvertConfigPar"); return p;
  }
  // ---- the computing part, on CoordEngine (written for this stand-in) ----

  private static final double[][] ELLIPSOIDS = {
    {6378137.0, 298.257223563}, {6378137.0, 298.257222101}, {6378245.0, 298.3}, {6378140.0, 298.257},
    {6378137.0, 298.257222101}, {6378388.0, 297.0}, {6378206.4, 294.9786982}, {6377397.155, 299.1528128},
    {6378249.145, 293.465}, {6378137.0, 298.257223563}};
  private static final String[] ELLIPSOID_NAMES = {
    "WGS84", "CGCS2000", "Beijing54", "Xian80", "GRS80", "International 1924", "Clarke 1866", "Bessel 1841",
    "Clarke 1880", "User Define"};

  static boolean ellipsoidByIndex(int index, long out) {
    if (index < 0 || index >= ELLIPSOIDS.length) {
      return false;
    }
    NativeHeap.set(out, "strName", ELLIPSOID_NAMES[index]);
    NativeHeap.set(out, "dbA", ELLIPSOIDS[index][0]);
    NativeHeap.set(out, "dbReFlat", ELLIPSOIDS[index][1]);
    return true;
  }

  /** The projection type a transform object stands for, from the class it was made as. */
  static int projectTypeOf(long h) {
    String t = NativeHeap.struct(h).type;
    switch (t) {
      case "CCoordTransformGauss": return 1;
      case "CCoordTransformUTM": return 2;
      case "CCoordTransformMktTang": return 3;
      case "CCoordTransformMktCut": return 4;
      case "CCoordTransformMktRso": return 5;
      case "CCoordTransformMktTwo": return 6;
      case "CCoordTransformStereo": return 7;
      case "CCoordTransformDualStereo": return 8;
      case "CCoordTransformLambert": return 9;
      case "CCoordTransformDualLat": return 10;
      case "CCoordTransformStereo70": return 11;
      case "CCoordTransformStereo30": return 12;
      case "CoordTransformObliMKT": return 13;
      case "CCoordTransformObliMKTHotine": return 14;
      case "CProjectCassini": return 15;
      case "CProjectCassiniMalaysiaOld": return 16;
      case "CProjectCassiniMalaysiaToRSO": return 17;
      default: return NativeHeap.getInt(h, "ProjectType");
    }
  }

  private static String num(double v) {
    return Double.toString(v);
  }

  /** proj4 definition (no ellipsoid) of projection type t with the parameter struct d. */
  static String projDef(int t, long d) {
    double n = NativeHeap.getDouble(d, "dbN");
    double e = NativeHeap.getDouble(d, "dbE");
    double k = NativeHeap.getDouble(d, "dbScale");
    String fe = " +x_0=" + num(e) + " +y_0=" + num(n);
    switch (t) {
      case 1: case 2: case 7: case 8: {
        double k0 = k != 0 ? k : (t == 2 ? 0.9996 : 1.0);
        String p = t == 7 ? "stere" : t == 8 ? "sterea" : "tmerc";
        return "+proj=" + p + " +lat_0=" + num(NativeHeap.getDouble(d, "dbBaseLat")) + " +lon_0="
            + num(NativeHeap.getDouble(d, "dbCentMerd")) + " +k=" + num(k0) + fe;
      }
      case 3: case 4:
        return "+proj=merc +lon_0=" + num(NativeHeap.getDouble(d, "dbCentMerd"))
            + (t == 4 ? " +lat_ts=" + num(NativeHeap.getDouble(d, "dbCutLat")) : " +k=1") + fe;
      case 5: case 16: case 17:
        if (t != 5) {
          return "+proj=cass +lat_0=" + num(NativeHeap.getDouble(d, "dbBaseLat")) + " +lon_0="
              + num(NativeHeap.getDouble(d, "dbCentMerd")) + fe;
        }
        return "+proj=omerc +lat_0=" + num(NativeHeap.getDouble(d, "dbBaseLat")) + " +lonc="
            + num(NativeHeap.getDouble(d, "dbCentMerd")) + " +alpha=" + num(NativeHeap.getDouble(d, "dbAzimuth"))
            + " +gamma=" + num(NativeHeap.getDouble(d, "dbAzimuth")) + " +k=" + num(k != 0 ? k : 1) + fe;
      case 6: {
        // Two-point oblique Mercator: the centre line runs from point 1 towards point 2.
        double la1 = Math.toRadians(NativeHeap.getDouble(d, "dbLat1"));
        double lo1 = Math.toRadians(NativeHeap.getDouble(d, "dbLon1"));
        double la2 = Math.toRadians(NativeHeap.getDouble(d, "dbLat2"));
        double lo2 = Math.toRadians(NativeHeap.getDouble(d, "dbLon2"));
        double az = Math.toDegrees(Math.atan2(Math.sin(lo2 - lo1) * Math.cos(la2),
            Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(lo2 - lo1)));
        return "+proj=omerc +lat_0=" + num(Math.toDegrees(la1)) + " +lonc=" + num(Math.toDegrees(lo1))
            + " +alpha=" + num(az) + " +k=" + num(k != 0 ? k : 1) + fe;
      }
      case 9: case 10: {
        double b0 = NativeHeap.getDouble(d, "dbBaseLat");
        if (t == 9) {
          return "+proj=lcc +lat_1=" + num(b0) + " +lat_0=" + num(b0) + " +lon_0="
              + num(NativeHeap.getDouble(d, "dbCentMerd")) + " +k_0=" + num(k != 0 ? k : 1) + fe;
        }
        return "+proj=lcc +lat_1=" + num(NativeHeap.getDouble(d, "dbStdParallel1")) + " +lat_2="
            + num(NativeHeap.getDouble(d, "dbStdParallel2")) + " +lat_0=" + num(b0) + " +lon_0="
            + num(NativeHeap.getDouble(d, "dbCentMerd")) + fe;
      }
      case 11:
        return "+proj=sterea +lat_0=46 +lon_0=25 +k=0.99975 +x_0=500000 +y_0=500000";
      case 13: case 14: {
        double g = NativeHeap.getDouble(d, "dbBearing");
        return "+proj=omerc +lat_0=" + num(NativeHeap.getDouble(d, "dbCentLat")) + " +lonc="
            + num(NativeHeap.getDouble(d, "dbCentLng")) + " +alpha=" + num(NativeHeap.getDouble(d, "dbAzimuth"))
            + (g != 0 ? " +gamma=" + num(g) : "") + " +k=" + num(k != 0 ? k : 1) + (t == 14 ? " +no_uoff" : "") + fe;
      }
      case 15:
        return "+proj=cass +lat_0=" + num(NativeHeap.getDouble(d, "dbBaseLat")) + " +lon_0="
            + num(NativeHeap.getDouble(d, "dbCentMerd")) + fe;
      default:
        return null;
    }
  }

  private static void ellipsoid(CoordEngine.Side s, long e) {
    double a = NativeHeap.getDouble(e, "dbA");
    if (a > 0) {
      s.a = a;
      s.rf = NativeHeap.getDouble(e, "dbReFlat");
    }
  }

  /**
   * One side of a transform object: the source (WGS84 unless a source ellipsoid is set) or the
   * destination with its projection and parameter sets.
   */
  static CoordEngine.Side side(long h, boolean source) {
    CoordEngine.Side s = new CoordEngine.Side();
    if (source) {
      ellipsoid(s, NativeHeap.getStruct(h, "SouceEllipsoidPar"));
      return s;
    }
    ellipsoid(s, NativeHeap.getStruct(h, "DestEllipsoidPar"));
    int t = projectTypeOf(h);
    long d = NativeHeap.getStruct(h, "ProjectionPar");
    s.projDef = projDef(t, d);
    s.projHeight = NativeHeap.getDouble(d, "dbPrjAlt");
    long p = NativeHeap.getStruct(h, "SevenPar");
    if (NativeHeap.getBoolean(p, "bValid")) {
      double scl = NativeHeap.getDouble(p, "dbScl");
      double[] v = {NativeHeap.getDouble(p, "dbX"), NativeHeap.getDouble(p, "dbY"), NativeHeap.getDouble(p, "dbZ"),
        NativeHeap.getDouble(p, "dbRotX") * 3600, NativeHeap.getDouble(p, "dbRotY") * 3600,
        NativeHeap.getDouble(p, "dbRotZ") * 3600, scl == 0 ? 0 : (scl - 1) * 1e6};
      int type = NativeHeap.getInt(p, "type");
      if (type == 2) {
        for (int i = 0; i < v.length; i++) {
          v[i] = -v[i];
        }
      }
      s.seven = v;
      s.strictBursa = type == 2 || type == 3;
      if (type == 1) {
        s.sevenBase = new double[] {NativeHeap.getDouble(p, "X0"), NativeHeap.getDouble(p, "Y0"), NativeHeap.getDouble(p, "Z0")};
      }
    }
    p = NativeHeap.getStruct(h, "FourPar");
    if (NativeHeap.getBoolean(p, "bValid")) {
      s.four = new double[] {NativeHeap.getDouble(p, "dbN"), NativeHeap.getDouble(p, "dbE"), NativeHeap.getDouble(p, "dbRot"),
        NativeHeap.getDouble(p, "dbScl"), NativeHeap.getDouble(p, "dbOrgN"), NativeHeap.getDouble(p, "dbOrgE")};
    }
    p = NativeHeap.getStruct(h, "CorrectPar");
    if (NativeHeap.getBoolean(p, "bValid")) {
      s.correct = new double[] {NativeHeap.getDouble(p, "dbN"), NativeHeap.getDouble(p, "dbE"), NativeHeap.getDouble(p, "dbH")};
    }
    p = NativeHeap.getStruct(h, "HeightFittingPar");
    if (NativeHeap.getBoolean(p, "bValid")) {
      s.fit = new double[] {NativeHeap.getDouble(p, "dbA0"), NativeHeap.getDouble(p, "dbA1"), NativeHeap.getDouble(p, "dbA2"),
        NativeHeap.getDouble(p, "dbA3"), NativeHeap.getDouble(p, "dbA4"), NativeHeap.getDouble(p, "dbA5"),
        NativeHeap.getDouble(p, "dbN"), NativeHeap.getDouble(p, "dbE")};
    }
    p = NativeHeap.getStruct(h, "VerBalancingPar");
    if (NativeHeap.getBoolean(p, "bValid")) {
      s.verBal = new double[] {NativeHeap.getDouble(p, "dbH"), NativeHeap.getDouble(p, "dbNorthSlope"),
        NativeHeap.getDouble(p, "dbEastSlope"), NativeHeap.getDouble(p, "dbOrgN"), NativeHeap.getDouble(p, "dbOrgE")};
    }
    return s;
  }

  /**
   * One conversion of a transform object. mode: S2D source -> destination, D2S destination ->
   * source, D2D within the destination. BLH is (lat, lon, h) in degrees, XYZ geocentric, XYH
   * (north, east, h). A Stereo 30 object has no projection here and leaves the outputs as they are.
   */
  static void convert(long h, String mode, int inType, int outType, double c0, double c1, double c2,
      double[] o0, double[] o1, double[] o2) {
    if (projectTypeOf(h) == 12 && (inType == CoordEngine.XYH || outType == CoordEngine.XYH)) {
      return;
    }
    CoordEngine.Side src = side(h, true);
    CoordEngine.Side dst = side(h, false);
    CoordEngine.Side in = mode.startsWith("S") ? src : dst;
    CoordEngine.Side out = mode.endsWith("S") ? src : dst;
    double[] r;
    try {
      r = CoordEngine.transform(in, inType, out, outType, c0, c1, c2);
    } catch (RuntimeException ex) {
      r = new double[] {Double.NaN, Double.NaN, Double.NaN};
    }
    o0[0] = r[0];
    o1[0] = r[1];
    o2[0] = r[2];
  }
}
