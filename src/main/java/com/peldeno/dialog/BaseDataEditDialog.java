/*
 * Builds a dialog in one of two modes, chosen by whether unit is null. In point mode (unit set) it
 * edits a name, a code and N/E/Z coordinates and hands a SurveyPoint to onPointReceive. In code
 * mode (unit null) it edits an in-code and code pair and hands them to onCodeReceive as a two-item
 * list. The form is inflated into a BaseFrameDialog whose confirm handler validates the fields and
 * only lets the dialog close once they pass. simpleInput is read while the dialog is built, so
 * setSimpleInput must come before createDialog; the receivers are read at click time and can be
 * set later.
 */
package com.peldeno.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseDataEditDialog {
    private BaseCodeSelectView spinnerCode;
    private SkinCustomEditext etName, etCode, etInCode;
    private SkinCustomDistanceEditext etN, etE, etZ;
    private Context mContext;

    private onPointReceive pointReceive = null;
    private onCodeReceive codeReceive = null;
    /**
     * Defaults to true, which hides rows ll1 and ll2 in point mode and drops the point-name check.
     */
    private boolean simpleInput = true;

    @LayoutRes
    private final int layoutId = R.layout.base_dialog_data;

    public interface onCodeReceive {
        void onConfirm(List<String> codeInfo);
    }

    public interface onPointReceive {
        void onConfirm(SurveyData.SurveyPoint point);
    }

    public Dialog createDialog(Context context, int dialogGravity, String title, DataBean dataBean, String unit) {
        // A non-null unit means point mode, even when it is an empty string.
        boolean isData = unit != null;
        mContext = context;
        ViewGroup viewGroup = new FrameLayout(context);
        // viewGroup only supplies layout params for the inflate; the view itself is handed to
        // BaseFrameDialog, which adds it to its own container.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        initViews(view, dataBean, isData, unit);
        BaseFrameDialog dialog = new BaseFrameDialog(context, R.style.resDialogBg,
                title, true, isData && !simpleInput, view);
        ViewGroup.LayoutParams lpContain = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps confirm from closing the dialog; only a successful validation below switches
        // dismissal back on.
        dialog.setDismiss(false);
        dialog.setCoverContainLayer(new BaseFrameDialog.ICoverContainLayer() {
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
                // Runs before the code is read, so a numeric quick code typed in the spinner is
                // swapped for the full code first; it is also called in code mode.
                spinnerCode.updateJCodeToCode();
                if (isData && pointReceive != null) {
                    // The name is required only when simpleInput is off.
                    if (TextUtils.isEmpty(etName.getText()) && !simpleInput) {
                        showTipsInfo(mContext.getResources().getString(R.string.pleaseInputPointName));
                    } else if (TextUtils.isEmpty(etN.getText()) || TextUtils.isEmpty(etE.getText())
                            || TextUtils.isEmpty(etZ.getText())) {
                        showTipsInfo(mContext.getResources().getString(R.string.pleaseInputCoordinate));
                    } else {
                        // Set before the callback returns, so BaseFrameDialog's confirm handler
                        // then dismisses in the same click.
                        dialog.setDismiss(true);
                        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
                        point.pointName = Objects.requireNonNull(etName.getText()).toString();
                        point.pointCode = spinnerCode.getCode();
                        // All three coordinates must be non-empty to reach this point; each is
                        // converted by StringToDouble1.
                        point.N = ControlGlobalConstant.StringToDouble1(Objects.requireNonNull(etN.getText()).toString());
                        point.E = ControlGlobalConstant.StringToDouble1(Objects.requireNonNull(etE.getText()).toString());
                        point.Z = ControlGlobalConstant.StringToDouble1(Objects.requireNonNull(etZ.getText()).toString());
                        pointReceive.onConfirm(point);
                    }
                } else if (!isData && codeReceive != null) {
                    if (TextUtils.isEmpty(Objects.requireNonNull(etInCode.getText()).toString())) {
                        showTipsInfo(mContext.getResources().getString(R.string.jcodeIsEmpty));
                    } else if (TextUtils.isEmpty(Objects.requireNonNull(etCode.getText()).toString())) {
                        showTipsInfo(mContext.getResources().getString(R.string.codeIsEmpty));
                    } else {
                        dialog.setDismiss(true);
                        // The list holds the in-code at index 0 and the code at index 1.
                        List<String> codeInfo = new ArrayList<>();
                        codeInfo.add(etInCode.getText().toString());
                        codeInfo.add(etCode.getText().toString());
                        codeReceive.onConfirm(codeInfo);
                    }
                }
            }
        });
        dialog.setContentView(viewGroup, lpContain);
        configDialogWindow(dialog, dialogGravity);
        return dialog;
    }

    private void initViews(View view, DataBean dataBean, boolean isData, String unit) {
        etName = view.findViewById(R.id.etPointName);
        spinnerCode = view.findViewById(R.id.spinner);
        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);
        etCode = view.findViewById(R.id.etCoding);
        etInCode = view.findViewById(R.id.etInCode);
        if (isData) {
            if (simpleInput) {
                view.findViewById(R.id.ll1).setVisibility(View.GONE);
                view.findViewById(R.id.ll2).setVisibility(View.GONE);
            }
            // Rows ll6 and ll7 are always hidden in point mode, and code mode hides ll1 to ll5, so
            // each mode shows only its own rows.
            view.findViewById(R.id.ll6).setVisibility(View.GONE);
            view.findViewById(R.id.ll7).setVisibility(View.GONE);

            // All three unit labels get the same unit text.
            TextView[] tvUnit = {view.findViewById(R.id.tvUnit1), view.findViewById(R.id.tvUnit2), view.findViewById(R.id.tvUnit3)};
            for (TextView textView : tvUnit) {
                textView.setText(unit);
            }
            // A null dataBean leaves every field blank, which gives an empty form for a new entry.
            if (dataBean == null) {
                return;
            }

            etName.setText(dataBean.getName());
            spinnerCode.setCode(dataBean.getcode());
            // Double.parseDouble throws if a stored coordinate is not numeric; the parsed value is
            // shown through showDistanceText.
            etN.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(dataBean.getN())));
            etE.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(dataBean.getE())));
            etZ.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(dataBean.getZ())));
        } else {
            view.findViewById(R.id.ll1).setVisibility(View.GONE);
            view.findViewById(R.id.ll2).setVisibility(View.GONE);
            view.findViewById(R.id.ll3).setVisibility(View.GONE);
            view.findViewById(R.id.ll4).setVisibility(View.GONE);
            view.findViewById(R.id.ll5).setVisibility(View.GONE);

            if (dataBean == null) {
                return;
            }

            etCode.setText(dataBean.getcode());
            etInCode.setText(dataBean.getInCode());
        }
    }

    private void configDialogWindow(Dialog baseDialog, int dialogGravity) {
        Window dialogWindow = baseDialog.getWindow();
        if (dialogWindow == null) return;
        // Width comes from the resDialogWidth dimension and height wraps the content; a null
        // window leaves the defaults.
        int offset = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogWidth);
        dialogWindow.getAttributes().width = offset;
        dialogWindow.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getAttributes().gravity = dialogGravity;
    }

    /**
     * Takes effect only for dialogs built after this call.
     */
    public void setSimpleInput(boolean simpleInput) {
        this.simpleInput = simpleInput;
    }

    public void setPointReceive(onPointReceive pointReceive) {
        this.pointReceive = pointReceive;
    }

    public void setCodeReceive(onCodeReceive codeReceive) {
        this.codeReceive = codeReceive;
    }

    private void showTipsInfo(String tips){
        Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
    }
}
