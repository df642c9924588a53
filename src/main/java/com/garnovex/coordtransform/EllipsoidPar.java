/*
 * Holds a string name and two doubles, dbA and dbReFlat, in a native structure reached through
 * get/set pairs on southCoordtransformJNI. The public constructor allocates and owns that
 * structure, and delete frees it at most once.
 */
package com.garnovex.coordtransform;

public class EllipsoidPar {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected EllipsoidPar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EllipsoidPar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the address afterwards, so a later delete or
   * finalize makes no second native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_EllipsoidPar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStrName(String value) {
    southCoordtransformJNI.EllipsoidPar_strName_set(swigCPtr, this, value);
  }

  public String getStrName() {
    return southCoordtransformJNI.EllipsoidPar_strName_get(swigCPtr, this);
  }

  public void setDbA(double value) {
    southCoordtransformJNI.EllipsoidPar_dbA_set(swigCPtr, this, value);
  }

  public double getDbA() {
    return southCoordtransformJNI.EllipsoidPar_dbA_get(swigCPtr, this);
  }

  public void setDbReFlat(double value) {
    southCoordtransformJNI.EllipsoidPar_dbReFlat_set(swigCPtr, this, value);
  }

  public double getDbReFlat() {
    return southCoordtransformJNI.EllipsoidPar_dbReFlat_get(swigCPtr, this);
  }

  /**
   * Allocates a native structure and passes true, so this wrapper is responsible for freeing it.
   */
  public EllipsoidPar() {
	    this(southCoordtransformJNI.new_EllipsoidPar(), true);
  }

}
