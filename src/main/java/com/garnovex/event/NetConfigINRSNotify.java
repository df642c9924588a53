package com.garnovex.event;

import de.greenrobot.event.c;

/**
 * One helper per event. The status argument becomes the event's success flag.
 */
public class NetConfigINRSNotify {
    public static void eventNetConfigINRSRadioChannelFrequency(double frequency) {
        c.c().k(new NetConfigINRSEvent.DeviceRadioChannelFrequency(frequency));
    }

    public static void eventNetConfigINRSRadioRoute(boolean status, String mode) {
        c.c().k(new NetConfigINRSEvent.DeviceRadioRouteEvent(status, mode));
    }

    public static void eventNetConfigINRSRadioRepeater(boolean status) {
        c.c().k(new NetConfigINRSEvent.DeviceRadioRepeaterEvent(status));
    }

    public static void eventNetConfigINRSPower(boolean status, String power) {
        c.c().k(new NetConfigINRSEvent.DevicePowerEvent(status, power));
    }

    public static void eventNetConfigINRSAirBaud(boolean status, int airBaud) {
        c.c().k(new NetConfigINRSEvent.DeviceAirBaudEvent(status, airBaud));
    }

    /**
     * The curHannels spelling matches the getter getCurHannels.
     */
    public static void eventNetConfigINRSCurChannels(boolean status, int curHannels) {
        c.c().k(new NetConfigINRSEvent.DeviceCurChannelsEvent(status, curHannels));
    }

    public static void eventNetConfigINRSCurProtocol(boolean status, String curProtocol) {
        c.c().k(new NetConfigINRSEvent.DeviceCurProtocolEvent(status, curProtocol));
    }
}
