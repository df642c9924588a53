/*
 * Holds an integer width and height as an Android Pair, width in first, height in second.
 */
package com.garnovex.core.util;

import android.util.Pair;

public class Dimension extends Pair<Integer, Integer>{

    public Dimension(Integer width, Integer height) {
        super(width, height);
    }

    public Integer height(){
        return second;
    }

    public Integer width(){
        return first;
    }
}
