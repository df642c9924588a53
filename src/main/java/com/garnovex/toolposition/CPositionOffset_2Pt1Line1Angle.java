/*
 * Specialises the position offset for the two-point, one-line, one-angle layout. It overrides the
 * second angle and distance, P1, P2, the offset coordinate, survey type and init, while the
 * first-set and P3/P4 members come unchanged from CPositionOffset using its upcast address. Each
 * override checks whether the runtime class is exactly this one to pick the plain or Explicit
 * native entry, and getters wrap results in new owning wrappers. Construction connects the native
 * object back to this instance, and deletion frees the derived object before the base clears its
 * handle.
 */
package com.garnovex.toolposition;

public class CPositionOffset_2Pt1Line1Angle extends CPositionOffset {
  /**
   * Derived-type native address, separate from the base's private pointer, which holds the upcast
   * form; methods of this class send this one.
   */
  private long swigCPtr;

  protected CPositionOffset_2Pt1Line1Angle(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to the base constructor, so inherited members such as
    // GetKnownAngleAndHeight1 act on the same object. Both wrappers share the one ownership flag.
    super(SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns the derived address; passing null gives 0.
   */
  protected static long getCPtr(CPositionOffset_2Pt1Line1Angle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // The runtime class check below uses the non-explicit native call only for this exact class.
  public ToolAngle GetKnownAngleAndHeight2() {
    return new ToolAngle((getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownAngleAndHeight2(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this), true);
  }

  /**
   * Wraps the returned native address in a new ToolDistance flagged as owner, so repeated calls
   * give distinct Java objects.
   */
  public ToolDistance GetKnownDistanceAndHeight2() {
    return new ToolDistance((getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownDistanceAndHeight2(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this), true);
  }

  /**
   * P1 is overridden here as well, so even a plain CPositionOffset call on this object reaches the
   * derived native getter.
   */
  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownPointP1(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownPointP1SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP2() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownPointP2(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetKnownPointP2SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this), true);
  }

  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate((getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetOffsetCoordinate(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetOffsetCoordinateSwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this), true);
  }

  /**
   * For a Java subclass, the Explicit entry returns this class's own survey type rather than
   * calling back into that subclass's override.
   */
  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum((getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetSurveyType(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_GetSurveyTypeSwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this));
  }

  public void InitData() {
    // The runtime class check picks the plain native InitData only for this exact class.
    if (getClass() == CPositionOffset_2Pt1Line1Angle.class) SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_InitData(swigCPtr, this); else SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_InitDataSwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this);
  }

  /**
   * The angle wrapper is passed with its address so it stays reachable until the native call
   * returns; the boolean comes from native code.
   */
  public boolean SetKnownAngleAndHeight2(ToolAngle objToolAngle) {
    return (getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownAngleAndHeight2(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownAngleAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle);
  }

  public boolean SetKnownDistanceAndHeight2(ToolDistance objToolDistance) {
    return (getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownDistanceAndHeight2(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownDistanceAndHeight2SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance);
  }

  public boolean SetKnownPointP1(ToolCoordinate objCoorindate) {
    return (getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownPointP1SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  /**
   * A null coordinate is sent as address 0 through getCPtr; how native code treats it is decided
   * there.
   */
  public boolean SetKnownPointP2(ToolCoordinate objCoorindate) {
    return (getClass() == CPositionOffset_2Pt1Line1Angle.class)?SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownPointP2(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate):SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_SetKnownPointP2SwigExplicitCPositionOffset_2Pt1Line1Angle(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs only if the shared flag was still set, and that flag is already false by the time
        // this runs.
        SurveyProcessorJNI.delete_CPositionOffset_2Pt1Line1Angle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete then sees the flag false and only zeroes the upcast address, so the native
    // object is freed at most once.
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /**
   * Used when the native side drops the link to this Java object. The native object is not freed,
   * and only both addresses are reset.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Flags and native ownership change together, so a later delete or finalize leaves the native
   * object in place.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_change_ownership(this, swigCPtr, true);
  }

  public CPositionOffset_2Pt1Line1Angle() {
    this(SurveyProcessorJNI.new_CPositionOffset_2Pt1Line1Angle(), true);
    // Connects after this(...) has stored the derived address and set ownership to true, which the
    // connect call reads.
    SurveyProcessorJNI.CPositionOffset_2Pt1Line1Angle_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
