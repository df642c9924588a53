/*
 * Exposes a coordinate-transformation library to Java as one flat set of static entry points.
 * Every struct and handle is passed as a raw long, usually with its Java proxy object beside it.
 * The `native` methods run in a JNI library, while the methods with Java bodies keep their state
 * in CoordTfLibStandIn, keyed by the long handle and, for struct fields, by a field-name string.
 * Each struct follows the same cycle: a `new_` or `Create` call returns a handle, `_set`/`_get` or
 * `Set`/`Get` calls work on it, and a `delete_` or `Delete` call releases it. Transformation
 * settings are written per side through `CoordTfLibStandIn.side(handle, flag)`, where `true` means
 * source and `false` means destination.
 */
package com.garnovex.coordtflib;

import java.util.ArrayList;

/**
 * Every member is static and final, so the class serves only as a namespace of entry points. A
 * `native` method that has not been bound when it is first called throws `UnsatisfiedLinkError` at
 * that call, not when the class loads. The Java-bodied methods work without any native library.
 */
public class CoordTfLibJNI {

  // Hooks run once when the class is loaded.
  static {
    // `beforeInvoke` always runs before `afterInvoke`. Both run inside the static initializer, so
    // both finish before any method of this class can execute. If either throws, class
    // initialization fails with `ExceptionInInitializerError`, and every later use of the class
    // then fails with `NoClassDefFoundError`.
    InjectInvoker.beforeInvoke();
    InjectInvoker.afterInvoke();
  }

  /**
   * Creates an empty record through `newStruct` and returns its handle. This long is the only link
   * to the record, so the wrapper that owns it must keep it and later pass it to `delete_FitParam`
   * exactly once.
   */
  public static final long new_FitParam() {
    return CoordTfLibStandIn.newStruct();
  }

  /**
   * Hands the handle to `free`. The proxy object is not touched, so any wrapper still holding this
   * long must stop passing it to the accessors below.
   */
  public static final void delete_FitParam(long jarg1) {
    CoordTfLibStandIn.free(jarg1);
  }

