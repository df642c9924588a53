/*
 * Wraps a native offset object that takes two known points and two angle-and-height values and
 * reports an offset coordinate and a survey type. Every getter and setter forwards through
 * SurveyProcessorJNI using the pointer kept here, while the superclass stores its own upcast
 * pointer to the same object. The no-argument constructor creates and owns the native object and
 * connects it back to this Java instance. Calling delete, directly or from finalize, frees the
 * native memory only while this wrapper owns it.
 */
package com.garnovex.toolposition;

public class CPositionOffset_2Pt2Angle extends CPositionOffset {
  /**
   * Native address as this class's own type, separate from the upcast address given to the
   * superclass; delete sets it to 0.
   */
  private long swigCPtr;

  protected CPositionOffset_2Pt2Angle(long cPtr, boolean cMemoryOwn) {
    super(SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, otherwise the raw address to hand to SurveyProcessorJNI.
   */
  protected static long getCPtr(CPositionOffset_2Pt2Angle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero pointer and free the native object
   * twice.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a second call on this wrapper cannot
        // free the same memory again.
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_CPositionOffset_2Pt2Angle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Ownership is dropped first, so the delete that follows only zeroes the pointers and does not
   * free the native object.
   */
  @Override
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete only forgets the address; the native side is told through change_ownership
   * with false.
   */
  @Override
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_2Pt2Angle_change_ownership(this, swigCPtr, false);
  }

  @Override
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_2Pt2Angle_change_ownership(this, swigCPtr, true);
  }

  /**
   * Makes a fresh native object owned by this wrapper, then links it to this instance so native
   * virtual calls can reach Java subclass overrides.
   */
  public CPositionOffset_2Pt2Angle() {
    this(SurveyProcessorJNI.new_CPositionOffset_2Pt2Angle(), true);
    SurveyProcessorJNI.CPositionOffset_2Pt2Angle_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Each accessor checks the exact class: this class itself uses the normal native call, while a
   * Java subclass uses the explicit variant that runs this class's native implementation directly,
   * so the native call does not loop back into the subclass override. The true flag makes the
   * returned wrapper own its native value.
   */
  @Override
  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownPointP1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownPointP1SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP1(ToolCoordinate value) {
    return (getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownPointP1SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  @Override
  public ToolCoordinate GetKnownPointP2() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownPointP2(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownPointP2SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownPointP2(ToolCoordinate value) {
    return (getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownPointP2(swigCPtr, this, ToolCoordinate.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownPointP2SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this, ToolCoordinate.getCPtr(value), value);
  }

  @Override
  public ToolAngle GetKnownAngleAndHeight1() {
    return new ToolAngle((getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight1(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight1SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownAngleAndHeight1(ToolAngle value) {
    return (getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight1(swigCPtr, this, ToolAngle.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight1SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this, ToolAngle.getCPtr(value), value);
  }

  @Override
  public ToolAngle GetKnownAngleAndHeight2() {
    return new ToolAngle((getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight2(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this), true);
  }

  @Override
  public boolean SetKnownAngleAndHeight2(ToolAngle value) {
    return (getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight2(swigCPtr, this, ToolAngle.getCPtr(value), value) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_SetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this, ToolAngle.getCPtr(value), value);
  }

  @Override
  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetOffsetCoordinate(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetOffsetCoordinateSwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this), true);
  }

  /**
   * The native integer result is turned into a SurveyOffsetType constant by swigToEnum.
   */
  @Override
  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum((getClass() == CPositionOffset_2Pt2Angle.class) ? SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetSurveyType(swigCPtr, this) : SurveyProcessorJNI.CPositionOffset_2Pt2Angle_GetSurveyTypeSwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this));
  }

  /**
   * No result; the same class check as the accessors picks which native InitData runs.
   */
  @Override
  public void InitData() {
    if (getClass() == CPositionOffset_2Pt2Angle.class) SurveyProcessorJNI.CPositionOffset_2Pt2Angle_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_2Pt2Angle_InitDataSwigExplicitCPositionOffset_2Pt2Angle(swigCPtr, this);
  }

}
