/*
 * Callback that receives a list of ContentValues rows together with an Integer list.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.content.ContentValues;

import java.util.List;

public interface OnMultiSelectListener {
    void OnMultiSelect(List<ContentValues> list, List<Integer> listCheck);
}
