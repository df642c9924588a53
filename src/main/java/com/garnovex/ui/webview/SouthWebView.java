/*
 * Wraps Android's WebView with a setup step framed by listener hooks, and loads pages from
 * SouthWebViewPage objects. initWebView runs the listener's pre hook, then internalInitWebView,
 * then the post hook. A page loads either as a URL, with optional extra request headers, or as
 * inline HTML.
 */
package com.garnovex.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.garnovex.utils.android.PackageUtils;

import java.nio.charset.Charset;
import java.util.Map;

public class SouthWebView extends WebView {

    protected WebViewListener listener;
    protected SouthWebViewPage homePage;
    protected String currentHomePageUrl;

    public SouthWebView(Context context) {
        super(context);
    }

    public SouthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SouthWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Turns on JavaScript; of the three constructors, only the three-argument one calls this.
     */
    private void init(){
        getSettings().setJavaScriptEnabled(true);
    }

    public void initWebView(Bundle bundle){
        if(listener!=null){
            listener.onPreInitWebView(this);
        }

        internalInitWebView(bundle);

        if(listener!=null){
            listener.onAfterInitWebView(this);
        }
    }

    /**
     * Empty hook that runs between the two listener callbacks; a subclass puts its settings here.
     */
    protected void internalInitWebView(Bundle bundle){

    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(SouthWebViewJSInterface jsInterface){
        if(null!=jsInterface&&!TextUtils.isEmpty(jsInterface.getInterfaceName())){
            addJavascriptInterface(jsInterface, jsInterface.getInterfaceName());
        }
    }

    public void removeJsInterface(String interfaceName){
        if(!TextUtils.isEmpty(interfaceName)){
            removeJavascriptInterface(interfaceName);
        }
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setWebViewListener(WebViewListener listener){
        if(null!=listener){
            this.listener = listener;
        }
    }

    public void setHomePage(SouthWebViewPage homePage){
        this.homePage = homePage;
    }

    public SouthWebViewPage getHomePage() {
        return homePage;
    }

    public void goHomePage(){
        goHomePage(null);
    }

    /**
     * Nothing loads when no home page is set or it builds an empty string. Otherwise the URL is
     * stored in currentHomePageUrl before loading, and a null header map selects the plain loadUrl
     * overload.
     */
    public void goHomePage(Map<String, String> headers){
        if(null!=homePage){
            String url = homePage.build();
            if(!TextUtils.isEmpty(url)){
                currentHomePageUrl = url;
                if(PackageUtils.isBuildDebug())Log.e(SouthWebView.class.toString(), "跳转至首页：" + url);
                if(null==headers){
                    loadUrl(currentHomePageUrl);
                }else{
                    loadUrl(currentHomePageUrl, headers);
                }
            }
        }
    }

    public void loadPage(SouthWebViewPage webViewPage){
        loadPage(webViewPage, null);
    }

    /**
     * Unlike goHomePage, this does not update currentHomePageUrl. A null page, an empty build
     * result or any other page type loads nothing.
     */
    public void loadPage(SouthWebViewPage webViewPage, Map<String, String> headers){
        if(null!=webViewPage){
            if(webViewPage.getPageType()== SouthWebViewPage.PageType.URL){
                String url = webViewPage.build();
                if(!TextUtils.isEmpty(url)){
                    if(null==headers){
                        loadUrl(url);
                    }else{
                        loadUrl(url, headers);
                    }
                }
            }else if(webViewPage.getPageType()== SouthWebViewPage.PageType.CONTENT){
                String content = webViewPage.build();
                if(!TextUtils.isEmpty(content)){
                    // The HTML is sent as UTF-8 bytes in Base64 with the base64 encoding flag, so
                    // characters such as # or % are not read as URL syntax. NO_WRAP keeps line
                    // breaks out of the encoded text.
                    loadData(Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
                }
            }
        }
    }

    /**
     * Returns false after stepping back one page in history, and true only when there is no
     * history left, meaning the caller may close the screen.
     */
    public boolean canFinishOrGoBack(){
        if(canGoBack()){
            goBack();
            return false;
        }else{
            return true;
        }
    }

    public interface WebViewListener{
        void onPreInitWebView(SouthWebView webView);

        void onAfterInitWebView(SouthWebView webView);
    }
}
