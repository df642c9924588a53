/*
 * Presents a native map from int keys to _Rtcm3X_OrbitClock values as a java.util.Map, keeping
 * only the native address in swigCPtr and forwarding each operation to SouthDecodeGNSSlibJNI.
 * Lookup, update and removal share one path: find(key) yields an Iterator, comparing it with end()
 * decides whether the key is present, and the value is then read, written or erased through that
 * Iterator. entrySet walks from begin() to end() and wraps each position in an entry that reads
 * and writes the map live. swigCMemOwn decides whether delete, called directly or from finalize,
 * frees the native map.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapRtcm3X_OrbitClock extends AbstractMap<Integer, _Rtcm3X_OrbitClock> {

  /**
   * Native address of the map; becomes 0 after delete or swigRelease.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native map in delete.
   */
  protected transient boolean swigCMemOwn;

  protected MapRtcm3X_OrbitClock(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  /**
   * A null map yields address 0, which the copy constructor then passes to the native call.
   */
  protected static long getCPtr(MapRtcm3X_OrbitClock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the caller the native address and ownership: the flag is cleared before delete, so
   * delete only zeroes swigCPtr and frees nothing. Throws if this wrapper does not own the memory;
   * null yields 0.
   */
  protected static long swigRelease(MapRtcm3X_OrbitClock obj) {
    long ptr = 0;

    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");

      ptr          = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }

    return ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clears the flag and zeroes the address, so a second call, including the one
   * from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapRtcm3X_OrbitClock(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  /**
   * One native map position; each instance made by begin, end, find or getNextUnchecked is created
   * with ownership true and frees its native iterator in delete.
   */
  protected static class Iterator {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr    = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Iterator obj) {
      long ptr = 0;

      if (obj != null) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");

        ptr          = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }

      return ptr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapRtcm3X_OrbitClock_Iterator(swigCPtr);
        }

        swigCPtr = 0;
      }
    }

    private boolean isNot(Iterator other) {
      // Used against end() to tell whether find hit a key or a walk is finished.
      return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private Iterator getNextUnchecked() {
      // Returns a new wrapper instead of advancing this one, so each entry in entrySet can keep
      // its own position.
      return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_Iterator_getKey(swigCPtr, this);
    }

    private _Rtcm3X_OrbitClock getValue() {
      return new _Rtcm3X_OrbitClock(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(_Rtcm3X_OrbitClock value) {
      SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_Iterator_setValue(swigCPtr, this, _Rtcm3X_OrbitClock.getCPtr(value), value);
    }

  }

  public MapRtcm3X_OrbitClock() {
    // Allocates a new native map owned by this wrapper.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_OrbitClock__SWIG_0(), true);
  }

  public MapRtcm3X_OrbitClock(MapRtcm3X_OrbitClock other) {
    // Passes other's address, or 0 when other is null, to the native copy call; the result is
    // owned here.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_OrbitClock__SWIG_1(getCPtr(other), other), true);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_isEmpty(swigCPtr, this);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_end(swigCPtr, this), true);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(int newKey, _Rtcm3X_OrbitClock newValue) {
    SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_putUnchecked(swigCPtr, this, newKey, _Rtcm3X_OrbitClock.getCPtr(newValue), newValue);
  }

  private void removeUnchecked(Iterator i) {
    SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_removeUnchecked(swigCPtr, this, Iterator.getCPtr(i), i);
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitClock_sizeImpl(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // A null or non-Integer key returns false without a native call.
    if (!(key instanceof Integer))
      return false;

    return containsImpl(((Integer)key).intValue());
  }

  public Set<Map.Entry<Integer, _Rtcm3X_OrbitClock>> entrySet() {
    // The entries do not override equals or hashCode, so the HashSet keeps every one by identity.
    Set<Map.Entry<Integer, _Rtcm3X_OrbitClock>> entries = new HashSet<Map.Entry<Integer, _Rtcm3X_OrbitClock>>();

    Iterator current = begin();

    // Each entry holds its own Iterator, so getValue and setValue act on the native map when
    // called; the set is not a snapshot of values.
    for (Iterator last = end(); current.isNot(last); current = current.getNextUnchecked())
      entries.add(new Map.Entry<Integer, _Rtcm3X_OrbitClock>() {
        private Iterator iterator;

        private Map.Entry<Integer, _Rtcm3X_OrbitClock> init(Iterator newIterator) {
          this.iterator = newIterator;

          return this;
        }

        public Integer getKey() {
          return iterator.getKey();
        }

        public _Rtcm3X_OrbitClock getValue() {
          return iterator.getValue();
        }

        // Reads the old value before overwriting it in place, so it can be returned as Map.Entry
        // requires.
        public _Rtcm3X_OrbitClock setValue(_Rtcm3X_OrbitClock value) {
          _Rtcm3X_OrbitClock oldValue = iterator.getValue();

          iterator.setValue(value);

          return oldValue;
        }

      }.init(current));

    return entries;
  }

  public _Rtcm3X_OrbitClock get(Object key) {
    if (!(key instanceof Integer))
      return null;

    // find returns a position equal to end() for an absent key; for example, get(7) on a map
    // without key 7 returns null.
    Iterator i = find(((Integer)key).intValue());

    if (i.isNot(end()))
      return i.getValue();

    return null;
  }

  public _Rtcm3X_OrbitClock put(Integer newKey, _Rtcm3X_OrbitClock newValue) {
    // A null newKey throws NullPointerException on unboxing. A present key is overwritten through
    // the found Iterator and its old value is returned; otherwise putUnchecked inserts the pair
    // and null is returned.
    Iterator i = find(newKey.intValue());

    if (i.isNot(end())) {
      _Rtcm3X_OrbitClock oldValue = i.getValue();

      i.setValue(newValue);

      return oldValue;
    } else {
      putUnchecked(newKey.intValue(), newValue);

      return null;
    }
  }

  public _Rtcm3X_OrbitClock remove(Object key) {
    if (!(key instanceof Integer))
      return null;

    Iterator i = find(((Integer)key).intValue());

    if (i.isNot(end())) {
      _Rtcm3X_OrbitClock oldValue = i.getValue();

      // The old value is read before this erase so that it can still be returned.
      removeUnchecked(i);

      return oldValue;
    }

    return null;
  }

  public int size() {
    // Asks the native map directly; AbstractMap's default size would build the whole entrySet.
    return sizeImpl();
  }

}
