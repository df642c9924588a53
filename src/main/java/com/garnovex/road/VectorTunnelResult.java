/*
 * Gives a native vector of TunnelResult the shape of a java.util.List. The wrapper keeps only a
 * native pointer and an ownership flag, and every method hands the pointer to southRoadLibJNI.
 * Views such as iterators and sublists come from AbstractList and call back into get, size and
 * removeRange. Structural edits raise modCount ahead of the native call. delete() releases owned
 * memory once and leaves the pointer zero.
 */
package com.garnovex.road;

public class VectorTunnelResult extends java.util.AbstractList<TunnelResult> implements java.util.RandomAccess {
  /**
   * True for wrappers made by the public constructors. delete() frees the native vector only while
   * this is set.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VectorTunnelResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to zero, the same value a deleted wrapper holds.
   */
  protected static long getCPtr(VectorTunnelResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release when delete() was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorTunnelResult(swigCPtr);
      }
      // Zeroed whether or not memory was freed, so a later delete() skips both steps.
      swigCPtr = 0;
    }
  }

  public VectorTunnelResult(VectorTunnelResult other) {
    // Builds a separate owning wrapper from other's native vector. A null other is sent as pointer
    // zero.
    this(southRoadLibJNI.new_VectorTunnelResult__SWIG_1(VectorTunnelResult.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorTunnelResult_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorTunnelResult_reserve(swigCPtr, this, n);
  }

  public VectorTunnelResult() {
    this(southRoadLibJNI.new_VectorTunnelResult__SWIG_0(), true);
  }

  public boolean isEmpty() {
    // Answered by native code, not derived from size().
    return southRoadLibJNI.VectorTunnelResult_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorTunnelResult_clear(swigCPtr, this);
  }

  public VectorTunnelResult(TunnelResult[] initialElements) {
    this();
    // Reserving first means the loop below appends into prepared capacity. Five elements give
    // reserve(5) followed by five adds.
    reserve(initialElements.length);

    for (TunnelResult element : initialElements) {
      add(element);
    }
  }

  /**
   * No size is known for an Iterable, so no reserve call is made.
   */
  public VectorTunnelResult(Iterable<TunnelResult> initialElements) {
    this();
    for (TunnelResult element : initialElements) {
      add(element);
    }
  }

  public TunnelResult get(int index) {
    return doGet(index);
  }

  public TunnelResult set(int index, TunnelResult e) {
    // set does not touch modCount, so iterators open over the list keep working.
    return doSet(index, e);
  }

  public boolean add(TunnelResult e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, TunnelResult e) {
    // Insertion at an index is structural, so modCount rises.
    modCount++;
    doAdd(index, e);
  }

  public TunnelResult remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // subList(from, to).clear() arrives here via AbstractList. The range is half-open, so (2, 4)
    // means elements 2 and 3.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorTunnelResult(int count, TunnelResult value) {
    this(southRoadLibJNI.new_VectorTunnelResult__SWIG_2(count, TunnelResult.getCPtr(value), value), true);
  }

  private void doAdd(TunnelResult e) {
    southRoadLibJNI.VectorTunnelResult_doAdd__SWIG_0(swigCPtr, this, TunnelResult.getCPtr(e), e);
  }

  private void doAdd(int index, TunnelResult e) {
    southRoadLibJNI.VectorTunnelResult_doAdd__SWIG_1(swigCPtr, this, index, TunnelResult.getCPtr(e), e);
  }

  private TunnelResult doGet(int index) {
    // The element wrapper does not own its native object.
    return new TunnelResult(southRoadLibJNI.VectorTunnelResult_doGet(swigCPtr, this, index), false);
  }

  private TunnelResult doRemove(int index) {
    // The removed element is wrapped with ownership true.
    return new TunnelResult(southRoadLibJNI.VectorTunnelResult_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorTunnelResult_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TunnelResult doSet(int index, TunnelResult e) {
    // The replaced element returns in an owning wrapper.
    return new TunnelResult(southRoadLibJNI.VectorTunnelResult_doSet(swigCPtr, this, index, TunnelResult.getCPtr(e), e), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorTunnelResult_doSize(swigCPtr, this);
  }

}
