/*
 * Specialises the position offset for the one-point, one-line, one-angle layout. It overrides only
 * the first angle, first distance, P1, offset coordinate, survey type and init members; the
 * second-set and P2 to P4 members are inherited and run against the base class's address. Each
 * override picks the plain or Explicit native entry by runtime class and wraps returned addresses
 * in new owning wrappers. Deletion frees the derived object first, then lets the base class clear
 * its own handle.
 */
package com.garnovex.toolposition;

public class CPositionOffset_1Pt1Line1Angle extends CPositionOffset {
  /**
   * Kept apart from the base class's private pointer. This one holds the derived address, while
   * the base holds the upcast address; delete zeroes both.
   */
  private long swigCPtr;

  protected CPositionOffset_1Pt1Line1Angle(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address, so inherited methods reach the same native object
    // through its base view. cMemoryOwn sets the shared ownership flag once.
    super(SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns the derived address, not the upcast one the base getCPtr would give; gives 0 for null.
   */
  protected static long getCPtr(CPositionOffset_1Pt1Line1Angle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // The class check below uses the non-explicit native call only when the runtime class is this one.
  public ToolAngle GetKnownAngleAndHeight1() {
    return new ToolAngle((getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetKnownAngleAndHeight1(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetKnownAngleAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this), true);
  }

  /**
   * The result is wrapped in a new ToolDistance that is passed true as owner, so each call yields
   * a separate Java object.
   */
  public ToolDistance GetKnownDistanceAndHeight1() {
    return new ToolDistance((getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetKnownDistanceAndHeight1(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetKnownDistanceAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate((getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetKnownPointP1(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetKnownPointP1SwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this), true);
  }

  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate((getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetOffsetCoordinate(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetOffsetCoordinateSwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this), true);
  }

  /**
   * Overriding here routes calls on this class to the derived native entries rather than
   * CPositionOffset's.
   */
  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum((getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetSurveyType(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_GetSurveyTypeSwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this));
  }

  public void InitData() {
    if (getClass() == CPositionOffset_1Pt1Line1Angle.class) SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_InitDataSwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this);
  }

  public boolean SetKnownAngleAndHeight1(ToolAngle objToolAngle) {
    return (getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SetKnownAngleAndHeight1(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SetKnownAngleAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle);
  }

  public boolean SetKnownDistanceAndHeight1(ToolDistance objToolDistance) {
    return (getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SetKnownDistanceAndHeight1(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SetKnownDistanceAndHeight1SwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance);
  }

  public boolean SetKnownPointP1(ToolCoordinate objCoorindate) {
    return (getClass() == CPositionOffset_1Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate):SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_SetKnownPointP1SwigExplicitCPositionOffset_1Pt1Line1Angle(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Frees through the derived-type entry, with the shared flag already cleared.
        SurveyProcessorJNI.delete_CPositionOffset_1Pt1Line1Angle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // By this point swigCMemOwn is false, so the base delete only zeroes the upcast address. For
    // example, an owned instance goes flag true, then cleared, then derived object freed, then
    // both addresses 0, with no second free.
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before delete means both addresses are zeroed and nothing is freed
   * natively.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Uses the derived change_ownership entry with the derived address; the flag it sets is the one
   * the base delete also reads.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_change_ownership(this, swigCPtr, true);
  }

  /**
   * Creates the derived native object and sets both the derived and the upcast address through the
   * protected constructor. It then connects the native object to this Java instance, which must
   * come after the addresses are stored.
   */
  public CPositionOffset_1Pt1Line1Angle() {
    this(SurveyProcessorJNI.new_CPositionOffset_1Pt1Line1Angle(), true);
    SurveyProcessorJNI.CPositionOffset_1Pt1Line1Angle_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
