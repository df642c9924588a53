/*
 * Converts B/L/H coordinates to plane E/N/H coordinates and back by passing a grid file to
 * inherited routines, and overrides the parent's two Helmert plane transforms with fixed
 * parameters. A caller must set the grid file first through initManage or initManageWithFullPath.
 * Until then, both conversion methods return a freshly constructed Point without calling setNull.
 * A failed conversion does call setNull.
 */
package com.garnovex.coordtransformext;

import java.io.File;

public class CoordTransformStereo30 extends CoordTransform3070 {
    /**
     * Grid file passed to the inherited conversion routines. It stays null until an init method
     * runs, and the init methods only wrap the path, so a missing file shows up later as a failed
     * conversion.
     */
    protected  File file2;

    final double tE_OS_St30 = -32701.3610, tN_OS_St30 = 13962.1632;
    final double dm_OS_St30 = 13.97707176, Rz_OS_St30 = -1006.26886396;
    final double  tE_St30_OS = 32768.6284, tN_St30_OS = -13802.2702;
    final double dm_St30_OS = -13.97689927, Rz_St30_OS = 1006.26886393;

    public CoordTransformStereo30()
    {
        super();
    }


	public Point BLHtoxyh(double B, double L, double H) {
        Point point = new Point();
        if (file2 == null)
        {
            return point;
        }
        boolean bResult = ETRS89_BLH_To_Stereo_ENH(file2, B, L, H, point);
        if (!bResult)
        {
            point.setNull();
        }
        return point;
	}


    // Helmert transform: scale dm in ppm, rotation Rz in arc seconds
    @Override
    public void ENtoENbyHelmert(Point planePoint) {
        double x = planePoint.x;
        double y = planePoint.y;
        // Scale is s = 1 + dm·1e-6 and the angle is θ = Rz/3600·π/180 radians (about -0.2795
        // degrees here). The result is E' = s(x·cosθ − y·sinθ) + tE and N' = s(x·sinθ + y·cosθ) +
        // tN.
        double sm = x * (1 + dm_OS_St30 * 0.000001);
        double x1 = sm * Math.cos(Rz_OS_St30 / 3600 * Math.PI / 180) + tE_OS_St30;

        double smY = y * (1 + dm_OS_St30 * 0.000001);
        x1 = x1 - Math.sin(Rz_OS_St30 / 3600 * Math.PI / 180) * smY;
        double y1 = sm * Math.sin(Rz_OS_St30 / 3600 * Math.PI / 180) + tN_OS_St30 + smY * Math.cos(Rz_OS_St30 / 3600 * Math.PI / 180);
        planePoint.x = x1;
        planePoint.y = y1;
    }

    @Override
	public void ENtoENbyHelmertBack(Point planePoint) {
        double x = planePoint.x;
        double y = planePoint.y;
        // Same formula as the forward transform, but with its own St30_OS parameter set, whose
        // translations are not simply the negated forward ones.
        double sm = x * (1 + dm_St30_OS * 0.000001);
        double x1 = sm * Math.cos(Rz_St30_OS / 3600 * Math.PI / 180) + tE_St30_OS;

        double smY = y * (1 + dm_St30_OS * 0.000001);
        x1 = x1 - Math.sin(Rz_St30_OS / 3600 * Math.PI / 180) * smY;
        double y1 = sm * Math.sin(Rz_St30_OS / 3600 * Math.PI / 180) + tN_St30_OS + smY * Math.cos(Rz_St30_OS / 3600 * Math.PI / 180);
        planePoint.x = x1;
        planePoint.y = y1;
	}


	public void initManage(String strPath) {
        // The path is expected to be a directory; the fixed grid file name is appended after a
        // slash.
        strPath = strPath + "/ETRS89_Stereo30_2DJ.GRD";
        file2 = new File(strPath);
	}


    public void initManageWithFullPath(String fileFullPath) {
        file2 = new File(fileFullPath);
    }


	public Point xyhtoBLH(double x, double y, double h) {
        Point point = new Point();
        if (file2 == null)
        {
            return point;
        }
        boolean bResult = ETRS89_ENH_To_Stereo_BLH(file2, x, y, h, point);
        if (!bResult)
        {
            point.setNull();
        }
        return point;
	}

}
