package com.garnovex.curvelib;

/**
 * Result of a road or line file operation of the curve library.
 */
public enum eFileError {
  SCD_SUCCEED(0),
  SCD_FILE_ERROR(1);

  public final int swigValue() {
    return swigValue;
  }

  public static eFileError swigToEnum(int swigValue) {
    eFileError[] swigValues = eFileError.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (eFileError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + eFileError.class + " with value " + swigValue);
  }

  eFileError(int swigValue) {
    this.swigValue = swigValue;
  }

  private final int swigValue;
}
