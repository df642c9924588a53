package com.garnovex.surveyingadjustment;

import com.garnovex.jnistandin.NativeHeap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the native traverse adjustment library (surveyingadjustmentlib), which is not
 * shipped: the members of surveyingadjustmentLibJNI that the traverse screen reaches, written from
 * its calls. Structs (Point, ObsData, AdjParam, CloseError, VerticalResult ...) are kept in Java
 * (NativeHeap). One adjustment is a single traverse: each AddObsData2 is one station visit (station,
 * backsight, foresight, the angle backsight-to-foresight clockwise in packed D.MMSS, the horizontal
 * distance and height difference to the foresight). The start station and its backsight are known
 * points; the closure is taken against the last station and its foresight where those are known
 * (a closed loop returns to the start). The angular misclosure is spread equally over the angles,
 * the coordinate and height misclosures in proportion to the leg lengths.
 */
@SuppressWarnings("unused")
final class AdjustmentEngineJni {

  private AdjustmentEngineJni() {
  }

  private static final class Pt {
    String name;
    double x, y, h;
    boolean known;
  }

  private static final class Visit {
    int station;
    String back, fore;
    double angle, hd, vd;           // angle in degrees
    double correction, azimuth;     // correction in seconds, azimuth of the foresight leg (degrees)
    double dx = -1, dy = -1, adjDx = -1, adjDy = -1;   // the leg arriving at this station
    double x, y, h;
  }

  private static final class Session {
    final Map<Integer, Pt> points = new HashMap<>();
    final List<Visit> visits = new ArrayList<>();
    long param;
    double fBeta = Double.NaN, fx = Double.NaN, fy = Double.NaN, fh = Double.NaN, length;
    final Map<Integer, Double> heights = new HashMap<>();
  }

  private static final Map<Long, Session> SESSIONS = new HashMap<>();

  private static Session session(long handle) {
    Session s = SESSIONS.get(handle);
    if (s == null) {
      s = new Session();
      SESSIONS.put(handle, s);
    }
    return s;
  }

  public static long StartAdjustment() {
    long h = NativeHeap.newStruct("AdjustmentHandle");
    SESSIONS.put(h, new Session());
    return h;
  }

  public static void EndAdjustment(long jarg1, AdjustmentHandle jarg1_) {
    SESSIONS.remove(jarg1);
    NativeHeap.delete(jarg1);
  }

  public static void SetAdjParam(long jarg1, AdjustmentHandle jarg1_, long jarg2, AdjParam jarg2_) {
    session(jarg1).param = NativeHeap.copy(jarg2);
  }

  /** The point goes in at number jarg2 (the caller counts them); returns that number. */
  public static int AddPoint(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_) {
    Pt p = new Pt();
    p.name = NativeHeap.getString(jarg3, "name");
    p.x = NativeHeap.getDouble(jarg3, "X");
    p.y = NativeHeap.getDouble(jarg3, "Y");
    p.h = NativeHeap.getDouble(jarg3, "H");
    p.known = NativeHeap.getInt(jarg3, "attr") == 10;
    session(jarg1).points.put(jarg2, p);
    return jarg2;
  }

  /** The number of points added. */
  public static int GetPointCount(long jarg1, AdjustmentHandle jarg1_) {
    return session(jarg1).points.size();
  }

  /** The jarg2-th point in the order of the numbers they were added under; -1 when there is none. */
  public static int GetPoint(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_) {
    List<Integer> numbers = new ArrayList<>(new java.util.TreeSet<>(session(jarg1).points.keySet()));
    if (jarg2 < 0 || jarg2 >= numbers.size()) {
      return -1;
    }
    Pt p = session(jarg1).points.get(numbers.get(jarg2));
    NativeHeap.set(jarg3, "name", p.name);
    NativeHeap.set(jarg3, "X", p.x);
    NativeHeap.set(jarg3, "Y", p.y);
    NativeHeap.set(jarg3, "H", p.h);
    NativeHeap.set(jarg3, "attr", p.known ? 10 : 0);
    return numbers.get(jarg2);
  }

