/*
 * Names the object; SouthWebView.addJsInterface skips objects whose name is empty.
 */
package com.garnovex.ui.webview;

public interface SouthWebViewJSInterface {
    public String getInterfaceName();
}
