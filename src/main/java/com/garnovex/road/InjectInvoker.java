/*
 * Loads the southroadlib native library in beforeInvoke and prints the stack trace of any
 * Exception the load throws.
 */
package com.garnovex.road;

class InjectInvoker {
    public static void beforeInvoke(){
        try {
            System.loadLibrary("southroadlib");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void afterInvoke(){

    }
}
