/*
 * Wraps a native offset object that takes three known points and reports an offset coordinate and
 * a survey type. Each accessor forwards through SurveyProcessorJNI with the pointer kept here,
 * while the superclass holds the upcast pointer to the same object. The public constructor creates
 * and owns the native object and connects it back to this instance. Whether delete frees native
 * memory depends on swigCMemOwn, which the ownership methods switch.
 */
package com.garnovex.toolposition;

public class CPositionOffset_3Pt extends CPositionOffset {
  /**
   * Native address as this class's type; delete resets it to 0.
   */
  private long swigCPtr;

  /**
   * The superclass receives the upcast form of cPtr, while this class keeps cPtr itself.
   */
  protected CPositionOffset_3Pt(long cPtr, boolean cMemoryOwn) {
    super(SurveyProcessorJNI.CPositionOffset_3Pt_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CPositionOffset_3Pt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Frees native memory only when the pointer is nonzero and owned, clearing ownership first so
    // it cannot happen twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_CPositionOffset_3Pt(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  protected void swigDirectorDisconnect() {
    // Clearing ownership makes the following delete drop the pointers without freeing the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  @Override
  public void swigReleaseOwnership() {
    // Java stops owning the native object; the native side is told through change_ownership with
    // false.
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_3Pt_change_ownership(this, swigCPtr, false);
  }

  @Override
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_3Pt_change_ownership(this, swigCPtr, true);
  }

  /**
   * Creates an owned native object, then connects this instance so native virtual calls can reach
   * Java subclass overrides.
   */
  public CPositionOffset_3Pt() {
    this(SurveyProcessorJNI.new_CPositionOffset_3Pt(), true);
    SurveyProcessorJNI.CPositionOffset_3Pt_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * An exact-class match uses the normal native call; a Java subclass uses the explicit variant,
   * which runs this class's native code directly. The returned ToolCoordinate owns its native
   * value.
   */
  @Override
  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate((getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_GetKnownPointP1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_3Pt_GetKnownPointP1SwigExplicitCPositionOffset_3Pt(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP1(ToolCoordinate value) {
    return (getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_3Pt_SetKnownPointP1SwigExplicitCPositionOffset_3Pt(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  @Override
  public ToolCoordinate GetKnownPointP2() {
    return new ToolCoordinate((getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_GetKnownPointP2(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_3Pt_GetKnownPointP2SwigExplicitCPositionOffset_3Pt(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP2(ToolCoordinate value) {
    return (getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_SetKnownPointP2(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_3Pt_SetKnownPointP2SwigExplicitCPositionOffset_3Pt(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  /**
   * The third point is read and set with the same dispatch as the other two.
   */
  @Override
  public ToolCoordinate GetKnownPointP3() {
    return new ToolCoordinate((getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_GetKnownPointP3(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_3Pt_GetKnownPointP3SwigExplicitCPositionOffset_3Pt(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP3(ToolCoordinate value) {
    return (getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_SetKnownPointP3(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_3Pt_SetKnownPointP3SwigExplicitCPositionOffset_3Pt(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  @Override
  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate((getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_GetOffsetCoordinate(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_3Pt_GetOffsetCoordinateSwigExplicitCPositionOffset_3Pt(swigCPtr, this), true);
  }

  /**
   * The native integer result is mapped to a SurveyOffsetType by swigToEnum.
   */
  @Override
  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum((getClass() == CPositionOffset_3Pt.class) ? SurveyProcessorJNI.CPositionOffset_3Pt_GetSurveyType(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_3Pt_GetSurveyTypeSwigExplicitCPositionOffset_3Pt(swigCPtr, this));
  }

  @Override
  public void InitData() {
    // The exact-class check picks the native InitData entry, as in the accessors.
    if (getClass() == CPositionOffset_3Pt.class) SurveyProcessorJNI.CPositionOffset_3Pt_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_3Pt_InitDataSwigExplicitCPositionOffset_3Pt(swigCPtr, this);
  }

}
