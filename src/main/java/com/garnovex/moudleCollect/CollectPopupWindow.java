/*
 * An activity reachable by an ARouter path, whose layout and behaviour come from a provider
 * obtained through ImlProviderCreator.
 */
package com.garnovex.moudleCollect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.BaseActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

/**
 * Other modules open this screen through ARouter by this path.
 */
@Route(path = "/Collect/CreateCollectPopup")

public class CollectPopupWindow extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IBaseService iBaseService = ImlProviderCreator.getCollectPopupWindowProvider();
        // Without a provider no content view is set, and the activity stays blank.
        if (iBaseService != null){
            setContentView(iBaseService.getRootViewID());
            iBaseService.customizationMethod(CollectPopupWindow.this);
        }
    }
}
