/*
 * Drives the main survey page: live angle and coordinate readings from the LiveData of
 * SurveyDataRefreshManager are copied into the angle and coord fields and formatted into a
 * SurveyPointViewModel. Measured points are saved either automatically after a key-started
 * measurement or through the save dialog. The layout, binding, view model and click wiring come
 * from the provider returned by ImlProviderCreator, and onCreateView must create model before
 * initViews adds the observers. isVisible, set in onResume and cleared in onPause, gates both the
 * observers and the key callback. setEmpty clears angle and coord, so a dialog save needs a fresh
 * angle reading after measuring, changing station or setting the azimuth.
 */
package com.garnovex.moudleSurvey.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.ISavePointListener;
import com.garnovex.componentthirdfram.interfaces.ISavePointService;
import com.garnovex.event.MainUIEvent;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleSurvey.DeviceHeightTargetHeightSetDialog;
import com.garnovex.moudleSurvey.activity.StationModifyActivity;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class SurveyFragment extends Fragment implements View.OnClickListener {

    /**
     * Last angle reading: index 0 is horizontal, 1 is vertical, and 4 is cast to int as
     * SurfaceUnit.
     */
    private double[] angle;
    /**
     * Distance and coordinate reading as used by refreshCoord: 0 HD, 1 SD, 2 VD, 3 N, 4 E, 5 Z.
     */
    private double[] coord;
    /**
     * The point saved automatically in refreshCoord; the height dialog updates its Z.
     */
    private SurveyData.SurveyPoint point;
    private boolean needAngleEccentricity = false;
    private TextView btnSurvey;
    /**
     * True only between onResume and onPause.
     */
    private boolean isVisible = false;
    private SurveyPointViewModel model;
    private SurveyData.SurveyRecive surveyRecive;
    /**
     * Callback of the save dialog, and it needs an angle reading. In train mode it can run without
     * coord, and then every distance and coordinate field is set to NaN.
     */
    private final ISavePointListener savePointListener = (pointName, desc, jCode, remark) -> {
        if (angle == null) {
            Toast.makeText(getActivity(), R.string.pleaseSurveyFirst, Toast.LENGTH_SHORT).show();
            return;
        }
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.pointName = pointName;
        if (jCode != null) {
            point.pointCode = ControlGlobalConstant.updateJCodeToCode(jCode);
        } else {
            point.pointCode = "";
        }

        point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        if (coord != null) {
            point.N = coord[3];
            point.E = coord[4];
            // Z comes from the displayed text, not from coord[5], so a change made by the height
            // dialog is what gets saved. requireNonNull throws if the field holds null.
            point.Z = ControlGlobalConstant.StringToDouble1(Objects.requireNonNull(model.z.get()));
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
        } else {
            point.N = Double.NaN;
            point.E = Double.NaN;
            point.Z = Double.NaN;
            point.Sd = Double.NaN;
            point.Hd = Double.NaN;
            point.Vd = Double.NaN;
        }
        point.SurfaceUnit = (int) angle[4];
        // 保存测位点
        if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
            ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_normal_survey);
        } else {
            ControlGlobalConstant.saveData(point, SurveyPointType.type_normal_survey);
        }

        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
        // 快速编码模式下记录编码点
        if (coord != null && ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode()) {
            PointMapCodeManager.getInstance(getActivity()).addCodePoint(point.getPointName(), desc, jCode,
                    new double[]{point.getN(), point.getE(), point.getZ()},
                    String.valueOf(SouthLocation.GetInstance().getUtcTime()), remark);
        }
        LineUtils.getInstance().addPoint(point);
        Toast.makeText(getActivity(), getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    };

    /**
     * Used only when angle eccentricity is on (see startCalculate). It converts the horizontal
     * angle between the station's stored SurfaceUnit and the unit of the current reading, then
     * corrects the distances. It then computes N, E and Z from the station values held by
     * SurveyPointInfoManager. Results are written into coord in place at indices 1 to 5; coord[0]
     * stays as the input distance.
     */
    private void calculateCoordinate() {
        if (coord == null) {
            return;
        }
        BaseCalculateManager calculateManager = BaseCalculateManager.getInstance();
        double ha_station = calculateManager.horizontalAngleConversionL(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit, (int) this.angle[4], ControlGlobalConstant.DegreedTosecond(angle[0]));
        double[] temp = distanceCalculate(ControlGlobalConstant.DegreedTosecond(angle[1]), coord[0], ControlGlobalConstant.p.ICorrection);
        final Parmas p = ControlGlobalConstant.p;
        final double[] coord_s = calculateManager.coordinateCalculate(ha_station, coord[0], temp[1], p.FGrid, p.GridSwitch, SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPHight());
        coord[1] = temp[0];
        coord[2] = temp[1];
        coord[3] = coord_s[0];
        coord[4] = coord_s[1];
        coord[5] = coord_s[2];
        refreshCoord();
    }

    /**
     * Returns {slope distance, height difference}, as the labels below show. An fK below 0.001
     * means no correction: with Va_radian 0, cos is 1 and tan is 0, so the result is {sd, 0}.
     * Otherwise both terms get a correction scaled by fK and the fixed divisor.
     */
    private double[] distanceCalculate(double Va, double sd, float fK) {
        double Va_radian = BaseCalculateManager.getInstance().verticalAngleDegreeToRadian(Va);
        double[] coord_curve = new double[]{0.0, 0.0};
        if (fK < 0.001)// 不改正
        {
            coord_curve[0] = sd / Math.cos(Va_radian);// 斜距
            coord_curve[1] = sd * Math.tan(Va_radian);// 高差
        } else// 改正
        {
            coord_curve[0] = sd / (Math.cos(Va_radian) + (Math.sin(Va_radian) * sd / Math.cos(Va_radian)) * (fK - 2.0f) / 12744000.0);// 斜距
            coord_curve[1] = sd * (Math.tan(Va_radian) + (Math.cos(Va_radian) * sd / Math.cos(Va_radian)) * (1.0f - fK) / 12744000.0);// 高差
        }
        return coord_curve;
    }

    private void initViews() {
        model.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        // While the page is hidden the observer drops readings, so angle keeps its last value from
        // before onPause. Only the displayed horizontal angle goes through transAngleLeft; the
        // stored array is left unchanged.
        SurveyDataRefreshManager.getInstance(getActivity()).angleData.observe(getViewLifecycleOwner(), angle -> {
            if (!isVisible) {
                return;
            }
            this.angle = angle;
            if (angle != null) {
                model.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
                model.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
                startCalculate();
            }
        });
        SurveyDataRefreshManager.getInstance(getActivity()).coordinateData.observe(getViewLifecycleOwner(), coord -> {
            if (!isVisible) {
                return;
            }
            // A null coordinate emission is ignored and the last values stay on screen. Clearing
            // goes through the NaN path in refreshCoord instead.
            if (coord == null) {
                return;
            }
            this.coord = coord;
            refreshCoord();
        });
    }

    private void refreshCoord() {
        if (coord != null) {
            // NaN in HD marks an empty result and clears the page through setEmpty, including
            // angle.
            if (!Double.isNaN(coord[0])) {
                // A one-shot flag set by the key callback in onResume. It is reset first so that
                // later coordinate updates do not save again. The save reads angle, which must
                // already be set by then.
                if (SurveyDataRefreshManager.getInstance(getActivity()).isClick()) {
                    SurveyDataRefreshManager.getInstance(getActivity()).setIsClick(false);
                    point = new SurveyData.SurveyPoint();
                    point.pointName = PointManager.getInstance(getActivity()).getLastName();
                    point.pointCode = "";
                    point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                    point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                    point.N = coord[3];
                    point.E = coord[4];
                    point.Z = coord[5];
                    point.Hd = coord[0];
                    point.Sd = coord[1];
                    point.Vd = coord[2];
                    point.SurfaceUnit = (int) angle[4];
                    if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
                        ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_normal_survey);
                    } else {
                        ControlGlobalConstant.saveData(point, SurveyPointType.type_normal_survey);
                    }
                    // One SurveyRecive object is kept and reused for each automatic save.
                    if(surveyRecive == null){
                        surveyRecive= new SurveyData.SurveyRecive(point);
                    }else{
                        surveyRecive.setPoint(point);
                    }
                    EventBus.getDefault().post(surveyRecive);
                    Toast.makeText(getActivity(), getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
                }
                model.n.set(ControlGlobalConstant.showDistanceText(coord[3]));
                model.e.set(ControlGlobalConstant.showDistanceText(coord[4]));
                model.z.set(ControlGlobalConstant.showDistanceText(coord[5]));
                model.hd.set(ControlGlobalConstant.showDistanceText(coord[0]));
                model.sd.set(ControlGlobalConstant.showDistanceText(coord[1]));
                model.vd.set(ControlGlobalConstant.showDistanceText(coord[2]));
            } else {
                setEmpty();
            }
        }
    }

    private void setEmpty() {
        // Nulling angle too makes the save dialog's listener refuse until a new angle reading
        // arrives.
        coord = null;
        angle = null;
        model.n.set("");
        model.e.set("");
        model.z.set("");
        model.hd.set("");
        model.sd.set("");
        model.vd.set("");
    }

    private void startCalculate() {
        if (needAngleEccentricity) {
            calculateCoordinate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSurvey) {
            // 测量
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                coord = null;
                setEmpty();
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btnSurvey);
        } else if (v.getId() == R.id.btnSave) {
            // 保存
            if (coord == null && !ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
                Toast.makeText(getActivity(), R.string.pleaseSurveyFirst, Toast.LENGTH_SHORT).show();
                return;
            }
            ISavePointService service = ImlProviderCreator.getSavePointDialogProvider();
            service.setListener(savePointListener);
            service.showDialog(getActivity());
        } else if (v.getId() == R.id.btnSetHeight) {
            // 设置仪器高、目标高
            DeviceHeightTargetHeightSetDialog dialog = new DeviceHeightTargetHeightSetDialog(getActivity());
            dialog.setOnChangeListener((oldHeight, newHeight) -> {
                // Shifts the displayed Z by the height change: Z 10.0 with old height 1.5 and new
                // 1.6 gives 10.0 - 1.5 + 1.6 = 10.1. This is skipped when Z is blank. The
                // auto-saved point is changed in memory only; there is no save call here.
                if (Objects.requireNonNull(model.z.get()).compareTo("") != 0) {
                    double z = ControlGlobalConstant.StringToDouble1(model.z.get());
                    z = z - oldHeight + newHeight;
                    model.z.set(ControlGlobalConstant.showDistanceText(z));
                    if (point != null) {
                        point.Z = z;
                    }
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.btnStation) {
            // 设置测站
            setEmpty();
            Intent intent = new Intent(getActivity(), StationModifyActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btnSetAzimuth) {
            // 设置方向角
            if (ControlGlobalConstant.demoTips(getActivity())) return;
            SimpleInputDialog dialog = new SimpleInputDialog(
                    getActivity(), getString(R.string.inputTextAngle), "", data -> {
                SurveyData.SurveyFrontPoint surveyFrontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
                TServiceAIDLBoardControlManager mServer = TServiceAIDLBoardControlManager.getInstance(getActivity());
                if (mServer == null || mServer.getAngle() == null) {
                    return;
                }
                // The input goes through the same transAngleLeft conversion used for the displayed
                // horizontal angle. The front point then takes the current SurfaceUnit, is stored
                // and sent, and Setting_Azimuth is applied before the readings are cleared.
                mServer.setAzimuth(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.stringToTransAngle(data)));
                surveyFrontPoint.SurfaceUnit = (int) mServer.getAngle()[4];
                SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(surveyFrontPoint);
                mServer.setStationPoint(surveyFrontPoint);
                ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
                setEmpty();
            });
            // A HorizontalAngleStatue of 0 labels the prompt HR; any other value labels it HL.
            if (ControlGlobalConstant.p.HorizontalAngleStatue == 0) {
                dialog.setTextViewTips(getString(R.string.HR));
            } else {
                dialog.setTextViewTips(getString(R.string.HL));
            }
            dialog.setAngle(true);
            dialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
            dialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance and paired with the unregister in onDestroy, so
        // recreating the view does not register twice.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IBaseWithBindingService provider = ImlProviderCreator.getSurveyPageProvider();
        View rootView = inflater.inflate(provider.getRootViewID(), container, false);
        provider.getDatabind(rootView);
        // model must exist before initViews, whose observers write into it.
        needAngleEccentricity = ProgramConfigWrapper.GetInstance(getActivity()).isAngleEccentricity();
        model = (SurveyPointViewModel) provider.createViewModel(getActivity());
        provider.initOnClick(this);
        btnSurvey = rootView.findViewById(R.id.btnSurvey);
        initViews();
        provider.setRootView(rootView);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Replaces coord with the pushed data and refreshes. Unlike the LiveData observer, this path
     * does not check isVisible.
     */
    public void onEventMainThread(MainUIEvent.RefreshData event) {
        if (event == null) {
            return;
        }
        if (event.getData() != null) {
            coord = event.getData();
            refreshCoord();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        // Removes the key callback; the callback itself also checks isVisible.
        KeyFuncManager.getInstance(getContext()).registerSurveyEvent(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        TServiceAIDLBoardControlManager.getInstance(null).setDistanceAndCoordinate();
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if(!isVisible){
                return;
            }
            if (!SurveyDataRefreshManager.getInstance(getContext()).isSurvying()) {
                // The auto-save flag follows the key setting. A getKeySurvey() value of 1 makes
                // the next non-NaN coordinate reading save a point in refreshCoord; any other
                // value leaves saving to the dialog. The click happens only when no run is active.
                SurveyDataRefreshManager.getInstance(getActivity()).setIsClick(ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 1);
                btnSurvey.performClick();
            }
        });

    }
}
