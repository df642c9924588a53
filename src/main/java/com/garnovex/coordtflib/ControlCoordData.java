/*
 * Java proxy for one native control point record: a name, L and B, normal and geodetic heights, x
 * and y, useV and useH flags, and vRms and hRms values. Each getter and setter forwards the stored
 * native pointer to CoordTfLibJNI, so the record lives in native memory and the proxy holds no
 * copy. Proxies built with the public constructor own that memory and free it in delete, which
 * finalize also calls.
 */
package com.garnovex.coordtflib;

public class ControlCoordData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native pointer; with cMemoryOwn false the proxy never frees it, and delete
   * only resets the pointer to 0.
   */
  protected ControlCoordData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Yields 0 for a null proxy rather than throwing.
   */
  protected static long getCPtr(ControlCoordData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is cleared before the native delete, so a second call cannot free the same
   * object twice; the pointer is zeroed either way, and accessors called afterwards pass 0 to the
   * native side.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_ControlCoordData(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public void setName(String value) {
    CoordTfLibJNI.ControlCoordData_name_set(swigCPtr, this, value);
  }
  
  public String getName() {
    return CoordTfLibJNI.ControlCoordData_name_get(swigCPtr, this);
  }
  
  public void setL(double value) {
    CoordTfLibJNI.ControlCoordData_L_set(swigCPtr, this, value);
  }
  
  public double getL() {
    return CoordTfLibJNI.ControlCoordData_L_get(swigCPtr, this);
  }
  
  public void setB(double value) {
    CoordTfLibJNI.ControlCoordData_B_set(swigCPtr, this, value);
  }
  
  public double getB() {
    return CoordTfLibJNI.ControlCoordData_B_get(swigCPtr, this);
  }
  
  public void setNormalH(double value) {
    CoordTfLibJNI.ControlCoordData_normalH_set(swigCPtr, this, value);
  }
  
  public double getNormalH() {
    return CoordTfLibJNI.ControlCoordData_normalH_get(swigCPtr, this);
  }
  
  public void setGeodeticH(double value) {
    CoordTfLibJNI.ControlCoordData_geodeticH_set(swigCPtr, this, value);
  }
  
  public double getGeodeticH() {
    return CoordTfLibJNI.ControlCoordData_geodeticH_get(swigCPtr, this);
  }
  
  public void setX(double value) {
    CoordTfLibJNI.ControlCoordData_x_set(swigCPtr, this, value);
  }
  
  public double getX() {
    return CoordTfLibJNI.ControlCoordData_x_get(swigCPtr, this);
  }
  
  public void setY(double value) {
    CoordTfLibJNI.ControlCoordData_y_set(swigCPtr, this, value);
  }
  
  public double getY() {
    return CoordTfLibJNI.ControlCoordData_y_get(swigCPtr, this);
  }
  
  public void setUseV(boolean value) {
    CoordTfLibJNI.ControlCoordData_useV_set(swigCPtr, this, value);
  }
  
  public boolean getUseV() {
    return CoordTfLibJNI.ControlCoordData_useV_get(swigCPtr, this);
  }
  
  public void setUseH(boolean value) {
    CoordTfLibJNI.ControlCoordData_useH_set(swigCPtr, this, value);
  }
  
  public boolean getUseH() {
    return CoordTfLibJNI.ControlCoordData_useH_get(swigCPtr, this);
  }
  
  public void setVRms(double value) {
    CoordTfLibJNI.ControlCoordData_vRms_set(swigCPtr, this, value);
  }
  
  public double getVRms() {
    return CoordTfLibJNI.ControlCoordData_vRms_get(swigCPtr, this);
  }
  
  public void setHRms(double value) {
    CoordTfLibJNI.ControlCoordData_hRms_set(swigCPtr, this, value);
  }
  
  public double getHRms() {
    return CoordTfLibJNI.ControlCoordData_hRms_get(swigCPtr, this);
  }
  
  public ControlCoordData() {
    this(CoordTfLibJNI.new_ControlCoordData(), true);
  }
  
}
