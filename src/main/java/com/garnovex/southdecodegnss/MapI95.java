/*
 * Exposes a map from int keys to float values, held behind a long handle, as a
 * java.util.Map<Integer, Float> by forwarding each operation to SouthDecodeGNSSlibJNI. Values
 * cross as primitive floats, so Float results are boxed on the way out and Float arguments unboxed
 * on the way in. Key lookups go through find and a comparison with end(), and entrySet walks every
 * position from begin() to end().
 */
package com.garnovex.southdecodegnss;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class MapI95 extends AbstractMap<Integer, Float> {

  protected static class Iterator {
    /**
     * Handle to one map position; delete sets it to 0 after freeing.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Gives 0 for a null Iterator instead of throwing.
     */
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

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete_MapI95_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    protected void finalize() {
      delete();
    }

    private int getKey() {
      return SouthDecodeGNSSlibJNI.MapI95_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Returns the float directly, so there is no value wrapper to own or free, unlike maps whose
     * values are objects.
     */
    private float getValue() {
      return SouthDecodeGNSSlibJNI.MapI95_Iterator_getValue(swigCPtr, this);
    }

    private void setValue(float p) {
      SouthDecodeGNSSlibJNI.MapI95_Iterator_setValue(swigCPtr, this, p);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(SouthDecodeGNSSlibJNI.MapI95_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * Compares the two positions through SouthDecodeGNSSlibJNI, not by Java identity, since each
     * begin, end, find and getNextUnchecked call returns a new Iterator object.
     */
    private boolean isNot(Iterator other) {
      return SouthDecodeGNSSlibJNI.MapI95_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapI95(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapI95 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(MapI95 obj) {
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
   * Frees the map only when this wrapper owns it; a wrapper built with cMemoryOwn false just drops
   * the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapI95(swigCPtr);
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
    SouthDecodeGNSSlibJNI.MapI95_clear(swigCPtr, this);
  }

  private Iterator begin() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapI95_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(SouthDecodeGNSSlibJNI.MapI95_end(swigCPtr, this), true);
  }

  private Iterator find(int key) {
    return new Iterator(SouthDecodeGNSSlibJNI.MapI95_find(swigCPtr, this, key), true);
  }

  private boolean containsImpl(int key) {
    return SouthDecodeGNSSlibJNI.MapI95_containsImpl(swigCPtr, this, key);
  }

  @Override
  public boolean containsKey(Object key) {
    // A null or non-Integer key answers false without a native call, since only int keys can be
    // stored.
    if (!(key instanceof Integer)) return false;
    return containsImpl(((Integer)key).intValue());
  }

  @Override
  public Set<Entry<Integer, Float>> entrySet() {
    Set<Entry<Integer, Float>> entrySet = new HashSet<Entry<Integer, Float>>();
    Iterator iter = begin();
    Iterator end  = end();
    // Example: with keys 4 and 9 stored, the loop adds two entries and stops once getNextUnchecked
    // yields a position that isNot reports equal to end.
    while (iter.isNot(end)) {
      entrySet.add((new Entry<Integer, Float>() {
        private Entry<Integer, Float> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        @Override
        public Integer getKey() {
          return iterator.getKey();
        }

        @Override
        public Float getValue() {
          return iterator.getValue();
        }

        // Reads the old value before writing so it can be returned; a null value throws
        // NullPointerException when unboxed for the float setter.
        @Override
        public Float setValue(Float value) {
          Float oldValue = iterator.getValue();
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
  public Float get(Object key) {
    // Since stored values are primitive floats, null here always means the key is absent or not an
    // Integer.
    if (!(key instanceof Integer)) return null;
    Iterator iterator = find(((Integer)key).intValue());
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }
    return null;
  }

  @Override
  public boolean isEmpty() {
    return SouthDecodeGNSSlibJNI.MapI95_isEmpty(swigCPtr, this);
  }

  private void putUnchecked(int key, float value) {
    SouthDecodeGNSSlibJNI.MapI95_putUnchecked(swigCPtr, this, key, value);
  }

  @Override
  public Float put(Integer key, Float value) {
    // Overwrites an existing entry through the found Iterator and returns the old value; a missing
    // key is inserted by putUnchecked and null returned. A null key or value throws
    // NullPointerException on unboxing.
    Iterator iterator = find(key.intValue());
    if (iterator.isNot(end())) {
      Float oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }
    putUnchecked(key.intValue(), value);
    return null;
  }

  private void removeUnchecked(Iterator iterator) {
    SouthDecodeGNSSlibJNI.MapI95_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iterator), iterator);
  }

  @Override
  public Float remove(Object key) {
    if (!(key instanceof Integer)) return null;
    Iterator iterator = find(((Integer)key).intValue());
    if (iterator.isNot(end())) {
      // The old value is read before removeUnchecked, which is only reached for a position that is
      // not end.
      Float oldValue = iterator.getValue();
      removeUnchecked(iterator);
      return oldValue;
    }
    return null;
  }

  private int sizeImpl() {
    return SouthDecodeGNSSlibJNI.MapI95_sizeImpl(swigCPtr, this);
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  public MapI95() {
    this(SouthDecodeGNSSlibJNI.new_MapI95__SWIG_0(), true);
  }

  /**
   * Passes other's handle to SouthDecodeGNSSlibJNI and takes ownership of the handle it returns.
   */
  public MapI95(MapI95 other) {
    this(SouthDecodeGNSSlibJNI.new_MapI95__SWIG_1(MapI95.getCPtr(other), other), true);
  }

}
