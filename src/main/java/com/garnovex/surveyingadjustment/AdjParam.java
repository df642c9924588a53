/*
 * Java handle for a native adjustment-parameter object. Each getter and setter calls a
 * surveyingadjustmentLibJNI function with the stored native address, so the values live in native
 * memory, not in Java fields. The public constructor allocates and owns the native object, and
 * delete or finalize frees it at most once.
 */
package com.garnovex.surveyingadjustment;

	public class AdjParam {
	  /**
	   * Native address of the object. delete sets it to 0.
	   */
	  private transient long swigCPtr;
	  /**
	   * True only when this handle must free the native object. The public constructor sets it,
	   * and the protected one takes it from its caller.
	   */
	  protected transient boolean swigCMemOwn;
	
	  /**
	   * Wraps an existing native object without allocating one. When cMemoryOwn is false, delete
	   * leaves that object for its owner to free.
	   */
	  protected AdjParam(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }
	
	  /**
	   * Gives 0 for a null handle, so a native call can be passed an absent object.
	   */
	  protected static long getCPtr(AdjParam obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }
	
	  /**
	   * Synchronized and repeatable. The own flag is cleared before the native free and the
	   * address is zeroed afterwards, so a second call, or finalize after an explicit delete,
	   * frees nothing. A non-owning handle only forgets the address.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        surveyingadjustmentLibJNI.delete_AdjParam(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	
	  @Override
	protected void finalize() {
	delete();
	  }
	
	  public void setSigma0(double value) {
	    surveyingadjustmentLibJNI.AdjParam_sigma0_set(swigCPtr, this, value);
	  }
	
	  public double getSigma0() {
	    return surveyingadjustmentLibJNI.AdjParam_sigma0_get(swigCPtr, this);
	  }
	
	  public void setSystematicErr(double value) {
	    surveyingadjustmentLibJNI.AdjParam_systematicErr_set(swigCPtr, this, value);
	  }
	
	  public double getSystematicErr() {
	    return surveyingadjustmentLibJNI.AdjParam_systematicErr_get(swigCPtr, this);
	  }
	
	  public void setProportionalErr(double value) {
	    surveyingadjustmentLibJNI.AdjParam_proportionalErr_set(swigCPtr, this, value);
	  }
	
	  public double getProportionalErr() {
	    return surveyingadjustmentLibJNI.AdjParam_proportionalErr_get(swigCPtr, this);
	  }
	
	  public void setVerticalLevel(int value) {
	    surveyingadjustmentLibJNI.AdjParam_verticalLevel_set(swigCPtr, this, value);
	  }
	
	  public int getVerticalLevel() {
	    return surveyingadjustmentLibJNI.AdjParam_verticalLevel_get(swigCPtr, this);
	  }
	
	  public void setPlaneLevel(int value) {
	    surveyingadjustmentLibJNI.AdjParam_planeLevel_set(swigCPtr, this, value);
	  }
	
	  public int getPlaneLevel() {
	    return surveyingadjustmentLibJNI.AdjParam_planeLevel_get(swigCPtr, this);
	  }
	
	  public void setPlaneLimit(int value) {
	    surveyingadjustmentLibJNI.AdjParam_planeLimit_set(swigCPtr, this, value);
	  }
	
	  public int getPlaneLimit() {
	    return surveyingadjustmentLibJNI.AdjParam_planeLimit_get(swigCPtr, this);
	  }
	
	  public void setVerticalLimit(int value) {
	    surveyingadjustmentLibJNI.AdjParam_verticalLimit_set(swigCPtr, this, value);
	  }
	
	  public int getVerticalLimit() {
	    return surveyingadjustmentLibJNI.AdjParam_verticalLimit_get(swigCPtr, this);
	  }
	
	  public void setAnglelimitmultiple(int value) {
	    surveyingadjustmentLibJNI.AdjParam_anglelimitmultiple_set(swigCPtr, this, value);
	  }
	
	  public int getAnglelimitmultiple() {
	    return surveyingadjustmentLibJNI.AdjParam_anglelimitmultiple_get(swigCPtr, this);
	  }
	
	  public void setFormat(int value) {
	    surveyingadjustmentLibJNI.AdjParam_format_set(swigCPtr, this, value);
	  }
	
	  public int getFormat() {
	    return surveyingadjustmentLibJNI.AdjParam_format_get(swigCPtr, this);
	  }
	
	  /**
	   * Allocates a fresh native object and takes ownership, so this handle is the one that frees
	   * it.
	   */
	  public AdjParam() {
	    this(surveyingadjustmentLibJNI.new_AdjParam(), true);
	  }
	
	}
