/*
 * Holds a native correction record with a bValid flag and three doubles, dbN, dbE and dbH.
 * CoordinateSystemParameter.getCorrectPar gives a non-owning view of its embedded record, while
 * the public constructor makes an owning standalone one for setCorrectPar.
 */
package com.garnovex.coordtransform;

public class CorrectParm {
  /**
   * False for views from getCorrectPar, so deleting them leaves the parent's memory alone.
   */
  protected transient boolean swigCMemOwn;
  private long swigCPtr;

  protected CorrectParm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CorrectParm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // Repeated calls are harmless: handle 0 skips everything.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CorrectParm(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * bValid is read from native memory on each call; nothing in Java ties it to the three values.
   */
  public boolean getBValid() {
    return southCoordtransformJNI.CorrectParm_bValid_get(swigCPtr, this);
  }

  public double getDbE() {
    return southCoordtransformJNI.CorrectParm_dbE_get(swigCPtr, this);
  }

  public double getDbH() {
    return southCoordtransformJNI.CorrectParm_dbH_get(swigCPtr, this);
  }

  public double getDbN() {
    return southCoordtransformJNI.CorrectParm_dbN_get(swigCPtr, this);
  }

  public void setBValid(boolean value) {
    southCoordtransformJNI.CorrectParm_bValid_set(swigCPtr, this, value);
  }

  public void setDbE(double value) {
    southCoordtransformJNI.CorrectParm_dbE_set(swigCPtr, this, value);
  }

  public void setDbH(double value) {
    southCoordtransformJNI.CorrectParm_dbH_set(swigCPtr, this, value);
  }

  public void setDbN(double value) {
    southCoordtransformJNI.CorrectParm_dbN_set(swigCPtr, this, value);
  }

  /**
   * Creates an owned record whose fields can be set before it is passed to
   * CoordinateSystemParameter.setCorrectPar.
   */
  public CorrectParm() {
    this(southCoordtransformJNI.new_CorrectParm(), true);
  }

}
