/*
 * Wraps a native record holding a name string and several double fields, accessed only through
 * southCoordtransformJNI calls keyed by the stored address, so no value is kept in Java fields.
 * The public constructor allocates and owns a record; delete frees an owned one once and zeroes
 * the address, and finalize also runs it.
 */
package com.garnovex.coordtransform;

public class TranParm4ControlCoordPar {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TranParm4ControlCoordPar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TranParm4ControlCoordPar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Freeing depends on ownership, but the address is always cleared, so later calls to delete do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_TranParm4ControlCoordPar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getDHrms() {
    return southCoordtransformJNI.TranParm4ControlCoordPar_dHrms_get(swigCPtr, this);
  }

  public double getDSourceE() {
    return southCoordtransformJNI.TranParm4ControlCoordPar_dSourceE_get(swigCPtr, this);
  }

  public double getDSourceN() {
    return southCoordtransformJNI.TranParm4ControlCoordPar_dSourceN_get(swigCPtr, this);
  }

  public double getDTargetE() {
    return southCoordtransformJNI.TranParm4ControlCoordPar_dTargetE_get(swigCPtr, this);
  }

  public double getDTargetN() {
    return southCoordtransformJNI.TranParm4ControlCoordPar_dTargetN_get(swigCPtr, this);
  }

  /**
   * Each call goes back to the native record for the name; nothing is cached in this wrapper.
   */
  public String getStrName() {
    return southCoordtransformJNI.TranParm4ControlCoordPar_strName_get(swigCPtr, this);
  }

  public void setDHrms(double value) {
    southCoordtransformJNI.TranParm4ControlCoordPar_dHrms_set(swigCPtr, this, value);
  }

  public void setDSourceE(double value) {
    southCoordtransformJNI.TranParm4ControlCoordPar_dSourceE_set(swigCPtr, this, value);
  }

  public void setDSourceN(double value) {
    southCoordtransformJNI.TranParm4ControlCoordPar_dSourceN_set(swigCPtr, this, value);
  }

  public void setDTargetE(double value) {
    southCoordtransformJNI.TranParm4ControlCoordPar_dTargetE_set(swigCPtr, this, value);
  }

  public void setDTargetN(double value) {
    southCoordtransformJNI.TranParm4ControlCoordPar_dTargetN_set(swigCPtr, this, value);
  }

  /**
   * The String is passed straight to the native setter; this wrapper keeps no reference to it.
   */
  public void setStrName(String value) {
    southCoordtransformJNI.TranParm4ControlCoordPar_strName_set(swigCPtr, this, value);
  }

  public TranParm4ControlCoordPar() {
    this(southCoordtransformJNI.new_TranParm4ControlCoordPar(), true);
  }

}
