/*
 * Exposes the adjustment engine to Java as a flat set of static entry points that take raw long
 * handles together with the matching wrapper object. Every member either forwards its arguments,
 * unchanged and in the same order, to the same-named static method of AdjustmentEngineJni and
 * returns that result, or is declared native and needs a loaded library to run. The class holds no
 * fields of its own, so any state lives behind the handles in the callee. Its static initializer
 * runs before the first member is used and calls InjectInvoker.beforeInvoke, then
 * InjectInvoker.afterInvoke.
 */
package com.garnovex.surveyingadjustment;

/**
 * The members still declared native are bound by the JVM by package, class and method name.
 * Renaming or moving the class, or renaming such a method, breaks that binding. The break shows up
 * as UnsatisfiedLinkError on the first call, not at compile time. The members the traverse
 * adjustment reaches run in Java (AdjustmentEngineJni).
 */
public class surveyingadjustmentLibJNI {
  static {
    // The JVM runs this initializer once per class loader, on first use of any member. Every call
    // below, delegated or native, first waits for it to finish, including calls from other threads
    // that arrive while it is still running.
    try {
      // Only UnsatisfiedLinkError is caught here. Any other exception escaping beforeInvoke aborts
      // initialization with ExceptionInInitializerError, and afterInvoke is then skipped. Every
      // later use of the class then fails with NoClassDefFoundError, even for the members that
      // only forward to Java.
      InjectInvoker.beforeInvoke();
    } catch (UnsatisfiedLinkError e) {
      // The native library is not shipped with this build: the members the program reaches run
      // in Java (AdjustmentEngineJni), the others still throw at their first call.
    }
    // Sits outside the try, so it runs both when beforeInvoke returns and when it throws
    // UnsatisfiedLinkError. An exception thrown here also fails class initialization, which takes
    // the Java-backed members down with it.
    InjectInvoker.afterInvoke();
  }

