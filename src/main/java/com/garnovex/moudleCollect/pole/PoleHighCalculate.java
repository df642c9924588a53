/*
 * Takes the three plane points passed in the launching intent and lets the user aim at two
 * targets. Each tap on a survey button feeds the latest live angle and those three points into the
 * eccentricity plane-offset calculation, and stores the result in slot 0 or slot 1. Angles arrive
 * from SurveyDataRefreshManager only between onResume and onPause and are cached in surveyAngle,
 * which calPoints requires. Filled slots drive the distance readouts and the height difference
 * between the two results. Each filled slot can then be saved as a named point through a dialog
 * whose confirm handler reads isFirst to pick the slot.
 */
package com.garnovex.moudleCollect.pole;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.ActPoleCalculateBinding;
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

public class PoleHighCalculate extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve, View.OnClickListener {

    private ActPoleCalculateBinding dataBinding;
    private TextView tvHA;
    private TextView tvVA;
    private TextView btnPreStep;
    private TextView btnShowLegend;
    private TextView btnSurvey0;
    private TextView btnSurvey1;
    private TextView tvStatus0;
    private TextView tvStatus1;
    private TextView tvVD;
    private TextView tvHD;
    private TextView tvOff1;
    private TextView tvLH;
    private TextView tvOff2;

    private SurveyPointViewModel pointModel;

    /**
     * The three plane points in intent order A, B, C at indices 0, 1 and 2. Index 0 is also the
     * reference point for the vertical and horizontal offsets shown in refreshUI.
     */
    private ArrayList<SurveyData.SurveyPoint> pointList;
    /**
     * Latest angle reading. Each callback with values replaces it with a new object, and a
     * callback without values sets it to null, which makes calPoints refuse to calculate.
     */
    private SurveyData.SurveyAngle surveyAngle;
    /**
     * Two result slots. initData fills them with null so that set(index) and get(index) work
     * before any calculation; slot 0 belongs to btnSurvey0 and slot 1 to btnSurvey1.
     */
    private ArrayList<SurveyData.SurveyPoint> pointSurvey;

    private SurveyData.SurveyPoint calPoint;
    /**
     * Records which slot the save dialog was opened for. saveInfoDialog sets it and saveListener
     * reads it later, when the user confirms.
     */
    private boolean isFirst = false;

    @Override
    public int inflateLayout() {
        return R.layout.act_pole_calculate;
    }

