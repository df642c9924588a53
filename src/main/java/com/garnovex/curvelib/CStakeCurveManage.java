/*
 * Extends CRoadManage with curve and line construction calls. Each forwards coordinates, radii and
 * mileage ranges to southCurveLibJNI and returns the native int result unchanged. Ownership and
 * cleanup follow the same pattern as the parent class.
 */
package com.garnovex.curvelib;

public class CStakeCurveManage extends CRoadManage {
  private long swigCPtr;

  /**
   * Upcasts to the CRoadManage address for the parent while keeping the original pointer in this
   * class.
   */
  protected CStakeCurveManage(long cPtr, boolean cMemoryOwn) {
    super(southCurveLibJNI.CStakeCurveManage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

	protected static long getCPtr(CStakeCurveManage obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

  /**
   * Results are plain ints with no enum mapping, so their meaning is defined only on the native
   * side.
   */
  public int CalcBy1Point(double dX, double dY, double dR, double dStartMileage, double dEndMileage, boolean bNewFile) {
    return southCurveLibJNI.CStakeCurveManage_CalcBy1Point(swigCPtr, this, dX, dY, dR, dStartMileage, dEndMileage, bNewFile);
  }

  public int CalcBy2Point(int idx, double dX0, double dY0, double dX1, double dY1, double dStartChianage, double dEndChianage, boolean bNewFile) {
    return southCurveLibJNI.CStakeCurveManage_CalcBy2Point(swigCPtr, this, idx, dX0, dY0, dX1, dY1, dStartChianage, dEndChianage, bNewFile);
  }

  public int CalcBy3Point(double dX0, double dY0, double dX1, double dY1, double dX2, double dY2) {
    return southCurveLibJNI.CStakeCurveManage_CalcBy3Point(swigCPtr, this, dX0, dY0, dX1, dY1, dX2, dY2);
  }

  public int CalcByIntersectPt(int idx, double dX, double dY, double dR, double dStartMileage, double dEndMileage, double dMaxShowLength, boolean bNewFile) {
    return southCurveLibJNI.CStakeCurveManage_CalcByIntersectPt(swigCPtr, this, idx, dX, dY, dR, dStartMileage, dEndMileage, dMaxShowLength, bNewFile);
  }

  public int CalcLineBy2Points(double dX0, double dY0, double dX1, double dY1) {
    return southCurveLibJNI.CStakeCurveManage_CalcLineBy2Points(swigCPtr, this, dX0, dY0, dX1, dY1);
  }

  public int CalcLineByAziDist(double dX0, double dY0, double angle, double dDist) {
    return southCurveLibJNI.CStakeCurveManage_CalcLineByAziDist(swigCPtr, this, dX0, dY0, angle, dDist);
  }

  public int CalcTransitionCurve(double dStartMileage, double dEndMileage, double dInterval, double dRadius, double dLength, double dLS, boolean bNewFile) {
    return southCurveLibJNI.CStakeCurveManage_CalcTransitionCurve(swigCPtr, this, dStartMileage, dEndMileage, dInterval, dRadius, dLength, dLS, bNewFile);
  }

  /**
   * Frees this level first, then calls CRoadManage.delete. Because swigCMemOwn is already cleared,
   * the parent's delete releases nothing again and only zeroes its own pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_CStakeCurveManage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CStakeCurveManage() {
    this(southCurveLibJNI.new_CStakeCurveManage(), true);
  }

}
