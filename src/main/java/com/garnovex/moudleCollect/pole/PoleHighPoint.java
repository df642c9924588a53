/*
 * Drives a two-shot pole height measurement: the user measures point A, then point B, and each
 * coordinate reading from the instrument goes into a fixed slot of pointList, with B also
 * producing a copy raised by 500. The angle stream started in onResume keeps surveyAngle current.
 * Once all three slots are filled and no measurement is running, refreshUI passes the station, the
 * instrument and target heights, the points and surveyAngle to planeOffset. A successful result
 * unlocks the next step, which hands each point's N, E, Z and surface unit to PoleHighCalculate.
 * The isFirst flag, set on each click, decides which slot both the coordinate callback and the
 * save dialog act on.
 */
package com.garnovex.moudleCollect.pole;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.ActPoleHighPointBinding;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description 量高点测量
 */
public class PoleHighPoint extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve, View.OnClickListener {
    private TextView tvStatus1;
    private TextView btnSurvey1;
    private TextView tvStatus2;
    private TextView btnSurvey2;
    private TextView tvContain1;
    private TextView tvContain2;
    private TextView btnNextStep;
    private TextView btnSetting;

    /**
     * True while point A is the active target, so coordinate readings fill slot 0; when false they
     * fill slots 1 and 2. The save dialog reads it too, so onClick sets it before calling
     * savePoint.
     */
    private boolean isFirst = false;
    /**
     * Latest angle reading. setPoints reads indexes 0, 1 and 4, so an angle must have arrived
     * before a coordinate is turned into a point.
     */
    private double[] angle = null;
    /**
     * Latest coordinate reading, read by setPoints as Hd, Sd, Vd, N, E, Z in indexes 0 to 5.
     */
    private double[] coord = null;
    /**
     * Holds three slots after initUI: 0 is point A, 1 is point B, and 2 is B raised by 500. A null
     * slot means that point has not been measured.
     */
    private ArrayList<SurveyData.SurveyPoint> pointList;
    /**
     * Result of planeOffset. It is set back to null after a calculation error, and the next-step
     * button refuses to continue while it is null.
     */
    private SurveyData.SurveyPoint calPoint;
    /**
     * Current pointing direction, updated by each angle callback and passed to planeOffset.
     */
    private SurveyData.SurveyAngle surveyAngle;

    private ActPoleHighPointBinding dataBinding;
    private SurveyPointViewModel pointModel;
    private TextView tvAHD;//A点量高
    private TextView tvBHD;//B点量高

