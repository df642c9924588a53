/*
 * Java proxy for a native calculation configuration record, exposing source and destination
 * settings in pairs: reversal flags, a height compatibility flag for zero average latitude,
 * projection heights, average latitudes and ellipsoid expansion modes. Every accessor reads or
 * writes the native field directly through CoordTfLibJNI, so values live only in native memory and
 * nothing is cached on the Java side. The no-argument constructor allocates a native object that
 * this proxy owns, and delete or finalize frees it.
 */
package com.garnovex.coordtflib;

public class CalParamConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native pointer; with cMemoryOwn false the proxy never frees it, so delete
   * then only clears the address.
   */
  protected CalParamConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives 0 for a null proxy instead of throwing.
   */
  protected static long getCPtr(CalParamConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and the ownership flag is cleared before the native delete, so concurrent or
   * repeated delete and finalize calls free the native object at most once; afterwards accessors
   * pass a 0 pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_CalParamConfig(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public void setIsSrcReverse(boolean value) {
    CoordTfLibJNI.CalParamConfig_isSrcReverse_set(swigCPtr, this, value);
  }
  
  public boolean getIsSrcReverse() {
    return CoordTfLibJNI.CalParamConfig_isSrcReverse_get(swigCPtr, this);
  }
  
  public void setIsDstReverse(boolean value) {
    CoordTfLibJNI.CalParamConfig_isDstReverse_set(swigCPtr, this, value);
  }
  
  public boolean getIsDstReverse() {
    return CoordTfLibJNI.CalParamConfig_isDstReverse_get(swigCPtr, this);
  }
  
  public void setSrcCompatibleWithEGStarProHeightWhenAvgLatEqualsZero(boolean value) {
    CoordTfLibJNI.CalParamConfig_srcCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_set(swigCPtr, this, value);
  }
  
  public boolean getSrcCompatibleWithEGStarProHeightWhenAvgLatEqualsZero() {
    return CoordTfLibJNI.CalParamConfig_srcCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_get(swigCPtr, this);
  }
  
  public void setDstCompatibleWithEGStarProHeightWhenAvgLatEqualsZero(boolean value) {
    CoordTfLibJNI.CalParamConfig_dstCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_set(swigCPtr, this, value);
  }
  
  public boolean getDstCompatibleWithEGStarProHeightWhenAvgLatEqualsZero() {
    return CoordTfLibJNI.CalParamConfig_dstCompatibleWithEGStarProHeightWhenAvgLatEqualsZero_get(swigCPtr, this);
  }
  
  public void setSrcProjHeight(double value) {
    CoordTfLibJNI.CalParamConfig_srcProjHeight_set(swigCPtr, this, value);
  }
  
  public double getSrcProjHeight() {
    return CoordTfLibJNI.CalParamConfig_srcProjHeight_get(swigCPtr, this);
  }
  
  public void setDstProjHeight(double value) {
    CoordTfLibJNI.CalParamConfig_dstProjHeight_set(swigCPtr, this, value);
  }
  
  public double getDstProjHeight() {
    return CoordTfLibJNI.CalParamConfig_dstProjHeight_get(swigCPtr, this);
  }
  
  public void setSrcAvgLat(double value) {
    CoordTfLibJNI.CalParamConfig_srcAvgLat_set(swigCPtr, this, value);
  }
  
  public double getSrcAvgLat() {
    return CoordTfLibJNI.CalParamConfig_srcAvgLat_get(swigCPtr, this);
  }
  
  public void setDstAvgLat(double value) {
    CoordTfLibJNI.CalParamConfig_dstAvgLat_set(swigCPtr, this, value);
  }
  
  public double getDstAvgLat() {
    return CoordTfLibJNI.CalParamConfig_dstAvgLat_get(swigCPtr, this);
  }
  
  /**
   * The enum crosses to native code as its swigValue integer, so a null value throws
   * NullPointerException.
   */
  public void setSrcEllpsExpansion(EllpsExpansionM value) {
    CoordTfLibJNI.CalParamConfig_srcEllpsExpansion_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * Maps the stored native integer back to a constant with swigToEnum.
   */
  public EllpsExpansionM getSrcEllpsExpansion() {
    return EllpsExpansionM.swigToEnum(CoordTfLibJNI.CalParamConfig_srcEllpsExpansion_get(swigCPtr, this));
  }
  
  public void setDstEllpsExpansion(EllpsExpansionM value) {
    CoordTfLibJNI.CalParamConfig_dstEllpsExpansion_set(swigCPtr, this, value.swigValue());
  }
  
  public EllpsExpansionM getDstEllpsExpansion() {
    return EllpsExpansionM.swigToEnum(CoordTfLibJNI.CalParamConfig_dstEllpsExpansion_get(swigCPtr, this));
  }
  
  public CalParamConfig() {
    this(CoordTfLibJNI.new_CalParamConfig(), true);
  }
  
}
