package com.garnovex.curvelib;

import com.garnovex.jnistandin.NativeHeap;
import com.garnovex.road.engine.RoadFile;
import com.garnovex.road.engine.RoadModel;

/**
 * Stands in for the Java side of the native curve library (southcurvelib), which is not shipped.
 * Structs, vectors and the item lists of the road managers are kept in Java (NativeHeap); a road
 * file a road manager opens is designed and queried by the road engine in com.garnovex.road.engine.
 */
@SuppressWarnings("unused")
public class southCurveLibJNI {
  // A road file opened by a road manager is read and designed by the road engine that stands in for
  // southroadlib (com.garnovex.road.engine); the manager then answers positions, heights and stake
  // results from it. Line files and road files of the manager's own item lists report the file
  // error instead of success.
  private static final java.util.Map<Long, RoadModel> ROADS = new java.util.concurrent.ConcurrentHashMap<>();

  public static int CRoadManage_DesignCalculate(long a0, CRoadManage a1, int a2) {
    RoadModel m = ROADS.get(a0);
    if (m == null) {
      return eFileError.SCD_FILE_ERROR.swigValue();
    }
    int rc = m.design();
    return rc == RoadModel.ROAD_DESIGN_SUCCEED || rc == RoadModel.ERROR_LACK_VERTICAL_CURVE
        ? eFileError.SCD_SUCCEED.swigValue() : eFileError.SCD_FILE_ERROR.swigValue();
  }

  public static int CRoadManage_OpenRoadFile(long a0, CRoadManage a1, String a2) {
    RoadModel m = new RoadModel();
    if (a2 == null || !RoadFile.open(m, a2)) {
      ROADS.remove(a0);
      return eFileError.SCD_FILE_ERROR.swigValue();
    }
    int rc = m.design();
    if (rc != RoadModel.ROAD_DESIGN_SUCCEED && rc != RoadModel.ERROR_LACK_VERTICAL_CURVE) {
      ROADS.remove(a0);
      return eFileError.SCD_FILE_ERROR.swigValue();
    }
    ROADS.put(a0, m);
    return eFileError.SCD_SUCCEED.swigValue();
  }
  public static int CRoadManage_SaveRoadFile__SWIG_0(long a0, CRoadManage a1, String a2, boolean a3) { return eFileError.SCD_FILE_ERROR.swigValue(); }
  public static int CRoadManage_SaveRoadFile__SWIG_1(long a0, CRoadManage a1, String a2) { return eFileError.SCD_FILE_ERROR.swigValue(); }
  /** Mileage, offset and design height of a measured point (a2 north, a3 east, a4 height). */
  public static int CRoadManage_StakeCalculate(long a0, CRoadManage a1, double a2, double a3, double a4, long a5, tagStakeResult a6) {
    RoadModel m = ROADS.get(a0);
    double[] mo = m == null ? null : m.mileageAndOffset(a2, a3);
    if (mo == null) {
      return eFileError.SCD_FILE_ERROR.swigValue();
    }
    double h = m.height(mo[0]);
    double[] c = m.centre(mo[0]);
    NativeHeap.set(a5, "mileage", mo[0]);
    NativeHeap.set(a5, "stationMileage", mo[0]);
    NativeHeap.set(a5, "offset", mo[1]);
    NativeHeap.set(a5, "designHgt", Double.isNaN(h) ? a4 : h);
    NativeHeap.set(a5, "detalH", Double.isNaN(h) ? 0.0 : h - a4);
    NativeHeap.set(a5, "detalN", c[0] - a2);
    NativeHeap.set(a5, "detalE", c[1] - a3);
    NativeHeap.set(a5, "distance", Math.abs(mo[1]));
    NativeHeap.set(a5, "horizontal", -mo[1]);
    NativeHeap.set(a5, "vertical", 0.0);
    NativeHeap.set(a5, "mileageDiff", 0.0);
    NativeHeap.set(a5, "azimuth", Math.toDegrees(c[2]));
    NativeHeap.set(a5, "name", RoadModel.mileageName(mo[0]));
    return eFileError.SCD_SUCCEED.swigValue();
  }
  public static int CStakeEPLineManage_OpenLineFile(long a0, CStakeEPLineManage a1, String a2) { return eFileError.SCD_FILE_ERROR.swigValue(); }
  public static int CStakeEPLineManage_SaveLineFile(long a0, CStakeEPLineManage a1, String a2) { return eFileError.SCD_FILE_ERROR.swigValue(); }

