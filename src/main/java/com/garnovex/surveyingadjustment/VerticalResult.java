/*
 * Holds one elevation result in native memory with three doubles, H, Mh and dH, each reached
 * through surveyingadjustmentLibJNI by the stored address and this wrapper.
 * surveyingadjustmentLib.GetVerticalResult hands this address to the native side, so the accessors
 * read whatever that call left in the record. The public constructor allocates an owned record;
 * delete frees it only when owned, then zeroes the address, and finalize calls delete.
 */
package com.garnovex.surveyingadjustment;

//高程平差结果
public class VerticalResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected VerticalResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VerticalResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        surveyingadjustmentLibJNI.delete_VerticalResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  //高程平差值
  public void setH(double value) {
    surveyingadjustmentLibJNI.VerticalResult_H_set(swigCPtr, this, value);
  }
  
  public double getH() {
    return surveyingadjustmentLibJNI.VerticalResult_H_get(swigCPtr, this);
  }
  
  //高程中误差
  public void setMh(double value) {
    surveyingadjustmentLibJNI.VerticalResult_Mh_set(swigCPtr, this, value);
  }
  
  public double getMh() {
    return surveyingadjustmentLibJNI.VerticalResult_Mh_get(swigCPtr, this);
  }
  
  //高程改正数
  public void setDH(double value) {
    surveyingadjustmentLibJNI.VerticalResult_dH_set(swigCPtr, this, value);
  }
  
  public double getDH() {
    return surveyingadjustmentLibJNI.VerticalResult_dH_get(swigCPtr, this);
  }
  
  public VerticalResult() {
    this(surveyingadjustmentLibJNI.new_VerticalResult(), true);
  }
  
}
