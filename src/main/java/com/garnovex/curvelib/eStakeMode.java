package com.garnovex.curvelib;

/**
 * Stakeout mode of the curve library: one node, along the road, or on a transect.
 */
public enum eStakeMode {
  SCD_STAKE_OUT_TYPE_POINT(0),
  SCD_STAKE_OUT_TYPE_ROAD(1),
  SCD_STAKE_OUT_TYPE_TRANSECT(2);

  public final int swigValue() {
    return swigValue;
  }

  public static eStakeMode swigToEnum(int swigValue) {
    eStakeMode[] swigValues = eStakeMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (eStakeMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + eStakeMode.class + " with value " + swigValue);
  }

  eStakeMode(int swigValue) {
    this.swigValue = swigValue;
  }

  private final int swigValue;
}
