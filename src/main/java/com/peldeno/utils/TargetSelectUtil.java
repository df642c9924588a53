/*
 * Activity that, on resume, advances the stored EDM value of record 1 through 0, 1, 2 and back to
 * 0. It then posts the new value, saves it, passes on the change, and closes itself.
 */
package com.peldeno.utils;

import android.content.Context;
import android.content.Intent;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.event.setting.CooperationTargetEvent;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import de.greenrobot.event.EventBus;

public class TargetSelectUtil extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
        Parmas info = ContentProviderManager.query(1);
        // Wraps past 2: a stored 2 becomes 3 and then 0, so repeated launches cycle 0, 1, 2, 0.
        info.EDM++;
        if(info.EDM > 2){
            info.EDM = 0;
        }
        // The event is posted before update saves the new value; afterwards the service and the
        // training manager are told of the change, the latter as a string.
        EventBus.getDefault().post(new CooperationTargetEvent(info.EDM));
        ContentProviderManager.Instance(getApplicationContext()).update(1,info);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(),"EDM");
        TrainingResultManager.getInstance(TargetSelectUtil.this).tellUploadSettingChange(this,"edm",""+info.EDM);
        // Closing immediately means each launch advances the value by one step.
        finish();
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context,TargetSelectUtil.class));
    }
}
