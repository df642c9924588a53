/*
 * Runs one stakeout screen. It picks a target point for the mode named in the launching intent,
 * takes angle and distance readings from the instrument service (or, in one airport mode, GNSS
 * fixes from a timer), and shows how far and which way the measured position lies from the target.
 * initStakeoutType reads the intent once to set the mode, the layout and the first target;
 * navigation buttons, dialogs and activity results later replace stakeoutPoint. Readings land in
 * the shared angle and coord arrays. calculateCoordinate turns them into tempPoint and result, and
 * updateUI draws them. Targets and measured points go out on EventBus, and saving runs through the
 * repeat-name check into savePoint.
 */
package com.peldeno.ui.activity.custom.stakeout.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.data.collect.CollectPointActivity;
import com.peldeno.ui.activity.custom.data.collect.CustomCollectActivity;
import com.peldeno.ui.activity.custom.setting.StakeoutSettingPage;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.stakeout.view.CreatePointView;
import com.peldeno.ui.activity.custom.stakeout.view.GetDataSourceView;
import com.peldeno.ui.activity.custom.stakeout.view.InputAngleOrCoorView;
import com.peldeno.ui.activity.custom.stakeout.view.InputPointView;
import com.peldeno.ui.activity.custom.stakeout.view.SavePointView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyData;
import com.garnovex.util.SurveyMath;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.StakeoutCalculateManager;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadSectorStakeManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.gnss.customs.ProgramConfigGNSS;
import com.garnovex.gnss.glue.MainUIEvent;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.location.SouthLocation;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelResult;
import com.garnovex.util.StringUtil;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works as the SurveyDataRefreshManager receiver for angle and coordinate callbacks and as the
 * inflate listener for the coordinate dialog. savePoint overrides the superclass method, and
 * repeatNameTip hands that same method to the repeat-name handler as its save callback.
 */
public class StakeoutMainFragment extends RepeatNameHandleUtil implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, DialogFactory.DialogViewInflatedListener {
    /**
     * Results for these two codes come back to this fragment's onActivityResult. Code 100, used
     * for the settings page, is started through the activity and does not return here.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;
    /**
     * Used for stakeoutDisplayMessage in calculateCoordinate and updateBackCalculateUI.
     * getInputParams calls the shared getInstance() object instead.
     */
    private final StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    TextView tvSurvey;
    TextView tvCoordinate;
    /**
     * SurveyPointType value picked per mode in initStakeoutType. It is written into point.error
     * and passed to saveData and to the repeat-name handler, so it decides how saved points are
     * classed. It stays 0 for any stakeout type that no branch handles.
     */
    private int type;
    View llSelectPointView;
    View llUpAndDownView;
    View llZ;
    View viewTemp;
    CustomSkinAutoCompleteEditext etStakeoutPoint;
    EditText etStakeoutPoint2;
    ImageView ivPointer;
    TextView tvHA, tvHD, tvZ, tvHaUnit;
    TextView tvTurnLR, tvTurnLRAngle, tvLR, tvLRDistance;
    TextView tvUD, tvUDDistance;
    TextView tvFB, tvFBDistance;
    View llHOffset, llVOffset, llZOffset;
    SkinCustomDistanceEditext etTarget;
    /**
     * Current road or tunnel stake node. When it is non-null, savePoint and the refresh event
     * record its mileage in the stake table. For modes that never set it, they record 0.
     */
    StakeCoordinate tempCurveNode;
    TextView tvGetStakeoutPoint;
    TextView tvPreStep;
    TextView tvArcDistanceUnit;
    TextView tvPointName;
    TextView tvDistance;
    TextView tvAltitudeDifference;
    private ImageView ivGnss;
    RadioButton rbStart,rbEnd;
    RadioGroup rgStartEnd;
    TextView tvHOffsetUnit;
    TextView tvVOffsetUnit;
    TextView tvZOffsetUnit;
    LinearLayout tvPrePoint;
    LinearLayout tvNextPoint;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tvHOffset;
    TextView tvVOffset;
    TextView tvZOffset;
    TextView tvHOffsetName;
    TextView tvVOffsetName;
    TextView tvSave;
    /**
     * Latest deltas from calculateCoordinate between the measured position and stakeoutPoint. dn,
     * de and dz go into the stake table, and dha drives the direction pointer.
     */
    SurveyData.CalculateStakeoutPointResult result;
    /**
     * Measured point, rebuilt on every reading by notifyCollectDataFragment and rebuilt again with
     * the user's name and code in onSavePoint. savePoint, updateBackCalculateUI and MyAsyncTask
     * all read it.
     */
    private SurveyData.SurveyPoint point;
    private TextView tvZTitle;
    /**
     * Static, so every instance shares the row loaded by the latest onCreate. FGrid divides plane
     * distances in updateHaUI, and FGrid with GridSwitch feed both coordinate calculations.
     */
    private static Parmas mParams;
    private DoDialog doDialog;
    /**
     * Six-slot reading, laid out as onSavePoint reads it: 0 horizontal distance, 1 slope distance,
     * 2 vertical distance, 3 to 5 north, east and height. Each callback replaces the whole array,
     * and calculateCoordinate then rewrites slots of it in place.
     */
    private double[] coord;
    /**
     * Instrument angles. Slots 0 and 1 are horizontal and vertical angles in degrees, turned into
     * the stored unit by DegreedTosecond. Slot 4 is copied into SurfaceUnit and passed to
     * horizontalAngleConversionL.
     */
    private double[] angle;
    /**
     * Selectors handed to getStakeoutTipsStringSkin, which picks the left/right, forward/back or
     * up/down wording for a delta.
     */
    private final static int LFBFLAG = 0,FBLFLAG = 1,UDFLAG = 2;
    /**
     * Target being staked out. It is null until some source sets it. updateHaUI, the navigation
     * handlers and the GNSS task all need it non-null.
     */
    private SurveyData.SurveyPoint stakeoutPoint;
    private TunnelCoordinate tunnelCoordinate;
    /**
     * Polyline given through setCoordinates. updateBackCalculateUI drops the perpendicular from
     * the measured point onto it.
     */
    private Coordinate[] coordinates;
    /**
     * Measured point built by calculateCoordinate. The reference-line and arc offsets and the back
     * calculation are all computed from it.
     */
    private SurveyData.SurveyPoint tempPoint = null;
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * True while the GNSS timer fills coord. It also switches calculateCoordinate to the branch
     * that derives angles and distances from coordinates.
     */
    private boolean useGnss = false;
    private ArrayList<HoleItem> holeItems;
    private ArrayList<SurveyPointData> surveyPointDatas;
    int stakeoutType = 0;
    /**
     * Index into the list the current mode steps through: the point library, arc distances, hole
     * items or overcut points. -1 means nothing from the library is selected, so Next goes to
     * entry 0 and Previous does nothing.
     */
    int position = -1;

