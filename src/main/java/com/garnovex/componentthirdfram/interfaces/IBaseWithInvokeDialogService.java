/*
 * Base service that takes a point-selection listener, activity and selection count, and receives
 * activity results that its caller forwards.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.app.Activity;
import android.content.Intent;

public interface IBaseWithInvokeDialogService extends IBaseService {
    void setOnClickSelectPoint(OnSelectListener listener, Activity activity, int countSelect);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
