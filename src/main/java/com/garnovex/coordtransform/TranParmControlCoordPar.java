/*
 * Wraps a native record with a name, source X, Y and Z, target X, Y and Z, and a dHrms value, each
 * read and written through a southCoordtransformJNI call that takes the stored address and this
 * wrapper. Values stay in native memory, so a write through one wrapper is seen by any other
 * wrapper holding the same address. The public constructor allocates an owned record; delete frees
 * it once and zeroes the address, and finalize calls delete for wrappers left undeleted.
 */
package com.garnovex.coordtransform;

public class TranParmControlCoordPar {
  /**
   * Only an owning wrapper frees the native record; ownership is fixed at construction and cleared
   * by delete.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TranParmControlCoordPar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address to code in this package and to subclasses, mapping null to 0.
   */
  protected static long getCPtr(TranParmControlCoordPar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_TranParmControlCoordPar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Like every accessor here, this passes the wrapper as well as the address, so the wrapper stays
   * reachable and unfinalized until the native call returns.
   */
  public double getDHrms() {
    return southCoordtransformJNI.TranParmControlCoordPar_dHrms_get(swigCPtr, this);
  }

  public double getDSourceX() {
    return southCoordtransformJNI.TranParmControlCoordPar_dSourceX_get(swigCPtr, this);
  }

  public double getDSourceY() {
    return southCoordtransformJNI.TranParmControlCoordPar_dSourceY_get(swigCPtr, this);
  }

  public double getDSourceZ() {
    return southCoordtransformJNI.TranParmControlCoordPar_dSourceZ_get(swigCPtr, this);
  }

  public double getDTargetX() {
    return southCoordtransformJNI.TranParmControlCoordPar_dTargetX_get(swigCPtr, this);
  }

  public double getDTargetY() {
    return southCoordtransformJNI.TranParmControlCoordPar_dTargetY_get(swigCPtr, this);
  }

  public double getDTargetZ() {
    return southCoordtransformJNI.TranParmControlCoordPar_dTargetZ_get(swigCPtr, this);
  }

  public String getStrName() {
    return southCoordtransformJNI.TranParmControlCoordPar_strName_get(swigCPtr, this);
  }

  public void setDHrms(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dHrms_set(swigCPtr, this, value);
  }

  public void setDSourceX(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dSourceX_set(swigCPtr, this, value);
  }

  public void setDSourceY(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dSourceY_set(swigCPtr, this, value);
  }

  public void setDSourceZ(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dSourceZ_set(swigCPtr, this, value);
  }

  public void setDTargetX(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dTargetX_set(swigCPtr, this, value);
  }

  public void setDTargetY(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dTargetY_set(swigCPtr, this, value);
  }

  public void setDTargetZ(double value) {
    southCoordtransformJNI.TranParmControlCoordPar_dTargetZ_set(swigCPtr, this, value);
  }

  public void setStrName(String value) {
    southCoordtransformJNI.TranParmControlCoordPar_strName_set(swigCPtr, this, value);
  }

  public TranParmControlCoordPar() {
    this(southCoordtransformJNI.new_TranParmControlCoordPar(), true);
  }

}
