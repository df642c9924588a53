/*
 * Base service that can start an import activity from a given activity.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.app.Activity;

public interface ICadLayerManageService extends IBaseService {

    void startImportActivity(Activity activity);
}
