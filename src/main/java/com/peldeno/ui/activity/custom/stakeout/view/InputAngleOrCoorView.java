/*
 * Dialog content for a backsight in which the user picks either angle input or coordinate input
 * with a radio group and fills in the matching fields. The mode is held in type (0 for angles, 1
 * for coordinates). The radio listener updates type, and both checkParam and onClickSure read it,
 * so only the active set of fields is validated and copied into the SurveyPoint. The result goes
 * to OnInputListener together with the mode, and then the dialog closes; Cancel only closes it.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SurveyData.SurveyPoint;

/**
 * Describe：从 对中杆期望坐标和水平角升降角 中选一种输入 进行后视
 */
public class InputAngleOrCoorView implements DialogFactory.DialogViewInflatedListener1, View.OnClickListener {

    private KeyBoardDialog dialog;
    private Context context;

    private LinearLayout llAngle, llCoord;
    private RadioGroup radioGroup;

    private EditText etN, etE, etZ;
    private CustomEditTextForNumeral etHA, etVA;

    /**
     * 0 selects horizontal and vertical angles, 1 selects N/E/Z. It starts at 0, and the radio
     * listener changes it only when the checked button changes.
     */
    private int type = 0;
    
    private OnInputListener listener;

    public InputAngleOrCoorView(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        llAngle = view.findViewById(R.id.llAngle);
        llCoord = view.findViewById(R.id.llCoord);
        radioGroup = view.findViewById(R.id.rgType);
        // Unknown ids leave type unchanged. The two layouts are always set opposite to each other
        // from the current type.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdAngleInput){
                type = 0;
            }else if (checkedId == R.id.rdCoordInput){
                type = 1;
            }
            llAngle.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            llCoord.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        });

        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);

        etHA = view.findViewById(R.id.etHA);
        etVA = view.findViewById(R.id.etVA);
        // Both angle fields use the current degree display format and start from the text for 0.0.
        etHA.SetShowString(ControlGlobalConstant.textDegreeShow());
        etVA.SetShowString(ControlGlobalConstant.textDegreeShow());
        etHA.setText(ControlGlobalConstant.showAngleText(0.0));
        etVA.setText(ControlGlobalConstant.showAngleText(0.0));

        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = view.findViewById(R.id.tvUnit3);
        TextView tvUnit5 = view.findViewById(R.id.tvUnit5);
        TextView tvUnit6 = view.findViewById(R.id.tvUnit6);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
        // The coordinate fields show the distance unit and the angle fields show the angle unit.
        tvUnit5.setText(ControlGlobalConstant.getAngleUnit());
        tvUnit6.setText(ControlGlobalConstant.getAngleUnit());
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
        if (listener != null){
            SurveyPoint point = new SurveyPoint();
            // Only the fields of the active mode are filled; the rest of the point keeps
            // SurveyPoint's defaults, so the listener must use type to know which values are
            // meaningful.
            if (type == 0){
                point.Ha = ControlGlobalConstant.stringToTransAngle(etHA.getText().toString());
                point.Va = ControlGlobalConstant.stringToTransAngle(etVA.getText().toString());
            }else if (type == 1){
                point.N = DoubleUtil.valueOf(etN.getText().toString());
                point.E = DoubleUtil.valueOf(etE.getText().toString());
                point.Z = DoubleUtil.valueOf(etZ.getText().toString());
            }
            // Here the listener runs before the dialog is dismissed.
            listener.onInputComplete(point, type);
        }
        dialog.dismiss();
    }

    /**
     * For type 0, an empty HA or VA shows the same message. For type 1, any empty N, E or Z gives
     * one coordinate message. Any other type value passes unchecked.
     */
    private boolean checkParam() {
        if (type == 0){
            if (TextUtils.isEmpty(etHA.getText().toString())){
                Toast.makeText(context, R.string.pleasrInputHA,Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(etVA.getText().toString())){
                Toast.makeText(context, R.string.pleasrInputHA,Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if (type == 1){
            if (   TextUtils.isEmpty(etN.getText().toString())
                    || TextUtils.isEmpty(etE.getText().toString())
                    || TextUtils.isEmpty(etZ.getText().toString())){
                Toast.makeText(context, R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public interface OnInputListener{
        void onInputComplete(SurveyPoint point, int type);
    }

}
