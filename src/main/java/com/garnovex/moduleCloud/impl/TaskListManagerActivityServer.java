/*
 * Registers with ARouter an IBaseService that supplies a root layout id, layout_cloud_tasklist,
 * and in rebuild sets the toolbar view's background to #f4f4f4; init is empty, setRootView returns
 * null and customizationMethod returns false.
 */
package com.garnovex.moduleCloud.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.R;

@Route(path = "/ModuleCloud/TaskListManagerActivityServer")
public class TaskListManagerActivityServer implements IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public int getRootViewID() {
        return R.layout.layout_cloud_tasklist;
    }

    @Override
    public View setRootView(View inflate) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        // Works on any FragmentActivity, but its layout must contain R.id.toolbar, or findViewById
        // returns null and this call throws.
        fragmentActivity.findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#f4f4f4"));
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity context) {
        return false;
    }
}
