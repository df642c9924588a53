/*
 * ARouter-registered page service for the correction result screen. Besides giving the layout ID,
 * customizationMethod recolours button1 according to the global UseCorrect value.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/CorrectResultsActivityServer")
public class CorrectResultsActivityServer implements com.garnovex.componentthirdfram.interfaces.IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_setting_activity_correct_result;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean customizationMethod(FragmentActivity context) {
        // Looked up in the activity, so the result layout must already be its content view;
        // otherwise button1 is null.
        TextView button1 = context.findViewById(R.id.button1);
        // Exact comparison: only a UseCorrect of exactly 1.0 selects the pink selector, while 0.0
        // or any other value gets the plain one.
        if (ControlGlobalConstant.p.UseCorrect == 1.0) {
            button1.setBackgroundResource(R.drawable.skin_btn_pink_selector);
        } else {
            button1.setBackgroundResource(R.drawable.skin_btn_selector);
        }
        // Returns false once the styling is done.
        return false;
    }
}