  /** The stake mode set last is read back (kept on the manager object). */
  public static void CRoadManage_SetStakeMode(long a0, CRoadManage a1, int a2, double a3, double a4, double a5) { NativeHeap.set(a0, "stakeMode", a2); NativeHeap.set(a0, "targetMileage", a3); }
  public static int CRoadManage_GetStakeMode(long a0, CRoadManage a1) { return NativeHeap.getInt(a0, "stakeMode"); }
  public static double CRoadManage_GetTargetMileage(long a0, CRoadManage a1) { return NativeHeap.getDouble(a0, "targetMileage"); }
  public static void CRoadManage_SetVtcSectionMode(long a0, CRoadManage a1, int a2) { NativeHeap.set(a0, "vtcSectionMode", a2); }
  public static int CRoadManage_GetVtcSectionMode(long a0, CRoadManage a1) { return NativeHeap.getInt(a0, "vtcSectionMode"); }
  public static void CRoadManage_SetMileageBound(long a0, CRoadManage a1, boolean a2, double a3, double a4) { NativeHeap.set(a0, "minMileage", a3); NativeHeap.set(a0, "maxMileage", a4); }
  public static boolean CRoadManage_GetMileageBound(long a0, CRoadManage a1, double[] a2, double[] a3) { a2[0] = NativeHeap.getDouble(a0, "minMileage"); a3[0] = NativeHeap.getDouble(a0, "maxMileage"); return true; }

  public static void delete_CStakeManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CRoadManage_SWIGUpcast(long a0) {
    return a0;
  }

  public static boolean CRoadManage_AddChainItem(long a0, CRoadManage a1, long a2, tagBrokenChainItem a3) {
    return NativeHeap.addItem(a0, "Chain", a2, -1);
  }

  public static boolean CRoadManage_AddCurveNodeItem__SWIG_0(long a0, CRoadManage a1, long a2, tagCurveNode a3, int a4) {
    return NativeHeap.addItem(a0, "CurveNode", a2, a4);
  }

  public static boolean CRoadManage_AddCurveNodeItem__SWIG_1(long a0, CRoadManage a1, long a2, tagCurveNode a3) {
    return NativeHeap.addItem(a0, "CurveNode", a2, -1);
  }

  public static boolean CRoadManage_AddElementItem__SWIG_0(long a0, CRoadManage a1, long a2, tagElementItem a3, int a4) {
    return NativeHeap.addItem(a0, "Element", a2, a4);
  }

  public static boolean CRoadManage_AddElementItem__SWIG_1(long a0, CRoadManage a1, long a2, tagElementItem a3) {
    return NativeHeap.addItem(a0, "Element", a2, -1);
  }

  public static boolean CRoadManage_AddIntersectItem__SWIG_0(long a0, CRoadManage a1, long a2, tagIntersectItem a3, int a4) {
    return NativeHeap.addItem(a0, "Intersect", a2, a4);
  }

  public static boolean CRoadManage_AddIntersectItem__SWIG_1(long a0, CRoadManage a1, long a2, tagIntersectItem a3) {
    return NativeHeap.addItem(a0, "Intersect", a2, -1);
  }

  public static boolean CRoadManage_AddVtcSectionItem__SWIG_0(long a0, CRoadManage a1, long a2, tagVtcSectionItem a3, int a4) {
    return NativeHeap.addItem(a0, "VtcSection", a2, a4);
  }

  public static boolean CRoadManage_AddVtcSectionItem__SWIG_1(long a0, CRoadManage a1, long a2, tagVtcSectionItem a3) {
    return NativeHeap.addItem(a0, "VtcSection", a2, -1);
  }

  public static boolean CRoadManage_CalculateMileageAndAngle(long a0, CRoadManage a1, double a2, double a3, double a4, double a5, double[] a6, double[] a7) {
    return false;
  }

  public static boolean CRoadManage_DeleteBrokenChainItem(long a0, CRoadManage a1, int a2) {
    return NativeHeap.deleteItem(a0, "BrokenChain", a2);
  }

  public static boolean CRoadManage_DeleteCurveNodeItem(long a0, CRoadManage a1, int a2) {
    return NativeHeap.deleteItem(a0, "CurveNode", a2);
  }

  public static boolean CRoadManage_DeleteElementItem(long a0, CRoadManage a1, int a2) {
    return NativeHeap.deleteItem(a0, "Element", a2);
  }

