/*
 * Exposes a native vector of SWIGTYPE_p_BridgeMoudle handles as a java.util.List, with
 * AbstractList building iteration and searching on get and size. Public methods forward to private
 * do methods, and each of those makes one southRoadLibJNI call with the vector's address. Unlike
 * the other vector wrappers here, calls that take an element pass only its native address, without
 * the Java handle object. Adds and removes bump modCount before the native call, so open
 * AbstractList iterators detect the change. The ownership flag decides whether delete frees the
 * native vector.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBridgeMoudle extends AbstractList<SWIGTYPE_p_BridgeMoudle> implements RandomAccess {
  /**
   * Native address of the vector; it is set to 0 by delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorBridgeMoudle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorBridgeMoudle obj) {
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
        southRoadLibJNI.delete_VectorBridgeMoudle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorBridgeMoudle(SWIGTYPE_p_BridgeMoudle[] initialElements) {
    this();
    // Reserving the array length first lets the following add calls fill existing capacity; for 4
    // handles, reserve(4) is followed by four appends.
    reserve(initialElements.length);

    for (SWIGTYPE_p_BridgeMoudle element : initialElements) {
      add(element);
    }
  }

  public VectorBridgeMoudle(Iterable<SWIGTYPE_p_BridgeMoudle> initialElements) {
    this();
    for (SWIGTYPE_p_BridgeMoudle element : initialElements) {
      add(element);
    }
  }

  public SWIGTYPE_p_BridgeMoudle get(int index) {
    return doGet(index);
  }

  public SWIGTYPE_p_BridgeMoudle set(int index, SWIGTYPE_p_BridgeMoudle e) {
    return doSet(index, e);
  }

  public boolean add(SWIGTYPE_p_BridgeMoudle e) {
    // add always returns true, because an append always changes the list, as the List contract
    // requires.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, SWIGTYPE_p_BridgeMoudle e) {
    modCount++;
    doAdd(index, e);
  }

  public SWIGTYPE_p_BridgeMoudle remove(int index) {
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

  public VectorBridgeMoudle() {
    this(southRoadLibJNI.new_VectorBridgeMoudle__SWIG_0(), true);
  }

  public VectorBridgeMoudle(VectorBridgeMoudle other) {
    // Builds a new owned native vector from the other vector's address; getCPtr(null) yields 0 for
    // that argument.
    this(southRoadLibJNI.new_VectorBridgeMoudle__SWIG_1(VectorBridgeMoudle.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorBridgeMoudle_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorBridgeMoudle_reserve(swigCPtr, this, n);
  }

  public VectorBridgeMoudle(int n, SWIGTYPE_p_BridgeMoudle value) {
    // Passes the count n and the handle's address to the native constructor, and the result is
    // owned by this wrapper.
    this(southRoadLibJNI.new_VectorBridgeMoudle__SWIG_2(n, SWIGTYPE_p_BridgeMoudle.getCPtr(value)), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorBridgeMoudle_isEmpty(swigCPtr, this);
  }

  public void clear() {
    // clear goes straight to native code instead of using AbstractList's removeRange loop.
    southRoadLibJNI.VectorBridgeMoudle_clear(swigCPtr, this);
  }

  private SWIGTYPE_p_BridgeMoudle doGet(int index) {
    // The returned handle borrows the element inside the vector, so deleting it frees nothing.
    return new SWIGTYPE_p_BridgeMoudle(southRoadLibJNI.VectorBridgeMoudle_doGet(swigCPtr, this, index), false);
  }

  private SWIGTYPE_p_BridgeMoudle doSet(int index, SWIGTYPE_p_BridgeMoudle e) {
    // The handle for the previous element is marked as owning, so its own delete or finalize
    // releases that native memory.
    return new SWIGTYPE_p_BridgeMoudle(southRoadLibJNI.VectorBridgeMoudle_doSet(swigCPtr, this, index, SWIGTYPE_p_BridgeMoudle.getCPtr(e)), true);
  }

  private void doAdd(SWIGTYPE_p_BridgeMoudle e) {
    southRoadLibJNI.VectorBridgeMoudle_doAdd__SWIG_0(swigCPtr, this, SWIGTYPE_p_BridgeMoudle.getCPtr(e));
  }

  private void doAdd(int index, SWIGTYPE_p_BridgeMoudle e) {
    southRoadLibJNI.VectorBridgeMoudle_doAdd__SWIG_1(swigCPtr, this, index, SWIGTYPE_p_BridgeMoudle.getCPtr(e));
  }

  private SWIGTYPE_p_BridgeMoudle doRemove(int index) {
    return new SWIGTYPE_p_BridgeMoudle(southRoadLibJNI.VectorBridgeMoudle_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorBridgeMoudle_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return southRoadLibJNI.VectorBridgeMoudle_doSize(swigCPtr, this);
  }

}
