/*
 * Holds a native parameter record of nine doubles for an oval curve. Each field has a getter and
 * setter that forward the held address to southRoadLibJNI. Besides the address and the ownership
 * flag, no state lives in Java, so values change only through these calls.
 */
package com.garnovex.road;

//程序功能：椭圆曲线计算参数
public class OvalCurve1Param {
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record, set to zero after delete so later calls pass zero.
   */
  private transient long swigCPtr;

  protected OvalCurve1Param(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OvalCurve1Param obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owned record is freed, and the flag is cleared first so that delete followed by
      // finalize frees it once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_OvalCurve1Param(swigCPtr);
      }
      // Dropped even when the record is borrowed, leaving its freeing to the owner.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public void setL1(double value) {
    southRoadLibJNI.OvalCurve1Param_l1_set(swigCPtr, this, value);
  }

  public double getL1() {
    return southRoadLibJNI.OvalCurve1Param_l1_get(swigCPtr, this);
  }

  public void setL2(double value) {
    southRoadLibJNI.OvalCurve1Param_l2_set(swigCPtr, this, value);
  }

  public double getL2() {
    return southRoadLibJNI.OvalCurve1Param_l2_get(swigCPtr, this);
  }

  public void setR1(double value) {
    southRoadLibJNI.OvalCurve1Param_r1_set(swigCPtr, this, value);
  }

  public double getR1() {
    return southRoadLibJNI.OvalCurve1Param_r1_get(swigCPtr, this);
  }

  public void setL3(double value) {
    southRoadLibJNI.OvalCurve1Param_l3_set(swigCPtr, this, value);
  }

  public double getL3() {
    return southRoadLibJNI.OvalCurve1Param_l3_get(swigCPtr, this);
  }

  public void setA1(double value) {
    southRoadLibJNI.OvalCurve1Param_A1_set(swigCPtr, this, value);
  }

  public double getA1() {
    return southRoadLibJNI.OvalCurve1Param_A1_get(swigCPtr, this);
  }

  /**
   * Native field names differ in case from the accessor names. setR1 writes r1 but setR2 writes
   * R2, and setLcircle2 writes Lcircle2 while setLcircle1 writes lcircle1.
   */
  public void setR2(double value) {
    southRoadLibJNI.OvalCurve1Param_R2_set(swigCPtr, this, value);
  }

  public double getR2() {
    return southRoadLibJNI.OvalCurve1Param_R2_get(swigCPtr, this);
  }

  public void setLcircle1(double value) {
    southRoadLibJNI.OvalCurve1Param_lcircle1_set(swigCPtr, this, value);
  }

  public double getLcircle1() {
    return southRoadLibJNI.OvalCurve1Param_lcircle1_get(swigCPtr, this);
  }

  public void setA3(double value) {
    southRoadLibJNI.OvalCurve1Param_A3_set(swigCPtr, this, value);
  }

  public double getA3() {
    return southRoadLibJNI.OvalCurve1Param_A3_get(swigCPtr, this);
  }

  public void setLcircle2(double value) {
    southRoadLibJNI.OvalCurve1Param_Lcircle2_set(swigCPtr, this, value);
  }

  public double getLcircle2() {
    return southRoadLibJNI.OvalCurve1Param_Lcircle2_get(swigCPtr, this);
  }

  public OvalCurve1Param() {
    // Allocates a fresh native record that this wrapper owns and frees in delete.
    this(southRoadLibJNI.new_OvalCurve1Param(), true);
  }

}
