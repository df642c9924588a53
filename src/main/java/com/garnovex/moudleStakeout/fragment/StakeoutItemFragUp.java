/*
 * Drives the upper panel of the stakeout screen, which picks a target point and compares live
 * instrument readings against it. `initStakeoutType` reads the `extra_stakeout` mode and the
 * `extra_data` array from the hosting activity's intent. From them it sets the layout, the saved
 * point type and the first target. Angle and coordinate LiveData from `SurveyDataRefreshManager`
 * feed `calculateCoordinate`, which sets the measured point and the offsets to the target, and
 * these are pushed into `StakeoutViewModel` for display. Targets can also come from selection
 * dialogs, activity results, EventBus events, typed names and previous/next stepping. Saving runs
 * the save dialog, then an optional repeat-name check, then `savePoint`.
 */
package com.garnovex.moudleStakeout.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.ISavePointListener;
import com.garnovex.componentthirdfram.interfaces.ISavePointService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.location.SouthLocation;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.util.StringUtil;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StakeoutItemFragUp extends RepeatNameHandleUtil implements View.OnClickListener, DialogFactory.DialogViewInflatedListener {

    /**
     * The log tag keeps the main-fragment wording and is shared by every `Log.e` in this class.
     */
    private static final String TAG = "StakeoutMainFrag";
    /**
     * Request codes for the collect activity, the custom GNSS collect activity and the
     * data-selection flow; `onActivityResult` branches on them.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;
    private static final int REQUEST_CODE_DATA = 1316;
    /**
     * Static, so one value is shared by every instance; it is reloaded from
     * `ContentProviderManager` in each `onCreate`. Its `FGrid` and `GridSwitch` feed the
     * coordinate calculations.
     */
    private static Parmas mParams;
    private final StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    /**
     * Latest arrays from the observers. The code reads `coord` as Hd, Sd, Vd, N, E, Z at indices 0
     * to 5. It reads `angle` with the horizontal angle at 0, the vertical angle at 1 and the
     * surface unit at 4.
     */
    private double[] coord, angle;
    /**
     * `point` is the measured point offered for saving, `stakeoutPoint` is the current target, and
     * `tempPoint` is the latest computed measured position passed to the view model.
     */
    private SurveyData.SurveyPoint point, stakeoutPoint, tempPoint = null;
    /**
     * Latest offsets from the target (dn, de, dz, dha); they are used for display, the training
     * log and the stake table.
     */
    private SurveyData.CalculateStakeoutPointResult result;
    private StakeCoordinate tempCurveNode;
    private View splitLine, llSelectPointView, llUpAndDownView;
    private SkinCustomEditext etStakeoutPoint;
    private EditText etStakeoutPoint2;
    private LinearLayout llPointName, tvPrePoint, tvNextPoint;
    private MarqueeText mtPrePoint, mtNextPoint;
    private TextView tvPointName, tvSave, tvPreStep, tvCoordinate, tvArcDistanceUnit, tvSurvey;
    private MarqueeText btnAzimuthPoint, btnStakeoutPoint, btnStakeoutPoint0;
    private String distanceUnit;
    private ImageView tvGetStakeoutPoint, ivPointer;
    private RadioButton rbStart, rbEnd;
    private RadioGroup rgStartEnd;
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Mode read from the intent's `extra_stakeout`. Point stakeout (0) and arc stakeout (11) take
     * their own paths in the navigation and naming code.
     */
    private int stakeoutType = 0;
    /**
     * Survey point type stored with saved points; `initStakeoutType` sets it from the mode.
     */
    private int type;
    /**
     * Index of the target in the project point list, or in the arc distance list in mode 11; -1
     * means no list position.
     */
    private int position = -1;
    private double[] surveyResult = null;
    private SkinCustomDistanceEditext etTarget;
    private IDialogSourceService dialogService;
    private StakeoutViewModel stakeoutViewModel;
    /**
     * Last name handled by the name watcher, so a repeated identical text change does not search
     * the list again.
     */
    private String oldPointName = "";
    /**
     * While false, the name watcher ignores exactly one text change and then sets the flag back to
     * true. Callers set it to false before writing a name with `setText`, so that programmatic
     * text is not treated as a typed search.
     */
    private boolean isInput = true;
    /**
     * Set by activity-result paths so the `onResume` that follows does not clear a target that is
     * not in the point list.
     */
    private boolean isCallback = false;
    /**
     * Set in `onResume` when the stored target still matches; the next `updateHaUI` consumes it
     * and keeps `surveyResult`.
     */
    private boolean isResume = false;

    private String jCodeStr;
    private String realCodeStr;
    private String idStr;

    /**
     * Receives picks from the data-source dialog and the project dialog. Only `ContentValues` rows
     * are acted on, and they are turned into the target at the given list index.
     */
    OnSelectListener selectListener = new OnSelectListener() {
        @Override
        public void onSelect(Object object, int idx) {
            if (object instanceof ContentValues) {
                ContentValues values = (ContentValues) object;
                onSelectPoint(values, idx);
            }
        }
    };

    /**
     * Maps the source chosen in the point-source dialog to an action. 0 opens the data list, 1
     * creates a point, 2 inputs a point and 5 selects from a project. 3 and 4 launch collect
     * activities whose results return through `onActivityResult` under the matching request codes.
     */
    OnSelectSourceListener onSelectSourceListener = type -> {
        switch (type) {
            case 0:
                dialogService.setOnClickSelectPoint(selectListener, getActivity(), REQUEST_CODE_DATA);
                break;
            case 5:
                showProjectSelectPointDialog();
                break;
            case 2:
                showInputPointDialog();
                break;
            case 1:
                showCreatePointDialog();
                break;
            case 3:
                ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                break;
            case 4:
                ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true).navigation(getActivity(), REQUEST_CODE_GNSS);
                break;
        }
    };

    /**
     * Called when the save dialog is confirmed. It builds the point to save from the latest
     * `coord` and `angle` arrays. In training mode with a task id it uploads a record of target,
     * measured point and offsets. It then keeps the code strings for `savePoint` and runs the
     * repeat-name step.
     */
    ISavePointListener iSavePointListener = new ISavePointListener() {
        @Override
        public void onSavePoint(String name, String jCode, String realCode, String id) {
            // The name comes from the dialog, and the code is converted from the real code through
            // `ControlGlobalConstant.updateJCodeToCode`.
            point = new SurveyData.SurveyPoint();
            point.pointName = name;
            point.pointCode = ControlGlobalConstant.updateJCodeToCode(realCode);
            point.N = coord[3];
            point.E = coord[4];
            point.Z = coord[5];
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
            point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            point.error = type;
            // The training upload is skipped when the configured task id is an empty string.
            if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
                String taskId = ProgramConfigWrapper.GetInstance(getActivity()).getTaskId();
                // The JSON pairs each target field with the matching measured field. The offsets
                // are taken from `result`, so they describe the most recent calculation, not a
                // fresh one.
                if (taskId.compareTo("") != 0) {
                    JSONObject txtContent = new JSONObject();
                    try {
                        String stringDataTime = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
                        txtContent.put("targetPointN", "" + stakeoutPoint.getN());
                        txtContent.put("targetPointE", "" + stakeoutPoint.getE());
                        txtContent.put("targetPointZ", "" + stakeoutPoint.getZ());
                        txtContent.put("targetPointHD", "" + stakeoutPoint.getHd());
                        txtContent.put("targetPointVD", "" + stakeoutPoint.getVd());
                        txtContent.put("targetPointSD", "" + stakeoutPoint.getSd());
                        txtContent.put("targetPointHA", "" + stakeoutPoint.getHa());
                        txtContent.put("targetPointVA", "" + stakeoutPoint.getVa());
                        txtContent.put("targetPointType", "" + stakeoutPoint.getType());
                        txtContent.put("targetPointName", stakeoutPoint.getPointName());
                        txtContent.put("targetPointCode", stakeoutPoint.pointCode);
                        txtContent.put("targetPointCreataTime", stakeoutPoint.getCreateTime());
                        txtContent.put("azimuth", "");
                        txtContent.put("stakeoutPointN", "" + point.getN());
                        txtContent.put("stakeoutPointE", "" + point.getE());
                        txtContent.put("stakeoutPointZ", "" + point.getZ());
                        txtContent.put("stakeoutPointHD", "" + point.getHd());
                        txtContent.put("stakeoutPointVD", "" + point.getVd());
                        txtContent.put("stakeoutPointSD", "" + point.getSd());
                        txtContent.put("stakeoutPointHA", "" + point.getHa());
                        txtContent.put("stakeouttPointVA", "" + point.getVa());
                        txtContent.put("stakeoutPointType", "3000");
                        txtContent.put("stakeoutPointName", point.getPointName());
                        txtContent.put("stakeoutPointCode", point.pointCode);
                        txtContent.put("stakeoutPointCreataTime", stringDataTime);
                        txtContent.put("targetHigh", "" + SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
                        txtContent.put("dN", "" + result.dn);
                        txtContent.put("dE", "" + result.de);
                        txtContent.put("dZ", "" + result.dz);
                        txtContent.put("dHA", "" + result.dha);
                        txtContent.put("stakeoutTime", stringDataTime);
                        String strContent = txtContent.toString();

                        // The JSON text is sent as a body with a `multipart/form-data` media type
                        // and tagged with the stakeout label and task id.
                        final RequestBody multiRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), strContent);
                        TrainingResultManager.getInstance(getActivity()).logUpdate("放样", multiRequestBody, taskId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Stored in fields because `savePoint` may run later from the repeat-name callback
            // rather than directly from here.
            jCodeStr = jCode;
            realCodeStr = realCode;
            idStr = id;
            repeatNameTip();
        }
    };

    /**
     * A point created in the dialog becomes the target. It is also stored as an input point, so
     * previous/next stay enabled for moving through the list.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            // Clearing `isInput` first makes the name watcher skip the `setText` below, so the new
            // target is not replaced by a name lookup.
            isInput = false;
            stakeoutPoint = point;
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "新建点回调");
            updateHaUI();
            tvPrePoint.setEnabled(true);
            mtPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            mtNextPoint.setEnabled(true);
            ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_input_point);
            postLayer();
        }
    };

    /**
     * A typed-in coordinate becomes the target under a generic label. Previous/next are disabled
     * because the point has no position in the stored list.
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
            mtPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            mtNextPoint.setEnabled(false);
            postLayer();
        }
    };
    /**
     * When true, angle updates only store the angle and skip all calculation; `postLayer` clears
     * it, and `onClickSurvey` accepts a missing target while it is set.
     */
    private boolean isAngle = false;
    /**
     * Holds the last distance pair returned by `distanceCalculate` in `calculateCoordinate`.
     */
    double[] dVd = null;
    /**
     * Set in `onResume` before the hardware survey key is hooked to the survey button.
     */
    private boolean isVisible = false;

    /**
     * Returns the arc point for an arc length `mileage`. It reads start N/E/Z from
     * `extra_data[3..5]`, end from `[6..8]` and an offset from `[9]`. The end is used as the
     * centre, and the start-to-end distance is the radius. The point lies at radius minus offset,
     * at angle mileage/radius plus the end-to-start azimuth. For example, end (0,0), start (10,0),
     * offset 2, mileage 5 and azimuth 0 give 0.5 rad and about (7.02, 3.84).
     */
    private double[] calStakeoutPoint(double mileage) {
        Intent intent = requireActivity().getIntent();
        double[] extra_data = intent.getDoubleArrayExtra("extra_data");
        double[] ptStart = new double[]{extra_data[3], extra_data[4], extra_data[5],};
        double[] ptEnd = new double[]{extra_data[6], extra_data[7], extra_data[8],};
        double Distance = extra_data[9];
        // Horizontal distance only; the heights at indices 2 and 5 do not enter the radius.
        double R = Math.sqrt(Math.pow(ptStart[0] - ptEnd[0], 2) + Math.pow(ptStart[1] - ptEnd[1], 2));
        // The azimuth is divided by 36000 to reach degrees and then turned into radians. Arc
        // length divided by radius is the turned angle in radians.
        double angle = mileage / R + BaseCalculateManager.getInstance().azimuthCalculate(ptEnd[0], ptEnd[1], ptStart[0], ptStart[1]) / 36000.0 / 180.0 * Math.PI;
        // Only one correction of 2π is applied each way, so this brings back values just outside
        // [0, 2π).
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        if (angle >= 2 * Math.PI) {
            angle -= 2 * Math.PI;
        }
        // N uses cosine and E uses sine, so angles run from north towards east; the height is
        // always the start point's Z.
        return new double[]{ptEnd[0] + (R - Distance) * Math.cos(angle), ptEnd[1] + (R - Distance) * Math.sin(angle), ptStart[2]};
    }

    /**
     * Turns the latest raw angle and distance readings into a measured point and its offsets from
     * `stakeoutPoint`. The slope distance in `coord[1]` and the vertical angle give horizontal and
     * vertical distances. These are written back into `coord[0]` and `coord[2]` before the
     * position is computed from the station, instrument height and the target height typed in
     * `etTarget`.
     */
    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {
        if (angle == null && coord == null)
            return null;
        // The horizontal angle is converted according to the station's surface unit and the face
        // in `angle[4]` before it is used as an azimuth.
        double azimuth = BaseCalculateManager.getInstance().horizontalAngleConversionL(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit, (int) angle[4], ControlGlobalConstant.DegreedTosecond(angle[0]));
        double[] distanceArray = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(angle[1]), coord[1], ControlGlobalConstant.p.ICorrection);
        dVd = distanceArray;
        // This writes into the array received from `coordinateData`, so any later reader of
        // `coord` sees the corrected distances.
        coord[0] = distanceArray[1];
        coord[2] = distanceArray[0];
        // The station N, E and height and the instrument height come from
        // `SurveyPointInfoManager`, so a changed station or height changes every result.
        double[] resultPoint = BaseCalculateManager.getInstance().coordinateCalculate(azimuth, coord[0], coord[2], mParams.FGrid, mParams.GridSwitch
                , SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(), DoubleUtil.valueOf(etTarget.getText().toString())
                , SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(), SurveyPointInfoManager.GetInstance(null).getSurveryPHight());
        // In demo mode with mode 7, the N/E/Z already in `coord` are kept; in every other case
        // they are replaced by the computed position.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing() || stakeoutType != 7) {
            coord[3] = resultPoint[0];
            coord[4] = resultPoint[1];
            coord[5] = resultPoint[2];
        }
        // A fresh `tempPoint` is built on each call and later handed to the view model, so earlier
        // holders of the old object are not changed by later readings.
        tempPoint = new SurveyData.SurveyPoint();
        tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        tempPoint.N = resultPoint[0];
        tempPoint.E = resultPoint[1];
        tempPoint.Z = resultPoint[2];
        tempPoint.Hd = coord[0];
        tempPoint.Sd = coord[1];
        tempPoint.Vd = coord[2];
        tempPoint.SurfaceUnit = (int) angle[4];
        SurveyData.SurveyFrontPoint surveyFrontPoint = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        // `stakeoutDisplayMessage` compares the measured `tempPoint` with the target, using the
        // grid factor and station, to produce the offsets.
        return stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, surveyFrontPoint, tempPoint, stakeoutPoint);
    }

    /**
     * Reads `geo_x` as N, `geo_y` as E and `geo_z` as Z, plus the name; other columns are dropped.
     * The casts assume those keys hold `Double` and `String` values.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (Double) contentValues.get("geo_x");
        point.E = (Double) contentValues.get("geo_y");
        point.Z = (Double) contentValues.get("geo_z");
        point.pointName = (String) contentValues.get("PointName");
        return point;
    }

    /**
     * 放弧形点
     */
    private void getArcPointStakeout() {
        // For arc mode, `extra_data[0..2]` holds the first arc point; later steps recompute it
        // with `calStakeoutPoint`.
        Intent intent = requireActivity().getIntent();
        double[] arcPm = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = arcPm[0];
        stakeoutPoint.E = arcPm[1];
        stakeoutPoint.Z = arcPm[2];
        Log.e(TAG, "getArcPointStakeout()");
        updateHaUI();
    }

    /**
     * 起点或终点
     */
    private void getCadStartEndPoint(boolean start) {
        // `extra_data` holds the start N/E/Z at 0 to 2 and the end at 3 to 5; the radio group
        // picks which one becomes the target.
        Intent intent = requireActivity().getIntent();
        double[] cadPm = intent.getDoubleArrayExtra("extra_data");
        // With fewer than six values there is no usable pair, so the hosting activity is closed.
        if (cadPm != null && cadPm.length >= 6) {
            if (start) {
                stakeoutPoint = new SurveyData.SurveyPoint();
                stakeoutPoint.N = cadPm[0];
                stakeoutPoint.E = cadPm[1];
                stakeoutPoint.Z = cadPm[2];
            } else {
                stakeoutPoint = new SurveyData.SurveyPoint();
                stakeoutPoint.N = cadPm[3];
                stakeoutPoint.E = cadPm[4];
                stakeoutPoint.Z = cadPm[5];
            }
            Log.e(TAG, "getCadStartEndPoint()");
            updateHaUI();
        } else {
            getActivity().finish();
        }
    }

    /**
     * `extra_data` holds an angle, a horizontal distance and a vertical distance.
     * `calculateStakeoutPoint` turns them into a target position from the stored station, the
     * target height and the grid settings. Fewer than three values close the activity.
     */
    private void getInputParams() {
        Intent intent = requireActivity().getIntent();
        double[] inputPm = intent.getDoubleArrayExtra("extra_data");
        if (inputPm != null && inputPm.length >= 3) {
            SurveyData.inputParmas inparm = new SurveyData.inputParmas();
            inparm.angel = inputPm[0];
            inparm.hDistance = inputPm[1];
            inparm.vDistance = inputPm[2];
            Coordinate coordPoint = StakeoutCalculateManager.getInstance().calculateStakeoutPoint(DoubleUtil.valueOf(etTarget.getText().toString()), mParams.FGrid, mParams.GridSwitch, SharedPreferencesWrapper.GetInstance(getActivity().getApplicationContext()).getSurveyStation(), inparm);
            stakeoutPoint = new SurveyData.SurveyPoint();
            stakeoutPoint.N = coordPoint.getOrdinate(0);
            stakeoutPoint.E = coordPoint.getOrdinate(1);
            stakeoutPoint.Z = coordPoint.getOrdinate(2);
            Log.e(TAG, "getInputParams()");
            updateHaUI();
        } else {
            getActivity().finish();
        }
    }

    /**
     * 参考线放点
     */
    private void getReferenceLineStakeout() {
        // `extra_data[0..2]` is taken as the target's N/E/Z without a length check.
        Intent intent = requireActivity().getIntent();
        double[] linePm = intent.getDoubleArrayExtra("extra_data");
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = linePm[0];
        stakeoutPoint.E = linePm[1];
        stakeoutPoint.Z = linePm[2];
        Log.e(TAG, "getReferenceLineStakeout()");
        updateHaUI();
    }

    /**
     * Shared by the coordinate-style modes; a missing array or one with fewer than three values
     * closes the activity.
     */
    private void getStakeoutPoint() {
        Intent intent = requireActivity().getIntent();
        double[] coordPm = intent.getDoubleArrayExtra("extra_data");
        if (coordPm == null || coordPm.length < 3) {
            getActivity().finish();
            return;
        }
        stakeoutPoint = new SurveyData.SurveyPoint();
        stakeoutPoint.N = coordPm[0];
        stakeoutPoint.E = coordPm[1];
        stakeoutPoint.Z = coordPm[2];
        Log.e(TAG, "getStakeoutPoint()");
        updateHaUI();
    }

    /**
     * 设置水平角度和竖直角度
     *
     * @param ha 水平角度
     * @param va 竖直角度
     */
    private void gotoHaAndVa(double ha, double va) {
        // Asks the board service to turn to the given angles and shows a toast only when it
        // reports state 1 (rotation finished).
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(ha, va);
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(state -> {
            if (state == 1) {//correctRotateFinish
                Toast.makeText(getActivity(), getString(R.string.correctRotateFinish), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up the panel for the mode passed in the intent. It chooses which controls are visible,
     * which point type is saved and how the first target is loaded. Robot devices get the
     * turn-to-point buttons in place of the usual navigation buttons. Mode 18 loads its target
     * only through the radio group listener, and mode 11 shows arc distances in place of point
     * names.
     */
    @SuppressLint("SetTextI18n")
    private void initStakeoutType() {
        Intent intent = requireActivity().getIntent();
        // Any mode not listed below keeps the default layout and leaves `type` at 0.
        stakeoutType = intent.getIntExtra("extra_stakeout", 0);
        boolean isRobot = ProgramConfigWrapper.GetInstance(getActivity()).isRobot();
        // Only point stakeout keeps the point-selection row and the previous/next navigation over
        // the stored point list.
        if (stakeoutType == 0) {//点放样
            tvCoordinate.setVisibility(View.GONE);
            llSelectPointView.setVisibility(View.VISIBLE);
            llUpAndDownView.setVisibility(View.VISIBLE);
            if (isRobot) {
                tvCoordinate.setVisibility(View.GONE);
                tvPreStep.setVisibility(View.GONE);
                btnAzimuthPoint.setVisibility(View.VISIBLE);
                btnStakeoutPoint0.setVisibility(View.VISIBLE);
            }
            type = SurveyPointType.type_point_stakeout;
        } else if (stakeoutType == 1) {//输入参数放点
            llSelectPointView.setVisibility(View.GONE);
            showAutoPointFirstCol(isRobot);
            type = SurveyPointType.type_angle_stakeout;
            getInputParams();
        } else if (stakeoutType == 2) { //坐标放点
            llSelectPointView.setVisibility(View.GONE);
            showAutoPointFirstCol(isRobot);
            type = SurveyPointType.type_line_stakeout;
            getStakeoutPoint();
        } else if (stakeoutType == 3) {
            llSelectPointView.setVisibility(View.GONE);
            showAutoPointFirstCol(isRobot);
            type = SurveyPointType.type_line_direction_stakeout;
            getStakeoutPoint();
        } else if (stakeoutType == 10) { //参考线放点
            llSelectPointView.setVisibility(View.GONE);
            showAutoPointFirstCol(isRobot);
            type = SurveyPointType.type_reference_line_stakeout;
            getReferenceLineStakeout();
        } else if (stakeoutType == 11) { //弧形点
            boolean hasArcList = intent.getBooleanExtra("hasList", false);
            // When the list is present, the name field is swapped for a read-only distance field
            // showing the first arc distance.
            position = 0;
            if (hasArcList) {
                llUpAndDownView.setVisibility(View.VISIBLE);
                if (isRobot) {
                    tvPrePoint.setVisibility(View.GONE);
                    tvNextPoint.setVisibility(View.GONE);
                    tvCoordinate.setVisibility(View.GONE);
                    tvPreStep.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.setMarginStart(0);
                    btnAzimuthPoint.setLayoutParams(lp);

                    btnAzimuthPoint.setVisibility(View.VISIBLE);
                    btnStakeoutPoint.setVisibility(View.VISIBLE);
                    btnStakeoutPoint0.setVisibility(View.GONE);
                }else {
                    btnAzimuthPoint.setVisibility(View.GONE);
                    btnStakeoutPoint.setVisibility(View.GONE);
                }

                etStakeoutPoint.setVisibility(View.GONE);
                etStakeoutPoint2.setVisibility(View.VISIBLE);
                tvGetStakeoutPoint.setVisibility(View.GONE);
                splitLine.setVisibility(View.GONE);
                tvArcDistanceUnit.setVisibility(View.VISIBLE);
                llPointName.setEnabled(false);
                tvArcDistanceUnit.setEnabled(false);
                etStakeoutPoint2.setEnabled(false);
                etStakeoutPoint2.setFocusableInTouchMode(false);
                // Reads a static list owned by `ReferenceArcStakeout2Fragment`; it must hold at
                // least one entry when `hasList` is true.
                double distance = ReferenceArcStakeout2Fragment.arcDistanceList.get(position);
                etStakeoutPoint2.setText(ControlGlobalConstant.showDistanceText(distance));
                tvPointName.setText(R.string.arcDistance);
            } else {
                showAutoPointFirstCol(isRobot);
                llSelectPointView.setVisibility(View.GONE);
            }
            type = SurveyPointType.type_reference_arc_stakeout;
            getArcPointStakeout();
        } else if (stakeoutType == 17) {
            llSelectPointView.setVisibility(View.GONE);
            showAutoPointFirstCol(isRobot);
            type = SurveyPointType.type_stakeout2_point;
            getStakeoutPoint();
        } else if (stakeoutType == 18) {
            tvPointName.setVisibility(View.GONE);
            llPointName.setVisibility(View.GONE);

            showAutoPointFirstCol(isRobot);
            rgStartEnd.setVisibility(View.VISIBLE);
            etStakeoutPoint.setVisibility(View.GONE);
            tvGetStakeoutPoint.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
            // The radio group listener is set in `onCreateView` before this method runs, so
            // checking a button here loads the start or end point when the checked state changes.
            boolean isStart = intent.getBooleanExtra("isStart", true);
            if (isStart)
                rbStart.setChecked(true);
            else
                rbEnd.setChecked(true);
            type = SurveyPointType.type_stakeout2_point;

        } else if (stakeoutType == 19) {
            llSelectPointView.setVisibility(View.GONE);
            showAutoPointFirstCol(isRobot);
            type = SurveyPointType.type_line_stakeout;
            getStakeoutPoint();
        }
    }

    /**
     * Shows the stored back-target height in `etTarget`, which also fires its watcher and writes
     * the value back to storage and the board service.
     */
    private void initViews() {
        String target = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(requireActivity().getApplicationContext()).getSurveryBackTargetHeight());
        etTarget.setText(target);
    }

    /**
     * Builds the measured point from the latest angles and `coord` and publishes it to the view
     * model for display. Nothing happens until angles, coordinates and a target all exist. In
     * point stakeout the name is derived from the target's name; other modes use the last stored
     * point name.
     */
    private void notifyCollectDataFragment() {
        if (coord == null || angle == null || stakeoutPoint == null)
            return;
        String pointName;
        if (stakeoutType == 0) { //点放样
            pointName = processPointName(stakeoutPoint.getPointName());
        } else {
            pointName = PointManager.getInstance(getActivity()).getLastName();
        }
        point = new SurveyData.SurveyPoint(pointName, "",
                ControlGlobalConstant.DegreedTosecond(angle[0]), ControlGlobalConstant.DegreedTosecond(angle[1]),
                coord[3], coord[4], coord[5],
                coord[0], coord[1], coord[2]
        );
        point.type = type;
        stakeoutViewModel.setLiveDataShow(point);//界面上显示点
    }

    /**
     * Opens the point-source dialog with create, input and survey options enabled; the choice
     * comes back through `onSelectSourceListener`.
     */
    private void onClickGetStakeoutPoint() {
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        dialogService.showDialog(getActivity());
        dialogService.visibleCreate(true);
        dialogService.visibleInput(true);
        dialogService.visibleSurvey(true);
        // The GNSS option is offered only when the device is not a total station and the app
        // identifier is not 52.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            dialogService.visibleGnss(true);
        }
        dialogService.setSourceListener(onSelectSourceListener);
    }

    /**
     * Moves to the next target. In arc mode it steps forward through the distance list and stops
     * at the last entry. Otherwise it walks the stored point list and wraps to the start. For
     * example, with 3 points, positions -1 and 2 both go to 0, and 0 goes to 1.
     */
    private void onClickNextPoint() {
        isInput = false;
        if (stakeoutType == 11) { //弧形点
            // In arc mode the existing `stakeoutPoint` object is updated in place with the new arc
            // coordinates.
            if (position < ReferenceArcStakeout2Fragment.arcDistanceList.size() - 1) {
                double distance = ReferenceArcStakeout2Fragment.arcDistanceList.get(++position);
                double[] ptCoord = calStakeoutPoint(distance);
                stakeoutPoint.N = ptCoord[0];
                stakeoutPoint.E = ptCoord[1];
                stakeoutPoint.Z = ptCoord[2];
                etStakeoutPoint2.setText(ControlGlobalConstant.showDistanceText(distance));
                updateHaUI();
                postLayer();
            }
            return;
        }
        // An empty point list leaves the target unchanged and only shows a message.
        List<ContentValues> collectDataList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        if (collectDataList.size() <= 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
            return;
        }
        if (position != collectDataList.size() - 1 && position != -1) {
            position++;
        } else {
            position = 0;
        }
        ContentValues contentValues = PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position);
        stakeoutPoint = contentValuesToSurveyPoint(contentValues);
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        Log.e(TAG, "下一点");
        updateHaUI();
        postLayer();
    }

    /**
     * Moves to the previous target. In arc mode it steps back and stops at index 0. For the point
     * list it wraps from the start or from no position to the last point; for example, with 3
     * points, -1 or 0 becomes 2 and 2 becomes 1.
     */
    private void onClickPrePoint() {
        isInput = false;
        Log.e(TAG, "上一点");
        if (stakeoutType == 11) { //弧形点
            if (position > 0) {
                double distance = ReferenceArcStakeout2Fragment.arcDistanceList.get(--position);
                double[] ptCoord = calStakeoutPoint(distance);
                stakeoutPoint.N = ptCoord[0];
                stakeoutPoint.E = ptCoord[1];
                stakeoutPoint.Z = ptCoord[2];
                etStakeoutPoint2.setText(ControlGlobalConstant.showDistanceText(distance));
                updateHaUI();
                postLayer();
            }
            return;
        }
        List<ContentValues> collectDataList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        if (collectDataList.size() <= 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
            return;
        }
        // Setting `position` to the size first lets the shared decrement below land on the last
        // index.
        if (position == 0 || position == -1) {
            position = collectDataList.size();
        }
        position--;
        ContentValues contentValues = PointManager.getInstance(getActivity()).getAllCoordinatePoint().get(position);
        stakeoutPoint = contentValuesToSurveyPoint(contentValues);
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        updateHaUI();
        postLayer();
    }

    private void onClickPreStep() {
        requireActivity().finish();
    }

    /**
     * Starts a distance measurement for the current target. Without a target, and unless `isAngle`
     * is set, it only shows a message. The message says no matching name exists if a name was
     * typed, and asks for a selection if the field is empty.
     */
    private void onClickSurvey() {
        if (stakeoutPoint == null && !isAngle) {
            String needPointName = etStakeoutPoint.getText().toString();
            if (!needPointName.isEmpty())
                Toast.makeText(getActivity(), getString(R.string.haveNoSameNamePoint), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getActivity(), getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
            return;
        }

        // The measurement itself runs in `SurveyDataRefreshManager`; its results reach this
        // fragment through the `coordinateData` observer set in `onCreate`.
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new View[]{tvPreStep, tvSave});
    }

    /**
     * Makes a picked list row the target and stores its index, so previous/next continue from the
     * picked point.
     */
    private void onSelectPoint(ContentValues contentValues, int position) {
        isInput = false;
        this.position = position;
        stakeoutPoint = contentValuesToSurveyPoint(contentValues);
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        Log.e(TAG, "调用测量点回调");
        updateHaUI();
        tvPrePoint.setEnabled(true);
        mtPrePoint.setEnabled(true);
        tvNextPoint.setEnabled(true);
        mtNextPoint.setEnabled(true);
        postLayer();
    }

    /**
     * Resets `isAngle`, so the next angle update runs the full calculation for the new target.
     */
    private void postLayer() {
        isAngle = false;
    }

    /**
     * A null or empty name falls back to "input". Candidates are name-So1, name-So2, and so on,
     * and the number goes up each time the current candidate equals a stored name, and the list
     * is scanned again from the start after each increase. For example, "P1" with "P1-So1"
     * stored gives "P1-So2".
     */
    private String processPointName(String name) {
        if (name == null || name.compareTo("") == 0)
            name = "input";
        List<ContentValues> contentValuesList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        int No = 1;
        String newPointName = name + "-So" + No;
        for (int i = 0; i < contentValuesList.size(); i++) {
            if (newPointName.compareTo(PointManager.getInstance(getActivity()).getPointName(contentValuesList.get(i))) == 0) {
                newPointName = name + "-So" + (++No);
                // Because the loop's `i++` runs next, setting -1 restarts the scan at index 0.
                i = -1;
            }
        }
        return newPointName;
    }

    /**
     * When repeat-name tips are enabled, the shared `RepeatNameHandleUtil` checks the name and
     * calls back into `savePoint`; otherwise the point is saved at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), point.pointName, point.pointCode, type, point);
        } else {
            StakeoutItemFragUp.this.savePoint();
        }
    }

    /**
     * On robot devices it shows the navigation row with previous/next, coordinate and back hidden,
     * and puts the turn buttons at the start. Elsewhere it hides the row entirely.
     */
    private void showAutoPointFirstCol(boolean isRobot) {
        llUpAndDownView.setVisibility(isRobot ? View.VISIBLE : View.GONE);
        if (isRobot) {
            tvPrePoint.setVisibility(View.GONE);
            tvNextPoint.setVisibility(View.GONE);
            tvCoordinate.setVisibility(View.GONE);
            tvPreStep.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMarginStart(0);
            btnAzimuthPoint.setLayoutParams(lp);

            btnAzimuthPoint.setVisibility(View.VISIBLE);
            btnStakeoutPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is also handed to `dialogService`, and the result arrives in
     * `onCreatePointListener`.
     */
    private void showCreatePointDialog() {
        Dialog inputPointDialog = DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(), new CreatePointView(getActivity(), onCreatePointListener), Gravity.CENTER);
        dialogService.setDialog(inputPointDialog);
        inputPointDialog.show();
    }

    /**
     * The current target is passed in so the input view can start from it; the result arrives in
     * `onInputPointListener`.
     */
    private void showInputPointDialog() {
        Dialog inputPointDialog = DialogFactory.createDialog(getActivity(), dialogService.returnInputPointView(), new InputPointView(getActivity(), onInputPointListener, stakeoutPoint), Gravity.CENTER);
        inputPointDialog.show();
    }

    /**
     * A pick in the project list is routed through `selectListener`, so it follows the same path
     * as the data-list selection.
     */
    private void showProjectSelectPointDialog() {
        Dialog projectDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(getActivity(),
                (pointList, position) -> selectListener.onSelect(pointList.get(position), position)), Gravity.CENTER);
        projectDialog.show();
    }

    /**
     * Saving needs a coordinate measurement and a target. In point stakeout the dialog is
     * prefilled with the next free `-So` name derived from the target's name.
     */
    private void showSavePointDialog() {
        if (coord == null) {
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
            return;
        }
        if (stakeoutPoint == null) {
            Toast.makeText(getActivity(), getString(R.string.selectStakeoutPoint), Toast.LENGTH_SHORT).show();
            return;
        }
        ISavePointService savePointDialog = ImlProviderCreator.getSavePointDialogProvider();
        savePointDialog.setListener(iSavePointListener);
        savePointDialog.showDialog(getActivity());
        if (stakeoutType == 0) {
            savePointDialog.refreshMessage(processPointName(stakeoutPoint.getPointName()));
        }
    }

    /**
     * Pushes the target to the view model. A previous survey result is dropped unless the
     * `onResume` match flag is set, in which case only the flag is cleared.
     */
    private void updateHaUI() {
        if (isResume)
            isResume = false;
        else
            surveyResult = null;
        stakeoutViewModel.setStakeoutP(stakeoutPoint);
    }

    /**
     * The offset is converted with `secondToDegreed` and cut to whole degrees to rotate the
     * pointer image.
     */
    private void updateLRDirectionUI(double errorAngle) {
        int rotate = (int) ControlGlobalConstant.secondToDegreed((int) errorAngle);
        ivPointer.setRotation(rotate);
    }

    /**
     * A null result leaves the displayed offset and pointer as they were.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        if (result == null) {
            return;
        }
        stakeoutViewModel.setDha(result.dha);
        updateLRDirectionUI(result.dha);
    }

    /**
     * Handles returns from the launched activities; only `RESULT_OK` results are used. Each branch
     * marks `isCallback`, so the following `onResume` keeps a target that is not in the point
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            isInput = false;
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            if (TextUtils.isEmpty(stakeoutPoint.pointName))
                etStakeoutPoint.setText(getString(R.string.surveyPointName));
            else {
                etStakeoutPoint.setText(stakeoutPoint.pointName);
                // A named collected point is taken to be the newest stored point, so navigation
                // continues from the last index.
                position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().size() - 1;
            }
            Log.e(TAG, "测量回调");
            isCallback = true;
            updateHaUI();
            tvPrePoint.setEnabled(!TextUtils.isEmpty(stakeoutPoint.pointName));
            tvNextPoint.setEnabled(!TextUtils.isEmpty(stakeoutPoint.pointName));
            mtNextPoint.setEnabled(!TextUtils.isEmpty(stakeoutPoint.pointName));
            mtPrePoint.setEnabled(!TextUtils.isEmpty(stakeoutPoint.pointName));
            postLayer();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            isInput = false;
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            etStakeoutPoint.setText(stakeoutPoint.pointName);
            Log.e(TAG, "GNSS采集回调");
            isCallback = true;
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            mtNextPoint.setEnabled(false);
            mtPrePoint.setEnabled(false);
            postLayer();
        }

        // Data-list returns are first forwarded to the dialog service. The local `position`
        // shadows the field and only gates the `cloud` branch, which updates flags and buttons
        // without setting a new target here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DATA && data.getAction() != null) {
            dialogService.onActivityResult(requestCode, resultCode, data);
            int position = data.getIntExtra("position", -1);
            if (position == -1)
                return;
            if (data.getAction().compareTo("cloud") == 0) {
                isInput = false;
                Log.e(TAG, "调用点回调");
                isCallback = true;
                updateHaUI();
                tvPrePoint.setEnabled(false);
                tvNextPoint.setEnabled(false);
                mtNextPoint.setEnabled(false);
                mtPrePoint.setEnabled(false);
                postLayer();
            }
        }
    }

    /**
     * Routes every click to its handler by view id. The three turn buttons need a target and
     * current angles.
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
            DialogFactory.createDialog(getActivity(), R.layout.skin_dialog_show_coordinate, this, Gravity.CENTER).show();
        } else if (id == R.id.btnAzimuthPoint || id == R.id.btnStakeoutPoint || id == R.id.btnStakeoutPoint0) {
            if (stakeoutPoint == null) {
                Toast.makeText(getActivity(), getString(R.string.selectStakeoutPoint), Toast.LENGTH_SHORT).show();
                return;
            }
            if (angle != null) {
                CollectDialog collectDialog = new CollectDialog(requireActivity(), () -> {
                    SurveyDataRefreshManager.getInstance(getActivity()).setFacing(false);
                    ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null), "Robot_atr_unlock");
                });
                collectDialog.refreshTips(getString(com.garnovex.moudleStation.R.string.rotating));
                collectDialog.show();
                if (id == R.id.btnAzimuthPoint) {
                    // The turn angle is the azimuth from the station to the target, divided by
                    // 36000 for degrees; the current vertical angle is kept.
                    double gotoHorAngle = BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(), stakeoutPoint.N, stakeoutPoint.E) / 36000.0;
                    SurveyDataRefreshManager.getInstance(getActivity()).setFacing(true);
                    TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(gotoHorAngle, angle[1]);
                } else {
                    SurveyDataRefreshManager.getInstance(getActivity()).setFacing(true);
                    TServiceAIDLBoardControlManager.getInstance(null).gotoCoor(stakeoutPoint.N, stakeoutPoint.E, stakeoutPoint.Z);
                }
                // The rotate listener closes the dialog on the UI thread, clears facing mode and
                // reports states 1, 2 and 4; other states close the dialog without a message.
                TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(state -> {
                    requireActivity().runOnUiThread(() -> {
                        collectDialog.dismiss();
                    });
                    SurveyDataRefreshManager.getInstance(getActivity()).setFacing(false);
                    if (state == 1) {//correctRotateFinish
                        Toast.makeText(getActivity(), getString(R.string.correctRotateFinish), Toast.LENGTH_SHORT).show();
                    } else if (state == 2) {//correctRotateFail
                        Toast.makeText(getActivity(), getString(R.string.correctRotateFail), Toast.LENGTH_SHORT).show();
                    } else if (state == 4) {
                        Toast.makeText(getActivity(), getString(R.string.stop_switch_face_fail), Toast.LENGTH_SHORT).show();
                    }

                });
            } else {
                Toast.makeText(getActivity(), getString(R.string.angleDataEmpty) + getString(R.string.openFail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the shared parameters and registers for EventBus. It wires the angle and coordinate
     * streams into the calculation. Both observers are bound to this fragment's lifecycle, so they
     * stop when it is destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServer = SurveyDataRefreshManager.getInstance(requireActivity().getApplicationContext()).getServiceAIDL();
        // `query(1)` fills the static `mParams`; `calculateCoordinate` and `getInputParams`
        // dereference it.
        mParams = ContentProviderManager.query(1);
        // The check avoids double registration, since `onResume` also registers and `onPause`
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each angle update needs at least two values. With coordinates available, it runs the
        // full offset calculation. With angles only, it rotates the pointer by the horizontal
        // angle's difference from the target direction.
        SurveyDataRefreshManager.getInstance(getContext()).angleData.observe(this, new Observer<double[]>() {
            @Override
            public void onChanged(double[] ds) {
                if (ds == null || ds.length < 2) {
                    return;
                }
                // The angle is stored before the `isAngle` check, so later calculations use the
                // newest reading even while calculation is paused.
                angle = ds;
                if (isAngle) {
                    return;
                }
                if (coord != null) {
                    if (stakeoutPoint == null)
                        return;
                    // The calculation runs on the observer's thread, while the screen updates are
                    // posted to the UI thread.
                    result = calculateCoordinate();
                    stakeoutViewModel.setCalStakeoutP(result);
                    stakeoutViewModel.setLiveDataTempP(tempPoint);

                    requireActivity().runOnUiThread(() -> {
                        updateUI(result);
                        notifyCollectDataFragment();
                    });
                } else {
                    /**
                     * UI 角度跟着走
                     */
                    if (stakeoutPoint != null) {
                        // The difference is wrapped into the half-open range from -6,480,000 to
                        // 6,480,000 by adding or subtracting 12,960,000. That is 360 times the
                        // 36000 divisor used for azimuths here, so for example 7,000,000 becomes
                        // -5,960,000.
                        double errorAngle = ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint, ds[0]);
                        if (errorAngle >= 216000 * 30)
                            errorAngle -= 216000 * 60;
                        else if (errorAngle < -216000 * 30)
                            errorAngle += 216000 * 60;
                        stakeoutViewModel.setDha(errorAngle);
                        updateLRDirectionUI(errorAngle);
                    }
                }
            }
        });
        // A coordinate update shorter than six values clears `surveyResult`. Otherwise it becomes
        // `coord` and is copied with the current horizontal angle into a seven-slot
        // `surveyResult`.
        SurveyDataRefreshManager.getInstance(getContext()).coordinateData.observe(this, new Observer<double[]>() {
            @Override
            public void onChanged(double[] ds) {
                if (ds == null || ds.length < 6) {
                    surveyResult = null;
                    return;
                }
                coord = ds;
                surveyResult = new double[7];
                surveyResult[0] = coord[0];
                surveyResult[1] = coord[1];
                surveyResult[2] = coord[2];
                surveyResult[3] = coord[3];
                surveyResult[4] = coord[4];
                surveyResult[5] = coord[5];
                surveyResult[6] = angle[0];

                notifyCollectDataFragment();
            }
        });
    }

    /**
     * Inflates the layout and binds the view model through the stakeout page provider. It wires
     * every button and watcher before `initViews` and `initStakeoutType` run. That order matters
     * because mode setup checks radio buttons and fills fields whose listeners must already be
     * set.
     */
    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The provider supplies the layout id, the data binding, the view model and a final
        // customization hook called last.
        IBaseWithBindingService baseWithBindingService = ImlProviderCreator.getStakeoutPageUpProvider();
        View view = inflater.inflate(baseWithBindingService.getRootViewID(), null);
        baseWithBindingService.getDatabind(view);
        stakeoutViewModel = (StakeoutViewModel) baseWithBindingService.createViewModel(getActivity());
        baseWithBindingService.setRootView(view);
        distanceUnit = ControlGlobalConstant.getDistanceUnit();
        view.findViewById(R.id.tvGetStakeoutPoint).setOnClickListener(this);
        splitLine = view.findViewById(R.id.splitLine);

        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvPrePoint = (LinearLayout) view.findViewById(R.id.tvPrePoint);
        mtPrePoint = (MarqueeText) view.findViewById(R.id.mtPrePoint);
        tvNextPoint = (LinearLayout) view.findViewById(R.id.tvNextPoint);
        mtNextPoint = (MarqueeText) view.findViewById(R.id.mtNextPoint);
        tvPrePoint.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);
        rgStartEnd = (RadioGroup) view.findViewById(R.id.rgStartEnd);
        rbStart = (RadioButton) view.findViewById(R.id.rbStart);
        rbEnd = (RadioButton) view.findViewById(R.id.rbEnd);
        // The start/end radio group reloads the target from the start or end values in
        // `extra_data`.
        rgStartEnd.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbStart) {
                getCadStartEndPoint(true);
            } else if (checkedId == R.id.rbEnd) {
                getCadStartEndPoint(false);
            }
        });
        tvSurvey = (TextView) view.findViewById(R.id.tvSurvey);
        tvSurvey.setOnClickListener(this);
        etTarget = (SkinCustomDistanceEditext) view.findViewById(R.id.etTarget);
        etTarget.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        // Every edit of the target height is stored and sent to the board service at once;
        // unparsable text goes through `DoubleUtil.valueOf`.
        etTarget.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                double d = DoubleUtil.valueOf(s.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(d);
                mServer.setTargetHight(d);
            }
        });
        ((TextView) view.findViewById(R.id.tvTargetUnit)).setText(distanceUnit);
        llSelectPointView = view.findViewById(R.id.llSelectPointView);
        llUpAndDownView = view.findViewById(R.id.llUpAndDownView);
        tvArcDistanceUnit = (TextView) view.findViewById(R.id.tvArcDistanceUnit);
        tvArcDistanceUnit.setText(distanceUnit);
        tvPreStep = (TextView) view.findViewById(R.id.tvPreStep);
        tvCoordinate = (TextView) view.findViewById(R.id.tvCoordinate);
        tvPreStep.setOnClickListener(this);
        tvCoordinate.setOnClickListener(this);

        etStakeoutPoint2 = (EditText) view.findViewById(R.id.etStakeoutPoint2);
        etStakeoutPoint = (SkinCustomEditext) view.findViewById(R.id.etStakeoutPoint);
        // Typing a name searches the stored points from newest to oldest, so with duplicate names
        // the most recent one becomes the target. The target is cleared before the search, so a
        // name with no match leaves no target.
        etStakeoutPoint.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This skips the one change caused by a programmatic `setText` after a callers set
                // `isInput` to false.
                if (!isInput) {
                    isInput = true;
                    return;
                }
                String currentName = s.toString();
                if (oldPointName.compareTo(currentName) == 0)
                    return;
                oldPointName = currentName;
                stakeoutPoint = null;
                List<ContentValues> contentValuesList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
                for (int index = contentValuesList.size() - 1; index >= 0; index--) {
                    ContentValues contentValues = contentValuesList.get(index);
                    String needPointName = PointManager.getInstance(getActivity()).getPointName(contentValues);
                    if (currentName.compareTo(needPointName) == 0) {
                        position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(contentValues);
                        stakeoutPoint = contentValuesToSurveyPoint(contentValues);
                        updateHaUI();
                        tvPrePoint.setEnabled(true);
                        tvNextPoint.setEnabled(true);
                        mtPrePoint.setEnabled(true);
                        mtNextPoint.setEnabled(true);
                        postLayer();
                        break;
                    }
                }
                // Runs even without a match, so the cleared target also reaches the view model.
                updateHaUI();
            }
        });
        ivPointer = (ImageView) view.findViewById(R.id.ivPointer);
        tvGetStakeoutPoint = (ImageView) view.findViewById(R.id.tvGetStakeoutPoint);
        tvPointName = (TextView) view.findViewById(R.id.tvPointName);
        llPointName = (LinearLayout) view.findViewById(R.id.llPointName);
        btnAzimuthPoint = (MarqueeText) view.findViewById(R.id.btnAzimuthPoint);
        btnStakeoutPoint = (MarqueeText) view.findViewById(R.id.btnStakeoutPoint);
        btnStakeoutPoint0 = (MarqueeText) view.findViewById(R.id.btnStakeoutPoint0);
        btnAzimuthPoint.setOnClickListener(this);
        btnStakeoutPoint.setOnClickListener(this);
        btnStakeoutPoint0.setOnClickListener(this);
        initViews();
        initStakeoutType();
        baseWithBindingService.customizationMethod(getActivity());
        return view;
    }

    /**
     * Handles the refresh callback event by writing the latest offsets to the stake table. The
     * mileage of `tempCurveNode` is used when it is set and 0.0 otherwise, and nothing is written
     * without a result.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        if (callBack != null) {
            if (tempCurveNode != null && result != null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(), 0.0, new Coordinate(result.dn, result.de, result.dz));
            } else if (result != null) {
                PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0.0, 0.0, new Coordinate(result.dn, result.de, result.dz));
            }
        }
    }

    /**
     * Stops the data stream and unregisters from EventBus. `onResume` restarts and re-registers
     * both, so they are active only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts the angle stream and re-registers for events. It then checks that the target still
     * matches a stored point and hooks the hardware survey key.
     */
    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isVisible = true;
        // Setting the text fires the height watcher, which writes the stored height back and sends
        // it to the board service again.
        String ha = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
        etTarget.setText(ha);
        boolean isStay = false;
        // A named target is kept only if a stored point still has the same name and N/E within
        // 0.001. For example, a point moved by 0.002 in N no longer matches, and unless a callback
        // just set the target, the field and target are cleared.
        if (etStakeoutPoint != null && stakeoutPoint != null && !etStakeoutPoint.getText().toString().isEmpty()) {
            List<ContentValues> contentValuesList = PointManager.getInstance(getActivity()).getAllCoordinatePoint();
            String needName = etStakeoutPoint.getText().toString();
            for (int index = contentValuesList.size() - 1; index >= 0; index--) {
                ContentValues contentValues = contentValuesList.get(index);
                String pointName = PointManager.getInstance(getActivity()).getPointName(contentValues);
                double resultX = PointManager.getInstance(getActivity()).getX(contentValues);
                double resultY = PointManager.getInstance(getActivity()).getY(contentValues);
                double x = stakeoutPoint.N;
                double y = stakeoutPoint.E;
                if (needName.compareTo(pointName) == 0 && Math.abs(resultX - x) < 0.001 && Math.abs(resultY - y) < 0.001) {
                    isResume = true;
                    isStay = true;
                    position = PointManager.getInstance(getActivity()).getAllCoordinatePoint().indexOf(contentValues);
                    stakeoutPoint = contentValuesToSurveyPoint(contentValues);
                    updateHaUI();
                    postLayer();
                    break;
                }
            }
            // `onActivityResult` runs before `onResume`, so `isCallback` here protects a target
            // that has just been returned by an activity; the flag is then cleared.
            if (!isStay && !isCallback) {
                etStakeoutPoint.setText("");
                position = -1;
                stakeoutPoint = null;
                result = null;
                updateUI(result);
                updateHaUI();
                postLayer();
            }
            if (isCallback)
                isCallback = false;
        }

        // The key triggers a survey through the button only when no measurement is already
        // running.
        if (isVisible) {
            KeyFuncManager.getInstance(getContext()).registerSurveyEvent(() -> {
                if (!SurveyDataRefreshManager.getInstance(null).isSurvying()) {
                    tvSurvey.performClick();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Removes the survey key hook that `onResume` registered.
     */
    @Override
    public void onStop() {
        super.onStop();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    /**
     * Fills the coordinate dialog opened from `tvCoordinate` with the target's N/E/Z and distance
     * units; without a target only the units and cancel button are set.
     */
    @Override
    public void onViewInflated(View view, Dialog dialog) {
        if (view == null) return;
        TextView tvN = (TextView) view.findViewById(R.id.tvN);
        TextView tvE = (TextView) view.findViewById(R.id.tvE);
        TextView tvZ = (TextView) view.findViewById(R.id.tvZ);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView[] tvUnit = new TextView[]{
                view.findViewById(R.id.tvUnit1), view.findViewById(R.id.tvUnit2), view.findViewById(R.id.tvUnit3),
        };
        for (TextView textView : tvUnit) {
            textView.setText(distanceUnit);
        }
        if (stakeoutPoint == null)
            return;
        tvN.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
        tvE.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
        tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
    }

    /**
     * Stores `point` with the current type. It writes the offsets to the stake table and registers
     * the quick code when enabled and coordinates exist. It then posts the point as a
     * `SurveyRecive` event.
     */
    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(getContext(), point, type);
        if (tempCurveNode != null) {
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(tempCurveNode.getMileage(), 0.0, new Coordinate(result.dn, result.de, result.dz));
        } else if (result != null) {
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0.0, 0.0, new Coordinate(result.dn, result.de, result.dz));
        }
        if (coord != null) {
            if (ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode()) {
                PointMapCodeManager.getInstance(getActivity()).addCodePoint(point.getPointName(), jCodeStr, realCodeStr, new double[]{point.getN(), point.getE(), point.getZ()},
                        String.valueOf(SouthLocation.GetInstance().getUtcTime()), idStr);
            }
        }
        Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        // The posted name is computed again from the target's name at this point, after `saveData`
        // has run.
        point.pointName = processPointName(stakeoutPoint.getPointName());
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    /**
     * Only calculated points posted on EventBus become the target, and they disable previous/next
     * since they have no list position.
     */
    public void onEventMainThread(SurveyData.SurveyPoint point) {
        if (point.type != SurveyPointType.type_calculate_point) {
            return;
        }
        isInput = false;
        stakeoutPoint = point;
        etStakeoutPoint.setText(stakeoutPoint.pointName);
        updateHaUI();
        tvPrePoint.setEnabled(false);
        mtPrePoint.setEnabled(false);
        tvNextPoint.setEnabled(false);
        mtNextPoint.setEnabled(false);
        postLayer();
    }
}
