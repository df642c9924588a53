package com.garnovex.coordtflib;

import java.util.ArrayList;

/**
 * Declares no fields, and every method is static, so the Java side keeps no state between calls.
 * All state lives in the native objects reached through the handle wrappers the caller holds.
 */
public class CoordTfLib implements CoordTfLibConstants {
  /**
   * Hands one XY2 pair to the native Param4 object and returns the native int code unchanged. Each
   * wrapper is passed next to its raw pointer, which keeps the Java object referenced for the
   * length of the call. Pairs given this way are what Calculate4Param, Get2XYCount, Get2XY, Set2XY
   * and Delete2XY work on for the same handle.
   */
  public static int Add2XY(Param4Handle handle, XY2 data) {
    return CoordTfLibJNI.Add2XY(Param4Handle.getCPtr(handle), handle, XY2.getCPtr(data), data);
  }

  /**
   * Seven-parameter counterpart of Add2XY: one XYZ2 pair per call, read later by Calculate7Param
   * and counted by Get2XYZCount.
   */
  public static int Add2XYZ(Param7Handle handle, XYZ2 data) {
    return CoordTfLibJNI.Add2XYZ(Param7Handle.getCPtr(handle), handle, XYZ2.getCPtr(data), data);
  }

  /**
   * Reports with a boolean instead of the int code used by the other Add* calls. The control
   * points collected on this handle are what CalculateTransfParam and CalculateTransfParam2
   * receive when given the same handle.
   */
  public static boolean AddControlCoord(CalcTransfParamHandle handle, ControlCoordData controlCoord) {
    return CoordTfLibJNI.AddControlCoord(CalcTransfParamHandle.getCPtr(handle), handle, ControlCoordData.getCPtr(controlCoord), controlCoord);
  }

  /**
   * Supplies one FitData sample to the height-fit object. The samples held by the handle are
   * counted by GetFitDataCount and addressed by index in GetFitData, SetFitData and DeleteFitData.
   */
  public static int AddFitData(HeightFitHandle handle, FitData data) {
    return CoordTfLibJNI.AddFitData(HeightFitHandle.getCPtr(handle), handle, FitData.getCPtr(data), data);
  }

  /**
   * Polynomial counterparts of the Add* calls: XY2 samples go to the 2D object and XYZ2 samples to
   * the 3D object, to be read by CalculatePParam2D and CalculatePParam3D.
   */
  public static int AddXY2(PolynomialParameter2DHandle handle, XY2 data) {
    return CoordTfLibJNI.AddXY2(PolynomialParameter2DHandle.getCPtr(handle), handle, XY2.getCPtr(data), data);
  }

  public static int AddXYZ2(PolynomialParameter3PHandle handle, XYZ2 data) {
    return CoordTfLibJNI.AddXYZ2(PolynomialParameter3PHandle.getCPtr(handle), handle, XYZ2.getCPtr(data), data);
  }

  /**
   * Has only the x and y arrays and no separate output array, so any per-point result can come
   * back only inside xArray and yArray, with the int as the status. size, flag and oper are
   * forwarded unchanged. Nothing here compares size with the array lengths.
   */
  public static int ApplyFlatGrid(FlatGridHandle handle, int flag, double[] xArray, double[] yArray, int size, int oper) {
    return CoordTfLibJNI.ApplyFlatGrid(FlatGridHandle.getCPtr(handle), handle, flag, xArray, yArray, size, oper);
  }

  /**
   * Adds an outArray next to the two input arrays, so inputs and results can be kept apart. flag
   * and oper are raw ints with no Java-side validation.
   */
  public static int ApplyGrid(GridHandle handle, int flag, double[] lonRArray, double[] latRArray, double[] outArray, int size, int oper) {
    return CoordTfLibJNI.ApplyGrid(GridHandle.getCPtr(handle), handle, flag, lonRArray, latRArray, outArray, size, oper);
  }

  /**
   * Same argument shape as ApplyGrid, but driven by a height-fit handle instead of a grid. Its fit
   * state comes from CalculateFitParam or SetFitParam on that handle.
   */
  public static int ApplyHeightFit(HeightFitHandle handle, int flag, double[] xArray, double[] yArray, double[] outArray, int size, int oper) {
    return CoordTfLibJNI.ApplyHeightFit(HeightFitHandle.getCPtr(handle), handle, flag, xArray, yArray, outArray, size, oper);
  }

  /**
   * Has no size argument, unlike ApplyFlatGrid, so no count crosses to native code. Two distinct
   * output arrays are supplied for the results.
   */
  public static int CalcByBilinearOne(FlatGridHandle handle, int flag, double[] xArray, double[] yArray, double[] outArray1, double[] outArray2) {
    return CoordTfLibJNI.CalcByBilinearOne(FlatGridHandle.getCPtr(handle), handle, flag, xArray, yArray, outArray1, outArray2);
  }

  /**
   * Passes the caller's Param3 by pointer, so the native computation can write into that existing
   * object. Get3Param, by contrast, returns a fresh wrapper on each call.
   */
  public static int Calculate3Param(Param3Handle handle, Param3 data) {
    return CoordTfLibJNI.Calculate3Param(Param3Handle.getCPtr(handle), handle, Param3.getCPtr(data), data);
  }

  public static int Calculate4Param(Param4Handle handle, Param4 data) {
    return CoordTfLibJNI.Calculate4Param(Param4Handle.getCPtr(handle), handle, Param4.getCPtr(data), data);
  }

  /**
   * Seven-parameter solve over the pairs given through Add2XYZ, Set2XYZP7 or SetXYZPairs. Per-pair
   * residuals are then read with GetP7ResidualError.
   */
  public static int Calculate7Param(Param7Handle handle, Param7 data) {
    return CoordTfLibJNI.Calculate7Param(Param7Handle.getCPtr(handle), handle, Param7.getCPtr(data), data);
  }

  public static int CalculateFitParam(HeightFitHandle handle, FitParam data) {
    return CoordTfLibJNI.CalculateFitParam(HeightFitHandle.getCPtr(handle), handle, FitParam.getCPtr(data), data);
  }

  /**
   * The out wrapper is a caller-owned PParam2D whose pointer is forwarded; the int is the status
   * code. CalculatePParam3D below follows the same pattern with PParam3D.
   */
  public static int CalculatePParam2D(PolynomialParameter2DHandle handle, PParam2D out) {
    return CoordTfLibJNI.CalculatePParam2D(PolynomialParameter2DHandle.getCPtr(handle), handle, PParam2D.getCPtr(out), out);
  }

  public static int CalculatePParam3D(PolynomialParameter3PHandle handle, PParam3D out) {
    return CoordTfLibJNI.CalculatePParam3D(PolynomialParameter3PHandle.getCPtr(handle), handle, PParam3D.getCPtr(out), out);
  }

  /**
   * Reads the control points already added to the handle together with a source and a target
   * projection. Only a boolean comes back. The solved values are read afterwards through
   * GetTransfParam4, GetTransfParam7 and GetTransfFitParam.
   */
  public static boolean CalculateTransfParam(CalcTransfParamHandle handle, ProjHandle src, ProjHandle dst) {
    return CoordTfLibJNI.CalculateTransfParam(CalcTransfParamHandle.getCPtr(handle), handle, ProjHandle.getCPtr(src), src, ProjHandle.getCPtr(dst), dst);
  }

  /**
   * Identical forwarding to CalculateTransfParam plus a CalParamConfig wrapper, so the
   * configuration travels per call instead of through SetConfigParam.
   */
  public static boolean CalculateTransfParam2(CalcTransfParamHandle handle, ProjHandle src, ProjHandle dst, CalParamConfig conf) {
    return CoordTfLibJNI.CalculateTransfParam2(CalcTransfParamHandle.getCPtr(handle), handle, ProjHandle.getCPtr(src), src, ProjHandle.getCPtr(dst), dst, CalParamConfig.getCPtr(conf), conf);
  }

