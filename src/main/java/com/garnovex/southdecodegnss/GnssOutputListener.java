/*
 * Carries decoder output to Java: at construction the Java object is connected to a native
 * counterpart, so that overrides of the On...CallBack methods can be reached from native code. The
 * data covers diff, location, enhanced solution, antenna, station, registration and projection.
 * Each base callback forwards to native code and chooses its entry point by whether the runtime
 * class is this class or a subclass. swigReleaseOwnership and swigTakeOwnership move ownership
 * between the Java side and the native side.
 */
package com.garnovex.southdecodegnss;

public class GnssOutputListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GnssOutputListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GnssOutputListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(GnssOutputListener obj) {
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
   * Frees the native listener only while it is owned. After swigReleaseOwnership or
   * swigDirectorDisconnect, this method only zeroes the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_GnssOutputListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the following delete drops the address without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * On a plain GnssOutputListener the normal native entry point is used. On a subclass, for
   * example through super, the SwigExplicit variant runs the native base implementation, so the
   * call does not dispatch back into the Java override. The other callbacks use the same test.
   */
  public void OnGnssDiffCallBack(_GnssDiffData DiffData) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssDiffCallBack(swigCPtr, this, _GnssDiffData.getCPtr(DiffData), DiffData); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssDiffCallBackSwigExplicitGnssOutputListener(swigCPtr, this, _GnssDiffData.getCPtr(DiffData), DiffData);
  }

  public void OnGnssLocationCallBack(_NMEA0183Data locationData) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssLocationCallBack(swigCPtr, this, _NMEA0183Data.getCPtr(locationData), locationData); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssLocationCallBackSwigExplicitGnssOutputListener(swigCPtr, this, _NMEA0183Data.getCPtr(locationData), locationData);
  }

  public void OnGnssEnhancedSolCallBack(zGPST Ti, _EnhancedSolPosition Enhancedpos) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssEnhancedSolCallBack(swigCPtr, this, zGPST.getCPtr(Ti), Ti, _EnhancedSolPosition.getCPtr(Enhancedpos), Enhancedpos); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssEnhancedSolCallBackSwigExplicitGnssOutputListener(swigCPtr, this, zGPST.getCPtr(Ti), Ti, _EnhancedSolPosition.getCPtr(Enhancedpos), Enhancedpos);
  }

  public void OnGnssAntennaCallBack(_Rtcm30Antenna AntennaInfo) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssAntennaCallBack(swigCPtr, this, _Rtcm30Antenna.getCPtr(AntennaInfo), AntennaInfo); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssAntennaCallBackSwigExplicitGnssOutputListener(swigCPtr, this, _Rtcm30Antenna.getCPtr(AntennaInfo), AntennaInfo);
  }

  public void OnGnssStationCallBack(_Rtcm30Station StationData) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssStationCallBack(swigCPtr, this, _Rtcm30Station.getCPtr(StationData), StationData); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssStationCallBackSwigExplicitGnssOutputListener(swigCPtr, this, _Rtcm30Station.getCPtr(StationData), StationData);
  }

  public void OnRegisterCallBack(_RegisterNetCode RegisterInfo) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnRegisterCallBack(swigCPtr, this, _RegisterNetCode.getCPtr(RegisterInfo), RegisterInfo); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnRegisterCallBackSwigExplicitGnssOutputListener(swigCPtr, this, _RegisterNetCode.getCPtr(RegisterInfo), RegisterInfo);
  }

  public void OnGnssRtcmProjectionCallBack(int nEpsg, _Rtcm_Projection projection) {
    if (getClass() == GnssOutputListener.class) SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssRtcmProjectionCallBack(swigCPtr, this, nEpsg, _Rtcm_Projection.getCPtr(projection), projection); else SouthDecodeGNSSlibJNI.GnssOutputListener_OnGnssRtcmProjectionCallBackSwigExplicitGnssOutputListener(swigCPtr, this, nEpsg, _Rtcm_Projection.getCPtr(projection), projection);
  }

  /**
   * Updates the Java flag and the native side together. After a release, delete leaves the native
   * object alive; after a take, delete frees it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SouthDecodeGNSSlibJNI.GnssOutputListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SouthDecodeGNSSlibJNI.GnssOutputListener_change_ownership(this, swigCPtr, true);
  }

  /**
   * director_connect has to follow this(...) because it needs swigCPtr, which is set only once the
   * native object is allocated and owned.
   */
  public GnssOutputListener() {
    this(SouthDecodeGNSSlibJNI.new_GnssOutputListener(), true);
    SouthDecodeGNSSlibJNI.GnssOutputListener_director_connect(this, swigCPtr, true, true);
  }

}
