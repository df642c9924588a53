/*
 * Toggles the laser indication flag in parameter record 1 and persists it. It then restarts the
 * refresh timer with the updated parameters, halts any distance reading under way, and posts the
 * new state on the EventBus.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import de.greenrobot.event.EventBus;

public class LaserIndicationFunc extends KeyFunc {
    public static class OnLaserIndicationFuncChangedEvent{
        private final boolean laserOn;

        public OnLaserIndicationFuncChangedEvent(boolean laserOn) {
            this.laserOn = laserOn;
        }

        public boolean isLaserOn() {
            return laserOn;
        }
    }

    @Override
    public void funDo(Context context) {
        Parmas parmas = ContentProviderManager.query(1);
        // Only an exact 1 becomes 0; 0 or any other value becomes 1.
        parmas.LaserIndication = parmas.LaserIndication == 1 ? 0 : 1;
        ContentProviderManager.Instance(context).update(1,parmas);
        // The timer gets the record after the update, so it runs with the new flag.
        TimerRefreshControl.getInstance(context).startTimer(parmas);
        // Distance retrieval is stopped only while a survey is running.
        if(SurveyDataRefreshManager.getInstance(context).isSurvying()){
            SurveyDataRefreshManager.getInstance(context).stopGetDistance();
        }
        EventBus.getDefault().post(new OnLaserIndicationFuncChangedEvent(parmas.LaserIndication == 1));
    }
}
