package com.garnovex.southdecodegnss;

public class _Rinex_Obs {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Rinex_Obs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Rinex_Obs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Rinex_Obs obj) {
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
        SouthDecodeGNSSlibJNI.delete__Rinex_Obs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public _Rinex_Obs() {
    this(SouthDecodeGNSSlibJNI.new__Rinex_Obs(), true);
  }

}
