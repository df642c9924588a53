package com.garnovex.curvelib;

/**
 * List over a native vector of ints of the curve library; reads and writes go through native calls.
 */
public class VectorInt extends java.util.AbstractList<Integer> implements java.util.RandomAccess {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected VectorInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_VectorInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public VectorInt() {
    this(southCurveLibJNI.new_VectorInt(), true);
  }

  public Integer get(int index) {
    return southCurveLibJNI.VectorInt_doGet(swigCPtr, this, index);
  }

  public Integer set(int index, Integer x) {
    return southCurveLibJNI.VectorInt_doSet(swigCPtr, this, index, x);
  }

  public boolean add(Integer x) {
    modCount++;
    southCurveLibJNI.VectorInt_doAdd__SWIG_0(swigCPtr, this, x);
    return true;
  }

  public void add(int index, Integer x) {
    modCount++;
    southCurveLibJNI.VectorInt_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  public Integer remove(int index) {
    modCount++;
    return southCurveLibJNI.VectorInt_doRemove(swigCPtr, this, index);
  }

  public int size() {
    return southCurveLibJNI.VectorInt_doSize(swigCPtr, this);
  }

  public boolean isEmpty() {
    return southCurveLibJNI.VectorInt_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southCurveLibJNI.VectorInt_clear(swigCPtr, this);
  }
}