  public static boolean CRoadManage_DeleteIntersectItem(long a0, CRoadManage a1, int a2) {
    return NativeHeap.deleteItem(a0, "Intersect", a2);
  }

  public static boolean CRoadManage_DeleteVtcSectionItem(long a0, CRoadManage a1, int a2) {
    return NativeHeap.deleteItem(a0, "VtcSection", a2);
  }

  public static boolean CRoadManage_ExportRoadFile(long a0, CRoadManage a1, String a2) {
    return false;
  }

  public static boolean CRoadManage_GetAssistRoadNodeList__SWIG_0(long a0, CRoadManage a1, double a2, double a3, long a4, VectorNodeNE a5) {
    return false;
  }

  public static boolean CRoadManage_GetAssistRoadNodeList__SWIG_1(long a0, CRoadManage a1, long a2, tagRect a3, double a4, double a5, long a6, VectorNodeNE a7) {
    return false;
  }

  public static int CRoadManage_GetBrokenChainCount(long a0, CRoadManage a1) {
    return NativeHeap.itemCount(a0, "BrokenChain");
  }

  public static boolean CRoadManage_GetBrokenChainItem(long a0, CRoadManage a1, int a2, long a3, tagBrokenChainItem a4) {
    return NativeHeap.getItem(a0, "BrokenChain", a2, a3);
  }

  public static int CRoadManage_GetCurveNodeCount(long a0, CRoadManage a1) {
    return NativeHeap.itemCount(a0, "CurveNode");
  }

  public static boolean CRoadManage_GetCurveNodeItem(long a0, CRoadManage a1, int a2, long a3, tagCurveNode a4) {
    return NativeHeap.getItem(a0, "CurveNode", a2, a3);
  }

  public static int CRoadManage_GetElementCount(long a0, CRoadManage a1) {
    return NativeHeap.itemCount(a0, "Element");
  }

  public static boolean CRoadManage_GetElementItem(long a0, CRoadManage a1, int a2, long a3, tagElementItem a4) {
    return NativeHeap.getItem(a0, "Element", a2, a3);
  }

  public static int CRoadManage_GetIntersectCount(long a0, CRoadManage a1) {
    return NativeHeap.itemCount(a0, "Intersect");
  }

  public static boolean CRoadManage_GetIntersectItem(long a0, CRoadManage a1, int a2, long a3, tagIntersectItem a4) {
    return NativeHeap.getItem(a0, "Intersect", a2, a3);
  }

  public static boolean CRoadManage_GetNodeList__SWIG_0(long a0, CRoadManage a1, double a2, long a3, VectorNodeNE a4) {
    RoadModel m = ROADS.get(a0);
    if (m == null) {
      return false;
    }
    for (Object[] p : m.drawingPoints(a2)) {
      long node = NativeHeap.newStruct("tagNodeNE");
      NativeHeap.set(node, "north", p[0]);
      NativeHeap.set(node, "east", p[1]);
      NativeHeap.addStruct(a3, node);
      NativeHeap.delete(node);
    }
    return true;
  }

  public static boolean CRoadManage_GetNodeList__SWIG_1(long a0, CRoadManage a1, long a2, tagRect a3, double a4, long a5, VectorNodeNE a6) {
    return false;
  }

  public static boolean CRoadManage_GetNodeTextList(long a0, CRoadManage a1, long a2, VectorNodeText a3, boolean a4, boolean a5, boolean a6) {
    return false;
  }

  /** The point at mileage a2 and offset a3 (positive right) of the opened road. */
  public static boolean CRoadManage_GetNodeformMileage(long a0, CRoadManage a1, double a2, double a3, long a4, tagCurveNode a5) {
    RoadModel m = ROADS.get(a0);
    double[] p = m == null ? null : m.position(a2, a3, 90);
    if (p == null) {
      return false;
    }
    double h = m.height(a2);
    NativeHeap.set(a4, "mileage", a2);
    NativeHeap.set(a4, "north", p[0]);
    NativeHeap.set(a4, "east", p[1]);
    NativeHeap.set(a4, "azimuth", p[2]);
    NativeHeap.set(a4, "height", Double.isNaN(h) ? 0.0 : h);
    return true;
  }

  public static double CRoadManage_GetOffsetAngle(long a0, CRoadManage a1) {
    return (double) 0;
  }

  public static boolean CRoadManage_GetSkewBridgeNodeList(long a0, CRoadManage a1, double a2, double a3, double a4, long a5, VectorNodeNE a6) {
    return false;
  }

