/*
 * Collects the three points that define a plane. The first survey button measures a point into
 * slot 0; the second measures a point into slot 1 and builds slot 2 from the same reading with Z
 * raised. Angle and distance callbacks from SurveyDataRefreshManager write the shared angle, coord
 * and surveyAngle fields that setPoints reads. When all three slots are filled and no measurement
 * is running, refreshUI runs the plane-offset calculation. Only a successful result lets the next
 * step pass the points on as intent extras.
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
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.ActPoleHighPlaneBinding;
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

public class PoleHighPlaneAct extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve, View.OnClickListener {

    private TextView tvStatus1;
    private TextView btnSurvey1;
    private TextView btnCheck1;
    private TextView tvStatus2;
    private TextView btnSurvey2;
    private TextView btnCheck2;
    private TextView tvContain1;
    private TextView tvContain2;
    private TextView btnNextStep;

    /**
     * Holds the result of the plane check in refreshUI. It is null until the check succeeds and is
     * set back to null on error codes 1 or 2, which blocks btnNextStep.
     */
    private SurveyData.SurveyPoint calPoint;
    /**
     * isFirst selects the slot that the check dialog, the save action and the ready label refer
     * to. surveyFirst selects which slot an incoming coordinate fills; only the survey buttons set
     * it, so opening a check or save dialog does not redirect a running measurement.
     */
    private boolean isFirst = false;
    private boolean surveyFirst = false;
    /**
     * Always holds three entries, filled with null in initUI: index 0 is the first point, index 1
     * the second point and index 2 its raised copy.
     */
    private ArrayList<SurveyData.SurveyPoint> pointList;
    private SurveyData.SurveyAngle surveyAngle;

    private ActPoleHighPlaneBinding dataBinding;
    private SurveyPointViewModel pointModel;

    /**
     * These are the latest raw angle and distance arrays from the callbacks, and setPoints reads
     * both. Starting a new measurement while none is running clears them.
     */
    private double angle[] = null;
    private double coord[] = null;

    /**
     * Fills the coordinate dialog from slot 0 or slot 1 according to isFirst. The cancel button is
     * wired before the null check, so an empty slot leaves the fields blank but the dialog can
     * still be dismissed.
     */
    DialogFactory.DialogViewInflatedListener viewListener = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dlg) {
            if (view == null) {
                return;
            }
            TextView tvN = view.findViewById(R.id.tvN);
            TextView tvE = view.findViewById(R.id.tvE);
            TextView tvZ = view.findViewById(R.id.tvZ);
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dlg.dismiss());
            TextView tv1 = view.findViewById(R.id.tvUnit1);
            TextView tv2 = view.findViewById(R.id.tvUnit2);
            TextView tv3 = view.findViewById(R.id.tvUnit3);
            // All three unit labels show the current distance unit, since N, E and Z are all
            // distances.
            tv1.setText(ControlGlobalConstant.getDistanceUnit());
            tv2.setText(ControlGlobalConstant.getDistanceUnit());
            tv3.setText(ControlGlobalConstant.getDistanceUnit());

            int index = isFirst ? 0 : 1;
            if (pointList.get(index) == null) {
                return;
            }
            tvN.setText(ControlGlobalConstant.showDistanceText(pointList.get(index).N));
            tvE.setText(ControlGlobalConstant.showDistanceText(pointList.get(index).E));
            tvZ.setText(ControlGlobalConstant.showDistanceText(pointList.get(index).Z));

        }
    };

    @Override
    public int inflateLayout() {
        return R.layout.act_pole_high_plane;
    }

    @Override
    public void onAngleRecieveCallBack(double[] values, TServiceAIDLBoardControlManager manager) {
        if (values != null) {
            angle = values;
            double hDegree = ControlGlobalConstant.transAngleLeft(values[0]);
            tvContain1.setText(ControlGlobalConstant.showAngleText(hDegree));
            double vDegree = values[1];
            tvContain2.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(vDegree));
            // surveyAngle is the single object created in initUI and is updated in place here. It
            // therefore keeps the last angle after a null callback, which this method ignores.
            surveyAngle.Ha = ControlGlobalConstant.DegreedTosecond(values[0]);
            surveyAngle.Va = ControlGlobalConstant.DegreedTosecond(values[1]);
            surveyAngle.SurfaceUnit = (int) values[4];
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSurvey1) {
            isFirst = true;
            surveyFirst = true;
            // Old readings are cleared only when no measurement is already running, so a tap
            // during a measurement keeps the current data.
            if (!SurveyDataRefreshManager.getInstance(this).isSurvying()) {
                coord = null;
                angle = null;
                pointList.set(0, null);
            }
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey1, new TextView[]{btnSurvey2});
            refreshUI();
        } else if (id == R.id.btnSurvey2) {
            isFirst = false;
            surveyFirst = false;
            if (!SurveyDataRefreshManager.getInstance(this).isSurvying()) {
                coord = null;
                angle = null;
                // Slot 2 is cleared together with slot 1, because both come from one reading.
                pointList.set(1, null);
                pointList.set(2, null);
            }
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey2, new TextView[]{btnSurvey1});
            refreshUI();
        } else if (id == R.id.btnCheck1) {
            isFirst = true;
            DialogFactory.createDialog(this, R.layout.skin_dialog_show_coordinate, viewListener, Gravity.CENTER).show();
        } else if (id == R.id.btnCheck2) {
            isFirst = false;
            DialogFactory.createDialog(this, R.layout.skin_dialog_show_coordinate, viewListener, Gravity.CENTER).show();
        } else if (id == R.id.tvStatus1) {
            isFirst = true;
            savePoint();
        } else if (id == R.id.tvStatus2) {
            isFirst = false;
            savePoint();
        } else if (id == R.id.btnNextStep) {
            // Moving on requires all three slots to be filled and the plane calculation to have
            // succeeded.
            if (!surveyComplete()) {
                showTipShow(getString(R.string.pleaseSurveyFirst));
                return;
            }
            if (calPoint == null) {
                showTipShow(getString(R.string.planeUncertain));
                return;
            }
            Intent intent = new Intent(this, PoleHighAct.class);
            // Each extra is an array of N, E, Z and the surface unit, with the int surface unit
            // widened to double.
            intent.putExtra("pointA", new double[]{pointList.get(0).getN(), pointList.get(0).getE(), pointList.get(0).getZ(), pointList.get(0).SurfaceUnit});
            intent.putExtra("pointB", new double[]{pointList.get(1).getN(), pointList.get(1).getE(), pointList.get(1).getZ(), pointList.get(1).SurfaceUnit});
            intent.putExtra("pointC", new double[]{pointList.get(2).getN(), pointList.get(2).getE(), pointList.get(2).getZ(), pointList.get(2).SurfaceUnit});
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.confirmPlane));
        dataBinding = DataBindingUtil.bind(viewContainer.getChildAt(0));
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        findViews();
        initUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        // Only the angle stream starts on resume; distance measurement starts only from a survey
        // button.
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    /**
     * The slot is chosen by the survey button that started the measurement. For the second point,
     * the raised copy is built from the same reading.
     */
    @Override
    public void onCoordRecieveCallBack(int action, double[] coordinates, TServiceAIDLBoardControlManager manager) {
        // A null array is ignored, so a failed measurement leaves the slots unchanged. refreshUI
        // then updates the labels and decides whether to run the plane check.
        if (coordinates != null) {
            coord = coordinates;
            SurveyData.SurveyPoint point = setPoints(false);
            if (surveyFirst) {
                pointList.set(0, point);
            } else {
                pointList.set(1, point);
                SurveyData.SurveyPoint point2 = setPoints(true);
                pointList.set(2, point2);
            }
            refreshUI();
        }
    }

    private void findViews(){
        tvStatus1 = findViewById(R.id.tvStatus1);
        btnSurvey1= findViewById(R.id.btnSurvey1);
        btnCheck1  = findViewById(R.id.btnCheck1);
        tvStatus2 = findViewById(R.id.tvStatus2);
        btnSurvey2 = findViewById(R.id.btnSurvey2);
        btnCheck2  = findViewById(R.id.btnCheck2);
        tvContain1  = findViewById(R.id.tvContain1);
        tvContain2  = findViewById(R.id.tvContain2);
        btnNextStep  = findViewById(R.id.btnNextStep);
        btnSurvey1.setOnClickListener(this);
        btnCheck1.setOnClickListener(this);
        btnSurvey2.setOnClickListener(this);
        btnCheck2.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        tvStatus1.setOnClickListener(this);
        tvStatus2.setOnClickListener(this);
    }

    private void initUI() {
        pointList = new ArrayList<>();
        pointList.add(null);
        pointList.add(null);
        pointList.add(null);
        surveyAngle = new SurveyData.SurveyAngle();
    }

    private void refreshUI() {
        // While a measurement runs, only the active slot's label changes, to ready. Saved labels
        // and the plane check wait until the measurement has stopped.
        if (!SurveyDataRefreshManager.getInstance(this).isSurvying()) {
            if (pointList.get(0) != null) {
                tvStatus1.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
                tvStatus1.setText(getString(R.string.save));
            }
            // The second label needs both slot 1 and slot 2, which are filled together.
            if (pointList.get(1) != null && pointList.get(2) != null) {
                tvStatus2.setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
                tvStatus2.setText(getString(R.string.save));
            }
            if (surveyComplete()) {
                // The last argument is 0 here, while the pole calculation screen passes 1. The
                // inputs are the three plane points and the shared surveyAngle.
                calPoint = EccentricitySurveyCalculateManager.getInstance().planeOffset(ControlGlobalConstant.p.GridSwitch, ControlGlobalConstant.p.FGrid, ControlGlobalConstant.p.ICorrection,
                        SharedPreferencesWrapper.GetInstance(this).getSurveyStation(), SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight(), pointList, surveyAngle, 0);
                // Error codes 1 and 2 clear the result, and the return skips the success tip. Any
                // other code keeps calPoint for the next step.
                int error = calPoint.error;
                if (error == 1) {
                    calPoint = null;
                    showTipShow(getString(R.string.main_tips_error_calculate));
                    return;
                } else if (error == 2) {
                    calPoint = null;
                    showTipShow(getString(R.string.main_tips_error_calculate));
                    return;
                } else {
                    showTipShow(getString(R.string.planeComfirmSuccess));
                }
            }
        } else {
            if (isFirst) {
                tvStatus1.setBackground(getResources().getDrawable(R.drawable.skin_btn_pink_unclikable));
                tvStatus1.setText(getString(R.string.survey_ready));
            } else {
                tvStatus2.setBackground(getResources().getDrawable(R.drawable.skin_btn_pink_unclikable));
                tvStatus2.setText(getString(R.string.survey_ready));
            }
        }

    }

    private void savePoint() {
        // The second button saves slot 1; the raised slot 2 has no save action of its own.
        int index = isFirst ? 0 : 1;
        if (pointList.get(index) == null) {
            Toast.makeText(this, getString(R.string.pleaseSurveyFirst), Toast.LENGTH_SHORT).show();
            return;
        }
        DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_save_point, saveListener, Gravity.CENTER).show();
    }

    /**
     * The slot was checked in savePoint before the dialog opened. isFirst is read again here when
     * the user confirms.
     */
    DialogFactory.DialogViewInflatedListener saveListener = new SavePointView((pointName, pointRemark, pointCode, pointExtras) -> {
        int index = isFirst ? 0 : 1;
        SurveyData.SurveyPoint calPoint = pointList.get(index);
        calPoint.pointName = pointName;
        if (pointCode != null) {
            calPoint.pointCode = pointCode;
        } else {
            calPoint.pointCode = "";
        }
        if (ProgramConfigWrapper.GetInstance(PoleHighPlaneAct.this).isTrain()) {
            ControlGlobalConstant.saveData(PoleHighPlaneAct.this, calPoint, SurveyPointType.type_pole_high_survey);
        } else {
            ControlGlobalConstant.saveData(calPoint, SurveyPointType.type_pole_high_survey);
        }
        EventBus.getDefault().post(new SurveyData.SurveyRecive(calPoint));
        Toast.makeText(PoleHighPlaneAct.this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    });

    /**
     * coord holds Hd, Sd and Vd at indices 0 to 2 and N, E and Z at indices 3 to 5. angle[0] and
     * angle[1] are converted from degrees to seconds, and angle[4] gives the surface unit.
     */
    private SurveyData.SurveyPoint setPoints(boolean h) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = coord[3];
        point.E = coord[4];
        point.Z = coord[5];
        point.Hd = coord[0];
        point.Sd = coord[1];
        point.Vd = coord[2];
        point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        // Raised copy of the measured point, used as the third point of the plane
        if (h) {
            // For example, a measured Z of 10.000 gives 510.000 for slot 2, while N and E stay the
            // same, so the copy lies straight above the measured point.
            point.Z = point.Z + 500;
        }
        point.SurfaceUnit = (int) angle[4];
        return point;
    }

    /**
     * Returns true only when none of the three slots is null, and stops at the first empty slot.
     */
    private boolean surveyComplete() {
        boolean result = true;
        for (SurveyData.SurveyPoint point : pointList) {
            if(point == null){
                result = false;
                break;
            }
        }
        return result;
    }
}
