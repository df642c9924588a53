/*
 * A java.util.List of int values whose storage sits behind the native handle swigCPtr, with every
 * read and write passed to SouthDecodeGNSSlibJNI. AbstractList builds its iterators, contains,
 * indexOf and similar methods on top of the get and size overrides here. swigCMemOwn decides
 * whether delete frees that storage, whether delete is called directly or through finalize.
 * swigRelease hands the storage over to another owner. The add, remove and removeRange methods
 * bump modCount so that iterators fail fast.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorInt extends AbstractList<Integer> implements RandomAccess {
  /**
   * A zero value means there is no native vector. Because delete resets this field to zero, any
   * later delete becomes a no-op.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null vector gives 0, and that value is how a missing vector reaches native calls.
   */
  protected static long getCPtr(VectorInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The method throws before it changes anything if this wrapper is not the owner. It clears
   * ownership before calling delete, so delete only zeroes the handle and frees nothing. The
   * caller gets back the still-live handle.
   */
  protected static long swigRelease(VectorInt obj) {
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

  /**
   * The method is synchronized, so a finalizer and a direct call take turns. Whichever runs second
   * finds a zero handle and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_VectorInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(int x) {
    SouthDecodeGNSSlibJNI.VectorInt_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    SouthDecodeGNSSlibJNI.VectorInt_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doGet(int index) {
    return SouthDecodeGNSSlibJNI.VectorInt_doGet(swigCPtr, this, index);
  }

  private int doRemove(int index) {
    return SouthDecodeGNSSlibJNI.VectorInt_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    SouthDecodeGNSSlibJNI.VectorInt_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSet(int index, int x) {
    return SouthDecodeGNSSlibJNI.VectorInt_doSet(swigCPtr, this, index, x);
  }

  private int doSize() {
    return SouthDecodeGNSSlibJNI.VectorInt_doSize(swigCPtr, this);
  }

  /**
   * Unboxing x throws a NullPointerException for null, so a null element never reaches native
   * storage.
   */
  public boolean add(Integer x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public void add(int index, Integer x) {
    modCount++;
    doAdd(index, x);
  }

  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * modCount is left alone because replacing an element does not change the size.
   */
  public Integer set(int index, Integer x) {
    return doSet(index, x);
  }

  public Integer get(int index) {
    return doGet(index);
  }

  public int size() {
    return doSize();
  }

  public VectorInt() {
    this(SouthDecodeGNSSlibJNI.new_VectorInt__SWIG_0(), true);
  }

  public VectorInt(VectorInt other) {
    this(SouthDecodeGNSSlibJNI.new_VectorInt__SWIG_1(VectorInt.getCPtr(other), other), true);
  }

  public long capacity() {
    return SouthDecodeGNSSlibJNI.VectorInt_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SouthDecodeGNSSlibJNI.VectorInt_reserve(swigCPtr, this, n);
  }

  public VectorInt(int count, int value) {
    this(SouthDecodeGNSSlibJNI.new_VectorInt__SWIG_2(count, value), true);
  }

  /**
   * Reserving array.length first lets the adds run without regrowing. For example, {3, 5} reserves
   * 2, then adds 3 and 5, giving a size of 2.
   */
  public VectorInt(int[] array) {
    this();
    reserve(array.length);
    for (int element : array) {
      add(element);
    }
  }

  /**
   * An Iterable reports no size, so nothing is reserved here. A null element throws a
   * NullPointerException at intValue.
   */
  public VectorInt(Iterable<Integer> c) {
    this();
    for (Integer element : c) {
      add(element.intValue());
    }
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.VectorInt_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.VectorInt_clear(swigCPtr, this);
  }

}
