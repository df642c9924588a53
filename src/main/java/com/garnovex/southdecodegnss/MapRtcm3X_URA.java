/*
 * Presents a native map keyed by int as a java.util.Map from Integer to _Rtcm3X_URA, forwarding
 * every operation through SouthDecodeGNSSlibJNI calls on the native pointer swigCPtr. Lookups,
 * updates and removals go through the private Iterator wrapper: find locates the key, and
 * isNot(end()) tells a hit from a miss. swigCMemOwn records whether this object must free the
 * native map. delete frees the map at most once, and finalize calls delete as a fallback.
 */
package com.garnovex.southdecodegnss;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapRtcm3X_URA extends java.util.AbstractMap<java.lang.Integer, _Rtcm3X_URA >
 {
  /**
   * True when this Java object is responsible for freeing the native map in delete.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapRtcm3X_URA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapRtcm3X_URA obj) {
    // A null wrapper maps to pointer 0, so it can be passed to native calls as "no map".
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native pointer to another owner: ownership is cleared first so that delete only
   * zeroes swigCPtr without freeing, and then the raw pointer is returned. Throws if this object
   * never owned the memory.
   */
  protected static long swigRelease(MapRtcm3X_URA obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing swigCPtr after the first call makes any later delete call, including the one from
    // finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapRtcm3X_URA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_URA_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_URA_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(int key, _Rtcm3X_URA val) {
    SouthDecodeGNSSlibJNI.MapRtcm3X_URA_putUnchecked(swigCPtr, this, key, _Rtcm3X_URA.getCPtr(val), val);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_URA_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_URA_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_URA_end(swigCPtr, this), true);
  }

  private void removeUnchecked(Iterator it) {
    SouthDecodeGNSSlibJNI.MapRtcm3X_URA_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  public MapRtcm3X_URA()
 {
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_URA__SWIG_0(), true);
  }

  public MapRtcm3X_URA(MapRtcm3X_URA other)
 {
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_URA__SWIG_1(MapRtcm3X_URA.getCPtr(other), other), true);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.MapRtcm3X_URA_clear(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // A key that is not an Integer, including null, cannot be in the map, so it answers false here
    // and null in get and remove.
    if(!(key instanceof Integer)) return false;
    return containsImpl((Integer)key);
  }

  public _Rtcm3X_URA put(java.lang.Integer key, _Rtcm3X_URA value) {
    // For an existing key the value is replaced in place through the iterator and the old value is
    // returned; a new key is inserted and null is returned. Example: put(5, a) on an empty map
    // returns null, and a second put(5, b) then returns a.
    Iterator i = find(key);
    if (i.isNot(end())) {
      _Rtcm3X_URA previous = i.getValue();
      i.setValue(value);
      return previous;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapRtcm3X_URA_isEmpty(swigCPtr, this);
  }

  public _Rtcm3X_URA get(Object key) {
    if(!(key instanceof Integer)) return null;
    Iterator result = find((Integer)key);
    return result.isNot(end()) ? result.getValue() : null;
  }

  public int size() {
    return sizeImpl();
  }

  public Set<Entry<java.lang.Integer, _Rtcm3X_URA>> entrySet()
 {
    // A new HashSet is built on each call; the anonymous entries do not override equals or
    // hashCode, so the set tells them apart by identity rather than by key.
    Set<Entry<java.lang.Integer, _Rtcm3X_URA>> entries = new HashSet<Entry<java.lang.Integer, _Rtcm3X_URA>>();
    // end() is fetched once, and each step creates a new iterator, so every entry keeps its own
    // position in the native map.
    for (Iterator i = begin(), end = end(); i.isNot(end); i = i.getNextUnchecked()) {
      // Entries read and write through the native iterator
      entries.add(new Map.Entry<java.lang.Integer, _Rtcm3X_URA>() {
        private Iterator iterator;

        private Map.Entry<java.lang.Integer, _Rtcm3X_URA> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        public java.lang.Integer getKey() {
          return iterator.getKey();
        }

        public _Rtcm3X_URA getValue() {
          return iterator.getValue();
        }

        // Writes go straight to the native map through the stored iterator.
        public _Rtcm3X_URA setValue(_Rtcm3X_URA newValue) {
          _Rtcm3X_URA oldValue = iterator.getValue();
          iterator.setValue(newValue);
          return oldValue;
        }
      }.init(i));
    }
    return entries;
  }

  public _Rtcm3X_URA remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    if (it.isNot(end())) {
      // The value is read before removeUnchecked, so the caller still gets what was stored under
      // the key.
      _Rtcm3X_URA val = it.getValue();
      removeUnchecked(it);
      return val;
    }
    return null;
  }

  /**
   * Wraps a native map iterator; every Iterator made in this class is created with the ownership
   * flag true, so each one frees its native iterator on delete or finalize.
   */
  protected static class Iterator {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Iterator obj) {
      if (obj != null) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      } else {
        return 0;
      }
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapRtcm3X_URA_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapRtcm3X_URA_Iterator_getKey(swigCPtr, this);
    }

    private _Rtcm3X_URA getValue() {
      // The wrapper is built with the ownership flag set to true.
      return new _Rtcm3X_URA(SouthDecodeGNSSlibJNI.MapRtcm3X_URA_Iterator_getValue(swigCPtr, this), true);
    }

    private boolean isNot(Iterator i) {
      return SouthDecodeGNSSlibJNI.MapRtcm3X_URA_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(i), i);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_URA_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private void setValue(_Rtcm3X_URA val) {
      SouthDecodeGNSSlibJNI.MapRtcm3X_URA_Iterator_setValue(swigCPtr, this, _Rtcm3X_URA.getCPtr(val), val);
    }

  }

}
