/*
 * Wraps one point record in native memory: a name string, X, Y and H coordinates and an int
 * attribute, each read and written through surveyingadjustmentLibJNI using the stored address and
 * this wrapper. The public constructor allocates a record that this wrapper owns, while the
 * protected one adopts an existing address with the given ownership flag. delete frees an owned
 * record once and then zeroes the address, so later delete calls do nothing. finalize calls delete
 * as well.
 */
package com.garnovex.surveyingadjustment;

/**
 * 点信息
 *
 */
public class Point {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null Point yields address 0, which AddPoint, SetPoint, GetPoint and the other point calls in
   * surveyingadjustmentLib pass on unchanged.
   */
  protected static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        surveyingadjustmentLibJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * 点名称
   */
  public void setName(String value) {
    surveyingadjustmentLibJNI.Point_name_set(swigCPtr, this, value);
  }
  
  /**
   * 点名称
   */
  public String getName() {
    return surveyingadjustmentLibJNI.Point_name_get(swigCPtr, this);
  }
  
  /**
   * X坐标
   */
  public void setX(double value) {
    surveyingadjustmentLibJNI.Point_X_set(swigCPtr, this, value);
  }
  
  /**
   * X坐标
   */
  public double getX() {
    return surveyingadjustmentLibJNI.Point_X_get(swigCPtr, this);
  }
  
  /**
   * Y坐标
   */
  public void setY(double value) {
    surveyingadjustmentLibJNI.Point_Y_set(swigCPtr, this, value);
  }
  
  /**
   * Y坐标
   */
  public double getY() {
    return surveyingadjustmentLibJNI.Point_Y_get(swigCPtr, this);
  }
  
  /**
   * H坐标
   */
  public void setH(double value) {
    surveyingadjustmentLibJNI.Point_H_set(swigCPtr, this, value);
  }
  
  /**
   * H坐标
   */
  public double getH() {
    return surveyingadjustmentLibJNI.Point_H_get(swigCPtr, this);
  }
  
  /**
   * 点属性
   */
  public void setAttr(int value) {
    surveyingadjustmentLibJNI.Point_attr_set(swigCPtr, this, value);
  }
  
  /**
   * 点属性
   */
  public int getAttr() {
    return surveyingadjustmentLibJNI.Point_attr_get(swigCPtr, this);
  }
  
  /**
   * 构造点对象
   */
  public Point() {
    this(surveyingadjustmentLibJNI.new_Point(), true);
  }
  
}
