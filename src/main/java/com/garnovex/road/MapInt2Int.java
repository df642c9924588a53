/*
 * Presents a native int-to-int map as a java.util.Map<Integer,Integer>, where every operation
 * passes the held native address to a southRoadLibJNI call. Lookups, updates and removals ask for
 * a native iterator with find and compare it against end. entrySet walks from begin to end. The
 * map and each Iterator hold their own address and free it in delete, which finalize also runs.
 */
package com.garnovex.road;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapInt2Int extends AbstractMap<Integer,Integer> {
  /**
   * When true, delete frees the native map. When false, this wrapper only borrows it and never
   * frees it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the map, passed unchanged to every native call and set to zero by delete.
   */
  private transient long swigCPtr;

  protected MapInt2Int(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapInt2Int obj) {
    // A null wrapper maps to address zero, so callers can pass null straight through.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private Iterator begin() {
    return new Iterator(southRoadLibJNI.MapInt2Int_begin(swigCPtr, this), true);
  }

  private  boolean containsImpl(int key) {
    return southRoadLibJNI.MapInt2Int_containsImpl(swigCPtr, this, key);
  }

  public synchronized void delete() {
    // Zero means delete has already run, so repeated calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so an explicit delete followed by finalize
        // frees the map only once.
        swigCMemOwn = false;
        southRoadLibJNI.delete_MapInt2Int(swigCPtr);
      }
      // The address is dropped even for a borrowed map, whose freeing is left to its owner.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  private Iterator find(int key) {
    return new Iterator(southRoadLibJNI.MapInt2Int_find(swigCPtr, this, key), true);
  }

  private Iterator end() {
    return new Iterator(southRoadLibJNI.MapInt2Int_end(swigCPtr, this), true);
  }

  private void putUnchecked(int key, int value) {
    southRoadLibJNI.MapInt2Int_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(Iterator it) {
    southRoadLibJNI.MapInt2Int_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private  int sizeImpl() {
    return southRoadLibJNI.MapInt2Int_sizeImpl(swigCPtr, this);
  }

  public MapInt2Int() {
    this(southRoadLibJNI.new_MapInt2Int__SWIG_0(), true);
  }

  public MapInt2Int(MapInt2Int other) {
    // Builds a new native map from other's address, and the new wrapper always owns the result.
    this(southRoadLibJNI.new_MapInt2Int__SWIG_1(MapInt2Int.getCPtr(other), other), true);
  }


  public boolean isEmpty() {
    return southRoadLibJNI.MapInt2Int_isEmpty(swigCPtr, this);
  }

  public Integer get(Object key) {
    // A key that is not an Integer gives null without any native call, e.g. null or 5L (a Long).
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    // A found key gives an iterator that differs from end, while a missing key makes find return
    // end.
    if (it.isNot(end()))
      return it.getValue();
    else
      return null;
  }

  public Integer put(Integer key,Integer value) {
    // find unboxes the key, so a null key throws NullPointerException, and a null value also
    // throws when it is unboxed for storing.
    Iterator it = find(key);
    if (it.isNot(end())) {
      // The old value is read before the overwrite so it can be returned, e.g. putting 7 over 3
      // stores 7 and returns 3.
      Integer oldValue = it.getValue();
      it.setValue(value);
      return oldValue;
    } else {
      // The key is known to be absent here, so the insert needs no further check.
      putUnchecked(key, value);
      return null;
    }
  }

  public boolean containsKey(Object key) {
    if (!(key instanceof Integer)) return false;
    return containsImpl((Integer)key);
  }

  public Integer remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    if (it.isNot(end())) {
      // The value is read before removal because the entry is gone afterwards.
      Integer oldValue = it.getValue();
      removeUnchecked(it);
      return oldValue;
    } else {
      return null;
    }
  }

  public int size() {
    return sizeImpl();
  }

  public void clear() {
    southRoadLibJNI.MapInt2Int_clear(swigCPtr, this);
  }

  public Set<Map.Entry<Integer,Integer>> entrySet() {
    // Builds a new snapshot set on each call. Adding to or removing from it leaves the map
    // unchanged, while setValue on an entry writes back through that entry's iterator. Entries
    // keep Object identity equality, so every entry is distinct in the set.
    Set<Map.Entry<Integer,Integer>> ret = new HashSet<Map.Entry<Integer,Integer>>();
    Iterator it = begin();
    Iterator end = end();
    // For an empty map, begin already equals end, so the loop yields an empty set.
    while (it.isNot(end)) {
      Map.Entry<Integer,Integer> entry =
          new Map.Entry<Integer,Integer>() {
        private Iterator iterator;
        private Map.Entry<Integer,Integer> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }
        public Integer getKey() {
          return iterator.getKey();
        }
        public Integer getValue() {
          return iterator.getValue();
        }
        public Integer setValue(Integer value) {
          Integer oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }
      }.init(it);
      ret.add(entry);
      // Each step creates a fresh Iterator, so the entry just added keeps its own position.
      it = it.getNextUnchecked();
    }
    return ret;
  }

  /**
   * Wraps one native iterator position, and the enclosing map calls its private methods directly.
   */
  protected static class Iterator {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          southRoadLibJNI.delete_MapInt2Int_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    private boolean isNot(Iterator other) {
      // Passes both addresses to the native comparison, and a null other is sent as zero.
      return southRoadLibJNI.MapInt2Int_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private int getKey() {
      return southRoadLibJNI.MapInt2Int_Iterator_getKey(swigCPtr, this);
    }

    private int getValue() {
      return southRoadLibJNI.MapInt2Int_Iterator_getValue(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(southRoadLibJNI.MapInt2Int_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private void setValue(int value) {
      southRoadLibJNI.MapInt2Int_Iterator_setValue(swigCPtr, this, value);
    }

  }

}
