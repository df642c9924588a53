/*
 * Subclass of SouthWebView whose internalInitWebView applies a fixed set of WebSettings, then
 * adjusts scale and zoom from the screen's extras bundle. It runs when initWebView is called,
 * between the two listener hooks, so settings changed in a listener's pre hook can be overwritten
 * here.
 */
package com.garnovex.ui.webview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SouthWebViewWrapper extends SouthWebView {
    public SouthWebViewWrapper(Context context) {
        super(context);
    }

    public SouthWebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SouthWebViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void internalInitWebView(Bundle bundle) {
        // Defaults come first so that the bundle-driven block below can override them; in any
        // other order the zoom options would be lost.
        WebSettings webSettings = getSettings();
        
        webSettings.setJavaScriptEnabled(true);// 设置支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);	//允许js自动打开窗口

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setGeolocationEnabled(true);

        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // A null bundle leaves the initial scale and the zoom settings at the defaults above.
        if(bundle!=null){
            // A missing key falls back to 100, the same value that the start overloads and Builder
            // store.
            int scale = bundle.getInt(SouthWebViewActivity.EXTRA_INITIAL_SCALE, 100);
            // getScale() is multiplied before truncating. For example, 1.5 with a scale of 100
            // gives 150.
            setInitialScale((int) (getScale() * scale));
            // Built-in zoom turns on the pinch controls and the wide viewport that the defaults
            // above turned off; the on-screen zoom buttons stay hidden.
            if(bundle.getBoolean(SouthWebViewActivity.EXTRA_BUILTIN_ZOOM, false)){
                webSettings.setBuiltInZoomControls(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }

        // this method added LOLLIPOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Automatic image loading follows the same API split as the layer type, so devices older
        // than KitKat load no images automatically.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //硬件加速
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            //软件加速
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }
    }
}
