/*
 * Runs a stakeout screen that keeps one target point, stakeoutPoint, and guides the user to it
 * from live instrument readings. The launching Intent's "extra_stakeout" value picks where the
 * target comes from: the point list, dialogs, collect activities, road, sector, tunnel or bridge
 * managers, or hole and overcut lists. Angle callbacks fill angle; coordinate callbacks or a GNSS
 * timer fill coord; calculateCoordinate combines both with station data into a result that
 * updateUI turns into left/right, far/near and up/down offsets. Target changes and measured points
 * go out over EventBus. onCreateView must bind views and then call initViewPager, initStakeoutType
 * and initViews in that order, since each step uses views the earlier ones found.
 */
package com.garnovex.moudleRoad.stakeout.frament;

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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SurveyData;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.ProjectSelectPointView;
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
import com.garnovex.componentthirdfram.interfaces.ISavePointListener;
import com.garnovex.componentthirdfram.interfaces.ISavePointService;
import com.garnovex.event.MainUIEvent;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutSettingPage;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelResult;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/MoudleRoad/RoadStakeoutMainFragment")
public class RoadStakeoutMainFragment extends RepeatNameHandleUtil implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, DialogFactory.DialogViewInflatedListener {

    private static final String TAG = "StakeoutMainFrag";
    /**
     * Request codes passed to ARouter navigation; onActivityResult tells the two collect flows
     * apart by them.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;
    /**
     * Static, so it is shared by every instance of this fragment; onCreate reloads it from
     * ContentProviderManager, and its FGrid and GridSwitch feed calculateCoordinate and the
     * grid-scaled distance in updateHaUI.
     */
    private static Parmas mParams;

    /**
     * Turns a measured point and the target into the offsets shown; used by calculateCoordinate
     * and updateBackCalculateUI.
     */
    private final StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    private LinearLayout tvPrePoint;
    private LinearLayout tvNextPoint;
    private TextView tvSurvey, tvSave;
    /**
     * The measured record that is saved or broadcast. notifyCollectDataFragment and the
     * save-dialog listener rebuild it, and savePoint, updateBackCalculateUI and MyAsyncTask read
     * it.
     */
    private SurveyData.SurveyPoint point;
    /**
     * The measured point that calculateCoordinate builds on each angle update;
     * updateBackCalculateUI compares it with the foot point.
     */
    private SurveyData.SurveyPoint tempPoint = null;
    /**
     * Last offsets from calculateCoordinate; savePoint writes its dn, de and dz to the stake
     * table, and type 13 paging redraws from it.
     */
    private SurveyData.CalculateStakeoutPointResult result;
    private SkinCustomDistanceEditext etTarget;
    /**
     * Holds at least six values once set. The save listener maps indices 0 to 2 to Hd, Sd and Vd,
     * and 3 to 5 to N, E and Z. It stays null until the first coordinate callback or GNSS fix.
     */
    private double[] coord;
    /**
     * Angle reading of at least two values. Index 0 and index 1 are passed through DegreedTosecond
     * into Ha and Va, and calculateCoordinate reads index 4 as the surface unit.
     */
    private double[] angle;
    private DoDialog doDialog;
    private String modelName;
    private String ID;
    private String groupName;
    private Timer gnssRefreshTimer;
    private RefreshGnssTask gnssTask;
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Read from the Intent in initStakeoutType. Values 4, 5, 6, 7, 8, 9, 12, 13, 14, 15 and 16
     * take their own branches there and in next/previous; any other value uses plain point
     * stakeout from the point list.
     */
    private int stakeoutType = 0;
    /**
     * Index of the current target in whichever list the mode pages through; -1 means none chosen,
     * and next/previous wrap around the ends.
     */
    private int position = -1;
    private ImageView ivGnss;
    /**
     * Follows the last device-connect event; true switches calculateCoordinate to the branch that
     * works from received coordinates instead of angles and distances.
     */
    private boolean useGnss = false;
    private SkinCustomEditext etStakeoutPoint;
    private EditText etStakeoutPoint2;
    /**
     * Last name the etStakeoutPoint watcher looked up, so an unchanged text does not trigger
     * another search.
     */
    private String oldPointName = "";
    /**
     * When false, the etStakeoutPoint watcher swallows the next text change and sets this back to
     * true. Code that sets the name itself clears it first, so its own setText is not taken as
     * typing.
     */
    private boolean isInput = false;
    private LinearLayout llResTitle0, llResTitle1, llResTitle2, llResTitle3;
    private TextView tvResTitle0, tvResTitle1, tvResTitle2, tvResTitle3;
    private TextView tvResShow0, tvResShow1, tvResShow2, tvResShow3;
    private TextView tvResUnit0, tvResUnit1, tvResUnit2, tvResUnit3;
    private TextView tvDistance, tvHD, tvHA, tvZ, tvAltitudeDifference;
    private TextView tvHDUnit, tvZUnit, tvHaUnit;
    private TextView tvLRDistance, tvUDDistance, tvFBDistance;
    private TextView tvLR, tvUD, tvFB;
    private TextView tv1, tv2, tv3, tv4;
    private TextView tvHOffsetName, tvVOffsetName;
    private TextView tvPointName;
    private MarqueeText btnAzimuthPoint, btnStakeoutPoint, btnStakeoutPoint0;
    private TextView tvGetStakeoutPoint;
    private VerticalViewPager verticalViewPager;
    /**
     * Short labels offered in the row-picker popup; same seven-entry order as tvTitles and as the
     * cases in returnResValues.
     */
    private ArrayList<String> listTitles;
    private ArrayList<String> tvTitles;
    private TextView tvTurnLR, tvTurnLRAngle;              // 方向改正数
    private ImageView ivPointer;
    private View llSelectPointView, llUpAndDownView;
    private String angleUnit, distanceUnit;
    /**
     * Offsets read from "extra_data" for road modes: fb is added to N and lr to E of each road
     * point.
     */
    private SurveyData.inputParmas inputParmas;
    private StakeCoordinate tempCurveNode;  // 记录点信息
    /**
     * The current target; null means none, and most actions then show a toast or blank fields.
     */
    private SurveyData.SurveyPoint stakeoutPoint;
    private ArrayList<HoleItem> holeItems;
    private ArrayList<SurveyPointData> surveyPointDatas;
    private TextView tvViewPagerTitle;
    private ImageView ivPage1, ivPage2;
    private TextView tvZOffset, tvVOffset, tvHOffset;
    private TextView tvZOffsetUnit, tvVOffsetUnit, tvHOffsetUnit;
    private TextView tvZTitle;
    private View llZOffset, llVOffset, llHOffset, llExtra, llZ;
    private final ImageView[] imgTriangle = new ImageView[4];
    /**
     * 0 when the measured-values page is showing, 1 for the extra-info page; drives the title and
     * dots in updateViewPagerUI.
     */
    private int mSelectedPage = 0;
    /**
     * Four indexes into tvTitles, one per result row, loaded from and saved to
     * ProgramConfigWrapper so the choice persists.
     */
    private int[] surveyFiledIndex = new int[4];
    /**
     * Polyline passed in through setCoordinates; updateBackCalculateUI projects the measured point
     * onto it.
     */
    private Coordinate[] coordinates;
    /**
     * Set by onResume when it reloads the same target, so the following updateHaUI keeps
     * surveyResult once instead of clearing it.
     */
    private boolean isResume = false;
    private View viewTemp;
    private TextView tvPreStep;
    private TextView tvCoordinate;
    /**
     * Built from the Intent in getTunnelCoord; MyAsyncTask fills in the measured N, E and Z before
     * checking it.
     */
    private TunnelCoordinate tunnelCoordinate;



    /**
     * Maps the button index from GetDataSourceView to a way of getting a target: 0 list, 1 create,
     * 2 input, 3 collect activity, 4 custom collect activity, 5 project points; other indexes do
     * nothing.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = sourceIndex -> {
        switch (sourceIndex) {
            case 0: {
                showSelectPointDialog();
                break;
            }
            case 1: {
                showCreatePointDialog();
                break;
            }
            case 2: {
                showInputPointDialog();
                break;
            }
            case 3: {
                // The chosen point returns in onActivityResult under COLLECT_POINT_REQUEST_CODE.
                ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                break;
            }
            case 4: {
                // The chosen point returns in onActivityResult under REQUEST_CODE_GNSS.
                ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true).navigation(getActivity(), REQUEST_CODE_GNSS);
                break;
            }
            case 5: {
                showProjectSelectPointDialog();
                break;
            }
            default: {
                break;
            }
        }
    };
    /**
     * Shared by the point-list and project-point dialogs. It converts the chosen row, remembers
     * its index for paging, enables previous/next and broadcasts the new target.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> points, int position) {
            // Cleared so the setText just below is swallowed by the name watcher instead of
            // starting a second lookup.
            isInput = false;
            RoadStakeoutMainFragment.this.position = position;
            stakeoutPoint = contentValuesToSurveyPoint(points.get(position));
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "调用测量点回调");
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            postLayer();
        }
    };
    /**
     * Runs when the save dialog confirms. It builds point from the latest coord and angle, records
     * the stakeout type code in error, then lets repeatNameTip decide whether a name check comes
     * before saving.
     */
    ISavePointListener iSavePointListener = new ISavePointListener() {
        @Override
        public void onSavePoint(String pointName, String info, String pointCode, String note) {
            point = new SurveyData.SurveyPoint();
            point.pointName = pointName;
            point.pointCode = pointCode;
            // Relies on coord holding at least six values; showSavePointDialog refuses to open
            // while coord is null.
            point.N = coord[3];
            point.E = coord[4];
            point.Z = coord[5];
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
            point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            point.error = type;
            repeatNameTip();
        }
    };

