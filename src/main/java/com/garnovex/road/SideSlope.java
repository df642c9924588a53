/*
 * Java handle to a native side-slope record: a mode, a list of plates, a fill or dig mark, a
 * SideSlopeExtInfo and an int index. Enum fields cross the native boundary as int codes, converted
 * by swigValue() on the way in and swigToEnum on the way out, while the list and the extra info
 * cross as native addresses that the getters wrap in non-owning proxies.
 */
package com.garnovex.road;

public class SideSlope {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SideSlope(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SideSlope obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_SideSlope(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Uses the nested SideSlope.SideSlopeMode, not the top-level enum of the same name; a null mode
   * throws NullPointerException before any native call.
   */
  public void setMode(SideSlope.SideSlopeMode value) {
    southRoadLibJNI.SideSlope_mode_set(swigCPtr, this, value.swigValue());
  }

  public SideSlope.SideSlopeMode getMode() {
    // Throws IllegalArgumentException if the native field holds a code that no nested mode
    // carries.
    return SideSlope.SideSlopeMode.swigToEnum(southRoadLibJNI.SideSlope_mode_get(swigCPtr, this));
  }

  public void setPlateList(VectorPlate value) {
    southRoadLibJNI.SideSlope_plateList_set(swigCPtr, this, VectorPlate.getCPtr(value), value);
  }

  public VectorPlate getPlateList() {
    long cPtr = southRoadLibJNI.SideSlope_plateList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorPlate(cPtr, false);
  }

  public void setSideSlopeMark(SideSlopeMark value) {
    southRoadLibJNI.SideSlope_sideSlopeMark_set(swigCPtr, this, value.swigValue());
  }

  public SideSlopeMark getSideSlopeMark() {
    return SideSlopeMark.swigToEnum(southRoadLibJNI.SideSlope_sideSlopeMark_get(swigCPtr, this));
  }

  public void setExtInfo(SideSlopeExtInfo value) {
    // A null info is passed as address 0.
    southRoadLibJNI.SideSlope_extInfo_set(swigCPtr, this, SideSlopeExtInfo.getCPtr(value), value);
  }

  public SideSlopeExtInfo getExtInfo() {
    long cPtr = southRoadLibJNI.SideSlope_extInfo_get(swigCPtr, this);
    // The returned wrapper does not own its record, so its delete() frees nothing; null is
    // returned for address 0.
    return (cPtr == 0) ? null : new SideSlopeExtInfo(cPtr, false);
  }

  public void setMoudleIndex(int value) {
    southRoadLibJNI.SideSlope_moudleIndex_set(swigCPtr, this, value);
  }

  public int getMoudleIndex() {
    return southRoadLibJNI.SideSlope_moudleIndex_get(swigCPtr, this);
  }

  public SideSlope() {
    this(southRoadLibJNI.new_SideSlope(), true);
  }

/**
 * Modes for this record only: MUTATION takes its code from the native library and GRADIENT takes
 * the next one.
 */
public enum SideSlopeMode {
  SIDESLOPE_MODE_MUTATION(southRoadLibJNI.SideSlope_SIDESLOPE_MODE_MUTATION_get()),
  SIDESLOPE_MODE_GRADIENT;

  public final int swigValue() {
    return swigValue;
  }

  public static SideSlopeMode swigToEnum(int swigValue) {
    SideSlopeMode[] swigValues = SideSlopeMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SideSlopeMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SideSlopeMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SideSlopeMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SideSlopeMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SideSlopeMode(SideSlopeMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Each enum has its own counter holder, so codes here do not depend on the counters of other
   * enums.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

}
