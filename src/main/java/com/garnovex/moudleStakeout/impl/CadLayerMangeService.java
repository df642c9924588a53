/*
 * ARouter service that opens BaseMapImportActivity in CAD mode for a result. Its other interface
 * methods return 0, null or false without doing anything.
 */
package com.garnovex.moudleStakeout.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.BaseMapImportActivity;
import com.garnovex.componentthirdfram.interfaces.ICadLayerManageService;

@Route(path = "/Map/CadLayerMangeService")
public class CadLayerMangeService implements ICadLayerManageService {

    /**
     * Equals 314; the caller's onActivityResult should compare requestCode with this value.
     */
    public static final int REQUEST_CODE = 0x013A;

    @Override
    public void init(Context context) {

    }

    @Override
    public void startImportActivity(Activity context) {
        // A null activity returns without starting anything.
        if (context == null) {
            return;
        }
        Intent layerIntent = new Intent(context, BaseMapImportActivity.class);
        // The "isCad" flag set to true tells BaseMapImportActivity to run its CAD import.
        layerIntent.putExtra("isCad", true);
        context.startActivityForResult(layerIntent, REQUEST_CODE);
    }

    @Override
    public int getRootViewID() {
        return 0;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }
}
