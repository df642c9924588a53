package com.garnovex.curvelib;

/**
 * List over a native vector of text nodes; reads and writes go through native calls.
 */
public class VectorNodeText extends java.util.AbstractList<tagNodeText> implements java.util.RandomAccess {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected VectorNodeText(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorNodeText obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_VectorNodeText(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public VectorNodeText() {
    this(southCurveLibJNI.new_VectorNodeText(), true);
  }

  public tagNodeText get(int index) {
    return new tagNodeText(southCurveLibJNI.VectorNodeText_doGet(swigCPtr, this, index), false);
  }

  public tagNodeText set(int index, tagNodeText x) {
    return new tagNodeText(southCurveLibJNI.VectorNodeText_doSet(swigCPtr, this, index, tagNodeText.getCPtr(x), x), true);
  }

  public boolean add(tagNodeText x) {
    modCount++;
    southCurveLibJNI.VectorNodeText_doAdd__SWIG_0(swigCPtr, this, tagNodeText.getCPtr(x), x);
    return true;
  }

  public void add(int index, tagNodeText x) {
    modCount++;
    southCurveLibJNI.VectorNodeText_doAdd__SWIG_1(swigCPtr, this, index, tagNodeText.getCPtr(x), x);
  }

  public tagNodeText remove(int index) {
    modCount++;
    return new tagNodeText(southCurveLibJNI.VectorNodeText_doRemove(swigCPtr, this, index), true);
  }

  public int size() {
    return southCurveLibJNI.VectorNodeText_doSize(swigCPtr, this);
  }

  public boolean isEmpty() {
    return southCurveLibJNI.VectorNodeText_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southCurveLibJNI.VectorNodeText_clear(swigCPtr, this);
  }
}
