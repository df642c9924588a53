package com.garnovex.southdecodegnss;

public class _SouthHand {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _SouthHand(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_SouthHand obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_SouthHand obj) {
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
        SouthDecodeGNSSlibJNI.delete__SouthHand(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRNDID(String value) {
    SouthDecodeGNSSlibJNI._SouthHand_RNDID_set(swigCPtr, this, value);
  }

  public String getRNDID() {
    return SouthDecodeGNSSlibJNI._SouthHand_RNDID_get(swigCPtr, this);
  }

  public void setHandSN(String value) {
    SouthDecodeGNSSlibJNI._SouthHand_HandSN_set(swigCPtr, this, value);
  }

  public String getHandSN() {
    return SouthDecodeGNSSlibJNI._SouthHand_HandSN_get(swigCPtr, this);
  }

  public void setHandPID(String value) {
    SouthDecodeGNSSlibJNI._SouthHand_HandPID_set(swigCPtr, this, value);
  }

  public String getHandPID() {
    return SouthDecodeGNSSlibJNI._SouthHand_HandPID_get(swigCPtr, this);
  }

  public void setPID(String value) {
    SouthDecodeGNSSlibJNI._SouthHand_PID_set(swigCPtr, this, value);
  }

  public String getPID() {
    return SouthDecodeGNSSlibJNI._SouthHand_PID_get(swigCPtr, this);
  }

  public _SouthHand() {
    this(SouthDecodeGNSSlibJNI.new__SouthHand(), true);
  }

}
