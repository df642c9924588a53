/*
 * Estimates the stakeout error of a point measured from a total station by first-order error
 * propagation: point = station + distance·(cos va cos ha, cos va sin ha, sin va) in N, E, Z, with
 * independent errors on station coordinates, both angles and distance. The rms fields hold
 * standard errors in metres and radians; the setters convert from millimetres, arcseconds and
 * mm/km and return this for chaining. getVariance builds the Jacobian and sums squared
 * sensitivities times variances, and getAccuracy takes square roots.
 */
package com.garnovex.station;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

public class ConfigTotalStation {

    /**
     * Defaults: 0.1 mm per station coordinate, 1 arcsecond per angle, 1 mm plus 1 mm/km on
     * distance, 0.1 mm per control point coordinate.
     */
    public double rmsN0 = 0.0001;
    public double rmsE0 = 0.0001;
    public double rmsZ0 = 0.0001;
    //方向角度中误差
    public double rmsHa = 1.0 * Math.toRadians(1.0 / 3600.0);
    //竖直角中误差
    public double rmsVa = 1.0 * Math.toRadians(1.0 / 3600.0);
    public double rmsDistance = 0.001;
    /**
     * Metres per metre of distance, multiplied by the distance before squaring; 1e-06 is 1 mm/km.
     */
    public double rmsDistanceScale = 1e-06;
    //控制点中误差
    public double rmsN1 = 0.0001;
    public double rmsE1 = 0.0001;
    public double rmsZ1 = 0.0001;


    public static ConfigTotalStation build() {
        return new ConfigTotalStation();
    }


    /**
     * Rows are N, E, Z; columns follow station N0, E0, Z0, ha, va, distance, the order getVariance
     * pairs them with variances. The va entry for Z is distance·cos(va), so va is measured up from
     * the horizontal.
     */
    private double[][] getJacobianMatrix(double ha, double va, double distance) {
        int stateSize = 3;
        int measurmentSize = 6;
        double[][] jacobianMatrix = new double[stateSize][measurmentSize];
        jacobianMatrix[0][0] = 1.0;
        jacobianMatrix[0][1] = 0;
        jacobianMatrix[0][2] = 0;
        jacobianMatrix[0][3] = cos(va) * distance * -sin(ha);

        jacobianMatrix[0][4] = -distance * sin(va) * cos(ha);
        jacobianMatrix[0][5] = cos(va) * cos(ha);

        jacobianMatrix[1][0] = 0;
        jacobianMatrix[1][1] = 1.0;
        jacobianMatrix[1][2] = 0;
        jacobianMatrix[1][3] = cos(va) * distance * cos(ha);

        jacobianMatrix[1][4] = -distance * sin(va) * sin(ha);
        jacobianMatrix[1][5] = cos(va) * sin(ha);


        jacobianMatrix[2][0] = 0;
        jacobianMatrix[2][1] = 0;
        jacobianMatrix[2][2] = 1.0;
        jacobianMatrix[2][3] = 0;

        jacobianMatrix[2][4] = distance * cos(va);
        jacobianMatrix[2][5] = sin(va);

        return jacobianMatrix;
    }

    public static void main(String[] args) {
        ConfigTotalStation config = ConfigTotalStation.build();
        double sd = 100.0;
        System.out.println("sd=" + sd);
        // Steps va from -2.0 to 2.9 degrees by 0.1 at ha 0 and 100 m, printing millimetres.
        for (int i = -20; i < 30; i++) {
            double va = 0.1 * i;
            double[] accuracy = config.getAccuracy(0, toRadians(va), sd);
            System.out.println(String.format("va=%f stdN=%.1f mm stdE=%.1f mm stdZ=%.1f mm", va,
                    accuracy[0] * 1000,
                    accuracy[1] * 1000,
                    accuracy[2] * 1000));
        }
    }

    /**
     * 获取放样误差
     *
     * @param ha       方向角
     * @param va       竖直角
     * @param distance 距离
     * @return {fStdN, fStdE, fStdZ}
     */
    public double[] getAccuracy(double ha, double va, double distance) {
        double[] variance = getVariance(ha, va, distance);
        return new double[]{sqrt(variance[0]), sqrt(variance[1]), sqrt(variance[2])};
    }

    public double[] getAccuracyDistance(double va,double distance)
    {
        // The first element is the propagated standard error of distance·cos(va), the second of
        // distance·sin(va); ha and station errors are left out. At va = 0 they reduce to the
        // distance error and distance·rmsVa.
        double varianceLL = rmsDistance*rmsDistance+rmsDistanceScale*rmsDistanceScale*distance*distance;
        double varianceVa=rmsVa*rmsVa;
        double varianceV=varianceLL*cos(va)*cos(va)+varianceVa*distance*distance*sin(va)*sin(va);
        double varianceH=varianceLL*sin(va)*sin(va)+varianceVa*distance*distance*cos(va)*cos(va);
        return new double[]{sqrt(varianceV),sqrt(varianceH)};
    }


