/*
 * Activity whose layout and setup both come from the station popup service returned by
 * ImlProviderCreator. When that call returns null, no content view is set.
 */
package com.garnovex.moudleStation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.BaseActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

public class StationPopupWindow extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IBaseService baseService = ImlProviderCreator.getStationPopupWindowProvider();
        // setContentView runs before customizationMethod so the layout's views exist when the
        // service sets them up.
        if (baseService != null) {
            setContentView(baseService.getRootViewID());
            baseService.customizationMethod(this);
        }
    }
}
