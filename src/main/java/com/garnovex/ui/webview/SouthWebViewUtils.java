/*
 * Converts request headers between a Map and a Bundle so they can travel as an intent extra.
 */
package com.garnovex.ui.webview;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SouthWebViewUtils {
    /**
     * A null map gives null, and entries with null values are dropped.
     */
    public static Bundle headersToBundle(Map<String, String> headers){
        if(null==headers)return null;
        Bundle bundle = new Bundle();
        for(String key : headers.keySet()){
            String value = headers.get(key);
            if(null!=value) {
                bundle.putString(key, value);
            }
        }
        return bundle;
    }

    /**
     * LinkedHashMap keeps the bundle's iteration order. Round trip example: {A=1, B=null} becomes
     * a bundle holding only A, then comes back as {A=1}.
     */
    public static Map<String, String> bundleToHeaders(Bundle bundle){
        if(null==bundle)return null;
        Map<String, String> headers = new LinkedHashMap<>();
        for(String key : bundle.keySet()){
            String value = bundle.getString(key);
            if(null!=key) {
                headers.put(key, value);
            }
        }
        return headers;
    }
}