  public static boolean CRoadManage_GetTransectNodeList(long a0, CRoadManage a1, double a2, double a3, long a4, VectorNodeNE a5) {
    return false;
  }

  public static boolean CRoadManage_GetValidIndexList__SWIG_0(long a0, CRoadManage a1, long a2, VectorInt a3, boolean a4, boolean a5, boolean a6) {
    return false;
  }

  public static boolean CRoadManage_GetValidIndexList__SWIG_1(long a0, CRoadManage a1, long a2, VectorInt a3, boolean a4, boolean a5) {
    return false;
  }

  public static boolean CRoadManage_GetValidIndexList__SWIG_2(long a0, CRoadManage a1, long a2, VectorInt a3, boolean a4) {
    return false;
  }

  public static boolean CRoadManage_GetValidIndexList__SWIG_3(long a0, CRoadManage a1, long a2, VectorInt a3) {
    return false;
  }

  public static int CRoadManage_GetVtcSectionCount(long a0, CRoadManage a1) {
    RoadModel m = ROADS.get(a0);
    if (m != null) {
      return m.vpis.size();
    }
    return NativeHeap.itemCount(a0, "VtcSection");
  }

  public static boolean CRoadManage_GetVtcSectionItem(long a0, CRoadManage a1, int a2, long a3, tagVtcSectionItem a4) {
    return NativeHeap.getItem(a0, "VtcSection", a2, a3);
  }

  public static boolean CRoadManage_LoadRoadFile(long a0, CRoadManage a1, String a2) {
    return false;
  }

  public static boolean CRoadManage_SetBrokenChainItem(long a0, CRoadManage a1, int a2, long a3, tagBrokenChainItem a4) {
    return NativeHeap.setItem(a0, "BrokenChain", a2, a3);
  }

  public static boolean CRoadManage_SetElementItem(long a0, CRoadManage a1, int a2, long a3, tagElementItem a4) {
    return NativeHeap.setItem(a0, "Element", a2, a3);
  }

  public static boolean CRoadManage_SetIntersectItem(long a0, CRoadManage a1, int a2, long a3, tagIntersectItem a4) {
    return NativeHeap.setItem(a0, "Intersect", a2, a3);
  }

  public static boolean CRoadManage_SetVtcSectionItem(long a0, CRoadManage a1, int a2, long a3, tagVtcSectionItem a4) {
    return NativeHeap.setItem(a0, "VtcSection", a2, a3);
  }

  public static void delete_CRoadManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CRoadManage() {
    long p = NativeHeap.newStruct("CRoadManage"); return p;
  }