    /**
     * SurveyPointType code chosen by initStakeoutType; stored in point.error and passed to
     * saveData.
     */
    private int type;

    /**
     * Like point selection, but the new point is also saved as an input point before being
     * broadcast.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            isInput = false;
            stakeoutPoint = surveyPoint;
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "新建点回调");
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            ControlGlobalConstant.saveData(getActivity(), surveyPoint, SurveyPointType.type_input_point);
            postLayer();
        }
    };

    /**
     * An entered point has no list index, so previous/next are disabled and the name field shows a
     * generic label.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {
            isInput = false;
            stakeoutPoint = surveyPoint;
            etStakeoutPoint.setText(getString(R.string.inputPointName));
            Log.e(TAG, "输入点回调");
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
    };
    /**
     * While true, angle callbacks only store the angle and skip all computation; onClickSurvey
     * also lets a survey start without a target. postLayer clears it.
     */
    private boolean isAngle = false;
    /**
     * Seven display values: coord[0..5] followed by angle[0], read by returnResValues; null shows
     * every result cell empty.
     */
    private double[] surveyResult = null;
    /**
     * Pair returned by distanceCalculate: index 0 becomes coord[2] (Vd) and index 1 becomes
     * coord[0] (Hd).
     */
    double[] dVd = null;
    private boolean isVisible = false;


