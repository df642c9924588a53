/*
 * Turns device and registration results into MainUIEvent objects on the shared default EventBus,
 * so a sender only calls a static method. EventBus matches subscribers by the event's class, so
 * each helper reaches only the handlers for its own type. The helpers cover some of the
 * MainUIEvent types, not all of them.
 */
package com.garnovex.event;

import de.greenrobot.event.EventBus;

/**
 * One static helper per event. Each call builds a new event from its arguments and hands it to
 * EventBus.getDefault().post.
 */
public class MainUINotify {

    /**
     * The posted event has no fields; its type alone is the signal.
     */
    public static void eventAppRegisterOverDate() {
        MainUIEvent.AppRegisterOverDate event = new MainUIEvent.AppRegisterOverDate();
        EventBus.getDefault().post(event);
    }

    public static void eventRegisterPrompt(String prompt, int day) {
        MainUIEvent.RegisterPromptEvent event = new MainUIEvent.RegisterPromptEvent(prompt, day);
        EventBus.getDefault().post(event);
    }

    public static void eventDeviceCurEquipment(boolean is_success, String name) {
        MainUIEvent.DeviceCurEquipmentEvent event = new MainUIEvent.DeviceCurEquipmentEvent(is_success, name);
        EventBus.getDefault().post(event);
    }

    public static void eventDeviceCurDataLink(boolean is_success, String name) {
        MainUIEvent.DeviceCurDataLinkEvent event = new MainUIEvent.DeviceCurDataLinkEvent(is_success, name);
        EventBus.getDefault().post(event);
    }

    public static void eventDataLinkChangedResult(boolean is_success, String name) {
        MainUIEvent.DeviceDataLinkChangedEvent event = new MainUIEvent.DeviceDataLinkChangedEvent(is_success, name);
        EventBus.getDefault().post(event);
    }

    /**
     * The version string is sent even when is_success is false; receivers read it through
     * getConnectVersion.
     */
    public static void eventDeviceConnectResult(boolean is_success, String version) {
        MainUIEvent.DeviceConnectResultStatus event = new MainUIEvent.DeviceConnectResultStatus(is_success, version);
        EventBus.getDefault().post(event);
    }

    public static void eventMaskAngle(boolean status, int maskAngle) {
        EventBus.getDefault().post(new MainUIEvent.DeviceMaskAngleEvent(status, maskAngle));
    }

    /**
     * Posts the Connect variant of the static-collect events; eventStaticCollectStop posts the
     * Disconnect variant.
     */
    public static void eventStaticCollectStart(boolean status) {
        EventBus.getDefault().post(new MainUIEvent.DeviceStaticCollectConnectEvent(status));
    }

    public static void eventStaticCollectStop(boolean status) {
        EventBus.getDefault().post(new MainUIEvent.DeviceStaticCollectDisconnectEvent(status));
    }

    /**
     * Subscribers get isInitiative back from getDeviceDisConnectResultStatus.
     */
    public static void eventDeviceDisConnectResult(boolean isInitiative) {
        MainUIEvent.DeviceDisConnectResultStatus event = new MainUIEvent.DeviceDisConnectResultStatus(isInitiative);
        EventBus.getDefault().post(event);
    }
}
