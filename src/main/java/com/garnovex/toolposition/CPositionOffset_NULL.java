/*
 * Java handle on the native null position-offset object, which exposes one known point, the offset
 * coordinate and the survey type through JNI calls on SurveyProcessorJNI. Each call checks the
 * runtime class to choose between virtual dispatch and the explicit native implementation. Native
 * memory is freed by delete only while the wrapper owns it.
 */
package com.garnovex.toolposition;

public class CPositionOffset_NULL extends CPositionOffset {
  private long swigCPtr;

  protected CPositionOffset_NULL(long cPtr, boolean cMemoryOwn)
  {
    // The base receives the upcast pointer to the same native object.
    super(SurveyProcessorJNI.CPositionOffset_NULL_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CPositionOffset_NULL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public ToolCoordinate GetKnownPointP1() {
    // An exact-class instance uses virtual dispatch, while subclasses call the explicit variant so
    // the native code does not bounce back into the Java override.
    return new ToolCoordinate(getClass() == CPositionOffset_NULL.class ? SurveyProcessorJNI.CPositionOffset_NULL_GetKnownPointP1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_NULL_GetKnownPointP1SwigExplicitCPositionOffset_NULL(swigCPtr, this), true);
  }

  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate(getClass() == CPositionOffset_NULL.class ? SurveyProcessorJNI.CPositionOffset_NULL_GetOffsetCoordinate(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_NULL_GetOffsetCoordinateSwigExplicitCPositionOffset_NULL(swigCPtr, this), true);
  }

  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum(getClass() == CPositionOffset_NULL.class ? SurveyProcessorJNI.CPositionOffset_NULL_GetSurveyType(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_NULL_GetSurveyTypeSwigExplicitCPositionOffset_NULL(swigCPtr, this));
  }

  public void InitData() {
    if (getClass() == CPositionOffset_NULL.class) SurveyProcessorJNI.CPositionOffset_NULL_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_NULL_InitDataSwigExplicitCPositionOffset_NULL(swigCPtr, this);
  }

  public boolean SetKnownPointP1(ToolCoordinate coor) {
    return (getClass() == CPositionOffset_NULL.class) ? SurveyProcessorJNI.CPositionOffset_NULL_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor) : SurveyProcessorJNI.CPositionOffset_NULL_SetKnownPointP1SwigExplicitCPositionOffset_NULL(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor);
  }

  /**
   * Clearing ownership before freeing keeps repeated calls from freeing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_CPositionOffset_NULL(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_NULL_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_NULL_change_ownership(this, swigCPtr, true);
  }

  /**
   * Creates an owned native object and links it back to this wrapper for director callbacks.
   */
  public CPositionOffset_NULL() {
    this(SurveyProcessorJNI.new_CPositionOffset_NULL(), true);
    SurveyProcessorJNI.CPositionOffset_NULL_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