    /**
     * Returns null only when both angle and coord are missing. Without GNSS it derives Hd and Vd
     * from the vertical angle and slope distance, then target N, E and Z from the station,
     * instrument height and the target height typed in etTarget. With GNSS it takes N, E and Z
     * from coord and derives Ha, Hd and Sd from the station position. Either way
     * stakeoutDisplayMessage compares tempPoint with stakeoutPoint.
     */
    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {
        if (this.angle == null && this.coord == null) {
            return null;
        }
        if (!useGnss) {
            BaseCalculateManager instance = BaseCalculateManager.getInstance();
            int surfaceUnit = SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit;
            double[] dangle = angle;
            // Converts the horizontal reading by the surface unit carried in angle[4], which is
            // cast to int first.
            double jiao = instance.horizontalAngleConversionL(surfaceUnit, (int) dangle[4], ControlGlobalConstant.DegreedTosecond(dangle[0]));
            // 由垂直角和斜距转化为真实的高差和平距
            dVd = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(angle[1]), coord[1], ControlGlobalConstant.p.ICorrection);
            // Writes the derived values back into the stored coord array, so
            // notifyCollectDataFragment and the save listener later read Hd and Vd corrected for
            // the vertical angle.
            coord[0] = dVd[1];
            coord[2] = dVd[0];
            // Grid factor and switch come from mParams; station N, E and height and the instrument
            // height come from SurveyPointInfoManager.
            double[] dcoord = BaseCalculateManager.getInstance().coordinateCalculate(jiao, coord[0], coord[2],
                    mParams.FGrid, mParams.GridSwitch, SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(), DoubleUtil.valueOf(etTarget.getText().toString()),
                    SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(), SurveyPointInfoManager.GetInstance(null).getSurveryPHight());

            // Only in demo mode with type 7 does coord keep its received N, E and Z; tempPoint
            // still gets the computed ones.
            if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing() || stakeoutType != 7) {
                coord[3] = dcoord[0];
                coord[4] = dcoord[1];
                coord[5] = dcoord[2];
            }
            tempPoint = new SurveyData.SurveyPoint();
            tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            tempPoint.N = dcoord[0];
            tempPoint.E = dcoord[1];
            tempPoint.Z = dcoord[2];
            tempPoint.Hd = coord[0];
            tempPoint.Sd = coord[1];
        } else {
            tempPoint = new SurveyData.SurveyPoint();
            // The GNSS branch has no measured horizontal angle, so Ha is the azimuth from the
            // station to the received point, converted with secondToDegreed, plus the stored
            // station azimuth.
            tempPoint.Ha = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                    SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), coord[3], coord[4]))
                    + SurveyPointInfoManager.GetInstance(getActivity()).getAzimuth();
            tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            tempPoint.N = coord[3];
            tempPoint.E = coord[4];
            tempPoint.Z = coord[5];
            tempPoint.Hd = CommonFunction.getHd(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                    SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), coord[3], coord[4]);
            tempPoint.Sd = CommonFunction.getDistance3D(new double[]{SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPHight()},
                    new double[]{coord[3], coord[4], coord[5]});
        }
        // Common to both branches; in the angle branch coord[2] already holds the Vd derived
        // above.
        tempPoint.Vd = coord[2];
        tempPoint.SurfaceUnit = (int) angle[4];
        SurveyData.SurveyFrontPoint frontStation = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        // Uses ControlGlobalConstant.p.FGrid and the saved station, not mParams.
        return stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, frontStation, tempPoint, stakeoutPoint);
    }

    /**
     * ProgramConfigGNSS is set up on the calling thread and the device is opened on a new thread.
     * requireActivity inside that thread throws if the fragment has detached by then.
     */
    private void connectGps() {
        ProgramConfigGNSS.GetInstance(getActivity());
        new Thread() {
            @Override
            public void run() {
                GnssControlManager.openGnss(requireActivity());
            }
        }.start();
    }

    /**
     * Only RESULT_OK results with one of the two request codes are handled. A collected point with
     * a name gets position set to the last index of the point list; for example, with 10 points,
     * position becomes 9 and the next step wraps to 0. An unnamed point and a GNSS point disable
     * previous/next.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            isInput = false;
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            if (TextUtils.isEmpty(stakeoutPoint.pointName)) {
                etStakeoutPoint.setText(getString(R.string.surveyPointName));
            } else {
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().size() - 1;
            }

            Log.e(TAG, "测量回调");
            updateHaUI();
            tvPrePoint.setEnabled(!TextUtils.isEmpty(stakeoutPoint.pointName));
            tvNextPoint.setEnabled(!TextUtils.isEmpty(stakeoutPoint.pointName));
            postLayer();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            isInput = false;
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            etStakeoutPoint.setText(stakeoutPoint.pointName);

            Log.e(TAG, "GNSS采集回调");
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }

        // Called after handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads geo_x, geo_y and geo_z into N, E and Z and PointName into the name. A missing
     * coordinate key yields null, and unboxing it into the double field throws.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues data) {
        SurveyData.SurveyPoint dd = new SurveyData.SurveyPoint();
        dd.N = (Double) data.get("geo_x");
        dd.E = (Double) data.get("geo_y");
        dd.Z = (Double) data.get("geo_z");
        dd.pointName = (String) data.get("PointName");
        return dd;
    }

    /**
     * Arrays shorter than two are ignored. Otherwise the angle is stored, and with no coord yet
     * only the direction pointer is refreshed. With coord present the result is computed on the
     * calling thread and the UI is updated through runOnUiThread.
     */
    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager mServer) {
        if (angle != null && angle.length >= 2) {
            this.angle = angle;
            if (isAngle) {
                return;
            }
            // Nothing is computed until a target exists, even with a full reading.
            if (coord != null) {
                if (stakeoutPoint == null) {
                    return;
                }
                result = calculateCoordinate();
                // 数据计算完成之后才更新数据
                requireActivity().runOnUiThread(() -> {
                    updateUI(result);
                    notifyCollectDataFragment();
                });
            } else {
                if (stakeoutPoint != null) {
                    double surveyTohidden = (ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint, angle[0]));
                    // Wraps the difference by 12960000 into the range from -6480000 up to but not
                    // including 6480000; for example 7000000 becomes -5960000 and -7000000 becomes
                    // 5960000.
                    if (surveyTohidden >= 6480000) {
                        surveyTohidden -= 12960000;
                    } else if (surveyTohidden < -6480000) {
                        surveyTohidden += 12960000;
                    }
                    updateLRDirectionUI(surveyTohidden);
                }
            }
        }
    }

    /**
     * dda is cast to int before secondToDegreed, and the rotation is truncated again to whole
     * degrees, so -12.7 rotates by -12. Type 13 keeps tvTurnLRAngle for the N value shown by back
     * calculation, so only the pointer turns there.
     */
    private void updateLRDirectionUI(double dda) {
        if (stakeoutType != 13) {
            tvTurnLRAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) dda)));
        }
        int degree = (int) ControlGlobalConstant.secondToDegreed((int) dda);
        ivPointer.setRotation(degree);
    }

    /**
     * Needs both coord and angle. It rebuilds point, named with PointManager's last name, from the
     * current readings and posts it for other listeners.
     */
    private void notifyCollectDataFragment() {
        if (coord == null || angle == null) {
            return;
        }
        String pointName = PointManager.getInstance(getActivity()).getLastName();
        point = new SurveyData.SurveyPoint(pointName, "", ControlGlobalConstant.DegreedTosecond(angle[0]), ControlGlobalConstant.DegreedTosecond(angle[1]), coord[3], coord[4], coord[5], coord[0], coord[1], coord[2]);
        point.error = type;
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    /**
     * Arrays shorter than six clear surveyResult and leave the previous coord in place. A full
     * array is stored by reference, copied with angle[0] into surveyResult, and the pager jumps to
     * the measured page. The received point is then posted.
     */
    @Override
    public void onCoordRecieveCallBack(int DataRecieveType, double[] coord, TServiceAIDLBoardControlManager objectServer) {
        if (coord != null && coord.length >= 6) {
            this.coord = coord;
        } else {
            surveyResult = null;
            return;
        }
        surveyResult = new double[7];
        surveyResult[0] = coord[0];
        surveyResult[1] = coord[1];
        surveyResult[2] = coord[2];
        surveyResult[3] = coord[3];
        surveyResult[4] = coord[4];
        surveyResult[5] = coord[5];
        // Assumes an angle has already arrived; surveyResult[6] is the horizontal reading shown in
        // the HA row.
        surveyResult[6] = angle[0];
        updateResultInfo();
        if (verticalViewPager.getCurrentItem() != 0) {
            mSelectedPage = 0;
            verticalViewPager.setCurrentItem(0);
            updateViewPagerUI();
        }
        mServer.setDistanceAndCoordinate();
        notifyCollectDataFragment();
    }

    /**
     * The survey button is always offered. The GNSS button is added only when the device is not a
     * total station and app_identifier is not 52.
     */
    private void onClickGetStakeoutPoint() {
        GetDataSourceView view = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_get_stakeout_point, view, Gravity.CENTER);
        view.setSurveyButtonVisible(true);
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()
                && ControlDataSourceGlobalUtil.app_identifier != 52) {
            view.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    /**
     * Without a target, and unless isAngle is set, it refuses. A non-empty name means the typed
     * name matched no point; an empty one means nothing was chosen.
     */
    private void onClickSurvey() {
        // 测距
        if (stakeoutPoint == null && !isAngle) {
            if (!etStakeoutPoint.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.haveNoSameNamePoint), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(
                getActivity(), tvSurvey, new View[]{tvPreStep, tvSave});
    }

    /**
     * Each mode advances in its own source. Road modes step RoadStakeManage and add the fb and lr
     * offsets; sector modes step RoadSectorStakeManage; types 15 and 16 step their own lists;
     * other modes step the point list. Road and sector modes do nothing while RoadStakeManage has
     * no road file.
     */
    private void onClickNextPoint() {
        // 下一点
        isInput = false;
        if (stakeoutType == 4) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakeNextMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.N = stakeoutPoint.N + inputParmas.fb;
                stakeoutPoint.E = stakeoutPoint.E + inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                // In road modes the layer event is posted only in stake mode; the target still
                // changes otherwise.
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
            }
        } else if (stakeoutType == 6 || stakeoutType == 13) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakeNextMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.N = stakeoutPoint.N + inputParmas.fb;
                stakeoutPoint.E = stakeoutPoint.E + inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
                if (stakeoutType == 13) {
                    // Type 13 redraws from the previous result, so back-calculation fields stay
                    // filled until the next angle update.
                    updateUI(result);
                }

            }
        } else if (stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadSectorStakeManage.GetInstance().onNextpoint();
                getSectorCoordinate();
                updateHaUI();
            }
        } else if (stakeoutType == 15) {
            int position = this.position;
            // Wraps from the last hole to 0; from -1 this gives 0, because -1 + 1 = 0.
            if (position == holeItems.size() - 1) {
                position = 0;
            } else {
                position = position + 1;
            }
            this.position = position;
            setHoleLoftingData(position);
        } else if (stakeoutType == 16) {
            int position = this.position;
            if (position == surveyPointDatas.size() - 1) {
                position = 0;
            } else if (position != -1) {
                position = position + 1;
            } else {
                position = 0;
            }
            this.position = position;
            setOvercutLoftingData(position);
        } else {
            List<ContentValues> points = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            if (points.size() <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
            } else {
                // Wraps at the end: with 5 points, position 4 goes to 0, 2 goes to 3, and -1
                // starts at 0.
                if (position == points.size() - 1) {
                    position = 0;
                } else if (position != -1) {
                    position = position + 1;
                } else {
                    position = 0;
                }
                stakeoutPoint = contentValuesToSurveyPoint(PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position));
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                Log.e(TAG, "下一点");
                updateHaUI();
                postLayer();
            }
        }
    }

    /**
     * Mirror of onClickNextPoint. The road type 4 branch here also adds inputParmas.ud to Z.
     */
    private void onClickPrePoint() {
        // 上一点
        isInput = false;
        Log.e(TAG, "上一点");
        if (stakeoutType == 4) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakePreMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.N = stakeoutPoint.N + inputParmas.fb;
                stakeoutPoint.E = stakeoutPoint.E + inputParmas.lr;
                stakeoutPoint.Z = stakeoutPoint.Z + inputParmas.ud;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
            }
        } else if (stakeoutType == 6 || stakeoutType == 13) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadStakeManage.GetInstance().StakePreMessage();
                stakeoutPoint = MapMainActivityCommon.GetInstance(null).startSKINStakeout();
                stakeoutPoint.N = stakeoutPoint.N + inputParmas.fb;
                stakeoutPoint.E = stakeoutPoint.E + inputParmas.lr;
                etStakeoutPoint2.setText(stakeoutPoint.pointName);
                if (RoadStakeManage.GetInstance().GetStakeMode() == SettingOutMode.SETTING_OUT_MODE_STAKE) {
                    postLayer();
                }
                updateHaUI();
                if (stakeoutType == 13) {
                    updateUI(result);
                }
            }
        } else if (stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12) {
            if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
                RoadSectorStakeManage.GetInstance().onPrepoint();
                getSectorCoordinate();
                updateHaUI();
            }
        } else if (stakeoutType == 15) {
            int position = this.position;
            // 0 wraps to the last index: with 6 holes, 0 becomes 5.
            if (position == 0) {
                position = holeItems.size();
            }
            position = position - 1;
            this.position = position;
            setHoleLoftingData(position);
        } else if (stakeoutType == 16) {
            int position = this.position;
            if (position == 0) {
                position = surveyPointDatas.size();
            }
            position = position - 1;
            this.position = position;
            setOvercutLoftingData(position);
        } else {
            List<ContentValues> points = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            if (points.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
            } else {
                // Both 0 and "none" (-1) move to the last point: with 5 points, 0 or -1 gives 4,
                // and 3 gives 2.
                if (position == 0 || position == -1) {
                    position = points.size();
                }
                position = position - 1;
                stakeoutPoint = contentValuesToSurveyPoint(PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position));
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                updateHaUI();
                postLayer();
            }
        }
    }

    /**
     * Leaves the whole screen by finishing the host activity.
     */
    private void onClickPreStep() {
        // 上一步
        requireActivity().finish();
    }

    /**
     * Sends the current target, described as "StakeoutPoint", through EventBus.getDefault().k and clears
     * isAngle. Every change of target goes through here.
     */
    private void postLayer() {
        SurveyData.SurveyRecive re = new SurveyData.SurveyRecive();
        re.setPoint(stakeoutPoint);
        // The "StakeoutPoint" tag lets subscribers tell this apart from the "BackCalculate" event.
        // A null point is posted when onResume clears the target.
        re.setDescribe("StakeoutPoint");
        EventBus.getDefault().post(re);
        isAngle = false;
    }

    /**
     * With repeat-name tips enabled, the shared RepeatNameHandleUtil instance checks point's name
     * and calls savePoint when done; otherwise savePoint runs at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), point.pointName, point.pointCode, type, point);
        } else {
            savePoint();
        }
    }


    /**
     * Runs on the Timer's thread every 500 ms while a device is connected and a target exists. A
     * fix with status type 1 or more replaces coord with a new array: zero Hd, Sd and Vd, then the
     * receiver's N, E and height. The local named angle holds these coordinates. A lower status
     * leaves coord unchanged.
     */
    private class RefreshGnssTask extends TimerTask {
        @Override
        public void run() {
            if (stakeoutPoint == null) {
                return;
            }
            final double[] angle = {0, 0, 0, stakeoutPoint.N, stakeoutPoint.E, stakeoutPoint.Z};
            if (SouthLocation.GetInstance().getStatusType() >= 1) {
                angle[3] = SouthLocation.GetInstance().getNorth();
                angle[4] = SouthLocation.GetInstance().getEast();
                angle[5] = SouthLocation.GetInstance().getHight();
                coord = angle;
                mServer.setDistanceAndCoordinate();
                notifyCollectDataFragment();
            }
        }
    }

    /**
     * Shows project points; a choice comes back through onSelectPointListener like a list pick.
     */
    private void showProjectSelectPointDialog() {
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point,
                new ProjectSelectPointView(getActivity(), onSelectPointListener), Gravity.CENTER).show();
    }

    /**
     * The list shown is the point list at the time the dialog opens; later paging reads the list
     * again.
     */
    private void showSelectPointDialog() {
        DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_select_point,
                new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER).show();
    }

    private void showCreatePointDialog() {
        DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_create_point,
                new CreatePointView(getActivity(), onCreatePointListener), Gravity.CENTER).show();
    }

    /**
     * The current target, possibly null, is handed to the input view.
     */
    private void showInputPointDialog() {
        DialogFactory.createDialog(getActivity(), R.layout.road_stakeout_dialog_input_point,
                new InputPointView(getActivity(), onInputPointListener, stakeoutPoint), Gravity.CENTER).show();
    }

    /**
     * Needs at least one coordinate reading. Only plain point stakeout (type 0) fills in a
     * suggested name derived from the target's name.
     */
    private void showSavePointDialog() {
        if (coord == null) {
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
            return;
        }
        ISavePointService savePointService = ImlProviderCreator.getSavePointDialogProvider();
        savePointService.setListener(iSavePointListener);
        savePointService.showDialog(getActivity());
        if (stakeoutType == 0) {
            savePointService.refreshMessage(processPointName(stakeoutPoint == null ? null : stakeoutPoint.getPointName()));
        }
    }

    /**
     * A null or empty name falls back to "input". The method then walks the point list once,
     * bumping the suffix each time the current candidate equals a row's name. For example, with
     * "A-So1" followed by "A-So2" in the list, "A" yields "A-So3".
     */
    private String processPointName(String pointName) {
        String name = pointName;
        if (null == name || name.compareTo("") == 0) {
            name = "input";
        }
        List<ContentValues> points = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        String s = name + "-So1";
        int index = 1;
        for (ContentValues data : points) {
            if (s.compareTo(PointManager.getInstance(getActivity()).getPointName(data)) == 0) {
                s = name + "-So" + (++index);
            }
        }
        return s;
    }

    /**
     * Builds two pages: a result page with four rows the user can reconfigure, and an extra-info
     * page with direction and distance fields. Every view used later by initStakeoutType and
     * initViews is found here, so this must run first. The pager opens on page 1.
     */
    @SuppressLint("InflateParams")
    private void initViewPager() {
        tvTitles = new ArrayList<>();
        tvTitles.add(getString(R.string.HA1));
        tvTitles.add(getString(R.string.targetN));
        tvTitles.add(getString(R.string.targetE));
        tvTitles.add(getString(R.string.targetZ1));
        tvTitles.add(getString(R.string.HDWithColon));
        tvTitles.add(getString(R.string.VDWithColon));
        tvTitles.add(getString(R.string.SDWithColon));

        listTitles = new ArrayList<>();
        listTitles.add(getString(R.string.HA));
        listTitles.add(getString(R.string.N));
        listTitles.add(getString(R.string.E));
        listTitles.add(getString(R.string.Z));
        listTitles.add(getString(R.string.HD));
        listTitles.add(getString(R.string.VD));
        listTitles.add(getString(R.string.SD));
        if (verticalViewPager != null) {
            List<View> viewPagerList = new LinkedList<>();
            View result = getLayoutInflater().inflate(R.layout.road_stakeout_frag_result, null);
            View extra = getLayoutInflater().inflate(R.layout.road_stakeout_frag_extra, null);
            if (result != null && extra != null) {
                llResTitle0 = result.findViewById(R.id.llResTitle0);
                tvResTitle0 = result.findViewById(R.id.tvResTitle0);
                tvResShow0 = result.findViewById(R.id.tvResShow0);
                tvResUnit0 = result.findViewById(R.id.tvResUnit0);
                llResTitle1 = result.findViewById(R.id.llResTitle1);
                tvResTitle1 = result.findViewById(R.id.tvResTitle1);
                tvResShow1 = result.findViewById(R.id.tvResShow1);
                tvResUnit1 = result.findViewById(R.id.tvResUnit1);
                llResTitle2 = result.findViewById(R.id.llResTitle2);
                tvResTitle2 = result.findViewById(R.id.tvResTitle2);
                tvResShow2 = result.findViewById(R.id.tvResShow2);
                tvResUnit2 = result.findViewById(R.id.tvResUnit2);
                llResTitle3 = result.findViewById(R.id.llResTitle3);
                tvResTitle3 = result.findViewById(R.id.tvResTitle3);
                tvResShow3 = result.findViewById(R.id.tvResShow3);
                tvResUnit3 = result.findViewById(R.id.tvResUnit3);
                // Must follow the findViewById calls above, since it writes the row titles and
                // units and loads surveyFiledIndex.
                updateResultOther();
                llResTitle0.setOnClickListener(v -> {
                    SelectWindow mSelectWindow = new SelectWindow(getActivity(), listTitles, surveyFiledIndex[0], true,
                            (pos, value) -> {
                                surveyFiledIndex[0] = pos;
                                // Saves all four indexes each time, so the choice survives
                                // restarts; updateResultOther reads them back.
                                ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                                updateResultInfo();
                            });
                    mSelectWindow.showLikeRightDrawer(llResTitle0);
                });
                llResTitle1.setOnClickListener(v -> {
                    SelectWindow mSelectWindow = new SelectWindow(getActivity(), listTitles, surveyFiledIndex[1], true,
                            (pos, value) -> {
                                surveyFiledIndex[1] = pos;
                                ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                                updateResultInfo();
                            });
                    mSelectWindow.showLikeRightDrawer(llResTitle1);
                });
                llResTitle2.setOnClickListener(v -> {
                    SelectWindow mSelectWindow = new SelectWindow(getActivity(), listTitles, surveyFiledIndex[2], true,
                            (pos, value) -> {
                                surveyFiledIndex[2] = pos;
                                ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                                updateResultInfo();
                            });
                    mSelectWindow.showLikeRightDrawer(llResTitle2);
                });
                llResTitle3.setOnClickListener(v -> {
                    SelectWindow mSelectWindow = new SelectWindow(getActivity(), listTitles, surveyFiledIndex[3], true,
                            (pos, value) -> {
                                surveyFiledIndex[3] = pos;
                                ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                                updateResultInfo();
                            });
                    mSelectWindow.showLikeRightDrawer(llResTitle3);
                });
                tvDistance = extra.findViewById(R.id.tvDistance);
                imgTriangle[0] = extra.findViewById(R.id.imgTriangle0);
                tvHA = extra.findViewById(R.id.tvHA);
                tvHaUnit = extra.findViewById(R.id.tvHaUnit);
                tvAltitudeDifference = extra.findViewById(R.id.tvAltitudeDifference);
                imgTriangle[1] = extra.findViewById(R.id.imgTriangle1);
                tvHD = extra.findViewById(R.id.tvHD);
                tvHDUnit = extra.findViewById(R.id.tvHDUnit);
                tvHDUnit.setText(distanceUnit);
                llZ = extra.findViewById(R.id.llZ);
                tvZTitle = extra.findViewById(R.id.tvZTitle);
                imgTriangle[2] = extra.findViewById(R.id.imgTriangle2);
                tvZ = extra.findViewById(R.id.tvZ);
                tvZUnit = extra.findViewById(R.id.tvZUnit);
                tvZUnit.setText(distanceUnit);
                llZOffset = extra.findViewById(R.id.llZOffset);
                tvZOffset = extra.findViewById(R.id.tvZOffset);
                tvZOffsetUnit = extra.findViewById(R.id.tvZOffsetUnit);
                llHOffset = extra.findViewById(R.id.llHOffset);
                tvHOffsetName = extra.findViewById(R.id.tvHOffsetName);
                tvHOffset = extra.findViewById(R.id.tvHOffset);
                tvHOffsetUnit = extra.findViewById(R.id.tvHOffsetUnit);
                llVOffset = extra.findViewById(R.id.llVOffset);
                tvVOffsetName = extra.findViewById(R.id.tvVOffsetName);
                tvVOffset = extra.findViewById(R.id.tvVOffset);
                tvVOffsetUnit = extra.findViewById(R.id.tvVOffsetUnit);
                llExtra = extra.findViewById(R.id.llExtra);
                imgTriangle[3] = extra.findViewById(R.id.imgTriangle3);
                viewTemp = extra.findViewById(R.id.viewTemp);
                viewPagerList.add(result);
                viewPagerList.add(extra);
            }
            verticalViewPager.setAdapter(new ViewPagerAdapter(viewPagerList));
            // mSelectedPage is set before the page change because the listener is added afterwards
            // and is not told about this first selection.
            mSelectedPage = 1;
            updateViewPagerUI();
            verticalViewPager.setCurrentItem(1);
            verticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mSelectedPage = position;
                    updateViewPagerUI();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Reads the stakeout type and sets which name field, buttons and panels are visible. It loads
     * the first target for road, sector, tunnel and bridge modes and chooses the SurveyPointType
     * stored with saved points. Types 15 and 16 load their target later in initViews from the
     * position given through setPosition.
     */
    @SuppressLint("SetTextI18n")
    private void initStakeoutType() {
        Intent intent = requireActivity().getIntent();
        stakeoutType = intent.getIntExtra("extra_stakeout", 0);
        if (stakeoutType == 4) {
            etStakeoutPoint.setVisibility(View.GONE);
            etStakeoutPoint2.setVisibility(View.VISIBLE);
            tvCoordinate.setVisibility(View.VISIBLE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.VISIBLE);
            tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
            tvPointName.setText(getResources().getString(R.string.skin_plusName));
            getRoadFirstPoint();
            type = SurveyPointType.type_road_stakeout;
        } else if (stakeoutType == 6 || stakeoutType == 13) {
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
            if (stakeoutType == 13) {
                llUpAndDownView.setVisibility(View.GONE);
                llSelectPointView.setVisibility(View.GONE);
                // Type 13 reuses the direction and distance views for N, E, Z, mileage, offset and
                // cut/fill, which updateBackCalculateUI fills.
                llZ.setVisibility(View.GONE);
                tvTurnLR.setText(getString(R.string.N));
                tvFB.setText(getString(R.string.E));
                tvLR.setText(getString(R.string.Z));
                tvUD.setText(getString(R.string.mileage_001));
                tvDistance.setText(getString(R.string.around_offset));
                tvAltitudeDifference.setText(getString(R.string.cut_and_fill));
                type = SurveyPointType.type_back_calculation_stakeout;
            }
        } else if (stakeoutType == 5 || stakeoutType == 9
                || stakeoutType == 12) {           // 扇形放样
            etStakeoutPoint.setVisibility(View.GONE);
            etStakeoutPoint2.setVisibility(View.VISIBLE);
            tvPreStep.setVisibility(View.VISIBLE);
            tvCoordinate.setVisibility(View.VISIBLE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.VISIBLE);
            tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
            tvPointName.setText(getResources().getString(R.string.skin_plusName));
            getSectorCoordinate();
            if (stakeoutType == 5) {
                type = SurveyPointType.type_sector_stakeout;
            } else if (stakeoutType == 12) {
                type = SurveyPointType.type_conical_slope_stakeout;
            } else {
                type = SurveyPointType.type_slop_stakeout;
            }
        } else if (stakeoutType == 7) {
            etStakeoutPoint.setVisibility(View.GONE);
            etStakeoutPoint2.setVisibility(View.VISIBLE);
            tvPreStep.setVisibility(View.GONE);
            tvCoordinate.setVisibility(View.GONE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.GONE);
            tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
            tvPointName.setText(getResources().getString(R.string.skin_plusName));
            // In tunnel mode the save button runs the tunnel calculation in onClick instead of
            // opening the save dialog.
            tvSave.setText(getResources().getString(R.string.skin_calculate));
            getTunnelCoord();
            type = SurveyPointType.type_tunnel_stakeout;
            // Width 0 with weight 1 shares the row evenly between survey and save; the height of
            // 80 and margin of 10 are in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 80);
            params.weight = 1;
            params.setMargins(0, 0, 10, 0);
            tvSurvey.setLayoutParams(params);
            tvSave.setLayoutParams(params);

        } else if (stakeoutType == 8
                || stakeoutType == 14) {                  // 桥梁相交点放样
            etStakeoutPoint.setVisibility(View.GONE);
            etStakeoutPoint2.setVisibility(View.VISIBLE);
            tvPreStep.setVisibility(View.GONE);
            tvCoordinate.setVisibility(View.GONE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.GONE);
            tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
            tvPointName.setText(getResources().getString(R.string.skin_plusName));
            getBridgePierCoord();
            if (stakeoutType == 8) {
                type = SurveyPointType.type_bridge_stakeout;
            } else if (stakeoutType == 14) {
                type = SurveyPointType.type_culvert_stakeout;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 80);
            params.weight = 1;
            params.setMargins(0, 0, 10, 0);
            tvSurvey.setLayoutParams(params);
            tvSave.setLayoutParams(params);

        } else if (stakeoutType == 15
                || stakeoutType == 16) {
            etStakeoutPoint.setVisibility(View.GONE);
            etStakeoutPoint2.setVisibility(View.VISIBLE);
            tvCoordinate.setVisibility(View.VISIBLE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.VISIBLE);
            tvGetStakeoutPoint.setVisibility(View.INVISIBLE);
            tvPointName.setText(getResources().getString(R.string.skin_plusName));
            if (stakeoutType == 15) {
                type = SurveyPointType.type_hole_stakeout;
            } else if (stakeoutType == 16) {
                type = SurveyPointType.type_tunnel_analyse_stakeout;
            }
        } else {
            // Types without their own branch keep the list-based name field and the get-point
            // button from the layout.
            type = SurveyPointType.type_point_stakeout;
        }
    }

    /**
     * extra_data[0] is the left/right offset and [1] the forward/back offset. RoadStakeManage is
     * reset to stake mode at 0 before its current node is read. Hd carries the node's mileage and
     * Vd its height, and the node's name is shown. The layer event is not posted here.
     */
    private void getRoadFirstPoint() {
        double[] extra = requireActivity().getIntent().getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = extra[0];
        inputParmas.fb = extra[1];
        stakeoutPoint = new SurveyData.SurveyPoint();
        RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, 0);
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
        Log.e(TAG, "getRoadFirstPoint()");
        updateHaUI();
    }

    /**
     * Unlike getRoadFirstPoint it does not reset RoadStakeManage, so it starts from whatever node
     * that manager holds. The name is formatted from the mileage unless the node's mark is "JZ",
     * in which case the node's own name is used.
     */
    private void getRoadStakeoutPoint() {
        double[] extra = requireActivity().getIntent().getDoubleArrayExtra("extra_data");
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = extra[0];
        inputParmas.fb = extra[1];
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
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0, tempCurveNode.getMileage());
        if (tempCurveNode.getMark().equalsIgnoreCase("JZ")) {
            stakeoutPoint.pointName = tempCurveNode.getName();
        }
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getRoadStakeoutPoint()");
        updateHaUI();
    }

    /**
     * Builds the target from RoadSectorStakeManage's current point, with mileage in Hd and height
     * in Vd, and posts it before refreshing the panel.
     */
    private void getSectorCoordinate() {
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
     * extra_data[0..3] become mileage, outline type, module index and tunnel offset for the later
     * MyAsyncTask check. The target itself comes from StakeoutPointManage.
     */
    private void getTunnelCoord() {
        double[] extra = requireActivity().getIntent().getDoubleArrayExtra("extra_data");
        tunnelCoordinate = new TunnelCoordinate();
        tunnelCoordinate.setMileage(extra[0]);
        tunnelCoordinate.setOutLineType((int) extra[1]);
        tunnelCoordinate.setMoudleIndex((int) extra[2]);
        tunnelCoordinate.setTunnelOffset(extra[3]);
        stakeoutPoint = new SurveyData.SurveyPoint();
        tempCurveNode = StakeoutPointManage.GetInstance().getStakeCoordinae();
        stakeoutPoint.N = tempCurveNode.getNorth();
        stakeoutPoint.E = tempCurveNode.getEast();
        stakeoutPoint.Z = tempCurveNode.getHeight();
        stakeoutPoint.Hd = tempCurveNode.getMileage();
        stakeoutPoint.Vd = tempCurveNode.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0, tempCurveNode.getMileage());
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getTunnelCoord()");
        updateHaUI();
    }

    /**
     * Only extra_data[1] and [2] are read, as N and E; height and distances are zero and the name
     * comes from the "PointName" extra.
     */
    private void getBridgePierCoord() {
        Intent intent = requireActivity().getIntent();
        double[] extra = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.pointName = intent.getStringExtra("PointName");
        stakeoutPoint.N = extra[1];
        stakeoutPoint.E = extra[2];
        stakeoutPoint.Z = 0;
        stakeoutPoint.Hd = 0;
        stakeoutPoint.Vd = 0;
        stakeoutPoint.Sd = 0;
        etStakeoutPoint2.setText(stakeoutPoint.pointName);
        Log.e(TAG, "getBridgePierCoord()");
        updateHaUI();
    }

    /**
     * Finishes the activity if extra_data is missing or shorter than three values; otherwise the
     * first three become N, E and Z.
     */
    private void getRelevancePoint() {
        Intent intent = requireActivity().getIntent();
        double[] p = intent.getDoubleArrayExtra("extra_data");
        if (p == null || p.length < 3) {
            getActivity().finish();
            return;
        }
        modelName = intent.getStringExtra("modelname");
        ID = intent.getStringExtra("ID");
        groupName = intent.getStringExtra("groupname");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = p[0];
        stakeoutPoint.E = p[1];
        stakeoutPoint.Z = p[2];
        Log.e(TAG, "getRelevancePoint()");
        updateHaUI();
    }

    /**
     * Type 13 labels the HA fields with the distance unit because they show distances there. Type
     * 0 keeps the layout's own labels and other modes use the angle unit. Setting etTarget fires
     * its watcher, which writes the same height back to SurveyPointInfoManager and mServer.
     */
    private void initViews() {

        if (stakeoutType == 13) {
            tvHaUnit.setText(distanceUnit);
            tv1.setText(distanceUnit);
        } else if (stakeoutType != 0) {
            tvHaUnit.setText(angleUnit);
            tv1.setText(angleUnit);
        }

        tv2.setText(distanceUnit);
        tv3.setText(distanceUnit);
        tv4.setText(distanceUnit);

        tvHOffsetUnit.setText(distanceUnit);
        tvVOffsetUnit.setText(distanceUnit);
        tvZOffsetUnit.setText(distanceUnit);
        //设置目标高
        String whv = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(
                requireActivity().getApplicationContext()).getSurveryBackTargetHeight());
        etTarget.setText(whv);
        // Requires setHoleItems or setSurveyPointDatas and setPosition to have been called with a
        // valid index before the view is created; -1 here makes the list lookup throw.
        if (stakeoutType == 15) {
            setHoleLoftingData(position);
        }
        if (stakeoutType == 16) {
            setOvercutLoftingData(position);
        }
    }

    /**
     * A Timer is created once and reused on later connect events; each success schedules a new
     * RefreshGnssTask with no delay and a 500 ms period, and a failure stops the running one.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus deviceConnectResultStatus) {
        // greenrobot EventBus calls onEventMainThread on the main thread, so the runOnUiThread
        // block runs immediately.
        if (doDialog != null) {
            doDialog.dismiss();
        }
        ivGnss.setSelected(deviceConnectResultStatus.getIsConnectSuccess());
        // Switches calculateCoordinate between its angle-based and GNSS branches.
        useGnss = deviceConnectResultStatus.getIsConnectSuccess();
        requireActivity().runOnUiThread(() -> {
            if (deviceConnectResultStatus.getIsConnectSuccess()) {
                if (gnssRefreshTimer == null) {
                    gnssRefreshTimer = new Timer();
                }
                // Cancelling the old task first keeps a single task writing coord.
                if (gnssTask != null) {
                    gnssTask.cancel();
                }
                gnssTask = new RefreshGnssTask();
                gnssRefreshTimer.schedule(gnssTask, 0, 500);
            } else if (gnssTask != null) {
                gnssTask.cancel();
                gnssTask = null;
            }
        });
    }

    /**
     * Fetches the service manager and the params before any view exists. The isRegistered guard
     * matters because greenrobot EventBus throws when the same subscriber registers twice.
     */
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
     * Inflated without a parent. Click handlers are wired here, then the pager, stakeout type and
     * initial values are set up in the order that later steps depend on.
     */
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.road_stakeout_fragment_main, null);
        angleUnit = ControlGlobalConstant.getAngleUnit();
        distanceUnit = ControlGlobalConstant.getDistanceUnit();

        view.findViewById(R.id.tvGetStakeoutPoint).setOnClickListener(this);
        tvSave = view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvPrePoint = view.findViewById(R.id.tvPrePoint);
        tvNextPoint = view.findViewById(R.id.tvNextPoint);
        tvPrePoint.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);
        tvSurvey = view.findViewById(R.id.tvSurvey);
        tvSurvey.setOnClickListener(this);
        etTarget = view.findViewById(R.id.etTarget);
        etTarget.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etTarget.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including those made in code, saves the parsed height and sends it
                // to the instrument through mServer.
                double targetHeight = DoubleUtil.valueOf(s.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(targetHeight);
                mServer.setTargetHight(targetHeight);
            }
        });
        TextView tvTargetUnit = view.findViewById(R.id.tvTargetUnit);
        tvTargetUnit.setText(distanceUnit);
        llSelectPointView = view.findViewById(R.id.llSelectPointView);
        llUpAndDownView = view.findViewById(R.id.llUpAndDownView);
        tvPreStep = view.findViewById(R.id.tvPreStep);
        tvCoordinate = view.findViewById(R.id.tvCoordinate);
        tvPreStep.setOnClickListener(this);
        tvCoordinate.setOnClickListener(this);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tvTurnLR = view.findViewById(R.id.tvTurnLR);
        tvTurnLRAngle = view.findViewById(R.id.tvTurnLRAngle);
        tvLRDistance = view.findViewById(R.id.tvLRDistance);
        tvLR = view.findViewById(R.id.tvLR);
        tvUDDistance = view.findViewById(R.id.tvUDDistance);
        tvUD = view.findViewById(R.id.tvUD);
        tvFBDistance = view.findViewById(R.id.tvFBDistance);
        tvFB = view.findViewById(R.id.tvFB);

        etStakeoutPoint2 = view.findViewById(R.id.etStakeoutPoint2);

        etStakeoutPoint = view.findViewById(R.id.etStakeoutPoint);
        etStakeoutPoint.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed names are looked up from the end of the point list, so the last row with
                // that name wins. For example, "P1" at indexes 3 and 7 selects 7. No match leaves
                // stakeoutPoint null, and the trailing updateHaUI blanks the fields.
                if (!isInput) {
                    isInput = true;
                    return;
                } else {
                    String sname = s.toString();
                    if (oldPointName.compareTo(sname) == 0) return;
                    oldPointName = sname;
                    stakeoutPoint = null;
                    List<ContentValues> contentValuesList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
                    for (int i = contentValuesList.size() - 1; i >= 0; i--) {
                        ContentValues data = contentValuesList.get(i);
                        if (sname.compareTo(PointManager.getInstance(getActivity()).getPointName(data)) == 0) {
                            position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(data);
                            stakeoutPoint = contentValuesToSurveyPoint(data);
                            updateHaUI();
                            tvPrePoint.setEnabled(true);
                            tvNextPoint.setEnabled(true);
                            postLayer();
                            break;
                        }
                    }
                }
                updateHaUI();
            }
        });
        ivPointer = view.findViewById(R.id.ivPointer);
        tvGetStakeoutPoint = view.findViewById(R.id.tvGetStakeoutPoint);
        tvPointName = view.findViewById(R.id.tvPointName);
        btnAzimuthPoint = view.findViewById(R.id.btnAzimuthPoint);
        btnStakeoutPoint = view.findViewById(R.id.btnStakeoutPoint);
        btnStakeoutPoint0 = view.findViewById(R.id.btnStakeoutPoint0);
        btnAzimuthPoint.setOnClickListener(this);
        btnStakeoutPoint.setOnClickListener(this);
        btnStakeoutPoint0.setOnClickListener(this);
        verticalViewPager = view.findViewById(R.id.verticalViewPager);
        tvViewPagerTitle = view.findViewById(R.id.tvViewPagerTitle);
        ivPage1 = view.findViewById(R.id.ivPage1);
        ivPage2 = view.findViewById(R.id.ivPage2);
        // Order matters: initStakeoutType uses views from the pager pages, and initViews uses the
        // type.
        initViewPager();
        initStakeoutType();
        initViews();
        return view;
    }

    /**
     * Detaches from SurveyDataRefreshManager, unregisters from EventBus and cancels the Timer,
     * which stops any GNSS task before the fragment goes.
     */
    @Override
    public void onDestroy() {
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
        EventBus.getDefault().unregister(this);
        if (gnssRefreshTimer != null) {
            gnssRefreshTimer.cancel();
            gnssRefreshTimer = null;
            gnssTask = null;
        }
        super.onDestroy();

    }

    /**
     * Re-registers for readings and restarts the angle stream that onStop halted. A shown name is
     * kept only if the point list still has a row with that name whose N and E lie within 0.001 of
     * the target. Otherwise the target, position and result are cleared and a null target is
     * broadcast. The survey hardware key then clicks tvSurvey unless a survey is already running.
     */
    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
        isVisible = true;
        String whv = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
        etTarget.setText(whv);
        if (etStakeoutPoint != null && !etStakeoutPoint.getText().toString().isEmpty()) {
            List<ContentValues> contentValuesList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            String sname = etStakeoutPoint.getText().toString();
            boolean isLoad = false;
            if (stakeoutPoint != null) {
                for (int i = contentValuesList.size() - 1; i >= 0; i--) {
                    ContentValues data = contentValuesList.get(i);
                    String pointName = PointManager.getInstance(getActivity()).getPointName(data);
                    double x = PointManager.getInstance(getActivity()).getX(data);
                    double y = PointManager.getInstance(getActivity()).getY(data);
                    double N = stakeoutPoint.N;
                    double E = stakeoutPoint.E;
                    // The 1E-3 tolerance lets a point that was renamed or moved since it was
                    // chosen be dropped rather than staked at stale coordinates.
                    if (sname.compareTo(pointName) == 0 && (Math.abs(x - N) < 1E-3) && (Math.abs(y - E) < 1E-3)) {
                        isResume = true;
                        position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(data);
                        stakeoutPoint = contentValuesToSurveyPoint(data);

                        updateHaUI();

                        postLayer();
                        isLoad = true;
                        break;
                    }
                }
            }
            if (!isLoad) {
                etStakeoutPoint.setText("");
                position = -1;
                stakeoutPoint = null;
                result = null;
                updateUI(null);
                updateHaUI();
                postLayer();
            }
        }
        if (isVisible) {
            KeyFuncManager.getInstance(getContext()).registerSurveyEvent(() -> {
                if (!SurveyDataRefreshManager.getInstance(null).isSurvying()) {
                    tvSurvey.performClick();
                }
            });
        }
    }

    /**
     * Releases the hardware key and stops the data stream while the screen is hidden; onResume
     * starts both again.
     */
    @Override
    public void onStop() {
        super.onStop();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }

    /**
     * Routes clicks by view id. In tunnel mode, save runs MyAsyncTask only once coord exists. In
     * road and sector modes, previous-step opens the settings page through the activity with
     * request code 100; in all other modes it finishes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGetStakeoutPoint) {
            onClickGetStakeoutPoint();
        } else if (id == R.id.tvSave) {
            if (stakeoutType == 7) {        // 隧道放样
                if (coord != null) {
                    new MyAsyncTask().execute();
                }
            } else {
                showSavePointDialog();
            }
        } else if (id == R.id.tvSurvey) {
            onClickSurvey();
        } else if (id == R.id.tvPreStep) {
            if (stakeoutType == 6 || stakeoutType == 13 || stakeoutType == 5 || stakeoutType == 9 || stakeoutType == 12) {
                Intent intent = new Intent();
                intent.setClass(requireActivity(), RoadStakeoutSettingPage.class);
                intent.putExtra("type", stakeoutType);
                getActivity().startActivityForResult(intent, 100);
            } else {
                onClickPreStep();
            }
        } else if (id == R.id.tvPrePoint) {
            onClickPrePoint();
        } else if (id == R.id.tvNextPoint) {
            onClickNextPoint();
        } else if (id == R.id.tvCoordinate) {
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.road_dialog_show_coordinate, this, Gravity.CENTER);
            dialog.show();
        } else if (id == R.id.btnAzimuthPoint) {
            if (stakeoutPoint == null) {
                Toast.makeText(getActivity(), getString(R.string.selectStakeoutPoint), Toast.LENGTH_SHORT).show();
                return;
            }
            double N = SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth();
            double E = SurveyPointInfoManager.GetInstance(null).getSurveryPtEast();
            double Z = SurveyPointInfoManager.GetInstance(null).getSurveryPHight();
            // Azimuth divided by 36000 gives the value passed as the horizontal target, the same
            // scaling updateHaUI uses. This button keeps the current vertical reading angle[1].
            double dda = BaseCalculateManager.getInstance().azimuthCalculate(N, E, stakeoutPoint.N, stakeoutPoint.E) / 36000.0;
            double dd2 = Math.sqrt(Math.pow(N - stakeoutPoint.N, 2) + Math.pow(E - stakeoutPoint.E, 2));
            // Vertical target from the height difference over the horizontal distance, in degrees.
            // A lower target gives 360 minus that: a station at 10, a target at 5 and 5 apart give
            // 45, then 315. Zero horizontal distance gives 90, or NaN if the heights also match.
            double dz = Math.toDegrees(Math.atan(Math.abs(stakeoutPoint.Z - Z) / dd2));
            dz = stakeoutPoint.Z < Z ? 360 - dz : dz;
            if (angle != null) {
                gotoHaAndVa(dda, angle[1]);
            }
        } else if (id == R.id.btnStakeoutPoint) {
            if (stakeoutPoint == null) {
                Toast.makeText(getActivity(), getString(R.string.selectStakeoutPoint), Toast.LENGTH_SHORT).show();
                return;
            }
            double N = SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth();
            double E = SurveyPointInfoManager.GetInstance(null).getSurveryPtEast();
            double Z = SurveyPointInfoManager.GetInstance(null).getSurveryPHight();
            double dda = BaseCalculateManager.getInstance().azimuthCalculate(N, E, stakeoutPoint.N, stakeoutPoint.E) / 36000.0;
            double dd2 = Math.sqrt(Math.pow(N - stakeoutPoint.N, 2) + Math.pow(E - stakeoutPoint.E, 2));
            double dz = Math.toDegrees(Math.atan(Math.abs(stakeoutPoint.Z - Z) / dd2));
            dz = stakeoutPoint.Z < Z ? 360 - dz : dz;
            if (angle != null) {
                gotoHaAndVa(dda, dz);
            }
        } else if (id == R.id.btnStakeoutPoint0) {
            if (stakeoutPoint == null) {
                Toast.makeText(getActivity(), getString(R.string.selectStakeoutPoint), Toast.LENGTH_SHORT).show();
                return;
            }
            double N = SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth();
            double E = SurveyPointInfoManager.GetInstance(null).getSurveryPtEast();
            double Z = SurveyPointInfoManager.GetInstance(null).getSurveryPHight();
            double dda = BaseCalculateManager.getInstance().azimuthCalculate(N, E, stakeoutPoint.N, stakeoutPoint.E) / 36000.0;
            double dd2 = Math.sqrt(Math.pow(N - stakeoutPoint.N, 2) + Math.pow(E - stakeoutPoint.E, 2));
            double dz = Math.toDegrees(Math.atan(Math.abs(stakeoutPoint.Z - Z) / dd2));
            dz = stakeoutPoint.Z < Z ? 360 - dz : dz;
            if (angle != null) {
                gotoHaAndVa(dda, dz);
            }

        }
    }

    /**
     * Sends the rotation command, then registers a listener that shows a toast when the instrument
     * reports 1.
     */
    private void gotoHaAndVa(double ha, double mparams) {
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(ha, mparams);
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(i -> {
            if (i == 1) {
                Toast.makeText(getActivity(), getString(R.string.correctRotateFinish), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears surveyResult unless isResume was just set, in which case it consumes that flag once.
     * It then moves to the extra page and shows the station-to-target azimuth, the target Z and
     * the horizontal distance divided by FGrid; for example, 100 over 1.0002 shows about 99.98.
     * Type 13 leaves these fields alone because back calculation owns them.
     */
    private void updateHaUI() {
        if (isResume) {
            isResume = false;
        } else {
            surveyResult = null;
        }
        updateResultInfo();
        if (verticalViewPager.getCurrentItem() != 1) {
            mSelectedPage = 1;
            verticalViewPager.setCurrentItem(1);
            updateViewPagerUI();
        }
        if (stakeoutPoint == null) {
            tvZ.setText("");
            tvHA.setText("");
            tvHD.setText("");
        } else {
            if (stakeoutType != 13) {
                double N = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth();
                double E = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast();
                double dha = BaseCalculateManager.getInstance().azimuthCalculate(N, E, stakeoutPoint.N, stakeoutPoint.E) / 36000f;
                double dd = CommonFunction.GetDistance(N, E, stakeoutPoint.N, stakeoutPoint.E) / mParams.FGrid;
                tvHA.setText(ControlGlobalConstant.showAngleText(dha));
                tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
                tvHD.setText(ControlGlobalConstant.showDistanceText(dd));
            }
        }
    }

    /**
     * Page 0 gets the measured-point title and first dot; any other page gets the extra-info title
     * and second dot.
     */
    private void updateViewPagerUI() {
        tvViewPagerTitle.setText(mSelectedPage == 0 ? getString(R.string.stakeoutSurveyPoint) : getString(R.string.extraInfo));
        ivPage1.setImageResource(mSelectedPage == 0 ? R.drawable.page_selected : R.drawable.page_un_selected);
        ivPage2.setImageResource(mSelectedPage == 0 ? R.drawable.page_un_selected : R.drawable.page_selected);
    }

    /**
     * Reloads titles and units before values so all four rows follow the saved choice.
     */
    private void updateResultInfo() {
        updateResultOther();
        tvResShow0.setText(returnResValues(surveyFiledIndex[0]));
        tvResShow1.setText(returnResValues(surveyFiledIndex[1]));
        tvResShow2.setText(returnResValues(surveyFiledIndex[2]));
        tvResShow3.setText(returnResValues(surveyFiledIndex[3]));
    }

    /**
     * Re-reads the saved indexes on each call, replacing surveyFiledIndex, so a popup choice is
     * persisted before it is shown.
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

    /**
     * Only index 0, the horizontal angle, uses the angle unit; every other field is a distance or
     * coordinate.
     */
    private String returnUnit(int pos) {
        String unit = pos == 0 ? angleUnit : distanceUnit;
        return unit;
    }

    /**
     * Index to surveyResult: 0 to [6] angle, 1 to [3] N, 2 to [4] E, 3 to [5] Z, 4 to [0] Hd, 5 to
     * [2] Vd, 6 to [1] Sd. Any other index, or no result, gives an empty string.
     */
    private String returnResValues(int pos) {
        if (surveyResult == null) {
            return "";
        }
        switch (pos) {
            case 0:
                return ControlGlobalConstant.showAngleText(surveyResult[6]);
            case 1:
                return ControlGlobalConstant.showDistanceText(surveyResult[3]);
            case 2:
                return ControlGlobalConstant.showDistanceText(surveyResult[4]);
            case 3:
                return ControlGlobalConstant.showDistanceText(surveyResult[5]);
            case 4:
                return ControlGlobalConstant.showDistanceText(surveyResult[0]);
            case 5:
                return ControlGlobalConstant.showDistanceText(surveyResult[2]);
            case 6:
                return ControlGlobalConstant.showDistanceText(surveyResult[1]);
        }
        return "";
    }

    /**
     * A null result restores the default direction labels and clears their values. Otherwise the
     * pointer turns by dha. Each of left/right, up/down and far/near gets a label from
     * getStakeoutTipsStringSkin with index 0, 2 or 1. Type 13 hands off to back calculation
     * instead.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult point) {
        if (point == null) {
            tvFB.setText(getString(R.string.skin_far_near));
            tvFBDistance.setText("");
            tvLR.setText(getString(R.string.skin_left_right));
            tvLRDistance.setText("");
            tvUD.setText(getString(R.string.skin_up_down));
            tvUDDistance.setText("");
            return;
        }
        updateLRDirectionUI(point.dha);  // 更新箭头方向UI;

        if (stakeoutType != 13) {
            // The sign is kept only for a small negative offset within mnStakeoutRange; otherwise
            // the magnitude is shown. For example, -0.005 inside the range shows -0.005, while
            // -1.2 shows 1.2.
            if (point.dlr < 0 && Math.abs(point.dlr) < ControlGlobalConstant.mnStakeoutRange) {
                tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, point.dlr));
                tvLRDistance.setText(ControlGlobalConstant.showDistanceText(point.dlr));
            } else {
                tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, point.dlr));
                tvLRDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(point.dlr)));
            }
            if (point.dud < 0 && Math.abs(point.dud) < ControlGlobalConstant.mnStakeoutRange) {
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, point.dud));
                tvUDDistance.setText(ControlGlobalConstant.showDistanceText(point.dud));
            } else {
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, point.dud));
                tvUDDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(point.dud)));
            }
            if (point.dfb < 0 && Math.abs(point.dfb) < ControlGlobalConstant.mnStakeoutRange) {
                tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, point.dfb));
                tvFBDistance.setText(ControlGlobalConstant.showDistanceText(point.dfb));
            } else {
                tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, point.dfb));
                tvFBDistance.setText(ControlGlobalConstant.showDistanceText(Math.abs(point.dfb)));
            }
        } else {
            updateBackCalculateUI();
        }
    }

    /**
     * Reads the field point, the last measured record, not updateUI's argument. Its N, E and Z
     * fill the relabelled views. Its foot on the coordinates polyline is compared with tempPoint
     * to give offset and cut/fill, and its mileage comes from RoadDesignManage. Both are then
     * broadcast as a "BackCalculate" event. It needs setCoordinates and a prior
     * calculateCoordinate.
     */
    @SuppressLint("SetTextI18n")
    public void updateBackCalculateUI() {
        if (point == null) {
            return;
        }
        tvTurnLRAngle.setText(ControlGlobalConstant.showDistanceText(point.N));
        tvFBDistance.setText(ControlGlobalConstant.showDistanceText(point.E));
        Log.d("test", "updateBackCalculateUI: " + point.N + "..." + point.E);
        tvLRDistance.setText(ControlGlobalConstant.showDistanceText(point.Z));

        Coordinate pt = new Coordinate(point.N, point.E);
        Coordinate pt2 = SurveyMath.footOfPerpendicular(coordinates, pt);

        SurveyData.SurveyPoint point3 = new SurveyData.SurveyPoint();
        point3.N = pt2.x;
        point3.E = pt2.y;
        point3.Z = pt2.z;
        point3.pointName = "target";

        SurveyData.CalculateStakeoutPointResult result = stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, SharedPreferencesWrapper.GetInstance(null).getSurveyStation(), tempPoint, point3);

        //计算里程
        double[] Lc = new double[1];
        double[] value = new double[1];
        int[] node = new int[1];
        RoadDesignManage.GetInstance().getMileageAndOffset(pt2.x, pt2.y, Lc, value, node);

        tvUDDistance.setText(ControlGlobalConstant.getPointNameByMileageUnit(0, Lc[0]));
        tvHA.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)));
        tvHD.setText(ControlGlobalConstant.showDistanceText(Math.abs(result.dud)));

        // Inside mnStakeoutRange the stop text is shown; beyond it a positive dlr reads as right
        // and a negative one as left.
        if (Math.abs(result.dlr) > ControlGlobalConstant.mnStakeoutRange) {
            if (result.dlr > 0) {
                tvDistance.setText(getString(R.string.right_side_1));
            } else {
                tvDistance.setText(getString(R.string.left_side_1));
            }
        } else {
            tvDistance.setText(getString(R.string.Stop_1));
        }

        tvAltitudeDifference.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud) + "：");


        //显示计算点的位置
        SurveyData.SurveyRecive rev = new SurveyData.SurveyRecive(new Coordinate(point.N, point.E, point.Z), pt2);
        rev.setDescribe("BackCalculate");
        EventBus.getDefault().post(rev);
    }


    /**
     * Saves point with the mode's type. A stake-table row is added from result with the curve
     * node's mileage, or 0.0 without a node, and none when result is null. The name is then
     * replaced with processPointName's next suggestion before point is broadcast, so listeners get
     * the following "-So" name.
     */
    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(getContext(), point, type);
        if (tempCurveNode != null && result != null) {
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(), 0, new Coordinate(result.dn, result.de, result.dz));
        } else {
            if (result != null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0.0, 0, new Coordinate(result.dn, result.de, result.dz));
            }
        }
        Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        point.pointName = processPointName(stakeoutPoint == null ? null : stakeoutPoint.getPointName());
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    /**
     * Writes the same stake-table row as savePoint without saving a point; a null event is
     * ignored.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack jointeger) {
        if (jointeger != null) {
            if (tempCurveNode != null && result != null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(), 0, new Coordinate(result.dn, result.de, result.dz));
            } else if (result != null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0.0, 0, new Coordinate(result.dn, result.de, result.dz));
            }
        }
    }

    /**
     * Polyline for updateBackCalculateUI; type 13 needs it before the first result arrives.
     */
    public void setCoordinates(Coordinate[] coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Fills the coordinate dialog opened from tvCoordinate. Cancel and unit labels are always set;
     * N, E and Z stay empty when there is no target.
     */
    @Override
    public void onViewInflated(View view, Dialog dialog) {
        if (view == null) {
            return;
        }
        TextView tvN = view.findViewById(R.id.tvN);
        TextView tvE = view.findViewById(R.id.tvE);
        TextView tvZ = view.findViewById(R.id.tvZ);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        TextView[] units = new TextView[]{view.findViewById(R.id.tvUnit1), view.findViewById(R.id.tvUnit2), view.findViewById(R.id.tvUnit3)};
        for (TextView tvUnit : units) {
            tvUnit.setText(distanceUnit);
        }
        if (stakeoutPoint == null) {
            return;
        }
        tvN.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
        tvE.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
        tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
    }

    /**
     * Must be set before the view is created for type 15, since initViews and paging index into
     * it.
     */
    public void setHoleItems(ArrayList<HoleItem> holeItems) {
        this.holeItems = holeItems;
    }

    public void setSurveyPointDatas(ArrayList<SurveyPointData> surveyPointDatas) {
        this.surveyPointDatas = surveyPointDatas;
    }

    /**
     * Used before view creation by types 15 and 16 to choose the first item.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Names the target by its 1-based place, so index 0 shows "1". An index outside the list
     * throws.
     */
    public void setHoleLoftingData(int i) {
        isInput = false;
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = holeItems.get(i).getN();
        surveyPoint.E = holeItems.get(i).getE();
        surveyPoint.Z = holeItems.get(i).getZ();
        surveyPoint.pointName = String.valueOf(i + 1);
        stakeoutPoint = surveyPoint;
        etStakeoutPoint2.setText(surveyPoint.pointName);
        Log.e(TAG, "setHoleLoftingData()");
        updateHaUI();
        postLayer();
    }

    /**
     * Clears isInput so the watcher swallows this setText on etStakeoutPoint instead of searching
     * the point list.
     */
    public void setOvercutLoftingData(int i) {
        isInput = false;
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = surveyPointDatas.get(i).getN();
        surveyPoint.E = surveyPointDatas.get(i).getE();
        surveyPoint.Z = surveyPointDatas.get(i).getZ();
        surveyPoint.pointName = surveyPointDatas.get(i).getPointName();
        stakeoutPoint = surveyPoint;
        etStakeoutPoint.setText(surveyPoint.pointName);
        Log.e(TAG, "setOvercutLoftingData()");
        updateHaUI();
        postLayer();
    }

    /**
     * Checks the measured point against the tunnel outline off the UI thread, showing a progress
     * dialog around the work. It posts a TunnelResultEvent with the mileage and coord whether the
     * check succeeded or not; the toast reports which.
     */
    @SuppressLint("StaticFieldLeak")
    class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The tunnel outcome filled by getTunnelTestPointOutLineResult; it hides the fragment's
         * result field inside this task.
         */
        TunnelResult result = new TunnelResult();

        DoDialog dialog = new DoDialog(getActivity(), "");
        /**
         * One-element out-parameter; getMileageAndOffset writes the mileage into index 0.
         */
        double[] mileage = new double[1];

        public MyAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            boolean res = false;
            mileage[0] = 0;
            double[] value = new double[1];
            int[] node = new int[1];

            // Mileage comes from point's N and E, the last measured record, while the outline
            // check below uses coord.
            RoadDesignManage.GetInstance().getMileageAndOffset(point.N, point.E, mileage, value, node);

            tunnelCoordinate.setNorth(coord[3]);    // N
            tunnelCoordinate.setEast(coord[4]);     // E
            tunnelCoordinate.setHeight(coord[5]);   // Z
            // Index and offset are reset to 0 before each check.
            tunnelCoordinate.setIndex(0);
            tunnelCoordinate.setOffset(0);

            res = RoadDesignManage.GetInstance().getTunnelTestPointOutLineResult(tunnelCoordinate, result);
            return res;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if (!s) {
                Toast.makeText(getActivity(), getResources().getString(R.string.global_cal_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.global_cal_succeed), Toast.LENGTH_SHORT).show();
            }
            SurveyData.TunnelResultEvent tunnelResultEvent = new SurveyData.TunnelResultEvent(result, mileage[0]);
            tunnelResultEvent.setCoord(coord);
            EventBus.getDefault().post(tunnelResultEvent);
            dialog.dismiss();
        }
    }

    /**
     * ViewPager适配器
     */
    private static class ViewPagerAdapter extends PagerAdapter {
        /**
         * Fixed list of page views built in initViewPager; the adapter never adds or removes
         * pages.
         */
        public List<View> mListViews;

        public ViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the page at child index 0 and returns the view itself as the page key, which
         * isViewFromObject matches by identity.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
