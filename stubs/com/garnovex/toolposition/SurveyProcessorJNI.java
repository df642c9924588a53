package com.garnovex.toolposition;

import com.garnovex.jnistandin.NativeHeap;

/**
 * Stands in for the Java side of the native survey processor library (coordinate tools, offsets), which is not shipped.
 * Structs, vectors and lists are kept in Java (NativeHeap), so what the app sets it reads back; the
 * native computations themselves are not here and give empty or zero results, except the polar point
 * (CPositionOffset_1Pt1Line1Angle.GetOffsetCoordinate) that the coordinate tools compute.
 */
@SuppressWarnings("unused")
public class SurveyProcessorJNI {

  public static long CPositionOffset_GetKnownAngleAndHeight1(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownAngleAndHeight1");
  }

  public static long CPositionOffset_GetKnownAngleAndHeight2(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownAngleAndHeight2");
  }

  public static long CPositionOffset_GetKnownDistanceAndHeight1(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownDistanceAndHeight1");
  }

  public static long CPositionOffset_GetKnownDistanceAndHeight2(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownDistanceAndHeight2");
  }

  public static long CPositionOffset_GetKnownPointP1(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownPointP1");
  }

  public static long CPositionOffset_GetKnownPointP2(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownPointP2");
  }

  public static long CPositionOffset_GetKnownPointP3(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownPointP3");
  }

