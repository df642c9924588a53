/*
 * Callback with a single parameterless onSureClick method.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface OnButtonClickListener {
    void onSureClick();
}
