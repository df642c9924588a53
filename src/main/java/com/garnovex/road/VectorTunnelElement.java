/*
 * Exposes a native vector of TunnelElement as a random-access java.util.List. Every element
 * operation is forwarded to southRoadLibJNI together with the native pointer, and size comes from
 * native code on each call. AbstractList supplies iterators, contains and equals from get and
 * size. add, remove and removeRange increment modCount so iterators notice structural edits.
 * delete(), or finalize as a fallback, frees the native vector only for an owning wrapper, then
 * zeroes the pointer.
 */
package com.garnovex.road;

public class VectorTunnelElement extends java.util.AbstractList<TunnelElement> implements java.util.RandomAccess {
  /**
   * Set by the constructor. It stays true until delete() frees the native vector.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorTunnelElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument yields zero instead of throwing.
   */
  protected static long getCPtr(VectorTunnelElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // With a zero pointer the wrapper is already released, so repeated calls are no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native call, so an owned vector is freed at most once.
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorTunnelElement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorTunnelElement(VectorTunnelElement other) {
    // Copy constructor. The new wrapper owns its native vector.
    this(southRoadLibJNI.new_VectorTunnelElement__SWIG_1(VectorTunnelElement.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorTunnelElement_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorTunnelElement_reserve(swigCPtr, this, n);
  }

  public VectorTunnelElement() {
    this(southRoadLibJNI.new_VectorTunnelElement__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorTunnelElement_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorTunnelElement_clear(swigCPtr, this);
  }

  public VectorTunnelElement(TunnelElement[] initialElements) {
    this();
    // The array's length is known, so capacity is reserved once before the adds. An empty array
    // reserves zero and adds nothing.
    reserve(initialElements.length);

    for (TunnelElement element : initialElements) {
      add(element);
    }
  }

  public VectorTunnelElement(Iterable<TunnelElement> initialElements) {
    this();
    // Each element is appended through add, so modCount rises once per element.
    for (TunnelElement element : initialElements) {
      add(element);
    }
  }

  public TunnelElement get(int index) {
    return doGet(index);
  }

  public TunnelElement set(int index, TunnelElement e) {
    return doSet(index, e);
  }

  public boolean add(TunnelElement e) {
    // Incremented before the native call, so the count changes even if the native add fails.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, TunnelElement e) {
    modCount++;
    doAdd(index, e);
  }

  public TunnelElement remove(int index) {
    // Returns the removed element in an owning wrapper.
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Reached through subList(...).clear(). toIndex is exclusive, so removeRange(0, 2) targets the
    // first two elements.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorTunnelElement(int count, TunnelElement value) {
    this(southRoadLibJNI.new_VectorTunnelElement__SWIG_2(count, TunnelElement.getCPtr(value), value), true);
  }

  private void doAdd(TunnelElement e) {
    southRoadLibJNI.VectorTunnelElement_doAdd__SWIG_0(swigCPtr, this, TunnelElement.getCPtr(e), e);
  }

  private void doAdd(int index, TunnelElement e) {
    southRoadLibJNI.VectorTunnelElement_doAdd__SWIG_1(swigCPtr, this, index, TunnelElement.getCPtr(e), e);
  }

  private TunnelElement doGet(int index) {
    // Ownership false is passed to the element wrapper.
    return new TunnelElement(southRoadLibJNI.VectorTunnelElement_doGet(swigCPtr, this, index), false);
  }

  private TunnelElement doRemove(int index) {
    return new TunnelElement(southRoadLibJNI.VectorTunnelElement_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorTunnelElement_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TunnelElement doSet(int index, TunnelElement e) {
    // The previous element is wrapped as an owner.
    return new TunnelElement(southRoadLibJNI.VectorTunnelElement_doSet(swigCPtr, this, index, TunnelElement.getCPtr(e), e), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorTunnelElement_doSize(swigCPtr, this);
  }

}
