/*
 * Dialog content that asks for a target point's N, E and Z. onViewInflated looks up the fields
 * and, when a constructor was given a default point, fills them from that point using the current
 * distance format. Sure validates all three values, builds a new SurveyPoint from the text, passes
 * it to OnInputListener and closes the dialog. The Activity constructor also adds the
 * soft-keyboard watcher, which changes the dialog's dismiss setting on each show or hide
 * transition.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SurveyData.SurveyPoint;

/**
 * Describe：输入期望点
 */
public class InputPointView implements DialogFactory.DialogViewInflatedListener1, View.OnClickListener {

    private KeyBoardDialog dialog;
    private Context context;
    private OnInputListener listener;

    private EditText etN, etE, etZ;

    /**
     * An optional prefill; null leaves the fields as laid out. It is read only in onViewInflated,
     * so it must be passed in through a constructor.
     */
    private SurveyPoint defaultPoint;

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);

        if (defaultPoint != null){
            // The values go through showDistanceText, so they follow the configured distance
            // display.
            etN.setText(ControlGlobalConstant.showDistanceText(defaultPoint.N));
            etE.setText(ControlGlobalConstant.showDistanceText(defaultPoint.E));
            etZ.setText(ControlGlobalConstant.showDistanceText(defaultPoint.Z));
        }

        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = view.findViewById(R.id.tvUnit3);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
    }
    
    /**
     * This constructor sets no default point and no keyboard watcher.
     */
    public InputPointView(OnInputListener listener) {
        this.listener = listener;
    }

    public InputPointView(OnInputListener listener, SurveyPoint point) {
        this.listener = listener;
        defaultPoint = point;
    }

    public InputPointView(Activity activity, OnInputListener listener, SurveyPoint point) {
        this.listener = listener;
        defaultPoint = point;
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // count[0] records the last keyboard state seen (1 shown, 0 hidden), so setCanDismiss runs
        // only when that state changes. The callbacks act on the dialog stored by onViewInflated.
        final int[] count = {0};
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (count[0] == 1) return;
                dialog.setCanDismiss(true);
                count[0] = 1;
            }

            @Override
            public void keyBoardHide(int height) {
                if (count[0] == 0) return;
                dialog.setCanDismiss(false);
                count[0] = 0;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            onClickSure();
        }
    }

    /**
     * Checks N, E and Z in order and stops at the first empty one with a single toast.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(etN.getText().toString())){
            Toast.makeText(context,R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etE.getText().toString())){
            Toast.makeText(context,R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etZ.getText().toString())){
            Toast.makeText(context,R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onClickSure() {
        if (!checkParam()) return;
        if (listener != null){
            // A fresh point is built instead of reusing defaultPoint, so the caller's default
            // object is not changed; only N, E and Z are set.
            SurveyPoint point = new SurveyPoint();
            point.N = DoubleUtil.valueOf(etN.getText().toString());
            point.E = DoubleUtil.valueOf(etE.getText().toString());
            point.Z = DoubleUtil.valueOf(etZ.getText().toString());
            listener.onInputComplete(point);
        }
        // The dialog closes even when there is no listener. It stays open when validation fails,
        // so the user can correct the fields.
        dialog.dismiss();
    }

    public interface OnInputListener{
        void onInputComplete(SurveyPoint point);
    }
}
