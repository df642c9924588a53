/*
 * Builds the body of a keyboard dialog where the user enters either a horizontal and vertical
 * angle pair or an N/E/Z coordinate, switched by a radio group. onViewInflated receives the
 * inflated view and dialog, binds the fields, wires Cancel and Sure to onClick and stores the
 * dialog and context that later steps use. The type field is shared by the radio listener, the
 * validation and the result building, so all three follow the same mode. On Sure, a blank field
 * shows a toast and keeps the dialog open; otherwise a SurveyPoint is passed to the listener with
 * the type, and the dialog closes.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;

public class InputAngleOrCoorView implements DialogFactory.DialogViewInflatedListener1, View.OnClickListener{
    private final OnInputListener listener;

    /**
     * Input mode: 0 for angle entry, 1 for coordinate entry. It starts at 0, so angle mode applies
     * until the radio group reports a change.
     */
    private int type = 0;
    private EditText etN,etE,etZ;
    private CustomEditTextForNumeral etHA, etVA;
    private KeyBoardDialog dialog;
    private Context context;
    private LinearLayout llAngle,llCoord;

    public InputAngleOrCoorView(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * Only the fields of the current mode are checked. The first blank one shows a toast and
     * returns false. A type other than 0 or 1 always passes.
     */
    private boolean checkParam(){
        if (type==0){
            if (TextUtils.isEmpty(etHA.getText().toString())){
                Toast.makeText(context, R.string.pleasrInputHA,Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(etVA.getText().toString())){
                Toast.makeText(context, R.string.pleasrInputHA,Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if (type==1){
            if (TextUtils.isEmpty(etN.getText().toString())|| TextUtils.isEmpty(etE.getText().toString())|| TextUtils.isEmpty(etZ.getText().toString())){
                Toast.makeText(context, R.string.pleasrInputCoordinate,Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Needs onViewInflated to have run, because the dialog and edit texts are set there. The
     * dialog is dismissed even without a listener, so Sure closes it whenever validation passes.
     */
    private void onClickSure(){
        if (!checkParam())return;
        if (listener!=null){
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
            // Only the active mode's fields are filled. The others keep whatever the SurveyPoint
            // constructor leaves in them.
            if (type==0){
                // stringToTransAngle parses the same text format that showAngleText writes into
                // these fields during inflation.
                point.Ha = ControlGlobalConstant.stringToTransAngle(etHA.getText().toString());
                point.Va = ControlGlobalConstant.stringToTransAngle(etVA.getText().toString());
            }else if (type==1){
                point.N = DoubleUtil.valueOf(etN.getText().toString());
                point.E = DoubleUtil.valueOf(etE.getText().toString());
                point.Z = DoubleUtil.valueOf(etZ.getText().toString());
            }
            listener.onInputComplete(point,type);
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel){
            dialog.dismiss();
        }else if (id == R.id.tvSure){
            onClickSure();
        }
    }

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        llAngle = view.findViewById(R.id.llAngle);
        llCoord = view.findViewById(R.id.llCoord);
        RadioGroup rgType = view.findViewById(R.id.rgType);
        // Each check change updates type, then reapplies visibility so only the matching panel
        // shows. An unknown id leaves type unchanged but still reapplies visibility.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdAngleInput){
                //角度输入
                type = 0;
            }else if (checkedId == R.id.rdCoordInput){
                //坐标输入
                type = 1;
            }
            llAngle.setVisibility(type==0 ? View.VISIBLE : View.GONE);
            llCoord.setVisibility(type==1 ? View.VISIBLE : View.GONE);
        });

        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);
        etHA = view.findViewById(R.id.etHA);
        etVA = view.findViewById(R.id.etVA);
        // Both angle fields start at zero formatted by showAngleText, so an untouched angle form
        // passes checkParam.
        etHA.SetShowString(ControlGlobalConstant.textDegreeShow());
        etVA.SetShowString(ControlGlobalConstant.textDegreeShow());
        etHA.setText(ControlGlobalConstant.showAngleText(0.0));
        etVA.setText(ControlGlobalConstant.showAngleText(0.0));

        // Unit labels are set once per inflation, so the unit shown stays fixed while the dialog
        // is open.
        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2= view.findViewById(R.id.tvUnit2);
        TextView tvUnit3= view.findViewById(R.id.tvUnit3);
        TextView tvUnit5= view.findViewById(R.id.tvUnit5);
        TextView tvUnit6= view.findViewById(R.id.tvUnit6);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit5.setText(ControlGlobalConstant.getAngleUnit());
        tvUnit6.setText(ControlGlobalConstant.getAngleUnit());
    }

    /**
     * Gets the built point together with the mode it was built in, so the caller knows which
     * fields carry input: angles for 0, coordinates for 1.
     */
    public interface OnInputListener{
        void onInputComplete(SurveyData.SurveyPoint point, int type);
    }

}
