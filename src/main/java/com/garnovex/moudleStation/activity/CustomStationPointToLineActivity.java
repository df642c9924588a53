/*
 * Records two backsight points through the instrument and hands their geometry to
 * StationPointToLineDetailActivity to set up a station by point-to-line. Angle and coordinate
 * streams from SurveyDataRefreshManager feed observers that build a SurveyPoint into whichever of
 * two slots the last pressed survey button chose, and the next button appears once both slots are
 * filled. Pressing next computes the differences and the station position, starts the detail
 * screen, and appends both points as raw and coordinate records to the shared
 * ControlGlobalConstant lists. Instrument and target heights are edited here and written straight
 * through to stored settings and the service. Angle streaming runs only between onResume and
 * onPause.
 */
package com.garnovex.moudleStation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleStation.R;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;

@Route(path = "/MoudleStation/CustomStationPointToLineActivity")
public class CustomStationPointToLineActivity extends DrawerToolBarActivity
        implements View.OnClickListener {
    private TextView[] tvUnits;
    private SkinCustomDistanceEditext edDeviceHight, edTargetHight;
    private TextView[] tvButtons, tvContains;
    private boolean isSurvey;
    /**
     * coord holds the latest coordinate reading: index 0 is Hd, 1 Sd, 2 Vd, 3 N, 4 E and 5 Z. In
     * angle, index 0 is Ha and 1 is Va, both in degrees, and index 4 is copied as the surface
     * unit.
     */
    private double[] coord, angle;
    private SurveyData.SurveyPoint point;
    private TextView btNext, btnLaserDistance;
    /**
     * Always two slots, index 0 and 1, seeded with null in initData; a null slot means that point
     * has not been measured yet.
     */
    private ArrayList<SurveyData.SurveyPoint> points;
    private static final int CREATE_STATION_REQUEST_CODE = 1314;
    /**
     * Records this screen put into the shared lists, kept so a later press of next can remove
     * exactly those before adding new ones.
     */
    private final ArrayList<SurveyData.RawStruct> addedRaws = new ArrayList<>();
    private final ArrayList<SurveyData.PointStruct> addedPoints = new ArrayList<>();
    /**
     * Slot, 0 or 1, that the next coordinate reading is written to; set by the two survey buttons.
     */
    private int nSelectIndex;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_point_line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.pointStation));
        initData();
        initUI();
    }

    private void initData() {
        tvUnits = new TextView[4];

        tvUnits[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit4);

        edDeviceHight =
                (SkinCustomDistanceEditext) findViewById(R.id.edContain1);
        edDeviceHight.setRegion(ControlGlobalConstant.dMin,
                ControlGlobalConstant.dMax);
        edTargetHight =
                (SkinCustomDistanceEditext) findViewById(R.id.edContain2);
        edTargetHight.setRegion(ControlGlobalConstant.dMin,
                ControlGlobalConstant.dMax);

        tvButtons = new TextView[2];
        tvButtons[0] = (TextView) findViewById(R.id.btSurvey1);
        tvButtons[1] = (TextView) findViewById(R.id.btSurvey2);
        findViewById(R.id.btSurvey1).setOnClickListener(this);
        findViewById(R.id.btSurvey2).setOnClickListener(this);
        btNext = (TextView) findViewById(R.id.btNext);
        btNext.setOnClickListener(this);
        points = new ArrayList<>();
        points.add(null);
        points.add(null);
        tvContains = new TextView[2];
        tvContains[0] = (TextView) findViewById(R.id.tvContain1);
        tvContains[1] = (TextView) findViewById(R.id.tvContain2);

        SurveyDataRefreshManager.getInstance(getApplicationContext())
                .angleData.observe(this, angle -> {
            // While demoing, an angle array is kept only if it has at least five elements, which
            // covers index 4 read below; outside demo any non-null array is kept, and a null one
            // leaves the previous value in place.
            if (ProgramConfigWrapper.GetInstance(this).isDemoing() && angle != null && angle.length >= 5) {
                this.angle = angle;
            } else {
                if (!ProgramConfigWrapper.GetInstance(this).isDemoing()) {
                    if (angle != null) {
                        this.angle = angle;
                    }
                }
            }
        });
        SurveyDataRefreshManager.getInstance(getApplicationContext())
                .coordinateData.observe(this, coord -> {
            // Readings are ignored until a survey button sets isSurvey; after that each reading
            // replaces the point in the current slot. Example: with nSelectIndex 1, a reading
            // overwrites points slot 1 and its Hd is shown in tvContains[1].
            if (coord != null && isSurvey) {
                this.coord = coord;
                // A reading can come before the next angle tick: take the last angle published.
                if (angle == null) angle = SurveyDataRefreshManager.getInstance(getApplicationContext()).angleData.getValue();
                point = new SurveyData.SurveyPoint();
                // Angles are converted from degrees with DegreedTosecond before being stored on
                // the point.
                point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                point.N = this.coord[3];
                point.E = this.coord[4];
                point.Z = this.coord[5];
                point.Hd = this.coord[0];
                point.Sd = this.coord[1];
                point.Vd = this.coord[2];
                point.SurfaceUnit = (int) this.angle[4];
                points.set(nSelectIndex, point);
                refreshUI();
            }
        });
    }

    private void initUI() {
        // The laser distance button is shown and wired only when isIsLaserDown reports true;
        // otherwise btnLaserDistance stays null.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = (TextView) findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }
        for (int i = 0; i < tvUnits.length; i++)
            tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());
        // The stored height is shown before the watcher is attached, so filling the field here
        // does not write the value back.
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(
                SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        edDeviceHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is skipped, so clearing the field keeps the last stored height;
                // otherwise the parsed value is saved as a float and also sent to the service as a
                // double.
                if (s.toString().trim().isEmpty())
                    return;
                SurveyPointInfoManager.GetInstance(getApplicationContext())
                        .setSurveryDeviceHeight((float) StringToDouble1(s.toString()));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(StringToDouble1(s.toString()));
            }
        });
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this)
                .getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling as the instrument height, applied to the back target height.
                if (s.toString().trim().isEmpty())
                    return;
                SurveyPointInfoManager.GetInstance(getApplicationContext())
                        .setSurveryBackTargetHeight((float) StringToDouble1(s.toString()));
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(StringToDouble1(s.toString()));
            }
        });
    }

    /**
     * Shows the horizontal distance of the point just measured in its slot's row; the next button
     * becomes visible only when both slots hold a point and is not hidden again here.
     */
    private void refreshUI() {
        tvContains[nSelectIndex].setText(ControlGlobalConstant.showDistanceText(point.getHd()));
        if (points.get(0) != null &&
                points.get(1) != null)
            btNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.btSurvey1) {
            // State is reset only when no survey is running, so a press during a running survey
            // leaves the current slot unchanged; startGetDistance is called in both cases, given
            // this button and the other survey button plus next.
            if (!SurveyDataRefreshManager.getInstance(getApplicationContext()).isSurvying()) {
                isSurvey = true;
                coord = null;
                angle = null;
                nSelectIndex = 0;
            }
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, tvButtons[0], new TextView[]{tvButtons[1], btNext});
        } else if (viewID == R.id.btSurvey2) {
            if (!SurveyDataRefreshManager.getInstance(getApplicationContext()).isSurvying()) {
                isSurvey = true;
                coord = null;
                angle = null;
                nSelectIndex = 1;
            }
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, tvButtons[1], new TextView[]{tvButtons[0], btNext});
        } else if (viewID == R.id.btNext) {
            // Both slots are non-null here because btNext is made visible by refreshUI only after
            // both were measured. The difference coordinate is mapped y to dhd, z to dvd and x to
            // dsd.
            Coordinate dxyz = CommonFunction.GetDiffPointWithTwoPoint(points.get(0), points.get(1));
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putDouble("dhd", dxyz.y);
            bundle.putDouble("dvd", dxyz.z);
            bundle.putDouble("dsd", dxyz.x);
            // posLine is derived from the stored front survey point and the two measured points,
            // and is passed on as N, E and Z.
            Coordinate posLine = CommonFunction.GetStationPointToLine(SurveyPointInfoManager.getStationData().getSurveyFrontPoint(),
                    points.get(0), points.get(1));
            bundle.putDouble("N", posLine.x);
            bundle.putDouble("E", posLine.y);
            bundle.putDouble("Z", posLine.z);
            // dN is the plan distance between the two points from their N and E values; dE is
            // fixed at 0; dZ is pt2's height minus pt1's, e.g. Z 10.0 and 12.5 give 2.5.
            bundle.putDouble("dN", CommonFunction.getHd(points.get(0).N, points.get(0).E,
                    points.get(1).N, points.get(1).E));
            bundle.putDouble("dE", (0));
            bundle.putDouble("dZ", (points.get(1).Z - points.get(0).Z));
            i.putExtra("data", bundle);
            i.setClass(this, StationPointToLineDetailActivity.class);
            startActivityForResult(i, CREATE_STATION_REQUEST_CODE);
            // One raw record and one coordinate record are appended per point, named pt1 and pt2
            // with code bs. iResID matches the point's slot. onDestroy calls reClearList.
            // Records added by an earlier press are replaced.
            ControlGlobalConstant.mSurveyPointList.removeAll(addedRaws);
            ControlGlobalConstant.mInputPointList.removeAll(addedPoints);
            addedRaws.clear();
            addedPoints.clear();
            for (int j = 0; j < points.size(); j++) {
                SurveyData.RawStruct temp = new SurveyData.RawStruct();
                temp.bFlag = 0;
                temp.ha = points.get(j).Ha;
                temp.va = points.get(j).Va;
                // sd is stored as 0, and Prism is read from the target height field at the moment
                // of the press.
                temp.sd = 0;
                temp.cI = points.get(j).SurfaceUnit;
                temp.Prism = ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString());
                temp.iResID = j;

                SurveyData.PointStruct pointTemp = new SurveyData.PointStruct();
                pointTemp.N = points.get(j).N;
                pointTemp.E = points.get(j).E;
                pointTemp.Z = points.get(j).Z;
                // Names follow slot order: slot 0 becomes pt1 and slot 1 becomes pt2.
                pointTemp.Pt = "pt" + (j + 1);
                pointTemp.Cd = "bs";

                ControlGlobalConstant.mSurveyPointList.add(temp);
                ControlGlobalConstant.mInputPointList.add(pointTemp);
                addedRaws.add(temp);
                addedPoints.add(pointTemp);
            }
        } else if (v.getId() == R.id.btnLaserDistance) {
            TServiceAIDLBoardControlManager manager =
                    TServiceAIDLBoardControlManager.getInstance(this);
            manager.setCurrentChange(
                    1,
                    "HJ_Laser_Dis_Survey");
            // The button is made unclickable while the poll below runs on a worker thread.
            long lBefore = System.currentTimeMillis();
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            new Thread(() -> {
            double reading = manager.getLaserDistance();
            // poll until a distance or an error code arrives, at most 8 seconds
            while (reading <= 0 && !(reading <= -1 && reading >= -4)) {
                // Each pass re-reads at once, with no pause. The loop exits on a positive value,
                // on any value from -1 to -4, or after 8000 ms; e.g. 0 or -5 keep it polling.
                long lNow = System.currentTimeMillis();
                if (lNow - lBefore < 8000) {
                    reading = manager.getLaserDistance();
                } else {
                    break;
                }
            }
            final double fLaserDistance = reading;
            // The result is handled on the UI thread, where the button is re-enabled first so
            // every outcome leaves it clickable again.
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            if (fLaserDistance == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
                return;
            }
            if (fLaserDistance == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
                return;
            }
            if (fLaserDistance == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only -1, -2 and -3 have their own messages; -4, or a non-positive value left when
            // the 8000 ms ran out, falls to the failure message.
            if (fLaserDistance > 0) {
                // setText fires the height watcher, which stores the laser value and sends it to
                // the service like a typed entry.
                edDeviceHight.setText(ControlGlobalConstant.showDistanceText(fLaserDistance));
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ControlGlobalConstant.reClearList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen also closes once the detail screen returns RESULT_OK for this request; any
        // other result leaves it open so the points can be measured again.
        if (resultCode == RESULT_OK &&
                requestCode == CREATE_STATION_REQUEST_CODE)
            finish();
    }
}
