/*
 * Exposes a map from int keys to _GnssSVObs values, held behind a long handle, as a java.util.Map
 * by forwarding each operation to SouthDecodeGNSSlibJNI. get, put and remove share one pattern:
 * find(key) returns an Iterator, isNot(end()) shows whether the key exists, and that Iterator then
 * reads, overwrites or removes the entry. entrySet walks from begin() to end() with
 * getNextUnchecked and wraps each position in an Entry that reads and writes through it. A wrapper
 * frees its handle only while swigCMemOwn is true.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class MapGnssSVObs extends AbstractMap<Integer, _GnssSVObs> {

  /**
   * A position in the map held as a long handle; every Iterator built in this file is created with
   * ownership true, so its delete or finalize frees that position.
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

    /**
     * Hands the raw handle to the caller: ownership is cleared before delete runs, so delete only
     * zeroes the field without freeing; null gives 0 and a non-owning wrapper throws.
     */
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

    /**
     * synchronized so an explicit call and the finalizer cannot both free the handle; zeroing
     * swigCPtr even when not owned turns later calls into no-ops.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapGnssSVObs_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    protected void finalize() {
      delete();
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapGnssSVObs_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Wraps the returned handle in a new _GnssSVObs marked as owning it, so each call produces a
     * distinct Java object responsible for its own handle.
     */
    private _GnssSVObs getValue() {
      return new _GnssSVObs(SouthDecodeGNSSlibJNI.MapGnssSVObs_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(_GnssSVObs p) {
      SouthDecodeGNSSlibJNI.MapGnssSVObs_Iterator_setValue(swigCPtr, this, _GnssSVObs.getCPtr(p), p);
    }

    /**
     * Advances without comparing to end, so the caller must have checked isNot(end) first, as the
     * entrySet loop does before each step.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapGnssSVObs_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return SouthDecodeGNSSlibJNI.MapGnssSVObs_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapGnssSVObs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapGnssSVObs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(MapGnssSVObs obj) {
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
        SouthDecodeGNSSlibJNI.delete_MapGnssSVObs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public void clear() {
    SouthDecodeGNSSlibJNI.MapGnssSVObs_clear(swigCPtr, this);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapGnssSVObs_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapGnssSVObs_end(swigCPtr, this), true);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapGnssSVObs_find(swigCPtr, this, key), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapGnssSVObs_containsImpl(swigCPtr, this, key);
  }

  @Override
  public boolean containsKey(Object key) {
    if (!(key instanceof Integer)) return false;
    return containsImpl(((Integer)key).intValue());
  }

  @Override
  public Set<Entry<Integer, _GnssSVObs>> entrySet() {
    // Builds a new HashSet on every call instead of a live view, so keys put or removed afterwards
    // do not change a set already returned; each entry keeps its own Iterator and reads and writes
    // values through it.
    Set<Entry<Integer, _GnssSVObs>> entrySet = new HashSet<Entry<Integer, _GnssSVObs>>();
    Iterator iter = begin();
    Iterator end  = end();
    while (iter.isNot(end)) {
      entrySet.add((new Entry<Integer, _GnssSVObs>() {
        // Anonymous classes take no constructor arguments, so init stores the Iterator and returns
        // this, letting the entry be built and added in one expression.
        private Entry<Integer, _GnssSVObs> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        @Override
        public Integer getKey() {
          return iterator.getKey();
        }

        @Override
        public _GnssSVObs getValue() {
          return iterator.getValue();
        }

        @Override
        public _GnssSVObs setValue(_GnssSVObs value) {
          _GnssSVObs oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }

        private Iterator iterator;
      }).init(iter));
      iter = iter.getNextUnchecked();
    }
    return entrySet;
  }

  @Override
  public _GnssSVObs get(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator iterator = find(((Integer)key).intValue());
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }
    return null;
  }

  @Override
  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapGnssSVObs_isEmpty(swigCPtr, this);
  }

  private void putUnchecked(int key, _GnssSVObs value) {
    SouthDecodeGNSSlibJNI.MapGnssSVObs_putUnchecked(swigCPtr, this, key, _GnssSVObs.getCPtr(value), value);
  }

  @Override
  public _GnssSVObs put(Integer key, _GnssSVObs value) {
    // An existing key is overwritten in place through the found Iterator and its previous value
    // returned; only a missing key goes to putUnchecked, giving null. A null key throws
    // NullPointerException at intValue.
    Iterator iterator = find(key.intValue());
    if (iterator.isNot(end())) {
      _GnssSVObs oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }
    putUnchecked(key.intValue(), value);
    return null;
  }

  private void removeUnchecked(Iterator iterator) {
    SouthDecodeGNSSlibJNI.MapGnssSVObs_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iterator), iterator);
  }

  @Override
  public _GnssSVObs remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator iterator = find(((Integer)key).intValue());
    if (iterator.isNot(end())) {
      _GnssSVObs oldValue = iterator.getValue();
      removeUnchecked(iterator);
      return oldValue;
    }
    return null;
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapGnssSVObs_sizeImpl(swigCPtr, this);
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  public MapGnssSVObs() {
    this(SouthDecodeGNSSlibJNI.new_MapGnssSVObs__SWIG_0(), true);
  }

  /**
   * Passes other's handle to SouthDecodeGNSSlibJNI and owns the handle it returns; other keeps its
   * own handle and ownership flag.
   */
  public MapGnssSVObs(MapGnssSVObs other) {
    this(SouthDecodeGNSSlibJNI.new_MapGnssSVObs__SWIG_1(MapGnssSVObs.getCPtr(other), other), true);
  }

}
