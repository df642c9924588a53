/*
 * Callback that receives the selected item as an Object plus its int position.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface OnSelectListener {
    void onSelect(Object object, int position);
}
