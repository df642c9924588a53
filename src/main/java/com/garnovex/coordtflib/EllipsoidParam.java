/*
 * Java proxy for a native ellipsoid parameter set with fields a, b, f, rf, e1 and e2, each read
 * and written through CoordTfLibJNI on the stored pointer. The setters write each field
 * independently; nothing in this class recomputes the others when one is set.
 */
package com.garnovex.coordtflib;

public class EllipsoidParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps a native pointer created elsewhere; only when cMemoryOwn is true does delete free it.
   */
  protected EllipsoidParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(EllipsoidParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and clears ownership before the native free, so delete and finalize together
   * free the object at most once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_EllipsoidParam(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public void setA(double value) {
    CoordTfLibJNI.EllipsoidParam_a_set(swigCPtr, this, value);
  }
  
  public double getA() {
    return CoordTfLibJNI.EllipsoidParam_a_get(swigCPtr, this);
  }
  
  public void setB(double value) {
    CoordTfLibJNI.EllipsoidParam_b_set(swigCPtr, this, value);
  }
  
  public double getB() {
    return CoordTfLibJNI.EllipsoidParam_b_get(swigCPtr, this);
  }
  
  public void setF(double value) {
    CoordTfLibJNI.EllipsoidParam_f_set(swigCPtr, this, value);
  }
  
  public double getF() {
    return CoordTfLibJNI.EllipsoidParam_f_get(swigCPtr, this);
  }
  
  public void setRf(double value) {
    CoordTfLibJNI.EllipsoidParam_rf_set(swigCPtr, this, value);
  }
  
  public double getRf() {
    return CoordTfLibJNI.EllipsoidParam_rf_get(swigCPtr, this);
  }
  
  public void setE1(double value) {
    CoordTfLibJNI.EllipsoidParam_e1_set(swigCPtr, this, value);
  }
  
  public double getE1() {
    return CoordTfLibJNI.EllipsoidParam_e1_get(swigCPtr, this);
  }
  
  public void setE2(double value) {
    CoordTfLibJNI.EllipsoidParam_e2_set(swigCPtr, this, value);
  }
  
  public double getE2() {
    return CoordTfLibJNI.EllipsoidParam_e2_get(swigCPtr, this);
  }
  
  public EllipsoidParam() {
    this(CoordTfLibJNI.new_EllipsoidParam(), true);
  }
  
}
