/*
 * Wraps a native offset object that takes two known points and two distance-and-height values and
 * reports an offset coordinate and a survey type. The subclass pointer kept here and the upcast
 * pointer handed to the superclass refer to one native object, and both are cleared by delete. The
 * public constructor creates that object, takes ownership and connects it to this Java instance so
 * native virtual calls can reach Java overrides. Ownership can be given up or taken back, which
 * decides whether delete frees the native memory.
 */
package com.garnovex.toolposition;

public class CPositionOffset_2Pt2Line extends CPositionOffset {
  /**
   * Address of the native object as this class's type; 0 after delete.
   */
  private long swigCPtr;

  /**
   * cMemoryOwn decides whether delete frees the object; the pointer is upcast before the
   * superclass stores it.
   */
  protected CPositionOffset_2Pt2Line(long cPtr, boolean cMemoryOwn) {
    super(SurveyProcessorJNI.CPositionOffset_2Pt2Line_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CPositionOffset_2Pt2Line obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If delete was never called, finalization still frees an owned native object.
   */
  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // A zero pointer means already deleted, so repeat calls skip straight to the superclass
    // delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_CPositionOffset_2Pt2Line(swigCPtr);
      }
      // Zeroed whether or not owned, so a wrapper that does not own the object just forgets its
      // address.
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * With ownership cleared first, delete here drops the pointers without freeing native memory.
   */
  @Override
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Marks the native object as not owned by Java, both in swigCMemOwn and on the native side.
   */
  @Override
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_2Pt2Line_change_ownership(this, swigCPtr, false);
  }

  @Override
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_2Pt2Line_change_ownership(this, swigCPtr, true);
  }

  /**
   * this(...) must run first so swigCPtr and swigCMemOwn are set before director_connect uses
   * them.
   */
  public CPositionOffset_2Pt2Line() {
    this(SurveyProcessorJNI.new_CPositionOffset_2Pt2Line(), true);
    SurveyProcessorJNI.CPositionOffset_2Pt2Line_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * For an instance whose class is exactly this one, the normal native call is used; a Java
   * subclass goes through the explicit variant, which runs this class's native code without
   * dispatching back into the subclass. The returned ToolCoordinate owns its native value.
   */
  @Override
  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownPointP1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownPointP1SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP1(ToolCoordinate value) {
    return (getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownPointP1SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  @Override
  public ToolCoordinate GetKnownPointP2() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownPointP2(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownPointP2SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP2(ToolCoordinate value) {
    return (getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownPointP2(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownPointP2SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  /**
   * Same dispatch as the point accessors, returning an owned ToolDistance for the first
   * distance-and-height value.
   */
  @Override
  public ToolDistance GetKnownDistanceAndHeight1() {
    return new ToolDistance((getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight1SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownDistanceAndHeight1(ToolDistance value) {
    return (getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight1(swigCPtr, this, ToolDistance.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight1SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this, ToolDistance.getCPtr(value), value);
  }

  @Override
  public ToolDistance GetKnownDistanceAndHeight2() {
    return new ToolDistance((getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight2(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownDistanceAndHeight2(ToolDistance value) {
    return (getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight2(swigCPtr, this, ToolDistance.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_SetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this, ToolDistance.getCPtr(value), value);
  }

  @Override
  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetOffsetCoordinate(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetOffsetCoordinateSwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this), true);
  }

  /**
   * swigToEnum maps the native integer result to its SurveyOffsetType constant.
   */
  @Override
  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum((getClass() == CPositionOffset_2Pt2Line.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetSurveyType(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Line_GetSurveyTypeSwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this));
  }

  /**
   * Uses the same exact-class check to pick the native InitData entry.
   */
  @Override
  public void InitData() {
    if (getClass() == CPositionOffset_2Pt2Line.class) SurveyProcessorJNI.CPositionOffset_2Pt2Line_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_2Pt2Line_InitDataSwigExplicitCPositionOffset_2Pt2Line(swigCPtr, this);
  }

}
