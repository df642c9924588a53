/*
 * Exposes a list of DrawingPoint objects held behind a long handle as a java.util.List, so callers
 * can index, iterate and edit it while each operation runs as a static southRoadLibJNI call.
 * Elements cross as wrappers in both directions: arguments go over as their DrawingPoint.getCPtr
 * handle together with the object, and results come back as new DrawingPoint objects built around
 * the returned handle. delete, called directly or from finalize, releases this list's own handle
 * at most once.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorDrawingPoint extends AbstractList<DrawingPoint> implements RandomAccess {
  /**
   * Every southRoadLibJNI call receives this value; delete sets it to 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorDrawingPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorDrawingPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * swigCMemOwn is set to false before the release call, and the handle is zeroed in every case,
   * so a second delete finds 0 and returns at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorDrawingPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorDrawingPoint(DrawingPoint[] initialElements) {
    // Delegating to the no-argument constructor first gives an owned, empty list, so reserve and
    // add act on a live handle.
    this();
    reserve(initialElements.length);

    for (DrawingPoint element : initialElements) {
      add(element);
    }
  }

  public VectorDrawingPoint(Iterable<DrawingPoint> initialElements) {
    this();
    // Elements are added in iteration order, with no reserve step because the count is not known
    // ahead of time.
    for (DrawingPoint element : initialElements) {
      add(element);
    }
  }

  public DrawingPoint get(int index) {
    return doGet(index);
  }

  public DrawingPoint set(int index, DrawingPoint e) {
    // Does not touch modCount, because under AbstractList's rules replacing an element is not a
    // structural change.
    return doSet(index, e);
  }

  public boolean add(DrawingPoint e) {
    // modCount increases before the call, so an iterator already in progress throws
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, DrawingPoint e) {
    modCount++;
    doAdd(index, e);
  }

  public DrawingPoint remove(int index) {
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

  public VectorDrawingPoint() {
    this(southRoadLibJNI.new_VectorDrawingPoint__SWIG_0(), true);
  }

  public VectorDrawingPoint(VectorDrawingPoint other) {
    this(southRoadLibJNI.new_VectorDrawingPoint__SWIG_1(VectorDrawingPoint.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorDrawingPoint_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorDrawingPoint_reserve(swigCPtr, this, n);
  }

  public VectorDrawingPoint(int count, DrawingPoint value) {
    this(southRoadLibJNI.new_VectorDrawingPoint__SWIG_2(count, DrawingPoint.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorDrawingPoint_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorDrawingPoint_clear(swigCPtr, this);
  }

  private void doAdd(DrawingPoint x) {
    southRoadLibJNI.VectorDrawingPoint_doAdd__SWIG_0(swigCPtr, this, DrawingPoint.getCPtr(x), x);
  }

  private void doAdd(int index, DrawingPoint x) {
    southRoadLibJNI.VectorDrawingPoint_doAdd__SWIG_1(swigCPtr, this, index, DrawingPoint.getCPtr(x), x);
  }

  private DrawingPoint doRemove(int index) {
    // The removed element is wrapped with true as the second argument, the position this class's
    // own constructor uses for ownership.
    return new DrawingPoint(southRoadLibJNI.VectorDrawingPoint_doRemove(swigCPtr, this, index), true);
  }

  private DrawingPoint doGet(int index) {
    // Passes false there, unlike doRemove and doSet, so the returned DrawingPoint is not flagged
    // as owning its handle.
    return new DrawingPoint(southRoadLibJNI.VectorDrawingPoint_doGet(swigCPtr, this, index), false);
  }

  private DrawingPoint doSet(int index, DrawingPoint val) {
    // The element that was replaced comes back wrapped with true, as in doRemove.
    return new DrawingPoint(southRoadLibJNI.VectorDrawingPoint_doSet(swigCPtr, this, index, DrawingPoint.getCPtr(val), val), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorDrawingPoint_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorDrawingPoint_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
