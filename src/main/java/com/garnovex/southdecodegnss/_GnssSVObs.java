/*
 * Wraps one native record behind a stored address and forwards each get and set to
 * SouthDecodeGNSSlibJNI, passing that address and the wrapper itself. Ownership decides cleanup:
 * only a wrapper whose flag is true frees the record, through delete, finalize or swigRelease.
 */
package com.garnovex.southdecodegnss;

public class _GnssSVObs {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _GnssSVObs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_GnssSVObs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_GnssSVObs obj) {
    long ptr = 0;
    if (obj != null) {
      // Only an owning wrapper can hand its record on; a borrowed one throws here instead of
      // passing out an address it does not control.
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
        SouthDecodeGNSSlibJNI.delete__GnssSVObs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public char getGlofreq() {
    return SouthDecodeGNSSlibJNI._GnssSVObs_Glofreq_get(swigCPtr, this);
  }

  /**
   * The vector wrapper is built with ownership false, so deleting it never frees the native
   * vector; a zero address yields null rather than a wrapper.
   */
  public VectorGnssOBS40 getM_GnssOBS() {
    long cPtr = SouthDecodeGNSSlibJNI._GnssSVObs_m_GnssOBS_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorGnssOBS40(cPtr, false);
  }

  public int getM_Used() {
    return SouthDecodeGNSSlibJNI._GnssSVObs_m_Used_get(swigCPtr, this);
  }

  public int getSV() {
    return SouthDecodeGNSSlibJNI._GnssSVObs_SV_get(swigCPtr, this);
  }

  public void setGlofreq(char value) {
    SouthDecodeGNSSlibJNI._GnssSVObs_Glofreq_set(swigCPtr, this, value);
  }

  public void setM_GnssOBS(VectorGnssOBS40 value) {
    SouthDecodeGNSSlibJNI._GnssSVObs_m_GnssOBS_set(swigCPtr, this, VectorGnssOBS40.getCPtr(value), value);
  }

  public void setM_Used(int value) {
    SouthDecodeGNSSlibJNI._GnssSVObs_m_Used_set(swigCPtr, this, value);
  }

  public void setSV(int value) {
    SouthDecodeGNSSlibJNI._GnssSVObs_SV_set(swigCPtr, this, value);
  }

  public _GnssSVObs() {
    this(SouthDecodeGNSSlibJNI.new__GnssSVObs(), true);
  }

}
