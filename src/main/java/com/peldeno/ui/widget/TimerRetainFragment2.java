/*
 * A retained fragment that runs an XJTimer and tells its host through ProgressDialogTimerOut when
 * the time runs out. setTimerOut creates the timer on first use and restarts it with the given
 * length. onFinish posts a message to a main-looper handler, which calls the listener, so the
 * callback always runs on the main thread. The listener comes from the attached activity or from
 * setmOnListener.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.peldeno.ui.widget.dialog.XJTimer;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

public class TimerRetainFragment2 extends Fragment implements XJTimer.OnXJTimerListener {

    private XJTimer mTimer;
    private ProgressDialogTimerOut mOnListener;

    private static final int timeout_message = 1;
    /**
     * Bound to the main looper, so OnProgressTimerOut runs on the UI thread whatever thread
     * onFinish is called on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // The timeout is dropped without notice if no listener is set when the message is
            // handled.
            if (msg.what == timeout_message && mOnListener != null)
                mOnListener.OnProgressTimerOut();
        }
    };

    public void cancelTimer()
    {
        if(mTimer == null) return;
        if (mTimer.isRunning()) {
            mTimer.cancel();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement ProgressDialogTimerOut. If it does not, the failed
            // cast leaves mOnListener as it was and cancels any existing timer.
            mOnListener = (ProgressDialogTimerOut) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            if(mTimer != null){
                mTimer.cancel();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so mTimer and its countdown outlive
        // the activity. onAttach then picks up the recreated activity as the listener.
        setRetainInstance(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTimer != null){
            mTimer.cancel();
        }

    }

    @Override
    public void onTick() {
    }

    @Override
    public void onFinish() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(timeout_message);
        }
    }

    public void setTimerOut(long millisInFuture) {
        if (mTimer == null) {
            // These starting values are replaced by setTimerParam before the first start.
            mTimer = new XJTimer(ControlDataSourceGlobalUtil.once_wait_time, ControlDataSourceGlobalUtil.once_wait_time);
            mTimer.setTimerListener(this);
        }

        // Cancelling first means a repeated call restarts from the full new length instead of
        // running two countdowns.
        if (mTimer.isRunning()) {
            mTimer.cancel();
        }

        mTimer.setTimerParam(millisInFuture, millisInFuture);

        mTimer.start();
    }

    public void setmOnListener(ProgressDialogTimerOut mOnListener) {
        this.mOnListener = mOnListener;
    }

    public boolean timerIsRunning(){
        // Returns false until setTimerOut has created the timer.
        if (mTimer == null) return false;
        return mTimer.isRunning();
    }

    public interface ProgressDialogTimerOut{
        void OnProgressTimerOut();
    }
}
