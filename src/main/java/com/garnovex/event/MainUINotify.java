package com.garnovex.event;

import de.greenrobot.event.c;

/**
 * One static helper per event. Each call builds a new event from its arguments and hands it to
 * c.c().k.
 */
public class MainUINotify {

    /**
     * Sends an event with no payload.
     */
    public static void eventAppRegisterOverDate() {
        MainUIEvent.AppRegisterOverDate event = new MainUIEvent.AppRegisterOverDate();
        c.c().k(event);
    }

    public static void eventRegisterPrompt(String prompt, int day) {
        MainUIEvent.RegisterPromptEvent event = new MainUIEvent.RegisterPromptEvent(prompt, day);
        c.c().k(event);
    }

    public static void eventDeviceCurEquipment(boolean is_success, String name) {
        MainUIEvent.DeviceCurEquipmentEvent event = new MainUIEvent.DeviceCurEquipmentEvent(is_success, name);
        c.c().k(event);
    }

    public static void eventDeviceCurDataLink(boolean is_success, String name) {
        MainUIEvent.DeviceCurDataLinkEvent event = new MainUIEvent.DeviceCurDataLinkEvent(is_success, name);
        c.c().k(event);
    }

    public static void eventDataLinkChangedResult(boolean is_success, String name) {
        MainUIEvent.DeviceDataLinkChangedEvent event = new MainUIEvent.DeviceDataLinkChangedEvent(is_success, name);
        c.c().k(event);
    }

    public static void eventDeviceConnectResult(boolean is_success, String version) {
        MainUIEvent.DeviceConnectResultStatus event = new MainUIEvent.DeviceConnectResultStatus(is_success, version);
        c.c().k(event);
    }

    /**
     * The status argument is stored as success and read back through getStatus.
     */
    public static void eventMaskAngle(boolean status, int maskAngle) {
        c.c().k(new MainUIEvent.DeviceMaskAngleEvent(status, maskAngle));
    }

    public static void eventStaticCollectStart(boolean status) {
        c.c().k(new MainUIEvent.DeviceStaticCollectConnectEvent(status));
    }

    public static void eventStaticCollectStop(boolean status) {
        c.c().k(new MainUIEvent.DeviceStaticCollectDisconnectEvent(status));
    }

    /**
     * The argument is read back through getDeviceDisConnectResultStatus.
     */
    public static void eventDeviceDisConnectResult(boolean isInitiative) {
        MainUIEvent.DeviceDisConnectResultStatus event = new MainUIEvent.DeviceDisConnectResultStatus(isInitiative);
        c.c().k(event);
    }
}
