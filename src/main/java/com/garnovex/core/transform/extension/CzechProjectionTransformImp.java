/*
 * Converts points between a planar grid system with heights (SG_XYH) and geodetic or Cartesian
 * forms. transform first brings the source into geographic values inside the same Coordinate, then
 * converts from there to the destination. The inner calculator builds each planar conversion by
 * chaining ellipsoid-to-Cartesian steps, a seven-parameter similarity transform, the Krovak
 * projection and two correction grids read from files. Every intermediate result lives in the
 * calculator's fields, so each public method depends on its private steps running in order. Calls
 * on one instance must therefore not overlap.
 */
package com.garnovex.core.transform.extension;

import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.core.transform.CoordinateTransform;
import com.garnovex.utils.object.ObjectConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;

/**
 * Splits the work between the inherited transformBLH, which handles the XYZ/BLH conversions, and
 * the nested calculator, which handles every conversion to or from SG_XYH.
 */
public class CzechProjectionTransformImp extends BaseExtTransformImp {

    /**
     * path is the directory expected to hold both grid files. If either file is missing, its list
     * stays empty but loading still counts as done. Lookups inside the bounds then return zero
     * corrections instead of failing.
     */
    public CzechProjectionTransformImp(String path) {
        czechTransform = new CzechTransform();
        czechTransform.init(path);
    }

    /**
     * Owned by this transform, so the loaded grids and the last computed values persist across
     * every transform call on this instance.
     */
    CzechTransform czechTransform;

    @Override
    public int transform(CoordinateTransform.TransformMethod whichTransform, SGCoordSysType srcType, SGCoordSysType dstType, Coordinate coord) {

        // Planar source: coord.y is passed as the first (y) argument and coord.x as the second
        // (x), whatever the local variable names suggest.
        if (srcType == SGCoordSysType.SG_XYH) {
            double srcCoordLat = coord.x;
            double srcCoordLon = coord.y;
            double srcCoordH = coord.z;
            double[] dstCoord;

            // On success the result holds six values, of which only the first three (B, L,
            // ellipsoidal height) are used here. On failure it is {0,0,0}, so coord becomes all
            // zeros.
            dstCoord = czechTransform.JTSK05_TO_ETRF_and_JTSK(srcCoordLon, srcCoordLat, srcCoordH);

            // From here on the geographic state keeps latitude in coord.y and longitude in
            // coord.x. The SG_XYH branch below reads them back the same way.
            coord.y = dstCoord[0];
            coord.x = dstCoord[1];
            coord.z = dstCoord[2];
        } else if (srcType == SGCoordSysType.SG_XYZ) {
            // Cartesian input is turned into geographic values in place. Any other source type
            // leaves coord untouched and is treated as already geographic.
            transformBLH.transform(CoordinateTransform.TransformMethod.SRC2SRC, SGCoordSysType.SG_XYZ, SGCoordSysType.SG_BLH, coord);
        }

        // This half assumes coord now holds geographic values. A destination type other than
        // SG_XYZ or SG_XYH leaves coord in that geographic form.
        if (dstType == SGCoordSysType.SG_XYZ) {
            transformBLH.transform(CoordinateTransform.TransformMethod.SRC2SRC, SGCoordSysType.SG_BLH, SGCoordSysType.SG_XYZ, coord);
        } else if (dstType == SGCoordSysType.SG_XYH) {
            double srcCoordLat = coord.x;
            double srcCoordLon = coord.y;
            double srcCoordH = coord.z;
            double[] dstCoord;

            // coord.y is passed as latitude B and coord.x as longitude L, both in degrees. The
            // result is planar y, planar x and height, or zeros if a grid lookup fails.
            dstCoord = czechTransform.ETRF2000_TO_JTSK(srcCoordLon, srcCoordLat, srcCoordH);

            coord.y = dstCoord[0];
            coord.x = dstCoord[1];
            coord.z = dstCoord[2];
        }

        // Returns 0 on every path. A failed lookup shows up only as zeros written into coord.
        return 0;
    }

    /**
     * Each private step reads its arguments and writes m_ fields, and the next step reads those
     * fields. The public methods are the only places that fix the order of the chain.
     */
    class CzechTransform {
        /**
         * Becomes true after init runs, whether or not the files were found. The two public
         * conversions return zeros while it is false.
         */
        private boolean isLoad = false;
        /**
         * Planar grid nodes in file order. table_yx scans them linearly on every lookup.
         */
        private List<GridData> xyList = new ArrayList<>();

        /**
         * Height grid nodes in file order, with latitude and longitude in degrees. CR2005 scans
         * them linearly on every lookup.
         */
        private List<BLH> blhList = new ArrayList<>();

        /**
         * One row of the height grid: latitude B, longitude L and the grid value H.
         */
        public class BLH {
            private double B = 0.0;

            /**
             * @return the b
             */
            public double getB() {
                return B;
            }

