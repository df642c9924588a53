/*
 * Collects resection observations on the known points in ControlGlobalConstant.mInputPointList,
 * one point at a time, and writes them into the shared lists mSurveyPointList and
 * mMultiSurveyPointList. Angle readings stream in through onAngleRecieveCallBack, and distance
 * results arrive in onCoordRecieveCallBack. The buttons in onClick turn the latest reading into a
 * RawStruct and either store it, advance to the next point, or finish. On a robotic instrument,
 * once enough points are stored, calStationPoint solves a provisional station and gotoNextPoint
 * turns the instrument toward the next known point. The field index, the resurvey index and the
 * cancelled-rotation flag together decide whether a new record is appended or replaces an existing
 * one.
 */
package com.garnovex.moudleStation.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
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

import org.locationtech.jts.geom.Coordinate;

public class BackStationResectionAddPointAct extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, DialogFactory.DialogViewInflatedListener {

    /**
     * The known point currently being observed, always the input-list entry at index once onCreate
     * has run.
     */
    private SurveyData.PointStruct selectPoint = null;
    /**
     * Latest observation for the selected point; null means nothing has been measured since the
     * point last changed, and the save, next and complete actions refuse to run until it is set.
     */
    private SurveyData.RawStruct surveyPoint = null;
    private SurveyData.SurveyPoint multiSelectPoint = null;
    private SurveyData.SurveyPoint multiSurveyPoint = null;
    private double[] station = null;//存储当前状态下计算出的测站坐标
    /**
     * coord is the last distance result array (hd, sd, vd, N, E, Z in slots 0 to 5) and angle is
     * the last angle array, where slot 0 is horizontal, slot 1 vertical and slot 4 the face.
     */
    private double[] coord, angle;
    /**
     * True when the activity was started with the action "enterfMulti", which turns on the
     * position-tolerance check in onCoordRecieveCallBack.
     */
    private boolean enterFMulti = false;
    private SimpleInputDialog dialog;

    private IBaseWithBindingService iml;
    private SurveyPointViewModel pointModel;
    private TextView btnLaserDistance, tvSurvey, tvSurveyAngle, tvComplete, tvNextPoint, tvHa, tvVa, tvSd, tvPointName;
    private EditText etDeviceHeight, edTargetHight;
    /**
     * Position of the selected point in the input list; also used as the slot to overwrite after a
     * cancelled rotation.
     */
    private int index = 0;
    /**
     * Index of the point being re-measured, or -1 for a normal forward survey; when set, records
     * replace that slot instead of being appended.
     */
    private int indexResurvey = -1;

