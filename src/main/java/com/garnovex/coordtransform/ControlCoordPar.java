/*
 * Holds one control point record in native memory: two names, source B, L and H values, known N, E
 * and H values, Hrms and Vrms values, and the bUsePlane and bUseHeight flags. Each getter and
 * setter reads or writes one native field directly through southCoordtransformJNI, so the Java
 * object caches nothing. CTransformParameterCalculate takes these objects in Add and SetAt and
 * fills them in GetAt. Ownership follows the same rule as the other wrappers: only an owning
 * instance frees its native record, once, in delete.
 */
package com.garnovex.coordtransform;

public class ControlCoordPar {
  /**
   * Set only by the constructors; cleared in delete just before the native free, so the record is
   * freed at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; 0 after delete, and every accessor then passes 0 to native code.
   */
  private long swigCPtr;

  protected ControlCoordPar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used when a point is handed to CTransformParameterCalculate; a null point becomes handle 0.
   */
  protected static long getCPtr(ControlCoordPar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // Safe to call repeatedly: the second call sees handle 0 and returns at once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_ControlCoordPar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only a fallback; an explicit delete before this runs leaves nothing to free here.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Each getter fetches the current native value on every call, so changes made by native code
   * show up at once.
   */
  public boolean getBUseHeight() {
    return southCoordtransformJNI.ControlCoordPar_bUseHeight_get(swigCPtr, this);
  }

  public boolean getBUsePlane() {
    return southCoordtransformJNI.ControlCoordPar_bUsePlane_get(swigCPtr, this);
  }

  public double getDHrms() {
    return southCoordtransformJNI.ControlCoordPar_dHrms_get(swigCPtr, this);
  }

  public double getDKnownE() {
    return southCoordtransformJNI.ControlCoordPar_dKnownE_get(swigCPtr, this);
  }

  public double getDKnownH() {
    return southCoordtransformJNI.ControlCoordPar_dKnownH_get(swigCPtr, this);
  }

  public double getDKnownN() {
    return southCoordtransformJNI.ControlCoordPar_dKnownN_get(swigCPtr, this);
  }

  public double getDSourceB() {
    return southCoordtransformJNI.ControlCoordPar_dSourceB_get(swigCPtr, this);
  }

  public double getDSourceH() {
    return southCoordtransformJNI.ControlCoordPar_dSourceH_get(swigCPtr, this);
  }

  public double getDSourceL() {
    return southCoordtransformJNI.ControlCoordPar_dSourceL_get(swigCPtr, this);
  }

  public double getDVrms() {
    return southCoordtransformJNI.ControlCoordPar_dVrms_get(swigCPtr, this);
  }

  public String getStrName() {
    return southCoordtransformJNI.ControlCoordPar_strName_get(swigCPtr, this);
  }

  public String getStrNameBLH() {
    return southCoordtransformJNI.ControlCoordPar_strNameBLH_get(swigCPtr, this);
  }

  /**
   * Each setter writes straight into the native record, with no checking of ranges on the Java
   * side.
   */
  public void setBUseHeight(boolean value) {
    southCoordtransformJNI.ControlCoordPar_bUseHeight_set(swigCPtr, this, value);
  }

  public void setBUsePlane(boolean value) {
    southCoordtransformJNI.ControlCoordPar_bUsePlane_set(swigCPtr, this, value);
  }

  public void setDHrms(double value) {
    southCoordtransformJNI.ControlCoordPar_dHrms_set(swigCPtr, this, value);
  }

  public void setDKnownE(double value) {
    southCoordtransformJNI.ControlCoordPar_dKnownE_set(swigCPtr, this, value);
  }

  public void setDKnownH(double value) {
    southCoordtransformJNI.ControlCoordPar_dKnownH_set(swigCPtr, this, value);
  }

  public void setDKnownN(double value) {
    southCoordtransformJNI.ControlCoordPar_dKnownN_set(swigCPtr, this, value);
  }

  public void setDSourceB(double value) {
    southCoordtransformJNI.ControlCoordPar_dSourceB_set(swigCPtr, this, value);
  }

  public void setDSourceH(double value) {
    southCoordtransformJNI.ControlCoordPar_dSourceH_set(swigCPtr, this, value);
  }

  public void setDSourceL(double value) {
    southCoordtransformJNI.ControlCoordPar_dSourceL_set(swigCPtr, this, value);
  }

  public void setDVrms(double value) {
    southCoordtransformJNI.ControlCoordPar_dVrms_set(swigCPtr, this, value);
  }

  public void setStrName(String value) {
    southCoordtransformJNI.ControlCoordPar_strName_set(swigCPtr, this, value);
  }

  public void setStrNameBLH(String value) {
    southCoordtransformJNI.ControlCoordPar_strNameBLH_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record owned by this wrapper, ready to be filled by the setters.
   */
  public ControlCoordPar() {
    this(southCoordtransformJNI.new_ControlCoordPar(), true);
  }

}
