/*
 * Wraps a native record holding one VectorGloPseudorangDiffDATA field, reached through a native
 * address and an ownership flag. The no-argument constructor allocates and owns the record. delete
 * frees it once, and finalize calls delete when the collector reaches the object. swigRelease
 * hands the address over to native code.
 */
package com.garnovex.southdecodegnss;

public class _Type31 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _Type31(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type31 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type31 obj) {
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
        SouthDecodeGNSSlibJNI.delete__Type31(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(VectorGloPseudorangDiffDATA value) {
    SouthDecodeGNSSlibJNI._Type31_Data_set(swigCPtr, this, VectorGloPseudorangDiffDATA.getCPtr(value), value);
  }

  public VectorGloPseudorangDiffDATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type31_Data_get(swigCPtr, this);
    // Returns a non-owning view (ownership false) of the field inside this record, so it is usable
    // only while this object has not been deleted.
    return (cPtr == 0) ? null : new VectorGloPseudorangDiffDATA(cPtr, false);
  }

  public _Type31() {
    this(SouthDecodeGNSSlibJNI.new__Type31(), true);
  }

}
