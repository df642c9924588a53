/*
 * Describes a group of 3-D points by the plan distances and height differences between each pair
 * of them, values that stay the same when the points are shifted or turned about the vertical
 * axis. The first getFeatureTable builds a symmetric table of two-point features for every pair of
 * points. checkSimilarity searches that table for pairs of index groups whose features agree
 * within a threshold under some ordering, and the second getFeatureTable cuts a sub-table for
 * chosen indexes. isSimilar and isSimilar2D compare two features first by total length, then entry
 * by entry.
 */
package com.garnovex.station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.math3.util.Pair;

public class SpaceFeature {

    /**
     * Interleaved per point pair: plan distance then height difference, n(n−1) entries for n
     * points.
     */
    double[] eigenvalues;
    /**
     * Only the plan distances, taken from the even positions of eigenvalues.
     */
    double[] eigenvalues2D;
    /**
     * Sum of absolute values of all eigenvalues entries; length2D does the same for eigenvalues2D.
     */
    double  length;
    double  length2D;
    /**
     * Positions of the points in the caller's list, as passed to the constructor.
     */
    int[] index;
    int count;

    private static boolean checkSimilar(final SpaceFeature[][] src,
                                        final List<Integer> list1,
                                        final List<Integer> list2,
                                        final double threshold){
        // Compares the feature of positions i, j in list1 with the feature of the same positions
        // in list2, so both lists need equal size and list2's order decides which points pair up;
        // the first mismatch ends the check.
        for(int i=0; i<list1.size(); i++){
            for(int j=i+1; j<list1.size(); j++){
                int index1 = (int)list1.get(i);
                int index2 = (int)list1.get(j);
                int index3 = (int)list2.get(i);
                int index4 = (int)list2.get(j);

                SpaceFeature feature1 = src[index1][index2];
                SpaceFeature feature2 = src[index3][index4];
                if(feature1.isSimilar(feature2, threshold) == false){
                    return false;
                }
            }
        }

        return true;
    }

    public static List<Pair<List<Integer>, List<Integer>>> checkSimilarity(final SpaceFeature[][] src,
                                                                           final int size,
                                                                           final double threshold) {
        List<Pair<List<Integer>, List<Integer>>> gradedMatchGroup = new ArrayList<>();

        // An empty result comes back when the table has fewer points than the group size, or fewer
        // than two.
        int dimensions = src.length;
        if(dimensions < size || dimensions < 2)
            return gradedMatchGroup;
        Iterator<List<Integer>> combination = CombinationGenerator.combination(dimensions, size);
        while(combination.hasNext()){
            List<Integer> next = combination.next();
            // Every group is tried against every other group, so both (A, B) and (B, A) can be
            // reported; identical groups are skipped below.
            Iterator<List<Integer>> combination2 = CombinationGenerator.combination(dimensions, size);
            while(combination2.hasNext()){
                List<Integer> next2 = combination2.next();

                boolean check = true;
                for(int i=0; i<next.size(); i++){
                    if(!next.get(i).equals(next2.get(i))){
                        check = false;
                        break;
                    }
                }
                if(check==true)
                    continue;

                // Tries orderings of the second group and records only the first that matches, so
                // each (A, B) adds at most one entry.
                Iterator list = CombinationGenerator.permutation(next2);
                while(list.hasNext()){
                    List next3 = (List) list.next();
                    boolean flag = checkSimilar(src, next, next3, threshold);
                    if(flag){
                        gradedMatchGroup.add(new Pair<>(next, next3));
                        break;
                    }
                }
            }
        }

        return gradedMatchGroup;
    }

    public static SpaceFeature[][] getFeatureTable(final double[][] points){
        int dimension = points.length;

        // Diagonal cells stay null; each pair i<j gets one feature stored under both [i][j] and
        // [j][i].
        SpaceFeature[][] src = new SpaceFeature[dimension][dimension];
        for(int i=0; i<dimension; i++){
            double[] point = points[i];

            for(int j=i+1; j<dimension; j++){
                double[][] triangle = new double[2][];

                triangle[0] = point;
                triangle[1] = points[j];
                int[] indexs = new int[]{i, j};
                // Unsorted, so the height difference is z of point i minus z of point j, with that
                // one sign in both cells.
                SpaceFeature feature = new SpaceFeature(triangle, indexs, false);
                src[i][j] = feature;
                src[j][i] = feature;
            }
        }
        return src;
    }

