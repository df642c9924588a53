/*
 * Guides a two-sighting pole measurement. The activity reads three reference points from its
 * starting intent and receives live instrument angles while in the foreground. Each of the two
 * survey buttons turns the current angle into a computed point, and once both points exist the
 * height shown is the first point's Z minus the second's. Either point can then be viewed in a
 * coordinate dialog, or saved with a name and code, which also posts the point on the EventBus.
 * onResume and onPause attach and detach the angle feed, and isFirst carries the chosen point from
 * a button to its dialog listener.
 */
package com.garnovex.moudleCollect.pole;

import android.app.Dialog;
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
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.ActPoleHighBinding;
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

public class PoleHighAct extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve, View.OnClickListener {

    private ActPoleHighBinding dataBinding;
    private SurveyPointViewModel pointModel;
    /**
     * Which slot the next dialog acts on: true for index 0, false for index 1. It is set just
     * before a dialog is created and read when that dialog's listener runs.
     */
    private boolean isFirst = false;

    private TextView btnSurvey0, btnSurvey1, btnCheck0, btnCheck1, tvStatus0, tvStatus1;
    private TextView tvHA, tvVA, tvHigh, btnPreStep;

    /**
     * The three reference points in A, B, C order, passed to the offset calculation.
     */
    private ArrayList<SurveyData.SurveyPoint> pointList;
    /**
     * Latest angle reading, stored after conversion by DegreedTosecond. It is null when the feed
     * delivers no data, and calPoints refuses to run while it is null.
     */
    private SurveyData.SurveyAngle surveyAngle;
    private SurveyData.SurveyPoint calPoint;
    /**
     * Always exactly two slots, index 0 and index 1, for the two computed points. A slot stays
     * null until a survey into it succeeds.
     */
    private ArrayList<SurveyData.SurveyPoint> pointSurvey;

    @Override
    public int inflateLayout() {
        return R.layout.act_pole_high;
    }

