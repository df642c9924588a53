/*
 * Base service that shows a dialog and reports the chosen source int to a listener.
 */
package com.garnovex.componentthirdfram.interfaces;

import androidx.fragment.app.FragmentActivity;

public interface IBaseWithDialogService extends IBaseService {

    void showDialog(FragmentActivity activity, OnSelectSourceListener listener);

    void dismissDialog();
}