  /**
   * Stores the coefficient under the string key "a0", and `FitParam_a0_get` reads that same key
   * with `getD`. Renaming the literal in only one of the two methods would make the pair address
   * different entries. The proxy argument `jarg1_` is never read here or in any other Java-bodied
   * accessor.
   */
  public static final void FitParam_a0_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a0", jarg2);
  }

  public static final double FitParam_a0_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a0");
  }

  public static final void FitParam_a1_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a1", jarg2);
  }

  public static final double FitParam_a1_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a1");
  }

  public static final void FitParam_a2_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a2", jarg2);
  }

  public static final double FitParam_a2_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a2");
  }

  /**
   * The coefficients a0 to a5 all follow one pattern: the key string equals the field name, and
   * the value goes to `set` unchanged. No range, NaN or infinity check happens in these methods.
   */
  public static final void FitParam_a3_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a3", jarg2);
  }

  public static final double FitParam_a3_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a3");
  }

  public static final void FitParam_a4_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a4", jarg2);
  }

  public static final double FitParam_a4_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a4");
  }

  public static final void FitParam_a5_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a5", jarg2);
  }

  public static final double FitParam_a5_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a5");
  }

  /**
   * dx and dy use the same key scheme as the coefficients. Param3, Param4 and Param7 below use the
   * same key names "dx" and "dy", so each record is told apart only by the handle passed as
   * `jarg1`.
   */
  public static final void FitParam_dx_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dx", jarg2);
  }

  public static final double FitParam_dx_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dx");
  }

  public static final void FitParam_dy_set(long jarg1, FitParam jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dy", jarg2);
  }

  public static final double FitParam_dy_get(long jarg1, FitParam jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dy");
  }

  /**
   * From here on the struct accessors are native, so their storage belongs to the library rather
   * than to CoordTfLibStandIn. Native methods bind to exported symbols by the JNI naming rule
   * (package, class and method name, with `_` written as `_1`). Renaming or moving any native in
   * this class therefore breaks linking unless the library registers the method explicitly.
   */
  public static final native long new_CalParamConfig();

  /**
   * A handle from `new_CalParamConfig` comes from the native allocator, so it is released here and
   * not through `CoordTfLibStandIn.free`.
   */
  public static final native void delete_CalParamConfig(long jarg1);

  public static final native void CalParamConfig_srcProjHeight_set(long jarg1, CalParamConfig jarg1_, double jarg2);

  public static final native double CalParamConfig_srcProjHeight_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_srcAvgLat_set(long jarg1, CalParamConfig jarg1_, double jarg2);

  public static final native double CalParamConfig_srcAvgLat_get(long jarg1, CalParamConfig jarg1_);

  /**
   * The ellipsoid expansion setting crosses JNI as a plain int. The meaning of each value is
   * decided on the native side; the Java declaration puts no limit on the range.
   */
  public static final native void CalParamConfig_srcEllpsExpansion_set(long jarg1, CalParamConfig jarg1_, int jarg2);

  public static final native int CalParamConfig_srcEllpsExpansion_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_isSrcReverse_set(long jarg1, CalParamConfig jarg1_, boolean jarg2);

  public static final native boolean CalParamConfig_isSrcReverse_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_srcCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_set(long jarg1, CalParamConfig jarg1_, boolean jarg2);

  public static final native boolean CalParamConfig_srcCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_get(long jarg1, CalParamConfig jarg1_);

  /**
   * The dst fields from here to the end of CalParamConfig mirror the five src fields one for one,
   * with the same types. A change to one side's signature needs the matching change on the other.
   */
  public static final native void CalParamConfig_dstProjHeight_set(long jarg1, CalParamConfig jarg1_, double jarg2);

  public static final native double CalParamConfig_dstProjHeight_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_dstAvgLat_set(long jarg1, CalParamConfig jarg1_, double jarg2);

  public static final native double CalParamConfig_dstAvgLat_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_dstEllpsExpansion_set(long jarg1, CalParamConfig jarg1_, int jarg2);

  public static final native int CalParamConfig_dstEllpsExpansion_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_isDstReverse_set(long jarg1, CalParamConfig jarg1_, boolean jarg2);

  public static final native boolean CalParamConfig_isDstReverse_get(long jarg1, CalParamConfig jarg1_);

  public static final native void CalParamConfig_dstCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_set(long jarg1, CalParamConfig jarg1_, boolean jarg2);

  public static final native boolean CalParamConfig_dstCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_get(long jarg1, CalParamConfig jarg1_);

  /**
   * These handle structs show Java only one int field, spelled "unsed" in this group and "unused"
   * in most others. The spelling is part of the native symbol name. Real work on the handle goes
   * through functions further down such as `AddXY2` and `PolynomialParameter2DFit`.
   */
  public static final native long new_PolynomialParameter2DHandle();

  public static final native void delete_PolynomialParameter2DHandle(long jarg1);

  public static final native void PolynomialParameter2DHandle_unsed_set(long jarg1, PolynomialParameter2DHandle jarg1_, int jarg2);

  public static final native int PolynomialParameter2DHandle_unsed_get(long jarg1, PolynomialParameter2DHandle jarg1_);

  public static final native long new_PolynomialParameter3PHandle();

  public static final native void delete_PolynomialParameter3PHandle(long jarg1);

  public static final native void PolynomialParameter3PHandle_unsed_set(long jarg1, PolynomialParameter3PHandle jarg1_, int jarg2);

  public static final native int PolynomialParameter3PHandle_unsed_get(long jarg1, PolynomialParameter3PHandle jarg1_);

  /**
   * FlatGridModel carries double bounds and steps, two int counts and two float arrays. Grid
   * values are therefore held at float precision even though the bounds are doubles.
   */
  public static final native long new_FlatGridModel();

  public static final native void delete_FlatGridModel(long jarg1);

  public static final native void FlatGridModel_dE_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_dE_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_dN_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_dN_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_minE_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_minE_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_maxE_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_maxE_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_minN_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_minN_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_maxN_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_maxN_get(long jarg1, FlatGridModel jarg1_);

  /**
   * `col` and `row` are ints set independently of the `dataE` and `dataN` arrays. Nothing in this
   * class checks that an array's length equals `col * row`.
   */
  public static final native void FlatGridModel_col_set(long jarg1, FlatGridModel jarg1_, int jarg2);

  public static final native int FlatGridModel_col_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_row_set(long jarg1, FlatGridModel jarg1_, int jarg2);

  public static final native int FlatGridModel_row_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_missVale_set(long jarg1, FlatGridModel jarg1_, double jarg2);

  public static final native double FlatGridModel_missVale_get(long jarg1, FlatGridModel jarg1_);

  /**
   * The whole float array crosses JNI in one call. Whether native code copies it or keeps it is
   * decided there, so changes made to the Java array after this call should not be assumed to
   * reach the model.
   */
  public static final native void FlatGridModel_dataE_set(long jarg1, FlatGridModel jarg1_, float[] jarg2);

  public static final native float[] FlatGridModel_dataE_get(long jarg1, FlatGridModel jarg1_);

  public static final native void FlatGridModel_dataN_set(long jarg1, FlatGridModel jarg1_, float[] jarg2);

  public static final native float[] FlatGridModel_dataN_get(long jarg1, FlatGridModel jarg1_);

  /**
   * GridModel has the same shape as FlatGridModel, but with wLon/eLon and sLat/nLat bounds, plural
   * `cols`/`rows` names, and a single data array.
   */
  public static final native long new_GridModel();

  public static final native void delete_GridModel(long jarg1);

  public static final native void GridModel_wLon_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_wLon_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_eLon_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_eLon_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_sLat_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_sLat_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_nLat_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_nLat_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_dLon_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_dLon_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_dLat_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_dLat_get(long jarg1, GridModel jarg1_);

  /**
   * Note the spelling difference: GridModel uses `missValue` while FlatGridModel above uses
   * `missVale`. Each spelling is fixed by its native symbol.
   */
  public static final native void GridModel_missValue_set(long jarg1, GridModel jarg1_, double jarg2);

  public static final native double GridModel_missValue_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_cols_set(long jarg1, GridModel jarg1_, int jarg2);

  public static final native int GridModel_cols_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_rows_set(long jarg1, GridModel jarg1_, int jarg2);

  public static final native int GridModel_rows_get(long jarg1, GridModel jarg1_);

  public static final native void GridModel_data_set(long jarg1, GridModel jarg1_, float[] jarg2);

  public static final native float[] GridModel_data_get(long jarg1, GridModel jarg1_);

  /**
   * `type`, `residualType` and `heightFitMethod` are raw ints whose allowed values are set by the
   * native library, not by any enum in this class. `limitH` and `limitV` are plain doubles.
   */
  public static final native long new_ConfigParam();

  public static final native void delete_ConfigParam(long jarg1);

  public static final native void ConfigParam_type_set(long jarg1, ConfigParam jarg1_, int jarg2);

  public static final native int ConfigParam_type_get(long jarg1, ConfigParam jarg1_);

  public static final native void ConfigParam_residualType_set(long jarg1, ConfigParam jarg1_, int jarg2);

  public static final native int ConfigParam_residualType_get(long jarg1, ConfigParam jarg1_);

  public static final native void ConfigParam_heightFitMethod_set(long jarg1, ConfigParam jarg1_, int jarg2);

  public static final native int ConfigParam_heightFitMethod_get(long jarg1, ConfigParam jarg1_);

  public static final native void ConfigParam_bUseResidual_set(long jarg1, ConfigParam jarg1_, boolean jarg2);

  public static final native boolean ConfigParam_bUseResidual_get(long jarg1, ConfigParam jarg1_);

  public static final native void ConfigParam_bUseEGStar3_set(long jarg1, ConfigParam jarg1_, boolean jarg2);

  public static final native boolean ConfigParam_bUseEGStar3_get(long jarg1, ConfigParam jarg1_);

  public static final native void ConfigParam_limitH_set(long jarg1, ConfigParam jarg1_, double jarg2);

  public static final native double ConfigParam_limitH_get(long jarg1, ConfigParam jarg1_);

  public static final native void ConfigParam_limitV_set(long jarg1, ConfigParam jarg1_, double jarg2);

  public static final native double ConfigParam_limitV_get(long jarg1, ConfigParam jarg1_);

  /**
   * FitData holds x, y, `geodeticH` and `normalH` as four native doubles. `AddFitData`,
   * `SetFitData` and `GetFitData` take a FitData handle, so one record can be filled and then
   * passed by its long.
   */
  public static final native long new_FitData();

  public static final native void delete_FitData(long jarg1);

  public static final native void FitData_x_set(long jarg1, FitData jarg1_, double jarg2);

  public static final native double FitData_x_get(long jarg1, FitData jarg1_);

  public static final native void FitData_y_set(long jarg1, FitData jarg1_, double jarg2);

  public static final native double FitData_y_get(long jarg1, FitData jarg1_);

  public static final native void FitData_geodeticH_set(long jarg1, FitData jarg1_, double jarg2);

  public static final native double FitData_geodeticH_get(long jarg1, FitData jarg1_);

  public static final native void FitData_normalH_set(long jarg1, FitData jarg1_, double jarg2);

  public static final native double FitData_normalH_get(long jarg1, FitData jarg1_);

  /**
   * XY2 holds an sx/sy pair and a tx/ty pair. XYZ2 below adds `sz` and `tz`. These structs are the
   * per-point input for `Add2XY`, `AddXY2`, `Add2XYZ`, `AddXYZ2` and their Set/Get forms.
   */
  public static final native long new_XY2();

  public static final native void delete_XY2(long jarg1);

  public static final native void XY2_sx_set(long jarg1, XY2 jarg1_, double jarg2);

  public static final native double XY2_sx_get(long jarg1, XY2 jarg1_);

  public static final native void XY2_sy_set(long jarg1, XY2 jarg1_, double jarg2);

  public static final native double XY2_sy_get(long jarg1, XY2 jarg1_);

  public static final native void XY2_tx_set(long jarg1, XY2 jarg1_, double jarg2);

  public static final native double XY2_tx_get(long jarg1, XY2 jarg1_);

  public static final native void XY2_ty_set(long jarg1, XY2 jarg1_, double jarg2);

  public static final native double XY2_ty_get(long jarg1, XY2 jarg1_);

  public static final native long new_XYZ2();

  public static final native void delete_XYZ2(long jarg1);

  public static final native void XYZ2_sx_set(long jarg1, XYZ2 jarg1_, double jarg2);

  public static final native double XYZ2_sx_get(long jarg1, XYZ2 jarg1_);

  public static final native void XYZ2_sy_set(long jarg1, XYZ2 jarg1_, double jarg2);

  public static final native double XYZ2_sy_get(long jarg1, XYZ2 jarg1_);

  public static final native void XYZ2_sz_set(long jarg1, XYZ2 jarg1_, double jarg2);

  public static final native double XYZ2_sz_get(long jarg1, XYZ2 jarg1_);

  public static final native void XYZ2_tx_set(long jarg1, XYZ2 jarg1_, double jarg2);

  public static final native double XYZ2_tx_get(long jarg1, XYZ2 jarg1_);

  public static final native void XYZ2_ty_set(long jarg1, XYZ2 jarg1_, double jarg2);

  public static final native double XYZ2_ty_get(long jarg1, XYZ2 jarg1_);

  public static final native void XYZ2_tz_set(long jarg1, XYZ2 jarg1_, double jarg2);

  public static final native double XYZ2_tz_get(long jarg1, XYZ2 jarg1_);

  /**
   * Param3, Param4 and Param7 go back to Java bodies. Each record comes from `newStruct`, is keyed
   * by field-name strings like FitParam, and is freed through `free`.
   */
  public static final long new_Param3() {
    return CoordTfLibStandIn.newStruct();
  }

  public static final void delete_Param3(long jarg1) {
    CoordTfLibStandIn.free(jarg1);
  }

  /**
   * Param3 keeps three doubles under the keys "dh", "dx" and "dy". Each getter reads its key with
   * `getD`, the double reader.
   */
  public static final void Param3_dh_set(long jarg1, Param3 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dh", jarg2);
  }

  public static final double Param3_dh_get(long jarg1, Param3 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dh");
  }

  public static final void Param3_dx_set(long jarg1, Param3 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dx", jarg2);
  }

  public static final double Param3_dx_get(long jarg1, Param3 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dx");
  }

  public static final void Param3_dy_set(long jarg1, Param3 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dy", jarg2);
  }

  public static final double Param3_dy_get(long jarg1, Param3 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dy");
  }

  public static final long new_Param4() {
    return CoordTfLibStandIn.newStruct();
  }

  public static final void delete_Param4(long jarg1) {
    CoordTfLibStandIn.free(jarg1);
  }

  /**
   * Param4 stores four doubles under the keys "dx", "dy", "r" and "k". The `k` key string is
   * reused by Param7 below.
   */
  public static final void Param4_dx_set(long jarg1, Param4 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dx", jarg2);
  }

  public static final double Param4_dx_get(long jarg1, Param4 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dx");
  }

  public static final void Param4_dy_set(long jarg1, Param4 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dy", jarg2);
  }

  public static final double Param4_dy_get(long jarg1, Param4 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dy");
  }

  public static final void Param4_r_set(long jarg1, Param4 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "r", jarg2);
  }

  public static final double Param4_r_get(long jarg1, Param4 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "r");
  }

  public static final void Param4_k_set(long jarg1, Param4 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "k", jarg2);
  }

  public static final double Param4_k_get(long jarg1, Param4 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "k");
  }

  /**
   * A Param7 handle made here is the one expected by `Set7Param`, `SetTowgs84`, `SetProjDatum` and
   * `SetProjDatum2`, which all take a Param7 alongside its long.
   */
  public static final long new_Param7() {
    return CoordTfLibStandIn.newStruct();
  }

  public static final void delete_Param7(long jarg1) {
    CoordTfLibStandIn.free(jarg1);
  }

  /**
   * Param7 keeps seven doubles: three shifts under dx/dy/dz, three rotations under rx/ry/rz, and
   * the scale under k. Each setter and getter pair shares one key literal.
   */
  public static final void Param7_dx_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dx", jarg2);
  }

  public static final double Param7_dx_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dx");
  }

  public static final void Param7_dy_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dy", jarg2);
  }

  public static final double Param7_dy_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dy");
  }

  public static final void Param7_dz_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "dz", jarg2);
  }

  public static final double Param7_dz_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "dz");
  }

  public static final void Param7_rx_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "rx", jarg2);
  }

  public static final double Param7_rx_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "rx");
  }

  public static final void Param7_ry_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "ry", jarg2);
  }

  public static final double Param7_ry_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "ry");
  }

  public static final void Param7_rz_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "rz", jarg2);
  }

  public static final double Param7_rz_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "rz");
  }

  public static final void Param7_k_set(long jarg1, Param7 jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "k", jarg2);
  }

  public static final double Param7_k_get(long jarg1, Param7 jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "k");
  }

  /**
   * PParam2D is native and holds two groups: a0 to a5 followed by dx, then b0 to b5 followed by
   * dy. That makes 14 doubles in all.
   */
  public static final native long new_PParam2D();

  public static final native void delete_PParam2D(long jarg1);

  public static final native void PParam2D_a0_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_a0_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_a1_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_a1_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_a2_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_a2_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_a3_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_a3_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_a4_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_a4_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_a5_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_a5_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_dx_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_dx_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_b0_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_b0_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_b1_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_b1_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_b2_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_b2_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_b3_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_b3_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_b4_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_b4_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_b5_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_b5_get(long jarg1, PParam2D jarg1_);

  public static final native void PParam2D_dy_set(long jarg1, PParam2D jarg1_, double jarg2);

  public static final native double PParam2D_dy_get(long jarg1, PParam2D jarg1_);

  /**
   * PParam3D holds three groups of ten coefficients, a, b and c, each followed by dx, dy or dz.
   * That makes 3 × 11 = 33 doubles in all.
   */
  public static final native long new_PParam3D();

  public static final native void delete_PParam3D(long jarg1);

  public static final native void PParam3D_a0_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a0_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a1_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a1_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a2_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a2_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a3_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a3_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a4_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a4_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a5_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a5_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a6_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a6_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a7_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a7_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a8_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a8_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_a9_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_a9_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_dx_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_dx_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b0_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b0_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b1_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b1_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b2_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b2_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b3_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b3_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b4_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b4_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b5_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b5_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b6_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b6_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b7_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b7_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b8_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b8_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_b9_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_b9_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_dy_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_dy_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c0_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c0_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c1_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c1_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c2_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c2_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c3_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c3_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c4_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c4_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c5_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c5_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c6_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c6_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c7_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c7_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c8_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c8_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_c9_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_c9_get(long jarg1, PParam3D jarg1_);

  public static final native void PParam3D_dz_set(long jarg1, PParam3D jarg1_, double jarg2);

  public static final native double PParam3D_dz_get(long jarg1, PParam3D jarg1_);

  /**
   * Ellipsoid goes back to Java bodies. `a` and `b` have setters, but `id` and `name` only have
   * getters, so those two strings are present only when something other than the accessors in this
   * class has filled the record.
   */
  public static final long new_Ellipsoid() {
    return CoordTfLibStandIn.newStruct();
  }

  public static final void delete_Ellipsoid(long jarg1) {
    CoordTfLibStandIn.free(jarg1);
  }

  public static final void Ellipsoid_a_set(long jarg1, Ellipsoid jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "a", jarg2);
  }

  public static final double Ellipsoid_a_get(long jarg1, Ellipsoid jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "a");
  }

  public static final void Ellipsoid_b_set(long jarg1, Ellipsoid jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "b", jarg2);
  }

  public static final double Ellipsoid_b_get(long jarg1, Ellipsoid jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "b");
  }

  /**
   * Reads the string with `getS`, the string reader, under the key "id". `Ellipsoid_name_get`
   * below does the same under "name".
   */
  public static final String Ellipsoid_id_get(long jarg1, Ellipsoid jarg1_) {
    return CoordTfLibStandIn.getS(jarg1, "id");
  }

  public static final String Ellipsoid_name_get(long jarg1, Ellipsoid jarg1_) {
    return CoordTfLibStandIn.getS(jarg1, "name");
  }

  /**
   * Param3Handle, Param7Handle and Param4Handle each have a native constructor and destructor
   * here, and also Java-bodied `CreateParam3`/`4`/`7` and `DeleteParam3`/`4`/`7` further down. The
   * two paths use different allocators, so each handle must be released by the delete call of the
   * path that made it.
   */
  public static final native long new_Param3Handle();

  public static final native void delete_Param3Handle(long jarg1);

  public static final native void Param3Handle_unused_set(long jarg1, Param3Handle jarg1_, int jarg2);

  public static final native int Param3Handle_unused_get(long jarg1, Param3Handle jarg1_);

  public static final native long new_Param7Handle();

  public static final native void delete_Param7Handle(long jarg1);

  public static final native void Param7Handle_unused_set(long jarg1, Param7Handle jarg1_, int jarg2);

  public static final native int Param7Handle_unused_get(long jarg1, Param7Handle jarg1_);

  public static final native long new_Param4Handle();

  public static final native void delete_Param4Handle(long jarg1);

  public static final native void Param4Handle_unused_set(long jarg1, Param4Handle jarg1_, int jarg2);

  public static final native int Param4Handle_unused_get(long jarg1, Param4Handle jarg1_);

  /**
   * CalcTransfParamHandle spells its field "unsed", as the polynomial handles do.
   * `CreateTransfParam` and `DeleteTransfParam` further down are its separate native create and
   * delete entries.
   */
  public static final native long new_CalcTransfParamHandle();

  public static final native void delete_CalcTransfParamHandle(long jarg1);

  public static final native void CalcTransfParamHandle_unsed_set(long jarg1, CalcTransfParamHandle jarg1_, int jarg2);

  public static final native int CalcTransfParamHandle_unsed_get(long jarg1, CalcTransfParamHandle jarg1_);

  public static final native long new_FlatGridHandle();

  public static final native void delete_FlatGridHandle(long jarg1);

  public static final native void FlatGridHandle_unused_set(long jarg1, FlatGridHandle jarg1_, int jarg2);

  public static final native int FlatGridHandle_unused_get(long jarg1, FlatGridHandle jarg1_);

  public static final native long new_HeightFitHandle();

  public static final native void delete_HeightFitHandle(long jarg1);

  public static final native void HeightFitHandle_unused_set(long jarg1, HeightFitHandle jarg1_, int jarg2);

  public static final native int HeightFitHandle_unused_get(long jarg1, HeightFitHandle jarg1_);

  /**
   * TransformParam holds handles to other structs, not values. Each `_set` takes the long and
   * proxy of the referenced struct, and each `_get` returns only a long, so the caller must wrap
   * the result in the right proxy type itself.
   */
  public static final native long new_TransformParam();

  public static final native void delete_TransformParam(long jarg1);

  public static final native void TransformParam_proj_set(long jarg1, TransformParam jarg1_, long jarg2, ProjHandle jarg2_);

  public static final native long TransformParam_proj_get(long jarg1, TransformParam jarg1_);

  public static final native void TransformParam_projHeight_set(long jarg1, TransformParam jarg1_, double jarg2);

  public static final native double TransformParam_projHeight_get(long jarg1, TransformParam jarg1_);

  public static final native void TransformParam_param3_set(long jarg1, TransformParam jarg1_, long jarg2, Param3Handle jarg2_);

  public static final native long TransformParam_param3_get(long jarg1, TransformParam jarg1_);

  public static final native void TransformParam_param4_set(long jarg1, TransformParam jarg1_, long jarg2, Param4Handle jarg2_);

  public static final native long TransformParam_param4_get(long jarg1, TransformParam jarg1_);

  public static final native void TransformParam_param7_set(long jarg1, TransformParam jarg1_, long jarg2, Param7Handle jarg2_);

  public static final native long TransformParam_param7_get(long jarg1, TransformParam jarg1_);

  public static final native void TransformParam_grid_set(long jarg1, TransformParam jarg1_, long jarg2, GridHandle jarg2_);

  public static final native long TransformParam_grid_get(long jarg1, TransformParam jarg1_);

  public static final native void TransformParam_heightFit_set(long jarg1, TransformParam jarg1_, long jarg2, HeightFitHandle jarg2_);

  public static final native long TransformParam_heightFit_get(long jarg1, TransformParam jarg1_);

  /**
   * `verticalAdjustment` takes a HeightFitHandle, the same handle type as `heightFit` above, so
   * either field can point at a height-fit handle.
   */
  public static final native void TransformParam_verticalAdjustment_set(long jarg1, TransformParam jarg1_, long jarg2, HeightFitHandle jarg2_);

  public static final native long TransformParam_verticalAdjustment_get(long jarg1, TransformParam jarg1_);

  public static final native long new_GridHandle();

  public static final native void delete_GridHandle(long jarg1);

  public static final native void GridHandle_unused_set(long jarg1, GridHandle jarg1_, int jarg2);

  public static final native int GridHandle_unused_get(long jarg1, GridHandle jarg1_);

  /**
   * EllipsoidParam stores `a` and `b` beside `e1`, `e2`, `f` and `rf` as six separate native
   * doubles. `GetEllipsoidParam` and `SetProjDatum2` exchange it by handle.
   */
  public static final native long new_EllipsoidParam();

  public static final native void delete_EllipsoidParam(long jarg1);

  public static final native void EllipsoidParam_a_set(long jarg1, EllipsoidParam jarg1_, double jarg2);

  public static final native double EllipsoidParam_a_get(long jarg1, EllipsoidParam jarg1_);

  public static final native void EllipsoidParam_b_set(long jarg1, EllipsoidParam jarg1_, double jarg2);

  public static final native double EllipsoidParam_b_get(long jarg1, EllipsoidParam jarg1_);

  public static final native void EllipsoidParam_e1_set(long jarg1, EllipsoidParam jarg1_, double jarg2);

  public static final native double EllipsoidParam_e1_get(long jarg1, EllipsoidParam jarg1_);

  public static final native void EllipsoidParam_e2_set(long jarg1, EllipsoidParam jarg1_, double jarg2);

  public static final native double EllipsoidParam_e2_get(long jarg1, EllipsoidParam jarg1_);

  public static final native void EllipsoidParam_f_set(long jarg1, EllipsoidParam jarg1_, double jarg2);

  public static final native double EllipsoidParam_f_get(long jarg1, EllipsoidParam jarg1_);

  public static final native void EllipsoidParam_rf_set(long jarg1, EllipsoidParam jarg1_, double jarg2);

  public static final native double EllipsoidParam_rf_get(long jarg1, EllipsoidParam jarg1_);

  public static final native long new_CERFileHandle();

  public static final native void delete_CERFileHandle(long jarg1);

  public static final native void CERFileHandle_unused_set(long jarg1, CERFileHandle jarg1_, int jarg2);

  public static final native int CERFileHandle_unused_get(long jarg1, CERFileHandle jarg1_);

  /**
   * ControlCoordData holds plane x/y, B/L, both heights, the `hRms`/`vRms` doubles, a name string
   * and the `useH`/`useV` flags. `AddControlCoord`, `SetControlCoord` and `GetControlCoord` move
   * it by handle.
   */
  public static final native long new_ControlCoordData();

  public static final native void delete_ControlCoordData(long jarg1);

  public static final native void ControlCoordData_x_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_x_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_y_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_y_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_B_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_B_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_L_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_L_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_geodeticH_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_geodeticH_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_normalH_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_normalH_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_hRms_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_hRms_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_vRms_set(long jarg1, ControlCoordData jarg1_, double jarg2);

  public static final native double ControlCoordData_vRms_get(long jarg1, ControlCoordData jarg1_);

  /**
   * The name crosses JNI as a Java String, and the getter returns a new Java String built by
   * native code.
   */
  public static final native void ControlCoordData_name_set(long jarg1, ControlCoordData jarg1_, String jarg2);

  public static final native String ControlCoordData_name_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_useH_set(long jarg1, ControlCoordData jarg1_, boolean jarg2);

  public static final native boolean ControlCoordData_useH_get(long jarg1, ControlCoordData jarg1_);

  public static final native void ControlCoordData_useV_set(long jarg1, ControlCoordData jarg1_, boolean jarg2);

  public static final native boolean ControlCoordData_useV_get(long jarg1, ControlCoordData jarg1_);

  public static final native long new_SGCoordTfHandle();

  public static final native void delete_SGCoordTfHandle(long jarg1);

  public static final native void SGCoordTfHandle_unused_set(long jarg1, SGCoordTfHandle jarg1_, int jarg2);

  public static final native int SGCoordTfHandle_unused_get(long jarg1, SGCoordTfHandle jarg1_);

  /**
   * "Hadle" is spelled as it appears in the native symbols for this struct and for `SetKeyImp`,
   * `UnDecryptImp`, `DecryptImp` and `GetCRCImp`. Correcting the spelling here alone would break
   * linking.
   */
  public static final native long new_CEncryptHadle();

  public static final native void delete_CEncryptHadle(long jarg1);

  public static final native void CEncryptHadle_unused_set(long jarg1, CEncryptHadle jarg1_, int jarg2);

  public static final native int CEncryptHadle_unused_get(long jarg1, CEncryptHadle jarg1_);

  /**
   * ProjValue is Java-bodied and keeps an int under "i", a double under "f" and a string under
   * "s". Each getter must use the typed reader that matches its setter: `getI`, `getD` or `getS`.
   */
  public static final long new_ProjValue() {
    return CoordTfLibStandIn.newStruct();
  }

  public static final void delete_ProjValue(long jarg1) {
    CoordTfLibStandIn.free(jarg1);
  }

  /**
   * The int value is handed to `set` with the key "i". Reading it back through `getD` or `getS`
   * instead of `getI` would address the same key with the wrong type.
   */
  public static final void ProjValue_i_set(long jarg1, ProjValue jarg1_, int jarg2) {
    CoordTfLibStandIn.set(jarg1, "i", jarg2);
  }

  public static final int ProjValue_i_get(long jarg1, ProjValue jarg1_) {
    return CoordTfLibStandIn.getI(jarg1, "i");
  }

  public static final void ProjValue_f_set(long jarg1, ProjValue jarg1_, double jarg2) {
    CoordTfLibStandIn.set(jarg1, "f", jarg2);
  }

  public static final double ProjValue_f_get(long jarg1, ProjValue jarg1_) {
    return CoordTfLibStandIn.getD(jarg1, "f");
  }

  public static final void ProjValue_s_set(long jarg1, ProjValue jarg1_, String jarg2) {
    CoordTfLibStandIn.set(jarg1, "s", jarg2);
  }

  public static final String ProjValue_s_get(long jarg1, ProjValue jarg1_) {
    return CoordTfLibStandIn.getS(jarg1, "s");
  }

  /**
   * Projection functions take the projection handle as a long first and its proxy second.
   * `GetLatLongFromProj` and `GetIdentifyFromProj` return new handles as longs that the caller
   * must wrap.
   */
  public static final native long GetLatLongFromProj(long jarg1, ProjHandle jarg2);

  public static final native long GetIdentifyFromProj(long jarg1, ProjHandle jarg2);

  /**
   * Passes only the projection handle to `towgs84` and returns its long unchanged. The ProjHandle
   * proxy is never read.
   */
  public static final long GetTowgs84(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.towgs84(jarg1);
  }

  public static final native long SetTowgs84(long jarg1, ProjHandle jarg2, long jarg3, Param7 jarg4);

  /**
   * `SetGridModel` takes the GridModel by long and proxy and returns an int, while `GetGridModel`
   * returns only a long. A model read back must be wrapped by the caller.
   */
  public static final native int SetGridModel(long jarg1, GridHandle jarg2, long jarg3, GridModel jarg4);

  public static final native void SetGridLatOrientation(long jarg1, GridHandle jarg2, int jarg3);

  public static final native int GetGridLatOrientation(long jarg1, GridHandle jarg2);

  public static final native long GetGridModel(long jarg1, GridHandle jarg2);

  public static final native boolean GetGridInvalid(long jarg1, GridHandle jarg2);

  public static final native String GetFileName(long jarg1, GridHandle jarg2);

  public static final native int SetGridCalcMethod(long jarg1, GridHandle jarg2, int jarg3);

  public static final native int GetGridCalcMethod(long jarg1, GridHandle jarg2);

  /**
   * Coordinates go to native code in three double arrays, alongside an int before them and two
   * ints after them. JNI passes the caller's arrays, so values native code writes into `jarg4` to
   * `jarg6` are seen by the caller after the call returns.
   */
  public static final native int ApplyGrid(long jarg1, GridHandle jarg2, int jarg3, double[] jarg4, double[] jarg5, double[] jarg6, int jarg7, int jarg8);

  public static final native int SetFlatGridModel(long jarg1, FlatGridHandle jarg2, long jarg3, FlatGridModel jarg4);

  public static final native void SetFlatGridLatOrientation(long jarg1, FlatGridHandle jarg2, int jarg3);

  public static final native int GetFlatGridLatOrientation(long jarg1, FlatGridHandle jarg2);

  public static final native long GetFlatGridModel(long jarg1, FlatGridHandle jarg2);

  public static final native int SetFlatGridCalcMethod(long jarg1, FlatGridHandle jarg2, int jarg3);

  public static final native int GetFlatGridCalcMethod(long jarg1, FlatGridHandle jarg2);

  public static final native String GetFlatFileName(long jarg1, FlatGridHandle jarg2);

  public static final native boolean GetFlatGridInvalid(long jarg1, FlatGridHandle jarg2);

  /**
   * The flat-grid form takes two coordinate arrays where `ApplyGrid` takes three, with the same
   * int before and two ints after.
   */
  public static final native int ApplyFlatGrid(long jarg1, FlatGridHandle jarg2, int jarg3, double[] jarg4, double[] jarg5, int jarg6, int jarg7);

  /**
   * `CreateGrid` and `CreateFlatGrid` build handles from a single string argument. `DeleteGrid`
   * and `DeleteFlatGrid` take the handle back with its proxy.
   */
  public static final native long CreateGrid(String jarg1);

  public static final native long CreateFlatGrid(String jarg1);

  public static final native void DeleteFlatGrid(long jarg1, FlatGridHandle jarg2);

  public static final native void DeleteGrid(long jarg1, GridHandle jarg2);

  public static final native int GetExtCalMethod(long jarg1, FlatGridHandle jarg2);

  public static final native int SetExtCalMethod(long jarg1, FlatGridHandle jarg2, int jarg3);

  /**
   * Returns a fresh handle from `newParams`, the allocator shared with `CreateParam3`,
   * `CreateParam4` and `CreateParam7`. All four Java Delete methods release these handles through
   * `free`.
   */
  public static final long CreateHeightFit() {
    return CoordTfLibStandIn.newParams();
  }

  /**
   * Only the long reaches `free`. The HeightFitHandle proxy is untouched, so the wrapper must not
   * pass this handle to any later call.
   */
  public static final void DeleteHeightFit(long jarg1, HeightFitHandle jarg2) {
    CoordTfLibStandIn.free(jarg1);
  }

  public static final native int GetHeightFitMethod(long jarg1, HeightFitHandle jarg2);

  public static final native int SetHeightFitMethod(long jarg1, HeightFitHandle jarg2, int jarg3);

  public static final native int GetFitDataCount(long jarg1, HeightFitHandle jarg2);

  /**
   * FitData entries are addressed by an int position, with `GetFitDataCount` giving the current
   * count. `SetFitDatas` takes a trailing long instead of an int.
   */
  public static final native int GetFitData(long jarg1, HeightFitHandle jarg2, long jarg3, FitData jarg4, int jarg5);

  public static final native int SetFitData(long jarg1, HeightFitHandle jarg2, long jarg3, FitData jarg4, int jarg5);

  public static final native void SetFitDatas(long jarg1, HeightFitHandle jarg2, long jarg3, FitData jarg4, long jarg5);

  public static final native int AddFitData(long jarg1, HeightFitHandle jarg2, long jarg3, FitData jarg4);

  public static final native int DeleteFitData(long jarg1, HeightFitHandle jarg2, int jarg3);

  public static final native long GetFitParam(long jarg1, HeightFitHandle jarg2);

  /**
   * Does no work in Java beyond forwarding. `setFit` receives the height-fit handle and the
   * FitParam handle, and its int result is returned unchanged as this method's status.
   */
  public static final int SetFitParam(long jarg1, HeightFitHandle jarg2, long jarg3, FitParam jarg4) {
    return CoordTfLibStandIn.setFit(jarg1, jarg3);
  }

  public static final native int CalculateFitParam(long jarg1, HeightFitHandle jarg2, long jarg3, FitParam jarg4);

  public static final native int ApplyHeightFit(long jarg1, HeightFitHandle jarg2, int jarg3, double[] jarg4, double[] jarg5, double[] jarg6, int jarg7, int jarg8);

  /**
   * Makes a Param3 parameter handle with `newParams`, the same allocator as `CreateHeightFit`, and
   * returns it for use with `Calculate3Param`, `Get3Param` and `Set3Param`.
   */
  public static final long CreateParam3() {
    return CoordTfLibStandIn.newParams();
  }

  public static final void DeleteParam3(long jarg1, Param3Handle jarg2) {
    CoordTfLibStandIn.free(jarg1);
  }

  public static final native int Calculate3Param(long jarg1, Param3Handle jarg2, long jarg3, Param3 jarg4);

  public static final native long Get3Param(long jarg1, Param3Handle jarg2);

  /**
   * Forwards only the two longs to `set3`, the Param3 handle and the Param3 record, and returns
   * its int. Neither proxy argument is read.
   */
  public static final int Set3Param(long jarg1, Param3Handle jarg2, long jarg3, Param3 jarg4) {
    return CoordTfLibStandIn.set3(jarg1, jarg3);
  }

  public static final long CreateParam4() {
    return CoordTfLibStandIn.newParams();
  }

  public static final void DeleteParam4(long jarg1, Param4Handle jarg2) {
    CoordTfLibStandIn.free(jarg1);
  }

  public static final native long Get4Param(long jarg1, Param4Handle jarg2);

  public static final native int Calculate4Param(long jarg1, Param4Handle jarg2, long jarg3, Param4 jarg4);

  /**
   * Forwards the Param4 handle and the Param4 record handle to `set4` and returns its int.
   */
  public static final int Set4Param(long jarg1, Param4Handle jarg2, long jarg3, Param4 jarg4) {
    return CoordTfLibStandIn.set4(jarg1, jarg3);
  }

  public static final long CreateParam7() {
    return CoordTfLibStandIn.newParams();
  }

  public static final void DeleteParam7(long jarg1, Param7Handle jarg2) {
    CoordTfLibStandIn.free(jarg1);
  }

  public static final native long Get7Param(long jarg1, Param7Handle jarg2);

  public static final native int Calculate7Param(long jarg1, Param7Handle jarg2, long jarg3, Param7 jarg4);

  /**
   * Forwards the Param7 handle and the Param7 record handle to `set7` and returns its int. As with
   * `Set3Param` and `Set4Param`, the record is passed by long only.
   */
  public static final int Set7Param(long jarg1, Param7Handle jarg2, long jarg3, Param7 jarg4) {
    return CoordTfLibStandIn.set7(jarg1, jarg3);
  }

  /**
   * The 2D and 3D polynomial handles are created and deleted by native code only. Unlike
   * `CreateParam3`/`4`/`7`, they have no Java-bodied counterpart.
   */
  public static final native long CreatePParam2D();

  public static final native void DeletePParam2D(long jarg1, PolynomialParameter2DHandle jarg2);

  public static final native long GetPParam2D(long jarg1, PolynomialParameter2DHandle jarg2);

  public static final native int CalculatePParam2D(long jarg1, PolynomialParameter2DHandle jarg2, long jarg3, PParam2D jarg4);

  public static final native int SetPParam2D(long jarg1, PolynomialParameter2DHandle jarg2, long jarg3, PParam2D jarg4);

  /**
   * XY2 points are added one at a time by handle, replaced or read by int position, or set as a
   * list with a trailing long. `GetXY2Count` gives the current count.
   */
  public static final native int AddXY2(long jarg1, PolynomialParameter2DHandle jarg2, long jarg3, XY2 jarg4);

  public static final native int SetXY2(long jarg1, PolynomialParameter2DHandle jarg2, long jarg3, XY2 jarg4, int jarg5);

  public static final native int GetXY2(long jarg1, PolynomialParameter2DHandle jarg2, long jarg3, XY2 jarg4, int jarg5);

  public static final native void SetXY2List(long jarg1, PolynomialParameter2DHandle jarg2, long jarg3, XY2 jarg4, long jarg5);

  /**
   * Fits coordinates held in two double arrays, followed by three ints. Any values native code
   * writes back arrive in the caller's arrays.
   */
  public static final native int PolynomialParameter2DFit(long jarg1, PolynomialParameter2DHandle jarg2, double[] jarg3, double[] jarg4, int jarg5, int jarg6, int jarg7);

  public static final native int GetXY2Count(long jarg1, PolynomialParameter2DHandle jarg2);

  public static final native int DeleteXY2(long jarg1, PolynomialParameter2DHandle jarg2, int jarg3);

  /**
   * Each residual query takes an int as its third argument and returns the value as a double, not
   * as a status code. There is one form per handle kind: Param4, Param7, 2D polynomial and 3D
   * polynomial.
   */
  public static final native double GetP4ResidualError(long jarg1, Param4Handle jarg2, int jarg3);

  public static final native double GetP7ResidualError(long jarg1, Param7Handle jarg2, int jarg3);

  public static final native double GetPParam2DResidualError(long jarg1, PolynomialParameter2DHandle jarg2, int jarg3);

  public static final native double GetPParam3DResidualError(long jarg1, PolynomialParameter3PHandle jarg2, int jarg3);

  /**
   * `GetControlCoord` returns a ControlCoordData as a bare long selected by the int, while
   * `SetControlCoord` takes the int plus the struct and reports a boolean.
   */
  public static final native long GetControlCoord(long jarg1, CalcTransfParamHandle jarg2, int jarg3);

  public static final native boolean SetControlCoord(long jarg1, CalcTransfParamHandle jarg2, int jarg3, long jarg4, ControlCoordData jarg5);

  /**
   * Returns void, so the base point can reach Java only through `jarg3` and `jarg4`. Both must be
   * non-null arrays that native code can write into.
   */
  public static final native void GetBasePoint2(long jarg1, Param4Handle jarg2, double[] jarg3, double[] jarg4);

  public static final native void SetBasePoint2(long jarg1, Param4Handle jarg2, double jarg3, double jarg4);

  /**
   * `Set2XY` and `Get2XY` take the int position before the XY2 handle. The polynomial `SetXY2` and
   * `GetXY2` above take it after.
   */
  public static final native int Set2XY(long jarg1, Param4Handle jarg2, int jarg3, long jarg4, XY2 jarg5);

  public static final native int Get2XY(long jarg1, Param4Handle jarg2, int jarg3, long jarg4, XY2 jarg5);

  public static final native void SetXYPairs(long jarg1, Param4Handle jarg2, long jarg3, XY2 jarg4, long jarg5);

  /**
   * Forwards the Param7 handle and the mode int to `setParam7Mode`. The Param7Handle proxy is
   * never read.
   */
  public static final void SetParam7Mode(long jarg1, Param7Handle jarg2, int jarg3) {
    CoordTfLibStandIn.setParam7Mode(jarg1, jarg3);
  }

  public static final native int GetParam7Mode(long jarg1, Param7Handle jarg2);

  public static final native void GetBasePoint3(long jarg1, Param7Handle jarg2, double[] jarg3, double[] jarg4, double[] jarg5);

  /**
   * Hands the three doubles to `setBasePoint3` in the order `jarg3`, `jarg4`, `jarg5`, keyed by
   * the Param7 handle only.
   */
  public static final void SetBasePoint3(long jarg1, Param7Handle jarg2, double jarg3, double jarg4, double jarg5) {
    CoordTfLibStandIn.setBasePoint3(jarg1, jarg3, jarg4, jarg5);
  }

  /**
   * The XYZ2 pair functions mostly take a Param7Handle, but `Set2XYZ` declares a Param3Handle
   * proxy. Only the long reaches native code, whatever proxy type is declared.
   */
  public static final native int Set2XYZ(long jarg1, Param3Handle jarg2, long jarg3, XYZ2 jarg4);

  public static final native int Delete2XYZ(long jarg1, Param7Handle jarg2, long jarg3, XYZ2 jarg4, int jarg5);

  public static final native int Set2XYZP7(long jarg1, Param7Handle jarg2, long jarg3, XYZ2 jarg4, int jarg5);

  public static final native int Get2XYZP7(long jarg1, Param7Handle jarg2, long jarg3, XYZ2 jarg4, int jarg5);

  public static final native void SetXYZPairs(long jarg1, Param7Handle jarg2, long jarg3, XYZ2 jarg4, long jarg5);

  public static final native int Delete2XY(long jarg1, Param4Handle jarg2, int jarg3);

  /**
   * The 3D polynomial handle has its own XYZ2 add, set, get, list, count and delete calls,
   * parallel to the 2D XY2 set above.
   */
  public static final native int AddXYZ2(long jarg1, PolynomialParameter3PHandle jarg2, long jarg3, XYZ2 jarg4);

  public static final native int SetXYZ2(long jarg1, PolynomialParameter3PHandle jarg2, long jarg3, XYZ2 jarg4, int jarg5);

  public static final native int GetXYZ2(long jarg1, PolynomialParameter3PHandle jarg2, long jarg3, XYZ2 jarg4, int jarg5);

  public static final native void SetXYZ2List(long jarg1, PolynomialParameter3PHandle jarg2, long jarg3, XYZ2 jarg4, long jarg5);

  /**
   * Same call shape as `PolynomialParameter2DFit`, with a third coordinate array before the three
   * trailing ints.
   */
  public static final native int PolynomialParameter3DFit(long jarg1, PolynomialParameter3PHandle jarg2, double[] jarg3, double[] jarg4, double[] jarg5, int jarg6, int jarg7, int jarg8);

  public static final native int GetXYZ2Count(long jarg1, PolynomialParameter3PHandle jarg2);

  public static final native int DeleteXYZ2(long jarg1, PolynomialParameter3PHandle jarg2, int jarg3);

  public static final native long GetPParam3D(long jarg1, PolynomialParameter3PHandle jarg2);

  public static final native int CalculatePParam3D(long jarg1, PolynomialParameter3PHandle jarg2, long jarg3, PParam3D jarg4);

  public static final native int SetPParam3D(long jarg1, PolynomialParameter3PHandle jarg2, long jarg3, PParam3D jarg4);

  public static final native long CreatePParam3D();

  public static final native void DeletePParam3D(long jarg1, PolynomialParameter3PHandle jarg2);

  /**
   * Passes the transformation handle and the mode int to `setMode`, ignoring the SGCoordTfHandle
   * proxy.
   */
  public static final void SetTransformMode(long jarg1, SGCoordTfHandle jarg2, int jarg3) {
    CoordTfLibStandIn.setMode(jarg1, jarg3);
  }

  public static final native int GetTransformMode(long jarg1, SGCoordTfHandle jarg2);

  /**
   * Calls `setCS` with `true` to address the source side; `SetTargetCS` passes `false` for the
   * target. `setCS`'s boolean is returned as is.
   */
  public static final boolean SetSourceCS(long jarg1, SGCoordTfHandle jarg2, String jarg3) {
    return CoordTfLibStandIn.setCS(jarg1, true, jarg3);
  }

  public static final boolean SetTargetCS(long jarg1, SGCoordTfHandle jarg2, String jarg3) {
    return CoordTfLibStandIn.setCS(jarg1, false, jarg3);
  }

  public static final native long GetSourceCS(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetTargetCS(long jarg1, SGCoordTfHandle jarg2);

  /**
   * `setParams` files the parameter handle under the tag "3" for the source side. The tags used
   * across these setters are "3", "4", "7", "fit" and "ver", each with `true` for source and
   * `false` for destination, so Src and Dst calls differ only in that flag.
   */
  public static final void SetSrcParam3(long jarg1, SGCoordTfHandle jarg2, long jarg3, Param3Handle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, true, "3", jarg3);
  }

  public static final void SetSrcParam4(long jarg1, SGCoordTfHandle jarg2, long jarg3, Param4Handle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, true, "4", jarg3);
  }

  public static final void SetSrcParam7(long jarg1, SGCoordTfHandle jarg2, long jarg3, Param7Handle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, true, "7", jarg3);
  }

  public static final native long GetSrcParam3(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetSrcParam4(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetSrcParam7(long jarg1, SGCoordTfHandle jarg2);

  /**
   * The destination forms repeat the source tags with `false`. Keeping the tag strings identical
   * on both sides is what makes them refer to the same kind of parameter.
   */
  public static final void SetDstParam3(long jarg1, SGCoordTfHandle jarg2, long jarg3, Param3Handle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, false, "3", jarg3);
  }

  public static final void SetDstParam4(long jarg1, SGCoordTfHandle jarg2, long jarg3, Param4Handle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, false, "4", jarg3);
  }

  public static final void SetDstParam7(long jarg1, SGCoordTfHandle jarg2, long jarg3, Param7Handle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, false, "7", jarg3);
  }

  public static final native long GetDstParam3(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetDstParam4(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetDstParam7(long jarg1, SGCoordTfHandle jarg2);

  /**
   * Writes the string straight into the public `grid` field of the source side object. No check on
   * the file or on null is made in this method.
   */
  public static final void SetSrcGrid(long jarg1, SGCoordTfHandle jarg2, String jarg3) {
    CoordTfLibStandIn.side(jarg1, true).grid = jarg3;
  }

  public static final void SetDstGrid(long jarg1, SGCoordTfHandle jarg2, String jarg3) {
    CoordTfLibStandIn.side(jarg1, false).grid = jarg3;
  }

  /**
   * Flat grids go into the separate `flatGrid` field, so setting a grid never replaces a flat grid
   * on the same side.
   */
  public static final void SetSrcFlatGrid(long jarg1, SGCoordTfHandle jarg2, String jarg3) {
    CoordTfLibStandIn.side(jarg1, true).flatGrid = jarg3;
  }

  public static final void SetDstFlatGrid(long jarg1, SGCoordTfHandle jarg2, String jarg3) {
    CoordTfLibStandIn.side(jarg1, false).flatGrid = jarg3;
  }

  public static final native long GetSrcGrid(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetDstGrid(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetSrcFlatGrid(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetDstFlatGrid(long jarg1, SGCoordTfHandle jarg2);

  /**
   * The calculation method is stored as a raw int in `gridMethod`. No range check is done here.
   */
  public static final void SetSrcGridCalcMeth(long jarg1, SGCoordTfHandle jarg2, int jarg3) {
    CoordTfLibStandIn.side(jarg1, true).gridMethod = jarg3;
  }

  public static final void SetDstGridCalcMeth(long jarg1, SGCoordTfHandle jarg2, int jarg3) {
    CoordTfLibStandIn.side(jarg1, false).gridMethod = jarg3;
  }

  /**
   * The height fit for each side is filed under the "fit" tag, and the vertical adjustment under
   * "ver", even though both take a HeightFitHandle.
   */
  public static final void SetSrcHeightFit(long jarg1, SGCoordTfHandle jarg2, long jarg3, HeightFitHandle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, true, "fit", jarg3);
  }

  public static final void SetDstHeightFit(long jarg1, SGCoordTfHandle jarg2, long jarg3, HeightFitHandle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, false, "fit", jarg3);
  }

  public static final void SetSrcVerticalAdjustment(long jarg1, SGCoordTfHandle jarg2, long jarg3, HeightFitHandle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, true, "ver", jarg3);
  }

  public static final void SetDstVerticalAdjustment(long jarg1, SGCoordTfHandle jarg2, long jarg3, HeightFitHandle jarg4) {
    CoordTfLibStandIn.setParams(jarg1, false, "ver", jarg3);
  }

  public static final native long GetSrcHeightFit(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetDstHeightFit(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetSrcVerticalAdjustment(long jarg1, SGCoordTfHandle jarg2);

  public static final native long GetDstVerticalAdjustment(long jarg1, SGCoordTfHandle jarg2);

  /**
   * A plain field write on the source side object; the double is stored as given, including zero
   * or negative values.
   */
  public static final void SetSrcProjHeight(long jarg1, SGCoordTfHandle jarg2, double jarg3) {
    CoordTfLibStandIn.side(jarg1, true).projHeight = jarg3;
  }

  public static final void SetDstProjHeight(long jarg1, SGCoordTfHandle jarg2, double jarg3) {
    CoordTfLibStandIn.side(jarg1, false).projHeight = jarg3;
  }

  public static final native double GetSrcProjHeight(long jarg1, SGCoordTfHandle jarg2);

  public static final native double GetDstProjHeight(long jarg1, SGCoordTfHandle jarg2);

  /**
   * `reverse` is a boolean field on each side; `true` goes to the source object and `false`
   * selects the destination object.
   */
  public static final void SetSrcReverseSign(long jarg1, SGCoordTfHandle jarg2, boolean jarg3) {
    CoordTfLibStandIn.side(jarg1, true).reverse = jarg3;
  }

  public static final void SetDstReverseSign(long jarg1, SGCoordTfHandle jarg2, boolean jarg3) {
    CoordTfLibStandIn.side(jarg1, false).reverse = jarg3;
  }

  public static final native boolean GetSrcReverseSign(long jarg1, SGCoordTfHandle jarg2);

  public static final native boolean GetDstReverseSign(long jarg1, SGCoordTfHandle jarg2);

  /**
   * The expansion setting is copied as a raw int into the side's `expansion` field.
   */
  public static final void SetSrcEllpsExpansionM(long jarg1, SGCoordTfHandle jarg2, int jarg3) {
    CoordTfLibStandIn.side(jarg1, true).expansion = jarg3;
  }

  public static final void SetDstEllpsExpansionM(long jarg1, SGCoordTfHandle jarg2, int jarg3) {
    CoordTfLibStandIn.side(jarg1, false).expansion = jarg3;
  }

  public static final native int GetSrcEllpsExpansionM(long jarg1, SGCoordTfHandle jarg2);

  public static final native int GetDstEllpsExpansionM(long jarg1, SGCoordTfHandle jarg2);

  /**
   * Stores the average latitude in the side's `avgLat` field as given.
   */
  public static final void SetSrcAvgLat(long jarg1, SGCoordTfHandle jarg2, double jarg3) {
    CoordTfLibStandIn.side(jarg1, true).avgLat = jarg3;
  }

  public static final void SetDstAvgLat(long jarg1, SGCoordTfHandle jarg2, double jarg3) {
    CoordTfLibStandIn.side(jarg1, false).avgLat = jarg3;
  }

  public static final native double GetSrcAvgLat(long jarg1, SGCoordTfHandle jarg2);

  /**
   * The getter is spelled `GetDsAvgLat`, without the t that the Src form has. The name must match
   * its native symbol, so it cannot be changed here alone.
   */
  public static final native double GetDsAvgLat(long jarg1, SGCoordTfHandle jarg2);

  /**
   * Stores the compatibility flag in the side's `egStar` field. The Dst form below writes the
   * destination object's copy.
   */
  public static final void SetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(long jarg1, SGCoordTfHandle jarg2, boolean jarg3) {
    CoordTfLibStandIn.side(jarg1, true).egStar = jarg3;
  }

  public static final void SetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(long jarg1, SGCoordTfHandle jarg2, boolean jarg3) {
    CoordTfLibStandIn.side(jarg1, false).egStar = jarg3;
  }

  public static final native boolean GetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(long jarg1, SGCoordTfHandle jarg2);

  public static final native boolean GetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(long jarg1, SGCoordTfHandle jarg2);

  /**
   * Returns the handle from `createTransformation`. Every `side()`, `setParams`, `setCS` and
   * `setMode` call above is keyed by this long, so it must be kept for the life of the
   * transformation.
   */
  public static final long CreateTransformation() {
    return CoordTfLibStandIn.createTransformation();
  }

  /**
   * Passes only the handle to `initializeCS` and returns its boolean. The per-side settings
   * written through the same handle are reached that way.
   */
  public static final boolean InitializeCS(long jarg1, SGCoordTfHandle jarg2) {
    return CoordTfLibStandIn.initializeCS(jarg1);
  }

  public static final native void DeleteTransformation(long jarg1, SGCoordTfHandle jarg2);

  /**
   * Coordinates go in three double arrays followed by two ints. Values native code writes back are
   * visible in the caller's arrays.
   */
  public static final native int SGTransform(long jarg1, SGCoordTfHandle jarg2, double[] jarg3, double[] jarg4, double[] jarg5, int jarg6, int jarg7);

  public static final native int SGTransformPlus2(long jarg1, SGCoordTfHandle jarg2, boolean jarg3, int jarg4, int jarg5, boolean jarg6, int jarg7, int jarg8, double[] jarg9, double[] jarg10, double[] jarg11, int jarg12, int jarg13);

  /**
   * Forwards the handle, `jarg3` to `jarg6`, the three coordinate arrays and `jarg10` to
   * `transform`, and returns its int. The proxy `jarg2` and the final int `jarg11` are not passed
   * on.
   */
  public static final int SGTransformPlus(long jarg1, SGCoordTfHandle jarg2, boolean jarg3, int jarg4, boolean jarg5, int jarg6, double[] jarg7, double[] jarg8, double[] jarg9, int jarg10, int jarg11) {
    return CoordTfLibStandIn.transform(jarg1, jarg3, jarg4, jarg5, jarg6, jarg7, jarg8, jarg9, jarg10);
  }

  /**
   * Error text and error number are read as two separate calls on the same handle.
   * `GetTransformError` below maps an int code to text without any handle.
   */
  public static final native String GetSGTransformError(long jarg1, SGCoordTfHandle jarg2);

  public static final native int GetSGTransformErrorNO(long jarg1, SGCoordTfHandle jarg2);

  public static final native int CalcByBilinearOne(long jarg1, FlatGridHandle jarg2, int jarg3, double[] jarg4, double[] jarg5, double[] jarg6, double[] jarg7);

  /**
   * `LoadSYSFile` and `LoadERFile` take file-related strings and return a handle as a long.
   */
  public static final native long LoadSYSFile(String jarg1, String jarg2, int jarg3);

  /**
   * These datum and ellipsoid setters return a long rather than an int status. The caller must
   * handle that long as the result of the call.
   */
  public static final native long SetProjDatum2(long jarg1, ProjHandle jarg2, long jarg3, EllipsoidParam jarg4, long jarg5, Param7 jarg6);

  public static final native long SetProjEllipsoid(long jarg1, ProjHandle jarg2, long jarg3, Ellipsoid jarg4);

  public static final native long SetProjDatum(long jarg1, ProjHandle jarg2, long jarg3, Ellipsoid jarg4, long jarg5, Param7 jarg6);

  public static final native void DeleteProj2(long jarg1, TransformParam jarg2);

  /**
   * The three apply functions share one shape: an int, then two or three coordinate arrays, then
   * two ints. The Param3 and Param7 forms take three arrays and the Param4 form takes two.
   */
  public static final native int xyh2xyhP3(long jarg1, Param3Handle jarg2, int jarg3, double[] jarg4, double[] jarg5, double[] jarg6, int jarg7, int jarg8);

  public static final native int xy2xyP4(long jarg1, Param4Handle jarg2, int jarg3, double[] jarg4, double[] jarg5, int jarg6, int jarg7);

  public static final native int XYZ2XYZP7(long jarg1, Param7Handle jarg2, int jarg3, double[] jarg4, double[] jarg5, double[] jarg6, int jarg7, int jarg8);

  /**
   * `Add2XY`, `Add2XYZ` and the two count functions act directly on the Param4 and Param7 handles,
   * without the polynomial handles.
   */
  public static final native int Add2XY(long jarg1, Param4Handle jarg2, long jarg3, XY2 jarg4);

  public static final native int Add2XYZ(long jarg1, Param7Handle jarg2, long jarg3, XYZ2 jarg4);

  public static final native int Get2XYCount(long jarg1, Param4Handle jarg2);

  public static final native int Get2XYZCount(long jarg1, Param7Handle jarg2);

  public static final native int ExportFlatGridFile(long jarg1, FlatGridHandle jarg2, String jarg3);

  public static final native int ExportGridFile(long jarg1, GridHandle jarg2, String jarg3);

  /**
   * The five readers differ only in how the value comes back: the first takes a third string,
   * while the others take a `boolean[]`, `int[]` (twice) or `double[]`. With a boolean return
   * slot, the array forms can only deliver their value through the array.
   */
  public static final native boolean ReadDataImp1(long jarg1, CERFileHandle jarg2, String jarg3, String jarg4, String jarg5);

  public static final native boolean ReadDataImp2(long jarg1, CERFileHandle jarg2, String jarg3, String jarg4, boolean[] jarg5);

  public static final native boolean ReadDataImp3(long jarg1, CERFileHandle jarg2, String jarg3, String jarg4, int[] jarg5);

  public static final native boolean ReadDataImp4(long jarg1, CERFileHandle jarg2, String jarg3, String jarg4, int[] jarg5);

  public static final native boolean ReadDataImp5(long jarg1, CERFileHandle jarg2, String jarg3, String jarg4, double[] jarg5);

  /**
   * Forwards only the projection handle and the parameter name to `hasParam`, returning its
   * boolean.
   */
  public static final boolean HasParamValue(long jarg1, ProjHandle jarg2, String jarg3) {
    return CoordTfLibStandIn.hasParam(jarg1, jarg3);
  }

  /**
   * Asks `paramValue` for the named parameter and returns its long as is. The proxy is not read.
   */
  public static final long GetParamValue(long jarg1, ProjHandle jarg2, String jarg3) {
    return CoordTfLibStandIn.paramValue(jarg1, jarg3);
  }

  public static final native long CreateECT();

  public static final native long CreateER();

  /**
   * The `2` form takes a CalParamConfig handle as an extra pair after the two projections. Both
   * forms report a boolean.
   */
  public static final native boolean CalculateTransfParam(long jarg1, CalcTransfParamHandle jarg2, long jarg3, ProjHandle jarg4, long jarg5, ProjHandle jarg6);

  public static final native boolean CalculateTransfParam2(long jarg1, CalcTransfParamHandle jarg2, long jarg3, ProjHandle jarg4, long jarg5, ProjHandle jarg6, long jarg7, CalParamConfig jarg8);

  public static final native long CloneProj(long jarg1, ProjHandle jarg2);

  public static final native long GetGeocentFromProj(long jarg1, ProjHandle jarg2);

  /**
   * Returns `isCRS` for the handle. `IsGeocent` and `IsLatLong` below return int from native code,
   * and `IsProjected` returns int from `isProjected`.
   */
  public static final boolean IsCRS(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.isCRS(jarg1);
  }

  public static final native int IsGeocent(long jarg1, ProjHandle jarg2);

  public static final native int IsLatLong(long jarg1, ProjHandle jarg2);

  public static final int IsProjected(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.isProjected(jarg1);
  }

  public static final native void SetDstGridCalcMethod(long jarg1, CalcTransfParamHandle jarg2, int jarg3);

  public static final native int GetDstGridCalcMethod(long jarg1, CalcTransfParamHandle jarg2);

  public static final native void SetSrcGridCalcMethod(long jarg1, CalcTransfParamHandle jarg2, int jarg3);

  public static final native int GetSrcGridCalcMethod(long jarg1, CalcTransfParamHandle jarg2);

  public static final native void SetTransfSrcGrid(long jarg1, CalcTransfParamHandle jarg2, String jarg3);

  public static final native void SetTransfDstGrid(long jarg1, CalcTransfParamHandle jarg2, String jarg3);

  public static final native String GetTransSrcGrid(long jarg1, CalcTransfParamHandle jarg2);

  public static final native String GetTransDstGrid(long jarg1, CalcTransfParamHandle jarg2);

  /**
   * `SetConfigParam` takes a ConfigParam by handle, and `GetConfigParam` returns one as a bare
   * long that the caller must wrap.
   */
  public static final native void SetConfigParam(long jarg1, CalcTransfParamHandle jarg2, long jarg3, ConfigParam jarg4);

  public static final native long GetConfigParam(long jarg1, CalcTransfParamHandle jarg2);

  public static final native boolean DeleteControlCoord(long jarg1, CalcTransfParamHandle jarg2, int jarg3);

  public static final native boolean AddControlCoord(long jarg1, CalcTransfParamHandle jarg2, long jarg3, ControlCoordData jarg4);

  public static final native int GetControlCoordCount(long jarg1, CalcTransfParamHandle jarg2);

  public static final native long GetTransfFitParam(long jarg1, CalcTransfParamHandle jarg2);

  public static final native long GetTransfParam4(long jarg1, CalcTransfParamHandle jarg2);

  public static final native long GetTransfParam7(long jarg1, CalcTransfParamHandle jarg2);

  /**
   * The key is set by string on a CEncryptHadle, and the later Imp calls take that same handle
   * together with a string and an int.
   */
  public static final native void SetKeyImp(long jarg1, CEncryptHadle jarg2, String jarg3);

  public static final native String UnDecryptImp(long jarg1, CEncryptHadle jarg2, String jarg3, int jarg4);

  public static final native String DecryptImp(long jarg1, CEncryptHadle jarg2, String jarg3, int jarg4);

  public static final native long GetCRCImp(long jarg1, CEncryptHadle jarg2, String jarg3, int jarg4);

  /**
   * Converts an int code to text through `transformError`, with no handle involved.
   */
  public static final String GetTransformError(int jarg1) {
    return CoordTfLibStandIn.transformError(jarg1);
  }

  /**
   * Returns the name from `projName` for the handle, ignoring the proxy.
   */
  public static final String GetProjName(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.projName(jarg1);
  }

  /**
   * Neither the handle nor the flag `jarg3` is read. Every call returns the same value, whatever
   * the input.
   */
  public static final String GetProjJsonDefine(long jarg1, ProjHandle jarg2, boolean jarg3) {
    return null; // no PROJJSON writer here: callers take null as no names
  }

  /**
   * Returns `authorityCode` for the handle as is.
   */
  public static final String GetAuthorityCode(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.authorityCode(jarg1);
  }

  /**
   * `ProjTransform` takes two projection pairs, three coordinate arrays and two ints. Results come
   * back through the arrays.
   */
  public static final native int ProjTransform(long jarg1, ProjHandle jarg2, long jarg3, ProjHandle jarg4, double[] jarg5, double[] jarg6, double[] jarg7, int jarg8, int jarg9);

  /**
   * Builds a projection from the definition string through `initializeProj` and returns its
   * handle. `InitializeProj2` below is native and takes no argument.
   */
  public static final long InitializeProj(String jarg1) {
    return CoordTfLibStandIn.initializeProj(jarg1);
  }

  public static final native long InitializeProj2();

  /**
   * The path argument is ignored, and 0 is returned for every input, including null.
   */
  public static final int SetProjDbPath(String jarg1) {
    return 0; // EPSG definitions come from proj4j, not from a proj.db
  }

  public static final native int LB2xy(long jarg1, ProjHandle jarg2, double[] jarg3, double[] jarg4, int jarg5, int jarg6);

  public static final native int xy2LB(long jarg1, ProjHandle jarg2, double[] jarg3, double[] jarg4, int jarg5, int jarg6);

  public static final native long CreateTransfParam();

  public static final native void DeleteTransfParam(long jarg1, CalcTransfParamHandle jarg2);

  /**
   * These converters take two leading doubles and no handle, so they share no state with any
   * handle-based call. Coordinates pass through the three arrays with two trailing ints.
   */
  public static final native int XYZ2LBH(double jarg1, double jarg2, double[] jarg3, double[] jarg4, double[] jarg5, int jarg6, int jarg7);

  public static final native int LBH2XYZ(double jarg1, double jarg2, double[] jarg3, double[] jarg4, double[] jarg5, int jarg6, int jarg7);

  /**
   * The NEU and XYZ converters take five leading doubles before the three arrays and two ints.
   */
  public static final native int NEU2XYZ(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double[] jarg6, double[] jarg7, double[] jarg8, int jarg9, int jarg10);

  public static final native int XYZ2NEU(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double[] jarg6, double[] jarg7, double[] jarg8, int jarg9, int jarg10);

  public static final native int LBH2LBH(long jarg1, ProjHandle jarg2, long jarg3, ProjHandle jarg4, double[] jarg5, double[] jarg6, double[] jarg7, int jarg8, int jarg9);

  /**
   * `EllipsoidExpansion` takes an int and three doubles and returns a double directly.
   */
  public static final native double EllipsoidExpansion(int jarg1, double jarg2, double jarg3, double jarg4);

  /**
   * Returns void, so its three outputs can reach Java only through `jarg7` to `jarg9`, after six
   * double inputs.
   */
  public static final native void GeodesicSolutionInv(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double[] jarg7, double[] jarg8, double[] jarg9);

  /**
   * Returns the handle that `ellipsoid` gives for the int. `GetEllipsoidCount` reports the count
   * from `ellipsoidCount`.
   */
  public static final long GetEllipsoid(int jarg1) {
    return CoordTfLibStandIn.ellipsoid(jarg1);
  }

  public static final int GetEllipsoidCount() {
    return CoordTfLibStandIn.ellipsoidCount();
  }

  /**
   * `GetEllipsoidById` looks up by string through native code, while `GetEllipsoid` above looks up
   * by int through CoordTfLibStandIn.
   */
  public static final native long GetEllipsoidById(String jarg1);

  public static final native long GetEllipsoidParam(double jarg1, double jarg2, double jarg3, double jarg4, int jarg5);

  public static final native String GetWKTDefine(long jarg1, ProjHandle jarg2, int jarg3, boolean jarg4, boolean jarg5);

  /**
   * Releases the projection through `free`, the same call used for struct records and for
   * parameter handles made by `newParams`. The proxy is not touched.
   */
  public static final void DeleteProj(long jarg1, ProjHandle jarg2) {
    CoordTfLibStandIn.free(jarg1);
  }

  /**
   * Takes the code as a long and returns the handle from `initializeProjEPSG`.
   */
  public static final long InitializeProjEPSG(long jarg1) {
    return CoordTfLibStandIn.initializeProjEPSG(jarg1);
  }

  /**
   * The only use of the ArrayList import. Both lists are passed as object references, so native
   * code sees the caller's own list objects.
   */
  public static final native long InitializeProjWKT(String jarg1, boolean jarg2, ArrayList<String> jarg3, ArrayList<String> jarg4);

  public static final native long LoadERFile(String jarg1, String jarg2);

  public static final native boolean OpenERFileImp(long jarg1, CERFileHandle jarg2, String jarg3, String jarg4);

  /**
   * Returns `projDefine` for the handle unchanged.
   */
  public static final String GetProjDefine(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.projDefine(jarg1);
  }

  /**
   * Returns the handle from `projEllipsoid` as a bare long. The caller must wrap it in the
   * matching ellipsoid proxy type.
   */
  public static final long GetProjEllipsoid(long jarg1, ProjHandle jarg2) {
    return CoordTfLibStandIn.projEllipsoid(jarg1);
  }
}
