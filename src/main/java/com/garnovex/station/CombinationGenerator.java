/*
 * Builds lazy iterators of combinations and ordered selections on top of the combinatoricslib3
 * Generator, each int-size overload working on the list 0..size-1. permutation(list, n) walks the
 * n-element combinations and, for each, every ordering of it; combinationPair pairs every
 * n-combination of the first list with every n-element ordered selection from the second. Both
 * hand-written iterators keep the current inner iterator in a field and null it after its last
 * element. main prints small demos.
 */
package com.garnovex.station;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.math3.util.Pair;
import org.paukov.combinatorics3.Generator;

/**
 * 排列组合算法
 */
public class CombinationGenerator<T> {

    public static Iterator<List<Integer>> combination(int size, int n) {
        return combination(getNumberList(size), n);
    }

    public static Iterator<Pair<List<Integer>, List<Integer>>> combinationPair(int size1, int size2, int n) {
        return combinationPair(getNumberList(size1), getNumberList(size2), n);
    }

    /**
     * Example: n = 3 gives [0, 1, 2]; n of 0 or less gives an empty list.
     */
    private static List<Integer> getNumberList(int n) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(i);
        }
        return list;
    }


    public static void main(String[] args) {

        System.out.println("组合");
        // Prints the three 2-element subsets of {0, 1, 2}.
        Iterator<List<Integer>> iterator = combination(3, 2);
        while (iterator.hasNext()) {
            List<Integer> next = iterator.next();
            System.out.println(next);
        }

        System.out.println("排列");
        // Prints six lists: each of those three subsets in both orders.
        Iterator<List<Integer>> iterator1 = permutation(3, 2);
        while (iterator1.hasNext()) {
            List<Integer> next = iterator1.next();
            System.out.println(next);
        }

        System.out.println("匹配");
        int size1 = 0;
        int c = 5, p = 10;
        // Yields C(5,2) = 10 combinations times 10 × 9 = 90 selections, 900 pairs; the swapped
        // call below gives 45 × 20, also 900.
        Iterator<Pair<List<Integer>, List<Integer>>> iterator0 = combinationPair(c, p, 2);
        while (iterator0.hasNext()) {
            Pair<List<Integer>, List<Integer>> next = iterator0.next();
            System.out.println(next.getFirst() + " " + next.getSecond());
            size1++;
        }
        System.out.println("count:" + size1);


        size1 = 0;
        iterator0 = combinationPair(p, c, 2);
        while (iterator0.hasNext()) {
            Pair<List<Integer>, List<Integer>> next = iterator0.next();
            System.out.println(next.getFirst() + " " + next.getSecond());
            size1++;
        }
        System.out.println("count:" + size1);


    }

    public static Iterator<List<Integer>> permutation(int size, int n1) {
        return permutation(getNumberList(size), n1);
    }

    public static Iterator<List<Integer>> permutation(int size) {
        return permutation(getNumberList(size));
    }

    public static <T> Iterator<List<T>> combination(List<T> list, int n) {
        return Generator.combination(list)
                .simple(n).iterator();
    }

    public static <T> Iterator<Pair<List<T>, List<T>>> combinationPair(List<T> list1, List<T> list2, int n) {
        Iterator<List<T>> combinationIterator = combination(list1, n);
        return new Iterator<Pair<List<T>, List<T>>>() {

            List<T> currentCombination;
            Iterator<List<T>> currentPermutationIterator;

            @Override
            public boolean hasNext() {
                // True while combinations remain or the current group still has selections; next()
                // nulls the group iterator right after its last element, so a finished group never
                // reports more.
                return combinationIterator.hasNext() || (currentPermutationIterator != null);
            }

            @Override
            public Pair<List<T>, List<T>> next() {
                if (currentPermutationIterator == null) {
                    currentCombination = combinationIterator.next();
                    // A fresh iterator over list2 is built for each new combination, so the full
                    // set of selections repeats for every one.
                    currentPermutationIterator = (permutation(list2, n));
                }

                List<T> permutationList = currentPermutationIterator.next();
                if (!currentPermutationIterator.hasNext()) {
                    currentPermutationIterator = null;
                }
                return new Pair<>(currentCombination, permutationList);
            }
        };

    }

    public static <T> Iterator<List<T>> permutation(List<T> list) {
        return Generator.permutation(list)
                .simple().iterator();
    }


    /**
     * 排列，从list中取n个元素的全部排列
     */
    public static <T> Iterator<List<T>> permutation(List<T> list, int n) {
        // When n exceeds the list size there are no combinations, so hasNext is false from the
        // start.
        Iterator<List<T>> combinationIterator = combination(list, n);

        return new Iterator<List<T>>() {

            List<T> currentCombination;
            Iterator<List<T>> currentPermutationIterator;

            @Override
            public boolean hasNext() {
                return combinationIterator.hasNext() || (currentPermutationIterator != null);
            }

            @Override
            public List<T> next() {
                if (currentPermutationIterator == null) {
                    currentCombination = combinationIterator.next();
                    // Each n-combination is expanded into its n! orderings; [a, b, c] with n = 2
                    // gives three pairs times two orders, six lists.
                    currentPermutationIterator = (permutation(currentCombination));
                }

                List<T> permutationList = currentPermutationIterator.next();
                if (!currentPermutationIterator.hasNext()) {
                    currentPermutationIterator = null;
                }
                return permutationList;
            }
        };
    }
}
