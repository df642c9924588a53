/*
 * Adapts a native map with int keys and _Rtcm3X_PhaseBias values to java.util.Map, storing a
 * native address and delegating each operation to SouthDecodeGNSSlibJNI. A lookup, insert or
 * removal first calls find and then checks the result against a newly built end iterator to tell a
 * hit from a miss. entrySet walks the nested Iterator from begin to end, and each entry it returns
 * reads and writes the native map through its own iterator. The swigCMemOwn flag governs whether
 * delete frees the native map, and swigRelease hands ownership over to the caller.
 */
package com.garnovex.southdecodegnss;

import java.util.Map;

public class MapRtcm3XPhaseBias extends java.util.AbstractMap<Integer,_Rtcm3X_PhaseBias> {
  /**
   * Says whether delete must free the native map; false once it has been freed or released.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native map address handed to each JNI call, reset to 0 by delete.
   */
  private transient long swigCPtr;

  protected MapRtcm3XPhaseBias(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * For null the result is 0; otherwise the held address is returned and ownership is untouched.
   */
  protected static long getCPtr(MapRtcm3XPhaseBias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Requires ownership, or throws RuntimeException. Clearing the flag before delete means delete
   * only zeroes the field, so the returned address still points to a live native map; null returns
   * 0.
   */
  protected static long swigRelease(MapRtcm3XPhaseBias obj) {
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
   * Safe to call again: after the first call the address is 0 and the body is skipped, and only an
   * owning wrapper asks the native side to free the map.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapRtcm3XPhaseBias(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("unchecked")
  public java.util.Set<Map.Entry<Integer,_Rtcm3X_PhaseBias>> entrySet() {
    java.util.Set<Map.Entry<Integer,_Rtcm3X_PhaseBias>> set = new java.util.HashSet<Map.Entry<Integer, _Rtcm3X_PhaseBias>>();
    Iterator begIt = begin();
    Iterator endIt = end();
    // Advances by taking a new iterator from getNextUnchecked each round and stops when isNot
    // finds the position equal to endIt, so with no elements the set comes back empty.
    for (Iterator it = begIt; it.isNot(endIt); it = it.getNextUnchecked())
      set.add(
        new Map.Entry<Integer,_Rtcm3X_PhaseBias>() {
          private Iterator iterator;
          private Map.Entry<Integer,_Rtcm3X_PhaseBias> init(Iterator iterator) {
            this.iterator = iterator;
            return this;
          }
          public Integer getKey() {
            return iterator.getKey();
          }
          public _Rtcm3X_PhaseBias getValue() {
            return iterator.getValue();
          }
          // The old value is read before the new one is stored through the iterator, so the return
          // holds what was there before the write.
          public _Rtcm3X_PhaseBias setValue(_Rtcm3X_PhaseBias value) {
            _Rtcm3X_PhaseBias oldValue = iterator.getValue();
            iterator.setValue(value);
            return oldValue;
          }
        }.init(it)
      );
    return set;
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_clear(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_sizeImpl(swigCPtr, this);
  }

  /**
   * Any key other than an Integer, including null, returns null with no native call; a key that
   * find maps to end() also returns null.
   */
  public _Rtcm3X_PhaseBias get(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    return (it.isNot(end())) ? it.getValue() : null;
  }

  /**
   * When find locates the key, the value is swapped in place through the iterator and the prior
   * value returned; otherwise putUnchecked inserts the pair and null is returned. Unboxing a null
   * key for find throws NullPointerException.
   */
  public _Rtcm3X_PhaseBias put(Integer key, _Rtcm3X_PhaseBias value) {
    Iterator it = find(key);
    if (it.isNot(end())) {
      _Rtcm3X_PhaseBias oldValue = it.getValue();
      it.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  /**
   * Reads the value before removeUnchecked erases the entry, so the returned value is fetched
   * while the element still exists.
   */
  public _Rtcm3X_PhaseBias remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    if (it.isNot(end())) {
      _Rtcm3X_PhaseBias oldValue = it.getValue();
      removeUnchecked(it);
      return oldValue;
    }
    return null;
  }

  @SuppressWarnings("boxing")
public boolean containsKey(Object key) {
    // Only Integer keys reach the native containsImpl check; any other object, or null, answers
    // false.
    return (key instanceof Integer) ? containsImpl((Integer)key) : false;
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_containsImpl(swigCPtr, this, key);
  }

  /**
   * A native iterator address with its own ownership flag, handled by the same rules as the map;
   * its stepping, comparing and reading methods are private, so only the enclosing map uses them.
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
  
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapRtcm3XPhaseBias_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    /**
     * Leaves this iterator in place and returns a new owning iterator at the next position.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    /**
     * Both positions are compared on the native side; getCPtr turns a null argument into 0.
     */
    private boolean isNot(Iterator it) {
      return SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(it), it);
    }
  
    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_Iterator_getKey(swigCPtr, this);
    }
  
    /**
     * A new wrapper is built on every call and marked as owning the native address it receives.
     */
    private _Rtcm3X_PhaseBias getValue() {
      return new _Rtcm3X_PhaseBias(SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_Iterator_getValue(swigCPtr, this), true);
    }
  
    private void setValue(_Rtcm3X_PhaseBias value) {
      SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_Iterator_setValue(swigCPtr, this, _Rtcm3X_PhaseBias.getCPtr(value), value);
    }
  
  }

  public MapRtcm3XPhaseBias() {
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3XPhaseBias__SWIG_0(), true);
  }

  /**
   * Makes a separate native map from other's address; getCPtr sends a null other as 0.
   */
  public MapRtcm3XPhaseBias(MapRtcm3XPhaseBias other) {
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3XPhaseBias__SWIG_1(MapRtcm3XPhaseBias.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_end(swigCPtr, this), true);
  }

  /**
   * Returns the end position for a missing key, which is why get, put and remove each compare with
   * end().
   */
  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(int key, _Rtcm3X_PhaseBias value) {
    SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_putUnchecked(swigCPtr, this, key, _Rtcm3X_PhaseBias.getCPtr(value), value);
  }

  /**
   * Erases the element the given iterator points at; remove calls it only after confirming the
   * iterator is not end().
   */
  private void removeUnchecked(Iterator it) {
    SouthDecodeGNSSlibJNI.MapRtcm3XPhaseBias_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

}
