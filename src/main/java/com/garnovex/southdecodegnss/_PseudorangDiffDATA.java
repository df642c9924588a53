/*
 * Gives Java code get/set access to a native record with eight numeric fields, each call passing
 * the stored native address to SouthDecodeGNSSlibJNI. Values are never cached on the Java side, so
 * a read always returns what native memory holds at that moment. Only wrappers made by the public
 * constructor, or by callers passing true, free their record. The others just point at memory held
 * elsewhere.
 */
package com.garnovex.southdecodegnss;

public class _PseudorangDiffDATA {
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record. It is 0 once delete has run, and getCPtr also reports 0 for a
   * null wrapper.
   */
  private transient long swigCPtr;

  protected _PseudorangDiffDATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_PseudorangDiffDATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Example: an owning wrapper at address P returns P and ends with pointer 0 and flag false,
   * leaving the record alive for whoever now holds P.
   */
  protected static long swigRelease(_PseudorangDiffDATA obj) {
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
   * Synchronized so that concurrent calls, including the finalizer, cannot both see a nonzero
   * owned pointer and free it twice. A non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__PseudorangDiffDATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setScale_factor(short value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_Scale_factor_set(swigCPtr, this, value);
  }

  public short getScale_factor() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_Scale_factor_get(swigCPtr, this);
  }

  public void setUdre(char value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_Udre_set(swigCPtr, this, value);
  }

  public char getUdre() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_Udre_get(swigCPtr, this);
  }

  public void setSvID(int value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_SvID_set(swigCPtr, this, value);
  }

  public int getSvID() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_SvID_get(swigCPtr, this);
  }

  public void setNRange(double value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_nRange_set(swigCPtr, this, value);
  }

  public double getNRange() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_nRange_get(swigCPtr, this);
  }

  public void setNRangerate(double value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_nRangerate_set(swigCPtr, this, value);
  }

  public double getNRangerate() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_nRangerate_get(swigCPtr, this);
  }

  public void setNIono(double value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_nIono_set(swigCPtr, this, value);
  }

  public double getNIono() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_nIono_get(swigCPtr, this);
  }

  public void setIOD(short value) {
    SouthDecodeGNSSlibJNI._PseudorangDiffDATA_IOD_set(swigCPtr, this, value);
  }

  public short getIOD() {
    return SouthDecodeGNSSlibJNI._PseudorangDiffDATA_IOD_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership of it.
   */
  public _PseudorangDiffDATA() {
    this(SouthDecodeGNSSlibJNI.new__PseudorangDiffDATA(), true);
  }

}
