package com.garnovex.southdecodegnss;

public class VectorGnssPseudorangDiffDATA {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorGnssPseudorangDiffDATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorGnssPseudorangDiffDATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorGnssPseudorangDiffDATA obj) {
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
        SouthDecodeGNSSlibJNI.delete_VectorGnssPseudorangDiffDATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorGnssPseudorangDiffDATA() {
    this(SouthDecodeGNSSlibJNI.new_VectorGnssPseudorangDiffDATA(), true);
  }

}
