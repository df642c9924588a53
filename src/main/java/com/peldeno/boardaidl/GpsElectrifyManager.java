/*
 * Switches board GPS power by writing "1" or "0" to the sysfs UpControl file, or through
 * DeviceControl when StringUtil.isCT2_B() is true, in response to system broadcasts. A lazily
 * created singleton keeps the Context passed on its first creation, and registerScreenBroadcase
 * uses that Context to listen for screen on, screen off, shutdown and reboot. Screen on powers GPS
 * up. Screen off powers it down unless DownControl reads "0". Shutdown and reboot zero three light
 * fields in the global Parmas object, store it, and send a close command to the board control
 * manager.
 */
package com.peldeno.boardaidl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import com.peldeno.common.DeviceControl;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;

public class GpsElectrifyManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile GpsElectrifyManager gpsElectrifyManager;
    private static Context context;

    private String SCREEN_ON = "android.intent.action.SCREEN_ON";
    private String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    private String ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";
    private String ACTION_REBOOT = "android.intent.action.REBOOT";
    private String pathUP = "/sys/devices/virtual/gpsdrv/gps/UpControl";
    private String pathDown = "/sys/devices/virtual/gpsdrv/gps/DownControl";
    private String path = "/sys/class/misc/mtgpio/pin";
    private String gpsBitPath = "/sys/devices/virtual/gpsdrv/gps/EXGcontrol";
    private String open = "1";
    private String close = "0";

    public static GpsElectrifyManager getInstance(Context c){
        if(gpsElectrifyManager == null){
            synchronized (GpsElectrifyManager.class){
                if(gpsElectrifyManager == null){
                    gpsElectrifyManager = new GpsElectrifyManager();
                    // Set only when the instance is first created; a Context passed on any later
                    // call is ignored.
                    context = c;
                }
            }
        }
        return gpsElectrifyManager;
    }

    public GpsElectrifyManager() {
    }

    public void CloseDevice(){
        BufferedWriter bufferedWriteropen = null;
        try {
            // FileWriter with append false truncates the control file, so it holds only the
            // written value.
            bufferedWriteropen =  new BufferedWriter(new FileWriter(pathUP, false));
            bufferedWriteropen.write("0");
            bufferedWriteropen.flush();
            bufferedWriteropen.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public void OpenDevice(){
        BufferedWriter bufferedWriteropen = null;
        try {
            bufferedWriteropen =  new BufferedWriter(new FileWriter(pathUP, false));
            bufferedWriteropen.write("1");
            bufferedWriteropen.flush();
            bufferedWriteropen.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 息屏断电
     */
    public void destroyElectrify(){
        // When isRegister reports DownControl as "0", the power-off step is skipped entirely and
        // GPS stays powered.
        if(isRegister()){
            return;
        }
        //断电关闭 GPS
        try {
            if(StringUtil.isCT2_B()){
                DeviceControl deviceControl = new DeviceControl();
                deviceControl.powerOffAngle5();
                deviceControl.close();
            }else {
                CloseDevice();
            }
            // Waits 200 ms after switching; on the broadcast path this blocks the thread
            // delivering the broadcast.
            SystemClock.sleep(200);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 亮屏上电
     */
    public void initElectrify(){
        //上电打开 GPS
        try {
            if(StringUtil.isCT2_B()){
                DeviceControl deviceControl = new DeviceControl();
                deviceControl.powerOnAngle5();
                deviceControl.close();
            }else {
                OpenDevice();
            }
            SystemClock.sleep(200);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(isRegister()){
            return;
        }
    }

    /**
     * Sends CommandConstantUtil.close through the send callback held by the board control manager
     * singleton.
     */
    public void shutdownMode(){
        //关机模式
        TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(CommandConstantUtil.close);
    }

    /**
     * Reads the first line of DownControl and returns true only when it equals "0"; for example,
     * "1" gives false. An IOException also gives false, so power-off then proceeds.
     */
    public boolean isRegister(){
        BufferedReader bufferedReaderpath = null;
        try {
            bufferedReaderpath = new BufferedReader(new FileReader(pathDown));
            String readerValue = bufferedReaderpath.readLine();
            if(readerValue.equals(close)){
                bufferedReaderpath.close();
                return true;
            }else {
                bufferedReaderpath.close();
                return false;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    public void powerOnGPS() {
    }

    public void powerOnRadio() {
    }

    public void poweroffGPS() {
    }

    public void poweroffRadio() {
    }

    public BroadcastReceiver screenBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // requireNonNull throws on a broadcast without an action; compareTo returning 0 means
            // the strings are equal.
            if (SCREEN_ON.compareTo(Objects.requireNonNull(intent.getAction())) == 0) {
                initElectrify();
                Log.e("screen","1");
            } else if (SCREEN_OFF.compareTo(intent.getAction()) == 0) {
                destroyElectrify();
                Log.e("screen","2");
            }else if (ACTION_SHUTDOWN.compareTo(intent.getAction())==0) {
                Log.e("screen","3");
                // Mutates the shared global object in place, so other readers of
                // ControlGlobalConstant.p see the zeroed fields before update writes them through
                // the content provider.
                Parmas p = ControlGlobalConstant.p;
                p.LaserCentering = 0;
                p.LaserIndication = 0;
                p.CrossLight = 0;
                ContentProviderManager.Instance(c).update(1, p);
                shutdownMode();
            }else if(ACTION_REBOOT.compareTo(intent.getAction())==0){
                Log.e("screen","4");
                Parmas p = ControlGlobalConstant.p;
                p.LaserCentering = 0;
                p.LaserIndication = 0;
                p.CrossLight = 0;
                ContentProviderManager.Instance(c).update(1, p);
                shutdownMode();
            }
        }
    };

    /**
     * The filter's actions are the same strings the receiver compares against. Registration
     * happens only if getInstance was first called with a non-null Context.
     */
    public void registerScreenBroadcase() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("android.intent.action.ACTION_SHUTDOWN");
        filter.addAction(Intent.ACTION_REBOOT);

        if (context != null) {
            context.registerReceiver(screenBroadcast, filter);
        }
    }

    public void unregisterScreenBroadcase() {
        if (context != null) {
            try {
                // Android throws if the receiver was never registered; the catch makes an
                // unmatched unregister harmless.
                context.unregisterReceiver(screenBroadcast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
