/*
 * Wraps a handle to a record whose single Data field is a VectorPseudorangDiffDATA, with
 * ownership, delete and finalize handled as in the other wrappers of this package.
 */
package com.garnovex.southdecodegnss;

public class _Type1 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Type1(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type1 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type1 obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type1(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public VectorPseudorangDiffDATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type1_Data_get(swigCPtr, this);
    // Returns a non-owning view: a zero handle gives null, and deleting the returned wrapper only
    // zeroes its field, never calling a JNI delete.
    return (cPtr == 0) ? null : new VectorPseudorangDiffDATA(cPtr, false);
  }

  public void setData(VectorPseudorangDiffDATA value) {
    SouthDecodeGNSSlibJNI._Type1_Data_set(swigCPtr, this, VectorPseudorangDiffDATA.getCPtr(value), value);
  }

  public _Type1() {
    this(SouthDecodeGNSSlibJNI.new__Type1(), true);
  }

}