            /**
             * @return the h
             */
            public double getH() {
                return H;
            }

            /**
             * @return the l
             */
            public double getL() {
                return L;
            }

            /**
             * @param b the b to set
             */
            public void setB(double b) {
                B = b;
            }

            /**
             * @param h the h to set
             */
            public void setH(double h) {
                H = h;
            }

            /**
             * @param l the l to set
             */
            public void setL(double l) {
                L = l;
            }

            private double L = 0.0;
            private double H = 0.0;
        }

        /**
         * One node of the planar grid: its corner (y, x) and the corrections (dy, dx) stored
         * there.
         */
        public class GridData {
            private double y = 0.0;
            private double x = 0.0;

            /**
             * @return the dx
             */
            public double getDx() {
                return dx;
            }

            /**
             * @return the dy
             */
            public double getDy() {
                return dy;
            }

            /**
             * @return the x
             */
            public double getX() {
                return x;
            }

            /**
             * @return the y
             */
            public double getY() {
                return y;
            }

            /**
             * @param dx the dx to set
             */
            public void setDx(double dx) {
                this.dx = dx;
            }

            /**
             * @param dy the dy to set
             */
            public void setDy(double dy) {
                this.dy = dy;
            }

            /**
             * @param x the x to set
             */
            public void setX(double x) {
                this.x = x;
            }

            /**
             * @param y the y to set
             */
            public void setY(double y) {
                this.y = y;
            }

            private double dy = 0.0;
            private double dx = 0.0;
        }

        /**
         * m_a_* and m_e2_* act as semi-major axis and first eccentricity squared in W = a / sqrt(1
         * - e2 sin²B). The other m_ fields carry results between steps. Angles are held in
         * degrees, lengths in the unit of the semi-major axis.
         */
        double m_X_ETRF = 0, m_Y_ETRF = 0, m_Z_ETRF = 0, m_X_JTSK05 = 0, m_Y_JTSK05 = 0, m_Z_JTSK05 = 0, m_Y_JTSK = 0, m_X_JTSK = 0, m_Y_JTSK05_2D = 0, m_X_JTSK05_2D = 0, m_B_JTSK05 = 0, m_L_JTSK05 = 0, m_H_JTSK05 = 0, m_a_GRS80 = 6378137., m_e2_GRS80 = 0.006694380022901, m_a_Bessel = 6377397.155, m_e2_bessel = 0.00667437223062, m_B = 0, m_L = 0, m_Hel = 0, m_Hbpv = 0.0,
                S45 = 0.785398163397448, //45 degrees in radians
                rhoSec = 206264.806   //number of seconds in a radian
                ;


        /**
         * Standard geodetic-to-Cartesian conversion, where W is the prime-vertical radius.
         * Example: B = 0, L = 0, Hel = 0 gives W = a, so X = 6378137, Y = 0, Z = 0. The inputs are
         * also stored as the current B, L and Hel.
         */
        private void BLH_ETRF_TO_XYZ_ETRF(double B, double L, double Hel) {
            double a = m_a_GRS80, e2 = m_e2_GRS80;
            double W = a / Math.sqrt(1 - e2 * Math.pow(Math.sin(B * Math.PI / 180), 2));
            m_B = B;
            m_L = L;
            m_Hel = Hel;
            m_X_ETRF = (W + Hel) * Math.cos(B * Math.PI / 180) * Math.cos(L * Math.PI / 180);
            m_Y_ETRF = (W + Hel) * Math.cos(B * Math.PI / 180) * Math.sin(L * Math.PI / 180);
            m_Z_ETRF = (W * (1 - e2) + Hel) * Math.sin(B * Math.PI / 180);
        }

        /**
         * Same conversion on the Bessel ellipsoid. Unlike the GRS80 version, it does not store its
         * inputs.
         */
        private void BLH_JTSK05_TO_XYZ_JTSK05(double B, double L, double H) {
            double a = m_a_Bessel, e2 = m_e2_bessel;
            double W = a / Math.sqrt(1 - e2 * Math.pow(Math.sin(B * Math.PI / 180), 2));
            m_X_JTSK05 = (W + H) * Math.cos(B * Math.PI / 180) * Math.cos(Math.PI * L / 180);
            m_Y_JTSK05 = (W + H) * Math.cos(B * Math.PI / 180) * Math.sin(Math.PI * L / 180);
            m_Z_JTSK05 = (W * (1 - e2) + H) * Math.sin(B * Math.PI / 180);
        }

