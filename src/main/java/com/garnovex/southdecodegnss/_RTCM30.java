/*
 * Wraps one native RTCM 3 container struct for Java, holding its address in swigCPtr and
 * forwarding every field read and write to a static native method in SouthDecodeGNSSlibJNI. Each
 * sub-structure getter returns a fresh non-owning wrapper around an address obtained from that
 * struct, or null when the native side returns 0, while each setter hands over the value's address
 * from getCPtr. Ownership is tracked by swigCMemOwn: only the public constructor creates an owning
 * instance, and delete, swigRelease and finalize all go through the same check, so this wrapper
 * frees the native struct at most once.
 */
package com.garnovex.southdecodegnss;

public class _RTCM30 {
  /**
   * True when this wrapper must free the native struct; cleared before freeing or handing
   * ownership away so that no second free can happen.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the struct, or 0 once deleted; every accessor passes it unchanged to the
   * native side.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing address; with cMemoryOwn false, delete only forgets the address and never
   * frees it, which is how all the sub-structure getters build their results.
   */
  protected _RTCM30(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to address 0, so a null argument to any setter reaches the native side as a zero
   * pointer rather than throwing here.
   */
  protected static long getCPtr(_RTCM30 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership of the native struct to the caller: throws if this wrapper does not own
   * it, otherwise clears the flag first so the following delete only zeroes swigCPtr instead of
   * freeing, and returns the still-live address. A null obj yields 0.
   */
  protected static long swigRelease(_RTCM30 obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Synchronized and idempotent: frees only when owned, then zeroes swigCPtr so repeated calls,
   * swigRelease or the finalizer do nothing more. After this, accessors send address 0 to the
   * native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__RTCM30(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Passing this along with the address keeps the wrapper reachable for the whole native call, so
   * the finalizer cannot free the struct mid-call; every accessor uses the same pairing. The
   * returned wrapper does not own its memory, and each call makes a new one.
   */
  public _Rtcm30Antenna getM_Rtcm30Antenna() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30Antenna_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30Antenna(cPtr, false);
  }

  public _Rtcm30Rinex getM_Rtcm30Rinex() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30Rinex_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30Rinex(cPtr, false);
  }

  public _Rtcm30Station getM_Rtcm30Station() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30Station_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30Station(cPtr, false);
  }

  public _Rtcm30_1029 getM_Rtcm30_1029() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_1029_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30_1029(cPtr, false);
  }

