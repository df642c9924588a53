/*
 * Registers with ARouter an IBaseService whose work is all in rebuild: on a SimpleToolbarActivity
 * it sets the toolbar image to cloud_invite and the iv_cloud_member image to cloud_group; init is
 * empty and the other methods return 0, null or false.
 */
package com.garnovex.moduleCloud.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.R;

@Route(path = "/ModuleCloud/CloudPointDataActivityServer")
public class CloudPointDataActivityServer implements IBaseService {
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
        // The cast requires a SimpleToolbarActivity, or ClassCastException is thrown before
        // anything changes.
        SimpleToolbarActivity activity = (SimpleToolbarActivity) fragmentActivity;
        activity.getImg().setImageDrawable(activity.getDrawable(R.mipmap.cloud_invite));
        // The activity's layout must contain iv_cloud_member; findViewById returns null otherwise
        // and the next line throws.
        ImageView img = (ImageView) activity.findViewById(R.id.iv_cloud_member);
        img.setImageResource(R.mipmap.cloud_group);
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity context) {
        return false;
    }
}
