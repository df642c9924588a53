/*
 * Exposes a list of TestPoint objects held behind a long handle as a java.util.List, so
 * AbstractList's iteration, search and bulk methods work on top of get, set, add, remove and size.
 * Each of those delegates to a private do* helper that makes one static southRoadLibJNI call with
 * swigCPtr. TestPoint arguments go over as their TestPoint.getCPtr handle plus the object, and
 * results come back as new TestPoint wrappers. delete, called directly or from finalize, releases
 * an owned handle once.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorTestPoint extends AbstractList<TestPoint> implements RandomAccess {
  /**
   * Zero after delete; non-zero while the wrapper is live.
   */
  private transient long swigCPtr;
  /**
   * True for every object built by a public constructor, so those wrappers release their handle in
   * delete.
   */
  protected transient boolean swigCMemOwn;

  protected VectorTestPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorTestPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to call more than once: ownership is dropped before the release, and the handle is zeroed
   * even when it was never owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorTestPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorTestPoint(TestPoint[] initialElements) {
    // this() supplies an owned, empty list before the reserve call.
    this();
    reserve(initialElements.length);

    for (TestPoint element : initialElements) {
      add(element);
    }
  }

  public VectorTestPoint(Iterable<TestPoint> initialElements) {
    this();
    // Adds each element in iteration order; there is no reserve here because an Iterable gives no
    // count.
    for (TestPoint element : initialElements) {
      add(element);
    }
  }

  public TestPoint get(int index) {
    return doGet(index);
  }

  public TestPoint set(int index, TestPoint e) {
    // Leaves modCount unchanged, since AbstractList does not treat replacement as structural.
    return doSet(index, e);
  }

  public boolean add(TestPoint e) {
    // modCount is raised before the call so iterators made earlier fail fast after an insertion.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, TestPoint e) {
    modCount++;
    doAdd(index, e);
  }

  public TestPoint remove(int index) {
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

  public VectorTestPoint() {
    this(southRoadLibJNI.new_VectorTestPoint__SWIG_0(), true);
  }

  public VectorTestPoint(VectorTestPoint other) {
    // The copy gets its own owned handle; a null other contributes handle 0 through getCPtr.
    this(southRoadLibJNI.new_VectorTestPoint__SWIG_1(VectorTestPoint.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorTestPoint_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorTestPoint_reserve(swigCPtr, this, n);
  }

  public VectorTestPoint(int count, TestPoint value) {
    this(southRoadLibJNI.new_VectorTestPoint__SWIG_2(count, TestPoint.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorTestPoint_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorTestPoint_clear(swigCPtr, this);
  }

  private void doAdd(TestPoint x) {
    southRoadLibJNI.VectorTestPoint_doAdd__SWIG_0(swigCPtr, this, TestPoint.getCPtr(x), x);
  }

  private void doAdd(int index, TestPoint x) {
    southRoadLibJNI.VectorTestPoint_doAdd__SWIG_1(swigCPtr, this, index, TestPoint.getCPtr(x), x);
  }

  private TestPoint doRemove(int index) {
    // Wrapped with true as the second argument, the position this class's own constructor uses for
    // ownership.
    return new TestPoint(southRoadLibJNI.VectorTestPoint_doRemove(swigCPtr, this, index), true);
  }

  private TestPoint doGet(int index) {
    // Wrapped with false, so the returned TestPoint is not flagged as owning its handle, unlike
    // doRemove and doSet.
    return new TestPoint(southRoadLibJNI.VectorTestPoint_doGet(swigCPtr, this, index), false);
  }

  private TestPoint doSet(int index, TestPoint val) {
    // The value that was replaced is returned, wrapped with true as in doRemove.
    return new TestPoint(southRoadLibJNI.VectorTestPoint_doSet(swigCPtr, this, index, TestPoint.getCPtr(val), val), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorTestPoint_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorTestPoint_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
