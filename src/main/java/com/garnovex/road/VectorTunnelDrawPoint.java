/*
 * Wraps a native vector of TunnelDrawPoint behind the java.util.List interface. get, set, add,
 * remove, removeRange and size forward to southRoadLibJNI with the stored pointer. AbstractList
 * derives iteration and searching from get and size. Adds and removals raise modCount first, which
 * keeps iterators fail-fast. Every public constructor yields an owner, which frees the native
 * vector in delete(). A wrapper built with ownership false only drops its pointer.
 */
package com.garnovex.road;

public class VectorTunnelDrawPoint extends java.util.AbstractList<TunnelDrawPoint> implements java.util.RandomAccess {
  /**
   * Ownership flag. delete() asks the native side to free the vector only when this is true.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorTunnelDrawPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used when another wrapper is handed to native code. A null wrapper maps to pointer zero.
   */
  protected static long getCPtr(VectorTunnelDrawPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the finalizer and a direct caller cannot both pass the nonzero-pointer check.
   * Whichever runs second sees zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorTunnelDrawPoint(swigCPtr);
      }
      // The pointer is zeroed even for a non-owner, which marks the wrapper as released.
      swigCPtr = 0;
    }
  }

  public VectorTunnelDrawPoint(VectorTunnelDrawPoint other) {
    this(southRoadLibJNI.new_VectorTunnelDrawPoint__SWIG_1(VectorTunnelDrawPoint.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorTunnelDrawPoint_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorTunnelDrawPoint_reserve(swigCPtr, this, n);
  }

  public VectorTunnelDrawPoint() {
    this(southRoadLibJNI.new_VectorTunnelDrawPoint__SWIG_0(), true);
  }

  public boolean isEmpty() {
    // Asks native code directly instead of comparing size() with zero.
    return southRoadLibJNI.VectorTunnelDrawPoint_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorTunnelDrawPoint_clear(swigCPtr, this);
  }

  public VectorTunnelDrawPoint(TunnelDrawPoint[] initialElements) {
    this();
    // Sizing once from the array saves regrowing the vector during the loop.
    reserve(initialElements.length);

    for (TunnelDrawPoint element : initialElements) {
      add(element);
    }
  }

  public VectorTunnelDrawPoint(Iterable<TunnelDrawPoint> initialElements) {
    // An Iterable gives no size in advance, so nothing is reserved. Elements are appended one at a
    // time in iteration order.
    this();
    for (TunnelDrawPoint element : initialElements) {
      add(element);
    }
  }

  public TunnelDrawPoint get(int index) {
    return doGet(index);
  }

  public TunnelDrawPoint set(int index, TunnelDrawPoint e) {
    // modCount is left alone because replacing an element is not a structural change for
    // AbstractList iterators.
    return doSet(index, e);
  }

  public boolean add(TunnelDrawPoint e) {
    modCount++;
    doAdd(e);
    // Always true, as Collection.add requires when the list changes.
    return true;
  }

  public void add(int index, TunnelDrawPoint e) {
    modCount++;
    doAdd(index, e);
  }

  public TunnelDrawPoint remove(int index) {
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

  public VectorTunnelDrawPoint(int count, TunnelDrawPoint value) {
    // A null value is passed as pointer zero.
    this(southRoadLibJNI.new_VectorTunnelDrawPoint__SWIG_2(count, TunnelDrawPoint.getCPtr(value), value), true);
  }

  private void doAdd(TunnelDrawPoint e) {
    southRoadLibJNI.VectorTunnelDrawPoint_doAdd__SWIG_0(swigCPtr, this, TunnelDrawPoint.getCPtr(e), e);
  }

  private void doAdd(int index, TunnelDrawPoint e) {
    southRoadLibJNI.VectorTunnelDrawPoint_doAdd__SWIG_1(swigCPtr, this, index, TunnelDrawPoint.getCPtr(e), e);
  }

  private TunnelDrawPoint doGet(int index) {
    // The element wrapper is created with ownership false.
    return new TunnelDrawPoint(southRoadLibJNI.VectorTunnelDrawPoint_doGet(swigCPtr, this, index), false);
  }

  private TunnelDrawPoint doRemove(int index) {
    // The removed element comes back in a wrapper flagged as its owner.
    return new TunnelDrawPoint(southRoadLibJNI.VectorTunnelDrawPoint_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorTunnelDrawPoint_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TunnelDrawPoint doSet(int index, TunnelDrawPoint e) {
    return new TunnelDrawPoint(southRoadLibJNI.VectorTunnelDrawPoint_doSet(swigCPtr, this, index, TunnelDrawPoint.getCPtr(e), e), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorTunnelDrawPoint_doSize(swigCPtr, this);
  }

}
