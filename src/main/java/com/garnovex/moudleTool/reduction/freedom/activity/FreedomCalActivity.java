/*
 * Lets the user derive the coordinates of a point C from a known station, a back point and field
 * measurements to two targets, then hand the result back to the screen that opened it. The station
 * comes in through the intent; the back point and the two targets are picked through a source
 * dialog, and the button that opened it sets type, which decides which listener fills which
 * fields. Target measurements are read from ETSTable by feature id. onCal feeds everything to
 * Measurement.SetData and shows the result, and doOnReturn either returns the station, C and HAC
 * or just closes.
 */
package com.garnovex.moudleTool.reduction.freedom.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleTool.reduction.freedom.Measurement;

import java.util.List;

/**
 * Callers must put a ContentValues extra "freedomStationPt" holding N, E and Z, because onCreate
 * reads all three as doubles.
 */
@Route(path = "/MoudleTool/FreedomCalActivity")
public class FreedomCalActivity extends SimpleToolbarActivity implements View.OnClickListener{
    private int type = -1;  //0为后视点，1为AC，2为BC
    private ContentValues stationPoint,backPoint,targetPointAC,targetPointBC;
    /**
     * Each array holds two horizontal values and a height, in that order, filled from N/E/Z or
     * from PointManager's getX/getY/getZ.
     */
    private double[] stationCoords = new double[3];
    private double[] backPointCoords = new double[3];
    private double[] targetACCoords = new double[3];
    private double[] targetBCCoords = new double[3];
    /**
     * Replaced by the array from getC_NEZ in onCal; doOnReturn copies it into slots 3 to 5 of the
     * result.
     */
    private double[] xyz = new double[3];

    /**
     * Filled from the ETSTable row of the picked target; onCal passes only the HD and VD values
     * for both targets to Measurement, and doOnReturn returns HAC.
     */
    private double VAC = 0,VBC = 0,HAC = 0,HBC = 0,HDac = 0, HDbc = 0, VDac = 0, VDbc = 0,distanceAC = 0,distanceBC = 0;
    /**
     * onCal runs only when all three "has" flags are set, and doOnReturn returns data only when
     * cal is also set; picking a point again clears cal.
     */
    private boolean isLeft = true,hasBack = false,hasAC = false,hasBC = false,cal = false;

