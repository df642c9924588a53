/*
 * Inverts the stored soft-input-on-focus setting and posts an event carrying the new value. The
 * setting is read once before the write, so the saved value and the posted value agree.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class SoftInputFunc extends KeyFunc {
    public static class OnSoftInputChangedEvent{
        private boolean softSwitch;

        public OnSoftInputChangedEvent(boolean softSwitch) {
            this.softSwitch = softSwitch;
        }
    }
    @Override
    public void funDo(Context context) {
        boolean widgetButton = ProgramConfigWrapper.GetInstance(context).getSoftInputOnFocus();
        ProgramConfigWrapper.GetInstance(context).setSoftInputOnFocus(!widgetButton);
        EventBus.getDefault().post(new OnSoftInputChangedEvent(!widgetButton));
    }
}
