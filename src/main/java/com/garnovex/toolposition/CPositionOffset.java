/*
 * Wraps one native position-offset object behind a Java handle, and forwards every getter, setter
 * and lifecycle call through SurveyProcessorJNI using the stored address. Each getter wraps the
 * returned native address in a new ToolAngle, ToolDistance or ToolCoordinate that is flagged as
 * owning it. Each setter passes both the argument's address and the argument itself. The public
 * constructor creates the native object and then connects it back to this Java instance, so Java
 * subclasses can stand in for its virtual methods. delete, finalize and the ownership methods
 * decide whether Java frees that native object.
 */
package com.garnovex.toolposition;

public class CPositionOffset {
  /**
   * Native address of the wrapped object, sent as the receiver on every JNI call; 0 means there is
   * no object or it was already deleted.
   */
  private long swigCPtr;
  /**
   * True while this Java object is responsible for freeing the native object in delete; subclasses
   * read and clear this same flag.
   */
  protected boolean swigCMemOwn;

  protected CPositionOffset(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, so a null argument reaches native code as a 0 address instead of failing on
   * the Java side.
   */
  protected static long getCPtr(CPositionOffset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Each call builds a fresh wrapper with true as its ownership flag. These base getters call the
   * plain native entry whatever the runtime class is.
   */
  public ToolAngle GetKnownAngleAndHeight1() {
    return new ToolAngle(SurveyProcessorJNI.CPositionOffset_GetKnownAngleAndHeight1(swigCPtr, this), true);
  }

  public ToolAngle GetKnownAngleAndHeight2() {
    return new ToolAngle(SurveyProcessorJNI.CPositionOffset_GetKnownAngleAndHeight2(swigCPtr, this), true);
  }

  public ToolDistance GetKnownDistanceAndHeight1() {
    return new ToolDistance(SurveyProcessorJNI.CPositionOffset_GetKnownDistanceAndHeight1(swigCPtr, this), true);
  }

  public ToolDistance GetKnownDistanceAndHeight2() {
    return new ToolDistance(SurveyProcessorJNI.CPositionOffset_GetKnownDistanceAndHeight2(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP1() {
    return new ToolCoordinate(SurveyProcessorJNI.CPositionOffset_GetKnownPointP1(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP2() {
    return new ToolCoordinate(SurveyProcessorJNI.CPositionOffset_GetKnownPointP2(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP3() {
    return new ToolCoordinate(SurveyProcessorJNI.CPositionOffset_GetKnownPointP3(swigCPtr, this), true);
  }

  public ToolCoordinate GetKnownPointP4() {
    return new ToolCoordinate(SurveyProcessorJNI.CPositionOffset_GetKnownPointP4(swigCPtr, this), true);
  }

  public ToolCoordinate GetOffsetCoordinate() {
    return new ToolCoordinate(SurveyProcessorJNI.CPositionOffset_GetOffsetCoordinate(swigCPtr, this), true);
  }

  /**
   * The native int is mapped through SurveyOffsetType.swigToEnum. For a Java subclass, the
   * Explicit entry is used so the call runs this class's native implementation rather than looping
   * back through the Java override.
   */
  public SurveyOffsetType GetSurveyType() {
    return SurveyOffsetType.swigToEnum((getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_GetSurveyType(swigCPtr, this):SurveyProcessorJNI.CPositionOffset_GetSurveyTypeSwigExplicitCPositionOffset(swigCPtr, this));
  }

  /**
   * Unlike the setters, this always uses the plain native entry, even for a subclass.
   */
  public void InitData() {
    SurveyProcessorJNI.CPositionOffset_InitData(swigCPtr, this);
  }

  /**
   * Passing objToolAngle along with its address keeps that wrapper reachable during the native
   * call, so its finalizer cannot free the value midway. The boolean is the native result.
   */
  public boolean SetKnownAngleAndHeight1(ToolAngle objToolAngle) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownAngleAndHeight1(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle):SurveyProcessorJNI.CPositionOffset_SetKnownAngleAndHeight1SwigExplicitCPositionOffset(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle);
  }

  public boolean SetKnownAngleAndHeight2(ToolAngle objToolAngle) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownAngleAndHeight2(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle):SurveyProcessorJNI.CPositionOffset_SetKnownAngleAndHeight2SwigExplicitCPositionOffset(swigCPtr, this, ToolAngle.getCPtr(objToolAngle), objToolAngle);
  }

  public boolean SetKnownDistanceAndHeight1(ToolDistance objToolDistance) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownDistanceAndHeight1(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance):SurveyProcessorJNI.CPositionOffset_SetKnownDistanceAndHeight1SwigExplicitCPositionOffset(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance);
  }

  public boolean SetKnownDistanceAndHeight2(ToolDistance objToolDistance) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownDistanceAndHeight2(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance):SurveyProcessorJNI.CPositionOffset_SetKnownDistanceAndHeight2SwigExplicitCPositionOffset(swigCPtr, this, ToolDistance.getCPtr(objToolDistance), objToolDistance);
  }

  /**
   * Unlike P2 to P4, P1 has no runtime class check and always goes to the plain native entry.
   */
  public boolean SetKnownPointP1(ToolCoordinate objCoorindate) {
    return SurveyProcessorJNI.CPositionOffset_SetKnownPointP1(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  public boolean SetKnownPointP2(ToolCoordinate objCoorindate) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownPointP2(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate):SurveyProcessorJNI.CPositionOffset_SetKnownPointP2SwigExplicitCPositionOffset(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  public boolean SetKnownPointP3(ToolCoordinate objCoorindate) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownPointP3(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate):SurveyProcessorJNI.CPositionOffset_SetKnownPointP3SwigExplicitCPositionOffset(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  public boolean SetKnownPointP4(ToolCoordinate objCoorindate) {
    return (getClass() == CPositionOffset.class)?SurveyProcessorJNI.CPositionOffset_SetKnownPointP4(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate):SurveyProcessorJNI.CPositionOffset_SetKnownPointP4SwigExplicitCPositionOffset(swigCPtr, this, ToolCoordinate.getCPtr(objCoorindate), objCoorindate);
  }

  /**
   * Synchronized so that an explicit delete and the finalizer see a consistent pointer and flag.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete, so a repeated call, or the super.delete chain in
        // subclasses, does not free the same object again.
        swigCMemOwn = false;
        SurveyProcessorJNI.delete_CPositionOffset(swigCPtr);
      }
      // Zeroed even when the object was not owned, so later calls on this wrapper send 0 rather
      // than a stale address.
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection free an owned native object that was never deleted explicitly; after a
   * prior delete this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped first, so delete only forgets the address and leaves the native object
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete and finalize only zero the address and no longer free the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SurveyProcessorJNI.CPositionOffset_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes delete and finalize free the native object again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SurveyProcessorJNI.CPositionOffset_change_ownership(this, swigCPtr, true);
  }

  /**
   * Creates a native object owned by this wrapper. The connect call needs swigCPtr, so it can only
   * run after this(...) has stored it.
   */
  public CPositionOffset() {
    this(SurveyProcessorJNI.new_CPositionOffset(), true);
    SurveyProcessorJNI.CPositionOffset_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
