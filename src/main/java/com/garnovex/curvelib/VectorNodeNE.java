package com.garnovex.curvelib;

/**
 * List over a native vector of plane nodes; reads and writes go through native calls.
 */
public class VectorNodeNE extends java.util.AbstractList<tagNodeNE> implements java.util.RandomAccess {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected VectorNodeNE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorNodeNE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_VectorNodeNE(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public VectorNodeNE() {
    this(southCurveLibJNI.new_VectorNodeNE(), true);
  }

  public tagNodeNE get(int index) {
    return new tagNodeNE(southCurveLibJNI.VectorNodeNE_doGet(swigCPtr, this, index), false);
  }

  public tagNodeNE set(int index, tagNodeNE x) {
    return new tagNodeNE(southCurveLibJNI.VectorNodeNE_doSet(swigCPtr, this, index, tagNodeNE.getCPtr(x), x), true);
  }

  public boolean add(tagNodeNE x) {
    modCount++;
    southCurveLibJNI.VectorNodeNE_doAdd__SWIG_0(swigCPtr, this, tagNodeNE.getCPtr(x), x);
    return true;
  }

  public void add(int index, tagNodeNE x) {
    modCount++;
    southCurveLibJNI.VectorNodeNE_doAdd__SWIG_1(swigCPtr, this, index, tagNodeNE.getCPtr(x), x);
  }

  public tagNodeNE remove(int index) {
    modCount++;
    return new tagNodeNE(southCurveLibJNI.VectorNodeNE_doRemove(swigCPtr, this, index), true);
  }

  public int size() {
    return southCurveLibJNI.VectorNodeNE_doSize(swigCPtr, this);
  }

  public boolean isEmpty() {
    return southCurveLibJNI.VectorNodeNE_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southCurveLibJNI.VectorNodeNE_clear(swigCPtr, this);
  }
}
