/*
 * Lets the user work out and save the station's height from a selected point's height, the
 * instrument height, the target height and a surveyed elevation. A provider obtained from
 * ImlProviderCreator supplies the layout, customizes the screen and wires point selection, and the
 * chosen point's Z fills the first input. Instrument and target heights typed in are stored in
 * SurveyPointInfoManager and sent to the AIDL service. A survey run feeds coordinates through
 * SurveyDataRefreshManager's coordinateData, and each relevant change reruns calHight. The setting
 * button writes the computed height into the stored station point, and a laser button polls the
 * board on a worker thread to fill the instrument height.
 */
package com.garnovex.moudleStation.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleStation.R;

/**
 * @function 测站高 
 *
 */
@Route(path = "/MoudleStation/CustomStationHightActivity")
public class CustomStationHightActivity extends DrawerToolBarActivity implements View.OnClickListener {

    /**
     * Provider for the layout, screen customization, point selection and activity results.
     */
    private IBaseWithInvokeDialogService service;
    /**
     * Request code handed to the provider along with the point-selection listener; onSelect
     * ignores the code it receives.
     */
    private int STATION_HEIGHT_GET_POINT = 1000;
    /**
     * Copies name, code and N/E/Z from the selected ContentValues through PointManager but shows
     * only Z in editTexts[0]; that field's watcher then reruns calHight once a coordinate has been
     * surveyed.
     */
    OnSelectListener onSelectListener = new OnSelectListener() {

        @Override
        public void onSelect(Object obj, int requestCode) {
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();

            ContentValues value = (ContentValues) obj;
            point.pointName = PointManager.getInstance(getApplicationContext()).getPointName(value);
            point.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(value);
            point.N = PointManager.getInstance(getApplicationContext()).getX(value);
            point.E = PointManager.getInstance(getApplicationContext()).getY(value);
            point.Z = PointManager.getInstance(getApplicationContext()).getZ(value);

            editTexts[0].setText(ControlGlobalConstant.showDistanceText(point.Z));
        }

    };

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate because inflateLayout dereferences service; any call to
        // inflateLayout before this line would throw NullPointerException.
        service = ImlProviderCreator.getCustomStationHightActivityProvider();
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate and before initData looks up views and initUI fills them.
        service.customizationMethod(this);
        service.setOnClickSelectPoint(onSelectListener, this, STATION_HEIGHT_GET_POINT);

