/*
 * Keeps the app's cached copy of a GNSS receiver's settings and state. It talks to the receiver in
 * text lines such as "#SIC,,GET,KEY" or "#SIC,,SET,KEY,VALUE", batches them with CRLF endings and
 * passes each batch to TopDeviceManage.SendCommand. Replies starting with "@SIC" go through
 * ParseSicBackCommand, which stores values in the fields below and passes them on through the
 * MainUINotify, NetConfigINRSNotify and NetConfigNtripNotify helpers and EventBus. Some replies
 * send further queries, so connecting runs as a chain: InitDevice sets the protocol version, its
 * SET reply starts the info queries and the NMEA setup, and the mode and data link replies ask for
 * the matching station or link settings. Most setters only send a SET and let the reply update the
 * cache.
 */
package com.garnovex.connect;

import android.os.SystemClock;
import android.util.Log;

import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.event.MainUIEvent;
import com.garnovex.event.MainUINotify;
import com.garnovex.event.NetConfigINRSNotify;
import com.garnovex.event.NetConfigNtripNotify;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceParManage {

    /**
     * Volatile, so a thread that reads it outside the lock in GetInstance sees the reference that
     * was written inside the lock.
     */
    private static volatile DeviceParManage mDeviceParManage;

    /**
     * Restores the defaults that apply before any reply: empty strings for reported values,
     * fallback lists of modes, data links, UHF protocols and recording intervals, 16 UHF channels,
     * channel 0 and air baud rate -1. These values override the field initializers (channel 1,
     * baud 0) because GetInstance calls this right after construction. The diff-type list, the
     * GNSS serial, the channel frequency and the radio flags are not touched and keep their last
     * values.
     */
    public void  ResetDevicePar(){
        mstrSicVersion = "SIC_2.0";
        mstrCurrentEquipment = "";
        mstrCurSysMode = "";
        // Each list is cleared before it is refilled, so calling the reset again does not
        // duplicate entries.
        mAviailableSysMode.clear();
        mAviailableSysMode.add("STATIC");
        mAviailableSysMode.add("BASE");
        mAviailableSysMode.add("ROVER");

        mStrRTKAppVer = "";
        mstrCurDataLink = "";
        mAviailableDataLink.clear();
        mAviailableDataLink.add("NO_DATALINK");
        mAviailableDataLink.add("EXT");

        mnMaskAngle = 0;
        mnUhfChannelNum = 16;
        mnUhfCurChannel = 0;
        mstrUhfPower = "";
        mnUhfBaudrateAir = -1;
        mstrCurUhfProtocol = "";
        mAviailableProtocol.clear();
        mAviailableProtocol.add("TRIMTALK");
        mAviailableProtocol.add("SOUTH");

        mAviailableInterval.clear();
        mAviailableInterval.add("0.2");
        mAviailableInterval.add("0.5");
        mAviailableInterval.add("1");
        mAviailableInterval.add("2");
        mAviailableInterval.add("5");
        mAviailableInterval.add("10");

        mstrWorkParaMode = "";
        mstrWorkParaIP = "";
        mnWorkParaPort = 0;
        mstrWorkParaUserName = "";
        mstrWorkParaPassword = "";
        mstrWorkParaMountPoint = "";
        mbIsNtripConnect = false;
        mMountPointList.clear();
    }

    /**
     * Lazy creation with double-checked locking. The unlocked null test skips the lock once the
     * instance exists. The second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static DeviceParManage GetInstance(){
        if(mDeviceParManage == null){
            synchronized (DeviceParManage.class){
                if(mDeviceParManage == null){
                    mDeviceParManage = new DeviceParManage();
                    // Binds the command sender. Every Apply and Set method calls SendCommand on
                    // it, and only InitDevice checks it for null first.
                    mDeviceParManage.mpTopDevice = TopDeviceManage.GetInstance(null);
                    mDeviceParManage.ResetDevicePar();
                }
            }
        }
        return mDeviceParManage;
    }
    //设备信息
    public void ApplyDeviceInfo(){
        //获取设备SN码
        String strCommand = "";
        // All eleven queries go out in one SendCommand call as CRLF-separated lines. Of these
        // replies, ParseSicBackCommand stores only DEVICE.INFO.SN and DEVICE.INFO.APP_VER.
        strCommand += "#SIC,,GET,DEVICE.INFO.SN\r\n";
        strCommand += "#SIC,,GET,DEVICE.INFO.PID\r\n";
        strCommand += "#SIC,,GET,DEVICE.INFO.APP_VER\r\n";
        strCommand += "#SIC,,GET,DEVICE.INFO.BOOT_VER\r\n";
        strCommand += "#SIC,,GET,DEVICE.INFO.MODEL\r\n";
        strCommand += "#SIC,,GET,DEVICE.EXPIRE_DATE\r\n";
        strCommand += "#SIC,,GET,DEVICE.EXPIRE_STATUS\r\n";
        strCommand += "#SIC,,GET,ANTENNA.INFO.L\r\n";
        strCommand += "#SIC,,GET,ANTENNA.INFO.H\r\n";
        strCommand += "#SIC,,GET,ANTENNA.INFO.HL1\r\n";
        strCommand += "#SIC,,GET,ANTENNA.INFO.HL2\r\n";
        mpTopDevice.SendCommand(strCommand);
    }
    //设备当前状态
    public void ApplyDeviceCurInfo(){
        //CUR_SYSMODE			当前系统工作模式
        //CUR_DATALINK		当前主链接
        //CUR_LANGUAGE		当前语言
        //VOICE_ENABLE		语音播报使能
        String strCommand = "";
        // The CUR_SYSMODE and CUR_DATALINK replies decide the next round of queries and when the
        // connect result is reported. The language and voice replies have no case in
        // ParseSicBackCommand.
        strCommand += "#SIC,,GET,DEVICE.CUR_SYSMODE\r\n";
        strCommand += "#SIC,,GET,DEVICE.CUR_DATALINK\r\n";
        strCommand += "#SIC,,GET,DEVICE.CUR_LANGUAGE\r\n";
        strCommand += "#SIC,,GET,DEVICE.VOICE_ENABLE\r\n";
        strCommand += "#SIC,,GET,DEVICE.AVAILABLE_SYSMODE\r\n";
        strCommand += "#SIC,,GET,DEVICE.AVAILABLE_DATALINK\r\n";
        strCommand += "#SIC,,GET,DEVICE.AVAILABLE_LANGUAGE\r\n";
        mpTopDevice.SendCommand(strCommand);
    }
    //数据链
    public void ApplyDatalinkInfo(){
        // The SYSMODE SET reply and the AVAILABLE_DATALINK GET reply both call this again, so the
        // link is read again after those answers.
        String strCommand = "";
        strCommand += "#SIC,,GET,DEVICE.CUR_DATALINK\r\n";
        strCommand += "#SIC,,GET,DEVICE.AVAILABLE_DATALINK\r\n";

        mpTopDevice.SendCommand(strCommand);
    }
    //UHF信道设置
    public void ApplyUhfInfo(){
        String strCommand = "";
        // The channel count is not in this batch. The UHF.CUR_CHANNEL reply then asks for that
        // channel's frequency.
        strCommand += "#SIC,,GET,UHF.CUR_CHANNEL\r\n";
        strCommand += "#SIC,,GET,UHF.POWER\r\n";
        strCommand += "#SIC,,GET,UHF.AVAILABLE_PROTOCOL\r\n";
        strCommand += "#SIC,,GET,UHF.PROTOCOL\r\n";
        strCommand += "#SIC,,GET,UHF.BAUDRATE.AIR\r\n";

        mpTopDevice.SendCommand(strCommand);
    }
    //基站数据参数
    public void ApplyBaseStationInfo(){
        String strCommand = "";
        // Of these keys only GNSS.AVAILABLE_DIFFTYPE has a reply case, and that case replaces
        // mAviailableDiffType.
        strCommand += "#SIC,,GET,GNSS.AVAILABLE_DIFFTYPE\r\n";
        strCommand += "#SIC,,GET,GNSS.BASE.DIFFTYPE\r\n";
        strCommand += "#SIC,,GET,GNSS.BASE.INTERVAL\r\n";
        strCommand += "#SIC,,GET,GNSS.BASE.STATUS\r\n";
        strCommand += "#SIC,,GET,GNSS.BASE.PDOP\r\n";
        strCommand += "#SIC,,GET,GNSS.BASE.START_MODE\r\n";
        strCommand += "#SIC,,GET,GNSS.BASE.START_POSITION\r\n";
        mpTopDevice.SendCommand(strCommand);
    }
    //流动站信息
    public void ApplyRoverStationInfo(){
        String strCommand = "";
        // As with the base batch, only the AVAILABLE_DIFFTYPE reply is stored.
        // DEVICE.AVAILABLE_FUNCTION has no case.
        strCommand += "#SIC,,GET,GNSS.AVAILABLE_DIFFTYPE\r\n";
        strCommand += "#SIC,,GET,GNSS.ROVER.DIFFTYPE\r\n";
        strCommand += "#SIC,,GET,DEVICE.AVAILABLE_FUNCTION\r\n";
        mpTopDevice.SendCommand(strCommand);
    }
    //Wifi
    public void ApplyWifiInfo(){
        String strCommand = "";
        // The Wi-Fi and cellular batches both read the NTRIP work parameters. The GET reply fills
        // the six mstrWorkPara fields without notifying the UI; the SET reply does notify.
        strCommand += "#SIC,,GET,TRANSPORTATION.NTRIP.WORKPARA\r\n";
        strCommand += "#SIC,,GET,NETWORK.WIFI.CLIENT.WORKPARA\r\n";
        mpTopDevice.SendCommand(strCommand);
    }
    //网络连接
    public void ApplyCellularNetInfo(){
        String strCommand = "";
        strCommand += "#SIC,,GET,TRANSPORTATION.NTRIP.WORKPARA\r\n";
        strCommand += "#SIC,,GET,NETWORK.CELLULAR_NET.APN\r\n";
        strCommand += "#SIC,,GET,NETWORK.CELLULAR_NET.APN_USER\r\n";
        strCommand += "#SIC,,GET,NETWORK.CELLULAR_NET.APN_PASSWORD\r\n";
        mpTopDevice.SendCommand(strCommand);
    }

    //静态采集信息参数
    public void ApplyStaticCollectInfo(){
        String strCommand = "";
        // Only the GNSS.CUTANGLE and DEVICE.RECORD.AVAILABLE_INTERVAL replies are parsed. The
        // interval reply replaces the six fallback values from ResetDevicePar.
        strCommand += "#SIC,,GET,ANTENNA.MEASUREMENT.METHOD\r\n";
        strCommand += "#SIC,,GET,ANTENNA.MEASUREMENT.HEIGHT\r\n";
        strCommand += "#SIC,,GET,GNSS.CUTANGLE\r\n";
        strCommand += "#SIC,,GET,GNSS.PDOP\r\n";
        strCommand += "#SIC,,GET,DEVICE.RECORD.AVAILABLE_INTERVAL\r\n";
        strCommand += "#SIC,,GET,DEVICE.RECORD.INTERVAL\r\n";
        strCommand += "#SIC,,GET,DEVICE.RECORD.AUTO_REC\r\n";
        strCommand += "#SIC,,GET,DEVICE.RECORD.POINT_NAME\r\n";
        strCommand += "#SIC,,GET,DEVICE.RECORD.RTK_RECORD\r\n";

        mpTopDevice.SendCommand(strCommand);
    }
    //waybill设备的卫星系统的开关状态
    public void ApplySateEnableInfo(){
        String strCommand = "";
        // No reply case in ParseSicBackCommand matches these GNSS.SATELLITE keys, so their answers
        // are not cached by this class.
        strCommand += "#SIC,,GET,GNSS.SATELLITE.ENABLE.GPS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.ENABLE.GLONASS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.ENABLE.GALILEO\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.ENABLE.BDS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.ENABLE.SBAS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.ENABLE.QZSS\r\n";
        mpTopDevice.SendCommand(strCommand);
    }

    //waybill设备的卫星跟踪情况
    public void ApplySateTrackInfo(){
        String strCommand = "";
        // The same holds for the track keys: their replies reach only the default case.
        strCommand += "#SIC,,GET,GNSS.SATELLITE.TRACK.GPS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.TRACK.GLONASS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.TRACK.GALILEO\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.TRACK.BDS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.TRACK.SBAS\r\n";
        strCommand += "#SIC,,GET,GNSS.SATELLITE.TRACK.QZSS\r\n";
        mpTopDevice.SendCommand(strCommand);
    }
    //设备连接，初始化接口
    public void InitDevice(){
        // Blocks the calling thread for three seconds before anything is sent. Running this on the
        // Android main thread would freeze the UI for that time.
        SystemClock.sleep(3000);
        String strCommand = "";
        // The reply to this SET starts the rest of the connect sequence, in the DEVICE.SIC_VERSION
        // case of ParseSicBackCommand.
        strCommand += "#SIC,,SET,DEVICE.SIC_VERSION,SIC_2.0\r\n";
        if(mpTopDevice != null){
            mpTopDevice.SendCommand(strCommand);
        }
    }
    public void InitDeviceInfo(){
        // Needs at least three entries. Indexes 0, 1 and 2 become the GGA, GSV and GSA settings,
        // and a shorter array throws ArrayIndexOutOfBoundsException.
        String[] arrListSentense = ProgramConfigWrapper.GetInstance(null).getFrequencySetting();
        String strCommand = "";
        // Each blanket OFF comes before the per-sentence settings of its group, so it turns off
        // the rest without cancelling the outputs enabled after it. If the device rejects
        // GNSS.NMEA.ALL, the SET reply handler calls closePsic.
        strCommand += "#SIC,,SET,GNSS.NMEA.ALL,OFF\r\n";
        strCommand += "#SIC,,SET,GNSS.NMEA.VTG,1\r\n";
        strCommand += "#SIC,,SET,GNSS.NMEA.GGA,"+arrListSentense[0] +"\r\n";
        strCommand += "#SIC,,SET,GNSS.NMEA.GSV,"+arrListSentense[1] +"\r\n";
        strCommand += "#SIC,,SET,GNSS.NMEA.GSA,"+arrListSentense[2] +"\r\n";

        strCommand += "#SIC,,SET,GNSS.PSIC.ALL,OFF\r\n";
        strCommand += "#SIC,,SET,GNSS.PSIC.SICPST,1\r\n";
        strCommand += "#SIC,,SET,GNSS.PSIC.SICDAL,2\r\n";
        strCommand += "#SIC,,SET,GNSS.PSIC.SICGSI,1\r\n";
        strCommand += "#SIC,,SET,GNSS.PSIC.SICBSI,5\r\n";
        strCommand += "#SIC,,SET,GNSS.PSIC.SICSTA,2\r\n";
        strCommand += "#SIC,,SET,GNSS.PSIC.SICDEV,ONCE\r\n";

        mpTopDevice.SendCommand(strCommand);
    }

    /**
     * Set by GetInstance. It has package access, so other classes in this package can read or
     * replace it.
     */
    TopDeviceManage mpTopDevice = null;

    private boolean radioRoute = false;
    private boolean radioRepeater = false;
    /**
     * radioRouteOpen and radioRepeaterOpen record whether the last accepted DEVICE.RADIO_ROUTE or
     * DEVICE.RADIO_REPEATER SET reply carried ON.
     */
    private boolean radioRouteOpen = false;
    private boolean radioRepeaterOpen = false;

    public int ParseSicBackCommand(String strBackCommand){
        // String.split drops trailing empty strings, so "@SIC,,GET,KEY,OK," yields five fields,
        // not six. The length checks below count after that trimming.
        String[] arrBaseInfo = strBackCommand.split(",");
        if(arrBaseInfo.length < 3)
            return -1;
        if(arrBaseInfo[0].startsWith("@SIC")){
            Log.e("Show", arrBaseInfo[0]);
            if(arrBaseInfo[2].compareTo("SET") == 0){
                if(arrBaseInfo.length <5)
                    return -1;
                boolean bResult = false;
                // A five-field SET reply succeeds only if field 4 is exactly "OK". A longer reply
                // carries the value in field 4 and succeeds if field 5 contains "OK". Example:
                // "@SIC,,SET,GNSS.CUTANGLE,10,OK" has six fields, so bResult is true and the
                // CUTANGLE case stores 10.
                if(arrBaseInfo.length == 5){
                    bResult = arrBaseInfo[4].compareTo("OK") == 0;
                }else{
                    bResult = arrBaseInfo[5].contains("OK");
                }
                switch (arrBaseInfo[3]){
                    // When the blanket NMEA OFF is rejected, closePsic turns off the SICPST and
                    // SICGSI outputs instead.
                    case "GNSS.NMEA.ALL":
                        if (!bResult)
                        {
                            closePsic();
                        }
                        break;
                    // Second connect step, answering InitDevice.
                    // "@SIC,,SET,DEVICE.SIC_VERSION,SIC_2.0,OK" stores SIC_2.0, and a failed reply
                    // also falls back to SIC_2.0. Either way the full sequence follows: info,
                    // status and recording queries, a one-second pause, the NMEA setup, then the
                    // satellite queries. Any other stored version gets only ApplyDeviceInfo.
                    case "DEVICE.SIC_VERSION":{
                        if(bResult){
                            mstrSicVersion = arrBaseInfo[4];
                        }else {
                            mstrSicVersion = "SIC_2.0";
                        }
                        if(mstrSicVersion.compareTo("SIC_2.0") == 0){
                            ApplyDeviceInfo();
                            ApplyDeviceCurInfo();
                            ApplyStaticCollectInfo();
                            // Blocks the thread that delivers this reply for one second. An
                            // interrupt is only printed and the sequence goes on.
                            try {

                                Thread.sleep(1000);
                            } catch (InterruptedException e) {

                                e.printStackTrace();

                            }
                            InitDeviceInfo();
                            ApplySateTrackInfo();
                            ApplySateEnableInfo();
                        }else {
                            ApplyDeviceInfo();
                        }
                        break;
                    }
                    // Unlike the GET reply for this key, BASE and ROVER here also call
                    // ApplyDatalinkInfo before their station queries. STATIC only stores the mode.
                    case "DEVICE.CUR_SYSMODE": {
                        if (bResult) {
                            mstrCurSysMode = arrBaseInfo[4];
                            if (mstrCurSysMode.compareTo("BASE") == 0) {
                                ApplyDatalinkInfo();
                                ApplyBaseStationInfo();
                            } else if (mstrCurSysMode.compareTo("ROVER") == 0) {
                                ApplyDatalinkInfo();
                                ApplyRoverStationInfo();
                            }

                            if (mstrCurSysMode.compareTo("ROVER") == 0 && mstrCurDataLink.compareTo("BLUETOOTH") != 0) {

                            }
                        }
                        break;
                    }
                    // On success the new link is stored and its settings are read: UHF radio,
                    // cellular or Wi-Fi; other links send nothing. The UI is told only on success
                    // here, while the GET case also reports failure.
                    case "DEVICE.CUR_DATALINK": {
                        if (bResult) {
                            mstrCurDataLink = arrBaseInfo[4];
                            if (mstrCurDataLink.compareTo("UHF") == 0) {
                                // 数据链路
                                ApplyUhfInfo();
                            } else if (mstrCurDataLink.compareTo("CELLULAR_NET") == 0) {
                                // 移动网络
                                ApplyCellularNetInfo();
                            } else if (mstrCurDataLink.compareTo("WIFI") == 0) {
                                // wifi
                                ApplyWifiInfo();
                            }
                            if (mstrCurDataLink.compareTo("BLUETOOTH") == 0 ||
                                    mstrCurDataLink.compareTo("EXT") == 0) {
                            }
                            MainUINotify.eventDataLinkChangedResult(bResult, mstrCurDataLink);
                        }
                        break;
                    }
                    // Field 4 holds the angle that was set. A failed reply still notifies, with
                    // the angle cached before.
                    case "GNSS.CUTANGLE": {
                        if (bResult) {
                            mnMaskAngle = Integer.valueOf(arrBaseInfo[4]);
                        }
                        MainUINotify.eventMaskAngle(bResult, mnMaskAngle);
                        break;
                    }
                    // The frequency query runs even when the SET failed, so it asks about the
                    // channel the cache still holds.
                    case "UHF.CUR_CHANNEL": {
                        if (bResult) {
                            mnUhfCurChannel = Integer.valueOf(arrBaseInfo[4]);
                        }
                        NetConfigINRSNotify.eventNetConfigINRSCurChannels(bResult, mnUhfCurChannel);
                        getUhfCurChannelFrequency(mnUhfCurChannel);
                        break;
                    }
                    case "UHF.BAUDRATE.AIR": {
                        if (bResult) {
                            mnUhfBaudrateAir = Integer.valueOf(arrBaseInfo[4]);
                        }
                        NetConfigINRSNotify.eventNetConfigINRSAirBaud(bResult, mnUhfBaudrateAir);
                        break;
                    }
                    case "UHF.POWER": {
                        if (bResult) {
                            mstrUhfPower = arrBaseInfo[4];
                        }
                        NetConfigINRSNotify.eventNetConfigINRSPower(bResult, mstrUhfPower);
                        break;
                    }
                    case "UHF.PROTOCOL": {
                        if (bResult) {
                            mstrCurUhfProtocol = arrBaseInfo[4];
                        }
                        NetConfigINRSNotify.eventNetConfigINRSCurProtocol(bResult, mstrCurUhfProtocol);
                        break;
                    }
                    // The value is a pipe list read as mode, IP, port, user name, password and
                    // mount point; the pipe is escaped because split takes a regular expression. A
                    // five-item list such as "m|h|2101|u|p" is padded to six, giving port 2101,
                    // password "p" and mount point "". Fewer than four items throw
                    // ArrayIndexOutOfBoundsException.
                    case "TRANSPORTATION.NTRIP.WORKPARA": {
                        if (bResult) {
                            String[] arrInfo = arrBaseInfo[4].split("\\|");
                            String[] arrCurInfo = null;
                            if (arrInfo.length == 5) {
                                arrCurInfo = new String[6];
                                for (int i = 0; i < arrInfo.length; i++) {
                                    arrCurInfo[i] = arrInfo[i];
                                }
                                arrCurInfo[5] = "";
                            } else {
                                arrCurInfo = arrInfo;
                            }
                            mstrWorkParaMode = arrCurInfo[0];
                            mstrWorkParaIP = arrCurInfo[1];
                            mnWorkParaPort = Integer.valueOf(arrCurInfo[2]);
                            if (!mstrWorkParaUserName.equals(arrCurInfo[3])) {
                                mstrWorkParaUserName = arrCurInfo[3];

                            }
                            // After the padding, any list of five or more items passes this test
                            // and updates password and mount point. A four-item list keeps the old
                            // ones.
                            if (arrCurInfo.length > 5) {
                                mstrWorkParaPassword = arrCurInfo[4];
                                mstrWorkParaMountPoint = arrCurInfo[5];
                            }
                        }
                        // Sent on failure as well, carrying whatever is cached.
                        NetConfigNtripNotify.eventNTRIPWorkPara(bResult, mstrWorkParaMode, mstrWorkParaIP, mnWorkParaPort, mstrWorkParaUserName, mstrWorkParaPassword, mstrWorkParaMountPoint);
                        break;
                    }
                    case "TRANSPORTATION.NTRIP.START_CONNECT": {
                        NetConfigNtripNotify.eventNTRIPNetConnectResult(bResult);
                        break;
                    }
                    case "TRANSPORTATION.NTRIP.STOP_CONNECT": {
                        NetConfigNtripNotify.eventNTRIPNetDisConnectResult(bResult);
                        break;
                    }
                    // A successful scan is followed by a request for the access point list. No GET
                    // case handles NETWORK.WIFI.CLIENT.APLIST, so that reply only returns 0 here.
                    case "NETWORK.WIFI.CLIENT.SCAN": {
                        if (bResult) {
                            String strCommand = String.format("#SIC,,GET,NETWORK.WIFI.CLIENT.APLIST\r\n");
                            mpTopDevice.SendCommand(strCommand);
                        }

                        break;
                    }
                    // Expects a value of the form "ON|x". The first part sets radioRouteOpen and
                    // the second is passed to the UI. Any other item count is ignored without
                    // notifying.
                    case "DEVICE.RADIO_ROUTE": {
                        if (bResult) {
                            String str = arrBaseInfo[4];
                            String[] arrInfo = str.split("\\|");
                            if (arrInfo.length == 2) {
                                radioRouteOpen = arrInfo[0].equalsIgnoreCase("ON");
                                NetConfigINRSNotify.eventNetConfigINRSRadioRoute(true, arrInfo[1]);
                            }
                        }
                        break;
                    }
                    // The UI hears of success before the flag is updated. The flag is true only
                    // when field 4 is ON, ignoring case.
                    case "DEVICE.RADIO_REPEATER": {
                        if (bResult) {
                            NetConfigINRSNotify.eventNetConfigINRSRadioRepeater(true);
                            radioRepeaterOpen = arrBaseInfo[4].equalsIgnoreCase("ON");
                        }
                        break;
                    }
                    // A field 4 of OFF reports the static collection stop, and any other value
                    // reports a start. The event carries bResult whether or not the device
                    // accepted the command.
                    case "GNSS.RAWDATA": {
                        if (arrBaseInfo[4].equals("OFF")) {
                            MainUINotify.eventStaticCollectStop(bResult);
                        } else {
                            MainUINotify.eventStaticCollectStart(bResult);
                        }
                        break;
                    }
                    case "CLOUD.FM_ADDR":
                        break;
                    default:
                        break;
                }
            }else if(arrBaseInfo[2].compareTo("GET") == 0){
                if(arrBaseInfo.length <5)
                    return -1;
                // GET replies carry the status in field 4 and the value in field 5. A five-field
                // reply is copied into six slots with an empty field 5, so the value reads below
                // stay in bounds. Example: "@SIC,,GET,DEVICE.CUR_SYSMODE,OK,ROVER" gives status OK
                // and value ROVER.
                String[] arrInfo = arrBaseInfo ;
                if(arrBaseInfo.length == 5){
                    arrInfo = new String[6];
                    for (int i=0; i < arrBaseInfo.length;i++){
                        arrInfo[i] = arrBaseInfo[i];
                    }
                    arrInfo[5] = "";
                }
                boolean bResult = false;
                if(arrInfo[4].compareTo("OK") == 0 ||arrInfo[5].contains("OK") ){
                    bResult = true;
                }else {
                    bResult = false;
                }
                switch (arrInfo[3]){
                    // Stores the GNSS board serial and posts it on the default EventBus. getGnssSN
                    // returns a shortened form.
                    case "GNSS.INFO.SN":
                        if(bResult){
                            mstrCurGnssDeviceSN = arrInfo[5];
                            EventBus.getDefault().post(new MainUIEvent.refrashBoardCode(mstrCurGnssDeviceSN));
                        }
                        break;
                    // The UI is notified even on failure, with the previous or empty serial.
                    case "DEVICE.INFO.SN":
                    {
                        if (bResult) {
                            mstrCurrentEquipment = arrInfo[5];
                        }
                        MainUINotify.eventDeviceCurEquipment(bResult, mstrCurrentEquipment);
                        break;
                    }
                    case "DEVICE.INFO.APP_VER":
                    {
                        if(bResult){
                            mStrRTKAppVer = arrInfo[5];
                        }
                        break;
                    }
                    // Unlike the SET reply for this key, the data link is not read again here;
                    // only the base or rover queries follow.
                    case "DEVICE.CUR_SYSMODE":
                    {
                        if(bResult){
                            mstrCurSysMode = arrInfo[5];
                            if(mstrCurSysMode.compareTo("BASE") == 0){
                                ApplyBaseStationInfo();
                            }else if(mstrCurSysMode.compareTo("ROVER") == 0){
                                ApplyRoverStationInfo();
                            }
                            // The connect result fires here once the mode is not STATIC or a link
                            // is already cached. ApplyDeviceCurInfo asks for the mode before the
                            // link, so for a ROVER device the event can fire from both replies.
                            // For STATIC it fires here only if a link is already cached.
                            if((mstrCurDataLink.length() != 0 || mstrCurSysMode.compareTo("STATIC") != 0))
                            {
                                MainUINotify.eventDeviceConnectResult(true, mstrSicVersion);
                            }

                        }
                        break;
                    }
                    case "DEVICE.CUR_DATALINK": {
                        if (bResult) {
                            mstrCurDataLink = arrInfo[5];
                            if (mstrCurDataLink.compareTo("UHF") == 0) {
                                // 数据链路
                                ApplyUhfInfo();
                            } else if (mstrCurDataLink.compareTo("CELLULAR_NET") == 0) {
                                // 移动网络
                                ApplyCellularNetInfo();
                            } else if (mstrCurDataLink.compareTo("WIFI") == 0) {
                                // wifi
                                ApplyWifiInfo();
                            }
                            if (mstrCurDataLink.compareTo("BLUETOOTH") == 0 ||
                                    mstrCurDataLink.compareTo("EXT") == 0) {
                            }
                            // Fires only when a mode is cached and is not STATIC. If this reply is
                            // handled before the mode reply, the mode is still empty and nothing
                            // is sent.
                            if ((mstrCurSysMode.length() != 0 && mstrCurSysMode.compareTo("STATIC") != 0)) {
                                MainUINotify.eventDeviceConnectResult(true, mstrSicVersion);
                            }
                        }
                        // Sent whether or not the query succeeded, with the cached link.
                        MainUINotify.eventDeviceCurDataLink(bResult , mstrCurDataLink);
                        break;
                    }
                    // Replaces the three fallback modes. An empty value on success splits into one
                    // empty string, so the list then holds a single blank entry.
                    case "DEVICE.AVAILABLE_SYSMODE":
                    {
                        if (bResult) {
                            mAviailableSysMode.clear();
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            for (int i=0; i< arrInfoBuf.length ;i++){
                                mAviailableSysMode.add(arrInfoBuf[i]);
                            }
                        }
                        break;
                    }
                    case "DEVICE.AVAILABLE_DATALINK":
                    {
                        if(bResult){
                            mAviailableDataLink.clear();
                            // && binds tighter than ||, so this asks for the link again when the
                            // value is exactly NO_DATALINK and the mode is ROVER or BASE. That
                            // query includes AVAILABLE_DATALINK again, so it repeats for as long
                            // as the device keeps answering NO_DATALINK in those modes.
                            if(arrInfo[5].equalsIgnoreCase("NO_DATALINK") && mstrCurSysMode.equalsIgnoreCase("ROVER") ||
                                    arrInfo[5].equalsIgnoreCase("NO_DATALINK") && mstrCurSysMode.equalsIgnoreCase("BASE")){
                                ApplyDatalinkInfo();
                            }
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            for (int i=0; i< arrInfoBuf.length ;i++){
                                // Empty items are skipped, unlike in the other list cases, so an
                                // empty value leaves this list empty instead of holding one blank
                                // entry.
                                if(!arrInfoBuf[i].isEmpty()){
                                    mAviailableDataLink.add(arrInfoBuf[i]);
                                }
                            }
                        }
                        break;
                    }
                    case "GNSS.AVAILABLE_DIFFTYPE":
                    {
                        if(bResult){
                            mAviailableDiffType.clear();
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            for(int i=0; i< arrInfoBuf.length; i++){
                                mAviailableDiffType.add(arrInfoBuf[i]);
                            }
                        }
                        break;
                    }
                    case "GNSS.CUTANGLE":
                    {
                        if(bResult){
                            mnMaskAngle = Integer.valueOf(arrInfo[5]);
                        }
                        // The settings page shows the angle it read before this answer came.
                        MainUINotify.eventMaskAngle(bResult, mnMaskAngle);
                        break;
                    }
                    case "UHF.CHANNEL_NUM":
                    {
                        // The only place mnUhfChannelNum changes. No query in this class asks for
                        // UHF.CHANNEL_NUM, so the 16 from ResetDevicePar stays until such a reply
                        // arrives.
                        if (bResult) {
                            mnUhfChannelNum = Integer.valueOf(arrInfo[5]);
                        }
                        break;
                    }
                    case "UHF.CUR_CHANNEL":
                    {
                        if(bResult){
                            mnUhfCurChannel = Integer.valueOf(arrInfo[5]);
                        }
                        NetConfigINRSNotify.eventNetConfigINRSCurChannels(bResult, mnUhfCurChannel);
                        // As in the SET case, every UHF.CUR_CHANNEL reply is followed by a
                        // UHF.CH_FREQUENCY query for the cached channel.
                        getUhfCurChannelFrequency(mnUhfCurChannel);
                        break;
                    }
                    case "UHF.BAUDRATE.AIR":
                    {
                        if (bResult) {
                            mnUhfBaudrateAir = Integer.valueOf(arrInfo[5]);
                        }
                        NetConfigINRSNotify.eventNetConfigINRSAirBaud(bResult, mnUhfBaudrateAir);
                        break;
                    }
                    case "UHF.POWER":
                    {
                        if (bResult) {
                            mstrUhfPower = arrInfo[5];
                        }
                        NetConfigINRSNotify.eventNetConfigINRSPower(bResult, mstrUhfPower);
                        break;
                    }
                    case "UHF.PROTOCOL":
                    {
                        if (bResult) {
                            mstrCurUhfProtocol = arrInfo[5];
                        }
                        NetConfigINRSNotify.eventNetConfigINRSCurProtocol(bResult, mstrCurUhfProtocol);
                        break;
                    }
                    case "UHF.AVAILABLE_PROTOCOL":
                    {
                        if (bResult) {
                            mAviailableProtocol.clear();
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            for(int i=0; i< arrInfoBuf.length; i++){
                                mAviailableProtocol.add(arrInfoBuf[i]);
                            }
                        }
                        break;
                    }
                    case "DEVICE.RECORD.AVAILABLE_INTERVAL":
                    {
                        if(bResult){
                            mAviailableInterval.clear();
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            for(int i=0; i < arrInfoBuf.length; i++){
                                mAviailableInterval.add(arrInfoBuf[i]);
                            }
                        }
                        break;
                    }
                    // Same layout as the SET case, but all six fields are assigned and the UI is
                    // not notified. With four or fewer items, reading index 4 throws. Five items
                    // get an empty mount point through the padding.
                    case "TRANSPORTATION.NTRIP.WORKPARA":{
                        if (bResult) {
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            String[] arrCurInfoBuf = null;
                            if(arrInfoBuf.length == 5){
                                arrCurInfoBuf = new String[6];
                                for (int i=0 ; i<arrInfoBuf.length; i++){
                                    arrCurInfoBuf[i] = arrInfoBuf[i];
                                }
                                arrCurInfoBuf[5] = "";
                            }else {
                                arrCurInfoBuf = arrInfoBuf;
                            }
                            mstrWorkParaMode = arrCurInfoBuf[0];
                            mstrWorkParaIP = arrCurInfoBuf[1];
                            mnWorkParaPort = Integer.valueOf(arrCurInfoBuf[2]);
                            mstrWorkParaUserName = arrCurInfoBuf[3];
                            mstrWorkParaPassword = arrCurInfoBuf[4];
                            mstrWorkParaMountPoint = arrCurInfoBuf[5];
                        }
                        break;
                    }
                    // A successful reply replaces the mount point list, but the UI hears of it
                    // only when the status field is not PENDING. A failed, non-pending reply still
                    // notifies, with the old list.
                    case "TRANSPORTATION.NTRIP.SOURCETABLE_ENCODE":
                    {
                        if(bResult){
                            mMountPointList.clear();
                            String[] arrInfoBuf = arrInfo[5].split("\\|");
                            for (int i=0; i < arrInfoBuf.length; i++){
                                mMountPointList.add(arrInfoBuf[i]);
                            }
                        }
                        if (arrInfo[4].compareTo("PENDING") != 0)
                        {
                            NetConfigNtripNotify.eventNetAcceptPoint(bResult, true, mMountPointList);
                        }

                        break;
                    }
                    // The frequency comes from field 6, one past the usual value field, so the
                    // reply needs at least seven comma fields; a six-field reply throws
                    // ArrayIndexOutOfBoundsException. Only a success updates the cache and
                    // notifies.
                    case "UHF.CH_FREQUENCY": {
                        if(bResult){
                            mnUhfCurChannelFrequency = Double.parseDouble(arrInfo[6]);
                            NetConfigINRSNotify.eventNetConfigINRSRadioChannelFrequency(mnUhfCurChannelFrequency);
                        }
                        break;
                    }
                    case "DEVICE.EXPIRE_STATUS": {
                        break;
                    }
                    default:
                        break;
                }
            }

        }

        // Returned for any line that passed the length checks, whatever its key, and for lines
        // that do not start with @SIC.
        return 0;
    }

    /**
     * True while the cached version is SIC_2.0, which is also the value after a reset or a failed
     * version SET.
     */
    public boolean IsSicVersion20() {

        return mstrSicVersion.compareTo("SIC_2.0") == 0;
    }

    public String getGnssSN() {
        // Serials of up to nine characters are returned whole, and longer ones are cut to their
        // first eight. Example: a 12-character serial gives 8 characters, while a 9-character one
        // stays 9.
        if (mstrCurGnssDeviceSN.length() > 9) {
            return mstrCurGnssDeviceSN.substring(0, 8);
        } else {
            return mstrCurGnssDeviceSN;
        }
    }

    private boolean mbIsNtripConnect = false;

    //数据链参数
    private  ArrayList<String> mAviailableDataLink = new ArrayList<>();
    private ArrayList<String> mAviailableDiffType = new ArrayList<>();
    private ArrayList<String> mAviailableSysMode = new ArrayList<>();
    /**
     * The default protocol version. The SIC_VERSION SET reply replaces it, and IsSicVersion20 and
     * the connect-result events read it.
     */
    private String mstrSicVersion = "SIC_2.0";
    //当前设备编号
    private String mstrCurrentEquipment = "";
    //当前连接状态
    private String mstrCurSysMode = "";
    private String mstrCurDataLink = "";
    private ArrayList<String> mAviailableInterval = new ArrayList<>();
    private String mStrRTKAppVer = "";
    //卫星截止角
    private int mnMaskAngle = 0;
    //UHF信道数量
    private int mnUhfChannelNum = 16;
    /**
     * The initializers for channel and air baud rate differ from ResetDevicePar. GetInstance
     * resets right after construction, so callers first see 0 and -1.
     */
    private int mnUhfCurChannel = 1;
    private String mstrUhfPower = "";
    private int mnUhfBaudrateAir = 0;
    private String mstrCurUhfProtocol = "";
    private ArrayList<String> mAviailableProtocol = new ArrayList<>();

    private String mstrWorkParaMode = "";
    private String mstrWorkParaIP = "";
    private int mnWorkParaPort = 0;
    private String mstrWorkParaUserName = "";
    private String mstrWorkParaPassword = "";
    private String mstrWorkParaMountPoint = "";
    private ArrayList<String> mMountPointList = new ArrayList<>();
    private String mstrCurGnssDeviceSN = "";
    /**
     * Stays 1.0 until a successful UHF.CH_FREQUENCY reply arrives. ResetDevicePar does not restore
     * it.
     */
    private double mnUhfCurChannelFrequency = 1.0; // 频率值

    /**
     * Changes the cached serial locally and notifies as a successful DEVICE.INFO.SN reply would.
     * Nothing is sent to the device.
     */
    public void SetCurrentEquipment(String strCurrent) {
        mstrCurrentEquipment = strCurrent;
        MainUINotify.eventDeviceCurEquipment(true, mstrCurrentEquipment);
    }
    /**
     * Local only. Unlike SetCurDataLink, it sends no command and stores the name as given,
     * BLUETOOTH included.
     */
    public void  setCurDataLink(String strDataLink ) {
        mstrCurDataLink = strDataLink;
    }

    public String GetCurDataLink() {
        return mstrCurDataLink;
    }
    /**
     * Returns the live list, not a copy. The AVAILABLE_DATALINK reply and ResetDevicePar clear and
     * refill it in place, so callers that hold it see those changes.
     */
    public  ArrayList<String> GetAvailableDataLink(){
        return mAviailableDataLink;
    }

    /**
     * BLUETOOTH is sent and saved in ProgramConfigGNSS as EXT. The cached link does not change
     * here; the SET reply updates it and also starts the queries for that link.
     */
    public boolean SetCurDataLink(String mstrDataLink) {
        if (mstrDataLink.compareTo("BLUETOOTH") == 0) {
            mstrDataLink = "EXT";
        }
        String strCommder = "";
        strCommder += String.format("#SIC,,SET,DEVICE.CUR_DATALINK,%s\r\n", mstrDataLink);
        mpTopDevice.SendCommand(strCommder);

        ProgramConfigGNSS.GetInstance(null).SetCurDataLink(mstrDataLink);

        // Always returns false, whatever the device answers later.
        return false;
    }

    public String GetCurSysMode() {
        return mstrCurSysMode;
    }

    public int GetMaskAngle() {
        return mnMaskAngle;
    }

    /**
     * The cache keeps the old angle until the SET reply stores and reports the new one.
     */
    public void SetMaskAngle(int nMaskAngle) {
        String strCommder = "";
        strCommder += String.format("#SIC,,SET,GNSS.CUTANGLE,%d\r\n", nMaskAngle);
        mpTopDevice.SendCommand(strCommder);
    }

    //Uhf 数据连接参数的获取与设置
    public int GetUhfChannelNum() {
        return mnUhfChannelNum;
    }

    public int GetUhfCurChannel() {
        return mnUhfCurChannel;
    }
    public void SetUhfCurChannel(int nUhfCurChannel) {
        String strCommder = "";
        strCommder += String.format(Locale.ENGLISH,"#SIC,,SET,UHF.CUR_CHANNEL,%d\r\n", nUhfCurChannel);
        mpTopDevice.SendCommand(strCommder);
    }
    public void SetUhfCurChannelFrequency(int nUhfFrequency, double nUhfCurChannel) {
        String strCommder = "";
        // The integer comes first and the double second, joined by a pipe and written with three
        // decimals; Locale.ENGLISH keeps the decimal point a dot. Example: (3, 438.125) sends
        // "#SIC,,SET,UHF.CH_FREQUENCY,3|438.125". No SET case handles this key, so the cache
        // changes only on the next GET.
        strCommder += String.format(Locale.ENGLISH,"#SIC,,SET,UHF.CH_FREQUENCY,%d|%.03f\r\n",nUhfFrequency, nUhfCurChannel);
        mpTopDevice.SendCommand(strCommder);
    }

    /**
     * The reply is parsed in the GET case UHF.CH_FREQUENCY. Both UHF.CUR_CHANNEL reply cases call
     * this.
     */
    public void getUhfCurChannelFrequency(int nUhfCurChannel) {
        String strCommder = "";
        strCommder += String.format(Locale.ENGLISH,"#SIC,,GET,UHF.CH_FREQUENCY,%d\r\n", nUhfCurChannel);
        mpTopDevice.SendCommand(strCommder);
    }

    /**
     * No reply case handles DEVICE.POWEROFF, so its answer changes no cached state.
     */
    public void closeDevice(){
        String strCommder = "#SIC,,SET,DEVICE.POWEROFF\r\n";
        mpTopDevice.SendCommand(strCommder);

    }
    /**
     * Turns off only SICPST and SICGSI from the six PSIC outputs that InitDeviceInfo sets. The
     * others stay as they are.
     */
    public void closePsic(){
        String strCommder = "";
        strCommder += "#SIC,,SET,GNSS.PSIC.SICPST,OFF\r\n";
        strCommder += "#SIC,,SET,GNSS.PSIC.SICGSI,OFF\r\n";
        mpTopDevice.SendCommand(strCommder);

    }

    public String GetUhfPower() {
        return mstrUhfPower;
    }

    /**
     * The parameter hides the field of the same name, so only the command uses it. The field
     * mstrUhfPower is updated by the UHF.POWER SET reply.
     */
    public void SetUhfPower(String mstrUhfPower) {

        String strCommder = "";
        strCommder += String.format("#SIC,,SET,UHF.POWER,%s\r\n", mstrUhfPower);
        mpTopDevice.SendCommand(strCommder);
    }

    public int GetUhfBaudrateAir() {
        return mnUhfBaudrateAir;
    }
    public void SetUhfBaudrateAir(int nUhfBaudrateAir) {
        String strCommder = "";
        strCommder += String.format(Locale.ENGLISH,"#SIC,,SET,UHF.BAUDRATE.AIR,%d\r\n", nUhfBaudrateAir);
        mpTopDevice.SendCommand(strCommder);
    }

    public String GetUhfCurProtocol() {
        return mstrCurUhfProtocol;
    }
    /**
     * Sends the name as given. mstrCurUhfProtocol changes only when the UHF.PROTOCOL reply
     * succeeds.
     */
    public void SetUhfCurProtocol(String mstrUhfProtocol) {
        String strCommder = "";
        strCommder += String.format("#SIC,,SET,UHF.PROTOCOL,%s\r\n", mstrUhfProtocol);
        mpTopDevice.SendCommand(strCommder);
    }

    public double getCurFrequency() {
        return mnUhfCurChannelFrequency;
    }



    /**
     * Like GetAvailableDataLink, returns the live list, which UHF.AVAILABLE_PROTOCOL replies and
     * ResetDevicePar clear and refill.
     */
    public ArrayList<String> GetUhfAviailableProtocol(){
        return mAviailableProtocol;
    }

    //功能管理
    public boolean getRadioRepeater() {
        return radioRepeater;
    }

    public boolean getRadioRepeaterOpen() {
        return radioRepeaterOpen;
    }

    /**
     * The DEVICE.RADIO_REPEATER SET reply then notifies the UI and updates radioRepeaterOpen.
     */
    public void setRadioRepeater(boolean b) {
        String str;
        if (b) {
            str = "#SIC,,SET,DEVICE.RADIO_REPEATER,ON\r\n";
        } else {
            str = "#SIC,,SET,DEVICE.RADIO_REPEATER,OFF\r\n";

        }
        mpTopDevice.SendCommand(str);
    }

}
