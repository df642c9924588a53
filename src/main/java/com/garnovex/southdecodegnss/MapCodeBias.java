/*
 * Presents a native map from char keys to double values as a java.util.Map<Character, Double>,
 * boxing and unboxing at the JNI boundary. Every lookup, insert and removal starts with a native
 * find iterator, and a result equal to end() means the key is missing. Existing entries are
 * overwritten through the iterator, and new ones go through putUnchecked. entrySet walks begin()
 * to end() with getNextUnchecked. The native pointer and ownership flag are shared by all methods
 * and become 0 and false after delete.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapCodeBias extends AbstractMap<Character, Double> {
  /**
   * Native map address used by every call; 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native map or only forgets it.
   */
  protected transient boolean swigCMemOwn;

  protected MapCodeBias(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapCodeBias_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(char key) {
    return SouthDecodeGNSSlibJNI.MapCodeBias_containsImpl(swigCPtr, this, key);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapCodeBias_end(swigCPtr, this), true);
  }

  private Iterator find(char key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapCodeBias_find(swigCPtr, this, key), true);
  }

  /**
   * Returns 0 for a null wrapper so JNI calls receive a null address.
   */
  protected static long getCPtr(MapCodeBias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Takes primitives, so put with a null Double throws NullPointerException when it unboxes.
   */
  private void putUnchecked(char key, double value) {
    SouthDecodeGNSSlibJNI.MapCodeBias_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(Iterator pos) {
    SouthDecodeGNSSlibJNI.MapCodeBias_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapCodeBias_sizeImpl(swigCPtr, this);
  }

  /**
   * Returns the address and drops ownership before delete, so the native map survives under its
   * new owner; throws when this wrapper never owned it.
   */
  protected static long swigRelease(MapCodeBias obj) {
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
    SouthDecodeGNSSlibJNI.MapCodeBias_clear(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    // Anything but a Character, including null, returns false with no native call.
    if (!(key instanceof Character))
      return false;
    return containsImpl((Character) key);
  }

  /**
   * Safe to call repeatedly: after the first call the pointer is 0 and the body is skipped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapCodeBias(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Snapshot of the current keys; values are fetched live through each entry's iterator, so
   * setValue on an entry changes the native map.
   */
  public Set<Map.Entry<Character, Double>> entrySet() {
    Set<Map.Entry<Character, Double>> ret = new HashSet<Map.Entry<Character, Double>>();
    // Computed once so the loop does not allocate a new end iterator per step.
    Iterator end = end();
    for (Iterator it = begin(); it.isNot(end); it = it.getNextUnchecked()) {
      ret.add(new Map.Entry<Character, Double>() {
        private Map.Entry<Character, Double> init(Iterator it) {
          this.it = it;
          return this;
        }
        private Iterator it;
        public Character getKey() {
          return it.getKey();
        }

        public Double getValue() {
          return it.getValue();
        }

        public Double setValue(Double value) {
          // Captured before overwrite so the previous double can be returned.
          Double ret = it.getValue();
          it.setValue(value);
          return ret;
        }
      }.init(it)
      );
    }
    return ret;
  }

  /**
   * Releases the native map during garbage collection when delete was not called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapCodeBias_isEmpty(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  public Double get(Object key) {
    if (!(key instanceof Character))
      return null;
    Iterator iter = find((Character) key);
    // find returning end() means no such key, so null is returned.
    return iter.isNot(end()) ? iter.getValue() : null;
  }

  /**
   * When key 'C' is already mapped, say to 1.5, put('C', 2.0) writes 2.0 in place and returns 1.5;
   * with 'C' absent, putUnchecked inserts it and null is returned. Null keys or values throw
   * NullPointerException on unboxing.
   */
  public Double put(Character key, Double value) {
    Iterator iter = find(key);
    if (iter.isNot(end())) {
      Double ret = iter.getValue();
      iter.setValue(value);
      return ret;
    }
    putUnchecked(key, value);
    return null;
  }

  public Double remove(Object key) {
    if (!(key instanceof Character))
      return null;
    Iterator iter = find((Character) key);
    if (iter.isNot(end())) {
      // Read first so the removed value can be returned after erasing.
      Double ret = iter.getValue();
      removeUnchecked(iter);
      return ret;
    }
    return null;
  }

  /**
   * Allocates an empty native map owned by this wrapper.
   */
  public MapCodeBias() {
    this(SouthDecodeGNSSlibJNI.new_MapCodeBias__SWIG_0(), true);
  }

  /**
   * Copies other's native map into a new one owned here.
   */
  public MapCodeBias(MapCodeBias other) {
    this(SouthDecodeGNSSlibJNI.new_MapCodeBias__SWIG_1(MapCodeBias.getCPtr(other), other), true);
  }

  /**
   * Holds one native iterator; each one made by begin, end, find or getNextUnchecked owns its
   * native object until delete or finalize.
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

    private char getKey() {
      return SouthDecodeGNSSlibJNI.MapCodeBias_Iterator_getKey(swigCPtr, this);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapCodeBias_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * Returns the double by value; callers box it into Double.
     */
    private double getValue() {
      return SouthDecodeGNSSlibJNI.MapCodeBias_Iterator_getValue(swigCPtr, this);
    }

    /**
     * Native position comparison; true means the iterator has not reached other.
     */
    private boolean isNot(Iterator other) {
      return SouthDecodeGNSSlibJNI.MapCodeBias_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private void setValue(double value) {
      SouthDecodeGNSSlibJNI.MapCodeBias_Iterator_setValue(swigCPtr, this, value);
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
          SouthDecodeGNSSlibJNI.delete_MapCodeBias_Iterator(swigCPtr);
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
