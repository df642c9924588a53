/*
 * Supplies the content of a dialog that asks for a target point: either a known point with N, E
 * and Z coordinates, or an unknown point with a name only. The isFirst value decides which radio
 * options are offered. An optional WirePointBean prefills the fields and records whether the
 * earlier point was known. The get-point button opens a picker whose callback fills the name and
 * coordinates from the project's point store. On sure, the inputs are checked and the listener
 * gets the name, the earlier name, the coordinates (zeros for an unknown point), the known flag,
 * and whether that flag matches the earlier one.
 */
package com.garnovex.moudleCollect.wirecover;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.moudleCollect.wirecover.model.WirePointBean;

import java.util.List;

public class TargetDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface onChooseTargetListener {
        /**
         * cycleTimes receives lastName; isSameType is true when the chosen known flag equals
         * lastIsKnownPoint.
         */
        void onInputComplete(String name, String cycleTimes, double n, double e, double z, boolean isKnownPoint, boolean isSameType);
    }

    private Context context;
    private Dialog dialog;
    private SkinCustomEditext etName;
    private SkinCustomDistanceEditext etN, etE, etZ;
    /**
     * Follows the checked radio button and decides whether coordinates are required and sent.
     */
    private boolean isKnownPoint = true;
    private LinearLayout layoutNEZ;
    /**
     * 0 offers only the known option, 2 offers only the unknown option, and any other value offers
     * both with unknown preselected.
     */
    private int isFirst;         // 判断是否是第一个轮次的目标点
    private onChooseTargetListener listener;
    private RadioGroup radioGroup;
    private String targetName = "";
    private String lastName = "";   // 上一个目标点名
    private boolean lastIsKnownPoint;   // 记录上一个目标点是否为已知点
    private WirePointBean bean = null;
    private OnCancelClickListener cancelClickListener = null;
    private ImageView btnGetPoint;

    /**
     * Without a bean, lastName stays empty and lastIsKnownPoint stays false, so isSameType is true
     * exactly when an unknown point is chosen.
     */
    public TargetDialog(Context context, int isFirst, onChooseTargetListener listener) {
        this.applicationContext = context;
        this.isFirst = isFirst;
        this.listener = listener;
    }

    public TargetDialog(Context context, WirePointBean bean, int isFirst, onChooseTargetListener listener) {
        this.applicationContext = context;
        this.bean = bean;
        this.isFirst = isFirst;
        this.listener = listener;
        // bean is dereferenced here, so this constructor needs a non-null bean.
        lastIsKnownPoint = bean.isAvailable();
    }

    private TextView[] tvUnits;

    /**
     * The name is always required, but coordinates are required only for a known point: with
     * unknown chosen, empty N, E and Z fields pass.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(etN.getText().toString()) || TextUtils.isEmpty(etE.getText().toString()) || TextUtils.isEmpty(etZ.getText().toString())) {
            if (isKnownPoint) {
                Toast.makeText(context, context.getString(R.string.pleaseInputCoordinate), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    private void onClickSure() {
        if (!checkParam()) return;
        if (listener != null) {
            // A known point sends the three fields parsed by StringToDouble1; an unknown point
            // sends 0, 0, 0 whatever the hidden fields hold.
            if (isKnownPoint)
                listener.onInputComplete(etName.getText().toString(), lastName,
                        ControlGlobalConstant.StringToDouble1(etN.getText().toString()),
                        ControlGlobalConstant.StringToDouble1(etE.getText().toString()),
                        ControlGlobalConstant.StringToDouble1(etZ.getText().toString()),
                        isKnownPoint, isKnownPoint == lastIsKnownPoint);
            else
                listener.onInputComplete(etName.getText().toString(), lastName, 0, 0, 0,
                        isKnownPoint, isKnownPoint == lastIsKnownPoint);
        }
        dialog.dismiss();
    }

    /**
     * The constructor's context is used only for PointManager lookups; toasts and the picker
     * dialog use the view's context stored in context.
     */
    private final Context applicationContext;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            // The cancel callback runs only on cancel, before dismissal, and not after sure.
            if (cancelClickListener != null) cancelClickListener.onCancelClick();
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            onClickSure();
        } else if (id == R.id.tvGetPoint) {   // 查找控制点按钮
            showSelectPointDialog(onSelectPointListener);
        }
    }

    // 查找点坐标
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> selectPoints, int selectIndex) {
            // The chosen point's name and X, Y, Z values go into the name, N, E and Z fields, in
            // that pairing.
            ContentValues contentValues = selectPoints.get(selectIndex);
            targetName = PointManager.getInstance(applicationContext).getPointName(contentValues);
            etName.setText(targetName);
            etN.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(applicationContext).getX(contentValues)));
            etE.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(applicationContext).getY(contentValues)));
            etZ.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(applicationContext).getZ(contentValues)));
            // show is called on this dialog once the fields are filled.
            dialog.show();
        }
    };

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        layoutNEZ = view.findViewById(R.id.layoutTargetNEZ);
        btnGetPoint = view.findViewById(R.id.tvGetPoint);
        btnGetPoint.setOnClickListener(this);

        // These setChecked calls happen before the group's change listener is attached below, so
        // they do not fire it; visibility and isKnownPoint are therefore set here by hand to
        // match.
        if (isFirst == 0) {
            view.findViewById(R.id.rdRight).setVisibility(View.GONE);
            layoutNEZ.setVisibility(View.VISIBLE);
            btnGetPoint.setVisibility(View.VISIBLE);
            isKnownPoint = true;
            ((RadioButton) view.findViewById(R.id.rdLeft)).setChecked(true);
        } else if (isFirst == 2) {
            view.findViewById(R.id.rdLeft).setVisibility(View.GONE);
            layoutNEZ.setVisibility(View.GONE);
            btnGetPoint.setVisibility(View.INVISIBLE);
            isKnownPoint = false;
            ((RadioButton) view.findViewById(R.id.rdRight)).setChecked(true);
        } else {
            layoutNEZ.setVisibility(View.GONE);
            btnGetPoint.setVisibility(View.INVISIBLE);
            isKnownPoint = false;
            ((RadioButton) view.findViewById(R.id.rdRight)).setChecked(true);
        }

        radioGroup = view.findViewById(R.id.rgTarget);
        // Keeps the coordinate layout, the get-point button and isKnownPoint in step with the
        // checked option after the initial setup.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdLeft) {
                    layoutNEZ.setVisibility(View.VISIBLE);
                    btnGetPoint.setVisibility(View.VISIBLE);
                    isKnownPoint = true;
                } else if (checkedId == R.id.rdRight) {
                    layoutNEZ.setVisibility(View.GONE);
                    btnGetPoint.setVisibility(View.INVISIBLE);
                    isKnownPoint = false;
                }
            }
        });

        etName = view.findViewById(R.id.etTargetName);
        etN = view.findViewById(R.id.etTargetN);
        etE = view.findViewById(R.id.etTargetE);
        etZ = view.findViewById(R.id.etTargetZ);
        // This runs after the change listener is attached, so these setChecked calls also update
        // the layout and button through it, and the bean's flag overrides the choice made from
        // isFirst.
        if (bean != null) {
            if (bean.isAvailable()) {
                isKnownPoint = true;
                ((RadioButton) view.findViewById(R.id.rdLeft)).setChecked(true);
            } else {
                isKnownPoint = false;
                ((RadioButton) view.findViewById(R.id.rdRight)).setChecked(true);
            }

            lastName = bean.getPointName();
            etName.setText(lastName);
            // Coordinates are prefilled even for an unknown bean; they stay hidden with the layout
            // and are not sent.
            etN.setText(ControlGlobalConstant.showDistanceText(bean.getN()));
            etE.setText(ControlGlobalConstant.showDistanceText(bean.getE()));
            etZ.setText(ControlGlobalConstant.showDistanceText(bean.getZ()));
        }

        // Each of the three coordinate fields is labelled with the current distance unit.
        tvUnits = new TextView[3];
        tvUnits[0] = view.findViewById(R.id.tvTargetUnit1);
        tvUnits[1] = view.findViewById(R.id.tvTargetUnit2);
        tvUnits[2] = view.findViewById(R.id.tvTargetUnit3);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getDistanceUnit());
    }

    /**
     * The picker lists every coordinate point from PointManager, and choosing one calls l; this
     * dialog is separate from the field dialog.
     */
    private void showSelectPointDialog(SelectPointView.OnSelectPointListener l) {
        Dialog dialog = DialogFactory.createDialog(context, R.layout.skin_stakeout_dialog_select_point,
                new SelectPointView(context, PointManager.getInstance(applicationContext).getAllCoordinatePoint(), l),
                Gravity.CENTER);
        dialog.show();
    }

    public void setCancelClickListener(OnCancelClickListener l) {
        this.cancelClickListener = l;
    }
}
