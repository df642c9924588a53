/*
 * Solves for station north, east, height and orientation from separate horizontal-angle,
 * vertical-angle and slope-distance maps, each keyed by a row index into controlPoints. The
 * constructor checks every key. optimize runs Levenberg–Marquardt from the initial guess, and
 * process writes one residual per map entry. Rows follow each map's key iteration order, so the
 * maps must not change while optimizing.
 */
package com.garnovex.station;

import java.util.Map;

import org.ddogleg.optimization.FactoryOptimization;
import org.ddogleg.optimization.UnconstrainedLeastSquares;
import org.ddogleg.optimization.UtilOptimize;
import org.ddogleg.optimization.functions.FunctionNtoM;
import org.ddogleg.optimization.functions.FunctionNtoMxN;
import org.ejml.data.DMatrixRMaj;

//vetical ha vz
public class StationResection4 implements FunctionNtoM {

    double initial[];
    Map<Integer,Double> haMap;
    Map<Integer,Double> vaMap;
    Map<Integer,Double> sdMap;
    double[][] controlPoints;

    /**
     * Throws if any key is negative or not below controlPoints.length. For example, with 3 control
     * points a key of 3 fails.
     */
    public StationResection4(double initial[],Map<Integer,Double> haMap, Map<Integer,Double> vaMap, Map<Integer,Double> sdMap, double[][] controlPoints)
    {
        this.initial = initial;
        this.haMap = haMap;
        this.vaMap = vaMap;
        this.sdMap = sdMap;
        this.controlPoints = controlPoints;

        if(!checkData())
        {
            throw new RuntimeException("观测值的数量和控制点的数量不一致");
        }
    }

    private boolean checkData()
    {
        int cntPoint = controlPoints.length;
        for(Integer i:haMap.keySet())
            if(i>=cntPoint||i<0)
                return false;

        for(Integer i:vaMap.keySet())
            if(i>=cntPoint||i<0)
                return false;

        for(Integer i:sdMap.keySet())
            if(i>=cntPoint||i<0)
                return false;

        return true;
    }

    @Override
    public int getNumOfInputsN() {
        return 4;
    }

    @Override
    public int getNumOfOutputsM() {
        // For example, 3 horizontal angles, 3 vertical angles and 2 distances give 8 residuals.
        return haMap.size()+vaMap.size()+sdMap.size();
    }

    public double[] optimize()
    {
        UnconstrainedLeastSquares<DMatrixRMaj> optimizer =
                FactoryOptimization.levenbergMarquardt(null, true);

        // provide it with information on the function it is optimizing and initial parameters.
        // Note that the function is wrapped inside of a numerical Jacobian.

        FunctionNtoMxN<DMatrixRMaj> jac =  getJacobian();

        optimizer.setFunction(this,jac);

        // The two 1e-12 values are the function and gradient stopping tolerances, and at most 100
        // iterations follow.
        optimizer.initialize(initial,1e-12,1e-12);

        UtilOptimize.process(optimizer,100);

        return optimizer.getParameters();
    }

    @Override
    public void process(double[] param, double[] output) {
        double N = param[0];//定站未知数
        double E = param[1];
        double Z = param[2];
        double O = param[3];//定向角

        int q = 0;
        for(Integer i:haMap.keySet())
        {
            double N0 = controlPoints[i][0];
            double E0 = controlPoints[i][1];
            double Z0 = controlPoints[i][2];

            double dis = Math.sqrt((N0-N)*(N0-N)+(E0-E)*(E0-E)+(Z0-Z)*(Z0-Z));
            // Gives the azimuth from station to control point, measured from north toward east.
            double h = Math.atan2(E0-E,N0-N);
            // Gives the elevation, matching va as measured from horizontal.
            double va = Math.asin((Z0-Z)/dis);
            output[q++] = Math.sin(haMap.get(i)+O-h);
        }

        for(Integer i:vaMap.keySet())
        {
            double N0 = controlPoints[i][0];
            double E0 = controlPoints[i][1];
            double Z0 = controlPoints[i][2];

            double dis = Math.sqrt((N0-N)*(N0-N)+(E0-E)*(E0-E)+(Z0-Z)*(Z0-Z));
            double h = Math.atan2(E0-E,N0-N);
            double va = Math.asin((Z0-Z)/dis);
            output[q++] = Math.sin(vaMap.get(i)-va);
        }

        for(Integer i:sdMap.keySet())
        {
            double N0 = controlPoints[i][0];
            double E0 = controlPoints[i][1];
            double Z0 = controlPoints[i][2];

            double dis = Math.sqrt((N0-N)*(N0-N)+(E0-E)*(E0-E)+(Z0-Z)*(Z0-Z));
            double h = Math.atan2(E0-E,N0-N);
            double va = Math.asin((Z0-Z)/dis);
            double sd =sdMap.get(i);
            // Uses relative distance error, so long and short lines weigh alike. For example, sd
            // 100 against computed 99 gives 0.01.
            output[q++] = (sd-dis)/sd;
        }
    }


    /**
     * Returning null gives the optimizer no analytic Jacobian.
     */
    protected FunctionNtoMxN<DMatrixRMaj> getJacobian(){return null;}
}
