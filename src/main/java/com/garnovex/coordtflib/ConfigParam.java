/*
 * Java proxy for a native fitting configuration: a type code, residual use and residual type, a
 * height fit method, horizontal and vertical limits and an EGStar3 flag. Each accessor forwards
 * the stored pointer to CoordTfLibJNI, so settings take effect in native memory at once. A proxy
 * built with the public constructor owns its native object; delete or finalize frees it once.
 */
package com.garnovex.coordtflib;

public class ConfigParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ConfigParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ConfigParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears ownership before calling the native delete and zeroes the pointer afterwards, so a
   * second call from finalize finds 0 and returns.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_ConfigParam(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  /**
   * Plain int code passed through unchanged; this wrapper applies no range check.
   */
  public void setType(int value) {
    CoordTfLibJNI.ConfigParam_type_set(swigCPtr, this, value);
  }
  
  public int getType() {
    return CoordTfLibJNI.ConfigParam_type_get(swigCPtr, this);
  }
  
  public void setBUseResidual(boolean value) {
    CoordTfLibJNI.ConfigParam_bUseResidual_set(swigCPtr, this, value);
  }
  
  public boolean getBUseResidual() {
    return CoordTfLibJNI.ConfigParam_bUseResidual_get(swigCPtr, this);
  }
  
  /**
   * Converted to its swigValue integer before the native call, so a null argument throws
   * NullPointerException.
   */
  public void setHeightFitMethod(HeightFitMethod value) {
    CoordTfLibJNI.ConfigParam_heightFitMethod_set(swigCPtr, this, value.swigValue());
  }
  
  public HeightFitMethod getHeightFitMethod() {
    return HeightFitMethod.swigToEnum(CoordTfLibJNI.ConfigParam_heightFitMethod_get(swigCPtr, this));
  }
  
  public void setResidualType(int value) {
    CoordTfLibJNI.ConfigParam_residualType_set(swigCPtr, this, value);
  }
  
  public int getResidualType() {
    return CoordTfLibJNI.ConfigParam_residualType_get(swigCPtr, this);
  }
  
  public void setLimitH(double value) {
    CoordTfLibJNI.ConfigParam_limitH_set(swigCPtr, this, value);
  }
  
  public double getLimitH() {
    return CoordTfLibJNI.ConfigParam_limitH_get(swigCPtr, this);
  }
  
  public void setLimitV(double value) {
    CoordTfLibJNI.ConfigParam_limitV_set(swigCPtr, this, value);
  }
  
  public double getLimitV() {
    return CoordTfLibJNI.ConfigParam_limitV_get(swigCPtr, this);
  }
  
  public void setBUseEGStar3(boolean value) {
    CoordTfLibJNI.ConfigParam_bUseEGStar3_set(swigCPtr, this, value);
  }
  
  public boolean getBUseEGStar3() {
    return CoordTfLibJNI.ConfigParam_bUseEGStar3_get(swigCPtr, this);
  }
  
  public ConfigParam() {
    this(CoordTfLibJNI.new_ConfigParam(), true);
  }
  
}
