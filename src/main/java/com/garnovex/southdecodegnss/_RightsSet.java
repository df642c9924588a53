package com.garnovex.southdecodegnss;

public class _RightsSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _RightsSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_RightsSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_RightsSet obj) {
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
        SouthDecodeGNSSlibJNI.delete__RightsSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public _RightsSet() {
    this(SouthDecodeGNSSlibJNI.new__RightsSet(), true);
  }

}