  /**
   * A zero pointer from native code becomes null, so callers must test the result before use. The
   * clone is wrapped with the flag false, whereas InitializeProj uses true. Under the usual proxy
   * convention the wrapper therefore does not own this copy, and DeleteProj is the way to release
   * it.
   */
  public static ProjHandle CloneProj(ProjHandle src) {
    long cPtr = CoordTfLibJNI.CloneProj(ProjHandle.getCPtr(src), src);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  /**
   * Factory pattern used by every Create* below: zero maps to null, and any other pointer is
   * wrapped with the flag false. For example, a native result of 0 gives null and no exception is
   * thrown.
   */
  public static CEncryptHadle CreateECT() {
    long cPtr = CoordTfLibJNI.CreateECT();
    return (cPtr == 0) ? null : new CEncryptHadle(cPtr, false);
  }

  /**
   * Produces the handle that OpenERFileImp opens and that the ReadDataImp* calls read from.
   */
  public static CERFileHandle CreateER() {
    long cPtr = CoordTfLibJNI.CreateER();
    return (cPtr == 0) ? null : new CERFileHandle(cPtr, false);
  }

  /**
   * The path string goes straight to native code. If that code yields zero, the caller sees null
   * here rather than an exception. The resulting handle is released through DeleteFlatGrid.
   */
  public static FlatGridHandle CreateFlatGrid(String path) {
    long cPtr = CoordTfLibJNI.CreateFlatGrid(path);
    return (cPtr == 0) ? null : new FlatGridHandle(cPtr, false);
  }

  /**
   * Same shape as CreateFlatGrid for the other grid type; ExportGridFile and GetFileName work on
   * the resulting handle, and DeleteGrid releases it.
   */
  public static GridHandle CreateGrid(String path) {
    long cPtr = CoordTfLibJNI.CreateGrid(path);
    return (cPtr == 0) ? null : new GridHandle(cPtr, false);
  }

  public static HeightFitHandle CreateHeightFit() {
    long cPtr = CoordTfLibJNI.CreateHeightFit();
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  public static PolynomialParameter2DHandle CreatePParam2D() {
    long cPtr = CoordTfLibJNI.CreatePParam2D();
    return (cPtr == 0) ? null : new PolynomialParameter2DHandle(cPtr, false);
  }

  public static PolynomialParameter3PHandle CreatePParam3D() {
    long cPtr = CoordTfLibJNI.CreatePParam3D();
    return (cPtr == 0) ? null : new PolynomialParameter3PHandle(cPtr, false);
  }

  /**
   * Each parameter-object factory pairs with its own release call: DeleteParam3, DeleteParam4 or
   * DeleteParam7.
   */
  public static Param3Handle CreateParam3() {
    long cPtr = CoordTfLibJNI.CreateParam3();
    return (cPtr == 0) ? null : new Param3Handle(cPtr, false);
  }

  public static Param4Handle CreateParam4() {
    long cPtr = CoordTfLibJNI.CreateParam4();
    return (cPtr == 0) ? null : new Param4Handle(cPtr, false);
  }

  public static Param7Handle CreateParam7() {
    long cPtr = CoordTfLibJNI.CreateParam7();
    return (cPtr == 0) ? null : new Param7Handle(cPtr, false);
  }

  /**
   * Methods taking this handle are AddControlCoord, SetControlCoord, GetControlCoord,
   * DeleteControlCoord, SetConfigParam, the grid-name and grid-method setters,
   * CalculateTransfParam and the GetTransf* readers. DeleteTransfParam releases it.
   */
  public static CalcTransfParamHandle CreateTransfParam() {
    long cPtr = CoordTfLibJNI.CreateTransfParam();
    return (cPtr == 0) ? null : new CalcTransfParamHandle(cPtr, false);
  }

  /**
   * The SGCoordTfHandle is the hub of the batch transformation. Source and target systems are set
   * by SetSourceCS and SetTargetCS, per-side parameters by the Src/Dst setters, and points are
   * moved by SGTransform or its Plus variants. Errors are read with GetSGTransformError and
   * GetSGTransformErrorNO.
   */
  public static SGCoordTfHandle CreateTransformation() {
    long cPtr = CoordTfLibJNI.CreateTransformation();
    return (cPtr == 0) ? null : new SGCoordTfHandle(cPtr, false);
  }

  /**
   * in and len are forwarded separately. len is not derived from in here, so whatever count the
   * caller gives is what native code receives.
   */
  public static String DecryptImp(CEncryptHadle handle, String in, int len) {
    return CoordTfLibJNI.DecryptImp(CEncryptHadle.getCPtr(handle), handle, in, len);
  }

  /**
   * Removes by index alone, whereas Delete2XYZ below also takes an XYZ2 wrapper in addition to the
   * index.
   */
  public static int Delete2XY(Param4Handle handle, int iIndex) {
    return CoordTfLibJNI.Delete2XY(Param4Handle.getCPtr(handle), handle, iIndex);
  }

  public static int Delete2XYZ(Param7Handle handle, XYZ2 data, int iIndex) {
    return CoordTfLibJNI.Delete2XYZ(Param7Handle.getCPtr(handle), handle, XYZ2.getCPtr(data), data, iIndex);
  }

  public static boolean DeleteControlCoord(CalcTransfParamHandle handle, int iIndex) {
    return CoordTfLibJNI.DeleteControlCoord(CalcTransfParamHandle.getCPtr(handle), handle, iIndex);
  }

  public static int DeleteFitData(HeightFitHandle handle, int iIndex) {
    return CoordTfLibJNI.DeleteFitData(HeightFitHandle.getCPtr(handle), handle, iIndex);
  }

  /**
   * Nothing here clears the wrapper's stored pointer. After this call the same FlatGridHandle
   * still converts to the old address, so it should not be passed to any other method.
   */
  public static void DeleteFlatGrid(FlatGridHandle handle) {
    CoordTfLibJNI.DeleteFlatGrid(FlatGridHandle.getCPtr(handle), handle);
  }

  public static void DeleteGrid(GridHandle handle) {
    CoordTfLibJNI.DeleteGrid(GridHandle.getCPtr(handle), handle);
  }

  public static void DeleteHeightFit(HeightFitHandle handle) {
    CoordTfLibJNI.DeleteHeightFit(HeightFitHandle.getCPtr(handle), handle);
  }

  public static void DeletePParam2D(PolynomialParameter2DHandle handle) {
    CoordTfLibJNI.DeletePParam2D(PolynomialParameter2DHandle.getCPtr(handle), handle);
  }

  public static void DeletePParam3D(PolynomialParameter3PHandle handle) {
    CoordTfLibJNI.DeletePParam3D(PolynomialParameter3PHandle.getCPtr(handle), handle);
  }

  public static void DeleteParam3(Param3Handle handle) {
    CoordTfLibJNI.DeleteParam3(Param3Handle.getCPtr(handle), handle);
  }

  public static void DeleteParam4(Param4Handle handle) {
    CoordTfLibJNI.DeleteParam4(Param4Handle.getCPtr(handle), handle);
  }

  public static void DeleteParam7(Param7Handle handle) {
    CoordTfLibJNI.DeleteParam7(Param7Handle.getCPtr(handle), handle);
  }

  /**
   * Releases a projection handle. The other Delete* calls likewise forward only the pointer and
   * wrapper and return nothing, so release failures are not reported to Java.
   */
  public static void DeleteProj(ProjHandle handle) {
    CoordTfLibJNI.DeleteProj(ProjHandle.getCPtr(handle), handle);
  }

  /**
   * The release call for TransformParam objects, which come from InitializeProj2, LoadERFile and
   * LoadSYSFile, all of which wrap with the flag false.
   */
  public static void DeleteProj2(TransformParam handle) {
    CoordTfLibJNI.DeleteProj2(TransformParam.getCPtr(handle), handle);
  }

  public static void DeleteTransfParam(CalcTransfParamHandle handle) {
    CoordTfLibJNI.DeleteTransfParam(CalcTransfParamHandle.getCPtr(handle), handle);
  }

  public static void DeleteTransformation(SGCoordTfHandle handle) {
    CoordTfLibJNI.DeleteTransformation(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static int DeleteXY2(PolynomialParameter2DHandle handle, int iIndex) {
    return CoordTfLibJNI.DeleteXY2(PolynomialParameter2DHandle.getCPtr(handle), handle, iIndex);
  }

  public static int DeleteXYZ2(PolynomialParameter3PHandle handle, int iIndex) {
    return CoordTfLibJNI.DeleteXYZ2(PolynomialParameter3PHandle.getCPtr(handle), handle, iIndex);
  }

  /**
   * The enum is turned into its integer with swigValue before the native call. A null sign
   * therefore throws NullPointerException in Java, and every method taking an enum behaves the
   * same way.
   */
  public static double EllipsoidExpansion(EllpsExpansionM sign, double a, double b, double c) {
    return CoordTfLibJNI.EllipsoidExpansion(sign.swigValue(), a, b, c);
  }

  /**
   * Writes the grid behind the handle to the given path; the int is the native status code.
   */
  public static int ExportFlatGridFile(FlatGridHandle handle, String path) {
    return CoordTfLibJNI.ExportFlatGridFile(FlatGridHandle.getCPtr(handle), handle, path);
  }

  public static int ExportGridFile(GridHandle handle, String path) {
    return CoordTfLibJNI.ExportGridFile(GridHandle.getCPtr(handle), handle, path);
  }

  /**
   * Returns void, so its three results can come back only through out_a12, fa and s12, which the
   * caller allocates and passes in.
   */
  public static void GeodesicSolutionInv(double r1, double v1, double h1, double f1, double a, double b, double[] out_a12, double[] fa, double[] s12) {
    CoordTfLibJNI.GeodesicSolutionInv(r1, v1, h1, f1, a, b, out_a12, fa, s12);
  }

  /**
   * Fills the caller's XY2 with the pair at index. The index is not checked against Get2XYCount on
   * the Java side.
   */
  public static int Get2XY(Param4Handle handle, int index, XY2 out) {
    return CoordTfLibJNI.Get2XY(Param4Handle.getCPtr(handle), handle, index, XY2.getCPtr(out), out);
  }

  public static int Get2XYCount(Param4Handle handle) {
    return CoordTfLibJNI.Get2XYCount(Param4Handle.getCPtr(handle), handle);
  }

  public static int Get2XYZCount(Param7Handle handle) {
    return CoordTfLibJNI.Get2XYZCount(Param7Handle.getCPtr(handle), handle);
  }

  /**
   * Takes its arguments in the order out, index, the reverse of Get2XY's index, out. Set2XYZP7
   * below uses the same out-then-index order.
   */
  public static int Get2XYZP7(Param7Handle handle, XYZ2 out, int index) {
    return CoordTfLibJNI.Get2XYZP7(Param7Handle.getCPtr(handle), handle, XYZ2.getCPtr(out), out, index);
  }

  /**
   * Unlike the handle factories, the pointer is wrapped with the flag true and without a zero
   * test. Each call therefore returns a new Param3 wrapper that, under the proxy convention, owns
   * its native memory. Get4Param and Get7Param follow the same pattern.
   */
  public static Param3 Get3Param(Param3Handle handle) {
    return new Param3(CoordTfLibJNI.Get3Param(Param3Handle.getCPtr(handle), handle), true);
  }

  public static Param4 Get4Param(Param4Handle handle) {
    return new Param4(CoordTfLibJNI.Get4Param(Param4Handle.getCPtr(handle), handle), true);
  }

  public static Param7 Get7Param(Param7Handle handle) {
    return new Param7(CoordTfLibJNI.Get7Param(Param7Handle.getCPtr(handle), handle), true);
  }

  public static String GetAuthorityCode(ProjHandle handle) {
    return CoordTfLibJNI.GetAuthorityCode(ProjHandle.getCPtr(handle), handle);
  }

  /**
   * Void, so x and y come back through the first element of the two arrays. SetBasePoint2 is the
   * setter for the same values.
   */
  public static void GetBasePoint2(Param4Handle handle, double[] out_x, double[] out_y) {
    CoordTfLibJNI.GetBasePoint2(Param4Handle.getCPtr(handle), handle, out_x, out_y);
  }

  public static void GetBasePoint3(Param7Handle handle, double[] out_x, double[] out_y, double[] out_z) {
    CoordTfLibJNI.GetBasePoint3(Param7Handle.getCPtr(handle), handle, out_x, out_y, out_z);
  }

  /**
   * The result is returned as a Java long and crosses from native code unchanged.
   */
  public static long GetCRCImp(CEncryptHadle handle, String value, int len) {
    return CoordTfLibJNI.GetCRCImp(CEncryptHadle.getCPtr(handle), handle, value, len);
  }

  /**
   * Returned as an owning wrapper (flag true); SetConfigParam below passes a ConfigParam back to
   * the same handle.
   */
  public static ConfigParam GetConfigParam(CalcTransfParamHandle handle) {
    return new ConfigParam(CoordTfLibJNI.GetConfigParam(CalcTransfParamHandle.getCPtr(handle), handle), true);
  }

  /**
   * The index is forwarded as is, with no test against GetControlCoordCount. The result is wrapped
   * with the flag true and no zero check.
   */
  public static ControlCoordData GetControlCoord(CalcTransfParamHandle handle, int index) {
    return new ControlCoordData(CoordTfLibJNI.GetControlCoord(CalcTransfParamHandle.getCPtr(handle), handle, index), true);
  }

  public static int GetControlCoordCount(CalcTransfParamHandle handle) {
    return CoordTfLibJNI.GetControlCoordCount(CalcTransfParamHandle.getCPtr(handle), handle);
  }

  public static double GetDsAvgLat(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetDsAvgLat(SGCoordTfHandle.getCPtr(handle), handle);
  }

  /**
   * The native integer is mapped back to an enum through swigToEnum, the reverse of the swigValue
   * used by SetDstEllpsExpansionM.
   */
  public static EllpsExpansionM GetDstEllpsExpansionM(SGCoordTfHandle handle) {
    return EllpsExpansionM.swigToEnum(CoordTfLibJNI.GetDstEllpsExpansionM(SGCoordTfHandle.getCPtr(handle), handle));
  }

  /**
   * Wraps the grid held by the transformation with the flag false, so this wrapper does not own
   * it. A zero pointer gives null.
   */
  public static FlatGridHandle GetDstFlatGrid(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstFlatGrid(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new FlatGridHandle(cPtr, false);
  }

  public static GridHandle GetDstGrid(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstGrid(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new GridHandle(cPtr, false);
  }

  /**
   * The grid calc-method getters exist only for CalcTransfParamHandle. For SGCoordTfHandle only
   * the setters SetSrcGridCalcMeth and SetDstGridCalcMeth are offered.
   */
  public static GridCalcMethod GetDstGridCalcMethod(CalcTransfParamHandle handle) {
    return GridCalcMethod.swigToEnum(CoordTfLibJNI.GetDstGridCalcMethod(CalcTransfParamHandle.getCPtr(handle), handle));
  }

  public static HeightFitHandle GetDstHeightFit(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstHeightFit(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  public static Param3Handle GetDstParam3(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstParam3(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new Param3Handle(cPtr, false);
  }

  public static Param4Handle GetDstParam4(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstParam4(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new Param4Handle(cPtr, false);
  }

  public static Param7Handle GetDstParam7(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstParam7(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new Param7Handle(cPtr, false);
  }

  /**
   * Read side of SetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero; a plain boolean crosses
   * unchanged.
   */
  public static boolean GetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static double GetDstProjHeight(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetDstProjHeight(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static boolean GetDstReverseSign(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetDstReverseSign(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static HeightFitHandle GetDstVerticalAdjustment(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetDstVerticalAdjustment(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  /**
   * Looks up a built-in ellipsoid by position, with GetEllipsoidCount giving the count. The index
   * is not range-checked here, and the result is wrapped with the flag true without a zero test.
   */
  public static Ellipsoid GetEllipsoid(int iIndex) {
    return new Ellipsoid(CoordTfLibJNI.GetEllipsoid(iIndex), true);
  }

  public static Ellipsoid GetEllipsoidById(String id) {
    return new Ellipsoid(CoordTfLibJNI.GetEllipsoidById(id), true);
  }

  public static int GetEllipsoidCount() {
    return CoordTfLibJNI.GetEllipsoidCount();
  }

  /**
   * Builds ellipsoid parameters from a, e2, ep2, f and an expansion method. The four doubles are
   * forwarded unchanged, so any consistency between them is left to native code.
   */
  public static EllipsoidParam GetEllipsoidParam(double a, double e2, double ep2, double f, EllpsExpansionM m) {
    return new EllipsoidParam(CoordTfLibJNI.GetEllipsoidParam(a, e2, ep2, f, m.swigValue()), true);
  }

  /**
   * Returns the external calculation method as a raw int, unlike GetFlatGridCalcMethod, which
   * returns a GridCalcMethod enum.
   */
  public static int GetExtCalMethod(FlatGridHandle handle) {
    return CoordTfLibJNI.GetExtCalMethod(FlatGridHandle.getCPtr(handle), handle);
  }

  public static String GetFileName(GridHandle handle) {
    return CoordTfLibJNI.GetFileName(GridHandle.getCPtr(handle), handle);
  }

  public static int GetFitData(HeightFitHandle handle, FitData data, int iIndex) {
    return CoordTfLibJNI.GetFitData(HeightFitHandle.getCPtr(handle), handle, FitData.getCPtr(data), data, iIndex);
  }

  public static int GetFitDataCount(HeightFitHandle handle) {
    return CoordTfLibJNI.GetFitDataCount(HeightFitHandle.getCPtr(handle), handle);
  }

  public static FitParam GetFitParam(HeightFitHandle handle) {
    return new FitParam(CoordTfLibJNI.GetFitParam(HeightFitHandle.getCPtr(handle), handle), true);
  }

  public static String GetFlatFileName(FlatGridHandle handle) {
    return CoordTfLibJNI.GetFlatFileName(FlatGridHandle.getCPtr(handle), handle);
  }

  public static GridCalcMethod GetFlatGridCalcMethod(FlatGridHandle handle) {
    return GridCalcMethod.swigToEnum(CoordTfLibJNI.GetFlatGridCalcMethod(FlatGridHandle.getCPtr(handle), handle));
  }

  public static boolean GetFlatGridInvalid(FlatGridHandle handle) {
    return CoordTfLibJNI.GetFlatGridInvalid(FlatGridHandle.getCPtr(handle), handle);
  }

  public static int GetFlatGridLatOrientation(FlatGridHandle handle) {
    return CoordTfLibJNI.GetFlatGridLatOrientation(FlatGridHandle.getCPtr(handle), handle);
  }

  /**
   * Owning wrapper of the grid model; SetFlatGridModel passes an edited model back to the handle.
   */
  public static FlatGridModel GetFlatGridModel(FlatGridHandle handle) {
    return new FlatGridModel(CoordTfLibJNI.GetFlatGridModel(FlatGridHandle.getCPtr(handle), handle), true);
  }

  /**
   * Derives another projection from the given one and wraps it with the flag false.
   * GetIdentifyFromProj and GetLatLongFromProj follow the same pattern, each returning null for a
   * zero pointer.
   */
  public static ProjHandle GetGeocentFromProj(ProjHandle handle) {
    long cPtr = CoordTfLibJNI.GetGeocentFromProj(ProjHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  public static GridCalcMethod GetGridCalcMethod(GridHandle handle) {
    return GridCalcMethod.swigToEnum(CoordTfLibJNI.GetGridCalcMethod(GridHandle.getCPtr(handle), handle));
  }

  public static boolean GetGridInvalid(GridHandle handle) {
    return CoordTfLibJNI.GetGridInvalid(GridHandle.getCPtr(handle), handle);
  }

  public static int GetGridLatOrientation(GridHandle handle) {
    return CoordTfLibJNI.GetGridLatOrientation(GridHandle.getCPtr(handle), handle);
  }

  public static GridModel GetGridModel(GridHandle handle) {
    return new GridModel(CoordTfLibJNI.GetGridModel(GridHandle.getCPtr(handle), handle), true);
  }

  public static HeightFitMethod GetHeightFitMethod(HeightFitHandle handle) {
    return HeightFitMethod.swigToEnum(CoordTfLibJNI.GetHeightFitMethod(HeightFitHandle.getCPtr(handle), handle));
  }

  public static ProjHandle GetIdentifyFromProj(ProjHandle handle) {
    long cPtr = CoordTfLibJNI.GetIdentifyFromProj(ProjHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  public static ProjHandle GetLatLongFromProj(ProjHandle handle) {
    long cPtr = CoordTfLibJNI.GetLatLongFromProj(ProjHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  /**
   * The residual for one stored pair, selected by index; it is read after Calculate4Param has run
   * on the same handle.
   */
  public static double GetP4ResidualError(Param4Handle handle, int index) {
    return CoordTfLibJNI.GetP4ResidualError(Param4Handle.getCPtr(handle), handle, index);
  }

  public static double GetP7ResidualError(Param7Handle handle, int index) {
    return CoordTfLibJNI.GetP7ResidualError(Param7Handle.getCPtr(handle), handle, index);
  }

  public static PParam2D GetPParam2D(PolynomialParameter2DHandle handle) {
    return new PParam2D(CoordTfLibJNI.GetPParam2D(PolynomialParameter2DHandle.getCPtr(handle), handle), true);
  }

  public static double GetPParam2DResidualError(PolynomialParameter2DHandle handle, int index) {
    return CoordTfLibJNI.GetPParam2DResidualError(PolynomialParameter2DHandle.getCPtr(handle), handle, index);
  }

  public static PParam3D GetPParam3D(PolynomialParameter3PHandle handle) {
    return new PParam3D(CoordTfLibJNI.GetPParam3D(PolynomialParameter3PHandle.getCPtr(handle), handle), true);
  }

  public static double GetPParam3DResidualError(PolynomialParameter3PHandle handle, int index) {
    return CoordTfLibJNI.GetPParam3DResidualError(PolynomialParameter3PHandle.getCPtr(handle), handle, index);
  }

  /**
   * Enum round trip through swigToEnum; SetParam7Mode stores the mode with swigValue.
   */
  public static Param7Mode GetParam7Mode(Param7Handle handle) {
    return Param7Mode.swigToEnum(CoordTfLibJNI.GetParam7Mode(Param7Handle.getCPtr(handle), handle));
  }

  /**
   * The key is passed as a Java string, and the value is wrapped with the flag true without a zero
   * test. HasParamValue answers for the same key with a boolean first.
   */
  public static ProjValue GetParamValue(ProjHandle handle, String key) {
    return new ProjValue(CoordTfLibJNI.GetParamValue(ProjHandle.getCPtr(handle), handle, key), true);
  }

  public static String GetProjDefine(ProjHandle handle) {
    return CoordTfLibJNI.GetProjDefine(ProjHandle.getCPtr(handle), handle);
  }

  public static Ellipsoid GetProjEllipsoid(ProjHandle handle) {
    return new Ellipsoid(CoordTfLibJNI.GetProjEllipsoid(ProjHandle.getCPtr(handle), handle), true);
  }

  /**
   * multi_line is forwarded as is and selects the layout of the returned text.
   */
  public static String GetProjJsonDefine(ProjHandle handle, boolean multi_line) {
    return CoordTfLibJNI.GetProjJsonDefine(ProjHandle.getCPtr(handle), handle, multi_line);
  }

  public static String GetProjName(ProjHandle handle) {
    return CoordTfLibJNI.GetProjName(ProjHandle.getCPtr(handle), handle);
  }

  /**
   * Error text for the last SGTransform call; GetSGTransformErrorNO gives the matching number,
   * which GetTransformError also turns into text.
   */
  public static String GetSGTransformError(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetSGTransformError(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static int GetSGTransformErrorNO(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetSGTransformErrorNO(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static ProjHandle GetSourceCS(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSourceCS(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  public static double GetSrcAvgLat(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetSrcAvgLat(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static EllpsExpansionM GetSrcEllpsExpansionM(SGCoordTfHandle handle) {
    return EllpsExpansionM.swigToEnum(CoordTfLibJNI.GetSrcEllpsExpansionM(SGCoordTfHandle.getCPtr(handle), handle));
  }

  public static FlatGridHandle GetSrcFlatGrid(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcFlatGrid(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new FlatGridHandle(cPtr, false);
  }

  public static GridHandle GetSrcGrid(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcGrid(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new GridHandle(cPtr, false);
  }

  public static GridCalcMethod GetSrcGridCalcMethod(CalcTransfParamHandle handle) {
    return GridCalcMethod.swigToEnum(CoordTfLibJNI.GetSrcGridCalcMethod(CalcTransfParamHandle.getCPtr(handle), handle));
  }

  public static HeightFitHandle GetSrcHeightFit(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcHeightFit(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  public static Param3Handle GetSrcParam3(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcParam3(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new Param3Handle(cPtr, false);
  }

  public static Param4Handle GetSrcParam4(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcParam4(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new Param4Handle(cPtr, false);
  }

  public static Param7Handle GetSrcParam7(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcParam7(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new Param7Handle(cPtr, false);
  }

  public static boolean GetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static double GetSrcProjHeight(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetSrcProjHeight(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static boolean GetSrcReverseSign(SGCoordTfHandle handle) {
    return CoordTfLibJNI.GetSrcReverseSign(SGCoordTfHandle.getCPtr(handle), handle);
  }

  public static HeightFitHandle GetSrcVerticalAdjustment(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetSrcVerticalAdjustment(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new HeightFitHandle(cPtr, false);
  }

  public static ProjHandle GetTargetCS(SGCoordTfHandle handle) {
    long cPtr = CoordTfLibJNI.GetTargetCS(SGCoordTfHandle.getCPtr(handle), handle);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  /**
   * Returns the projection's seven parameters as an owning Param7. SetTowgs84 below goes the other
   * way and returns a ProjHandle.
   */
  public static Param7 GetTowgs84(ProjHandle handle) {
    return new Param7(CoordTfLibJNI.GetTowgs84(ProjHandle.getCPtr(handle), handle), true);
  }

  public static String GetTransDstGrid(CalcTransfParamHandle handle) {
    return CoordTfLibJNI.GetTransDstGrid(CalcTransfParamHandle.getCPtr(handle), handle);
  }

  public static String GetTransSrcGrid(CalcTransfParamHandle handle) {
    return CoordTfLibJNI.GetTransSrcGrid(CalcTransfParamHandle.getCPtr(handle), handle);
  }

  public static FitParam GetTransfFitParam(CalcTransfParamHandle handle) {
    return new FitParam(CoordTfLibJNI.GetTransfFitParam(CalcTransfParamHandle.getCPtr(handle), handle), true);
  }

  public static Param4 GetTransfParam4(CalcTransfParamHandle handle) {
    return new Param4(CoordTfLibJNI.GetTransfParam4(CalcTransfParamHandle.getCPtr(handle), handle), true);
  }

  public static Param7 GetTransfParam7(CalcTransfParamHandle handle) {
    return new Param7(CoordTfLibJNI.GetTransfParam7(CalcTransfParamHandle.getCPtr(handle), handle), true);
  }

  /**
   * Needs no handle: only the integer code crosses, so it can be used with codes from any call
   * that returns one.
   */
  public static String GetTransformError(int byCode) {
    return CoordTfLibJNI.GetTransformError(byCode);
  }

  public static SGCoordTfMode GetTransformMode(SGCoordTfHandle handle) {
    return SGCoordTfMode.swigToEnum(CoordTfLibJNI.GetTransformMode(SGCoordTfHandle.getCPtr(handle), handle));
  }

  /**
   * Both type and the two booleans shape the WKT output; type goes through swigValue, so a null
   * type throws before the native call.
   */
  public static String GetWKTDefine(ProjHandle handle, WKTType type, boolean multi_line, boolean simplify) {
    return CoordTfLibJNI.GetWKTDefine(ProjHandle.getCPtr(handle), handle, type.swigValue(), multi_line, simplify);
  }

  public static int GetXY2(PolynomialParameter2DHandle handle, XY2 elem, int item) {
    return CoordTfLibJNI.GetXY2(PolynomialParameter2DHandle.getCPtr(handle), handle, XY2.getCPtr(elem), elem, item);
  }

  public static int GetXY2Count(PolynomialParameter2DHandle handle) {
    return CoordTfLibJNI.GetXY2Count(PolynomialParameter2DHandle.getCPtr(handle), handle);
  }

  public static int GetXYZ2(PolynomialParameter3PHandle handle, XYZ2 elem, int item) {
    return CoordTfLibJNI.GetXYZ2(PolynomialParameter3PHandle.getCPtr(handle), handle, XYZ2.getCPtr(elem), elem, item);
  }

  public static int GetXYZ2Count(PolynomialParameter3PHandle handle) {
    return CoordTfLibJNI.GetXYZ2Count(PolynomialParameter3PHandle.getCPtr(handle), handle);
  }

  public static boolean HasParamValue(ProjHandle handle, String key) {
    return CoordTfLibJNI.HasParamValue(ProjHandle.getCPtr(handle), handle, key);
  }

  /**
   * Boolean result of preparing the transformation; it is used once the source and target systems
   * and the per-side parameters have been set.
   */
  public static boolean InitializeCS(SGCoordTfHandle handle) {
    return CoordTfLibJNI.InitializeCS(SGCoordTfHandle.getCPtr(handle), handle);
  }

  /**
   * Unlike most factories, wraps with the flag true, so this ProjHandle is marked as owning its
   * native projection. A zero pointer still gives null.
   */
  public static ProjHandle InitializeProj(String config) {
    long cPtr = CoordTfLibJNI.InitializeProj(config);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, true);
  }

  public static TransformParam InitializeProj2() {
    long cPtr = CoordTfLibJNI.InitializeProj2();
    return (cPtr == 0) ? null : new TransformParam(cPtr, false);
  }

  /**
   * Same as InitializeProj, but the projection is selected by a numeric code passed as a Java
   * long.
   */
  public static ProjHandle InitializeProjEPSG(long key) {
    long cPtr = CoordTfLibJNI.InitializeProjEPSG(key);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, true);
  }

  /**
   * The keys and values ArrayLists are handed to native code as Java objects, not converted here.
   * keep_div is a plain boolean, and the result is an owning ProjHandle or null.
   */
  public static ProjHandle InitializeProjWKT(String config, boolean keep_div, ArrayList<String> keys, ArrayList<String> values) {
    long cPtr = CoordTfLibJNI.InitializeProjWKT(config, keep_div, keys, values);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, true);
  }

  public static boolean IsCRS(ProjHandle handle) {
    return CoordTfLibJNI.IsCRS(ProjHandle.getCPtr(handle), handle);
  }

  /**
   * IsGeocent, IsLatLong and IsProjected return int, while IsCRS above returns boolean.
   */
  public static int IsGeocent(ProjHandle handle) {
    return CoordTfLibJNI.IsGeocent(ProjHandle.getCPtr(handle), handle);
  }

  public static int IsLatLong(ProjHandle handle) {
    return CoordTfLibJNI.IsLatLong(ProjHandle.getCPtr(handle), handle);
  }

  public static int IsProjected(ProjHandle handle) {
    return CoordTfLibJNI.IsProjected(ProjHandle.getCPtr(handle), handle);
  }

  /**
   * Only lonArray and latArray are passed, so converted values can come back only inside those
   * same arrays. xy2LB below has the identical shape for the opposite direction.
   */
  public static int LB2xy(ProjHandle handle, double[] lonArray, double[] latArray, int size, int oper) {
    return CoordTfLibJNI.LB2xy(ProjHandle.getCPtr(handle), handle, lonArray, latArray, size, oper);
  }

  public static int LBH2LBH(ProjHandle src, ProjHandle dst, double[] lonArray, double[] latArray, double[] hArray, int size, int oper) {
    return CoordTfLibJNI.LBH2LBH(ProjHandle.getCPtr(src), src, ProjHandle.getCPtr(dst), dst, lonArray, latArray, hArray, size, oper);
  }

  /**
   * Needs no handle: the ellipsoid is given as plain a and f doubles. XYZ2LBH has the identical
   * signature for the reverse direction.
   */
  public static int LBH2XYZ(double a, double f, double[] lon, double[] lat, double[] h, int size, int oper) {
    return CoordTfLibJNI.LBH2XYZ(a, f, lon, lat, h, size, oper);
  }

  /**
   * TransformParam is wrapped with the flag false and null on a zero pointer; DeleteProj2 releases
   * it.
   */
  public static TransformParam LoadERFile(String path, String strFileName) {
    long cPtr = CoordTfLibJNI.LoadERFile(path, strFileName);
    return (cPtr == 0) ? null : new TransformParam(cPtr, false);
  }

  /**
   * Same as LoadERFile plus iAdjType, a raw int forwarded unchanged.
   */
  public static TransformParam LoadSYSFile(String path, String strFileName, int iAdjType) {
    long cPtr = CoordTfLibJNI.LoadSYSFile(path, strFileName, iAdjType);
    return (cPtr == 0) ? null : new TransformParam(cPtr, false);
  }

  /**
   * Takes three scalars b, l and h, the ellipsoid a and f, and three point arrays with size and
   * oper. XYZ2NEU has the identical signature.
   */
  public static int NEU2XYZ(double b, double l, double h, double a, double f, double[] lonRArray, double[] latRArray, double[] hArray, int size, int oper) {
    return CoordTfLibJNI.NEU2XYZ(b, l, h, a, f, lonRArray, latRArray, hArray, size, oper);
  }

  /**
   * Opens a file on a CERFileHandle from CreateER with a path and password; the ReadDataImp* calls
   * then read from that handle.
   */
  public static boolean OpenERFileImp(CERFileHandle handle, String path, String password) {
    return CoordTfLibJNI.OpenERFileImp(CERFileHandle.getCPtr(handle), handle, path, password);
  }

  /**
   * times and coeff are raw ints forwarded unchanged; the out_x and out_y arrays carry the fitted
   * points back.
   */
  public static int PolynomialParameter2DFit(PolynomialParameter2DHandle handle, double[] out_x, double[] out_y, int size, int times, int coeff) {
    return CoordTfLibJNI.PolynomialParameter2DFit(PolynomialParameter2DHandle.getCPtr(handle), handle, out_x, out_y, size, times, coeff);
  }

  public static int PolynomialParameter3DFit(PolynomialParameter3PHandle handle, double[] out_lon, double[] out_lat, double[] out_h, int size, int times, int coeff) {
    return CoordTfLibJNI.PolynomialParameter3DFit(PolynomialParameter3PHandle.getCPtr(handle), handle, out_lon, out_lat, out_h, size, times, coeff);
  }

  /**
   * Moves points from the src projection to the dst projection over three parallel arrays. Results
   * can return only through those arrays, with the int as status.
   */
  public static int ProjTransform(ProjHandle src, ProjHandle dst, double[] lon, double[] lat, double[] height, int size, int oper) {
    return CoordTfLibJNI.ProjTransform(ProjHandle.getCPtr(src), src, ProjHandle.getCPtr(dst), dst, lon, lat, height, size, oper);
  }

  /**
   * ReadDataImp1 has no output array. Variants 2 to 5 return their value through a boolean, int,
   * int and double array respectively, with the boolean result reporting the read.
   */
  public static boolean ReadDataImp1(CERFileHandle handle, String type, String section, String subSection) {
    return CoordTfLibJNI.ReadDataImp1(CERFileHandle.getCPtr(handle), handle, type, section, subSection);
  }

  public static boolean ReadDataImp2(CERFileHandle handle, String type, String section, boolean[] out) {
    return CoordTfLibJNI.ReadDataImp2(CERFileHandle.getCPtr(handle), handle, type, section, out);
  }

  public static boolean ReadDataImp3(CERFileHandle handle, String type, String section, int[] out) {
    return CoordTfLibJNI.ReadDataImp3(CERFileHandle.getCPtr(handle), handle, type, section, out);
  }

  public static boolean ReadDataImp4(CERFileHandle handle, String type, String section, int[] out) {
    return CoordTfLibJNI.ReadDataImp4(CERFileHandle.getCPtr(handle), handle, type, section, out);
  }

  public static boolean ReadDataImp5(CERFileHandle handle, String type, String section, double[] out) {
    return CoordTfLibJNI.ReadDataImp5(CERFileHandle.getCPtr(handle), handle, type, section, out);
  }

  /**
   * Batch run over the configured transformation. On failure, GetSGTransformErrorNO and
   * GetSGTransformError on the same handle give details.
   */
  public static int SGTransform(SGCoordTfHandle handle, double[] lon, double[] lat, double[] height, int size, int oper) {
    return CoordTfLibJNI.SGTransform(SGCoordTfHandle.getCPtr(handle), handle, lon, lat, height, size, oper);
  }

  /**
   * Both coordinate-system enums go through swigValue, so either being null throws
   * NullPointerException before any native work happens.
   */
  public static int SGTransformPlus(SGCoordTfHandle handle, boolean bChangeTfMode, SGCoordSysType dsSystem, boolean bNorArci, SGCoordSysType dtSystem, double[] lon, double[] lat, double[] height, int size, int oper) {
    return CoordTfLibJNI.SGTransformPlus(SGCoordTfHandle.getCPtr(handle), handle, bChangeTfMode, dsSystem.swigValue(), bNorArci, dtSystem.swigValue(), lon, lat, height, size, oper);
  }

  /**
   * Extends SGTransformPlus with pDsAvgH and pDtAveH, passed as plain ints, one for each side.
   */
  public static int SGTransformPlus2(SGCoordTfHandle handle, boolean bChangeTfMode, SGCoordSysType dsSystem, int pDsAvgH, boolean bNorArci, SGCoordSysType dtSystem, int pDtAveH, double[] lon, double[] lat, double[] height, int size, int oper) {
    return CoordTfLibJNI.SGTransformPlus2(SGCoordTfHandle.getCPtr(handle), handle, bChangeTfMode, dsSystem.swigValue(), pDsAvgH, bNorArci, dtSystem.swigValue(), pDtAveH, lon, lat, height, size, oper);
  }

  public static int Set2XY(Param4Handle handle, int index, XY2 data) {
    return CoordTfLibJNI.Set2XY(Param4Handle.getCPtr(handle), handle, index, XY2.getCPtr(data), data);
  }

  /**
   * Works on a Param3Handle and takes no index, unlike Set2XY and Set2XYZP7.
   */
  public static int Set2XYZ(Param3Handle handle, XYZ2 data) {
    return CoordTfLibJNI.Set2XYZ(Param3Handle.getCPtr(handle), handle, XYZ2.getCPtr(data), data);
  }

  public static int Set2XYZP7(Param7Handle handle, XYZ2 data, int index) {
    return CoordTfLibJNI.Set2XYZP7(Param7Handle.getCPtr(handle), handle, XYZ2.getCPtr(data), data, index);
  }

  public static int Set3Param(Param3Handle handle, Param3 data) {
    return CoordTfLibJNI.Set3Param(Param3Handle.getCPtr(handle), handle, Param3.getCPtr(data), data);
  }

  public static int Set4Param(Param4Handle handle, Param4 data) {
    return CoordTfLibJNI.Set4Param(Param4Handle.getCPtr(handle), handle, Param4.getCPtr(data), data);
  }

  public static int Set7Param(Param7Handle handle, Param7 data) {
    return CoordTfLibJNI.Set7Param(Param7Handle.getCPtr(handle), handle, Param7.getCPtr(data), data);
  }

  /**
   * Stores the base point that GetBasePoint2 reads back; SetBasePoint3 is the seven-parameter form
   * with a z value.
   */
  public static void SetBasePoint2(Param4Handle handle, double x, double y) {
    CoordTfLibJNI.SetBasePoint2(Param4Handle.getCPtr(handle), handle, x, y);
  }

  public static void SetBasePoint3(Param7Handle handle, double x, double y, double z) {
    CoordTfLibJNI.SetBasePoint3(Param7Handle.getCPtr(handle), handle, x, y, z);
  }

  public static void SetConfigParam(CalcTransfParamHandle handle, ConfigParam data) {
    CoordTfLibJNI.SetConfigParam(CalcTransfParamHandle.getCPtr(handle), handle, ConfigParam.getCPtr(data), data);
  }

  public static boolean SetControlCoord(CalcTransfParamHandle handle, int index, ControlCoordData controlCoord) {
    return CoordTfLibJNI.SetControlCoord(CalcTransfParamHandle.getCPtr(handle), handle, index, ControlCoordData.getCPtr(controlCoord), controlCoord);
  }

  /**
   * The value parameter is named h but is stored through SetDstAvgLat and read back with
   * GetDstAvgLat.
   */
  public static void SetDstAvgLat(SGCoordTfHandle handle, double h) {
    CoordTfLibJNI.SetDstAvgLat(SGCoordTfHandle.getCPtr(handle), handle, h);
  }

  public static void SetDstEllpsExpansionM(SGCoordTfHandle handle, EllpsExpansionM sign) {
    CoordTfLibJNI.SetDstEllpsExpansionM(SGCoordTfHandle.getCPtr(handle), handle, sign.swigValue());
  }

  /**
   * Sets the grid by file path, while GetDstFlatGrid returns a handle to the grid the
   * transformation holds.
   */
  public static void SetDstFlatGrid(SGCoordTfHandle handle, String path) {
    CoordTfLibJNI.SetDstFlatGrid(SGCoordTfHandle.getCPtr(handle), handle, path);
  }

  public static void SetDstGrid(SGCoordTfHandle handle, String path) {
    CoordTfLibJNI.SetDstGrid(SGCoordTfHandle.getCPtr(handle), handle, path);
  }

  /**
   * SetDstGridCalcMeth targets an SGCoordTfHandle, whereas SetDstGridCalcMethod below targets a
   * CalcTransfParamHandle.
   */
  public static void SetDstGridCalcMeth(SGCoordTfHandle handle, GridCalcMethod method) {
    CoordTfLibJNI.SetDstGridCalcMeth(SGCoordTfHandle.getCPtr(handle), handle, method.swigValue());
  }

  public static void SetDstGridCalcMethod(CalcTransfParamHandle handle, GridCalcMethod method) {
    CoordTfLibJNI.SetDstGridCalcMethod(CalcTransfParamHandle.getCPtr(handle), handle, method.swigValue());
  }

  /**
   * Passes an existing HeightFitHandle to the transformation. GetDstHeightFit later wraps that
   * native object with the flag false.
   */
  public static void SetDstHeightFit(SGCoordTfHandle handle, HeightFitHandle tf) {
    CoordTfLibJNI.SetDstHeightFit(SGCoordTfHandle.getCPtr(handle), handle, HeightFitHandle.getCPtr(tf), tf);
  }

  public static void SetDstParam3(SGCoordTfHandle handle, Param3Handle param) {
    CoordTfLibJNI.SetDstParam3(SGCoordTfHandle.getCPtr(handle), handle, Param3Handle.getCPtr(param), param);
  }

  public static void SetDstParam4(SGCoordTfHandle handle, Param4Handle param) {
    CoordTfLibJNI.SetDstParam4(SGCoordTfHandle.getCPtr(handle), handle, Param4Handle.getCPtr(param), param);
  }

  public static void SetDstParam7(SGCoordTfHandle handle, Param7Handle param) {
    CoordTfLibJNI.SetDstParam7(SGCoordTfHandle.getCPtr(handle), handle, Param7Handle.getCPtr(param), param);
  }

  public static void SetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle handle, boolean compatible) {
    CoordTfLibJNI.SetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle.getCPtr(handle), handle, compatible);
  }

  public static void SetDstProjHeight(SGCoordTfHandle handle, double h) {
    CoordTfLibJNI.SetDstProjHeight(SGCoordTfHandle.getCPtr(handle), handle, h);
  }

  public static void SetDstReverseSign(SGCoordTfHandle handle, boolean invert) {
    CoordTfLibJNI.SetDstReverseSign(SGCoordTfHandle.getCPtr(handle), handle, invert);
  }

  public static void SetDstVerticalAdjustment(SGCoordTfHandle handle, HeightFitHandle tf) {
    CoordTfLibJNI.SetDstVerticalAdjustment(SGCoordTfHandle.getCPtr(handle), handle, HeightFitHandle.getCPtr(tf), tf);
  }

  /**
   * Takes the method as a raw int, matching GetExtCalMethod, rather than the enum used by
   * SetFlatGridCalcMethod.
   */
  public static int SetExtCalMethod(FlatGridHandle handle, int method) {
    return CoordTfLibJNI.SetExtCalMethod(FlatGridHandle.getCPtr(handle), handle, method);
  }

  public static int SetFitData(HeightFitHandle handle, FitData data, int index) {
    return CoordTfLibJNI.SetFitData(HeightFitHandle.getCPtr(handle), handle, FitData.getCPtr(data), data, index);
  }

  /**
   * Passes the pointer of a single FitData wrapper together with a count typed long. Nothing on
   * the Java side relates the count to that one object.
   */
  public static void SetFitDatas(HeightFitHandle handle, FitData data, long size) {
    CoordTfLibJNI.SetFitDatas(HeightFitHandle.getCPtr(handle), handle, FitData.getCPtr(data), data, size);
  }

  public static int SetFitParam(HeightFitHandle handle, FitParam data) {
    return CoordTfLibJNI.SetFitParam(HeightFitHandle.getCPtr(handle), handle, FitParam.getCPtr(data), data);
  }

  public static int SetFlatGridCalcMethod(FlatGridHandle handle, GridCalcMethod method) {
    return CoordTfLibJNI.SetFlatGridCalcMethod(FlatGridHandle.getCPtr(handle), handle, method.swigValue());
  }

  /**
   * or is a raw int forwarded unchanged and read back by GetFlatGridLatOrientation.
   */
  public static void SetFlatGridLatOrientation(FlatGridHandle handle, int or) {
    CoordTfLibJNI.SetFlatGridLatOrientation(FlatGridHandle.getCPtr(handle), handle, or);
  }

  public static int SetFlatGridModel(FlatGridHandle handle, FlatGridModel m) {
    return CoordTfLibJNI.SetFlatGridModel(FlatGridHandle.getCPtr(handle), handle, FlatGridModel.getCPtr(m), m);
  }

  public static int SetGridCalcMethod(GridHandle handle, GridCalcMethod method) {
    return CoordTfLibJNI.SetGridCalcMethod(GridHandle.getCPtr(handle), handle, method.swigValue());
  }

  public static void SetGridLatOrientation(GridHandle handle, int or) {
    CoordTfLibJNI.SetGridLatOrientation(GridHandle.getCPtr(handle), handle, or);
  }

  public static int SetGridModel(GridHandle handle, GridModel m) {
    return CoordTfLibJNI.SetGridModel(GridHandle.getCPtr(handle), handle, GridModel.getCPtr(m), m);
  }

  public static int SetHeightFitMethod(HeightFitHandle handle, HeightFitMethod method) {
    return CoordTfLibJNI.SetHeightFitMethod(HeightFitHandle.getCPtr(handle), handle, method.swigValue());
  }

  /**
   * Sets the key string on the encryption handle used by DecryptImp, UnDecryptImp and GetCRCImp.
   */
  public static void SetKeyImp(CEncryptHadle handle, String value) {
    CoordTfLibJNI.SetKeyImp(CEncryptHadle.getCPtr(handle), handle, value);
  }

  public static int SetPParam2D(PolynomialParameter2DHandle handle, PParam2D out) {
    return CoordTfLibJNI.SetPParam2D(PolynomialParameter2DHandle.getCPtr(handle), handle, PParam2D.getCPtr(out), out);
  }

  public static int SetPParam3D(PolynomialParameter3PHandle handle, PParam3D out) {
    return CoordTfLibJNI.SetPParam3D(PolynomialParameter3PHandle.getCPtr(handle), handle, PParam3D.getCPtr(out), out);
  }

  public static void SetParam7Mode(Param7Handle handle, Param7Mode mode) {
    CoordTfLibJNI.SetParam7Mode(Param7Handle.getCPtr(handle), handle, mode.swigValue());
  }

  /**
   * Returns a ProjHandle wrapped with the flag false, or null on a zero pointer. SetProjDatum2
   * below takes an EllipsoidParam instead of an Ellipsoid.
   */
  public static ProjHandle SetProjDatum(ProjHandle handle, Ellipsoid ellipsoid, Param7 to84_via) {
    long cPtr = CoordTfLibJNI.SetProjDatum(ProjHandle.getCPtr(handle), handle, Ellipsoid.getCPtr(ellipsoid), ellipsoid, Param7.getCPtr(to84_via), to84_via);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  public static ProjHandle SetProjDatum2(ProjHandle handle, EllipsoidParam elp, Param7 to84_via) {
    long cPtr = CoordTfLibJNI.SetProjDatum2(ProjHandle.getCPtr(handle), handle, EllipsoidParam.getCPtr(elp), elp, Param7.getCPtr(to84_via), to84_via);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  /**
   * Needs no handle: it passes a directory path to native code and returns its int status.
   */
  public static int SetProjDbPath(String eg_path) {
    return CoordTfLibJNI.SetProjDbPath(eg_path);
  }

  public static ProjHandle SetProjEllipsoid(ProjHandle handle, Ellipsoid ellipsoid) {
    long cPtr = CoordTfLibJNI.SetProjEllipsoid(ProjHandle.getCPtr(handle), handle, Ellipsoid.getCPtr(ellipsoid), ellipsoid);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  /**
   * The coordinate system is given as a WKT string and the result is a boolean; SetTargetCS below
   * does the same for the target side.
   */
  public static boolean SetSourceCS(SGCoordTfHandle handle, String pWKTString) {
    return CoordTfLibJNI.SetSourceCS(SGCoordTfHandle.getCPtr(handle), handle, pWKTString);
  }

  public static void SetSrcAvgLat(SGCoordTfHandle handle, double h) {
    CoordTfLibJNI.SetSrcAvgLat(SGCoordTfHandle.getCPtr(handle), handle, h);
  }

  public static void SetSrcEllpsExpansionM(SGCoordTfHandle handle, EllpsExpansionM sign) {
    CoordTfLibJNI.SetSrcEllpsExpansionM(SGCoordTfHandle.getCPtr(handle), handle, sign.swigValue());
  }

  public static void SetSrcFlatGrid(SGCoordTfHandle handle, String path) {
    CoordTfLibJNI.SetSrcFlatGrid(SGCoordTfHandle.getCPtr(handle), handle, path);
  }

  public static void SetSrcGrid(SGCoordTfHandle handle, String path) {
    CoordTfLibJNI.SetSrcGrid(SGCoordTfHandle.getCPtr(handle), handle, path);
  }

  public static void SetSrcGridCalcMeth(SGCoordTfHandle handle, GridCalcMethod method) {
    CoordTfLibJNI.SetSrcGridCalcMeth(SGCoordTfHandle.getCPtr(handle), handle, method.swigValue());
  }

  public static void SetSrcGridCalcMethod(CalcTransfParamHandle handle, GridCalcMethod method) {
    CoordTfLibJNI.SetSrcGridCalcMethod(CalcTransfParamHandle.getCPtr(handle), handle, method.swigValue());
  }

  public static void SetSrcHeightFit(SGCoordTfHandle handle, HeightFitHandle tf) {
    CoordTfLibJNI.SetSrcHeightFit(SGCoordTfHandle.getCPtr(handle), handle, HeightFitHandle.getCPtr(tf), tf);
  }

  public static void SetSrcParam3(SGCoordTfHandle handle, Param3Handle param) {
    CoordTfLibJNI.SetSrcParam3(SGCoordTfHandle.getCPtr(handle), handle, Param3Handle.getCPtr(param), param);
  }

  public static void SetSrcParam4(SGCoordTfHandle handle, Param4Handle param) {
    CoordTfLibJNI.SetSrcParam4(SGCoordTfHandle.getCPtr(handle), handle, Param4Handle.getCPtr(param), param);
  }

  public static void SetSrcParam7(SGCoordTfHandle handle, Param7Handle param) {
    CoordTfLibJNI.SetSrcParam7(SGCoordTfHandle.getCPtr(handle), handle, Param7Handle.getCPtr(param), param);
  }

  public static void SetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle handle, boolean compatible) {
    CoordTfLibJNI.SetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(SGCoordTfHandle.getCPtr(handle), handle, compatible);
  }

  public static void SetSrcProjHeight(SGCoordTfHandle handle, double h) {
    CoordTfLibJNI.SetSrcProjHeight(SGCoordTfHandle.getCPtr(handle), handle, h);
  }

  public static void SetSrcReverseSign(SGCoordTfHandle handle, boolean invert) {
    CoordTfLibJNI.SetSrcReverseSign(SGCoordTfHandle.getCPtr(handle), handle, invert);
  }

  public static void SetSrcVerticalAdjustment(SGCoordTfHandle handle, HeightFitHandle tf) {
    CoordTfLibJNI.SetSrcVerticalAdjustment(SGCoordTfHandle.getCPtr(handle), handle, HeightFitHandle.getCPtr(tf), tf);
  }

  public static boolean SetTargetCS(SGCoordTfHandle handle, String pWKTString) {
    return CoordTfLibJNI.SetTargetCS(SGCoordTfHandle.getCPtr(handle), handle, pWKTString);
  }

  public static ProjHandle SetTowgs84(ProjHandle handle, Param7 t) {
    long cPtr = CoordTfLibJNI.SetTowgs84(ProjHandle.getCPtr(handle), handle, Param7.getCPtr(t), t);
    return (cPtr == 0) ? null : new ProjHandle(cPtr, false);
  }

  public static void SetTransfDstGrid(CalcTransfParamHandle handle, String name) {
    CoordTfLibJNI.SetTransfDstGrid(CalcTransfParamHandle.getCPtr(handle), handle, name);
  }

  public static void SetTransfSrcGrid(CalcTransfParamHandle handle, String name) {
    CoordTfLibJNI.SetTransfSrcGrid(CalcTransfParamHandle.getCPtr(handle), handle, name);
  }

  /**
   * The mode enum is stored through swigValue and read back by GetTransformMode through
   * swigToEnum.
   */
  public static void SetTransformMode(SGCoordTfHandle handle, SGCoordTfMode mode) {
    CoordTfLibJNI.SetTransformMode(SGCoordTfHandle.getCPtr(handle), handle, mode.swigValue());
  }

  public static int SetXY2(PolynomialParameter2DHandle handle, XY2 elem, int item) {
    return CoordTfLibJNI.SetXY2(PolynomialParameter2DHandle.getCPtr(handle), handle, XY2.getCPtr(elem), elem, item);
  }

  /**
   * Like SetFitDatas, it forwards one element wrapper plus a long count. SetXYPairs, SetXYZ2List
   * and SetXYZPairs share this shape.
   */
  public static void SetXY2List(PolynomialParameter2DHandle handle, XY2 data, long size) {
    CoordTfLibJNI.SetXY2List(PolynomialParameter2DHandle.getCPtr(handle), handle, XY2.getCPtr(data), data, size);
  }

  public static void SetXYPairs(Param4Handle handle, XY2 data, long size) {
    CoordTfLibJNI.SetXYPairs(Param4Handle.getCPtr(handle), handle, XY2.getCPtr(data), data, size);
  }

  public static int SetXYZ2(PolynomialParameter3PHandle handle, XYZ2 elem, int item) {
    return CoordTfLibJNI.SetXYZ2(PolynomialParameter3PHandle.getCPtr(handle), handle, XYZ2.getCPtr(elem), elem, item);
  }

  public static void SetXYZ2List(PolynomialParameter3PHandle handle, XYZ2 data, long size) {
    CoordTfLibJNI.SetXYZ2List(PolynomialParameter3PHandle.getCPtr(handle), handle, XYZ2.getCPtr(data), data, size);
  }

  public static void SetXYZPairs(Param7Handle handle, XYZ2 data, long size) {
    CoordTfLibJNI.SetXYZPairs(Param7Handle.getCPtr(handle), handle, XYZ2.getCPtr(data), data, size);
  }

  /**
   * Same argument pattern as DecryptImp: in and len are forwarded separately on the same
   * encryption handle.
   */
  public static String UnDecryptImp(CEncryptHadle handle, String in, int len) {
    return CoordTfLibJNI.UnDecryptImp(CEncryptHadle.getCPtr(handle), handle, in, len);
  }

  public static int XYZ2LBH(double a, double f, double[] x, double[] y, double[] z, int size, int oper) {
    return CoordTfLibJNI.XYZ2LBH(a, f, x, y, z, size, oper);
  }

  public static int XYZ2NEU(double b, double l, double h, double a, double f, double[] lonRArray, double[] latRArray, double[] hArray, int size, int oper) {
    return CoordTfLibJNI.XYZ2NEU(b, l, h, a, f, lonRArray, latRArray, hArray, size, oper);
  }

  /**
   * Carries offset and size next to the three arrays, forwarded unchanged, along with index.
   */
  public static int XYZ2XYZP7(Param7Handle handle, int index, double[] x, double[] y, double[] z, int offset, int size) {
    return CoordTfLibJNI.XYZ2XYZP7(Param7Handle.getCPtr(handle), handle, index, x, y, z, offset, size);
  }

  public static int xy2LB(ProjHandle handle, double[] lonArray, double[] latArray, int size, int oper) {
    return CoordTfLibJNI.xy2LB(ProjHandle.getCPtr(handle), handle, lonArray, latArray, size, oper);
  }

  /**
   * Two-dimensional form of XYZ2XYZP7: index, x, y, offset and size are forwarded unchanged for
   * the Param4 handle.
   */
  public static int xy2xyP4(Param4Handle handle, int index, double[] x, double[] y, int offset, int size) {
    return CoordTfLibJNI.xy2xyP4(Param4Handle.getCPtr(handle), handle, index, x, y, offset, size);
  }

  /**
   * Same argument shape as ApplyHeightFit, with xArray, yArray and outArray, but driven by a
   * Param3Handle.
   */
  public static int xyh2xyhP3(Param3Handle handle, int flag, double[] xArray, double[] yArray, double[] outArray, int size, int oper) {
    return CoordTfLibJNI.xyh2xyhP3(Param3Handle.getCPtr(handle), handle, flag, xArray, yArray, outArray, size, oper);
  }

}
