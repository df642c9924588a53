/*
 * A stakeout screen: the user picks or types a target point, reads its azimuth, distance and
 * height from the station, and is guided toward it by live measurements. The user can take the
 * target from the combined point list (dropdown, dialog or previous/next), type N/E/Z values,
 * receive a "DATA" message, or get one back from another activity. Each change of target refreshes
 * the azimuth panel and is broadcast over EventBus. Incoming "angle" and "coord" events fill the
 * angle and coord arrays, which drive either a turn-direction readout alone or a full offset
 * calculation. Saving needs a coord event first and may also upload a training record.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.stakeout.view.SavePointView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.StakeoutCalculateManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放样测试
 */
public class StakeoutFragment extends RepeatNameHandleUtil implements View.OnClickListener {

    /**
     * Request code whose RESULT_OK reply carries the new target in the "pointBean" extra; see
     * onActivityResult.
     */
    private final static int COLLECT_POINT_REQUEST_CODE = 1314;

    /**
     * Request code whose RESULT_OK reply carries the new target in the "gnssPointBean" extra.
     */
    private final static int REQUEST_CODE_GNSS = 1315;

    /**
     * Target coordinate inputs in fixed order: index 0 is N, 1 is E, 2 is Z. Every writer in this
     * class relies on that order.
     */
    SkinCustomDistanceEditext[] edStakeouts;
    /**
     * Target height input. Each text change is pushed to both SurveyPointInfoManager and the board
     * service. calculateCoordinate reads it again as text.
     */
    SkinCustomDistanceEditext etTarget;
    TextView tvSave;

    TextView tvHA;
    TextView tvHD;
    TextView tvZ;
    TextView tvTurnLR;
    TextView tvTurnLRAngle;
    TextView tvUD;
    TextView tvLR;
    TextView tvFB;
    TextView tvLRDistance;
    TextView tvUDDistance;
    TextView tvFBDistance;
    TextView tvSurvey;
    ImageView ivPointer;
    EditText etCode;

    TextView tvPrePoint;
    TextView tvNextPoint;
    CustomSkinAutoCompleteEditext etStakeoutPoint;

    /**
     * Board service handle taken in onCreate. The target height watcher calls it, so onCreate has
     * to run before the view exists, which the fragment lifecycle ensures.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Parameters queried with id 1 in onCreate. FGrid divides the displayed horizontal distance
     * and is also passed, with GridSwitch, to coordinateCalculate.
     */
    private static Parmas mParams;

    /**
     * Last offset result, computed on an "angle" event once coord exists. In savePoint, a non-null
     * value means stake deltas are stored and the dN/dE/dZ/dHA fields are filled.
     */
    SurveyData.CalculateStakeoutPointResult result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        mParams = ContentProviderManager.query(1);
        // The guard keeps the subscriber from being registered a second time if it is already on
        // the bus.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, hence the lint suppression; the fragment machinery attaches
        // the returned view.
        View view = inflater.inflate(R.layout.skin_survye_stakeout_fragment, null);
        view.findViewById(R.id.tvGetStakeoutPoint).setOnClickListener(this);
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        etCode = (EditText) view.findViewById(R.id.etCode);

        tvPrePoint = (TextView) view.findViewById(R.id.tvPrePoint);
        tvNextPoint = (TextView) view.findViewById(R.id.tvNextPoint);
        tvPrePoint.setOnClickListener(this);
        tvNextPoint.setOnClickListener(this);

        tvSurvey = (TextView) view.findViewById(R.id.tvSurvey);
        tvSurvey.setOnClickListener(this);

