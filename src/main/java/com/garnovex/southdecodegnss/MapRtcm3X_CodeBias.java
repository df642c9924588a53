/*
 * Presents a native container that maps int keys to _Rtcm3X_CodeBias values as a java.util.Map,
 * forwarding every operation to SouthDecodeGNSSlibJNI with the native address held in swigCPtr.
 * Key lookups go through the nested Iterator wrapper: find returns a position, and comparing it
 * with end() decides whether the key is present. The native container is freed only while
 * swigCMemOwn is true, either by an explicit delete() or at finalization.
 */
package com.garnovex.southdecodegnss;

/**
 * This class implements a Java Map backed by a C++ map
 */
public class MapRtcm3X_CodeBias extends java.util.AbstractMap<Integer,_Rtcm3X_CodeBias> {
  /**
   * Native address of the wrapped container, set to zero once deleted or released.
   */
  private transient long swigCPtr;
  /**
   * When true, this wrapper is responsible for freeing the native container.
   */
  protected transient boolean swigCMemOwn;

  protected MapRtcm3X_CodeBias(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapRtcm3X_CodeBias obj) {
    // A null wrapper maps to address 0, so it can still be passed to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership to the caller and returns the address, throwing if this wrapper does not own
   * the memory; null gives 0. Clearing the flag first makes the following delete() zero the
   * pointer without freeing the container.
   */
  protected static long swigRelease(MapRtcm3X_CodeBias obj) {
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
   * Can be called more than once: a second call sees swigCPtr at zero and does nothing. Being
   * synchronized, an explicit call and the finalizer cannot both reach the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_MapRtcm3X_CodeBias(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private int sizeImpl() { return SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_sizeImpl(swigCPtr, this); }
  public boolean isEmpty() { return SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_isEmpty(swigCPtr, this); }
  public void clear() { SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_clear(swigCPtr, this); }
  /**
   * Wraps a native iterator position; each instance is created as owner and frees its native
   * iterator on delete or finalization.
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
          SouthDecodeGNSSlibJNI.delete_MapRtcm3X_CodeBias_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Returns a new wrapper for the following position rather than moving this one.
     */
    private Iterator getNextUnchecked() { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_Iterator_getNextUnchecked(swigCPtr, this), true); }
    private boolean isNot(Iterator other) { return SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_Iterator_isNot(swigCPtr, this, getCPtr(other), other); }
    private int getKey() { return SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_Iterator_getKey(swigCPtr, this); }
    /**
     * The value wrapper is created as owner of the native object it receives.
     */
    private _Rtcm3X_CodeBias getValue() { return new _Rtcm3X_CodeBias(SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_Iterator_getValue(swigCPtr, this), true); }
    private void setValue(_Rtcm3X_CodeBias value_) { SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_Iterator_setValue(swigCPtr, this, _Rtcm3X_CodeBias.getCPtr(value_), value_); }
  }

  private Iterator begin() { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_begin(swigCPtr, this), true); }
  private Iterator end() { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_end(swigCPtr, this), true); }
  private Iterator find(int key) { return new Iterator(SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_find(swigCPtr, this, key), true); }
  private void putUnchecked(int key, _Rtcm3X_CodeBias value) { SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_putUnchecked(swigCPtr, this, key, _Rtcm3X_CodeBias.getCPtr(value), value); }
  private void removeUnchecked(Iterator it) { SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it); }

  // Collections API
  public java.util.Set<java.util.Map.Entry<Integer,_Rtcm3X_CodeBias>> entrySet() {
    // Builds an eager snapshot, with one entry per native element, each holding the iterator for
    // its position so that getValue and setValue act on that element. For two keys, two entries
    // are added and the third iterator compares equal to end, which stops the loop.
    java.util.Set<java.util.Map.Entry<Integer,_Rtcm3X_CodeBias>> ret = new java.util.HashSet<java.util.Map.Entry<Integer,_Rtcm3X_CodeBias>>();
    Iterator it = begin();
    final Iterator end = end();
    while (it.isNot(end)) {
      java.util.Map.Entry<Integer,_Rtcm3X_CodeBias> entry = new java.util.Map.Entry<Integer,_Rtcm3X_CodeBias>() {
	private Iterator iter;

	private java.util.Map.Entry<Integer,_Rtcm3X_CodeBias> init(Iterator iter) {
	  this.iter = iter;
	  return this;
	}

	public Integer getKey() {
	  return iter.getKey();
	}

	public _Rtcm3X_CodeBias getValue() {
	  return iter.getValue();
	}

	public _Rtcm3X_CodeBias setValue( _Rtcm3X_CodeBias value) {
	  _Rtcm3X_CodeBias old = iter.getValue();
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
    // Keys of any other type, and null, are reported as absent.
    if (!(k instanceof Integer)) return false;
    return containsImpl(((Integer)k).intValue());
  }

  public _Rtcm3X_CodeBias get(Object k) {
    if (!(k instanceof Integer)) return null;
    Iterator it = find(((Integer)k).intValue());
    // find gives the end position when the key is absent, so this comparison chooses between the
    // stored value and null.
    return it.isNot(end()) ? it.getValue() : null;
  }

  public _Rtcm3X_CodeBias put(Integer k, _Rtcm3X_CodeBias v) {
    // A null key throws NullPointerException here. If the key is present, for example put(5, v)
    // with 5 stored, the value is overwritten in place and the old one returned. Otherwise the
    // pair is inserted and null returned.
    Iterator it = find(k.intValue());
    if (it.isNot(end())) {
      _Rtcm3X_CodeBias old = it.getValue();
      it.setValue(v);
      return old;
    }
    putUnchecked(k.intValue(), v);
    return null;
  }

  public _Rtcm3X_CodeBias remove(Object k) {
    if (!(k instanceof Integer)) return null;
    Iterator it = find(((Integer)k).intValue());
    if (it.isNot(end())) {
      // The value is read before the removal, since the element is gone afterward.
      _Rtcm3X_CodeBias t = it.getValue();
      removeUnchecked(it);
      return t;
    }
    return null;
  }

  public int size() {
    return sizeImpl();
  }

  private boolean containsImpl(int k) { return SouthDecodeGNSSlibJNI.MapRtcm3X_CodeBias_containsImpl(swigCPtr, this, k); }
  public MapRtcm3X_CodeBias() {
    // Creates an empty native container owned by this wrapper.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_CodeBias__SWIG_0(), true);
  }

  public MapRtcm3X_CodeBias(MapRtcm3X_CodeBias other) {
    // Builds a new native container from the contents of other, owned by this wrapper; a null
    // other is passed as address 0.
    this(SouthDecodeGNSSlibJNI.new_MapRtcm3X_CodeBias__SWIG_1(MapRtcm3X_CodeBias.getCPtr(other), other), true);
  }

}
