/*
 * beforeInvoke loads the native surveyingadjustmentlib library and prints the stack trace of any
 * caught Exception; afterInvoke is empty.
 */
package com.garnovex.surveyingadjustment;

class InjectInvoker {

    static public void beforeInvoke() {
        try {
            System.loadLibrary("surveyingadjustmentlib");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void afterInvoke() {
    }

}
