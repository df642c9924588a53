/*
 * Runs a point stakeout screen: the user picks a target point, and live angle and coordinate
 * streams are turned into offsets that steer the operator toward it. A target can come from the
 * select dialog, the autocomplete box, the previous and next buttons, a returned activity result,
 * typed N/E/Z values or a "DATA" message. Every one of these paths sets stakeoutPoint and then
 * refreshes the azimuth and distance text. Most of them also publish the target on EventBus
 * through postLayer. The stream observers and the hardware survey key act only while isVisible is
 * set, which is from onResume to onPause. Saving runs from the save dialog through an optional
 * repeat-name check into savePoint.
 */
package com.garnovex.moudleSurvey.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.LocalPointBean;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinSurvyeStakeoutFragmentBinding;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.LocalPointManager;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.ClickProxy;
import com.peldeno.viewmodel.PointViewModel;
import com.peldeno.viewmodel.StakeoutPointViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;
import com.garnovex.util.StringUtil;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StakeoutFragment extends RepeatNameHandleUtil implements View.OnClickListener, ClickProxy {

    /**
     * onActivityResult matches these request codes to tell a collected point apart from a GNSS
     * point.
     */
    private final static int COLLECT_POINT_REQUEST_CODE = 1314;
    private final static int REQUEST_CODE_GNSS = 1315;
    /**
     * This field is static, so all instances share the last value loaded in onCreate.
     * calculateCoordinate reads FGrid and GridSwitch from it, and updateHaUI reads FGrid, so it
     * must be loaded before either runs.
     */
    private static Parmas mParams;
    CustomSkinAutoCompleteEditext etStakeoutPoint;
    TextView tvSurvey;
    TextView tvSave;
    ImageView ivPointer;
    SkinCustomDistanceEditext etTarget;
    TextView tvZ;
    TextView tvTurnLR;
    TextView tvLR;
    TextView tvUD;
    TextView tvFB;
    /**
     * Holds the latest offsets to the target. The angle observer writes it once both coord and
     * stakeoutPoint exist; until then it stays null. savePoint writes a stake table entry and the
     * dN/dE/dZ/dHA upload fields only when it is non-null.
     */
    SurveyData.CalculateStakeoutPointResult result;
    private  SkinSurvyeStakeoutFragmentBinding binding;
    /**
     * Set in onCreate. The target-height text watcher pushes every edit to it through
     * setTargetHight.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Latest frame from angleData. Index 0 is read as the horizontal angle, index 1 as the
     * vertical angle, and index 4 is cast to int and used as the surface unit.
     */
    private double[] angle;
    /**
     * Latest frame from coordinateData, kept only when it has at least six entries. Indices 0 to 2
     * are read as Hd, Sd and Vd, and indices 3 to 5 as N, E and Z. calculateCoordinate rewrites
     * entries of this array in place.
     */
    private double[] coord;
    private PointViewModel pointViewModel;
    private StakeoutPointViewModel stakeoutPointViewModel;
    /**
     * Index into the list built by getAllCoordinatePoint, or -1 when no listed point is chosen.
     * From -1, "previous" does nothing and "next" moves to entry 0.
     */
    int position = -1;
    /**
     * The measured point being saved. The save dialog builds it, and the repeat-name check and
     * savePoint read it.
     */
    private SurveyData.SurveyPoint point;

    /**
     * The measured point rebuilt on each angle frame and passed to the stakeout calculation.
     */
    private SurveyData.SurveyPoint tempPoint = null;

    private final StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    private EditText etCode;
    /**
     * The target point. It is null until one of the selection paths sets it, and the survey button
     * refuses to run while it is null.
     */
    private SurveyData.SurveyPoint stakeoutPoint;
    /**
     * Both flags are set in onResume and cleared in onPause.
     */
    private boolean isResume = false;
    private boolean isVisible = false;

    /**
     * N
     */
    private final View.OnFocusChangeListener etNFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // This runs whenever focus changes, both on gaining and on losing focus. The text is
            // parsed, shown again in distance format and written to the target, creating an empty
            // target if none exists. Typing N, E and Z alone is therefore enough to define a
            // target.
            final double inputNValue = ControlGlobalConstant.StringToDouble1(binding.etN.getText().toString());
            binding.etN.setText(ControlGlobalConstant.showDistanceText(inputNValue));
            if (stakeoutPoint == null) {
                stakeoutPoint = new SurveyData.SurveyPoint();
            }
            stakeoutPoint.N = inputNValue;
            updateHaUI();
            postLayer();
        }

    };


    /**
     * E
     */
    private final View.OnFocusChangeListener etEFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Same steps as the N listener, applied to the E field.
            final double inputEValue = ControlGlobalConstant.StringToDouble1(binding.etE.getText().toString());
            binding.etE.setText(ControlGlobalConstant.showDistanceText(inputEValue));
            if (stakeoutPoint == null) {
                stakeoutPoint = new SurveyData.SurveyPoint();
            }
            stakeoutPoint.E = inputEValue;
            updateHaUI();
            postLayer();
        }

    };


    /**
     * Z
     */
    private final View.OnFocusChangeListener etZFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Same steps as the N listener, applied to the Z field.
            final double inputZValue = ControlGlobalConstant.StringToDouble1(binding.etZ.getText().toString());
            binding.etZ.setText(ControlGlobalConstant.showDistanceText(inputZValue));
            if (stakeoutPoint == null) {
                stakeoutPoint = new SurveyData.SurveyPoint();
            }
            stakeoutPoint.Z = inputZValue;
            updateHaUI();
            postLayer();
        }

    };

    /**
     * Maps a point row to a SurveyPoint: geo_x becomes N, geo_y becomes E and geo_z becomes Z. A
     * missing Code becomes an empty code. Rows built from local points carry no DateTime, so their
     * create time is set from a null string.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {

        SurveyData.SurveyPoint item = new SurveyData.SurveyPoint();
        item.N = (Double) contentValues.get("geo_x");
        item.E = (Double) contentValues.get("geo_y");
        item.Z = (Double) contentValues.get("geo_z");
        item.pointName = (String) contentValues.get("PointName");
        if(contentValues.get("Code")!=null)
        {
            item.pointCode = (String) contentValues.get("Code");
        }
        else
        {
            item.pointCode ="";
        }
        item.setCreateTime(contentValues.getAsString("DateTime"));
        item.setType(contentValues.getAsInteger("Type"));

        return item;
    }

    /**
     * The index refers to the list the dialog was opened with, which getAllCoordinatePoint built.
     * position therefore lines up with that list, and the previous and next buttons are enabled.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> list, int index) {
            position =   index;
            stakeoutPoint = contentValuesToSurveyPoint(list.get(index));
            updateStationOutUI(stakeoutPoint);
            updateHaUI();
            binding.tvPrePoint.setEnabled(true);
            binding.tvNextPoint.setEnabled(true);
            postLayer();
        }
    };

    /**
     * Copies the latest coord and angle frames into a new measured point, using the name and code
     * typed in the dialog. Angles go through DegreedTosecond. The point is then passed to the
     * repeat-name check.
     */
    SavePointView.OnSavePointListener iSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String pointType, String code, String surveyMethod) {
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
            point.error = SurveyPointType.type_stakeout2_point;
            repeatNameTip();

        }
    };

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both view models are fetched from the activity's ViewModelProvider, so other fragments
        // of the same activity share them. The layout binds save and survey taps through the
        // ClickProxy set on the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.skin_survye_stakeout_fragment, container, false);
        binding.tvGetStakeoutPoint.setOnClickListener(this);
        binding.tvPrePoint.setOnClickListener(this);
        binding.tvNextPoint.setOnClickListener(this);
        tvSave = binding.tvSave;
        etCode = binding.etCode;
        binding.setCustomCLick(this);
        binding.setOnCLick(this);
        stakeoutPointViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(StakeoutPointViewModel.class);
        binding.setModel(stakeoutPointViewModel);
        pointViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(PointViewModel.class);
        binding.setPoint(pointViewModel);
        tvSurvey = binding.tvSurvey;
        tvZ = binding.tvZ;
        etTarget = binding.etTarget;
        // Restricts the target-height field to the range between dMin and dMax.
        etTarget.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etTarget.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is stored as the back target height and sent to mServer. mServer must
                // already be set, which onCreate does before the view is created.
                final double targetHeight = DoubleUtil.valueOf(s.toString());
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(targetHeight);
                mServer.setTargetHight(targetHeight);
            }
        });
        etStakeoutPoint = binding.etStakeoutPoint;
        etStakeoutPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues value) {
                // A null default selection leaves the current target unchanged.
                if(value!=null) {
                    stakeoutPoint = contentValuesToSurveyPoint(value);
                    // indexOf compares the row's content with every row of a freshly built list. A
                    // row not found in that list leaves position at -1.
                    position = getAllCoordinatePoint().indexOf(value);
                    // After a 50 ms delay, N, E, Z and code are published through pointViewModel
                    // rather than set on the views directly. The azimuth text, the navigation
                    // buttons and the EventBus post follow.
                    etStakeoutPoint.postDelayed(()->{
                        pointViewModel.n.set( ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
                        pointViewModel.e.set(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
                        pointViewModel.z.set(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
                        pointViewModel.code.set(stakeoutPoint.pointCode);
                        updateHaUI();
                        binding.tvPrePoint.setEnabled(true);
                        binding.tvNextPoint.setEnabled(true);
                        postLayer();
                    },50);
                }

            }

            @Override
            public void onItemSelect(ContentValues value) {
                // Same steps as the default selection, but the chosen name is also written into
                // the box.
                stakeoutPoint = contentValuesToSurveyPoint(value);
                position = getAllCoordinatePoint().indexOf(value);
                etStakeoutPoint.setText(stakeoutPoint.pointName,false);
                etStakeoutPoint.postDelayed(()->{
                    pointViewModel.n.set(ControlGlobalConstant.showDistanceText(stakeoutPoint.N));
                    pointViewModel.e.set(ControlGlobalConstant.showDistanceText(stakeoutPoint.E));
                    pointViewModel.z.set(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
                    pointViewModel.code.set(stakeoutPoint.pointCode);
                    updateHaUI();
                    binding.tvPrePoint.setEnabled(true);
                    binding.tvNextPoint.setEnabled(true);
                    postLayer();
                },50);
            }
        });

        tvTurnLR = binding.tvTurnLR;
        tvLR = binding.tvLR;
        tvUD = binding.tvUD;
        tvFB = binding.tvFB;
        ivPointer = binding.ivPointer;
        // These listeners let the N, E and Z boxes redefine the target when they gain or lose
        // focus.
        binding.etN.setOnFocusChangeListener(etNFocusChangeListener);
        binding.etE.setOnFocusChangeListener(etEFocusChangeListener);
        binding.etZ.setOnFocusChangeListener(etZFocusChangeListener);

        // Subscribes to the angle and coordinate streams. This has to happen after the binding
        // exists, because the observers update bound views and view models.
        initObserve();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A collected point with an empty name still fills the fields, and the name box then shows
        // a generic survey-point label. Both result branches disable the previous and next
        // buttons, because a returned point has no place in the list.
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            if(TextUtils.isEmpty(stakeoutPoint.pointName)){
                updateStationOutUI(stakeoutPoint);
                etStakeoutPoint.setText(getString(R.string.surveyPointName), false);
            }else
            {
                updateStationOutUI(stakeoutPoint);
            }
            updateHaUI();
            binding.tvPrePoint.setEnabled(false);
            binding.tvNextPoint.setEnabled(false);
            postLayer();

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            // A GNSS result fills the fields and the azimuth text the same way, and also disables
            // list navigation.
            stakeoutPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            updateStationOutUI(stakeoutPoint);
            updateHaUI();
            binding.tvPrePoint.setEnabled(false);
            binding.tvNextPoint.setEnabled(false);
            postLayer();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Publishes the current target on EventBus, tagged "StakeoutPoint", for any subscriber.
     */
    private void postLayer(){
        SurveyData.SurveyRecive surveyReceive = new SurveyData.SurveyRecive();
        surveyReceive.setPoint(stakeoutPoint);
        surveyReceive.setDescribe("StakeoutPoint");
        EventBus.getDefault().post(surveyReceive);
    }

    /**
     * When repeat-name tips are on, savePoint is registered as the callback and the duplicate
     * check decides when it runs. Otherwise savePoint runs at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), point.pointName, point.pointCode, SurveyPointType.type_stakeout2_point, point);
        } else {
            savePoint();
        }
    }


    /**
     * The dialog gets the combined point list, and onSelectPointListener receives the chosen
     * index.
     */
    private void showSelectPointDialog() {
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, new SelectPointView(getActivity(), getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER).show();
    }

    /**
     * Local file points come first, each typed as a known point, followed by the database points.
     * This order defines the indices that position uses. The list is rebuilt on every call, so one
     * previous or next click rebuilds it several times.
     */
    private List<ContentValues> getAllCoordinatePoint() {
        List<ContentValues> total = new ArrayList<>();
        List<LocalPointBean> fileItems = LocalPointManager.getInstance().getLocalPointBeans();
        for (LocalPointBean bean:fileItems) {
            ContentValues values = new ContentValues();
            values.put("geo_x",bean.getN());
            values.put("geo_y",bean.getE());
            values.put("geo_z",bean.getZ());
            values.put("PointName",bean.getPointName());
            values.put("Code",bean.getCode());
            values.put("Type",SurveyPointType.type_known_point); //本地点的点类型
            total.add(values);
        }
        List<ContentValues> fromDatabase =PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        total.addAll(fromDatabase);
        return total;
    }

    /**
     * Example: with 5 points and position 2, position becomes 1 and that entry becomes the target.
     * At position 0 or -1 nothing changes. An empty list shows a toast instead.
     */
    private void onClickPrePoint() {
        if (getAllCoordinatePoint().size() > 0) {
            if(position>0){
                position-=1;
                stakeoutPoint = contentValuesToSurveyPoint(getAllCoordinatePoint().get(position));
                updateStationOutUI(stakeoutPoint);
                updateHaUI();
                postLayer();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Example: with 5 points, position 3 moves to 4, while position 4 stays, because 4 is not less
     * than 5 - 1.
     */
    private void onClickNextPoint() {
        if (getAllCoordinatePoint().size() > 0) {
            if(position<getAllCoordinatePoint().size()-1){
                position+=1;
                stakeoutPoint = contentValuesToSurveyPoint(getAllCoordinatePoint().get(position));
                updateStationOutUI(stakeoutPoint);
                updateHaUI();
                postLayer();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Tip index 0 is used for left/right, 2 for up/down and 1 for forward/back. A negative offset
     * whose size is below mnStakeoutRange keeps its sign in the value text. Any other offset is
     * shown as an absolute value, so -5.0 beyond the range reads 5.0 and positive values are
     * unchanged.
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        if (result == null) {
            return;
        }


        // The heading difference drives both its text and the pointer rotation.
        updateLRDirectionUI(result.dha);

        if (result.dlr < 0 && Math.abs(result.dlr) < ControlGlobalConstant.mnStakeoutRange) {
            tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
            stakeoutPointViewModel.lr.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(result.dlr), ControlGlobalConstant.getDistanceUnit()));
        } else {
            tvLR.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr));
            stakeoutPointViewModel.lr.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)), ControlGlobalConstant.getDistanceUnit()));
        }

        if (result.dud < 0 && Math.abs(result.dud) < ControlGlobalConstant.mnStakeoutRange) {
            tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
            stakeoutPointViewModel.ud.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(result.dud), ControlGlobalConstant.getDistanceUnit()));
        } else {
            tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
            stakeoutPointViewModel.ud.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(Math.abs(result.dud)), ControlGlobalConstant.getDistanceUnit()));
        }



        if (result.dfb < 0 && Math.abs(result.dfb) < ControlGlobalConstant.mnStakeoutRange) {
            tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
            stakeoutPointViewModel.fb.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(result.dfb), ControlGlobalConstant.getDistanceUnit()));
        } else {
            tvFB.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb));
            stakeoutPointViewModel.fb.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(Math.abs(result.dfb)), ControlGlobalConstant.getDistanceUnit()));
        }
    }

    /**
     * Output of distanceCalculate. Index 1 is stored as Hd and index 0 as Vd in coord.
     */
    double[] dVd = null;

    /**
     * Turns the latest angle and distance frames into a measured point, then asks stakeOut for the
     * offsets from that point to the target. The single caller already guarantees that both frames
     * and the target are set.
     */
    private SurveyData.CalculateStakeoutPointResult calculateCoordinate() {

        if (angle == null && coord == null) {
            return null;
        }


        BaseCalculateManager calculate = BaseCalculateManager.getInstance();
        final int surfaceUnit = SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit;

        // Horizontal angle converted for the station's surface unit, using the unit in angle[4]
        // and angle[0].
        double lrAngle = calculate.horizontalAngleConversionL(surfaceUnit, (int) angle[4], ControlGlobalConstant.DegreedTosecond(angle[0]));

        calculate = BaseCalculateManager.getInstance();
        // Derives the horizontal and vertical distances from the vertical angle, the slope
        // distance coord[1] and the ICorrection setting.
        dVd = calculate.distanceCalculate(ControlGlobalConstant.DegreedTosecond(angle[1]), coord[1], ControlGlobalConstant.p.ICorrection);


        // Writes into the same array that coord holds, so later saves and notifications see these
        // distances.
        coord[0] = dVd[1];
        coord[2] = dVd[0];

        // Computes the aimed N/E/Z from the angle, the distances, the grid settings, the
        // instrument height, the target height typed in etTarget, and the station's north, east
        // and height.
        double[] aimingCoordinate = calculate.coordinateCalculate(lrAngle, coord[0], coord[2], mParams.FGrid, mParams.GridSwitch, SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                DoubleUtil.valueOf(etTarget.getText().toString()), SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(), SurveyPointInfoManager.GetInstance(null).getSurveryPHight());

        // In demo mode, coord keeps its incoming N/E/Z, while tempPoint below still uses the
        // computed values.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
            coord[3] = aimingCoordinate[0];
            coord[4] = aimingCoordinate[1];
            coord[5] = aimingCoordinate[2];
        }

        tempPoint = new SurveyData.SurveyPoint();
        tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        tempPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);

        tempPoint.N = aimingCoordinate[0];
        tempPoint.E = aimingCoordinate[1];
        tempPoint.Z = aimingCoordinate[2];

        tempPoint.Hd = coord[0];
        tempPoint.Sd = coord[1];
        tempPoint.Vd = coord[2];
        // The surface unit comes from the same angle frame as the horizontal angle.
        tempPoint.SurfaceUnit = (int) angle[4];
        SurveyData.SurveyFrontPoint station = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        // Offsets are computed against the stored station, with the grid factor taken from
        // ControlGlobalConstant.p.
        return stakeOut.stakeoutDisplayMessage(ControlGlobalConstant.p.FGrid, station, tempPoint, stakeoutPoint);
    }

    /**
     * Needs a non-null target; every caller sets stakeoutPoint first. Azimuth and distance run
     * from the station's north and east to the target.
     */
    private void updateHaUI() {

        double az = BaseCalculateManager.getInstance().azimuthCalculate(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast()
                , stakeoutPoint.N, stakeoutPoint.E);
        // Dividing by 36000 matches the 36000 units per degree that initObserve uses for 180
        // degrees.
        az =  az / (10 * 3600 * 1.0);
        stakeoutPointViewModel.ha.set(String.format(":%s %s", ControlGlobalConstant.showAngleText(az), ControlGlobalConstant.getAngleUnit()));

        // The plane distance is divided by the grid factor before it is shown.
        double distance = CommonFunction.GetDistance(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast()
                , stakeoutPoint.N, stakeoutPoint.E) / mParams.FGrid;
        stakeoutPointViewModel.hd.set(String.format(":%s %s", ControlGlobalConstant.showDistanceText(distance), ControlGlobalConstant.getDistanceUnit()));
        tvZ.setText(String.format(":%s %s", ControlGlobalConstant.showDistanceText(stakeoutPoint.Z), ControlGlobalConstant.getDistanceUnit()));
    }


    /**
     * Sets the boxes directly. This does not move focus, so the N/E/Z focus listeners do not run
     * here.
     */
    private void updateStationOutUI(SurveyData.SurveyPoint stakePoint) {
        etStakeoutPoint.setText(stakePoint.pointName, false);
        binding.etN.setText(ControlGlobalConstant.showDistanceText(stakePoint.N));
        binding.etE.setText(ControlGlobalConstant.showDistanceText(stakePoint.E));
        binding.etZ.setText(ControlGlobalConstant.showDistanceText(stakePoint.Z));
        etCode.setText(stakePoint.pointCode);
    }

    /**
     * Both branches format the same value. The pointer rotates by the difference converted with
     * secondToDegreed.
     */
    private void updateLRDirectionUI(double dha) {
        //方向指示: 显示角度差, 指针按角度差旋转
        if (dha < 0 && Math.abs(dha) < ControlGlobalConstant.mnStakeoutAngleRange) {
            stakeoutPointViewModel.dha.set(String.format(":%s %s", ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) dha)), ControlGlobalConstant.getAngleUnit()));
        } else {
            stakeoutPointViewModel.dha.set(String.format(":%s %s", ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) dha)), ControlGlobalConstant.getAngleUnit()));
        }

        double dd = ControlGlobalConstant.secondToDegreed(dha);
        ivPointer.setRotation((float) dd);
    }

    private void showSavePointDialog() {
        // Saving needs at least one coordinate frame, since the save listener reads coord.
        if (coord == null) {
            Toast.makeText(getActivity(), R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_save_point, new SavePointView(iSavePointListener), Gravity.CENTER).show();
    }



    @Override
    public void onClick(View v) {

        // Only the pick, previous and next ids are handled here. Save and survey arrive through
        // ClickProxy.
        int id = v.getId();
        if (id == R.id.tvGetStakeoutPoint) {
            showSelectPointDialog();
        } else if (id == R.id.tvPrePoint) {
            onClickPrePoint();
        } else if (id == R.id.tvNextPoint) {
            onClickNextPoint();
        }
    }

    public void initObserve() {
        // With both a distance frame and a target, offsets are fully recomputed. With a target
        // only, just the heading difference to it is shown. Without a target the frame is kept and
        // nothing else happens.
        SurveyDataRefreshManager.getInstance(getActivity()).angleData.observe(getViewLifecycleOwner(), angle -> {
            if (!isVisible) return;
            this.angle = angle;
            if (coord != null && stakeoutPoint != null) {
                result = calculateCoordinate();
                // The UI update is posted to the UI thread.
                requireActivity().runOnUiThread(()->{
                    updateUI(result);
                });

            } else {
                if (stakeoutPoint == null) {
                    return;
                }
                double dHA = ControlGlobalConstant.calculateStakeoutPointDegree(stakeoutPoint, angle[0]);
                // 将角度差规整到[-180度, 180度)
                if (dHA >= 180 * 36000) {
                    dHA -= 360 * 36000;
                } else if (dHA < -180 * 36000) {
                    dHA += 360 * 36000;
                }
                updateLRDirectionUI(dHA);
            }

        });
        SurveyDataRefreshManager.getInstance(getActivity()).coordinateData.observe(getViewLifecycleOwner(), coordinate -> {
            if (!isVisible ) return;
            // Frames with fewer than six entries are dropped, so the indices 0 to 5 read elsewhere
            // always exist.
            if (coordinate != null && coordinate.length >= 6) {
                this.coord = coordinate;
                Log.e("赋值测试", "点放样页面"+coord[3]+","+coord[4]);
                notifyCollectDataFragment();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service handle and the parameters are loaded here, before onCreateView uses them.
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        mParams = ContentProviderManager.query(1);

        // The check keeps a recreated fragment from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final String targetHeight = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight());
        // Setting the text fires the target-height watcher, which writes the value back and sends
        // it to mServer.
        etTarget.setText(targetHeight);
        isResume = true;
        isVisible = true;

        // The hardware survey key simulates a tap on the survey button, but only while the
        // fragment is shown and no measurement is already running.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if (isVisible && isResume) {
                if (!SurveyDataRefreshManager.getInstance(getContext()).isSurvying()) {
                    tvSurvey.performClick();
                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // With both flags false, the observers, the key callback and DATA messages are ignored.
        isResume = false;
        isVisible = false;
    }


    @Override
    public void onDestroy() {
        // Observers registered with this fragment as owner are removed. The current target is then
        // stored as the last stakeout, if there is one.
        EventBus.getDefault().unregister(this);
        SurveyDataRefreshManager.getInstance(getActivity()).coordinateData.removeObservers(this);
        SurveyDataRefreshManager.getInstance(getActivity()).angleData.removeObservers(this);
        super.onDestroy();
        if (stakeoutPoint != null)
            ProgramConfigWrapper.GetInstance(null).setLastStakeout(stakeoutPoint);
    }

    @Override
    public void onClickSave() {
        showSavePointDialog();
    }

    @Override
    public void onClickSurvey() {

        // A measurement needs a target first.
        if(stakeoutPoint==null){
            Toast.makeText(getActivity(), R.string.pleaseSelectOne, Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty receive event is posted before starting the distance measurement. tvSurvey and
        // tvSave are passed to startGetDistance.
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new View[]{tvSave});
    }
    /**
     * Expected message: "DATA,name,code,E,N,Z". Note that E comes before N, so out[3] is E and
     * out[4] is N. At least six fields are needed; a shorter record or a bad number stops the
     * update where it fails.
     */
    public void onEventMainThread(MsmtDataEvent event) {
        // Messages arriving while the fragment is hidden are dropped.
        if(!isVisible) return;
        if (event == null) {
            return;
        }
        try {
            String resultString = event.getData();
            if (resultString.startsWith("DATA")) {
                String[] out = resultString.split(",");
                etStakeoutPoint.setText(out[1], false);
                binding.etN.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(out[4])));
                binding.etE.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(out[3])));
                binding.etZ.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(out[5])));
                if (stakeoutPoint == null) {
                    stakeoutPoint = new SurveyData.SurveyPoint();
                }
                // The name is read back from the box after setText, so the target takes the
                // displayed name.
                stakeoutPoint.pointName = etStakeoutPoint.getText().toString();
                stakeoutPoint.pointCode = out[2];
                stakeoutPoint.N = Double.parseDouble(out[4]);
                stakeoutPoint.E = Double.parseDouble(out[3]);
                stakeoutPoint.Z = Double.parseDouble(out[5]);
                // EventBus delivers this handler on the main thread, so runOnUiThread runs the
                // update at once.
                requireActivity().runOnUiThread(()->{
                    updateHaUI();
                });
                postLayer();
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void savePoint() {

        // The measured point is stored first. When offsets exist, a stake table entry is also
        // written with the target-to-measured differences.
        ControlGlobalConstant.saveData(point, SurveyPointType.type_stakeout2_point);
        boolean hasResult = false;
        if (result != null) {
            hasResult = true;
            PointManager.getInstance(getActivity()).saveStakeInfoToStakeTable(0.0, 0.0, new Coordinate(result.dn, result.de, result.dz));
        }
        // 培训模式下上传放样结果
        if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
            String taskId = ProgramConfigWrapper.GetInstance(getActivity()).getTaskId();
            // The upload runs only in training mode with a non-empty task id.
            if (taskId.compareTo("") != 0) {
                JSONObject param = new JSONObject();
                try {
                    String data_time = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
                    // Every numeric field is sent as a string. Target fields come from
                    // stakeoutPoint, measured fields from point, and offset fields are empty
                    // strings when no result exists.
                    param.put("targetPointN",stakeoutPoint.getN() + "");
                    param.put("targetPointE",stakeoutPoint.getE() + "");
                    param.put("targetPointZ", stakeoutPoint.getZ() + "");
                    param.put("targetPointHD", stakeoutPoint.getHd() + "");
                    param.put("targetPointVD", stakeoutPoint.getVd() + "");
                    param.put("targetPointSD", stakeoutPoint.getSd() + "");
                    param.put("targetPointHA", stakeoutPoint.getHa() + "");
                    param.put("targetPointVA", stakeoutPoint.getVa() + "");
                    param.put("targetPointType", stakeoutPoint.getType() + "");
                    param.put("targetPointName", stakeoutPoint.getPointName());
                    param.put("targetPointCode", stakeoutPoint.pointCode);
                    param.put("targetPointCreataTime",stakeoutPoint.getCreateTime());
                    param.put("azimuth","");
                    param.put("stakeoutPointN", point.getN() + "");
                    param.put("stakeoutPointE", point.getE() + "");
                    param.put("stakeoutPointZ", point.getZ() + "");
                    param.put("stakeoutPointHD", point.getHd() + "");
                    param.put("stakeoutPointVD", point.getVd() + "");
                    param.put("stakeoutPointSD", point.getSd() + "");
                    param.put("stakeoutPointHA", point.getHa() + "");
                    param.put("stakeouttPointVA", point.getVa() + "");
                    param.put("stakeoutPointType", "3000");
                    param.put("stakeoutPointName", point.getPointName());
                    param.put("stakeoutPointCode", point.pointCode);
                    param.put("stakeoutPointCreataTime",data_time);
                    param.put("targetHigh", SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight() + "");
                    param.put("dN", hasResult ? result.dn + "" : "");
                    param.put("dE", hasResult ? result.de + "" : "");
                    param.put("dZ", hasResult ? result.dz + "" : "");
                    param.put("dHA", hasResult ? result.dha + "" : "");
                    param.put("stakeoutTime",data_time);
                    String stakoutStr = param.toString();
                    // The JSON text is sent as a multipart/form-data body under the task id.
                    RequestBody requestPoint = RequestBody.create(
                            MediaType.parse("multipart/form-data"), stakoutStr);
                    TrainingResultManager.getInstance(getActivity()).logUpdate("放样",requestPoint,taskId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        // Before the saved point is published, its name is replaced by PointManager's last name.
        point.pointName = PointManager.getInstance(getActivity()).getLastName();
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    /**
     * Runs on each accepted coordinate frame. Once an angle frame also exists, it publishes the
     * measurement as a normal survey point with the last point name and an empty code.
     */
    private void notifyCollectDataFragment()
    {
        if(coord!=null&&angle!=null) {
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint(PointManager.getInstance(getActivity()).getLastName(), "", ControlGlobalConstant.DegreedTosecond(angle[0]), ControlGlobalConstant.DegreedTosecond(angle[1]), coord[3], coord[4], coord[5], coord[0], coord[1], coord[2]);
            point.error = SurveyPointType.type_normal_survey;
            EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
        }
    }

}
