/*
 * Drives a point stakeout screen: it picks a target point, streams instrument readings and shows
 * how far the measured position is from the target, with a turn angle, left/right, front/back and
 * up/down offsets and a rotating pointer. onCreate fetches the board service, the project
 * parameters and registers on EventBus. onCreateView binds views and lets initStakeoutType choose
 * the target source from the launching intent. onResume installs this fragment as the data
 * receiver and starts the angle stream. Each angle callback recomputes the result from the latest
 * angles and the last measured coordinate array, and both targets and measurements are published
 * as SurveyRecive events.
 */
package com.garnovex.moudleRoad.design.frament;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as click handler, as the receiver of angle and coordinate callbacks from
 * SurveyDataRefreshManager, and as the inflate listener for the coordinate dialog.
 */
public class RoadDesignStakeoutMainFragment extends Fragment implements
        View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, DialogFactory.DialogViewInflatedListener {
    /**
     * Request code for the collect activity launched from the source dialog; onActivityResult
     * accepts only results carrying this code.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    /**
     * Static, so it is shared by every instance of this fragment and replaced by the query in each
     * onCreate; FGrid and GridSwitch are read from it in the coordinate and distance calculations.
     */
    private static Parmas mParams;
    ImageView ivPointer;
    EditText etStakeoutPoint;
    EditText etTarget;
    TextView tvHaUnit, tv1, tv2, tv3, tv4;
    TextView tvHA, tvHD, tvZ, tvTurnLRAngle, tvLRDistance, tvLR, tvFBDistance, tvFB;
    TextView tvUDDistance, tvUD, tvTurnLR, tvTargetUnit;
    LinearLayout tvPrePoint, tvNextPoint;
    /**
     * Per-fragment calculator used only for the display result in calculateCoordinate;
     * getInputParams uses the shared instance instead.
     */
    private StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    /**
     * Last measured point assembled by calculateCoordinate and handed to stakeoutDisplayMessage as
     * the measured side of the comparison.
     */
    private SurveyData.SurveyPoint tempPoint = null;
    private TextView tvPointName;
    TextView tvSave, tvSurvey, tvPreStep,tvCoordinate;
    View llUpAndDownView;
    View llSelectPointView;
    /**
     * Holds the very array passed to onCoordRecieveCallBack, and calculateCoordinate overwrites
     * indices 0, 2, 3, 4 and 5 in place, so saving and notifying read the recomputed values.
     */
    private double[] coord; //平距,斜距,高差,N,E,Z
    /**
     * Indices 0 and 1 are converted with DegreedTosecond before use, and index 4 is read as the
     * angle unit in calculateCoordinate.
     */
    private double[] angle; //角度值HAa,VAa
    private SurveyData.SurveyPoint point;
    /**
     * Current target; it stays null in mode 0 until the user picks a point, and onClickSurvey
     * refuses to measure while it is null.
     */
    private SurveyData.SurveyPoint stakeoutPoint;
    /**
     * Assigned only in getRoadFirstPoint, so it is non-null only in road mode (4); the save paths
     * use it to choose between mileage 0 and the node mileage.
     */
    StakeCoordinate tempCurveNode;

    /**
     * Last stakeout result; null until an angle callback arrives after the first coordinate
     * callback, and both save paths skip the stake table while it is null.
     */
    SurveyData.CalculateStakeoutPointResult result;
    /**
     * Point type code chosen by initStakeoutType; it is stored in the error field of every saved
     * or notified point and passed to saveData. Unknown modes leave it at 0.
     */
    private int type;
    /**
     * Board service handle taken in onCreate; the target-height watcher and the coordinate
     * callback call it directly.
     */
    private TServiceAIDLBoardControlManager mServer = null;

    int stakeoutType = 0; //放样类型 0选点放样 1按输入参数计算放样点 2、3按传入坐标放样 4道路放样
    /**
     * Index into PointManager's coordinate list; -1 means no list point has been chosen yet, so
     * the first Next press selects index 0.
     */
    int position = -1;
    /**
     * Maps the source dialog choice to a target source: 0 list, 1 create, 2 type coordinates, 3
     * collect a point in another activity.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int source) {
            switch (source) {
                case 0:
                    showSelectPointDialog();
                    break;
                case 1:
                    showCreatePointDialog();
                    break;
                case 2:
                    showInputPointDialog();
                    break;
                // The result of this activity comes back through onActivityResult with
                // COLLECT_POINT_REQUEST_CODE.
                case 3:
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                default:
                    break;
            }
        }
    };
    /**
     * A list pick is the only source that keeps Prev and Next enabled, because position then
     * indexes the same list those buttons walk.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> list, int position) {
            // The qualified field name is needed because the listener parameter with the same name
            // shadows the field.
            RoadDesignStakeoutMainFragment.this.position = position;
            stakeoutPoint = contentValuesToSurveyPoint(list.get(position));
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            postLayer();
        }
    };

    /**
     * Maps geo_x to N, geo_y to E and geo_z to Z; the casts require Double values, and a missing
     * coordinate key unboxes null and throws.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (double) contentValues.get("geo_x");
        surveyPoint.E = (double) contentValues.get("geo_y");
        surveyPoint.Z = (double) contentValues.get("geo_z");
        surveyPoint.pointName = (String) contentValues.get("PointName");
        return surveyPoint;
    }

    /**
     * Builds the saved point from the last measurement. coord and angle must both be set; stake
     * info is written only once a result has been computed.
     */
    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String pointCode, String remark1, String remark2) {
            SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
            surveyPoint.pointName = pointName;
            surveyPoint.pointCode = pointCode;
            // Coordinates and distances are copied from the coord indices as listed at its
            // declaration: N, E, Z at 3 to 5, horizontal, slope and height difference at 0 to 2.
            surveyPoint.N = coord[3];
            surveyPoint.E = coord[4];
            surveyPoint.Z = coord[5];
            surveyPoint.Hd = coord[0];
            surveyPoint.Sd = coord[1];
            surveyPoint.Vd = coord[2];
            surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            // The mode's point type travels with the point both as its error field and as the
            // saveData type.
            surveyPoint.error = type;
            ControlGlobalConstant.saveData(surveyPoint, type);
            // Outside road mode the stake record uses mileage 0; in road mode it uses the current
            // curve node's mileage.
            if (null == tempCurveNode && null != result) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0, 0, new Coordinate(result.dn, result.de, result.dz));
            } else if (null != result) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(), 0, new Coordinate(result.dn, result.de, result.dz));
            }
            Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
            // The name in the broadcast event is replaced by PointManager's last name after
            // saving, not the name typed in the dialog.
            surveyPoint.pointName = PointManager.getInstance(getActivity()).getLastName();
            EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyPoint));
        }
    };
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            stakeoutPoint = surveyPoint;
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            updateHaUI();
            // Prev and Next are disabled because a created point has no position in the coordinate
            // list.
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            // A created point is also stored as an input point before it becomes the target.
            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_input_point);
            postLayer();
        }
    };
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {
            stakeoutPoint = surveyPoint;
            // A typed point is shown under a fixed label instead of its pointName.
            etStakeoutPoint.setText(R.string.inputPointName);
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
    };

    /**
     * Converts the raw angle to a station-relative horizontal angle, turns the slope distance into
     * horizontal distance and height difference, computes N, E and Z from the station's known
     * point with device and target heights, then asks stakeOut to compare that measured point with
     * stakeoutPoint.
     */
    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {
        // Returns null only when both arrays are missing; the only caller has just set angle and
        // checked coord.
        if (null == angle && null == coord) {
            return null;
        }

        BaseCalculateManager baseManager = BaseCalculateManager.getInstance();
        // The result of the unit-aware conversion is truncated to int before it feeds
        // coordinateCalculate.
        int ha = (int) baseManager.horizontalAngleConversionL(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit,     //测站表面单位
                (int) angle[4], //角度单位
                ControlGlobalConstant.DegreedTosecond(angle[0]) //角度（度转秒）
        );
        // The distance split is stored in the field lastDistances, so its last value stays
        // available after this call.
        lastDistances = BaseCalculateManager.getInstance().distanceCalculate(
                ControlGlobalConstant.DegreedTosecond(angle[1]),    //角度(度转秒)
                coord[1],  //斜距
                ControlGlobalConstant.p.ICorrection //改正数
        );
        // Index 1 of the split becomes the horizontal distance and index 0 the height difference,
        // replacing the values sent by the instrument.
        coord[0] = lastDistances[1];
        coord[2] = lastDistances[0];
        // Uses the target height typed in etTarget; an unparsable entry goes through
        // DoubleUtil.valueOf.
        double[] calculated = baseManager.coordinateCalculate(
                ha, //角度
                coord[0], //水平距离
                coord[2], //高差
                mParams.FGrid,
                mParams.GridSwitch,
                SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),//设备高
                DoubleUtil.valueOf(etTarget.getText().toString()),//目标高
                SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),//已知点北坐标
                SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(),//已知点东坐标
                SurveyPointInfoManager.GetInstance(null).getSurveryPHight());//已知点高程
        coord[3] = calculated[0];
        coord[4] = calculated[1];
        coord[5] = calculated[2];
        SurveyData.CalculateStakeoutPointResult calculateStakeoutPointResult;
        // A fresh point is built on each call, so tempPoint always reflects the latest angle
        // callback.
        tempPoint = new SurveyData.SurveyPoint();
        tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        tempPoint.N = calculated[0];
        tempPoint.E = calculated[1];
        tempPoint.Z = calculated[2];
        tempPoint.Hd = coord[0];
        tempPoint.Sd = coord[1];
        tempPoint.Vd = coord[2];
        tempPoint.SurfaceUnit = (int) angle[4];
        final SurveyData.SurveyFrontPoint surveyFrontPoint = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        // The grid factor here comes from ControlGlobalConstant.p, while the coordinate step above
        // used mParams.
        calculateStakeoutPointResult = stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, surveyFrontPoint, tempPoint, stakeoutPoint);
        return calculateStakeoutPointResult;
    }

    /**
     * Mode 1: reads angle, horizontal distance and height difference from extra_data and computes
     * the target from the current station and target height. With fewer than three values the host
     * activity is finished instead.
     */
    private void getInputParams() {
        double[] data = getActivity().getIntent().getDoubleArrayExtra("extra_data");
        if (null == data || data.length < 3) {
            getActivity().finish();
            return;
        }

        SurveyData.inputParmas inputParmas = new SurveyData.inputParmas();
        inputParmas.angel = data[0];   //角度
        inputParmas.hDistance = data[1];   //水平距离
        inputParmas.vDistance = data[2];  //高差

        StakeoutCalculateManager stakeoutCalculateManager = StakeoutCalculateManager.getInstance();
        // Reads etTarget, so it depends on initViews having filled the target height first.
        Coordinate coordinate = stakeoutCalculateManager.calculateStakeoutPoint(
                DoubleUtil.valueOf(etTarget.getText().toString()),
                mParams.FGrid,
                mParams.GridSwitch,
                SharedPreferencesWrapper.GetInstance(getActivity().getApplicationContext()).getSurveyStation(),
                inputParmas);
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = coordinate.getOrdinate(0);
        stakeoutPoint.E = coordinate.getOrdinate(1);
        stakeoutPoint.Z = coordinate.getOrdinate(2);
        updateHaUI();
    }

    private SurveyData.inputParmas inputParmas;

    /**
     * Mode 4: reads left/right and front/back offsets from extra_data, sets the road manager to
     * stake mode at index 0 and takes its current curve node as the first target.
     */
    private void getRoadFirstPoint() {
        double[] data = getActivity().getIntent().getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = data[0];
        inputParmas.fb = data[1];
        stakeoutPoint = new SurveyData.SurveyPoint();
        // Must run before getCurveNode, which then returns the node for this stake position.
        RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, 0);
        tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
        if (null == stakeoutPoint) {
            stakeoutPoint = new SurveyData.SurveyPoint();
        }
        stakeoutPoint.N = tempCurveNode.getNorth();
        stakeoutPoint.E = tempCurveNode.getEast();
        stakeoutPoint.Z = tempCurveNode.getHeight();
        // Hd carries the node's mileage and Vd its height here, not distances.
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.pointName = tempCurveNode.getName();
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        updateHaUI();
    }

    /**
     * Modes 2 and 3: extra_data supplies N, E and Z of the target directly; fewer than three
     * values finish the activity.
     */
    private void getStakeoutPoint() {
        double[] data = getActivity().getIntent().getDoubleArrayExtra("extra_data");
        if (null == data || data.length < 3) {
            getActivity().finish();
            return;
        }

        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = data[0];
        stakeoutPoint.E = data[1];
        stakeoutPoint.Z = data[2];
        updateHaUI();

    }

    /**
     * Reads extra_stakeout from the launching intent, toggles the selection and navigation rows,
     * loads the first target for modes 1 to 4 and sets the point type; mode 0 loads no target.
     */
    private void initStakeoutType() {
        stakeoutType = getActivity().getIntent().getIntExtra("extra_stakeout", 0);
        if (stakeoutType == 0) {//选点放样
            tvPreStep.setVisibility(View.VISIBLE);
            tvCoordinate.setVisibility(View.VISIBLE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.VISIBLE);
            type = SurveyPointType.type_point_stakeout;
        } else if (stakeoutType == 1) {
            llSelectPointView.setVisibility(View.GONE);
            llUpAndDownView.setVisibility(View.GONE);
            tvPreStep.setVisibility(View.VISIBLE);
            getInputParams();
            type = SurveyPointType.type_angle_stakeout;
        } else if (stakeoutType == 2) {
            llSelectPointView.setVisibility(View.GONE);
            llUpAndDownView.setVisibility(View.GONE);
            tvPreStep.setVisibility(View.VISIBLE);
            getStakeoutPoint();
            type = SurveyPointType.type_line_stakeout;
        } else if (stakeoutType == 3) {
            llSelectPointView.setVisibility(View.GONE);
            llUpAndDownView.setVisibility(View.GONE);
            tvPreStep.setVisibility(View.VISIBLE);
            getStakeoutPoint();
            type = SurveyPointType.type_line_direction_stakeout;
        } else if (stakeoutType == 4) {     //道路放样
            tvPreStep.setVisibility(View.VISIBLE);
            tvCoordinate.setVisibility(View.VISIBLE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.VISIBLE);
            tvPointName.setText(getResources().getString(R.string.skin_plusName));
            getRoadFirstPoint();

            type = SurveyPointType.type_road_stakeout;
        }
    }

    /**
     * Sets angle and distance unit labels and loads the stored back-target height into etTarget.
     */
    private void initViews() {
        tvHaUnit.setText(ControlGlobalConstant.getAngleUnit());
        tv1.setText(ControlGlobalConstant.getAngleUnit());
        tv2.setText(ControlGlobalConstant.getDistanceUnit());
        tv3.setText(ControlGlobalConstant.getDistanceUnit());
        tv4.setText(ControlGlobalConstant.getDistanceUnit());
        String showHeight = ControlGlobalConstant.showDistanceText(
                SurveyPointInfoManager.GetInstance(getActivity().getApplicationContext()).getSurveryBackTargetHeight());
        // The watcher is already attached, so this setText writes the height back and pushes it to
        // mServer.
        etTarget.setText(showHeight);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View root = inflater.inflate(R.layout.stakeout_fragment_main, null);

        root.findViewById(R.id.tvGetStakeoutPoint).setOnClickListener(this);

        tvSave = root.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        tvPrePoint = root.findViewById(R.id.tvPrePoint);
        tvNextPoint = root.findViewById(R.id.tvNextPoint);
        tvPrePoint.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);

        tvSurvey = root.findViewById(R.id.tvSurvey);
        tvSurvey.setOnClickListener(this);

        tvHA = root.findViewById(R.id.tvHA);
        tvHD = root.findViewById(R.id.tvHD);
        tvZ = root.findViewById(R.id.tvZ);

        tvHaUnit = root.findViewById(R.id.tvHaUnit);

        etTarget = root.findViewById(R.id.etTarget);
        // Every edit of the target height is saved to SurveyPointInfoManager and sent to the board
        // service, so the next coordinate calculation and the instrument use the same value.
        etTarget.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                double mh = DoubleUtil.valueOf(s.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(mh);
                // mServer must be set by onCreate before any text change, including the one made
                // by initViews.
                mServer.setTargetHight(mh);
            }
        });
        final TextView tvTargetUnit = root.findViewById(R.id.tvTargetUnit);
        final TextView tvHDUnit = root.findViewById(R.id.tvHDUnit);
        final TextView tvZUnit = root.findViewById(R.id.tvZUnit);
        tvTargetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
        llSelectPointView = root.findViewById(R.id.llSelectPointView);
        llUpAndDownView = root.findViewById(R.id.llUpAndDownView);
        tvPreStep = root.findViewById(R.id.tvPreStep);
        tvCoordinate=root.findViewById(R.id.tvCoordinate);
        tvPreStep.setOnClickListener(this);
        tvCoordinate.setOnClickListener(this);
        ((TextView) root.findViewById(R.id.tvTargetUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tv4 = root.findViewById(R.id.tv4);
        tvTurnLR = root.findViewById(R.id.tvTurnLR);
        tvTurnLRAngle = root.findViewById(R.id.tvTurnLRAngle);
        tvLRDistance = root.findViewById(R.id.tvLRDistance);
        tvLR = root.findViewById(R.id.tvLR);
        tvUDDistance = root.findViewById(R.id.tvUDDistance);
        tvUD = root.findViewById(R.id.tvUD);
        tvFBDistance = root.findViewById(R.id.tvFBDistance);
        tvFB = root.findViewById(R.id.tvFB);
        etStakeoutPoint = root.findViewById(R.id.etStakeoutPoint);
        ivPointer = root.findViewById(R.id.ivPointer);
        tvPointName = root.findViewById(R.id.tvPointName);
        // Must run after all findViewById calls and after initViews.
        initViews();

        // Runs after initViews so mode 1 reads a filled target height, and after all views are
        // bound because each mode touches them.
        initStakeoutType();
        return root;
    }

    /**
     * Ignores arrays shorter than two. With a measurement in hand it recomputes the full result
     * and republishes the measured point; with only a target it updates the turn angle alone.
     */
    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager controlManager) {
        if (null != angles && angles.length >= 2) {
            this.angle = angles;
            // coord stays set after the first measurement, so later angle updates keep pairing new
            // angles with the last measured distance.
            if (null != coord) {
                result = calculateCoordinate();
                updateUI(result);
                notifyCollectDataFragment();
            } else if (null != stakeoutPoint) {
                double dha = ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint, angles[0]);
                // Wraps the difference into a half-open range of plus or minus half a turn, where
                // 36000 * 180 is half a turn. Example: 7,000,000 is at least 6,480,000, so it
                // becomes 7,000,000 - 12,960,000 = -5,960,000.
                if (dha >= 36000 * 180) {
                    dha -= 36000 * 360;
                } else if (dha < -36000 * 180) {
                    dha += 36000 * 360;
                }
                updateLRDirectionUI(dha);
            }
        }
    }

    /**
     * Latest split from distanceCalculate: index 0 height difference, index 1 horizontal distance.
     */
    double[] lastDistances = null;

    /**
     * Accepts only arrays of at least six values; the stakeout result itself is recomputed on the
     * next angle callback, not here.
     */
    @Override
    public void onCoordRecieveCallBack(int type, double[] coordinate, TServiceAIDLBoardControlManager controlManager) {
        if (null != coordinate && coordinate.length >= 6) {
            this.coord = coordinate;
            mServer.setDistanceAndCoordinate();
            notifyCollectDataFragment();

        }
    }

    /**
     * Publishes the current measurement as a point named with PointManager's last name and tagged
     * with the mode's type; nothing is sent until both coord and angle exist.
     */
    private void notifyCollectDataFragment() {
        if (null == coord || null == angle) return;
        point = new SurveyData.SurveyPoint(PointManager.getInstance(getActivity()).getLastName(), "",
                ControlGlobalConstant.DegreedTosecond(angle[0]),
                ControlGlobalConstant.DegreedTosecond(angle[1]),
                coord[3], coord[4], coord[5],
                coord[0], coord[1], coord[2]);
        point.error = type;
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    /**
     * Publishes the target with the describe tag StakeoutPoint, so subscribers can tell it from
     * measured points.
     */
    private void postLayer() {
        SurveyData.SurveyRecive surveyRecive = new SurveyData.SurveyRecive();
        surveyRecive.setPoint(stakeoutPoint);
        surveyRecive.setDescribe("StakeoutPoint");
        EventBus.getDefault().post(surveyRecive);
    }

    /**
     * Fills the left/right, up/down and front/back rows; the tip string is chosen by index 0, 2
     * and 1 respectively from the signed value.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        if (null == result) {
            return;
        }
        updateLRDirectionUI(result.dha);
        // A negative offset smaller in size than mnStakeoutRange keeps its sign; any other value
        // is shown as its magnitude. If the range were 0.05, -0.02 shows as -0.02 while -0.30
        // shows as 0.30.
        if (result.dlr < 0 && Math.abs(result.dlr) < ControlGlobalConstant.mnStakeoutRange) {
            tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
            tvLRDistance.setText(ControlGlobalConstant.showDistanceText(result.dlr));
        } else {
            tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
            tvLRDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)));
        }
        if (result.dud < 0 && Math.abs(result.dud) < ControlGlobalConstant.mnStakeoutRange) {
            tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
            tvUDDistance.setText(ControlGlobalConstant.showDistanceText(result.dud));
        } else {
            tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
            tvUDDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dud)));
        }
        if (result.dfb < 0 && Math.abs(result.dfb) < ControlGlobalConstant.mnStakeoutRange) {
            tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
            tvFBDistance.setText(ControlGlobalConstant.showDistanceText(result.dfb));
        } else {
            tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
            tvFBDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dfb)));
        }
    }

    /**
     * Shows the turn angle and rotates the pointer image by the same amount.
     */
    private void updateLRDirectionUI(double dha) {
        if (dha < 0 && Math.abs(dha) < ControlGlobalConstant.mnStakeoutAngleRange) {
            tvTurnLRAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) dha)));
        } else {
            tvTurnLRAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) dha)));
        }
        // Both dha and the converted value are truncated to int, so the pointer turns only in
        // whole steps.
        int xiside = (int) ControlGlobalConstant.secondToDegreed((int) dha);
        ivPointer.setRotation((float) xiside);
    }

    /**
     * Dispatches by view id; the coordinate dialog uses this fragment as its inflate listener, so
     * onViewInflated fills it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGetStakeoutPoint) {
            onClickGetStakeoutPoint();
        } else if (id == R.id.tvSave) {
            showSavePointDialog();
        } else if (id == R.id.tvSurvey) {
            onClickSurvey();
        } else if (id == R.id.tvPreStep) {
            onClickPreStep();
        } else if (id == R.id.tvPrePoint) {
            onClickPrePoint();
        } else if (id == R.id.tvNextPoint) {
            onClickNextPoint();
        } else if (id == R.id.tvCoordinate) {
            // The dialog shows the current target's N, E and Z once onViewInflated runs.
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_dialog_show_coordinate, this, Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Road mode steps the road manager forward; otherwise it moves position one step forward
     * through PointManager's coordinate list.
     */
    private void onClickNextPoint() {
        if (stakeoutType == 4) {
            // With no road file loaded the press does nothing.
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakeNextMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                // The stored left/right offset is added to E and the up/down offset to Z of the
                // new road point.
                stakeoutPoint.E=stakeoutPoint.E+inputParmas.lr;
                stakeoutPoint.Z=stakeoutPoint.Z+inputParmas.ud;
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                // The target layer is republished only while the road manager is in stake mode.
                if (RoadStakeManage.GetInstance().GetStakeMode()== SettingOutMode.SETTING_OUT_MODE_STAKE){
                    postLayer();
                }
                updateHaUI();
            }
            return;
        }
        // The list is read again on each press, so points added elsewhere are included.
        int count = PointManager.getInstance(getActivity()).getAllCoordinatePoint().size();
        if (count <= 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops at the last index. Example: with 5 points and position -1, -1 < 4 so position
        // becomes 0; at position 4 the press does nothing.
        if (position < PointManager.getInstance(getActivity()).getAllCoordinatePoint().size() - 1) {
            position++;
        } else {
            return;
        }
        ContentValues contentValues = PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position);
        stakeoutPoint = contentValuesToSurveyPoint(contentValues);
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        updateHaUI();
        postLayer();
    }

    /**
     * Mirror of onClickNextPoint, stepping backwards along the road or the list.
     */
    private void onClickPrePoint() {
        if (stakeoutType == 4) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakePreMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.E=stakeoutPoint.E+inputParmas.lr;
                stakeoutPoint.Z=stakeoutPoint.Z+inputParmas.ud;
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode()== SettingOutMode.SETTING_OUT_MODE_STAKE){
                    postLayer();
                }
                updateHaUI();
            }
            return;
        }
        int count = PointManager.getInstance(getActivity()).getAllCoordinatePoint().size();
        if (count <= 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
            return;
        }
        // At 0, or at -1 before any list pick, the press does nothing.
        if (position > 0) {
            position--;
        } else {
            return;
        }
        ContentValues contentValues = PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position);
        stakeoutPoint = contentValuesToSurveyPoint(contentValues);
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        updateHaUI();
        postLayer();
    }

    private void onClickPreStep() {
        getActivity().finish();
    }

    /**
     * Starts a distance measurement toward the current target; the coordinate arrives later
     * through onCoordRecieveCallBack.
     */
    private void onClickSurvey() {
        if (null == stakeoutPoint) {
            Toast.makeText(getActivity(), R.string.pleaseSelectOne, Toast.LENGTH_SHORT).show();
            return;
        }
        // Subscribers receive this event before the distance request starts.
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new View[]{tvPreStep, tvSave});
    }

    /**
     * Saving needs a measured coordinate; the dialog then calls onSavePointListener.
     */
    private void showSavePointDialog() {
        if (null == coord) {
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
            return;
        }
        SavePointView view = new SavePointView(onSavePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_save_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Lists every coordinate point from PointManager; the pick arrives in onSelectPointListener.
     */
    private void showSelectPointDialog() {
        SelectPointView view = new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    private void showCreatePointDialog() {
        CreatePointView view = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, view, Gravity.CENTER);
        dialog.show();
    }

    private void showInputPointDialog() {
        // The current target, possibly null, is handed to the input dialog.
        InputPointView view = new InputPointView(onInputPointListener, stakeoutPoint);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Opens the source chooser whose choice goes to onSelectSourceListener; the survey button is
     * made visible before the dialog is shown.
     */
    private void onClickGetStakeoutPoint() {
        GetDataSourceView view = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point, view, Gravity.CENTER);
        view.setSurveyButtonVisible(true);
        dialog.show();
    }

    /**
     * Detaches this fragment from the data manager, stops readings and undoes the EventBus
     * registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows azimuth, horizontal distance and height from the station's known point to the target;
     * every caller sets stakeoutPoint first because it is read without a null check.
     */
    private void updateHaUI() {
        // Dividing by 36000 turns the azimuth into degrees before it is formatted.
        double ha = BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), stakeoutPoint.N, stakeoutPoint.E) / 36000;
        tvHA.setText(ControlGlobalConstant.showAngleText(ha));

        // The plane distance is divided by mParams.FGrid before display.
        double hd = CommonFunction.GetDistance(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), stakeoutPoint.N, stakeoutPoint.E) / mParams.FGrid;
        tvHD.setText(ControlGlobalConstant.showDistanceText(hd));
        tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
    }

    /**
     * Accepts a point returned by the collect activity as the new target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra("pointBean");
            // A collected point without a name is shown under a generic survey point label.
            if (TextUtils.isEmpty(stakeoutPoint.pointName)) {
                etStakeoutPoint.setText(R.string.surveyPointName);
            } else {
                etStakeoutPoint.setText(stakeoutPoint.pointName);
            }
            updateHaUI();
            // Prev and Next are disabled because the collected point is not in the coordinate
            // list.
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the coordinate dialog: Cancel dismisses it and the three unit labels are set in every
     * case.
     */
    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        if (null == view) {
            return;
        }
        final TextView tvN = view.findViewById(R.id.tvN);
        final TextView tvE = view.findViewById(R.id.tvE);
        final TextView tvZ = view.findViewById(R.id.tvZ);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView[] textViews = new TextView[3];
        textViews[0] = view.findViewById(R.id.tvUnit1);
        textViews[1] = view.findViewById(R.id.tvUnit2);
        textViews[2] = view.findViewById(R.id.tvUnit3);
        for (int i = 0; i < 3; i++) {
            textViews[i].setText(ControlGlobalConstant.getDistanceUnit());
        }
        // Without a target the N, E and Z fields keep their layout text.
        if (null == stakeoutPoint) return;
        tvN.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
        tvE.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
        tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
    }

    /**
     * Records the last computed result as stake info, keyed by mileage in road mode and by 0
     * otherwise. Nothing is recorded before a result exists.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack message) {
        if (null == message || null == result) {
            return;
        }
        // tempCurveNode is non-null only in road mode, so mileage 0 is used in every other mode.
        if (null == tempCurveNode) {
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0, 0,
                    new Coordinate(result.dn, result.de, result.dz));
        } else {
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(), 0,
                    new Coordinate(result.dn, result.de, result.dz));
        }
    }

    /**
     * Refreshes the target height each time the fragment resumes, then makes this fragment the
     * data receiver and starts the angle stream.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 更新回调和通道
        String showHeight = ControlGlobalConstant.showDistanceText(
                SurveyPointInfoManager.GetInstance(getActivity().getApplicationContext()).getSurveryBackTargetHeight());
        // Triggers the target-height watcher, so the board service gets the stored value again.
        etTarget.setText(showHeight);

        // The receiver must be set before the stream starts so the first angle callback reaches
        // this fragment.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
    }

    /**
     * Stops readings while hidden; onResume restarts the angle stream, but the receiver stays set
     * until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        SurveyDataRefreshManager.getInstance(getActivity()).stop();
    }

    /**
     * Runs before onCreateView, so mServer and mParams exist when views and calculations first use
     * them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServer = SurveyDataRefreshManager.getInstance(getActivity().getApplicationContext()).getServiceAIDL();
        ContentProviderManager.Instance(getActivity());
        // Uses the ContentProviderManager set up by the Instance call just before.
        mParams = ContentProviderManager.query(1);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
