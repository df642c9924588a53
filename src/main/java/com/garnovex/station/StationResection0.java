/*
 * Sets up a least-squares resection with four unknowns (station north, east, height and
 * orientation) and three residuals per observation. The residuals are projected north, east and
 * height minus the control point, with the control height raised by the prism height.
 * StationResectionBase receives the observations, starting parameters and configuration. This
 * class supplies the problem sizes, the residual vector and an analytic Jacobian whose rows follow
 * the same three-per-observation layout.
 */
package com.garnovex.station;

import java.util.List;

import org.ddogleg.optimization.functions.FunctionNtoMxN;
import org.ejml.data.DMatrixRMaj;

//N, E, Z, H
public class StationResection0 extends StationResectionBase {


    public StationResection0(List<StationObservations> currentSubPoints,double []initParams,ConfigTotalStation config)
    {
        super(currentSubPoints,initParams, config);
    }



    @Override
    public int getNumOfInputsN() {
        return 4;
    }

    @Override
    public int getNumOfOutputsM() {
        // For example, 5 observations give 15 residuals.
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

            localN+=N;
            localE+=E;
            localZ+=Z;

            double controlN = observations.get(i).controlN;
            double controlE = observations.get(i).controlE;
            double controlZ = observations.get(i).controlZ;
            controlZ+=hP;



            output[3*i+0] =  localN - controlN;
            output[3*i+1] =  localE - controlE;
            output[3*i+2] =  localZ - controlZ;
        }
    }

    @Override
    public FunctionNtoMxN<DMatrixRMaj> getJacobian() {
        FunctionNtoMxN<DMatrixRMaj> jac =
                new FunctionNtoMxN<DMatrixRMaj>() {
                    @Override
                    public int getNumOfInputsN() {
                        return StationResection0.this.getNumOfInputsN();
                    }

                    @Override
                    public int getNumOfOutputsM() {
                        return StationResection0.this.getNumOfOutputsM();
                    }

                    @Override
                    public void process(double[] param, DMatrixRMaj output) {
                        double N = param[0];//定站未知数
                        double E = param[1];
                        double Z = param[2];
                        double O = param[3];//定向角

                        // A fresh zero-filled M×4 array is built on each call and copied into
                        // output by set.
                        double[][] J = new double[getNumOfOutputsM()][getNumOfInputsN()];


                        for (int i = 0; i < observations.size(); i++) {

                            double ha = observations.get(i).ha;
                            double va = observations.get(i).va;
                            double sd = observations.get(i).sd;

                            double hP = observations.get(i).prismHeight;

                            double sinHatO = Math.sin(ha+O);
                            double cosHatO = Math.cos(ha+O);
                            double cosVa = Math.cos(va);
                            double sinVa = Math.sin(va);


                            int j = 0;
                            J[j+i*3][0] = 1;
                            J[j+i*3][1] = 0;
                            J[j+i*3][2] = 0;
                            // Derivative of sd·cos(va)·cos(ha+O) with respect to O.
                            J[j+i*3][3] = -sd*cosVa*sinHatO;

                            j = 1;
                            J[j+i*3][0] = 0;
                            J[j+i*3][1] = 1;
                            J[j+i*3][2] = 0;
                            // Derivative of sd·cos(va)·sin(ha+O) with respect to O.
                            J[j+i*3][3] = +sd*cosVa*cosHatO;

                            j = 2;
                            J[j+i*3][0] = 0;
                            J[j+i*3][1] = 0;
                            J[j+i*3][2] = 1;
                            // Height sd·sin(va) does not depend on orientation.
                            J[j+i*3][3] = 0;
                        }

                        output.set(J);
                    }

                    @Override
                    public DMatrixRMaj declareMatrixMxN() {
                        return null;
                    }
                };
        return jac;

    }
}
