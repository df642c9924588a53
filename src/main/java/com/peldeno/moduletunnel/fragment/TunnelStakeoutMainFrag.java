/*
 * Runs an Android stakeout screen that guides the user from a measured position to a chosen target
 * point and records the result. It picks the target according to a launch mode read from the
 * hosting activity's intent, which can be a road, sector, bridge, tunnel, hole or overcut point,
 * or a stored, created, typed, collected or GNSS point. Angle and coordinate readings arrive
 * through the IDataRecieve callbacks or a GNSS timer, and calculateCoordinate turns them into
 * offsets that updateUI and updateHaUI show on a two-page vertical pager. The target, the latest
 * measured point, the readings and the list position are shared fields that every path reads and
 * overwrites, and the results are sent to other screens as EventBus posts. onCreate registers with
 * EventBus, onCreateView builds the views, onResume attaches the data receiver, and onStop and
 * onDestroy detach it.
 */
package com.peldeno.moduletunnel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SurveyData;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.moduletunnel.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.verticalviewpager.VerticalViewPager;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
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
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;
import com.garnovex.event.MainUIEvent;
import com.garnovex.location.SouthLocation;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelResult;
import com.garnovex.util.StringUtil;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click handler, receiver of instrument data from SurveyDataRefreshManager, and filler
 * of the coordinate dialog built by DialogFactory. savePoint is overridden so that the repeat-name
 * helper can call back into this class once the user has settled a name conflict.
 */
public class TunnelStakeoutMainFrag extends RepeatNameHandleUtil implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, DialogFactory.DialogViewInflatedListener {
    private static final String TAG = "StakeoutMainFrag";
    /**
     * A single calculator instance is reused by calculateCoordinate and updateBackCalculateUI to
     * turn a measured point and a target into the dn/de/dz/dha and left-right, up-down and
     * far-near offsets.
     */
    private final StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    /**
     * Latest angle reading. Index 0 becomes Ha and index 1 becomes Va through DegreedTosecond, and
     * index 4 is cast to int as the surface unit in calculateCoordinate. It stays null until the
     * first angle callback.
     */
    private double[] angle;
    /**
     * Latest measurement. Indexes 0 to 2 hold Hd, Sd and Vd, and indexes 3 to 5 hold N, E and Z.
     * It is null until a coordinate callback or GNSS tick arrives, so saving, the tunnel
     * calculation and the full offset calculation all check it first.
     */
    private double[] coord;
    private TextView tvTurnLR, tvFB, tvFBDistance, tvLR, tvLRDistance, tvUD, tvUDDistance;
    private TextView tvTurnLRAngle;
    private TextView tvHDUnit, tvZUnit, tvHA, tvHD, tvZ, tvHaUnit;
    private TextView tvZTitle;
    private DoDialog doDialog;
    private Timer gnssRefreshTimer;
    private RefreshGnssTask gnssTask;
    private SkinCustomDistanceEditext etTarget;
    private SkinCustomEditext etStakeoutPoint;
    private EditText etStakeoutPoint2;

    private TextView tvPointName;

    /**
     * Most recent measured point. notifyCollectDataFragment and the save dialog rebuild it from
     * coord and angle, and the tunnel task and the back-calculation view read it.
     */
    private SurveyData.SurveyPoint point;
    /**
     * Current target. Null means no target is chosen, and most display and navigation paths check
     * for that.
     */
    private SurveyData.SurveyPoint stakeoutPoint;
    private SurveyData.inputParmas inputParmas;
    private LinearLayout tvPrePoint, tvNextPoint;
    private TextView tvSurvey, tvSave;
    private TextView tvPreStep, tvCoordinate;
    private String angleUnit, distanceUnit;
    private TextView tv1, tv2, tv3, tv4;
    /**
     * Static, so the last query result is shared by all instances. It is filled in onCreate, and
     * its FGrid divides distances in updateHaUI and scales coordinates in calculateCoordinate.
     */
    private static Parmas mParams;
    private TServiceAIDLBoardControlManager mServer = null;
    private TextView tvGetStakeoutPoint;
    /**
     * Launch mode taken from the "extra_stakeout" intent extra, with 0 as the default. It decides
     * which views show, where the target comes from and how previous and next navigate.
     */
    private int stakeoutType;
    /**
     * type is the point-type tag stored with saved and posted points. position is the index into
     * whichever list the current mode navigates, and -1 means no list entry is selected.
     */
    private int type, position=-1;
    /**
     * Set by the device-connection event. It makes calculateCoordinate take the GNSS branch
     * instead of the total-station branch.
     */
    private boolean useGnss = false;
    private String oldPointName = "";
    /**
     * One-shot guard for the name field's text watcher. Setting it to false before a programmatic
     * setText makes the watcher skip that change and arm itself again, so only later user typing
     * triggers a lookup by name.
     */
    private boolean isInput = false;

    private String modelName,ID,groupName;

    //视图选择所需的资源
    private ArrayList<String> tvTitles;
    private ArrayList<String> listTitles;
    private LinearLayout llResTitle0, llResTitle1, llResTitle2, llResTitle3;
    private TextView tvResTitle0, tvResTitle1, tvResTitle2, tvResTitle3;
    private TextView tvResShow0, tvResShow1, tvResShow2, tvResShow3;
    private TextView tvResUnit0, tvResUnit1, tvResUnit2, tvResUnit3;

    //地面放样对话框中的按钮，分别表示方位点，高程点，放样点
    private MarqueeText btnAzimuthPoint, btnStakeoutPoint,btnStakeoutPoint0;

    private int[] filedIndex = new int[4];

    //额外数据
    private TextView tvDistance, tvAltitudeDifference;
    private TextView tvHOffsetName, tvHOffset, tvHOffsetUnit;
    private TextView tvVOffsetName, tvVOffset, tvVOffsetUnit;
    private TextView tvZOffset, tvZOffsetUnit;
    private ImageView ivGnss, ivPointer;
    private final ImageView[] imgTriangle = new ImageView[4];
    private View llSelectPointView;
    private View llUpAndDownView;
    private View llZ, llZOffset, llHOffset, llVOffset, llExtra,viewTemp;

    //ViewPager相关
    private VerticalViewPager verticalViewPager;
    private int mSelectedPage = 0;//0：测量数据页；1：额外信息页
    private ImageView ivPage1, ivPage2;
    private TextView tvViewPagerTitle;

    /**
     * Holds four indexes, one per result row, into tvTitles and listTitles. updateResultOther
     * reloads them from the persisted configuration, and the row click handlers change them.
     */
    private int[] surveyFiledIndex = new int[4];
    /**
     * Set by onResume when it re-finds the target, so that the following updateHaUI keeps the
     * current surveyResult for one call instead of clearing it.
     */
    private boolean isResume = false;


    /**
     * Last offset result from calculateCoordinate. It is used when saving stake info and when
     * stepping in back-calculation mode.
     */
    private SurveyData.CalculateStakeoutPointResult result;

