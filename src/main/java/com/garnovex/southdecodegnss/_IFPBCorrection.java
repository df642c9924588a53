/*
 * Wraps a native record holding two double fields, each read and written through
 * SouthDecodeGNSSlibJNI using the stored address, with nothing cached in Java.
 */
package com.garnovex.southdecodegnss;

public class _IFPBCorrection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _IFPBCorrection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_IFPBCorrection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the record to a caller: ownership is cleared before delete runs, so delete zeroes this
   * wrapper's address without freeing the record, whose pointer is returned. A null wrapper gives
   * 0.
   */
  protected static long swigRelease(_IFPBCorrection obj) {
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
   * Lets garbage collection free an owning wrapper's record when delete was never called
   * explicitly.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__IFPBCorrection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public double getIFPBCorrections() {
    return SouthDecodeGNSSlibJNI._IFPBCorrection_IFPBCorrections_get(swigCPtr, this);
  }

  public double getIFPBt0() {
    return SouthDecodeGNSSlibJNI._IFPBCorrection_IFPBt0_get(swigCPtr, this);
  }

  public void setIFPBCorrections(double value) {
    SouthDecodeGNSSlibJNI._IFPBCorrection_IFPBCorrections_set(swigCPtr, this, value);
  }

  public void setIFPBt0(double value) {
    SouthDecodeGNSSlibJNI._IFPBCorrection_IFPBt0_set(swigCPtr, this, value);
  }

  public _IFPBCorrection() {
    this(SouthDecodeGNSSlibJNI.new__IFPBCorrection(), true);
  }

}
