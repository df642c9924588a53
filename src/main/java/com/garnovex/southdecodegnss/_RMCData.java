/*
 * Wraps a native position-and-motion record whose date and time are nested native structures
 * exposed as _DateData and _TimeData wrappers. Scalar fields pass straight through
 * SouthDecodeGNSSlibJNI. Nested fields go as native addresses: setters unwrap the given object
 * with getCPtr, and getters wrap the returned address in a new Java object. The outer wrapper's
 * ownership flag governs only this record, not the nested wrappers it hands out.
 */
package com.garnovex.southdecodegnss;

public class _RMCData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Passing false here makes a view over memory owned elsewhere. delete on such a wrapper only
   * drops the address.
   */
  protected _RMCData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RMCData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_RMCData obj) {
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

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__RMCData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The argument is reduced to its native address with getCPtr, so passing null sends 0 to the
   * native setter.
   */
  public void setUTCDate(_DateData value) {
    SouthDecodeGNSSlibJNI._RMCData_UTCDate_set(swigCPtr, this, _DateData.getCPtr(value), value);
  }

  /**
   * Each call builds a new wrapper around the nested field's address, constructed with false so it
   * never frees that memory. A returned address of 0 yields null.
   */
  public _DateData getUTCDate() {
    long cPtr = SouthDecodeGNSSlibJNI._RMCData_UTCDate_get(swigCPtr, this);
    // Two calls give two distinct Java objects that share the same native memory.
    return (cPtr == 0) ? null : new _DateData(cPtr, false);
  }

  public void setUTCTime(_TimeData value) {
    SouthDecodeGNSSlibJNI._RMCData_UTCTime_set(swigCPtr, this, _TimeData.getCPtr(value), value);
  }

  public _TimeData getUTCTime() {
    long cPtr = SouthDecodeGNSSlibJNI._RMCData_UTCTime_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _TimeData(cPtr, false);
  }

  public void setCInvalidate(short value) {
    SouthDecodeGNSSlibJNI._RMCData_cInvalidate_set(swigCPtr, this, value);
  }

  public short getCInvalidate() {
    return SouthDecodeGNSSlibJNI._RMCData_cInvalidate_get(swigCPtr, this);
  }

  public void setDLat(double value) {
    SouthDecodeGNSSlibJNI._RMCData_dLat_set(swigCPtr, this, value);
  }

  public double getDLat() {
    return SouthDecodeGNSSlibJNI._RMCData_dLat_get(swigCPtr, this);
  }

  public void setDLon(double value) {
    SouthDecodeGNSSlibJNI._RMCData_dLon_set(swigCPtr, this, value);
  }

  public double getDLon() {
    return SouthDecodeGNSSlibJNI._RMCData_dLon_get(swigCPtr, this);
  }

  public void setDSpeed(double value) {
    SouthDecodeGNSSlibJNI._RMCData_dSpeed_set(swigCPtr, this, value);
  }

  public double getDSpeed() {
    return SouthDecodeGNSSlibJNI._RMCData_dSpeed_get(swigCPtr, this);
  }

  public void setDTracktrue(double value) {
    SouthDecodeGNSSlibJNI._RMCData_dTracktrue_set(swigCPtr, this, value);
  }

  public double getDTracktrue() {
    return SouthDecodeGNSSlibJNI._RMCData_dTracktrue_get(swigCPtr, this);
  }

  /**
   * Owning wrapper over a newly allocated record.
   */
  public _RMCData() {
    this(SouthDecodeGNSSlibJNI.new__RMCData(), true);
  }

}
