package com.garnovex.southdecodegnss;

public class VectorGnssOBS40 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorGnssOBS40(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorGnssOBS40 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorGnssOBS40 obj) {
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
        SouthDecodeGNSSlibJNI.delete_VectorGnssOBS40(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorGnssOBS40() {
    this(SouthDecodeGNSSlibJNI.new_VectorGnssOBS40(), true);
  }

}
