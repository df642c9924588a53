/*
 * Registers with ARouter an IBaseService that acts only in rebuild, where it sets a
 * SimpleToolbarActivity's toolbar image to the cloud_phone_book icon; init is empty and the other
 * methods return 0, null or false.
 */
package com.garnovex.moduleCloud.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.R;

@Route(path = "/ModuleCloud/InvitePhoneBookActivityServer")
public class InvitePhoneBookActivityServer implements IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public int getRootViewID() {
        return 0;
    }

    @Override
    public View setRootView(View inflate) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        // The cast requires a SimpleToolbarActivity; any other FragmentActivity throws
        // ClassCastException before the image changes.
        SimpleToolbarActivity activity = (SimpleToolbarActivity) fragmentActivity;
        activity.getImg().setImageDrawable(activity.getDrawable(R.mipmap.cloud_phone_book));
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity context) {
        return false;
    }
}
