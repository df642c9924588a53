/*
 * Runs a section-survey screen. It loads the current road design file in the background, starts
 * measurements on the board service, and turns incoming angle and coordinate events into a survey
 * point that is shown, posted and saved. Angle events always refresh the angle readouts, but
 * coordinate events are handled only after a survey button has set isSurvey. Each coordinate
 * result builds point from the latest angle and coordinate arrays, shows N, E, Z and the road
 * mileage, and in immediate mode saves the point on survey index 1. Saving goes through a
 * repeat-name check when that option is on; when no coordinate has arrived but angles have, an
 * angle-only point is saved instead.
 */
package com.peldeno.moduletunnel.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.moduletunnel.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SectionSurveySurveyFragment extends RepeatNameHandleUtil implements View.OnClickListener {

    private View mRootView;
    /**
     * tvInfo has six readouts: 0 and 1 for horizontal and vertical angle, 2 to 4 for N, E and Z,
     * and 5 for mileage. tvUnit has seven labels: the first two show angle units, the rest
     * distance units.
     */
    private TextView[] tvInfo, tvUnit;
    private SkinCustomEditext etPointName;
    private SkinCustomDistanceEditext etTargetHigh;

    private TextView tvSurvey, tvSurveyIme;

    private CodeSelectView codeSelectView;
    /**
     * Latest "coord" event data: indexes 0 to 2 are copied to Hd, Sd and Vd, and 3 to 5 to N, E
     * and Z. Null means nothing has been measured since the last reset, which sends saving down
     * the angle-only path.
     */
    private double[] coord;

    /**
     * Latest "angle" event data: index 0 is horizontal, 1 vertical, and 4 is cast to the surface
     * unit. The survey buttons clear it.
     */
    private double[] angle;

    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Gates coordinate handling in onEventMainThread; both survey buttons set it and nothing in
     * this class clears it.
     */
    private boolean isSurvey = false;
    /**
     * Set by the immediate button. It travels on the posted SurveyRecive, makes survey index 1
     * trigger a save, and is reset after a normal save.
     */
    private boolean imediateSurvey = false;
    private SurveyData.SurveyPoint point;

    /**
     * Angle-only point built by the store button when no coordinate exists; savePoint saves it
     * instead of point.
     */
    private SurveyData.SurveyPoint surveyPoint;
    private SurveyData.SurveyRecive surveyRecive;

    /**
     * Must run before initUI, which fills these arrays, and before the target-height watcher uses
     * mServer.
     */
    private void initData() {
        tvInfo = new TextView[6];
        tvUnit = new TextView[7];
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
    }

    private void initUI() {
        tvInfo[0] = mRootView.findViewById(R.id.tvContain1);
        tvInfo[1] = mRootView.findViewById(R.id.tvContain2);
        tvInfo[2] = mRootView.findViewById(R.id.tvContain3);
        tvInfo[3] = mRootView.findViewById(R.id.tvContain4);
        tvInfo[4] = mRootView.findViewById(R.id.tvContain5);
        tvInfo[5] = mRootView.findViewById(R.id.tvContain6);

        tvUnit[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnit[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnit[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnit[3] = mRootView.findViewById(R.id.tvUnit4);
        tvUnit[4] = mRootView.findViewById(R.id.tvUnit5);
        tvUnit[5] = mRootView.findViewById(R.id.tvUnit6);
        tvUnit[6] = mRootView.findViewById(R.id.tvUnit7);

        tvUnit[0].setText(ControlGlobalConstant.getAngleUnit());
        tvUnit[1].setText(ControlGlobalConstant.getAngleUnit());

        tvUnit[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[5].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[6].setText(ControlGlobalConstant.getDistanceUnit());

        codeSelectView = mRootView.findViewById(R.id.codeSelectView);

        etPointName = mRootView.findViewById(R.id.edContain1);
        etPointName.setText(PointManager.getInstance(getActivity()).getLastName());

        etTargetHigh = mRootView.findViewById(R.id.edContain2);
        // Limits target-height input to the range dMin to dMax.
        etTargetHigh.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etTargetHigh.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        etTargetHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field pushes no height. Other text is
                // converted to meters by StringToDouble, stored as a float setting, and sent to
                // the service.
                if (!s.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight((float) StringToDouble(s.toString()));
                    mServer.setTargetHight(StringToDouble(s.toString()));
                }
            }
        });

        tvSurvey = mRootView.findViewById(R.id.button1);
        tvSurveyIme = mRootView.findViewById(R.id.button3);

        tvSurvey.setOnClickListener(this);
        tvSurveyIme.setOnClickListener(this);
        mRootView.findViewById(R.id.button2).setOnClickListener(this);

        // Starts an asynchronous load of the road file; getMileage depends on RoadStakeManage
        // having it.
        openStakeoutFile();
        etPointName.setText(PointManager.getInstance(getActivity()).getLastName());
    }

    private void openStakeoutFile() {

        DoDialog doDialog = new DoDialog(getActivity());
        // Back is disabled so the loading dialog stays up until onPostExecute dismisses it,
        // whether the open succeeded or failed.
        doDialog.enableKeyBack(false);
        new AsyncTask<Integer, Boolean, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                doDialog.show(getString(R.string.LoadingFileTips));
            }

            @Override
            protected Boolean doInBackground(Integer... integers) {
                // Runs off the main thread; the result only picks which toast is shown.
                boolean isOpen = RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
                return isOpen;
            }

            @Override
            protected void onPostExecute(Boolean isOpen) {
                if (isOpen) {
                    Toast.makeText(getActivity(), getString(R.string.OpenFileSuccess), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.OpenFileFail), Toast.LENGTH_SHORT).show();
                }
                doDialog.dismiss();
            }
        }.execute(0);
    }

    /**
     * Drops the point and coordinate and blanks N, E, Z and mileage, but keeps the angle readouts.
     * It then posts a SurveyRecive described "null" with no data so other subscribers can clear
     * too.
     */
    private void reclearUI() {
        point = null;
        coord = null;
        tvInfo[2].setText("");
        tvInfo[3].setText("");
        tvInfo[4].setText("");
        tvInfo[5].setText("");
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
    }

    /**
     * With repeat-name tips on, registers savePoint as the callback and hands the typed name, code
     * and point to the singleton as a normal-survey point; otherwise saves at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(new OnSavePointListener() {
                @Override
                public void onSavePoint() {
                    savePoint();
                }
            });
            RepeatNameHandleUtil.getInstance(getContext()).
                    repeatNameMethod(getActivity(), etPointName.getText().toString(),
                            codeSelectView.getCode(), SurveyPointType.type_normal_survey, point);
        } else {
            savePoint();
        }
    }

    /**
     * Turns text in the current display distance unit into meters. Empty input, or any parse or
     * conversion failure, yields 0 instead of an exception.
     */
    protected double StringToDouble(String sData) {
        Parmas p = ControlGlobalConstant.p;
        try {
            if (sData.isEmpty()) return 0;
            double dTemp = 0.0;
            // units 3 and 4 are parsed from a formatted length string, the others as plain numbers
            dTemp = (p.DistanceUnit == 3 || p.DistanceUnit == 4) ? BaseCalculateManager.getInstance().lenghtStringToDouble(sData) : Double.valueOf(sData);
            dTemp = BaseCalculateManager.getInstance().otherToMeter(dTemp, p.DistanceUnit);
            return dTemp;
        } catch (Exception en) {
            String err = en.toString();
            return 0;
        }
    }

    /**
     * Builds a polyline from the valid stake coordinates, with north as x and east as y, and
     * projects xy onto it with footOfPerpendicular. It then asks the road design for the mileage
     * and offset of that foot point and returns only the mileage.
     */
    public double getMileage(Coordinate xy) {
        List<StakeCoordinate> coor = RoadStakeManage.GetInstance().getValidIndexList(new ArrayList<Integer>(), true, true, true);
        Coordinate drawCoor[] = new Coordinate[coor.size()];
        for (int i = 0; i < coor.size(); i++) {
            drawCoor[i] = new Coordinate(coor.get(i).getNorth(), coor.get(i).getEast());
        }
        SurveyMath surveyMath = new SurveyMath();
        Coordinate c = surveyMath.footOfPerpendicular(drawCoor, xy);
        // One-element arrays serve as out-parameters for getMileageAndOffset; offset and index are
        // ignored.
        double[] mileage = new double[1],
                offset = new double[1];
        int[] index = new int[1];
        RoadDesignManage.GetInstance().getMileageAndOffset(c.x, c.y, mileage, offset, index);
        return mileage[0];
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {
            codeSelectView.updateJCodeToCode();
            // 开始单点测量
            imediateSurvey = false;
            // State is cleared only when no measurement is running; a press during a running one
            // goes straight to startGetDistance with tvSurvey as the active button.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                isSurvey = true;
                coord = null;
                angle = null;
                reclearUI();
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new TextView[]{tvSurveyIme});
        } else if (v.getId() == R.id.button2) {
            // 存储点

            codeSelectView.updateJCodeToCode();

            if (TextUtils.isEmpty(etPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // Three cases. With a coordinate, the measured point is saved under the name now in
            // the field. With no coordinate and no angle, nothing happens. With angles only, a
            // point with NaN coordinates is built.
            if (coord != null) {
                point.pointName = etPointName.getText().toString();

                repeatNameTip();
            } else if (angle == null) {
                return;
            } else {
                surveyPoint = new SurveyData.SurveyPoint();

                surveyPoint.pointName = etPointName.getText().toString();
                surveyPoint.pointCode = codeSelectView.getCode();
                // NaN marks coordinates and distances that were not measured; only Ha, Va and
                // SurfaceUnit carry data.
                surveyPoint.N = Double.NaN;
                surveyPoint.E = Double.NaN;
                surveyPoint.Z = Double.NaN;

                surveyPoint.Sd = Double.NaN;
                surveyPoint.Hd = Double.NaN;
                surveyPoint.Vd = Double.NaN;

                surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                surveyPoint.SurfaceUnit = (int) angle[4];

                if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
                    RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(new OnSavePointListener() {
                        @Override
                        public void onSavePoint() {
                            savePoint();
                        }
                    });
                    RepeatNameHandleUtil.getInstance(getContext()).
                            repeatNameMethod(getActivity(), surveyPoint.pointName,
                                    surveyPoint.pointCode, SurveyPointType.type_only_angle, surveyPoint);
                } else {
                    savePoint();
                }
                // Refreshes the field with PointManager's last name after the save attempt,
                // whether or not the repeat-name dialog is still open.
                etPointName.setText(PointManager.getInstance(getActivity()).getLastName());
            }
        } else if (v.getId() == R.id.button3) {
            // 即时测量
            codeSelectView.updateJCodeToCode();
            if (TextUtils.isEmpty(etPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }

            // Mode flags are set before startGetDistance, so the coordinate event sees immediate
            // mode.
            imediateSurvey = true;
            isSurvey = true;
            coord = null;
            angle = null;
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurveyIme, new TextView[]{tvSurvey});
            // After startGetDistance, the busy state chooses the branch: when not surveying,
            // repeatNameTip runs unless demo mode is on; when surveying, the display is reset.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
                    repeatNameTip();
                }
            } else {
                reclearUI();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragmemt_section_survey_survey, container, false);

        initData();
        initUI();
        // The isRegistered check keeps the fragment from being registered twice when the view is
        // recreated; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every SurveyRecive. Angle readouts update even
     * when no survey is active.
     */
    public void onEventMainThread(SurveyData.SurveyRecive o) {
        if (o.getDescribe().compareTo("angle") == 0 && o.getData() != null) {
            angle = o.getData();
            tvInfo[0].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
            tvInfo[1].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
        }

        if (!isSurvey) return;
        if (o.getDescribe().compareTo("coord") == 0 && o.getData() != null) {
            coord = o.getData();

            point = new SurveyData.SurveyPoint();
            point.pointName = etPointName.getText().toString();
            point.pointCode = codeSelectView.getCode();
            // Reads angle[0], angle[1] and angle[4], so an angle event is expected before any
            // coordinate event.
            point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            point.N = coord[3];
            point.E = coord[4];
            point.Z = coord[5];
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
            point.SurfaceUnit = (int) angle[4];
            point.error = SurveyPointType.type_normal_survey;

            // Created from the current measured point for each coordinate, then its
            // immediate-survey flag is set before it is posted.
            surveyRecive = new SurveyData.SurveyRecive(point);

            surveyRecive.setStatue(imediateSurvey);
            // Posting lets other views show the point, and the immediate flag travels with it.
            EventBus.getDefault().post(surveyRecive);

            tvInfo[2].setText(ControlGlobalConstant.showDistanceText(o.getData()[3]));
            tvInfo[3].setText(ControlGlobalConstant.showDistanceText(o.getData()[4]));
            tvInfo[4].setText(ControlGlobalConstant.showDistanceText(o.getData()[5]));
            // Mileage comes from projecting the measured N and E onto the road polyline.
            tvInfo[5].setText(ControlGlobalConstant.showDistanceText(getMileage(new Coordinate(point.N, point.E))));
            mServer.setDistanceAndCoordinate();
            if (imediateSurvey) {
                // Only the result with survey index 1 saves in immediate mode; results with other
                // indexes update the display without saving again.
                if (o.getSurveyIndex() == 1) {
                    repeatNameTip();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the key callback stops the hardware survey key from clicking this fragment's
        // buttons while it is paused.
        KeyFuncManager.getInstance(getContext()).registerSurveyEvent(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The survey key is ignored while a measurement runs. Otherwise a key setting of 0 clicks
        // single measurement, and any other value clicks immediate measurement.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if (SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                return;
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 0) {
                tvSurvey.performClick();
            } else {
                tvSurveyIme.performClick();
            }
        });
    }

    @Override
    public void savePoint() {
        // Nothing is saved while point is null, except in the angle-only case. The
        // angle-only point is picked when coordinates are absent but angles are present.
        if (point != null || (coord == null && angle != null)) {
            // Checks the same condition as the store button: no coordinate but angles present
            // means the angle-only surveyPoint is saved.
            if (coord == null && angle != null) {
                ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_only_angle);
            } else {
                ControlGlobalConstant.saveData(point, SurveyPointType.type_normal_survey);
                // After a normal save, immediate mode ends and the name field takes PointManager's
                // next name.
                imediateSurvey = false;
                etPointName.setText(PointManager.getInstance(getActivity()).getLastName());
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any non-null refresh callback reloads the point name field from PointManager.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        if (callBack != null) {
            etPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        }
    }
}