        /**
         * Forward Krovak projection: Bessel latitude and longitude (degrees) go to the conformal
         * sphere, are rotated onto the oblique cone and are developed into planar y and x. A
         * polynomial correction is then subtracted. YX_JTSK05_TO_BLH_JTSK05 inverts this and must
         * use the same constants.
         */
        private void BLH_JTSK05_TO_YX_JTSK05(double B, double L) {
            // Krovak projection constants in radians: reference latitude (49°30'),
            // latitude of the standard parallel (78°30') and rotation of the cone axis
            double lat0 = 0.8639379797371932, s0 = 1.3700834628155485, alpha = 0.5286277629901537;
            double n, P45, A, B0, pts, cts, rou0, e2ze2, US0, S, l, rho, y, x;
            double e = Math.sqrt(m_e2_bessel);
            double lat = B * Math.PI / 180;

            // n is the exponent that maps ellipsoid latitude onto the conformal sphere. The same
            // expression appears in the inverse.
            n = Math.sqrt(m_e2_bessel * Math.pow(Math.cos(lat0), 4) / (1 - m_e2_bessel) + 1);
            P45 = Math.asin(Math.sin(lat0) / n);
            A = Math.pow(
                    (e * Math.sin(lat0) + 1) /
                            (1 - e * Math.sin(lat0)), e * n / 2);
            // 0.4319689898685966 = lat0 / 2
            B0 = Math.tan(P45 / 2 + S45) / Math.pow(Math.tan(0.4319689898685966 + S45), n) * A;
            // pts is the sphere radius at the reference latitude. rou0 is the cone radius of the
            // standard parallel, scaled by 0.9999.
            pts = m_a_Bessel * Math.sqrt(1 - m_e2_bessel) / (1 - m_e2_bessel * Math.pow(Math.sin(lat0), 2));
            cts = Math.sin(s0);
            rou0 = pts * 0.9999 / Math.tan(s0);
            e2ze2 = Math.pow(
                    (e * Math.sin(lat) + 1) / (1
                            - e * Math.sin(lat)), e * n / 2);
            // US0 is the latitude on the conformal sphere for the input latitude.
            US0 = 2 * (Math.atan(B0 * Math.pow(Math.tan(lat / 2
                    + S45), n)
                    * Math.pow(e2ze2, -1)) - S45);
            // longitude measured from the projection axis (42°30' east of Ferro, Ferro 17°40' west of Greenwich)
            l = n * (0.7417649320975901 - (Math.PI * L / 180 + 0.3083415011856649));
            // S is the latitude on the oblique cone after rotating the sphere by alpha.
            S = Math.asin(Math.cos(alpha) * Math.sin(US0)
                    + Math.sin(alpha) * Math.cos(US0) * Math.cos(l));
            // Turns the cone longitude into the angle on the developed plane by multiplying by cts
            // = sin(s0).
            l = Math.asin(Math.cos(US0) * Math.sin(l) / Math.cos(S)) * cts;
            // 0.6850417314077742 = s0 / 2
            rho = rou0 * Math.pow(Math.tan(0.6850417314077742 + S45), cts)
                    / Math.pow(Math.tan(S / 2 + S45), cts);

            // Polar-to-planar step: y and x are the sine and cosine components of the radius rho.
            y = Math.sin(l) * rho;
            x = rho * Math.cos(l);

            // polynomial correction terms relative to the centre point
            double dy = y - 654000., dx = x - 1089000.;
            // All correction terms are powers of the offsets from (654000, 1089000). At that point
            // dx = dy = 0, so the corrections reduce to the constants 0.02946529277 in x and
            // 0.02515965696 in y.
            double x2 = dx * dx, y2 = dy * dy;
            double q2 = x2 - y2;
            double q3x = x2 - dy * 3 * dy;
            double q3y = 3 * dx * dx - y2;
            double q4 = Math.pow(dx, 4) + Math.pow(dy, 4);
            double q4m = 6 * dx * dx * dy * dy;

            // The "- -" before the dy term adds that term. The inverse repeats this expression
            // exactly, so both stay in step.
            double corrX = 1.193845912e-07 * dx + 0.02946529277 - -4.668270147e-07 * dy - 3.04747143e-12 * dy * dx
                    + 9.233980362e-12 * q2 + 1.696780024e-18 * dx * q3x - 4.408314235e-18 * dy * q3y
                    + -3.3324334072e-23 * dy * dx * q2
                    + (Math.pow(dx, 4) + Math.pow(dy, 4) - q4m) * -3.689471323e-24;

            // The y correction is subtracted inline. The inverse computes the same expression as
            // corrY.
            m_Y_JTSK05_2D = y - (dy * 1.193845912e-07 + 0.02515965696 + dx * -4.668270147e-07
                    + 1.8467960724e-11 * dy * dx + 1.523735715e-12 * q2 + dx * 4.408314235e-18 * q3x
                    + dy * 1.696780024e-18 * q3y - -1.4757885292e-23 * dy * dx * q2 + (q4 - q4m) * -8.331083518e-24);
            m_X_JTSK05_2D = x - corrX;
        }

