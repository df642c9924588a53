/*
 * Wraps a native record whose fields are read and written only through southCoordtransformJNI
 * calls keyed by the stored address. The Java object keeps no copies, so two wrappers sharing one
 * address see each other's writes. The no-argument constructor allocates and owns a new native
 * record, the protected constructor adopts an address with caller-chosen ownership, and delete
 * frees an owned record once and zeroes the address. finalize repeats delete for wrappers never
 * deleted explicitly.
 */
package com.garnovex.coordtransform;

public class RSOFactors {
  /**
   * Ownership flag: when false, delete only forgets the address and leaves the native record for
   * its real owner to free.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, which is 0 after delete; every accessor passes it unchanged, so calls made
   * after delete go out with 0.
   */
  private transient long swigCPtr;

  protected RSOFactors(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RSOFactors obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot both pass the nonzero check
   * and free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_RSOFactors(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getA1() {
    // The wrapper is passed besides the address so it stays reachable for the whole native call
    // and cannot be finalized, freeing its record, midway; the same pattern holds for every
    // accessor below.
    return southCoordtransformJNI.RSOFactors_A1_get(swigCPtr, this);
  }

  public double getA2() {
    return southCoordtransformJNI.RSOFactors_A2_get(swigCPtr, this);
  }

  public double getA3() {
    return southCoordtransformJNI.RSOFactors_A3_get(swigCPtr, this);
  }

  public double getA4() {
    return southCoordtransformJNI.RSOFactors_A4_get(swigCPtr, this);
  }

  public double getA5() {
    return southCoordtransformJNI.RSOFactors_A5_get(swigCPtr, this);
  }

  public double getB1() {
    return southCoordtransformJNI.RSOFactors_B1_get(swigCPtr, this);
  }

  public double getB2() {
    return southCoordtransformJNI.RSOFactors_B2_get(swigCPtr, this);
  }

  public double getB3() {
    return southCoordtransformJNI.RSOFactors_B3_get(swigCPtr, this);
  }

  public double getB4() {
    return southCoordtransformJNI.RSOFactors_B4_get(swigCPtr, this);
  }

  public double getB5() {
    return southCoordtransformJNI.RSOFactors_B5_get(swigCPtr, this);
  }

  public boolean getBValid() {
    return southCoordtransformJNI.RSOFactors_bValid_get(swigCPtr, this);
  }

  public double getE_OCass() {
    return southCoordtransformJNI.RSOFactors_E_OCass_get(swigCPtr, this);
  }

  public double getE_ORSO() {
    return southCoordtransformJNI.RSOFactors_E_ORSO_get(swigCPtr, this);
  }

  public double getN_OCass() {
    return southCoordtransformJNI.RSOFactors_N_OCass_get(swigCPtr, this);
  }

  public double getN_ORSO() {
    return southCoordtransformJNI.RSOFactors_N_ORSO_get(swigCPtr, this);
  }

  public double getR1() {
    return southCoordtransformJNI.RSOFactors_R1_get(swigCPtr, this);
  }

  public double getR2() {
    return southCoordtransformJNI.RSOFactors_R2_get(swigCPtr, this);
  }

  /**
   * The states field crosses JNI as a Java String, so any conversion to and from native text
   * happens on the native side.
   */
  public String getStates() {
    return southCoordtransformJNI.RSOFactors_states_get(swigCPtr, this);
  }

  public void setA1(double value) {
    southCoordtransformJNI.RSOFactors_A1_set(swigCPtr, this, value);
  }

  public void setA2(double value) {
    southCoordtransformJNI.RSOFactors_A2_set(swigCPtr, this, value);
  }

  public void setA3(double value) {
    southCoordtransformJNI.RSOFactors_A3_set(swigCPtr, this, value);
  }

  public void setA4(double value) {
    southCoordtransformJNI.RSOFactors_A4_set(swigCPtr, this, value);
  }

  public void setA5(double value) {
    southCoordtransformJNI.RSOFactors_A5_set(swigCPtr, this, value);
  }

  public void setB1(double value) {
    southCoordtransformJNI.RSOFactors_B1_set(swigCPtr, this, value);
  }

  public void setB2(double value) {
    southCoordtransformJNI.RSOFactors_B2_set(swigCPtr, this, value);
  }

  public void setB3(double value) {
    southCoordtransformJNI.RSOFactors_B3_set(swigCPtr, this, value);
  }

  public void setB4(double value) {
    southCoordtransformJNI.RSOFactors_B4_set(swigCPtr, this, value);
  }

  public void setB5(double value) {
    southCoordtransformJNI.RSOFactors_B5_set(swigCPtr, this, value);
  }

  public void setBValid(boolean value) {
    southCoordtransformJNI.RSOFactors_bValid_set(swigCPtr, this, value);
  }

  public void setE_OCass(double value) {
    southCoordtransformJNI.RSOFactors_E_OCass_set(swigCPtr, this, value);
  }

  public void setE_ORSO(double value) {
    southCoordtransformJNI.RSOFactors_E_ORSO_set(swigCPtr, this, value);
  }

  public void setN_OCass(double value) {
    southCoordtransformJNI.RSOFactors_N_OCass_set(swigCPtr, this, value);
  }

  public void setN_ORSO(double value) {
    southCoordtransformJNI.RSOFactors_N_ORSO_set(swigCPtr, this, value);
  }

  public void setR1(double value) {
    southCoordtransformJNI.RSOFactors_R1_set(swigCPtr, this, value);
  }

  public void setR2(double value) {
    southCoordtransformJNI.RSOFactors_R2_set(swigCPtr, this, value);
  }

  public void setStates(String value) {
    southCoordtransformJNI.RSOFactors_states_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native record and passes true, making this wrapper responsible for freeing it.
   */
  public RSOFactors() {
    this(southCoordtransformJNI.new_RSOFactors(), true);
  }

}