  /**
   * Writes the session as plain text of its own: one line per point (number, name, X, Y, H, known)
   * and one per station visit (station, backsight, foresight, angle, distance, height difference,
   * adjusted X, Y, H); false when the file cannot be written.
   */
  public static boolean SaveSouthAdjustFile(long jarg1, AdjustmentHandle jarg1_, String jarg2) {
    Session s = session(jarg1);
    try (java.io.PrintWriter w = new java.io.PrintWriter(jarg2, "UTF-8")) {
      for (Integer n : new java.util.TreeSet<>(s.points.keySet())) {
        Pt p = s.points.get(n);
        w.printf(java.util.Locale.ENGLISH, "P,%d,%s,%.4f,%.4f,%.4f,%s%n", n, p.name, p.x, p.y, p.h, p.known ? "known" : "unknown");
      }
      for (Visit v : s.visits) {
        w.printf(java.util.Locale.ENGLISH, "O,%d,%s,%s,%.6f,%.4f,%.4f,%.4f,%.4f,%.4f%n", v.station, v.back, v.fore, v.angle, v.hd, v.vd, v.x, v.y, v.h);
      }
      return !w.checkError();
    } catch (java.io.IOException e) {
      return false;
    }
  }

  /** The lowest number of a point of that name, -1 when there is none. */
  public static int GetPointNum(long jarg1, AdjustmentHandle jarg1_, String jarg2) {
    int best = -1;
    for (Map.Entry<Integer, Pt> e : session(jarg1).points.entrySet()) {
      if (e.getValue().name.equals(jarg2) && (best < 0 || e.getKey() < best)) {
        best = e.getKey();
      }
    }
    return best;
  }

  /** One station visit: jarg3 the backsight, jarg4 the foresight, jarg6 the observation to it. */
  public static int AddObsData2(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, String jarg4, long jarg5, ObsData jarg5_, long jarg6, ObsData jarg6_, boolean jarg7) {
    Session s = session(jarg1);
    Visit v = new Visit();
    v.station = jarg2;
    v.back = jarg3;
    v.fore = jarg4;
    v.angle = fromDms(NativeHeap.getDouble(jarg6, "HA"));
    v.hd = NativeHeap.getDouble(jarg6, "HD");
    v.vd = NativeHeap.getDouble(jarg6, "VD");
    s.visits.add(v);
    return s.visits.size() - 1;
  }

  /** The visit at station jarg2 sighting jarg3: its observation, and its index, or -1. */
  public static int GetObsData(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, long jarg4, ObsData jarg4_) {
    List<Visit> visits = session(jarg1).visits;
    for (int i = 0; i < visits.size(); i++) {
      Visit v = visits.get(i);
      if (v.station == jarg2 && v.fore.equals(jarg3)) {
        NativeHeap.set(jarg4, "HA", toDms(v.angle));
        NativeHeap.set(jarg4, "HD", v.hd);
        NativeHeap.set(jarg4, "VD", v.vd);
        NativeHeap.set(jarg4, "AZ", v.azimuth);
        return i;
      }
    }
    return -1;
  }

