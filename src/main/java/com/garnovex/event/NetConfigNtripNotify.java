/*
 * Wraps NTRIP results in NetConfigNtripEvent objects on the default EventBus, where subscribers
 * are chosen by the event's class.
 */
package com.garnovex.event;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * One helper per NTRIP event. Each builds a new event from its arguments and hands it to EventBus.getDefault().post.
 */
public class NetConfigNtripNotify {

    /**
     * Arguments go to the event constructor in the same order, so swapping userName and passWord
     * here would swap them in the event.
     */
    public static void eventNTRIPWorkPara(boolean success, String mode, String ip, int port, String userName, String passWord, String acceptPoint) {
        EventBus.getDefault().post(new NetConfigNtripEvent.DeviceNTRIPWorkParaEvent(success, mode, ip, port, userName, passWord, acceptPoint));
    }
    /**
     * end is inverted on the way out: subscribers read it through getRunning as not end.
     */
    public static void eventNetAcceptPoint(boolean success, boolean end, ArrayList<String> list_data) {
        EventBus.getDefault().post(new NetConfigNtripEvent.DeviceNTRIPAcceptPointEvent(success, end, list_data));
    }
    public static void eventNTRIPNetLogInResult(boolean status) {
        EventBus.getDefault().post(new NetConfigNtripEvent.DeviceNTRIPLogInEvent(status));
    }
    public static void eventNTRIPNetDisConnectResult(boolean status) {
        EventBus.getDefault().post(new NetConfigNtripEvent.DeviceNTRIPDisConnectEvent(status));
    }
    public static void eventNTRIPNetConnectResult(boolean status) {
        EventBus.getDefault().post(new NetConfigNtripEvent.DeviceNTRIPConnectEvent(status));
    }
}
