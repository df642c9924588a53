/*
 * Keeps the residuals and Jacobian of StationResection0 and adds per-residual weights from the
 * inherited variance estimates.
 */
package com.garnovex.station;

import java.util.List;

public class StationResection1 extends StationResection0 {


    public StationResection1(List<StationObservations> currentSubPoints,double []initParams,ConfigTotalStation config)
    {
        super(currentSubPoints,initParams, config);
    }
    //supplement the weights
    @Override
    protected void initializeWeights() {
        double meanS = 0;
        double minS = Double.MAX_VALUE;
        for(int i=0;i<observations.size();i++)
        {
            meanS+=(observations.get(i).sd*Math.cos(observations.get(i).va));
            if(observations.get(i).sd<minS)
                minS=observations.get(i).sd;
        }
        meanS/=observations.size();

        double varianceScale = station.rmsDistance*station.rmsDistance+(station.rmsDistanceScale*meanS)*(station.rmsDistanceScale*meanS)+(station.rmsHa*meanS)*(station.rmsHa*meanS)+(station.rmsVa*meanS)*(station.rmsVa*meanS);
        varianceScale/=3;



        double minVariance = station.rmsDistance*station.rmsDistance+(station.rmsDistanceScale*minS)*(station.rmsDistanceScale*minS)+(station.rmsHa*minS)*(station.rmsHa*minS)+(station.rmsVa*minS)*(station.rmsVa*minS);
        minVariance*=0.01;

        weights = new double[observations.size()*3];
        for(int i=0;i<observations.size();i++)
        {
            double varX =  varianceEstimation[i][0];
            double varY =  varianceEstimation[i][1];
            double varZ =  varianceEstimation[i][2];

            if(varX<minVariance)
                varX=minVariance;

            if(varY<minVariance)
                varY=minVariance;

            if(varZ<minVariance)
                varZ=minVariance;


            weights[3*i+0] = varianceScale/varX;
            weights[3*i+1] = varianceScale/varY;
            weights[3*i+2] = varianceScale/varZ;
        }
        return;
    }
}
