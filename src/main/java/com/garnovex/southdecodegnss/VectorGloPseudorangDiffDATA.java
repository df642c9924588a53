package com.garnovex.southdecodegnss;

public class VectorGloPseudorangDiffDATA {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorGloPseudorangDiffDATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorGloPseudorangDiffDATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorGloPseudorangDiffDATA obj) {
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
        SouthDecodeGNSSlibJNI.delete_VectorGloPseudorangDiffDATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorGloPseudorangDiffDATA() {
    this(SouthDecodeGNSSlibJNI.new_VectorGloPseudorangDiffDATA(), true);
  }

}