        /**
         * Bilinear interpolation in the height grid for B and L in degrees. Cells are 0.01667 in
         * latitude by 0.025 in longitude. Returns 9999 when the point lies outside the grid
         * bounds.
         */
        private double CR2005(double B, double L, double Hel) {

            // Example: B = 50, L = 15 passes the check, while B = 47 returns 9999 at once.
            if (!(B >= 48.3 && B <= 51.2 && L >= 11.7 && L <= 19.325)) {
                return 9999;
            }

            // Z[0] is the cell corner (lat0, lon0), Z[1] the next longitude, Z[2] the next
            // latitude and Z[3] both. A corner that is never matched stays 0.
            double[] Z = new double[4];
            double lat0 = 0;
            double lon0 = 0;
            double _lat;
            double _lon;
            // Z[1] to Z[3] are matched against lon0, which is set only when Z[0] is found. They
            // therefore pick up only rows that come after the corner row in the file.
            for (int i = 0; i < blhList.size(); i++) {
                BLH item = blhList.get(i);
                _lat = item.getB();
                _lon = item.getL();
                double hel = item.getH();
                if (B >= _lat && B <= (_lat + 0.01667)) {
                    if (L >= _lon
                            && L <= (_lon + 0.025)) {
                        Z[0] = hel;
                        lat0 = _lat;
                        lon0 = _lon;
                    }
                    if (Math.abs(_lon - lon0 - 0.025) < 1E-5) {
                        Z[1] = hel;
                    }
                }
                // A row lying up to one latitude step above B supplies the upper corners of the
                // cell.
                if (B + 0.01667 >= _lat
                        && B <= _lat) {
                    if (Math.abs(_lon - lon0) < 1E-5) {
                        Z[2] = hel;
                    }

                    if (Math.abs(_lon - lon0 - 0.025) < 1E-5) {
                        Z[3] = hel;
                        // The scan stops at the upper-right corner, because all four values are
                        // known by then.
                        break;
                    }
                }
            }

            // Example: B = lat0 + 0.005001 and L = lon0 + 0.0125 give dB ≈ 0.3 and dL = 0.5. The
            // weights are then 0.35 for Z[0], 0.35 for Z[1], 0.15 for Z[2] and 0.15 for Z[3].
            double dB = (B - lat0) / 0.01667, dL = (L - lon0) / 0.025;

            return (1 - dB) * (1 - dL) * Z[0] + (1 - dL) * dB * Z[2]
                    + (1 - dB) * dL * Z[1] + dB * dL * Z[3];
        }

        private double Distance(double x1, double y1, double x2, double y2) {
            double x = x2 - x1, y = y2 - y1;
            return Math.sqrt(x * x + y * y);
        }


        /**
         * Adds the interpolated grid value to the input height. If the point is outside the grid
         * it returns false and leaves m_Hel unchanged.
         */
        private boolean Hbpv_JTSK_TO_Hel_ETRF(double B, double L, double Hbpv) {

            double Z = CR2005(B, L, Hbpv);

            if (Z == 9999) {
                return false;
            }

            m_Hel = Hbpv + Z;

            return true;
        }

        /**
         * Cartesian to geodetic on GRS80 by fixed-point iteration. Each pass recomputes W and the
         * height from the latest latitude, and it repeats until the latitude changes by less than
         * 1e-10 rad. atan(y/x) gives the right longitude only where x > 0.
         */
        private void XYZ_ETRF_TO_BLH_ETRF(double x, double y, double z) {
            m_L = Math.atan(y / x);
            m_L = m_L * 180 / Math.PI;
            double B0 = Math.sqrt(x * x + y * y);
            B0 = z / B0;
            // 1 + e2/(1 - e2) equals 1/(1 - e2), giving the starting latitude atan(z / (p (1 -
            // e2))), where p is the horizontal distance.
            B0 = Math.atan(B0 * (1 + m_e2_GRS80 / (1 - m_e2_GRS80)));
            double B;
            do {
                double Wssv = m_a_GRS80 / Math.sqrt(1. - m_e2_GRS80 * Math.pow(Math.sin(B0), 2));
                double Hel = Math.sqrt(x * x + y * y);
                Hel /= Math.cos(B0);
                Hel -= Wssv;
                B = Math.pow(1 - m_e2_GRS80 * Wssv / (Wssv + Hel), -1) * z / Math.sqrt(x * x + y * y);
                B = Math.atan(B);
                // Only the converged latitude, in degrees, and its height are stored. The
                // longitude was already set before the loop.
                if (Math.abs(B - B0) < 1.E-10) {
                    m_B = B * 180 / Math.PI;
                    m_Hel = Hel;
                    break;
                } else {
                    B0 = B;
                }
            } while (true);
        }

