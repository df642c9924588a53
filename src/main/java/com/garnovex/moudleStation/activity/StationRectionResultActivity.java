/*
 * Shows the result of a resection, delivered as a SurveyData.SurveyRecive event through EventBus,
 * and lets the user set the station from it. onCreate takes the layout provider, builds the form,
 * registers with EventBus and replays the sticky event, so an earlier result appears at once;
 * later events update the fields on the main thread. Angle readings from SurveyDataRefreshManager,
 * started in onResume, only keep the latest array. settingStation runs the same two-pass
 * instrument setup and record saving as the confirm screen, but it takes the coordinates and
 * azimuth from the received point. It does nothing without a point name, an angle reading and a
 * result.
 */
package com.garnovex.moudleStation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleStation.R;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleStation/StationRectionResultActivity")
public class StationRectionResultActivity extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve {

    private TextView[] pointInfo;
    private TextView[] tvUnites;

    private EditText edPointName;

    private CodeSelectView codeSelectView;

    private TextView tvOverRun;

    private SurveyData.SurveyFrontPoint frontPoint;
    private SurveyData.BackSignPoint backSignPoint;
    /**
     * Latest resection result from onEventMainThread. It is reset to null when a failed result
     * arrives, which blocks settingStation.
     */
    private SurveyData.SurveyPoint surveyPoint;
    /**
     * Latest angle reading; index 0 is saved with the station and index 4 becomes SurfaceUnit.
     */
    private double[] angle;

    /**
     * Layout provider set in onCreate; inflateLayout reads it, so it must be assigned before
     * inflateLayout is called.
     */
    private IBaseService iml;

    @Override
    public int inflateLayout() {
        return iml.getRootViewID();
    }


