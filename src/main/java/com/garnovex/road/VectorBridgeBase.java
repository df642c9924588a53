/*
 * Presents a native vector of BridgeBase elements as a java.util.List, so AbstractList supplies
 * iteration, contains, indexOf and similar operations on top of get and size. Each public list
 * method delegates to a private do method that makes one southRoadLibJNI call with the vector's
 * address. Structural changes bump modCount first, so AbstractList iterators fail fast if the list
 * changes under them. delete frees the native vector once, and only when this object owns it.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBridgeBase extends AbstractList<BridgeBase> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorBridgeBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorBridgeBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorBridgeBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorBridgeBase(BridgeBase[] initialElements) {
    this();
    // The array length is known, so space is reserved up front; for 3 elements, reserve(3) is
    // followed by three add calls that leave size at 3.
    reserve(initialElements.length);

    for (BridgeBase element : initialElements) {
      add(element);
    }
  }

  public VectorBridgeBase(Iterable<BridgeBase> initialElements) {
    this();
    // An Iterable gives no size, so elements are appended one at a time without reserving.
    for (BridgeBase element : initialElements) {
      add(element);
    }
  }

  public BridgeBase get(int index) {
    return doGet(index);
  }

  public BridgeBase set(int index, BridgeBase e) {
    // set is not a structural change, so it leaves modCount alone, as the AbstractList contract
    // allows.
    return doSet(index, e);
  }

  public boolean add(BridgeBase e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, BridgeBase e) {
    modCount++;
    doAdd(index, e);
  }

  public BridgeBase remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList calls this from subList(...).clear(); fromIndex is included and toIndex is
   * excluded.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorBridgeBase() {
    this(southRoadLibJNI.new_VectorBridgeBase__SWIG_0(), true);
  }

  public VectorBridgeBase(VectorBridgeBase other) {
    this(southRoadLibJNI.new_VectorBridgeBase__SWIG_1(VectorBridgeBase.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorBridgeBase_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorBridgeBase_reserve(swigCPtr, this, n);
  }

  public VectorBridgeBase(int n, BridgeBase value) {
    this(southRoadLibJNI.new_VectorBridgeBase__SWIG_2(n, BridgeBase.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorBridgeBase_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorBridgeBase_clear(swigCPtr, this);
  }

  private BridgeBase doGet(int index) {
    // The element wrapper is non-owning: it views the slot inside the vector and never frees it.
    return new BridgeBase(southRoadLibJNI.VectorBridgeBase_doGet(swigCPtr, this, index), false);
  }

  private BridgeBase doSet(int index, BridgeBase e) {
    return new BridgeBase(southRoadLibJNI.VectorBridgeBase_doSet(swigCPtr, this, index, BridgeBase.getCPtr(e), e), true);
  }

  private void doAdd(BridgeBase e) {
    southRoadLibJNI.VectorBridgeBase_doAdd__SWIG_0(swigCPtr, this, BridgeBase.getCPtr(e), e);
  }

  private void doAdd(int index, BridgeBase e) {
    southRoadLibJNI.VectorBridgeBase_doAdd__SWIG_1(swigCPtr, this, index, BridgeBase.getCPtr(e), e);
  }

  private BridgeBase doRemove(int index) {
    // Unlike doGet, the removed element is wrapped as owning, so its wrapper frees that native
    // memory on delete or finalization.
    return new BridgeBase(southRoadLibJNI.VectorBridgeBase_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorBridgeBase_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return southRoadLibJNI.VectorBridgeBase_doSize(swigCPtr, this);
  }

}
