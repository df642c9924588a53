/*
 * Maps native status codes to enum constants. The first code comes from a native getter, and each
 * later constant takes the previous code plus one, so a first code of 0 makes
 * ERROR_LACK_COORDINATE 16.
 */
package com.garnovex.road;

/*程序功能：错误返回代码*/

public enum RoadError {
  /**
   * Runs a native call when the enum is initialised, so the native library must be loadable by
   * then.
   */
  ROAD_DESIGN_SUCCEED(southRoadLibJNI.ROAD_DESIGN_SUCCEED_get()),
  ERROR_ROAD_DESIGN_MODE,
  ERROR_LACK_INTERSECTION,
  ERROR_LACK_ELEMENT,
  ERROR_ELEMENT_CALCULATE,
  ERROR_INTERSECTION_CALCULATE,
  ERROR_LACK_FIRST_POINT,
  ERROR_INVALID_TYPE,
  ERROR_INVALID_RADIUS,
  ERROR_MAKE_STAKE_TYPE,
  ERROR_LACK_VERTICAL_CURVE,
  SETTING_OUT_SUCCEED,
  ERROR_LACK_ROAD,
  ERROR_OVERSTEP,
  ERROR_IO_FAILED,
  IO_SUCCEED,
  ERROR_LACK_COORDINATE;

  public final int swigValue() {
    return swigValue;
  }

  public static RoadError swigToEnum(int swigValue) {
    RoadError[] swigValues = RoadError.class.getEnumConstants();
    // Fast path when codes equal ordinals, e.g. with a first code of 0, swigToEnum(3) returns
    // ERROR_LACK_ELEMENT. Otherwise a linear scan runs, and a code matching no constant throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RoadError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RoadError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RoadError() {
    // Takes the running counter value and advances it for the next constant.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RoadError(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RoadError(RoadError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Kept in a nested class because enum constructors may not read the enum's own static fields.
     */
    private static int next = 0;
  }
}
