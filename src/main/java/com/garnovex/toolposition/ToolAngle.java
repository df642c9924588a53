/*
 * Java handle on a native angle record holding a validity flag, an angle and a height, each read
 * and written field by field through JNI. The public constructor allocates a native record that
 * this wrapper owns, and delete or finalization frees it.
 */
package com.garnovex.toolposition;

public class ToolAngle {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ToolAngle(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ToolAngle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized because a finalizer thread and user code may both call it. Clearing ownership and
   * zeroing the pointer make later calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_ToolAngle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean getBValidity() {
    return SurveyProcessorJNI.ToolAngle_bValidity_get(swigCPtr, this);
  }

  public double getDAngle() {
    return SurveyProcessorJNI.ToolAngle_dAngle_get(swigCPtr, this);
  }

  public double getDDHeight() {
    return SurveyProcessorJNI.ToolAngle_dDHeight_get(swigCPtr, this);
  }

  public void setBValidity(boolean value) {
    SurveyProcessorJNI.ToolAngle_bValidity_set(swigCPtr, this, value);
  }

  public void setDAngle(double value) {
    SurveyProcessorJNI.ToolAngle_dAngle_set(swigCPtr, this, value);
  }

  public void setDDHeight(double value) {
    SurveyProcessorJNI.ToolAngle_dDHeight_set(swigCPtr, this, value);
  }

  public ToolAngle() {
    this(SurveyProcessorJNI.new_ToolAngle(), true);
  }

}
