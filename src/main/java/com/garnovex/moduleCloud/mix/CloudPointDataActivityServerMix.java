/*
 * Replaces two toolbar images of a SimpleToolbarActivity when rebuild runs. The other service
 * methods do nothing and return null, false or 0.
 */
package com.garnovex.moduleCloud.mix;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.R;

@Route(path = "/ModuleCloud/CloudPointDataActivityServerMix")
public class CloudPointDataActivityServerMix implements IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        // The cast throws ClassCastException unless the activity is a SimpleToolbarActivity.
        SimpleToolbarActivity simpleToolbarActivity = (SimpleToolbarActivity) fragmentActivity;
        simpleToolbarActivity.getImg().setImageDrawable(simpleToolbarActivity.getDrawable(R.mipmap.cloud_invite_mix));
        // The activity's layout must contain an iv_cloud_member view. If it does not, findViewById
        // returns null and the next line throws NullPointerException.
        ImageView iv_cloud_member = simpleToolbarActivity.findViewById(R.id.iv_cloud_member);
        iv_cloud_member.setImageResource(R.mipmap.cloud_group_mix);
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
