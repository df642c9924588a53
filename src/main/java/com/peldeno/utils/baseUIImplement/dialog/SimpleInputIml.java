/*
 * Provides the simple-input dialog layout as an IBaseUIService and keeps the context given to
 * init. The customization, rebuild and root-view hooks return fixed values.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IBaseUIService;

@Route(path = "/BaseUI/SimpleInputServer")
public class SimpleInputIml implements IBaseUIService {
    private Context context;

    @Override
    public int getRootViewID() {
        return R.layout.skin_dialog_simple_input;
    }

    @Override
    public int getAdapterViewID() {
        // Returns 0, the value Android reserves for no resource, so no adapter row layout is
        // supplied.
        return 0;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    /**
     * Returns null whatever view is passed in.
     */
    @Override
    public View setRootView(View rootView) {
        return null;
    }

}
