/*
 * Collects resection observations for a list of known input points, one point at a time, and
 * stores each as a raw observation in the shared ControlGlobalConstant lists. Angle readings and
 * distance results arrive through the SurveyDataRefreshManager callbacks. refreshSurveyPointFail
 * turns the current reading into a RawStruct, and in the "enterfMulti" flow
 * refreshMultiSurveyPoint also builds a SurveyPoint. setAndSavePoint then appends or overwrites
 * both lists at the same position and persists a point record. On a robot instrument, each
 * observation after the first one or two points triggers a resection solve (calStationPoint) and
 * an automatic turn to the next point (gotoNextPoint). Angle polling runs between onResume and
 * onPause.
 */
package com.garnovex.moudleStation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.RecResection;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleStation.R;

import de.greenrobot.event.EventBus;

public class StationResectionAddPointAct extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {

    /**
     * Assigned in initData with this activity as context; it supplies the device and target
     * heights that initUI shows and that refreshMultiSurveyPoint uses.
     */
    private SurveyPointInfoManager surveyPointInfoManager = null;

    /**
     * Position in mInputPointList of the point being observed. It is incremented by refreshUI and
     * by the next-point button, and both read mInputPointList.get(index).
     */
    private int index = 0;
    /**
     * True only when the launching intent's action equals "enterfMulti"; otherwise
     * refreshMultiSurveyPoint returns at once and multiSurveyPoint is never rebuilt.
     */
    private boolean enterFMulti = false;
    /**
     * -1 means a normal session; any other value is the list position whose stored observation is
     * overwritten instead of appended.
     */
    private int indexResurvey = -1;
    private boolean isRobot = false;
    private TextView tvPointName;
    private SkinCustomDistanceEditext etDeviceHeight;
    private SkinCustomDistanceEditext edTargetHeight;
    private TextView tvHa;
    private TextView tvVa;
    private TextView tvSd;
    private TextView[] tvUnits;
    private TextView tvSurveyAngle;
    private TextView tvSurvey;
    private TextView tvNextPoint;
    private TextView tvComplete;

    /**
     * Known input point at index, whose N, E, Z and name go into the saved record.
     */
    private SurveyData.PointStruct selectPoint = null;
    /**
     * Observation for the current point; null until one is taken, and reset to null whenever the
     * activity advances, which is how the next-point and complete buttons detect "not measured
     * yet".
     */
    private SurveyData.RawStruct surveyPoint = null;
    private SurveyData.SurveyPoint multiSurveyPoint = null;

    /**
     * Last distance result. Indices 0, 1 and 2 are read as hd, sd and vd; indices 3 and 4 are
     * compared with the known N and E; index 5 is used as Z. This is why refreshSurveyPointFail
     * demands at least six entries.
     */
    private double[] coord;
    /**
     * Latest angle reading in degrees, with index 0 horizontal and index 1 vertical; index 4 is
     * stored as cI. It stays null until the first callback, and checkSelectAndAngle blocks every
     * action until then.
     */
    private double[] angle;

    // Resected station coordinates (N, E, Z), null when not yet solved
    private double[] station = null;

    private TextView btnLaserDistance;

    // Set when the user cancelled the automatic rotation to the next point
    private boolean isCancelRotate = false;

    /**
     * Non-editable tolerance warning, shown or dismissed by refreshMultiSurveyPoint.
     */
    private SimpleInputDialog dialog;

    /**
     * Provides the layout id, the data binding and the view model for this screen.
     */
    private IBaseWithBindingService iml;
    private SurveyPointViewModel pointModel;

    @Override
    public int inflateLayout() {
        // Dereferences iml, so iml must already be assigned when the layout is inflated.
        return iml.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that inflateLayout has a provider when the base
        // activity builds its layout; the binding on the next lines needs viewContainer, which
        // exists only after super.onCreate.
        iml = ImlProviderCreator.getStationRectionAddPointServiceProvider();
        super.onCreate(savedInstanceState);
        iml.getDatabind(viewContainer.getChildAt(0));
        pointModel = (SurveyPointViewModel) iml.createViewModel(this);

        // findViewsByID must run before initUI, which writes to the view fields. initData must
        // also precede initUI, which reads index and indexResurvey.
        findViewsByID();
        initData();
        initUI();
    }

