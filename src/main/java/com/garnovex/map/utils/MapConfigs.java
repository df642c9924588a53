/*
 * Keeps settings as key/value objects in two places: one global map, and one map for each map
 * view. The per-view maps live in a synchronized WeakHashMap, so a view's entry can go away once
 * the view is no longer referenced elsewhere. Typed getters return the stored value only when its
 * class is exactly that of the default, and otherwise return the default. Per-view getters and
 * setters create an empty map for a view they have not seen before.
 */
package com.garnovex.map.utils;

import com.garnovex.map.view.MapView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MapConfigs {

    public final static String BACK_GROUND_COLOR = "colorIntBackGroundColor";

    /**
     * A ConcurrentHashMap rejects null keys and values, so set with a null value throws here.
     */
    private static Map<String, Object> mConfigs = new ConcurrentHashMap<>();
    private static Map<MapView, Map<String, Object>> mMapViewConfigs =
            Collections.synchronizedMap(new WeakHashMap<MapView, Map<String, Object>>());

    public static <T> T get(String key, T defaultValue) {
        Object value;
        if (mConfigs.containsKey(key)) {
            value = mConfigs.get(key);
            // The match is exact: a stored Integer with a Long default returns the default, and
            // subclasses are not accepted.
            if (value != null && value.getClass().equals(defaultValue.getClass())) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    public static void set(String key, Object value) {
        mConfigs.put(key, value);
    }

    public static void set(MapView mapView, String key, Object value) {
        // The check and insert share one lock so two threads cannot each install a separate map
        // for the same view.
        synchronized (mMapViewConfigs) {
            if (!mMapViewConfigs.containsKey(mapView)) {
                Map<String, Object> configs = new ConcurrentHashMap<String, Object>();
                mMapViewConfigs.put(mapView, configs);
            }
        }
        // The put happens outside the lock, which is fine because each per-view map is itself
        // concurrent.
        Map<String, Object> configs = mMapViewConfigs.get(mapView);
        configs.put(key, value);
    }

    /**
     * Returns null both for a missing key and for an untyped lookup.
     */
    public static Object get(String key) {
        Object value = null;
        if (mConfigs.containsKey(key)) {
            value = mConfigs.get(key);
        }
        return value;
    }

    public static <T> T get(MapView mapView, String key, T defaultValue) {
        Object value = null;
        synchronized (mMapViewConfigs) {
            // Even a read registers an empty map for an unseen view.
            if (!mMapViewConfigs.containsKey(mapView)) {
                Map<String, Object> configs = new ConcurrentHashMap<String, Object>();
                mMapViewConfigs.put(mapView, configs);
            }
        }
        Map<String, Object> configs = mMapViewConfigs.get(mapView);
        if (configs.containsKey(key)) {
            value = configs.get(key);
            if (value != null && value.getClass().equals(defaultValue.getClass())) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    public static Object get(MapView mapView, String key) {
        Object value = null;
        synchronized (mMapViewConfigs) {
            if (!mMapViewConfigs.containsKey(mapView)) {
                Map<String, Object> configs = new ConcurrentHashMap<String, Object>();
                mMapViewConfigs.put(mapView, configs);
            }
        }
        Map<String, Object> configs = mMapViewConfigs.get(mapView);
        if (configs.containsKey(key)) {
            value = configs.get(key);
        }
        return value;
    }

}
