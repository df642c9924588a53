/*
 * Activity that cycles the EDM target mode on each resume, publishes the new mode to the view
 * model and the training upload manager, then closes itself; launch starts it from any Context.
 */
package com.garnovex.moudleSetting.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.viewmodel.InstViewModel;

@Route(path = "/MoudleSetting/TargetSelectUtil")
public class TargetSelectUtil extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TargetSelectUtil.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Parmas p = ContentProviderManager.query(1);
        // EDM steps 0 to 1 to 2 and wraps back to 0; 0 maps to no, 1 to reflector and 2 to prism,
        // and the new number is reported under the "edm" key.
        p.EDM++;
        if (p.EDM > 2) {
            p.EDM = 0;
        }
        ControlGlobalConstant.instViewModel.setCurrentEDMMode((p.EDM == 0) ? InstViewModel.edmType.no : ((p.EDM == 1) ? InstViewModel.edmType.reflector : InstViewModel.edmType.prism));
        TrainingResultManager.getInstance(this).tellUploadSettingChange(TargetSelectUtil.this, "edm", "" + p.EDM);
        finish();
    }
}
