/*
 * Static entry points for the native adjustment library, each forwarding its arguments to the
 * matching surveyingadjustmentLibJNI method. Session methods take the AdjustmentHandle that
 * StartAdjustment returns and send both its native address and the wrapper itself. Point, ObsData,
 * Circle, CloseError, Coordinate, VerticalResult and AdjParam arguments are converted the same way
 * through their getCPtr methods. The correction and reduction formulas need no handle: they take
 * plain doubles and either return a double or leave values in caller-supplied arrays. Only
 * StartAdjustment and GetAdjParam wrap a returned pointer; the other methods return the native
 * result unchanged or return nothing.
 */
package com.garnovex.surveyingadjustment;

public class surveyingadjustmentLib {

    //开始平差
    public static AdjustmentHandle StartAdjustment() {
        // A zero native address comes back as null, so check the result before passing it to any
        // other method here. A nonzero address is wrapped with its ownership flag set to false.
        long cPtr = surveyingadjustmentLibJNI.StartAdjustment();
        return (cPtr == 0) ? null : new AdjustmentHandle(cPtr, false);
    }
    //结束平差
    public static void EndAdjustment(AdjustmentHandle handle) {
        // Passing the wrapper along with its address keeps it reachable, so it cannot be finalized
        // while the native call runs. Every handle method below does the same, and a null handle
        // arrives as address 0.
        surveyingadjustmentLibJNI.EndAdjustment(AdjustmentHandle.getCPtr(handle), handle);
    }
    //获取网型
    public static int GetNetType(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.GetNetType(AdjustmentHandle.getCPtr(handle), handle);
    }
    //打开平差文件
    public static boolean OpenSouthAdjustFile(AdjustmentHandle handle, String somewjm) {
        // The file methods pass somewjm through untouched and return the native boolean;
        // OpenSouthAdjustFile, SaveSouthAdjustFile, ExportCloseErrorFile and ExportResultFile
        // differ only in the native function they call.
        return surveyingadjustmentLibJNI.OpenSouthAdjustFile(AdjustmentHandle.getCPtr(handle), handle, somewjm);
    }
    //保存平差文件
    public static boolean SaveSouthAdjustFile(AdjustmentHandle handle, String somewjm) {
        return surveyingadjustmentLibJNI.SaveSouthAdjustFile(AdjustmentHandle.getCPtr(handle), handle, somewjm);
    }
    //导出闭合差文件
    public static boolean ExportCloseErrorFile(AdjustmentHandle handle, String somewjm) {
        return surveyingadjustmentLibJNI.ExportCloseErrorFile(AdjustmentHandle.getCPtr(handle), handle, somewjm);
    }
    //导出成果表
    public static boolean ExportResultFile(AdjustmentHandle handle, String somewjm) {
        return surveyingadjustmentLibJNI.ExportResultFile(AdjustmentHandle.getCPtr(handle), handle, somewjm);
    }
    //获取平差基本参数
    public static AdjParam GetAdjParam(AdjustmentHandle handle) {
        // The returned native address is wrapped with ownership flag true, the opposite of the
        // handle wrapper built by StartAdjustment.
        return new AdjParam(surveyingadjustmentLibJNI.GetAdjParam(AdjustmentHandle.getCPtr(handle), handle), true);
    }
    //设置平差基本参数
    public static void SetAdjParam(AdjustmentHandle handle, AdjParam param) {
        // param goes over as address and wrapper, like the handle, so a null param arrives as
        // address 0.
        surveyingadjustmentLibJNI.SetAdjParam(AdjustmentHandle.getCPtr(handle), handle, AdjParam.getCPtr(param), param);
    }
    //方向改正
    public static double DirectionCorrect(double M, double PA, double PB, double PC, double Datum) {
        return surveyingadjustmentLibJNI.DirectionCorrect(M, PA, PB, PC, Datum);
    }
    //测距边气象改正
    public static void MeteorologicalCorrect(double Vt, double dVt, double Vp, double dVp, double Vh, double dVh, double Vt0, double dVt0, double Vh0, double dVh0, double[] Rd) {
        // The method returns nothing and doubles pass by value, so Rd is the only channel through
        // which computed values can reach the caller.
        surveyingadjustmentLibJNI.MeteorologicalCorrect(Vt, dVt, Vp, dVp, Vh, dVh, Vt0, dVt0, Vh0, dVh0, Rd);
    }
    //测距边气象改正
    public static void MeteorologicalCorrect2(double Vt, double Vp, double Vh, double Vt0, double Vp0, double Vh0, double Vr0, double Vdre, double[] Rd) {
        // Same output rule as MeteorologicalCorrect: only Rd can carry results back, and the eight
        // scalars are inputs only.
        surveyingadjustmentLibJNI.MeteorologicalCorrect2(Vt, Vp, Vh, Vt0, Vp0, Vh0, Vr0, Vdre, Rd);
    }
    //垂线偏差改正
    public static double DovCorrect(double M, double N, double A, double zh) {
        return surveyingadjustmentLibJNI.DovCorrect(M, N, A, zh);
    }
    //天文方位角归算
    public static double AstronomicalAzimuthReduction(double M, double N, double A, double zh) {
        return surveyingadjustmentLibJNI.AstronomicalAzimuthReduction(M, N, A, zh);
    }
    //距离归算
    public static double DistanceReduction(double SD, double M, double N, double H, double A, double zh, double th) {
        return surveyingadjustmentLibJNI.DistanceReduction(SD, M, N, H, A, zh, th);
    }
    //加常数、乘常数改正
    public static void ConstAddMultiplyCorrect(double SD, double K, double C, double[] Datum) {
        // SD, K and C are passed by value; with a void return, Datum is the only way values come
        // back.
        surveyingadjustmentLibJNI.ConstAddMultiplyCorrect(SD, K, C, Datum);
    }
    //距离改正
    public static double DistanceCorrect(double SD, double M, double N, double H) {
        return surveyingadjustmentLibJNI.DistanceCorrect(SD, M, N, H);
    }
    //标高改正
    public static double HeightMarkCorrect(double SD, double H, double Dhb, double Dhf, double Dhbf) {
        return surveyingadjustmentLibJNI.HeightMarkCorrect(SD, H, Dhb, Dhf, Dhbf);
    }
    //测量元素投影改正
    public static void ProjectionCorrect(double H, double M, double N, double E, double R, double G, double[] PR) {
        // Returns nothing, so any values from the native side reach the caller only through PR.
        surveyingadjustmentLibJNI.ProjectionCorrect(H, M, N, E, R, G, PR);
    }
    //截面差改正
    public static double SectionCorrect(double M, double N, double h, double R, double zh) {
        return surveyingadjustmentLibJNI.SectionCorrect(M, N, h, R, zh);
    }
    //高斯投影改正
    public static void GaussCorrect(double SD, double H, double M, double N, double E, double Ym, double Rm, double SPD, double VSPD, double[] Gauss, double[] Gauss1) {
        // Two arrays, Gauss and Gauss1, follow nine scalar inputs; with no return value, they are
        // the only channels for results.
        surveyingadjustmentLibJNI.GaussCorrect(SD, H, M, N, E, Ym, Rm, SPD, VSPD, Gauss, Gauss1);
    }
    //平面方位角改正
    public static double PlaneAzimuthCorrect(double a, double e2, double u, double dlm, double X, double Y, double X1, double Y1,double Datum) {
        return surveyingadjustmentLibJNI.PlaneAzimuthCorrect(a, e2, u, dlm, X, Y, X1, Y1, Datum);
    }
    //仪器对中误差改正
    public static void CentreCorrect(double b, double p, double z, double d, double[] De, double[] Indao) {
        // De and Indao are the only arrays and, since the return is void, the only path for
        // results.
        surveyingadjustmentLibJNI.CentreCorrect(b, p, z, d, De, Indao);
    }
    /* 子午圈曲率半径与卯酉圈曲率半径 */
    public static double GetRm(double a, double e, double R, double u0) {
        return surveyingadjustmentLibJNI.GetRm(a, e, R, u0);
    }
    /**
     * Takes V in addition to the arguments of GetRm; both simply return the native double.
     */
    public static double GetRn(double a, double e, double R, double V, double u0) {
        return surveyingadjustmentLibJNI.GetRn(a, e, R, V, u0);
    }
    //获取三边测量方向
    public static boolean GetTrilaterationDirection(AdjustmentHandle handle, Circle Ly, Circle Rel, String Angle) {
        // Ly and Rel are converted through Circle.getCPtr, so a null circle arrives as address 0;
        // Angle is passed as given.
        return surveyingadjustmentLibJNI.GetTrilaterationDirection(AdjustmentHandle.getCPtr(handle), handle, Circle.getCPtr(Ly), Ly, Circle.getCPtr(Rel), Rel, Angle);
    }
    /**
     * 初始化三边测量数据
     * 
     * @param handle
     *            句柄
     */
    public static boolean InitializeDataTrilateration(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.InitializeDataTrilateration(AdjustmentHandle.getCPtr(handle), handle);
    }
    /**
     * 计算三边测量点
     * 
     * @param handle
     *            句柄
     */
    public static boolean CalcTrilaterationpPoint(AdjustmentHandle handle, boolean CalIistance, Circle Ztcircle, Circle FZircle, String Prompt, int[] harf) {
        // Besides the two Circle wrappers, harf is the only argument through which the native call
        // can hand back plain values. CalIistance is forwarded unchanged.
        return surveyingadjustmentLibJNI.CalcTrilaterationpPoint(AdjustmentHandle.getCPtr(handle), handle, CalIistance, Circle.getCPtr(Ztcircle), Ztcircle, Circle.getCPtr(FZircle), FZircle, Prompt, harf);
    }
    /**
     * 判断三边测量
     * 
     * @param handle
     *            句柄
     */
    public static boolean JudgeTrilateration(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.JudgeTrilateration(AdjustmentHandle.getCPtr(handle), handle);
    }
    /**
     * 三边测量方向计算
     * 
     * @param handle
     *            句柄
     */
    public static boolean TrilaterationDirection(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.TrilaterationDirection(AdjustmentHandle.getCPtr(handle), handle);
    }
    //观测数据粗差探测
    public static boolean DataSnooping(AdjustmentHandle handle, int Ikind, double Iexact, double Iindao) {
        // Ikind, Iexact and Iindao are forwarded without checks, and the boolean is whatever the
        // native routine reports.
        return surveyingadjustmentLibJNI.DataSnooping(AdjustmentHandle.getCPtr(handle), handle, Ikind, Iexact, Iindao);
    }
    //获取闭合差
    public static boolean GetCloseError(AdjustmentHandle handle, int index, CloseError closeError) {
        // index is forwarded unchanged; closeError supplies the native record the call works on,
        // so create it before calling.
        return surveyingadjustmentLibJNI.GetCloseError(AdjustmentHandle.getCPtr(handle), handle, index, CloseError.getCPtr(closeError), closeError);
    }
    //闭合差个数
    public static int GetCloseErrorCount(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.GetCloseErrorCount(AdjustmentHandle.getCPtr(handle), handle);
    }
    //获取闭合差标志
    public static boolean GetCloseErrorMark(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.GetCloseErrorMark(AdjustmentHandle.getCPtr(handle), handle);
    }
    //无定向平差
    public static boolean NonDirectionAdj(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.NonDirectionAdj(AdjustmentHandle.getCPtr(handle), handle);
    }
    //近似值计算
    public static boolean ApproxCalc(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.ApproxCalc(AdjustmentHandle.getCPtr(handle), handle);
    }
    //获取近似值计算结果
    public static boolean GetApproxResult(AdjustmentHandle handle, int nCount, Point point) {
        // nCount is forwarded as given; pass a Point built with new Point(), since a null point
        // reaches native code as address 0.
        return surveyingadjustmentLibJNI.GetApproxResult(AdjustmentHandle.getCPtr(handle), handle, nCount, Point.getCPtr(point), point);
    }
    //计算闭合差
    public static boolean CalculateCloseError(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.CalculateCloseError(AdjustmentHandle.getCPtr(handle), handle);
    }
    //最小二乘平差
    public static boolean LeastSquareAdj(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.LeastSquareAdj(AdjustmentHandle.getCPtr(handle), handle);
    }
    //加入点
    public static int AddPoint(AdjustmentHandle handle, int type, Point point) {
        return surveyingadjustmentLibJNI.AddPoint(AdjustmentHandle.getCPtr(handle), handle, type, Point.getCPtr(point), point);
    }
    //删除点
    public static int DeletePoint(AdjustmentHandle handle, int nCount) {
        return surveyingadjustmentLibJNI.DeletePoint(AdjustmentHandle.getCPtr(handle), handle, nCount);
    }
    //设置点信息
    public static int SetPoint(AdjustmentHandle handle, int nCount, Point point) {
        // SetPoint, GetOriginalPoint and GetPoint share one shape: an index nCount plus a
        // caller-made Point whose native record is handed to the call.
        return surveyingadjustmentLibJNI.SetPoint(AdjustmentHandle.getCPtr(handle), handle, nCount, Point.getCPtr(point), point);
    }
    //获取原始点信息
    public static int GetOriginalPoint(AdjustmentHandle handle, int nCount, Point point) {
        return surveyingadjustmentLibJNI.GetOriginalPoint(AdjustmentHandle.getCPtr(handle), handle, nCount, Point.getCPtr(point), point);
    }
    //获取点信息
    public static int GetPoint(AdjustmentHandle handle, int nCount, Point point) {
        return surveyingadjustmentLibJNI.GetPoint(AdjustmentHandle.getCPtr(handle), handle, nCount, Point.getCPtr(point), point);
    }
    //获取点个数
    public static int GetPointCount(AdjustmentHandle handle) {
        return surveyingadjustmentLibJNI.GetPointCount(AdjustmentHandle.getCPtr(handle), handle);
    }
    //根据点名获取点号
    public static int GetPointNum(AdjustmentHandle handle, String SPName) {
        return surveyingadjustmentLibJNI.GetPointNum(AdjustmentHandle.getCPtr(handle), handle, SPName);
    }
    //加入观测数据
    public static int AddObsData(AdjustmentHandle handle, int LXfx, String SPNames, ObsData data) {
        // LXfx and SPNames are forwarded unchanged, and data goes over through ObsData.getCPtr;
        // the int result is the native return value.
        return surveyingadjustmentLibJNI.AddObsData(AdjustmentHandle.getCPtr(handle), handle, LXfx, SPNames, ObsData.getCPtr(data), data);
    }
    //加入两个观测数据
    public static int AddObsData2(AdjustmentHandle handle, int type, String name1, String name2, ObsData data1, ObsData data2, boolean order) {
        // Both ObsData wrappers are converted separately, so a null in either one sends address 0
        // for that slot; order is forwarded as a plain boolean.
        return surveyingadjustmentLibJNI.AddObsData2(AdjustmentHandle.getCPtr(handle), handle, type, name1, name2, ObsData.getCPtr(data1), data1, ObsData.getCPtr(data2), data2, order);
    }
    //删除观测数据
    public static int DeleteObsData(AdjustmentHandle handle, int type, String SPNames) {
        return surveyingadjustmentLibJNI.DeleteObsData(AdjustmentHandle.getCPtr(handle), handle, type, SPNames);
    }
    //获取观测数据
    public static int GetObsData(AdjustmentHandle handle, int type, String SPNames, ObsData data) {
        // The record is picked by type and SPNames, and data is the caller-made ObsData handed to
        // the native call.
        return surveyingadjustmentLibJNI.GetObsData(AdjustmentHandle.getCPtr(handle), handle, type, SPNames, ObsData.getCPtr(data), data);
    }
    //设置观测数据
    public static int SetObsData(AdjustmentHandle handle, int type, String SPNames, ObsData data) {
        return surveyingadjustmentLibJNI.SetObsData(AdjustmentHandle.getCPtr(handle), handle, type, SPNames, ObsData.getCPtr(data), data);
    }
    //获取观测数据个数
    public static int GetObsDataCount(AdjustmentHandle handle, int type) {
        return surveyingadjustmentLibJNI.GetObsDataCount(AdjustmentHandle.getCPtr(handle), handle, type);
    }
    //获取方位角结果
    public static boolean GetAzimuthResult(AdjustmentHandle handle, int type, String Id, double[] AZ, double[] mRd, double[] Hc) {
        // Values other than the boolean can only come back through AZ, mRd and Hc.
        // GetDirAngleResult and GetLengthResult follow the same pattern.
        return surveyingadjustmentLibJNI.GetAzimuthResult(AdjustmentHandle.getCPtr(handle), handle, type, Id, AZ, mRd, Hc);
    }
    //获取方向角结果
    public static boolean GetDirAngleResult(AdjustmentHandle handle, int type, String Id, double[] DirVal, double[] mRd, double[] Hc) {
        return surveyingadjustmentLibJNI.GetDirAngleResult(AdjustmentHandle.getCPtr(handle), handle, type, Id, DirVal, mRd, Hc);
    }
    //获取平面结果
    public static boolean GetPlaneResult(AdjustmentHandle handle, int type, Coordinate Dupautosurvey) {
        // Dupautosurvey is passed as a Coordinate address plus wrapper, and a null one arrives as
        // 0.
        return surveyingadjustmentLibJNI.GetPlaneResult(AdjustmentHandle.getCPtr(handle), handle, type, Coordinate.getCPtr(Dupautosurvey), Dupautosurvey);
    }
    //获取高程结果
    public static boolean GetVerticalResult(AdjustmentHandle handle, int type, VerticalResult Dupautosurvey) {
        // The VerticalResult's address goes to native code, and its getH, getMh and getDH read
        // that same native record after the call returns.
        return surveyingadjustmentLibJNI.GetVerticalResult(AdjustmentHandle.getCPtr(handle), handle, type, VerticalResult.getCPtr(Dupautosurvey), Dupautosurvey);
    }
    //获取高差观测结果
    public static boolean GetHeightObsResult(AdjustmentHandle handle, int type, String Id, double[] Dis, double[] Hc, double[] mRd, double[] mHobs) {
        // The four arrays Dis, Hc, mRd and mHobs are the only channels for values besides the
        // boolean.
        return surveyingadjustmentLibJNI.GetHeightObsResult(AdjustmentHandle.getCPtr(handle), handle, type, Id, Dis, Hc, mRd, mHobs);
    }
    //获取边长结果
    public static boolean GetLengthResult(AdjustmentHandle handle, int type, String Id, double[] Len, double[] mRd, double[] Hc) {
        return surveyingadjustmentLibJNI.GetLengthResult(AdjustmentHandle.getCPtr(handle), handle, type, Id, Len, mRd, Hc);
    }
    //方位角及边长的精度
    public static boolean GetAzAndLenPrecision(AdjustmentHandle handle, int type, String PName, double[] M, double[] X, double[] Y, double[] ms1, int[] Ontr) {
        // Besides the double arrays M, X, Y and ms1, the int array Ontr can also carry values
        // back; PName is forwarded as given.
        return surveyingadjustmentLibJNI.GetAzAndLenPrecision(AdjustmentHandle.getCPtr(handle), handle, type, PName, M, X, Y, ms1, Ontr);
    }
    //获取导线计算结果
    public static boolean GetTraverseResult(AdjustmentHandle handle, int Common, String LineName, double[] Dmvc, double[] mXc1, double[] DT71, double[] DS1, double[] DK1, double[] DCX1, double[] DCY1, double[] DCH1, double[] mS, double[] DCS1, double[] JD, String FXDirection) {
        // Eleven double arrays, Dmvc through JD, are handed to the native call in the order
        // listed, with Common, LineName and FXDirection passed as given.
        return surveyingadjustmentLibJNI.GetTraverseResult(AdjustmentHandle.getCPtr(handle), handle, Common, LineName, Dmvc, mXc1, DT71, DS1, DK1, DCX1, DCY1, DCH1, mS, DCS1, JD, FXDirection);
    }
    //导入平差文件
    public static boolean LoadPowerAdjustFile(AdjustmentHandle handle, String somewjm) {
        // Same shape as OpenSouthAdjustFile, forwarding somewjm and returning the native boolean,
        // but bound to a different native function.
        return surveyingadjustmentLibJNI.LoadPowerAdjustFile(AdjustmentHandle.getCPtr(handle), handle, somewjm);
    }

}
