/*
 * Holds shared numeric constants; M_PI is pi at double precision.
 */
package com.garnovex.coordtflib;

public interface  CoordTfLibConstants {
  public final static double M_PI = 3.14159265358979323846;
}
