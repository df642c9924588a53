/*
 * Builds either a URL or inline HTML, as getPageType tells SouthWebView.loadPage.
 */
package com.garnovex.ui.webview;

public interface SouthWebViewPage {

    enum PageType{
        CONTENT,
        URL,
    }

    public String build();

    public PageType getPageType();
}
