package com.garnovex.station;

import java.util.List;

//Angle+S N, E, Z, o
public class StationResection2 extends StationResectionBase {


    public StationResection2(List<StationObservations> currentSubPoints,double []initParams,ConfigTotalStation config)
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

    @Override
    public void residual(double[] param, double[] output)
    {
        double N = param[0];//定站未知数
        double E = param[1];
        double Z = param[2];
        double O = param[3];//定向角


        for (int i = 0; i < observations.size(); i++) {
            double ha = observations.get(i).ha;
            double va = observations.get(i).va;
            double sd = observations.get(i).sd;

            double hP = observations.get(i).prismHeight;


            double localN= Math.cos(va)*sd*Math.cos(ha+O);
            double localE= Math.cos(va)*sd*Math.sin(ha+O);
            double localZ= sd*Math.sin(va);

            // Prism height is taken off the projected point height here, so it compares with the
            // control height directly.
            localZ-=hP;

            localN+=N;
            localE+=E;
            localZ+=Z;

            double controlN = observations.get(i).controlN;
            double controlE = observations.get(i).controlE;
            double controlZ = observations.get(i).controlZ;

            // The first two residuals are angular differences at the station, scaled by the
            // horizontal length cos(va)*sd into lengths. For example, 0.001 rad at 100 m gives 0.1
            // m.
            double angles[] = StationResectionBase.getAngle(new double[]{controlN, controlE, controlZ},new double[]{N, E, Z},new double[]{localN,localE,localZ});
            // The third residual is the station-to-prism distance at the control point minus the measured sd.
            double s = getDistance(new double[]{N, E, Z},new double[]{controlN,controlE,controlZ+hP}) - sd;

            output[3*i+0] =  angles[0]*Math.cos(va)*sd;//A*箭头L=A*S*SIN(ZENITH)*CHA_RHO_HP
            output[3*i+1] =  angles[1]*Math.cos(va)*sd;
            output[3*i+2] =  s;
        }
    }


}
