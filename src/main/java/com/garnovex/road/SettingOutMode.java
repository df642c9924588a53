/*
 * Maps five setting-out modes to native codes: ROAD reads its code from the native library and
 * each later constant takes one more.
 */
package com.garnovex.road;

public enum SettingOutMode {
  SETTING_OUT_MODE_ROAD(southRoadLibJNI.SETTING_OUT_MODE_ROAD_get()),
  /**
   * If ROAD's code were 1, SECTION would get 2, STAKE 3, SIDESLOP 4 and CONICALSLOPE 5.
   */
  SETTING_OUT_MODE_SECTION,
  SETTING_OUT_MODE_STAKE,
  SETTING_OUT_MODE_SIDESLOP,
  SETTING_OUT_MODE_CONICALSLOPE;

  public final int swigValue() {
    return swigValue;
  }

  public static SettingOutMode swigToEnum(int swigValue) {
    SettingOutMode[] swigValues = SettingOutMode.class.getEnumConstants();
    // The slot check succeeds only when a code equals its position, which holds only if ROAD's
    // native code is 0; otherwise the loop does the search.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SettingOutMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SettingOutMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SettingOutMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SettingOutMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SettingOutMode(SettingOutMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
