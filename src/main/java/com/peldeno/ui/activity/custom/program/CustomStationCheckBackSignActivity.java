/*
 * Runs a backsight check: it shows the station name, the backsight name and the stored azimuth,
 * then compares each horizontal angle reading from the instrument with that azimuth.
 * SurveyDataRefreshManager feeds this activity through two callbacks. Angle readings update the
 * live difference. Coordinate readings go through calculateDx into a result dialog showing dN, dE,
 * dZ and a distance difference. The reset button writes the stored azimuth back to the instrument;
 * in training mode with a task id, it also uploads the station, the backsight and the last
 * measurement. Station and backsight data are re-read from SharedPreferencesWrapper on each use.
 */
package com.peldeno.ui.activity.custom.program;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the data receiver in initData, so it gets angle and coordinate callbacks
 * until onDestroy stops the manager.
 */
public class CustomStationCheckBackSignActivity extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve{
    private TextView[] tvUnits;
    /**
     * Slots 0 to 2 show station name, backsight name and stored azimuth; slot 3 shows the live
     * horizontal reading; slot 4 shows its difference from the azimuth.
     */
    private TextView[] tvContains;
    private TextView tvReset;
    private TextView btSurvey;
    /**
     * Created on the first non-null coordinate and reused for every later measurement.
     */
    private Dialog dialog = null;
    /**
     * Last coordinate array received; null until a measurement arrives, and null again if a
     * callback delivers null, which blocks the training upload.
     */
    private double[] coord = null;
    /**
     * Absolute difference between stored azimuth and latest reading, kept unfolded; only the view
     * in slot 4 folds it into plus or minus 180.
     */
    private double dHA;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_backsign_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.backSignCheck));
        // initData must run first because it looks up the views that initUI fills.
        initData();
        initUI();
    }

    private void initUI() {
        tvUnits[0].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[1].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());

        tvContains[0].setText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryPtName());
        tvContains[1].setText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackPtName());
        tvContains[2].setText(ControlGlobalConstant.showAngleText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getAzimuth()));
    }

    private void initData() {
        tvUnits = new TextView[3];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);

        tvContains = new TextView[5];
        tvContains[0] = findViewById(R.id.tvContain1);
        tvContains[1] = findViewById(R.id.tvContain2);
        tvContains[2] = findViewById(R.id.tvContain3);
        tvContains[3] = findViewById(R.id.tvContain4);
        tvContains[4] = findViewById(R.id.tvContain5);

        tvReset = findViewById(R.id.btReset);
        tvReset.setOnClickListener(v -> {
            if(ControlGlobalConstant.demoTips(getApplicationContext()))
                return;

            // The azimuth is sent to the instrument before any training check, so it is applied
            // even when the upload below is skipped.
            SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL()
            .setAzimuth(SurveyPointInfoManager.GetInstance(getApplicationContext()).getAzimuth());
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(),"Setting_Azimuth");

            //考试上传
            if (ProgramConfigWrapper.GetInstance(this).isTrain()) {
                String nTaskId = ProgramConfigWrapper.GetInstance(this).getTaskId();
                // An empty task id means no upload, though the azimuth was already set.
                if (nTaskId.compareTo("") != 0) {
                    SurveyData.SurveyFrontPoint surveyStation = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation();
                    SurveyData.BackSignPoint backSignSurveyStation = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getBackSignSurveyStation();

                    // A non-null coord means onCoordRecieveCallBack has run calculateDx, so
                    // dxPointInfo is filled for the fields below.
                    if(coord == null){
                        showTipShow(getString(R.string.pleaseSurveyFirst));
                        return;
                    }
                    // Values above 360 are reduced by 180; otherwise dHA is sent as-is, for
                    // example 12.5 becomes the text "12.5".
                    String dHASur = dHA > 360 ? dHA - 180 + "" : dHA +"";

                    JSONObject uploadObj = new JSONObject();
                    try {
                        //测站数据
                        uploadObj.put("stationPointType", "1000");
                        uploadObj.put("stationPointName", surveyStation.getPointName());    //测站点
                        uploadObj.put("stationPointCode", surveyStation.getPointCode());
                        uploadObj.put("deviceHigh", surveyStation.getDeviceHigh() + "");   //仪高
                        uploadObj.put("stationPointN", surveyStation.getN() + "");           //设站坐标
                        uploadObj.put("stationPointE", surveyStation.getE() + "");
                        uploadObj.put("stationPointZ", surveyStation.getZ() + "");

                        //后视点数据
                        uploadObj.put("backSignPointType", "1001");
                        uploadObj.put("backSignPointName", backSignSurveyStation.getPointName());               //后视点
                        uploadObj.put("backSignPointCode", backSignSurveyStation.getPointCode());
                        uploadObj.put("targetHigh", backSignSurveyStation.getTargetHigh() + "");           //目标高
                        uploadObj.put("backSignPointN", backSignSurveyStation.getN() + "");           //后视点坐标
                        uploadObj.put("backSignPointE", backSignSurveyStation.getE() + "");
                        uploadObj.put("backSignPointZ", backSignSurveyStation.getZ() + "");
                        uploadObj.put("azimuth", backSignSurveyStation.getAmuazimuth() + "");

                        uploadObj.put("HRL", ControlGlobalConstant.p.HorizontalAngleStatue + "");
                        //测量数据
                        uploadObj.put("dN", dxPointInfo.getN() + "");
                        uploadObj.put("dE", dxPointInfo.getE() + "");
                        uploadObj.put("dZ", dxPointInfo.getZ() + "");
                        uploadObj.put("dHA", dHASur);
                        uploadObj.put("dSD", dxPointInfo.getSd() + "");

                        uploadObj.put("backSignCheckTime", StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));

                        String responsejson =  uploadObj.toString();
                        // The JSON text is the body of a request whose media type is
                        // multipart/form-data, logged under the label 后视检查 for this task id.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), responsejson);
                        TrainingResultManager.getInstance(this).logUpdate("后视检查",body, nTaskId);
                    } catch (JSONException e) {
                        // On a JSON error only the stack trace is printed; nothing is uploaded and
                        // the user sees no message.
                        e.printStackTrace();
                    }
                }
            }
        });


        // The receiver is set before angle polling starts so the first reading already reaches
        // this activity.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);

        btSurvey = findViewById(R.id.btSurvey);
        // When the build-station type is 1 the measure button is hidden, so distance measurement
        // cannot be started from this screen.
        if(SurveyPointInfoManager.GetInstance(getApplicationContext()).getBuildStationType() == 1)
            btSurvey.setVisibility(View.GONE);
        btSurvey.setOnClickListener(v -> {
            SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetDistance(this, btSurvey, new TextView[]{tvReset});
        });
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager aidl) {
        // A null angle array is ignored, leaving the previous values on screen.
        if (angle != null) {
            // View changes must run on the main thread, so the update and dHA are posted with
            // runOnUiThread.
            runOnUiThread(() -> {
                tvContains[3].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
                dHA = Math.abs(SurveyPointInfoManager.GetInstance(getApplicationContext()).getAzimuth() - angle[0]);
                // Folds the difference for display: azimuth 10 and reading 350 give dHA 340, shown
                // as -20; azimuth 90 and reading 80 give 10, shown as 10.
                if(dHA > 180)
                    tvContains[4].setText(ControlGlobalConstant.showAngleText(dHA - 360));
                else
                    tvContains[4].setText(ControlGlobalConstant.showAngleText(dHA));
            });
        }
    }

    @Override
    public void onCoordRecieveCallBack(int i, double[] doubles, TServiceAIDLBoardControlManager aidl) {
        // Stored before the null check, so a null reading also clears coord.
        coord = doubles;

        if (doubles != null) {
            // Indices 3, 4 and 5 are passed as N, E and Z, so the array needs at least six
            // entries.
            calculateDx(doubles[3],doubles[4],doubles[5]);
            if(dialog == null){
                dialog = DialogFactory.createDialog(this, R.layout.skin_dialog_show_result, coordinateCheck,  Gravity.CENTER);
            }
            // calculateDx has already run, so the dialog and refreshDialogValue show this
            // measurement.
            runOnUiThread(() -> {
                if(!dialog.isShowing())
                    dialog.show();
                refreshDialogValue();
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so its window does not outlive the activity;
        // polling stops after super.onDestroy.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    /**
     * Differences from the last measurement; null until calculateDx first runs, then reused and
     * overwritten.
     */
    SurveyData.SurveyPoint dxPointInfo;

    /**
     * Subtracts the backsight coordinates from the measured ones: with backsight N 100, E 200, Z
     * 10 and a measurement of 100.003, 199.998, 10.010, the result is dN 0.003, dE -0.002, dZ
     * 0.010.
     */
    private void calculateDx(double dtN,double dtE,double dtZ) {
        if (dxPointInfo == null)
            dxPointInfo = new SurveyData.SurveyPoint();

        double backN = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getBackSignSurveyStation().N;
        double backE = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getBackSignSurveyStation().E;
        double backZ = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getBackSignSurveyStation().Z;

        double n = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation().N;
        double e = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation().E;

        // Both GetDistance calls use only N and E, so height does not affect Sd.
        double angle1 = CommonFunction.GetDistance(n, e, backN, backE);

        double angle2 = CommonFunction.GetDistance(n, e, dtN, dtE);

        dxPointInfo.N = dtN - backN;
        dxPointInfo.E = dtE - backE;
        dxPointInfo.Z = dtZ - backZ;
        // Sd is the station-to-backsight value minus the station-to-measured-point value, so it is
        // positive when the second value is smaller.
        dxPointInfo.Sd = angle1 - angle2;
    }

    DialogFactory.DialogViewInflatedListener coordinateCheck = new DialogFactory.DialogViewInflatedListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onViewInflated(View viewInflated, Dialog currentDialog) {
            // With no inflated view nothing is set up, and the tvN to tvD fields stay unset.
            if (viewInflated == null) {
                return;
            }
            ((TextView) viewInflated.findViewById(R.id.tvTitle)).setText(getString(R.string.dvalue));

            TextView[] units = {viewInflated.findViewById(R.id.tvUnit1), viewInflated.findViewById(R.id.tvUnit2),
                    viewInflated.findViewById(R.id.tvUnit3),viewInflated.findViewById(R.id.tvUnit4)};

            // All four dialog units show the distance unit because every value is a length
            // difference.
            for (TextView tvUnit : units) {
                tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
            }

            viewInflated.findViewById(R.id.layoutDistance).setVisibility(View.VISIBLE);

            ((TextView) viewInflated.findViewById(R.id.tvTitleN)).setText("dN：");
            ((TextView) viewInflated.findViewById(R.id.tvTitleE)).setText("dE：");
            ((TextView) viewInflated.findViewById(R.id.tvTitleZ)).setText("dZ：");

            // refreshDialogValue writes to these fields, so it depends on this listener having run
            // first.
            tvN = viewInflated.findViewById(R.id.tvN);
            tvE = viewInflated.findViewById(R.id.tvE);
            tvZ = viewInflated.findViewById(R.id.tvZ);
            tvD = viewInflated.findViewById(R.id.tvD);
            viewInflated.findViewById(R.id.tvCancel).setOnClickListener(v -> {
                // Distance measurement is stopped only in survey modes 1 and 2; in other modes the
                // dialog just closes.
                if ((ControlGlobalConstant.p.SurveyMode == 1) || (ControlGlobalConstant.p.SurveyMode == 2))
                    SurveyDataRefreshManager.getInstance(CustomStationCheckBackSignActivity.this).stopGetDistance();
                currentDialog.dismiss();
            });

            tvN.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.N));
            tvE.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.E));
            tvZ.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.Z));
            tvD.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.Sd));
        }
    };

    TextView tvN,tvE,tvZ,tvD;
    /**
     * Called for every new measurement while the dialog is reused; the listener fills the same
     * views only once, when the dialog is inflated.
     */
    public void refreshDialogValue() {
        //设置距离.
        tvN.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.N));
        tvE.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.E));
        tvZ.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.Z));
        tvD.setText(ControlGlobalConstant.showDistanceText(dxPointInfo.Sd));
    }
}
