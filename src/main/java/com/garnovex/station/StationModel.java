/*
 * Estimates a station setup (north, east, height offset and orientation) from paired observations
 * and scores observations against it, through the RandomSampleConsensu.Model contract. fit reduces
 * each sample to local and control north/east pairs and passes them to
 * RigidTransformation.fitTransformRT, which returns a planar rotation and translation. It also
 * averages the height differences. The result is stored in the shared initStation array. Every
 * error method reads that array, so fit must run first, and each new fit changes what later calls
 * see.
 */
package com.garnovex.station;

import java.lang.reflect.Array;
import java.util.List;

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.StatUtils;

public class StationModel implements RandomSampleConsensu.Model<StationObservations>{

    /**
     * Holds north, east, height offset and orientation in radians, in that order. All four are
     * zero until fit runs.
     */
    double[] initStation = new double[4];

    @Override
    public boolean fit(List<StationObservations> points) {
        double[] zDiffs = new double[points.size()];
        double[][] localNE = new double[points.size()][2];
        double[][] controlNE = new double[points.size()][2];

        for(int i=0;i<points.size();i++)
        {
            StationObservations stationOb = points.get(i);

            double LN = stationOb.localN;
            double LE = stationOb.localE;
            double LZ = stationOb.localZ;
            double CN = stationOb.controlN;
            double CE = stationOb.controlE;
            double CZ = stationOb.controlZ;

            // Adding prism height to the control height gives the target height, so subtracting
            // local Z leaves the station height offset. For example, CZ 100, prism 1.5 and LZ 2.0
            // give 99.5.
            zDiffs[i] = CZ + stationOb.prismHeight -LZ;

            localNE[i][0] = LN;
            localNE[i][1] = LE;
            controlNE[i][0] = CN;
            controlNE[i][1] = CE;
        }


        // With an empty list StatUtils.mean returns NaN.
        double zDiff = StatUtils.mean(zDiffs);
        RealMatrix[] ret = RigidTransformation.fitTransformRT(localNE,controlNE);
        RealMatrix rotate = ret[0];
        RealMatrix translate = ret[1];
        double dx = translate.getEntry(0,0);
        double dy = translate.getEntry(1,0);
        // The angle is read from the first column of the returned rotation as atan2(row 1, row 0).
        double angle = Math.atan2(rotate.getEntry(1,0),rotate.getEntry(0,0));
        // atan2 yields values in (-π, π]. Shifting negatives by 2π keeps orientation in [0, 2π),
        // so -π/2 becomes 3π/2.
        if(angle <0)
            angle+=2*Math.PI;

        initStation[0] = dx; // N
        initStation[1] = dy; // E
        initStation[2] = zDiff; // z
        initStation[3] = angle; // orientation
        return true;
    }

    /**
     * Measures the horizontal distance between the observation, projected with the current
     * station, and its control point. Heights and prism height play no part.
     */
    public double getError2D(StationObservations observations)
    {
        double N = initStation[0];
        double E = initStation[1];
        double O = initStation[3];


        double ha = observations.ha;
        double va = observations.va;
        double sd = observations.sd;

        // The horizontal distance sd·cos(va) is rotated by ha plus orientation. For example, sd
        // 10, va 0, ha 0 and O π/2 give N 0, E 10.
        double localN= Math.cos(va)*sd*Math.cos(ha+O);
        double localE= Math.cos(va)*sd*Math.sin(ha+O);

        localN+=N;
        localE+=E;


        double controlN = observations.controlN;
        double controlE = observations.controlE;

        double dn = localN - controlN;
        double dh = localE - controlE;

        double d = Math.sqrt(dn * dn + dh * dh);
        return d;
    }

    /**
     * Returns the field itself, so a later fit changes what the caller holds.
     */
    public double[] getInitStation() {
        return initStation;
    }

    /**
     * Collects indices whose error is strictly below thresh, in ascending order. Errors 0.1, 5,
     * 0.2 with thresh 1 give [0, 2], and an empty list gives an empty array.
     */
    @Override
    public int[] getInlierIndex(List<StationObservations> dataSet,double thresh)
    {
        int[] pointIndex= new int[dataSet.size()];
        int oK = 0;
        for(int i=0;i<dataSet.size();i++)
        {
            double error = getError(dataSet.get(i));
            if(error<thresh)
            {
                pointIndex[oK] = i;
                oK++;
            }
        }

        // Only the first oK slots were filled, so they are copied into an exact-length result.
        int[] realPointIndex = new int[oK];
        System.arraycopy(pointIndex,0,realPointIndex,0,oK);
        return realPointIndex;
    }

    @Override
    public double getError(StationObservations points) {
        double N = initStation[0];
        double E = initStation[1];
        double Z = initStation[2];
        double O = initStation[3];

        double ha = points.ha;
        double va = points.va;
        double sd = points.sd;

        double localN= Math.cos(va)*sd*Math.cos(ha+O);
        double localE= Math.cos(va)*sd*Math.sin(ha+O);
        double localZ= sd*Math.sin(va);

        localN+=N;
        localE+=E;
        localZ+=Z;

        double controlN = points.controlN;
        double controlE = points.controlE;
        double controlZ = points.controlZ;
        controlZ+=points.prismHeight;

        double dn = localN - controlN;
        double dh = localE - controlE;
        double dz = localZ - controlZ;

        double d = Math.sqrt(dn * dn + dh * dh + dz * dz);
        return d;

    }
    /**
     * Returns the root of the summed squares, not a mean, so it grows with the point count. An
     * empty list gives 0.
     */
    public double getError2D(List<StationObservations> pointPairs) {
        double sqareDis = 0.0;
        for(int i=0;i<pointPairs.size();i++)
        {
            StationObservations point = pointPairs.get(i);
            double d = getError2D(point);
            sqareDis += d*d;
        }
        return Math.sqrt(sqareDis);
    }

    @Override
    public double getError(List<StationObservations> pointPairs,int[] pointIndex) {
        double sqareDis = 0.0;
        for(int i=0;i<pointIndex.length;i++)
        {
            StationObservations point = pointPairs.get(pointIndex[i]);
            double d = getError(point);
            sqareDis += d*d;
        }
        return Math.sqrt(sqareDis);
    }

    @Override
    public double getError(List<StationObservations> pointPairs) {
        double sqareDis = 0.0;
        for(int i=0;i<pointPairs.size();i++)
        {
            StationObservations point = pointPairs.get(i);
            double d = getError(point);
            sqareDis += d*d;
        }
        return Math.sqrt(sqareDis);
    }

    @Override
    public int getMinSampleCount() {
        return 2;
    }

}
