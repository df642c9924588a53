/*
 * Wraps one native phase-bias record so Java code can read and write its four fields through
 * SouthDecodeGNSSlibJNI. The object keeps only a native address and an ownership flag. Each getter
 * and setter forwards that address, so every read or write reaches native memory rather than a
 * Java copy. The public constructor allocates a record and owns it. delete, swigRelease or
 * finalization ends the wrapper's hold on it.
 */
package com.garnovex.southdecodegnss;

public class _PhaseBias {
  /**
   * True only while this wrapper is responsible for freeing the native record. delete clears it
   * before freeing, so one wrapper frees a record at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _PhaseBias(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_PhaseBias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passes ownership to the caller. For an owning wrapper at native address P, it returns P and
   * clears the flag, so the delete that follows only zeroes the pointer and frees nothing. A null
   * object yields 0, and a non-owning one throws.
   */
  protected static long swigRelease(_PhaseBias obj) {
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
   * Repeated calls are harmless because the second call finds the pointer already 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__PhaseBias(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPhaseBias(double value) {
    SouthDecodeGNSSlibJNI._PhaseBias_PhaseBias_set(swigCPtr, this, value);
  }

  public double getPhaseBias() {
    return SouthDecodeGNSSlibJNI._PhaseBias_PhaseBias_get(swigCPtr, this);
  }

  public void setSignalIntegerIndicator(char value) {
    SouthDecodeGNSSlibJNI._PhaseBias_SignalIntegerIndicator_set(swigCPtr, this, value);
  }

  public char getSignalIntegerIndicator() {
    return SouthDecodeGNSSlibJNI._PhaseBias_SignalIntegerIndicator_get(swigCPtr, this);
  }

  public void setSignalsWideLaneIntegerIndicator(char value) {
    SouthDecodeGNSSlibJNI._PhaseBias_SignalsWideLaneIntegerIndicator_set(swigCPtr, this, value);
  }

  public char getSignalsWideLaneIntegerIndicator() {
    return SouthDecodeGNSSlibJNI._PhaseBias_SignalsWideLaneIntegerIndicator_get(swigCPtr, this);
  }

  public void setSignalDiscontinuityCounter(char value) {
    SouthDecodeGNSSlibJNI._PhaseBias_SignalDiscontinuityCounter_set(swigCPtr, this, value);
  }

  public char getSignalDiscontinuityCounter() {
    return SouthDecodeGNSSlibJNI._PhaseBias_SignalDiscontinuityCounter_get(swigCPtr, this);
  }

  public _PhaseBias() {
    this(SouthDecodeGNSSlibJNI.new__PhaseBias(), true);
  }

}
