/*
 * Computes, for every pair of known survey points, the slant distance, horizontal distance and
 * height difference, and collects them as text lines in the public stringBuilder. The constructor
 * does all the work at once, using the inner DistanceCalculator for each pair. The measured-point
 * list is kept but not used by the shown code.
 */
package com.garnovex.moudleStation.view;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

public class TestDataViewModel   {

    //已知点集合
    private List<ContentValues> listSurveyPointList = new ArrayList<>();
    //测点点集合
    private List<ContentValues> listInputPointList = new ArrayList<>();


    /**
     * Holds the finished report once the constructor returns; it is empty when fewer than two
     * known points are given.
     */
    public StringBuilder stringBuilder;


    /**
     * Builds one text line per (i, j) pair of known points, e.g. "0_1SD:5.83,HD:4.24,VD:4.0" plus
     * CRLF; the pair key is joined to "SD:" with no separator. Every point needs geo_x, geo_y and
     * geo_z, since getAsDouble returns null for a missing key and unboxing that null throws.
     * listInputPointList is only stored.
     */
    public TestDataViewModel(List<ContentValues> listSurveyPointList,List<ContentValues> listInputPointList){
        this.listSurveyPointList = listSurveyPointList;
        this.listInputPointList  = listInputPointList;
        stringBuilder =new StringBuilder();
        for (int i=0;i<this.listSurveyPointList.size();i++){
            // Starting j at i+1 visits each unordered pair once and skips a point paired with
            // itself, so n points give n(n-1)/2 lines; for example, 4 points give 6.
            for (int j=i+1;j<this.listSurveyPointList.size();j++){
                // DistanceCalculator is a non-static inner class, so it can only be created
                // through an instance of TestDataViewModel, as here.
                DistanceCalculator calculator = new DistanceCalculator();
                double distance = calculator.calculateDistance(
                        listSurveyPointList.get(i).getAsDouble("geo_x"),
                        listSurveyPointList.get(i).getAsDouble("geo_y"),
                        listSurveyPointList.get(i).getAsDouble("geo_z"),
                        listSurveyPointList.get(j).getAsDouble("geo_x"),
                        listSurveyPointList.get(j).getAsDouble("geo_y"),
                        listSurveyPointList.get(j).getAsDouble("geo_z")
                );
                // Always zero or positive, so the VD value in a line does not show which point of
                // the pair is higher.
                double VD =calculator.calculateHeightDifference(
                        listSurveyPointList.get(i).getAsDouble("geo_z"),
                        listSurveyPointList.get(j).getAsDouble("geo_z"));

                // The z arguments are passed but not used; HD comes from x and y only.
                double HD = calculator.calculateHDistances(
                        listSurveyPointList.get(i).getAsDouble("geo_x"),
                        listSurveyPointList.get(i).getAsDouble("geo_y"),
                        listSurveyPointList.get(i).getAsDouble("geo_z"),
                        listSurveyPointList.get(j).getAsDouble("geo_x"),
                        listSurveyPointList.get(j).getAsDouble("geo_y"),
                        listSurveyPointList.get(j).getAsDouble("geo_z")
                );
                // The i and j in the key are positions in listSurveyPointList, not ids read from
                // the points.
                stringBuilder.append(i+"_"+j).append("SD:").append(distance).append(",").append("HD:").append(HD).append(",").append("VD:").append(VD).append("\r\n");
            }

       }
    }


    public class DistanceCalculator {



        /**
         * Divides the absolute height difference by the 3D straight-line distance, so the result
         * lies between 0 and 90 degrees. For (1,2,3) to (4,5,7) it is atan(4/√34) ≈ 34.4°.
         * Identical points give 0/0, which makes the result NaN.
         */
        public  double calculateSlope(double x1, double y1, double z1, double x2, double y2, double z2) {
            double distance = calculateDistance(x1, y1, z1, x2, y2, z2); // 直线距离

            // 高差
            double heightDifference = calculateHeightDifference(z1, z2);

            // 坡度（斜率）计算公式：斜率（角度）= arctan（高差 / 直线距离）
            double slopeRadians = Math.atan(heightDifference / distance);
            // Converts radians to degrees, giving the same result as Math.toDegrees.
            double slopeDegrees = slopeRadians * 180.0 / Math.PI;

            return slopeDegrees;
        }
        //直线距离计算
        public  double calculateDistance(double x1, double y1, double z1, double x2, double y2, double z2) {
            // Euclidean distance in 3D; swapping the two points gives the same value.
            return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2) + Math.pow(z2 - z1, 2));
        }


        //平距计算
        public  double calculateHDistances(double x1, double y1, double z1, double x2, double y2, double z2) {
            // Example: from (1,2,3) to (4,5,7) the distance is √34 ≈ 5.831,
            // and the result is √(3² + 3²) = √18 ≈ 4.24.
            return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        }

        //高差计算
        public double calculateHeightDifference(double z1, double z2) {
            // Taking the absolute value makes the argument order irrelevant.
            return Math.abs(z2 - z1); // 取绝对值表示高差
        }

        /**
         * This is an instance method of an inner class, so it only runs when called on a
         * DistanceCalculator. It prints √34 ≈ 5.831 and then 4.0.
         */
        public  void main(String[] args) {
            // 示例
            double x1 = 1, y1 = 2, z1 = 3;
            double x2 = 4, y2 = 5, z2 = 7;

            double distance = calculateDistance(x1, y1, z1, x2, y2, z2);
            System.out.println("平距（直线距离）: " + distance);

            double heightDifference = calculateHeightDifference(z1, z2);
            System.out.println("高差: " + heightDifference);
        }
    }


}
