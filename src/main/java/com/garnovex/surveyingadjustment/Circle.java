/*
 * Java handle for a native circle record holding a name, x and y values and a radius. Each
 * accessor forwards to surveyingadjustmentLibJNI with the stored native address, so no value is
 * cached in Java.
 */
package com.garnovex.surveyingadjustment;

	public class Circle {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;
	
	  /**
	   * Wraps an existing native object. When cMemoryOwn is false, delete leaves that object for
	   * its owner to free.
	   */
	  protected Circle(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }
	
	  protected static long getCPtr(Circle obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }
	
	  /**
	   * Frees the native circle only if this handle owns it, then zeroes the address so later
	   * delete calls do nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        surveyingadjustmentLibJNI.delete_Circle(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	
	  @Override
	protected void finalize() {
	delete();
	  }
	
	  public void setName(String value) {
	    surveyingadjustmentLibJNI.Circle_name_set(swigCPtr, this, value);
	  }
	
	  public String getName() {
	    return surveyingadjustmentLibJNI.Circle_name_get(swigCPtr, this);
	  }
	
	  public void setX(double value) {
	    surveyingadjustmentLibJNI.Circle_x_set(swigCPtr, this, value);
	  }
	
	  public double getX() {
	    return surveyingadjustmentLibJNI.Circle_x_get(swigCPtr, this);
	  }
	
	  public void setY(double value) {
	    surveyingadjustmentLibJNI.Circle_y_set(swigCPtr, this, value);
	  }
	
	  public double getY() {
	    return surveyingadjustmentLibJNI.Circle_y_get(swigCPtr, this);
	  }
	
	  public void setRadius(double value) {
	    surveyingadjustmentLibJNI.Circle_radius_set(swigCPtr, this, value);
	  }
	
	  public double getRadius() {
	    return surveyingadjustmentLibJNI.Circle_radius_get(swigCPtr, this);
	  }
	
	  public Circle() {
	    this(surveyingadjustmentLibJNI.new_Circle(), true);
	  }
	
	}
