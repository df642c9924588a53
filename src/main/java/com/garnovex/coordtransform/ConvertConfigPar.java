/*
 * Holds a native conversion settings record: the bUseAssign flag, the dLimitH and dLimitV doubles,
 * and the three int codes nAssigeType, nConvertType and nNiheType. CTransformParameterCalculate
 * reads and writes it through GetConvertConfigPar and SetConvertConfigPar. The int codes pass
 * through as raw ints, unchecked in Java.
 */
package com.garnovex.coordtransform;

public class ConvertConfigPar {
  /**
   * Only an owning wrapper frees the native record; delete clears this first so the free happens
   * once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, 0 once deleted.
   */
  private long swigCPtr;

  protected ConvertConfigPar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConvertConfigPar obj) {
    // A null config maps to 0 when passed to SetConvertConfigPar.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_ConvertConfigPar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean getBUseAssign() {
    return southCoordtransformJNI.ConvertConfigPar_bUseAssign_get(swigCPtr, this);
  }

  public double getDLimitH() {
    return southCoordtransformJNI.ConvertConfigPar_dLimitH_get(swigCPtr, this);
  }

  public double getDLimitV() {
    return southCoordtransformJNI.ConvertConfigPar_dLimitV_get(swigCPtr, this);
  }

  public int getNAssigeType() {
    // These codes are plain ints, unlike the enum-typed fields of CoordinateSystemParameter.
    return southCoordtransformJNI.ConvertConfigPar_nAssigeType_get(swigCPtr, this);
  }

  public int getNConvertType() {
    return southCoordtransformJNI.ConvertConfigPar_nConvertType_get(swigCPtr, this);
  }

  public int getNNiheType() {
    return southCoordtransformJNI.ConvertConfigPar_nNiheType_get(swigCPtr, this);
  }

  public void setBUseAssign(boolean value) {
    southCoordtransformJNI.ConvertConfigPar_bUseAssign_set(swigCPtr, this, value);
  }

  public void setDLimitH(double value) {
    southCoordtransformJNI.ConvertConfigPar_dLimitH_set(swigCPtr, this, value);
  }

  public void setDLimitV(double value) {
    southCoordtransformJNI.ConvertConfigPar_dLimitV_set(swigCPtr, this, value);
  }

  public void setNAssigeType(int value) {
    southCoordtransformJNI.ConvertConfigPar_nAssigeType_set(swigCPtr, this, value);
  }

  public void setNConvertType(int value) {
    southCoordtransformJNI.ConvertConfigPar_nConvertType_set(swigCPtr, this, value);
  }

  public void setNNiheType(int value) {
    southCoordtransformJNI.ConvertConfigPar_nNiheType_set(swigCPtr, this, value);
  }

  /**
   * Creates and owns a new native record.
   */
  public ConvertConfigPar() {
    this(southCoordtransformJNI.new_ConvertConfigPar(), true);
  }

}
