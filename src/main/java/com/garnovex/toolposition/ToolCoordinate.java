/*
 * Java handle on a native coordinate record holding a validity flag and E, N and H values, with
 * each accessor forwarding to a JNI field getter or setter. The offset classes return these with
 * ownership, so their memory is freed by the wrapper's delete.
 */
package com.garnovex.toolposition;

public class ToolCoordinate {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ToolCoordinate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument becomes pointer 0 for the native call.
   */
  protected static long getCPtr(ToolCoordinate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is reset before the native free and the pointer is zeroed after it, so repeated or
   * concurrent calls free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_ToolCoordinate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean getBValidity() {
    return SurveyProcessorJNI.ToolCoordinate_bValidity_get(swigCPtr, this);
  }

  public double getDCoorE() {
    return SurveyProcessorJNI.ToolCoordinate_dCoorE_get(swigCPtr, this);
  }

  public double getDCoorH() {
    return SurveyProcessorJNI.ToolCoordinate_dCoorH_get(swigCPtr, this);
  }

  public double getDCoorN() {
    return SurveyProcessorJNI.ToolCoordinate_dCoorN_get(swigCPtr, this);
  }

  public void setBValidity(boolean value) {
    SurveyProcessorJNI.ToolCoordinate_bValidity_set(swigCPtr, this, value);
  }

  public void setDCoorE(double value) {
    SurveyProcessorJNI.ToolCoordinate_dCoorE_set(swigCPtr, this, value);
  }

  public void setDCoorH(double value) {
    SurveyProcessorJNI.ToolCoordinate_dCoorH_set(swigCPtr, this, value);
  }

  public void setDCoorN(double value) {
    SurveyProcessorJNI.ToolCoordinate_dCoorN_set(swigCPtr, this, value);
  }

  public ToolCoordinate() {
    this(SurveyProcessorJNI.new_ToolCoordinate(), true);
  }

}
