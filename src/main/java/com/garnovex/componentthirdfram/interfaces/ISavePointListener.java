/*
 * Callback that receives a saved point's name and its X, Y and Z values as strings.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface ISavePointListener {
    void onSavePoint (String pointName, String pointX, String pointY, String pointZ);
}
