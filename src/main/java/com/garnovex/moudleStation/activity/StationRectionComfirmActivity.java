/*
 * Confirms a station built from coordinates and an azimuth passed in the "data" bundle, while live
 * angle readings arrive through SurveyDataRefreshManager callbacks. onCreate fills the form and
 * registers this screen as the receiver, and each angle callback then stores the latest reading
 * and shows its first value. Pressing the setting button writes the station and back-sight values
 * into the objects from SurveyPointInfoManager and pushes them to the instrument through the AIDL
 * manager in two setting passes. It then saves both records through PointManager and
 * SharedPreferences and returns RESULT_OK. The press does nothing until a point name is entered
 * and at least one angle reading has arrived.
 */
package com.garnovex.moudleStation.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.location.SouthLocation;
import com.vividsolutions.jts.geom.Coordinate;

@Route(path = "/MoudleStation/StationRectionComfirmActivity")
public class StationRectionComfirmActivity extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve {

    private TextView[] tvContains;

    /**
     * Objects obtained from SurveyPointInfoManager.getStationData(); the setting button writes
     * into them in place before it sends them to the instrument and saves them.
     */
    private SurveyData.SurveyFrontPoint frontPoint;
    private SurveyData.BackSignPoint backSignPoint;

    private EditText edPointName;

    private CodeSelectView codeSelectView;
    /**
     * Latest angle reading from onAngleRecieveCallBack, null until the first reading arrives,
     * which blocks the setting button. Index 0 is shown and saved with the station, and index 4 is
     * cast to int as SurfaceUnit.
     */
    private double[] angle;


    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_resection_station_comfirm;
    }

    @SuppressLint("WrongViewCast")
    private void initData() {
        // Expects N, E, Z and amuize from the previous screen; getDouble without a default returns
        // 0.0 for a missing key.
        Bundle bundle = getIntent().getExtras().getBundle("data");
        edPointName = (EditText) findViewById(R.id.edPointName);

        TextView[] tvUnit = new TextView[5];
        tvUnit[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnit[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnit[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnit[3] = (TextView) findViewById(R.id.tvUnit4);
        tvUnit[4] = (TextView) findViewById(R.id.tvUnit5);

        // The first three rows are coordinates and take the distance unit; the last two are
        // angles.
        tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[3].setText(ControlGlobalConstant.getAngleUnit());
        tvUnit[4].setText(ControlGlobalConstant.getAngleUnit());

        tvContains = new TextView[5];
        tvContains[0] = (TextView) findViewById(R.id.tvContain1);
        tvContains[1] = (TextView) findViewById(R.id.tvContain2);
        tvContains[2] = (TextView) findViewById(R.id.tvContain3);
        tvContains[3] = (TextView) findViewById(R.id.tvContain4);
        tvContains[4] = (TextView) findViewById(R.id.tvContain5);

        tvContains[0].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("N")));
        tvContains[1].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("E")));
        tvContains[2].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("Z")));
        // tvContains[4] is left empty here and is filled by each angle callback.
        tvContains[3].setText(ControlGlobalConstant.showAngleText(bundle.getDouble("amuize")));

        codeSelectView = (CodeSelectView) findViewById(R.id.codeSelectView);

        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;

        findViewById(R.id.btSetting).setOnClickListener(view -> {
            // Commits the code from the selector before getCode() is read below.
            codeSelectView.updateJCodeToCode();
            if (edPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }

            // The press is ignored until an angle reading has arrived, because angle[0] and
            // angle[4] are read below.
            if (this.angle == null)
                return;

            frontPoint.N = bundle.getDouble("N");
            frontPoint.E = bundle.getDouble("E");
            frontPoint.Z = bundle.getDouble("Z");
            frontPoint.pointCode = codeSelectView.getCode();
            frontPoint.pointName = edPointName.getText().toString();

            // The azimuth goes through DegreedTosecond and back through secondToDegreed. The
            // seconds value stays in amuize for the back-sight record saved later.
            double amuize = bundle.getDouble("amuize");
            amuize = ControlGlobalConstant.DegreedTosecond(amuize);
            double azimuthAngle = ControlGlobalConstant.secondToDegreed(amuize);
            backSignPoint.amuazimuth = azimuthAngle;
            TServiceAIDLBoardControlManager mTServiceAIDLBoardControlManager = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
            // First pass: sets the azimuth and target height of the last entry in mSurveyPointList
            // and applies them under "Resection_settting_last_Angle". This assumes the list holds
            // at least one observation.
            mTServiceAIDLBoardControlManager.setAzimuth(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).ha);
            mTServiceAIDLBoardControlManager.setTargetHight(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).cI);
            ControlGlobalConstant.changeSetting(mTServiceAIDLBoardControlManager, "Resection_settting_last_Angle");

            try {
                // Pauses 200 ms on the calling thread between the two setting passes.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Second pass: the computed azimuth and the back-sight target height replace the
            // values just applied.
            mTServiceAIDLBoardControlManager.setAzimuth(azimuthAngle);
            mTServiceAIDLBoardControlManager.setTargetHight(backSignPoint.targetHigh);

            frontPoint.SurfaceUnit = (int) this.angle[4];
            backSignPoint.SurfaceUnit = (int) this.angle[4];
            // The back sight carries only an azimuth, so its code and name are cleared before it
            // is sent.
            backSignPoint.pointCode = "";
            backSignPoint.pointName = "";
            mTServiceAIDLBoardControlManager.setStationPoint(frontPoint);
            mTServiceAIDLBoardControlManager.setBackSight(backSignPoint);
            ControlGlobalConstant.changeSetting(mTServiceAIDLBoardControlManager, "Resection_settting_Azimute");

            long utctime = SouthLocation.GetInstance().getUtcTime();
            // The station record stores angle[0] and the current UTC time. The back-sight record
            // below reuses the same time string, so both records share a timestamp.
            long id = PointManager.getInstance(getApplicationContext()).saveStationInfo(edPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_station_point,
                    new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z), SurveyPointType.type_resection, angle[0],
                    "station", String.valueOf(utctime));
            // A negative id stops here: no back-sight record is saved, nothing is stored in
            // preferences and the screen stays open, although the instrument settings above were
            // already sent.
            if (id < 0) return;

            // The back-sight record has a zero coordinate and stores the azimuth converted back to
            // degrees.
            PointManager.getInstance(getApplicationContext()).saveStationInfo("", "", SurveyPointType.type_backsign_point,
                    new Coordinate(0.0, 0.0, 0.0), SurveyPointType.type_backsign_angle, ControlGlobalConstant.secondToDegreed(amuize),
                    "backsign", String.valueOf(utctime));

            SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
            SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);

            SurveyPointInfoManager.GetInstance(getApplicationContext()).setCurrentSelectBackType(1);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
            // When this screen was started from StationPointToLineDetailActivity, RESULT_OK makes
            // that screen close as well.
            setResult(RESULT_OK);
            finish();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        // Registers this screen for callbacks and then starts the angle stream; readings arrive in
        // onAngleRecieveCallBack.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the angle stream started in onCreate.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    public void onCoordRecieveCallBack(int type, double[] ucoord, TServiceAIDLBoardControlManager mAidlPower) {

    }

    @Override
    public void onAngleRecieveCallBack(double[] ucoord, TServiceAIDLBoardControlManager mAidlPower) {
        // A null reading is ignored, and the previous reading, if any, is kept.
        if (ucoord == null) {
            return;
        }

        this.angle = ucoord;
        tvContains[4].setText(ControlGlobalConstant.showAngleText(ucoord[0]));
    }
}
