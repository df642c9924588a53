/*
 * Wraps a centered progress dialog that can close itself after a set time. The two provider
 * constructors take their frame view from a loading provider and initialise its decor view at
 * once, while the layout-id constructor uses the given layout. With delay control on, show()
 * starts a one-second Timer whose DelayTask dismisses the dialog once controlMillisScond has
 * passed; dismiss() or a new show() stops it. The timer fields are guarded by this object's
 * monitor because the task runs on the Timer thread.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.IDialogService;

import java.util.Timer;
import java.util.TimerTask;

public class DoDialog implements DialogFactory.DialogViewInflatedListener {
    private Dialog dialog;
    private Timer timer = null;
    private DelayTask timerTask = null;
    /**
     * Wall-clock time of the latest delay-controlled show(); DelayTask measures elapsed time from
     * it.
     */
    private long startMilllisSecond = 0;
    private boolean isNeedDelayControl = false;
    /**
     * Auto-dismiss delay in milliseconds. It is 6000 unless setControlMillisSecond changes it.
     */
    private long controlMillisScond = 6000;
    private TextView tvCancel;
    private TextView tvMessage;
    private String message;

    public DoDialog(Context context, int layoutId) {
        dialog = DialogFactory.createDialog(context, layoutId, this, Gravity.CENTER);
    }

    public DoDialog(Context context) {
        IDialogService provider = ImlProviderCreator.getDialogWithLoadingProvider();
        dialog = DialogFactory.createDialog(context, provider.getDialogFrameView(), this, Gravity.CENTER);
        provider.initView(dialog.getWindow().getDecorView());
    }

    public DoDialog(Context context, String message) {
        // Stored before the dialog is created, so onViewInflated can apply it even if inflation
        // happens during creation.
        this.message = message;
        IDialogService provider = ImlProviderCreator.getDialogWithLoadingProvider();
        dialog = DialogFactory.createDialog(context, provider.getDialogFrameView(), this, Gravity.CENTER);
        provider.initView(dialog.getWindow().getDecorView());
    }

    public void cancelTimeAccount(){
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                timerTask = null;
            }
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The timer is stopped here whether or not delay control is on.
        cancelTimeAccount();
    }

    public void enableKeyBack(boolean isEnable) {
        dialog.setCancelable(isEnable);
    }

    public boolean isNeedDelayControl() {
        return isNeedDelayControl;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvMessage = view.findViewById(R.id.tvMessage);
        if (message != null) {
            tvMessage.setText(message);
        }
    }

    public void setControlMillisSecond(long controlMillisScond) {
        this.controlMillisScond = controlMillisScond;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Back-key cancelling is switched off whatever value is passed, including false.
     */
    public void setNeedDelayControl(boolean isNeedDelayControl) {
        this.isNeedDelayControl = isNeedDelayControl;
        enableKeyBack(false);
    }

    /**
     * tvCancel, like tvMessage in setText, is found in onViewInflated, so the view must be
     * inflated before this is called.
     */
    public void setOnClickCancelListener(@Nullable View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setText(String message) {
        tvMessage.setText(message);
    }

    public void show() {
        dialog.show();
        if (isNeedDelayControl) {
            synchronized (this) {
                // A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled
                // twice, so the old pair is dropped and fresh ones are built. The nested lock is
                // the same reentrant monitor.
                cancelTimeAccount();
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new DelayTask();
                }
                startMilllisSecond = System.currentTimeMillis();
                // The first tick runs at once, then every second. With the default 6000 ms, the
                // dismiss happens on the first tick at or after six seconds from this start time.
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    public void showCancel() {
        tvCancel.setVisibility(View.VISIBLE);
    }

    public void show(String message) {
        tvMessage.setText(message);
        show();
    }

    private class DelayTask extends TimerTask {
        @Override
        public void run() {
            if ((System.currentTimeMillis() - startMilllisSecond) >= controlMillisScond && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                synchronized (DoDialog.this) {
                    // Only the timer that ran this task is cleared, so a task still finishing from
                    // an earlier show() cannot stop a timer created by a later show().
                    if (timer != null && timerTask == this) {
                        timer.cancel();
                        timer = null;
                        timerTask = null;
                    }
                }
            }
        }
    }


}
