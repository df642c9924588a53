/*
 * Finds the largest consistent subset of a list by repeated random sampling: each round draws
 * distinct random indexes, fits the caller's Model to those points, asks the model which of all
 * points lie within the threshold, and scores that inlier set by its error. The lowest-error
 * inlier index array is kept. The iteration limit shrinks as the inlier ratio grows. The chosen
 * set and its complement are printed before returning. ransac calls fit before getInlierIndex and
 * getError, so the model is expected to keep the fitted parameters between those calls.
 */
package com.garnovex.station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 随机抽样一致算法；返回最优解的索引
 */
public class RandomSampleConsensu<T> {
    /**
     * Contract the caller implements: fit receives getMinSampleCount samples, then getInlierIndex
     * and getError(List, int[]) are evaluated against the whole input list, with indexes referring
     * to positions in that list.
     */
    interface Model<T> {
        // 最小样本数
        int getMinSampleCount();

        // 拟合模型
        boolean fit(List<T> samples);

        // 计算模型误差
        double getError(T sample);

        // 计算模型误差
        double getError(List<T> samples);

        // 计算模型误差
        double getError(List<T> samples, int[] inlierIndex);

        // 返回内点在输入数据中的索引
        int[] getInlierIndex(List<T> samples, double threshold);
    }

    // 返回不重复的indexCount个随机索引
    private static int[] getRandomIndex(int count, int indexCount) {
        // Rejection sampling: each slot draws a value in 0..count-1 and redraws while it equals an
        // earlier slot, so indexCount must not exceed count or the loop cannot finish.
        int[] indexArray = new int[indexCount];
        for (int i = 0; i < indexArray.length;) {
            int index = ((int) (Math.random() * count));

            boolean flag = false;
            for (int j = 0; j < i; j++) {
                if (indexArray[j] == index) {
                    flag = true;
                    break;
                }
            }
            // On a duplicate the decrement cancels the i++ below, so the same slot is drawn again;
            // e.g. count 3, indexCount 2, draws 1, 1, 2 give [1, 2].
            if (flag) {
                i--;
            } else {
                indexArray[i] = index;
            }
            i++;
        }
        return indexArray;
    }

    /**
     * Returns the inlier indexes of the best solution, or null when no round reached minInliers;
     * maxIterations is an upper bound that the adaptive estimate can only reduce.
     */
    public int[] ransac(List<T> points, Model<T> model, double confidence,
                      double threshold, int maxIterations) {
        int minSampleCount = model.getMinSampleCount();
        // A solution counts only if its inlier share reaches confidence; e.g. 10 points,
        // confidence 0.8 and two-point samples give max(2, 8.0), so 8 inliers are required.
        int minInliers = (int) Math.max(minSampleCount, points.size()
                * confidence);
        int maxK = maxIterations;

        // 与之比较的已抽取样本组合
        List<int[]> samplesIndexList = new ArrayList<int[]>();

        // 产生解并保存最优解
        double currError = Double.MAX_VALUE;
        int[] bestIndexs = null;

        // 迭代次数达到最大值时结束
        int i = 0;
        while (i < maxK) {
            // 对原始数据随机（不重复）抽样
            int[] samplesIndex = getRandomIndex(points.size(), minSampleCount);
            if (samplesIndex == null) {
                i--;
                i++;
                continue;
            }
            // Sorted so index sets compare position by position whatever the draw order.
            Arrays.sort(samplesIndex);

            boolean flag = false;
            for (int[] indexs : samplesIndexList) {
                flag = true;
                for (int k = 0; k < samplesIndex.length; k++) {
                    if (samplesIndex[k] != indexs[k]) {
                        flag = false;
                        break;
                    }
                }
                if (flag)
                    break;
            }
            // 存在重复则本次抽样无效
            if (flag) {
                i--;
                i++;
                continue;
            }

            // 抽样后数据建立模型
            List<T> samples = new ArrayList<T>();
            // The drawn points are passed to fit in ascending index order.
            for (int k = 0; k < samplesIndex.length; k++) {
                samples.add(points.get(samplesIndex[k]));
            }
            // 模型求解
            model.fit(samples);

            // 区分内点和外点
            int[] inliersIndex = model.getInlierIndex(points, threshold);
            // 内点数足够时评估本次解
            if (inliersIndex.length >= minInliers) {
                // 计算内点误差
                double error = model.getError(points, inliersIndex);
                // 比较并保存最优解
                if (error < currError) {
                    // Keeps the lowest error; on a tie the earlier solution stays, and the array
                    // returned by the model is stored as it is.
                    bestIndexs = inliersIndex;
                    currError = error;
                }

                // 内点比例
                double weight = ((double) inliersIndex.length / points.size());
                // 根据内点比例估算所需迭代次数
                double p = 1 - Math.pow(weight, minSampleCount);
                // This can only lower the limit. Example: weight 0.5, 2 samples, confidence 0.99
                // gives log(0.01)/log(0.75) ≈ 16.01, so 16. With every point an inlier, log(0) is
                // −infinity and the limit becomes 0.
                int tempK = (int) (Math.log(1 - confidence) / Math.log(p));
                // 更新最大迭代次数
                if (tempK < maxK)
                    maxK = tempK;
            }

            // The loop ends once i reaches maxK, which may have been lowered in this round.
            i++;
        }

        System.out.println("\u8fed\u4ee3\u6b21\u6570\uff1a" + i);
        // No round produced enough inliers.
        if (bestIndexs == null)
            return null;
        System.out.print("\u6700\u4f18\u89e3\uff1a");
        for (int k = 0; k < bestIndexs.length; k++) {
            System.out.print(bestIndexs[k] + " ");
        }
        System.out.println();

        System.out.print("\u5916\u70b9\uff1a");
        // Prints the complement of the best set, scanning bestIndexs once for each input index.
        for (int k = 0; k < points.size(); k++) {
            boolean flag = true;
            for (int j = 0; j < bestIndexs.length; j++) {
                if (k == bestIndexs[j]) {
                    flag = false;
                    break;
                }
            }
            if (!flag)
                continue;

            System.out.print(k + " ");
        }
        System.out.println();

        return bestIndexs;
    }
}
