/*
 * Java handle for a native coordinate record of eight double fields. Each accessor passes the
 * stored native address to surveyingadjustmentLibJNI, so values are read from and written to the
 * native object, not Java fields. The public constructor allocates an owned record. delete frees
 * it at most once, and finalize calls delete if it was never called.
 */
package com.garnovex.surveyingadjustment;

	public class Coordinate {
	  /**
	   * Native address of the record. delete sets it to 0.
	   */
	  private transient long swigCPtr;
	  /**
	   * True when this handle allocated the record or was given ownership. Only then does delete
	   * free it.
	   */
	  protected transient boolean swigCMemOwn;
	
	  /**
	   * Wraps an existing native record. When cMemoryOwn is false, delete leaves it for its owner
	   * to free.
	   */
	  protected Coordinate(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }
	
	  /**
	   * Gives 0 for a null handle, so a native call can be passed an absent coordinate.
	   */
	  protected static long getCPtr(Coordinate obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }
	
	  /**
	   * Synchronized so concurrent calls cannot free twice. Ownership is cleared before the native
	   * free and the address is zeroed after it.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        surveyingadjustmentLibJNI.delete_Coordinate(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	
	  @Override
	protected void finalize() {
	delete();
	  }
	
	  public void setX(double value) {
	    surveyingadjustmentLibJNI.Coordinate_x_set(swigCPtr, this, value);
	  }
	
	  public double getX() {
	    return surveyingadjustmentLibJNI.Coordinate_x_get(swigCPtr, this);
	  }
	
	  public void setY(double value) {
	    surveyingadjustmentLibJNI.Coordinate_y_set(swigCPtr, this, value);
	  }
	
	  public double getY() {
	    return surveyingadjustmentLibJNI.Coordinate_y_get(swigCPtr, this);
	  }
	
	  public void setT(double value) {
	    surveyingadjustmentLibJNI.Coordinate_T_set(swigCPtr, this, value);
	  }
	
	  public double getT() {
	    return surveyingadjustmentLibJNI.Coordinate_T_get(swigCPtr, this);
	  }
	
	  public void setE(double value) {
	    surveyingadjustmentLibJNI.Coordinate_E_set(swigCPtr, this, value);
	  }
	
	  public double getE() {
	    return surveyingadjustmentLibJNI.Coordinate_E_get(swigCPtr, this);
	  }
	
	  public void setF(double value) {
	    surveyingadjustmentLibJNI.Coordinate_F_set(swigCPtr, this, value);
	  }
	
	  public double getF() {
	    return surveyingadjustmentLibJNI.Coordinate_F_get(swigCPtr, this);
	  }
	
	  public void setMx(double value) {
	    surveyingadjustmentLibJNI.Coordinate_Mx_set(swigCPtr, this, value);
	  }
	
	  public double getMx() {
	    return surveyingadjustmentLibJNI.Coordinate_Mx_get(swigCPtr, this);
	  }
	
	  public void setMy(double value) {
	    surveyingadjustmentLibJNI.Coordinate_My_set(swigCPtr, this, value);
	  }
	
	  public double getMy() {
	    return surveyingadjustmentLibJNI.Coordinate_My_get(swigCPtr, this);
	  }
	
	  public void setMp(double value) {
	    surveyingadjustmentLibJNI.Coordinate_Mp_set(swigCPtr, this, value);
	  }
	
	  public double getMp() {
	    return surveyingadjustmentLibJNI.Coordinate_Mp_get(swigCPtr, this);
	  }
	
	  public Coordinate() {
	    this(surveyingadjustmentLibJNI.new_Coordinate(), true);
	  }
	
	}
