/*
 * Loads the SouthDecodeGNSSlib native library in beforeInvoke, printing any Exception; afterInvoke
 * does nothing.
 */
package com.garnovex.southdecodegnss;

class InjectInvoker {

    public static void beforeInvoke() {
        try {
            System.loadLibrary("SouthDecodeGNSSlib");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void afterInvoke() {
    }
}
