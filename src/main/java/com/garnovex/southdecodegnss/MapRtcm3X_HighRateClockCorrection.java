/*
 * Presents a native container that maps int keys to _Rtcm3X_HighRateClockCorrection values as a
 * java.util.Map, sending each operation through SouthDecodeGNSSlibJNI with the address kept in
 * swigCPtr. Map methods locate keys with find and decide presence by comparing the resulting
 * Iterator wrapper against end(). Every Iterator and value wrapper created here owns its native
 * object. The container itself is freed only while swigCMemOwn is true, on an explicit delete() or
 * at finalization, and swigRelease passes that duty to another holder.
 */
package com.garnovex.southdecodegnss;

/**
 * This class implements a Java Map backed by a C++ map
 */
public class MapRtcm3X_HighRateClockCorrection extends java.util.AbstractMap<Integer,_Rtcm3X_HighRateClockCorrection> {
  /**
   * Address of the native container; zero after delete() or swigRelease.
   */
  private transient long swigCPtr;
  /**
   * Marks whether this wrapper must free the native container.
   */
  protected transient boolean swigCMemOwn;

  protected MapRtcm3X_HighRateClockCorrection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapRtcm3X_HighRateClockCorrection obj) {
    // Null wrappers yield address 0, which native calls receive in place of a container.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the address and moves ownership to the caller. It throws if this wrapper does not own
   * the memory, and null yields 0. Because the flag is cleared before delete(), that call only
   * zeroes swigCPtr and leaves the container alive.
   */
  protected static long swigRelease(MapRtcm3X_HighRateClockCorrection obj) {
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
   * The free happens only while swigCPtr is nonzero and the wrapper owns it, and swigCPtr is
   * zeroed in both cases. Repeated calls, including from the finalizer, therefore do nothing more.
   * Synchronization keeps two threads from freeing at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapRtcm3X_HighRateClockCorrection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private int sizeImpl() { return SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_sizeImpl(swigCPtr, this); }
  public boolean isEmpty() { return SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_isEmpty(swigCPtr, this); }
  public void clear() { SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_clear(swigCPtr, this); }
  /**
   * Wrapper for a native iterator position; instances made here own their native iterator and
   * release it through delete or finalization.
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
          SouthDecodeGNSSlibJNI.delete_MapRtcm3X_HighRateClockCorrection_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Produces a fresh wrapper for the next position; this instance still points where it did.
     */
    private Iterator getNextUnchecked() { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_Iterator_getNextUnchecked(swigCPtr, this), true); }
    private boolean isNot(Iterator other) { return SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_Iterator_isNot(swigCPtr, this, getCPtr(other), other); }
    private int getKey() { return SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_Iterator_getKey(swigCPtr, this); }
    /**
     * Wraps the returned native value as its owner, so the wrapper frees it when deleted.
     */
    private _Rtcm3X_HighRateClockCorrection getValue() { return new _Rtcm3X_HighRateClockCorrection(SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_Iterator_getValue(swigCPtr, this), true); }
    private void setValue(_Rtcm3X_HighRateClockCorrection value_) { SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_Iterator_setValue(swigCPtr, this, _Rtcm3X_HighRateClockCorrection.getCPtr(value_), value_); }
  }

  private Iterator begin() { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_begin(swigCPtr, this), true); }
  private Iterator end() { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_end(swigCPtr, this), true); }
  private Iterator find(int key) { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_find(swigCPtr, this, key), true); }
  private void putUnchecked(int key, _Rtcm3X_HighRateClockCorrection value) { SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_putUnchecked(swigCPtr, this, key, _Rtcm3X_HighRateClockCorrection.getCPtr(value), value); }
  private void removeUnchecked(Iterator it) { SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it); }

  // Collections API
  public java.util.Set<java.util.Map.Entry<Integer,_Rtcm3X_HighRateClockCorrection>> entrySet() {
    // Fills a HashSet snapshot by walking from begin() to end(). Each entry keeps the iterator for
    // its element, so reading or setting through the entry goes to the native element. With three
    // keys, three entries are added before the fourth iterator equals end.
    java.util.Set<java.util.Map.Entry<Integer,_Rtcm3X_HighRateClockCorrection>> ret = new java.util.HashSet<java.util.Map.Entry<Integer,_Rtcm3X_HighRateClockCorrection>>();
    Iterator it = begin();
    final Iterator end = end();
    while (it.isNot(end)) {
      // The anonymous entries keep Object identity for equals and hashCode, so each one is a
      // distinct member of the set.
      java.util.Map.Entry<Integer,_Rtcm3X_HighRateClockCorrection> entry = new java.util.Map.Entry<Integer,_Rtcm3X_HighRateClockCorrection>() {
	private Iterator iter;

	private java.util.Map.Entry<Integer,_Rtcm3X_HighRateClockCorrection> init(Iterator iter) {
	  this.iter = iter;
	  return this;
	}

	public Integer getKey() {
	  return iter.getKey();
	}

	public _Rtcm3X_HighRateClockCorrection getValue() {
	  return iter.getValue();
	}

	public _Rtcm3X_HighRateClockCorrection setValue( _Rtcm3X_HighRateClockCorrection value) {
	  _Rtcm3X_HighRateClockCorrection old = iter.getValue();
	  iter.setValue(value);
	  return old;
	}
      }.init(it);
      ret.add(entry);
      it = it.getNextUnchecked();
    }
    return ret;
  }

  public boolean containsKey(Object k) {
    // Non-Integer keys, null included, are answered false without a native call.
    if (!(k instanceof Integer)) return false;
    return containsImpl(((Integer)k).intValue());
  }

  public _Rtcm3X_HighRateClockCorrection get(Object k) {
    if (!(k instanceof Integer)) return null;
    Iterator it = find(((Integer)k).intValue());
    // An absent key makes find return the end position, so the comparison returns null for it.
    return it.isNot(end()) ? it.getValue() : null;
  }

  public _Rtcm3X_HighRateClockCorrection put(Integer k, _Rtcm3X_HighRateClockCorrection v) {
    // k.intValue() throws NullPointerException for a null key. For a stored key, e.g. put(12, v)
    // with 12 present, the old value is returned and replaced in place. For a new key the pair is
    // inserted and null returned.
    Iterator it = find(k.intValue());
    if (it.isNot(end())) {
      _Rtcm3X_HighRateClockCorrection old = it.getValue();
      it.setValue(v);
      return old;
    }
    putUnchecked(k.intValue(), v);
    return null;
  }

  public _Rtcm3X_HighRateClockCorrection remove(Object k) {
    if (!(k instanceof Integer)) return null;
    Iterator it = find(((Integer)k).intValue());
    if (it.isNot(end())) {
      // The value is captured first because removal erases the element the iterator points to.
      _Rtcm3X_HighRateClockCorrection t = it.getValue();
      removeUnchecked(it);
      return t;
    }
    return null;
  }

  public int size() {
    // The count comes from the native container rather than the snapshot built by entrySet.
    return sizeImpl();
  }

  private boolean containsImpl(int k) { return SouthDecodeGNSSlibJNI.MapRtcm3X_HighRateClockCorrection_containsImpl(swigCPtr, this, k); }
  public MapRtcm3X_HighRateClockCorrection() {
    // Starts with an empty native container that this wrapper owns.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_HighRateClockCorrection__SWIG_0(), true);
  }

  public MapRtcm3X_HighRateClockCorrection(MapRtcm3X_HighRateClockCorrection other) {
    // Copies the native container behind other into a new one owned by this wrapper; null other is
    // sent as address 0.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_HighRateClockCorrection__SWIG_1(MapRtcm3X_HighRateClockCorrection.getCPtr(other), other), true);
  }

}