        /**
         * Seven-parameter similarity transform with small-angle rotations. Rotations given in arc
         * seconds become radians by dividing by rhoSec, and wz is a scale change in parts per
         * million. Example: with wz = -3.5393, a length of 1,000,000 shrinks by about 3.54.
         */
        private void XYZ_ETRF_TO_XYZ_JTSK05(double x, double y, double z) {

            double gx = -572.203, gy = -85.328, gz = -461.934, ex = 5.24832714, ey = 1.52900087, ez = 4.97311727, wz = -3.5393,
                    rx = ex / rhoSec, ry = ey / rhoSec, rz = ez / rhoSec,
                    temporal_x_JTSK05;

            temporal_x_JTSK05 = x + rx * y - ry * z;
            m_X_JTSK05 = gx + (1 + wz * Math.pow(10, -6)) * temporal_x_JTSK05;

            temporal_x_JTSK05 = (-rx) * x + y + rz * z;
            m_Y_JTSK05 = gy + (1 + wz * Math.pow(10, -6)) * temporal_x_JTSK05;

            temporal_x_JTSK05 = ry * x - rz * y + z;
            m_Z_JTSK05 = gz + (1 + wz * Math.pow(10, -6)) * temporal_x_JTSK05;

        }

        /**
         * Same iteration as the GRS80 version, on the Bessel constants. It writes latitude,
         * longitude and height in the Bessel system.
         */
        private void XYZ_JTSK05_TO_BLH_JTSK05(double x, double y, double z) {
            m_L_JTSK05 = Math.atan(y / x);
            m_L_JTSK05 = m_L_JTSK05 * 180 / Math.PI;
            double B0 = Math.sqrt(x * x + y * y);
            B0 = (1 + m_e2_bessel / (1 - m_e2_bessel)) * z / B0;
            B0 = Math.atan(B0);
            double B;
            do {
                double Wssv = m_a_Bessel / Math.sqrt(1. - m_e2_bessel * Math.pow(Math.sin(B0), 2));
                double Hel = Math.sqrt(x * x + y * y);
                Hel /= Math.cos(B0);
                Hel -= Wssv;
                B = Math.pow(1 - m_e2_bessel * Wssv / (Wssv + Hel), -1) * z / Math.sqrt(x * x + y * y);
                B = Math.atan(B);
                if (Math.abs(B - B0) < 1.E-10) {
                    m_B_JTSK05 = B * 180 / Math.PI;
                    m_H_JTSK05 = Hel;
                    break;
                } else {
                    B0 = B;
                }
            } while (true);
        }

        /**
         * Reverse direction of the similarity transform. Its parameters are close to the negatives
         * of the forward set, and it writes the GRS80 Cartesian fields.
         */
        private void XYZ_JTSK05_TO_XYZ_ETRF(double x, double y, double z) {
            double gx = 572.213, gy = 85.334, gz = 461.94, ex = -5.248360732, ey = -1.52899176, ez = -4.97316164, wz = 3.5378,
                    rx = ex / rhoSec, ry = ey / rhoSec, rz = ez / rhoSec,
                    temporal_x_JTSK05;
            temporal_x_JTSK05 = x + rx * y - ry * z;
            m_X_ETRF = gx + (1 + wz * Math.pow(10, -6)) * temporal_x_JTSK05;
            temporal_x_JTSK05 = (-rx) * x + y + rz * z;
            m_Y_ETRF = gy + (1 + wz * Math.pow(10, -6)) * temporal_x_JTSK05;
            temporal_x_JTSK05 = ry * x - rz * y + z;
            m_Z_ETRF = gz + (1 + wz * Math.pow(10, -6)) * temporal_x_JTSK05;
        }