  public static long CPositionOffset_GetKnownPointP4(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "KnownPointP4");
  }

  public static long CPositionOffset_GetOffsetCoordinate(long a0, CPositionOffset a1) {
    return NativeHeap.getStruct(a0, "OffsetCoordinate");
  }

  public static int CPositionOffset_GetSurveyType(long a0, CPositionOffset a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_GetSurveyTypeSwigExplicitCPositionOffset(long a0, CPositionOffset a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset");
  }

  public static void CPositionOffset_InitData(long a0, CPositionOffset a1) {
    
  }

  public static boolean CPositionOffset_SetKnownAngleAndHeight1(long a0, CPositionOffset a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight1", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownAngleAndHeight1SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight1SwigExplicitCPositionOffset", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownAngleAndHeight2(long a0, CPositionOffset a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight2", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownAngleAndHeight2SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight2SwigExplicitCPositionOffset", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownDistanceAndHeight1(long a0, CPositionOffset a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight1", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownDistanceAndHeight1SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight1SwigExplicitCPositionOffset", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownDistanceAndHeight2(long a0, CPositionOffset a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight2", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownDistanceAndHeight2SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight2SwigExplicitCPositionOffset", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP1(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP2(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP2SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2SwigExplicitCPositionOffset", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP3(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP3", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP3SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP3SwigExplicitCPositionOffset", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP4(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP4", a2); return true;
  }

  public static boolean CPositionOffset_SetKnownPointP4SwigExplicitCPositionOffset(long a0, CPositionOffset a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP4SwigExplicitCPositionOffset", a2); return true;
  }

  public static void delete_CPositionOffset(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_change_ownership(CPositionOffset a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset() {
    long p = NativeHeap.newStruct("CPositionOffset"); return p;
  }

  public static void CPositionOffset_director_connect(CPositionOffset a0, long a1, boolean a2, boolean a3) {
    
  }

  public static void delete_ToolAngle(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean ToolAngle_bValidity_get(long a0, ToolAngle a1) {
    return NativeHeap.getBoolean(a0, "bValidity");
  }

  public static double ToolAngle_dAngle_get(long a0, ToolAngle a1) {
    return NativeHeap.getDouble(a0, "dAngle");
  }

  public static double ToolAngle_dDHeight_get(long a0, ToolAngle a1) {
    return NativeHeap.getDouble(a0, "dDHeight");
  }

  public static void ToolAngle_bValidity_set(long a0, ToolAngle a1, boolean a2) {
    NativeHeap.set(a0, "bValidity", a2);
  }

  public static void ToolAngle_dAngle_set(long a0, ToolAngle a1, double a2) {
    NativeHeap.set(a0, "dAngle", a2);
  }

  public static void ToolAngle_dDHeight_set(long a0, ToolAngle a1, double a2) {
    NativeHeap.set(a0, "dDHeight", a2);
  }

  public static long new_ToolAngle() {
    long p = NativeHeap.newStruct("ToolAngle"); return p;
  }

  public static void delete_ToolDistance(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean ToolDistance_bValidity_get(long a0, ToolDistance a1) {
    return NativeHeap.getBoolean(a0, "bValidity");
  }

  public static double ToolDistance_dDHeight_get(long a0, ToolDistance a1) {
    return NativeHeap.getDouble(a0, "dDHeight");
  }

  public static double ToolDistance_dDistance_get(long a0, ToolDistance a1) {
    return NativeHeap.getDouble(a0, "dDistance");
  }

  public static void ToolDistance_bValidity_set(long a0, ToolDistance a1, boolean a2) {
    NativeHeap.set(a0, "bValidity", a2);
  }

  public static void ToolDistance_dDHeight_set(long a0, ToolDistance a1, double a2) {
    NativeHeap.set(a0, "dDHeight", a2);
  }

  public static void ToolDistance_dDistance_set(long a0, ToolDistance a1, double a2) {
    NativeHeap.set(a0, "dDistance", a2);
  }

  public static long new_ToolDistance() {
    long p = NativeHeap.newStruct("ToolDistance"); return p;
  }

  public static void delete_ToolCoordinate(long a0) {
    NativeHeap.delete(a0);
  }

  public static boolean ToolCoordinate_bValidity_get(long a0, ToolCoordinate a1) {
    return NativeHeap.getBoolean(a0, "bValidity");
  }

  public static double ToolCoordinate_dCoorE_get(long a0, ToolCoordinate a1) {
    return NativeHeap.getDouble(a0, "dCoorE");
  }

  public static double ToolCoordinate_dCoorH_get(long a0, ToolCoordinate a1) {
    return NativeHeap.getDouble(a0, "dCoorH");
  }

  public static double ToolCoordinate_dCoorN_get(long a0, ToolCoordinate a1) {
    return NativeHeap.getDouble(a0, "dCoorN");
  }

  public static void ToolCoordinate_bValidity_set(long a0, ToolCoordinate a1, boolean a2) {
    NativeHeap.set(a0, "bValidity", a2);
  }

  public static void ToolCoordinate_dCoorE_set(long a0, ToolCoordinate a1, double a2) {
    NativeHeap.set(a0, "dCoorE", a2);
  }

  public static void ToolCoordinate_dCoorH_set(long a0, ToolCoordinate a1, double a2) {
    NativeHeap.set(a0, "dCoorH", a2);
  }

  public static void ToolCoordinate_dCoorN_set(long a0, ToolCoordinate a1, double a2) {
    NativeHeap.set(a0, "dCoorN", a2);
  }

  public static long new_ToolCoordinate() {
    long p = NativeHeap.newStruct("ToolCoordinate"); return p;
  }

  public static long CPositionOffset_1Pt1Line1Angle_SWIGUpcast(long a0) {
    return a0;
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetKnownAngleAndHeight1(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownAngleAndHeight1");
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetKnownAngleAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownAngleAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle");
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetKnownDistanceAndHeight1(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownDistanceAndHeight1");
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetKnownDistanceAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownDistanceAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle");
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetKnownPointP1(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownPointP1");
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetKnownPointP1SwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_1Pt1Line1Angle");
  }

  /**
   * The polar point: P1 moved by the distance along the azimuth (degrees, from north towards east),
   * its height changed by the angle's height difference. A new coordinate each call (the caller owns it).
   */
  public static long CPositionOffset_1Pt1Line1Angle_GetOffsetCoordinate(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    long p1 = NativeHeap.getStruct(a0, "KnownPointP1");
    long angle = NativeHeap.getStruct(a0, "KnownAngleAndHeight1");
    long distance = NativeHeap.getStruct(a0, "KnownDistanceAndHeight1");
    double az = Math.toRadians(NativeHeap.getDouble(angle, "dAngle"));
    double d = NativeHeap.getDouble(distance, "dDistance");
    long r = NativeHeap.newStruct("ToolCoordinate");
    NativeHeap.set(r, "bValidity", true);
    NativeHeap.set(r, "dCoorN", NativeHeap.getDouble(p1, "dCoorN") + d * Math.cos(az));
    NativeHeap.set(r, "dCoorE", NativeHeap.getDouble(p1, "dCoorE") + d * Math.sin(az));
    NativeHeap.set(r, "dCoorH", NativeHeap.getDouble(p1, "dCoorH") + NativeHeap.getDouble(angle, "dDHeight"));
    return r;
  }

  public static long CPositionOffset_1Pt1Line1Angle_GetOffsetCoordinateSwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_1Pt1Line1Angle");
  }

  public static int CPositionOffset_1Pt1Line1Angle_GetSurveyType(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_1Pt1Line1Angle_GetSurveyTypeSwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_1Pt1Line1Angle");
  }

  public static void CPositionOffset_1Pt1Line1Angle_InitData(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    
  }

  public static void CPositionOffset_1Pt1Line1Angle_InitDataSwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1) {
    
  }

  public static boolean CPositionOffset_1Pt1Line1Angle_SetKnownAngleAndHeight1(long a0, CPositionOffset_1Pt1Line1Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight1", a2); return true;
  }

  public static boolean CPositionOffset_1Pt1Line1Angle_SetKnownAngleAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle", a2); return true;
  }

  public static boolean CPositionOffset_1Pt1Line1Angle_SetKnownDistanceAndHeight1(long a0, CPositionOffset_1Pt1Line1Angle a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight1", a2); return true;
  }

  public static boolean CPositionOffset_1Pt1Line1Angle_SetKnownDistanceAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle", a2); return true;
  }

  public static boolean CPositionOffset_1Pt1Line1Angle_SetKnownPointP1(long a0, CPositionOffset_1Pt1Line1Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_1Pt1Line1Angle_SetKnownPointP1SwigExplicitCPositionOffset_1Pt1Line1Angle(long a0, CPositionOffset_1Pt1Line1Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_1Pt1Line1Angle", a2); return true;
  }

  public static void delete_CPositionOffset_1Pt1Line1Angle(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_1Pt1Line1Angle_change_ownership(CPositionOffset_1Pt1Line1Angle a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_1Pt1Line1Angle() {
    long p = NativeHeap.newStruct("CPositionOffset_1Pt1Line1Angle"); return p;
  }

  public static void CPositionOffset_1Pt1Line1Angle_director_connect(CPositionOffset_1Pt1Line1Angle a0, long a1, boolean a2, boolean a3) {
    
  }

  public static long CPositionOffset_2Pt1Line1Angle_SWIGUpcast(long a0) {
    return a0;
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownAngleAndHeight2(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownAngleAndHeight2");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownDistanceAndHeight2(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownDistanceAndHeight2");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownPointP1(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownPointP1");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownPointP1SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_2Pt1Line1Angle");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownPointP2(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "KnownPointP2");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetKnownPointP2SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP2SwigExplicitCPositionOffset_2Pt1Line1Angle");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetOffsetCoordinate(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getStruct(a0, "OffsetCoordinate");
  }

  public static long CPositionOffset_2Pt1Line1Angle_GetOffsetCoordinateSwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_2Pt1Line1Angle");
  }

  public static int CPositionOffset_2Pt1Line1Angle_GetSurveyType(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_2Pt1Line1Angle_GetSurveyTypeSwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_2Pt1Line1Angle");
  }

  public static void CPositionOffset_2Pt1Line1Angle_InitData(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    
  }

  public static void CPositionOffset_2Pt1Line1Angle_InitDataSwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1) {
    
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownAngleAndHeight2(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownDistanceAndHeight2(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownPointP1(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownPointP1SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_2Pt1Line1Angle", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownPointP2(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt1Line1Angle_SetKnownPointP2SwigExplicitCPositionOffset_2Pt1Line1Angle(long a0, CPositionOffset_2Pt1Line1Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2SwigExplicitCPositionOffset_2Pt1Line1Angle", a2); return true;
  }

  public static void delete_CPositionOffset_2Pt1Line1Angle(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_2Pt1Line1Angle_change_ownership(CPositionOffset_2Pt1Line1Angle a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_2Pt1Line1Angle() {
    long p = NativeHeap.newStruct("CPositionOffset_2Pt1Line1Angle"); return p;
  }

  public static void CPositionOffset_2Pt1Line1Angle_director_connect(CPositionOffset_2Pt1Line1Angle a0, long a1, boolean a2, boolean a3) {
    
  }

  public static long CPositionOffset_2Pt2Angle_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CPositionOffset_2Pt2Angle(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_2Pt2Angle_change_ownership(CPositionOffset_2Pt2Angle a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_2Pt2Angle() {
    long p = NativeHeap.newStruct("CPositionOffset_2Pt2Angle"); return p;
  }

  public static void CPositionOffset_2Pt2Angle_director_connect(CPositionOffset_2Pt2Angle a0, long a1, boolean a2, boolean a3) {
    
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownPointP1(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP1");
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownPointP1SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_2Pt2Angle");
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownPointP1(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownPointP1SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_2Pt2Angle", a2); return true;
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownPointP2(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP2");
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownPointP2SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownPointP2SwigExplicitCPositionOffset_2Pt2Angle");
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownPointP2(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownPointP2SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2SwigExplicitCPositionOffset_2Pt2Angle", a2); return true;
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight1(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownAngleAndHeight1");
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight1SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownAngleAndHeight1SwigExplicitCPositionOffset_2Pt2Angle");
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight1(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight1", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight1SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight1SwigExplicitCPositionOffset_2Pt2Angle", a2); return true;
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight2(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownAngleAndHeight2");
  }

  public static long CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "KnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt2Angle");
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight2(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1, long a2, ToolAngle a3) {
    NativeHeap.setStruct(a0, "KnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt2Angle", a2); return true;
  }

  public static long CPositionOffset_2Pt2Angle_GetOffsetCoordinate(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinate");
  }

  public static long CPositionOffset_2Pt2Angle_GetOffsetCoordinateSwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_2Pt2Angle");
  }

  public static int CPositionOffset_2Pt2Angle_GetSurveyType(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_2Pt2Angle_GetSurveyTypeSwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_2Pt2Angle");
  }

  public static void CPositionOffset_2Pt2Angle_InitData(long a0, CPositionOffset_2Pt2Angle a1) {
    
  }

  public static void CPositionOffset_2Pt2Angle_InitDataSwigExplicitCPositionOffset_2Pt2Angle(long a0, CPositionOffset_2Pt2Angle a1) {
    
  }

  public static long CPositionOffset_2Pt2Line_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CPositionOffset_2Pt2Line(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_2Pt2Line_change_ownership(CPositionOffset_2Pt2Line a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_2Pt2Line() {
    long p = NativeHeap.newStruct("CPositionOffset_2Pt2Line"); return p;
  }

  public static void CPositionOffset_2Pt2Line_director_connect(CPositionOffset_2Pt2Line a0, long a1, boolean a2, boolean a3) {
    
  }

  public static long CPositionOffset_2Pt2Line_GetKnownPointP1(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownPointP1");
  }

  public static long CPositionOffset_2Pt2Line_GetKnownPointP1SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_2Pt2Line");
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownPointP1(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownPointP1SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_2Pt2Line", a2); return true;
  }

  public static long CPositionOffset_2Pt2Line_GetKnownPointP2(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownPointP2");
  }

  public static long CPositionOffset_2Pt2Line_GetKnownPointP2SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownPointP2SwigExplicitCPositionOffset_2Pt2Line");
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownPointP2(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownPointP2SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2SwigExplicitCPositionOffset_2Pt2Line", a2); return true;
  }

  public static long CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight1(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownDistanceAndHeight1");
  }

  public static long CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight1SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownDistanceAndHeight1SwigExplicitCPositionOffset_2Pt2Line");
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight1(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight1", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight1SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight1SwigExplicitCPositionOffset_2Pt2Line", a2); return true;
  }

  public static long CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight2(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownDistanceAndHeight2");
  }

  public static long CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "KnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt2Line");
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight2(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight2", a2); return true;
  }

  public static boolean CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1, long a2, ToolDistance a3) {
    NativeHeap.setStruct(a0, "KnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt2Line", a2); return true;
  }

  public static long CPositionOffset_2Pt2Line_GetOffsetCoordinate(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinate");
  }

  public static long CPositionOffset_2Pt2Line_GetOffsetCoordinateSwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_2Pt2Line");
  }

  public static int CPositionOffset_2Pt2Line_GetSurveyType(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_2Pt2Line_GetSurveyTypeSwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_2Pt2Line");
  }

  public static void CPositionOffset_2Pt2Line_InitData(long a0, CPositionOffset_2Pt2Line a1) {
    
  }

  public static void CPositionOffset_2Pt2Line_InitDataSwigExplicitCPositionOffset_2Pt2Line(long a0, CPositionOffset_2Pt2Line a1) {
    
  }

  public static long CPositionOffset_3Pt_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CPositionOffset_3Pt(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_3Pt_change_ownership(CPositionOffset_3Pt a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_3Pt() {
    long p = NativeHeap.newStruct("CPositionOffset_3Pt"); return p;
  }

  public static void CPositionOffset_3Pt_director_connect(CPositionOffset_3Pt a0, long a1, boolean a2, boolean a3) {
    
  }

  public static long CPositionOffset_3Pt_GetKnownPointP1(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP1");
  }

  public static long CPositionOffset_3Pt_GetKnownPointP1SwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_3Pt");
  }

  public static boolean CPositionOffset_3Pt_SetKnownPointP1(long a0, CPositionOffset_3Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_3Pt_SetKnownPointP1SwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_3Pt", a2); return true;
  }

  public static long CPositionOffset_3Pt_GetKnownPointP2(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP2");
  }

  public static long CPositionOffset_3Pt_GetKnownPointP2SwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP2SwigExplicitCPositionOffset_3Pt");
  }

  public static boolean CPositionOffset_3Pt_SetKnownPointP2(long a0, CPositionOffset_3Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2", a2); return true;
  }

  public static boolean CPositionOffset_3Pt_SetKnownPointP2SwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2SwigExplicitCPositionOffset_3Pt", a2); return true;
  }

  public static long CPositionOffset_3Pt_GetKnownPointP3(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP3");
  }

  public static long CPositionOffset_3Pt_GetKnownPointP3SwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP3SwigExplicitCPositionOffset_3Pt");
  }

  public static boolean CPositionOffset_3Pt_SetKnownPointP3(long a0, CPositionOffset_3Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP3", a2); return true;
  }

  public static boolean CPositionOffset_3Pt_SetKnownPointP3SwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP3SwigExplicitCPositionOffset_3Pt", a2); return true;
  }

  public static long CPositionOffset_3Pt_GetOffsetCoordinate(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinate");
  }

  public static long CPositionOffset_3Pt_GetOffsetCoordinateSwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_3Pt");
  }

  public static int CPositionOffset_3Pt_GetSurveyType(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_3Pt_GetSurveyTypeSwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_3Pt");
  }

  public static void CPositionOffset_3Pt_InitData(long a0, CPositionOffset_3Pt a1) {
    
  }

  public static void CPositionOffset_3Pt_InitDataSwigExplicitCPositionOffset_3Pt(long a0, CPositionOffset_3Pt a1) {
    
  }

  public static long CPositionOffset_4Pt_SWIGUpcast(long a0) {
    return a0;
  }

  public static long CPositionOffset_4Pt_GetKnownPointP1(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP1");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP1SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_4Pt");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP2(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP2");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP2SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP2SwigExplicitCPositionOffset_4Pt");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP3(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP3");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP3SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP3SwigExplicitCPositionOffset_4Pt");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP4(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP4");
  }

  public static long CPositionOffset_4Pt_GetKnownPointP4SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "KnownPointP4SwigExplicitCPositionOffset_4Pt");
  }

  public static long CPositionOffset_4Pt_GetOffsetCoordinate(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinate");
  }

  public static long CPositionOffset_4Pt_GetOffsetCoordinateSwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_4Pt");
  }

  public static int CPositionOffset_4Pt_GetSurveyType(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_4Pt_GetSurveyTypeSwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_4Pt");
  }

  public static void CPositionOffset_4Pt_InitData(long a0, CPositionOffset_4Pt a1) {
    
  }

  public static void CPositionOffset_4Pt_InitDataSwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1) {
    
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP1(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP1SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_4Pt", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP2(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP2SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP2SwigExplicitCPositionOffset_4Pt", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP3(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP3", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP3SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP3SwigExplicitCPositionOffset_4Pt", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP4(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP4", a2); return true;
  }

  public static boolean CPositionOffset_4Pt_SetKnownPointP4SwigExplicitCPositionOffset_4Pt(long a0, CPositionOffset_4Pt a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP4SwigExplicitCPositionOffset_4Pt", a2); return true;
  }

  public static void delete_CPositionOffset_4Pt(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_4Pt_change_ownership(CPositionOffset_4Pt a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_4Pt() {
    long p = NativeHeap.newStruct("CPositionOffset_4Pt"); return p;
  }

  public static void CPositionOffset_4Pt_director_connect(CPositionOffset_4Pt a0, long a1, boolean a2, boolean a3) {
    
  }

  public static long CPositionOffset_NULL_SWIGUpcast(long a0) {
    return a0;
  }

  public static long CPositionOffset_NULL_GetKnownPointP1(long a0, CPositionOffset_NULL a1) {
    return NativeHeap.getLong(a0, "KnownPointP1");
  }

  public static long CPositionOffset_NULL_GetKnownPointP1SwigExplicitCPositionOffset_NULL(long a0, CPositionOffset_NULL a1) {
    return NativeHeap.getLong(a0, "KnownPointP1SwigExplicitCPositionOffset_NULL");
  }

  public static long CPositionOffset_NULL_GetOffsetCoordinate(long a0, CPositionOffset_NULL a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinate");
  }

  public static long CPositionOffset_NULL_GetOffsetCoordinateSwigExplicitCPositionOffset_NULL(long a0, CPositionOffset_NULL a1) {
    return NativeHeap.getLong(a0, "OffsetCoordinateSwigExplicitCPositionOffset_NULL");
  }

  public static int CPositionOffset_NULL_GetSurveyType(long a0, CPositionOffset_NULL a1) {
    return NativeHeap.getInt(a0, "SurveyType");
  }

  public static int CPositionOffset_NULL_GetSurveyTypeSwigExplicitCPositionOffset_NULL(long a0, CPositionOffset_NULL a1) {
    return NativeHeap.getInt(a0, "SurveyTypeSwigExplicitCPositionOffset_NULL");
  }

  public static void CPositionOffset_NULL_InitData(long a0, CPositionOffset_NULL a1) {
    
  }

  public static void CPositionOffset_NULL_InitDataSwigExplicitCPositionOffset_NULL(long a0, CPositionOffset_NULL a1) {
    
  }

  public static boolean CPositionOffset_NULL_SetKnownPointP1(long a0, CPositionOffset_NULL a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1", a2); return true;
  }

  public static boolean CPositionOffset_NULL_SetKnownPointP1SwigExplicitCPositionOffset_NULL(long a0, CPositionOffset_NULL a1, long a2, ToolCoordinate a3) {
    NativeHeap.setStruct(a0, "KnownPointP1SwigExplicitCPositionOffset_NULL", a2); return true;
  }

  public static void delete_CPositionOffset_NULL(long a0) {
    NativeHeap.delete(a0);
  }

  public static void CPositionOffset_NULL_change_ownership(CPositionOffset_NULL a0, long a1, boolean a2) {
    
  }

  public static long new_CPositionOffset_NULL() {
    long p = NativeHeap.newStruct("CPositionOffset_NULL"); return p;
  }

  public static void CPositionOffset_NULL_director_connect(CPositionOffset_NULL a0, long a1, boolean a2, boolean a3) {
    
  }
}
