/*
 * Stake-making modes mirrored from native code: MAKE_STAKE_TYPE_MARK takes the native value, and
 * MAKE_STAKE_TYPE_SPACE gets that value plus one through the SwigNext counter.
 */
package com.garnovex.road;

public enum MakeStakeType {
  /**
   * If the native getter returns k, the int constructor sets the counter to k+1, so
   * MAKE_STAKE_TYPE_SPACE becomes k+1.
   */
  MAKE_STAKE_TYPE_MARK(southRoadLibJNI.MAKE_STAKE_TYPE_MARK_get()),
  MAKE_STAKE_TYPE_SPACE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With k equal to 0, values match positions and the index check answers at once; any other k
   * falls back to scanning both constants, and an unmatched value throws IllegalArgumentException.
   */
  public static MakeStakeType swigToEnum(int swigValue) {
    MakeStakeType[] swigValues = MakeStakeType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MakeStakeType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MakeStakeType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MakeStakeType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MakeStakeType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MakeStakeType(MakeStakeType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
