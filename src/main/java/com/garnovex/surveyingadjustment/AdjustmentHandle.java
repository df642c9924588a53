/*
 * Java handle for a native object whose only exposed field is an int named unused, read and
 * written through surveyingadjustmentLibJNI with the stored native address. The public constructor
 * owns the new native object, and delete frees it at most once, clearing ownership first and then
 * zeroing the address.
 */
package com.garnovex.surveyingadjustment;

	public class AdjustmentHandle {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;
	
	  protected AdjustmentHandle(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }
	
	  protected static long getCPtr(AdjustmentHandle obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }
	
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        surveyingadjustmentLibJNI.delete_AdjustmentHandle(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	
	  @Override
	protected void finalize() {
	delete();
	  }
	
	  public void setUnused(int value) {
	    surveyingadjustmentLibJNI.AdjustmentHandle_unused_set(swigCPtr, this, value);
	  }
	
	  public int getUnused() {
	    return surveyingadjustmentLibJNI.AdjustmentHandle_unused_get(swigCPtr, this);
	  }
	
	  public AdjustmentHandle() {
	    this(surveyingadjustmentLibJNI.new_AdjustmentHandle(), true);
	  }
	
	}