  public static boolean LeastSquareAdj(long jarg1, AdjustmentHandle jarg1_) {
    Session s = session(jarg1);
    List<Visit> visits = s.visits;
    int n = visits.size();
    if (n < 2) {
      return false;
    }
    Pt start = s.points.get(visits.get(0).station);
    Pt startBack = point(s, visits.get(0).back);
    if (start == null || !start.known || startBack == null || !startBack.known) {
      return false;
    }
    Pt end = s.points.get(visits.get(n - 1).station);
    Pt endFore = point(s, visits.get(n - 1).fore);
    // angles: carry the azimuth through, compare with the known closing direction
    double az = azimuth(start, startBack);
    for (Visit v : visits) {
      az = norm(az + v.angle + 180);
    }
    double computed = norm(az - 180);
    s.fBeta = end != null && end.known && endFore != null && endFore.known
        ? signed(computed - azimuth(end, endFore)) * 3600 : Double.NaN;
    double vBeta = Double.isNaN(s.fBeta) ? 0 : -s.fBeta / n;
    az = azimuth(start, startBack);
    s.length = 0;
    for (int i = 0; i < n; i++) {
      Visit v = visits.get(i);
      v.correction = vBeta;
      v.azimuth = norm(az + v.angle + vBeta / 3600);
      az = norm(v.azimuth + 180);
      if (i < n - 1) {
        s.length += v.hd;
      }
    }
    // coordinates and heights along the legs
    double sx = 0, sy = 0, sh = 0;
    for (int i = 0; i < n - 1; i++) {
      Visit v = visits.get(i);
      Visit next = visits.get(i + 1);
      next.dx = v.hd * Math.cos(Math.toRadians(v.azimuth));
      next.dy = v.hd * Math.sin(Math.toRadians(v.azimuth));
      sx += next.dx;
      sy += next.dy;
      sh += v.vd;
    }
    boolean closed = end != null && end.known;
    s.fx = closed ? start.x + sx - end.x : Double.NaN;
    s.fy = closed ? start.y + sy - end.y : Double.NaN;
    s.fh = closed ? start.h + sh - end.h : Double.NaN;
    double x = start.x, y = start.y, h = start.h;
    visits.get(0).x = x;
    visits.get(0).y = y;
    visits.get(0).h = h;
    s.heights.put(visits.get(0).station, h);
    for (int i = 0; i < n - 1; i++) {
      Visit v = visits.get(i);
      Visit next = visits.get(i + 1);
      double share = s.length > 0 ? v.hd / s.length : 0;
      next.adjDx = next.dx - (closed ? s.fx * share : 0);
      next.adjDy = next.dy - (closed ? s.fy * share : 0);
      x += next.adjDx;
      y += next.adjDy;
      h += v.vd - (closed ? s.fh * share : 0);
      next.x = x;
      next.y = y;
      next.h = h;
      Pt p = s.points.get(next.station);
      s.heights.put(next.station, p != null && p.known ? p.h : h);
    }
    return true;
  }

  public static boolean CalculateCloseError(long jarg1, AdjustmentHandle jarg1_) {
    Session s = session(jarg1);
    if (Double.isNaN(s.fBeta)) {
      LeastSquareAdj(jarg1, jarg1_);
    }
    return !Double.isNaN(s.fBeta);
  }

  public static boolean GetCloseError(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, CloseError jarg3_) {
    Session s = session(jarg1);
    if (jarg2 != 0 || s.visits.isEmpty()) {
      return false;
    }
    double f = Math.hypot(s.fx, s.fy);
    NativeHeap.set(jarg3, "name", s.visits.get(0).back);
    NativeHeap.set(jarg3, "angleCloseError", s.fBeta);
    NativeHeap.set(jarg3, "fx", s.fx);
    NativeHeap.set(jarg3, "fy", s.fy);
    NativeHeap.set(jarg3, "length", s.length);
    NativeHeap.set(jarg3, "lengthCloseError", f);
    NativeHeap.set(jarg3, "relativeLength", f * Integer.MAX_VALUE > s.length ? (int) Math.round(s.length / f) : Integer.MAX_VALUE);
    NativeHeap.set(jarg3, "heightCloseError", s.fh);
    return true;
  }