    @Override
    public void onAngleRecieveCallBack(double[] dataRecieve, TServiceAIDLBoardControlManager mBoardControlManager) {
        if (dataRecieve != null) {
            // Index 0 holds the horizontal angle, index 1 the vertical angle and index 4 the value
            // stored as SurfaceUnit. The angles are first shown formatted, then stored.
            double angle = dataRecieve[0];
            tvHA.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle)));
            angle = dataRecieve[1];
            tvVA.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle));
            surveyAngle = new SurveyData.SurveyAngle();
            surveyAngle.Ha = ControlGlobalConstant.DegreedTosecond(dataRecieve[0]);
            surveyAngle.Va = ControlGlobalConstant.DegreedTosecond(dataRecieve[1]);
            surveyAngle.SurfaceUnit = (int) dataRecieve[4];
        } else {
            // A null reading clears the last angle, so a stale angle cannot feed a later survey.
            surveyAngle = null;
        }

    }

    @Override
    public void onCoordRecieveCallBack(int coordinateType, double[] dataRecieve, TServiceAIDLBoardControlManager mBoardControlManager) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSurvey0) {
            calPoints(0);
        } else if (id == R.id.btnSurvey1) {
            calPoints(1);
        } else if (id == R.id.btnCheck0) {
            showInfoDialog(0);
        } else if (id == R.id.btnCheck1) {
            showInfoDialog(1);
        } else if (id == R.id.tvStatus0) {
            saveInfoDialog(0);
        } else if (id == R.id.tvStatus1) {
            saveInfoDialog(1);
        } else if (id == R.id.btnPreStep) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.poleSurvey));
        // Data binding is attached to the first child of viewContainer rather than to a view set
        // in this method.
        View viewTmp = viewContainer.getChildAt(0);
        dataBinding = DataBindingUtil.bind(viewTmp);
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        findViews();
        // Must finish before any click is handled, because every button path reads pointSurvey.
        initData();
    }

    private void findViews() {

        btnSurvey0 = (TextView) findViewById(R.id.btnSurvey0);
        btnSurvey1 = (TextView) findViewById(R.id.btnSurvey1);
        btnCheck0 = (TextView) findViewById(R.id.btnCheck0);
        btnCheck1 = (TextView) findViewById(R.id.btnCheck1);

        tvStatus0 = (TextView) findViewById(R.id.tvStatus0);
        tvStatus1 = (TextView) findViewById(R.id.tvStatus1);
        tvHA = (TextView) findViewById(R.id.tvHA);
        tvVA = (TextView) findViewById(R.id.tvVA);
        tvHigh = (TextView) findViewById(R.id.tvHigh);
        btnPreStep = (TextView) findViewById(R.id.btnPreStep);

        btnSurvey0.setOnClickListener(this);
        btnSurvey1.setOnClickListener(this);
        btnCheck0.setOnClickListener(this);
        btnCheck1.setOnClickListener(this);
        tvStatus0.setOnClickListener(this);
        tvStatus1.setOnClickListener(this);
        btnPreStep.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // Each extra needs at least four values (N, E, Z, unit), because setPoints reads indexes 0
        // to 3 without checks.
        double[] pointA = intent.getDoubleArrayExtra("pointA");
        double[] pointB = intent.getDoubleArrayExtra("pointB");
        double[] pointC = intent.getDoubleArrayExtra("pointC");

        pointList = new ArrayList<>();
        setPoints(pointA);
        setPoints(pointB);
        setPoints(pointC);

        pointSurvey = new ArrayList<>();
        // Two null placeholders let calPoints call set(index, ...) for either button without going
        // out of range.
        pointSurvey.add(null);
        pointSurvey.add(null);
    }

    private void setPoints(double[] point) {
        SurveyData.SurveyPoint pointTmp = new SurveyData.SurveyPoint();
        pointTmp.N = point[0];
        pointTmp.E = point[1];
        pointTmp.Z = point[2];
        // The fourth value is cast to an int unit code, which drops any fraction; for example 2.9
        // becomes 2.
        pointTmp.SurfaceUnit = (int) point[3];
        pointList.add(pointTmp);
    }

    private void calPoints(int index) {
        if (surveyAngle == null) {
            showTipShow(getString(R.string.angleDataEmpty) + getString(R.string.aimFail));
            return;
        }
        EccentricitySurveyCalculateManager eccentricitySurveyCalculateManager = EccentricitySurveyCalculateManager.getInstance();
        Parmas p = ControlGlobalConstant.p;
        // Computes the offset point from the grid settings, the station, the instrument and target
        // heights, the three reference points and the current angle. The last argument is passed
        // as 1.
        calPoint = eccentricitySurveyCalculateManager.planeOffset(p.GridSwitch,
                p.FGrid,
                p.ICorrection,
                SharedPreferencesWrapper.GetInstance(this).getSurveyStation(),
                SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight(),
                SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight(),
                pointList,
                surveyAngle,
                1);
        // Error codes 1 and 2 are handled alike: the result is dropped, and this index's slot
        // keeps its earlier point, if it had one.
        if (calPoint.error == 1) {
            calPoint = null;
            showTipShow(getString(R.string.main_tips_error_calculate));
        } else if (calPoint.error == 2) {
            calPoint = null;
            showTipShow(getString(R.string.main_tips_error_calculate));
        } else {
            // Only a success writes the slot, so surveying with the same button again replaces the
            // earlier point.
            pointSurvey.set(index, calPoint);
            refreshUI();
            showTipShow(getString(R.string.aimSuccess));
        }

        // Runs after failures too, so the height appears whenever both slots are filled. For
        // example, Z values 12.50 and 3.20 give 9.30, and a lower first point gives a negative
        // height.
        if (pointSurvey.get(0) != null && pointSurvey.get(1) != null) {
            tvHigh.setText(ControlGlobalConstant.showDistanceText(pointSurvey.get(0).Z - pointSurvey.get(1).Z));
        }
    }

    private void refreshUI() {
        // Slots are never emptied in this class, so these buttons only ever change toward the save
        // state.
        if (pointSurvey.get(0) != null) {
            tvStatus0.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
            tvStatus0.setText(getString(R.string.save));
        }
        if (pointSurvey.get(1) != null) {
            tvStatus1.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
            tvStatus1.setText(getString(R.string.save));
        }
    }

    private void showInfoDialog(int index) {
        if (pointSurvey.get(index) == null) {
            showTipShow(getString(R.string.aimTargetFirst));
            return;
        }
        // The listener is shared and receives no index, so isFirst tells it which slot to show.
        isFirst = (index == 0);
        DialogFactory.createDialog(this, R.layout.skin_dialog_show_coordinate, showInfoListener, Gravity.CENTER).show();
    }

    DialogFactory.DialogViewInflatedListener showInfoListener = new DialogFactory.DialogViewInflatedListener() {

        @Override
        public void onViewInflated(final View view, final Dialog dialog) {
            // Leaves the dialog unfilled if no view was inflated.
            if (view == null) {
                return;
            }

            TextView tvN = (TextView) view.findViewById(R.id.tvN);
            TextView tvE = (TextView) view.findViewById(R.id.tvE);
            TextView tvZ = (TextView) view.findViewById(R.id.tvZ);

            View tvCancel = view.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(v -> dialog.dismiss());

            TextView tvUnit1 = (TextView) view.findViewById(R.id.tvUnit1);
            TextView tvUnit2 = (TextView) view.findViewById(R.id.tvUnit2);
            TextView tvUnit3 = (TextView) view.findViewById(R.id.tvUnit3);

            tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
            tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
            tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());

            // showInfoDialog has already checked that this slot is filled.
            int newIndex = isFirst ? 0 : 1;
            tvN.setText(ControlGlobalConstant.showDistanceText(pointSurvey.get(newIndex).N));
            tvE.setText(ControlGlobalConstant.showDistanceText(pointSurvey.get(newIndex).E));
            tvZ.setText(ControlGlobalConstant.showDistanceText(pointSurvey.get(newIndex).Z));
        }
    };

    private void saveInfoDialog(int index) {
        if (pointSurvey.get(index) == null) {
            showTipShow(getString(R.string.aimTargetFirst));
            return;
        }
        isFirst = (index == 0);
        DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_save_point, saveListener, Gravity.CENTER).show();
    }

    DialogFactory.DialogViewInflatedListener saveListener = new SavePointView((name, remark, code, properity) -> {
        int newIndex = isFirst ? 0 : 1;
        SurveyData.SurveyPoint pointTmp = pointSurvey.get(newIndex);
        // Checks the slot again at save time and shows a hint if it is still empty.
        if (pointTmp == null) {
            Toast.makeText(PoleHighAct.this, getString(R.string.pleaseSurveyFirst), Toast.LENGTH_SHORT).show();
            return;
        }
        pointTmp.pointName = name;
        // A null code is stored as an empty string.
        if (code != null) {
            pointTmp.pointCode = code;
        } else {
            pointTmp.pointCode = "";
        }
        // In training mode the save call also receives this activity as its context; otherwise the
        // overload without a context is used.
        if (ProgramConfigWrapper.GetInstance(PoleHighAct.this).isTrain()) {
            ControlGlobalConstant.saveData(PoleHighAct.this, pointTmp, SurveyPointType.type_pole_high_survey);
        } else {
            ControlGlobalConstant.saveData(pointTmp, SurveyPointType.type_pole_high_survey);
        }
        // Posts the saved point to EventBus subscribers.
        EventBus.getDefault().post(new SurveyData.SurveyRecive(pointTmp));
        Toast.makeText(PoleHighAct.this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    });

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is cleared before the feed stops, so no angle callback reaches the paused
        // activity.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume, so angle updates restart after returning from another
        // screen.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }
}
