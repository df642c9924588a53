/*
 * Java handle for a native rectangle given by minimum and maximum east and north values. Getters
 * and setters pass straight through to southRoadLibJNI with the stored pointer, and delete() frees
 * the native record only when this handle owns it.
 */
package com.garnovex.road;

public class DrawingRange {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * cMemoryOwn set to true makes delete() release cPtr; set to false, delete() only forgets the
   * pointer.
   */
  protected DrawingRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DrawingRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_DrawingRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getMaxE() {
    return southRoadLibJNI.DrawingRange_maxE_get(swigCPtr, this);
  }

  public double getMaxN() {
    return southRoadLibJNI.DrawingRange_maxN_get(swigCPtr, this);
  }

  public double getMinE() {
    return southRoadLibJNI.DrawingRange_minE_get(swigCPtr, this);
  }

  public double getMinN() {
    return southRoadLibJNI.DrawingRange_minN_get(swigCPtr, this);
  }

  /**
   * Nothing here checks that minE does not exceed maxE or minN does not exceed maxN; each setter
   * passes its value through unchanged.
   */
  public void setMaxE(double value) {
    southRoadLibJNI.DrawingRange_maxE_set(swigCPtr, this, value);
  }

  public void setMaxN(double value) {
    southRoadLibJNI.DrawingRange_maxN_set(swigCPtr, this, value);
  }

  public void setMinE(double value) {
    southRoadLibJNI.DrawingRange_minE_set(swigCPtr, this, value);
  }

  public void setMinN(double value) {
    southRoadLibJNI.DrawingRange_minN_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native range owned by this handle.
   */
  public DrawingRange() {
    this(southRoadLibJNI.new_DrawingRange(), true);
  }

}
