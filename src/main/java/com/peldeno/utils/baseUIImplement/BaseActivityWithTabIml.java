/*
 * ARouter service registered at its route path that supplies the root layout for a tabbed
 * workspace activity. Its other hooks do nothing: setRootView returns null, rebuild and
 * customizationMethod return false, and init is empty.
 */
package com.peldeno.utils.baseUIImplement;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

@Route(path = "/BaseUI/BaseActivityWithTabServer")
public class BaseActivityWithTabIml implements IBaseService {


    @Override
    public int getRootViewID() {
        return R.layout.skin__activity_workspace;
    }

    @Override
    public View setRootView(View view) {
        // Returning null leaves the view to be built from getRootViewID.
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity context) {
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity context) {
        return false;
    }

    @Override
    public void init(Context context) {

    }
}