    private TextView btnShowLegend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.kPoleSurvey));

        // The generated binding is attached to the first child of viewContainer, and the view
        // model is set on it so the layout's expressions can read its fields.
        dataBinding = DataBindingUtil.bind(viewContainer.getChildAt(0));
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);

        findViews();
        initUI();
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_pole_high_point;
    }

    private void findViews() {
        tvStatus1 = findViewById(R.id.tvStatus1);
        btnSurvey1 = findViewById(R.id.btnSurvey1);
        tvStatus2 = findViewById(R.id.tvStatus2);
        btnSurvey2 = findViewById(R.id.btnSurvey2);
        tvContain1 = findViewById(R.id.tvContain1);
        tvContain2 = findViewById(R.id.tvContain2);
        btnSetting = findViewById(R.id.btnSetting);
        btnNextStep = findViewById(R.id.btnNextStep);

        tvAHD = findViewById(R.id.tv_A_HD);
        tvBHD = findViewById(R.id.tv_B_HD);


        btnShowLegend = findViewById(R.id.btnShowLegend);


        // Every listener here is this activity, and onClick dispatches on the view id.
        btnSurvey1.setOnClickListener(this);
        btnSurvey2.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        tvStatus1.setOnClickListener(this);
        tvStatus2.setOnClickListener(this);

        btnShowLegend.setOnClickListener(this);
    }

    private void initUI() {
        pointList = new ArrayList<>();
        // Three null placeholders let the callbacks call set(index) directly, because
        // ArrayList.set on a shorter list throws IndexOutOfBoundsException.
        pointList.add(null);
        pointList.add(null);
        pointList.add(null);
        surveyAngle = new SurveyData.SurveyAngle();
    }

    private void refreshUI() {
        // Results are shown only after measuring has stopped. While a measurement runs, the status
        // button of the active point shows the pink ready state instead.
        if (!SurveyDataRefreshManager.getInstance(this).isSurvying()) {
            if (pointList.get(0) != null) {
                tvStatus1.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
                tvStatus1.setText(getString(R.string.save));

                // A's slot is shown with a green save button and its horizontal distance, as soon
                // as A alone is measured.
                tvAHD.setText(ControlGlobalConstant.showDistanceText(pointList.get(0).Hd));
            }
            if (pointList.get(1) != null && pointList.get(2) != null) {
                tvStatus2.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
                tvStatus2.setText(getString(R.string.save));

                // B's distance comes from slot 1. Slot 2 has the same Hd because setPoints changes
                // only Z for the raised copy.
                tvBHD.setText(ControlGlobalConstant.showDistanceText(pointList.get(1).Hd));
            }
            // Recalculated on every refresh once all three slots are filled, so measuring either
            // point again yields a new result.
            if (surveyComplete()) {
                // Solves from the stored station, the current instrument and target heights (set
                // in the settings dialog), the three points and the latest angle.
                calPoint = EccentricitySurveyCalculateManager.getInstance().planeOffset(
                        ControlGlobalConstant.p.GridSwitch,
                        ControlGlobalConstant.p.FGrid,
                        ControlGlobalConstant.p.ICorrection,
                        SharedPreferencesWrapper.GetInstance(this).getSurveyStation(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight(),
                        pointList,
                        surveyAngle, 0);

                // Error codes 1 and 2 are handled alike: calPoint is cleared and the same
                // calculation-error tip is shown.
                if (calPoint.error == 1) {
                    calPoint = null;
                    this.showTipShow(getString(R.string.main_tips_error_calculate));
                } else if (calPoint.error == 2) {
                    calPoint = null;
                    this.showTipShow(getString(R.string.main_tips_error_calculate));
                } else {
                    this.showTipShow(getString(R.string.planeComfirmSuccess));
                }
            }
        } else {
            // isFirst chooses which of the two status buttons shows the ready state.
            if (isFirst) {
                tvStatus1.setBackground(getResources().getDrawable(R.drawable.skin_btn_pink_unclikable));
                tvStatus1.setText(getString(R.string.survey_ready));
            } else {
                tvStatus2.setBackground(getResources().getDrawable(R.drawable.skin_btn_pink_unclikable));
                tvStatus2.setText(getString(R.string.survey_ready));
            }

        }
    }


    /**
     * Runs when the save dialog confirms. Only slot 0 or 1 is ever saved, never the raised copy in
     * slot 2, and savePoint has already checked that the chosen slot is not null.
     */
    DialogFactory.DialogViewInflatedListener saveListener = new SavePointView((name, nameDisable, remarkType, remark) -> {
        int i = isFirst ? 0 : 1;
        SurveyData.SurveyPoint dao = pointList.get(i);
        dao.pointName = name;
        // A missing code is stored as an empty string rather than null.
        if (remarkType != null) {
            dao.pointCode = remarkType;
        } else {
            dao.pointCode = "";
        }

        // The train configuration picks the saveData overload that also takes this activity.
        if (ProgramConfigWrapper.GetInstance(this).isTrain()) {
            ControlGlobalConstant.saveData(this, dao, SurveyPointType.type_pole_high_survey);
        } else {
            ControlGlobalConstant.saveData(dao, SurveyPointType.type_pole_high_survey);
        }

        // Announces the saved point on the EventBus as a SurveyRecive event for any subscribers.
        EventBus.getDefault().post(new SurveyData.SurveyRecive(dao));
        Toast.makeText(this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    });

    private void savePoint() {
        // Uses the same slot choice as saveListener. If that point has not been measured yet, a
        // toast is shown and no dialog opens.
        int i = isFirst ? 0 : 1;
        if (pointList.get(i) == null) {
            Toast.makeText(this, getString(R.string.pleaseSurveyFirst), Toast.LENGTH_SHORT).show();
            return;
        }
        DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_save_point, saveListener, Gravity.CENTER).show();
    }

    /**
     * Builds a point from the latest coord and angle arrays, passing both angles through
     * DegreedTosecond. With isComplete true only Z differs: a reading at N 100, E 200, Z 12.3
     * gives a copy at N 100, E 200, Z 512.3, straight above it.
     */
    private SurveyData.SurveyPoint setPoints(boolean isComplete) {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.N = coord[3];
        p.E = coord[4];
        p.Z = coord[5];
        p.Hd = coord[0];
        p.Sd = coord[1];
        p.Vd = coord[2];
        p.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        p.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        if (isComplete) {
            p.Z = p.Z + 500;
        }
        // The surface unit arrives as a double in angle[4] and is cut to an int.
        p.SurfaceUnit = (int) angle[4];
        return p;
    }

    /**
     * Stops at the first null slot, so the result is true only when A, B and the raised copy all
     * exist.
     */
    private boolean surveyComplete() {
        boolean isComplete = true;
        for (SurveyData.SurveyPoint p
                : pointList) {
            if (p == null) {
                isComplete = false;
                break;
            }
        }
        return isComplete;
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager service) {
        // A null reading is ignored and the previous angle is kept. Each reading updates both
        // on-screen angles and surveyAngle, which refreshUI passes to planeOffset.
        if (angle != null) {
            this.angle = angle;
            tvContain1.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
            tvContain2.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            surveyAngle.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            surveyAngle.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            surveyAngle.SurfaceUnit = (int) angle[4];
        }
    }

    @Override
    public void onCoordRecieveCallBack(int status, double[] coord, TServiceAIDLBoardControlManager service) {
        // A null reading is ignored. For B, two points are built from the same reading: the
        // measured one in slot 1 and the raised copy in slot 2.
        if (coord != null) {
            this.coord = coord;
            SurveyData.SurveyPoint p = setPoints(false);
            if (isFirst) {
                pointList.set(0, p);
            } else {
                pointList.set(1, p);
                p = setPoints(true);
                pointList.set(2, p);
            }
            // Refreshing right after storing the point lets a completed set reach planeOffset
            // straight away.
            refreshUI();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSurvey1) {
            isFirst = true;
            // The old readings and this point's slot are cleared only when no measurement is
            // running. startGetDistance then gets the pressed button and the other survey button.
            if (!SurveyDataRefreshManager.getInstance(this).isSurvying()) {
                coord = null;
                angle = null;
                pointList.set(0, null);
            }
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey1, new TextView[]{btnSurvey2});
            refreshUI();
        } else if (id == R.id.btnSurvey2) {
            isFirst = false;
            if (!SurveyDataRefreshManager.getInstance(this).isSurvying()) {
                coord = null;
                angle = null;
                // Both B slots are cleared together, because slot 2 is derived from slot 1.
                pointList.set(1, null);
                pointList.set(2, null);
            }
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey2, new TextView[]{btnSurvey1});
            refreshUI();
        } else if (id == R.id.tvStatus1) {
            // Tapping a status button saves that point, so isFirst is set first to pick the slot.
            isFirst = true;
            savePoint();
        } else if (id == R.id.tvStatus2) {
            isFirst = false;
            savePoint();
        } else if (id == R.id.btnNextStep) {
            // Moving on needs all three slots measured and a successful planeOffset result.
            if (!surveyComplete()) {
                this.showTipShow(getString(R.string.pleaseSurveyFirst));
                return;
            }
            if (calPoint == null) {
                this.showTipShow(getString(R.string.planeUncertain));
                return;
            }
            Intent intent = new Intent(this, PoleHighCalculate.class);
            // Each point is sent as a four-element double array: N, E, Z, surface unit.
            intent.putExtra("pointA", new double[]{pointList.get(0).getN(), pointList.get(0).getE(), pointList.get(0).getZ(), pointList.get(0).SurfaceUnit});
            intent.putExtra("pointB", new double[]{pointList.get(1).getN(), pointList.get(1).getE(), pointList.get(1).getZ(), pointList.get(1).SurfaceUnit});
            intent.putExtra("pointC", new double[]{pointList.get(2).getN(), pointList.get(2).getE(), pointList.get(2).getZ(), pointList.get(2).SurfaceUnit});

            startActivity(intent);
        } else if (id == R.id.btnSetting) {
            DialogFactory.createDialog(PoleHighPoint.this, R.layout.skin_dialog_deice_target_height_pole, settingListener, Gravity.CENTER).show();
        } else if (id == R.id.btnShowLegend) {
            PoleLegendPopupWindow window = new PoleLegendPopupWindow(PoleHighPoint.this);
            window.showAtLocation(btnShowLegend, Gravity.END, 0, 0);
            window.popOutShadow();
        }
    }

    /**
     * Fills the dialog with the stored instrument and target heights and the current distance
     * unit. On confirm, each non-blank field is parsed, stored in SurveyPointInfoManager (which
     * refreshUI reads for planeOffset) and sent to the instrument service. A blank field leaves
     * its height unchanged, and cancel only dismisses.
     */
    DialogFactory.DialogViewInflatedListener settingListener = (view, dialog) -> {
        EditText etDeviceHeight = view.findViewById(R.id.etDeviceHeight);
        EditText etTargetHeight = view.findViewById(R.id.etTargetHeight);
        double surveryDeviceHeight = SurveyPointInfoManager.GetInstance(PoleHighPoint.this).getSurveryDeviceHeight();
        double surveryBackTargetHeight = SurveyPointInfoManager.GetInstance(PoleHighPoint.this).getSurveryBackTargetHeight();

        etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(surveryDeviceHeight));
        etTargetHeight.setText(ControlGlobalConstant.showDistanceText(surveryBackTargetHeight));
        TextView tvDeviceHeightUnit = view.findViewById(R.id.tvDeviceHeightUnit);
        TextView tvTargetHeightUnit = view.findViewById(R.id.tvTargetHeightUnit);
        tvDeviceHeightUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvTargetHeightUnit.setText(ControlGlobalConstant.getDistanceUnit());

        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (!etTargetHeight.getText().toString().trim().isEmpty()) {
                float val = (float) ControlGlobalConstant.StringToDouble1(etTargetHeight.getText().toString());
                SurveyPointInfoManager.GetInstance(PoleHighPoint.this).setSurveryBackTargetHeight(val);
                SurveyDataRefreshManager.getInstance(PoleHighPoint.this).getServiceAIDL().setTargetHight(val);
            }

            if (!etDeviceHeight.getText().toString().trim().isEmpty()) {
                float val = (float) ControlGlobalConstant.StringToDouble1(etDeviceHeight.getText().toString());
                SurveyPointInfoManager.GetInstance(PoleHighPoint.this).setSurveryDeviceHeight(val);
                SurveyDataRefreshManager.getInstance(PoleHighPoint.this).getServiceAIDL().setDeviceHight(val);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Registers as receiver before starting the angle stream, so angle readings reach
        // onAngleRecieveCallBack while the screen is in front.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters and stops on pause, so readings no longer reach this activity while it is in
        // the background.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(this).stop();
    }
}
