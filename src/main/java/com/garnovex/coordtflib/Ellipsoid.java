/*
 * Java proxy for a native ellipsoid record holding an id, a name and two double values a and b,
 * accessed through CoordTfLibJNI. Id and name have only getters here, so they can be read but not
 * set from Java.
 */
package com.garnovex.coordtflib;

public class Ellipsoid {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Ellipsoid(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Ellipsoid obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native record only when this proxy owns it, then zeroes the pointer so finalize does
   * not free it again.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_Ellipsoid(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public String getId() {
    return CoordTfLibJNI.Ellipsoid_id_get(swigCPtr, this);
  }
  
  public String getName() {
    return CoordTfLibJNI.Ellipsoid_name_get(swigCPtr, this);
  }
  
  public void setA(double value) {
    CoordTfLibJNI.Ellipsoid_a_set(swigCPtr, this, value);
  }
  
  public double getA() {
    return CoordTfLibJNI.Ellipsoid_a_get(swigCPtr, this);
  }
  
  public void setB(double value) {
    CoordTfLibJNI.Ellipsoid_b_set(swigCPtr, this, value);
  }
  
  public double getB() {
    return CoordTfLibJNI.Ellipsoid_b_get(swigCPtr, this);
  }
  
  public Ellipsoid() {
    this(CoordTfLibJNI.new_Ellipsoid(), true);
  }
  
}
