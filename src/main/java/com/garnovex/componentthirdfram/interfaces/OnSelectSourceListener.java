/*
 * Callback that receives the chosen source as a single int.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface OnSelectSourceListener {
    void onSelect(int source);
}
