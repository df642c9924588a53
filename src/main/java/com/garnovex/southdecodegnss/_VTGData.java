/*
 * Wraps a native record of four double fields (dTracktrue, dTrackmag, dSpeedkn, dSpeedkm), and
 * each getter and setter goes straight to the JNI bridge with this object's address. The public
 * constructor allocates and owns the record. delete frees it at most once, and finalize calls
 * delete.
 */
package com.garnovex.southdecodegnss;

public class _VTGData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _VTGData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_VTGData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership out: throws unless this wrapper owns the record, then returns its address
   * after detaching, leaving swigCPtr at 0. Passing null returns 0.
   */
  protected static long swigRelease(_VTGData obj) {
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
        SouthDecodeGNSSlibJNI.delete__VTGData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDTracktrue(double value) {
    // Values pass through unchanged; no range checks or unit handling happen on the Java side.
    SouthDecodeGNSSlibJNI._VTGData_dTracktrue_set(swigCPtr, this, value);
  }

  public double getDTracktrue() {
    return SouthDecodeGNSSlibJNI._VTGData_dTracktrue_get(swigCPtr, this);
  }

  public void setDTrackmag(double value) {
    SouthDecodeGNSSlibJNI._VTGData_dTrackmag_set(swigCPtr, this, value);
  }

  public double getDTrackmag() {
    return SouthDecodeGNSSlibJNI._VTGData_dTrackmag_get(swigCPtr, this);
  }

  public void setDSpeedkn(double value) {
    SouthDecodeGNSSlibJNI._VTGData_dSpeedkn_set(swigCPtr, this, value);
  }

  public double getDSpeedkn() {
    return SouthDecodeGNSSlibJNI._VTGData_dSpeedkn_get(swigCPtr, this);
  }

  public void setDSpeedkm(double value) {
    SouthDecodeGNSSlibJNI._VTGData_dSpeedkm_set(swigCPtr, this, value);
  }

  public double getDSpeedkm() {
    return SouthDecodeGNSSlibJNI._VTGData_dSpeedkm_get(swigCPtr, this);
  }

  public _VTGData() {
    this(SouthDecodeGNSSlibJNI.new__VTGData(), true);
  }

}