    private CustomSkinAutoCompleteEditext etBackPoint,etAC,etBC;
    private TextView tvBackPoint,tvAC,tvBC,tvCal,tvReduction,tvResult;
    private RadioGroup rgLR;
    /**
     * Kept as a field so the confirm callback inside doOnReturn can dismiss this same dialog.
     */
    private SimpleInputDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.reduction));
        stationPoint = getIntent().getParcelableExtra("freedomStationPt");
        // getAsDouble returns null for a missing key, so unboxing here throws if the caller left
        // out N, E or Z.
        stationCoords[0] = stationPoint.getAsDouble("N");
        stationCoords[1] = stationPoint.getAsDouble("E");
        stationCoords[2] = stationPoint.getAsDouble("Z");
        initUI();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_reduction;
    }

    // source: 0 local points, 1 create, 5 project points
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int type) {
            switch (type) {
                case 1:
                    if (FreedomCalActivity.this.type == 0){
                        showCreatePointDialog(onCreateBackPointListener);
                    }
                    break;
                case 0:
                    if (FreedomCalActivity.this.type == 0){
                        showSelectPointDialog(onSelectBackPointListener);
                    }else {
                        showSelectWithReturnDialog(onSelectTargetPointListener);
                    }
                    break;
                case 5:
                    if (FreedomCalActivity.this.type == 0){
                        showProjectSelectPointDialog(onSelectBackPointListener);
                    }else {
                        showProjectSelectPointDialog(onSelectTargetPointListener);
                    }
                    break;
            }
        }
    };

    /**
     * Fills the back point from a picked list entry and clears cal so a result computed with the
     * old back point cannot be returned.
     */
    SelectPointView.OnSelectPointListener onSelectBackPointListener = new SelectPointView.OnSelectPointListener(){
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int position) {
            backPoint = pointList.get(position);
            backPointCoords[0] = PointManager.getInstance(getApplicationContext()).getX(backPoint);
            backPointCoords[1] = PointManager.getInstance(getApplicationContext()).getY(backPoint);
            backPointCoords[2] = PointManager.getInstance(getApplicationContext()).getZ(backPoint);
            etBackPoint.setText(PointManager.getInstance(getApplicationContext()).getPointName(backPoint),false);
            hasBack = true;
            cal = false;
        }
    };

    /**
     * With type 1 this fills the AC fields, with type 2 the BC fields; any other type leaves
     * everything unchanged.
     */
    SelectPointView.OnSelectPointListener onSelectTargetPointListener = new SelectPointView.OnSelectPointListener(){
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int position) {
            if (type == 1){
                targetPointAC = pointList.get(position);
                targetACCoords[0] = PointManager.getInstance(getApplicationContext()).getX(targetPointAC);
                targetACCoords[1] = PointManager.getInstance(getApplicationContext()).getY(targetPointAC);
                targetACCoords[2] = PointManager.getInstance(getApplicationContext()).getZ(targetPointAC);
                long fid = PointManager.getInstance(getApplicationContext()).getFID(targetPointAC);
                // The measured angles and distances are not on the coordinate point itself, so its
                // FID is used to load the matching ETSTable row.
                ContentValues etsPoint = getPointFromEtsTable(fid);
                VAC = PointManager.getInstance(getApplicationContext()).getVA(etsPoint);
                HAC = PointManager.getInstance(getApplicationContext()).getHA(etsPoint);
                distanceAC = PointManager.getInstance(getApplicationContext()).getSD(etsPoint); //得到斜距
                HDac = PointManager.getInstance(getApplicationContext()).getHD(etsPoint);
                VDac = PointManager.getInstance(getApplicationContext()).getVD(etsPoint);
                etAC.setText(PointManager.getInstance(getApplicationContext()).getPointName(targetPointAC));
                hasAC = true;
                cal = false;
            }else if (type == 2){
                targetPointBC = pointList.get(position);
                targetBCCoords[0] = PointManager.getInstance(getApplicationContext()).getX(targetPointBC);
                targetBCCoords[1] = PointManager.getInstance(getApplicationContext()).getY(targetPointBC);
                targetBCCoords[2] = PointManager.getInstance(getApplicationContext()).getZ(targetPointBC);
                long fid = PointManager.getInstance(getApplicationContext()).getFID(targetPointBC);
                ContentValues etsPoint = getPointFromEtsTable(fid);
                VBC = PointManager.getInstance(getApplicationContext()).getVA(etsPoint);
                HBC = PointManager.getInstance(getApplicationContext()).getHA(etsPoint);
                HDbc = PointManager.getInstance(getApplicationContext()).getHD(etsPoint);
                VDbc = PointManager.getInstance(getApplicationContext()).getVD(etsPoint);
                distanceBC = PointManager.getInstance(getApplicationContext()).getSD(etsPoint);
                etBC.setText(PointManager.getInstance(getApplicationContext()).getPointName(targetPointBC));
                hasBC = true;
                cal = false;
            }
        }
    };

   /**
    * A newly created back point is stored through ControlGlobalConstant and its N, E, Z are used
    * directly; backPoint itself keeps its previous value.
    */
   CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener(){
       @Override
       public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
           ControlGlobalConstant.saveData(surveyPoint, 0x7d1);
           backPointCoords[0] = surveyPoint.N;
           backPointCoords[1] = surveyPoint.E;
           backPointCoords[2] = surveyPoint.Z;
           etBackPoint.setText(surveyPoint.pointName);
           hasBack = true;
           cal = false;
       }
   };
    //计算
    private void onCal(){
        if (!hasBack || !hasAC || !hasBC){
            Toast.makeText(this,"请先设计数据",Toast.LENGTH_SHORT).show();
            return;
        }
        // The setters and the two calculate calls run in this order before any getter is read.
        Measurement.SetData setData = new Measurement.SetData();
        setData.setSiteAB(stationCoords[0], stationCoords[1], stationCoords[2], backPointCoords[0], backPointCoords[1], backPointCoords[2]);
        // Only horizontal and vertical distances and the left/right choice describe the targets
        // here; angles are not passed.
        setData.setTargetC(HDac, HDbc, VDac, VDbc,isLeft);
        setData.calculateCZ();
        setData.calculateCNE();
        xyz = setData.getC_NEZ();
        double[] left = setData.getLeftNE();
        double[] right = setData.getRightNE();
        // Shows C's three values plus the separate left and right horizontal pairs returned by
        // Measurement.
        tvResult.setText("C点坐标：" + "\nX:" + xyz[0] + "\nY:" + xyz[1] +"\nZ:" + xyz[2] + "\n左：" + "\nX:" + left[0] + "\nY:" + left[1] + "\n右：" + "\nX:" + right[0] + "\nY:" + right[1]);
        // Set only after a full calculation, so doOnReturn can return data.
        cal = true;
    }

    /**
     * Loads one ETSTable row by FID into a ContentValues, or returns null when no row matches; a
     * second matching row throws IllegalArgumentException.
     */
    private ContentValues getPointFromEtsTable(long id){
        Cursor cursor;
        ContentValues etsPoint = null;
        // The database service is looked up by its ARouter path on each call.
        IDatabaseService databaseService = (IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation();
        // For id 42 this builds "select * from ETSTable where (FID like 42)".
        String query = String.format("select * from %s where (%s like %s)", "ETSTable", "FID", id);
        cursor = databaseService.rawQuery(query);
        while (cursor.moveToNext()) {
            if (etsPoint != null)
                throw new IllegalArgumentException("why has same the pid int estable ??");
            etsPoint = new ContentValues();
            // Columns are read by position 1 to 8, so this depends on the table's column order;
            // column 0 is skipped.
            etsPoint.put("FID", cursor.getLong(1));
            etsPoint.put("StationID", cursor.getString(2));
            etsPoint.put("HA", cursor.getDouble(3));
            etsPoint.put("VA", cursor.getDouble(4));
            etsPoint.put("SD", cursor.getDouble(5));
            etsPoint.put("HD", cursor.getDouble(6));
            etsPoint.put("VD", cursor.getDouble(7));
            etsPoint.put("TargetHigh", cursor.getDouble(8));
            // Also writes the row's VA into VAC, whichever target is being loaded.
            VAC = cursor.getDouble(4);
        }
        cursor.close();
        return etsPoint;
    }

    /**
     * Binds the views and click handlers; the three name fields are disabled so names change only
     * through the pickers.
     */
    private void initUI(){
        etBackPoint = (CustomSkinAutoCompleteEditext)findViewById(R.id.etBackPointName);
        etBackPoint.setEnabled(false);
        etAC = (CustomSkinAutoCompleteEditext)findViewById(R.id.etAC);
        etAC.setEnabled(false);
        etBC = (CustomSkinAutoCompleteEditext)findViewById(R.id.etBC);
        etBC.setEnabled(false);
        tvBackPoint = (TextView)findViewById(R.id.tvGetBackPoint);
        tvAC = (TextView)findViewById(R.id.tvGetAC);
        tvBC = (TextView)findViewById(R.id.tvGetBC);
        tvCal = (TextView)findViewById(R.id.tv_calculation);
        tvReduction = (TextView)findViewById(R.id.tv_reduction);
        tvResult = (TextView)findViewById(R.id.tv_result);
        tvBackPoint.setOnClickListener(this);
        tvAC.setOnClickListener(this);
        tvBC.setOnClickListener(this);
        tvCal.setOnClickListener(this);
        tvReduction.setOnClickListener(this);
        rgLR = (RadioGroup)findViewById(R.id.rgLR);
        // isLeft starts true and changes only when the group reports a check on rdLeft or rdRight.
        rgLR.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rdLeft)
                    isLeft = true;
                else if (i == R.id.rdRight)
                    isLeft = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvGetBackPoint){
            type = 0;
            onClickPoint();
        }else if (view.getId() == R.id.tvGetAC){
            type = 1;
            onClickPoint();
        }else if (view.getId() == R.id.tvGetBC){
            type = 2;
            onClickPoint();
        }else if (view.getId() == R.id.tv_calculation){
            onCal();
        }else if (view.getId() == R.id.tv_reduction){
            doOnReturn();
        }
    }

    /**
     * Opens the source chooser with the input button hidden; the create button is also hidden for
     * the two targets, matching the listener that creates only back points.
     */
    private void onClickPoint() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        final Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        getDataSourceView.setInputButtonVisible(false);
        if (type == 1||type == 2){
            getDataSourceView.setCreateButtonVisible(false);
        }


        dialog.show();
    }

    private void showSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        // Back points are chosen from every coordinate point.
        final Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), listener), Gravity.CENTER);
        dialog.show();
    }

    private void showSelectWithReturnDialog(SelectPointView.OnSelectPointListener listener) {
        // Targets are chosen from getSurveyPoint1, whose entries must have an FID with a row in
        // ETSTable.
        final Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getSurveyPoint1(), listener), Gravity.CENTER);
        dialog.show();
    }

    private void showCreatePointDialog(CreatePointView.OnCreatePointListener listener) {
        final Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, new CreatePointView(listener), Gravity.CENTER);
        dialog.show();
    }
    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        final Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(this, listener), Gravity.CENTER);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through doOnReturn so a finished calculation can be returned before
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doOnReturn();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With all three points set and a current calculation, a read-only tip dialog asks for
     * confirmation before returning data; otherwise the screen closes with RESULT_OK and no
     * extras, so callers must check for the "data" extra rather than the result code.
     */
    private void doOnReturn(){
        if (hasBack && hasAC && hasBC && cal){
            dialog = new SimpleInputDialog(this, getString(R.string.tips), getString(R.string.StationPointChoose), new SimpleInputDialog.OnInputListener(){
                        @Override
                        public void onCompleteInput(String result) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // Layout: station values in 0 to 2, C in 3 to 5, and the AC horizontal
                            // angle in 6.
                            double [] data = new double[7];
                            data[0] = stationCoords[0];//stationNEZ
                            data[1] = stationCoords[1];
                            data[2] = stationCoords[2];
                            data[3] = xyz[0];//xyz
                            data[4] = xyz[1];
                            data[5] = xyz[2];
                            data[6] = HAC;
                            bundle.putSerializable("data",data);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
            // The dialog is only a confirmation, so input is turned off and the unit text is
            // blanked; the result string passed to onCompleteInput is ignored.
            dialog.setEdiable(false);
            dialog.setTextUnit("");
            dialog.show();
        }else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
