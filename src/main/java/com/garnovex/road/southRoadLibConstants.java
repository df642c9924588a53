package com.garnovex.road;

/**
 * Each value is fetched from the native library once, when the interface is initialized, rather
 * than fixed at compile time.
 */
public interface southRoadLibConstants {
  public final static int MAX_NAME_SIZE = southRoadLibJNI.MAX_NAME_SIZE_get();
  public final static int MAX_PIER = southRoadLibJNI.MAX_PIER_get();
  public final static int MAX_DIRECTION = southRoadLibJNI.MAX_DIRECTION_get();
  public final static double M_PI = southRoadLibJNI.M_PI_get();
}
