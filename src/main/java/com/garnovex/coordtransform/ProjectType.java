/*
 * Maps native projection codes to Java constants. PT_NULL takes its value from the native side and
 * every later constant takes the next integer, so with a native value of 0, PT_GAUSS is 1 and
 * PT_CASSINI_TO_RSO is 17. swigToEnum turns a native code back into a constant.
 */
package com.garnovex.coordtransform;

public enum ProjectType {
  PT_NULL(southCoordtransformJNI.PT_NULL_get()),
  PT_GAUSS,
  PT_UTM,
  PT_MKT_TANG,
  PT_MKT_CUT,
  PT_OLIQUE_MERCATOR_RSO,
  PT_OBLIQUE_MERCATOR_TWO,
  PT_STEREO_GRAPHIC,
  PT_DUAL_STEREO,
  PT_LAMBERT,
  PT_LAMBERT_DUAL_LAT,
  PT_STEREO_GRAPHIC_70,
  PT_STEREO_GRAPHIC_30,
  PT_OBLIQUE_MERCATOR,
  PT_OBLIQUE_MERCATOR_HOTINE,
  PT_CASSINI,
  PT_OLD_CASSINI,
  PT_CASSINI_TO_RSO;

  public final int swigValue() {
    return swigValue;
  }

  public static ProjectType swigToEnum(int swigValue) {
    ProjectType[] swigValues = ProjectType.class.getEnumConstants();
    // Takes the fast path when codes equal positions, as in the 0-based example; otherwise it
    // scans every constant, and an unknown code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProjectType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ProjectType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ProjectType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ProjectType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ProjectType(ProjectType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors may not read the enum's own static fields, so the running counter lives in
   * this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