    /**
     * Solves the station from the device height, all input points and every observation so far. On
     * success the N, E, Z result lands in station; on failure station stays null.
     */
    private void calStationPoint() {

        SurveyData.ResectionResult resectionResult = null;
        try {
            resectionResult = RecResection.getInstance().calculateResection(SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                    ControlGlobalConstant.mInputPointList,
                    ControlGlobalConstant.mSurveyPointList,
                    ControlGlobalConstant.mSurveyPointList.size());
        } catch (Exception e) {
            ToastUtils.showShort(e.toString());
        }
        // Cleared before the result is examined, so a thrown exception or any nonzero error code
        // leaves null rather than an earlier solution, and gotoNextPoint then skips the turn.
        station = null;
        if (resectionResult != null) {
            if (resectionResult.error == 0) {
                station = new double[3];
                station[0] = resectionResult.coorResult.N;
                station[1] = resectionResult.coorResult.E;
                station[2] = resectionResult.coorResult.Z;
            } else {
                // Error codes other than 1, 2 and 3 keep this empty string, so the toast shows no
                // text.
                String err = "";
                if (resectionResult.error == 1) {
                    err = getString(R.string.errorAngle);
                } else if (resectionResult.error == 3) {
                    err = getString(R.string.errorCicle);
                } else if (resectionResult.error == 2) {
                    err = getString(R.string.errorcalculate);
                }
                ToastUtils.showShort(err);
            }
        }
    }

    // Returns true (and shows a tip) when no point is selected or no angle has been received
    private boolean checkSelectAndAngle() {
        if (selectPoint == null) {
            ToastUtils.showShort(getString(R.string.please_choose_point));
            return true;
        }
        if (angle == null) {
            ToastUtils.showShort(getString(R.string.angleDataEmpty) + getString(com.peldeno.custombasicui.R.string.openFail));
            return true;
        }
        return false;
    }

