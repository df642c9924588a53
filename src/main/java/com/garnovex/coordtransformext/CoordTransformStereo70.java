/*
 * Converts B/L/H coordinates to plane E/N/H coordinates and back by passing a grid file to
 * inherited routines, and overrides the parent's Helmert plane transforms with a small fixed
 * parameter set. The grid file must be set through initManage or initManageWithFullPath before
 * converting. Without it, each conversion returns a fresh Point untouched. A failed conversion
 * marks the Point null instead.
 */
package com.garnovex.coordtransformext;

import java.io.File;

public class CoordTransformStereo70 extends CoordTransform3070 {
    /**
     * Grid file for the inherited conversion routines; it stays null until an init method sets it.
     */
    protected  File file3;

    final double tE_OS_St70 = 119.7358, tN_OS_St70 = 31.8051;
    final double dm_OS_St70 = 0.11559991, Rz_OS_St70 = -0.22739706;
    final double tE_St70_OS = -119.7358, tN_St70_OS = -31.8051;
    final double dm_St70_OS = -0.11559991, Rz_St70_OS = 0.22739706;

    public CoordTransformStereo70()
    {
        super();
    }

    /*
     * 
     * return a class Point: x: E,y:N,h: H;
     */
	public Point BLHtoxyh(double B, double L, double H) {
        Point point = new Point();
        if (file3 == null)
        {
            return point;
        }
        boolean bResult = ETRS89_BLH_To_Stereo_ENH(file3, B, L, H, point);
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
        // Example with x = 1000, y = 0: s ≈ 1.0000001156 and θ ≈ -1.1025e-6 rad. That gives E ≈
        // 1000.0001156 + 119.7358 ≈ 1119.7359 and N ≈ -0.0011 + 31.8051 ≈ 31.8040.
        double sm = x * (1 + dm_OS_St70 * 0.000001);
        double x1 = sm * Math.cos(Rz_OS_St70 / 3600 * Math.PI / 180) + tE_OS_St70;

        double smY = y * (1 + dm_OS_St70* 0.000001);
        x1 = x1 - Math.sin(Rz_OS_St70 / 3600 * Math.PI / 180) * smY;
        double y1 = sm * Math.sin(Rz_OS_St70 / 3600 * Math.PI / 180) + tN_OS_St70 + smY * Math.cos(Rz_OS_St70 / 3600 * Math.PI / 180);
        planePoint.x = x1;
        planePoint.y = y1;
    }


    @Override
	public void ENtoENbyHelmertBack(Point planePoint)
	{
        double x = planePoint.x;
        double y = planePoint.y;
        // Applies the same formula with the exact negatives of the forward parameters.
        double sm = x * (1 + dm_St70_OS * 0.000001);
        double x1 = sm * Math.cos(Rz_St70_OS / 3600 * Math.PI / 180) + tE_St70_OS;

        double smY = y * (1 + dm_St70_OS * 0.000001);
        x1 = x1 - Math.sin(Rz_St70_OS / 3600 * Math.PI / 180) * smY;
        double y1 = sm * Math.sin(Rz_St70_OS / 3600 * Math.PI / 180) + tN_St70_OS + smY * Math.cos(Rz_St70_OS / 3600 * Math.PI / 180);
        planePoint.x = x1;
        planePoint.y = y1;
	}



	public void initManage(String strPath)
	{
        // Builds the file path by appending the fixed grid name to the given directory, without
        // checking that the file exists.
        strPath = strPath + "/ETRS89_KRASOVSCHI42_2DJ.GRD";
        file3 = new File(strPath);
	}



    public void initManageWithFullPath(String fileFullPath)
    {
        file3 = new File(fileFullPath);
    }

	public Point xyhtoBLH(double x, double y, double h) {
        Point point = new Point();
        if (file3 == null)
        {
            return point;
        }
        boolean bResult = ETRS89_ENH_To_Stereo_BLH(file3, x, y,h, point);
        if (!bResult)
        {
            point.setNull();
        }
        return point;
	}

}
