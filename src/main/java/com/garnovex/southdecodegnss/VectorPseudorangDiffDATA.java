/*
 * A java.util.List of _PseudorangDiffDATA records held in native storage behind swigCPtr, with
 * every list operation forwarded to SouthDecodeGNSSlibJNI. Elements go in as handles taken from
 * _PseudorangDiffDATA.getCPtr and come back as new wrapper objects. Whether a returned wrapper
 * owns its memory depends on the call: get returns non-owning wrappers, while remove and set
 * return owning ones. swigCMemOwn controls whether delete frees the vector's own storage, and the
 * structural changes bump modCount for AbstractList's fail-fast iterators.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorPseudorangDiffDATA extends AbstractList<_PseudorangDiffDATA> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * This is true while this wrapper must free the native vector. It is false after swigRelease, or
   * when the vector was built with cMemoryOwn set to false.
   */
  protected transient boolean swigCMemOwn;

  protected VectorPseudorangDiffDATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorPseudorangDiffDATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before delete so the storage survives the call, and the live handle is
   * returned to the caller. The method throws if this wrapper is not the owner.
   */
  protected static long swigRelease(VectorPseudorangDiffDATA obj) {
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
   * A second call finds the handle already zero and does nothing. A non-owning wrapper only zeroes
   * its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_VectorPseudorangDiffDATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both the element's handle and the element object itself are passed to the native call.
   */
  private void doAdd(_PseudorangDiffDATA x) {
    SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doAdd__SWIG_0(swigCPtr, this, _PseudorangDiffDATA.getCPtr(x), x);
  }

  private void doAdd(int index, _PseudorangDiffDATA x) {
    SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doAdd__SWIG_1(swigCPtr, this, index, _PseudorangDiffDATA.getCPtr(x), x);
  }

  /**
   * The wrapper is built with ownership false, so deleting or finalizing it frees nothing. Each
   * call creates a fresh wrapper object, so two gets at the same index are not identical
   * references.
   */
  private _PseudorangDiffDATA doGet(int index) {
    return new _PseudorangDiffDATA(SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doGet(swigCPtr, this, index), false);
  }

  /**
   * The native result comes back in an owning wrapper, which frees its memory when it is deleted
   * or finalized.
   */
  private _PseudorangDiffDATA doRemove(int index) {
    return new _PseudorangDiffDATA(SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The returned value is wrapped with ownership true, like remove. The list size stays the same,
   * which is why set does not touch modCount.
   */
  private _PseudorangDiffDATA doSet(int index, _PseudorangDiffDATA x) {
    return new _PseudorangDiffDATA(SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doSet(swigCPtr, this, index, _PseudorangDiffDATA.getCPtr(x), x), true);
  }

  private int doSize() {
    return SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_doSize(swigCPtr, this);
  }

  public boolean add(_PseudorangDiffDATA x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public void add(int index, _PseudorangDiffDATA x) {
    modCount++;
    doAdd(index, x);
  }

  /**
   * modCount is bumped before the native call, so an iterator open at that moment fails fast on
   * its next step.
   */
  public _PseudorangDiffDATA remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public _PseudorangDiffDATA set(int index, _PseudorangDiffDATA x) {
    return doSet(index, x);
  }

  public _PseudorangDiffDATA get(int index) {
    return doGet(index);
  }

  public int size() {
    return doSize();
  }

  public VectorPseudorangDiffDATA() {
    this(SouthDecodeGNSSlibJNI.new_VectorPseudorangDiffDATA__SWIG_0(), true);
  }

  public VectorPseudorangDiffDATA(VectorPseudorangDiffDATA other) {
    this(SouthDecodeGNSSlibJNI.new_VectorPseudorangDiffDATA__SWIG_1(VectorPseudorangDiffDATA.getCPtr(other), other), true);
  }

  public long capacity() {
    return SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_reserve(swigCPtr, this, n);
  }

  public VectorPseudorangDiffDATA(int count, _PseudorangDiffDATA value) {
    this(SouthDecodeGNSSlibJNI.new_VectorPseudorangDiffDATA__SWIG_2(count, _PseudorangDiffDATA.getCPtr(value), value), true);
  }

  /**
   * The array length is reserved before the adds. For example, an array of 4 records reserves 4
   * and then appends them in order.
   */
  public VectorPseudorangDiffDATA(_PseudorangDiffDATA[] array) {
    this();
    reserve(array.length);
    for (_PseudorangDiffDATA element : array) {
      add(element);
    }
  }

  /**
   * No reserve is done here because an Iterable has no size. Each element is appended in iteration
   * order.
   */
  public VectorPseudorangDiffDATA(Iterable<_PseudorangDiffDATA> c) {
    this();
    for (_PseudorangDiffDATA element : c) {
      add(element);
    }
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.VectorPseudorangDiffDATA_clear(swigCPtr, this);
  }

}
