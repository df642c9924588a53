/*
 * ARouter-registered page service that supplies the layout for the correction group settings page;
 * rebuild and customizationMethod return false and setRootView returns null.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/CorrectGroupSettingFragServer")
public class CorrectGroupSettingFragServer implements com.garnovex.componentthirdfram.interfaces.IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        // Layout ID that the host inflates for this page.
        return R.layout.frag_setting_correct_group;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }
}
