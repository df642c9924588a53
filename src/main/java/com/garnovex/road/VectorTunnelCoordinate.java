/*
 * Presents a native vector of TunnelCoordinate as a java.util.List. Each read, write and size
 * query goes through southRoadLibJNI with the stored pointer, and no elements are kept on the Java
 * side. AbstractList builds iteration, indexOf and equals on top of get and size. Structural
 * changes bump modCount before the native call. Native memory is released by delete(), called
 * directly or from finalize, but only when this wrapper owns it.
 */
package com.garnovex.road;

/**
 * RandomAccess tells generic algorithms to use indexed get rather than stepping an iterator.
 */
public class VectorTunnelCoordinate extends java.util.AbstractList<TunnelCoordinate> implements java.util.RandomAccess {
  /**
   * When true, delete() must free the native vector. It is cleared before the native delete so the
   * vector is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native vector. It becomes zero after delete().
   */
  private transient long swigCPtr;

  protected VectorTunnelCoordinate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorTunnelCoordinate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector free owned native memory when delete() was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A second call does nothing, because the pointer is already zero. A non-owning wrapper only
   * forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorTunnelCoordinate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorTunnelCoordinate(VectorTunnelCoordinate other) {
    // The result is an owning wrapper. A null other reaches native code as pointer zero, because
    // getCPtr maps null to zero.
    this(southRoadLibJNI.new_VectorTunnelCoordinate__SWIG_1(VectorTunnelCoordinate.getCPtr(other), other), true);
  }

  public long capacity() {
    // The wrapper is passed along with its pointer, which keeps it reachable, and so not
    // finalized, while the native call runs.
    return southRoadLibJNI.VectorTunnelCoordinate_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorTunnelCoordinate_reserve(swigCPtr, this, n);
  }

  public VectorTunnelCoordinate() {
    this(southRoadLibJNI.new_VectorTunnelCoordinate__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorTunnelCoordinate_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorTunnelCoordinate_clear(swigCPtr, this);
  }

  public VectorTunnelCoordinate(TunnelCoordinate[] initialElements) {
    this();
    // Reserving the array length first lets the adds fill existing capacity. For a 3-element
    // array: reserve(3), then three adds, and modCount ends at 3. A null array throws
    // NullPointerException here.
    reserve(initialElements.length);

    for (TunnelCoordinate element : initialElements) {
      add(element);
    }
  }

  public VectorTunnelCoordinate(Iterable<TunnelCoordinate> initialElements) {
    this();
    for (TunnelCoordinate element : initialElements) {
      add(element);
    }
  }

  public TunnelCoordinate get(int index) {
    return doGet(index);
  }

  public TunnelCoordinate set(int index, TunnelCoordinate e) {
    return doSet(index, e);
  }

  public boolean add(TunnelCoordinate e) {
    // This counts as a structural change, so an open iterator throws
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, TunnelCoordinate e) {
    modCount++;
    doAdd(index, e);
  }

  public TunnelCoordinate remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // AbstractList routes subList(from, to).clear() here. Under its contract toIndex is exclusive,
    // so (1, 3) covers elements 1 and 2.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorTunnelCoordinate(int count, TunnelCoordinate value) {
    this(southRoadLibJNI.new_VectorTunnelCoordinate__SWIG_2(count, TunnelCoordinate.getCPtr(value), value), true);
  }

  private void doAdd(TunnelCoordinate e) {
    southRoadLibJNI.VectorTunnelCoordinate_doAdd__SWIG_0(swigCPtr, this, TunnelCoordinate.getCPtr(e), e);
  }

  private void doAdd(int index, TunnelCoordinate e) {
    southRoadLibJNI.VectorTunnelCoordinate_doAdd__SWIG_1(swigCPtr, this, index, TunnelCoordinate.getCPtr(e), e);
  }

  private TunnelCoordinate doGet(int index) {
    // The wrapper is flagged as not owning its native object. The wrappers from doRemove and doSet
    // are flagged as owners.
    return new TunnelCoordinate(southRoadLibJNI.VectorTunnelCoordinate_doGet(swigCPtr, this, index), false);
  }

  private TunnelCoordinate doRemove(int index) {
    return new TunnelCoordinate(southRoadLibJNI.VectorTunnelCoordinate_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorTunnelCoordinate_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TunnelCoordinate doSet(int index, TunnelCoordinate e) {
    // The owning wrapper built here becomes set()'s previous-value result.
    return new TunnelCoordinate(southRoadLibJNI.VectorTunnelCoordinate_doSet(swigCPtr, this, index, TunnelCoordinate.getCPtr(e), e), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorTunnelCoordinate_doSize(swigCPtr, this);
  }

}
