/*
 * Exposes a native vector of _COSONG_4056 as a random-access java.util.List, mapping each list
 * operation to a SouthDecodeGNSSlibJNI call on swigCPtr. Adds and removals raise AbstractList's
 * modCount, so an iterator taken from this list fails fast if the size changes during iteration.
 * Ownership of the native vector follows the same swigCMemOwn and delete rules as the map wrapper.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorCOSONG_4056 extends AbstractList<_COSONG_4056 > implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorCOSONG_4056(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorCOSONG_4056 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(VectorCOSONG_4056 obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_VectorCOSONG_4056(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(_COSONG_4056 x) {
    SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doAdd__SWIG_0(swigCPtr, this, _COSONG_4056.getCPtr(x), x);
  }

  private void doAdd(int index, _COSONG_4056 x) {
    SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doAdd__SWIG_1(swigCPtr, this, index, _COSONG_4056.getCPtr(x), x);
  }

  private _COSONG_4056 doRemove(int index) {
    return new _COSONG_4056(SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doRemove(swigCPtr, this, index), true);
  }

  private _COSONG_4056 doGet(int index) {
    // Built with the ownership flag false, unlike doRemove and doSet, so the returned element
    // wrapper does not free its native object.
    return new _COSONG_4056(SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doGet(swigCPtr, this, index), false);
  }

  private _COSONG_4056 doSet(int index, _COSONG_4056 val) {
    return new _COSONG_4056(SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doSet(swigCPtr, this, index, _COSONG_4056.getCPtr(val), val), true);
  }

  private int doSize() {
    return SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doSize(swigCPtr, this);
  }

  public VectorCOSONG_4056()
 {
    this(SouthDecodeGNSSlibJNI.new_VectorCOSONG_4056__SWIG_0(), true);
  }

  public VectorCOSONG_4056(_COSONG_4056[] initialElements)
 {
    this();
    // Reserving the array length first lets the adds that follow fill the vector without
    // regrowing; the Iterable constructor cannot know its size in advance and skips this step.
    reserve(initialElements.length);

    for (_COSONG_4056 element : initialElements) {
       add(element);
    }
  }

  public VectorCOSONG_4056(Iterable<_COSONG_4056> initialElements)
 {
    this();
    for (_COSONG_4056 element : initialElements) {
      add(element);
    }
  }

  public VectorCOSONG_4056(int count, _COSONG_4056 value)
 {
    this(SouthDecodeGNSSlibJNI.new_VectorCOSONG_4056__SWIG_2(count, _COSONG_4056.getCPtr(value), value), true);
  }

  public VectorCOSONG_4056(VectorCOSONG_4056 other)
 {
    this(SouthDecodeGNSSlibJNI.new_VectorCOSONG_4056__SWIG_1(VectorCOSONG_4056.getCPtr(other), other), true);
  }

  public long capacity() {
    return SouthDecodeGNSSlibJNI.VectorCOSONG_4056_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SouthDecodeGNSSlibJNI.VectorCOSONG_4056_reserve(swigCPtr, this, n);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.VectorCOSONG_4056_clear(swigCPtr, this);
  }

  public boolean add(_COSONG_4056 e) {
    // modCount is raised before the native call, so even an add that throws invalidates open
    // iterators.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, _COSONG_4056 e) {
    modCount++;
    doAdd(index, e);
  }

  public _COSONG_4056 remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Overriding removeRange sends AbstractList operations such as subList(a, b).clear() to one
   * native range removal. Example: removeRange(1, 3) on five elements leaves elements 0, 3 and 4.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * set does not change the size, so modCount is left as it is and open iterators stay valid.
   */
  public _COSONG_4056 set(int index, _COSONG_4056 e) {
    return doSet(index, e);
  }

  public _COSONG_4056 get(int index) {
    return doGet(index);
  }

  public int size() {
    return doSize();
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.VectorCOSONG_4056_isEmpty(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    SouthDecodeGNSSlibJNI.VectorCOSONG_4056_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
