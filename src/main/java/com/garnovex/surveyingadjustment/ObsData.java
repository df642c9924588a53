/*
 * Holds one observation record in native memory and reads or writes its four doubles, AZ, HA, HD
 * and VD, by passing the stored native address and this wrapper to surveyingadjustmentLibJNI. The
 * public constructor allocates a record that this wrapper owns. The protected constructor adopts
 * an existing address with a given ownership flag. delete frees an owned record and clears the
 * address, and finalize calls delete.
 */
package com.garnovex.surveyingadjustment;

//观测值
public class ObsData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ObsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ObsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and guarded by the zero check, so finalize and an explicit call together free the
   * record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        surveyingadjustmentLibJNI.delete_ObsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  //观测方向
  public void setAZ(double value) {
    surveyingadjustmentLibJNI.ObsData_AZ_set(swigCPtr, this, value);
  }
  
  public double getAZ() {
    return surveyingadjustmentLibJNI.ObsData_AZ_get(swigCPtr, this);
  }
  
  public void setHA(double value) {
    surveyingadjustmentLibJNI.ObsData_HA_set(swigCPtr, this, value);
  }
  
  public double getHA() {
    return surveyingadjustmentLibJNI.ObsData_HA_get(swigCPtr, this);
  }
  
  public void setHD(double value) {
    surveyingadjustmentLibJNI.ObsData_HD_set(swigCPtr, this, value);
  }
  
  public double getHD() {
    return surveyingadjustmentLibJNI.ObsData_HD_get(swigCPtr, this);
  }
  
  
  public void setVD(double value) {
    surveyingadjustmentLibJNI.ObsData_VD_set(swigCPtr, this, value);
  }
  
  public double getVD() {
    return surveyingadjustmentLibJNI.ObsData_VD_get(swigCPtr, this);
  }
  
  public ObsData() {
    this(surveyingadjustmentLibJNI.new_ObsData(), true);
  }
  
}
