/*
 * Java handle on a native four-point position-offset object, reached through JNI calls on
 * SurveyProcessorJNI. The getters return four known points, the offset coordinate and the survey
 * type, and the setters store known points. Each call picks the virtual or the explicit native
 * entry point by checking the runtime class. The object holds two views of one native pointer,
 * this class's and the base class's upcast copy. Ownership flags decide whether delete frees the
 * native memory.
 */
package com.garnovex.toolposition;

public class CPositionOffset_4Pt extends CPositionOffset {
  /**
   * Native pointer typed as this class; the base class holds the upcast form of the same object.
   * It is zero once deleted.
   */
  private long swigCPtr;

  /**
   * The base gets the pointer converted by the native upcast, because the base-class view of the
   * object may not sit at the same address.
   */
  protected CPositionOffset_4Pt(long cPtr, boolean cMemoryOwn)
  {
    super(SurveyProcessorJNI.CPositionOffset_4Pt_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to 0, so the native side receives a null pointer.
   */
  protected static long getCPtr(CPositionOffset_4Pt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the runtime class is exactly this one, the virtual native call is used. A Java subclass
   * instead gets the explicit variant, which runs the native class's own code rather than
   * dispatching back into the Java override and recursing. The returned coordinate is owned by the
   * new wrapper.
   */
  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate(getClass() == CPositionOffset_4Pt.class ? SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP1SwigExplicitCPositionOffset_4Pt(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP2() {
    return new ToolCoordinate(getClass() == CPositionOffset_4Pt.class ? SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP2(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP2SwigExplicitCPositionOffset_4Pt(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP3() {
    return new ToolCoordinate(getClass() == CPositionOffset_4Pt.class ? SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP3(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP3SwigExplicitCPositionOffset_4Pt(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP4() {
    return new ToolCoordinate(getClass() == CPositionOffset_4Pt.class ? SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP4(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_4Pt_GetKnownPointP4SwigExplicitCPositionOffset_4Pt(swigCPtr, this), true);
  }

  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate(getClass() == CPositionOffset_4Pt.class ? SurveyProcessorJNI.CPositionOffset_4Pt_GetOffsetCoordinate(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_4Pt_GetOffsetCoordinateSwigExplicitCPositionOffset_4Pt(swigCPtr, this), true);
  }

  public SurveyOffsetType GetSurveyType() {
    // swigToEnum throws IllegalArgumentException if the native side returns a value with no
    // matching constant.
    return SurveyOffsetType.swigToEnum(getClass() == CPositionOffset_4Pt.class ? SurveyProcessorJNI.CPositionOffset_4Pt_GetSurveyType(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_4Pt_GetSurveyTypeSwigExplicitCPositionOffset_4Pt(swigCPtr, this));
  }

  public void InitData() {
    if (getClass() == CPositionOffset_4Pt.class) SurveyProcessorJNI.CPositionOffset_4Pt_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_4Pt_InitDataSwigExplicitCPositionOffset_4Pt(swigCPtr, this);
  }

  public boolean SetKnownPointP1(ToolCoordinate coor) {
    // The Java coordinate object is passed alongside its pointer, which keeps it reachable for the
    // length of the native call.
    return (getClass() == CPositionOffset_4Pt.class) ? SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor) : SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP1SwigExplicitCPositionOffset_4Pt(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor);
  }

  public boolean SetKnownPointP2(ToolCoordinate coor) {
    return (getClass() == CPositionOffset_4Pt.class) ? SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP2(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor) : SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP2SwigExplicitCPositionOffset_4Pt(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor);
  }

  public boolean SetKnownPointP3(ToolCoordinate coor) {
    return (getClass() == CPositionOffset_4Pt.class) ? SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP3(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor) : SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP3SwigExplicitCPositionOffset_4Pt(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor);
  }

  public boolean SetKnownPointP4(ToolCoordinate coor) {
    return (getClass() == CPositionOffset_4Pt.class) ? SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP4(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor) : SurveyProcessorJNI.CPositionOffset_4Pt_SetKnownPointP4SwigExplicitCPositionOffset_4Pt(swigCPtr, this, ToolCoordinate.getCPtr(coor), coor);
  }

  /**
   * Ownership is cleared before the native delete, so a second call cannot free the object twice.
   * The pointer is then zeroed and the base releases its own view.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_CPositionOffset_4Pt(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /**
   * Dropping ownership first means the native object is left alive and only the Java pointers are
   * cleared.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete and finalize no longer free the native object, and the native side is told
   * of the change.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_4Pt_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_4Pt_change_ownership(this, swigCPtr, true);
  }

  /**
   * Allocates and owns a new native object, then connects it to this Java object so native virtual
   * calls can reach Java overrides.
   */
  public CPositionOffset_4Pt() {
    this(SurveyProcessorJNI.new_CPositionOffset_4Pt(), true);
    SurveyProcessorJNI.CPositionOffset_4Pt_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
