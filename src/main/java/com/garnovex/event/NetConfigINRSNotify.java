/*
 * Posts each NetConfigINRSEvent type on the default EventBus through one static helper per type.
 * The status argument becomes the event's getStatus value, and the second argument becomes its
 * single value.
 */
package com.garnovex.event;

import de.greenrobot.event.EventBus;

public class NetConfigINRSNotify {
    /**
     * The frequency event has no status, so this helper takes just the number.
     */
    public static void eventNetConfigINRSRadioChannelFrequency(double frequency) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DeviceRadioChannelFrequency(frequency));
    }

    public static void eventNetConfigINRSRadioRoute(boolean status, String mode) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DeviceRadioRouteEvent(status, mode));
    }

    public static void eventNetConfigINRSRadioRepeater(boolean status) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DeviceRadioRepeaterEvent(status));
    }

    public static void eventNetConfigINRSPower(boolean status, String power) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DevicePowerEvent(status, power));
    }

    public static void eventNetConfigINRSAirBaud(boolean status, int airBaud) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DeviceAirBaudEvent(status, airBaud));
    }

    /**
     * curHannels ends up in the event's curhannels field.
     */
    public static void eventNetConfigINRSCurChannels(boolean status, int curHannels) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DeviceCurChannelsEvent(status, curHannels));
    }

    public static void eventNetConfigINRSCurProtocol(boolean status, String curProtocol) {
        EventBus.getDefault().post(new NetConfigINRSEvent.DeviceCurProtocolEvent(status, curProtocol));
    }
}
