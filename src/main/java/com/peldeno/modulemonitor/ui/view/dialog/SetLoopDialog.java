/*
 * Edits one LoopBean's repeat count, interval and start time in a dialog and reports the changed
 * bean to a listener. onViewInflated fills the fields from the bean and routes every button to
 * onClick. The plus and minus buttons step the count within 1 to 99. Tapping the start time opens
 * a DateTimeSelectDialog, whose result is written into the start-time text. Only the Set button
 * validates the fields and writes them back into the same bean object, which the listener then
 * receives; Cancel leaves the bean untouched.
 */
package com.peldeno.modulemonitor.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;
import com.garnovex.util.StringUtil;

public class SetLoopDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {

    private OnLoopChangeListener loopChangeListener = null;
    private Context context;
    private Dialog dialog;
    private LoopBean loopBean;
    private SkinCustomEditext etLoopTimes;
    private SkinCustomEditext etLoopInterval;
    private TextView tvStartTime;
    private int loopTimes;
    private int loopInterval;

    public SetLoopDialog(Context context, LoopBean loopBean) {
        this.context = context;
        this.loopBean = loopBean;
    }

    @Override
    public void onClick(View view) {
        if (R.id.btnAddLoopTimes == view.getId()) {
            // If the field does not parse, current stays 1, so plus writes 1. Otherwise a value of
            // 99 would step to 100, which is refused with a toast, and the field stays at 99.
            int current = 1;
            try {
                current = Integer.parseInt(etLoopTimes.getText().toString()) + 1;
            } catch (NumberFormatException e) {
            }
            if (current > 99) {
                ToastUtils.showShort(context.getString(R.string.monitorMost99Loop));
                return;
            }
            etLoopTimes.setText(String.valueOf(current));

        } else if (R.id.btnSubLoopTimes == view.getId()) {
            // Uses the same fallback as plus: unreadable text becomes 1. A value of 1 would step
            // to 0 and is refused, so this button never takes the count below 1.
            int current = 1;
            try {
                current = Integer.parseInt(etLoopTimes.getText().toString()) - 1;
            } catch (NumberFormatException e) {

            }
            if (current < 1) {
                ToastUtils.showShort(context.getString(R.string.monitorLeast1Loop));
                return;
            }

            etLoopTimes.setText(String.valueOf(current));
        } else if (R.id.tvStartTime == view.getId()) {

            // The picker opens at the bean's saved start time, not at the text on screen, so a
            // time picked earlier but not yet Set is not where it starts. The callback only
            // updates the text; the bean changes on Set.
            DateTimeSelectDialog dateTimeSelectDialog = new DateTimeSelectDialog(context, StringUtil.stampToDate(loopBean.getLoopStartTime()));
            dateTimeSelectDialog.setOnDateCallback((strDate) -> {
                tvStartTime.setText(strDate);
            });
            Dialog monitorState = DialogFactory.createDialog(context, R.layout.dialog_date_time_select, dateTimeSelectDialog, Gravity.CENTER);
            // The back key and outside taps do not close the picker; its own Cancel or Confirm
            // button must be used.
            monitorState.setCancelable(false);
            monitorState.show();


        } else if (R.id.btnCancel == view.getId()) {
            if (null != dialog)
                dialog.dismiss();
        } else if (R.id.btnSet == view.getId()) {
            // Any field that fails to parse, including an empty one, lands in the catch. The catch
            // shows a toast and returns before dismissal, so the dialog stays open with the user's
            // input.
            try {
                int times = Integer.parseInt(etLoopTimes.getText().toString());
                if (times < 1) {
                    ToastUtils.showShort(context.getString(R.string.monitorLeast1Loop));
                    return;
                }
                if (times > 99) {
                    ToastUtils.showShort(context.getString(R.string.monitorMost99Loop));
                    return;
                }

                int interval = Integer.parseInt(etLoopInterval.getText().toString());
                if (interval < 1) {
                    ToastUtils.showShort(context.getString(R.string.monitorLeast1MLoop));
                    return;
                }
                // The upper bound is 60 × 72 = 4320, so 4320 passes and 4321 is refused.
                if (interval > 60 * 72) {
                    ToastUtils.showShort(context.getString(R.string.monitorMost3DLoop));
                    return;
                }

                // The bean passed to the constructor is changed in place, so it already holds the
                // new values when the listener runs.
                loopBean.setLoopCount(times);
                loopBean.setLoopInterval(interval);
                loopBean.setLoopStartTime(StringUtil.dateToStamp(tvStartTime.getText().toString()));
                if (null != loopChangeListener) {
                    loopChangeListener.onLoopChange(loopBean);
                }

            } catch (NumberFormatException e) {
                ToastUtils.showShort(context.getString(R.string.paramsNoEnough));
                return;
            }
            if (null != dialog)
                dialog.dismiss();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        this.dialog = dialog;

        TextView tvLoopNum = view.findViewById(R.id.tvLoopNum);
        etLoopTimes = view.findViewById(R.id.etLoopTimes);
        etLoopInterval = view.findViewById(R.id.etLoopInterval);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        // The loop index is only displayed and is never read back; count, interval and start time
        // are the editable values.
        tvLoopNum.setText(String.valueOf(loopBean.getLoopIndex()));
        etLoopTimes.setText(String.valueOf(loopBean.getLoopCount()));
        etLoopInterval.setText(String.valueOf(loopBean.getLoopInterval()));

        tvStartTime.setText(StringUtil.stampToDate(loopBean.getLoopStartTime()));

        view.findViewById(R.id.btnAddLoopTimes).setOnClickListener(this);
        view.findViewById(R.id.btnSubLoopTimes).setOnClickListener(this);
        view.findViewById(R.id.tvStartTime).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnSet).setOnClickListener(this);
    }


    public void setLoopChangeListener(OnLoopChangeListener loopChangeListener) {
        this.loopChangeListener = loopChangeListener;
    }

    public interface OnLoopChangeListener {

        void onLoopChange(LoopBean loopBean);

    }
}
