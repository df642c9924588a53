/*
 * Java handle for a native closure-error record holding close errors, their limits and matching
 * boolean marks. Each accessor forwards to surveyingadjustmentLibJNI with the stored native
 * address, so every read goes to native memory. The public constructor allocates an owned record,
 * which delete or finalize frees at most once.
 */
package com.garnovex.surveyingadjustment;

	public class CloseError {
	  /**
	   * Native address of the record. delete sets it to 0.
	   */
	  private transient long swigCPtr;
	  /**
	   * Set by the public constructor. Only an owning handle frees the native record.
	   */
	  protected transient boolean swigCMemOwn;
	
	  /**
	   * Wraps a record created elsewhere, and ownership follows cMemoryOwn. When it is false,
	   * delete only forgets the address.
	   */
	  protected CloseError(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }
	
	  protected static long getCPtr(CloseError obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }
	
	  /**
	   * Synchronized so two threads cannot both free the record. The own flag is cleared before
	   * the native free, so a repeated call does nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        surveyingadjustmentLibJNI.delete_CloseError(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	
	  /**
	   * Calls delete when the garbage collector finalizes the handle, which may happen late or
	   * never. Calling delete directly releases the native memory sooner.
	   */
	  @Override
	protected void finalize() {
	delete();
	  }
	
	  public void setName(String value) {
	    surveyingadjustmentLibJNI.CloseError_name_set(swigCPtr, this, value);
	  }
	
	  public String getName() {
	    return surveyingadjustmentLibJNI.CloseError_name_get(swigCPtr, this);
	  }
	
	  public void setLength(double value) {
	    surveyingadjustmentLibJNI.CloseError_length_set(swigCPtr, this, value);
	  }
	
	  public double getLength() {
	    return surveyingadjustmentLibJNI.CloseError_length_get(swigCPtr, this);
	  }
	
	  public void setFx(double value) {
	    surveyingadjustmentLibJNI.CloseError_fx_set(swigCPtr, this, value);
	  }
	
	  public double getFx() {
	    return surveyingadjustmentLibJNI.CloseError_fx_get(swigCPtr, this);
	  }
	
	  public void setFy(double value) {
	    surveyingadjustmentLibJNI.CloseError_fy_set(swigCPtr, this, value);
	  }
	
	  public double getFy() {
	    return surveyingadjustmentLibJNI.CloseError_fy_get(swigCPtr, this);
	  }
	
	  public void setLengthCloseError(double value) {
	    surveyingadjustmentLibJNI.CloseError_lengthCloseError_set(swigCPtr, this, value);
	  }
	
	  public double getLengthCloseError() {
	    return surveyingadjustmentLibJNI.CloseError_lengthCloseError_get(swigCPtr, this);
	  }
	
	  public void setAngleCloseError(double value) {
	    surveyingadjustmentLibJNI.CloseError_angleCloseError_set(swigCPtr, this, value);
	  }
	
	  public double getAngleCloseError() {
	    return surveyingadjustmentLibJNI.CloseError_angleCloseError_get(swigCPtr, this);
	  }
	
	  public void setHeightCloseError(double value) {
	    surveyingadjustmentLibJNI.CloseError_heightCloseError_set(swigCPtr, this, value);
	  }
	
	  public double getHeightCloseError() {
	    return surveyingadjustmentLibJNI.CloseError_heightCloseError_get(swigCPtr, this);
	  }
	
	  public void setLimit(double value) {
	    surveyingadjustmentLibJNI.CloseError_Limit_set(swigCPtr, this, value);
	  }
	
	  public double getLimit() {
	    return surveyingadjustmentLibJNI.CloseError_Limit_get(swigCPtr, this);
	  }
	
	  public void setAngleLimit(double value) {
	    surveyingadjustmentLibJNI.CloseError_angleLimit_set(swigCPtr, this, value);
	  }
	
	  public double getAngleLimit() {
	    return surveyingadjustmentLibJNI.CloseError_angleLimit_get(swigCPtr, this);
	  }
	
	  public void setHeightLimit(double value) {
	    surveyingadjustmentLibJNI.CloseError_heightLimit_set(swigCPtr, this, value);
	  }
	
	  public double getHeightLimit() {
	    return surveyingadjustmentLibJNI.CloseError_heightLimit_get(swigCPtr, this);
	  }
	
	  /**
	   * This class does not compare any error with its limit, so setting a limit or an error from
	   * Java leaves the marks as they were.
	   */
	  public void setLimitMark(boolean value) {
	    surveyingadjustmentLibJNI.CloseError_LimitMark_set(swigCPtr, this, value);
	  }
	
	  public boolean getLimitMark() {
	    return surveyingadjustmentLibJNI.CloseError_LimitMark_get(swigCPtr, this);
	  }
	
	  public void setAngleLimitMark(boolean value) {
	    surveyingadjustmentLibJNI.CloseError_angleLimitMark_set(swigCPtr, this, value);
	  }
	
	  public boolean getAngleLimitMark() {
	    return surveyingadjustmentLibJNI.CloseError_angleLimitMark_get(swigCPtr, this);
	  }
	
	  public void setHeightLimitMark(boolean value) {
	    surveyingadjustmentLibJNI.CloseError_heightLimitMark_set(swigCPtr, this, value);
	  }
	
	  public boolean getHeightLimitMark() {
	    return surveyingadjustmentLibJNI.CloseError_heightLimitMark_get(swigCPtr, this);
	  }
	
	  /**
	   * Relative length is the only int field here, and the other measures are doubles.
	   */
	  public void setRelativeLength(int value) {
	    surveyingadjustmentLibJNI.CloseError_relativeLength_set(swigCPtr, this, value);
	  }
	
	  public int getRelativeLength() {
	    return surveyingadjustmentLibJNI.CloseError_relativeLength_get(swigCPtr, this);
	  }
	
	  /**
	   * Allocates a fresh native record and owns it.
	   */
	  public CloseError() {
	    this(surveyingadjustmentLibJNI.new_CloseError(), true);
	  }
	
	}
