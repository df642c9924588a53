/*
 * Estimates a rigid motion, rotation R and translation T, that maps source points X onto target
 * points Y, row i of X paired with row i of Y. Both sets are centred on their means, the
 * cross-covariance of the centred coordinates is split by SVD, and a sign correction keeps R a
 * proper rotation; T then carries the rotated source centroid onto the target centroid. Each
 * pair's residual is printed, and determinant supplies the sign check by cofactor expansion. Any
 * column count works, so 2-D input yields a 2×2 R and a 2×1 T.
 */
package com.garnovex.station;

import java.util.Arrays;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.SingularValueDecomposition;

/**
 * 刚体配准RT算法<br>
 * 输入为同名点坐标，返回SVD求解旋转矩阵R、平移T
 */
public class RigidTransformation {

    /**
     * 求解行列式
     *
     * @param data
     *            矩阵
     * @return 行列式的值
     */
    public static double determinant(double[][] data) {
        // Cofactor expansion along the first row, recursing on the minor that drops row 0 and
        // column i; the matrix is assumed square, and a 1×1 input returns its only entry.
        double result;

        if (data.length > 2) {
            result = 0;
            for (int i = 0; i < data[0].length; i++) {
                // Signs alternate +, −, + along the first row.
                double s = Math.pow(-1, i);
                double[][] data2 = new double[data.length - 1][data[0].length - 1];
                for (int j = 0; j < data2.length; j++) {
                    for (int k = 0; k < data2[0].length; k++) {
                        // Columns left of i keep their place; those right of it shift left by one.
                        if (k < i) {
                            data2[j][k] = data[j + 1][k];
                        } else {
                            data2[j][k] = data[j + 1][k + 1];
                        }
                    }
                }
                result += data[0][i] * determinant(data2) * s;
            }
        } else if (data.length == 2) {
            // Closed form for 2×2; e.g. {{1,2},{3,4}} gives 1·4 − 2·3 = −2.
            result = data[0][0] * data[1][1] - data[0][1] * data[1][0];
        } else {
            result = data[0][0];
        }
        return result;
    }

    /**
     * 刚体配准
     *
     * @param X
     *            源点坐标
     * @param Y
     *            目标点坐标
     * @return {R|T}
     */
    public static RealMatrix[] fitTransformRT(double[][] X, double[][] Y) {
        // 1、 质心
        double[] Ucenter = getCenter(X);
        double[] Vcenter = getCenter(Y);
        // 2、去质心
        double[][] Xc = subCenter(X, Ucenter);
        double[][] Yc = subCenter(Y, Vcenter);
        // 3、 W
        Array2DRowRealMatrix xMatrix = new Array2DRowRealMatrix(Xc);
        // xMatrix becomes Xcᵀ (columns × points) while yMatrix ends as Yc (points × columns), so W
        // = Xcᵀ·Yc is square with one row and column per coordinate.
        xMatrix = (Array2DRowRealMatrix) xMatrix.transpose();

        Array2DRowRealMatrix yMatrix = new Array2DRowRealMatrix(Yc);
        yMatrix = (Array2DRowRealMatrix) yMatrix.transpose();
        yMatrix = (Array2DRowRealMatrix) yMatrix.transpose();
        RealMatrix W = xMatrix.multiply(yMatrix);
        // 4、SVD分解求R
        SingularValueDecomposition svd = new SingularValueDecomposition(W);
        // With W = U·S·Vᵀ from the SVD, the variable U holds the SVD's V and the variable V holds
        // the SVD's Uᵀ, so U·V is the candidate rotation from source to target.
        RealMatrix U = svd.getV();
        RealMatrix V = svd.getUT();
        // VU.det
        RealMatrix VU = U.multiply(V);
        double VU2 = determinant(VU.getData());
        // 5、 { 1, 0 | 0, det(VU) }
        int rowDim = U.getRowDimension();
        double[][] t = new double[rowDim][rowDim];
        RealMatrix tMatrix = new Array2DRowRealMatrix(t);
        for (int i=0; i<rowDim; i++)
            tMatrix.setEntry(i, i, 1);

        // A negative determinant means U·V is a reflection; setting the last diagonal entry to −1
        // makes the product a rotation with determinant +1.
        if (VU2 < 0){
            int endRow = rowDim-1;
            tMatrix.setEntry(endRow, endRow, -1);
        }
        // 6、R = U * {1, 0 | 0,det(VU) } * V
        RealMatrix R = U.multiply(tMatrix).multiply(V);
        // 7、T = VC - R * UC
        Array2DRowRealMatrix Ucenter2D = new Array2DRowRealMatrix(Ucenter);
        // Centroids are wrapped as column vectors so R·Ucenter and the subtraction work on d×1
        // matrices.
        RealMatrix R_Ucenter = R.multiply(Ucenter2D);
        RealMatrix Vcenter2D = new Array2DRowRealMatrix(Vcenter);
        RealMatrix T = Vcenter2D.subtract(R_Ucenter);
        System.out.println("\u8ba1\u7b97\u6b8b\u5dee \u5355\u4f4d m ");
        // 8.验证其残差
        for (int i = 0; i < X.length; i++) {
            double[] Xi = X[i];
            Array2DRowRealMatrix Xi2Dimension = new Array2DRowRealMatrix(Xi);
            double[] Yi = Y[i];
            Array2DRowRealMatrix Yi2Dimension = new Array2DRowRealMatrix(Yi);
            RealMatrix RX = R.multiply(Xi2Dimension);
            RealMatrix RT_plus_X = RX.add(T);
            RealMatrix diff = RT_plus_X.subtract(Yi2Dimension);
            System.out.println(Arrays.deepToString(diff.getData()));
        }

        // R first, T second; callers read them by position.
        RealMatrix[] pair = new RealMatrix[2];
        pair[0] = R;
        pair[1] = T;
        return pair;
    }

    /**
     * 求中心点
     *
     * @param X
     *            原始矩阵
     * @return 中心点
     */
    private static double[] getCenter(double[][] X) {
        // X needs at least one row, since X[0] fixes the column count; each centre entry is a
        // column mean.
        int N = X.length;
        int M = X[0].length;
        double[] center = new double[M];
        for (int i = 0; i < M; i++) {
            center[i] = 0;
        }
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < M; j++) {
                center[j] += X[i][j];
            }
        }
        for (int i = 0; i < M; i++) {
            center[i] /= N;
        }
        return center;
    }

    /**
     * 矩阵去中心初始化
     *
     * @param X
     *            原始矩阵
     * @param center
     *            中心点
     * @return 去中心后的矩阵
     */
    private static double[][] subCenter(double[][] X, double[] center) {
        // Writes into a new array, leaving X unchanged.
        int row = X.length;
        int col = X[0].length;
        double[][] result = new double[row][col];
        for (int i = 0; i < X.length; i++) {
            for (int j = 0; j < X[0].length; j++) {
                result[i][j] = X[i][j] - center[j];
            }
        }
        return result;
    }
}
