package com.garnovex.moduleCloud.mix;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.R;

/**
 * Swaps the toolbar image for the group member screen. Registered under this route path so it can
 * be looked up by that path.
 */
@Route(path = "/ModuleCloud/GroupMemberActivityServerMix")
public class GroupMemberActivityServerMix implements IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        // The host must be a SimpleToolbarActivity, or this cast throws ClassCastException.
        SimpleToolbarActivity simpleToolbarActivity = (SimpleToolbarActivity) fragmentActivity;
        simpleToolbarActivity.getImg().setImageDrawable(simpleToolbarActivity.getDrawable(R.drawable.skin_data_other));
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return 0;
    }
}
