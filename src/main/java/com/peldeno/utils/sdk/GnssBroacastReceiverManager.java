/*
 * Turns broadcasts from the GNSS side into in-app state and events. One receiver is registered for
 * a fixed set of actions. Each action is matched by exact string comparison and routed to device,
 * CORS, configuration or EventBus calls. getInstance must receive a context before
 * registerBroadcast or unregisterBroadcast are used, because both rely on the static context.
 */
package com.peldeno.utils.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.peldeno.event.MsmtDataEvent;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.event.MainUIEvent;
import com.garnovex.event.MainUINotify;
import com.garnovex.event.NetConfigNtripNotify;

import de.greenrobot.event.EventBus;

public class GnssBroacastReceiverManager {
    private static Context context;

    private GnssBrocastReceiver receiver;

    public static GnssBroacastReceiverManager manager;

    /**
     * The context is captured only on the first call. Later calls return the existing manager and
     * ignore the argument.
     */
    public static GnssBroacastReceiverManager getInstance(Context cont){
        if (manager == null){
            context = cont;
            manager = new GnssBroacastReceiverManager();
        }

        return manager;
    }

    /**
     * The null check stops the same receiver from being registered twice. After
     * unregisterBroadcast clears it, the next call creates and registers a new one.
     */
    public void registerBroadcast(){
        if (receiver == null){
            receiver = new GnssBrocastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Const.action_gnss_raw);
            filter.addAction(Const.action_gnss_gnss_statue);
            filter.addAction(Const.action_cors_connect_statue);
            filter.addAction(Const.action_cors_disconnect_statue);
            filter.addAction(Const.action_cors_mountpoint_statue);
            filter.addAction(Const.action_cors_user_login);
            filter.addAction(Const.action_receive_distance_data);
            // Four actions use inline literals instead of Const values, so the sender must use
            // exactly these strings.
            filter.addAction("MSMT_DATA_ACTION");
            filter.addAction("MSMT_CONTROL_ACTION");
            filter.addAction(Const.action_ts_register);
            filter.addAction("gnss_version");
            filter.addAction(Const.action_temp_sensor);
            context.registerReceiver(receiver,filter);
        }
    }

    public void unregisterBroadcast(){
        if (receiver == null)
            return;

        // Any exception from unregistering is swallowed, and the receiver reference is cleared
        // either way, so a later registerBroadcast starts fresh.
        try {
            context.unregisterReceiver(receiver);
            receiver = null;
        }catch (Exception e){
            receiver = null;
            return;
        }

    }

    private class GnssBrocastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every received action is logged before dispatch.
            Log.d("command","测绘之星收到了广播"+intent.getAction());

            if (intent.getAction().compareTo(Const.action_gnss_raw) ==0){
                byte[] rawData = intent.getByteArrayExtra(Const.strExtra);
                if (rawData == null)
                    return;

                // Raw bytes are passed to the device IO callback only while the connection status
                // is SUCCESS. Otherwise they are dropped.
                if (TopDeviceManage.GetInstance(context).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS)
                {
                    TopDeviceManage.GetInstance(context).getTopIOListener().OnIOCallBack(rawData.length, rawData);
                }
                }
            else if (intent.getAction().compareTo(Const.action_gnss_gnss_statue) == 0){
                String strStatue = intent.getStringExtra(Const.strStatue);
                if (strStatue == null)
                    return;

                if (strStatue.compareTo(Const.const_success) == 0){
                    TopDeviceManage.GetInstance(context).setConnectedStatus(ConnectListener.CommanderStatus.SUCCESS);
                    MainUINotify.eventDeviceConnectResult(true, "");
                    // A fixed SIC reply is fed to the parser as if the device had answered, and
                    // then the current data link is restored from the saved GNSS config.
                    DeviceParManage.GetInstance().ParseSicBackCommand("@SIC,,GET,DEVICE.AVAILABLE_DATALINK,OK,|||EXT|UHF");
                    DeviceParManage.GetInstance().SetCurDataLink(ProgramConfigGNSS.GetInstance(null).GetCurDataLink());
                }else {
                    TopDeviceManage.GetInstance(context).setConnectedStatus(ConnectListener.CommanderStatus.FAIL);
                    MainUINotify.eventDeviceConnectResult(false, "");
                }
            }
            else if(intent.getAction().compareTo(Const.action_cors_connect_statue) == 0){
                // One boolean sets both the connected and logged-in flags. On success the last
                // connected NTRIP setting becomes current again, and on failure it is set to -1.
                boolean result = intent.getBooleanExtra(Const.strStatue,false);

                CorsStatueManage.GetInstance().setIsConnect(result);
                CorsStatueManage.GetInstance().setLogInCors(result);
                if (result){
                    NetConfigNtripNotify.eventNTRIPNetConnectResult(true);
                    ProgramConfigWrapper.GetInstance(null).setNTRIPParaConnected(ProgramConfigWrapper.GetInstance(null).getNTRIPParaLastConnected());
                }else {
                    ProgramConfigWrapper.GetInstance(null).setNTRIPParaConnected(-1);
                    NetConfigNtripNotify.eventNTRIPNetConnectResult(false);
                }
            }else if (intent.getAction().compareTo(Const.action_cors_disconnect_statue) == 0){

                // Both flags are cleared whatever the result. The result only decides whether the
                // NTRIP setting is reset and which outcome is reported.
                boolean result = intent.getBooleanExtra(Const.strStatue,false);
                CorsStatueManage.GetInstance().setIsConnect(false);
                CorsStatueManage.GetInstance().setLogInCors(false);
                if (result){
                    ProgramConfigWrapper.GetInstance(null).setNTRIPParaConnected(-1);
                    NetConfigNtripNotify.eventNTRIPNetDisConnectResult(true);
                }else {
                    NetConfigNtripNotify.eventNTRIPNetDisConnectResult(false);
                }
            } else if (intent.getAction().compareTo(Const.action_cors_mountpoint_statue) == 0) {
                // The default is true, so a missing extra falls into the success branch. There, a
                // missing mount point string returns without any notification.
                boolean result = intent.getBooleanExtra(Const.strStatue,true);
                if (!result) {
                    NetConfigNtripNotify.eventNetAcceptPoint(false, true, null);
                } else {
                    String pointString = intent.getStringExtra(Const.cors_mountpoint_success);
                    if (pointString == null)
                        return;

                    // The source table text is parsed first, so GetMountPointList returns the new
                    // list when the event is sent.
                    CorsStatueManage.GetInstance().getSourecTableManage().parse(pointString);

                    NetConfigNtripNotify.eventNetAcceptPoint(true, true, CorsStatueManage.GetInstance().GetMountPointList());
                }
            }else if (intent.getAction().compareTo(Const.action_cors_user_login) ==0){
                boolean result = intent.getBooleanExtra(Const.strStatue,true);
                CorsStatueManage.GetInstance().setLogInCors(result);
                NetConfigNtripNotify.eventNTRIPNetLogInResult(result);
            }else if (intent.getAction().compareTo("MSMT_DATA_ACTION") == 0){
                String data = intent.getStringExtra("data");
                if (data == null)
                    return;

                EventBus.getDefault().post(new MsmtDataEvent(data));
            }else if (intent.getAction().compareTo("MSMT_CONTROL_ACTION") == 0){
                // Control messages go out as the same MsmtDataEvent type as data messages,
                // carrying the control type string.
                String data = intent.getStringExtra("controlType");
                EventBus.getDefault().post(new MsmtDataEvent(data));
            }else if (intent.getAction().compareTo(Const.action_ts_register) == 0) {
                // A missing extra counts as 1 and is ignored. Only zero or a negative state
                // triggers the expiry notice.
                int regitState = intent.getIntExtra(Const.ts_register_state,1);
                if (regitState <= 0) {
                    MainUINotify.eventAppRegisterOverDate();
                }
            }
            //收到距离坐标数据
            else if (intent.getAction().compareTo(Const.action_receive_distance_data) == 0) {
                // The double array is posted exactly as received, with no null check.
                double[] gpsPt = intent.getDoubleArrayExtra("data");

                EventBus.getDefault().post(new MainUIEvent.RefreshData(gpsPt));
            }else if (intent.getAction().compareTo("gnss_version") == 0){
                String gnssVersion = intent.getStringExtra(Const.strStatue);
                ProgramConfigWrapper.GetInstance(context).setGNSSFirmwareVersion(gnssVersion);
            }else if(intent.getAction().compareTo(Const.action_temp_sensor) == 0){
                // A missing extra counts as no temperature sensor.
                boolean hasTempSensor = intent.getBooleanExtra(Const.const_temp_sensor,false);
                Log.d("command","收到了是否有温度气压传感器？"+hasTempSensor);
                ControlDataSourceGlobalUtil.setHasTempSensor(hasTempSensor);
            }
        }
    }
}
