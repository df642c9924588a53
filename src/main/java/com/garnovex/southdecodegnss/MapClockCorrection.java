/*
 * Presents a native map from int keys to _Rtcm3X_ClockCorrection values as a java.util.Map by
 * holding a native pointer and forwarding lookups, inserts, removals and size queries to JNI
 * calls. Lookups run through find, which returns a native iterator. Comparing that iterator with
 * end() separates a hit from a miss, and put and remove then act through the iterator or fall back
 * to putUnchecked. Iteration walks from begin() to end() with getNextUnchecked. Every method
 * shares the pointer and ownership flag, and after delete or swigRelease the pointer is 0.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapClockCorrection extends AbstractMap<Integer, _Rtcm3X_ClockCorrection> {
  /**
   * Address of the native map, passed to every JNI call; reset to 0 by delete.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native map; only then does delete free
   * it, and swigRelease throws when it is false.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native map; cMemoryOwn decides whether delete or finalize will free it.
   */
  protected MapClockCorrection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapClockCorrection_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapClockCorrection_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapClockCorrection_end(swigCPtr, this), true);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapClockCorrection_find(swigCPtr, this, key), true);
  }

  /**
   * Gives the raw address for JNI calls, with 0 standing for a null wrapper.
   */
  protected static long getCPtr(MapClockCorrection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void putUnchecked(int key, _Rtcm3X_ClockCorrection value) {
    SouthDecodeGNSSlibJNI.MapClockCorrection_putUnchecked(swigCPtr, this, key, _Rtcm3X_ClockCorrection.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator pos) {
    SouthDecodeGNSSlibJNI.MapClockCorrection_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapClockCorrection_sizeImpl(swigCPtr, this);
  }

  /**
   * Transfers the native map to another owner: returns its address and clears ownership, so the
   * following delete only zeroes the pointer without freeing it; a null obj yields 0 and an
   * unowned one throws.
   */
  protected static long swigRelease(MapClockCorrection obj) {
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

  public void clear() {
    SouthDecodeGNSSlibJNI.MapClockCorrection_clear(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // Non-Integer keys, null included, answer false without a native call.
    if (!(key instanceof Integer))
      return false;
    return containsImpl((Integer) key);
  }

  /**
   * The first call frees the native map if owned and zeroes the pointer, and later calls see 0 and
   * do nothing; synchronized so an explicit call and finalize cannot both free it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapClockCorrection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds a new set on each call; each entry keeps its own native iterator, so getValue and
   * setValue go to the live map, and since entries inherit Object equality the set holds them by
   * identity.
   */
  public Set<Map.Entry<Integer, _Rtcm3X_ClockCorrection>> entrySet() {
    Set<Map.Entry<Integer, _Rtcm3X_ClockCorrection>> ret = new HashSet<Map.Entry<Integer, _Rtcm3X_ClockCorrection>>();
    // Fetched once and reused as the loop bound for every step.
    Iterator end = end();
    for (Iterator it = begin(); it.isNot(end); it = it.getNextUnchecked()) {
      ret.add(new Map.Entry<Integer, _Rtcm3X_ClockCorrection>() {
        private Map.Entry<Integer, _Rtcm3X_ClockCorrection> init(Iterator it) {
          this.it = it;
          return this;
        }
        private Iterator it;
        public Integer getKey() {
          return it.getKey();
        }

        public _Rtcm3X_ClockCorrection getValue() {
          return it.getValue();
        }

        public _Rtcm3X_ClockCorrection setValue(_Rtcm3X_ClockCorrection value) {
          // The old value is read before the write so it can be returned, as Map.Entry.setValue
          // requires.
          _Rtcm3X_ClockCorrection ret = it.getValue();
          it.setValue(value);
          return ret;
        }
      }.init(it)
      );
    }
    return ret;
  }

  /**
   * Frees native memory at collection time when delete was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapClockCorrection_isEmpty(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  public _Rtcm3X_ClockCorrection get(Object key) {
    // Non-Integer keys, null included, give null rather than throwing.
    if (!(key instanceof Integer))
      return null;
    Iterator iter = find((Integer) key);
    // A find result equal to end() means the key is absent.
    return iter.isNot(end()) ? iter.getValue() : null;
  }

  /**
   * With key 3 present, put(3, a) writes a through the found iterator and returns the earlier
   * value for 3; with key 4 absent, put(4, b) goes to putUnchecked and returns null. A null key
   * throws NullPointerException when unboxed for find.
   */
  public _Rtcm3X_ClockCorrection put(Integer key, _Rtcm3X_ClockCorrection value) {
    Iterator iter = find(key);
    if (iter.isNot(end())) {
      _Rtcm3X_ClockCorrection ret = iter.getValue();
      iter.setValue(value);
      return ret;
    }
    putUnchecked(key, value);
    return null;
  }

  public _Rtcm3X_ClockCorrection remove(Object key) {
    if (!(key instanceof Integer))
      return null;
    Iterator iter = find((Integer) key);
    if (iter.isNot(end())) {
      // Read before the entry is erased so it can still be returned.
      _Rtcm3X_ClockCorrection ret = iter.getValue();
      removeUnchecked(iter);
      return ret;
    }
    return null;
  }

  /**
   * Creates an empty native map that this wrapper owns.
   */
  public MapClockCorrection() {
    this(SouthDecodeGNSSlibJNI.new_MapClockCorrection__SWIG_0(), true);
  }

  /**
   * Creates a native copy of other and owns it; a null other passes address 0.
   */
  public MapClockCorrection(MapClockCorrection other) {
    this(SouthDecodeGNSSlibJNI.new_MapClockCorrection__SWIG_1(MapClockCorrection.getCPtr(other), other), true);
  }

  /**
   * Wraps a native iterator into the map; each begin, end, find or step creates a new owning
   * instance whose native iterator delete or finalize frees.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapClockCorrection_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapClockCorrection_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private _Rtcm3X_ClockCorrection getValue() {
      // The returned wrapper is marked as owning the native value it receives.
      return new _Rtcm3X_ClockCorrection(SouthDecodeGNSSlibJNI.MapClockCorrection_Iterator_getValue(swigCPtr, this), true);
    }

    /**
     * Compares positions natively; the map uses it against end() both to stop iteration and to
     * detect a missing key.
     */
    private boolean isNot(Iterator other) {
      return SouthDecodeGNSSlibJNI.MapClockCorrection_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(_Rtcm3X_ClockCorrection value) {
      SouthDecodeGNSSlibJNI.MapClockCorrection_Iterator_setValue(swigCPtr, this, _Rtcm3X_ClockCorrection.getCPtr(value), value);
    }

    protected static long swigRelease(Iterator obj) {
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

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapClockCorrection_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
  }

}