    @Override
    public void onAngleRecieveCallBack(double[] values, TServiceAIDLBoardControlManager manager) {
        // values[0] and values[1] are the horizontal and vertical angles in degrees: they are
        // shown on screen and stored in seconds through DegreedTosecond. values[4] carries the
        // surface unit, truncated to an int.
        if (values != null) {
            double hDegree = ControlGlobalConstant.transAngleLeft(values[0]);
            tvHA.setText(ControlGlobalConstant.showAngleText(hDegree));
            double vDegree = values[1];
            tvVA.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(vDegree));
            surveyAngle = new SurveyData.SurveyAngle();
            surveyAngle.Ha = ControlGlobalConstant.DegreedTosecond(values[0]);
            surveyAngle.Va = ControlGlobalConstant.DegreedTosecond(values[1]);
            surveyAngle.SurfaceUnit = (int) values[4];
        } else {
            surveyAngle = null;
        }
    }

    @Override
    public void onCoordRecieveCallBack(int action, double[] dCoords, TServiceAIDLBoardControlManager manager) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSurvey0) {
            calPoints(0);
        } else if (id == R.id.btnSurvey1) {
            calPoints(1);
        } else if (id == R.id.tvStatus0) {
            saveInfoDialog(0);
        } else if (id == R.id.tvStatus1) {
            saveInfoDialog(1);
        } else if (id == R.id.btnPreStep) {
            this.finish();
        } else if (id == R.id.btnShowLegend) {
            PoleLegendPopupWindow poleLegendPopupWindow = new PoleLegendPopupWindow(this);
            poleLegendPopupWindow.showAtLocation(btnShowLegend, Gravity.END, 0, 0);
            poleLegendPopupWindow.popOutShadow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.kPoleSurvey));
        // Binds the first child already present in viewContainer instead of inflating a new view.
        dataBinding = DataBindingUtil.bind(viewContainer.getChildAt(0));
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        findViews();
        // initData has to run before any click, because calPoints and refreshUI index pointList
        // and pointSurvey directly.
        initData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is detached before the refresh is stopped, so no callback reaches the
        // paused screen. onResume attaches it again and restarts the angle stream, so angles
        // update only while this screen is in front.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    private void findViews(){
        btnSurvey0 = findViewById(R.id.btnSurvey0);
        btnSurvey1 = findViewById(R.id.btnSurvey1);
        tvStatus0 = findViewById(R.id.tvStatus0);
        tvStatus1 = findViewById(R.id.tvStatus1);
        tvHA = findViewById(R.id.tvHA);
        tvVA = findViewById(R.id.tvVA);
        btnPreStep = findViewById(R.id.btnPreStep);
        btnShowLegend = findViewById(R.id.btnShowLegend);
        tvVD = findViewById(R.id.tvVD);
        tvHD = findViewById(R.id.tvHD);
        tvOff1 = findViewById(R.id.tvOff1);
        tvLH = findViewById(R.id.tvLH);
        tvOff2 = findViewById(R.id.tvOff2);
        btnSurvey0.setOnClickListener(this);
        btnSurvey1.setOnClickListener(this);
        tvStatus0.setOnClickListener(this);
        tvStatus1.setOnClickListener(this);
        btnPreStep.setOnClickListener(this);
        btnShowLegend.setOnClickListener(this);
    }

    private void initData() {
        Intent it = getIntent();
        // Each array holds N, E, Z and the surface unit at indices 0 to 3. Adding them in A, B, C
        // order places them at list indices 0, 1 and 2.
        double[] pointA = it.getDoubleArrayExtra("pointA");
        double[] pointB = it.getDoubleArrayExtra("pointB");
        double[] pointC = it.getDoubleArrayExtra("pointC");
        pointList = new ArrayList<>();
        setPoints(pointA);
        setPoints(pointB);
        setPoints(pointC);
        pointSurvey = new ArrayList<>();
        pointSurvey.add(null);
        pointSurvey.add(null);
    }

    private void setPoints(double[] values) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = values[0];
        point.E = values[1];
        point.Z = values[2];
        point.SurfaceUnit = (int) values[3];
        pointList.add(point);
    }

    /**
     * Calculates one target from the cached angle and the three plane points. On success it stores
     * the result in the given slot and refreshes the labels. In every case it then recomputes the
     * height difference if both slots are filled.
     */
    private void calPoints(int index) {
        if (surveyAngle == null) {
            showTipShow(getString(R.string.angleDataEmpty) + getString(R.string.aimFail));
            return;
        } else {
            // The inputs are the grid switch, grid factor and correction from the global
            // parameters, the stored station, the instrument and back-target heights, the plane
            // points and the current angle. The last argument is 1 here, while the plane
            // confirmation screen passes 0.
            calPoint = EccentricitySurveyCalculateManager.getInstance().planeOffset(ControlGlobalConstant.p.GridSwitch, ControlGlobalConstant.p.FGrid, ControlGlobalConstant.p.ICorrection,
                    SharedPreferencesWrapper.GetInstance(this).getSurveyStation(), SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight(),
                    SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight(), pointList, surveyAngle, 1);
            int error = calPoint.error;
            // Error codes 1 and 2 both discard the result and leave the slot's earlier value in
            // place. Any other code counts as success.
            if (error == 1) {
                calPoint = null;
                showTipShow(getString(R.string.main_tips_error_calculate));
            } else if (error == 2) {
                calPoint = null;
                showTipShow(getString(R.string.main_tips_error_calculate));
            } else {
                pointSurvey.set(index, calPoint);
                refreshUI();
                showTipShow(getString(R.string.aimSuccess));
            }
        }
        // This also runs after a failed attempt, using whatever both slots already hold. For
        // example, Z of 12.350 in slot 0 and 10.100 in slot 1 shows 2.250; if the heights are the
        // other way round the value is negative.
        if (pointSurvey.get(0) != null && pointSurvey.get(1) != null) {
            double dLH = pointSurvey.get(0).Z - pointSurvey.get(1).Z;
            tvLH.setText(ControlGlobalConstant.showDistanceText(dLH));
        }
    }

    private void refreshUI() {
        if (pointSurvey.get(0) != null) {
            tvStatus0.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
            tvStatus0.setText(getString(R.string.save));
            // Vertical difference is the slot 0 height minus the height of plane point A.
            double vd = pointSurvey.get(0).Z - pointList.get(0).Z;
            tvVD.setText(ControlGlobalConstant.showDistanceText(vd));
            tvHD.setText(ControlGlobalConstant.showDistanceText(pointSurvey.get(0).Hd));
            // Horizontal distance in the N/E plane between the slot 0 result and point A. For
            // example, differences of 3 and 4 give 5.
            double offset = Math.sqrt((pointSurvey.get(0).N - pointList.get(0).N) * (pointSurvey.get(0).N - pointList.get(0).N)
                    + (pointSurvey.get(0).E - pointList.get(0).E) * (pointSurvey.get(0).E - pointList.get(0).E));
            tvOff1.setText(ControlGlobalConstant.showDistanceText(offset));
            tvOff2.setText(ControlGlobalConstant.showDistanceText(offset));
        }
        // Slot 1 only switches its label to save; the distance readouts use slot 0 alone.
        if (pointSurvey.get(1) != null) {
            tvStatus1.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
            tvStatus1.setText(getString(R.string.save));
        }
    }


    private void saveInfoDialog(int index) {
        // Saving is refused until the slot holds a calculated point.
        if (pointSurvey.get(index) == null) {
            showTipShow(getString(R.string.aimTargetFirst));
        } else {
            isFirst = index == 0;
            DialogFactory.createDialog(PoleHighCalculate.this, R.layout.skin_stakeout_dialog_save_point, saveListener, Gravity.CENTER).show();
        }
    }

    /**
     * Built once as a field. The lambda runs when the user confirms and picks the slot from
     * isFirst as it is at that moment, so the value set in saveInfoDialog decides which point is
     * saved.
     */
    DialogFactory.DialogViewInflatedListener saveListener = new SavePointView((pointName, pointRemark, pointCode, pointExtras) -> {

        int index = isFirst ? 0 : 1;
        SurveyData.SurveyPoint calPoint = pointSurvey.get(index);
        if (calPoint == null) {
            Toast.makeText(PoleHighCalculate.this, getString(R.string.pleaseSurveyFirst), Toast.LENGTH_SHORT).show();
            return;
        }
        // Name and code are written into the object held in the slot, so the slot keeps them after
        // saving. A null code is stored as an empty string.
        calPoint.pointName = pointName;
        if (pointCode != null) {
            calPoint.pointCode = pointCode;
        } else {
            calPoint.pointCode = "";
        }
        // Training mode uses the overload that also takes the activity. Both branches store the
        // point under the pole high survey type.
        if (ProgramConfigWrapper.GetInstance(PoleHighCalculate.this).isTrain()) {
            ControlGlobalConstant.saveData(PoleHighCalculate.this, calPoint, SurveyPointType.type_pole_high_survey);
        } else {
            ControlGlobalConstant.saveData(calPoint, SurveyPointType.type_pole_high_survey);
        }
        // Posts the saved point on the default EventBus so that any subscriber receives it.
        EventBus.getDefault().post(new SurveyData.SurveyRecive(calPoint));
        Toast.makeText(PoleHighCalculate.this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    });
}