  public static boolean GetVerticalResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, VerticalResult jarg3_) {
    Double h = session(jarg1).heights.get(jarg2);
    if (h == null) {
      return false;
    }
    NativeHeap.set(jarg3, "H", h);
    return true;
  }

  /**
   * The adjusted plane coordinates of point jarg2: a station's from the adjustment, a known
   * point's as given; false for a point neither adjusted nor known.
   */
  public static boolean GetPlaneResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Coordinate jarg3_) {
    Session s = session(jarg1);
    for (Visit v : s.visits) {
      if (v.station == jarg2 && s.heights.containsKey(jarg2)) {
        NativeHeap.set(jarg3, "x", v.x);
        NativeHeap.set(jarg3, "y", v.y);
        return true;
      }
    }
    Pt p = s.points.get(jarg2);
    if (p == null || !p.known) {
      return false;
    }
    NativeHeap.set(jarg3, "x", p.x);
    NativeHeap.set(jarg3, "y", p.y);
    return true;
  }

  /**
   * The row of visit jarg2 (1 = the first): observed angle, its correction (seconds), the corrected
   * angle (both angles packed D.MMSS), the azimuth and length of the leg to the foresight, the
   * computed and the adjusted increments of the leg arriving at the station (-1 for none), the
   * station's adjusted X and Y. The visit sighting back jarg15 and fore jarg3 is taken where there
   * is one (the closing station of a loop shares the start station's name and number).
   */
  public static boolean GetTraverseResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6, double[] jarg7, double[] jarg8, double[] jarg9, double[] jarg10, double[] jarg11, double[] jarg12, double[] jarg13, double[] jarg14, String jarg15) {
    List<Visit> visits = session(jarg1).visits;
    Visit v = null;
    for (Visit each : visits) {
      if (v == null && each.fore.equals(jarg3) && each.back.equals(jarg15)) {
        v = each;
      }
    }
    if (v == null && (jarg2 < 1 || jarg2 > visits.size())) {
      return false;
    }
    v = v != null ? v : visits.get(jarg2 - 1);
    jarg4[0] = toDms(v.angle);
    jarg5[0] = v.correction;
    jarg6[0] = toDms(norm(v.angle + v.correction / 3600));
    jarg7[0] = v.azimuth;
    jarg8[0] = v.hd;
    jarg9[0] = v.dx;
    jarg10[0] = v.dy;
    jarg11[0] = v.adjDx;
    jarg12[0] = v.adjDy;
    jarg13[0] = v.x;
    jarg14[0] = v.y;
    return true;
  }

  private static Pt point(Session s, String name) {
    int i = -1;
    for (Map.Entry<Integer, Pt> e : s.points.entrySet()) {
      if (e.getValue().name.equals(name) && (i < 0 || e.getKey() < i)) {
        i = e.getKey();
      }
    }
    return i < 0 ? null : s.points.get(i);
  }

  private static double azimuth(Pt from, Pt to) {
    return norm(Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x)));
  }

  private static double norm(double deg) {
    double d = deg % 360;
    return d < 0 ? d + 360 : d;
  }

  private static double signed(double deg) {
    double d = norm(deg);
    return d > 180 ? d - 360 : d;
  }

  /** Packed D.MMSS (30.1530 = 30°15′30″) to degrees. */
  private static double fromDms(double packed) {
    double sign = packed < 0 ? -1 : 1;
    double v = Math.abs(packed) + 1e-10;
    double d = Math.floor(v);
    double m = Math.floor((v - d) * 100);
    double sec = ((v - d) * 100 - m) * 100;
    return sign * (d + m / 60 + sec / 3600);
  }

  private static double toDms(double deg) {
    double sec = Math.round(Math.abs(deg) * 3600 * 1e4) / 1e4;
    double d = Math.floor(sec / 3600);
    double m = Math.floor((sec - d * 3600) / 60);
    double s = sec - d * 3600 - m * 60;
    return Math.signum(deg) * (d + m / 100 + s / 10000);
  }

  // the structs

  public static long new_AdjParam() {
    return NativeHeap.newStruct("AdjParam");
  }

  public static void delete_AdjParam(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static int AdjParam_format_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getInt(jarg1, "format");
  }

  public static void AdjParam_format_set(long jarg1, AdjParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "format", jarg2);
  }

  public static int AdjParam_planeLimit_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getInt(jarg1, "planeLimit");
  }

  public static void AdjParam_planeLimit_set(long jarg1, AdjParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "planeLimit", jarg2);
  }

  public static int AdjParam_planeLevel_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getInt(jarg1, "planeLevel");
  }

  public static void AdjParam_planeLevel_set(long jarg1, AdjParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "planeLevel", jarg2);
  }

  public static int AdjParam_verticalLimit_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getInt(jarg1, "verticalLimit");
  }

  public static void AdjParam_verticalLimit_set(long jarg1, AdjParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "verticalLimit", jarg2);
  }

  public static int AdjParam_verticalLevel_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getInt(jarg1, "verticalLevel");
  }

  public static void AdjParam_verticalLevel_set(long jarg1, AdjParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "verticalLevel", jarg2);
  }

  public static double AdjParam_systematicErr_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "systematicErr");
  }

  public static void AdjParam_systematicErr_set(long jarg1, AdjParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "systematicErr", jarg2);
  }

  public static double AdjParam_proportionalErr_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "proportionalErr");
  }

  public static void AdjParam_proportionalErr_set(long jarg1, AdjParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "proportionalErr", jarg2);
  }

  public static double AdjParam_sigma0_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "sigma0");
  }

  public static void AdjParam_sigma0_set(long jarg1, AdjParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "sigma0", jarg2);
  }

  public static int AdjParam_anglelimitmultiple_get(long jarg1, AdjParam jarg1_) {
    return NativeHeap.getInt(jarg1, "anglelimitmultiple");
  }

  public static void AdjParam_anglelimitmultiple_set(long jarg1, AdjParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "anglelimitmultiple", jarg2);
  }

  public static long new_AdjustmentHandle() {
    return NativeHeap.newStruct("AdjustmentHandle");
  }

  public static void delete_AdjustmentHandle(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static int AdjustmentHandle_unused_get(long jarg1, AdjustmentHandle jarg1_) {
    return NativeHeap.getInt(jarg1, "unused");
  }

  public static void AdjustmentHandle_unused_set(long jarg1, AdjustmentHandle jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "unused", jarg2);
  }

  public static long new_ObsData() {
    return NativeHeap.newStruct("ObsData");
  }

  public static void delete_ObsData(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static double ObsData_HA_get(long jarg1, ObsData jarg1_) {
    return NativeHeap.getDouble(jarg1, "HA");
  }

  public static void ObsData_HA_set(long jarg1, ObsData jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "HA", jarg2);
  }

  public static double ObsData_AZ_get(long jarg1, ObsData jarg1_) {
    return NativeHeap.getDouble(jarg1, "AZ");
  }

  public static void ObsData_AZ_set(long jarg1, ObsData jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "AZ", jarg2);
  }

  public static double ObsData_HD_get(long jarg1, ObsData jarg1_) {
    return NativeHeap.getDouble(jarg1, "HD");
  }

  public static void ObsData_HD_set(long jarg1, ObsData jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "HD", jarg2);
  }

  public static double ObsData_VD_get(long jarg1, ObsData jarg1_) {
    return NativeHeap.getDouble(jarg1, "VD");
  }

  public static void ObsData_VD_set(long jarg1, ObsData jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "VD", jarg2);
  }

  public static long new_Point() {
    return NativeHeap.newStruct("Point");
  }

  public static void delete_Point(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static String Point_name_get(long jarg1, Point jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void Point_name_set(long jarg1, Point jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2);
  }

  public static double Point_X_get(long jarg1, Point jarg1_) {
    return NativeHeap.getDouble(jarg1, "X");
  }

  public static void Point_X_set(long jarg1, Point jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "X", jarg2);
  }

  public static double Point_Y_get(long jarg1, Point jarg1_) {
    return NativeHeap.getDouble(jarg1, "Y");
  }

  public static void Point_Y_set(long jarg1, Point jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Y", jarg2);
  }

  public static double Point_H_get(long jarg1, Point jarg1_) {
    return NativeHeap.getDouble(jarg1, "H");
  }

  public static void Point_H_set(long jarg1, Point jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "H", jarg2);
  }

  public static int Point_attr_get(long jarg1, Point jarg1_) {
    return NativeHeap.getInt(jarg1, "attr");
  }

  public static void Point_attr_set(long jarg1, Point jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "attr", jarg2);
  }

  public static long new_CloseError() {
    return NativeHeap.newStruct("CloseError");
  }

  public static void delete_CloseError(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static String CloseError_name_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void CloseError_name_set(long jarg1, CloseError jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2);
  }

  public static double CloseError_fx_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "fx");
  }

  public static void CloseError_fx_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "fx", jarg2);
  }

  public static double CloseError_fy_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "fy");
  }

  public static void CloseError_fy_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "fy", jarg2);
  }

  public static double CloseError_length_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "length");
  }

  public static void CloseError_length_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "length", jarg2);
  }

  public static int CloseError_relativeLength_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getInt(jarg1, "relativeLength");
  }

  public static void CloseError_relativeLength_set(long jarg1, CloseError jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "relativeLength", jarg2);
  }

  public static double CloseError_Limit_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "Limit");
  }

  public static void CloseError_Limit_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Limit", jarg2);
  }

  public static boolean CloseError_LimitMark_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getBoolean(jarg1, "LimitMark");
  }

  public static void CloseError_LimitMark_set(long jarg1, CloseError jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "LimitMark", jarg2);
  }

  public static double CloseError_angleCloseError_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "angleCloseError");
  }

  public static void CloseError_angleCloseError_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "angleCloseError", jarg2);
  }

  public static double CloseError_angleLimit_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "angleLimit");
  }

  public static void CloseError_angleLimit_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "angleLimit", jarg2);
  }

  public static boolean CloseError_angleLimitMark_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getBoolean(jarg1, "angleLimitMark");
  }

  public static void CloseError_angleLimitMark_set(long jarg1, CloseError jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "angleLimitMark", jarg2);
  }

  public static double CloseError_lengthCloseError_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "lengthCloseError");
  }

  public static void CloseError_lengthCloseError_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "lengthCloseError", jarg2);
  }

  public static double CloseError_heightCloseError_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "heightCloseError");
  }

  public static void CloseError_heightCloseError_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "heightCloseError", jarg2);
  }

  public static double CloseError_heightLimit_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getDouble(jarg1, "heightLimit");
  }

  public static void CloseError_heightLimit_set(long jarg1, CloseError jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "heightLimit", jarg2);
  }

  public static boolean CloseError_heightLimitMark_get(long jarg1, CloseError jarg1_) {
    return NativeHeap.getBoolean(jarg1, "heightLimitMark");
  }

  public static void CloseError_heightLimitMark_set(long jarg1, CloseError jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "heightLimitMark", jarg2);
  }

  public static long new_Coordinate() {
    return NativeHeap.newStruct("Coordinate");
  }

  public static void delete_Coordinate(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static double Coordinate_Mx_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "Mx");
  }

  public static void Coordinate_Mx_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Mx", jarg2);
  }

  public static double Coordinate_My_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "My");
  }

  public static void Coordinate_My_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "My", jarg2);
  }

  public static double Coordinate_Mp_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "Mp");
  }

  public static void Coordinate_Mp_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Mp", jarg2);
  }

  public static double Coordinate_T_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "T");
  }

  public static void Coordinate_T_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "T", jarg2);
  }

  public static double Coordinate_E_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "E");
  }

  public static void Coordinate_E_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "E", jarg2);
  }

  public static double Coordinate_F_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "F");
  }

  public static void Coordinate_F_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "F", jarg2);
  }

  public static double Coordinate_x_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "x");
  }

  public static void Coordinate_x_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "x", jarg2);
  }

  public static double Coordinate_y_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "y");
  }

  public static void Coordinate_y_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "y", jarg2);
  }

  public static long new_VerticalResult() {
    return NativeHeap.newStruct("VerticalResult");
  }

  public static void delete_VerticalResult(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static double VerticalResult_H_get(long jarg1, VerticalResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "H");
  }

  public static void VerticalResult_H_set(long jarg1, VerticalResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "H", jarg2);
  }

  public static double VerticalResult_dH_get(long jarg1, VerticalResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "dH");
  }

  public static void VerticalResult_dH_set(long jarg1, VerticalResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dH", jarg2);
  }

  public static double VerticalResult_Mh_get(long jarg1, VerticalResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "Mh");
  }

  public static void VerticalResult_Mh_set(long jarg1, VerticalResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Mh", jarg2);
  }

  public static long new_Circle() {
    return NativeHeap.newStruct("Circle");
  }

  public static void delete_Circle(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static String Circle_name_get(long jarg1, Circle jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void Circle_name_set(long jarg1, Circle jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2);
  }

  public static double Circle_x_get(long jarg1, Circle jarg1_) {
    return NativeHeap.getDouble(jarg1, "x");
  }

  public static void Circle_x_set(long jarg1, Circle jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "x", jarg2);
  }

  public static double Circle_y_get(long jarg1, Circle jarg1_) {
    return NativeHeap.getDouble(jarg1, "y");
  }

  public static void Circle_y_set(long jarg1, Circle jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "y", jarg2);
  }

  public static double Circle_radius_get(long jarg1, Circle jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }

  public static void Circle_radius_set(long jarg1, Circle jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }
}
