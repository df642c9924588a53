/*
 * Builds a new survey point from a dialog form. onViewInflated looks up the views and pre-fills
 * the name with the point manager's last name. The Sure button runs checkParam, closes the dialog
 * and hands a SurveyPoint carrying N, E, Z, name and code to the OnCreatePointListener; Cancel
 * only closes the dialog. The Activity constructor also watches the soft keyboard and changes the
 * dialog's dismiss setting on each show or hide transition, using the dialog stored by
 * onViewInflated. The buttons and setEtPointName need onViewInflated to have run first, because
 * the views are only looked up there.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.widget.CodeSelectView;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SurveyData.SurveyPoint;
import com.peldeno.utils.methods.PointManager;

/**
 * Describe：新建点
 */
public class CreatePointView implements DialogFactory.DialogViewInflatedListener1, View.OnClickListener {

    private Context context;
    /**
     * Set in onViewInflated; the keyboard callbacks and both buttons act on this instance.
     */
    private KeyBoardDialog dialog;
    private LinearLayout layout;
    private CodeSelectView codeSelectView;

    private EditText etPointName;
    private EditText etN, etE, etZ;

    private OnCreatePointListener listener;

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.dialog = dialog;
        this.context = view.getContext();
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        layout = view.findViewById(R.id.layoutCreatePoint);

        // Focus goes to the extra field, not to the name or coordinate fields.
        view.findViewById(R.id.etExtra).requestFocus();
        etPointName = view.findViewById(R.id.etPointName);
        // The user can overwrite this pre-filled name before confirming.
        etPointName.setText(PointManager.getInstance(context.getApplicationContext()).getLastName());
        codeSelectView = view.findViewById(R.id.codeSelectView);

        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);

        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = view.findViewById(R.id.tvUnit3);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());

        // N and E get a Next action and no fullscreen editor, so the keyboard moves on to the
        // following coordinate; Z keeps its layout options.
        etN.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_NEXT);
        etE.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * No keyboard watcher is created here, so this constructor never changes the dialog's dismiss
     * setting.
     */
    public CreatePointView(OnCreatePointListener listener) {
        this.listener = listener;
    }

    public CreatePointView(Activity activity, OnCreatePointListener listener) {
        this.listener = listener;
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // A one-element array lets the anonymous callbacks change it. 1 means shown and 0 means
        // hidden, so repeated events of the same kind are ignored and setCanDismiss runs only on a
        // real change. Example: show, show, hide calls setCanDismiss(true) once, then
        // setCanDismiss(false) once.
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

    private void onClickSure() {
        if (!checkParam()) return;
        // Runs before getCode so that the code read below reflects the selector's update.
        codeSelectView.updateJCodeToCode();
        // The dialog closes before the point is built; the fields are still read afterwards
        // through the stored references.
        dialog.dismiss();
        if (listener != null){
            SurveyPoint point = new SurveyPoint();
            point.N = DoubleUtil.valueOf(etN.getText().toString());
            point.E = DoubleUtil.valueOf(etE.getText().toString());
            point.Z = DoubleUtil.valueOf(etZ.getText().toString());
            // The name is taken exactly as typed, without trimming.
            point.pointName = etPointName.getText().toString();
            point.pointCode = codeSelectView.getCode();
            listener.onCreatePoint(point);
        }
    }

    /**
     * Checks the name, then N, E and Z in order. The first empty field shows a toast and stops the
     * check, so each press gives at most one message. Text made only of spaces counts as
     * non-empty.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(etPointName.getText().toString())){
            Toast.makeText(context,R.string.pleaseInputPointName,Toast.LENGTH_SHORT).show();
            return false;
        }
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

    /**
     * Usable only after onViewInflated, because etPointName is null until then.
     */
    public void setEtPointName(String name) {
        etPointName.setText(name);
    }

    public interface OnCreatePointListener {
        void onCreatePoint(SurveyPoint point);
    }
}
