/*
 * Collects a target point (name, N, E, Z and height) and returns it through
 * onChooseTargetListener. A known point has all its coordinates typed in or picked from the point
 * library; an unknown point needs only a name and a height. isFirst limits which kind may be
 * chosen, and an optional WirePointBean prefills the dialog for editing. onViewInflated binds the
 * views and sets the starting mode; after that the radio group, the point-picker callback and the
 * laser thread update the fields, and tvSure validates and reports them. The host must forward
 * onActivityResult for a point pick to complete.
 */
package com.garnovex.moudleCollect.wire;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.moudleCollect.wire.model.WirePointBean;

/**
 * 导线目标点输入对话框
 */
public class TargetDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    private SkinCustomEditext etName;
    /**
     * N, E and Z are shown only for a known point; H is used in both modes.
     */
    private SkinCustomDistanceEditext etN, etE, etZ, etH;
    private Context context;
    private Dialog dialog;
    /**
     * True means the coordinates are required and reported; false means N, E and Z are reported as
     * 0. Set by isFirst, the bean and the radio group.
     */
    private boolean isKnownPoint = true;
    /**
     * Chooses the height label and, when false, allows the laser button. Constructors without this
     * argument set it to true.
     */
    private boolean isTargetHeight = true;
    private String targetName = "";

    private final Context applicationContext;
    /**
     * The bean's original point name, returned alongside the entered name; it stays empty when
     * there is no bean.
     */
    private String lastName = "";
    private RadioGroup radioGroup;
    private LinearLayout layoutNEZ;
    /**
     * 0 allows only a known point and 2 only an unknown point; any other value starts as unknown
     * and allows both.
     */
    private int isFirst;
    private onChooseTargetListener listener;
    private ImageView btnGetPoint;
    private IDialogSourceService service;
    private TextView[] tvUnits;
    private TextView btnLaserDistance;
    /**
     * Holds the bean's availability. Without a bean it stays false, so UnChange is then true only
     * when the point is reported as unknown.
     */
    private boolean lastIsKnownPoint;
    /**
     * Set while the point picker is open, so that only its activity result is forwarded to the
     * service.
     */
    private boolean isGetPoint = false;

    private WirePointBean bean = null;


    public interface onChooseTargetListener {

        /**
         * UnChange is true when the chosen known or unknown mode equals lastIsKnownPoint.
         */
        void onInputComplete(String pointName, String lastName, double n, double e, double z, double h, boolean isKnownPoint, boolean UnChange);

    }

    public TargetDialog(Context applicationContext, int isFirst, onChooseTargetListener listener) {
        this.applicationContext = applicationContext;
        this.isFirst = isFirst;
        this.listener = listener;
        isTargetHeight = true;
        service = ImlProviderCreator.getDialogSourceProvider();
    }

    public TargetDialog(Context applicationContext, int isFirst, boolean isTargetHeight, onChooseTargetListener listener) {
        this(applicationContext, isFirst, listener);
        this.isTargetHeight = isTargetHeight;
    }

    /**
     * bean must not be null, because its availability is read at once.
     */
    public TargetDialog(Context applicationContext, WirePointBean bean, int isFirst, onChooseTargetListener listener) {
        this.applicationContext = applicationContext;
        this.bean = bean;
        this.isFirst = isFirst;
        this.listener = listener;
        lastIsKnownPoint = bean.isAvailable();
        isTargetHeight = true;
        service = ImlProviderCreator.getDialogSourceProvider();
    }

    public TargetDialog(Context applicationContext, WirePointBean bean, int isFirst, boolean isTargetHeight, onChooseTargetListener listener) {
        this(applicationContext, bean, isFirst, listener);
        this.isTargetHeight = isTargetHeight;
    }


    private boolean checkParam() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The coordinate check applies only to known points; an unknown point needs just its name,
        // even if the height is empty.
        if ((TextUtils.isEmpty(etN.getText().toString()) ||
                TextUtils.isEmpty(etE.getText().toString()) ||
                TextUtils.isEmpty(etZ.getText().toString()) ||
                TextUtils.isEmpty(etH.getText().toString())) && isKnownPoint) {
            Toast.makeText(context, context.getString(R.string.pleaseInputCoordinate), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onClickSure() {
        if (!checkParam())
            return;
        // With no listener the dialog still closes after valid input.
        if (listener != null) {
            if (isKnownPoint) {
                listener.onInputComplete(etName.getText().toString(), lastName,
                        ControlGlobalConstant.StringToDouble1(etN.getText().toString()),
                        ControlGlobalConstant.StringToDouble1(etE.getText().toString()),
                        ControlGlobalConstant.StringToDouble1(etZ.getText().toString()),
                        ControlGlobalConstant.StringToDouble1(etH.getText().toString()),
                        isKnownPoint,
                        isKnownPoint == lastIsKnownPoint);
            } else {
                // An unknown point's coordinates are sent as zeros, but the height field is still
                // parsed.
                listener.onInputComplete(etName.getText().toString(), lastName,
                        0, 0, 0,
                        ControlGlobalConstant.StringToDouble1(etH.getText().toString()),
                        isKnownPoint,
                        isKnownPoint == lastIsKnownPoint);
            }
        }
        dialog.dismiss();
    }

    private void showSelectPointDialog() {
        // The service hands back the picked point as ContentValues. It receives the dialog's
        // context cast to Activity and request code 1000, so the view's context must be an
        // Activity.
        service.setOnClickSelectPoint((value, position) -> {
            ContentValues contentValues = (ContentValues) value;
            targetName = PointManager.getInstance(applicationContext).getPointName(contentValues);
            etName.setText(targetName);
            etN.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(applicationContext).getX(contentValues)));
            etE.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(applicationContext).getY(contentValues)));
            etZ.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(applicationContext).getZ(contentValues)));
            // The height is not taken from the picked point. It is refilled from the bean when
            // editing, and otherwise left as typed.
            if (bean != null) {
                etH.setText(ControlGlobalConstant.showDistanceText(bean.getTargetH()));
            }
            // Shows again the dialog that was hidden when picking began, with its other inputs
            // kept.
            dialog.show();
            isGetPoint = false;
        }, (Activity) context, 1000);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared for any request, so later results are ignored until another pick
        // starts.
        if (isGetPoint)
            service.onActivityResult(requestCode, resultCode, data);
        isGetPoint = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            onClickSure();
        } else if (id == R.id.tvGetPoint) {
            // Hides rather than dismisses, so the same dialog and its views can be shown again
            // when the pick returns.
            isGetPoint = true;
            dialog.hide();
            showSelectPointDialog();
        } else if (id == R.id.btnLaserDistance) {
            //激光下视测量，最多等待8秒
            TServiceAIDLBoardControlManager boardControlManager = TServiceAIDLBoardControlManager.getInstance(context);
            boardControlManager.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            long startTime = System.currentTimeMillis();
            // The button stays disabled until the result is posted back, so a second measurement
            // cannot start in the meantime.
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            new Thread(() -> {
            double reading = boardControlManager.getLaserDistance();
            // Polls on a worker thread until it gets a positive distance, a status from -4 to
            // -1, or 8000 ms have passed. The button stays unclickable during the wait.
            while (true) {
                long checkTime = System.currentTimeMillis();
                if (reading > 0 || (reading <= -1 && reading >= -4) || (checkTime - startTime) >= 8000)
                    break;
                reading = boardControlManager.getLaserDistance();
            }
            final double ret = reading;
            // The result is handled on the button's UI thread. -1, -2 and -3 each have their own
            // message; -4, a timeout, or any other non-positive value such as 0 gives the general
            // failure message.
            btnLaserDistance.post(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            if (ret == -1) {
                Toast.makeText(context, applicationContext.getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (ret == -2) {
                Toast.makeText(context, applicationContext.getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (ret == -3) {
                Toast.makeText(context, applicationContext.getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else if (ret > 0) {
                // A positive reading fills the height field in display units.
                etH.setText(ControlGlobalConstant.showDistanceText(ret));
                Toast.makeText(context, applicationContext.getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, applicationContext.getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        // The laser button is looked up and bound only in this branch. Its click can therefore
        // happen only when isIsLaserDown is on and the height is not labelled as target height.
        if (ControlGlobalConstant.isIsLaserDown() && !isTargetHeight) {
            btnLaserDistance = (TextView) view.findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }
        layoutNEZ = view.findViewById(R.id.layoutTargetNEZ);
        btnGetPoint = view.findViewById(R.id.tvGetPoint);
        btnGetPoint.setOnClickListener(this);
        // 0：第一个点，仅可选已知点
        // 2：最后一个点，仅可选未知点
        // 其他：默认未知点
        if (isFirst == 0) {
            view.findViewById(R.id.rdRight).setVisibility(View.GONE);
            layoutNEZ.setVisibility(View.VISIBLE);
            btnGetPoint.setVisibility(View.VISIBLE);
            isKnownPoint = true;
            RadioButton radioButton = view.findViewById(R.id.rdLeft);
            radioButton.setChecked(true);
        } else if (isFirst == 2) {
            view.findViewById(R.id.rdLeft).setVisibility(View.GONE);
            layoutNEZ.setVisibility(View.GONE);
            btnGetPoint.setVisibility(View.INVISIBLE);
            isKnownPoint = false;
            RadioButton radioButton = view.findViewById(R.id.rdRight);
            radioButton.setChecked(true);
        } else {
            layoutNEZ.setVisibility(View.GONE);
            btnGetPoint.setVisibility(View.INVISIBLE);
            isKnownPoint = false;
            RadioButton radioButton = view.findViewById(R.id.rdRight);
            radioButton.setChecked(true);
        }
        // The listener is attached after the isFirst branch, so those setChecked calls do not
        // trigger it; that branch sets the visibility itself.
        radioGroup = view.findViewById(R.id.rgTarget);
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
        etH = view.findViewById(R.id.etTargetH);
        MarqueeText tvHeight = view.findViewById(R.id.mtTargetH);
        if (isTargetHeight)
            tvHeight.setText(context.getString(R.string.targetHeightWithColon));
        else
            tvHeight.setText(context.getString(R.string.kPoleDeviceH));
        // The bean overrides isFirst's mode. These setChecked calls run after the listener is
        // attached, so when one changes the checked button, the listener also updates the
        // coordinate rows and the picker button.
        if (bean != null) {
            if (bean.isAvailable()) {
                isKnownPoint = true;
                RadioButton radioButton = view.findViewById(R.id.rdLeft);
                radioButton.setChecked(true);
            } else {
                isKnownPoint = false;
                RadioButton radioButton = view.findViewById(R.id.rdRight);
                radioButton.setChecked(true);
            }
            // Every field is prefilled from the bean, including N, E and Z, which stay hidden for
            // an unknown point.
            lastName = bean.getPointName();
            etName.setText(lastName);
            etN.setText(ControlGlobalConstant.showDistanceText(bean.getN()));
            etE.setText(ControlGlobalConstant.showDistanceText(bean.getE()));
            etZ.setText(ControlGlobalConstant.showDistanceText(bean.getZ()));
            etH.setText(ControlGlobalConstant.showDistanceText(bean.getTargetH()));
        }
        // Each of the four unit labels shows the current distance unit, matching the text from
        // showDistanceText.
        tvUnits = new TextView[4];
        tvUnits[0] = view.findViewById(R.id.tvTargetUnit1);
        tvUnits[1] = view.findViewById(R.id.tvTargetUnit2);
        tvUnits[2] = view.findViewById(R.id.tvTargetUnit3);
        tvUnits[3] = view.findViewById(R.id.tvTargetUnit4);
        for (TextView unit : tvUnits) {
            unit.setText(ControlGlobalConstant.getDistanceUnit());
        }
    }
}
