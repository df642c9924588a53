/*
 * Remote height measurement: measures the distance to a base point, then uses later vertical angle
 * readings to compute the height of a raised target. Button2 starts a distance measurement and
 * arms isSurvey and suveyAngle; the coordinate observer then stores coord and builds point. The
 * angle observer updates the displays and, once coord exists, computes mdVH through
 * remoteHighSurveyCalculate from the target height field and the current vertical angle. Target
 * height edits are saved to SurveyPointInfoManager and sent to the board service fetched in
 * onResume.
 */
package com.garnovex.moudleCollect.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.SurveyCalculateManager;
import com.garnovex.moudleCollect.R;
import com.garnovex.project.ProjectManage;

@Route(path = "/MoudleCollect/CollectPointRemoteActivity")
public class CollectPointRemoteActivity extends DrawerToolBarActivity implements View.OnClickListener {


    /**
     * Value cells: 0 current vertical angle, 1 computed height or the target height placeholder, 2
     * vertical angle captured on the flagged reading, 3 horizontal distance.
     */
    private TextView[] tvContains;
    protected SurveyData.SurveyPoint point;
    private SkinCustomDistanceEditext edTargetHight;
    private TextView btSurvey, btSurveyAngle;
    protected double[] angle;
    /**
     * Raw coordinate reading; null until a distance is measured and cleared on each new survey, it
     * gates the height calculation.
     */
    private double[] coord;
    private TextView[] tvUnits;
    /**
     * Set when a survey starts from idle; until then the coordinate observer drops incoming data.
     */
    private boolean isSurvey;
    /**
     * One-shot flag consumed by the next angle reading.
     */
    private boolean suveyAngle;

    private TServiceAIDLBoardControlManager mServer = null;


    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_collect_point_remote;

    }

    /**
     * Last computed remote height; NaN is shown as the angleValid message.
     */
    protected double mdVH;

    private void initUI(){

        /*
         * 标签 控件
         */
        tvUnits = new TextView[5];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvUnits[4] = findViewById(R.id.tvUnit5);


        tvContains = new TextView[4];
        tvContains[0] = findViewById(R.id.tvContain1);
        tvContains[1] = findViewById(R.id.tvContain2);
        tvContains[2] = findViewById(R.id.tvContain3);
        tvContains[3] = findViewById(R.id.tvContain4);



        edTargetHight = findViewById(R.id.edContain1);
        // Limit accepted heights to the range dMin to dMax.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored. The stored value is cast to float, while the board
                // gets the full double.
                if (!s.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight((float) ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString()));
                    mServer.setTargetHight(ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString()));
                }
            }
        });

        btSurveyAngle = findViewById(R.id.button1);
        btSurveyAngle.setOnClickListener(this);
        btSurvey = findViewById(R.id.button2);
        btSurvey.setOnClickListener(this);

        // Every unit label starts as a distance unit; labels 0 and 3 are then switched to the
        // angle unit.
        for(TextView tv : tvUnits){
            tv.setText(ControlGlobalConstant.getDistanceUnit());
        }

        tvUnits[0].setText(ControlGlobalConstant.getAngleUnit() );
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit() );


    }

    public void initData() {
        setTitle(getResources().getString(R.string.RemoteHeight));
        SurveyDataRefreshManager.getInstance(getApplicationContext())
                .angleData
                .observe(this, (data) -> {
                    if (data != null) {
                        angle = data;
                        tvContains[0].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));

                        // On a flagged reading, capture the vertical angle and recompute Vd as Hd
                        // times tan(angle); for example Hd 20.000 and an angle whose tangent is
                        // 0.1 give Vd 2.000.
                        if(suveyAngle){
                            tvContains[2].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
                            tvContains[1].setText(ControlGlobalConstant.showDistanceText(ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString())));

                            if(point != null){
                                point.Vd = point.Hd* Math.tan(BaseCalculateManager.getInstance().verticalAngleDegreeToRadian(ControlGlobalConstant.DegreedTosecond(angle[1])));
                                point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                                point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                            }

                            // Cleared so only one reading is captured per press.
                            suveyAngle = false;
                        }

                        // Runs on every angle reading once coord is set, so the height follows the
                        // telescope as it is raised.
                        if(coord!= null){
                            mdVH = SurveyCalculateManager.getInstance().remoteHighSurveyCalculate(point,
                                    ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString()),
                                    ControlGlobalConstant.DegreedTosecond(angle[1]));
                             if(!Double.isNaN(mdVH)){
                                 tvContains[1].setText(ControlGlobalConstant.showDistanceText(mdVH));
                             }else{
                                 tvContains[1].setText(getResources().getString(R.string.angleValid));
                             }

                            tvContains[3].setText(ControlGlobalConstant.showDistanceText(point.Hd));

                        }

                    }
                });

        SurveyDataRefreshManager.getInstance(getApplicationContext())
                .coordinateData
                .observe(this, (data) -> {
                    // Readings that arrive before a survey is armed are ignored.
                    if(!isSurvey) return;
                    if (data != null) {
                        coord = data;
                        point = new SurveyData.SurveyPoint();
                        point.N = data[3];
                        point.E = data[4];
                        point.Z = data[5];
                        point.Hd = data[0];
                        point.Sd = data[1];
                        point.Vd = data[2];

                        // The reported Vd is replaced by Hd times the tangent of the latest
                        // vertical angle.
                        point.Vd= point.Hd* Math.tan(BaseCalculateManager.getInstance().verticalAngleDegreeToRadian(ControlGlobalConstant.DegreedTosecond(angle[1])));

                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Button1 captures the current vertical angle again on the next reading.
        if(v.getId() == R.id.button1){
            suveyAngle = true;
        }else if(v.getId() == R.id.button2){
            // Only when no measurement is running are coord cleared and both flags armed; the
            // angle button is handed to startGetDistance with the survey button.
            if (!SurveyDataRefreshManager.getInstance(getApplicationContext()).isSurvying()) {
                isSurvey = true;
                coord = null;
                suveyAngle = true;
            }
            SurveyDataRefreshManager.getInstance(CollectPointRemoteActivity.this).startGetDistance(CollectPointRemoteActivity.this,btSurvey,new TextView[]{btSurveyAngle});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Record an operation log entry for entering this function.
        ProjectManage.GetInstance().saveTrainOperate("进入悬高测量功能");
        initUI();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(CollectPointRemoteActivity.this).startGetAngle(this);
        // Board service refreshed on every resume for the target-height listener.
        mServer=SurveyDataRefreshManager.getInstance(CollectPointRemoteActivity.this).getServiceAIDL();
    }
}
