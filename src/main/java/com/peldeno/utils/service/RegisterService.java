/*
 * Tracks trial usage in two kernel sysfs files and reports the trial state to the UI and to other
 * apps. onStartCommand loads a status value and a usage count, then posts runnable once, 20
 * seconds later, on the main thread. The runnable does not post itself again. If RegisterManage
 * reports the device as not judged and the count is below 200, the runnable marks the timer in
 * use. It writes status 1 and a raised count when status was 0, reloads both files and shows the
 * count. From 200 on, it marks the timer invalid and shows the over-time message.
 */
package com.peldeno.utils.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.LocationManagerUtil;
import com.garnovex.event.MainUINotify;
import com.garnovex.register.RegisterManage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Locale;

public class RegisterService extends Service {


    public RegisterService() {
    }
    /**
     * Both files hold three-digit, zero-padded decimal text such as "001".
     */
    private final String strStatusPath = "/sys/devices/virtual/gpsdrv/gps/TsStatus";
    private final String strTimePath = "/sys/devices/virtual/gpsdrv/gps/TsUseTime";

    /**
     * Cached from the status file. A value of 0 makes the runnable write the status and count
     * files.
     */
    private int currentStatus = 0;
    private int currentUserTime = 0;
    private long startTime = 0;


    public static void startRegisteService(Context context){
        context.startService(new Intent(context,RegisterService.class));
    }

    public static void stopRegisterService(Context context){
        context.stopService(new Intent(context,RegisterService.class));
        // Besides stopping this service, it calls stopService on the board control manager.
        TServiceAIDLBoardControlManager.getInstance(context).stopService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Bound to the main Looper, so the runnable and its file I/O run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("time",""+System.currentTimeMillis());

            // When RegisterManage reports the device as judged, both timer flags are cleared and
            // no file is touched.
            if( !RegisterManage.GetInstance(getApplicationContext()).IsJudged())
            {
                // Counts from 0 to 199 take the trial path, and 200 or more take the expired path.
                if (currentUserTime < 200)
                {
                    LocationManagerUtil.GetInstance(getApplicationContext()).setUsedTimer(true);

                    if (currentStatus == 0)
                    {
                        try
                        {
                            BufferedWriter condwriter = new BufferedWriter(new FileWriter(strStatusPath, false));

                            // FileWriter with append false replaces the file contents, and 1 is
                            // written as "001".
                            String updateValue  =String.format(Locale.ENGLISH,"%03d",1);

                            condwriter.write(updateValue);

                            condwriter.flush();

                            condwriter.close();

                            // The count is raised before it is written, so a stored 41 becomes
                            // "042".
                            currentUserTime +=1;

                            BufferedWriter writerTime = new BufferedWriter(new FileWriter(strTimePath, false));
                            updateValue =String.format(Locale.ENGLISH,"%03d",currentUserTime);
                            writerTime.write(updateValue);
                            writerTime.flush();
                            writerTime.close();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        try
                        {
                            // Reloading makes the fields follow what the files now hold. An empty
                            // file makes readLine return null, and the exception that follows sets
                            // the value to 0, the same as a failed read.
                            BufferedReader updatereader = new BufferedReader(new FileReader(strStatusPath));

                            String line = updatereader.readLine();
                            updatereader.close();
                            if(line.isEmpty()){
                                currentStatus = 0;
                            }else{
                                currentStatus = Integer.parseInt(line);
                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            currentStatus = 0;
                        }

                        try {
                            BufferedReader updatereader = new BufferedReader(new FileReader(strTimePath));

                            String line = updatereader.readLine();

                            if(line.isEmpty()){
                                currentUserTime = 0;
                            }else{
                                currentUserTime = Integer.parseInt(line);
                            }

                            updatereader.close();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            currentUserTime = 0;
                        }
                    }

                    // The state broadcast goes out only while isNeedBroadcast is set, and the flag
                    // is cleared right after. State 10 is sent on the trial path and 0 on the
                    // expired one.
                    if(LocationManagerUtil.GetInstance(getApplicationContext()).isNeedBroadcast()){
                        Intent intentRegister = new Intent();
                        intentRegister.setAction("com.garnovex.register.broadcast");
                        intentRegister.putExtra("com.garnovex.register.state",10);
                        getApplicationContext().sendBroadcast(intentRegister);
                        LocationManagerUtil.GetInstance(getApplicationContext()).setNeedBroadcast(false);
                    }
                    // On the trial path the prompt carries no text and the current count.
                    MainUINotify.eventRegisterPrompt("",currentUserTime);

                }
                else
                {
                    LocationManagerUtil.GetInstance(getApplicationContext()).setUsedTimer(false);
                    LocationManagerUtil.GetInstance(getApplicationContext()).setInvailTimer(true);

                    if(LocationManagerUtil.GetInstance(getApplicationContext()).isNeedBroadcast()){
                        Intent intentRegister = new Intent();
                        intentRegister.setAction("com.garnovex.register.broadcast");
                        intentRegister.putExtra("com.garnovex.register.state",0);
                        getApplicationContext().sendBroadcast(intentRegister);
                        LocationManagerUtil.GetInstance(getApplicationContext()).setNeedBroadcast(false);
                    }
                    // On the expired path the prompt carries the over-time text and a count of 0.
                    MainUINotify.eventRegisterPrompt(getResources().getString(R.string.RegisterDialogOverTime),0);
                }

                // Both the trial and the expired paths clear the on-trial flag.
                LocationManagerUtil.GetInstance(getApplicationContext()).setOnTrial(false);
            }
            else{
                LocationManagerUtil.GetInstance(getApplicationContext()).setUsedTimer(false);
                LocationManagerUtil.GetInstance(getApplicationContext()).setInvailTimer(false);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try
        {
            BufferedReader updatereader = new BufferedReader(new FileReader(strStatusPath));

            String line = updatereader.readLine();;

            updatereader.close();
            if(line.isEmpty()){
                currentStatus = 0;
            }else{
                // Only the first three characters are parsed. A non-empty line shorter than three
                // characters throws and falls back to 0, as a missing or empty file does.
                currentStatus = Integer.parseInt(line.substring(0,3));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            currentStatus = 0;
        }

        try {
            BufferedReader updatereader = new BufferedReader(new FileReader(strTimePath));

            String line = updatereader.readLine();;

            updatereader.close();
            if(line.isEmpty()){
                currentUserTime = 0;
            }else{
                currentUserTime = Integer.parseInt(line.substring(0,3));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            currentUserTime = 0;
        }

        // Each start command posts one delayed run, and every further startService posts another.
        handler.postDelayed(runnable,20 *1000);

        startTime = System.currentTimeMillis();

        return super.onStartCommand(intent, flags, startId);
    }


}