    private Timer gnssRefreshTimer;
    private RefreshGnssTask gnssTask;
    /**
     * Last value passed to setUserVisibleHint. onResume registers the hardware survey key only
     * when it is true, so a hidden page in a pager does not take the key.
     */
    private boolean isVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Service handle used to push the target height and to ask for distance and coordinate
        // output after each coordinate reading.
        mServer = SurveyDataRefreshManager.getInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).getServiceAIDL();
        mParams = ContentProviderManager.query(1);
        // greenrobot EventBus throws if one subscriber registers twice, so the check avoids that
        // when onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text fires the afterTextChanged listener. That listener stores the same
        // height and sends it to mServer, so every resume resyncs the instrument's target height.
        String distanceStr  = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
        etTarget.setText(distanceStr);
        // The fragment becomes the callback receiver, and the angle stream starts here. onPause
        // stops the stream, so each resume has to start it again.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
        // Same registration as in setUserVisibleHint. It is needed because onPause clears the key
        // handler.
        if(isVisible){
            // The survey key only simulates a tap on Survey when no measurement is already
            // running, so repeated presses do not start overlapping measurements.
            KeyFuncManager.getInstance(getContext()).registerSurveyEvent(()->{
                if(!SurveyDataRefreshManager.getInstance(null).isSurvying()){
                    tvSurvey.performClick();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // A cancelled java.util.Timer cannot schedule again, and a TimerTask cannot be scheduled
        // twice. Both references are dropped so nothing holds the dead objects.
        if(gnssRefreshTimer != null){
            gnssRefreshTimer.cancel();
        }
        gnssTask = null;
        gnssRefreshTimer = null;
        // Detaches from the shared manager first so no late callback reaches a destroyed fragment,
        // then stops the stream and leaves EventBus.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from XML are not applied. The
        // annotation silences the lint warning for that.
        View root = inflater.inflate(R.layout.skin_stakeout_fragment_main, null);
        root.findViewById(R.id.tvGetStakeoutPoint).setOnClickListener(this);
        tvSave = (TextView) root.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        tvZTitle = (TextView) root.findViewById(R.id.tvZTitle);
        tvPrePoint = (LinearLayout) root.findViewById(R.id.tvPrePoint);
        tvNextPoint = (LinearLayout) root.findViewById(R.id.tvNextPoint);
        tvPrePoint.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);

        rgStartEnd = (RadioGroup) root.findViewById(R.id.rgStartEnd);
        rbStart = (RadioButton) root.findViewById(R.id.rbStart);
        rbEnd = (RadioButton) root.findViewById(R.id.rbEnd);
        // Attached before initStakeoutType runs, so mode 18's setChecked call fires this listener
        // and loads the start or end point straight away.
        rgStartEnd.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbStart) {
                getCadStartEndPoint(true);
            } else if (checkedId == R.id.rbEnd) {
                getCadStartEndPoint(false);
            }
        });

        tvSurvey = (TextView) root.findViewById(R.id.tvSurvey);
        tvSurvey.setOnClickListener(this);

        tvHA = (TextView) root.findViewById(R.id.tvHA);
        tvHD = (TextView) root.findViewById(R.id.tvHD);
        tvZ = (TextView) root.findViewById(R.id.tvZ);

        tvHaUnit = (TextView) root.findViewById(R.id.tvHaUnit);
        etTarget = (SkinCustomDistanceEditext) root.findViewById(R.id.etTarget);
        //设置最大最小值校验
        etTarget.setRegion(ControlGlobalConstant.dMin,ControlGlobalConstant.dMax);
        // Each edit stores the height for the next resume and sends it to the instrument.
        // calculateCoordinate also reads the text directly.
        etTarget.addTextChangedListener(new SimpleTexChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                double targetHeight = DoubleUtil.valueOf(s.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(targetHeight);
                mServer.setTargetHight(targetHeight);
            }
        });
        TextView tvTargetUnit = (TextView) root.findViewById(R.id.tvTargetUnit);
        TextView tvHDUnit = (TextView) root.findViewById(R.id.tvHDUnit);
        TextView tvZUnit = (TextView) root.findViewById(R.id.tvZUnit);
        tvTargetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());

        llSelectPointView = root.findViewById(R.id.llSelectPointView);
        llUpAndDownView = root.findViewById(R.id.llUpAndDownView);

        llZ = root.findViewById(R.id.llZ);
        llHOffset = root.findViewById(R.id.llHOffset);
        llVOffset = root.findViewById(R.id.llVOffset);
        llZOffset = root.findViewById(R.id.llZOffset);
        viewTemp = root.findViewById(R.id.viewTemp);

        tvArcDistanceUnit = (TextView) root.findViewById(R.id.tvArcDistanceUnit);
        tvArcDistanceUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvHOffsetName = (TextView) root.findViewById(R.id.tvHOffsetName);
        tvVOffsetName = (TextView) root.findViewById(R.id.tvVOffsetName);

        tvHOffset = (TextView) root.findViewById(R.id.tvHOffset);
        tvVOffset = (TextView) root.findViewById(R.id.tvVOffset);
        tvZOffset = (TextView) root.findViewById(R.id.tvZOffset);

        tvHOffsetUnit = (TextView) root.findViewById(R.id.tvHOffsetUnit);
        tvVOffsetUnit = (TextView) root.findViewById(R.id.tvVOffsetUnit);
        tvZOffsetUnit = (TextView) root.findViewById(R.id.tvZOffsetUnit);

        tvPreStep = (TextView) root.findViewById(R.id.tvPreStep);
        tvCoordinate = (TextView) root.findViewById(R.id.tvCoordinate);
        tvPreStep.setOnClickListener(this);
        tvCoordinate.setOnClickListener(this);

        tv1 = (TextView) root.findViewById(R.id.tv1);
        tv2 = (TextView) root.findViewById(R.id.tv2);
        tv3 = (TextView) root.findViewById(R.id.tv3);
        tv4 = (TextView) root.findViewById(R.id.tv4);

        tvTurnLR = (TextView) root.findViewById(R.id.tvTurnLR);
        tvTurnLRAngle = (TextView) root.findViewById(R.id.tvTurnLRAngle);

        tvLRDistance = (TextView) root.findViewById(R.id.tvLRDistance);
        tvLR = (TextView) root.findViewById(R.id.tvLR);
        tvUDDistance = (TextView) root.findViewById(R.id.tvUDDistance);
        tvUD = (TextView) root.findViewById(R.id.tvUD);
        tvFBDistance = (TextView) root.findViewById(R.id.tvFBDistance);
        tvFB = (TextView) root.findViewById(R.id.tvFB);

        etStakeoutPoint2 = (EditText) root.findViewById(R.id.etStakeoutPoint2);

        etStakeoutPoint = (CustomSkinAutoCompleteEditext) root.findViewById(R.id.etStakeoutPoint);
        etStakeoutPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                // indexOf returns -1 when the chosen row is not in the current list. Prev/next
                // then behave as if nothing were selected.
                position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(contentValues);
                stakeoutPoint = contentValuesToSurveyPoint(contentValues);
                etStakeoutPoint.setText(stakeoutPoint.pointName,false);
                updateHaUI();
                tvPrePoint.setEnabled(true);
                tvNextPoint.setEnabled(true);
                // Broadcast after the labels and distances update, so listeners see the new target
                // together with the refreshed view.
                postLayer();
            }

            @Override
            public void onDefaultSelect(ContentValues defaultContentValues) {
                // Null means the widget has no default, and the current target is kept.
                if(defaultContentValues != null){
                    position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(defaultContentValues);
                    stakeoutPoint = contentValuesToSurveyPoint(defaultContentValues);
                    updateHaUI();
                    tvPrePoint.setEnabled(true);
                    tvNextPoint.setEnabled(true);
                    postLayer();
                }
            }
        }
        );
        ivPointer = (ImageView) root.findViewById(R.id.ivPointer);
        tvGetStakeoutPoint = (TextView) root.findViewById(R.id.tvGetStakeoutPoint);
        tvPointName = (TextView) root.findViewById(R.id.tvPointName);
        tvDistance = (TextView) root.findViewById(R.id.tvDistance);
        tvAltitudeDifference = (TextView) root.findViewById(R.id.tvAltitudeDifference);
        // initStakeoutType must come first: initViews and the airport setup both branch on the
        // stakeoutType it reads.
        initStakeoutType();
        initViews();
        if (ProgramConfigWrapper.GetInstance(getActivity()).isAirport()){
            initAirportCustin(root);
        }
        return root;
    }

    private void initAirportCustin(View root) {
        // In airport builds, every mode except 0 hides the GNSS switch. Mode 0 hides the back
        // button and wires the switch as an on/off toggle.
        if (stakeoutType != 0){//隐藏GNSS开关
            root.findViewById(R.id.gnssOpen).setVisibility(View.GONE);
        }else {//隐藏上一步按钮，启用GNSS开关
            root.findViewById(R.id.tvPreStep).setVisibility(View.GONE);
            ivGnss = (ImageView)root.findViewById(R.id.ivGnss);
            ivGnss.setSelected(useGnss);
            ivGnss.setOnClickListener(v -> {//控制图标的状态
                if ( !useGnss ){//如果未开启gnss,就开启
                    // Without a connected device, the user confirms, a progress dialog shows, and
                    // connectGps runs. The result comes back through
                    // onEventMainThread(DeviceConnectResultStatus), which starts the timer.
                    if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() != ConnectListener.CommanderStatus.SUCCESS){//未连接设备，需要连接
                        // The dialog's text content is ignored. Confirming only starts the
                        // connection.
                        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),getString(R.string.dialog_sures),getResources().getString(R.string.gps_open_tips),(content) -> {
                            doDialog =  new DoDialog(getActivity());
                            doDialog.setNeedDelayControl(true);
                            doDialog.show();
                            connectGps();
                        });
                        dialog.setEdiable(false);
                        dialog.show();
                    }else {
                        // After a switch-off both fields are null, so a new Timer and task are
                        // made here. Reusing cancelled ones would throw.
                        if( gnssRefreshTimer == null){
                            gnssRefreshTimer = new Timer();
                        }
                        if(gnssTask == null){
                            gnssTask = new RefreshGnssTask();
                        }
                        useGnss = true;
                        ivGnss.setSelected(useGnss);
                        // No initial delay and a 500 ms period, so the target comparison refreshes
                        // about twice a second.
                        gnssRefreshTimer.schedule(gnssTask,0,500);
                    }
                }else {//如果已开启gnss,就关闭
                    // Switching off cancels both and clears the fields, so the next switch-on
                    // builds fresh objects.
                    if(gnssTask != null){
                        gnssTask.cancel();
                    }
                    if(gnssRefreshTimer != null){
                        gnssRefreshTimer.cancel();
                    }
                    gnssTask = null;
                    gnssRefreshTimer = null;
                    useGnss = false;
                    ivGnss.setSelected(useGnss);
                }
            });
        }

    }

    /**
     * Runs on the Timer thread, not the UI thread. While the receiver status type is at least 1,
     * it builds a coord array in the same layout as onCoordRecieveCallBack and hands it to the UI
     * thread: slots 0 to 2 are distances, left zero here, and slots 3 to 5 are north, east and
     * height.
     */
    private class RefreshGnssTask extends TimerTask{

        @Override
        public void run() {
            // With no target there is nothing to compare against, so ticks before one is chosen
            // are skipped.
            if(stakeoutPoint == null){
                return;
            }
            // Below status 1, no coordinate is built and the tick leaves coord as it was.
            if(SouthLocation.GetInstance().getStatusType() >= 1){
                double[] gnssCoord = new double[6];
                gnssCoord[0]= 0;
                gnssCoord[1]= 0;
                gnssCoord[2]= 0;
                gnssCoord[3]=SouthLocation.GetInstance().getNorth();
                gnssCoord[4]=SouthLocation.GetInstance().getEast();
                gnssCoord[5]=SouthLocation.GetInstance().getHight();
                // The fragment can be detached between ticks. getActivity then returns null and
                // this tick's fix is dropped.
                Activity activity = getActivity();
                if(activity == null){
                    return;
                }
                // coord is swapped on the UI thread. The service call and the broadcast then
                // follow the same path as an instrument coordinate reading.
                activity.runOnUiThread(() -> {
                    coord = gnssCoord;
                    mServer.setDistanceAndCoordinate();
                    notifyCollectDataFragment();
                });
            }
        }
    }

    private void initViews() {
        // In mode 13 tvHA shows a distance (see updateBackCalculateUI), so its unit label is a
        // distance unit, not an angle unit.
        if (stakeoutType == 13){
            tvHaUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tv1.setText(ControlGlobalConstant.getDistanceUnit());
        }else {
            tvHaUnit.setText(ControlGlobalConstant.getAngleUnit());
            tv1.setText(ControlGlobalConstant.getAngleUnit());
        }

        tv2.setText(ControlGlobalConstant.getDistanceUnit());
        tv3.setText(ControlGlobalConstant.getDistanceUnit());
        tv4.setText(ControlGlobalConstant.getDistanceUnit());
        tvHOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        // Like onResume, this setText fires the height listener, which writes the value back and
        // sends it to mServer.
        String distanceStr  = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).getSurveryBackTargetHeight());
        etTarget.setText(distanceStr);

        // Modes 15 and 16 start at the "position" extra, default 0. setHoleItems or
        // setSurveyPointDatas must have run before the view is created, because the loaders index
        // straight into those lists.
        if(stakeoutType == 15){
            position = getActivity().getIntent().getIntExtra("position",0);
            setHoleLoftingData(position);
        }
        if(stakeoutType == 16){
            position = getActivity().getIntent().getIntExtra("position",0);
            setOvercutLoftingData(position);
        }
    }

    /**
     * openGnss runs on a new plain thread instead of the UI thread. The outcome is reported as a
     * DeviceConnectResultStatus event.
     */
    private void connectGps() {
        ProgramConfigGNSS.GetInstance(getActivity());
        new Thread(){
            @Override
            public void run() {
                GnssControlManager.openGnss(Objects.requireNonNull(getActivity()));
            }
        }.start();
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. doDialog and ivGnss are set
     * only on the airport mode-0 connect path, so this event assumes that path started the
     * connection.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus deviceConnectResultStatus) {//设备连接结果的回调
        doDialog.dismiss();
        ivGnss.setSelected(deviceConnectResultStatus.getIsConnectSuccess());
        useGnss = deviceConnectResultStatus.getIsConnectSuccess();
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // A successful connection starts the timer just as the toggle does. On failure useGnss
            // stays false and the icon stays unselected.
            if(deviceConnectResultStatus.getIsConnectSuccess()) {
                if (gnssRefreshTimer == null) {
                    gnssRefreshTimer = new Timer();
                }
                if (gnssTask == null) {
                    gnssTask = new RefreshGnssTask();
                }
                gnssRefreshTimer.schedule(gnssTask, 0, 500);
            }
        });
}

        @SuppressLint("SetTextI18n")
        private void initStakeoutType(){
            Intent intent = Objects.requireNonNull(getActivity()).getIntent();
            stakeoutType = intent.getIntExtra("extra_stakeout",0);

            // Mode 0: the user picks targets from the point library, so the back button and
            // coordinate button are hidden and stepping is shown.
            if (stakeoutType == 0){
                tvPreStep.setVisibility(View.INVISIBLE);
                tvCoordinate.setVisibility(View.INVISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                type = SurveyPointType.type_point_stakeout;
            }else if (stakeoutType == 1){//带入数据放样
                llSelectPointView.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                tvZTitle.setText("DZ：");
                getInputParams();
                type = SurveyPointType.type_angle_stakeout;
            }else if (stakeoutType == 2){
                llSelectPointView.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                getStakeoutPoint();
                type = SurveyPointType.type_line_stakeout;
            }else if (stakeoutType == 3){
                llSelectPointView.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                getStakeoutPoint();
                type = SurveyPointType.type_line_direction_stakeout;
            }else if (stakeoutType == 10){
                llSelectPointView.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                llZ.setVisibility(View.GONE);
                llHOffset.setVisibility(View.VISIBLE);
                llVOffset.setVisibility(View.VISIBLE);
                llZOffset.setVisibility(View.VISIBLE);
                viewTemp.setVisibility(View.GONE);
                getReferenceLineStakeout();
                type = SurveyPointType.type_reference_line_stakeout;
            }else if (stakeoutType == 11){//弧
                // With hasList the field shows the current arc distance, read-only, and stepping
                // moves through ReferenceArcStakeout2Fragment.arcDistanceList from index 0. That
                // list must not be empty.
                boolean hasList = intent.getBooleanExtra("hasList",false);
                position = 0;
                if(hasList) {
                    llUpAndDownView.setVisibility(View.VISIBLE);
                    etStakeoutPoint.setVisibility(View.GONE);
                    etStakeoutPoint2.setVisibility(View.VISIBLE);
                    tvGetStakeoutPoint.setVisibility(View.GONE);
                    tvArcDistanceUnit.setVisibility(View.VISIBLE);
                    etStakeoutPoint2.setEnabled(false);
                    etStakeoutPoint2.setFocusableInTouchMode(false);
                    double distance = ReferenceArcStakeout2Fragment.arcDistanceList.get(position);
                    etStakeoutPoint2.setText(ControlGlobalConstant.showDistanceText(distance));
                    tvPointName.setText(R.string.arcDistance);
                }else {
                    llUpAndDownView.setVisibility(View.GONE);
                     llSelectPointView.setVisibility(View.GONE);

                }
                tvPreStep.setVisibility(View.VISIBLE);
                llZ.setVisibility(View.GONE);
                llHOffset.setVisibility(View.VISIBLE);
                llVOffset.setVisibility(View.VISIBLE);
                llZOffset.setVisibility(View.VISIBLE);
                // The two offset rows are relabelled for arc use: along-arc distance and radial
                // distance, as computed in updateArcPointUI.
                tvHOffsetName.setText(getString(R.string.arcDistance));
                tvVOffsetName.setText(getString(R.string.radialDistance));
                viewTemp.setVisibility(View.GONE);
                // The first target comes from extra_data slots 0 to 2. Later steps are built by
                // calStakeoutPoint.
                getArcPointStakeout();
                type = SurveyPointType.type_reference_arc_stakeout;
            }else if (stakeoutType == 4){//路中线
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.VISIBLE);
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getRoadFirstPoint();
                type = SurveyPointType.type_road_stakeout;
            }else if (stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12){//路分区
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.VISIBLE);
                tvPreStep.setText(getResources().getString(R.string.skin_setting));
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getSectorcoordinate();
                if (stakeoutType == 5){
                    type = SurveyPointType.type_sector_stakeout;
                }else if (stakeoutType == 12){
                    type = SurveyPointType.type_conical_slope_stakeout;
                }else
                    type = SurveyPointType.type_slop_stakeout;
            }else if (stakeoutType == 6 || stakeoutType == 13){//路中桩
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.VISIBLE);
                tvPreStep.setText(getResources().getString(R.string.skin_setting));
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getRoadStakeoutPoint();
                type = SurveyPointType.type_road_stakeout;
                // Mode 13 reuses the rows for back calculation: the turn, front/back and
                // left/right rows show N, E and Z, the up/down row shows mileage, and
                // updateBackCalculateUI fills them. type is set again here.
                if (stakeoutType == 13){
                    llUpAndDownView.setVisibility(View.GONE);
                    llSelectPointView.setVisibility(View.GONE);
                    llZ.setVisibility(View.GONE);
                    tvTurnLR.setText(getString(R.string.N));
                    tvFB.setText(getString(R.string.E));
                    tvLR.setText(getString(R.string.Z));
                    tvUD.setText(getString(R.string.mileage_001));
                    tvDistance.setText(getString(R.string.around_offset));
                    tvAltitudeDifference.setText(getString(R.string.cut_and_fill));
                    type = SurveyPointType.type_back_calculation_stakeout;
                }
            }else if (stakeoutType == 7){//隧道
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.GONE);
                tvCoordinate.setVisibility(View.GONE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.GONE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                tvSave.setText(getResources().getString(R.string.skin_calculate));
                getTunnelCoord();
                type = SurveyPointType.type_tunnel_stakeout;
                // Zero width with weight 1 lets Survey and Save split the row equally. 80 and 10
                // are raw pixels, because LayoutParams takes pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,80);
                params.weight = 1;
                params.setMargins(0,0,10,0);
                tvSurvey.setLayoutParams(params);
                tvSave.setLayoutParams(params);
            }else if (stakeoutType == 8 || stakeoutType == 14){//桥墩台
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.GONE);
                tvCoordinate.setVisibility(View.GONE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.GONE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getBridgePierCoord();
                if(stakeoutType == 8){
                    type = SurveyPointType.type_bridge_stakeout;
                }else if(stakeoutType == 14){
                    type = SurveyPointType.type_culvert_stakeout;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,80);
                params.weight = 1;
                params.setMargins(0,0,10,0);
                tvSurvey.setLayoutParams(params);
                tvSave.setLayoutParams(params);
            }else if(stakeoutType == 15 || stakeoutType == 16){
                etStakeoutPoint.setEnabled(false);
                tvPreStep.setVisibility(View.INVISIBLE);
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                if (stakeoutType == 15){
                    type = SurveyPointType.type_hole_stakeout;
                }else if (stakeoutType ==16){
                    type = SurveyPointType.type_tunnel_analyse_stakeout;
                }
            }else if (stakeoutType == 17){
                llSelectPointView.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                getStakeoutPoint();
                type = SurveyPointType.type_point_stakeout ;
            }else if (stakeoutType== 18){
                tvPointName.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.INVISIBLE);
                rgStartEnd.setVisibility(View.VISIBLE);
                etStakeoutPoint.setVisibility(View.GONE);
                tvGetStakeoutPoint.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                boolean StartOrEnd = intent.getBooleanExtra("isStart", true);
                if (StartOrEnd) {
                    rbStart.setChecked(true);
                } else {
                    rbEnd.setChecked(true);
                }
                type = SurveyPointType.type_point_stakeout;
            }else if (stakeoutType == 19) {
                llSelectPointView.setVisibility(View.GONE);
                llUpAndDownView.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.VISIBLE);
                getStakeoutPoint();
                type = SurveyPointType.type_line_stakeout;
            }
        }

    /**
     * Only extra_data slots 1 and 2 are read, as N and E. Height and the stored distances are
     * zeroed, and the name comes from the PointName extra.
     */
    private void getBridgePierCoord() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.pointName = intent.getStringExtra("PointName");
        stakeoutPoint.N = coord[1];
        stakeoutPoint.E = coord[2];
        stakeoutPoint.Z = 0;
        stakeoutPoint.Hd = 0;
        stakeoutPoint.Vd = 0;
        stakeoutPoint.Sd = 0;
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        updateHaUI();
    }

    //隧道放样
    private void getTunnelCoord() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        tunnelCoordinate = new TunnelCoordinate();
        tunnelCoordinate.setMileage(coord[0]);
        tunnelCoordinate.setOutLineType((int) coord[1]);
        tunnelCoordinate.setMoudleIndex((int) coord[2]);
        tunnelCoordinate.setTunnelOffset(coord[3]);
        stakeoutPoint = new SurveyData.SurveyPoint();
        tempCurveNode = StakeoutPointManage.GetInstance().getStakeCoordinae();
        stakeoutPoint.N = tempCurveNode.getNorth();
        stakeoutPoint.E = tempCurveNode.getEast();
        stakeoutPoint.Z = tempCurveNode.getHeight();
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0,tempCurveNode.getMileage());
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        updateHaUI();
    }

    //路起点放样
    private void getRoadFirstPoint() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = coord[0];
        inputParmas.fb = coord[1];
        stakeoutPoint = new SurveyData.SurveyPoint();
        RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE,0);
        tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
        if (stakeoutPoint == null) {
            stakeoutPoint = new SurveyData.SurveyPoint();
        }
        stakeoutPoint.N = tempCurveNode.getNorth() + inputParmas.fb;
        stakeoutPoint.E = tempCurveNode.getEast() + inputParmas.lr;
        stakeoutPoint.Z = tempCurveNode.getHeight();
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = tempCurveNode.getName();
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        updateHaUI();
    }

    //路中桩放样
    private void getRoadStakeoutPoint() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = coord[0];
        inputParmas.fb = coord[1];
        stakeoutPoint = new SurveyData.SurveyPoint();
        tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
        if (stakeoutPoint == null) {
            stakeoutPoint = new SurveyData.SurveyPoint();
        }
        stakeoutPoint.N = tempCurveNode.getNorth() + inputParmas.fb;
        stakeoutPoint.E = tempCurveNode.getEast() + inputParmas.lr;
        stakeoutPoint.Z = tempCurveNode.getHeight();
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0,tempCurveNode.getMileage());
        if (tempCurveNode.getMark().equalsIgnoreCase("JZ")){
            stakeoutPoint.pointName = tempCurveNode.getName();
        }
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        updateHaUI();
    }

    /**
     * Arc mode's first target is extra_data slots 0 to 2.
     */
    private void getArcPointStakeout() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = coord[0];
        stakeoutPoint.E = coord[1];
        stakeoutPoint.Z = coord[2];
        updateHaUI();
    }

    /**
     * Reference-line mode's target is extra_data slots 0 to 2.
     */
    private void getReferenceLineStakeout() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = coord[0];
        stakeoutPoint.E = coord[1];
        stakeoutPoint.Z = coord[2];
        updateHaUI();
    }

    /**
     * With fewer than three values the activity is finished and no target is set. The calling
     * branch still goes on to set type.
     */
    private void getStakeoutPoint() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        if(coord == null || coord.length < 3) {
            getActivity().finish();
            return;
        }
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = coord[0];
        stakeoutPoint.E = coord[1];
        stakeoutPoint.Z = coord[2];
        updateHaUI();
    }

    /**
     * Start uses extra_data slots 0 to 2 and end uses slots 3 to 5. Fewer than six values finishes
     * the activity.
     */
    private void getCadStartEndPoint(boolean b) {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        if(coord == null || coord.length < 6) {
            getActivity().finish();
            return;
        }
        if(b) {
            stakeoutPoint = new SurveyData.SurveyPoint();
            stakeoutPoint.N = coord[0];
            stakeoutPoint.E = coord[1];
            stakeoutPoint.Z = coord[2];
        }else {
            stakeoutPoint = new SurveyData.SurveyPoint();
            stakeoutPoint.N = coord[3];
            stakeoutPoint.E = coord[4];
            stakeoutPoint.Z = coord[5];
        }
        updateHaUI();
    }

    /**
     * Mode 1 reads angle, horizontal distance and vertical distance. calculateStakeoutPoint turns
     * them into a coordinate using the target height, grid factor, grid switch and station, and
     * ordinates 0 to 2 become N, E and Z.
     */
    private void getInputParams() {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        if(coord == null || coord.length < 3) {
            getActivity().finish();
            return;
        }
        SurveyData.inputParmas inputParmas = new SurveyData.inputParmas();
        inputParmas.angel = coord[0];
        inputParmas.hDistance =coord[1];
        inputParmas.vDistance = coord[2];
        Coordinate coordinate = StakeoutCalculateManager.getInstance().calculateStakeoutPoint(SurveyPointInfoManager.GetInstance(getActivity().getApplicationContext()).getSurveryBackTargetHeight(),
                mParams.FGrid, mParams.GridSwitch, SharedPreferencesWrapper.GetInstance(getActivity().getApplicationContext()).getSurveyStation(),inputParmas);

        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = coordinate.getOrdinate(0);
        stakeoutPoint.E = coordinate.getOrdinate(1);
        stakeoutPoint.Z = coordinate.getOrdinate(2);
        updateHaUI();
    }

    /**
     * Road shift parameters. lr is added to E and fb to N. Only the road loaders set it, and the
     * road prev/next handlers reapply it to every new stake.
     */
    private SurveyData.inputParmas inputParmas;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK&&requestCode == COLLECT_POINT_REQUEST_CODE){
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra("pointBean");
            if(TextUtils.isEmpty(stakeoutPoint.pointName)){
                etStakeoutPoint.setText(getString(R.string.surveyPointName),false);
            }else {
                etStakeoutPoint.setText(stakeoutPoint.pointName,false);
            }
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }else if(resultCode==Activity.RESULT_OK&&requestCode == REQUEST_CODE_GNSS) {
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra("gnssPointBean");
            etStakeoutPoint.setText(stakeoutPoint.pointName, false);
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
        // super runs after the handling, so the superclass sees the request once this fragment has
        // applied the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Map and other listeners get the target tagged "StakeoutPoint". Clearing isAngle lets
     * coordinate-driven updates resume after an angle-only target.
     */
    private void postLayer(){
        SurveyData.SurveyRecive surveyRecive = new SurveyData.SurveyRecive();
        surveyRecive.setPoint(stakeoutPoint);
        surveyRecive.setDescribe("StakeoutPoint");
        EventBus.getDefault().post(surveyRecive);
        isAngle = false;
    }

    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(getContext(),point,type);
        if(tempCurveNode != null){
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(),0,new Coordinate(result.dn,result.de,result.dz));
        }else if(result != null){
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0,0,new Coordinate(result.dn,result.de,result.dz));
        }
        Toast.makeText(getActivity(),R.string.global_save_success,Toast.LENGTH_SHORT).show();
        point.pointName =  PointManager.getInstance(getActivity()).getLastName();
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    /**
     * With repeat-name tips on, the handler checks the name first and calls savePoint through the
     * listener. Otherwise the point is saved immediately.
     */
    private void  repeatNameTip(){
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()){
            RepeatNameHandleUtil util = RepeatNameHandleUtil.getInstance(getContext());
            util.setOnSavePointListener(()->savePoint());
            util.repeatNameMethod(getActivity(),point.pointName,point.pointCode,type,point);
        }else {
            savePoint();
        }


    }

    /**
     * Maps library row keys: geo_x to N, geo_y to E, geo_z to Z, plus the name. Each coordinate
     * key must hold a Double; a missing one makes the unboxing throw NullPointerException.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues){
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (Double) contentValues.get("geo_x");
        point.E = (Double) contentValues.get("geo_y");
        point.Z = (Double) contentValues.get("geo_z");
        point.pointName = (String) contentValues.get("PointName");
        return point;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGetStakeoutPoint) {
            onClickGetStakeoutPoint();
        } else if (id == R.id.tvSave) {
            // In tunnel mode Save means Calculate, and it does nothing until a measurement has
            // filled coord.
            if(stakeoutType == 7){
                if(coord != null){
                    MyAsyncTask task = new MyAsyncTask();
                    task.execute();
                }
            }else {
                showSavePointDialog();
            }
        } else if (id == R.id.tvSurvey) {
            onClickSurvey();
        } else if (id == R.id.tvPreStep) {
            // These modes relabelled the back button as Settings. Starting through the activity
            // delivers request 100's result to the activity, not to this fragment.
            if(stakeoutType == 6 || stakeoutType == 13 || stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12){
                Intent intent = new Intent();
                intent.setClass(Objects.requireNonNull(getActivity()), StakeoutSettingPage.class);
                intent.putExtra("type",stakeoutType);
                getActivity().startActivityForResult(intent,100);
            }else {
                onClickPreStep();
            }
        } else if (id == R.id.tvPrePoint) {
            onClickPrePoint();
        } else if (id == R.id.tvNextPoint) {
            onClickNextPoint();
        } else if (id == R.id.tvCoordinate) {
            // The fragment is the inflate listener, so onViewInflated fills in the current
            // target's N, E and Z.
            Dialog showCoordinateDialog = DialogFactory.createDialog(getActivity(),R.layout.skin_dialog_show_coordinate,this, Gravity.CENTER);
            showCoordinateDialog.show();
        }
    }

    private void onClickPrePoint() {
        // Road modes move the road manager one stake back, and startSKINStakeout rebuilds the
        // target from it. The returned point is new, so the lr/fb shift is applied again. The
        // target is broadcast only in stake mode, and an empty road file makes the button do
        // nothing.
        if(stakeoutType == 4){//路中线放样
            if(!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()){
            RoadStakeManage.GetInstance().StakePreMessage();
            stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
            stakeoutPoint.N += inputParmas.fb;
            stakeoutPoint.E += inputParmas.lr;
            etStakeoutPoint2.setText(stakeoutPoint.pointName);
            if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE){
                postLayer();
            }
            updateHaUI();}
        }else if(stakeoutType == 6 || stakeoutType == 13){//路中桩放样
            if(!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()){
                RoadStakeManage.GetInstance().StakePreMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.N += inputParmas.fb;
                stakeoutPoint.E += inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE){
                    postLayer();
                }
                updateHaUI();
                // Mode 13 redraws the back-calculation rows straight away, using the last result
                // until the next reading.
                if (stakeoutType == 13) updateUI(result);
            }
        }else if (stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12) {//路分区放样
            if(!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadSectorStakeManage.GetInstance().onPrepoint();
                getSectorcoordinate();
                updateHaUI();
            }
        }else if(stakeoutType == 11){
            if(position > 0) {
                position--;
                double distance = ReferenceArcStakeout2Fragment.arcDistanceList.get(position);
                double[] coords = calStakeoutPoint(distance);
                stakeoutPoint.N = coords[0];
                stakeoutPoint.E = coords[1];
                stakeoutPoint.Z = coords[2];
                etStakeoutPoint2.setText(ControlGlobalConstant.showDistanceText(distance));
                updateHaUI();
                postLayer();
            }
        }else if(stakeoutType == 15){
            // Hole and overcut lists wrap around. With five items, position 0 becomes 5 and then
            // 4, the last item.
            position = position == 0 ? holeItems.size(): position;
            position = position - 1;
            setHoleLoftingData(position);
        }else if(stakeoutType == 16){
            position = position == 0 ? surveyPointDatas.size(): position;
            position = position - 1;
            setOvercutLoftingData(position);
        }else {
            // The library is fetched again each time, so position indexes the current list.
            // Stepping stops at the first entry.
            if(PointManager.getInstance(getActivity()).getAllCoordinatePoint().size()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
                return;
            }
            if(position > 0){
                position--;
                stakeoutPoint = contentValuesToSurveyPoint((ContentValues) PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position));
                etStakeoutPoint.setText(stakeoutPoint.pointName,false);
                updateHaUI();
                postLayer();
            }
        }
    }

    /**
     * Reads the sector manager's current stake. Hd holds its mileage and Vd its height. It
     * broadcasts before updating the header row.
     */
    private void getSectorcoordinate() {
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getNorth();
        stakeoutPoint.E = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getEast();
        stakeoutPoint.Z = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getHeight();
        stakeoutPoint.Hd = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getMileage();
        stakeoutPoint.Vd = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getName();
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        postLayer();
        updateHaUI();
    }

    /**
     * Mirror of onClickPrePoint, moving forward. Road modes call StakeNextMessage, and the arc and
     * library modes stop at their last entry.
     */
    private void onClickNextPoint() {
        if(stakeoutType == 4){//路中线放样
            if(!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()){
            RoadStakeManage.GetInstance().StakeNextMessage();
            stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
            stakeoutPoint.N += inputParmas.fb;
            stakeoutPoint.E += inputParmas.lr;
            etStakeoutPoint2.setText(stakeoutPoint.pointName);
            if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE){
                postLayer();
            }
            updateHaUI();}
        }else if(stakeoutType == 6 || stakeoutType == 13){//路中桩放样
            if(!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()){
                RoadStakeManage.GetInstance().StakeNextMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.N += inputParmas.fb;
                stakeoutPoint.E += inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE){
                    postLayer();
                }
                updateHaUI();
                if (stakeoutType == 13) updateUI(result);
            }
        }else if (stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12) {//路分区
            if(!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadSectorStakeManage.GetInstance().onNextpoint();
                getSectorcoordinate();
                updateHaUI();
            }
        }else if(stakeoutType == 11){
            // Stops at the last arc distance: with three distances, index 2 is the end.
            if(position < ReferenceArcStakeout2Fragment.arcDistanceList.size()-1) {
                position++;
                double distance = ReferenceArcStakeout2Fragment.arcDistanceList.get(position);
                double[] coords = calStakeoutPoint(distance);
                stakeoutPoint.N = coords[0];
                stakeoutPoint.E = coords[1];
                stakeoutPoint.Z = coords[2];
                etStakeoutPoint2.setText(ControlGlobalConstant.showDistanceText(distance));
                updateHaUI();
                postLayer();
            }
        }else if(stakeoutType == 15){
            // Wraps to the start: with five items, position 4 goes back to 0.
            position = position == holeItems.size()-1 ? 0 : position + 1;
            setHoleLoftingData(position);
        }else if(stakeoutType == 16){
            position = position == surveyPointDatas.size()-1 ? 0 : position + 1;
            setOvercutLoftingData(position);
        }else {
            if(PointManager.getInstance(getActivity()).getAllCoordinatePoint().size()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
                return;
            }
            if(position < PointManager.getInstance(getActivity()).getAllCoordinatePoint().size() - 1){
                position++;
                stakeoutPoint = contentValuesToSurveyPoint((ContentValues) PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position));
                etStakeoutPoint.setText(stakeoutPoint.pointName,false);
                updateHaUI();
                postLayer();
            }
        }
    }

    /**
     * Ends the activity, returning to whatever screen supplied the stakeout data.
     */
    private void onClickPreStep() {
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Target from the hole list. The name is the 1-based index, so position 0 shows "1". position
     * must be a valid index into holeItems.
     */
    public void setHoleLoftingData(int position){
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = holeItems.get(position).getN();
        surveyPoint.E = holeItems.get(position).getE();
        surveyPoint.Z = holeItems.get(position).getZ();
        surveyPoint.pointName = String.valueOf(position+1);
        stakeoutPoint = surveyPoint;
        etStakeoutPoint.setText(stakeoutPoint.pointName,false);
        updateHaUI();
        postLayer();
    }

    /**
     * Target from the overcut list, keeping each entry's own point name.
     */
    public void setOvercutLoftingData(int position){
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = surveyPointDatas.get(position).getN();
        surveyPoint.E = surveyPointDatas.get(position).getE();
        surveyPoint.Z = surveyPointDatas.get(position).getZ();
        surveyPoint.pointName = surveyPointDatas.get(position).getPointName();
        stakeoutPoint = surveyPoint;
        etStakeoutPoint.setText(stakeoutPoint.pointName,false);
        updateHaUI();
        postLayer();
    }

    /**
     * A measurement needs a target, unless an angle was entered directly (isAngle). An empty
     * SurveyRecive goes out before startGetDistance, which receives tvSurvey along with tvPreStep
     * and tvSave.
     */
    private void onClickSurvey() {
        if(stakeoutPoint == null && !isAngle){
            Toast.makeText(getActivity(),R.string.pleaseSelectOne,Toast.LENGTH_SHORT).show();
            return;
        }

        EventBus.getDefault().post(new SurveyData.SurveyRecive("null",null));
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(),tvSurvey,new View[]{tvPreStep,tvSave});
    }

    /**
     * The GNSS source button is shown only when the build is not a total-station build and
     * app_identifier is not 52. Airport builds hide the survey and GNSS sources and show the
     * invoke source.
     */
    private void onClickGetStakeoutPoint() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_get_stakeout_point,getDataSourceView, Gravity.CENTER);
        getDataSourceView.setSurveyButtonVisible(true);
        if(!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52){
            getDataSourceView.setGnssButtonVisible(true);
        }
        if (ProgramConfigWrapper.GetInstance(getActivity()).isAirport()){
            getDataSourceView.setSurveyButtonVisible(false);
            getDataSourceView.setGnssButtonVisible(false);
            getDataSourceView.setInvokeButtonVisible(true);
        }
        dialog.show();
    }

    // 0 选点，1 新建点，2 输入坐标，3 测量获取，4 GNSS采集
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = selectType -> {
        switch (selectType){
            case 0:
                showSelectPointDialog();
                break;
            case 1:
                showCreatePointDialog();
                break;
            case 2:
                showInputPointDialog();
                break;
            case 3:
                // The collected point comes back through onActivityResult under
                // COLLECT_POINT_REQUEST_CODE, as the pointBean extra.
                CollectPointActivity.launchForResult(this,COLLECT_POINT_REQUEST_CODE);
                break;
            case 4:
                Intent intent = new Intent();
                intent.setClass(Objects.requireNonNull(getActivity()), CustomCollectActivity.class);
                // The GNSS collect screen gets Enter 8 and IsSelectPoint. Its point returns as
                // gnssPointBean under REQUEST_CODE_GNSS.
                intent.putExtra("Enter",8);
                intent.putExtra("IsSelectPoint",true);
                startActivityForResult(intent,REQUEST_CODE_GNSS);
                break;
            default:
               break;
        }
    };

    /**
     * The input view is pre-filled with the current target, which may be null.
     */
    private void showInputPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point,
                new InputPointView(getActivity(),onInputPointListener,stakeoutPoint), Gravity.CENTER);
        dialog.show();
    }

    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {
            // An entered point is outside the library, so it gets the generic input name and
            // prev/next are disabled.
            stakeoutPoint = surveyPoint;
            etStakeoutPoint.setText(getString(R.string.inputPointName),false);
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
    };

    /**
     * coord stays null until the first distance or GNSS reading, so saving before any measurement
     * only shows a warning.
     */
    private void showSavePointDialog(){
        if (coord == null){
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
            return;
        }
        SavePointView view = new SavePointView(onSavePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_save_point,view,Gravity.CENTER);

        dialog.show();
    }

    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String name,String code) {
            point = new SurveyData.SurveyPoint();
            point.pointName = name;
            point.pointCode = code;
            point.N = coord[3];
            point.E = coord[4];
            point.Z = coord[5];
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
            point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            point.error = type;

            // In training builds with a non-empty task ID, the target and measured values go into
            // one JSON record. Deltas are added only if a result exists, and one timestamp serves
            // as both creation and stakeout time.
            if ( ProgramConfigWrapper.GetInstance(getActivity()).isTrain()){
                String taskID = ProgramConfigWrapper.GetInstance(getActivity()).getTaskId();
                if (taskID.compareTo("") != 0 ){
                    JSONObject mJsonObject = new JSONObject();
                    try {
                        String FlowNumber = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
                        mJsonObject.put("targetPointN", ""+stakeoutPoint.getN());
                        mJsonObject.put("targetPointE", ""+stakeoutPoint.getE());
                        mJsonObject.put("targetPointZ", ""+stakeoutPoint.getZ());
                        mJsonObject.put("targetPointHD", ""+stakeoutPoint.getHd());
                        mJsonObject.put("targetPointVD", ""+stakeoutPoint.getVd());
                        mJsonObject.put("targetPointSD", ""+stakeoutPoint.getSd());
                        mJsonObject.put("targetPointHA", ""+stakeoutPoint.getHa());
                        mJsonObject.put("targetPointVA", ""+stakeoutPoint.getVa());
                        mJsonObject.put("targetPointType", ""+stakeoutPoint.getType());
                        mJsonObject.put("targetPointName",stakeoutPoint.getPointName());
                        mJsonObject.put("targetPointCode",stakeoutPoint.pointCode);
                        mJsonObject.put("targetPointCreataTime",stakeoutPoint.getCreateTime());
                        mJsonObject.put("azimuth","");
                        mJsonObject.put("stakeoutPointN", ""+point.getN());
                        mJsonObject.put("stakeoutPointE", ""+point.getE());
                        mJsonObject.put("stakeoutPointZ", ""+point.getZ());
                        mJsonObject.put("stakeoutPointHD", ""+point.getHd());
                        mJsonObject.put("stakeoutPointVD", ""+point.getVd());
                        mJsonObject.put("stakeoutPointSD", ""+point.getSd());
                        mJsonObject.put("stakeoutPointHA", ""+point.getHa());
                        mJsonObject.put("stakeouttPointVA", ""+point.getVa());
                        mJsonObject.put("stakeoutPointType", "3000");
                        mJsonObject.put("stakeoutPointName",point.getPointName());
                        mJsonObject.put("stakeoutPointCode",point.pointCode);
                        mJsonObject.put("stakeoutPointCreataTime",FlowNumber);
                        mJsonObject.put("targetHigh",""+SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
                        if (result != null) {
                            mJsonObject.put("dN", ""+result.dn);
                            mJsonObject.put("dE",""+result.de);
                            mJsonObject.put("dZ",""+result.dz);
                            mJsonObject.put("dHA",""+result.dha);
                        }
                        mJsonObject.put("stakeoutTime",FlowNumber);

                        String jsonStr = mJsonObject.toString();
                        // The JSON text is wrapped as a multipart/form-data body and passed to
                        // logUpdate with the task ID. A JSONException is printed, and the save
                        // below still runs.
                        RequestBody formBody = RequestBody.create(MediaType.parse("multipart/form-data"),jsonStr);
                        TrainingResultManager manager = TrainingResultManager.getInstance(getActivity());
                        manager.logUpdate("放样",formBody,taskID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }
            // Saving does not depend on the training upload.
            repeatNameTip();
        }
    };

    private void showCreatePointDialog() {
        CreatePointView view = new CreatePointView(getActivity(),onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_create_point,view,Gravity.CENTER);
        dialog.show();
    }

    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            // A newly created point becomes the target and is also stored as an input point before
            // being broadcast. prev/next are disabled because it has no library index.
            stakeoutPoint = point;
            etStakeoutPoint.setText(stakeoutPoint.pointName,false);
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            ControlGlobalConstant.saveData(getActivity(),point,SurveyPointType.type_input_point);
            postLayer();
        }
    };

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> points,int Position) {
            // The index refers to the list passed into the dialog, which is getAllCoordinatePoint,
            // so prev/next continue from the chosen row.
            position = Position;
            stakeoutPoint = contentValuesToSurveyPoint(points.get(Position));
            etStakeoutPoint.setText(stakeoutPoint.pointName,false);
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            postLayer();
        }
    };

    private void showSelectPointDialog() {
        SelectPointView view = new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(),onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * True while the target is given as angles only. The angle callback then just stores angles
     * and skips distance calculation. postLayer clears it.
     */
    boolean isAngle = false;
    // 0 输入角度，1 输入坐标
    InputAngleOrCoorView.OnInputListener  angleOrCoordListener= new InputAngleOrCoorView.OnInputListener(){
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point, int type) {
            double ha = 0;
            double va = 0;
            if (type == 0) {
                isAngle = true;
                ha = point.getHa();
                va = point.getVa();
            }else if (type == 1) {
                isAngle = false;
                stakeoutPoint = point;
                etStakeoutPoint.setText(getString(R.string.inputPointName), false);
                updateHaUI();
                tvPrePoint.setEnabled(false);
                tvNextPoint.setEnabled(false);
                postLayer();
                double hD = BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                        SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), stakeoutPoint.N, stakeoutPoint.E)/36000.0;
                ha = hD;
                va = BaseCalculateManager.getInstance().vaCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),
                        SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPHight(),  stakeoutPoint.N, stakeoutPoint.E, stakeoutPoint.Z);

            }
            TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(ha, va);
        }
    } ;

    /**
     * Last distanceCalculate output. Slot 1 becomes the horizontal distance and slot 0 the
     * vertical one in coord.
     */
    double[] dVd = null;
    /**
     * Needs both an angle and a coordinate reading. The point takes the next name from getLastName
     * and angles converted from degrees. It becomes the point field used by saving, back
     * calculation and the tunnel task.
     */
    private void notifyCollectDataFragment() {
        if (coord != null && angle != null) {
            point = new SurveyData.SurveyPoint(PointManager.getInstance(getActivity()).getLastName(), "",
                    ControlGlobalConstant.DegreedTosecond(angle[0]), ControlGlobalConstant.DegreedTosecond(angle[1]),
                    coord[3], coord[4], coord[5], coord[0], coord[1], coord[2]);
            point.error = type;
            EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager manager) {
        // Readings with fewer than two values are ignored. Otherwise the angles are stored even in
        // angle-only mode, so a later save or notify uses them.
        if(angle == null || angle.length < 2) return;
        this.angle = angle;
        if (isAngle) return;
        // With a coordinate reading the full comparison runs. Without one, only the direction
        // pointer turns toward the target.
        if (coord != null) {
            result = calculateCoordinate();
            // UI work is posted with runOnUiThread. The offset helpers read the tempPoint that
            // calculateCoordinate built just above.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                if (stakeoutType == 10){
                    updateReferenceLineUI(tempPoint);
                }else if (stakeoutType == 11){
                    updateArcPointUI(tempPoint);
                }
                updateUI(result);
                notifyCollectDataFragment();
            });
        }else {
            if(stakeoutPoint != null){
                double dha = ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint,angle[0]);
                // Folds dha into [-6480000, 6480000) by adding or subtracting 12960000, which is
                // 360 times the 36000 units per degree used elsewhere. For example, 7000000
                // becomes -5960000, and -7000000 becomes 5960000.
                if(dha>=6480000){
                    dha -= 12960000;
                }else if( dha < -6480000){
                    dha += 12960000;
                }
                updateLRDirectionUI(dha);
            }
        }
    }

    @Override
    public void onCoordRecieveCallBack(int echo, double[] coord, TServiceAIDLBoardControlManager manager) {

        // Short or null readings are dropped and the previous coord is kept.
        if(coord == null || coord.length < 6) return;
        this.coord = coord;
        mServer.setDistanceAndCoordinate();
        notifyCollectDataFragment();
    }

    /**
     * In mode 13 tvTurnLRAngle shows north, so only the pointer turns. Rotation is the angle
     * converted to degrees and truncated to an int.
     */
    private void updateLRDirectionUI(double ha) {

        if(stakeoutType != 13){
            if(ha < 0 && Math.abs(ha) < ControlGlobalConstant.mnStakeoutAngleRange){
                tvTurnLRAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int)ha)));
            }else{

                tvTurnLRAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) ha)));
            }
        }

        int rotation = (int)ControlGlobalConstant.secondToDegreed((int) ha);
        ivPointer.setRotation(rotation);
    }

    /**
     * Mode 13 skips this, because tvHA and tvHD show back-calculation values there. The azimuth
     * from station to target is divided by 36000.0 to get degrees. The plane distance is divided
     * by FGrid, so 100.0 with FGrid 1.0002 shows about 99.98.
     */
    private void updateHaUI(){
        if (stakeoutType == 13)
            return;
        double hD = BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), stakeoutPoint.N, stakeoutPoint.E)/36000.0;
        tvHA.setText(ControlGlobalConstant.showAngleText(hD));

        double surface = CommonFunction.GetDistance(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), stakeoutPoint.N, stakeoutPoint.E);
        tvHD.setText(ControlGlobalConstant.showDistanceText(surface / mParams.FGrid));
        tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
    }

    /**
     * Arc geometry from extra_data: slots 3 to 5 start, slots 6 to 8 centre, slot 9 r. The arc
     * length divided by the start-to-centre distance l gives a turn in radians, added to the
     * centre-to-start azimuth and wrapped into [0, 2π). The point lies l - r from the centre; l
     * 100, r 10 and distance 50 give a 0.5 rad turn at radius 90.
     */
    private double[] calStakeoutPoint(double distance){
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        double[] start = new double[]{coord[3],coord[4],coord[5]};
        double[] end = new double[]{coord[6],coord[7],coord[8]};
        double r = coord[9];
        double l = Math.sqrt(Math.pow(start[0]-end[0],2) + Math.pow(start[1] - end[1],2));
        double alpha = distance/l;
        double hd = BaseCalculateManager.getInstance().azimuthCalculate(end[0],end[1],start[0],start[1])/36000/180*Math.PI;
        double a = hd + alpha;
        if(a < 0) {
            a = a + 2 * Math.PI;
        }
        if(a >= 2 * Math.PI) {
            a = a - 2 * Math.PI;
        }
        double distanceR = l - r;
        double x = end[0] + distanceR*Math.cos(a);
        double y = end[1] + distanceR*Math.sin(a);
        // The returned height is the arc start's height, whatever the arc distance.
        return new double[]{x,y,start[2]};
    }

    /**
     * Arc offsets of the measured point. The angle from the start direction, wrapped positive by
     * adding 12960000, times the radius gives the along-arc distance; 3240000 units is 90 degrees,
     * so radius 100 gives 157.08. The radial offset is radius minus the point's distance from the
     * centre.
     */
    private void updateArcPointUI(SurveyData.SurveyPoint point) {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        double[] start = new double[]{coord[3],coord[4],coord[5]};
        double[] end = new double[]{coord[6],coord[7],coord[8]};
        double hD = BaseCalculateManager.getInstance().azimuthCalculate(end[0],end[1],start[0],start[1]);
        double currentHD = BaseCalculateManager.getInstance().azimuthCalculate(end[0],end[1],point.N,point.E);
        double valueHD = (currentHD - hD)<0 ? (currentHD - hD) + 12960000 : (currentHD - hD);
        double alpha = valueHD/36000;
        double r = Math.sqrt(Math.pow(end[0] - start[0],2) + Math.pow(end[1] - start[1],2));
        double currentR = Math.sqrt(Math.pow(end[0] - point.N,2) + Math.pow(end[1] - point.E,2));
        double vd = r - currentR;
        double hd = alpha/180*Math.PI*r;
        tvHOffset.setText(ControlGlobalConstant.showDistanceText(hd));
        tvVOffset.setText(ControlGlobalConstant.showDistanceText(vd));
    }

    /**
     * Reference-line offsets. vd is the distance from the line start to the point, and the angle
     * is the point's bearing minus the line's bearing. The sine gives the across-line offset and
     * the cosine the along-line offset, so 10 m at 30 degrees gives 5 and 8.66.
     */
    private void updateReferenceLineUI(SurveyData.SurveyPoint point) {
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        double[] coord = intent.getDoubleArrayExtra("extra_data");
        double[] start = new double[]{coord[3],coord[4],coord[5]};
        double[] end = new double[]{coord[6],coord[7],coord[8]};
        double vd = Math.sqrt(Math.pow(point.N - start[0],2) + Math.pow(point.E - start[1],2));
        double hD = BaseCalculateManager.getInstance().azimuthCalculate(start[0],start[1],end[0],end[1]);
        double currentHD = BaseCalculateManager.getInstance().azimuthCalculate(start[0],start[1],point.N,point.E);
        double valueHD = (currentHD - hD)<0 ? (currentHD - hD) + 12960000 : (currentHD - hD);
        double hAngle = valueHD/36000.0/180.0 * Math.PI;
        double hd = Math.sin(hAngle) * vd;
        double vd1 = Math.cos(hAngle) * vd;
        tvHOffset.setText(ControlGlobalConstant.showDistanceText(hd));
        tvVOffset.setText(ControlGlobalConstant.showDistanceText(vd1));
    }


    /**
     * Each delta keeps its sign only when it is negative and smaller in size than mnStakeoutRange.
     * Otherwise its absolute value is shown and the label gives the direction. For example, -2.5
     * shows 2.5, and -0.003 shows -0.003 when the range is larger.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        if(result == null) return;
        updateLRDirectionUI(result.dha);
        if(stakeoutType != 13){
            if(result.dlr < 0 && Math.abs(result.dlr) < ControlGlobalConstant.mnStakeoutRange){
                tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),LFBFLAG,result.dlr));
                tvLRDistance.setText(ControlGlobalConstant.showDistanceText(result.dlr));
            }else{
                tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),LFBFLAG,result.dlr));
                tvLRDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)));
            }


            if( result.dud < 0 &&  Math.abs(result.dud) < ControlGlobalConstant.mnStakeoutRange){
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),UDFLAG,result.dud));
                tvUDDistance.setText(ControlGlobalConstant.showDistanceText(result.dud));
            }else {
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),UDFLAG,result.dud));
                tvUDDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dud)));
            }


            if(result.dfb < 0 && Math.abs(result.dfb) < ControlGlobalConstant.mnStakeoutRange){
                tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),FBLFLAG,result.dfb));
                tvFBDistance.setText(ControlGlobalConstant.showDistanceText(result.dfb));
            }else {
                tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),FBLFLAG,result.dfb));
                tvFBDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dfb)));
            }

            // Modes 10 and 11 also show the height delta in their Z offset row.
            if(stakeoutType == 10 || stakeoutType == 11)
                tvZOffset.setText(ControlGlobalConstant.showDistanceText(result.dud));
        }else {
           updateBackCalculateUI();
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateBackCalculateUI(){
        if (point != null){
            tvTurnLRAngle.setText(ControlGlobalConstant.showDistanceText(point.N));
            tvFBDistance.setText(ControlGlobalConstant.showDistanceText(point.E));
            Log.d("test", "updateBackCalculateUI: "+point.N+"..."+point.E);
            tvLRDistance.setText(ControlGlobalConstant.showDistanceText(point.Z));

            Coordinate coord = new Coordinate(point.N,point.E);
            Coordinate coordAfter = SurveyMath.footOfPerpendicular(coordinates,coord);

            SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
            surveyPoint.N = coordAfter.x;
            surveyPoint.E = coordAfter.y;
            surveyPoint.Z = coordAfter.z;
            surveyPoint.pointName = "target";
            SurveyData.CalculateStakeoutPointResult result = stakeOut.stakeoutDisplayMessage(SharedPreferencesWrapper.GetInstance(null).getSurveyStation(), tempPoint,surveyPoint);

            double mileage[] = new double[1];
            double offset[] = new double[1];
            int[] mark = new int[1];
            // Mileage and offset are looked up at the foot point. Only the mileage is shown,
            // formatted as a stake name.
            RoadDesignManage.GetInstance().getMileageAndOffset(coordAfter.x,coordAfter.y,mileage,offset,mark);
            tvUDDistance.setText( ControlGlobalConstant.getPointNameByMileageUnit(0,mileage[0]));
            tvHA.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)));
            tvHD.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dud)));
            // Within mnStakeoutRange it shows the stop text. Beyond it, a positive left/right
            // delta means the right side and a negative one the left.
            if(Math.abs(result.dlr) > ControlGlobalConstant.mnStakeoutRange){
                if(result.dlr > 0 ){
                    tvDistance.setText(getString(R.string.right_side_1));
                }else{
                    tvDistance.setText(getString(R.string.left_side_1));
                }
            }else {
                tvDistance.setText(getString(R.string.Stop_1));
            }
            tvAltitudeDifference.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(),UDFLAG,result.dud) + "：");
            // Listeners get the measured point and its foot together, tagged "BackCalculate", so
            // both can be drawn.
            SurveyData.SurveyRecive surveyRecive = new SurveyData.SurveyRecive(new Coordinate(point.N,point.E,point.Z),coordAfter);
            surveyRecive.setDescribe("BackCalculate");
            EventBus.getDefault().post(surveyRecive);
        }
    }

    /**
     * Turns the latest readings into tempPoint and returns the deltas to stakeoutPoint. The
     * instrument branch reads the target height from etTarget's text at call time.
     */
    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {
        if( this.angle == null && this.coord == null ) return null;
        if (!useGnss){
            // Instrument branch. The horizontal angle is adjusted for the surface unit, and the
            // slope distance with the vertical angle gives the vertical and horizontal distances,
            // which are written back into coord slots 2 and 0.
            double hd = BaseCalculateManager.getInstance().horizontalAngleConversionL(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit, (int) angle[4], ControlGlobalConstant.DegreedTosecond(angle[0]));
            dVd = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(angle[1]), coord[1], ControlGlobalConstant.p.ICorrection);
            coord[0] = dVd[1];
            coord[2] = dVd[0];
            double[] coordinator = BaseCalculateManager.getInstance().coordinateCalculate(
                    hd,dVd[1],dVd[0],
                    mParams.FGrid,mParams.GridSwitch,
                    SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                    DoubleUtil.valueOf(etTarget.getText().toString()),
                    SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),
                    SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(),
                    SurveyPointInfoManager.GetInstance(null).getSurveryPHight());
            //演示状态下的隧道放样不更新坐标
            if (!(ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()  && stakeoutType == 7)){
                coord[3] = coordinator[0];
                coord[4] = coordinator[1];
                coord[5] = coordinator[2];
            }
            // tempPoint keeps the computed coordinate even when the demo tunnel case above leaves
            // coord's N, E and Z unchanged.
            tempPoint  = new SurveyData.SurveyPoint();
            tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);

            tempPoint.N = coordinator[0];
            tempPoint.E = coordinator[1];
            tempPoint.Z = coordinator[2];
            tempPoint.Hd = coord[0];
            tempPoint.Sd = coord[1];
            tempPoint.Vd = coord[2];
            tempPoint.SurfaceUnit = (int) angle[4];
        } else {
            // GNSS branch. coord already holds N, E and height, so the horizontal angle is the
            // station-to-point azimuth plus the station azimuth, and the horizontal and 3D
            // distances come from the station coordinates. Vd is coord slot 2, which the GNSS task
            // sets to 0.
            tempPoint = new SurveyData.SurveyPoint( );
            tempPoint.Ha = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                    SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),this.coord[3], this.coord[4]))+SurveyPointInfoManager.GetInstance(getActivity()).getAzimuth();
            tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            tempPoint.N = this.coord[3];
            tempPoint.E = this.coord[4];
            tempPoint.Z = this.coord[5];
            tempPoint.Hd= CommonFunction.getHd(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                    SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),this.coord[3], this.coord[4]);
            tempPoint.Sd= CommonFunction.getDistance3D(new double[]{SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                            SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),
                            SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPHight()}
                    ,new double[]{this.coord[3], this.coord[4],this.coord[5]});
            tempPoint.Vd= this.coord[2];
            tempPoint.SurfaceUnit = (int) angle[4];

        }
        // Deltas are computed against the saved station settings.
        SurveyData.SurveyFrontPoint surveyFrontPoint = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        return stakeOut.stakeoutDisplayMessage(surveyFrontPoint, tempPoint, stakeoutPoint);
    }

    @SuppressLint("StaticFieldLeak")
    class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {

        TunnelResult result = new TunnelResult();
        double[] mileage = new double[1];
        DoDialog dialog = new DoDialog(getActivity(),"");
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            mileage[0] = 0;
            double offset[] = new double[1];
            int[] mark = new int[1];
            RoadDesignManage.GetInstance().getMileageAndOffset(point.N,point.E,mileage,offset,mark);

            tunnelCoordinate.setNorth(coord[3]);
            tunnelCoordinate.setEast(coord[4]);
            tunnelCoordinate.setHeight(coord[5]);
            tunnelCoordinate.setIndex(0);
            tunnelCoordinate.setOffset(0);
            return RoadDesignManage.GetInstance().getTunnelTestPointOutLineResult(tunnelCoordinate, result);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (!aBoolean){
                Toast.makeText(getActivity(), getResources().getString(R.string.global_cal_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.global_cal_succeed), Toast.LENGTH_SHORT).show();
            }
            SurveyData.TunnelResultEvent event = new SurveyData.TunnelResultEvent(result,mileage[0]);
            event.setCoord(coord);
            EventBus.getDefault().post(event);
            dialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if(isVisibleToUser){
            KeyFuncManager.getInstance(getContext()).registerSurveyEvent(()->{
                if(!SurveyDataRefreshManager.getInstance(null).isSurvying()){
                    tvSurvey.performClick();
                }
            });
        }else {
            KeyFuncManager.getInstance(getContext()).registerSurveyEvent(null);
        }

    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        if(view == null) return;
        TextView tvN,tvE,tvZ;
        tvN = (TextView) view.findViewById(R.id.tvN);
        tvE = (TextView) view.findViewById(R.id.tvE);
        tvZ = (TextView) view.findViewById(R.id.tvZ);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        for(TextView textView : new TextView[]{(TextView) view.findViewById(R.id.tvUnit1),
                (TextView) view.findViewById(R.id.tvUnit2),
                (TextView) view.findViewById(R.id.tvUnit3)}){
            textView.setText(ControlGlobalConstant.getDistanceUnit());
        }

        if(stakeoutPoint == null) return;
        tvN.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
        tvE.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
        tvZ.setText(ControlGlobalConstant.showDistanceText( stakeoutPoint.Z));

    }

    @Override
    public void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(getActivity()).stop();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    /**
     * On a refresh request, the latest deltas go to the stake table with the same mileage rule as
     * savePoint. Nothing is written before the first result.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack refreshActivityCallBack){
        if (refreshActivityCallBack != null){
            if(tempCurveNode != null && result != null){
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(),0,new Coordinate(result.dn,result.de,result.dz));
            }else if (result != null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0,0,new Coordinate(result.dn,result.de,result.dz));
            }
        }
    }

    /**
     * Must be set before mode 13 back-calculation updates run, because updateBackCalculateUI
     * projects onto this polyline.
     */
    public void setCoordinates(Coordinate[] coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Must be called before the view is created in mode 15, because initViews loads the item at
     * the starting position.
     */
    public void setHoleItems(ArrayList<HoleItem> holeItems) {
        this.holeItems = holeItems;
    }

    /**
     * Must be called before the view is created in mode 16, because initViews loads the entry at
     * the starting position.
     */
    public void setSurveyPointDatas(ArrayList<SurveyPointData> surveyPointDatas) {
        this.surveyPointDatas = surveyPointDatas;
    }
}
