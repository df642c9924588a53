/*
 * Holds a layer's display settings as a string-keyed map of boxed values, where each named key has
 * a typed getter that supplies its own default and a setter that stores the boxed value. The copy
 * constructor lets one state be cloned into another. Because the map is a ConcurrentHashMap, reads
 * and writes from different threads need no outside locking, but a null value passed to put throws
 * NullPointerException.
 */
package com.garnovex.map.layer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LayerState {
    public static final String MIN_VISIBLE_SCALE = "MIN_VISIBLE_SCALE";
    public static final String MAX_VISIBLE_SCALE = "MAX_VISIBLE_SCALE";
    public static final String LAYER_ALPHA = "LAYER_ALPHA";
    public static final String LAYER_COLOR = "LAYER_COLOR";
    public static final String VISIBLE = "VISIBLE";
    public static final String OUTLINE_COLOR = "OUTLINE_COLOR";
    public static final String OUTLINE_WIDTH = "OUTLINE_WIDTH";
    public static final String POINT_SIZE = "POINT_SIZE";
    public static final String POINT_SYMBOL = "POINT_SYMBOL";
    public static final String LINE_WIDTH = "LINE_WIDTH";

    /**
     * Values are stored boxed, e.g. setPointSize(2f) stores a Float, so the getters can match them
     * by exact class.
     */
    Map<String, Object> mVariables;

    public LayerState() {
        mVariables = new ConcurrentHashMap<String, Object>();
    }

    /**
     * Copies the entries into a fresh map, so later puts on either state do not affect the other,
     * though mutable values themselves are shared.
     */
    public LayerState(LayerState other) {
        this();
        mVariables.putAll(other.mVariables);
    }

    /**
     * Returns the default both when the key is absent and when the stored value's class is not
     * exactly the given class. For example, an Integer put under MIN_VISIBLE_SCALE makes
     * minVisibleScale() return 0.0, and subclasses never match.
     */
    public <T> T get(String name, T defaultValue, Class type) {
        Object v = mVariables.get(name);
        if (v == null || v.getClass() != type) {
            return defaultValue;
        }

        return (T)v;
    }

    public <T> void put(String name, T value) {
        mVariables.put(name, value);
    }

    public double minVisibleScale() {
        return get(MIN_VISIBLE_SCALE, 0.0, Double.class);
    }

    public void setMinVisibleScale(double v) {
        put(MIN_VISIBLE_SCALE, v);
    }

    public double maxVisibleScale() {
        // With no value set, the upper bound is Double.MAX_VALUE, so an untouched state places no
        // maximum on scale.
        return get(MAX_VISIBLE_SCALE, Double.MAX_VALUE, Double.class);
    }

    public void setMaxVisibleScale(double v) {
        put(MAX_VISIBLE_SCALE, v);
    }

    public int layerAlpha() {
        return get(LAYER_ALPHA, 255, Integer.class);
    }

    public void setLayerAlpha(int v) {
        // Out-of-range input is not clamped to the nearest bound but reset to fully opaque: 300
        // becomes 255, and so does -1.
        if(v<0||v>255)
        {
            v=255;
        }
        put(LAYER_ALPHA, v);
    }

    public int getLayerColor() {
        // The default 0xFF000000 is opaque black in ARGB order, and it is also the outline colour
        // default.
        return get(LAYER_COLOR, 0xFF000000, Integer.class);
    }

    public void setLayerColor(int v) {
        put(LAYER_COLOR, v);
    }

    public boolean visibale() {
        return get(VISIBLE, true, Boolean.class);
    }

    public void setVisible(boolean v) {
        put(VISIBLE, v);
    }

    public int getOutLineColor() {
        return get(OUTLINE_COLOR, 0xFF000000, Integer.class);
    }
    public void setOutLineColor(int v) {
        put(OUTLINE_COLOR, v);
    }

    public int getOutLineWidth() {
        return get(OUTLINE_WIDTH, 1, Integer.class);
    }
    public void setOutLineWidth(int v) {
        put(OUTLINE_WIDTH, v);
    }

    public float getPointSize() {
        return get(POINT_SIZE, 1.0f, Float.class);
    }
    public void setPointSize(float v) {
        put(POINT_SIZE, v);
    }

    public int getPointSymbol() {
        return get(POINT_SYMBOL, 0, Integer.class);
    }
    public void setPointSymbol(int v) {
        put(POINT_SYMBOL, v);
    }

    public int getLineWidth() {
        return get(LINE_WIDTH, 1, Integer.class);
    }
    public void setLineWidth(int v) {
        put(LINE_WIDTH, v);
    }
}
