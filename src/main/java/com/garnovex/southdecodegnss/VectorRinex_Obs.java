/*
 * A java.util.List of _Rinex_Obs records backed by native storage that swigCPtr refers to. Each
 * operation forwards that handle, plus any element's handle from _Rinex_Obs.getCPtr, to
 * SouthDecodeGNSSlibJNI. Element results come back as fresh wrappers: get's wrappers do not own
 * their memory, while remove's and set's do. swigCMemOwn marks whether this wrapper frees the
 * vector on delete or finalize, and swigRelease passes that duty to the caller. Structural changes
 * raise modCount, so AbstractList iterators fail fast.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorRinex_Obs extends AbstractList<_Rinex_Obs> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * When this is false, delete only zeroes the handle and leaves the native vector alive.
   */
  protected transient boolean swigCMemOwn;

  protected VectorRinex_Obs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorRinex_Obs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The method throws unless this wrapper owns the vector. Ownership is cleared before delete so
   * the storage is not freed, and the handle is returned for the caller to manage.
   */
  protected static long swigRelease(VectorRinex_Obs obj) {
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
   * Once swigCPtr is zero, later calls do nothing. Synchronization keeps a finalizer and a direct
   * call from both reaching the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_VectorRinex_Obs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(_Rinex_Obs x) {
    SouthDecodeGNSSlibJNI.VectorRinex_Obs_doAdd__SWIG_0(swigCPtr, this, _Rinex_Obs.getCPtr(x), x);
  }

  private void doAdd(int index, _Rinex_Obs x) {
    SouthDecodeGNSSlibJNI.VectorRinex_Obs_doAdd__SWIG_1(swigCPtr, this, index, _Rinex_Obs.getCPtr(x), x);
  }

  /**
   * The wrapper is non-owning, so its delete and finalize free nothing. Each call builds a new
   * wrapper object.
   */
  private _Rinex_Obs doGet(int index) {
    return new _Rinex_Obs(SouthDecodeGNSSlibJNI.VectorRinex_Obs_doGet(swigCPtr, this, index), false);
  }

  /**
   * The native result is wrapped as owning, so it is freed when that wrapper is deleted or
   * finalized.
   */
  private _Rinex_Obs doRemove(int index) {
    return new _Rinex_Obs(SouthDecodeGNSSlibJNI.VectorRinex_Obs_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    SouthDecodeGNSSlibJNI.VectorRinex_Obs_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The returned value gets an owning wrapper. The list keeps its size, so modCount is not raised.
   */
  private _Rinex_Obs doSet(int index, _Rinex_Obs x) {
    return new _Rinex_Obs(SouthDecodeGNSSlibJNI.VectorRinex_Obs_doSet(swigCPtr, this, index, _Rinex_Obs.getCPtr(x), x), true);
  }

  private int doSize() {
    return SouthDecodeGNSSlibJNI.VectorRinex_Obs_doSize(swigCPtr, this);
  }

  /**
   * modCount is raised before the native append so that any open iterator fails fast on its next
   * step.
   */
  public boolean add(_Rinex_Obs x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public void add(int index, _Rinex_Obs x) {
    modCount++;
    doAdd(index, x);
  }

  public _Rinex_Obs remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public _Rinex_Obs set(int index, _Rinex_Obs x) {
    return doSet(index, x);
  }

  public _Rinex_Obs get(int index) {
    return doGet(index);
  }

  public int size() {
    return doSize();
  }

  public VectorRinex_Obs() {
    this(SouthDecodeGNSSlibJNI.new_VectorRinex_Obs__SWIG_0(), true);
  }

  public VectorRinex_Obs(VectorRinex_Obs other) {
    this(SouthDecodeGNSSlibJNI.new_VectorRinex_Obs__SWIG_1(VectorRinex_Obs.getCPtr(other), other), true);
  }

  public long capacity() {
    return SouthDecodeGNSSlibJNI.VectorRinex_Obs_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SouthDecodeGNSSlibJNI.VectorRinex_Obs_reserve(swigCPtr, this, n);
  }

  public VectorRinex_Obs(int count, _Rinex_Obs value) {
    this(SouthDecodeGNSSlibJNI.new_VectorRinex_Obs__SWIG_2(count, _Rinex_Obs.getCPtr(value), value), true);
  }

  /**
   * The array length is reserved first so the adds do not regrow storage. For example, 2
   * observations reserve 2 and then append both.
   */
  public VectorRinex_Obs(_Rinex_Obs[] array) {
    this();
    reserve(array.length);
    for (_Rinex_Obs element : array) {
      add(element);
    }
  }

  /**
   * An Iterable gives no size up front, so no reserve is done before appending.
   */
  public VectorRinex_Obs(Iterable<_Rinex_Obs> c) {
    this();
    for (_Rinex_Obs element : c) {
      add(element);
    }
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.VectorRinex_Obs_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.VectorRinex_Obs_clear(swigCPtr, this);
  }

}
