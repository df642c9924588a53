/*
 * Weights the angle-and-distance residuals of StationResection2 using variances estimated at the
 * initial parameters.
 */
package com.garnovex.station;

import java.util.List;

public class StationResection3 extends StationResection2 {


    public StationResection3(List<StationObservations> currentSubPoints,double []initParams,ConfigTotalStation config)
    {
        super(currentSubPoints,initParams, config);
    }

    @Override
    public int getNumOfInputsN() {
        return 4;
    }

    @Override
    public int getNumOfOutputsM() {
        return observations.size()*3;
    }
    //supplement the weights
    @Override
    protected void initializeWeights() {
        double meanS = 0;
        for(int i=0;i<observations.size();i++)
        {
            meanS+=(observations.get(i).sd*Math.cos(observations.get(i).va));
        }
        meanS/=observations.size();

        double varianceScale = station.rmsDistance*station.rmsDistance+(station.rmsDistanceScale*meanS)*(station.rmsDistanceScale*meanS)+(station.rmsHa*meanS)*(station.rmsHa*meanS)+(station.rmsVa*meanS)*(station.rmsVa*meanS);



        double[][] varianceEstimation= StationResectionBase.varianceEstimation(observations,initial,station);

        weights = new double[observations.size()*3];
        for(int i=0;i<observations.size();i++)
        {
            double varX =  varianceEstimation[i][3];
            double varY =  varianceEstimation[i][4];
            double varZ =  varianceEstimation[i][5];

            double sd = observations.get(i).sd;

            weights[3*i+0] = varianceScale/(varX*sd*sd);
            weights[3*i+1] = varianceScale/(varY*sd*sd);
            weights[3*i+2] = varianceScale/varZ;
        }
        return;
    }


}
