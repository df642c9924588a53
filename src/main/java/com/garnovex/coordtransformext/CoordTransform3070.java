/*
 * Converts between ETRS89 latitude, longitude and height and a local stereographic
 * east/north/height system, with corrections read from binary grid files. The forward path
 * projects the point, applies the subclass adjustment ENtoENbyHelmert, and lets LoadArray find a
 * 4x4 block of grid nodes and build bicubic weights. It then reads the east and north shifts of
 * those nodes, interpolates them with doBSInterpolation, adds them, and subtracts a height value
 * interpolated from file1. The inverse path subtracts the shifts, undoes the adjustment, inverts
 * the projection and adds the height value. file1 must be set through a setter before any height
 * step, and results come back in caller-supplied Point or Height objects, with false on failure.
 */
package com.garnovex.coordtransformext;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class CoordTransform3070 {

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing converter; the methods
     * create them with new Point().
     */
    public class Point {
        public double x;//东
        public double y;//北
        public double z;

        public Point(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }


        public Point(Point point) {
            this.x = point.x;
            this.y = point.y;
            this.z = point.z;
        }

        public Point() {
        }

        /**
         * Zeroing all three fields is how a failed conversion leaves its output.
         */
        public void setNull() {
            this.x = this.y = this.z = 0.0;
        }


    }

    /**
     * Out-parameter holder, because ETRS89_H_To_Stereo_H returns only a success flag.
     */
    public class Height {
        public double h;
    }

    final double A_ETRS89 = 6378137.000;
    final double INV_F_ETRS89 = 298.25722210100002;
    /**
     * Scale factor multiplied into the projection radius in both projection directions.
     */
    final double Scale_k = 0.99975;
    /**
     * Height grid read by ETRS89_H_To_Stereo_H. While it is null, every height lookup, and so
     * every full conversion, returns false.
     */
    protected File file1;

    // Reads a little-endian double
    protected static double readFP(RandomAccessFile raf) throws IOException {
        // DataInputStream reads big-endian, so the eight bytes are reversed before decoding. Each
        // call advances the file pointer by 8 and throws EOFException past the end.
        byte b1, b2, b3, b4, b5, b6, b7, b8;
        byte[] bytes = new byte[8];
        b1 = raf.readByte();
        b2 = raf.readByte();
        b3 = raf.readByte();
        b4 = raf.readByte();
        b5 = raf.readByte();
        b6 = raf.readByte();
        b7 = raf.readByte();
        b8 = raf.readByte();

        bytes[0] = b8;
        bytes[1] = b7;
        bytes[2] = b6;
        bytes[3] = b5;
        bytes[4] = b4;
        bytes[5] = b3;
        bytes[6] = b2;
        bytes[7] = b1;
        ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
        DataInputStream in = new DataInputStream(bi);
        return in.readDouble();
    }


    //ETRS89椭球参数转东北地方系，再转东北地方网格系，网格点插值

    public boolean
    ETRS89_BLH_To_Stereo_ENH(File gridFile, double B, double L, double H, Point point) {
        // B and L are in degrees, and point receives east, north and reduced height. Every false
        // return leaves point zeroed.
        double Y, X;


        point.setNull();

        if (gridFile == null) {
            return false;
        }

        //东北地方直角系值
        Point temp = new Point();

        // The subclass adjustment runs on the projected point, and the grid is looked up at that
        // adjusted position.
        Stereo_Fila_To_NE(B, L, temp);
        ENtoENbyHelmert(temp);
        X = temp.x;
        Y = temp.y;

        // Index 0 of these arrays is never used; the 16 nodes occupy 1..16.
        double[] wt = new double[17];
        long[] ID = new long[17];
        double[] e = new double[17];
        double[] n = new double[17];

        if (!LoadArray(gridFile, X, Y, wt, ID)) {
            return false;
        }

        //GRD文件求网格点值

        boolean breturn = true;

        try (RandomAccessFile raf = new RandomAccessFile(gridFile, "r")) {
            int i = 0;
            for (int t = 1; t <= 16; t++) {
                // After the six-double header (48 bytes), each node stores an east and a north
                // double (16 bytes), and IDs start at 1. Example: ID 1 seeks to 48 and ID 3 to 80.
                long pos = ID[t] * 16 - 16 + 48;
                raf.seek(pos);
                double fee = readFP(raf);
                // Any of the 32 values whose truncated integer equals 999 marks the whole call as
                // failed, but reading continues to the end of the loop.
                int v = (int) fee;
                if (v == 999) {
                    i = -1;
                }
                e[t] = fee;
                double fnn = readFP(raf);
                v = (int) fnn;
                if (v == 999) {
                    i = -1;
                }
                n[t] = fnn;

            }
            raf.close();
            if (i == -1) {
                breturn = false;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            breturn = false;

        } catch (IOException e1) {
            e1.printStackTrace();
            breturn = false;
        }

        if (breturn == false) {
            return false;
        }


        // doBSInterpolation overwrites e and n with coefficients, so each array can be
        // interpolated only once.
        double fi = doBSInterpolation(wt, e);
        double fn = doBSInterpolation(wt, n);

        point.x = X + fi;
        point.y = Y + fn;

        Height h = new Height();
        // The height value is looked up at the original B and L. If it fails, the already computed
        // east and north are cleared again.
        if (!ETRS89_H_To_Stereo_H(B, L, H, h)) {
            point.setNull();
            return false;
        }
        point.z = H - h.h;

        breturn = true;


        return breturn;
    }

    public boolean
    ETRS89_ENH_To_Stereo_BLH(File gridFile, double fx, double fy, double fh, Point p) {
        // fx and fy are local east and north. The grid is looked up at these given coordinates,
        // and p receives longitude and latitude in degrees plus height. Every false return leaves
        // p zeroed.
        double Y, X;


        p.setNull();

        if (gridFile == null) {
            return false;
        }

        //东北地方直角系值
        X = fx;
        Y = fy;

        double[] wt = new double[17];
        long[] ID = new long[17];
        double[] e = new double[17];
        double[] n = new double[17];

        if (!LoadArray(gridFile, X, Y, wt, ID)) {
            return false;
        }

        //GRD文件求网格点值
        int t, i;
        boolean breturn = true;
        i = 0;
        try (RandomAccessFile raf = new RandomAccessFile(gridFile, "r")) {
            for (t = 1; t <= 16; t++) {
                // Same 16-byte node layout as the forward conversion.
                long pos = ID[t] * 16 - 16 + 48;
                raf.seek(pos);
                double fee = readFP(raf);
                int v = (int) fee;
                if (v == 999) {
                    i = -1;
                }
                e[t] = fee;
                double fnn = readFP(raf);
                v = (int) fnn;
                if (v == 999) {
                    i = -1;
                }
                n[t] = fnn;

            }
            raf.close();
            if (i == -1) {
                breturn = false;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            breturn = false;

        } catch (IOException e1) {
            e1.printStackTrace();
            breturn = false;
        }

        if (breturn == false) {
            return false;
        }

        double fi = doBSInterpolation(wt, e);
        double fn = doBSInterpolation(wt, n);

        Point position = new Point();
        // Subtracting the interpolated shifts reverses the addition in the forward conversion.
        position.x = X - fi;
        position.y = Y - fn;

        // The adjustment must be undone before inverting the projection, in the reverse order of
        // the forward path.
        ENtoENbyHelmertBack(position);

        Point latlon = new Point();
        Stereo_NE_To_Fila(position.x, position.y, latlon);
        // Stereo_NE_To_Fila returns longitude in x and latitude in y, both in radians. Here x
        // receives latitude and y longitude before both become degrees.
        double x = latlon.y;
        double y = latlon.x;
        double b = x * 180.0 / Math.PI;
        double l = y * 180.0 / Math.PI;

        Height h = new Height();
        if (!ETRS89_H_To_Stereo_H(b, l, fh, h)) {
            return false;
        }

        // Adding the height value reverses the subtraction done in the forward conversion.
        p.z = fh + h.h;
        p.y = b;
        p.x = l;

        breturn = true;


        return breturn;
    }

    //ETRS89椭球参数转高程,网格点插值
    public boolean
    ETRS89_H_To_Stereo_H(double B, double L, double H, Height h) {
        // The height grid is indexed with longitude as X and latitude as Y, in degrees, so its
        // header extents are compared against degrees. h.h is written only on success.
        double Y, X;
        if (file1 == null) {
            return false;
        }
        X = L;
        Y = B;
        double[] wt = new double[17];
        long[] ID = new long[17];
        double[] geo = new double[17];
        if (!LoadArray(file1, X, Y, wt, ID)) {
            return false;
        }


        //GRD文件求网格点值

        int t, i;
        boolean breturn = true;
        i = 0;
        try (RandomAccessFile raf = new RandomAccessFile(file1, "r")) {
            for (t = 1; t <= 16; t++) {
                // This grid stores one double per node, so node k starts at 48 + 8(k-1).
                long pos = ID[t] * 8 - 8 + 48;
                raf.seek(pos);
                double fgeo = readFP(raf);
                int v = (int) fgeo;
                if (v == 999) {
                    i = -1;
                }
                geo[t] = fgeo;
            }
            raf.close();
            if (i == -1) {
                breturn = false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            breturn = false;
        } catch (IOException e) {
            e.printStackTrace();
            breturn = false;
        }

        if (breturn == false) {
            return false;
        }

        h.h = doBSInterpolation(wt, geo);

        breturn = true;
        return breturn;

    }


    /**
     * Reads the header extents and steps, then rejects points on or within one step of any edge,
     * since the stencil needs one node before and two after the point's cell. m is the node count
     * per row. ll and mm are the column and row of the node at or below the point, and fi and fj
     * are the fractional offsets inside that cell. wt gets the 16 monomials fi^a*fj^b with a
     * running fastest. ID gets the 1-based node numbers (row*m + column + 1) for rows mm-1..mm+2
     * and columns ll-1..ll+2. Example: minX 0, maxX 10, step 1 gives m 11; x 3.25 gives ll 3 and
     * fi 0.25.
     */
    public boolean LoadArray(
            File ffp,
            double x,
            double y,
            double[] wt,
            long[] ID) {
        long ll, mm, k;
        long m;
        double minX, maxX, minY, maxY, stepX, stepY, fi, fj;
        if (ffp == null) {
            return false;
        }
        // Grid header: extents followed by the cell sizes
        try (RandomAccessFile raf = new RandomAccessFile(ffp, "r")) {
            raf.seek(0);
            minX = readFP(raf);
            maxX = readFP(raf);
            minY = readFP(raf);
            maxY = readFP(raf);
            stepX = readFP(raf);
            stepY = readFP(raf);
            raf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (x <= minX + stepX || x >= maxX - stepX || y <= minY + stepY || y >= maxY - stepY)
            return false;

        m = Math.round((maxX - minX) / stepX + 1.0);
        ll = Math.abs(Math.round((int) ((x - minX) / stepX)));
        mm = Math.abs(Math.round((int) ((y - minY) / stepY)));
        fi = (x - (minX + ll * stepX)) / stepX;
        fj = (y - (minY + mm * stepY)) / stepY;

        wt[1] = 1.0;
        wt[2] = fi;
        wt[3] = fi * fi;
        wt[4] = fi * fi * fi;
        wt[5] = fj;
        wt[6] = fi * fj;
        wt[7] = fi * fi * fj;
        wt[8] = fi * fi * fi * fj;
        wt[9] = fj * fj;
        wt[10] = fi * fj * fj;
        wt[11] = fi * fi * fj * fj;
        wt[12] = fi * fi * fi * fj * fj;
        wt[13] = fj * fj * fj;
        wt[14] = fi * fj * fj * fj;
        wt[15] = fi * fi * fj * fj * fj;
        wt[16] = fi * fi * fi * fj * fj * fj;

        // k is the ID of column ll-1 in row mm-1. Example: ll 3, mm 4 and m 11 give k 36, and
        // ID[6] = 48 is the base node at column 3, row 4.
        k = ((mm - 1) * m + ll);
        ID[1] = k;
        ID[2] = k + 1;
        ID[3] = k + 2;
        ID[4] = k + 3;

        k = (mm * m + ll);
        ID[5] = k;
        ID[6] = k + 1;
        ID[7] = k + 2;
        ID[8] = k + 3;

        k = ((mm + 1) * m + ll);
        ID[9] = k;
        ID[10] = k + 1;
        ID[11] = k + 2;
        ID[12] = k + 3;

        k = ((mm + 2) * m + ll);
        ID[13] = k;
        ID[14] = k + 1;
        ID[15] = k + 2;
        ID[16] = k + 3;


        return true;
    }

    /**
     * Double stereographic projection of B and L (degrees): the point is mapped to a conformal
     * sphere of radius R, then projected stereographically from that sphere. p.x receives easting
     * and p.y northing, both offset by 500000.
     */
    public void Stereo_Fila_To_NE(double B, double L, Point p) {
        final double L0 = 0.4363323129985824; // 25 degrees, in radians
        final double lat0 = 0.8028514559173915; // 46 degrees, in radians
        final double X0 = 500000.0;
        final double Y0 = 500000.0;
        final double E2 = 0.006694380022900686; // first eccentricity squared
        final double ONE_MINUS_E2 = 0.9933056199770993;
        final double A_ONE_MINUS_E2 = 6.335439327083876E06; // a * (1 - e^2)


        final double e = Math.sqrt(E2);
        final double S = Math.sin(lat0);
        final double cosLat0 = Math.cos(lat0);
        double W2 = 1.0 - Math.pow(S, 2.0) * E2;
        // R is the geometric mean of the meridian and prime-vertical radii at lat0.
        double R = Math.sqrt(A_ONE_MINUS_E2 / Math.pow(W2, 1.5) * (A_ETRS89 / Math.sqrt(W2)));
        double n = Math.sqrt(E2 * Math.pow(cosLat0, 4.0) / ONE_MINUS_E2 + 1.0);
        double eS = e * S;
        // U0, C and the origin's conformal latitude KAIA make the sphere's conformal latitudes
        // match the ellipsoid at lat0.
        double U0 = Math.exp(Math.log((S + 1.0) / (1.0 - S) * Math.exp(Math.log((1.0 - eS) / (eS + 1.0)) * e)) * n);
        double W0 = (U0 - 1.0) / (U0 + 1.0);
        double C = (n + S) * (1.0 - W0) / ((n - S) * (W0 + 1.0));
        double Um_x = U0 * C;
        double W0m = (Um_x - 1.0) / (Um_x + 1.0);
        double C0 = Math.atan(W0m / Math.sqrt(1.0 - W0m * W0m));
        double KAIA = Math.asin(W0m);
        double SB = Math.sin(B * Math.PI / 180.0);
        double eSB = SB * e;
        // WN is the sine of the point's conformal latitude UKAIA on the sphere.
        double UN = C * Math.exp(Math.log((SB + 1.0) / (1.0 - SB)
                * Math.exp(e * Math.log((1.0 - eSB) / (eSB + 1.0)))) * n);
        double WN = (UN - 1) / (UN + 1);
        double UKAIB = Math.sinh(WN);
        double UKAIA = Math.asin(WN);
        double WNFK1 = Math.sin(UKAIA) * Math.sin(KAIA) + 1.0;
        double WNFK2 = Math.cos(UKAIA) * Math.cos(KAIA);
        // The longitude difference is multiplied by n, the sphere's longitude scale.
        double dL = (Math.PI * L / 180.0 - L0) * n + L0 - L0;
        double WNFK = WNFK1 + WNFK2 * Math.cos(dL);
        double m = R * 2.0 * Scale_k;
        // Standard stereographic formulas: WNFK is the shared denominator, and m is twice the
        // scaled sphere radius.
        double deltaGK_northy = (Math.sin(UKAIA) * Math.cos(KAIA) - Math.cos(UKAIA) * Math.sin(KAIA) * Math.cos(dL)) * m / WNFK + Y0;
        double deltaGK_eastx = m * Math.cos(UKAIA) * Math.sin(dL) / WNFK + X0;

        p.x = deltaGK_eastx;
        p.y = deltaGK_northy;

        return;

    }

    // Returns longitude in p.x and latitude in p.y, both in radians
    public void Stereo_NE_To_Fila(double x, double y, Point p) {

        final double L0 = 0.4363323129985824; // 25 degrees, in radians
        final double lat0 = 0.8028514559173915; // 46 degrees, in radians
        final double X0 = 500000.0;
        final double Y0 = 500000.0;
        final double E2 = 0.006694380022900686; // first eccentricity squared


        // x and y are easting and northing in metres. The origin constants are recomputed exactly
        // as in Stereo_Fila_To_NE so the two functions invert each other.
        final double e = Math.sqrt(E2);
        final double M = e * e;

        double W = Math.sqrt(1 - Math.sin(lat0) * M * Math.sin(lat0));
        double oneMinusM = 1 - M;
        double R = Math.sqrt(oneMinusM * A_ETRS89 / (W * W * W) * A_ETRS89 / W);
        double n = Math.sqrt(Math.cos(lat0) * M * Math.cos(lat0)
                * Math.cos(lat0) * Math.cos(lat0) / oneMinusM + 1.0);
        double U0 = Math.exp(Math.log((Math.sin(lat0) + 1.0) / (1.0 - Math.sin(lat0))
                * Math.exp(Math.log((1.0 - Math.sin(lat0) * e) / (Math.sin(lat0) * e + 1.0)) * e)) * n);
        double W0 = (U0 - 1.0) / (U0 + 1.0);
        double C = (n + Math.sin(lat0)) * (1.0 - W0) / ((n - Math.sin(lat0)) * (W0 + 1.0));
        double W1 = U0 * C;
        double W1M = (W1 - 1.0) / (W1 + 1.0);
        double C0 = Math.atan(W1M / Math.sqrt(1.0 - W1M * W1M));
        double m = R * 2.0 * Scale_k;
        // r and r2 depend only on the origin. Combined with dx and dy, they give the angles a and
        // b, from which the longitude (b + 2a)/n + L0 and the conformal latitude wt follow.
        double r = Math.tan(Math.PI / 4 - C0 / 2.0) * m;
        double r2 = R * 4.0 * Scale_k * Math.tan(C0) + r;
        double dx = x - X0;
        double dy = y - Y0;
        double a = Math.atan(dx / (r2 + dy));
        double b = Math.atan(dx / (r - dy)) - a;
        double delta = (b + a * 2.0 + L0 - L0) / n + L0;
        double wt = C0 + Math.atan((dy - dx * Math.tan(b / 2.0)) / m) * 2.0;

        // vs is the ellipsoidal isometric latitude after removing C and n, and ui starts as the
        // spherical latitude with that isometric latitude.
        double vs = Math.log((Math.sin(wt) + 1.0) / (C * (1.0 - Math.sin(wt)))) * 0.5 / n;
        double ui = Math.atan((Math.exp(vs))) * 2 - Math.PI / 2;
        // Starting vi at 100 forces at least one iteration.
        double vi = 100.0;

        int s = 0;

        // Iterate the latitude until it changes by no more than 1e-6 arc seconds
        while (vi > 0.000001 && s < 50) {
            s++;
            // Newton step on the isometric latitude equation; the factor is the inverse of its
            // derivative. After 50 steps the last estimate is returned without any signal.
            double ni = ui - (Math.log(Math.tan(ui / 2 + Math.PI / 4) * Math.exp(e / 2 * Math.log((1 - Math.sin(ui) * e) / (Math.sin(ui) * e + 1)))) - vs) * Math.cos(ui) * (1 - Math.sin(ui) * M * Math.sin(ui)) / oneMinusM;
            vi = Math.abs(ni * 180 * 60 * 60 / Math.PI - ui * 180 * 60 * 60 / Math.PI);
            ui = ni;
        }
        p.y = ui;
        p.x = delta;


        return;

    }

    /**
     * The four inner nodes 6, 7, 10 and 11 give the corner values. W5-W8 are one-sided differences
     * along i, W9-W12 along j, and W13-W16 are central cross differences. These are turned into 16
     * bicubic coefficients written over nameArr in wt's monomial order, and the result is their
     * dot product with wt. Example: if all 16 inputs equal c, every derivative is 0, only
     * nameArr[1] = c remains, and the result is c. At fi = fj = 0 the result is node 6.
     */
    public double doBSInterpolation(double[] wt, double[] nameArr)//wt、W、nameArr数组下标都是从1开始的，nameArr数组为e、n或geo
    {
        double result;
        double[] W = new double[17];

        W[1] = nameArr[6];
        W[2] = nameArr[7];
        W[3] = nameArr[10];
        W[4] = nameArr[11];
        W[5] = (-1 * nameArr[8] + 4 * nameArr[7] - 3 * nameArr[6]) / 2;
        W[6] = (3 * nameArr[7] - 4 * nameArr[6] + nameArr[5]) / 2;
        W[7] = (-1 * nameArr[12] + 4 * nameArr[11] - 3 * nameArr[10]) / 2;
        W[8] = (3 * nameArr[11] - 4 * nameArr[10] + nameArr[9]) / 2;
        W[9] = (-1 * nameArr[14] + 4 * nameArr[10] - 3 * nameArr[6]) / 2;
        W[10] = (-1 * nameArr[15] + 4 * nameArr[11] - 3 * nameArr[7]) / 2;
        W[11] = (3 * nameArr[10] - 4 * nameArr[6] + nameArr[2]) / 2;
        W[12] = (3 * nameArr[11] - 4 * nameArr[7] + nameArr[3]) / 2;
        W[13] = (nameArr[1] + nameArr[11] - (nameArr[3] + nameArr[9])) / 4;
        W[14] = (nameArr[2] + nameArr[12] - (nameArr[4] + nameArr[10])) / 4;
        W[15] = (nameArr[5] + nameArr[15] - (nameArr[7] + nameArr[13])) / 4;
        W[16] = (nameArr[6] + nameArr[16] - (nameArr[8] + nameArr[14])) / 4;

        nameArr[1] = W[1];
        nameArr[2] = W[5];
        nameArr[3] = -3 * W[1] + 3 * W[2] - 2 * W[5] - W[6];
        nameArr[4] = 2 * W[1] - 2 * W[2] + W[5] + W[6];
        nameArr[5] = W[9];
        nameArr[6] = W[13];
        nameArr[7] = -3 * W[9] + 3 * W[10] - 2 * W[13] - W[14];
        nameArr[8] = 2 * W[9] - 2 * W[10] + W[13] + W[14];
        nameArr[9] = -3 * W[1] + 3 * W[3] - 2 * W[9] - W[11];
        nameArr[10] = -3 * W[5] + 3 * W[7] - 2 * W[13] - W[15];
        nameArr[11] = 9 * W[1] - 9 * W[2] - 9 * W[3] + 9 * W[4] + 6 * W[5] +
                3 * W[6] - 6 * W[7] - 3 * W[8] +
                6 * W[9] - 6 * W[10] + 3 * W[11] - 3 * W[12] + 4 * W[13] +
                2 * W[14] + 2 * W[15] + W[16];
        nameArr[12] = -6 * W[1] + 6 * W[2] + 6 * W[3] - 6 * W[4] - 3 * W[5] -
                3 * W[6] + 3 * W[7] + 3 * W[8] -
                4 * W[9] + 4 * W[10] - 2 * W[11] + 2 * W[12] - 2 * W[13] -
                2 * W[14] - W[15] - W[16];
        nameArr[13] = 2 * W[1] - 2 * W[3] + W[9] + W[11];
        nameArr[14] = 2 * W[5] - 2 * W[7] + W[13] + W[15];
        nameArr[15] = -6 * W[1] + 6 * W[2] + 6 * W[3] - 6 * W[4] - 4 * W[5] -
                2 * W[6] + 4 * W[7] + 2 * W[8] -
                3 * W[9] + 3 * W[10] - 3 * W[11] + 3 * W[12] - 2 * W[13] -
                W[14] - 2 * W[15] - W[16];
        nameArr[16] = 4 * W[1] - 4 * W[2] - 4 * W[3] + 4 * W[4] + 2 * W[5] +
                2 * W[6] - 2 * W[7] - 2 * W[8] +
                2 * W[9] - 2 * W[10] + 2 * W[11] - 2 * W[12] + W[13] +
                W[14] + W[15] + W[16];

        result = 0.0;
        for (int i = 1; i < 17; i++) {
            result += nameArr[i] * wt[i];
        }

        return result;
    }

    public void setParameterFileFullPath(String fullPath) {
        // The path is not checked here; a missing file surfaces later as false from the height
        // lookup.
        file1 = new File(fullPath);
    }

    public void setParameterFilePath(String filePath) {
        // Appends the fixed grid file name with a "/" separator.
        String namefile1 = filePath + "/EGG97_QGRJ.GRD";
        file1 = new File(namefile1);
    }

    /**
     * Subclass adjustment applied in place to a projected point, before the grid lookup in the
     * forward conversion.
     */
    public abstract void ENtoENbyHelmert(Point p);

    /**
     * Must reverse ENtoENbyHelmert, because the inverse conversion relies on it before undoing the
     * projection.
     */
    public abstract void ENtoENbyHelmertBack(Point p);

}
