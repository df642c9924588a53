/*
 * Exposes a native map keyed by char with _PhaseBias values through the java.util.Map interface,
 * keeping only a native address and routing each operation to SouthDecodeGNSSlibJNI. Reads, writes
 * and removals locate a key with find and test it against a freshly made end iterator. entrySet
 * goes from begin to end with the nested Iterator, whose entries read and write the native map
 * when they are used. Ownership of the map is tracked by swigCMemOwn, which delete checks before
 * freeing and swigRelease clears.
 */
package com.garnovex.southdecodegnss;

import java.util.Map;

public class MapPhaseBias extends java.util.AbstractMap<Character,_PhaseBias> {
  /**
   * When true, delete frees the native map; it is set false once that happens or when swigRelease
   * takes the pointer.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native map, or 0 once delete has run.
   */
  private transient long swigCPtr;

  protected MapPhaseBias(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null map yields 0, so a null argument can still be passed as an address.
   */
  protected static long getCPtr(MapPhaseBias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fails with RuntimeException when this wrapper does not own its map. Otherwise the flag is
   * dropped before delete, so delete frees nothing and the caller receives a still-valid address.
   */
  protected static long swigRelease(MapPhaseBias obj) {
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
   * Runs at most once per address: the zero check turns later calls, including finalize, into
   * no-ops, and a non-owning wrapper skips the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapPhaseBias(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("unchecked")
  public java.util.Set<Map.Entry<Character,_PhaseBias>> entrySet() {
    java.util.Set<Map.Entry<Character,_PhaseBias>> set = new java.util.HashSet<Map.Entry<Character, _PhaseBias>>();
    Iterator begIt = begin();
    Iterator endIt = end();
    // The iteration starts at begIt and advances through new iterators from getNextUnchecked until
    // isNot says the position equals endIt; for an empty map the body never runs.
    for (Iterator it = begIt; it.isNot(endIt); it = it.getNextUnchecked())
      set.add(
        new Map.Entry<Character,_PhaseBias>() {
          private Iterator iterator;
          private Map.Entry<Character,_PhaseBias> init(Iterator iterator) {
            this.iterator = iterator;
            return this;
          }
          public Character getKey() {
            return iterator.getKey();
          }
          public _PhaseBias getValue() {
            return iterator.getValue();
          }
          // Fetches the old value through the iterator before storing the new one in the native
          // map, then hands back the old value.
          public _PhaseBias setValue(_PhaseBias value) {
            _PhaseBias oldValue = iterator.getValue();
            iterator.setValue(value);
            return oldValue;
          }
        }.init(it)
      );
    return set;
  }

  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapPhaseBias_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SouthDecodeGNSSlibJNI.MapPhaseBias_clear(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapPhaseBias_sizeImpl(swigCPtr, this);
  }

  /**
   * Returns null for keys that are not Character, null included, before any native call; otherwise
   * it returns null unless find lands before end().
   */
  public _PhaseBias get(Object key) {
    if (!(key instanceof Character)) return null;
    Iterator it = find((Character)key);
    return (it.isNot(end())) ? it.getValue() : null;
  }

  /**
   * A present key keeps its node and gets its value replaced via setValue, returning the previous
   * value; an absent key is added by putUnchecked and null comes back. A null key throws
   * NullPointerException when unboxed to char.
   */
  public _PhaseBias put(Character key, _PhaseBias value) {
    Iterator it = find(key);
    if (it.isNot(end())) {
      _PhaseBias oldValue = it.getValue();
      it.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }

  /**
   * Non-Character keys return null at once; a found entry has its value read first and is then
   * erased through its iterator.
   */
  public _PhaseBias remove(Object key) {
    if (!(key instanceof Character)) return null;
    Iterator it = find((Character)key);
    if (it.isNot(end())) {
      _PhaseBias oldValue = it.getValue();
      removeUnchecked(it);
      return oldValue;
    }
    return null;
  }

  @SuppressWarnings("boxing")
public boolean containsKey(Object key) {
    // The Character is unboxed to char for containsImpl; anything else is reported absent.
    return (key instanceof Character) ? containsImpl((Character)key) : false;
  }

  private boolean containsImpl(char key) {
    return SouthDecodeGNSSlibJNI.MapPhaseBias_containsImpl(swigCPtr, this, key);
  }

  /**
   * Holds a native iterator address and owns it under the same rules as the enclosing map.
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
          SouthDecodeGNSSlibJNI.delete_MapPhaseBias_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    /**
     * Does not move this iterator; it returns a new owning one at the following position.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapPhaseBias_Iterator_getNextUnchecked(swigCPtr, this), true);
    }
  
    /**
     * Compares this position with it on the native side, with a null it sent as 0.
     */
    private boolean isNot(Iterator it) {
      return SouthDecodeGNSSlibJNI.MapPhaseBias_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(it), it);
    }
  
    private char getKey() {
      return SouthDecodeGNSSlibJNI.MapPhaseBias_Iterator_getKey(swigCPtr, this);
    }
  
    /**
     * Every call makes a new _PhaseBias wrapper that owns the address returned.
     */
    private _PhaseBias getValue() {
      return new _PhaseBias(SouthDecodeGNSSlibJNI.MapPhaseBias_Iterator_getValue(swigCPtr, this), true);
    }
  
    private void setValue(_PhaseBias value) {
      SouthDecodeGNSSlibJNI.MapPhaseBias_Iterator_setValue(swigCPtr, this, _PhaseBias.getCPtr(value), value);
    }
  
  }

  public MapPhaseBias() {
    this(SouthDecodeGNSSlibJNI.new_MapPhaseBias__SWIG_0(), true);
  }

  /**
   * Creates a distinct native map from other's address, with a null other sent as 0.
   */
  public MapPhaseBias(MapPhaseBias other) {
    this(SouthDecodeGNSSlibJNI.new_MapPhaseBias__SWIG_1(MapPhaseBias.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapPhaseBias_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapPhaseBias_end(swigCPtr, this), true);
  }

  /**
   * Gives the end position for a missing key, so get, put and remove all test the result against
   * end().
   */
  private Iterator find(char key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapPhaseBias_find(swigCPtr, this, key), true);
  }

  private void putUnchecked(char key, _PhaseBias value) {
    SouthDecodeGNSSlibJNI.MapPhaseBias_putUnchecked(swigCPtr, this, key, _PhaseBias.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator it) {
    SouthDecodeGNSSlibJNI.MapPhaseBias_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

}
