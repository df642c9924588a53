/*
 * Lets the user edit the occupied station and the backsight point (name, code, N/E/Z) and shows
 * the horizontal distance and azimuth between them. On confirmation it sends the pair to the
 * instrument service, saves it and records it. Values start from SurveyPointInfoManager's current
 * station data. They can then be typed, chosen through auto-complete, picked from a point list
 * dialog, or filled from incoming measurement events. A timer tracks which of the two groups holds
 * focus, and onEventMainThread uses that to decide where a DATA record is written. Edits to N or E
 * recompute distance and azimuth live, and the Set button copies the fields back into the point
 * objects before buildStation sends them and closes the screen.
 */
package com.peldeno.ui.activity.custom.data.survey;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.data.survey.fragment.LocalPointBean;
import com.peldeno.ui.activity.custom.data.survey.fragment.LocalPointManager;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.CodeSelectView;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StationModifyActivity extends DrawerToolBarActivity implements View.OnClickListener{
    CustomSkinAutoCompleteEditext edStation,edBacksign;
    /**
     * In both arrays index 0 holds N, 1 holds E and 2 holds Z; every handler in this class relies
     * on that order.
     */
    SkinCustomDistanceEditext[] edContentStation, edContentBacksign;
    CodeSelectView codeStation, codeBacksign;
    private TextView tvHD, tvAzimuth;
    /**
     * Latest angle reading handed over by the refresh manager's callback, replaced on each
     * delivery while the screen is resumed.
     */
    private double angles[];

    private SurveyData.SurveyFrontPoint frontPoint;
    private SurveyData.BackSignPoint backSignPoint;

    /**
     * Group that receives measurement events: -1 until some field has been focused, 0 for station,
     * 1 for backsight. It is written by the Timer thread and read in onEventMainThread.
     */
    private int fouceTtype = -1;
    /**
     * Created in initdata and cancelled in onDestroy, so its lifetime matches the activity's.
     */
    private Timer timer = null;

    @Override
    public int inflateLayout() {
        return R.layout.skin_modify_station_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(this.getResources().getString(R.string.skin_build_station));
        // initview must run first, because initdata writes into the views that initview looks up,
        // and the text watchers are already attached by then.
        initview();
        initdata();
    }

    private void initdata() {
        // Both points come from the current station data, so the screen opens showing the station
        // already in use.
        frontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
        backSignPoint = SurveyPointInfoManager.getStationData().getBackSignPoint();
        edStation.setText(frontPoint.pointName, false);
        codeStation.setCode(frontPoint.pointCode);
        edContentStation[0].setText(ControlGlobalConstant.showDistanceText(frontPoint.N));
        edContentStation[1].setText(ControlGlobalConstant.showDistanceText(frontPoint.E));
        edContentStation[2].setText(ControlGlobalConstant.showDistanceText(frontPoint.Z));

        edBacksign.setText(backSignPoint.pointName, false);
        codeBacksign.setCode(backSignPoint.pointCode);
        edContentBacksign[0].setText(ControlGlobalConstant.showDistanceText(backSignPoint.N));
        edContentBacksign[1].setText(ControlGlobalConstant.showDistanceText(backSignPoint.E));
        edContentBacksign[2].setText(ControlGlobalConstant.showDistanceText(backSignPoint.Z));

        // The watchers attached in initview already fire on the setText calls above and compute an
        // azimuth once all four N/E fields are filled. The next lines then overwrite both labels:
        // the distance from the point objects and the stored backsight azimuth.
        double hd = CommonFunction.GetDistance(frontPoint.N, frontPoint.E, backSignPoint.N, backSignPoint.E);
        tvHD.setText(ControlGlobalConstant.showDistanceText(hd));
        tvAzimuth.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));

        // Poll which group (station = 0, backsight = 1) has focus, so incoming measurement data goes there
        timer = new Timer();
        // Runs every 150 ms from the start, on the Timer's own thread. Backsight checks come after
        // station checks, so they win if both report focus. When nothing is focused the previous
        // value is kept rather than reset to -1.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (SkinCustomDistanceEditext editext : edContentStation) {
                    if (editext.isFocused()) {
                        fouceTtype = 0;
                        break;
                    }
                }
                if (edStation.isFocused()) {
                    fouceTtype = 0;
                }
                if (codeStation.isFocused()) {
                    fouceTtype = 0;
                }

                for (SkinCustomDistanceEditext editext : edContentBacksign) {
                    if (editext.isFocused()) {
                        fouceTtype = 1;
                        break;
                    }
                }
                if (edBacksign.isFocused()) {
                    fouceTtype = 1;
                }
                if (codeBacksign.isFocused()) {
                    fouceTtype = 1;
                }

            }
        }, 0, 150);
    }

    private void initview(){
        TextView[] textViews = new TextView[8];
        textViews[0] = (TextView) findViewById(R.id.tvUnit1);
        textViews[1] = (TextView) findViewById(R.id.tvUnit2);
        textViews[2] = (TextView) findViewById(R.id.tvUnit3);
        textViews[3] = (TextView) findViewById(R.id.tvUnit4);
        textViews[4] = (TextView) findViewById(R.id.tvUnit5);
        textViews[5] = (TextView) findViewById(R.id.tvUnit6);
        textViews[6] = (TextView) findViewById(R.id.tvUnit7);
        textViews[7] = (TextView) findViewById(R.id.tvUnit8);
        // Labels 0 to 6 take the distance unit and label 7 the angle unit; the bound of 7 must
        // change if distance labels are added or removed.
        for (int i = 0; i < 7; i++) {
            textViews[i].setText(ControlGlobalConstant.getDistanceUnit());
        }
        textViews[7].setText(ControlGlobalConstant.getAngleUnit());
        edStation = (CustomSkinAutoCompleteEditext) this.findViewById(R.id.edContain1);
        edBacksign = (CustomSkinAutoCompleteEditext) this.findViewById(R.id.edContain2);
        // Choosing an auto-complete entry writes its name at once. Code and N/E/Z follow 50 ms
        // later, posted to the edit view's message queue.
        edStation.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(final ContentValues contentValues){
                edStation.setText(PointManager.getInstance(getApplicationContext()).getPointName(contentValues),false);
                edStation.postDelayed(() -> {
                    codeStation.setCode(PointManager.getInstance(getApplicationContext()).getPointCode(contentValues));
                    edContentStation[0].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getX(contentValues)));
                    edContentStation[1].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getY(contentValues)));
                    edContentStation[2].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getZ(contentValues)));
                }, 50);
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if(null != contentValues){
                    edStation.postDelayed(() -> {
                        codeStation.setCode(PointManager.getInstance(getApplicationContext()).getPointCode(contentValues));
                        edContentStation[0].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getX(contentValues)));
                        edContentStation[1].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getY(contentValues)));
                        edContentStation[2].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getZ(contentValues)));
                    }, 50);
                }
            }
        });

        // Same handling as the station callback, writing into the backsight name, code and
        // coordinate fields instead.
        edBacksign.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(final ContentValues contentValues) {
                edBacksign.setText(PointManager.getInstance(getApplicationContext()).getPointName(contentValues),false);
                edBacksign.postDelayed(() -> {
                    codeBacksign.setCode(PointManager.getInstance(getApplicationContext()).getPointCode(contentValues));
                    edContentBacksign[0].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getX(contentValues)));
                    edContentBacksign[1].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getY(contentValues)));
                    edContentBacksign[2].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getZ(contentValues)));
                }, 50);
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if(null !=contentValues){
                    edBacksign.postDelayed(() -> {
                        codeBacksign.setCode(PointManager.getInstance(getApplicationContext()).getPointCode(contentValues));
                        edContentBacksign[0].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getX(contentValues)));
                        edContentBacksign[1].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getY(contentValues)));
                        edContentBacksign[2].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getZ(contentValues)));
                    }, 50);
                }
            }
        });

        codeStation = (CodeSelectView) this.findViewById(R.id.codeSelectView);
        codeBacksign = (CodeSelectView) this.findViewById(R.id.codeSelectViewB);

        edContentStation = new SkinCustomDistanceEditext[3];
        edContentStation[0] = (SkinCustomDistanceEditext) this.findViewById(R.id.etN);
        edContentStation[1] = (SkinCustomDistanceEditext) this.findViewById(R.id.etE);
        edContentStation[2] = (SkinCustomDistanceEditext) this.findViewById(R.id.etZ);

        edContentBacksign = new SkinCustomDistanceEditext[3];
        edContentBacksign[0] = (SkinCustomDistanceEditext) this.findViewById(R.id.etBN);
        edContentBacksign[1] = (SkinCustomDistanceEditext) this.findViewById(R.id.etBE);
        edContentBacksign[2] = (SkinCustomDistanceEditext) this.findViewById(R.id.etBZ);

        tvHD = (TextView) this.findViewById(R.id.tvHD);
        tvAzimuth = (TextView) this.findViewById(R.id.tvAzimuth);

        // The two get-point texts open the point list dialog for their group, and btSetting
        // confirms the station.
        findViewById(R.id.tvGetPoint).setOnClickListener(this);
        findViewById(R.id.tvBGetPoint).setOnClickListener(this);
        findViewById(R.id.btSetting).setOnClickListener(this);
        // Only N and E get watchers, because distance and azimuth are computed from plan
        // coordinates; editing Z triggers no recompute.
        edContentStation[0].addTextChangedListener(new StationTextWathch());
        edContentStation[1].addTextChangedListener(new StationTextWathch());
        edContentBacksign[0].addTextChangedListener(new StationTextWathch());
        edContentBacksign[1].addTextChangedListener(new StationTextWathch());
    }

    /**
     * Shared by the four N/E fields. Any change recomputes the azimuth from station to backsight
     * and the horizontal distance, always from the current text of all four fields rather than
     * from the edited one alone.
     */
    public class StationTextWathch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing a field leaves the last computed labels in place instead of blanking them.
            if (TextUtils.isEmpty(editable.toString())) {
                return;
            }
            // All four plan coordinates must be present, so a partly filled form computes nothing.
            if (TextUtils.isEmpty(edContentStation[0].getText().toString()) ||
                    TextUtils.isEmpty(edContentStation[1].getText().toString()) ||
                    TextUtils.isEmpty(edContentBacksign[0].getText().toString()) ||
                    TextUtils.isEmpty(edContentBacksign[1].getText().toString())) {
                return;
            }

            // azimuthCalculate takes station N, E, then backsight N, E, each parsed with
            // StringToDouble1. Its result is passed through secondToDegreed before being formatted
            // for display.
            double angle = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().azimuthCalculate(ControlGlobalConstant.StringToDouble1(edContentStation[0].getText().toString()), ControlGlobalConstant.StringToDouble1(edContentStation[1].getText().toString()), ControlGlobalConstant.StringToDouble1(edContentBacksign[0].getText().toString()), ControlGlobalConstant.StringToDouble1(edContentBacksign[1].getText().toString())));
            tvAzimuth.setText(ControlGlobalConstant.showAngleText(angle));

            // The same four parsed values feed the horizontal distance; Z plays no part.
            double hd = CommonFunction.GetDistance(ControlGlobalConstant.StringToDouble1(edContentStation[0].getText().toString()), ControlGlobalConstant.StringToDouble1(edContentStation[1].getText().toString()), ControlGlobalConstant.StringToDouble1(edContentBacksign[0].getText().toString()), ControlGlobalConstant.StringToDouble1(edContentBacksign[1].getText().toString()));
            tvHD.setText(ControlGlobalConstant.showDistanceText(hd));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered again on each resume and angle polling is started. onPause
        // stops polling, so readings arrive only while the screen is in front. The coordinate
        // callback is left empty.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).setiDataRecieve(new SurveyDataRefreshManager.IDataRecieve() {
            @Override
            public void onCoordRecieveCallBack(int type, double[] coords, TServiceAIDLBoardControlManager boardControlManager) {

            }

            @Override
            public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager boardControlManager) {
                StationModifyActivity.this.angles = angles;
            }
        });

        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stopGetAngle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A Timer keeps its thread running until cancelled, so without this the focus polling
        // would continue after the activity is gone.
        this.timer.cancel();
        this.timer = null;
    }

    private List<ContentValues> getAllCoordinatePoint() {
        // Local points come first, each tagged as a known point, followed by every point
        // PointManager returns. Nothing is deduplicated, so a name present in both sources appears
        // twice. geo_x carries N and geo_y carries E.
        List<ContentValues> listValues = new ArrayList<>();
        for(LocalPointBean tempData : LocalPointManager.getInstance().getLocalPointBeans()){
            ContentValues contentValues = new ContentValues();
            contentValues.put("geo_x", tempData.getN());
            contentValues.put("geo_y", tempData.getE());
            contentValues.put("geo_z", tempData.getZ());
            contentValues.put("PointName", tempData.getPointName());
            contentValues.put("Code", tempData.getCode());
            contentValues.put("Type", SurveyPointType.type_known_point);
            listValues.add(contentValues);
        }

        listValues.addAll(PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint());
        return listValues;
    }

    /**
     * Takes the entry at the chosen position from the list the dialog was built with. All station
     * fields are filled at once, without the delay used by the auto-complete callbacks.
     */
    SelectPointView.OnSelectPointListener onSelectFrontPointListener = (contentValues, position) -> {
        ContentValues contentValues1 = contentValues.get(position);
        edStation.setText(PointManager.getInstance(getApplicationContext()).getPointName(contentValues1), false);
        codeStation.setCode(PointManager.getInstance(getApplicationContext()).getPointCode(contentValues1));
        edContentStation[0].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getX(contentValues1)));
        edContentStation[1].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getY(contentValues1)));
        edContentStation[2].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getZ(contentValues1)));
    };

    /**
     * Same as the station listener, filling the backsight group.
     */
    SelectPointView.OnSelectPointListener onSelectBaskPointListener = (contentValues, position) -> {
        ContentValues contentValues1 = contentValues.get(position);
        edBacksign.setText(PointManager.getInstance(getApplicationContext()).getPointName(contentValues1), false);
        codeBacksign.setCode(PointManager.getInstance(getApplicationContext()).getPointCode(contentValues1));
        edContentBacksign[0].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getX(contentValues1)));
        edContentBacksign[1].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getY(contentValues1)));
        edContentBacksign[2].setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getApplicationContext()).getZ(contentValues1)));
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBGetPoint) {

                // The point list is rebuilt on each click, so the dialog reflects the current
                // local and stored points.
                DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, new SelectPointView(this, getAllCoordinatePoint(), onSelectBaskPointListener), Gravity.CENTER).show();
        } else if (id == R.id.tvGetPoint) {

                DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, new SelectPointView(this, getAllCoordinatePoint(), onSelectFrontPointListener), Gravity.CENTER).show();

        } else if (id == R.id.btSetting) {
                // Both names and all six coordinates must be non-empty; otherwise the click does
                // nothing and shows no message.
                if (TextUtils.isEmpty(edStation.getText().toString()) || TextUtils.isEmpty(edBacksign.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(edContentStation[0].getText().toString()) || TextUtils.isEmpty(edContentStation[1].getText().toString()) || TextUtils.isEmpty(edContentStation[2].getText().toString()) || TextUtils.isEmpty(edContentBacksign[0].getText().toString()) || TextUtils.isEmpty(edContentBacksign[1].getText().toString()) || TextUtils.isEmpty(edContentBacksign[2].getText().toString())) {
                    return;
                }
                // Fields are written back into the point objects obtained in initdata, since
                // buildStation reads from those objects and not from the views.
                frontPoint.pointName = edStation.getText().toString();
                frontPoint.pointCode = codeStation.getCode();
                frontPoint.N = ControlGlobalConstant.StringToDouble1(edContentStation[0].getText().toString());
                frontPoint.E = ControlGlobalConstant.StringToDouble1(edContentStation[1].getText().toString());
                frontPoint.Z = ControlGlobalConstant.StringToDouble1(edContentStation[2].getText().toString());

                backSignPoint.pointName = edBacksign.getText().toString();
                backSignPoint.pointCode = codeBacksign.getCode();
                backSignPoint.N = ControlGlobalConstant.StringToDouble1(edContentBacksign[0].getText().toString());
                backSignPoint.E = ControlGlobalConstant.StringToDouble1(edContentBacksign[1].getText().toString());
                backSignPoint.Z = ControlGlobalConstant.StringToDouble1(edContentBacksign[2].getText().toString());
                // The azimuth is parsed back from the label's text, so the value kept is exactly
                // the displayed one. That is either the stored azimuth or the last watcher result,
                // at the display precision.
                backSignPoint.amuazimuth = ControlGlobalConstant.stringToTransAngle(tvAzimuth.getText().toString());
                buildStation();
                // buildStation ends with finish(), which only schedules the close, so this call
                // still runs afterwards.
                ProgramConfigWrapper.GetInstance(null).setCenterCoordAndScale(-1.0,-1.0,-1.0);
        }
    }

    /**
     * 设置测站数据
     */
    private void buildStation() {
        // The backsight azimuth goes through transAngleLeft before reaching the service. The calls
        // run in this order: azimuth, device height, target height, backsight, station, then the
        // Setting_Azimuth switch.
        SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL().setAzimuth(ControlGlobalConstant.transAngleLeft(backSignPoint.amuazimuth));
        SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        //设置目标高
        SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        //设置后视点
        SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        //设置测站点
        SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);
        //使用建站
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");
        // The confirmed pair is also saved to preferences. The back type is set to 0 and the
        // station time renewed.
        SharedPreferencesWrapper.GetInstance(this.getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(this.getApplicationContext()).setBackSignSurveyStation(backSignPoint);
        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(0);
        SurveyPointInfoManager.GetInstance(this).setStationTime();
        // 记录建站数据

        java.util.List<String> names = new java.util.ArrayList<String>();
        java.util.List<String> values = new java.util.ArrayList<String>();

        names.add("stationPointType");
        values.add("1000");
        names.add("stationPointName");
        // Names are read again from the edit views, and codes from the code selectors; the
        // coordinates come from the point objects filled in onClick.
        values.add(edStation.getText().toString());
        names.add("stationPointCode");
        values.add(codeStation.getCode());
        names.add("deviceHigh");
        // Heights in the record come from SurveyPointInfoManager's getters rather than from the
        // point objects.
        values.add(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight() + "");
        names.add("stationPointN");
        values.add(frontPoint.N + "");
        names.add("stationPointE");
        values.add(frontPoint.E + "");
        names.add("stationPointZ");
        values.add(frontPoint.Z + "");

        names.add("backSignPointType");
        values.add("1001");
        names.add("backSignPointName");
        values.add(edBacksign.getText().toString());
        names.add("backSignPointCode");
        values.add(codeBacksign.getCode());
        names.add("targetHigh");
        values.add(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight() + "");
        names.add("backSignPointN");
        values.add(backSignPoint.N + "");
        names.add("backSignPointE");
        values.add(backSignPoint.E + "");
        names.add("backSignPointZ");
        values.add(backSignPoint.Z + "");

        names.add("azimuth");
        values.add(backSignPoint.amuazimuth + "");
        names.add("createTime");
        // Creation time is the device clock, formatted as year-month-day hour:minute:second.
        values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        // The whole name/value record is handed to TrainingResultManager under the label passed
        // here.
        TrainingResultManager.getInstance(this).tellUploadSettingChange(
                this, "建站", names, values);
        // The toast and finish run once the service and storage calls above have returned.
        Toast.makeText(getApplicationContext(),this.getResources().getString(R.string.buildStationSuccess),Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Handles measurement events delivered on the main thread. Only messages starting with DATA
     * are used. The comma-separated fields are read as 1 name, 2 code, 3 E, 4 N, 5 Z. For example
     * DATA,P7,CP,200.5,100.25,12.0 writes name P7, code CP, N 100.25, E 200.5 and Z 12.0 into the
     * focused group.
     */
    public void onEventMainThread(MsmtDataEvent eventBus) {
        if (eventBus == null)
            return;
        String msg = eventBus.getData();
        if (msg.startsWith("DATA")) {
            String[] values = msg.split(",");
            try {
                // While fouceTtype is still -1 nothing is written. After one group is filled,
                // focus moves to the other, so consecutive readings alternate between station and
                // backsight once the timer notices the new focus. The setText calls also trigger
                // the watchers, which refresh distance and azimuth.
                if (this.fouceTtype == 0) {
                    edStation.setText(values[1]);
                    codeStation.setCode(values[2]);
                    edContentStation[0].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(values[4])));
                    edContentStation[1].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(values[3])));
                    edContentStation[2].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(values[5])));
                    edBacksign.requestFocus();

                } else if (this.fouceTtype == 1) {
                    edBacksign.setText(values[1]);
                    codeBacksign.setCode(values[2]);
                    edContentBacksign[0].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(values[4])));
                    edContentBacksign[1].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(values[3])));
                    edContentBacksign[2].setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(values[5])));
                    edStation.requestFocus();
                }
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
        }
    }
}
