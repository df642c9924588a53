/*
 * Provides a fixed set of two named constants, each carrying an int value, and swigToEnum maps an
 * int back to its constant or throws.
 */
package com.garnovex.coordtflib;

public final class Param7Mode {
  /**
   * Static fields are set up in textual order, so BURSA takes value 0 and STRICTBURSA takes 1.
   */
  public final static Param7Mode BURSA = new Param7Mode("BURSA");
  public final static Param7Mode STRICTBURSA = new Param7Mode("STRICTBURSA");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Param7Mode swigToEnum(int swigValue) {
    // Fast path for when the value equals the array index; for example, swigToEnum(1) returns
    // swigValues[1], which is STRICTBURSA. A negative value fails the >= 0 test before any array
    // access.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Falls back to a linear scan, which finds constants whose value differs from their index.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Thrown for any value that matches no constant, for example 5.
    throw new IllegalArgumentException("No enum " + Param7Mode.class + " with value " + swigValue);
  }

  private Param7Mode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and moves swigNext to value plus one, so that a following name-only
   * constant continues from that point.
   */
  private Param7Mode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Param7Mode(String swigName, Param7Mode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Param7Mode[] swigValues = { BURSA, STRICTBURSA };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