        tvHA = (TextView) view.findViewById(R.id.tvHA);
        tvHD = (TextView) view.findViewById(R.id.tvHD);
        tvZ = (TextView) view.findViewById(R.id.tvZ);
        etTarget = (SkinCustomDistanceEditext) view.findViewById(R.id.etTarget);
        etTarget.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etTarget.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // DoubleUtil.valueOf turns the raw text into the height, and the same value goes
                // to local storage and to the device.
                double value = DoubleUtil.valueOf(editable.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(value);
                mServer.setTargetHight(value);
            }
        });

        etStakeoutPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etStakeoutPoint);
        etStakeoutPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues value) {
                // The selected values become the new target, and position records where they sit
                // in the freshly built combined list.
                stakeoutPoint = contentValuesToSurveyPoint(value);
                // indexOf relies on ContentValues value equality, because getAllCoordinatePoint
                // builds new objects on every call. If nothing matches, position is -1: previous
                // then does nothing, and next jumps to index 0.
                position = getAllCoordinatePoint().indexOf(value);
                etStakeoutPoint.setText(stakeoutPoint.pointName, false);
                // Fill the coordinate fields a little later, after the selection has settled
                etStakeoutPoint.postDelayed(()-> {
                    edStakeouts[0].setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
                    edStakeouts[1].setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
                    edStakeouts[2].setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
                    etCode.setText(stakeoutPoint.pointCode);
                    updateHaUI();
                    // Previous/next are enabled only for list-based targets; onActivityResult
                    // disables them for targets that are not in the list.
                    tvPrePoint.setEnabled(true);
                    tvNextPoint.setEnabled(true);
                    postLayer();
                }, 50);
            }

            @Override
            public void onDefaultSelect(ContentValues value) {
                // Called with null when there is no default entry, which leaves the current target
                // unchanged.
                if (value != null) {
                    stakeoutPoint = contentValuesToSurveyPoint(value);
                    position = getAllCoordinatePoint().indexOf(value);
                    // Same delayed fill as onItemSelect. The name text is not set here, presumably
                    // because the widget already shows the default.
                    etStakeoutPoint.postDelayed(()-> {
                        edStakeouts[0].setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
                        edStakeouts[1].setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
                        edStakeouts[2].setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
                        etCode.setText(stakeoutPoint.pointCode);
                        updateHaUI();
                        tvPrePoint.setEnabled(true);
                        tvNextPoint.setEnabled(true);
                        postLayer();
                    }, 50);
                }
            }
        });

        ((TextView) view.findViewById(R.id.tvUnit1)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) view.findViewById(R.id.tvUnit2)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) view.findViewById(R.id.tvUnit3)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) view.findViewById(R.id.tvTargetUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        
        tvTurnLR = (TextView) view.findViewById(R.id.tvTurnLR);
        tvTurnLRAngle = (TextView) view.findViewById(R.id.tvTurnLRAngle);

        tvLRDistance = (TextView) view.findViewById(R.id.tvLRDistance);
        tvLR = (TextView) view.findViewById(R.id.tvLR);
        tvUDDistance = (TextView) view.findViewById(R.id.tvUDDistance);
        tvUD = (TextView) view.findViewById(R.id.tvUD);
        tvFBDistance = (TextView) view.findViewById(R.id.tvFBDistance);
        tvFB = (TextView) view.findViewById(R.id.tvFB);

        ivPointer = (ImageView) view.findViewById(R.id.ivPointer);

        // Built after the listeners above, but those only touch the array inside posted or delayed
        // callbacks, which run after this method returns.
        edStakeouts = new SkinCustomDistanceEditext[3];
        edStakeouts[0] = (SkinCustomDistanceEditext) view.findViewById(R.id.etN);
        edStakeouts[1] = (SkinCustomDistanceEditext) view.findViewById(R.id.etE);
        edStakeouts[2] = (SkinCustomDistanceEditext) view.findViewById(R.id.etZ);

        // Each focus listener ignores hasFocus, so it reformats and commits its field both when
        // focus arrives and when it leaves.
        edStakeouts[0].setOnFocusChangeListener(etNFocusChangeListener);
        edStakeouts[1].setOnFocusChangeListener(etEFocusChangeListener);
        edStakeouts[2].setOnFocusChangeListener(etZFocusChangeListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text fires the target height watcher, which resends the stored height to the
        // device on every resume.
        String target = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
        etTarget.setText(target);
        // isResume is checked together with isVisible before the survey key callback may click
        // tvSurvey.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onDestroy() {
        // Unregistered first so that no bus event reaches a view that is going away. The target is
        // then kept as the last stakeout for next time.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (stakeoutPoint != null) {
            ProgramConfigWrapper.GetInstance(null).setLastStakeout(stakeoutPoint);
        }
    }

    private final View.OnFocusChangeListener etNFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // StringToDouble1 parses the typed text, and the field is rewritten in display format
            // so that the shown and stored values agree.
            double n = ControlGlobalConstant.StringToDouble1(edStakeouts[0].getText().toString());
            edStakeouts[0].setText(ControlGlobalConstant.showDistanceText(n));
            // Typing a coordinate with no target yet creates a blank point. A target can therefore
            // be built from N/E/Z alone, with the name and code left at their defaults.
            if (stakeoutPoint == null) {
                stakeoutPoint = new SurveyData.SurveyPoint();
            }
            stakeoutPoint.N = n;
            // Any change in N moves the azimuth and distance, so the panel and the broadcast are
            // refreshed right away.
            updateHaUI();
            postLayer();
        }
    };

    private final View.OnFocusChangeListener etEFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Same flow as the N listener, applied to E at index 1.
            double e = ControlGlobalConstant.StringToDouble1(edStakeouts[1].getText().toString());
            edStakeouts[1].setText(ControlGlobalConstant.showDistanceText(e));
            if (stakeoutPoint == null) {
                stakeoutPoint = new SurveyData.SurveyPoint();
            }
            stakeoutPoint.E = e;
            updateHaUI();
            postLayer();
        }
    };

    private final View.OnFocusChangeListener etZFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Same flow as the N listener, applied to Z at index 2. Only the height line of the
            // panel actually depends on it.
            double z = ControlGlobalConstant.StringToDouble1(edStakeouts[2].getText().toString());
            edStakeouts[2].setText(ControlGlobalConstant.showDistanceText(z));
            if (stakeoutPoint == null) {
                stakeoutPoint = new SurveyData.SurveyPoint();
            }
            stakeoutPoint.Z = z;
            updateHaUI();
            postLayer();
        }
    };

    /**
     * Ignored while the page is hidden. Only "angle" and "coord" descriptions are handled; any
     * other describe value, including this class's own "StakeoutPoint" broadcasts, falls through.
     */
    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        if(!isVisible) return;
        if (surveyRecive.getDescribe().compareTo("angle") == 0) {
            if (surveyRecive.getData() == null) {
                return;
            }
            // Kept for later use: index 0 is the horizontal angle, 1 the vertical angle, and 4 the
            // unit passed to horizontalAngleConversionL.
            angle = surveyRecive.getData();
            // Once a coord event has arrived, every angle event runs the full offset calculation.
            // Before that, only the turn direction toward the target can be shown.
            if (coord != null){
                result =  calculateCoordinate();
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> updateUI(result));
            } else {
                if (stakeoutPoint != null) {
                    // Direction is computed from angle[0] alone and in the same units as the wrap
                    // limits below.
                    double angleRight = ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint, angle[0]);
                    // Wrap the turning angle into the half-open range [-180, 180) degrees
                    if(angleRight >= 6.48E06){
                        // Example: a raw 7.0E06 becomes 7.0E06 − 1.296E07 = −5.96E06, while
                        // −6.48E06 itself stays as it is.
                        angleRight = angleRight - 1.296E07;
                    } else if(angleRight < -6.48E06){
                        angleRight = angleRight + 1.296E07;
                    }
                    updateLRDirectionUI(angleRight);
                }
            }
        } else if (surveyRecive.getDescribe().compareTo("coord") == 0) {
            // At least six values are required because indexes 0 to 5 are read later: Hd, Sd and
            // Vd, then N, E and Z.
            if (surveyRecive.getData() == null ||surveyRecive.getData().length < 6 ) {
                return;
            }
            // Setting coord switches later angle events to full calculation and allows the save
            // dialog to open.
            coord = surveyRecive.getData();
            Log.e("\u8d4b\u503c\u6d4b\u8bd5","\u70b9\u653e\u6837\u9875\u9762" + coord[3] + "," + coord[4]);
            notifyCollectDataFragment();
        }
    }

    /**
     * Expects a comma-separated "DATA" line: field 1 is the name, 2 the code, 3 E, 4 N, 5 Z. For
     * example, "DATA,P1,C1,500.0,1000.0,20.0" gives N=1000, E=500, Z=20.
     */
    public void onEventMainThread(MsmtDataEvent event) {
        if(!isVisible) return;
        if (event == null) {
            return;
        }
        // Only NumberFormatException is caught. A bad number stops the handler part way, so fields
        // set before it keep their new text.
        try {
            String data = event.getData();
            if (data.startsWith("DATA")) {
                String[] dataArr = data.split(",");
                // The name is written to the widget first and then read back into the target at
                // the name assignment below.
                etStakeoutPoint.setText(dataArr[1], false);
                edStakeouts[0].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(dataArr[4])));
                edStakeouts[1].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(dataArr[3])));
                edStakeouts[2].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(dataArr[5])));
                if (stakeoutPoint == null) {
                    stakeoutPoint = new SurveyData.SurveyPoint();
                }
                stakeoutPoint.pointName = etStakeoutPoint.getText().toString();
                stakeoutPoint.pointCode = dataArr[2];
                stakeoutPoint.N = Double.parseDouble(dataArr[4]);
                stakeoutPoint.E = Double.parseDouble(dataArr[3]);
                stakeoutPoint.Z = Double.parseDouble(dataArr[5]);
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> updateHaUI());
                postLayer();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns station, measured point and target into the display offsets returned by
     * calculateCoordinate.
     */
    private final StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();

    private boolean isResume = false;
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if(isVisibleToUser) {
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                // The hardware survey key starts a measurement only on the visible, resumed page,
                // and only if no measurement is already running.
                if (isVisible && isResume) {
                    if (!SurveyDataRefreshManager.getInstance(getContext()).isSurvying()){
                        tvSurvey.performClick();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Routes each clickable view registered in onCreateView to its handler; other ids do
        // nothing.
        int id = view.getId();
        if (id == R.id.tvGetStakeoutPoint) {
            showSelectPointDialog();
        } else if (id == R.id.tvSave) {
            showSavePointDialog();
        } else if (id == R.id.tvSurvey) {
            onClickSurvey();
        } else if (id == R.id.tvPrePoint) {
            onClickPrePoint();
        } else if (id == R.id.tvNextPoint) {
            onClickNextPoint();
        }
    }

    /**
     * Builds the combined target list: local known points first, tagged type_known_point, then
     * PointManager's coordinate points. position indexes into this list. The list is rebuilt on
     * every call, so its length and order follow the current contents of both sources.
     */
    final List<ContentValues> getAllCoordinatePoint() {
        List<ContentValues> list = new ArrayList<>();
        List<LocalPointBean> localPointBeans = LocalPointManager.getInstance().getLocalPointBeans();
        for (LocalPointBean localPointBean : localPointBeans) {
            ContentValues values = new ContentValues();
            values.put("geo_x", localPointBean.getN());
            values.put("geo_y", localPointBean.getE());
            values.put("geo_z", localPointBean.getZ());
            values.put("PointName", localPointBean.getPointName());
            values.put("Code", localPointBean.getCode());
            values.put("Type", SurveyPointType.type_known_point);
            list.add(values);
        }
        list.addAll(PointManager.getInstance(getActivity()).getAllCoordinatePoint());
        return list;
    }

    /**
     * Index of the current target in getAllCoordinatePoint, or -1 when the target did not come
     * from that list.
     */
    int position = -1;

    private void showSelectPointDialog() {
        // The dialog gets a fresh copy of the combined list, and its listener receives that same
        // list together with the chosen index.
        Dialog dialog = DialogFactory.createDialog(getActivity(),
                R.layout.skin_stakeout_dialog_select_point,
                new SelectPointView(getActivity(), getAllCoordinatePoint(),
                        onSelectPointListener), Gravity.CENTER);
        dialog.show();
    }

    private void showSavePointDialog() {
        // A save needs measured values from a coord event; until one arrives, only a warning is
        // shown.
        if (coord == null) {
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = DialogFactory.createDialog(getActivity(),
                    R.layout.skin_stakeout_dialog_save_point,
                    new SavePointView(onSavePointListener),
                    Gravity.CENTER);
            dialog.show();
        }
    }

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> values, int position) {
            // The dialog index is stored before the point is converted, so that previous/next
            // continue from the chosen entry.
            StakeoutFragment.this.position = position;
            stakeoutPoint = contentValuesToSurveyPoint(values.get(position));
            updateStationOutUI(stakeoutPoint);
            updateHaUI();
            tvPrePoint.setEnabled(true);
            tvNextPoint.setEnabled(true);
            postLayer();
        }
    };

    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String pointCode) {
            // Builds the saved point from the latest measurement: coord 3, 4 and 5 are N, E and Z,
            // coord 0, 1 and 2 are Hd, Sd and Vd, and the angles are converted to seconds.
            point = new SurveyData.SurveyPoint();
            point.pointName = pointName;
            point.pointCode = pointCode;
            point.N = coord[3];
            point.E = coord[4];
            point.Z = coord[5];
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
            point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            point.error = SurveyPointType.type_normal_survey;
            repeatNameTip();
        }
    };

    /**
     * If repeat-name checking is on, RepeatNameHandleUtil handles the name and calls savePoint
     * back through the listener; otherwise the point is saved at once.
     */
    private void repeatNameTip(){
        if(ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()){
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(StakeoutFragment.this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), point.pointName, point.pointCode, SurveyPointType.type_normal_survey,point);
        }
        else{
            savePoint();
        }
    }

    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(StakeoutFragment.this.point,
                SurveyPointType.type_normal_survey);
        // Set only when an offset result exists. It then chooses between the delta values and
        // empty strings in the upload.
        boolean isTrain = false;
        if (result != null) {
            isTrain = true;
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0, 0,
                    new Coordinate(result.dn, result.de, result.dz));
        }
        if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
            String taskId = ProgramConfigWrapper.GetInstance(getActivity()).getTaskId();
            // An empty task id skips the upload; the local save above has already happened.
            if (taskId.compareTo("") != 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // One timestamp serves as both the measured point's creation time and the
                    // stakeout time.
                    String date = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
                    jsonObject.put("targetPointN", "" + StakeoutFragment.this.stakeoutPoint.getN());
                    jsonObject.put("targetPointE", "" + StakeoutFragment.this.stakeoutPoint.getE());
                    jsonObject.put("targetPointZ", "" + StakeoutFragment.this.stakeoutPoint.getZ());
                    jsonObject.put("targetPointHD", "" + StakeoutFragment.this.stakeoutPoint.getHd());
                    jsonObject.put("targetPointVD", "" + StakeoutFragment.this.stakeoutPoint.getVd());
                    jsonObject.put("targetPointSD", "" + StakeoutFragment.this.stakeoutPoint.getSd());
                    jsonObject.put("targetPointHA", "" + StakeoutFragment.this.stakeoutPoint.getHa());
                    jsonObject.put("targetPointVA", "" + StakeoutFragment.this.stakeoutPoint.getVa());
                    jsonObject.put("targetPointType", "" + StakeoutFragment.this.stakeoutPoint.getType());
                    jsonObject.put("targetPointName", StakeoutFragment.this.stakeoutPoint.getPointName());
                    jsonObject.put("targetPointCode", StakeoutFragment.this.stakeoutPoint.pointCode);
                    jsonObject.put("targetPointCreataTime", StakeoutFragment.this.stakeoutPoint.getCreateTime());

                    jsonObject.put("azimuth", "");

                    jsonObject.put("stakeoutPointN", "" + StakeoutFragment.this.point.getN());
                    jsonObject.put("stakeoutPointE", "" + StakeoutFragment.this.point.getE());
                    jsonObject.put("stakeoutPointZ", "" + StakeoutFragment.this.point.getZ());
                    jsonObject.put("stakeoutPointHD", "" + StakeoutFragment.this.point.getHd());
                    jsonObject.put("stakeoutPointVD", "" + StakeoutFragment.this.point.getVd());
                    jsonObject.put("stakeoutPointSD", "" + StakeoutFragment.this.point.getSd());
                    jsonObject.put("stakeoutPointHA", "" + StakeoutFragment.this.point.getHa());
                    jsonObject.put("stakeouttPointVA", "" + StakeoutFragment.this.point.getVa());
                    // The measured point's type is sent as the fixed string "3000" rather than
                    // read from the point.
                    jsonObject.put("stakeoutPointType", "3000");
                    jsonObject.put("stakeoutPointName", StakeoutFragment.this.point.getPointName());
                    jsonObject.put("stakeoutPointCode", StakeoutFragment.this.point.pointCode);
                    jsonObject.put("stakeoutPointCreataTime", date);

                    jsonObject.put("targetHigh", "" + SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
                    // When no result was computed, the four delta fields are sent as empty
                    // strings.
                    jsonObject.put("dN", isTrain ? "" + StakeoutFragment.this.result.dn : "");
                    jsonObject.put("dE", isTrain ? "" + StakeoutFragment.this.result.de : "");
                    jsonObject.put("dZ", isTrain ? "" + StakeoutFragment.this.result.dz : "");
                    jsonObject.put("dHA", isTrain ? "" + StakeoutFragment.this.result.dha : "");
                    jsonObject.put("stakeoutTime", date);

                    String requestBodyTest = jsonObject.toString();
                    // The JSON text is sent as the request body with a multipart/form-data media
                    // type.
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), requestBodyTest);
                    TrainingResultManager.getInstance(getActivity()).logUpdate("\u653e\u6837", body, taskId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        // The name is replaced with PointManager's last name before the broadcast, so receivers
        // see the name as stored.
        point.pointName = PointManager.getInstance(getActivity()).getLastName();
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    private void onClickSurvey() {

        // A measurement needs a target, because its results are compared against stakeoutPoint.
        if(stakeoutPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectOne, Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends a "null" description with no data. This fragment's own handler ignores it, since
        // it is neither "angle" nor "coord".
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
        // tvSurvey and tvSave are handed to the manager together with the activity when the
        // distance measurement starts.
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey,
                new View[]{tvSave});
    }

    /**
     * Only fills the widgets: neither stakeoutPoint nor position changes, and the N/E/Z text does
     * not reach the target until a focus change.
     */
    private void updateStationOutUI(SurveyData.SurveyPoint outPoint) {
        etStakeoutPoint.setText(outPoint.pointName, false);
        edStakeouts[0].setText(ControlGlobalConstant.showDistanceText(outPoint.N));
        edStakeouts[1].setText(ControlGlobalConstant.showDistanceText(outPoint.E));
        edStakeouts[2].setText(ControlGlobalConstant.showDistanceText(outPoint.Z));
        etCode.setText(outPoint.pointCode);
    }

    private void onClickPrePoint() {
        // With an empty combined list, a message is shown and position is left alone.
        int size = getAllCoordinatePoint().size();
        if (size <= 0) {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops at index 0. From -1 nothing happens either, so previous needs a list-based target.
        if (position > 0) {
            position--;
            stakeoutPoint = contentValuesToSurveyPoint(getAllCoordinatePoint().get(position));
            updateStationOutUI(stakeoutPoint);
            updateHaUI();
            postLayer();
        }
    }

    private void onClickNextPoint() {
        int size = getAllCoordinatePoint().size();
        if (size <= 0) {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops at the last index. From -1, next moves to index 0, the first local known point if
        // there is one.
        if (position < getAllCoordinatePoint().size() - 1) {
            position++;
            stakeoutPoint = contentValuesToSurveyPoint(getAllCoordinatePoint().get(position));
            updateStationOutUI(stakeoutPoint);
            updateHaUI();
            postLayer();
        }
    }

    /**
     * Reads geo_x, geo_y and geo_z as N, E and Z. A missing Code becomes an empty string, and a
     * missing DateTime key, as in local points, gives a null creation time.
     */
    final SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues value) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (Double) value.get("geo_x");
        point.E = (Double) value.get("geo_y");
        point.Z = (Double) value.get("geo_z");
        point.pointName = (String) value.get("PointName");
        if(value.get("Code") != null) {
            point.pointCode = (String) value.get("Code");
        }
        else {
            point.pointCode = "";
        }
        point.setCreateTime(value.getAsString("DateTime"));
        point.setType(value.getAsInteger("Type"));
        return point;
    }

    /**
     * Both arrays come from bus events. calculateCoordinate also overwrites coord in place:
     * entries 0 and 2 with distance results, and 3 to 5 with the computed position.
     */
    private double[] angle;
    private double[] coord;
    SurveyData.SurveyPoint stakeoutPoint;

    private SurveyData.SurveyPoint point;
    /**
     * Measured point rebuilt on each calculation and passed to stakeoutDisplayMessage as the
     * current position.
     */
    private SurveyData.SurveyPoint tempPoint = null;
    /**
     * Result of distanceCalculate: index 1 is copied into coord[0] and index 0 into coord[2].
     */
    double[] dVd = null;

    /**
     * Every branch writes the signed direction, converted by secondToDegreed and cast to int, with
     * the angle unit. The pointer is rotated by the same conversion applied to the full double.
     */
    private void updateLRDirectionUI(double direction) {
        if (direction < 0) {
            if (Math.abs(direction) < ControlGlobalConstant.mnStakeoutAngleRange) {
                tvTurnLRAngle.setText(String.format(":%s %s",
                        ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) direction)),
                        ControlGlobalConstant.getAngleUnit()));

            } else {
                tvTurnLRAngle.setText(String.format(":%s %s",
                        ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) direction)),
                        ControlGlobalConstant.getAngleUnit()));
            }
        } else {
            tvTurnLRAngle.setText(String.format(":%s %s",
                    ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) direction)),
                    ControlGlobalConstant.getAngleUnit()));
        }

        double angle = ControlGlobalConstant.secondToDegreed(direction);
        ivPointer.setRotation((float) angle);
    }

    /**
     * Broadcasts the current stakeout point so other views can show it.
     */
    final void postLayer() {
        // The "StakeoutPoint" description separates this broadcast from angle and coord events;
        // this fragment's own handler ignores it.
        SurveyData.SurveyRecive surveyRecive = new SurveyData.SurveyRecive();
        surveyRecive.setPoint(stakeoutPoint);
        surveyRecive.setDescribe("StakeoutPoint");
        EventBus.getDefault().post(surveyRecive);
    }

    /**
     * Shows azimuth, horizontal distance and height of the stakeout point as seen from the station.
     */
    final void updateHaUI() {
        // Needs a non-null stakeoutPoint. The azimuth from the station to the target is divided by
        // 36000 for display, so a raw 3240000 is shown as 90.
        double ha = BaseCalculateManager.getInstance().azimuthCalculate(
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),
                stakeoutPoint.N,
                stakeoutPoint.E) / 36000;
        tvHA.setText(String.format(":%s %s",ControlGlobalConstant.showAngleText(ha),
                ControlGlobalConstant.getAngleUnit()));
        double hd = CommonFunction.GetDistance(
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),
                stakeoutPoint.N,
                stakeoutPoint.E);
        // The station-to-target distance is divided by FGrid; for example, 100.02 with FGrid
        // 1.0002 is shown as 100.0.
        hd = hd / mParams.FGrid;
        tvHD.setText(String.format(":%s %s", ControlGlobalConstant.showDistanceText(hd),
                ControlGlobalConstant.getDistanceUnit()));
        tvZ.setText(String.format(":%s %s",ControlGlobalConstant.showDistanceText(stakeoutPoint.Z),
                ControlGlobalConstant.getDistanceUnit()));
    }

    /**
     * Axis codes passed to getStakeoutTipsStringSkin are 0 for left/right, 1 for forward/back and
     * 2 for up/down, and each label comes from the signed offset.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        if (result == null) {
            return;
        }
        updateLRDirectionUI(result.dha);
        // A negative offset within mnStakeoutRange is shown signed; every other value is shown as
        // its absolute size. With a range of 0.01, −0.005 shows as −0.005 and −0.5 shows as 0.5.
        if (result.dlr < 0) {
            if (Math.abs(result.dlr) < ControlGlobalConstant.mnStakeoutRange) {
                tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
                tvLRDistance.setText(String.format(":%s %s",
                        ControlGlobalConstant.showDistanceText(result.dlr),
                        ControlGlobalConstant.getDistanceUnit()));
            } else {
                tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
                tvLRDistance.setText(String.format(":%s %s",
                        ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)),
                        ControlGlobalConstant.getDistanceUnit()));
            }
        } else {
            tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
            tvLRDistance.setText(String.format(":%s %s",
                    ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)),
                    ControlGlobalConstant.getDistanceUnit()));
        }

        // Same display rule as left/right, applied to the vertical offset.
        if (result.dud < 0) {
            if (Math.abs(result.dud) < ControlGlobalConstant.mnStakeoutRange) {
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
                tvUDDistance.setText(String.format(":%s %s",
                        ControlGlobalConstant.showDistanceText(result.dud),
                        ControlGlobalConstant.getDistanceUnit()));
            } else {
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
                tvUDDistance.setText(String.format(":%s %s",
                        ControlGlobalConstant.showDistanceText(Math.abs(result.dud)),
                        ControlGlobalConstant.getDistanceUnit()));
            }

        } else {
            tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
            tvUDDistance.setText(String.format(":%s %s",
                    ControlGlobalConstant.showDistanceText(Math.abs(result.dud)),
                    ControlGlobalConstant.getDistanceUnit()));
        }

        // Same display rule again, applied to the forward/back offset.
        if (result.dfb < 0) {
            if (Math.abs(result.dfb) < ControlGlobalConstant.mnStakeoutRange) {
                tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
                tvFBDistance.setText(String.format(":%s %s",
                        ControlGlobalConstant.showDistanceText(result.dfb),
                        ControlGlobalConstant.getDistanceUnit()));
            } else {
                tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
                tvFBDistance.setText(String.format(":%s %s",
                        ControlGlobalConstant.showDistanceText(Math.abs(result.dfb)),
                        ControlGlobalConstant.getDistanceUnit()));
            }
        } else {
            tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
            tvFBDistance.setText(String.format(":%s %s",
                    ControlGlobalConstant.showDistanceText(Math.abs(result.dfb)),
                    ControlGlobalConstant.getDistanceUnit()));
        }
    }

    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {
        // Returns null only when both arrays are missing. The only caller has already checked
        // coord, and angle was set just before the call.
        if (this.angle == null && this.coord == null) {
            return null;
        }
        BaseCalculateManager calculateManager = BaseCalculateManager.getInstance();
        // The station's SurfaceUnit and angle[4] together decide how angle[0], in seconds, becomes
        // the horizontal angle used below.
        int uint = SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit;
        double horizontalAngle = calculateManager.horizontalAngleConversionL(
                uint,(int)angle[4],ControlGlobalConstant.DegreedTosecond(angle[0]));
        // The vertical angle and slope distance coord[1], with ICorrection, give the horizontal
        // and vertical distances that are written back into coord.
        dVd = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(
                this.angle[1]),this.coord[1], ControlGlobalConstant.p.ICorrection);
        this.coord[0] = dVd[1];
        this.coord[2] = dVd[0];
        // The position comes from the angle, the distances, the grid settings, the instrument
        // height, the target height parsed from etTarget, and the station's north, east and
        // height.
        double ntempResult[] = BaseCalculateManager.getInstance().coordinateCalculate(
                horizontalAngle, coord[0], coord[2],
                mParams.FGrid, mParams.GridSwitch,
                SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                DoubleUtil.valueOf(etTarget.getText().toString()),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPHight());
        // In demo mode, coord keeps its received N/E/Z values, while tempPoint still uses the
        // computed ones.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
            this.coord[3] = ntempResult[0];
            this.coord[4] = ntempResult[1];
            this.coord[5] = ntempResult[2];
        }
        tempPoint = new SurveyData.SurveyPoint();
        tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        tempPoint.N = ntempResult[0];
        tempPoint.E = ntempResult[1];
        tempPoint.Z = ntempResult[2];
        tempPoint.Hd = coord[0];
        tempPoint.Sd = coord[1];
        tempPoint.Vd = coord[2];
        tempPoint.SurfaceUnit = (int) angle[4];
        SurveyData.SurveyFrontPoint frontPoint = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        // The display offsets come from the saved station, this measured point and the current
        // target.
        return stakeOut.stakeoutDisplayMessage(frontPoint, tempPoint, stakeoutPoint);
    }

    /**
     * Posts the last measured point so the collect data view can pick it up.
     */
    private void notifyCollectDataFragment() {
        // Needs both arrays. The point takes the next name from PointManager, an empty code, and
        // coord as received or as last overwritten.
        if (this.coord != null && this.angle != null) {
            point = new SurveyData.SurveyPoint(PointManager.getInstance(getActivity()).getLastName(),
                    "", ControlGlobalConstant.DegreedTosecond(this.angle[0]),
                    ControlGlobalConstant.DegreedTosecond(this.angle[1]), this.coord[3], this.coord[4],
                    this.coord[5], this.coord[0], this.coord[1], this.coord[2]);
            point.error = SurveyPointType.type_normal_survey;
            EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned target bypasses the combined list, so previous/next are disabled, while
        // position keeps its old value.
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra("pointBean");
            // A target without a name gets the generic survey point label in the name field
            // instead.
            if (TextUtils.isEmpty(stakeoutPoint.pointName)) {
                updateStationOutUI(stakeoutPoint);
                etStakeoutPoint.setText(getString(R.string.surveyPointName), false);
            } else {
                updateStationOutUI(stakeoutPoint);
            }
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS){
            // A GNSS result replaces the target the same way, with no check on the name.
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra("gnssPointBean");
            updateStationOutUI(stakeoutPoint);
            updateHaUI();
            tvPrePoint.setEnabled(false);
            tvNextPoint.setEnabled(false);
            postLayer();
        }
        // super runs last, after both request codes have been handled, and receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
