package com.garnovex.southdecodegnss;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List over a native vector of _SatInfo. Java holds only the native address.
 */
public class VectorSatInfo extends AbstractList<_SatInfo> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Decides whether delete() frees the native vector.
   */
  protected transient boolean swigCMemOwn;

  protected VectorSatInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorSatInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases ownership to the caller. The flag is cleared before delete(), which then only zeroes
   * the address. Throws if not owned. Null gives 0.
   */
  protected static long swigRelease(VectorSatInfo obj) {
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
   * Runs the native free at most once, since both the flag and the address are cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_VectorSatInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(_SatInfo x) {
    SouthDecodeGNSSlibJNI.VectorSatInfo_doAdd__SWIG_0(swigCPtr, this, _SatInfo.getCPtr(x), x);
  }

  private void doAdd(int index, _SatInfo x) {
    SouthDecodeGNSSlibJNI.VectorSatInfo_doAdd__SWIG_1(swigCPtr, this, index, _SatInfo.getCPtr(x), x);
  }

  private _SatInfo doGet(int index) {
    // The element wrapper is not owned. It refers into this vector and is invalid once the vector
    // is deleted.
    return new _SatInfo(SouthDecodeGNSSlibJNI.VectorSatInfo_doGet(swigCPtr, this, index), false);
  }

  private _SatInfo doRemove(int index) {
    // The removed element is owned by the returned wrapper and freed by it.
    return new _SatInfo(SouthDecodeGNSSlibJNI.VectorSatInfo_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    SouthDecodeGNSSlibJNI.VectorSatInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private _SatInfo doSet(int index, _SatInfo x) {
    // Returns the old element, owned by the returned wrapper.
    return new _SatInfo(SouthDecodeGNSSlibJNI.VectorSatInfo_doSet(swigCPtr, this, index, _SatInfo.getCPtr(x), x), true);
  }

  private int doSize() {
    return SouthDecodeGNSSlibJNI.VectorSatInfo_doSize(swigCPtr, this);
  }

  public boolean add(_SatInfo x) {
    // Bumping modCount makes iterators fail fast after size changes. set() does not bump it.
    modCount++;
    doAdd(x);
    return true;
  }

  public void add(int index, _SatInfo x) {
    modCount++;
    doAdd(index, x);
  }

  public _SatInfo remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public _SatInfo set(int index, _SatInfo x) {
    return doSet(index, x);
  }

  public _SatInfo get(int index) {
    return doGet(index);
  }

  public int size() {
    return doSize();
  }

  public VectorSatInfo() {
    this(SouthDecodeGNSSlibJNI.new_VectorSatInfo__SWIG_0(), true);
  }

  public VectorSatInfo(VectorSatInfo other) {
    this(SouthDecodeGNSSlibJNI.new_VectorSatInfo__SWIG_1(VectorSatInfo.getCPtr(other), other), true);
  }

  public long capacity() {
    return SouthDecodeGNSSlibJNI.VectorSatInfo_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SouthDecodeGNSSlibJNI.VectorSatInfo_reserve(swigCPtr, this, n);
  }

  public VectorSatInfo(int count, _SatInfo value) {
    this(SouthDecodeGNSSlibJNI.new_VectorSatInfo__SWIG_2(count, _SatInfo.getCPtr(value), value), true);
  }

  public VectorSatInfo(_SatInfo[] array) {
    this();
    // Pre-sizing avoids reallocating on each add.
    reserve(array.length);
    for (_SatInfo element : array) {
      add(element);
    }
  }

  public VectorSatInfo(Iterable<_SatInfo> c) {
    this();
    for (_SatInfo element : c) {
      add(element);
    }
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.VectorSatInfo_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.VectorSatInfo_clear(swigCPtr, this);
  }

}
