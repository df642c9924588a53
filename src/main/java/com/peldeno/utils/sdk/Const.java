/*
 * Shared string constants for talking to the GNSS side through broadcasts. They cover intent
 * action names, extra keys, status values, tags and SIC query commands sent as text.
 * GnssBroacastReceiverManager registers its filter with these actions and reads its extras with
 * these keys, so a value changed here must also match on the sending side.
 */
package com.peldeno.utils.sdk;

public class Const {
    /**
     * The open, close and command actions carry the package-style prefix, while the CORS actions
     * further down are bare words.
     */
    public static final String action_open = "com.garnovex.gnss.open";

    public static final String action_close = "com.garnovex.gnss.close";

    public static final String action_command = "com.garnovex.gnss.command";

    /**
     * The receiver reads this action's payload as a byte array under strExtra.
     */
    public static final String action_gnss_raw = "com.garnovex.gnss.broadcast";

    /**
     * The receiver reads this action's status string under strStatue and compares it with
     * const_success.
     */
    public static final String action_gnss_gnss_statue = "com.garnovex.gnss.statue";

    public static final String actiong_current_gnss_statue = "request_gnss_statue";

    public static final String action_ts_register = "com.garnovex.register.broadcast";

    public static final String ts_register_state = "com.garnovex.register.state";

    public static final String action_ts_register_state_request = "com.garnovex.register.state_request";

    public static final String action_temp_sensor = "com.garnovex.tempSensor";

    public static final String action_query_temp_sensor = "com.garnovex.queryTempSensor";


    /**
     * The receiver registers only the three "_statue" CORS actions and the login action, and reads
     * their boolean outcome under strStatue.
     */
    public static final String action_cors_connect = "cors_connect";

    public static final String action_cors_disconnect = "cors_disconnect";

    public static final String action_cors_mountpoint = "cors_mountPoint";

    public static final String action_cors_auto_connect = "cors_auto_connect";

    public static final String action_setting_cors_parmas = "setting_cors_parmas";

    public static final String action_change_gga_fre = "change_gga_fre";

    public static final String action_uhf_control = "uhf_setting";

    public static final String action_cors_connect_statue = "cors_connect_statue";

    public static final String action_cors_disconnect_statue = "cors_disconnect_statue";

    public static final String action_cors_mountpoint_statue = "cors_mountPoint_statue";

    public static final String cors_mountpoint_success = "cors_mountPoint_success";

    public static final String action_cors_user_login = "cors_user_login";

    public static final String action_request_cors_status = "action_cors_status";

    /**
     * Extra key for a text command sent with action_command.
     */
    public static final String extral_string_command = "data_command";

    /**
     * The receiver treats any status other than const_success as a failed connection, not only
     * const_false.
     */
    public final static String const_success = "GNSS_CONNECT_SUCCESS";

    public final static String const_false = "GNSS_DISCONNECT";

    /**
     * Boolean extra key read together with action_temp_sensor, with false as the default.
     */
    public static final String const_temp_sensor =  "hasTempSensor";

    public final static String strExtra = "rawData";

    /**
     * Several actions reuse this key for different value types: a status string, boolean results,
     * and the firmware version string.
     */
    public final static String strStatue = "statue";


    //测量连接的TAG
    public static final String TAG_TEST_MONITOR = "tagTestMonitor";

    //测线连接的TAG
    public static final String TAG_TEST_WIRE_COLLECT = "tagTestWireCollect";

    /**
     * The receiver reads this action's payload as a double array under the "data" key.
     */
    public static final String action_receive_distance_data = "MESSAGE_DISTANCE_COORDINATE";

    /**
     * Each SIC command is a GET query ending in CR LF.
     */
    public static final String sic_command_uhf_power = "#SIC,,GET,UHF.POWER\r\n";  //电台功率

    public static final String sic_command_uhf_baudrate = "#SIC,,GET,UHF.BAUDRATE.AIR\r\n";

    public static final String sic_command_uhf_channel = "#SIC,,GET,UHF.CUR_CHANNEL\r\n";

    public static final String sic_command_uhf_protocol = "#SIC,,GET,UHF.PROTOCOL\r\n";

    public static final String sic_command_datalink = "#SIC,,GET,DEVICE.CUR_DATALINK\r\n";

    public static final String sic_command_maskangle = "#SIC,,GET,GNSS.CUTANGLE\r\n";

    public static final String sic_command_uhf_avai_protocol = "#SIC,,GET,UHF.AVAILABLE_PROTOCOL\r\n";

    public static final String strParmas = "parmas";

    public static final String action_msmt_send = "action_msmt_send";

    public static final String bluetoothTestTag = "commandBluetooth";
}
