/*
 * Wraps a native record of numeric fields, a validity flag and an int type, reaching each field
 * through southCoordtransformJNI calls that take the stored address and this wrapper. Nothing is
 * cached in Java, so every read goes to native memory. Lifecycle follows ownership: the public
 * constructor allocates and owns, the protected one adopts an address, delete frees only an owned
 * record and then clears the address, and finalize calls delete if the caller never did.
 */
package com.garnovex.coordtransform;

public class TranParm {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TranParm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so it can be called with null; a null wrapper yields address 0.
   */
  protected static long getCPtr(TranParm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A wrapper that does not own its record skips the free but still drops the address below.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_TranParm(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getBValid() {
    return southCoordtransformJNI.TranParm_bValid_get(swigCPtr, this);
  }

  public double getDbRotX() {
    return southCoordtransformJNI.TranParm_dbRotX_get(swigCPtr, this);
  }

  public double getDbRotY() {
    return southCoordtransformJNI.TranParm_dbRotY_get(swigCPtr, this);
  }

  public double getDbRotZ() {
    return southCoordtransformJNI.TranParm_dbRotZ_get(swigCPtr, this);
  }

  public double getDbScl() {
    return southCoordtransformJNI.TranParm_dbScl_get(swigCPtr, this);
  }

  public double getDbX() {
    return southCoordtransformJNI.TranParm_dbX_get(swigCPtr, this);
  }

  public double getDbY() {
    return southCoordtransformJNI.TranParm_dbY_get(swigCPtr, this);
  }

  public double getDbZ() {
    return southCoordtransformJNI.TranParm_dbZ_get(swigCPtr, this);
  }

  /**
   * Returned as a plain int with no range check or enum mapping here, so callers interpret the
   * value themselves.
   */
  public int getType() {
    return southCoordtransformJNI.TranParm_type_get(swigCPtr, this);
  }

  public double getX0() {
    return southCoordtransformJNI.TranParm_X0_get(swigCPtr, this);
  }

  public double getY0() {
    return southCoordtransformJNI.TranParm_Y0_get(swigCPtr, this);
  }

  public double getZ0() {
    return southCoordtransformJNI.TranParm_Z0_get(swigCPtr, this);
  }

  public void setBValid(boolean value) {
    southCoordtransformJNI.TranParm_bValid_set(swigCPtr, this, value);
  }

  public void setDbRotX(double value) {
    southCoordtransformJNI.TranParm_dbRotX_set(swigCPtr, this, value);
  }

  public void setDbRotY(double value) {
    southCoordtransformJNI.TranParm_dbRotY_set(swigCPtr, this, value);
  }

  public void setDbRotZ(double value) {
    southCoordtransformJNI.TranParm_dbRotZ_set(swigCPtr, this, value);
  }

  public void setDbScl(double value) {
    southCoordtransformJNI.TranParm_dbScl_set(swigCPtr, this, value);
  }

  public void setDbX(double value) {
    southCoordtransformJNI.TranParm_dbX_set(swigCPtr, this, value);
  }

  public void setDbY(double value) {
    southCoordtransformJNI.TranParm_dbY_set(swigCPtr, this, value);
  }

  public void setDbZ(double value) {
    southCoordtransformJNI.TranParm_dbZ_set(swigCPtr, this, value);
  }

  /**
   * Any int is forwarded unchecked to the native field.
   */
  public void setType(int value) {
    southCoordtransformJNI.TranParm_type_set(swigCPtr, this, value);
  }

  public void setX0(double value) {
    southCoordtransformJNI.TranParm_X0_set(swigCPtr, this, value);
  }

  public void setY0(double value) {
    southCoordtransformJNI.TranParm_Y0_set(swigCPtr, this, value);
  }

  public void setZ0(double value) {
    southCoordtransformJNI.TranParm_Z0_set(swigCPtr, this, value);
  }

  /**
   * Owns the record it allocates, so delete or finalize will free it.
   */
  public TranParm() {
    this(southCoordtransformJNI.new_TranParm(), true);
  }

}
