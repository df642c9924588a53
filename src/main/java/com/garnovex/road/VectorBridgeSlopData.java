/*
 * Maps a native vector of BridgeSlopData elements onto java.util.List, so list operations
 * inherited from AbstractList, such as iteration and indexOf, work through get and size. The
 * public methods forward to private do methods, and each of those makes one southRoadLibJNI call
 * with this vector's native address. Structural edits bump modCount first, which lets AbstractList
 * iterators detect concurrent changes. Element wrappers from get borrow native memory, while those
 * from set and remove own it. delete frees the vector once if this wrapper owns it.
 */
package com.garnovex.road;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorBridgeSlopData extends AbstractList<BridgeSlopData> implements RandomAccess {
  /**
   * Native vector address; 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VectorBridgeSlopData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorBridgeSlopData obj) {
    // Returning 0 for null lets the copy constructor hand a null source straight to native code as
    // address 0.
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
        southRoadLibJNI.delete_VectorBridgeSlopData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorBridgeSlopData(BridgeSlopData[] initialElements) {
    this();
    // Reserving the known length first avoids repeated growth; for 5 elements, reserve(5) is
    // followed by five appends.
    reserve(initialElements.length);

    for (BridgeSlopData element : initialElements) {
      add(element);
    }
  }

  public VectorBridgeSlopData(Iterable<BridgeSlopData> initialElements) {
    this();
    for (BridgeSlopData element : initialElements) {
      // The Iterable's size is unknown, so no space is reserved and each element is appended in
      // turn.
      add(element);
    }
  }

  public BridgeSlopData get(int index) {
    return doGet(index);
  }

  public BridgeSlopData set(int index, BridgeSlopData e) {
    return doSet(index, e);
  }

  public boolean add(BridgeSlopData e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, BridgeSlopData e) {
    // Inserting at an index shifts the later elements, so it counts as a structural change for
    // modCount.
    modCount++;
    doAdd(index, e);
  }

  public BridgeSlopData remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // subList(from, to).clear() reaches this method; the range covers fromIndex up to, but not
    // including, toIndex.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorBridgeSlopData() {
    this(southRoadLibJNI.new_VectorBridgeSlopData__SWIG_0(), true);
  }

  public VectorBridgeSlopData(VectorBridgeSlopData other) {
    this(southRoadLibJNI.new_VectorBridgeSlopData__SWIG_1(VectorBridgeSlopData.getCPtr(other), other), true);
  }

  public long capacity() {
    // Capacity is reported as a long, while size comes back as an int through doSize.
    return southRoadLibJNI.VectorBridgeSlopData_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    southRoadLibJNI.VectorBridgeSlopData_reserve(swigCPtr, this, n);
  }

  public VectorBridgeSlopData(int n, BridgeSlopData value) {
    // Passes the count n and the element's address to the native constructor, and the new vector
    // is owned here.
    this(southRoadLibJNI.new_VectorBridgeSlopData__SWIG_2(n, BridgeSlopData.getCPtr(value), value), true);
  }

  public boolean isEmpty() {
    return southRoadLibJNI.VectorBridgeSlopData_isEmpty(swigCPtr, this);
  }

  public void clear() {
    southRoadLibJNI.VectorBridgeSlopData_clear(swigCPtr, this);
  }

  private BridgeSlopData doGet(int index) {
    // A non-owning wrapper, because the element stays inside the native vector.
    return new BridgeSlopData(southRoadLibJNI.VectorBridgeSlopData_doGet(swigCPtr, this, index), false);
  }

  private BridgeSlopData doSet(int index, BridgeSlopData e) {
    return new BridgeSlopData(southRoadLibJNI.VectorBridgeSlopData_doSet(swigCPtr, this, index, BridgeSlopData.getCPtr(e), e), true);
  }

  private void doAdd(BridgeSlopData e) {
    southRoadLibJNI.VectorBridgeSlopData_doAdd__SWIG_0(swigCPtr, this, BridgeSlopData.getCPtr(e), e);
  }

  private void doAdd(int index, BridgeSlopData e) {
    southRoadLibJNI.VectorBridgeSlopData_doAdd__SWIG_1(swigCPtr, this, index, BridgeSlopData.getCPtr(e), e);
  }

  private BridgeSlopData doRemove(int index) {
    // The removed element is wrapped as owning, so its delete or finalize releases that memory.
    return new BridgeSlopData(southRoadLibJNI.VectorBridgeSlopData_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    southRoadLibJNI.VectorBridgeSlopData_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return southRoadLibJNI.VectorBridgeSlopData_doSize(swigCPtr, this);
  }

}
