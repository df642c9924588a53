/*
 * Wraps a native record through the JNI bridge class, pairing a native address with an ownership
 * flag and forwarding each accessor to native code. getData returns a nested _DATA wrapper around
 * memory inside this record, and the two classes follow the same release rules. Once delete runs,
 * the address is 0 and the wrapper no longer refers to any native object.
 */
package com.garnovex.southdecodegnss;

public class _Type20 {
  /**
   * Decides whether delete frees the native memory or only forgets the address.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Type20(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type20 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership out. It throws if this wrapper does not own the memory, otherwise it
   * returns the address and leaves the wrapper emptied without freeing anything. A null argument
   * returns 0.
   */
  protected static long swigRelease(_Type20 obj) {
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
   * Clearing the flag before the native delete and zeroing the address afterwards keeps later
   * calls from freeing the same memory twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type20(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Non-owning view: the _DATA wrapper never frees this memory, and a native zero becomes null.
   */
  public _Type20._DATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type20_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _Type20._DATA(cPtr, false);
  }

  /**
   * Passing this next to the address keeps the wrapper reachable for the length of the native
   * call, so finalize cannot run in the middle of it.
   */
  public int getFeq() {
    return SouthDecodeGNSSlibJNI._Type20_Feq_get(swigCPtr, this);
  }

  public double getGT() {
    return SouthDecodeGNSSlibJNI._Type20_GT_get(swigCPtr, this);
  }

  public int getNum() {
    return SouthDecodeGNSSlibJNI._Type20_num_get(swigCPtr, this);
  }

  /**
   * A null value reaches native code as address 0 via getCPtr.
   */
  public void setData(_Type20._DATA value) {
    SouthDecodeGNSSlibJNI._Type20_Data_set(swigCPtr, this, _Type20._DATA.getCPtr(value), value);
  }

  public void setFeq(int value) {
    SouthDecodeGNSSlibJNI._Type20_Feq_set(swigCPtr, this, value);
  }

  public void setGT(double value) {
    SouthDecodeGNSSlibJNI._Type20_GT_set(swigCPtr, this, value);
  }

  public void setNum(int value) {
    SouthDecodeGNSSlibJNI._Type20_num_set(swigCPtr, this, value);
  }

  /**
   * Native allocation owned by this wrapper until delete, swigRelease or finalization.
   */
  public _Type20() {
    this(SouthDecodeGNSSlibJNI.new__Type20(), true);
  }

/**
 * Built with ownership false when obtained from getData, and with ownership true when created
 * through its public constructor.
 */
public static class _DATA {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type20._DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type20._DATA obj) {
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
   * Only an owning _DATA frees native memory here, so views from getData just drop their address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type20__DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public int getCLOC() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_CLOC_get(swigCPtr, this);
  }

  public double getFDQ() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_fDQ_get(swigCPtr, this);
  }

  public double getFPhase() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_fPhase_get(swigCPtr, this);
  }

  public int getG() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_G_get(swigCPtr, this);
  }

  public int getHF() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_HF_get(swigCPtr, this);
  }

  public int getID() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_ID_get(swigCPtr, this);
  }

  public int getIOD() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_IOD_get(swigCPtr, this);
  }

  public int getPC() {
    return SouthDecodeGNSSlibJNI._Type20__DATA_PC_get(swigCPtr, this);
  }

  public void setCLOC(int value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_CLOC_set(swigCPtr, this, value);
  }

  public void setFDQ(double value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_fDQ_set(swigCPtr, this, value);
  }

  public void setFPhase(double value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_fPhase_set(swigCPtr, this, value);
  }

  public void setG(int value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_G_set(swigCPtr, this, value);
  }

  public void setHF(int value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_HF_set(swigCPtr, this, value);
  }

  public void setID(int value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_ID_set(swigCPtr, this, value);
  }

  public void setIOD(int value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_IOD_set(swigCPtr, this, value);
  }

  public void setPC(int value) {
    SouthDecodeGNSSlibJNI._Type20__DATA_PC_set(swigCPtr, this, value);
  }

  /**
   * Creates a standalone native entry owned by this wrapper.
   */
  public _DATA() {
    this(SouthDecodeGNSSlibJNI.new__Type20__DATA(), true);
  }

}

}
