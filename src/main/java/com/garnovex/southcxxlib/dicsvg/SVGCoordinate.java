/*
 * Holds one position record behind a long handle, reading and writing every field through
 * southdicsvgJNI with the handle and this wrapper. The record covers plane and geodetic
 * coordinates, accuracy and dilution figures, satellite counts, dates, times and several
 * short-coded fields. The date and time fields are SVGDate and SVGTime records: setters pass the
 * given wrapper's handle, and getters wrap the returned handle in a non-owning wrapper. The public
 * constructor creates and owns a new record, which delete or finalize releases once.
 */
package com.garnovex.southcxxlib.dicsvg;

public class SVGCoordinate {
  private long swigCPtr;
  /**
   * Decides whether delete releases the record: it is true from the public constructor, otherwise
   * whatever the caller passes to the protected constructor.
   */
  protected boolean swigCMemOwn;

  protected SVGCoordinate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SVGCoordinate obj) {
    // Returns 0 for null, so a null argument can stand where a handle is expected.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A 0 handle means the wrapper was already deleted or never set, so nothing is done. Otherwise
    // the owner flag is cleared before the release, so a repeated call or the finalizer cannot
    // release twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_SVGCoordinate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNorth(double value) {
    southdicsvgJNI.SVGCoordinate_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southdicsvgJNI.SVGCoordinate_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southdicsvgJNI.SVGCoordinate_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southdicsvgJNI.SVGCoordinate_east_get(swigCPtr, this);
  }

  /**
   * Unlike north and east, height is a float and keeps only single precision; for example,
   * 123.456789 becomes about 123.45679.
   */
  public void setHigh(float value) {
    southdicsvgJNI.SVGCoordinate_high_set(swigCPtr, this, value);
  }

  public float getHigh() {
    return southdicsvgJNI.SVGCoordinate_high_get(swigCPtr, this);
  }

  public void setHeightOfAntenna(float value) {
    southdicsvgJNI.SVGCoordinate_heightOfAntenna_set(swigCPtr, this, value);
  }

  public float getHeightOfAntenna() {
    return southdicsvgJNI.SVGCoordinate_heightOfAntenna_get(swigCPtr, this);
  }

  public void setLatitude(double value) {
    southdicsvgJNI.SVGCoordinate_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return southdicsvgJNI.SVGCoordinate_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    southdicsvgJNI.SVGCoordinate_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return southdicsvgJNI.SVGCoordinate_longitude_get(swigCPtr, this);
  }

  public void setOffset(float value) {
    southdicsvgJNI.SVGCoordinate_offset_set(swigCPtr, this, value);
  }

  public float getOffset() {
    return southdicsvgJNI.SVGCoordinate_offset_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southdicsvgJNI.SVGCoordinate_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southdicsvgJNI.SVGCoordinate_mileage_get(swigCPtr, this);
  }

  public void setDist(float value) {
    southdicsvgJNI.SVGCoordinate_dist_set(swigCPtr, this, value);
  }

  public float getDist() {
    return southdicsvgJNI.SVGCoordinate_dist_get(swigCPtr, this);
  }

  public void setAzimuth(float value) {
    southdicsvgJNI.SVGCoordinate_azimuth_set(swigCPtr, this, value);
  }

  public float getAzimuth() {
    return southdicsvgJNI.SVGCoordinate_azimuth_get(swigCPtr, this);
  }

  public void setAltitude(float value) {
    southdicsvgJNI.SVGCoordinate_altitude_set(swigCPtr, this, value);
  }

  public float getAltitude() {
    return southdicsvgJNI.SVGCoordinate_altitude_get(swigCPtr, this);
  }

  public void setVelocity(float value) {
    southdicsvgJNI.SVGCoordinate_velocity_set(swigCPtr, this, value);
  }

  public float getVelocity() {
    return southdicsvgJNI.SVGCoordinate_velocity_get(swigCPtr, this);
  }

  public void setSpaceDist(float value) {
    southdicsvgJNI.SVGCoordinate_spaceDist_set(swigCPtr, this, value);
  }

  public float getSpaceDist() {
    return southdicsvgJNI.SVGCoordinate_spaceDist_get(swigCPtr, this);
  }

  public void setHrms(float value) {
    southdicsvgJNI.SVGCoordinate_hrms_set(swigCPtr, this, value);
  }

  public float getHrms() {
    return southdicsvgJNI.SVGCoordinate_hrms_get(swigCPtr, this);
  }

  public void setVrms(float value) {
    southdicsvgJNI.SVGCoordinate_vrms_set(swigCPtr, this, value);
  }

  public float getVrms() {
    return southdicsvgJNI.SVGCoordinate_vrms_get(swigCPtr, this);
  }

  /**
   * ageOfDiff is a Java short, so values outside -32768 to 32767 cannot be passed in.
   */
  public void setAgeOfDiff(short value) {
    southdicsvgJNI.SVGCoordinate_ageOfDiff_set(swigCPtr, this, value);
  }

  public short getAgeOfDiff() {
    return southdicsvgJNI.SVGCoordinate_ageOfDiff_get(swigCPtr, this);
  }

  public void setUtcDate(SVGDate value) {
    // SVGDate.getCPtr turns a null value into handle 0, and the wrapper itself is passed along
    // with its handle.
    southdicsvgJNI.SVGCoordinate_utcDate_set(swigCPtr, this, SVGDate.getCPtr(value), value);
  }

  public SVGDate getUtcDate() {
    long cPtr = southdicsvgJNI.SVGCoordinate_utcDate_get(swigCPtr, this);
    // Handle 0 gives null. Any other handle gets a new wrapper with ownership false, so deleting
    // or finalizing the returned SVGDate only clears that wrapper and never releases the date it
    // refers to.
    return (cPtr == 0) ? null : new SVGDate(cPtr, false);
  }

  public void setUtcTime(SVGTime value) {
    southdicsvgJNI.SVGCoordinate_utcTime_set(swigCPtr, this, SVGTime.getCPtr(value), value);
  }

  public SVGTime getUtcTime() {
    long cPtr = southdicsvgJNI.SVGCoordinate_utcTime_get(swigCPtr, this);
    // Follows the same rule as getUtcDate: null for handle 0, otherwise a non-owning SVGTime
    // wrapper.
    return (cPtr == 0) ? null : new SVGTime(cPtr, false);
  }

  public void setLocalDate(SVGDate value) {
    // Local date goes through the same handle path as setUtcDate, with null sent as handle 0.
    southdicsvgJNI.SVGCoordinate_localDate_set(swigCPtr, this, SVGDate.getCPtr(value), value);
  }

  public SVGDate getLocalDate() {
    long cPtr = southdicsvgJNI.SVGCoordinate_localDate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SVGDate(cPtr, false);
  }

  public void setLocalTime(SVGTime value) {
    southdicsvgJNI.SVGCoordinate_localTime_set(swigCPtr, this, SVGTime.getCPtr(value), value);
  }

  public SVGTime getLocalTime() {
    long cPtr = southdicsvgJNI.SVGCoordinate_localTime_get(swigCPtr, this);
    // Returns null for handle 0, otherwise a new non-owning SVGTime wrapper, like the other date
    // and time getters.
    return (cPtr == 0) ? null : new SVGTime(cPtr, false);
  }

  /**
   * The short-coded fields from here on (coordinate mode, save type, difference type, solution
   * type and coordinate type) are forwarded unchecked.
   */
  public void setModeOfCoor(short value) {
    southdicsvgJNI.SVGCoordinate_modeOfCoor_set(swigCPtr, this, value);
  }

  public short getModeOfCoor() {
    return southdicsvgJNI.SVGCoordinate_modeOfCoor_get(swigCPtr, this);
  }

  public void setTypeOfSave(short value) {
    southdicsvgJNI.SVGCoordinate_typeOfSave_set(swigCPtr, this, value);
  }

  public short getTypeOfSave() {
    return southdicsvgJNI.SVGCoordinate_typeOfSave_get(swigCPtr, this);
  }

  public void setTypeOfDiff(short value) {
    southdicsvgJNI.SVGCoordinate_typeOfDiff_set(swigCPtr, this, value);
  }

  public short getTypeOfDiff() {
    return southdicsvgJNI.SVGCoordinate_typeOfDiff_get(swigCPtr, this);
  }

  public void setSolutionType(short value) {
    southdicsvgJNI.SVGCoordinate_solutionType_set(swigCPtr, this, value);
  }

  public short getSolutionType() {
    return southdicsvgJNI.SVGCoordinate_solutionType_get(swigCPtr, this);
  }

  public void setTypeOfCoor(short value) {
    southdicsvgJNI.SVGCoordinate_typeOfCoor_set(swigCPtr, this, value);
  }

  public short getTypeOfCoor() {
    return southdicsvgJNI.SVGCoordinate_typeOfCoor_get(swigCPtr, this);
  }

  /**
   * pdop, hdop and vdop are floats forwarded as given, with no range check in Java.
   */
  public void setPdop(float value) {
    southdicsvgJNI.SVGCoordinate_pdop_set(swigCPtr, this, value);
  }

  public float getPdop() {
    return southdicsvgJNI.SVGCoordinate_pdop_get(swigCPtr, this);
  }

  public void setHdop(float value) {
    southdicsvgJNI.SVGCoordinate_hdop_set(swigCPtr, this, value);
  }

  public float getHdop() {
    return southdicsvgJNI.SVGCoordinate_hdop_get(swigCPtr, this);
  }

  public void setVdop(float value) {
    southdicsvgJNI.SVGCoordinate_vdop_set(swigCPtr, this, value);
  }

  public float getVdop() {
    return southdicsvgJNI.SVGCoordinate_vdop_get(swigCPtr, this);
  }

  /**
   * The satellite counts below are shorts, and any short, including negatives, is forwarded
   * unchanged.
   */
  public void setGpsInSolution(short value) {
    southdicsvgJNI.SVGCoordinate_gpsInSolution_set(swigCPtr, this, value);
  }

  public short getGpsInSolution() {
    return southdicsvgJNI.SVGCoordinate_gpsInSolution_get(swigCPtr, this);
  }

  public void setGpsInLock(short value) {
    southdicsvgJNI.SVGCoordinate_gpsInLock_set(swigCPtr, this, value);
  }

  public short getGpsInLock() {
    return southdicsvgJNI.SVGCoordinate_gpsInLock_get(swigCPtr, this);
  }

  public void setSatInView(short value) {
    southdicsvgJNI.SVGCoordinate_satInView_set(swigCPtr, this, value);
  }

  public short getSatInView() {
    return southdicsvgJNI.SVGCoordinate_satInView_get(swigCPtr, this);
  }

  /**
   * The string is handed to southdicsvgJNI as is; this wrapper checks neither null nor length.
   */
  public void setReserve3(String value) {
    southdicsvgJNI.SVGCoordinate_reserve3_set(swigCPtr, this, value);
  }

  public String getReserve3() {
    return southdicsvgJNI.SVGCoordinate_reserve3_get(swigCPtr, this);
  }

  public void setTimes(short value) {
    southdicsvgJNI.SVGCoordinate_times_set(swigCPtr, this, value);
  }

  public short getTimes() {
    return southdicsvgJNI.SVGCoordinate_times_get(swigCPtr, this);
  }

  public SVGCoordinate() {
    // Creates a new record through southdicsvgJNI and marks it owned, so delete or finalize
    // releases it.
    this(southdicsvgJNI.new_SVGCoordinate(), true);
  }

}