    private void initData() {
        tvOverRun = (TextView) findViewById(R.id.tvOverRun);
        edPointName = (EditText) findViewById(R.id.edPointName);
        codeSelectView = (CodeSelectView) findViewById(R.id.codeSelectView);


        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;


        findViewById(R.id.btSetting).setOnClickListener(view -> settingStation());

        // The arrays skip ids 4 and 5: index 3 maps to tvContain6 and tvUnit6, and so on up to
        // tvContain8 and tvUnit8.
        pointInfo = new TextView[6];
        pointInfo[0] = (TextView) findViewById(R.id.tvContain1);
        pointInfo[1] = (TextView) findViewById(R.id.tvContain2);
        pointInfo[2] = (TextView) findViewById(R.id.tvContain3);
        pointInfo[3] = (TextView) findViewById(R.id.tvContain6);
        pointInfo[4] = (TextView) findViewById(R.id.tvContain7);
        pointInfo[5] = (TextView) findViewById(R.id.tvContain8);


        tvUnites = new TextView[6];
        tvUnites[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnites[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnites[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnites[3] = (TextView) findViewById(R.id.tvUnit6);
        tvUnites[4] = (TextView) findViewById(R.id.tvUnit7);
        tvUnites[5] = (TextView) findViewById(R.id.tvUnit8);
        // Every row gets the distance unit, including rows 3 to 5, which show Hd, Sd and Vd.
        for (TextView view : tvUnites)
            view.setText(ControlGlobalConstant.getDistanceUnit());

    }


    private void settingStation() {
        codeSelectView.updateJCodeToCode();
        if (edPointName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both an angle reading and a successful result are required; otherwise the press is
        // ignored.
        if (this.angle == null || this.surveyPoint == null)
            return;

        frontPoint.N = surveyPoint.N;
        frontPoint.E = surveyPoint.E;
        frontPoint.Z = surveyPoint.Z;
        frontPoint.pointCode = codeSelectView.getCode();
        frontPoint.pointName = edPointName.getText().toString();

        // surveyPoint.Ha goes from seconds to degrees, back to seconds and to degrees again. The
        // seconds value in amuize is reused for the back-sight record.
        double amuize = ControlGlobalConstant.secondToDegreed(surveyPoint.Ha);
        amuize = ControlGlobalConstant.DegreedTosecond(amuize);
        double azimuthAngle = ControlGlobalConstant.secondToDegreed(amuize);
        backSignPoint.amuazimuth = azimuthAngle;
        TServiceAIDLBoardControlManager mTServiceAIDLBoardControlManager = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        // The first pass uses the last entry of mSurveyPointList, so that list must not be empty.
        // These settings apply under "Resection_settting_last_Angle".
        mTServiceAIDLBoardControlManager.setAzimuth(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).ha);
        mTServiceAIDLBoardControlManager.setTargetHight(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).cI);
        ControlGlobalConstant.changeSetting(mTServiceAIDLBoardControlManager, "Resection_settting_last_Angle");

        try {
            // Pauses 200 ms between the passes on the thread of the click listener that calls
            // settingStation.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The second pass replaces those values with the computed azimuth and the back-sight
        // target height.
        mTServiceAIDLBoardControlManager.setAzimuth(azimuthAngle);
        mTServiceAIDLBoardControlManager.setTargetHight(backSignPoint.targetHigh);

        frontPoint.SurfaceUnit = (int) this.angle[4];
        backSignPoint.SurfaceUnit = (int) this.angle[4];
        backSignPoint.pointCode = "";
        backSignPoint.pointName = "";
        mTServiceAIDLBoardControlManager.setStationPoint(frontPoint);
        mTServiceAIDLBoardControlManager.setBackSight(backSignPoint);
        ControlGlobalConstant.changeSetting(mTServiceAIDLBoardControlManager, "Resection_settting_Azimute");

        long utctime = SouthLocation.GetInstance().getUtcTime();
        // The station record stores angle[0]. A negative id ends here without saving the back
        // sight or preferences, even though the instrument has already been set.
        long id = PointManager.getInstance(getApplicationContext()).saveStationInfo(edPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_station_point,
                new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z), SurveyPointType.type_resection, angle[0],
                "station", String.valueOf(utctime));
        if (id < 0) return;

        // Uses the same timestamp string as the station record, a zero coordinate and the azimuth
        // converted back to degrees.
        PointManager.getInstance(getApplicationContext()).saveStationInfo("", "", SurveyPointType.type_backsign_point,
                new Coordinate(0.0, 0.0, 0.0), SurveyPointType.type_backsign_angle, ControlGlobalConstant.secondToDegreed(amuize),
                "backsign", String.valueOf(utctime));

        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);

        SurveyPointInfoManager.GetInstance(getApplicationContext()).setCurrentSelectBackType(1);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so iml is set before inflateLayout can read it.
        iml = ImlProviderCreator.getStationRectionResultServiceProvider();
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.resectionResult));
        initData();
        // The check keeps the same subscriber from being registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Applies the last sticky result right away, so a result posted before this screen opened
        // is shown without waiting for a new event.
        onEventMainThread(EventBus.getDefault().getStickyEvent(SurveyData.SurveyRecive.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    /**
     * EventBus calls this on the main thread for each posted SurveyRecive, and onCreate also calls
     * it directly. A result with a point fills the form, a null point whose describe text is
     * "null" clears it, and any other event with a null point changes nothing.
     */
    public void onEventMainThread(SurveyData.SurveyRecive as) {

        if (as.getPoint() != null) {
            this.surveyPoint = as.getPoint();
            pointInfo[0].setText(ControlGlobalConstant.showDistanceText(as.getPoint().N));
            pointInfo[1].setText(ControlGlobalConstant.showDistanceText(as.getPoint().E));
            pointInfo[2].setText(ControlGlobalConstant.showDistanceText(as.getPoint().Z));

            // By default rows 3 to 5 show Hd, Sd and Vd, with rows 3 and 4 titled dN and dE. The
            // branches below relabel these rows according to the number of observations.
            pointInfo[3].setText(ControlGlobalConstant.showDistanceText(as.getPoint().Hd));
            pointInfo[4].setText(ControlGlobalConstant.showDistanceText(as.getPoint().Sd));
            pointInfo[5].setText(ControlGlobalConstant.showDistanceText(as.getPoint().Vd));

            TextView tvPointCodeTitle = findViewById(R.id.tvPointCodeTitle);
            TextView tvTitle6 = findViewById(R.id.tvTitle6);
            TextView tvTitle7 = findViewById(R.id.tvTitle7);
            TextView tvTitle8 = findViewById(R.id.tvTitle8);
            tvTitle6.setText("dN：");
            tvTitle7.setText("dE：");
            // More than two observations: the rows show deviations, and any of Hd, Sd or Vd above
            // 1.0 shows the over-tolerance tip. For example, Hd 0.3, Sd 1.2 and Vd 0.1 show the
            // tip, while values all at or below 1.0 hide it.
            if (ControlGlobalConstant.mSurveyPointList.size() > 2) {
                tvTitle8.setText("dZ：");
                findViewById(R.id.layout9).setVisibility(View.VISIBLE);
                tvPointCodeTitle.setText(getString(R.string.standardDeviation));
                if (as.getPoint().Hd > 1.0 || as.getPoint().Sd > 1.0 || as.getPoint().Vd > 1.0) {
                    //超限
                    tvOverRun.setVisibility(View.VISIBLE);
                    tvOverRun.setText(String.format("%s:%s", getString(R.string.DialogTip), getString(R.string.overtolerance)));
                } else {
                    tvOverRun.setVisibility(View.INVISIBLE);
                }

            } else if (ControlGlobalConstant.mSurveyPointList.size() == 2) {

                // Exactly two observations: rows 3 and 4 switch to Vd and Sd under the titles dZ
                // and dHD, and layout9 is hidden. Only Sd above 0.005 shows the tip, so 0.006
                // shows it and 0.004 hides it.
                pointInfo[3].setText(ControlGlobalConstant.showDistanceText(as.getPoint().Vd));
                pointInfo[4].setText(ControlGlobalConstant.showDistanceText(as.getPoint().Sd));

                tvTitle6.setText(" dZ：");
                tvTitle7.setText("dHD：");
                findViewById(R.id.layout9).setVisibility(View.INVISIBLE);
                tvPointCodeTitle.setText(getString(R.string.calulateReusult));
                if (as.getPoint().Sd > 0.005) {
                    tvOverRun.setVisibility(View.VISIBLE);
                    tvOverRun.setText(String.format("%s:%s", getString(R.string.DialogTip), getString(R.string.overtolerance)));
                } else {
                    tvOverRun.setVisibility(View.INVISIBLE);
                }
            } else {
                // With fewer than two observations the tip is never shown.
                tvOverRun.setVisibility(View.INVISIBLE);
            }

        } else if (as.getDescribe().compareTo("null") == 0) {
            //失败
            this.surveyPoint = null;
            // A failed result with describe text "null" has just cleared surveyPoint, so
            // settingStation ignores presses until a new result arrives. All six rows are blanked.
            pointInfo[0].setText("");
            pointInfo[1].setText("");
            pointInfo[2].setText("");

            pointInfo[3].setText("");
            pointInfo[4].setText("");
            pointInfo[5].setText("");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each resume and starts the angle stream; onDestroy stops it.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    public void onCoordRecieveCallBack(int type, double[] ucoord, TServiceAIDLBoardControlManager mAidlPower) {

    }

    @Override
    public void onAngleRecieveCallBack(double[] ucoord, TServiceAIDLBoardControlManager mAidlPower) {
        // Null readings are ignored. This screen shows no angle and only keeps the array for
        // settingStation.
        if (ucoord == null) {
            return;
        }

        this.angle = ucoord;
    }

}
