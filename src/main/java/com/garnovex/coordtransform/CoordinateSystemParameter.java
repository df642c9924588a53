/*
 * Bundles a coordinate system definition in native memory: ellipsoid, projection, seven- and
 * four-parameter sets, fit, vertical and correction parameters, plus a projection type, an
 * elevation calculation type, a source ellipsoid code and two names. Getters for nested records
 * return wrappers that do not own the memory they point to, and give null when native code reports
 * address 0. The two enum fields are converted through swigToEnum and swigValue, while
 * nSourceEllipsoidType stays a raw int. CTransformParameterCalculate accepts one in
 * SetCoordinateSystem and produces one from GetCalculateCoordinateSystem.
 */
package com.garnovex.coordtransform;

public class CoordinateSystemParameter {
  /**
   * Governs whether delete frees the native record; nested wrappers handed out by the getters
   * never own theirs.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, 0 after delete.
   */
  private long swigCPtr;

  protected CoordinateSystemParameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CoordinateSystemParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CoordinateSystemParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public CorrectParm getCorrectPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_correctPar_get(swigCPtr, this);
    // Built with ownership false, so deleting or finalizing the returned CorrectParm only zeroes
    // its handle and never frees the native memory; a native address of 0 becomes null.
    return (cPtr == 0) ? null : new CorrectParm(cPtr, false);
  }

  public EllipsoidPar getEllipPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_ellipPar_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EllipsoidPar(cPtr, false);
  }

  public ElvCalcType getElvCalcType() {
    // The int from native code is mapped to an ElvCalcType constant by swigToEnum.
    return ElvCalcType.swigToEnum(southCoordtransformJNI.CoordinateSystemParameter_elvCalcType_get(swigCPtr, this));
  }

  public TranParm4 getFourPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_fourPar_get(swigCPtr, this);
    return (cPtr == 0) ? null : new TranParm4(cPtr, false);
  }

  public FitParm getHFitPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_hFitPar_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FitParm(cPtr, false);
  }

  public ProjectType getNProjType() {
    // Same pattern as getElvCalcType, using ProjectType.swigToEnum.
    return ProjectType.swigToEnum(southCoordtransformJNI.CoordinateSystemParameter_nProjType_get(swigCPtr, this));
  }

  /**
   * Returned as a raw int with no enum mapping, so any value the native side holds comes through
   * unchanged.
   */
  public int getNSourceEllipsoidType() {
    return southCoordtransformJNI.CoordinateSystemParameter_nSourceEllipsoidType_get(swigCPtr, this);
  }

  public DataProj getProjPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_projPar_get(swigCPtr, this);
    // The DataProj view gives access to the six projection records; like the other nested getters
    // it never owns its memory.
    return (cPtr == 0) ? null : new DataProj(cPtr, false);
  }

  public TranParm getSevenPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_sevenPar_get(swigCPtr, this);
    return (cPtr == 0) ? null : new TranParm(cPtr, false);
  }

  public String getStrElvModeFileName() {
    return southCoordtransformJNI.CoordinateSystemParameter_strElvModeFileName_get(swigCPtr, this);
  }

  public String getStrName() {
    return southCoordtransformJNI.CoordinateSystemParameter_strName_get(swigCPtr, this);
  }

  public VerBalanParm getVerBalanPar() {
    long cPtr = southCoordtransformJNI.CoordinateSystemParameter_verBalanPar_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VerBalanParm(cPtr, false);
  }

  public void setCorrectPar(CorrectParm value) {
    // Nested setters pass the value's handle from getCPtr, so a null argument reaches native code
    // as 0.
    southCoordtransformJNI.CoordinateSystemParameter_correctPar_set(swigCPtr, this, CorrectParm.getCPtr(value), value);
  }

  public void setEllipPar(EllipsoidPar value) {
    southCoordtransformJNI.CoordinateSystemParameter_ellipPar_set(swigCPtr, this, EllipsoidPar.getCPtr(value), value);
  }

  public void setElvCalcType(ElvCalcType value) {
    // value.swigValue() is evaluated first, so a null enum throws NullPointerException in Java
    // before any native call.
    southCoordtransformJNI.CoordinateSystemParameter_elvCalcType_set(swigCPtr, this, value.swigValue());
  }

  public void setFourPar(TranParm4 value) {
    southCoordtransformJNI.CoordinateSystemParameter_fourPar_set(swigCPtr, this, TranParm4.getCPtr(value), value);
  }

  public void setHFitPar(FitParm value) {
    southCoordtransformJNI.CoordinateSystemParameter_hFitPar_set(swigCPtr, this, FitParm.getCPtr(value), value);
  }

  public void setNProjType(ProjectType value) {
    // As with setElvCalcType, a null ProjectType fails in Java before reaching native code.
    southCoordtransformJNI.CoordinateSystemParameter_nProjType_set(swigCPtr, this, value.swigValue());
  }

  public void setNSourceEllipsoidType(int value) {
    southCoordtransformJNI.CoordinateSystemParameter_nSourceEllipsoidType_set(swigCPtr, this, value);
  }

  public void setProjPar(DataProj value) {
    southCoordtransformJNI.CoordinateSystemParameter_projPar_set(swigCPtr, this, DataProj.getCPtr(value), value);
  }

  public void setSevenPar(TranParm value) {
    southCoordtransformJNI.CoordinateSystemParameter_sevenPar_set(swigCPtr, this, TranParm.getCPtr(value), value);
  }

  public void setStrElvModeFileName(String value) {
    southCoordtransformJNI.CoordinateSystemParameter_strElvModeFileName_set(swigCPtr, this, value);
  }

  public void setStrName(String value) {
    southCoordtransformJNI.CoordinateSystemParameter_strName_set(swigCPtr, this, value);
  }

  public void setVerBalanPar(VerBalanParm value) {
    southCoordtransformJNI.CoordinateSystemParameter_verBalanPar_set(swigCPtr, this, VerBalanParm.getCPtr(value), value);
  }

  /**
   * Allocates and owns a new native record; the nested records are reached through the getters.
   */
  public CoordinateSystemParameter() {
    this(southCoordtransformJNI.new_CoordinateSystemParameter(), true);
  }

}
