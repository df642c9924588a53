/*
 * Builds the body of a keyboard dialog for entering one point's N, E and Z coordinates, optionally
 * prefilled from a default point. A constructor stores the listener and default point. When the
 * dialog inflates its view, onViewInflated binds and fills the fields and wires Cancel and Sure.
 * Sure checks that all three fields are non-empty, hands a new SurveyPoint to the listener and
 * dismisses the dialog. The Activity constructor also watches the soft keyboard and toggles
 * whether the dialog may be dismissed as the keyboard shows and hides.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;

public class InputPointView implements DialogFactory.DialogViewInflatedListener1, View.OnClickListener{
    private Context context;
    private EditText etN,etE,etZ;
    private KeyBoardDialog dialog;
    private OnInputListener listener;
    private SurveyData.SurveyPoint defaultPoint;
    private TextView tvTitle;

    public InputPointView(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * Checks N, E and Z in that order and stops at the first blank one, so at most one toast
     * appears. All three use the same message.
     */
    private boolean checkParam(){
        if (TextUtils.isEmpty(etN.getText().toString())){
            Toast.makeText(context, R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etE.getText().toString())){
            Toast.makeText(context, R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etZ.getText().toString())){
            Toast.makeText(context, R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Relies on onViewInflated, since the fields and dialog are null until it runs. Dismissal
     * happens whether or not a listener is set.
     */
    private void onClickSure(){
        if (!checkParam())return;
        if (listener!=null){
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
            point.N = DoubleUtil.valueOf(etN.getText().toString());
            point.E = DoubleUtil.valueOf(etE.getText().toString());
            point.Z = DoubleUtil.valueOf(etZ.getText().toString());
            listener.onInputComplete(point);
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel){
            dialog.dismiss();
        }else if (v.getId() == R.id.tvSure){
            onClickSure();
        }
    }

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.context = view.getContext();
        this.dialog = dialog;
        tvTitle = view.findViewById(R.id.tvTitle);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.etExtra).requestFocus();
        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);
        // IME_FLAG_NO_FULLSCREEN keeps the input method from covering the whole screen. The Next
        // action lets the keyboard move from N to E to the following field. etZ keeps its layout
        // options.
        etN.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_NEXT);
        etE.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_NEXT);
        // Without a default point the fields keep their layout content, which may be blank and
        // then fail checkParam.
        if (defaultPoint!=null){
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
     * Works only after onViewInflated, because tvTitle is null until then.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Called with a new point holding only the parsed N, E and Z values.
     */
    public interface OnInputListener{
        void onInputComplete(SurveyData.SurveyPoint point);
    }

    public InputPointView(OnInputListener listener, SurveyData.SurveyPoint defaultPoint) {
        this.listener = listener;
        this.defaultPoint = defaultPoint;
    }

    public InputPointView(Activity activity, OnInputListener listener, SurveyData.SurveyPoint defaultPoint) {
        this.listener = listener;
        this.defaultPoint = defaultPoint;
        SoftKeyBoardListener softKeyBoardListener=new SoftKeyBoardListener(activity);
        // A one-element array lets the anonymous listener change a flag captured from the
        // constructor. 0 means hidden and 1 means shown, and repeated show or hide events are
        // ignored.
        final int[] initShow = {0};
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // The first show after a hide allows the dialog to be dismissed. This relies on
                // onViewInflated having stored the dialog before the keyboard first appears.
                if (initShow[0]==1)return;
                dialog.setCanDismiss(true);
                initShow[0] = 1;
            }

            @Override
            public void keyBoardHide(int height) {
                // A hide that follows a show makes the dialog non-dismissable again, until the
                // next show.
                if (initShow[0]==0)return;
                dialog.setCanDismiss(false);
                initShow[0] = 0;
            }
        });
    }

}
