/*
 * Lists ARouter path strings for the monitor module: three dialog services and two activities, all
 * in the /MoudleMonitor/ group.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleMonitorPath {

    public static final String Path_MonitorCreateProjectDialogService="/MoudleMonitor/MonitorCreateProjectDialogService";
    public static final String Path_MonitorCreateStationDialogService="/MoudleMonitor/MonitorCreateStationDialogService";
    public static final String Path_MonitorChooseMethodDialogService="/MoudleMonitor/MonitorChooseMethodDialogService";

    public static final String Path_MonitorMainActivity="/MoudleMonitor/MonitorMainActivity";
    public static final String Path_MonitorDataActivity="/MoudleMonitor/MonitorDataActivity";

}