        /**
         * Inverse Krovak projection: the polynomial corrections are added back, the radius and
         * angle give cone coordinates, and these are rotated back to the sphere. Sphere latitude
         * is then converted to ellipsoid latitude by iteration.
         */
        private void YX_JTSK05_TO_BLH_JTSK05(double y, double x) {

            // Krovak projection constants in radians: reference latitude (49°30'),
            // latitude of the standard parallel (78°30') and rotation of the cone axis
            double lat0 = 0.8639379797371932, s0 = 1.3700834628155485, alpha = 0.5286277629901537;
            double n, P45, A, B0, pts, cts, rou0, US0, S, l;
            double e = Math.sqrt(m_e2_bessel);
            //		Transformare YX JTSK05 in coordinate BLH JTSK05
            n = Math.sqrt(m_e2_bessel * Math.pow(Math.cos(lat0), 4) / (1 - m_e2_bessel) + 1);
            P45 = Math.asin(Math.sin(lat0) / n);
            A = Math.pow((e * Math.sin(lat0) + 1) / (1 - e * Math.sin(lat0)), e * n / 2);

            // 0.4319689898685966 = lat0 / 2
            B0 = Math.tan(P45 / 2 + S45) / Math.pow(Math.tan(0.4319689898685966 + S45), n) * A;
            pts = m_a_Bessel * Math.sqrt(1 - m_e2_bessel) / (1 - m_e2_bessel * Math.pow(Math.sin(lat0), 2));
            cts = Math.sin(s0);
            rou0 = pts * 0.9999 / Math.tan(s0);

            // polynomial correction terms relative to the centre point
            double dy = y - 654000., dx = x - 1089000.;
            double x2 = dx * dx, y2 = dy * dy;
            double q2 = x2 - y2;
            double q3x = x2 - dy * 3 * dy;
            double q3y = 3 * dx * dx - y2;
            double q4 = Math.pow(dx, 4) + Math.pow(dy, 4);
            double q4m = 6 * dx * dx * dy * dy;

            double corrX = 1.193845912e-07 * dx + 0.02946529277 - -4.668270147e-07 * dy - 3.04747143e-12 * dy * dx
                    + 9.233980362e-12 * q2 + 1.696780024e-18 * dx * q3x - 4.408314235e-18 * dy * q3y
                    + -3.3324334072e-23 * dy * dx * q2
                    + (Math.pow(dx, 4) + Math.pow(dy, 4) - q4m) * -3.689471323e-24;

            double corrY = dy * 1.193845912e-07 + 0.02515965696 + dx * -4.668270147e-07
                    + 1.8467960724e-11 * dy * dx + 1.523735715e-12 * q2 + dx * 4.408314235e-18 * q3x
                    + dy * 1.696780024e-18 * q3y - -1.4757885292e-23 * dy * dx * q2 + (q4 - q4m) * -8.331083518e-24;

            // The forward step subtracts corrX and corrY from the projected x and y, so both are
            // added back before the radius and the angle are taken.
            double dist = Math.sqrt((x + corrX) * (x + corrX) + (y + corrY) * (y + corrY));
            // Dividing by sin(s0) undoes the multiplication by cts in the forward step.
            l = Math.atan((y + corrY) / (x + corrX)) / Math.sin(s0);
            // 0.6850417314077742 = s0 / 2
            US0 = 2 * (Math.atan(Math.pow(rou0 / dist, 1 / cts) * Math.tan(0.6850417314077742 + S45)) - S45);
            // The sign before the sin(alpha) term is the opposite of the forward step, which
            // rotates the cone back onto the sphere.
            S = Math.asin(Math.cos(alpha)
                    * Math.sin(US0) - Math.sin(alpha)
                    * Math.cos(US0) * Math.cos(l));
            // 0.4334234309113434 = 24°50' in radians
            l = 0.4334234309113434 - Math.asin(Math.cos(US0) * Math.sin(l)
                    / Math.cos(S)) / n;

            // The sphere latitude serves as the first guess for the ellipsoid latitude. Each pass
            // corrects it with the eccentricity term at the previous estimate.
            double phi = S;
            double phiNext;

            do {
                phiNext = 2 * (Math.atan(
                        Math.pow(B0, -1 / n) * Math.pow(
                                Math.tan(S / 2 + S45), 1 / n)
                                * Math.pow(
                                (e * Math.sin(phi) + 1)
                                        / (1 - e * Math.sin(phi)), e / 2))
                        - S45);
                // The loop ends when two successive latitudes differ by less than 1e-10 rad, the
                // same tolerance as the other iterations in this class.
                if (Math.abs(phi - phiNext) < 1.E-10) {
                    m_L_JTSK05 = l * 180 / Math.PI;
                    m_B_JTSK05 = phiNext * 180 / Math.PI;
                    break;
                } else {
                    phi = phiNext;
                }
            } while (true);

        }

        /**
         * Adds the grid increments, whereas YX_JTSK05_TO_YX_JTSK subtracts them. In both
         * directions the increments are looked up at the input point.
         */
        private boolean YX_JTSK_TO_YX_JTSK05(double y, double x) {
            //		Transformare YX JTSK in YX JTSK05
            double[] incr;

            incr = table_yx(y, x);
            if (incr[0] == 9999 || incr[1] == 9999) {
                return false;
            } else {
                m_Y_JTSK05_2D = y + incr[0];
                m_X_JTSK05_2D = x + incr[1];
                return true;
            }
        }

