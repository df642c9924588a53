/*
 * Flips the laser centering flag in parameter record 1 between 0 and 1 and writes the record back.
 * It then posts the new state on the default EventBus so that subscribers can update.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.ContentProviderManager;

import de.greenrobot.event.EventBus;

public class LaserDownToPointFunc extends KeyFunc {
    public static class OnLaserDownToPointChangedEvent{
        private boolean isOn;

        public OnLaserDownToPointChangedEvent(boolean isOn) {
            this.isOn = isOn;
        }

        public boolean isOn() {
            return isOn;
        }
    }

    @Override
    public void funDo(Context context) {
        Parmas parmas = ContentProviderManager.query(1);
        // Any value other than 0 becomes 0, so a stray 2 also ends at 0.
        parmas.LaserCentering = parmas.LaserCentering == 0 ? 1 : 0;
        ContentProviderManager.Instance(context).update(1,parmas);
        EventBus.getDefault().post(new OnLaserDownToPointChangedEvent(parmas.LaserCentering == 1));
    }
}
