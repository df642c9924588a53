/*
 * Groups a native message container holding a header and eleven numbered message-type sub-records,
 * each reached through a typed wrapper. Every setter unwraps its argument to a native address with
 * that type's getCPtr and passes it with the container's own address to SouthDecodeGNSSlibJNI.
 * Every getter wraps the returned address in a new non-owning object, or returns null for address
 * 0. Only the container's own record is freed by delete or finalization. Sub-record wrappers from
 * getters free nothing.
 */
package com.garnovex.southdecodegnss;

public class _RTCM23 {
  /**
   * Tracks whether this container wrapper must free the native container. The wrappers handed out
   * for its members never share this flag.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Used by getters elsewhere to wrap existing containers. Passing true makes the new wrapper free
   * the container on delete.
   */
  protected _RTCM23(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RTCM23 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets native-side code take over a container built in Java. An owning wrapper at address P
   * returns P, then stops tracking it. A non-owning wrapper throws RuntimeException, and null
   * returns 0.
   */
  protected static long swigRelease(_RTCM23 obj) {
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

  /**
   * The zero check makes repeat calls, and a finalizer run after an explicit delete, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__RTCM23(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null header becomes address 0 through _Header.getCPtr before reaching native code. The other
   * member setters below follow the same unwrapping.
   */
  public void setM_Header(_Header value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Header_set(swigCPtr, this, _Header.getCPtr(value), value);
  }

  /**
   * Builds a fresh _Header view on every call with ownership false, so deleting the result leaves
   * the container's header memory untouched. Address 0 becomes null.
   */
  public _Header getM_Header() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Header_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Header(cPtr, false);
  }

  /**
   * Like the header accessors, each numbered type pair below exchanges native addresses and wraps
   * results as non-owning views.
   */
  public void setM_Type1(_Type1 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type1_set(swigCPtr, this, _Type1.getCPtr(value), value);
  }

  public _Type1 getM_Type1() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type1_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type1(cPtr, false);
  }

  public void setM_Type3(_Type3 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type3_set(swigCPtr, this, _Type3.getCPtr(value), value);
  }

  public _Type3 getM_Type3() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type3_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type3(cPtr, false);
  }

  public void setM_Type15(_Type15 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type15_set(swigCPtr, this, _Type15.getCPtr(value), value);
  }

  public _Type15 getM_Type15() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type15_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type15(cPtr, false);
  }

  public void setM_Type22(_Type22 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type22_set(swigCPtr, this, _Type22.getCPtr(value), value);
  }

  public _Type22 getM_Type22() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type22_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type22(cPtr, false);
  }

  public void setM_Type18(_Type18 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type18_set(swigCPtr, this, _Type18.getCPtr(value), value);
  }

  public _Type18 getM_Type18() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type18_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type18(cPtr, false);
  }

  public void setM_Type19(_Type19 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type19_set(swigCPtr, this, _Type19.getCPtr(value), value);
  }

  public _Type19 getM_Type19() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type19_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type19(cPtr, false);
  }

  public void setM_Type20(_Type20 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type20_set(swigCPtr, this, _Type20.getCPtr(value), value);
  }

  public _Type20 getM_Type20() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type20_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type20(cPtr, false);
  }

  public void setM_Type21(_Type21 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type21_set(swigCPtr, this, _Type21.getCPtr(value), value);
  }

  public _Type21 getM_Type21() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type21_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type21(cPtr, false);
  }

  public void setM_Type31(_Type31 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type31_set(swigCPtr, this, _Type31.getCPtr(value), value);
  }

  public _Type31 getM_Type31() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type31_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type31(cPtr, false);
  }

  public void setM_Type41(_Type41 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type41_set(swigCPtr, this, _Type41.getCPtr(value), value);
  }

  public _Type41 getM_Type41() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type41_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type41(cPtr, false);
  }

  public void setM_Type59(_Type59 value) {
    SouthDecodeGNSSlibJNI._RTCM23_m_Type59_set(swigCPtr, this, _Type59.getCPtr(value), value);
  }

  public _Type59 getM_Type59() {
    long cPtr = SouthDecodeGNSSlibJNI._RTCM23_m_Type59_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type59(cPtr, false);
  }

  /**
   * Allocates an empty native container and owns it. Member views from the getters refer into that
   * allocation.
   */
  public _RTCM23() {
    this(SouthDecodeGNSSlibJNI.new__RTCM23(), true);
  }

}
