package com.garnovex.curvelib;

/**
 * Horizontal design method of a road: intersection (JD) method or element method.
 */
public enum eRoadDesignType {
  SCD_ROAD_DESIGN_TYPE_INTERSECT(0),
  SCD_ROAD_DESIGN_TYPE_ELEMENT(1);

  public final int swigValue() {
    return swigValue;
  }

  public static eRoadDesignType swigToEnum(int swigValue) {
    eRoadDesignType[] swigValues = eRoadDesignType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (eRoadDesignType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + eRoadDesignType.class + " with value " + swigValue);
  }

  eRoadDesignType(int swigValue) {
    this.swigValue = swigValue;
  }

  private final int swigValue;
}