  public static void delete_tagBrokenChainItem(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_tagBrokenChainItem() {
    long p = NativeHeap.newStruct("tagBrokenChainItem"); return p;
  }

  public static void delete_tagCurveNode(long a0) {
    NativeHeap.delete(a0);
  }

  public static void tagCurveNode_name_set(long a0, tagCurveNode a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }

  public static String tagCurveNode_name_get(long a0, tagCurveNode a1) {
    return NativeHeap.getString(a0, "name");
  }

  public static void tagCurveNode_mileage_set(long a0, tagCurveNode a1, double a2) {
    NativeHeap.set(a0, "mileage", a2);
  }

  public static double tagCurveNode_mileage_get(long a0, tagCurveNode a1) {
    return NativeHeap.getDouble(a0, "mileage");
  }

  public static void tagCurveNode_north_set(long a0, tagCurveNode a1, double a2) {
    NativeHeap.set(a0, "north", a2);
  }

  public static double tagCurveNode_north_get(long a0, tagCurveNode a1) {
    return NativeHeap.getDouble(a0, "north");
  }

  public static void tagCurveNode_east_set(long a0, tagCurveNode a1, double a2) {
    NativeHeap.set(a0, "east", a2);
  }

  public static double tagCurveNode_east_get(long a0, tagCurveNode a1) {
    return NativeHeap.getDouble(a0, "east");
  }

  public static void tagCurveNode_height_set(long a0, tagCurveNode a1, double a2) {
    NativeHeap.set(a0, "height", a2);
  }

  public static double tagCurveNode_height_get(long a0, tagCurveNode a1) {
    return NativeHeap.getDouble(a0, "height");
  }

  public static void tagCurveNode_azimuth_set(long a0, tagCurveNode a1, double a2) {
    NativeHeap.set(a0, "azimuth", a2);
  }

  public static double tagCurveNode_azimuth_get(long a0, tagCurveNode a1) {
    return NativeHeap.getDouble(a0, "azimuth");
  }

  public static void tagCurveNode_type_set(long a0, tagCurveNode a1, int a2) {
    NativeHeap.set(a0, "type", a2);
  }

  public static int tagCurveNode_type_get(long a0, tagCurveNode a1) {
    return NativeHeap.getInt(a0, "type");
  }

  public static long new_tagCurveNode() {
    long p = NativeHeap.newStruct("tagCurveNode"); return p;
  }

  public static void delete_tagElementItem(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_tagElementItem() {
    long p = NativeHeap.newStruct("tagElementItem"); return p;
  }

  public static void delete_tagIntersectItem(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_tagIntersectItem() {
    long p = NativeHeap.newStruct("tagIntersectItem"); return p;
  }

  public static void delete_tagVtcSectionItem(long a0) {
    NativeHeap.delete(a0);
  }

  public static double tagVtcSectionItem_east_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "east");
  }

  public static double tagVtcSectionItem_elevation_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "elevation");
  }

  public static double tagVtcSectionItem_endHeight_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "endHeight");
  }

  public static double tagVtcSectionItem_endMileage_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "endMileage");
  }

  public static double tagVtcSectionItem_mileage_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "mileage");
  }

  public static int tagVtcSectionItem_mode_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getInt(a0, "mode");
  }

  public static double tagVtcSectionItem_north_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "north");
  }

  public static double tagVtcSectionItem_radius_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "radius");
  }

  public static double tagVtcSectionItem_slopeRatio1_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "slopeRatio1");
  }

  public static double tagVtcSectionItem_slopeRatio2_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "slopeRatio2");
  }

  public static double tagVtcSectionItem_startHeight_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "startHeight");
  }

  public static double tagVtcSectionItem_startMileage_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getDouble(a0, "startMileage");
  }

  public static int tagVtcSectionItem_type_get(long a0, tagVtcSectionItem a1) {
    return NativeHeap.getInt(a0, "type");
  }

  public static void tagVtcSectionItem_east_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "east", a2);
  }

  public static void tagVtcSectionItem_elevation_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "elevation", a2);
  }

  public static void tagVtcSectionItem_endHeight_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "endHeight", a2);
  }

  public static void tagVtcSectionItem_endMileage_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "endMileage", a2);
  }

  public static void tagVtcSectionItem_mileage_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "mileage", a2);
  }

  public static void tagVtcSectionItem_mode_set(long a0, tagVtcSectionItem a1, int a2) {
    NativeHeap.set(a0, "mode", a2);
  }

  public static void tagVtcSectionItem_north_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "north", a2);
  }

  public static void tagVtcSectionItem_radius_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "radius", a2);
  }

  public static void tagVtcSectionItem_slopeRatio1_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "slopeRatio1", a2);
  }

  public static void tagVtcSectionItem_slopeRatio2_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "slopeRatio2", a2);
  }

  public static void tagVtcSectionItem_startHeight_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "startHeight", a2);
  }

  public static void tagVtcSectionItem_startMileage_set(long a0, tagVtcSectionItem a1, double a2) {
    NativeHeap.set(a0, "startMileage", a2);
  }

  public static void tagVtcSectionItem_type_set(long a0, tagVtcSectionItem a1, int a2) {
    NativeHeap.set(a0, "type", a2);
  }

  public static long new_tagVtcSectionItem() {
    long p = NativeHeap.newStruct("tagVtcSectionItem"); return p;
  }

  public static void delete_VectorNodeNE(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_VectorNodeNE() {
    return NativeHeap.newVector();
  }

  public static long VectorNodeNE_doGet(long a0, VectorNodeNE a1, int a2) {
    return NativeHeap.structAt(a0, a2);
  }

  public static long VectorNodeNE_doSet(long a0, VectorNodeNE a1, int a2, long a3, tagNodeNE a4) {
    return NativeHeap.setStructAt(a0, a2, a3);
  }

  public static void VectorNodeNE_doAdd__SWIG_0(long a0, VectorNodeNE a1, long a2, tagNodeNE a3) {
    NativeHeap.addStruct(a0, a2);
  }

  public static void VectorNodeNE_doAdd__SWIG_1(long a0, VectorNodeNE a1, int a2, long a3, tagNodeNE a4) {
    NativeHeap.addStruct(a0, a2, a3);
  }

  public static long VectorNodeNE_doRemove(long a0, VectorNodeNE a1, int a2) {
    return NativeHeap.removeStructAt(a0, a2);
  }

  public static int VectorNodeNE_doSize(long a0, VectorNodeNE a1) {
    return NativeHeap.size(a0);
  }

  public static boolean VectorNodeNE_isEmpty(long a0, VectorNodeNE a1) {
    return NativeHeap.isEmpty(a0);
  }

  public static void VectorNodeNE_clear(long a0, VectorNodeNE a1) {
    NativeHeap.clear(a0);
  }

  public static void delete_tagNodeNE(long a0) {
    NativeHeap.delete(a0);
  }

  public static void tagNodeNE_north_set(long a0, tagNodeNE a1, double a2) {
    NativeHeap.set(a0, "north", a2);
  }

  public static double tagNodeNE_north_get(long a0, tagNodeNE a1) {
    return NativeHeap.getDouble(a0, "north");
  }

  public static void tagNodeNE_east_set(long a0, tagNodeNE a1, double a2) {
    NativeHeap.set(a0, "east", a2);
  }

  public static double tagNodeNE_east_get(long a0, tagNodeNE a1) {
    return NativeHeap.getDouble(a0, "east");
  }

  public static long new_tagNodeNE() {
    long p = NativeHeap.newStruct("tagNodeNE"); return p;
  }

  public static void delete_tagRect(long a0) {
    NativeHeap.delete(a0);
  }

  public static double tagRect_dMaxE_get(long a0, tagRect a1) {
    return NativeHeap.getDouble(a0, "dMaxE");
  }

  public static double tagRect_dMaxN_get(long a0, tagRect a1) {
    return NativeHeap.getDouble(a0, "dMaxN");
  }

  public static double tagRect_dMinE_get(long a0, tagRect a1) {
    return NativeHeap.getDouble(a0, "dMinE");
  }

  public static double tagRect_dMinN_get(long a0, tagRect a1) {
    return NativeHeap.getDouble(a0, "dMinN");
  }

  public static void tagRect_dMaxE_set(long a0, tagRect a1, double a2) {
    NativeHeap.set(a0, "dMaxE", a2);
  }

  public static void tagRect_dMaxN_set(long a0, tagRect a1, double a2) {
    NativeHeap.set(a0, "dMaxN", a2);
  }

  public static void tagRect_dMinE_set(long a0, tagRect a1, double a2) {
    NativeHeap.set(a0, "dMinE", a2);
  }

  public static void tagRect_dMinN_set(long a0, tagRect a1, double a2) {
    NativeHeap.set(a0, "dMinN", a2);
  }

  public static long new_tagRect() {
    long p = NativeHeap.newStruct("tagRect"); return p;
  }

  public static void delete_VectorNodeText(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_VectorNodeText() {
    return NativeHeap.newVector();
  }

  public static long VectorNodeText_doGet(long a0, VectorNodeText a1, int a2) {
    return NativeHeap.structAt(a0, a2);
  }

  public static long VectorNodeText_doSet(long a0, VectorNodeText a1, int a2, long a3, tagNodeText a4) {
    return NativeHeap.setStructAt(a0, a2, a3);
  }

  public static void VectorNodeText_doAdd__SWIG_0(long a0, VectorNodeText a1, long a2, tagNodeText a3) {
    NativeHeap.addStruct(a0, a2);
  }

  public static void VectorNodeText_doAdd__SWIG_1(long a0, VectorNodeText a1, int a2, long a3, tagNodeText a4) {
    NativeHeap.addStruct(a0, a2, a3);
  }

  public static long VectorNodeText_doRemove(long a0, VectorNodeText a1, int a2) {
    return NativeHeap.removeStructAt(a0, a2);
  }

  public static int VectorNodeText_doSize(long a0, VectorNodeText a1) {
    return NativeHeap.size(a0);
  }

  public static boolean VectorNodeText_isEmpty(long a0, VectorNodeText a1) {
    return NativeHeap.isEmpty(a0);
  }

  public static void VectorNodeText_clear(long a0, VectorNodeText a1) {
    NativeHeap.clear(a0);
  }

  public static void delete_tagNodeText(long a0) {
    NativeHeap.delete(a0);
  }

  public static void tagNodeText_name_set(long a0, tagNodeText a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }

  public static String tagNodeText_name_get(long a0, tagNodeText a1) {
    return NativeHeap.getString(a0, "name");
  }

  public static void tagNodeText_north_set(long a0, tagNodeText a1, double a2) {
    NativeHeap.set(a0, "north", a2);
  }

  public static double tagNodeText_north_get(long a0, tagNodeText a1) {
    return NativeHeap.getDouble(a0, "north");
  }

  public static void tagNodeText_east_set(long a0, tagNodeText a1, double a2) {
    NativeHeap.set(a0, "east", a2);
  }

  public static double tagNodeText_east_get(long a0, tagNodeText a1) {
    return NativeHeap.getDouble(a0, "east");
  }

  public static long new_tagNodeText() {
    long p = NativeHeap.newStruct("tagNodeText"); return p;
  }

  public static void delete_VectorInt(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_VectorInt() {
    return NativeHeap.newVector();
  }

  public static int VectorInt_doGet(long a0, VectorInt a1, int a2) {
    return NativeHeap.intOf(NativeHeap.at(a0, a2));
  }

  public static int VectorInt_doSet(long a0, VectorInt a1, int a2, Integer a3) {
    return NativeHeap.intOf(NativeHeap.setAt(a0, a2, a3));
  }

  public static void VectorInt_doAdd__SWIG_0(long a0, VectorInt a1, Integer a2) {
    NativeHeap.add(a0, a2);
  }

  public static void VectorInt_doAdd__SWIG_1(long a0, VectorInt a1, int a2, Integer a3) {
    NativeHeap.add(a0, a2, a3);
  }

  public static int VectorInt_doRemove(long a0, VectorInt a1, int a2) {
    return NativeHeap.intOf(NativeHeap.removeAt(a0, a2));
  }

  public static int VectorInt_doSize(long a0, VectorInt a1) {
    return NativeHeap.size(a0);
  }

  public static boolean VectorInt_isEmpty(long a0, VectorInt a1) {
    return NativeHeap.isEmpty(a0);
  }

  public static void VectorInt_clear(long a0, VectorInt a1) {
    NativeHeap.clear(a0);
  }

  public static void delete_tagStakeResult(long a0) {
    NativeHeap.delete(a0);
  }

  public static double tagStakeResult_azimuth_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "azimuth");
  }

  public static double tagStakeResult_designHgt_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "designHgt");
  }

  public static double tagStakeResult_detalE_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "detalE");
  }

  public static double tagStakeResult_detalH_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "detalH");
  }

  public static double tagStakeResult_detalN_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "detalN");
  }

  public static double tagStakeResult_distance_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "distance");
  }

  public static double tagStakeResult_endDist_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "endDist");
  }

  public static double tagStakeResult_endMileage_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "endMileage");
  }

  public static double tagStakeResult_horizontal_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "horizontal");
  }

  public static double tagStakeResult_mileage_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "mileage");
  }

  public static double tagStakeResult_mileageDiff_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "mileageDiff");
  }

  public static String tagStakeResult_name_get(long a0, tagStakeResult a1) {
    return NativeHeap.getString(a0, "name");
  }

  public static double tagStakeResult_offset_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "offset");
  }

  public static double tagStakeResult_startDist_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "startDist");
  }

  public static double tagStakeResult_startMileage_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "startMileage");
  }

  public static double tagStakeResult_stationMileage_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "stationMileage");
  }

  public static int tagStakeResult_targetIndex_get(long a0, tagStakeResult a1) {
    return NativeHeap.getInt(a0, "targetIndex");
  }

  public static double tagStakeResult_vertical_get(long a0, tagStakeResult a1) {
    return NativeHeap.getDouble(a0, "vertical");
  }

  public static void tagStakeResult_azimuth_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "azimuth", a2);
  }

  public static void tagStakeResult_designHgt_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "designHgt", a2);
  }

  public static void tagStakeResult_detalE_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "detalE", a2);
  }

  public static void tagStakeResult_detalH_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "detalH", a2);
  }

  public static void tagStakeResult_detalN_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "detalN", a2);
  }

  public static void tagStakeResult_distance_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "distance", a2);
  }

  public static void tagStakeResult_endDist_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "endDist", a2);
  }

  public static void tagStakeResult_endMileage_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "endMileage", a2);
  }

  public static void tagStakeResult_horizontal_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "horizontal", a2);
  }

  public static void tagStakeResult_mileage_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "mileage", a2);
  }

  public static void tagStakeResult_mileageDiff_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "mileageDiff", a2);
  }

  public static void tagStakeResult_name_set(long a0, tagStakeResult a1, String a2) {
    NativeHeap.set(a0, "name", a2);
  }

  public static void tagStakeResult_offset_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "offset", a2);
  }

  public static void tagStakeResult_startDist_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "startDist", a2);
  }

  public static void tagStakeResult_startMileage_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "startMileage", a2);
  }

  public static void tagStakeResult_stationMileage_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "stationMileage", a2);
  }

  public static void tagStakeResult_targetIndex_set(long a0, tagStakeResult a1, int a2) {
    NativeHeap.set(a0, "targetIndex", a2);
  }

  public static void tagStakeResult_vertical_set(long a0, tagStakeResult a1, double a2) {
    NativeHeap.set(a0, "vertical", a2);
  }

  public static long new_tagStakeResult() {
    long p = NativeHeap.newStruct("tagStakeResult"); return p;
  }

  public static long CStakeCurveManage_SWIGUpcast(long a0) {
    return a0;
  }

  public static int CStakeCurveManage_CalcBy1Point(long a0, CStakeCurveManage a1, double a2, double a3, double a4, double a5, double a6, boolean a7) {
    return 0;
  }

  public static int CStakeCurveManage_CalcBy2Point(long a0, CStakeCurveManage a1, int a2, double a3, double a4, double a5, double a6, double a7, double a8, boolean a9) {
    return 0;
  }

  public static int CStakeCurveManage_CalcBy3Point(long a0, CStakeCurveManage a1, double a2, double a3, double a4, double a5, double a6, double a7) {
    return 0;
  }

  public static int CStakeCurveManage_CalcByIntersectPt(long a0, CStakeCurveManage a1, int a2, double a3, double a4, double a5, double a6, double a7, double a8, boolean a9) {
    return 0;
  }

  public static int CStakeCurveManage_CalcLineBy2Points(long a0, CStakeCurveManage a1, double a2, double a3, double a4, double a5) {
    return 0;
  }

  public static int CStakeCurveManage_CalcLineByAziDist(long a0, CStakeCurveManage a1, double a2, double a3, double a4, double a5) {
    return 0;
  }

  public static int CStakeCurveManage_CalcTransitionCurve(long a0, CStakeCurveManage a1, double a2, double a3, double a4, double a5, double a6, double a7, boolean a8) {
    return 0;
  }

  public static void delete_CStakeCurveManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CStakeCurveManage() {
    long p = NativeHeap.newStruct("CStakeCurveManage"); return p;
  }

  public static long CStakeLineManage_SWIGUpcast(long a0) {
    return a0;
  }

  public static void delete_CStakeLineManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static long CStakeEPLineManage_SWIGUpcast(long a0) {
    return a0;
  }

  public static boolean CStakeEPLineManage_AddStakeNodeItem__SWIG_0(long a0, CStakeEPLineManage a1, long a2, tagCurveNode a3, int a4) {
    return NativeHeap.addItem(a0, "StakeNode", a2, a4);
  }

  public static boolean CStakeEPLineManage_AddStakeNodeItem__SWIG_1(long a0, CStakeEPLineManage a1, long a2, tagCurveNode a3) {
    return NativeHeap.addItem(a0, "StakeNode", a2, -1);
  }

  public static boolean CStakeEPLineManage_DeleteStakeNodeItem(long a0, CStakeEPLineManage a1, int a2) {
    return NativeHeap.deleteItem(a0, "StakeNode", a2);
  }

  public static int CStakeEPLineManage_GetStakeNodeCount(long a0, CStakeEPLineManage a1) {
    return NativeHeap.itemCount(a0, "StakeNode");
  }

  public static boolean CStakeEPLineManage_GetStakeNodeItem(long a0, CStakeEPLineManage a1, int a2, long a3, tagCurveNode a4) {
    return NativeHeap.getItem(a0, "StakeNode", a2, a3);
  }

  public static boolean CStakeEPLineManage_SetStakeNodeItem(long a0, CStakeEPLineManage a1, int a2, long a3, tagCurveNode a4) {
    return NativeHeap.setItem(a0, "StakeNode", a2, a3);
  }

  public static void delete_CStakeEPLineManage(long a0) {
    NativeHeap.delete(a0);
  }

  public static long new_CStakeEPLineManage() {
    long p = NativeHeap.newStruct("CStakeEPLineManage"); return p;
  }
}