  /**
   * Struct factories return a bare long with no check at this layer, so whatever
   * AdjustmentEngineJni.new_AdjParam yields, zero included, reaches the caller as is. This class
   * keeps no record of the values it hands out, so it cannot notice leaks or repeated deletes.
   */
  public static final long new_AdjParam() { return AdjustmentEngineJni.new_AdjParam(); }
  /**
   * Takes only the long and not the AdjParam wrapper object, so nothing here can see or update
   * state held by that proxy. The outcome for a zero or repeated value is decided entirely inside
   * AdjustmentEngineJni.
   */
  public static final void delete_AdjParam(long jarg1) { AdjustmentEngineJni.delete_AdjParam(jarg1); }
  /**
   * Every field accessor pairs the raw long jarg1 with its wrapper object jarg1_ and forwards both
   * untouched. The arguments are positional longs, ints and doubles, so a swapped pair in any
   * wrapper still compiles. Keep each argument list identical to the AdjustmentEngineJni method it
   * calls.
   */
  public static final int AdjParam_format_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_format_get(jarg1, jarg1_); }
  /**
   * Setters return void, so this layer gives the caller no signal about what was actually stored.
   * Reading the value back with the matching getter is the only check available here.
   */
  public static final void AdjParam_format_set(long jarg1, AdjParam jarg1_, int jarg2) { AdjustmentEngineJni.AdjParam_format_set(jarg1, jarg1_, jarg2); }
  /**
   * planeLimit, planeLevel, verticalLimit, verticalLevel and anglelimitmultiple are int-typed. A
   * caller holding a double must cast it first, and a Java cast truncates toward zero, so 2.9
   * becomes 2.
   */
  public static final int AdjParam_planeLimit_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_planeLimit_get(jarg1, jarg1_); }
  public static final void AdjParam_planeLimit_set(long jarg1, AdjParam jarg1_, int jarg2) { AdjustmentEngineJni.AdjParam_planeLimit_set(jarg1, jarg1_, jarg2); }
  public static final int AdjParam_planeLevel_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_planeLevel_get(jarg1, jarg1_); }
  public static final void AdjParam_planeLevel_set(long jarg1, AdjParam jarg1_, int jarg2) { AdjustmentEngineJni.AdjParam_planeLevel_set(jarg1, jarg1_, jarg2); }
  public static final int AdjParam_verticalLimit_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_verticalLimit_get(jarg1, jarg1_); }
  public static final void AdjParam_verticalLimit_set(long jarg1, AdjParam jarg1_, int jarg2) { AdjustmentEngineJni.AdjParam_verticalLimit_set(jarg1, jarg1_, jarg2); }
  public static final int AdjParam_verticalLevel_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_verticalLevel_get(jarg1, jarg1_); }
  public static final void AdjParam_verticalLevel_set(long jarg1, AdjParam jarg1_, int jarg2) { AdjustmentEngineJni.AdjParam_verticalLevel_set(jarg1, jarg1_, jarg2); }
  /**
   * systematicErr, proportionalErr and sigma0 are doubles and pass through without range checks
   * here. NaN, infinities and negative numbers all reach AdjustmentEngineJni as given.
   */
  public static final double AdjParam_systematicErr_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_systematicErr_get(jarg1, jarg1_); }
  public static final void AdjParam_systematicErr_set(long jarg1, AdjParam jarg1_, double jarg2) { AdjustmentEngineJni.AdjParam_systematicErr_set(jarg1, jarg1_, jarg2); }
  public static final double AdjParam_proportionalErr_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_proportionalErr_get(jarg1, jarg1_); }
  public static final void AdjParam_proportionalErr_set(long jarg1, AdjParam jarg1_, double jarg2) { AdjustmentEngineJni.AdjParam_proportionalErr_set(jarg1, jarg1_, jarg2); }
  public static final double AdjParam_sigma0_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_sigma0_get(jarg1, jarg1_); }
  public static final void AdjParam_sigma0_set(long jarg1, AdjParam jarg1_, double jarg2) { AdjustmentEngineJni.AdjParam_sigma0_set(jarg1, jarg1_, jarg2); }
  public static final int AdjParam_anglelimitmultiple_get(long jarg1, AdjParam jarg1_) { return AdjustmentEngineJni.AdjParam_anglelimitmultiple_get(jarg1, jarg1_); }
  public static final void AdjParam_anglelimitmultiple_set(long jarg1, AdjParam jarg1_, int jarg2) { AdjustmentEngineJni.AdjParam_anglelimitmultiple_set(jarg1, jarg1_, jarg2); }

  /**
   * AdjustmentHandle gets the same factory, delete and accessor set as the data structs, although
   * its only field here is the int named unused.
   */
  public static final long new_AdjustmentHandle() { return AdjustmentEngineJni.new_AdjustmentHandle(); }
  public static final void delete_AdjustmentHandle(long jarg1) { AdjustmentEngineJni.delete_AdjustmentHandle(jarg1); }
  public static final int AdjustmentHandle_unused_get(long jarg1, AdjustmentHandle jarg1_) { return AdjustmentEngineJni.AdjustmentHandle_unused_get(jarg1, jarg1_); }
  public static final void AdjustmentHandle_unused_set(long jarg1, AdjustmentHandle jarg1_, int jarg2) { AdjustmentEngineJni.AdjustmentHandle_unused_set(jarg1, jarg1_, jarg2); }

  /**
   * ObsData carries four doubles: HA, AZ, HD and VD. Each one has its own get and set pair that
   * forwards to the same-named engine method.
   */
  public static final long new_ObsData() { return AdjustmentEngineJni.new_ObsData(); }
  public static final void delete_ObsData(long jarg1) { AdjustmentEngineJni.delete_ObsData(jarg1); }
  public static final double ObsData_HA_get(long jarg1, ObsData jarg1_) { return AdjustmentEngineJni.ObsData_HA_get(jarg1, jarg1_); }
  public static final void ObsData_HA_set(long jarg1, ObsData jarg1_, double jarg2) { AdjustmentEngineJni.ObsData_HA_set(jarg1, jarg1_, jarg2); }
  public static final double ObsData_AZ_get(long jarg1, ObsData jarg1_) { return AdjustmentEngineJni.ObsData_AZ_get(jarg1, jarg1_); }
  public static final void ObsData_AZ_set(long jarg1, ObsData jarg1_, double jarg2) { AdjustmentEngineJni.ObsData_AZ_set(jarg1, jarg1_, jarg2); }
  public static final double ObsData_HD_get(long jarg1, ObsData jarg1_) { return AdjustmentEngineJni.ObsData_HD_get(jarg1, jarg1_); }
  public static final void ObsData_HD_set(long jarg1, ObsData jarg1_, double jarg2) { AdjustmentEngineJni.ObsData_HD_set(jarg1, jarg1_, jarg2); }
  public static final double ObsData_VD_get(long jarg1, ObsData jarg1_) { return AdjustmentEngineJni.ObsData_VD_get(jarg1, jarg1_); }
  public static final void ObsData_VD_set(long jarg1, ObsData jarg1_, double jarg2) { AdjustmentEngineJni.ObsData_VD_set(jarg1, jarg1_, jarg2); }

  public static final long new_Point() { return AdjustmentEngineJni.new_Point(); }
  public static final void delete_Point(long jarg1) { AdjustmentEngineJni.delete_Point(jarg1); }
  /**
   * String accessors pass the reference through without a null or length check. How a null name is
   * stored or returned is left to AdjustmentEngineJni.
   */
  public static final String Point_name_get(long jarg1, Point jarg1_) { return AdjustmentEngineJni.Point_name_get(jarg1, jarg1_); }
  public static final void Point_name_set(long jarg1, Point jarg1_, String jarg2) { AdjustmentEngineJni.Point_name_set(jarg1, jarg1_, jarg2); }
  public static final double Point_X_get(long jarg1, Point jarg1_) { return AdjustmentEngineJni.Point_X_get(jarg1, jarg1_); }
  public static final void Point_X_set(long jarg1, Point jarg1_, double jarg2) { AdjustmentEngineJni.Point_X_set(jarg1, jarg1_, jarg2); }
  public static final double Point_Y_get(long jarg1, Point jarg1_) { return AdjustmentEngineJni.Point_Y_get(jarg1, jarg1_); }
  public static final void Point_Y_set(long jarg1, Point jarg1_, double jarg2) { AdjustmentEngineJni.Point_Y_set(jarg1, jarg1_, jarg2); }
  public static final double Point_H_get(long jarg1, Point jarg1_) { return AdjustmentEngineJni.Point_H_get(jarg1, jarg1_); }
  public static final void Point_H_set(long jarg1, Point jarg1_, double jarg2) { AdjustmentEngineJni.Point_H_set(jarg1, jarg1_, jarg2); }
  /**
   * attr is the one int field of Point, beside its three doubles X, Y and H.
   */
  public static final int Point_attr_get(long jarg1, Point jarg1_) { return AdjustmentEngineJni.Point_attr_get(jarg1, jarg1_); }
  public static final void Point_attr_set(long jarg1, Point jarg1_, int jarg2) { AdjustmentEngineJni.Point_attr_set(jarg1, jarg1_, jarg2); }

  /**
   * CloseError has the widest field set of the structs here: a name, several doubles, the int
   * relativeLength and three booleans.
   */
  public static final long new_CloseError() { return AdjustmentEngineJni.new_CloseError(); }
  public static final void delete_CloseError(long jarg1) { AdjustmentEngineJni.delete_CloseError(jarg1); }
  public static final String CloseError_name_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_name_get(jarg1, jarg1_); }
  public static final void CloseError_name_set(long jarg1, CloseError jarg1_, String jarg2) { AdjustmentEngineJni.CloseError_name_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_fx_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_fx_get(jarg1, jarg1_); }
  public static final void CloseError_fx_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_fx_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_fy_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_fy_get(jarg1, jarg1_); }
  public static final void CloseError_fy_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_fy_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_length_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_length_get(jarg1, jarg1_); }
  public static final void CloseError_length_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_length_set(jarg1, jarg1_, jarg2); }
  /**
   * relativeLength is an int while length is a double. A fractional value cannot be stored through
   * this setter unless the caller converts it first.
   */
  public static final int CloseError_relativeLength_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_relativeLength_get(jarg1, jarg1_); }
  public static final void CloseError_relativeLength_set(long jarg1, CloseError jarg1_, int jarg2) { AdjustmentEngineJni.CloseError_relativeLength_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_Limit_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_Limit_get(jarg1, jarg1_); }
  public static final void CloseError_Limit_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_Limit_set(jarg1, jarg1_, jarg2); }
  /**
   * LimitMark, angleLimitMark and heightLimitMark are the only boolean fields of any struct here.
   * Each one sits beside a double named Limit, angleLimit or heightLimit.
   */
  public static final boolean CloseError_LimitMark_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_LimitMark_get(jarg1, jarg1_); }
  public static final void CloseError_LimitMark_set(long jarg1, CloseError jarg1_, boolean jarg2) { AdjustmentEngineJni.CloseError_LimitMark_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_angleCloseError_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_angleCloseError_get(jarg1, jarg1_); }
  public static final void CloseError_angleCloseError_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_angleCloseError_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_angleLimit_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_angleLimit_get(jarg1, jarg1_); }
  public static final void CloseError_angleLimit_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_angleLimit_set(jarg1, jarg1_, jarg2); }
  public static final boolean CloseError_angleLimitMark_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_angleLimitMark_get(jarg1, jarg1_); }
  public static final void CloseError_angleLimitMark_set(long jarg1, CloseError jarg1_, boolean jarg2) { AdjustmentEngineJni.CloseError_angleLimitMark_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_lengthCloseError_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_lengthCloseError_get(jarg1, jarg1_); }
  public static final void CloseError_lengthCloseError_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_lengthCloseError_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_heightCloseError_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_heightCloseError_get(jarg1, jarg1_); }
  public static final void CloseError_heightCloseError_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_heightCloseError_set(jarg1, jarg1_, jarg2); }
  public static final double CloseError_heightLimit_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_heightLimit_get(jarg1, jarg1_); }
  public static final void CloseError_heightLimit_set(long jarg1, CloseError jarg1_, double jarg2) { AdjustmentEngineJni.CloseError_heightLimit_set(jarg1, jarg1_, jarg2); }
  public static final boolean CloseError_heightLimitMark_get(long jarg1, CloseError jarg1_) { return AdjustmentEngineJni.CloseError_heightLimitMark_get(jarg1, jarg1_); }
  public static final void CloseError_heightLimitMark_set(long jarg1, CloseError jarg1_, boolean jarg2) { AdjustmentEngineJni.CloseError_heightLimitMark_set(jarg1, jarg1_, jarg2); }

  /**
   * Coordinate has eight double fields: Mx, My, Mp, T, E, F, x and y. The upper-case X and Y
   * belong to Point, so keep the case exact when adding or calling accessors, because method names
   * are case-sensitive.
   */
  public static final long new_Coordinate() { return AdjustmentEngineJni.new_Coordinate(); }
  public static final void delete_Coordinate(long jarg1) { AdjustmentEngineJni.delete_Coordinate(jarg1); }
  public static final double Coordinate_Mx_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_Mx_get(jarg1, jarg1_); }
  public static final void Coordinate_Mx_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_Mx_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_My_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_My_get(jarg1, jarg1_); }
  public static final void Coordinate_My_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_My_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_Mp_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_Mp_get(jarg1, jarg1_); }
  public static final void Coordinate_Mp_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_Mp_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_T_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_T_get(jarg1, jarg1_); }
  public static final void Coordinate_T_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_T_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_E_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_E_get(jarg1, jarg1_); }
  public static final void Coordinate_E_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_E_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_F_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_F_get(jarg1, jarg1_); }
  public static final void Coordinate_F_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_F_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_x_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_x_get(jarg1, jarg1_); }
  public static final void Coordinate_x_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_x_set(jarg1, jarg1_, jarg2); }
  public static final double Coordinate_y_get(long jarg1, Coordinate jarg1_) { return AdjustmentEngineJni.Coordinate_y_get(jarg1, jarg1_); }
  public static final void Coordinate_y_set(long jarg1, Coordinate jarg1_, double jarg2) { AdjustmentEngineJni.Coordinate_y_set(jarg1, jarg1_, jarg2); }

  /**
   * VerticalResult exposes three doubles, H, dH and Mh, through the same forwarding pattern.
   */
  public static final long new_VerticalResult() { return AdjustmentEngineJni.new_VerticalResult(); }
  public static final void delete_VerticalResult(long jarg1) { AdjustmentEngineJni.delete_VerticalResult(jarg1); }
  public static final double VerticalResult_H_get(long jarg1, VerticalResult jarg1_) { return AdjustmentEngineJni.VerticalResult_H_get(jarg1, jarg1_); }
  public static final void VerticalResult_H_set(long jarg1, VerticalResult jarg1_, double jarg2) { AdjustmentEngineJni.VerticalResult_H_set(jarg1, jarg1_, jarg2); }
  public static final double VerticalResult_dH_get(long jarg1, VerticalResult jarg1_) { return AdjustmentEngineJni.VerticalResult_dH_get(jarg1, jarg1_); }
  public static final void VerticalResult_dH_set(long jarg1, VerticalResult jarg1_, double jarg2) { AdjustmentEngineJni.VerticalResult_dH_set(jarg1, jarg1_, jarg2); }
  public static final double VerticalResult_Mh_get(long jarg1, VerticalResult jarg1_) { return AdjustmentEngineJni.VerticalResult_Mh_get(jarg1, jarg1_); }
  public static final void VerticalResult_Mh_set(long jarg1, VerticalResult jarg1_, double jarg2) { AdjustmentEngineJni.VerticalResult_Mh_set(jarg1, jarg1_, jarg2); }

  /**
   * Circle pairs a name with the doubles x, y and radius. Its proxies are also the argument types
   * of the native trilateration calls further down.
   */
  public static final long new_Circle() { return AdjustmentEngineJni.new_Circle(); }
  public static final void delete_Circle(long jarg1) { AdjustmentEngineJni.delete_Circle(jarg1); }
  public static final String Circle_name_get(long jarg1, Circle jarg1_) { return AdjustmentEngineJni.Circle_name_get(jarg1, jarg1_); }
  public static final void Circle_name_set(long jarg1, Circle jarg1_, String jarg2) { AdjustmentEngineJni.Circle_name_set(jarg1, jarg1_, jarg2); }
  public static final double Circle_x_get(long jarg1, Circle jarg1_) { return AdjustmentEngineJni.Circle_x_get(jarg1, jarg1_); }
  public static final void Circle_x_set(long jarg1, Circle jarg1_, double jarg2) { AdjustmentEngineJni.Circle_x_set(jarg1, jarg1_, jarg2); }
  public static final double Circle_y_get(long jarg1, Circle jarg1_) { return AdjustmentEngineJni.Circle_y_get(jarg1, jarg1_); }
  public static final void Circle_y_set(long jarg1, Circle jarg1_, double jarg2) { AdjustmentEngineJni.Circle_y_set(jarg1, jarg1_, jarg2); }
  public static final double Circle_radius_get(long jarg1, Circle jarg1_) { return AdjustmentEngineJni.Circle_radius_get(jarg1, jarg1_); }
  public static final void Circle_radius_set(long jarg1, Circle jarg1_, double jarg2) { AdjustmentEngineJni.Circle_radius_set(jarg1, jarg1_, jarg2); }

  /**
   * StartAdjustment takes no arguments and returns a long. EndAdjustment, like the engine calls
   * after it, takes a long together with an AdjustmentHandle. Both forward to Java, so both run
   * without any native library.
   */
  public static final long StartAdjustment() { return AdjustmentEngineJni.StartAdjustment(); }
  public static final void EndAdjustment(long jarg1, AdjustmentHandle jarg1_) { AdjustmentEngineJni.EndAdjustment(jarg1, jarg1_); }
  /**
   * Declared native, while SetAdjParam on the next line forwards to Java. Writing parameters and
   * reading them back therefore rely on different backends. Switching a member between native and
   * forwarding changes which builds it works in, so make such a change only together with
   * AdjustmentEngineJni.
   */
  public static final native long GetAdjParam(long jarg1, AdjustmentHandle jarg1_);
  public static final void SetAdjParam(long jarg1, AdjustmentHandle jarg1_, long jarg2, AdjParam jarg2_) { AdjustmentEngineJni.SetAdjParam(jarg1, jarg1_, jarg2, jarg2_); }
  /**
   * AddPoint and GetPoint forward to Java, while SetPoint, GetOriginalPoint and DeletePoint stay
   * native. The int result comes back exactly as AdjustmentEngineJni returns it, with no
   * interpretation here.
   */
  public static final int AddPoint(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_) { return AdjustmentEngineJni.AddPoint(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  public static final native int SetPoint(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_);
  public static final int GetPoint(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_) { return AdjustmentEngineJni.GetPoint(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  public static final native int GetOriginalPoint(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_);
  public static final native int DeletePoint(long jarg1, AdjustmentHandle jarg1_, int jarg2);
  /**
   * GetPointCount and GetPointNum both forward to Java, so counting points and looking one up by a
   * String need no native code. GetPointNum passes the String reference through unchanged, null
   * included.
   */
  public static final int GetPointCount(long jarg1, AdjustmentHandle jarg1_) { return AdjustmentEngineJni.GetPointCount(jarg1, jarg1_); }
  public static final int GetPointNum(long jarg1, AdjustmentHandle jarg1_, String jarg2) { return AdjustmentEngineJni.GetPointNum(jarg1, jarg1_, jarg2); }
  /**
   * Of the two ways to add observations, only AddObsData2 has a Java body. This single-ObsData
   * form is native, and so are SetObsData, GetObsDataCount and DeleteObsData.
   */
  public static final native int AddObsData(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, long jarg4, ObsData jarg4_);
  /**
   * Takes an int, two Strings, two ObsData handle-and-proxy pairs and a boolean, and forwards them
   * in that order. The two ObsData pairs share a type, so swapping them compiles silently; keep
   * the order matched to AdjustmentEngineJni.AddObsData2.
   */
  public static final int AddObsData2(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, String jarg4, long jarg5, ObsData jarg5_, long jarg6, ObsData jarg6_, boolean jarg7) { return AdjustmentEngineJni.AddObsData2(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_, jarg6, jarg6_, jarg7); }
  public static final native int SetObsData(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, long jarg4, ObsData jarg4_);
  /**
   * Forwards an int, a String and an ObsData handle with its proxy, and returns the engine's int
   * unchanged.
   */
  public static final int GetObsData(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, long jarg4, ObsData jarg4_) { return AdjustmentEngineJni.GetObsData(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_); }
  public static final native int GetObsDataCount(long jarg1, AdjustmentHandle jarg1_, int jarg2);
  public static final native int DeleteObsData(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3);
  /**
   * Opening and loading adjustment files stay native, while the save method on the next line
   * forwards to Java. In each case the String path is passed through without checks.
   */
  public static final native boolean OpenSouthAdjustFile(long jarg1, AdjustmentHandle jarg1_, String jarg2);
  public static final boolean SaveSouthAdjustFile(long jarg1, AdjustmentHandle jarg1_, String jarg2) { return AdjustmentEngineJni.SaveSouthAdjustFile(jarg1, jarg1_, jarg2); }
  public static final native boolean LoadPowerAdjustFile(long jarg1, AdjustmentHandle jarg1_, String jarg2);
  public static final native int GetNetType(long jarg1, AdjustmentHandle jarg1_);
  public static final native boolean ApproxCalc(long jarg1, AdjustmentHandle jarg1_);
  /**
   * Among ApproxCalc, LeastSquareAdj, NonDirectionAdj and DataSnooping, only LeastSquareAdj
   * forwards to Java. It returns the engine's boolean unchanged.
   */
  public static final boolean LeastSquareAdj(long jarg1, AdjustmentHandle jarg1_) { return AdjustmentEngineJni.LeastSquareAdj(jarg1, jarg1_); }
  public static final native boolean NonDirectionAdj(long jarg1, AdjustmentHandle jarg1_);
  public static final native boolean DataSnooping(long jarg1, AdjustmentHandle jarg1_, int jarg2, double jarg3, double jarg4);
  /**
   * Takes an int and a Coordinate handle with its proxy, and returns AdjustmentEngineJni's
   * boolean. GetApproxResult on the next line is native.
   */
  public static final boolean GetPlaneResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Coordinate jarg3_) { return AdjustmentEngineJni.GetPlaneResult(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  public static final native boolean GetApproxResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, Point jarg3_);
  /**
   * The double[] parameters let one call return several numbers. Java passes array references, so
   * anything the callee stores in them is visible to the caller after the call returns. The
   * direction, azimuth, length, precision and height result methods here are all native.
   */
  public static final native boolean GetDirAngleResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6);
  public static final native boolean GetAzimuthResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6);
  public static final native boolean GetLengthResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6);
  public static final native boolean GetAzAndLenPrecision(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6, double[] jarg7, int[] jarg8);
  public static final native boolean GetHeightObsResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6, double[] jarg7);
  /**
   * Forwards an int and a VerticalResult handle with its proxy, and returns the engine's boolean.
   */
  public static final boolean GetVerticalResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, VerticalResult jarg3_) { return AdjustmentEngineJni.GetVerticalResult(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  /**
   * CalculateCloseError and GetCloseError forward to Java, but GetCloseErrorCount and
   * GetCloseErrorMark below are native. On the Java path, the number of close errors therefore
   * cannot be read through this class.
   */
  public static final boolean CalculateCloseError(long jarg1, AdjustmentHandle jarg1_) { return AdjustmentEngineJni.CalculateCloseError(jarg1, jarg1_); }
  public static final boolean GetCloseError(long jarg1, AdjustmentHandle jarg1_, int jarg2, long jarg3, CloseError jarg3_) { return AdjustmentEngineJni.GetCloseError(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  public static final native int GetCloseErrorCount(long jarg1, AdjustmentHandle jarg1_);
  public static final native boolean GetCloseErrorMark(long jarg1, AdjustmentHandle jarg1_);
  /**
   * Both export methods are native and take the file path as a String.
   */
  public static final native boolean ExportCloseErrorFile(long jarg1, AdjustmentHandle jarg1_, String jarg2);
  public static final native boolean ExportResultFile(long jarg1, AdjustmentHandle jarg1_, String jarg2);
  /**
   * The trilateration group, from here through GetTrilaterationDirection, is entirely native.
   */
  public static final native boolean InitializeDataTrilateration(long jarg1, AdjustmentHandle jarg1_);
  public static final native boolean TrilaterationDirection(long jarg1, AdjustmentHandle jarg1_);
  public static final native boolean JudgeTrilateration(long jarg1, AdjustmentHandle jarg1_);
  /**
   * Takes a boolean, two Circle handle-and-proxy pairs, a String and an int[]. The int[] is passed
   * by reference, like the double[] result arrays above.
   */
  public static final native boolean CalcTrilaterationpPoint(long jarg1, AdjustmentHandle jarg1_, boolean jarg2, long jarg3, Circle jarg3_, long jarg4, Circle jarg4_, String jarg5, int[] jarg6);
  public static final native boolean GetTrilaterationDirection(long jarg1, AdjustmentHandle jarg1_, long jarg2, Circle jarg2_, long jarg3, Circle jarg3_, String jarg4);
  /**
   * From GetRm down to AstronomicalAzimuthReduction, the methods take only doubles and arrays and
   * no handle, so none of them depends on an AdjustmentHandle. All of them are native.
   */
  public static final native double GetRm(double jarg1, double jarg2, double jarg3, double jarg4);
  public static final native double GetRn(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5);
  public static final native double SectionCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5);
  public static final native double HeightMarkCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5);
  public static final native double DistanceCorrect(double jarg1, double jarg2, double jarg3, double jarg4);
  public static final native double DirectionCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5);
  public static final native double DistanceReduction(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  public static final native double DovCorrect(double jarg1, double jarg2, double jarg3, double jarg4);
  public static final native double PlaneAzimuthCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9);
  /**
   * The void methods from GaussCorrect through ConstAddMultiplyCorrect can hand results back only
   * through their trailing double[] arguments.
   */
  public static final native void GaussCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double[] jarg10, double[] jarg11);
  public static final native void ProjectionCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double[] jarg7);
  public static final native void CentreCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double[] jarg5, double[] jarg6);
  public static final native void MeteorologicalCorrect2(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double[] jarg9);
  public static final native void MeteorologicalCorrect(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double jarg10, double[] jarg11);
  public static final native void ConstAddMultiplyCorrect(double jarg1, double jarg2, double jarg3, double[] jarg4);
  public static final native double AstronomicalAzimuthReduction(double jarg1, double jarg2, double jarg3, double jarg4);
  /**
   * Forwards an int, a String, eleven double[] arrays and a final String to
   * AdjustmentEngineJni.GetTraverseResult in the same order. The eleven arrays share one type, so
   * reordering any of them compiles and silently routes values into the wrong array; mirror any
   * change here in the callee. The caller sees whatever the callee writes into the arrays, because
   * the same array objects are passed on. jarg15 is a String, which Java cannot change in place,
   * so it carries input only.
   */
  public static final boolean GetTraverseResult(long jarg1, AdjustmentHandle jarg1_, int jarg2, String jarg3, double[] jarg4, double[] jarg5, double[] jarg6, double[] jarg7, double[] jarg8, double[] jarg9, double[] jarg10, double[] jarg11, double[] jarg12, double[] jarg13, double[] jarg14, String jarg15) { return AdjustmentEngineJni.GetTraverseResult(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7, jarg8, jarg9, jarg10, jarg11, jarg12, jarg13, jarg14, jarg15); }
}
