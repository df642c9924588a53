/*
 * Lets Java code treat a native vector of BridgePier elements as a java.util.List: AbstractList
 * provides iteration and searching through get and size, which read the native side each time.
 * Every mutating or reading method hands off to a private do method that makes a single
 * southRoadLibJNI call on the vector's address. add, remove and removeRange increment modCount
 * before delegating, so AbstractList iterators fail fast. delete releases the native vector once,
 * and only for owning wrappers.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBridgePier extends AbstractList<BridgePier> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True only for vectors this wrapper allocated or was given to own; borrowed vectors are never
   * freed here.
   */
  protected transient boolean swigCMemOwn;

  protected VectorBridgePier(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorBridgePier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The zero check and the cleared flag make delete idempotent, so an explicit delete followed
    // later by finalize frees the memory once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorBridgePier(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorBridgePier(BridgePier[] initialElements) {
    this();
    // With 2 piers in the array, reserve(2) runs first, then two add calls, each incrementing
    // modCount.
    reserve(initialElements.length);

    for (BridgePier element : initialElements) {
      add(element);
    }
  }

  public VectorBridgePier(Iterable<BridgePier> initialElements) {
    this();
    for (BridgePier element : initialElements) {
      add(element);
    }
  }

  public BridgePier get(int index) {
    return doGet(index);
  }

  public BridgePier set(int index, BridgePier e) {
    return doSet(index, e);
  }

  public boolean add(BridgePier e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, BridgePier e) {
    modCount++;
    doAdd(index, e);
  }

  public BridgePier remove(int index) {
    // modCount changes before the native removal, so an iterator open on this list throws
    // ConcurrentModificationException at its next step.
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

  public VectorBridgePier() {
    this(southRoadLibJNI.new_VectorBridgePier__SWIG_0(), true);
  }

  public VectorBridgePier(VectorBridgePier other) {
    this(southRoadLibJNI.new_VectorBridgePier__SWIG_1(VectorBridgePier.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorBridgePier_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorBridgePier_reserve(swigCPtr, this, n);
  }

  public VectorBridgePier(int n, BridgePier value) {
    this(southRoadLibJNI.new_VectorBridgePier__SWIG_2(n, BridgePier.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    // isEmpty asks the native vector directly instead of using AbstractList's size()==0 default.
    return southRoadLibJNI.VectorBridgePier_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorBridgePier_clear(swigCPtr, this);
  }

  private BridgePier doGet(int index) {
    // The wrapper gets ownership false because the element still belongs to the vector.
    return new BridgePier(southRoadLibJNI.VectorBridgePier_doGet(swigCPtr, this, index), false);
  }

  private BridgePier doSet(int index, BridgePier e) {
    // The old element returned by set comes back as an owning wrapper, unlike the borrowed one
    // from get.
    return new BridgePier(southRoadLibJNI.VectorBridgePier_doSet(swigCPtr, this, index, BridgePier.getCPtr(e), e), true);
  }

  private void doAdd(BridgePier e) {
    southRoadLibJNI.VectorBridgePier_doAdd__SWIG_0(swigCPtr, this, BridgePier.getCPtr(e), e);
  }

  private void doAdd(int index, BridgePier e) {
    southRoadLibJNI.VectorBridgePier_doAdd__SWIG_1(swigCPtr, this, index, BridgePier.getCPtr(e), e);
  }

  private BridgePier doRemove(int index) {
    return new BridgePier(southRoadLibJNI.VectorBridgePier_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorBridgePier_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return southRoadLibJNI.VectorBridgePier_doSize(swigCPtr, this);
  }

}
