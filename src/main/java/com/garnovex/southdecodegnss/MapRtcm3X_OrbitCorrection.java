/*
 * Presents a native map from int keys to _Rtcm3X_OrbitCorrection values through the java.util.Map
 * interface, storing only the native address in swigCPtr and sending each call through
 * SouthDecodeGNSSlibJNI. get, put and remove all call find(key) and compare the resulting Iterator
 * with end(): a match means the key exists, and the value is then read, replaced or erased at that
 * position. entrySet steps from begin() to end(), and each step creates a new Iterator that the
 * entry keeps for live reads and writes. Whether delete frees the native map depends on
 * swigCMemOwn, which swigRelease clears to hand the address to another owner.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapRtcm3X_OrbitCorrection extends AbstractMap<Integer, _Rtcm3X_OrbitCorrection> {

  /**
   * Native address of the map; zero after delete or swigRelease.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native map; when false, it only forgets the address.
   */
  protected transient boolean swigCMemOwn;

  protected MapRtcm3X_OrbitCorrection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  /**
   * Null gives address 0, the value the copy constructor forwards when other is null.
   */
  protected static long getCPtr(MapRtcm3X_OrbitCorrection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before delete so the native map survives and its address can be returned to
   * the new owner. Throws when this wrapper is not the owner; a null argument returns 0.
   */
  protected static long swigRelease(MapRtcm3X_OrbitCorrection obj) {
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
   * Synchronized; clearing the flag first and zeroing the address afterwards means an explicit
   * call followed by finalize frees the map only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapRtcm3X_OrbitCorrection(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  /**
   * Wraps one native position in the map; begin, end, find and getNextUnchecked each build one
   * with ownership true, so delete or finalize frees its native iterator.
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
          SouthDecodeGNSSlibJNI.delete_MapRtcm3X_OrbitCorrection_Iterator(swigCPtr);
        }

        swigCPtr = 0;
      }
    }

    private boolean isNot(Iterator other) {
      // Position comparison; every caller tests against end() to detect a missing key or the end
      // of a walk.
      return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private Iterator getNextUnchecked() {
      // Builds a separate wrapper for the next position and leaves this one unchanged, which lets
      // each entry keep its own.
      return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_Iterator_getKey(swigCPtr, this);
    }

    private _Rtcm3X_OrbitCorrection getValue() {
      // Each call wraps the native result in a new _Rtcm3X_OrbitCorrection created with ownership
      // flag true.
      return new _Rtcm3X_OrbitCorrection(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(_Rtcm3X_OrbitCorrection value) {
      SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_Iterator_setValue(swigCPtr, this, _Rtcm3X_OrbitCorrection.getCPtr(value), value);
    }

  }

  public MapRtcm3X_OrbitCorrection() {
    // Creates a new native map that this wrapper owns.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_OrbitCorrection__SWIG_0(), true);
  }

  public MapRtcm3X_OrbitCorrection(MapRtcm3X_OrbitCorrection other) {
    // Hands other's address, or 0 for a null other, to the native copy call and owns the resulting
    // map.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_OrbitCorrection__SWIG_1(getCPtr(other), other), true);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_isEmpty(swigCPtr, this);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_end(swigCPtr, this), true);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(int newKey, _Rtcm3X_OrbitCorrection newValue) {
    SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_putUnchecked(swigCPtr, this, newKey, _Rtcm3X_OrbitCorrection.getCPtr(newValue), newValue);
  }

  private void removeUnchecked(Iterator i) {
    SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_removeUnchecked(swigCPtr, this, Iterator.getCPtr(i), i);
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_OrbitCorrection_sizeImpl(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // null fails instanceof, so it returns false here like any other non-Integer key.
    if (!(key instanceof Integer))
      return false;

    return containsImpl(((Integer)key).intValue());
  }

  public Set<Map.Entry<Integer, _Rtcm3X_OrbitCorrection>> entrySet() {
    // The anonymous entries use identity equality, so no entry is merged with another in this
    // HashSet.
    Set<Map.Entry<Integer, _Rtcm3X_OrbitCorrection>> entries = new HashSet<Map.Entry<Integer, _Rtcm3X_OrbitCorrection>>();

    Iterator current = begin();

    // Loops until the current position equals end(); an empty map gives an empty set, because
    // begin() then matches end() at once.
    for (Iterator last = end(); current.isNot(last); current = current.getNextUnchecked())
      entries.add(new Map.Entry<Integer, _Rtcm3X_OrbitCorrection>() {
        private Iterator iterator;

        private Map.Entry<Integer, _Rtcm3X_OrbitCorrection> init(Iterator newIterator) {
          this.iterator = newIterator;

          return this;
        }

        public Integer getKey() {
          return iterator.getKey();
        }

        public _Rtcm3X_OrbitCorrection getValue() {
          return iterator.getValue();
        }

        // The old value is read first so that it can be returned after the new one is stored at
        // this position.
        public _Rtcm3X_OrbitCorrection setValue(_Rtcm3X_OrbitCorrection value) {
          _Rtcm3X_OrbitCorrection oldValue = iterator.getValue();

          iterator.setValue(value);

          return oldValue;
        }

      }.init(current));

    return entries;
  }

  public _Rtcm3X_OrbitCorrection get(Object key) {
    if (!(key instanceof Integer))
      return null;

    // For example, remove or get with key 12 on a map lacking 12 makes find return a position
    // matching end(), giving null.
    Iterator i = find(((Integer)key).intValue());

    if (i.isNot(end()))
      return i.getValue();

    return null;
  }

  public _Rtcm3X_OrbitCorrection put(Integer newKey, _Rtcm3X_OrbitCorrection newValue) {
    // Unboxing fails with NullPointerException for a null key. For an existing key the value is
    // replaced in place and the previous one returned; a new key goes through putUnchecked and
    // null is returned.
    Iterator i = find(newKey.intValue());

    if (i.isNot(end())) {
      _Rtcm3X_OrbitCorrection oldValue = i.getValue();

      i.setValue(newValue);

      return oldValue;
    } else {
      putUnchecked(newKey.intValue(), newValue);

      return null;
    }
  }

  public _Rtcm3X_OrbitCorrection remove(Object key) {
    if (!(key instanceof Integer))
      return null;

    Iterator i = find(((Integer)key).intValue());

    if (i.isNot(end())) {
      _Rtcm3X_OrbitCorrection oldValue = i.getValue();

      // The old value was fetched before this erase, so the removed value can still be returned.
      removeUnchecked(i);

      return oldValue;
    }

    return null;
  }

  public int size() {
    // Delegates to the native count instead of AbstractMap's default, which counts the entries of
    // entrySet.
    return sizeImpl();
  }

}
