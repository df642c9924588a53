/*
 * Java proxy over a native bridge-design object; every call forwards the native pointer, plus this
 * proxy, to southRoadLibJNI and returns its result. It keeps two index levels: piers or culverts
 * hold modules, and modules hold points addressed by a module index and a point index. Getters
 * fill a caller-supplied object and return the native success flag, so create the output object
 * before the call. Slope data is keyed by index, side and a SectionDirection.
 */
package com.garnovex.road;

public class BridgeDesign {
  /**
   * Native address of the wrapped object; 0 means nothing is wrapped, either never set or already
   * released by delete.
   */
  private transient long swigCPtr;
  /**
   * True only when this proxy must free the native object; borrowed pointers carry false so delete
   * never frees them.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer; cMemoryOwn decides whether delete will later free it.
   */
  protected BridgeDesign(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null proxy maps to pointer 0, which is how the native side receives a null argument.
   */
  protected static long getCPtr(BridgeDesign obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free the native object if delete was never called; when that runs is
   * up to the VM.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalize and an explicit delete cannot both free the object. The owner
   * flag is cleared before the native free, and the pointer is zeroed afterwards, so repeat calls
   * do nothing. A non-owning proxy only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_BridgeDesign(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native object and owns it, so delete or finalize frees it.
   */
  public BridgeDesign() {
    this(southRoadLibJNI.new_BridgeDesign(), true);
  }

  /**
   * Passes the design's pointer; a null design is sent as pointer 0.
   */
  public void setRoadDesign(RoadDesign design) {
    southRoadLibJNI.BridgeDesign_setRoadDesign(swigCPtr, this, RoadDesign.getCPtr(design), design);
  }

  /**
   * The mileage is an int, and the pier's native data is passed by pointer together with its
   * proxy.
   */
  public boolean addBridgePier(int mileage, BridgePier bridgePier) {
    return southRoadLibJNI.BridgeDesign_addBridgePier(swigCPtr, this, mileage, BridgePier.getCPtr(bridgePier), bridgePier);
  }

  public boolean delBridgePier(int index) {
    return southRoadLibJNI.BridgeDesign_delBridgePier(swigCPtr, this, index);
  }

  public int getBridgePierCount() {
    return southRoadLibJNI.BridgeDesign_getBridgePierCount(swigCPtr, this);
  }

  public boolean setBridgePier(int index, BridgePier bridgePier) {
    return southRoadLibJNI.BridgeDesign_setBridgePier(swigCPtr, this, index, BridgePier.getCPtr(bridgePier), bridgePier);
  }

  /**
   * Output parameter: the native side writes into bridgePier, and the boolean tells the caller
   * whether to trust that object.
   */
  public boolean getBridgePier(int index, BridgePier bridgePier) {
    return southRoadLibJNI.BridgeDesign_getBridgePier(swigCPtr, this, index, BridgePier.getCPtr(bridgePier), bridgePier);
  }

  /**
   * Module operations take a single index; the point operations below also take a pointInt within
   * that module.
   */
  public boolean addBridgePierMoudle(int index) {
    return southRoadLibJNI.BridgeDesign_addBridgePierMoudle(swigCPtr, this, index);
  }

  public boolean delBridgePierMoudle(int index) {
    return southRoadLibJNI.BridgeDesign_delBridgePierMoudle(swigCPtr, this, index);
  }

  public int getBridgePierMoudleCount() {
    return southRoadLibJNI.BridgeDesign_getBridgePierMoudleCount(swigCPtr, this);
  }

  public boolean setBridgePierMoudleName(int index, String name) {
    return southRoadLibJNI.BridgeDesign_setBridgePierMoudleName(swigCPtr, this, index, name);
  }

  public boolean getBridgePierMoudleName(int index, RoadMoudleName name) {
    return southRoadLibJNI.BridgeDesign_getBridgePierMoudleName(swigCPtr, this, index, RoadMoudleName.getCPtr(name), name);
  }

  public boolean addBridgePierMoudlePoint(int index, int pointIndex, BridgeBase bridgeBase) {
    return southRoadLibJNI.BridgeDesign_addBridgePierMoudlePoint(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Only one BridgeBase pointer and a count are passed; no Java-side array is built.
   */
  public boolean addBridgePierMoudlePointList(int index, BridgeBase bridgeBase, int count) {
    return southRoadLibJNI.BridgeDesign_addBridgePierMoudlePointList(swigCPtr, this, index, BridgeBase.getCPtr(bridgeBase), bridgeBase, count);
  }

  public boolean delBridgePierMoudlePoint(int index, int pointIndex) {
    return southRoadLibJNI.BridgeDesign_delBridgePierMoudlePoint(swigCPtr, this, index, pointIndex);
  }

  public int getBridgePierMoudlePointCount(int index) {
    return southRoadLibJNI.BridgeDesign_getBridgePierMoudlePointCount(swigCPtr, this, index);
  }

  public boolean setBridgePierMoudlePoint(int index, int pointIndex, BridgeBase bridgeBase) {
    return southRoadLibJNI.BridgeDesign_setBridgePierMoudlePoint(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  public boolean getBridgePierMoudlePoint(int index, int pointIndex, BridgeBase bridgeBase) {
    return southRoadLibJNI.BridgeDesign_getBridgePierMoudlePoint(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Fills bridgeBase the same way getBridgePierMoudlePoint does, but through a separate native
   * entry.
   */
  public boolean getBridgePierMoudlePointResult(int index, int pointIndex, BridgeBase bridgeBase) {
    return southRoadLibJNI.BridgeDesign_getBridgePierMoudlePointResult(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * The direction is sent as its swigValue int, so a null direction throws before any native call;
   * the four doubles are passed as given.
   */
  public boolean setBridgeSlop(int index, SectionDirection direction, double d1 , double d2, double d3, double d4) {
    return southRoadLibJNI.BridgeDesign_setBridgeSlop(swigCPtr, this, index, direction.swigValue(), d1, d2, d3, d4);
  }

  /**
   * The results come back through the four native double pointers; a null wrapper is sent as 0.
   */
  public boolean getBridgeSlop(int index, SectionDirection direction, SWIGTYPE_p_double d1, SWIGTYPE_p_double d2, SWIGTYPE_p_double d3, SWIGTYPE_p_double d4) {
    return southRoadLibJNI.BridgeDesign_getBridgeSlop(swigCPtr, this, index, direction.swigValue(), SWIGTYPE_p_double.getCPtr(d1), SWIGTYPE_p_double.getCPtr(d2), SWIGTYPE_p_double.getCPtr(d3), SWIGTYPE_p_double.getCPtr(d4));
  }

  /**
   * Side and dir are plain ints here, unlike the SectionDirection used by the other slope methods.
   */
  public boolean getBridgeSlopePoint(int index, int side, int subIndex, int dir, BridgePoint slopPoint) {
    return southRoadLibJNI.BridgeDesign_getBridgeSlopePoint(swigCPtr, this, index, side, subIndex, dir, BridgePoint.getCPtr(slopPoint), slopPoint);
  }

  public boolean addBridgeSlopData(int index, int side, SectionDirection type, BridgeSlopData data) {
    return southRoadLibJNI.BridgeDesign_addBridgeSlopData(swigCPtr, this, index, side, type.swigValue(), BridgeSlopData.getCPtr(data), data);
  }

  public boolean getBridgeSlopData(int index, int side, SectionDirection type, BridgeSlopData data) {
    return southRoadLibJNI.BridgeDesign_getBridgeSlopData(swigCPtr, this, index, side, type.swigValue(), BridgeSlopData.getCPtr(data), data);
  }

  /**
   * The count is taken per index and type, with no side argument.
   */
  public int getBridgeSlopDataCount(int index, SectionDirection type) {
    return southRoadLibJNI.BridgeDesign_getBridgeSlopDataCount(swigCPtr, this, index, type.swigValue());
  }

  public boolean delBridgeSlopData(int index, int side, SectionDirection type) {
    return southRoadLibJNI.BridgeDesign_delBridgeSlopData(swigCPtr, this, index, side, type.swigValue());
  }

  public boolean setBridgeSlopData(int index, int side, SectionDirection type, BridgeSlopData data) {
    return southRoadLibJNI.BridgeDesign_setBridgeSlopData(swigCPtr, this, index, side, type.swigValue(), BridgeSlopData.getCPtr(data), data);
  }

  /**
   * Culverts reuse the BridgePier type and follow the same add, set, get and delete pattern as
   * piers.
   */
  public boolean addCulvert(int index, BridgePier culvert) {
    return southRoadLibJNI.BridgeDesign_addCulvert(swigCPtr, this, index, BridgePier.getCPtr(culvert), culvert);
  }

  public boolean setCulvert(int index, BridgePier culvert) {
    return southRoadLibJNI.BridgeDesign_setCulvert(swigCPtr, this, index, BridgePier.getCPtr(culvert), culvert);
  }

  public boolean delCulvert(int index) {
    return southRoadLibJNI.BridgeDesign_delCulvert(swigCPtr, this, index);
  }

  public boolean getCulvert(int index, BridgePier culvert) {
    return southRoadLibJNI.BridgeDesign_getCulvert(swigCPtr, this, index, BridgePier.getCPtr(culvert), culvert);
  }

  public int getCulvertCount() {
    return southRoadLibJNI.BridgeDesign_getCulvertCount(swigCPtr, this);
  }

  /**
   * The culvert module and point methods mirror the pier module ones, with index selecting the
   * module.
   */
  public boolean addCulvertMoudle(int index) {
    return southRoadLibJNI.BridgeDesign_addCulvertMoudle(swigCPtr, this, index);
  }

  public boolean delCulvertMoudle(int index) {
    return southRoadLibJNI.BridgeDesign_delCulvertMoudle(swigCPtr, this, index);
  }

  public int getCulvertMoudleCount() {
    return southRoadLibJNI.BridgeDesign_getCulvertMoudleCount(swigCPtr, this);
  }

  public boolean setCulvertMoudleName(int index, String name) {
    return southRoadLibJNI.BridgeDesign_setCulvertMoudleName(swigCPtr, this, index, name);
  }

  public boolean getCulvertMoudleName(int index, RoadMoudleName name) {
    return southRoadLibJNI.BridgeDesign_getCulvertMoudleName(swigCPtr, this, index, RoadMoudleName.getCPtr(name), name);
  }

  public boolean addCulvertMoudlePoint(int index, int pointIndex, BridgeBase data) {
    return southRoadLibJNI.BridgeDesign_addCulvertMoudlePoint(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(data), data);
  }

  public boolean setCulvertMoudlePoint(int index, int pointIndex, BridgeBase data) {
    return southRoadLibJNI.BridgeDesign_setCulvertMoudlePoint(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(data), data);
  }

  public boolean delCulvertMoudlePoint(int index, int pointIndex) {
    return southRoadLibJNI.BridgeDesign_delCulvertMoudlePoint(swigCPtr, this, index, pointIndex);
  }

  public boolean getCulvertMoudlePoint(int index, int pointIndex, BridgeBase data) {
    return southRoadLibJNI.BridgeDesign_getCulvertMoudlePoint(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(data), data);
  }

  public int getCulvertMoudlePointCount(int index) {
    return southRoadLibJNI.BridgeDesign_getCulvertMoudlePointCount(swigCPtr, this, index);
  }

  /**
   * Fills data through the culvert point-result native entry; the returned flag reports success.
   */
  public boolean getCulvertMoudlePointResult(int index, int pointIndex, BridgeBase data) {
    return southRoadLibJNI.BridgeDesign_getCulvertMoudlePointResult(swigCPtr, this, index, pointIndex, BridgeBase.getCPtr(data), data);
  }

}
