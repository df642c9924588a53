/*
 * Base service that shows string choices at a given width over a dialog and reports the pick to a
 * listener.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

public interface ISelectPopupWindowService extends IBaseService {
    void show(Context context, Dialog dialog, ArrayList<String> list, int width, OnSelectListener listener);
}