    /**
     * 平面中误差
     *
     * @param va       竖直角
     * @param distance 距离
     * @return 平面中误差
     */
    public double getAccuracyPlane(double va, double distance) {
        double varianceN0 = rmsN0 * rmsN0;
        double varianceE0 = rmsE0 * rmsE0;
        double varianceHa = rmsHa * rmsHa;
        double varianceVa = rmsVa * rmsVa;
        double varianceLL = rmsDistance * rmsDistance + rmsDistanceScale * rmsDistanceScale * distance * distance;
        //N方向
        double dN0dD = cos(va);
        double dN0dVa = -distance * sin(va) * 1.0;
        //E方向
        double dE0dHa = distance * cos(va);

        // This equals getVariance's N plus E variances for any ha, since the ha terms combine as
        // sin² + cos², so no direction is needed. Defaults at va = 0, 100 m: 2e-8 + 1.01e-6 +
        // 2.35e-7 gives about 1.12 mm.
        return Math.sqrt((varianceN0 + varianceE0) * 1.0 * 1.0 +
                varianceLL * dN0dD * dN0dD +
                varianceVa * dN0dVa * dN0dVa +
                varianceHa * dE0dHa * dE0dHa);
    }


    /**
     * 获取测量值的方差(N,E,Z)
     *
     * @param ha       方向角
     * @param va       竖直角
     * @param distance 距离
     * @return {fStdN, fStdE, fStdZ}^2
     */
    public double[] getVariance(double ha, double va, double distance) {
        // Only the diagonal of H·Σ·Hᵀ with a diagonal Σ is formed, so no covariances are returned.
        // Defaults at ha = 0, va = 0, 100 m: N = 1e-8 + 1.01e-6, about 1.01 mm; E and Z each get
        // 100² × (4.848e-6)² + 1e-8 ≈ 2.45e-7, about 0.50 mm.
        double[][] H = getJacobianMatrix(ha, va, distance);
        double varianceN0 = rmsN0 * rmsN0;
        double varianceE0 = rmsE0 * rmsE0;
        double varianceZ0 = rmsZ0 * rmsZ0;
        double varianceHa = rmsHa * rmsHa;
        double varianceVa = rmsVa * rmsVa;
        // Grows with distance: at 1 km the default scale adds (1e-6 × 1000)² = 1e-6, as large as
        // the 1 mm constant term.
        double varianceLL = rmsDistance * rmsDistance + rmsDistanceScale * rmsDistanceScale * distance * distance;
        double[] variance = new double[3];
        //NxN
        variance[0] = H[0][0] * varianceN0 * H[0][0] +
                H[0][1] * varianceE0 * H[0][1] +
                H[0][2] * varianceZ0 * H[0][2] +
                H[0][3] * varianceHa * H[0][3] +
                H[0][4] * varianceVa * H[0][4] +
                H[0][5] * varianceLL * H[0][5];
        //ExE
        variance[1] = H[1][0] * varianceN0 * H[1][0] +
                H[1][1] * varianceE0 * H[1][1] +
                H[1][2] * varianceZ0 * H[1][2] +
                H[1][3] * varianceHa * H[1][3] +
                H[1][4] * varianceVa * H[1][4] +
                H[1][5] * varianceLL * H[1][5];
        //ZxZ
        variance[2] = varianceN0 * H[2][0] * H[2][0] +
                varianceE0 * H[2][1] * H[2][1] +
                varianceZ0 * H[2][2] * H[2][2] +
                varianceHa * H[2][3] * H[2][3] +
                varianceVa * H[2][4] * H[2][4] +
                varianceLL * H[2][5] * H[2][5];
        return variance;
    }


    /**
     * 设置测站点的标准差，单位mm
     */
    public ConfigTotalStation setRmsStation(double n, double e, double z) {
        // Example: setRmsStation(2, 2, 3) stores 0.002, 0.002 and 0.003 m.
        this.rmsN0 = n * 0.001;
        this.rmsE0 = e * 0.001;
        this.rmsZ0 = z * 0.001;
        return this;
    }

    /**
     * @param ha 单位秒
     * @param va 单位秒
     */
    public ConfigTotalStation setRmsAngle(double ha, double va) {
        // One arcsecond is π/648000 ≈ 4.848e-6 rad, so 5 gives about 2.42e-5 rad.
        this.rmsHa = ha * Math.toRadians(1.0 / 3600.0);
        this.rmsVa = va * Math.toRadians(1.0 / 3600.0);
        return this;
    }

    /**
     * @param distance      单位mm
     * @param distanceScale 单位mm/km
     */
    public ConfigTotalStation setRmsDistance(double distance, double distanceScale) {
        this.rmsDistance = distance * 0.001;
        // mm/km is 1e-3 m per 1e3 m, a factor of 1e-6, so 2 mm/km becomes 2e-6.
        this.rmsDistanceScale = distanceScale * 0.001 * 0.001;
        return this;
    }

    /**
     * 设置控制点的标准差，单位mm
     */
    public ConfigTotalStation setRmsControlPoint(double n, double e, double z) {
        this.rmsN1 = n * 0.001;
        this.rmsE1 = e * 0.001;
        this.rmsZ1 = z * 0.001;
        return this;
    }
}
