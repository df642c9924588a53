/*
 * Exposes a map from int keys to _IFPBCorrection values, held behind a long handle, as a
 * java.util.Map by forwarding every operation to SouthDecodeGNSSlibJNI. Each lookup creates
 * Iterator objects from find, begin or end that must be compared with isNot rather than ==, and
 * each such Iterator owns its handle. Values cross as _IFPBCorrection wrappers: reads wrap a
 * returned handle, writes pass the argument's handle together with the object.
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class MapIFPBCorrection extends AbstractMap<Integer, _IFPBCorrection> {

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
     * Transfers the handle out: ownership is dropped first so the following delete only zeroes the
     * field; throws when this wrapper does not own the handle.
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
     * Calls delete_MapIFPBCorrection_Iterator at most once per wrapper, because the ownership flag
     * is cleared before the call and the handle zeroed after it.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapIFPBCorrection_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    protected void finalize() {
      delete();
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapIFPBCorrection_Iterator_getKey(swigCPtr, this);
    }

    private _IFPBCorrection getValue() {
      return new _IFPBCorrection(SouthDecodeGNSSlibJNI.MapIFPBCorrection_Iterator_getValue(swigCPtr, this), true);
    }

    /**
     * Sends both p's handle and p; a null p becomes handle 0 through getCPtr.
     */
    private void setValue(_IFPBCorrection p) {
      SouthDecodeGNSSlibJNI.MapIFPBCorrection_Iterator_setValue(swigCPtr, this, _IFPBCorrection.getCPtr(p), p);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapIFPBCorrection_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return SouthDecodeGNSSlibJNI.MapIFPBCorrection_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

  }

  /**
   * True when this wrapper must free the map's handle; both public constructors set it, while the
   * protected one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapIFPBCorrection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapIFPBCorrection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(MapIFPBCorrection obj) {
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
        SouthDecodeGNSSlibJNI.delete_MapIFPBCorrection(swigCPtr);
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
    SouthDecodeGNSSlibJNI.MapIFPBCorrection_clear(swigCPtr, this);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapIFPBCorrection_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapIFPBCorrection_end(swigCPtr, this), true);
  }

  /**
   * Returns a new owning Iterator for the key; callers treat a result equal to end() as a missing
   * key.
   */
  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapIFPBCorrection_find(swigCPtr, this, key), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapIFPBCorrection_containsImpl(swigCPtr, this, key);
  }

  @Override
  public boolean containsKey(Object key) {
    if (!(key instanceof Integer)) return false;
    return containsImpl(((Integer)key).intValue());
  }

  @Override
  public Set<Entry<Integer, _IFPBCorrection>> entrySet() {
    // Each call allocates a fresh set plus a new Iterator per step of the walk, so its cost grows
    // with the number of stored entries.
    Set<Entry<Integer, _IFPBCorrection>> entrySet = new HashSet<Entry<Integer, _IFPBCorrection>>();
    Iterator iter = begin();
    Iterator end  = end();
    while (iter.isNot(end)) {
      entrySet.add((new Entry<Integer, _IFPBCorrection>() {
        private Entry<Integer, _IFPBCorrection> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        @Override
        public Integer getKey() {
          return iterator.getKey();
        }

        @Override
        public _IFPBCorrection getValue() {
          return iterator.getValue();
        }

        @Override
        public _IFPBCorrection setValue(_IFPBCorrection value) {
          // The returned old value is a separate wrapper read before the write, not the object
          // passed in.
          _IFPBCorrection oldValue = iterator.getValue();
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
  public _IFPBCorrection get(Object key) {
    // Returns null for a missing key as well as for a null or non-Integer key.
    if (!(key instanceof Integer)) return null;
    Iterator iterator = find(((Integer)key).intValue());
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }
    return null;
  }

  @Override
  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapIFPBCorrection_isEmpty(swigCPtr, this);
  }

  private void putUnchecked(int key, _IFPBCorrection value) {
    SouthDecodeGNSSlibJNI.MapIFPBCorrection_putUnchecked(swigCPtr, this, key, _IFPBCorrection.getCPtr(value), value);
  }

  @Override
  public _IFPBCorrection put(Integer key, _IFPBCorrection value) {
    // Looks the key up first: a found key is overwritten via setValue and its old value returned,
    // while an absent key goes to putUnchecked and yields null, matching Map.put.
    Iterator iterator = find(key.intValue());
    if (iterator.isNot(end())) {
      _IFPBCorrection oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }
    putUnchecked(key.intValue(), value);
    return null;
  }

  /**
   * Must be given a position other than end; remove only calls it after isNot(end()) confirms the
   * key exists.
   */
  private void removeUnchecked(Iterator iterator) {
    SouthDecodeGNSSlibJNI.MapIFPBCorrection_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iterator), iterator);
  }

  @Override
  public _IFPBCorrection remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator iterator = find(((Integer)key).intValue());
    if (iterator.isNot(end())) {
      // Reads the value before removal so it can be returned after the entry is gone.
      _IFPBCorrection oldValue = iterator.getValue();
      removeUnchecked(iterator);
      return oldValue;
    }
    return null;
  }

  /**
   * size forwards here, so the count comes from the stored entries, not from a Java-side counter.
   */
  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapIFPBCorrection_sizeImpl(swigCPtr, this);
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  public MapIFPBCorrection() {
    this(SouthDecodeGNSSlibJNI.new_MapIFPBCorrection__SWIG_0(), true);
  }

  /**
   * Builds a map from other's handle; a null other passes handle 0 via getCPtr.
   */
  public MapIFPBCorrection(MapIFPBCorrection other) {
    this(SouthDecodeGNSSlibJNI.new_MapIFPBCorrection__SWIG_1(MapIFPBCorrection.getCPtr(other), other), true);
  }

}
