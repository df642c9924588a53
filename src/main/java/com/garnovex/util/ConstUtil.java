/*
 * Integer codes for function modes, with FUNC_NULL (-1) meaning none; the values are unordered and
 * 1 is unassigned, so compare against these names rather than assume a contiguous range.
 */
package com.garnovex.util;

public class ConstUtil {
    public static final int FUNC_QUICK_SURVEY = 0;
    public static final int FUNC_LASER = 2;
    public static final int FUNC_NULL = -1;
    public static final int FUNC_COLLECT_POINT = 9;
    public static final int FUNC_CROSS_LIGHT = 3;
    public static final int FUNC_LASER_DOWN_CENTER = 4;
    public static final int FUNC_GUIDING_LIGHT = 5;
    public static final int FUNC_SOFT_INPUT = 6;
    public static final int FUNC_STATION_KNOW_POINT = 7;
    public static final int FUNC_STATION_FREEDOM = 8;
    public static final int FUNC_STAKEOUT_POINT = 10;

}
