package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Backed by a list reached through swigCPtr; each Plate passed in goes over as Plate.getCPtr
 * together with the object itself.
 */
public class VectorPlate extends AbstractList<Plate> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the handle; constructors given a handle from elsewhere may
   * pass false.
   */
  protected transient boolean swigCMemOwn;

  protected VectorPlate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorPlate obj) {
    // Maps null to the handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the release and zeroing swigCPtr afterwards makes any later call,
   * including the one from finalize, a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_VectorPlate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorPlate(Plate[] initialElements) {
    this();
    // The size is known up front, so capacity is reserved before the loop of add calls.
    reserve(initialElements.length);

    for (Plate element : initialElements) {
      add(element);
    }
  }

  public VectorPlate(Iterable<Plate> initialElements) {
    this();
    for (Plate element : initialElements) {
      add(element);
    }
  }

  public Plate get(int index) {
    return doGet(index);
  }

  public Plate set(int index, Plate e) {
    // No modCount change: AbstractList treats set as non-structural.
    return doSet(index, e);
  }

  public boolean add(Plate e) {
    // Increments modCount first so AbstractList's iterators detect the insertion.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Plate e) {
    modCount++;
    doAdd(index, e);
  }

  public Plate remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // Reached when a subList view of this list is cleared through AbstractList.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorPlate() {
    this(southRoadLibJNI.new_VectorPlate__SWIG_0(), true);
  }

  public VectorPlate(VectorPlate other) {
    this(southRoadLibJNI.new_VectorPlate__SWIG_1(VectorPlate.getCPtr(other), other), true);
  }

  public long capacity() {
    return southRoadLibJNI.VectorPlate_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorPlate_reserve(swigCPtr, this, n);
  }

  public VectorPlate(int count, Plate value) {
    this(southRoadLibJNI.new_VectorPlate__SWIG_2(count, Plate.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorPlate_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorPlate_clear(swigCPtr, this);
  }

  private void doAdd(Plate x) {
    southRoadLibJNI.VectorPlate_doAdd__SWIG_0(swigCPtr, this, Plate.getCPtr(x), x);
  }

  private void doAdd(int index, Plate x) {
    southRoadLibJNI.VectorPlate_doAdd__SWIG_1(swigCPtr, this, index, Plate.getCPtr(x), x);
  }

  private Plate doRemove(int index) {
    // The removed Plate is wrapped with true as the second argument, the position this class's own
    // constructor uses for ownership.
    return new Plate(southRoadLibJNI.VectorPlate_doRemove(swigCPtr, this, index), true);
  }

  private Plate doGet(int index) {
    // Wrapped with false, so the returned Plate is not marked as owning its handle, unlike the
    // results of doRemove and doSet.
    return new Plate(southRoadLibJNI.VectorPlate_doGet(swigCPtr, this, index), false);
  }

  private Plate doSet(int index, Plate val) {
    // Returns the replaced element, wrapped with true as in doRemove.
    return new Plate(southRoadLibJNI.VectorPlate_doSet(swigCPtr, this, index, Plate.getCPtr(val), val), true);
  }

  private int doSize() {
    return southRoadLibJNI.VectorPlate_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorPlate_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
