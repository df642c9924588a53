/*
 * Retained fragment that owns an XJTimer and relays its finish and tick events to the host
 * context, when that context implements the timer listener. Timer callbacks are not passed
 * straight on: they become messages to a Handler created in onCreate, so the host's methods run on
 * that Handler's looper. onDestroyView drops pending messages, forgets the host and cancels the
 * timer, so events stop until the timer is restarted.
 */
package com.garnovex.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garnovex.ui.utils.XJTimer;

import java.lang.ref.WeakReference;

public class TimerFragment extends Fragment implements XJTimer.OnXJTimerListener {
    private static final int timeout_message = 1;
    private static final int tick_message = 2;
    private CustomHandler mCustomHandler;
    private XJTimer.OnXJTimerListener mOnListener;
    private XJTimer mTimer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener is ignored. The field then keeps its
            // earlier value, which is null after onDestroyView.
            this.mOnListener = (XJTimer.OnXJTimerListener) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCustomHandler = new CustomHandler(this);
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every queued tick and finish message, so none reaches a host whose
        // view is gone.
        this.mCustomHandler.removeCallbacksAndMessages(null);
        this.mOnListener = null;
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }
    }

    public void setTimerParam(long startTime, long interval) {
        if (this.mTimer == null) {
            // The constructor values are placeholders, since setTimerParam below always overwrites
            // them before start. The fragment registers itself as the timer's listener only once.
            this.mTimer = new XJTimer(3000L, 3000L);
            this.mTimer.setTimerListener(this);
        }
        if (this.mTimer.isRunning()) {
            this.mTimer.cancel();
        }
        this.mTimer.setTimerParam(startTime, interval);
        this.mTimer.start();
    }

    public boolean timerIsRunning() {
        if (this.mTimer == null) {
            return false;
        }
        return this.mTimer.isRunning();
    }

    public void cancelTimer() {
        if (this.mTimer == null) {
            return;
        }
        if (this.mTimer.isRunning()) {
            this.mTimer.cancel();
        }
    }

    @Override
    public void onFinish() {
        if (this.mCustomHandler != null) {
            // The event is queued instead of called directly, so the host is reached through the
            // Handler and only if it is still set when the message is handled.
            this.mCustomHandler.sendEmptyMessage(timeout_message);
        }
    }

    @Override
    public void onTick() {
        if (this.mCustomHandler != null) {
            this.mCustomHandler.sendEmptyMessage(tick_message);
        }
    }

    private static class CustomHandler extends Handler {
        /**
         * A weak reference lets queued messages outlive the fragment without keeping it in memory;
         * messages arriving after it is collected are dropped.
         */
        private final WeakReference<TimerFragment> mFragment;

        public CustomHandler(TimerFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            TimerFragment tempFragment = this.mFragment.get();
            if (tempFragment != null) {
                // Each message is forwarded to the host only if one is attached, and unknown
                // message codes are ignored.
                switch (msg.what) {
                    case timeout_message:
                        if (tempFragment.mOnListener != null) {
                            tempFragment.mOnListener.onFinish();
                            return;
                        }
                        return;
                    case tick_message:
                        if (tempFragment.mOnListener != null) {
                            tempFragment.mOnListener.onTick();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