        /**
         * Skips reloading only when loading already ran and both lists hold rows. Otherwise each
         * file that exists is read again after its list is cleared.
         */
        private void init(String path) {
            if (isLoad && xyList.size() > 0 && blhList.size() > 0) {
                return;
            }
            String fileName = "table_yx_3_v1710.dat";
            File file = new File(path, fileName);
            if (file.exists()) {
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                    String lineTxt = bufferedReader.readLine();
                    xyList.clear();
                    while (lineTxt != null) {
                        // Columns are split on whitespace and column 0 is never read. A line
                        // starting with whitespace, such as " 1 2 3 4", splits into an empty first
                        // token followed by the values. Missing columns leave 0, and every line,
                        // blank ones included, adds a row.
                        String[] token = lineTxt.split("\\s+");
                        GridData grid = new GridData();
                        if (token.length > 1) {
                            grid.setY(ObjectConverter.toDouble(token[1]));
                        }
                        if (token.length > 2) {
                            grid.setX(ObjectConverter.toDouble(token[2]));
                        }
                        if (token.length > 3) {
                            grid.setDy(ObjectConverter.toDouble(token[3]));
                        }
                        if (token.length > 4) {
                            grid.setDx(ObjectConverter.toDouble(token[4]));
                        }
                        xyList.add(grid);

                        lineTxt = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    // The reader is closed by try-with-resources. A read error is printed, and the
                    // rows read up to that point are kept.
                    e.printStackTrace();
                }
            }

            fileName = "CR-2005_v1005.dat";
            file = new File(path, fileName);
            if (file.exists()) {
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                    String lineTxt = bufferedReader.readLine();
                    // The first two lines are discarded, and rows start from the third.
                    lineTxt = bufferedReader.readLine();
                    lineTxt = bufferedReader.readLine();
                    blhList.clear();
                    while (lineTxt != null) {
                        String[] token = lineTxt.split("\\s+");
                        BLH blh = new BLH();
                        if (token.length > 1) {
                            blh.setB(ObjectConverter.toDouble(token[1]));
                        }
                        if (token.length > 2) {
                            blh.setL(ObjectConverter.toDouble(token[2]));
                        }
                        if (token.length > 3) {
                            blh.setH(ObjectConverter.toDouble(token[3]));
                        }
                        blhList.add(blh);

                        lineTxt = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Set even when neither file was found, so the public methods then run with empty
            // grids.
            isLoad = true;
        }

        //Cautare in modelul de grila pentru coordonatele dX si dY
        private double[] table_yx(double y, double x) {
            // 9999 marks a point outside the grid. Both callers test for it and report failure.
            double[] incr = {9999, 9999};
            double[] dxZ = {0, 0, 0, 0};
            double[] dyZ = {0, 0, 0, 0};
            double xs = 0.0, ys = 0.0;

            // Example: y = 500000, x = 1000000 is inside the bounds, while y = 400000 returns the
            // 9999 marker.
            if (!(y >= 428000 && y <= 908000 && x >= 930000 && x <= 1232000)) {
                incr[0] = 9999;
                incr[1] = 9999;
                return incr;
            }

            // Cells are 2000 square. Corners are 0 at (xs, ys), 1 at (xs, ys+2000), 2 at (xs+2000,
            // ys) and 3 at (xs+2000, ys+2000). Corners 1 to 3 are matched against xs and ys, which
            // are set only when corner 0 is found.
            for (int i = 0; i < xyList.size(); i++) {
                GridData item = xyList.get(i);
                double _y = item.getY(), _x = item.getX(), _dy = item.getDy(), _dx = item.getDx();
                if (x >= _x && x <= (_x + 2000)) {
                    if (y >= _y
                            && y <= (_y + 2000)) {
                        dxZ[0] = _dx;
                        dyZ[0] = _dy;
                        ys = _y;
                        xs = _x;
                    }
                    if (Math.abs(_y - ys - 2000) < 1E-5) {
                        dxZ[1] = _dx;
                        dyZ[1] = _dy;
                    }
                }
                if (_x == (xs + 2000)) {
                    if (_y == ys) {
                        dxZ[2] = _dx;
                        dyZ[2] = _dy;
                    }
                    if (Math.abs(_y - ys - 2000) < 1E-5) {
                        dxZ[3] = _dx;
                        dyZ[3] = _dy;
                        break;
                    }
                }
            }

            double dx, dy;
            // Example: x = xs + 500 and y = ys + 1000 give xd = 1500 and yd = 1000. dx is then
            // 0.5·(0.75·Z1 + 0.25·Z3) + 0.5·(0.75·Z0 + 0.25·Z2), and dy is computed the same way.
            double xd = xs + 2000 - x, yd = ys + 2000 - y;
            dx = dxZ[3] - (dxZ[3] - dxZ[1]) * xd / 2000;
            dx = dx - (dx - (dxZ[2] - (dxZ[2] - dxZ[0]) * xd / 2000)) * yd / 2000;
            incr[1] = dx;
            dy = dyZ[3] - (dyZ[3] - dyZ[1]) * xd / 2000;
            dy = dy - (dy - (dyZ[2] - (dyZ[2] - dyZ[0]) * xd / 2000)) * yd / 2000;
            incr[0] = dy;

            return incr;
        }

        //Transformare ETRF2000 - JTSK
        //returns: m_Y_JTSK, m_X_JTSK, Z=m_Hbpv
        public double[] ETRF2000_TO_JTSK(double B, double L, double Hel) {

            // Without loaded grids the result is zeros rather than an exception.
            if (!isLoad) {
                return new double[]{0, 0, 0};
            }

            // Each call reads the fields written by the one before it, so the order of these four
            // steps cannot change.
            BLH_ETRF_TO_XYZ_ETRF(B, L, Hel);
            XYZ_ETRF_TO_XYZ_JTSK05(m_X_ETRF, m_Y_ETRF, m_Z_ETRF);
            XYZ_JTSK05_TO_BLH_JTSK05(m_X_JTSK05, m_Y_JTSK05, m_Z_JTSK05);
            BLH_JTSK05_TO_YX_JTSK05(m_B_JTSK05, m_L_JTSK05);

            if (!YX_JTSK05_TO_YX_JTSK(m_Y_JTSK05_2D, m_X_JTSK05_2D)) {
                return new double[]{0, 0, 0};
            }

            // The height is interpolated at the original GRS80 latitude and longitude, not at the
            // projected point.
            if (!Hel_ETRF_TO_Hbpv_JTSK(B, L, Hel)) {
                return new double[]{0, 0, 0};
            }

            // Planar y, planar x and the height less the grid value.
            return new double[]{m_Y_JTSK, m_X_JTSK, m_Hbpv};
        } // ETRF2000_TO_JTSK

        //Transformare YX JTSK05 - JTSK
        //  Functia YX_JTSK05_TO_YX_JTSK
        //  returneaza valorile coordonatelor JTSK
        //  se apeleaza functia table_yx si valoarea corectiilor
        //  se scade din coordonatele JTSK05
        public boolean YX_JTSK05_TO_YX_JTSK(double y, double x) {
            double[] incr;

            incr = table_yx(y, x);
            // Either 9999 component means the point lay outside the grid bounds, and no field is
            // written.
            if (incr[0] == 9999 || incr[1] == 9999) {
                return false;
            } else {
                m_Y_JTSK = y - incr[0];
                m_X_JTSK = x - incr[1];
                return true;
            }
        }

        //Transformare Hel ETRF - Hbpv - B
        //  Functia Hel_ETRF_TO_Hbpv_JTSK returneaza inaltimile corespunzatoare
        //  sistemului JTSK(B). Calculul foloseste modelul CR2005 (functia CR2005).
        public boolean Hel_ETRF_TO_Hbpv_JTSK(double B, double L, double Hel) {

            // Reverses Hbpv_JTSK_TO_Hel_ETRF. Example: Hel = 300 with a grid value of 45 gives
            // 255.
            double Z = CR2005(B, L, Hel);

            if (Z == 9999) {
                return false;
            }

            m_Hbpv = Hel - Z;

            return true;

        }

        //Transformare JTSK05 - ETRF si JTSK
        //  returneaza cuplul de valori 3D ETRF, cuplul de valori 2d JTSK si inaltimea
        //  in sistem JTSK
        //
        //returns: B, L, Hel,	m_Y_JTSK, m_X_JTSK, m_Hbpv
        public double[] JTSK05_TO_ETRF_and_JTSK(double y, double x, double Hbpv) {

            // Without loaded grids the result is three zeros.
            if (!isLoad) {
                return new double[]{0, 0, 0};
            }

            // The planar input goes through the inverse projection, the similarity transform and
            // the Cartesian-to-geodetic step, leaving m_B, m_L and m_Hel in GRS80.
            YX_JTSK05_TO_BLH_JTSK05(y, x);
            BLH_JTSK05_TO_XYZ_JTSK05(m_B_JTSK05, m_L_JTSK05, Hbpv);
            XYZ_JTSK05_TO_XYZ_ETRF(m_X_JTSK05, m_Y_JTSK05, m_Z_JTSK05);
            XYZ_ETRF_TO_BLH_ETRF(m_X_ETRF, m_Y_ETRF, m_Z_ETRF);

            // all three steps run, each one updates its own fields
            boolean helOk = Hbpv_JTSK_TO_Hel_ETRF(m_B, m_L, Hbpv);
            // Applies the grid correction to the same y, x that were just projected inversely.
            boolean yxOk = YX_JTSK05_TO_YX_JTSK(y, x);
            // Uses the m_Hel written by the line above, so the stored height goes back through the
            // grid. A failure on that line leaves m_Hel from the geodetic step instead.
            boolean hbpvOk = Hel_ETRF_TO_Hbpv_JTSK(m_B, m_L, m_Hel);

            // Any failed lookup discards every result. The failure array has three elements, while
            // the success array has six.
            if (!helOk || !yxOk || !hbpvOk)
                return new double[]{0, 0, 0};

            return new double[]{m_B, m_L, m_Hel, m_Y_JTSK, m_X_JTSK, m_Hbpv};
        }

        /**
         * These getters return whatever the most recent conversion left in the fields, including
         * partial results from a failed call.
         */
        public double getB() {
            return m_B;
        }

        public double getHbpv() {
            return m_Hbpv;
        }

        public double getHel() {
            return m_Hel;
        }

        public double getL() {
            return m_L;
        }

        public double getX() {
            return m_X_JTSK;
        }

        public double getY() {
            return m_Y_JTSK;
        }
    }
};
