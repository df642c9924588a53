/*
 * Holds the address of a native coordinate-transform object in swigCPtr and forwards every public
 * method to a static entry in southCoordtransformJNI, passing that address and this wrapper.
 * Conversions between the BLH, XYZ and xyh forms return nothing, so their results come back
 * through the caller's three arrays. Get methods wrap the native address they receive in a new
 * Java object with the ownership flag true. Set methods pass both the native address of the given
 * wrapper and the wrapper itself. delete() frees an owned native object once and zeroes the
 * address; finalize() calls it, and subclasses chain into it.
 */
package com.garnovex.coordtransform;

public class CCoordTransform {
  /**
   * Native address used as the first argument of every forwarding call; it is 0 after delete(),
   * and calls made after that pass 0 to the native side.
   */
  private long swigCPtr;
  /**
   * Whether this wrapper must free the native object. It is protected so a subclass delete() can
   * clear it before the chain reaches this class, which stops the same object being freed twice.
   */
  protected boolean swigCMemOwn;

  /**
   * Stores the address and flag as given; subclasses pass the base-class address returned by their
   * upcast call, not their own.
   */
  protected CCoordTransform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a setter given a null wrapper sends native address 0 instead of
   * throwing in Java.
   */
  protected static long getCPtr(CCoordTransform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases an owned native object the caller never deleted; dynamic dispatch runs the
   * most-derived delete(), and after an explicit delete() this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the address. The flag is
   * cleared before the native delete, so a second call finds swigCPtr 0 and returns; a non-owning
   * wrapper only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordTransform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing this along with the address keeps the wrapper reachable for the whole native call, so
   * the finalizer cannot free the object mid-call; the same pattern runs through every method
   * below.
   */
  public void BLHtoBLH(double L, double B, double H, double[] dL, double[] dB, double[] dH) {
    southCoordtransformJNI.CCoordTransform_BLHtoBLH(swigCPtr, this, L, B, H, dL, dB, dH);
  }

  public void BLHtoBLH_2(double L, double B, double H, double[] dL, double[] dB, double[] dH) {
    southCoordtransformJNI.CCoordTransform_BLHtoBLH_2(swigCPtr, this, L, B, H, dL, dB, dH);
  }

  public void BLHtoXYZ(double L, double B, double H, double[] dX, double[] dY, double[] dZ) {
    southCoordtransformJNI.CCoordTransform_BLHtoXYZ(swigCPtr, this, L, B, H, dX, dY, dZ);
  }

  public void BLHtoXYZ_2(double L, double B, double H, double[] dX, double[] dY, double[] dZ) {
    southCoordtransformJNI.CCoordTransform_BLHtoXYZ_2(swigCPtr, this, L, B, H, dX, dY, dZ);
  }

  public void BLHtoxyh(double L, double B, double H, double[] dX, double[] dY, double[] dH) {
    southCoordtransformJNI.CCoordTransform_BLHtoxyh(swigCPtr, this, L, B, H, dX, dY, dH);
  }

  public void BLHtoxyh_2(double L, double B, double H, double[] dX, double[] dY, double[] dH) {
    southCoordtransformJNI.CCoordTransform_BLHtoxyh_2(swigCPtr, this, L, B, H, dX, dY, dH);
  }

  /**
   * Each parameter getter wraps the returned address in a new object with ownership flag true,
   * here a CorrectParm.
   */
  public CorrectParm GetCorrectPar() {
    return new CorrectParm(southCoordtransformJNI.CCoordTransform_GetCorrectPar(swigCPtr, this), true);
  }

  public EllipsoidPar GetDestEllipsoidPar() {
    return new EllipsoidPar(southCoordtransformJNI.CCoordTransform_GetDestEllipsoidPar(swigCPtr, this), true);
  }

  /**
   * Passes ellipsoidPar's native address (0 if null) and the wrapper; the boolean is the native
   * call's result, unchanged.
   */
  public boolean GetEllipsoidByIndex(int index, EllipsoidPar ellipsoidPar) {
    return southCoordtransformJNI.CCoordTransform_GetEllipsoidByIndex(swigCPtr, this, index, EllipsoidPar.getCPtr(ellipsoidPar), ellipsoidPar);
  }

  public ElvCalcType GetElvCalcType() {
    return ElvCalcType.swigToEnum(southCoordtransformJNI.CCoordTransform_GetElvCalcType(swigCPtr, this));
  }

  public TranParm4 GetFourPar() {
    return new TranParm4(southCoordtransformJNI.CCoordTransform_GetFourPar(swigCPtr, this), true);
  }

  public FitParm GetHeightFittingPar() {
    return new FitParm(southCoordtransformJNI.CCoordTransform_GetHeightFittingPar(swigCPtr, this), true);
  }

  public String GetLibVersion() {
    return southCoordtransformJNI.CCoordTransform_GetLibVersion(swigCPtr, this);
  }

  public ProjectType GetProjectType() {
    return ProjectType.swigToEnum(southCoordtransformJNI.CCoordTransform_GetProjectType(swigCPtr, this));
  }

  public TranParm GetSevenPar() {
    return new TranParm(southCoordtransformJNI.CCoordTransform_GetSevenPar(swigCPtr, this), true);
  }

  public EllipsoidPar GetSouceEllipsoidPar() {
    return new EllipsoidPar(southCoordtransformJNI.CCoordTransform_GetSouceEllipsoidPar(swigCPtr, this), true);
  }

  public VerBalanParm GetVerBalancingPar() {
    return new VerBalanParm(southCoordtransformJNI.CCoordTransform_GetVerBalancingPar(swigCPtr, this), true);
  }

  /**
   * The filename is handed to native code as is; the boolean result comes straight back from that
   * call.
   */
  public boolean LoadGridFile(String filename) {
    return southCoordtransformJNI.CCoordTransform_LoadGridFile(swigCPtr, this, filename);
  }

  /**
   * A null correctParm reaches native code as address 0 through getCPtr.
   */
  public void SetCorrectPar(CorrectParm correctParm) {
    southCoordtransformJNI.CCoordTransform_SetCorrectPar(swigCPtr, this, CorrectParm.getCPtr(correctParm), correctParm);
  }

  /**
   * Two overloads: the raw axis, flattening and identifier go to the __SWIG_0 entry, an
   * EllipsoidPar to __SWIG_1; SetSouceEllipsoidPar is split the same way.
   */
  public void SetDestEllipsoidPar(double dSemimajorAxis, double dFlattening, String chEllipSpheId) {
    southCoordtransformJNI.CCoordTransform_SetDestEllipsoidPar__SWIG_0(swigCPtr, this, dSemimajorAxis, dFlattening, chEllipSpheId);
  }

  public void SetDestEllipsoidPar(EllipsoidPar ellipsoidPar) {
    southCoordtransformJNI.CCoordTransform_SetDestEllipsoidPar__SWIG_1(swigCPtr, this, EllipsoidPar.getCPtr(ellipsoidPar), ellipsoidPar);
  }

  /**
   * swigValue() is called first, so a null elvCalcType throws NullPointerException before any
   * native call.
   */
  public void SetElvCalcType(ElvCalcType elvCalcType) {
    southCoordtransformJNI.CCoordTransform_SetElvCalcType(swigCPtr, this, elvCalcType.swigValue());
  }

  public void SetFourPar(TranParm4 tranParm4) {
    southCoordtransformJNI.CCoordTransform_SetFourPar(swigCPtr, this, TranParm4.getCPtr(tranParm4), tranParm4);
  }

  /**
   * The grid array and its row and column counts travel as separate arguments; no Java code here
   * relates grid.length to iRowNum and iColumnNum.
   */
  public void SetGridFile(double dOriginX, double dOriginY, double dSpaceX, double dSpaceY, double dCosRotate, double dSinRotate, int iRowNum, int iColumnNum, double dNullValue, float[] grid) {
    southCoordtransformJNI.CCoordTransform_SetGridFile(swigCPtr, this, dOriginX, dOriginY, dSpaceX, dSpaceY, dCosRotate, dSinRotate, iRowNum, iColumnNum, dNullValue, grid);
  }

  public void SetHeightFittingPar(FitParm fitParm) {
    southCoordtransformJNI.CCoordTransform_SetHeightFittingPar(swigCPtr, this, FitParm.getCPtr(fitParm), fitParm);
  }

  public void SetSevenPar(TranParm tranParm) {
    southCoordtransformJNI.CCoordTransform_SetSevenPar(swigCPtr, this, TranParm.getCPtr(tranParm), tranParm);
  }

  public void SetSouceEllipsoidPar(double dSemimajorAxis, double dFlattening, String chEllipSpheId) {
    southCoordtransformJNI.CCoordTransform_SetSouceEllipsoidPar__SWIG_0(swigCPtr, this, dSemimajorAxis, dFlattening, chEllipSpheId);
  }

  public void SetSouceEllipsoidPar(EllipsoidPar ellipsoidPar) {
    southCoordtransformJNI.CCoordTransform_SetSouceEllipsoidPar__SWIG_1(swigCPtr, this, EllipsoidPar.getCPtr(ellipsoidPar), ellipsoidPar);
  }

  public void SetVerBalancingPar(VerBalanParm verBalanParm) {
    southCoordtransformJNI.CCoordTransform_SetVerBalancingPar(swigCPtr, this, VerBalanParm.getCPtr(verBalanParm), verBalanParm);
  }

  public void XYZtoBLH(double X, double Y, double Z, double[] L, double[] B, double[] H) {
    southCoordtransformJNI.CCoordTransform_XYZtoBLH(swigCPtr, this, X, Y, Z, L, B, H);
  }

  public void XYZtoBLH_2(double X, double Y, double Z, double[] L, double[] B, double[] H) {
    southCoordtransformJNI.CCoordTransform_XYZtoBLH_2(swigCPtr, this, X, Y, Z, L, B, H);
  }

  public void XYZtoXYZ(double X, double Y, double Z, double[] dX, double[] dY, double[] dZ) {
    southCoordtransformJNI.CCoordTransform_XYZtoXYZ(swigCPtr, this, X, Y, Z, dX, dY, dZ);
  }

  public void XYZtoXYZ_2(double X, double Y, double Z, double[] dX, double[] dY, double[] dZ) {
    southCoordtransformJNI.CCoordTransform_XYZtoXYZ_2(swigCPtr, this, X, Y, Z, dX, dY, dZ);
  }

  public void XYZtoxyh(double X, double Y, double Z, double[] dX, double[] dY, double[] dH) {
    southCoordtransformJNI.CCoordTransform_XYZtoxyh(swigCPtr, this, X, Y, Z, dX, dY, dH);
  }

  public void XYZtoxyh_2(double X, double Y, double Z, double[] dX, double[] dY, double[] dH) {
    southCoordtransformJNI.CCoordTransform_XYZtoxyh_2(swigCPtr, this, X, Y, Z, dX, dY, dH);
  }

  public void xyhtoBLH(double dX, double dY, double dH, double[] dL, double[] dB, double[] H) {
    southCoordtransformJNI.CCoordTransform_xyhtoBLH(swigCPtr, this, dX, dY, dH, dL, dB, H);
  }

  public void xyhtoBLH_2(double dX, double dY, double dH, double[] dL, double[] dB, double[] H) {
    southCoordtransformJNI.CCoordTransform_xyhtoBLH_2(swigCPtr, this, dX, dY, dH, dL, dB, H);
  }

  public void xyhtoXYZ(double dX, double dY, double dH, double[] X, double[] Y, double[] Z) {
    southCoordtransformJNI.CCoordTransform_xyhtoXYZ(swigCPtr, this, dX, dY, dH, X, Y, Z);
  }

  public void xyhtoXYZ_2(double dX, double dY, double dH, double[] X, double[] Y, double[] Z) {
    southCoordtransformJNI.CCoordTransform_xyhtoXYZ_2(swigCPtr, this, dX, dY, dH, X, Y, Z);
  }

  public void xyhtoxyh(double dX, double dY, double dH, double[] dX1, double[] dY1, double[] dH1) {
    southCoordtransformJNI.CCoordTransform_xyhtoxyh(swigCPtr, this, dX, dY, dH, dX1, dY1, dH1);
  }

  public void xyhtoxyh_2(double dX, double dY, double dH, double[] dX1, double[] dY1, double[] dH1) {
    southCoordtransformJNI.CCoordTransform_xyhtoxyh_2(swigCPtr, this, dX, dY, dH, dX1, dY1, dH1);
  }

  /**
   * Creates a new native object and takes ownership, so delete() or finalize() will free it.
   */
  public CCoordTransform() {
    this(southCoordtransformJNI.new_CCoordTransform(), true);
  }

}