    private boolean isRobot = false;
    /**
     * Set when the operator cancels an automatic rotation, so the next measurement replaces the
     * entry at index rather than appending a duplicate.
     */
    private boolean isCancelRotate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inflateLayout reads iml, so the robot flag and the service provider are prepared before
        // super.onCreate, in case the layout is requested during creation.
        isRobot = ControlGlobalConstant.isRobot(getApplicationContext());
        iml = ImlProviderCreator.getStationRectionAddPointServiceProvider();
        super.onCreate(savedInstanceState);
        iml.getDatabind(viewContainer.getChildAt(0));
        indexResurvey = getIntent().getIntExtra("resurveyIndex", -1);
        // A resurvey request jumps straight to the given point and shows the resurvey title.
        if (indexResurvey != -1) {
            index = indexResurvey;
            selectPoint = ControlGlobalConstant.mInputPointList.get(index);
            setTitle(String.format(getString(R.string.resectionResurveyPt), index + 1));
        } else {
            // Resumes after the points already surveyed: with 4 input points and 2 surveyed, index
            // becomes 2 and the title shows point 3. If every point is surveyed, or none is, index
            // stays 0.
            int size = ControlGlobalConstant.mSurveyPointList.size();
            if (size > 0 && size < ControlGlobalConstant.mInputPointList.size()) {
                index = size;
            }
            selectPoint = ControlGlobalConstant.mInputPointList.get(index);
            setTitle(String.format(getString(R.string.rection_survey), index + 1));
        }
        pointModel = (SurveyPointViewModel) iml.createViewModel(this);
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        dialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.overtolerance), null);
        dialog.setEdiable(false);

        // compareTo returning 0 means the action string matches exactly.
        enterFMulti = getIntent().getAction() != null && getIntent().getAction().compareTo("enterfMulti") == 0;
        initUI();
    }

    /**
     * Solves the station from all stored observations and leaves the result in station, or null on
     * any failure.
     */
    private void calStationPoint() {
        SurveyData.ResectionResult result = null;
        try {
            result = RecResection.getInstance().calculateResection(SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                    ControlGlobalConstant.mInputPointList, ControlGlobalConstant.mSurveyPointList, ControlGlobalConstant.mSurveyPointList.size());
        } catch (Exception e) {
            // An exception leaves result null, so station ends up null and gotoNextPoint will not
            // rotate.
            ToastUtils.showShort(e.toString());
        }
        // Cleared first so a stale solution from an earlier call can never drive a rotation after
        // this attempt fails.
        station = null;
        if (result != null) {
            int error = result.error;
            if (error == 0) {
                station = new double[3];
                station[0] = result.coorResult.N;
                station[1] = result.coorResult.E;
                station[2] = result.coorResult.Z;
            } else {
                String errorMsg = "";
                // Error codes 1, 3 and 2 map to their own messages; any other non-zero code shows
                // an empty toast and still leaves station null.
                if (error == 1) {
                    errorMsg = getString(R.string.errorAngle);
                } else if (error == 3) {
                    errorMsg = getString(R.string.errorCicle);
                } else if (error == 2) {
                    errorMsg = getString(R.string.errorcalculate);
                }
                ToastUtils.showShort(errorMsg);
            }
        }
    }

    /**
     * Turns a robotic instrument toward the next known point, using the solved station and the
     * current reading on the present point.
     */
    private void gotoNextPoint() {
        if (station == null) {
            return;
        }
        int robotMode = ContentProviderManager.query(1).RobotMode;
        // Robot modes 3 and 5 block the automatic turn and only show a message.
        if (robotMode == 3 || robotMode == 5) {
            ToastUtils.showShort(getString(R.string.notChangeFaceLockMode));
            return;
        }
        BaseCalculateManager baseCalculateManager = BaseCalculateManager.getInstance();
        SurveyData.PointStruct startPoint = ControlGlobalConstant.mInputPointList.get(index);
        // The azimuths from the station to the current and the next point are scaled by 1/36000 so
        // their difference can be combined with the degree reading in angle[0].
        double a1 = baseCalculateManager.azimuthCalculate(station[0], station[1], startPoint.getN(), startPoint.getE()) / 36000;
        SurveyData.PointStruct endPoint = ControlGlobalConstant.mInputPointList.get(index + 1);
        double a2 = baseCalculateManager.azimuthCalculate(station[0], station[1], endPoint.getN(), endPoint.getE()) / 36000;
        // Target direction = current reading minus the azimuth difference, wrapped into [0, 360).
        // Example: angle[0] = 10 and a1 - a2 = 30 gives -20, which becomes 340.
        double a = angle[0] - (a1 - a2);
        if (a >= 360) {
            a -= 360;
        }
        if (a < 0) {
            a += 360;
        }
        // Height the line of sight must reach: the next point's Z plus the target height minus the
        // instrument height.
        double hv = endPoint.getZ() + SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight() - SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight();
        double sd = Math.sqrt(Math.pow(station[0] - endPoint.getN(), 2.0) + Math.pow(station[1] - endPoint.getE(), 2.0));
        // sd here is the horizontal plan distance, so v is the elevation angle. Example: hv = 105,
        // station Z = 100, sd = 50 gives atan(0.1), about 5.71 degrees. If the target is lower, v
        // is mirrored to 360 - v, about 354.29.
        double v = Math.toDegrees(Math.atan(Math.abs(hv - station[2]) / sd));
        if (hv < station[2]) {
            v = 360 - v;
        }
        // Cancelling the dialog stops facing, sends the unlock setting and marks the rotation as
        // cancelled, so the next measurement overwrites slot index.
        final CollectDialog collectDialog = new CollectDialog(this, () -> {
            SurveyDataRefreshManager.getInstance(this).setFacing(false);
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null), "Robot_atr_unlock");
            isCancelRotate = true;
        });
        collectDialog.refreshTips(getString(R.string.rotating));
        collectDialog.show();
        // Facing is switched on before the turn command and cleared by both the cancel path and
        // the rotate listener.
        SurveyDataRefreshManager.getInstance(this).setFacing(true);
        isCancelRotate = false;
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(a, v);
        // The rotate listener always dismisses the dialog on the UI thread. Codes 1, 2 and 4
        // advance to the next point with their own message; any other code only stops facing.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(code -> {
            runOnUiThread(() -> collectDialog.dismiss());
            SurveyDataRefreshManager.getInstance(this).setFacing(false);
            if (code == 1) {
                refreshUI();
                showTipShow(getString(R.string.correctRotateFinish));
            } else if (code == 2) {
                refreshUI();
                showTipShow(getString(R.string.correctRotateFail));
            } else if (code == 4) {
                refreshUI();
                showTipShow(getString(R.string.stop_switch_face_fail));
            }
        });
    }

    /**
     * Moves to the next input point and clears surveyPoint and the distance field, so the new
     * point needs its own measurement.
     */
    private void refreshUI() {
        index++;
        selectPoint = ControlGlobalConstant.mInputPointList.get(index);
        setTitle(String.format(getString(R.string.rection_survey), index + 1));
        tvPointName.setText(selectPoint.getPt());
        surveyPoint = null;
        tvSd.setText("");
    }

    /**
     * 初始化布局
     */
    private void initUI() {
        // The laser distance button appears only when the laser-down option is on.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }

        tvPointName = findViewById(R.id.tvPointName);
        tvPointName.setText(ControlGlobalConstant.mInputPointList.get(index).getPt());

        etDeviceHeight = findViewById(R.id.etDeviceHeight);
        //设置输入控制
        ((SkinCustomDistanceEditext)etDeviceHeight).setRegion(ControlGlobalConstant.dMin,ControlGlobalConstant.dMax);
        etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));

        etDeviceHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty or blank text is ignored, so the stored instrument height keeps its
                // previous value while the field is being edited.
                if (s.toString().isEmpty() || s.toString().trim().isEmpty()) {
                    return;
                }
                // Each valid edit updates both the stored instrument height and the value pushed
                // to the instrument service.
                SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryDeviceHeight((float) StringToDouble(s.toString()));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL()
                        .setDeviceHight(StringToDouble(s.toString()));
            }
        });

        edTargetHight = findViewById(R.id.edTargetHight);
        //设置输入控制
        ((SkinCustomDistanceEditext)edTargetHight).setRegion(ControlGlobalConstant.dMin,ControlGlobalConstant.dMax);
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new SimpleTexChangeListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text is skipped here; unlike the instrument-height field, text that
                // is just whitespace still goes through.
                if (s.toString().isEmpty()) {
                    return;
                }
                SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight((float) StringToDouble(R.id.edTargetHight));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(StringToDouble(s.toString()));
            }
        });
        TextView[] unitDistanceTextViews = new TextView[]{(TextView) findViewById(R.id.tvUnit1),
                (TextView) findViewById(R.id.tvUnit2), (TextView) findViewById(R.id.tvUnit3),
                (TextView) findViewById(R.id.tvUnit4), (TextView) findViewById(R.id.tvUnit5)};

        // Units follow the layout order: distance, two angles, then two distances.
        unitDistanceTextViews[0].setText(ControlGlobalConstant.getDistanceUnit());
        unitDistanceTextViews[1].setText(ControlGlobalConstant.getAngleUnit());
        unitDistanceTextViews[2].setText(ControlGlobalConstant.getAngleUnit());
        unitDistanceTextViews[3].setText(ControlGlobalConstant.getDistanceUnit());
        unitDistanceTextViews[4].setText(ControlGlobalConstant.getDistanceUnit());

        tvSurveyAngle = findViewById(R.id.btSurveyAngle);
        tvSurveyAngle.setOnClickListener(this);
        tvSurvey = findViewById(R.id.btSurvey);
        tvSurvey.setOnClickListener(this);
        tvNextPoint = findViewById(R.id.btnNextPoint);
        tvNextPoint.setOnClickListener(this);
        tvComplete = findViewById(R.id.btComplete);
        tvComplete.setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);

        tvHa = findViewById(R.id.tvHa);
        tvVa = findViewById(R.id.tvVa);
        tvSd = findViewById(R.id.tvsd);

        // On a robot the Next button is hidden when resurveying, or once two observations exist,
        // or once a single observation carries a distance. In those cases the robot flow advances
        // automatically.
        tvNextPoint.setVisibility(isRobot && (indexResurvey != -1 || ControlGlobalConstant.mSurveyPointList.size() >= 2 ||
                (ControlGlobalConstant.mSurveyPointList.size() == 1 && ControlGlobalConstant.mSurveyPointList.get(0).getsd() != 0)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int inflateLayout() {
        return iml.getRootViewID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself as the data receiver before the angle stream starts, so
        // the first readings reach this screen.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the readings while the screen is paused; onResume restarts them.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    public void onClick(View v) {
        // Angle-only observation: records the current angles with a slope distance of 0.
        if (v.getId() == R.id.btSurveyAngle) {
            if (selectPoint == null) {
                ToastUtils.showShort(getString(R.string.please_choose_point));
                return;
            }
            // No angle has arrived yet, so there is nothing to record.
            if (angle == null) {
                return;
            }
            surveyPoint = new SurveyData.RawStruct();

            surveyPoint.bFlag = 0;

            surveyPoint.ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            surveyPoint.va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            surveyPoint.sd = 0;

            // Slot 4 of the angle array holds the face, truncated to an int.
            surveyPoint.cI = (int) angle[4];
            surveyPoint.Prism = ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString());

            // A new record gets the next sequence number (list size + 1), but reuses the existing
            // number when it replaces a resurveyed or cancelled-rotation slot.
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.size() + 1;
            if (indexResurvey != -1) {
                surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.get(indexResurvey).getiResID();
            } else if (isCancelRotate) {
                surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.get(index).getiResID();
            }
            surveyPoint.id = tvPointName.getText().toString();
            tvHa.setText(ControlGlobalConstant.showAngleText(angle[0]));
            tvVa.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            tvSd.setText("0");
            ToastUtils.showShort(getString(R.string.surveyAngleComplete));
            // From the third point onward the angle-only observation is stored at once. At index 0
            // or 1 it is only kept in surveyPoint until Next or Complete stores it.
            if (index >= 2) {
                multiSurveyPoint = new SurveyData.SurveyPoint();
                multiSurveyPoint.SurfaceUnit = surveyPoint.cI;
                multiSurveyPoint.Ha = surveyPoint.ha;
                multiSurveyPoint.Hd = 0;
                // With no distance, the height values are NaN so they can be told apart from
                // measured ones.
                multiSurveyPoint.Z = Double.NaN;
                multiSurveyPoint.Vd = Double.NaN;
                if (indexResurvey != -1) {
                    ControlGlobalConstant.mMultiSurveyPointList.set(indexResurvey, multiSurveyPoint);
                    ControlGlobalConstant.mSurveyPointList.set(indexResurvey, surveyPoint);
                } else if (isCancelRotate) {
                    ControlGlobalConstant.mMultiSurveyPointList.set(index, multiSurveyPoint);
                    ControlGlobalConstant.mSurveyPointList.set(index, surveyPoint);
                } else {
                    ControlGlobalConstant.mMultiSurveyPointList.add(multiSurveyPoint);
                    ControlGlobalConstant.mSurveyPointList.add(surveyPoint);
                }
                savePoint();
                // A resurvey stops after saving and does not advance or rotate.
                if (indexResurvey != -1) {
                    return;
                }
                if (index == ControlGlobalConstant.mInputPointList.size() - 1) {
                    ToastUtils.showShort(getString(R.string.allPointFinishMeas));
                } else {
                    // index >= 2 is already true in this branch, so this runs whenever the
                    // instrument is a robot and points remain.
                    if (isRobot && index >= 2) {
                        calStationPoint();
                        gotoNextPoint();
                    }
                }
            } else {
                // At the second point the Next button is shown again so the operator can move on
                // by hand.
                if (index == 1) {
                    tvNextPoint.setVisibility(View.VISIBLE);
                }
            }
        } else if (v.getId() == R.id.btSurvey) {
            if (selectPoint == null) {
                ToastUtils.showShort(getString(R.string.please_choose_point));
                return;
            }
            // Distance measurement is asynchronous; its result arrives in onCoordRecieveCallBack.
            // The survey button and the angle and complete buttons are passed to the refresh
            // manager.
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, tvSurvey, new TextView[]{tvSurveyAngle, tvComplete});//启动测距
        } else if (v.getId() == R.id.btnSave) {
            if (selectPoint == null) {
                ToastUtils.showShort(getString(R.string.please_choose_point));
                return;
            }
            if (surveyPoint == null) {
                ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
                return;
            }
            // The dialog is seeded with the known coordinates of the selected point. Its callback
            // copies the raw observation onto the point before the repeat-name check and save.
            Coordinate coordinate = new Coordinate(selectPoint.N, selectPoint.E, selectPoint.Z);
            DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point,
                    new CreatePointView(this, selectPoint.Pt, getString(R.string.save), coordinate, (PointStruct) -> {
                        PointStruct.Ha = surveyPoint.ha;

                        PointStruct.Va = surveyPoint.va;
                        PointStruct.Hd = surveyPoint.hd;
                        PointStruct.Vd = surveyPoint.vd;
                        PointStruct.Sd = surveyPoint.sd;
                        repeatNameTip(PointStruct);
                    }), Gravity.CENTER).show();
        } else if (v.getId() == R.id.btnNextPoint) {
            if (selectPoint == null) {
                ToastUtils.showShort(getString(R.string.please_choose_point));
                return;
            }
            if (surveyPoint == null) {
                ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
                return;
            }
            multiSurveyPoint = new SurveyData.SurveyPoint();
            multiSurveyPoint.SurfaceUnit = surveyPoint.cI;
            multiSurveyPoint.Ha = surveyPoint.ha;
            multiSurveyPoint.Hd = 0;
            if (coord == null) {
                multiSurveyPoint.Z = Double.NaN;
                multiSurveyPoint.Vd = Double.NaN;
            } else {
                multiSurveyPoint.Z = coord[5];
                // Height difference from the observation: target height + known Z - measured vd -
                // instrument height. Example: 1.5 + 100 - 98 - 1.6 = 1.9.
                multiSurveyPoint.Vd = SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight() + selectPoint.Z
                        - coord[2] - SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight();
            }
            // Appends only when no record exists yet at this index. A point already stored by
            // onCoordRecieveCallBack, which stores from index 1 on, is not added twice.
            if (ControlGlobalConstant.mSurveyPointList.size() <= index) {
                ControlGlobalConstant.mSurveyPointList.add(surveyPoint);
                ControlGlobalConstant.mMultiSurveyPointList.add(multiSurveyPoint);
                savePoint();
            }
            if (index >= ControlGlobalConstant.mInputPointList.size() - 1) {
                ToastUtils.showShort(getString(R.string.allPointFinishMeas));
                return;
            }
            // The next input point exists, since the last point returned above.
            index++;
            selectPoint = ControlGlobalConstant.mInputPointList.get(index);
            setTitle(String.format(getString(R.string.rection_survey), index + 1));
            tvPointName.setText(selectPoint.getPt());
            surveyPoint = null;
            // Same rule as in initUI: on a robot, once two observations exist, or one with a
            // distance, the automatic flow takes over and Next is hidden.
            if (isRobot && (ControlGlobalConstant.mSurveyPointList.size() >= 2 || (ControlGlobalConstant.mSurveyPointList.size() == 1 && ControlGlobalConstant.mSurveyPointList.get(0).getsd() != 0))) {
                tvNextPoint.setVisibility(View.GONE);
            }
            tvSd.setText("");
        } else if (v.getId() == R.id.btComplete) {
            if (selectPoint == null) {
                ToastUtils.showShort(getString(R.string.please_choose_point));
                return;
            }
            if (surveyPoint == null) {
                ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
                return;
            }
            // setResultAndFinish stores the observation only when index is 0; later points were
            // stored as they were measured.
            setResultAndFinish();
        } else if (v.getId() == R.id.btnLaserDistance) {
            TServiceAIDLBoardControlManager mServiceAIDL = TServiceAIDLBoardControlManager.getInstance(this);
            mServiceAIDL.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            // The start time bounds the polling loop below to 8 seconds.
            long lastTimeMillis = System.currentTimeMillis();
            // The button stays disabled until the background poll reports back on the UI thread.
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            new Thread(() -> {
            double reading = mServiceAIDL.getLaserDistance();
            while (true) {
                long currentTimeMillis = System.currentTimeMillis();
                // Polls until there is a positive distance, a status code from -1 to -4, or 8000
                // ms have passed. A reading still at 0 after the timeout ends with the failure
                // message.
                if (reading > 0 || (reading <= -1 && reading >= -4) || currentTimeMillis - lastTimeMillis >= 8 * 1000) {
                    break;
                }
                reading = mServiceAIDL.getLaserDistance();
            }
            final double dDis = reading;
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            // -1, -2 and -3 have their own messages. A positive value fills the instrument-height
            // field, which in turn updates the stored height through its text listener. -4 and a
            // timed-out 0 both show the failure message.
            if (dDis == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (dDis == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (dDis == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else {
                if (dDis > 0) {
                    etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(dDis));
                    Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
                }
            }
            });
            }).start();
        }
    }

    /**
     * Stores the first point's observation, which has no other storage path at index 0, then
     * closes the screen.
     */
    private void setResultAndFinish() {
        if (index == 0) {
            multiSurveyPoint = new SurveyData.SurveyPoint();
            multiSurveyPoint.SurfaceUnit = surveyPoint.cI;
            multiSurveyPoint.Ha = surveyPoint.ha;
            multiSurveyPoint.Hd = 0;
            if (coord == null) {
                multiSurveyPoint.Z = Double.NaN;
                multiSurveyPoint.Vd = Double.NaN;
            } else {
                multiSurveyPoint.Z = coord[5];
                multiSurveyPoint.Vd = SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight() + selectPoint.Z
                        - coord[2] - SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight();
            }
            // A resurvey replaces its slot without saving a point record; a normal first point is
            // appended and saved.
            if (indexResurvey != -1) {
                ControlGlobalConstant.mMultiSurveyPointList.set(indexResurvey, multiSurveyPoint);
                ControlGlobalConstant.mSurveyPointList.set(indexResurvey, surveyPoint);
            } else {
                ControlGlobalConstant.mMultiSurveyPointList.add(multiSurveyPoint);
                ControlGlobalConstant.mSurveyPointList.add(surveyPoint);
                savePoint();
            }
        }
        finish();
    }

    /**
     * When repeat-name tips are on, saving is deferred to the listener that RepeatNameHandleUtil
     * calls once the name question is settled; otherwise the point is saved at once.
     */
    private void repeatNameTip(SurveyData.SurveyPoint PointStruct) {
        if (ProgramConfigWrapper.GetInstance(this).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(this).setOnSavePointListener(() -> {
                savePoint(PointStruct);
            });
            RepeatNameHandleUtil.getInstance(this).repeatNameMethod(this, PointStruct.pointName,
                    PointStruct.pointCode, SurveyPointType.type_normal_survey, PointStruct);
        } else {
            savePoint(PointStruct);
        }
    }

    private void savePoint(SurveyData.SurveyPoint PointStruct) {
        ControlGlobalConstant.saveData(BackStationResectionAddPointAct.this, PointStruct, SurveyPointType.type_normal_survey);
        ToastUtils.showShort(getString(R.string.global_save_success));
    }

    /**
     * Builds a point record from the known coordinates of the selected point and the current raw
     * observation, tagged with the code "resection", and saves it through the repeat-name check.
     */
    private void savePoint() {
        if (surveyPoint == null) {
            ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
            return;
        }
        SurveyData.SurveyPoint PointStruct = new SurveyData.SurveyPoint();
        PointStruct.pointName = selectPoint.Pt;
        PointStruct.pointCode = "resection";
        PointStruct.N = selectPoint.N;
        PointStruct.E = selectPoint.E;
        PointStruct.Z = selectPoint.Z;

        PointStruct.Ha = surveyPoint.ha;

        PointStruct.Va = surveyPoint.va;
        PointStruct.Hd = surveyPoint.hd;
        PointStruct.Vd = surveyPoint.vd;
        PointStruct.Sd = surveyPoint.sd;
        repeatNameTip(PointStruct);
    }

    @Override
    public void onCoordRecieveCallBack(final int status, final double[] pdata, TServiceAIDLBoardControlManager serviceAIDL) {
        // Results with fewer than six slots are dropped, because slots 0 to 5 are all read below.
        if (pdata == null || pdata.length < 6)
            return;
        coord = pdata;
        // The raw observation combines the latest streamed angles with hd, sd and vd from this
        // result.
        surveyPoint = new SurveyData.RawStruct();
        surveyPoint.ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        surveyPoint.va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        surveyPoint.bFlag = 0;
        surveyPoint.sd = pdata[1];
        surveyPoint.vd = pdata[2];
        surveyPoint.hd = pdata[0];
        surveyPoint.cI = (int) angle[4];
        surveyPoint.Prism = ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString());
        surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.size() + 1;
        if (indexResurvey != -1) {
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.get(indexResurvey).getiResID();
        } else if (isCancelRotate) {
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.get(index).getiResID();
        }
        surveyPoint.id = tvPointName.getText().toString();
        tvSd.setText(ControlGlobalConstant.showDistanceText(pdata[1]));
        // In "enterfMulti" mode, a measured plan position (slots 3 and 4) more than 1 unit away
        // from the known point raises the tolerance dialog, and closer fixes close it.
        if (enterFMulti) {
            if (CommonFunction.GetDistance(pdata[3], pdata[4], selectPoint.N, selectPoint.E) > 1) {
                if (!dialog.isShowing())
                    runOnUiThread(() -> dialog.show());
            } else {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
        // From the second point on, a distance observation is stored immediately, appended or
        // replacing a slot under the same rules as the angle-only path.
        if (index >= 1) {
            multiSurveyPoint = new SurveyData.SurveyPoint();
            multiSurveyPoint.SurfaceUnit = surveyPoint.cI;
            multiSurveyPoint.Ha = surveyPoint.ha;
            multiSurveyPoint.Hd = 0;
            multiSurveyPoint.Z = pdata[5];
            multiSurveyPoint.Vd = SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight() + selectPoint.Z
                    - pdata[2] - SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight();
            if (indexResurvey != -1) {
                ControlGlobalConstant.mMultiSurveyPointList.set(indexResurvey, multiSurveyPoint);
                ControlGlobalConstant.mSurveyPointList.set(indexResurvey, surveyPoint);
            } else if (isCancelRotate) {
                ControlGlobalConstant.mMultiSurveyPointList.set(index, multiSurveyPoint);
                ControlGlobalConstant.mSurveyPointList.set(index, surveyPoint);
            } else {
                ControlGlobalConstant.mMultiSurveyPointList.add(multiSurveyPoint);
                ControlGlobalConstant.mSurveyPointList.add(surveyPoint);
            }
            savePoint();
            if (indexResurvey != -1) {
                return;
            }
            if (index == ControlGlobalConstant.mInputPointList.size() - 1) {
                ToastUtils.showShort(getString(R.string.allPointFinishMeas));
            } else {
                // A robot solves the station with the records stored so far and turns to the next
                // point.
                if (isRobot) {
                    calStationPoint();
                    gotoNextPoint();
                }
            }
        }
        // After the last point in a normal survey the screen closes by itself; index is above 0
        // here, so setResultAndFinish stores nothing more.
        if (index == ControlGlobalConstant.mInputPointList.size() - 1 && indexResurvey == -1) {
            setResultAndFinish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after the screen closes so listening screens refresh their view of the shared
        // lists; every exit path that calls finish goes through here.
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(1));
    }

    @Override
    public void onAngleRecieveCallBack(double[] pdata, TServiceAIDLBoardControlManager serviceAIDL) {
        if (pdata != null) {
            angle = pdata;
            tvHa.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(pdata[0])));
            tvVa.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(pdata[1]));
        }
    }

    @Override
    public void onViewInflated(View root, Dialog dialog) {
        if (root == null)
            return;
        TextView tvN = root.findViewById(R.id.tvN);
        TextView tvE = root.findViewById(R.id.tvE);
        TextView tvZ = root.findViewById(R.id.tvZ);
        root.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        // Unit labels are filled before the coord check, so they show even when no distance has
        // been measured.
        TextView tvUnit1 = root.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = root.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = root.findViewById(R.id.tvUnit3);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
        if (coord == null)
            return;
        // Slots 3, 4 and 5 of the last distance result are the measured N, E and Z.
        tvN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
        tvE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
        tvZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));
    }
}
