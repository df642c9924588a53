package com.garnovex.map.utils;

/**
 * 触控屏幕相关工具类
 */

public class TouchUtils {

}
