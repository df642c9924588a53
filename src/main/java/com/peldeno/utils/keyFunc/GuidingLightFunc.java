/*
 * Toggles the guiding light. It reads parameter record 1, sets GuidingLight to 1 when it is 0 and
 * to 0 otherwise, writes the record back, and posts the resulting on/off state.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.ContentProviderManager;

import de.greenrobot.event.EventBus;

public class GuidingLightFunc extends KeyFunc {

    @Override
    public void funDo(Context context) {
        Parmas parmas = ContentProviderManager.query(1);
        // Any nonzero value, e.g. 2, becomes 0.
        parmas.GuidingLight = parmas.GuidingLight == 0 ? 1 : 0;
        ContentProviderManager.Instance(context).update(1, parmas);
        EventBus.getDefault().post(new OnGuidingLightChangedEvent(parmas.GuidingLight == 1));
    }

    public static class OnGuidingLightChangedEvent{
        private final boolean isOn;
        public OnGuidingLightChangedEvent(boolean isOn) {
            this.isOn = isOn;
        }

        public boolean isOn() {
            return isOn;
        }
    }

}