    /**
     * Maps the data-source dialog buttons to actions. Indexes 0, 1, 2 and 5 open dialogs in this
     * fragment, while 3 and 4 start activities whose chosen point comes back through
     * onActivityResult under the matching request code.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = sourceIndex -> {
        switch (sourceIndex) {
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
                ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                break;
            case 4:
                ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true).navigation(getActivity(), REQUEST_CODE_GNSS);
                break;
            case 5:
                showProjectSelectPointDialog();
                break;
        }
    };
    /**
     * Shared by the stored-point dialog and the project-point dialog. It converts the chosen row
     * and keeps its index so that previous and next continue from there.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> contentValuesList, int position) {
            // Cleared so that the setText below does not make the text watcher search again for
            // the name it just wrote.
            isInput = false;
            TunnelStakeoutMainFrag.this.position = position;
            stakeoutPoint = contentValuesToSurveyPoint(contentValuesList.get(position));
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "调用测量点回调");
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            postLayer();
        }
    };

    /**
     * Builds the point to be saved from the latest coord and angle, which is why
     * showSavePointDialog refuses to open while coord is null.
     */
    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String notes, String code, String describe) {
            point = new SurveyData.SurveyPoint();
            point.pointName = pointName;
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

            //检查是否处于实训模式
            if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
                String uuid = ProgramConfigWrapper.GetInstance(getActivity()).getTaskId();
                if (uuid.compareTo("") != 0) {
                    JSONObject jsonObject = new JSONObject();
                    String currensmivTime = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");

                    try {
                        jsonObject.put("targetPointN", ("" + stakeoutPoint.getN()));
                        jsonObject.put("targetPointE", ("" + stakeoutPoint.getE()));
                        jsonObject.put("targetPointZ", ("" + stakeoutPoint.getZ()));
                        jsonObject.put("targetPointHD", ("" + stakeoutPoint.getHd()));
                        jsonObject.put("targetPointVD", ("" + stakeoutPoint.getVd()));
                        jsonObject.put("targetPointSD", ("" + stakeoutPoint.getSd()));
                        jsonObject.put("targetPointHA", ("" + stakeoutPoint.getHa()));
                        jsonObject.put("targetPointVA", ("" + stakeoutPoint.getVa()));
                        jsonObject.put("targetPointType", ("" + stakeoutPoint.getType()));
                        jsonObject.put("targetPointName", stakeoutPoint.getPointName());
                        jsonObject.put("targetPointCode", stakeoutPoint.pointCode);
                        jsonObject.put("targetPointCreataTime", stakeoutPoint.getCreateTime());
                        jsonObject.put("azimuth", (""));

                        jsonObject.put("stakeoutPointN", ("" + point.getN()));
                        jsonObject.put("stakeoutPointE", ("" + point.getE()));
                        jsonObject.put("stakeoutPointZ", ("" + point.getZ()));
                        jsonObject.put("stakeoutPointHD", ("" + point.getHd()));
                        jsonObject.put("stakeoutPointVD", ("" + point.getVd()));
                        jsonObject.put("stakeoutPointSD", ("" + point.getSd()));
                        jsonObject.put("stakeoutPointHA", ("" + point.getHa()));
                        jsonObject.put("stakeouttPointVA", ("" + point.getVa()));
                        jsonObject.put("stakeoutPointType", ("" + SurveyPointType.type_point_stakeout));
                        jsonObject.put("stakeoutPointName", point.getPointName());
                        jsonObject.put("stakeoutPointCode", point.pointCode);
                        jsonObject.put("stakeoutPointCreataTime", currensmivTime);

                        jsonObject.put("targetHigh", ("" + SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
                        jsonObject.put("dN", ("" + (result.dn)));
                        jsonObject.put("dE", ("" + (result.de)));
                        jsonObject.put("dZ", ("" + (result.dz)));
                        jsonObject.put("dHA", ("" + (result.dha)));
                        jsonObject.put("stakeoutTime", currensmivTime);

                        String body = jsonObject.toString();
                        // The JSON text is sent as the body of an OkHttp request with a
                        // multipart/form-data media type.
                        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);


                        TrainingResultManager.getInstance(getActivity()).logUpdate("放样", requestBody, uuid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Saving always goes through the repeat-name check, whether or not the training upload
            // ran.
            repeatNameTip();

        }
    };

    /**
     * When repeat-name tips are enabled, the shared helper singleton receives savePoint as its
     * callback and decides whether and when to call it. Otherwise the point is saved at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), point.pointName, point.pointCode, type, point);
        } else savePoint();
    }

    /**
     * A newly created point becomes the target and is also stored as an input-type point. Previous
     * and next stay enabled because the point now belongs to the stored list.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            isInput = false;
            stakeoutPoint = point;
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "新建点回调");
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_input_point);
            postLayer();
        }
    };
    /**
     * A typed-in coordinate is not a stored point, so the name field shows a fixed label and
     * previous and next are disabled.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            isInput = false;
            stakeoutPoint = point;
            etStakeoutPoint.setText(getString(R.string.inputPointName));
            Log.e(TAG, "输入点回调");
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
    };

    /**
     * Measured point as last computed by calculateCoordinate. updateBackCalculateUI uses it as the
     * "from" point and expects it to be set first.
     */
    private SurveyData.SurveyPoint tempPoint = null;

    /**
     * Request codes that onActivityResult uses to tell a collected point from a GNSS-collected
     * point.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 0X522;
    private static final int REQUEST_CODE_GNSS = 0X523;

    //放样测量以炮眼和超挖点测量所需的参数
    private ArrayList<HoleItem> holeItems;
    /**
     * Lists that back previous and next in the overcut mode (16) and the hole mode (15). The host
     * must set them through the setters before those modes use position.
     */
    private ArrayList<SurveyPointData> surveyPointDatas; //测量监测断面点以及超挖区正常点的集合
    private StakeCoordinate tempCurveNode;
    //本条隧道的所有测量控制点的坐标
    private Coordinate[] coordinates;
    private TunnelCoordinate tunnelCoordinate;
    /**
     * Reset to false by every postLayer. While it is true, angle callbacks only store the angle,
     * and onClickSurvey runs even without a target.
     */
    private boolean isAngle = false;
    /**
     * Seven display values. Indexes 0 to 5 are copied from the coordinate callback and index 6 is
     * the horizontal angle at that moment. It is null when nothing is measured, and then every
     * result row shows an empty string.
     */
    private double[] surveyResult = null;
    double[] distanceResult = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServer = SurveyDataRefreshManager.getInstance(requireActivity().getApplicationContext()).getServiceAIDL();
        mParams = ContentProviderManager.query(1);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Titles and units are refreshed before the values, because updateResultOther reloads
     * surveyFiledIndex, which the four returnResValues calls then read.
     */
    private void updateResultInfo() {
        updateResultOther();
        tvResShow0.setText(returnResValues(surveyFiledIndex[0]));
        tvResShow1.setText(returnResValues(surveyFiledIndex[1]));
        tvResShow2.setText(returnResValues(surveyFiledIndex[2]));
        tvResShow3.setText(returnResValues(surveyFiledIndex[3]));
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters. initViewPager creates views that initStakeoutType (mode 13 uses
        // llZ and tvDistance) and initViews (tvHaUnit, the offset units) use, and initStakeoutType
        // sets stakeoutType, which initViews reads.
        View rootView = inflater.inflate(R.layout.road_stakeout_fragment_main, null);
        angleUnit = ControlGlobalConstant.getAngleUnit();
        distanceUnit = ControlGlobalConstant.getDistanceUnit();
        //单位切换

        rootView.findViewById(R.id.tvGetStakeoutPoint).setOnClickListener(this);

        tvSave = (TextView) rootView.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        tvPrePoint = (LinearLayout) rootView.findViewById(R.id.tvPrePoint);
        tvNextPoint = (LinearLayout) rootView.findViewById(R.id.tvNextPoint);
        tvPrePoint.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);

        tvSurvey = (TextView) rootView.findViewById(R.id.tvSurvey);
        tvSurvey.setOnClickListener(this);
        etTarget = (SkinCustomDistanceEditext) rootView.findViewById(R.id.etTarget);
        etTarget.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        // Each edit of the target height is parsed, stored as the back target height and pushed to
        // the instrument service, so later coordinate calculations use the new value.
        etTarget.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable etInstrumentMark) {
                double value = DoubleUtil.valueOf(etInstrumentMark.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(value);
                mServer.setTargetHight(value);
            }
        });
        TextView tvTargetUnit = (TextView) rootView.findViewById(R.id.tvTargetUnit);
        tvTargetUnit.setText(distanceUnit);

        llSelectPointView = rootView.findViewById(R.id.llSelectPointView);
        llUpAndDownView = rootView.findViewById(R.id.llUpAndDownView);

        tvPreStep = (TextView) rootView.findViewById(R.id.tvPreStep);
        tvCoordinate = (TextView) rootView.findViewById(R.id.tvCoordinate);
        tvPreStep.setOnClickListener(this);
        tvCoordinate.setOnClickListener(this);

        tv1 = (TextView) rootView.findViewById(R.id.tv1);
        tv2 = (TextView) rootView.findViewById(R.id.tv2);
        tv3 = (TextView) rootView.findViewById(R.id.tv3);
        tv4 = (TextView) rootView.findViewById(R.id.tv4);

        //其他结果(放样数据)
        tvTurnLR = (TextView) rootView.findViewById(R.id.tvTurnLR);
        tvTurnLRAngle = (TextView) rootView.findViewById(R.id.tvTurnLRAngle);

        tvLRDistance = (TextView) rootView.findViewById(R.id.tvLRDistance);
        tvLR = (TextView) rootView.findViewById(R.id.tvLR);
        tvUDDistance = (TextView) rootView.findViewById(R.id.tvUDDistance);
        tvUD = (TextView) rootView.findViewById(R.id.tvUD);
        tvFBDistance = (TextView) rootView.findViewById(R.id.tvFBDistance);
        tvFB = (TextView) rootView.findViewById(R.id.tvFB);

        etStakeoutPoint2 = (EditText) rootView.findViewById(R.id.etStakeoutPoint2);
        etStakeoutPoint = (SkinCustomEditext) rootView.findViewById(R.id.etStakeoutPoint);
        // Lookup by typed name. The first change after a programmatic setText is skipped, and an
        // unchanged name is ignored through oldPointName. The target is cleared first, so when no
        // stored point matches, the target stays null.
        etStakeoutPoint.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isInput) {
                    isInput = true;
                    return;
                }
                String input = s.toString();
                if (oldPointName.compareTo(input) == 0) return;
                oldPointName = input;
                stakeoutPoint = null;
                List<ContentValues> points = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
                // The scan runs from the end, so the most recently stored match wins. For example,
                // with stored names [A, B, A], typing A selects index 2.
                for (int i = points.size() - 1; i >= 0; i--) {
                    ContentValues cv = points.get(i);
                    String pointName = PointManager.getInstance(getActivity()).getPointName(cv);
                    if (input.compareTo(pointName) == 0) {
                        // The index comes from a fresh list fetched again, found by indexOf of the
                        // matched entry, and previous and next step from it.
                        position =  PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(cv);
                        stakeoutPoint = contentValuesToSurveyPoint(cv);
                        updateHaUI();
                        tvPrePoint.setEnabled(true);
                        tvNextPoint.setEnabled(true);
                        postLayer();
                        break;
                    }
                }
                // Runs even when nothing matched, so the azimuth, distance and height fields are
                // cleared for a null target.
                updateHaUI();
            }
        });

        ivPointer = (ImageView) rootView.findViewById(R.id.ivPointer);
        tvGetStakeoutPoint = (TextView) rootView.findViewById(R.id.tvGetStakeoutPoint);
        tvPointName = (TextView) rootView.findViewById(R.id.tvPointName);

        btnAzimuthPoint = (MarqueeText) rootView.findViewById(R.id.btnAzimuthPoint);
        btnStakeoutPoint = (MarqueeText) rootView.findViewById(R.id.btnStakeoutPoint);
        btnStakeoutPoint0 = (MarqueeText) rootView.findViewById(R.id.btnStakeoutPoint0);
        btnAzimuthPoint.setOnClickListener(this);
        btnStakeoutPoint.setOnClickListener(this);
        btnStakeoutPoint0.setOnClickListener(this);

        //ViewPager
        verticalViewPager = (VerticalViewPager) rootView.findViewById(R.id.verticalViewPager);
        tvViewPagerTitle = (TextView) rootView.findViewById(R.id.tvViewPagerTitle);
        ivPage1 = (ImageView) rootView.findViewById(R.id.ivPage1);
        ivPage2 = (ImageView) rootView.findViewById(R.id.ivPage2);
        initViewPager();

        initStakeoutType();
        initViews();
        return rootView;
    }

    /**
     * Configures views and the target source per mode. Modes 4, 6 and 13 use the road file, 5, 9
     * and 12 the sector manager, 8 and 14 a pier point from the intent, 7 a tunnel point, and 15
     * and 16 the hole and overcut lists. Any other value keeps the stored-point layout.
     */
    private void initStakeoutType(){
        Intent intent = requireActivity().getIntent();
        stakeoutType = intent.getIntExtra("extra_stakeout", 0);
        ProgramConfigWrapper.GetInstance(getActivity()).isRobot();
        switch (stakeoutType) {
            case 4:
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getRoadFirstPoint();
                type = SurveyPointType.type_road_stakeout;
                break;
            case 6:
            case 13:
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.VISIBLE);
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getRoadStakeoutPoint();
                type = SurveyPointType.type_road_stakeout;
                // Back-calculation mode reuses the offset labels for N, E, Z, mileage, side offset
                // and cut/fill, and tags its points with a separate type.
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

                break;
            case 5:
            case 9:
            case 12:
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.VISIBLE);
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getSectorCoordinate();
                if (stakeoutType == 5)
                    type = SurveyPointType.type_sector_stakeout;
                else if (stakeoutType == 12)
                    type = SurveyPointType.type_conical_slope_stakeout;
                else
                    type = SurveyPointType.type_slop_stakeout;
                break;
            case 8:
            case 14:
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.GONE);
                tvCoordinate.setVisibility(View.GONE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.GONE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getBridgePierCoord();
                if (stakeoutType == 8)
                    this.type = SurveyPointType.type_bridge_stakeout;
                else
                    this.type = SurveyPointType.type_culvert_stakeout;
                // Modes 8 and 14 hide the step buttons, so Survey and Save share the row with
                // equal weight and an 80 pixel height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 0, 80 );
                params.weight = 1.0f;
                params.setMargins( 0, 0, 10, 0 );
                tvSurvey.setLayoutParams( params );
                tvSave.setLayoutParams( params );
                break;
            case 7:
                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvPreStep.setVisibility(View.GONE);
                tvCoordinate.setVisibility(View.GONE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.GONE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                getTunnelCoord();
                type = SurveyPointType.type_tunnel_stakeout;
                // In tunnel mode the Save button shows "calculate", and onClick runs MyAsyncTask
                // instead of the save dialog.
                tvSave.setText(getResources().getString(R.string.skin_calculate));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams( 0, 80 );
                params2.weight = 1.0f;
                params2.setMargins( 0, 0, 10, 0 );
                tvSurvey.setLayoutParams( params2 );
                tvSave.setLayoutParams( params2 );
                break;
            case 15:
            case 16:
                // For hole and overcut modes the name field is read-only, because the target comes
                // from the list index that initViews and previous/next pass to the setters.
                etStakeoutPoint.setEnabled(false);
                tvCoordinate.setVisibility(View.VISIBLE);
                llSelectPointView.setVisibility(View.VISIBLE);
                llUpAndDownView.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
                tvPointName.setText(getResources().getString(R.string.skin_plusName));
                if (stakeoutType == 15)
                    this.type = SurveyPointType.type_hole_stakeout;
                else if (stakeoutType == 16)
                    this.type = SurveyPointType.type_tunnel_analyse_stakeout;
                break;
            default:
                break;
        }
    }

    /**
     * Both title lists use the same index order: 0 for the angle, 1 to 3 for N, E and Z, and 4 to
     * 6 for HD, VD and SD. returnResValues and returnUnit rely on that order.
     */
    private void initViewPager() {
        //先添加标题
        tvTitles = new ArrayList<String>();
        tvTitles.add(getString(R.string.HA1));
        tvTitles.add(getString(R.string.targetN));
        tvTitles.add(getString(R.string.targetE));
        tvTitles.add(getString(R.string.targetZ1));
        tvTitles.add(getString(R.string.HDWithColon));
        tvTitles.add(getString(R.string.VDWithColon));
        tvTitles.add(getString(R.string.SDWithColon));

        //视图选择器listWindow
        listTitles = new ArrayList<String>();
        listTitles.add(getString(R.string.HA));
        listTitles.add(getString(R.string.N));
        listTitles.add(getString(R.string.E));
        listTitles.add(getString(R.string.Z));
        listTitles.add(getString(R.string.HD));
        listTitles.add(getString(R.string.VD));
        listTitles.add(getString(R.string.SD));

        // Page 0 holds the four selectable result rows and page 1 holds the extra target
        // information. The fields set up here are used throughout the class.
        if (verticalViewPager != null) {
            List<View> list = new LinkedList<>();
            View view = getLayoutInflater().inflate(R.layout.road_stakeout_frag_result, null);
            View view1 = getLayoutInflater().inflate(R.layout.road_stakeout_frag_extra, null);
            if (view != null && view1 != null) {

                //测量数据
                llResTitle0 = (LinearLayout) view.findViewById(R.id.llResTitle0);
                tvResTitle0 = (TextView) view.findViewById(R.id.tvResTitle0);
                tvResShow0 = (TextView) view.findViewById(R.id.tvResShow0);
                tvResUnit0 = (TextView) view.findViewById(R.id.tvResUnit0);

                llResTitle1 = (LinearLayout) view.findViewById(R.id.llResTitle1);
                tvResTitle1 = (TextView) view.findViewById(R.id.tvResTitle1);
                tvResShow1 = (TextView) view.findViewById(R.id.tvResShow1);
                tvResUnit1 = (TextView) view.findViewById(R.id.tvResUnit1);

                llResTitle2 = (LinearLayout) view.findViewById(R.id.llResTitle2);
                tvResTitle2 = (TextView) view.findViewById(R.id.tvResTitle2);
                tvResShow2 = (TextView) view.findViewById(R.id.tvResShow2);
                tvResUnit2 = (TextView) view.findViewById(R.id.tvResUnit2);

                llResTitle3 = (LinearLayout) view.findViewById(R.id.llResTitle3);
                tvResTitle3 = (TextView) view.findViewById(R.id.tvResTitle3);
                tvResShow3 = (TextView) view.findViewById(R.id.tvResShow3);
                tvResUnit3 = (TextView) view.findViewById(R.id.tvResUnit3);

                // Loads the persisted row choices before the click handlers exist, so the first
                // display already shows the saved layout.
                updateResultOther();

                //点击标题选择所示数据，以右侧抽屉样式弹出
                llResTitle0.setOnClickListener(v -> new SelectWindow(getActivity(), listTitles, surveyFiledIndex[0], true, (position, data) -> {
                    surveyFiledIndex[0] = position;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle0));
                llResTitle1.setOnClickListener(v -> new SelectWindow(getActivity(), listTitles, surveyFiledIndex[1], true, (position, data) -> {
                    surveyFiledIndex[1] = position;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle1));
                llResTitle2.setOnClickListener(v -> new SelectWindow(getActivity(), listTitles, surveyFiledIndex[2], true, (position, data) -> {
                    surveyFiledIndex[2] = position;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle2));
                llResTitle3.setOnClickListener(v -> new SelectWindow(getActivity(), listTitles, surveyFiledIndex[3], true, (position, data) -> {
                    surveyFiledIndex[3] = position;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle3));

                //额外信息
                //偏差值
                tvDistance = (TextView) view1.findViewById(R.id.tvDistance);
                imgTriangle[0] = (ImageView) view1.findViewById(R.id.imgTriangle0);
                tvHA = (TextView) view1.findViewById(R.id.tvHA);
                tvHaUnit = (TextView) view1.findViewById(R.id.tvHaUnit);

                //高差
                tvAltitudeDifference = (TextView) view1.findViewById(R.id.tvAltitudeDifference);
                imgTriangle[1] = (ImageView) view1.findViewById(R.id.imgTriangle1);
                tvHD = (TextView) view1.findViewById(R.id.tvHD);
                tvHDUnit = (TextView) view1.findViewById(R.id.tvHDUnit);
                tvHDUnit.setText(distanceUnit);

                //Z(坐标中的真实高程)
                llZ = view1.findViewById(R.id.llZ);
                tvZTitle = (TextView) view1.findViewById(R.id.tvZTitle);
                imgTriangle[2] = (ImageView) view1.findViewById(R.id.imgTriangle2);
                tvZ = (TextView) view1.findViewById(R.id.tvZ);
                tvZUnit = (TextView) view1.findViewById(R.id.tvZUnit);
                tvZUnit.setText(distanceUnit);

                //高程偏移
                llZOffset = view1.findViewById(R.id.llZOffset);
                tvZOffset = (TextView) view1.findViewById(R.id.tvZOffset);
                tvZOffsetUnit = (TextView) view1.findViewById(R.id.tvZOffsetUnit);

                //横向偏移
                llHOffset = view1.findViewById(R.id.llHOffset);
                tvHOffsetName = (TextView) view1.findViewById(R.id.tvHOffsetName);
                tvHOffset = (TextView) view1.findViewById(R.id.tvHOffset);
                tvHOffsetUnit = (TextView) view1.findViewById(R.id.tvHOffsetUnit);

                //纵向偏移
                llVOffset = view1.findViewById(R.id.llVOffset);
                tvVOffsetName = (TextView) view1.findViewById(R.id.tvVOffsetName);
                tvVOffset = (TextView) view1.findViewById(R.id.tvVOffset);
                tvVOffsetUnit = (TextView) view1.findViewById(R.id.tvVOffsetUnit);

                //额外信息整体层
                llExtra = view1.findViewById(R.id.llExtra);
                //额外信息末项三角图标
                imgTriangle[3] = (ImageView) view1.findViewById(R.id.imgTriangle3);
                viewTemp = view1.findViewById(R.id.viewTemp);

                // 将要分页显示的View装入数组中
                list.add(view);
                list.add(view1);
            }

            // The pager starts on the extra-information page. A coordinate callback flips it to
            // page 0 and a new target flips it back to page 1.
            verticalViewPager.setAdapter(new ViewPagerAdapter(list));
            mSelectedPage = 1;
            updateViewPagerUI();
            verticalViewPager.setCurrentItem(1);

            verticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int position) {
                    mSelectedPage = position;
                    updateViewPagerUI();
                }
            });
        }
    }

    /**
     * Pager adapter over a fixed list of already inflated views. Each view serves as its own page
     * key, so isViewFromObject compares by identity and destroyItem removes the same view that
     * instantiateItem added.
     */
    private static class ViewPagerAdapter extends PagerAdapter {
        //界面列表
        public List<View> mListViews;

        public ViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * In back-calculation mode (13) the first field shows N, so it gets a distance unit. Mode 0
     * leaves the layout's own units on those two fields.
     */
    private void initViews() {
        if (stakeoutType == 13){
            tvHaUnit.setText(distanceUnit);
            tv1.setText(distanceUnit);
        }else if (stakeoutType != 0){
            tvHaUnit.setText(angleUnit);
            tv1.setText(angleUnit);
        }
        tv2.setText(distanceUnit);
        tv3.setText(distanceUnit);
        tv4.setText(distanceUnit);


        tvHOffsetUnit.setText(distanceUnit);
        tvVOffsetUnit.setText(distanceUnit);
        tvZOffsetUnit.setText(distanceUnit);

        String distance = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(requireActivity().getApplicationContext()).getSurveryBackTargetHeight());
        etTarget.setText(distance);

        // Hole and overcut modes start at the list index from the "position" extra, with 0 as the
        // default, so the lists must already be set when the view is created.
        if (stakeoutType == 15){
            position = getActivity().getIntent().getIntExtra("position",0);
            setHoleLoftingData(position);
        }if (stakeoutType == 16){
            position = getActivity().getIntent().getIntExtra("position",0);
            setOvercutLoftingData(position);
        }
    }

    /**
     * Takes the current point from the sector manager. Hd carries the mileage and Vd repeats the
     * height, and the target is posted to the map layer before the display is refreshed.
     */
    private void getSectorCoordinate(){
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getNorth();
        stakeoutPoint.E = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getEast();
        stakeoutPoint.Z = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getHeight();
        stakeoutPoint.Hd = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getMileage();
        stakeoutPoint.Vd = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = RoadSectorStakeManage.GetInstance().getStakeCoordinae().getName();
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getSectorCoordinate()");
        postLayer();
        updateHaUI();
    }
    /**
     * The road point is shifted by the two extras. Index 0 is added to E and index 1 to N. For
     * example, a node at N 100, E 200 with extras {1.5, -2} gives N 98, E 201.5. The name comes
     * from the mileage unless the node mark is "JZ", in which case the node's own name is used.
     */
    private void getRoadStakeoutPoint() {
        Intent intent = requireActivity().getIntent();
        double[] data = intent.getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = data[0];
        inputParmas.fb = data[1];
        stakeoutPoint = new SurveyData.SurveyPoint();
        tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
        if (stakeoutPoint == null) stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = tempCurveNode.getNorth() + inputParmas.fb;
        stakeoutPoint.E = tempCurveNode.getEast() + inputParmas.lr;
        stakeoutPoint.Z = tempCurveNode.getHeight();
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0,tempCurveNode.getMileage());
        if (tempCurveNode.getMark().equalsIgnoreCase("JZ"))
            stakeoutPoint.pointName = tempCurveNode.getName();
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getRoadStakeoutPoint()");
        updateHaUI();
    }

    /**
     * Stores mileage, outline type, module index and offset from the four extras in
     * tunnelCoordinate, which MyAsyncTask later completes with the measured coordinate. The target
     * itself comes from the stakeout point manager.
     */
    private void getTunnelCoord() {
        Intent intent = requireActivity().getIntent();
        double[] data = intent.getDoubleArrayExtra("extra_data");
        tunnelCoordinate = new TunnelCoordinate();
        tunnelCoordinate.setMileage(data[0]);
        tunnelCoordinate.setOutLineType((int)data[1]);
        tunnelCoordinate.setMoudleIndex((int)data[2]);
        tunnelCoordinate.setTunnelOffset(data[3]);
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
        Log.e(TAG, "getTunnelCoord()");
        updateHaUI();
    }
    /**
     * Pier target coordinates come from extras index 1 (N) and 2 (E), and index 0 is not read.
     * Height and distances are set to zero, so the height-related displays show 0 for this target.
     */
    private void getBridgePierCoord(){
        Intent intent = requireActivity().getIntent();
        double[] data = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.pointName = intent.getStringExtra("PointName");
        stakeoutPoint.N = data[1];
        stakeoutPoint.E = data[2];
        stakeoutPoint.Z = 0;
        stakeoutPoint.Hd = 0;
        stakeoutPoint.Vd = 0;
        stakeoutPoint.Sd = 0;

        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getBridgePierCoord()");
        updateHaUI();
    }

    /**
     * Needs at least three extras (N, E, Z) along with the model, ID and group strings. With fewer
     * it finishes the hosting activity instead of leaving a target.
     */
    private void getRelevancePoint() {
        Intent intent = requireActivity().getIntent();
        double[] data = intent.getDoubleArrayExtra("extra_data");
        if (data != null && data.length >= 3) {
            modelName = intent.getStringExtra("modelname");
            ID = intent.getStringExtra("ID");
            groupName = intent.getStringExtra("groupname");
            stakeoutPoint = new SurveyData.SurveyPoint();
            stakeoutPoint.N = data[0];
            stakeoutPoint.E = data[1];
            stakeoutPoint.Z = data[2];
            Log.e(TAG, "getRelevancePoint()");
            updateHaUI();
            return;
        }
        getActivity().finish();
    }

    //初始化道路放样的方位数据
    private void getRoadFirstPoint() {
        // Resets the road manager to stake index 0 before reading its node, so the first road
        // point is always the starting target, shifted by the same two extras as in
        // getRoadStakeoutPoint.
        Intent intent = requireActivity().getIntent();
        double[] data = intent.getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = data[0];
        inputParmas.fb = data[1];
        stakeoutPoint = new SurveyData.SurveyPoint();
        RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, 0);
        tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
        if (stakeoutPoint == null) stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = tempCurveNode.getNorth() + inputParmas.fb;
        stakeoutPoint.E = tempCurveNode.getEast() + inputParmas.lr;
        stakeoutPoint.Z = tempCurveNode.getHeight();
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = tempCurveNode.getName();
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getRoadFirstPoint()");
        updateHaUI();
    }

    /**
     * Opening GNSS runs on a new thread so that this call does not block the UI thread.
     */
    private void connectGps() {
        ProgramConfigGNSS.GetInstance(getActivity());
        Thread task = new Thread() {
            public void run() {
                GnssControlManager.openGnss(requireActivity());
            }
        };
        task.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            isInput = false;
            Serializable serializable = data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            stakeoutPoint = (SurveyData.SurveyPoint) serializable;
            if (!TextUtils.isEmpty(stakeoutPoint.pointName)) {
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().size() - 1;
            }else etStakeoutPoint.setText(getString(R.string.surveyPointName));

            Log.e(TAG, "测量回调");
            updateHaUI();
            boolean b = !TextUtils.isEmpty(stakeoutPoint.pointName);
            tvPrePoint.setEnabled(b);
            tvNextPoint.setEnabled(b);
            postLayer();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            isInput = false;
            Serializable serializable = data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            stakeoutPoint = (SurveyData.SurveyPoint) serializable;
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "GNSS采集回调");
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvGetStakeoutPoint) {
            onClickGetStakeoutPoint();
        } else if (id == R.id.tvSave) {
            if (stakeoutType == 7){
                if (coord!=null)
                    new MyAsyncTask().execute();
            }else {
                showSavePointDialog();
            }
        } else if (id == R.id.tvSurvey) {
            onClickSurvey();
        } else if (id == R.id.tvPreStep) {
            onClickPreStep();
        } else if (id == R.id.tvPrePoint) {
            onClickPrePoint();
        } else if (id == R.id.tvNextPoint) {
            onClickNextPoint();
        } else if (id == R.id.tvCoordinate) {
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_dialog_show_coordinate,this, Gravity.CENTER);
            dialog.show();
        } else if (id == R.id.btnAzimuthPoint || id == R.id.btnStakeoutPoint || id == R.id.btnStakeoutPoint0) {
            // The rotate buttons need a target. They compute the azimuth from the station to the
            // target and a vertical angle from the height difference over the horizontal distance.
            if (stakeoutPoint == null) {
                Toast.makeText(getActivity(), getString(R.string.selectStakeoutPoint), Toast.LENGTH_SHORT).show();
                return;
            }

            double surveryPtNorth = SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth();
            double surveryPtEast = SurveyPointInfoManager.GetInstance(null).getSurveryPtEast();
            double surveryPHight = SurveyPointInfoManager.GetInstance(null).getSurveryPHight();
            double azimuth = BaseCalculateManager.getInstance().azimuthCalculate(surveryPtNorth, surveryPtEast, stakeoutPoint.N, stakeoutPoint.E) / 36000;
            double distance = Math.sqrt(Math.pow((surveryPtNorth - stakeoutPoint.N), 2) + Math.pow((surveryPtEast - stakeoutPoint.E), 2));
            double dy = Math.abs(stakeoutPoint.Z - surveryPHight);
            // Example: a target 2 higher and 20 away gives atan(0.1), about 5.71 degrees. If the
            // target were 2 lower instead, the value becomes 360 - 5.71 = 354.29.
            double result1 = Math.atan(dy / distance);
            result1 = Math.toDegrees(result1);
            if (stakeoutPoint.Z < surveryPHight) {
                result1 = 360 - result1;
            }
            // The azimuth button keeps the current vertical angle angle[1], and the two stakeout
            // buttons use the computed vertical angle. Nothing turns until a first angle reading
            // exists.
            if (angle!=null)
                gotoHaAndVa(azimuth,R.id.btnAzimuthPoint==id ? angle[1]:result1);
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] doubles, TServiceAIDLBoardControlManager manager) {
        if (doubles == null || doubles.length < 2) return;
        angle = doubles;
        if (isAngle) return;
        if (coord != null) {
            if (stakeoutPoint == null) return;
            result = calculateCoordinate();
            requireActivity().runOnUiThread(() -> {
                updateUI(result);
                notifyCollectDataFragment();
            });
        } else {
            if (stakeoutPoint == null) return;
            double dha = ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint, doubles[0]);
            // Wraps the angle difference by one period of 12960000 so that it stays within
            // [-6480000, 6480000). For example, 7000000 becomes -5960000 and -7000000 becomes
            // 5960000.
            if (dha >= 6480000) dha -= 12960000;
            else if (dha < -6480000) dha += 12960000;
            updateLRDirectionUI(dha);
        }
    }

    @Override
    public void onCoordRecieveCallBack(int state, double[] doubles, TServiceAIDLBoardControlManager manager) {
        if (doubles == null || doubles.length < 6) {
            surveyResult = null;
            return;
        }
        this.coord = doubles;

        surveyResult = new double[7];
        surveyResult[0] = doubles[0];
        surveyResult[1] = doubles[1];
        surveyResult[2] = doubles[2];

        surveyResult[3] = doubles[3];
        surveyResult[4] = doubles[4];
        surveyResult[5] = doubles[5];

        // The horizontal angle is taken from the last angle callback, so this assumes an angle
        // reading arrived before the coordinate.
        surveyResult[6] = angle[0];

        updateResultInfo();
        if (verticalViewPager.getCurrentItem() != 0){
            mSelectedPage = 0;
            verticalViewPager.setCurrentItem(0);
            updateViewPagerUI();
        }

        // Tells the service the distance and coordinate were taken, then publishes the measured
        // point for other screens.
        mServer.setDistanceAndCoordinate();
        notifyCollectDataFragment();
    }

    /**
     * A successful device connection starts one repeating GNSS refresh every 500 ms. The timer and
     * task are created only once, and onDestroy cancels them. A failed connection only updates the
     * flag and the icon.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus deviceConnectResultStatus) {
        if (doDialog != null) doDialog.dismiss();
        if (ivGnss != null) ivGnss.setSelected(deviceConnectResultStatus.getIsConnectSuccess());
        useGnss = deviceConnectResultStatus.getIsConnectSuccess();
        requireActivity().runOnUiThread(() -> {
            if (deviceConnectResultStatus.getIsConnectSuccess()) {
                if ( gnssRefreshTimer == null )
                    gnssRefreshTimer = new Timer( );
                if ( gnssTask == null ) {
                    gnssTask = new RefreshGnssTask( );
                    gnssRefreshTimer.schedule( gnssTask, 0, 500 );
                }
            }

        });
    }

    /**
     * Stores the last offset result in the stake table, with the current road node mileage when
     * one exists and 0 otherwise. It does nothing before the first calculation.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack){
        if (callBack!=null){
            if (tempCurveNode!=null && result!=null){
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(),0,new Coordinate(result.dn,result.de,result.dz));
            }else if (result!=null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0,0,new Coordinate(result.dn,result.de,result.dz));
            }
        }
    }

    /**
     * Tunnel calculation off the UI thread. A progress dialog is shown in onPreExecute, the design
     * manager fills a TunnelResult in doInBackground, and onPostExecute shows success or failure
     * and posts the result, mileage and coord even when the calculation failed.
     */
    @SuppressLint("StaticFieldLeak")
    class MyAsyncTask extends AsyncTask<Void,Void,Boolean> {
        TunnelResult result = new TunnelResult();
        double [] mileage = new double[1];
        DoDialog dialog = new DoDialog(getActivity(),"");
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            mileage[0] = 0;
            double [] pOffset = new double[1];
            int [] index = new int[1];
            // Mileage is taken from the last measured point, which notifyCollectDataFragment built
            // from the same coord. The offset and index outputs are computed but not used here.
            RoadDesignManage.GetInstance().getMileageAndOffset(point.N,point.E,mileage,pOffset,index);

            tunnelCoordinate.setNorth(coord[3]);
            tunnelCoordinate.setEast(coord[4]);
            tunnelCoordinate.setHeight(coord[5]);
            tunnelCoordinate.setIndex(0);
            tunnelCoordinate.setOffset(0);
            return RoadDesignManage.GetInstance().getTunnelTestPointOutLineResult(tunnelCoordinate,result);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (!aBoolean)
                Toast.makeText( getActivity(),getResources().getString(R.string.global_cal_fail),Toast.LENGTH_SHORT ).show();
            else Toast.makeText( getActivity(),getResources().getString(R.string.global_cal_succeed),Toast.LENGTH_SHORT ).show();
            SurveyData.TunnelResultEvent event = new SurveyData.TunnelResultEvent(result,mileage[0]);
            event.setCoord(coord);
            EventBus.getDefault().post(event);
            dialog.dismiss();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());

        isVisible = true;
        String distance = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
        etTarget.setText(distance);
        if (etStakeoutPoint != null && !etStakeoutPoint.getText().toString().isEmpty()) {
            List<ContentValues> values = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            String name = etStakeoutPoint.getText().toString();
            boolean isContains = false;
            for (int i = values.size() - 1; i >= 0; i--) {
                // 输入的点名未匹配到点时无可比较的放样点
                if (stakeoutPoint == null) break;
                ContentValues cv = values.get(i);
                String itemName = PointManager.getInstance(getActivity()).getPointName(cv);
                double itemX = PointManager.getInstance(getActivity()).getX(cv);
                double itemY = PointManager.getInstance(getActivity()).getY(cv);
                double x = stakeoutPoint.N;
                double y = stakeoutPoint.E;
                if (name.compareTo(itemName) == 0 && Math.abs(itemX - x) < 0.001 && Math.abs(itemY - y) < 0.001) {
                    isContains = true;
                    isResume = true;
                    position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(cv);
                    stakeoutPoint = contentValuesToSurveyPoint(cv);
                    updateHaUI();
                    postLayer();
                    break;
                }
            }
            if (!isContains) {
                etStakeoutPoint.setText("");
                position = -1;
                stakeoutPoint = null;
                result = null;
                updateUI(null);
                updateHaUI();
                postLayer();
            }
        }
        if (isVisible){
            // The hardware survey key acts like tapping Survey, except while a measurement is
            // already running.
            KeyFuncManager.getInstance(getContext()).registerSurveyEvent(() -> {
                if (!SurveyDataRefreshManager.getInstance(null).isSurvying()) tvSurvey.performClick();
            });

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }

    @Override
    public void onDestroy() {
        if (gnssRefreshTimer != null) {
            gnssRefreshTimer.cancel();
            gnssRefreshTimer = null;
            gnssTask = null;
        }
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps the stored columns to the target: geo_x to N, geo_y to E, geo_z to Z, plus the name.
     * Distances and angles are left at their defaults.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues cv) {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (Double) cv.get("geo_x");
        surveyPoint.E = (Double) cv.get("geo_y");
        surveyPoint.Z = (Double) cv.get("geo_z");
        surveyPoint.pointName = (String) cv.get("PointName");
        return surveyPoint;
    }

    /**
     * The angle difference is converted with secondToDegreed. The pointer rotation truncates it to
     * a whole number, and the text is skipped in mode 13, where that field shows N instead.
     */
    private void updateLRDirectionUI(double dha) {
        if (stakeoutType != 13)
            tvTurnLRAngle.setText( ControlGlobalConstant.showAngleText( ControlGlobalConstant.secondToDegreed( (int) dha ) ) );
        int rotateDegreed = (int) ControlGlobalConstant.secondToDegreed((int) dha);
        ivPointer.setRotation(rotateDegreed);
    }

    /**
     * A null result restores the three placeholder labels. For a result, a small negative offset
     * inside mnStakeoutRange keeps its sign and anything else is shown as an absolute value. For
     * example, if the range is above 0.002, -0.002 shows as -0.002 while -1.5 shows as 1.5.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        if (result == null) {
            tvFB.setText(getString(R.string.skin_far_near));
            tvFBDistance.setText("");
            tvLR.setText(getString(R.string.skin_left_right));
            tvLRDistance.setText("");
            tvUD.setText(getString(R.string.skin_up_down));
            tvUDDistance.setText("");
        } else {
            updateLRDirectionUI(result.dha);
            if (stakeoutType != 13) {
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
            }else {
                updateBackCalculateUI();
            }
        }
    }

    //返回选择的结果值
    private String returnResValues(int idx) {
        if (surveyResult != null) {
            switch (idx) {
                case 0://水平角
                    return ControlGlobalConstant.showAngleText(surveyResult[6]);
                case 1://N
                    return ControlGlobalConstant.showDistanceText(surveyResult[3]);
                case 2://E
                    return ControlGlobalConstant.showDistanceText(surveyResult[4]);
                case 3://Z
                    return ControlGlobalConstant.showDistanceText(surveyResult[5]);
                case 4://HD
                    return ControlGlobalConstant.showDistanceText(surveyResult[0]);
                case 5://VD
                    return ControlGlobalConstant.showDistanceText(surveyResult[2]);
                case 6://SD
                    return ControlGlobalConstant.showDistanceText(surveyResult[1]);
            }
        }
        return "";
    }

    //根据选择的值返回相应的单位
    private String returnUnit(int idx) {
        return idx == 0 ? angleUnit : distanceUnit;
    }

    /**
     * Reloads the persisted row indexes, so a choice saved elsewhere shows up on the next refresh.
     */
    private void updateResultOther() {
        surveyFiledIndex = ProgramConfigWrapper.GetInstance(getActivity()).getStakeoutSurveyFiled();
        tvResTitle0.setText(tvTitles.get(surveyFiledIndex[0]));
        tvResTitle1.setText(tvTitles.get(surveyFiledIndex[1]));
        tvResTitle2.setText(tvTitles.get(surveyFiledIndex[2]));
        tvResTitle3.setText(tvTitles.get(surveyFiledIndex[3]));

        tvResUnit0.setText(returnUnit(surveyFiledIndex[0]));
        tvResUnit1.setText(returnUnit(surveyFiledIndex[1]));
        tvResUnit2.setText(returnUnit(surveyFiledIndex[2]));
        tvResUnit3.setText(returnUnit(surveyFiledIndex[3]));
    }
    @SuppressLint("SetTextI18n")
    public void updateBackCalculateUI(){
        if (point!=null) {
            tvTurnLRAngle.setText(ControlGlobalConstant.showDistanceText(point.N));
            tvFBDistance.setText(ControlGlobalConstant.showDistanceText(point.E));
            Log.d("test", "updateBackCalculateUI: "+point.N + "..."+point.E);
            tvLRDistance.setText(ControlGlobalConstant.showDistanceText(point.Z));
            Coordinate coordinate = new Coordinate(point.N,point.E);
            Coordinate foot = SurveyMath.footOfPerpendicular(coordinates, coordinate);

            SurveyData.SurveyPoint targetPoint = new SurveyData.SurveyPoint();
            targetPoint.N = foot.x;
            targetPoint.E = foot.y;
            targetPoint.Z = foot.z;
            targetPoint.pointName = "target";
            SurveyData.CalculateStakeoutPointResult stakeoutPointResult = stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, SharedPreferencesWrapper.GetInstance(null).getSurveyStation(), tempPoint, targetPoint);
            double [] mileage = new double[1];
            double [] offset = new double[1];
            int [] index = new int[1];
            RoadDesignManage.GetInstance().getMileageAndOffset(foot.x,foot.y,mileage,offset,index);
            tvUDDistance.setText(ControlGlobalConstant.getPointNameByMileageUnit(0,mileage[0]));
            tvHA.setText(ControlGlobalConstant.showDistanceText(Math.abs(stakeoutPointResult.dlr)));
            tvHD.setText(ControlGlobalConstant.showDistanceText(Math.abs(stakeoutPointResult.dud)));
            // Offsets within mnStakeoutRange read as "stop". Beyond it, a positive value means
            // right and a negative value means left.
            if (Math.abs(stakeoutPointResult.dlr)>ControlGlobalConstant.mnStakeoutRange){
                if (stakeoutPointResult.dlr > 0)
                    tvDistance.setText(getString(R.string.right_side_1));
                else tvDistance.setText(getString(R.string.left_side_1));
            }else {
                tvDistance.setText(getString(R.string.Stop_1));
            }
            tvAltitudeDifference.setText(ControlGlobalConstant.getStakeoutTipsStringSkin( getActivity(), 2, stakeoutPointResult.dud )+"：");

            // Publishes the measured point and its foot so that a listener can draw the
            // back-calculation link.
            SurveyData.SurveyRecive recive = new SurveyData.SurveyRecive(new Coordinate(point.N,point.E,point.Z),foot);
            recive.setDescribe("BackCalculate");
            EventBus.getDefault().post(recive);
        }
    }

    /**
     * Publishes the current target, possibly null, and clears isAngle so that angle callbacks
     * resume full calculations.
     */
    private void postLayer() {
        SurveyData.SurveyRecive recive = new SurveyData.SurveyRecive();
        recive.setPoint(stakeoutPoint);
        recive.setDescribe("StakeoutPoint");
        EventBus.getDefault().post(recive);
        isAngle = false;
    }

    /**
     * Clears surveyResult unless onResume just re-found the target, then switches to the extra
     * page and shows the azimuth, the distance divided by FGrid and the target height. For
     * example, a distance of 100 with FGrid 1.0002 shows about 99.98.
     */
    private void updateHaUI() {
        if (isResume) {
            isResume = false;
        }else {
            surveyResult = null;
        }
        updateResultInfo();

        if (verticalViewPager.getCurrentItem()!=1){
            mSelectedPage = 1;
            verticalViewPager.setCurrentItem(1);
            updateViewPagerUI();
        }


        if (stakeoutPoint == null) {
            tvZ.setText("");
            tvHA.setText("");
            tvHD.setText("");
        } else if (stakeoutType == 13) {
        } else {
            double surveryPtNorth = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth();
            double surveryPtEast = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast();
            double dha = BaseCalculateManager.getInstance().azimuthCalculate(surveryPtNorth, surveryPtEast, stakeoutPoint.N, stakeoutPoint.E);
            double dz = CommonFunction.GetDistance(surveryPtNorth, surveryPtEast, stakeoutPoint.N, stakeoutPoint.E);
            dha = dha / 36000;
            dz /= mParams.FGrid;
            tvHA.setText(ControlGlobalConstant.showAngleText(dha));

            tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
            tvHD.setText(ControlGlobalConstant.showDistanceText(dz));
        }
    }

    /**
     * Total-station branch: the measured point is computed from the angles, slope distance,
     * instrument and target heights and the station. GNSS branch: coord already holds N, E and Z,
     * and the angle and distances are derived from the station position.
     */
    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {
        if (angle == null && coord == null) return null;
        if (!useGnss) {
            double dha = BaseCalculateManager.getInstance().horizontalAngleConversionL(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit,(int)angle[4], ControlGlobalConstant.DegreedTosecond(angle[0]));
            distanceResult = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(angle[1]), coord[1], ControlGlobalConstant.p.ICorrection);
            // The distance calculation overwrites coord[0] and coord[2] in place, so Hd and Vd in
            // coord are refreshed on every angle callback.
            coord[0] = distanceResult[1];
            coord[2] = distanceResult[0];
            double[] result = BaseCalculateManager.getInstance().coordinateCalculate(dha, coord[0], coord[2], mParams.FGrid,mParams.GridSwitch,SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),DoubleUtil.valueOf(etTarget.getText().toString()),SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(),SurveyPointInfoManager.GetInstance(null).getSurveryPHight());

            // Only in demo mode with tunnel type 7 is the coordinate already in coord left as it
            // is. In every other case the computed N, E and Z replace it.
            if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()||stakeoutType!=7){
                coord[3] = result[0];
                coord[4] = result[1];
                coord[5] = result[2];
            }
            tempPoint = new SurveyData.SurveyPoint();
            tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            tempPoint.N = result[0];
            tempPoint.E = result[1];
            tempPoint.Z = result[2];
            tempPoint.Hd = coord[0];
            tempPoint.Sd = coord[1];
        } else {
            tempPoint = new SurveyData.SurveyPoint();
            double azimuth = BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), coord[3], coord[4]);
            azimuth = ControlGlobalConstant.secondToDegreed(azimuth);
            azimuth += SurveyPointInfoManager.GetInstance(getActivity()).getAzimuth();
            tempPoint.Ha = azimuth;
            tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            tempPoint.N = coord[3];
            tempPoint.E = coord[4];
            tempPoint.Z = coord[5];
            double distance = CommonFunction.getHd(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), coord[3], coord[4]);
            tempPoint.Hd = distance;
            tempPoint.Sd = CommonFunction.getDistance3D(new double[]{SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPHight()}, new double[]{coord[3], coord[4], coord[5]});
        }
        tempPoint.Vd = coord[2];
        tempPoint.SurfaceUnit = (int) angle[4];
        SurveyData.SurveyFrontPoint front = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();

        return stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, front, tempPoint, stakeoutPoint);
    }

    /**
     * Asks the instrument to turn to the given angles, and shows a confirmation when the rotate
     * listener reports 1.
     */
    private void gotoHaAndVa(double ha, double va) {
        TServiceAIDLBoardControlManager.getInstance( null ).gotoHaAndVa(ha, va);
        TServiceAIDLBoardControlManager.getInstance( null ).setOnRotateListener(i -> {
            if ( i == 1 ) Toast.makeText(getActivity(), getString(R.string.correctRotateFinish), Toast.LENGTH_SHORT).show();
        } );
    }

    /**
     * The Survey source is always offered. The GNSS source appears only when the device is not a
     * total station and the app identifier is not 52.
     */
    private void onClickGetStakeoutPoint() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        getDataSourceView.setSurveyButtonVisible(true);
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52)
            getDataSourceView.setGnssButtonVisible(true);
        dialog.show();
    }
    private boolean isVisible;
    /**
     * Without a target, the message depends on whether the name field is empty or holds a name
     * that matched nothing. The empty SurveyRecive clears listeners before the distance
     * measurement starts.
     */
    private void onClickSurvey() {
        if (stakeoutPoint == null && !isAngle) {
            if (etStakeoutPoint.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(getActivity(), getString(R.string.haveNoSameNamePoint), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        SurveyData.SurveyRecive recive = new SurveyData.SurveyRecive("null", null);
        EventBus.getDefault().post(recive);
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new View[]{tvPreStep, tvSave});
    }

    private void showCreatePointDialog() {
        CreatePointView createPointView = new CreatePointView(getActivity(), onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Saving needs a measurement, because the save listener reads coord and angle.
     */
    private void showSavePointDialog() {
        if (coord == null) {
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
            return;
        }
        SavePointView savePointView = new SavePointView(onSavePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_save_point, savePointView, Gravity.CENTER);
        dialog.show();
    }

    private void showInputPointDialog() {
        // The current target is passed in, presumably so the dialog can show it, and it may be
        // null.
        InputPointView inputPointView = new InputPointView(getActivity(), onInputPointListener, stakeoutPoint);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_input_point, inputPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showSelectPointDialog() {
        SelectPointView selectPointView = new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_select_point, selectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showProjectSelectPointDialog() {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(getActivity(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point, projectSelectPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Road modes step the road manager and shift the new point by the same two extras used at
     * start. Sector modes step the sector manager. Lists wrap around: with 3 entries, index 2 goes
     * to 0 and -1 goes to 0.
     */
    private void onClickNextPoint() {
        isInput = false;
        if (stakeoutType == 4) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakeNextMessage();
                SurveyData.SurveyPoint result2 = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint = result2;
                stakeoutPoint.N += inputParmas.fb;
                stakeoutPoint.E += inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
            }

        } else if (stakeoutType == 6||stakeoutType == 13) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakeNextMessage();
                SurveyData.SurveyPoint result2 = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint = result2;
                stakeoutPoint.N += inputParmas.fb;
                stakeoutPoint.E += inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
                if (stakeoutType == 13)
                    updateUI(result);
            }
        } else if (stakeoutType == 5||9 == stakeoutType
                ||12 == stakeoutType) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadSectorStakeManage.GetInstance().onNextpoint();
                getSectorCoordinate();
                updateHaUI();
            }
        }else if (stakeoutType == 15){
            // Hole mode wraps from the last index to 0. Unlike the other lists it has no -1 case,
            // because initViews always sets an index.
            if (position == holeItems.size()-1)
                position =0;
            else position++;
            setHoleLoftingData(position);
        }else if (stakeoutType == 16){
            if (position == surveyPointDatas.size()-1)
                position =0;
            else if (position!=-1)
                position++;
            else
                position = 0;
            setOvercutLoftingData(position);
        } else {
            // The default mode walks the stored point list. An empty list shows a message and
            // leaves the state unchanged.
            List<ContentValues> allPoint = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            if (allPoint.size() <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
                return;
            }
            if (position == allPoint.size() - 1)
                position = 0;
            else if (position!=-1)
                position++;
            else
                position = 0;
            stakeoutPoint = contentValuesToSurveyPoint(PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position));
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "下一点");
            updateHaUI();
            postLayer();
        }
    }

    /**
     * Mirrors onClickNextPoint in the other direction. Index 0, or -1 for the stored list, wraps
     * to the last entry. For example, with 4 entries, 0 becomes 3.
     */
    private void onClickPrePoint() {
        isInput = false;
        Log.e(TAG, "上一点");
        if (stakeoutType == 4) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakePreMessage();
                SurveyData.SurveyPoint result2 = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint = result2;
                stakeoutPoint.N += inputParmas.fb;
                stakeoutPoint.E += inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
            }

        } else if (stakeoutType == 6||stakeoutType == 13) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakePreMessage();
                SurveyData.SurveyPoint result2 = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint = result2;
                stakeoutPoint.N += inputParmas.fb;
                stakeoutPoint.E += inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
                if (stakeoutType == 13)
                    updateUI(result);
            }
        } else if (stakeoutType == 5||9 == stakeoutType
                ||12 == stakeoutType) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadSectorStakeManage.GetInstance().onPrepoint();
                getSectorCoordinate();
                updateHaUI();
            }
        }else if (stakeoutType == 15){
            if (position == 0) position = holeItems.size();
            position--;
            setHoleLoftingData(position);
        }else if (stakeoutType == 16){
            if (position == 0) position = surveyPointDatas.size();
            position--;
            setOvercutLoftingData(position);
        } else {
            List<ContentValues> allPoint = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            if (allPoint.size() <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
                return;
            }
            if (position == 0 || position == -1)
                position = allPoint.size();
            position--;
            stakeoutPoint = contentValuesToSurveyPoint(PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position));
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            updateHaUI();
            postLayer();
        }
    }

    /**
     * Closes the hosting activity to go back a step.
     */
    private void onClickPreStep() {
        requireActivity().finish();
    }

    /**
     * Builds the measured point from the latest readings, named with the point manager's last
     * name, and posts it. Both arrays must exist.
     */
    private void notifyCollectDataFragment() {
        if (coord == null || angle == null) return;
        String pointName = PointManager.getInstance(getActivity()).getLastName();
        point = new SurveyData.SurveyPoint(pointName, "", ControlGlobalConstant.DegreedTosecond(angle[0]), ControlGlobalConstant.DegreedTosecond(angle[1]),
                coord[3], coord[4], coord[5], coord[0], coord[1], coord[2]);
        point.error = type;
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    @Override
    public void onViewInflated(View view, @NonNull Dialog dialog) {
        if (view == null) return;
        TextView tvN = (TextView) view.findViewById(R.id.tvN);
        TextView tvE = (TextView) view.findViewById(R.id.tvE);
        TextView tvZ = (TextView) view.findViewById(R.id.tvZ);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        TextView tvUnit1 = (TextView) view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = (TextView) view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = (TextView) view.findViewById(R.id.tvUnit3);
        TextView[] textViews = new TextView[]{tvUnit1, tvUnit2, tvUnit3};
        for (TextView textView : textViews) {
            textView.setText(distanceUnit);
        }

        if (stakeoutPoint == null) return;
        tvN.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
        tvE.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
        tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
    }
    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(getContext(), point, type);
        if (tempCurveNode!=null && result!=null){
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(),0,new Coordinate(result.dn,result.de,result.dz));
        }else if (result!=null){
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0,0,new Coordinate(result.dn,result.de,result.dz));
        }
        Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        point.pointName = processPointName(stakeoutPoint == null ? null : stakeoutPoint.getPointName());
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    private String processPointName(String pointName) {
        // A null or empty name falls back to "input". Candidates are tried as -So1, -So2 and so on
        // until no stored point has that name. For example, with A-So1 already stored, point A
        // gives A-So2.
        if (pointName == null || pointName.compareTo("") == 0) pointName = "input";
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        String newName = pointName + "-So1";
        int nameIndex = 1;
        boolean found = true;
        // Each match bumps the index and restarts the scan from the start of the list, so the loop
        // ends only after one full pass with no match.
        while (found) {
            found = false;
            for (ContentValues cv : pointList) {
                if (newName.compareTo(PointManager.getInstance(getActivity()).getPointName(cv)) == 0) {
                    ++nameIndex;
                    newName = pointName + "-So" + nameIndex;
                    found = true;
                    break;
                }
            }
        }
        return newName;
    }

    /**
     * Must be called before hole mode uses position, since setHoleLoftingData indexes this list
     * directly.
     */
    public void setHoleItems(ArrayList<HoleItem> holeItems) {
        this.holeItems = holeItems;
    }
    /**
     * Polyline that updateBackCalculateUI projects onto. It must be set before the
     * back-calculation display runs.
     */
    public void setCoordinates(Coordinate[] coordinates) {
        this.coordinates = coordinates;
    }
    /**
     * The target name is the 1-based index, so index 0 is shown as "1". Out-of-range positions
     * throw from the list access.
     */
    public void setHoleLoftingData(int position) {
        this.isInput = false;
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = holeItems.get(position).getN();
        surveyPoint.E = holeItems.get(position).getE();
        surveyPoint.Z = holeItems.get(position).getZ();
        surveyPoint.pointName = String.valueOf(position+1);
        this.stakeoutPoint = surveyPoint;
        etStakeoutPoint.setText(surveyPoint.pointName);
        Log.e(TAG, "setHoleLoftingData()");
        updateHaUI();
        postLayer();
    }

    public void setSurveyPointDatas(ArrayList<SurveyPointData> surveyPointDatas) {
        this.surveyPointDatas = surveyPointDatas;
    }

    /**
     * Same as the hole setter, except that the name comes from the list entry.
     */
    public void setOvercutLoftingData(int position) {
        this.isInput = false;
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = surveyPointDatas.get(position).getN();
        surveyPoint.E = surveyPointDatas.get(position).getE();
        surveyPoint.Z = surveyPointDatas.get(position).getZ();
        surveyPoint.pointName = surveyPointDatas.get(position).getPointName();
        this.stakeoutPoint = surveyPoint;
        etStakeoutPoint.setText(surveyPoint.pointName);
        Log.e(TAG, "setOvercutLoftingData()");
        updateHaUI();
        postLayer();
    }

    /**
     * Runs on the Timer's own thread every 500 ms. When the location status is at least 1, coord
     * is replaced with a new array holding only N, E and Z, so the distances in indexes 0 to 2 are
     * 0 for GNSS measurements.
     */
    private class RefreshGnssTask extends TimerTask {
        @Override
        public void run() {
            if (stakeoutPoint==null) return;
            if (SouthLocation.GetInstance().getStatusType()>=1){
                coord = new double[6];
                coord[3] = SouthLocation.GetInstance().getNorth();
                coord[4] = SouthLocation.GetInstance().getEast();
                coord[5] = SouthLocation.GetInstance().getHight();
                mServer.setDistanceAndCoordinate();
                notifyCollectDataFragment();
            }
        }
    }

    /**
     * Syncs the pager title and both page dots with mSelectedPage, where 0 is the result page and
     * 1 is the extra page.
     */
    private void updateViewPagerUI(){
        tvViewPagerTitle.setText(getString(mSelectedPage == 0 ? R.string.stakeoutSurveyPoint : R.string.extraInfo));
        ivPage1.setImageResource(mSelectedPage == 0 ? R.drawable.page_selected : R.drawable.page_un_selected);
        ivPage2.setImageResource(mSelectedPage == 0 ? R.drawable.page_un_selected : R.drawable.page_selected);
    }
}
