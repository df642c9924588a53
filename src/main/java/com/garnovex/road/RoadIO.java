/*
 * Java proxy for a native file helper that loads, exports, saves and opens road data for a
 * RoadHandle, or extra stake data for a SettingOutHandle, at a given path. Most calls turn the
 * native int result into RoadError through swigToEnum. The three export calls for stake
 * coordinates, curve and slope return the raw int instead.
 */
package com.garnovex.road;

public class RoadIO {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RoadIO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoadIO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native helper only when owned, then zeroes the pointer so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_RoadIO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates and owns a new native helper.
   */
  public RoadIO() {
    this(southRoadLibJNI.new_RoadIO(), true);
  }

  /**
   * The native status int is mapped to a RoadError constant; a null handle is sent as pointer 0.
   */
  public RoadError exportExtraFile(RoadHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_exportExtraFile(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path));
  }

  public RoadError loadExtraFile(RoadHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_loadExtraFile(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path));
  }

  /**
   * Works on a SettingOutHandle, not a RoadHandle, like the other ExtraStake methods.
   */
  public RoadError loadExtraStakeFromRD(SettingOutHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_loadExtraStakeFromRD(swigCPtr, this, SettingOutHandle.getCPtr(handle), handle, path));
  }

  /**
   * Returns the native int unchanged, not a RoadError, so callers must read it by the native
   * convention.
   */
  public int exportStakeCoordinate(RoadHandle handle, String path) {
    return southRoadLibJNI.RoadIO_exportStakeCoordinate(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path);
  }

  public int exportCurve(RoadHandle handle, String path) {
    return southRoadLibJNI.RoadIO_exportCurve(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path);
  }

  public int exportLongitudinalSlope(RoadHandle handle, String path) {
    return southRoadLibJNI.RoadIO_exportLongitudinalSlope(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path);
  }

  /**
   * The project is saved from the handle's data; the outcome comes back as a RoadError.
   */
  public RoadError saveProject(RoadHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_saveProject(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path));
  }

  public RoadError saveExtraStakeToProject(SettingOutHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_saveExtraStakeToProject(swigCPtr, this, SettingOutHandle.getCPtr(handle), handle, path));
  }

  /**
   * Fills the given handle from the project at path; check the returned RoadError before using the
   * handle.
   */
  public RoadError openProject(RoadHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_openProject(swigCPtr, this, RoadHandle.getCPtr(handle), handle, path));
  }

  /**
   * Loads extra stake data into the settings-out handle; the result is mapped like the other
   * RoadError calls.
   */
  public RoadError openExtraStakeFromProject(SettingOutHandle handle, String path) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadIO_openExtraStakeFromProject(swigCPtr, this, SettingOutHandle.getCPtr(handle), handle, path));
  }

}
