/*
 * An activity whose layout and setup come entirely from the stakeout popup provider: it shows the
 * provider's root layout and hands itself to the provider for customization.
 */
package com.garnovex.moudleStakeout;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.BaseActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

public class StakeoutPopupWindow extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IBaseService service = ImlProviderCreator.getStakeoutPopupWindowProvider();
        // When there is no provider, no content view is set here.
        if(null!=service){
            setContentView(service.getRootViewID());
            service.customizationMethod(this);
        }

    }


}