  public _Rtcm30_1032 getM_Rtcm30_1032() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_1032_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30_1032(cPtr, false);
  }

  public _Rtcm30_1033 getM_Rtcm30_1033() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_1033_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30_1033(cPtr, false);
  }

  public _Rtcm30_4094 getM_Rtcm30_4094() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_4094_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm30_4094(cPtr, false);
  }

  public _Rtcm31RTKResidual getM_Rtcm31RTKResidual() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31RTKResidual_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm31RTKResidual(cPtr, false);
  }

  public _Rtcm31_1013 getM_Rtcm31_1013() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31_1013_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm31_1013(cPtr, false);
  }

  public _Rtcm31_1014 getM_Rtcm31_1014() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31_1014_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm31_1014(cPtr, false);
  }

  public _Rtcm31_1015_1016_1017 getM_Rtcm31_1015_1016_1017() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31_1015_1016_1017_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm31_1015_1016_1017(cPtr, false);
  }

  public _Rtcm32_1230 getM_Rtcm32_1230() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm32_1230_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm32_1230(cPtr, false);
  }

  /**
   * The field is named for 1057 to 1068 but its type is _Rtcm3X_SSR; the native getter and setter
   * use the field name.
   */
  public _Rtcm3X_SSR getM_Rtcm3X_1057_1068() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm3X_1057_1068_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm3X_SSR(cPtr, false);
  }

  public _Rtcm3X_3001_4001 getM_Rtcm3X_3001_4001() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm3X_3001_4001_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm3X_3001_4001(cPtr, false);
  }

  public _Rtcm3X_4056 getM_Rtcm3X_4056() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm3X_4056_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm3X_4056(cPtr, false);
  }

  public _RtcmJT_4067 getM_RtcmJT_4067() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_RtcmJT_4067_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _RtcmJT_4067(cPtr, false);
  }

  public _RtcmMSM getM_RtcmMSM() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_RtcmMSM_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _RtcmMSM(cPtr, false);
  }

  public _Rtcm_Projection getM_Rtcm_Projection() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm_Projection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Rtcm_Projection(cPtr, false);
  }

  /**
   * Reads the int field Type straight from the native struct; the value is not cached on the Java
   * side.
   */
  public int getType() {
    return SouthDecodeGNSSlibJNI._RTCM30_Type_get(swigCPtr, this);
  }

  /**
   * Sends both the address from getCPtr and the wrapper itself; null becomes address 0. The
   * ownership flag of value is left unchanged here.
   */
  public void setM_Rtcm30Antenna(_Rtcm30Antenna value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30Antenna_set(swigCPtr, this, _Rtcm30Antenna.getCPtr(value), value);
  }

  public void setM_Rtcm30Rinex(_Rtcm30Rinex value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30Rinex_set(swigCPtr, this, _Rtcm30Rinex.getCPtr(value), value);
  }

  public void setM_Rtcm30Station(_Rtcm30Station value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30Station_set(swigCPtr, this, _Rtcm30Station.getCPtr(value), value);
  }

  public void setM_Rtcm30_1029(_Rtcm30_1029 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_1029_set(swigCPtr, this, _Rtcm30_1029.getCPtr(value), value);
  }

  public void setM_Rtcm30_1032(_Rtcm30_1032 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_1032_set(swigCPtr, this, _Rtcm30_1032.getCPtr(value), value);
  }

  public void setM_Rtcm30_1033(_Rtcm30_1033 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_1033_set(swigCPtr, this, _Rtcm30_1033.getCPtr(value), value);
  }

  public void setM_Rtcm30_4094(_Rtcm30_4094 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm30_4094_set(swigCPtr, this, _Rtcm30_4094.getCPtr(value), value);
  }

  public void setM_Rtcm31RTKResidual(_Rtcm31RTKResidual value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31RTKResidual_set(swigCPtr, this, _Rtcm31RTKResidual.getCPtr(value), value);
  }

  public void setM_Rtcm31_1013(_Rtcm31_1013 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31_1013_set(swigCPtr, this, _Rtcm31_1013.getCPtr(value), value);
  }

  public void setM_Rtcm31_1014(_Rtcm31_1014 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31_1014_set(swigCPtr, this, _Rtcm31_1014.getCPtr(value), value);
  }

  public void setM_Rtcm31_1015_1016_1017(_Rtcm31_1015_1016_1017 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm31_1015_1016_1017_set(swigCPtr, this, _Rtcm31_1015_1016_1017.getCPtr(value), value);
  }

  public void setM_Rtcm32_1230(_Rtcm32_1230 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm32_1230_set(swigCPtr, this, _Rtcm32_1230.getCPtr(value), value);
  }

  public void setM_Rtcm3X_1057_1068(_Rtcm3X_SSR value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm3X_1057_1068_set(swigCPtr, this, _Rtcm3X_SSR.getCPtr(value), value);
  }

  public void setM_Rtcm3X_3001_4001(_Rtcm3X_3001_4001 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm3X_3001_4001_set(swigCPtr, this, _Rtcm3X_3001_4001.getCPtr(value), value);
  }

  public void setM_Rtcm3X_4056(_Rtcm3X_4056 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm3X_4056_set(swigCPtr, this, _Rtcm3X_4056.getCPtr(value), value);
  }

  public void setM_RtcmJT_4067(_RtcmJT_4067 value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_RtcmJT_4067_set(swigCPtr, this, _RtcmJT_4067.getCPtr(value), value);
  }

  public void setM_RtcmMSM(_RtcmMSM value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_RtcmMSM_set(swigCPtr, this, _RtcmMSM.getCPtr(value), value);
  }

  public void setM_Rtcm_Projection(_Rtcm_Projection value) {
    SouthDecodeGNSSlibJNI._RTCM30_m_Rtcm_Projection_set(swigCPtr, this, _Rtcm_Projection.getCPtr(value), value);
  }

  /**
   * Writes the int field Type into the native struct; no range check is done on the Java side.
   */
  public void setType(int value) {
    SouthDecodeGNSSlibJNI._RTCM30_Type_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native struct and marks it owned, so delete or the finalizer frees it; this is
   * the only constructor here that takes ownership.
   */
  public _RTCM30() {
    this(SouthDecodeGNSSlibJNI.new__RTCM30(), true);
  }

}
