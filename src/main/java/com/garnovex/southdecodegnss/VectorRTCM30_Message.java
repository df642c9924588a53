/*
 * A java.util.List of _RTCM30_Message records whose storage lives behind the native handle
 * swigCPtr. Every list method here turns into a SouthDecodeGNSSlibJNI call that takes that handle,
 * and elements are passed in by their own handles. Returned elements are new wrappers: get's
 * wrappers never free memory, while remove's and set's do. The vector itself is freed by delete or
 * finalize only while swigCMemOwn is true. add, remove and removeRange raise modCount so that
 * AbstractList iterators detect structural change.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorRTCM30_Message extends AbstractList<_RTCM30_Message> implements RandomAccess {
  private transient long swigCPtr;
  /**
   * This flag decides whether delete frees the native vector. swigRelease sets it to false when
   * ownership moves elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected VectorRTCM30_Message(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument maps to 0, the handle the native side receives for a missing vector.
   */
  protected static long getCPtr(VectorRTCM30_Message obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The method throws if this wrapper does not own the memory. Otherwise it drops ownership first,
   * so that delete only clears the handle, and returns the live handle to the caller.
   */
  protected static long swigRelease(VectorRTCM30_Message obj) {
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
   * The method is synchronized and becomes a no-op once the handle is zero, so repeated or
   * concurrent calls free the vector at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_VectorRTCM30_Message(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(_RTCM30_Message x) {
    SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doAdd__SWIG_0(swigCPtr, this, _RTCM30_Message.getCPtr(x), x);
  }

  private void doAdd(int index, _RTCM30_Message x) {
    SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doAdd__SWIG_1(swigCPtr, this, index, _RTCM30_Message.getCPtr(x), x);
  }

  /**
   * The wrapper has ownership false, so deleting or finalizing it never frees the element. A new
   * wrapper is created on every call.
   */
  private _RTCM30_Message doGet(int index) {
    return new _RTCM30_Message(SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doGet(swigCPtr, this, index), false);
  }

  /**
   * The returned wrapper owns its memory and frees it when deleted or finalized.
   */
  private _RTCM30_Message doRemove(int index) {
    return new _RTCM30_Message(SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * The result is wrapped with ownership true. The size does not change, so set leaves modCount as
   * it is.
   */
  private _RTCM30_Message doSet(int index, _RTCM30_Message x) {
    return new _RTCM30_Message(SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doSet(swigCPtr, this, index, _RTCM30_Message.getCPtr(x), x), true);
  }

  private int doSize() {
    return SouthDecodeGNSSlibJNI.VectorRTCM30_Message_doSize(swigCPtr, this);
  }

  public boolean add(_RTCM30_Message x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public void add(int index, _RTCM30_Message x) {
    modCount++;
    doAdd(index, x);
  }

  public _RTCM30_Message remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * This is not a structural change, so iterators already open keep working after a set.
   */
  public _RTCM30_Message set(int index, _RTCM30_Message x) {
    return doSet(index, x);
  }

  public _RTCM30_Message get(int index) {
    return doGet(index);
  }

  public int size() {
    return doSize();
  }

  public VectorRTCM30_Message() {
    this(SouthDecodeGNSSlibJNI.new_VectorRTCM30_Message__SWIG_0(), true);
  }

  public VectorRTCM30_Message(VectorRTCM30_Message other) {
    this(SouthDecodeGNSSlibJNI.new_VectorRTCM30_Message__SWIG_1(VectorRTCM30_Message.getCPtr(other), other), true);
  }

  public long capacity() {
    return SouthDecodeGNSSlibJNI.VectorRTCM30_Message_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SouthDecodeGNSSlibJNI.VectorRTCM30_Message_reserve(swigCPtr, this, n);
  }

  /**
   * count and value go straight to the native constructor, and the resulting vector is owned by
   * this wrapper.
   */
  public VectorRTCM30_Message(int count, _RTCM30_Message value) {
    this(SouthDecodeGNSSlibJNI.new_VectorRTCM30_Message__SWIG_2(count, _RTCM30_Message.getCPtr(value), value), true);
  }

  /**
   * Capacity for every array element is reserved before the appends. For example, 3 messages
   * reserve 3 and then add them in array order.
   */
  public VectorRTCM30_Message(_RTCM30_Message[] array) {
    this();
    reserve(array.length);
    for (_RTCM30_Message element : array) {
      add(element);
    }
  }

  /**
   * The size of an Iterable is unknown, so nothing is reserved and the elements are appended one
   * by one.
   */
  public VectorRTCM30_Message(Iterable<_RTCM30_Message> c) {
    this();
    for (_RTCM30_Message element : c) {
      add(element);
    }
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.VectorRTCM30_Message_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.VectorRTCM30_Message_clear(swigCPtr, this);
  }

}
