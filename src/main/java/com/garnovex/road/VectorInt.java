/*
 * Exposes a list of ints held behind a long handle as a java.util.List, with size, indexing and
 * editing each done by a static southRoadLibJNI call that receives swigCPtr. The public methods
 * box and unbox Integer values and adjust modCount on structural changes, while the private do*
 * helpers make the calls. Ownership is fixed when the object is built, and delete, called directly
 * or from finalize, releases an owned handle once.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorInt extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Set from the constructor argument; delete clears it before releasing the handle.
   */
  protected transient boolean swigCMemOwn;

  protected VectorInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorInt obj) {
    // Returns 0 for null, so callers can pass a missing list without a null check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so two threads calling delete cannot both see a nonzero owned handle and release
   * it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorInt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorInt(int[] initialElements) {
    this();
    // Reserving the array length first lets the adds below fill space that is already allocated.
    reserve(initialElements.length);

    for (int element : initialElements) {
      add(element);
    }
  }

  public VectorInt(Iterable<Integer> initialElements) {
    this();
    // Unboxing to int means a null Integer throws NullPointerException, leaving the elements
    // before it in the list.
    for (int element : initialElements) {
      add(element);
    }
  }

  public Integer get(int index) {
    return doGet(index);
  }

  public Integer set(int index, Integer e) {
    // Unboxes e, so null throws; the previous value is returned boxed.
    return doSet(index, e);
  }

  public boolean add(Integer e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  public Integer remove(int index) {
    // Counts as a structural change, like add and removeRange, so modCount is bumped first.
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorInt() {
    this(southRoadLibJNI.new_VectorInt__SWIG_0(), true);
  }

  public VectorInt(VectorInt other) {
    this(southRoadLibJNI.new_VectorInt__SWIG_1(VectorInt.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorInt_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorInt_reserve(swigCPtr, this, n);
  }

  public VectorInt(int count, int value) {
    // count and value are passed straight through, with no check on either in this class.
    this(southRoadLibJNI.new_VectorInt__SWIG_2(count, value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorInt_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorInt_clear(swigCPtr, this);
  }

  private void doAdd(int x) {
    southRoadLibJNI.VectorInt_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    southRoadLibJNI.VectorInt_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doRemove(int index) {
    return southRoadLibJNI.VectorInt_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return southRoadLibJNI.VectorInt_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return southRoadLibJNI.VectorInt_doSet(swigCPtr, this, index, val);
  }

  private int doSize() {
    return southRoadLibJNI.VectorInt_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorInt_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
