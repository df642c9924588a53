/*
 * Holds the route path under which DialogProvider is registered with ARouter.
 */
package com.garnovex.moduleCloud.util;

public class Path {
    public static final String  dialog_server = "/cloud/DialogServer";
}
