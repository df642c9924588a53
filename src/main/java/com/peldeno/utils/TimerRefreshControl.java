/*
 * Counts seconds while the laser indication is on and switches the laser off after the configured
 * timeout. startTimer either starts the shared once-per-second Timer or marks the period as
 * already over. The Handler receives each tick and advances count; at the limit it clears
 * LaserIndication in stored record 1, closes the laser through the shared view model and posts a
 * refresh event tagged LASER_ID.
 */
package com.peldeno.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.viewmodel.InstViewModel;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class TimerRefreshControl {

    private static volatile TimerRefreshControl timerRefreshControl = null;
    public static final int LASER_ID=-1234;
    private Timer timer = null;
    private int count = 0;
    private boolean outTimer = false;
    private Parmas p;
    private static Context context;
    /**
     * Only the first call stores its Context. The Handler is created with the instance on the
     * calling thread's Looper, so the first call must come from a thread that has a Looper.
     */
    public static TimerRefreshControl getInstance(Context c){
        if(timerRefreshControl==null){
            synchronized (TimerRefreshControl.class){
                if(timerRefreshControl==null){
                    timerRefreshControl= new TimerRefreshControl();
                    context=c;
                }
            }
        }
        return timerRefreshControl;
    }
    public boolean getStatue() {
        return outTimer;
    }

    public void startTimer(Parmas p) {
        this.p = p;
        if (p.LaserIndication == 1) {
            if (timer == null) {
                timer = new Timer();
                // The timer is created only once, with no initial delay and a 1000 ms period.
                // Later calls only reset count and outTimer, and the timer keeps ticking between
                // timeouts.
                timer.schedule(timerTask, 0, 1000);
            }
            count = 0;
            outTimer = false;
        } else {
            // When the indication is off, count jumps to the limit and outTimer is set, so any
            // pending ticks change nothing. A LaserSetting outside 0–2 leaves count unchanged.
            switch (p.LaserSetting){
                case 0: //30s
                    count = 30;
                    break;
                case 1://1min
                    count = 60;
                    break;
                case 2://5min
                    count = 300;
                    break;
            }
            outTimer = true;
        }
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
                handler.sendEmptyMessage(1);
        }
    };


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: with LaserSetting 1 after a fresh start, count reaches 60 on the sixtieth
            // tick. That sets outTimer and runs the shutdown block once.
            if(!outTimer) {
                count++;
                switch (p.LaserSetting) {
                    case 0://30s
                        if (count >= 30) {
                            outTimer = true;
                        }
                        break;
                    case 1://1min
                        if (count >= 60) {
                            outTimer = true;
                        }
                        break;
                    case 2://5min
                        if (count >= 300) {
                            outTimer = true;
                        }
                        break;
                }
                if(outTimer){
                    // p is read again from the provider, so the write-back changes only
                    // LaserIndication on the stored record and not the object passed to
                    // startTimer.
                    p = ContentProviderManager.Instance(context).query(1);
                    p.LaserIndication = 0;
                    ContentProviderManager.Instance(context).update(1, p);
                    ControlGlobalConstant.instViewModel.switchCurrentLaser(InstViewModel.switchStatue.close);
                    EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(LASER_ID));

                }
            }
        }
    };

}
