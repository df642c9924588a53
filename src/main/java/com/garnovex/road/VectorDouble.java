/*
 * Presents a list of doubles held behind a long handle as a java.util.List, running every read and
 * write as a static southRoadLibJNI call. The public List methods update modCount where the list
 * changes, then hand primitive values to private do* helpers that pass swigCPtr along. Each public
 * constructor marks the handle as owned, so delete, called directly or from finalize, releases it
 * once and then zeroes it.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorDouble extends AbstractList<Double> implements RandomAccess {
  /**
   * Zeroed by delete, so any call made after that passes 0 as the handle.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must release the handle itself; every public constructor passes
   * true.
   */
  protected transient boolean swigCMemOwn;

  protected VectorDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorDouble obj) {
    // A null wrapper maps to handle 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls do nothing: swigCMemOwn is cleared before the release, and swigCPtr is zeroed
   * even for a handle this wrapper does not own.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorDouble(double[] initialElements) {
    this();
    // The element count is known here, so space is reserved before the add loop; the Iterable
    // constructor cannot do this.
    reserve(initialElements.length);

    for (double element : initialElements) {
      add(element);
    }
  }

  public VectorDouble(Iterable<Double> initialElements) {
    this();
    // Each Double is unboxed here, so a null element throws NullPointerException after the earlier
    // elements have already been added.
    for (double element : initialElements) {
      add(element);
    }
  }

  public Double get(int index) {
    return doGet(index);
  }

  public Double set(int index, Double e) {
    // Replacing a value is not a structural change, so modCount stays as it is; a null e throws
    // NullPointerException when unboxed.
    return doSet(index, e);
  }

  public boolean add(Double e) {
    // Bumping modCount lets iterators inherited from AbstractList fail fast if the list grows
    // during iteration.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Double e) {
    modCount++;
    doAdd(index, e);
  }

  public Double remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Clearing a subList view of this list ends up here through AbstractList.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorDouble() {
    this(southRoadLibJNI.new_VectorDouble__SWIG_0(), true);
  }

  public VectorDouble(VectorDouble other) {
    this(southRoadLibJNI.new_VectorDouble__SWIG_1(VectorDouble.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorDouble_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorDouble_reserve(swigCPtr, this, n);
  }

  public VectorDouble(int count, double value) {
    this(southRoadLibJNI.new_VectorDouble__SWIG_2(count, value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorDouble_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorDouble_clear(swigCPtr, this);
  }

  private void doAdd(double x) {
    southRoadLibJNI.VectorDouble_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, double x) {
    southRoadLibJNI.VectorDouble_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private double doRemove(int index) {
    return southRoadLibJNI.VectorDouble_doRemove(swigCPtr, this, index);
  }

  private double doGet(int index) {
    return southRoadLibJNI.VectorDouble_doGet(swigCPtr, this, index);
  }

  private double doSet(int index, double val) {
    return southRoadLibJNI.VectorDouble_doSet(swigCPtr, this, index, val);
  }

  private int doSize() {
    return southRoadLibJNI.VectorDouble_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorDouble_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
