/*
 * Fits a station model of four numbers, north offset, east offset, mean height offset and rotation
 * angle, to observations with ddogleg's Ransac. StationModelManager tells Ransac how to create and
 * copy that four-element model. StationModelGenerator fits a model from a sample through a 2-D
 * RigidTransformation of local onto control coordinates, and scores each observation by the 3-D
 * distance between its model-mapped position and its control position. buildStationRansac runs the
 * search, replaces the caller's list with the inliers and returns the model.
 */
package com.garnovex.station;

import java.util.List;

import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.StatUtils;
import org.ddogleg.fitting.modelset.DistanceFromModel;
import org.ddogleg.fitting.modelset.ModelGenerator;
import org.ddogleg.fitting.modelset.ModelManager;
import org.ddogleg.fitting.modelset.ransac.Ransac;

/** 使用RANSAC算法对站模型进行拟合，高程中计入棱镜高。 */
public class RobustStationModelFitting {

    /**
     * Mutates its argument: on success the list holds only the inliers; on failure it is left as
     * it was and a RuntimeException is thrown.
     */
    public double[] buildStationRansac(List<StationObservations> pointINX) {
        StationModelManager manager = new StationModelManager();
        // A fixed seed makes the sampling repeatable; at most 500 iterations, and an observation
        // matches when its distance is within 0.01.
        Ransac<double[], StationObservations> ransac =
                new Ransac<>(234234L, 500, 0.01, manager, StationObservations.class);
        // Both the generator factory and the distance factory build StationModelGenerator
        // instances, which as inner classes need this enclosing object.
        ransac.setModel(StationModelGenerator::new, StationModelGenerator::new);
        if (ransac.process(pointINX)) {

            double[] foundModel = ransac.getModelParameters();
            System.out.println("Found line   " + foundModel);
            System.out.println("Match set size = " + ransac.getMatchSet().size());

            List<StationObservations> inliers = ransac.getMatchSet();
            System.out.println("Inliers size = " + inliers.size());
            for (int i = 0; i < inliers.size(); i++) {
                System.out.println(inliers.get(i));
            }

            pointINX.clear();
            pointINX.addAll(inliers);
            return foundModel;

        } else {
            throw new RuntimeException("Robust fit failed!");
        }
    }

    /** 生成观测数据 */
    private static List<StationObservations> generateObservations() {

        return null;
    }

    public static void main(String args[]) {
    }

    /** 输入模型数据的参数存档 */
    class StationModelManager implements ModelManager<double[]> {

        /**
         * Layout is {north offset, east offset, height offset, angle}; copyModel relies on exactly
         * four entries.
         */
        @Override
        public double[] createModelInstance() {
            return new double[4];
        }

        @Override
        public void copyModel(double[] source, double[] destination) {
            System.arraycopy(source, 0, destination, 0, 4);
        }
    }

    /** DistanceFromModel代表点到模型的距离。 */
    class StationModelGenerator
            implements ModelGenerator<double[], StationObservations>,
            DistanceFromModel<double[], StationObservations> {

        /**
         * Set through setModel before distances are asked for, and also overwritten by generate.
         */
        double[] model;

        @Override
        public void setModel(double[] model) {
            this.model = model;
        }

        @Override
        public int getMinimumPoints() {
            // Two correspondences are the fewest that fix a 2-D rotation plus translation.
            return 2;
        }

        @Override
        public void distances(List<StationObservations> points, double[] distance) {
            for (int i = 0; i < points.size(); i++) {
                distance[i] = distance(points.get(i));
            }
        }

        @Override
        public Class<double[]> getModelType() {
            return double[].class;
        }

        @Override
        public Class<StationObservations> getPointType() {
            return StationObservations.class;
        }

        @Override
        public double distance(StationObservations obs) {
            // obs.value maps the observation through the model; its first three entries are
            // compared with the control north, east and height.
            double[] estimate = obs.value(model);
            double dN = estimate[0] - obs.controlN;
            double dE = estimate[1] - obs.controlE;
            double dZ = estimate[2] - obs.controlZ;
            return Math.sqrt(dN * dN + dE * dE + dZ * dZ); // 三维的距离
        }

        @Override
        public boolean generate(List<StationObservations> dataSet, double[] output) {

            double[] deltaH = new double[dataSet.size()];
            double[][] pointsControl = new double[dataSet.size()][2];
            double[][] pointsControlTranspose = new double[dataSet.size()][2];
            for (int j = 0; j < dataSet.size(); j++) {
                StationObservations _temp = dataSet.get(j);
                double _North = _temp.localN;
                double _East = _temp.localE;
                double _UpDown = _temp.localZ;
                double _Gcn = _temp.controlN;
                double _Gce = _temp.controlE;
                double _Gcu = _temp.controlZ;
                double _H = _temp.prismHeight;
                // Per-observation height offset is control height plus prism height minus local
                // height; e.g. 10.0 + 1.5 − 2.0 = 9.5.
                deltaH[j] = _Gcu + _H - _UpDown;
                pointsControl[j][0] = _North;
                pointsControl[j][1] = _East;

                //控制点坐标
                pointsControlTranspose[j][0] = _Gcn;
                pointsControlTranspose[j][1] = _Gce;
            }

            // The height offset is a plain mean over the sample and is not part of the rotation
            // fit.
            double deltaHMean = StatUtils.mean(deltaH);
            //求解 RT矩阵
            RealMatrix[] realMatrixPair =
                    RigidTransformation.fitTransformRT(pointsControl, pointsControlTranspose);
            // Source is local N/E and target is control N/E, so R and T map local plan coordinates
            // onto control ones.
            RealMatrix R = realMatrixPair[0];
            RealMatrix T = realMatrixPair[1];
            double T11 = T.getEntry(0, 0); //北坐标
            double T21 = T.getEntry(1, 0); //东坐标

            //求解旋转角度
            double R11 = R.getEntry(0, 0);
            double R21 = R.getEntry(1, 0);
            // The angle comes from R's first column; e.g. R11 = 0, R21 = −1 give −π/2, which the
            // next line turns into 3π/2, keeping angles in [0, 2π).
            double angle = Math.atan2(R21, R11);
            if (angle < 0) angle += 2 * Math.PI; //统一为正值

            // Same order StationModelManager expects.
            double[] model = new double[]{T11, T21, deltaHMean, angle};

            // 模型参数model的存储，这个是每次循环都会存入
            System.arraycopy(model, 0, output, 0, 4);
            // this.model is allocated on first use when setModel was never called.
            if (this.model == null) this.model = new double[4];
            System.arraycopy(model, 0, this.model, 0, 4);
            // Returns true unconditionally; a failing fit shows up only as an exception.
            return true;
        }
    }
}
