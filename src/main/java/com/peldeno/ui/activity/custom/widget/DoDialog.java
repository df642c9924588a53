/*
 * Shows a message dialog from a fixed layout that cannot be closed by touching outside it. The
 * message text can be set at construction or changed later. When delay control is on, each show()
 * starts a timer that ticks once a second and closes the dialog once controlMillisScond has
 * passed. dismiss() and cancelTimeAccount() stop that timer. The timer fields are changed from
 * both the caller's thread and the timer thread, always inside synchronized(this).
 */
package com.peldeno.ui.activity.custom.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

import java.util.Timer;
import java.util.TimerTask;

public class DoDialog implements DialogFactory.DialogViewInflatedListener {
    private Dialog dialog;
    private Timer timer = null;
    /**
     * The running task compares itself to this field, so a task left over from an earlier show()
     * cannot cancel a newer timer.
     */
    private tTask timerTask = null;
    private TextView tvMessage;
    private long startMilllisSecond = 0;/**定时器的开始时间*/
    private boolean isNeedDelayControl = false;/**是否需要定时控制关闭Dialog*/
    private String message = null;
    private long controlMillisScond = 6000;/**默认控制时间为6秒*/

    public DoDialog(Context context) {
        dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_do, this, Gravity.CENTER);
    }

    /**
     * The message is stored before the dialog is built so onViewInflated can put it into
     * tvMessage; a null message keeps the layout's own text.
     */
    public DoDialog(Context context,String message){
        this.message = message;
        dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_do, this, Gravity.CENTER);
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        tvMessage = view.findViewById(R.id.tvMessage);
        if (message != null){
            tvMessage.setText(message);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
        // The old timer is cancelled first because a cancelled Timer takes no new tasks. With no
        // initial delay and a 1000 ms period, the default 6000 ms limit is met on the tick about 6
        // s after this call.
        if(isNeedDelayControl) {
            synchronized (this) {
                cancelTimeAccount();
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask == null) {
                    timerTask = new tTask();
                }
                startMilllisSecond = System.currentTimeMillis();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    public void setText(String text){
        tvMessage.setText(text);
    }

    public void show(String text) {
        tvMessage.setText(text);
        show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The timer is stopped here whether or not delay control is on.
        cancelTimeAccount();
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

    public boolean isNeedDelayControl() {
        return isNeedDelayControl;
    }

    /**
     * Any call, with true or false, also stops the back key from cancelling the dialog.
     */
    public void setNeedDelayControl(boolean needDelayControl) {
        this.isNeedDelayControl = needDelayControl;
        enableKeyBack(false);
    }

    public void enableKeyBack(boolean enable){
        dialog.setCancelable(enable);
    }

    public void setControlMillisScond(long controlMillisScond) {
        this.controlMillisScond = controlMillisScond;
    }

    /**
     * 判断dialog是否在显示
     */
    public boolean isShowing(){
        return dialog.isShowing();
    }

    private class tTask extends TimerTask {
        @Override
        public void run() {
            // Elapsed time counts from the startMilllisSecond set in show(). If the dialog is no
            // longer showing, nothing is done and the timer keeps ticking.
            if (System.currentTimeMillis() - startMilllisSecond >= controlMillisScond) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    synchronized (DoDialog.this) {
                        // The timerTask == this check skips the cancel when show() has since
                        // installed a newer task.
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
}