        setTitle(getString(R.string.stationHigh));
        // initData must come first, since initUI and every listener index into the arrays it
        // fills.
        initData();
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the provider, which received this activity and request code
        // 1000 in setOnClickSelectPoint.
        service.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the angle refreshing that onResume starts, so it runs only while the screen is in
        // the foreground.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(getApplicationContext());
    }

    /**
     * Laser measuring button, shown only when ControlGlobalConstant.isIsLaserDown() is true at
     * creation.
     */
    private TextView btnLaserDistance;

    private void initData() {
        // Six unit labels, all set to the current distance unit in initUI.
        tvUnits = new TextView[6];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvUnits[4] = findViewById(R.id.tvUnit5);
        tvUnits[5] = findViewById(R.id.tvUnit6);
        // editTexts[0] holds the selected point's height, editTexts[1] the instrument height and
        // editTexts[2] the target height; the last two are limited to dMin..dMax.
        editTexts = new EditText[3];
        editTexts[0] = findViewById(R.id.edContain1);
        editTexts[1] = findViewById(R.id.edContain2);
        ((SkinCustomDistanceEditext)editTexts[1]).setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        editTexts[2] = findViewById(R.id.edContain3);
        ((SkinCustomDistanceEditext)editTexts[2]).setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        // tvContain[0] shows the surveyed elevation, tvContain[1] the computed station height and
        // tvContain[2] the station Z currently saved.
        tvContain = new TextView[3];
        tvContain[0] = findViewById(R.id.tvContain1);
        tvContain[1] = findViewById(R.id.tvContain2);
        tvContain[2] = findViewById(R.id.tvContain3);
        tvSurvey = findViewById(R.id.btSurvey);
        tvSurvey.setOnClickListener(this);
        findViewById(R.id.btSetting).setOnClickListener(this);

        btnLaserDistance = findViewById(R.id.btnLaserDistance);
        btnLaserDistance.setVisibility(ControlGlobalConstant.isIsLaserDown() ? View.VISIBLE : View.GONE);
        btnLaserDistance.setOnClickListener(this);
    }

    private TextView[] tvContain, tvUnits;
    private EditText[] editTexts;
    private TextView tvSurvey;
    private boolean isSurvey;

    private void initUI() {
        for (int i = 0; i < tvUnits.length; i++)
            tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());
        // These texts are set before the watchers below are added, so loading the stored values
        // does not write them back or push them to the AIDL service.
        editTexts[1].setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        editTexts[2].setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        tvContain[2].setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryPHight()));
        editTexts[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is skipped, so clearing the field leaves the stored height and the
                // shown result unchanged.
                if (editable.toString().trim().isEmpty())
                    return;
                // Stored before calHight because calHight reads the instrument height from
                // SurveyPointInfoManager, not from this field.
                SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryDeviceHeight(ControlGlobalConstant.StringToDouble1(editable.toString()));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(ControlGlobalConstant.StringToDouble1(editable.toString()));
                calHight();
            }
        });
        editTexts[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().isEmpty())
                    return;
                // Same order as for the instrument height: store first, then calHight reads the
                // target height back from SurveyPointInfoManager.
                SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight(ControlGlobalConstant.StringToDouble1(editable.toString()));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(ControlGlobalConstant.StringToDouble1(editable.toString()));
                calHight();
            }
        });
        editTexts[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recalculates only after a survey has delivered a coordinate; calHight repeats
                // that check itself.
                if (coord != null)
                    calHight();
            }
        });
        // Coordinates are accepted only after a survey press has set isSurvey, and only with at
        // least three values; index 2 is the elevation shown in tvContain[0].
        SurveyDataRefreshManager.getInstance(getApplicationContext()).coordinateData.observe(this, coordinate -> {
            if (coordinate != null && isSurvey && coordinate.length > 2) {
                coord = coordinate;
                tvContain[0].setText(ControlGlobalConstant.showDistanceText(coord[2]));
                calHight();
            }
        });
    }

    /**
     * Last accepted coordinate; null until a survey delivers one, and reset to null when a new
     * survey starts.
     */
    private double[] coord;

    private void calHight() {
        if (coord == null)
            return;
        // Station height = target height + selected point height - surveyed elevation - instrument
        // height; for example 1.5 + 100.0 - 98.2 - 1.6 gives 1.7, shown in tvContain[1].
        double height = SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight() + StringToDouble(R.id.edContain1) - coord[2] - SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight();
        tvContain[1].setText(ControlGlobalConstant.showDistanceText(height));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btSurvey) {
            // A new run is marked only when no survey is in progress, and coord is cleared so the
            // previous run's elevation cannot be reused.
            if (!SurveyDataRefreshManager.getInstance(getApplicationContext()).isSurvying()) {
                isSurvey = true;
                coord = null;
            }
            SurveyDataRefreshManager.getInstance(CustomStationHightActivity.this).startGetDistance(CustomStationHightActivity.this, tvSurvey);
        } else if (view.getId() == R.id.btSetting) {
            // An empty result means no calculation has written to tvContain[1], so nothing is
            // saved.
            if (tvContain[1].getText().toString().trim().isEmpty()) {
                Toast.makeText(CustomStationHightActivity.this, getResources().getString(R.string.PleaseCaculateLaterSave), Toast.LENGTH_SHORT).show();
                return;
            }

            String h = tvContain[1].getText().toString();
            // Only Z of the stored station is replaced; the point then goes to the AIDL service
            // and to SharedPreferences, and tvContain[2] shows the new Z.
            SurveyData.SurveyFrontPoint stationPoint = SharedPreferencesWrapper.GetInstance(CustomStationHightActivity.this).getSurveyStation();
            stationPoint.Z = ControlGlobalConstant.StringToDouble1(h);
            SurveyDataRefreshManager.getInstance(CustomStationHightActivity.this).getServiceAIDL().setStationPoint(stationPoint);
            SharedPreferencesWrapper.GetInstance(CustomStationHightActivity.this).setSurveyStation(stationPoint);
            tvContain[2].setText(ControlGlobalConstant.showDistanceText(stationPoint.getZ()));
            PointManager.getInstance(getApplicationContext()).updateStationPoint();
            Toast.makeText(CustomStationHightActivity.this, R.string.correct_success, Toast.LENGTH_SHORT).show();

        } else if (view.getId() == R.id.btnLaserDistance) {//获取激光测距
            TServiceAIDLBoardControlManager servicelaser = TServiceAIDLBoardControlManager.getInstance(CustomStationHightActivity.this);
            servicelaser.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            // Start time is taken on the UI thread, so the 8000 ms limit counts from the button
            // press.
            long timeBegin = System.currentTimeMillis();
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            // The poll runs on a worker thread for up to 8000 ms, with the button disabled
            // meanwhile.
            new Thread(() -> {
            long timeEndFor = 1;
            // A reading counts as final when it is positive or lies within -4..-1; zero and other
            // negative values keep the polling going.
            double reading = servicelaser.getLaserDistance();
            // poll until a valid distance, an error code (-1..-4) or the 8 s timeout
            while ((reading <= 0 && (reading > -1 || reading < -4)) && timeEndFor < 8000) {
                reading = servicelaser.getLaserDistance();
                long timeEnd = System.currentTimeMillis();
                timeEndFor = timeEnd - timeBegin;
            }
            final double DbitstonLaser = reading;
            // Re-enabling the button and showing toasts touch views, so they run on the UI thread.
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            // -1, -2 and -3 get their own messages; -4, or a zero or other non-positive value left
            // when time runs out, falls through to the failure message.
            if (DbitstonLaser == -1) {
                Toast.makeText(CustomStationHightActivity.this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (DbitstonLaser == -2) {
                Toast.makeText(CustomStationHightActivity.this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (DbitstonLaser == -3) {
                Toast.makeText(CustomStationHightActivity.this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else if (DbitstonLaser > 0) {
                // Writing the instrument height field fires its watcher, which stores the value,
                // sends it to the AIDL service and reruns calHight.
                editTexts[1].setText(ControlGlobalConstant.showDistanceText(DbitstonLaser));
                Toast.makeText(CustomStationHightActivity.this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CustomStationHightActivity.this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();
        }
    }


}