    public SpaceFeature(final double[][] points, final int[] index){
        // Sorts the points by their third coordinate before computing features.
        this(points, index, true);
    }

    public int getCount() {
        return count;
    }

    public double[] getEigenvalues() {
        return eigenvalues;
    }

    public int[] getIndex() {
        return index;
    }

    public double getLength() {
        return length;
    }

    public boolean isSimilar(final SpaceFeature obj, final double threshold){
        final int size = getEigenvalues().length;
        // Total length may differ by up to the entry count times threshold; e.g. two entries and
        // threshold 0.1 allow 0.2, after which each entry must be within 0.1.
        if(Math.abs(getLength() - obj.getLength()) > size * threshold)
            return false;

        double[] eigenvalues1 = getEigenvalues();
        double[] eigenvalues2 = obj.getEigenvalues();
        for(int i=0; i<eigenvalues1.length; i++){
            if(Math.abs(eigenvalues1[i] - eigenvalues2[i]) > threshold)
                return false;
        }
        return true;
    }

    public boolean isSimilar2D(final SpaceFeature obj, final double threshold){
        // Same test as isSimilar restricted to plan distances, so height differences play no part.
        final int size = this.eigenvalues2D.length;
        if(Math.abs(length2D - obj.length2D) > size * threshold)
            return false;

        double[] eigenvalues1 = this.eigenvalues2D;
        double[] eigenvalues2 = obj.eigenvalues2D;
        for(int i=0; i<eigenvalues1.length; i++){
            if(Math.abs(eigenvalues1[i] - eigenvalues2[i]) > threshold)
                return false;
        }
        return true;
    }

    public SpaceFeature(final double[][] points, final int[] index, final boolean isSort) {
        this.index = index;
        count = points.length;

        // Sorting is ascending by z and reorders the caller's array in place; index is not
        // reordered with it.
        if(isSort)
            Arrays.sort(points, new Comparator<double[]>() {
                public int compare(final double[] o1, final double[] o2) {
                    return Double.compare(o1[2], o2[2]);
                }
            });

        eigenvalues = getEigenvalues(points);

        // One plan distance per point pair.
        eigenvalues2D = new double[eigenvalues.length/2];
        for(int i=0; i<eigenvalues2D.length; i++){
            eigenvalues2D[i] = eigenvalues[i*2];
        }

        double sumLength = 0;
        for(int i=0; i<eigenvalues.length; i++){
            sumLength += Math.abs(eigenvalues[i]);
        }
        length = sumLength;

        sumLength = 0;
        for(int i=0; i<eigenvalues2D.length; i++){
            sumLength += Math.abs(eigenvalues2D[i]);
        }
        length2D = sumLength;
    }

    private double[] getEigenvalues(final double[][] points){
        int dimension = points.length;
        // n points give n(n−1)/2 pairs of two slots each; e.g. 3 points give 6 entries.
        double[] eigenvalues = new double[(dimension-1) * dimension / 2 * 2];
        int index = 0;

        for(int i=0; i<points.length; i++){
            int j = i+1;

            for(;j<points.length; j++){
                double[] point1 = points[i];
                // j stays below dimension, so j % dimension is j.
                double[] point2 = points[j%dimension];

                double distance = Math.sqrt(Math.pow(point2[0]-point1[0], 2) + Math.pow(point2[1]-point1[1], 2));
                // Earlier point minus later one; after an ascending sort by z this is zero or
                // negative.
                double high = point1[2]-point2[2];

                eigenvalues[index] = distance;
                eigenvalues[index+1] = high;
                index+=2;
            }
        }
        return eigenvalues;
    }

    /**
     * 从原始数据中抽取指定索引的数据
     * @param srcFeatureTable 原始特征表
     * @param indexs 要抽取的索引
     * @return 抽取后的特征表
     */
    public static SpaceFeature[][] getFeatureTable(final SpaceFeature[][] srcFeatureTable,
                                                   final int[] indexs){
        // Cell [i][j] refers to the same feature object as source cell [indexs[i]][indexs[j]], so
        // a repeated index yields a null cell.
        SpaceFeature[][] ret = new SpaceFeature[indexs.length][indexs.length];
        for(int i=0; i<indexs.length; i++){
            int index1 = indexs[i];

            for(int j=0; j<indexs.length; j++){
                int index2 = indexs[j];

                SpaceFeature feature = srcFeatureTable[index1][index2];
                ret[i][j] = feature;
            }
        }

        return ret;
    }

}
