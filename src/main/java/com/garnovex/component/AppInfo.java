/*
 * Process-wide static fields. ModuleManager.init fills app, hostApp and inPlugin.
 */
package com.garnovex.component;

import android.app.Application;

public class AppInfo {
    public static String softwareName;
    public static int productNumber;

    public static boolean debug = false; //调试模式

    public static boolean inPlugin = false;
	public static Application app;
	public static Application hostApp;
}
