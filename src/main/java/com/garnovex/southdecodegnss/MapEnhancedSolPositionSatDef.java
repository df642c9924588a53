/*
 * Presents a native map from int keys to _EnhancedSolPositionSatDef values as a java.util.Map,
 * with each operation sent through JNI using the held native pointer. get, put and remove all
 * begin with find and test the resulting native iterator against end(). On a hit they read,
 * overwrite or erase through that iterator. On a miss put inserts with putUnchecked. entrySet
 * steps from begin() to end() with getNextUnchecked. The pointer and ownership flag are the state
 * every method shares. delete clears the pointer and, when owned, frees the native map.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapEnhancedSolPositionSatDef extends AbstractMap<Integer, _EnhancedSolPositionSatDef> {
  /**
   * Native map address; every JNI call receives it, and delete sets it to 0.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag: only when true does delete free the native map.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native map; cMemoryOwn true makes this wrapper free it later.
   */
  protected MapEnhancedSolPositionSatDef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_end(swigCPtr, this), true);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_find(swigCPtr, this, key), true);
  }

  /**
   * Maps a null wrapper to address 0 for JNI calls.
   */
  protected static long getCPtr(MapEnhancedSolPositionSatDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Inserts without looking up the key first; put calls it only after find has missed.
   */
  private void putUnchecked(int key, _EnhancedSolPositionSatDef value) {
    SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_putUnchecked(swigCPtr, this, key, _EnhancedSolPositionSatDef.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator pos) {
    SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_sizeImpl(swigCPtr, this);
  }

  /**
   * Gives up ownership and returns the address: the flag is cleared before delete so delete zeroes
   * the pointer without freeing. Throws if not owned; returns 0 for null.
   */
  protected static long swigRelease(MapEnhancedSolPositionSatDef obj) {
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
    SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_clear(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // Returns false for any key that is not an Integer, null included.
    if (!(key instanceof Integer))
      return false;
    return containsImpl((Integer) key);
  }

  /**
   * First call frees an owned native map and zeroes the pointer; later calls do nothing.
   * Synchronized so finalize and explicit calls do not race.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapEnhancedSolPositionSatDef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds a fresh HashSet per call from a native walk; each entry holds its own iterator and
   * compares by identity, and entry writes reach the native map.
   */
  public Set<Map.Entry<Integer, _EnhancedSolPositionSatDef>> entrySet() {
    Set<Map.Entry<Integer, _EnhancedSolPositionSatDef>> ret = new HashSet<Map.Entry<Integer, _EnhancedSolPositionSatDef>>();
    // One end iterator serves as the bound for the whole walk.
    Iterator end = end();
    for (Iterator it = begin(); it.isNot(end); it = it.getNextUnchecked()) {
      ret.add(new Map.Entry<Integer, _EnhancedSolPositionSatDef>() {
        private Map.Entry<Integer, _EnhancedSolPositionSatDef> init(Iterator it) {
          this.it = it;
          return this;
        }
        private Iterator it;
        public Integer getKey() {
          return it.getKey();
        }

        public _EnhancedSolPositionSatDef getValue() {
          return it.getValue();
        }

        public _EnhancedSolPositionSatDef setValue(_EnhancedSolPositionSatDef value) {
          // Previous value captured before setValue so it can be returned.
          _EnhancedSolPositionSatDef ret = it.getValue();
          it.setValue(value);
          return ret;
        }
      }.init(it)
      );
    }
    return ret;
  }

  /**
   * Backstop that frees native memory when the wrapper is collected without delete.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_isEmpty(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  public _EnhancedSolPositionSatDef get(Object key) {
    // Any non-Integer key yields null.
    if (!(key instanceof Integer))
      return null;
    Iterator iter = find((Integer) key);
    // Equality with end() marks a missing key, answered with null.
    return iter.isNot(end()) ? iter.getValue() : null;
  }

  /**
   * For a present key 7, put(7, v) returns the old value for 7 and stores v through the iterator;
   * for an absent key 8, put(8, w) calls putUnchecked and returns null. A null key throws
   * NullPointerException on unboxing.
   */
  public _EnhancedSolPositionSatDef put(Integer key, _EnhancedSolPositionSatDef value) {
    Iterator iter = find(key);
    if (iter.isNot(end())) {
      _EnhancedSolPositionSatDef ret = iter.getValue();
      iter.setValue(value);
      return ret;
    }
    putUnchecked(key, value);
    return null;
  }

  public _EnhancedSolPositionSatDef remove(Object key) {
    if (!(key instanceof Integer))
      return null;
    // Non-Integer keys return null before this lookup.
    Iterator iter = find((Integer) key);
    if (iter.isNot(end())) {
      // Fetched before removeUnchecked erases the entry so the old value can be returned.
      _EnhancedSolPositionSatDef ret = iter.getValue();
      removeUnchecked(iter);
      return ret;
    }
    return null;
  }

  /**
   * New empty native map, owned by this wrapper.
   */
  public MapEnhancedSolPositionSatDef() {
    this(SouthDecodeGNSSlibJNI.new_MapEnhancedSolPositionSatDef__SWIG_0(), true);
  }

  /**
   * Copy of other's native map, owned here; a null other sends address 0.
   */
  public MapEnhancedSolPositionSatDef(MapEnhancedSolPositionSatDef other) {
    this(SouthDecodeGNSSlibJNI.new_MapEnhancedSolPositionSatDef__SWIG_1(MapEnhancedSolPositionSatDef.getCPtr(other), other), true);
  }

  /**
   * Wrapper for a native position in the map; begin, end, find and getNextUnchecked each return a
   * new owning instance freed by delete or finalize.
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
      return SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private _EnhancedSolPositionSatDef getValue() {
      // The wrapper is created owning the native value returned by the call.
      return new _EnhancedSolPositionSatDef(SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_Iterator_getValue(swigCPtr, this), true);
    }

    /**
     * True while this position differs from other; used to end loops and to test find results.
     */
    private boolean isNot(Iterator other) {
      return SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    /**
     * Overwrites the value at this position, passing the value's native address.
     */
    private void setValue(_EnhancedSolPositionSatDef value) {
      SouthDecodeGNSSlibJNI.MapEnhancedSolPositionSatDef_Iterator_setValue(swigCPtr, this, _EnhancedSolPositionSatDef.getCPtr(value), value);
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
          SouthDecodeGNSSlibJNI.delete_MapEnhancedSolPositionSatDef_Iterator(swigCPtr);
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