    private void findViewsByID() {
        tvPointName = findViewById(R.id.tvPointName);
        etDeviceHeight = findViewById(R.id.etDeviceHeight);
        edTargetHeight = findViewById(R.id.edTargetHeight);
        tvHa = findViewById(R.id.tvHa);
        tvVa = findViewById(R.id.tvVa);
        tvSd = findViewById(R.id.tvsd);

        // Unit labels in layout order; initUI fills them as distance, angle, angle, distance,
        // distance.
        tvUnits = new TextView[5];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvUnits[4] = findViewById(R.id.tvUnit5);

        tvSurveyAngle = findViewById(R.id.btSurveyAngle);
        tvSurvey = findViewById(R.id.btSurvey);
        tvNextPoint = findViewById(R.id.btnNextPoint);
        tvComplete = findViewById(R.id.btComplete);
        tvSurveyAngle.setOnClickListener(this);
        tvSurvey.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    /**
     * Advances to the next point and, when a station is known, turns the instrument toward it.
     * Every path except a cancelled dialog or a rotate result other than 1 or 2 ends in refreshUI,
     * which increments index.
     */
    private void gotoNextPoint() {
        // Without a solved station no bearing can be computed, so the display only moves on to the
        // next point.
        if (station == null) {
            refreshUI();
            return;
        }
        // RobotMode values 3 and 5 from provider query 1 block the automatic turn; a tip is shown
        // and the display simply advances.
        switch (ContentProviderManager.query(1).RobotMode) {
            case 3:
            case 5:
                ToastUtils.showShort(getString(R.string.notChangeFaceLockMode));
                refreshUI();
                return;
        }
        // Horizontal angle to the next point from the azimuth difference between the current and next points
        BaseCalculateManager baseCalculateManager = BaseCalculateManager.getInstance();
        SurveyData.PointStruct selectPoint1 = ControlGlobalConstant.mInputPointList.get(index);
        // Both bearings are taken from the solved station and share the unit of angle[0], so only
        // their difference matters below.
        double direction = baseCalculateManager.azimuthCalculate(
                station[0], station[1],
                selectPoint1.getN(),
                selectPoint1.getE()) / 36000.0;
        SurveyData.PointStruct selectPoint2 = ControlGlobalConstant.mInputPointList.get(index + 1);
        double direction2 = baseCalculateManager.azimuthCalculate(
                station[0], station[1],
                selectPoint2.getN(),
                selectPoint2.getE()) / 36000.0;

        // Shifts the current horizontal reading by the bearing change. Example: a reading of 350,
        // with directions 20 and 100, gives 350 + 80 = 430, which becomes 70. A single correction
        // each way is enough while the reading and both directions lie in [0, 360).
        double angleNext = angle[0] - (direction - direction2);
        if (angleNext >= 360) {
            angleNext = angleNext - 360;
        }
        if (angleNext < 0) {
            angleNext = angleNext + 360;
        }
        // Target height: point elevation + target height - device height
        double targetHeight = selectPoint2.getZ();
        targetHeight = targetHeight + SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight() -
                SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight();
        // tempH is the plan distance from the station to the next point. The vertical angle is
        // atan of the height gap over that distance, in degrees. Example: a 5 gap over 5 gives 45;
        // when the target is below the station this becomes 360 − 45 = 315.
        double tempH = Math.sqrt(Math.pow(station[0] - selectPoint2.getN(), 2) + Math
                .pow((station[1] - selectPoint2.getE()), 2));
        double cos = Math.abs(targetHeight - station[2]) / tempH;
        double angleH = Math.atan(cos);
        double angleNextV = Math.toDegrees(angleH);
        if (targetHeight < station[2]) {
            angleNextV = 360 - angleNextV;
        }
        // Cancelling the rotation advances the display, clears the facing flag, sends
        // "Robot_atr_unlock" and sets isCancelRotate. The next observation then replaces the
        // stored entry at index instead of appending.
        CollectDialog collectDialog = new CollectDialog(this, () -> {
            refreshUI();
            SurveyDataRefreshManager.getInstance(this).setFacing(false);
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null),
                    "Robot_atr_unlock");
            isCancelRotate = true;
        });
        collectDialog.refreshTips(getString(R.string.rotating));
        collectDialog.show();
        // Facing is set true only around the turn; both the cancel action and the rotate listener
        // reset it to false.
        SurveyDataRefreshManager.getInstance(this).setFacing(true);
        isCancelRotate = false;
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(angleNext, angleNextV);
        // The listener may be called off the UI thread, hence the posted dismiss. Result 1 reports
        // success and 2 reports failure, and both advance; any other value only dismisses the
        // dialog.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(iGotoFinish -> {
            runOnUiThread(collectDialog::dismiss);
            SurveyDataRefreshManager.getInstance(this).setFacing(false);
            if (iGotoFinish == 1) {
                refreshUI();
                showTipShow(getString(R.string.correctRotateFinish));
            } else if (iGotoFinish == 2) {
                refreshUI();
                showTipShow(getString(R.string.correctRotateFail));
            }
        });
    }

    private void initData() {
        surveyPointInfoManager = SurveyPointInfoManager.GetInstance(this);
        isRobot = ControlGlobalConstant.isRobot(getApplicationContext());

        indexResurvey = getIntent().getIntExtra("resurveyIndex", -1);
        // Uses compareTo == 0, which is an exact, case-sensitive match against "enterfMulti".
        enterFMulti = (getIntent().getAction() != null && getIntent().getAction().compareTo("enterfMulti") == 0);
        if (indexResurvey != -1) {
            index = indexResurvey;
        } else {
            int size = ControlGlobalConstant.mSurveyPointList.size();
            // Resumes after points already observed, but only when some and not all are done.
            // Example: with 4 input points and 2 observations, index becomes 2; with 4
            // observations, index stays 0.
            if (size > 0 && size < ControlGlobalConstant.mInputPointList.size()) {
                index = size;
            }
        }
        selectPoint = ControlGlobalConstant.mInputPointList.get(index);
    }

    private void initUI() {
        // The laser button stays hidden and unbound unless isIsLaserDown is true, so
        // btnLaserDistance is null otherwise.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }

        // The title number is one-based; a resurvey uses its own string, but later advances
        // through refreshUI always switch to the normal survey title.
        setTitle(String.format(getString(indexResurvey != -1 ? R.string.resectionResurveyPt : R.string.rection_survey), index + 1));
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);

        dialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                getResources().getString(R.string.overtolerance), null);
        dialog.setEdiable(false);
        tvPointName.setText(ControlGlobalConstant.mInputPointList.get(index).getPt());

        etDeviceHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(surveyPointInfoManager.getSurveryDeviceHeight()));
        // Every non-blank edit is pushed both to the shared height manager and to the AIDL
        // service. Laser results written into this field go through the same path.
        etDeviceHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty() || s.toString().trim().isEmpty()) return;

                surveyPointInfoManager.setSurveryDeviceHeight((float) StringToDouble(s.toString()));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(
                        (StringToDouble(s.toString())));

            }
        });
        edTargetHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edTargetHeight.setText(ControlGlobalConstant.showDistanceText(surveyPointInfoManager.getSurveryBackTargetHeight()));
        // Only an exactly empty string is skipped here, unlike the device-height listener, which
        // also skips whitespace-only text.
        edTargetHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) return;

                surveyPointInfoManager.setSurveryBackTargetHeight((float) StringToDouble(R.id.edTargetHeight));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(
                        StringToDouble(s.toString()));

            }
        });
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());
        // && binds tighter than ||, so the button hides when resurveying, when at the last input
        // point, or when on a robot past the first point.
        tvNextPoint.setVisibility(indexResurvey != -1 || index == (ControlGlobalConstant.mInputPointList.size() - 1)
                || isRobot && index > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: polling stops whenever the screen is not in the foreground and
        // restarts with this activity as receiver on return.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
    }

    // Builds the multi-set survey point; warns when the measured position is more than 1 m off the known point
    private void refreshMultiSurveyPoint(boolean isAngleRecieve) {

        if (!enterFMulti) {
            return;
        }
        multiSurveyPoint = new SurveyData.SurveyPoint();
        multiSurveyPoint.SurfaceUnit = surveyPoint.cI;
        multiSurveyPoint.Ha = surveyPoint.ha;
        multiSurveyPoint.Hd = 0;
        // Height values are NaN for an angle-only reading or when no distance exists. Vd is the
        // known Z plus target height minus coord[2] and device height. Example: 100 + 1.5 − 3 −
        // 1.6 = 96.9.
        multiSurveyPoint.Z = isAngleRecieve || coord == null ? Double.NaN : coord[5];
        multiSurveyPoint.Vd = isAngleRecieve || coord == null ? Double.NaN :
                selectPoint.Z + surveyPointInfoManager.getSurveryBackTargetHeight() - coord[2]
                        - surveyPointInfoManager.getSurveryDeviceHeight();
        // Only distance results are checked: the measured N and E (coord[3], coord[4]) are
        // compared with the known point. The warning is opened once and closed again when a later
        // reading falls back within 1.
        if (!isAngleRecieve) {
            if (coord == null) {
                ToastUtils.showShort("\u6ca1\u6709\u6d4b\u8ddd\u6570\u636e");
                return;
            }
            double tempDistance = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
            if (tempDistance > 1) {
                if (!dialog.isShowing()) {
                    runOnUiThread(() -> dialog.show());
                }
            } else if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    // Builds the raw observation from the current angle (and distance); returns true on failure
    private boolean refreshSurveyPointFail(boolean isAngleRecieve) {
        if (checkSelectAndAngle()) {
            return true;
        }
        // A distance result needs all six values; an angle-only reading needs only the angle
        // checked above.
        if (!isAngleRecieve && (coord == null || coord.length < 6)) {
            return true;
        }

        surveyPoint = new SurveyData.RawStruct();
        surveyPoint.bFlag = 0;
        // Angles are stored in seconds. For an angle-only reading, sd, vd and hd are stored as 0,
        // which the robot next-point check later reads as "no distance".
        surveyPoint.ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        surveyPoint.va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        surveyPoint.sd = isAngleRecieve ? 0 : coord[1];
        surveyPoint.vd = isAngleRecieve ? 0 : coord[2];
        surveyPoint.hd = isAngleRecieve ? 0 : coord[0];
        surveyPoint.cI = (int) angle[4];
        surveyPoint.Prism = ControlGlobalConstant.StringToDouble1(edTargetHeight.getText().toString());
        // Defaults to one past the current observation count, for example 4 after 3 observations.
        // A resurvey keeps the id of the entry it replaces, and so does a re-observation after a
        // cancelled turn when that entry exists.
        surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.size() + 1;
        if (indexResurvey != -1) {
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.get(indexResurvey).getiResID();
        } else if (isCancelRotate && index < ControlGlobalConstant.mSurveyPointList.size()) {
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.get(index).getiResID();
        }
        surveyPoint.id = tvPointName.getText().toString();
        return false;
    }

    // Moves on to the next input point and resets the display
    private void refreshUI() {
        // Pre-increments index with no upper check; callers only reach it when another input point
        // follows.
        selectPoint = ControlGlobalConstant.mInputPointList.get(++index);
        setTitle(String.format(getString(R.string.rection_survey), index + 1));
        tvPointName.setText(selectPoint.getPt());
        surveyPoint = null;
        tvSd.setText("");
    }

    /**
     * Uses the same three cases as the iResID choice, so the id and the list position always refer
     * to the same entry. Both shared lists are written together to stay aligned.
     */
    private void setAndSavePoint() {
        if (indexResurvey != -1) {
            ControlGlobalConstant.mMultiSurveyPointList.set(indexResurvey, multiSurveyPoint);
            ControlGlobalConstant.mSurveyPointList.set(indexResurvey, surveyPoint);
        } else if (isCancelRotate && index < ControlGlobalConstant.mSurveyPointList.size()) {
            ControlGlobalConstant.mMultiSurveyPointList.set(index, multiSurveyPoint);
            ControlGlobalConstant.mSurveyPointList.set(index, surveyPoint);
        } else {
            ControlGlobalConstant.mMultiSurveyPointList.add(multiSurveyPoint);
            ControlGlobalConstant.mSurveyPointList.add(surveyPoint);
        }
        savePoint();
    }

    /**
     * Stores the current observation before closing, so Complete and the automatic last-point path
     * never lose the final reading.
     */
    private void setResultAndFinish() {
        setAndSavePoint();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Posted on every finish call, including the automatic finish at the last robot point, so
        // the caller refreshes whichever way the screen closes.
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(1));
    }

    @Override
    public void onAngleRecieveCallBack(double[] result, TServiceAIDLBoardControlManager mGetValueFormAidlTest) {
        // A null reading is ignored, so the previous angle stays usable for the buttons.
        if (result == null) return;
        angle = result;
        tvHa.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(result[0])));
        tvVa.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(result[1]));
    }

    @Override
    public void onClick(View view) {
        // Angle-only observation. On a robot it saves, solves and turns only from the third point
        // on; at the last point it saves and finishes; during a resurvey it never saves
        // automatically.
        if (view.getId() == R.id.btSurveyAngle) {
            if (refreshSurveyPointFail(true)) {
                ToastUtils.showShort(getString(R.string.surveyAngleFail));
                return;
            }
            refreshMultiSurveyPoint(true);
            tvHa.setText(ControlGlobalConstant.showAngleText(angle[0]));
            tvVa.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            tvSd.setText("0");
            ToastUtils.showShort(getString(R.string.surveyAngleComplete));
            if (isRobot) {
                if (index >= 2) {
                    if (index == ControlGlobalConstant.mInputPointList.size() - 1 && indexResurvey == -1) {
                        ToastUtils.showShort(getString(R.string.allPointFinishMeas));
                        setResultAndFinish();
                    } else if (indexResurvey == -1) {
                        setAndSavePoint();
                        calStationPoint();
                        gotoNextPoint();
                    }
                } else if (index == 1) {
                    // At the second point on a robot, the next-point button is brought back so the
                    // user can advance manually.
                    tvNextPoint.setVisibility(View.VISIBLE);
                }
                if (index == ControlGlobalConstant.mInputPointList.size() - 1) {
                    tvNextPoint.setVisibility(View.GONE);
                }
            }

        } else if (view.getId() == R.id.btSurvey) {
            if (checkSelectAndAngle()) {
                return;
            }
            // Only starts the measurement; the result arrives later in onCoordRecieveCallBack,
            // which builds and, on a robot, saves the observation.
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this,
                    tvSurvey, new TextView[]{tvSurveyAngle, tvComplete});
        } else if (view.getId() == R.id.btnNextPoint) {
            if (checkSelectAndAngle()) {
                return;
            }
            if (surveyPoint == null) {
                ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
                return;
            }
            // Saves before advancing so the observation is stored at the current index; the steps
            // below repeat refreshUI except for the title string.
            setAndSavePoint();

            selectPoint = ControlGlobalConstant.mInputPointList.get(++index);
            setTitle(String.format(getString(R.string.rection_survey), index + 1));
            tvPointName.setText(selectPoint.getPt());
            surveyPoint = null;

            // On a robot, manual advancing ends once two observations exist or the single one
            // carries a nonzero slope distance, because later points are then driven by the
            // automatic turn.
            if (isRobot && (ControlGlobalConstant.mSurveyPointList.size() >= 2
                    || (ControlGlobalConstant.mSurveyPointList.size() == 1 && ControlGlobalConstant
                    .mSurveyPointList.get(0).getsd() != 0))) {
                tvNextPoint.setVisibility(View.GONE);
            }
            if (!isRobot && index == ControlGlobalConstant.mInputPointList.size() - 1) {
                tvNextPoint.setVisibility(View.GONE);
            }
            tvSd.setText("");
        } else if (view.getId() == R.id.btComplete) {
            if (checkSelectAndAngle()) {
                return;
            }
            if (surveyPoint == null) {
                ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
                return;
            }
            setResultAndFinish();
        }
        else if (view.getId() == R.id.btnLaserDistance) {
            TServiceAIDLBoardControlManager service = TServiceAIDLBoardControlManager.getInstance(this);
            // Switches the board into laser distance mode before polling; the button stays
            // disabled until the result is handled on the UI thread.
            service.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            long currentTime = System.currentTimeMillis();
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            // Poll the laser until a result or error code arrives, for at most 8 seconds
            new Thread(() -> {
            double reading = service.getLaserDistance();
            // Blocks this worker thread for up to 8000 ms. Any positive value, or a code from -1
            // to -4, ends the wait.
            do {
                long currentTime2 = System.currentTimeMillis();
                if (reading > 0.0)
                    break;
                if (reading <= -1 && reading >= -4)
                    break;

                if (currentTime2 - currentTime >= 8000)
                    break;

                reading = service.getLaserDistance();
            } while (true);
            // Copied into a final local so the UI lambda can read the loop's last reading.
            final double dis = reading;
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            // Codes -1 to -3 have their own messages. Code -4, or a timeout that leaves zero or
            // another value, falls through to the generic failure toast.
            if (dis == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
                return;
            } else if (dis == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
                return;
            } else if (dis == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
                return;
            } else if (dis > 0.0) {
                // Writing the field fires the device-height listener, which stores the measured
                // height in the manager and the service.
                etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(dis));
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            });
            }).start();
        }
    }

    @Override
    public void onCoordRecieveCallBack(int result, double[] coord, TServiceAIDLBoardControlManager mGetValueFormAidlTest) {
        // Stored first because refreshSurveyPointFail and refreshMultiSurveyPoint read this field
        // rather than the parameter.
        this.coord = coord;
        if (refreshSurveyPointFail(false)) {
            ToastUtils.showShort(getString(R.string.surveyDistanceFail));
            return;
        }
        refreshMultiSurveyPoint(false);
        tvSd.setText(ControlGlobalConstant.showDistanceText(coord[1]));
        // On a robot in a normal session, every distance result from the second point on is saved
        // automatically. The last point finishes the screen; any other point triggers a solve and
        // a turn to the next point.
        if (isRobot && indexResurvey == -1 && index >= 1) {
            if (index == ControlGlobalConstant.mInputPointList.size() - 1) {
                ToastUtils.showShort(getString(R.string.allPointFinishMeas));
                setResultAndFinish();
            } else {
                setAndSavePoint();
                calStationPoint();
                gotoNextPoint();
            }
        }
    }

    /**
     * Persists the record as a normal survey point and confirms with a toast; it is also the
     * callback run after the repeat-name check.
     */
    private void savePoint(SurveyData.SurveyPoint point) {
        ControlGlobalConstant.saveData(this, point, SurveyPointType.type_normal_survey);
        ToastUtils.showShort(getString(R.string.global_save_success));
    }

    /**
     * Combines the known coordinates of the selected point with the current observation under the
     * code "resection".
     */
    private void savePoint() {
        if (surveyPoint == null) {
            ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
            return;
        }
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.pointName = selectPoint.Pt;
        point.pointCode = "resection";
        point.N = selectPoint.N;
        point.E = selectPoint.E;
        point.Z = selectPoint.Z;
        point.Ha = surveyPoint.ha;
        point.Va = surveyPoint.va;
        point.Hd = surveyPoint.hd;
        point.Vd = surveyPoint.vd;
        point.Sd = surveyPoint.sd;
        // With repeat-name tips enabled, RepeatNameHandleUtil decides about a duplicate name and
        // saves through the registered listener; otherwise the point is saved directly.
        if (ProgramConfigWrapper.GetInstance(this).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(this).setOnSavePointListener(() -> savePoint(point));
            RepeatNameHandleUtil.getInstance(this).repeatNameMethod(this, point.pointName,
                    point.pointCode, SurveyPointType.type_normal_survey, point);
        } else {
            savePoint(point);
        }
    }
}
