/*
 * Presents a native map from int keys to _IONOi values as a java.util.Map by holding a native
 * address and forwarding each operation to SouthDecodeGNSSlibJNI. Lookups, insertions and removals
 * call find first and then compare the result with a fresh end iterator, while entrySet walks from
 * begin to end with the nested Iterator. Every Iterator and value wrapper made here is marked as
 * owning its address. The swigCMemOwn flag decides whether delete frees the native map, and
 * swigRelease gives that ownership up.
 */
package com.garnovex.southdecodegnss;

import java.util.Map;

public class MapIONOi extends java.util.AbstractMap<Integer,_IONOi> {
  /**
   * True when this wrapper must free the native map; it is cleared once the map has been freed or
   * its ownership passed on.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native map address, passed unchanged to every JNI call here; it is 0 after delete.
   */
  private transient long swigCPtr;

  protected MapIONOi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, else the held address, and leaves ownership unchanged.
   */
  protected static long getCPtr(MapIONOi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the flag before delete makes delete only zero the address, so the native map stays
   * alive for whoever takes the returned pointer. A wrapper that does not own its map throws, and
   * null gives 0.
   */
  protected static long swigRelease(MapIONOi obj) {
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
   * The zero check makes a second call, or finalize after an explicit call, do nothing; a
   * non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapIONOi(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("unchecked")
  public java.util.Set<Map.Entry<Integer,_IONOi>> entrySet() {
    java.util.Set<Map.Entry<Integer,_IONOi>> set = new java.util.HashSet<Map.Entry<Integer, _IONOi>>();
    Iterator begIt = begin();
    Iterator endIt = end();
    // Each step swaps in a new iterator from getNextUnchecked, and the loop stops when isNot
    // reports a match with endIt, so an empty map yields an empty set.
    for (Iterator it = begIt; it.isNot(endIt); it = it.getNextUnchecked())
      set.add(
        new Map.Entry<Integer,_IONOi>() {
          private Iterator iterator;
          private Map.Entry<Integer,_IONOi> init(Iterator iterator) {
            this.iterator = iterator;
            return this;
          }
          public Integer getKey() {
            return iterator.getKey();
          }
          public _IONOi getValue() {
            return iterator.getValue();
          }
          // Reads the current value first, then writes through the entry's iterator into the
          // native map, and returns what was read.
          public _IONOi setValue(_IONOi value) {
            _IONOi oldValue = iterator.getValue();
            iterator.setValue(value);
            return oldValue;
          }
        }.init(it)
      );
    return set;
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapIONOi_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.MapIONOi_clear(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapIONOi_sizeImpl(swigCPtr, this);
  }

  /**
   * A key that is not an Integer, null included, gives null without a native call; otherwise a
   * miss, where find equals end(), also gives null.
   */
  public _IONOi get(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    return (it.isNot(end())) ? it.getValue() : null;
  }

  /**
   * An existing key is overwritten through its iterator and its old value returned; a new key goes
   * through putUnchecked and null is returned. A null key throws NullPointerException when unboxed
   * for find.
   */
  public _IONOi put(Integer key, _IONOi value) {
    Iterator it = find(key);
    if (it.isNot(end())) {
      _IONOi oldValue = it.getValue();
      it.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  /**
   * The value is fetched before removeUnchecked, so the caller gets it even though the entry is
   * gone afterwards.
   */
  public _IONOi remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer)key);
    if (it.isNot(end())) {
      _IONOi oldValue = it.getValue();
      removeUnchecked(it);
      return oldValue;
    }
    return null;
  }

  @SuppressWarnings("boxing")
public boolean containsKey(Object key) {
    // Unlike get, this asks the native side directly through containsImpl instead of comparing
    // iterators.
    return (key instanceof Integer) ? containsImpl((Integer)key) : false;
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapIONOi_containsImpl(swigCPtr, this, key);
  }

  /**
   * Wraps a native iterator address with the same ownership rules as the map; only the enclosing
   * map can step, compare or read it.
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
          SouthDecodeGNSSlibJNI.delete_MapIONOi_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    /**
     * Returns a new owning iterator for the next position and leaves this one where it was.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapIONOi_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    private boolean isNot(Iterator it) {
      return SouthDecodeGNSSlibJNI.MapIONOi_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(it), it);
    }
  
    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapIONOi_Iterator_getKey(swigCPtr, this);
    }
  
    /**
     * Each call builds a new wrapper marked as owning the returned address.
     */
    private _IONOi getValue() {
      return new _IONOi(SouthDecodeGNSSlibJNI.MapIONOi_Iterator_getValue(swigCPtr, this), true);
    }
  
    private void setValue(_IONOi value) {
      SouthDecodeGNSSlibJNI.MapIONOi_Iterator_setValue(swigCPtr, this, _IONOi.getCPtr(value), value);
    }
  
  }

  public MapIONOi() {
    this(SouthDecodeGNSSlibJNI.new_MapIONOi__SWIG_0(), true);
  }

  /**
   * Builds a separate native map from other's address; a null other is passed as 0 by getCPtr.
   */
  public MapIONOi(MapIONOi other) {
    this(SouthDecodeGNSSlibJNI.new_MapIONOi__SWIG_1(MapIONOi.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapIONOi_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapIONOi_end(swigCPtr, this), true);
  }

  /**
   * Yields the end position when key is absent, which is why every caller compares the result with
   * end().
   */
  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapIONOi_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(int key, _IONOi value) {
    SouthDecodeGNSSlibJNI.MapIONOi_putUnchecked(swigCPtr, this, key, _IONOi.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator it) {
    SouthDecodeGNSSlibJNI.MapIONOi_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

}
