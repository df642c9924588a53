package com.garnovex.curvelib;

/**
 * How the vertical sections of a road are given.
 */
public enum eVtcSectionMode {
  SCD_VTC_SECTION_MODE_INTERSECT(0);

  public final int swigValue() {
    return swigValue;
  }

  public static eVtcSectionMode swigToEnum(int swigValue) {
    eVtcSectionMode[] swigValues = eVtcSectionMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (eVtcSectionMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + eVtcSectionMode.class + " with value " + swigValue);
  }

  eVtcSectionMode(int swigValue) {
    this.swigValue = swigValue;
  }

  private final int swigValue;
}
