/*
 * Loads the CoordTfLib native library, printing rather than rethrowing any failure; afterInvoke
 * does nothing.
 */
package com.garnovex.coordtflib;

class InjectInvoker {
    public static void beforeInvoke() {
        try {
            System.loadLibrary("CoordTfLib");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void afterInvoke() {
    }
}
