/*
 * Java handle on a native distance record holding a validity flag, a distance and a height, with
 * each accessor forwarding to a JNI field getter or setter. The public constructor gives the
 * wrapper ownership of a freshly allocated native record.
 */
package com.garnovex.toolposition;

public class ToolDistance {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ToolDistance(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ToolDistance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owning wrapper frees the native record. Ownership is cleared first and the pointer
   * zeroed, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_ToolDistance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean getBValidity() {
    return SurveyProcessorJNI.ToolDistance_bValidity_get(swigCPtr, this);
  }

  public double getDDHeight() {
    return SurveyProcessorJNI.ToolDistance_dDHeight_get(swigCPtr, this);
  }

  public double getDDistance() {
    return SurveyProcessorJNI.ToolDistance_dDistance_get(swigCPtr, this);
  }

  public void setBValidity(boolean value) {
    SurveyProcessorJNI.ToolDistance_bValidity_set(swigCPtr, this, value);
  }

  public void setDDHeight(double value) {
    SurveyProcessorJNI.ToolDistance_dDHeight_set(swigCPtr, this, value);
  }

  public void setDDistance(double value) {
    SurveyProcessorJNI.ToolDistance_dDistance_set(swigCPtr, this, value);
  }

  public ToolDistance() {
    this(SurveyProcessorJNI.new_ToolDistance(), true);
  }

}
