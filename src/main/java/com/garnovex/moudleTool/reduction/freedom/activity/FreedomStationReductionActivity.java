/*
 * Rotates the survey points of two free stations into a shared orientation, using one common point
 * that each station observed. The user picks station A, station B and that common point as seen
 * from each; onClick then runs cal twice, first with A as primary (type 0) and then with the roles
 * swapped (type 1). Each pass solves the common point from both stations' horizontal and vertical
 * distances, builds a rotation about the primary station and appends the rotated points to
 * allReductionPoints. Once the user confirms the result dialog, completeAndSave writes the rotated
 * coordinates to the survey table, shifts the stored horizontal angles and records the new
 * rotation angle on each station's back-sight row. When neither back-sight row holds an angle yet,
 * the raw inputs are also saved as JSON, and onActivityResult can replay such a file in a test
 * mode that shows results but does not save.
 */
package com.garnovex.moudleTool.reduction.freedom.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.peldeno.bean.OriginalDataBean;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.event.ReduceEvent;
import com.peldeno.test.JsonListActivity;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.ShowReductionResultView;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.moudleTool.reduction.StationReset;
import com.garnovex.moudleTool.reduction.freedom.Measurement;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.util.AffineTransformation;

/**
 * Opened through the ARouter path in the annotation. The layout and the point-picking dialogs come
 * from the IBaseWithInvokeDialogService provider, and the fields below carry the user's selections
 * between clicks, so calculation and save read whatever was picked last.
 */
@Route(path = "/MoudleTool/FreedomStationReductionActivity")
public class FreedomStationReductionActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * Side flag passed to setTargetC; true while rbLeft is checked, and cal inverts it for the
     * second pass because the two stations swap roles there.
     */
    private boolean isLeft = true;
    private SkinCustomEditext edSurveyA;
    private SkinCustomEditext edSurveyB;
    private SkinCustomEditext edPoint_1;
    private SkinCustomEditext edPoint_2;
    private TextView tvCalculation;

    /**
     * Provider for the layout id, the point pickers and forwarded activity results; assigned in
     * onCreate.
     */
    private IBaseWithInvokeDialogService service;

    /**
     * Request codes handed to the provider's picker, one for choosing a station and one for
     * choosing a survey point.
     */
    private static final int REQUEST_CODE_STATION_DATA = 0x524;
    private static final int REQUEST_CODE_SURVEY_DATA = 0x525;

    /**
     * The chosen stations as ContentValues with StationID, N, E and Z; read by cal and
     * saveOriginalData.
     */
    private ContentValues pointA;
    private ContentValues pointB;

    /**
     * Common point picked for each station; its FID locates that station's observation row in
     * ETSTable, and its geo_x/geo_y give the azimuth target in cal.
     */
    private ContentValues pointAC;
    private ContentValues pointBC;

    /**
     * Survey points observed from each station, loaded by getData when the station is picked.
     * reduction rotates copies, so these lists keep the unrotated coordinates that
     * saveOriginalData writes out.
     */
    private List<ContentValues> pointsA;
    private List<ContentValues> pointsB;

    /**
     * Result of one calculation: each successful pass appends its station entry followed by that
     * station's points, so the list is a series of blocks each headed by a station entry.
     * completeAndSave depends on this order.
     */
    private List<ContentValues> allReductionPoints;

    /**
     * Supplies the container view that the result dialog is built in.
     */
    private IDialogSourceService dialogSourceService;

    /**
     * Kept in a field so that its own confirm handler can dismiss it.
     */
    private SimpleInputDialog simpleInputDialog = null;

    private RadioGroup rgLocation;

    /**
     * Each station's single back-sight row from ETSStationTable; its ReductionDha is the rotation
     * angle stored by an earlier save, or zero if none.
     */
    private ContentValues backPointA;
    private ContentValues backPointB;

    /**
     * New rotation angles in degrees, as strings, set by createTransformationByAzimuth in pass 0
     * and pass 1 and written out by completeAndSave.
     */
    private String reductionDhaA;
    private String reductionDhaB;

    /**
     * 0 during the pass with A as primary, 1 during the pass with B as primary; selects which
     * snapshot and which angle field the helpers use.
     */
    private int type = 0;

    /**
     * The result dialog, held so the tip dialog's handler can close it.
     */
    private Dialog dialog;

    /**
     * True while a replayed JSON file is on screen; it lets cal skip the empty-field check and
     * makes confirm refuse to save. Cancelling the result clears it.
     */
    private boolean isTest = false;
    /**
     * Observation rows of the two common points. A live pass 0 snapshots them here for
     * saveOriginalData; a replay fills them from the file.
     */
    private OriginalDataBean.StationData.ETSData etsDataA;
    private OriginalDataBean.StationData.ETSData etsDataB;

    /**
     * The layout id comes from the provider, so service has to be set before anything calls this.
     */
    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The providers are set ahead of super.onCreate; inflateLayout and the picker calls
        // dereference service.
        service = ImlProviderCreator.getFreedomStationReductionActivityProvider();
        dialogSourceService = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.select_public_point));

        initView();

        service.customizationMethod(this);

        // The toolbar's extra control opens the JSON file list; the chosen file comes back to
        // onActivityResult under request 110.
        getExtra().setOnClickListener(v -> {
            Intent intent = new Intent(FreedomStationReductionActivity.this, JsonListActivity.class);
            startActivityForResult(intent, 110);
        });
    }

    /**
     * Binds the inputs; the four pick labels and the calculate button all route to onClick.
     */
    private void initView() {
        edSurveyA = findViewById(R.id.edSurveyA);
        edSurveyB = findViewById(R.id.edSurveyB);
        edPoint_1 = findViewById(R.id.edPoint_1);
        edPoint_2 = findViewById(R.id.edPoint_2);
        tvCalculation = findViewById(R.id.tvCalculation);
        rgLocation = findViewById(R.id.rgLocation);

        findViewById(R.id.tvSurveyA).setOnClickListener(this);
        findViewById(R.id.tvSurveyB).setOnClickListener(this);
        findViewById(R.id.tvPoint_1).setOnClickListener(this);
        findViewById(R.id.tvPoint_2).setOnClickListener(this);
        tvCalculation.setOnClickListener(this);

        // Only rbLeft sets the flag; any other checked button clears it. The value is read when
        // cal runs.
        rgLocation.setOnCheckedChangeListener((group, checkedId) -> {
            isLeft = checkedId == R.id.rbLeft;
        });
    }

    /**
     * Every result is forwarded to the provider, including the picker requests it started; the
     * replay branch forwards before returning early when the file cannot be read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Test mode: replay previously saved original data from a JSON file
        if (requestCode == 110 && resultCode == 111) {
            // The list screen returns the file path in the "name" extra; the whole file is read
            // into memory before parsing.
            File file = new File(data.getStringExtra("name"));
            StringBuilder readContent = new StringBuilder();
            try (FileInputStream fis = new FileInputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(fis)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, byteCount);
                }
                readContent.append(bos.toString());
            } catch (IOException e) {
                e.printStackTrace();
                service.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Gson gson = new Gson();
            OriginalDataBean originalDataBean = gson.fromJson(readContent.toString(), OriginalDataBean.class);
            // Parsing expects at least two station entries, index 0 for A and 1 for B, each with a
            // common point, survey list, back-sight data and ETS data, the layout saveOriginalData
            // writes.
            OriginalDataBean.StationData stationDataA = originalDataBean.getStationDataList().get(0);
            OriginalDataBean.StationData stationDataB = originalDataBean.getStationDataList().get(1);

            // These locals shadow the fields of the same names, so a replay leaves the stations
            // and points picked in the UI untouched.
            ContentValues pointA = new ContentValues();
            pointA.put("Type", stationDataA.getType());
            pointA.put("PointName", stationDataA.getPointName());
            pointA.put("StationID", stationDataA.getStationId());
            pointA.put("N", stationDataA.getN());
            pointA.put("E", stationDataA.getE());
            pointA.put("Z", stationDataA.getZ());

            ContentValues pointB = new ContentValues();
            pointB.put("Type", stationDataB.getType());
            pointB.put("PointName", stationDataB.getPointName());
            pointB.put("StationID", stationDataB.getStationId());
            pointB.put("N", stationDataB.getN());
            pointB.put("E", stationDataB.getE());
            pointB.put("Z", stationDataB.getZ());

            ContentValues pointAC = new ContentValues();
            OriginalDataBean.StationData.SurveyData pointAcData = stationDataA.getPointC();
            pointAC.put("Type", pointAcData.getType());
            pointAC.put("FID", pointAcData.getFid());
            pointAC.put("PointName", pointAcData.getPointName());
            pointAC.put("geo_x", pointAcData.getGeo_x());
            pointAC.put("geo_y", pointAcData.getGeo_y());
            pointAC.put("geo_z", pointAcData.getGeo_z());

            ContentValues pointBC = new ContentValues();
            OriginalDataBean.StationData.SurveyData pointBcData = stationDataB.getPointC();
            pointBC.put("Type", pointBcData.getType());
            pointBC.put("FID", pointBcData.getFid());
            pointBC.put("PointName", pointBcData.getPointName());
            pointBC.put("geo_x", pointBcData.getGeo_x());
            pointBC.put("geo_y", pointBcData.getGeo_y());
            pointBC.put("geo_z", pointBcData.getGeo_z());

            List<ContentValues> pointsA = new ArrayList<>();
            List<OriginalDataBean.StationData.SurveyData> surveyDataListA = stationDataA.getSurveyDataList();
            for (OriginalDataBean.StationData.SurveyData surveyData : surveyDataListA) {
                ContentValues pointSurvey = new ContentValues();
                pointSurvey.put("Type", surveyData.getType());
                pointSurvey.put("FID", surveyData.getFid());
                pointSurvey.put("PointName", surveyData.getPointName());
                pointSurvey.put("geo_x", surveyData.getGeo_x());
                pointSurvey.put("geo_y", surveyData.getGeo_y());
                pointSurvey.put("geo_z", surveyData.getGeo_z());
                pointsA.add(pointSurvey);
            }
            List<ContentValues> pointsB = new ArrayList<>();
            List<OriginalDataBean.StationData.SurveyData> surveyDataListB = stationDataB.getSurveyDataList();
            for (OriginalDataBean.StationData.SurveyData surveyData : surveyDataListB) {
                ContentValues pointSurvey = new ContentValues();
                pointSurvey.put("Type", surveyData.getType());
                pointSurvey.put("FID", surveyData.getFid());
                pointSurvey.put("PointName", surveyData.getPointName());
                pointSurvey.put("geo_x", surveyData.getGeo_x());
                pointSurvey.put("geo_y", surveyData.getGeo_y());
                pointSurvey.put("geo_z", surveyData.getGeo_z());
                pointsB.add(pointSurvey);
            }

            // Back-sight data carries the ReductionDha saved with the file, which cal subtracts
            // just as it does for a live back-sight row.
            ContentValues backPointA = new ContentValues();
            OriginalDataBean.StationData.BackStationData backStationDataA = stationDataA.getBackStationData();
            backPointA.put("PointName", backStationDataA.getPointName());
            backPointA.put("StationID", backStationDataA.getStationId());
            backPointA.put("N", backStationDataA.getN());
            backPointA.put("E", backStationDataA.getE());
            backPointA.put("Z", backStationDataA.getZ());
            backPointA.put("BackSignAngle", backStationDataA.getBackSignAngle());
            backPointA.put("ReductionDha", backStationDataA.getReductionDha());

            ContentValues backPointB = new ContentValues();
            OriginalDataBean.StationData.BackStationData backStationDataB = stationDataB.getBackStationData();
            backPointB.put("PointName", backStationDataB.getPointName());
            backPointB.put("StationID", backStationDataB.getStationId());
            backPointB.put("N", backStationDataB.getN());
            backPointB.put("E", backStationDataB.getE());
            backPointB.put("Z", backStationDataB.getZ());
            backPointB.put("BackSignAngle", backStationDataB.getBackSignAngle());
            backPointB.put("ReductionDha", backStationDataB.getReductionDha());

            // The ETS snapshots go into the fields because cal reads them from there in test mode
            // instead of querying ETSTable.
            etsDataA = stationDataA.getEtsData();
            etsDataB = stationDataB.getEtsData();

            isTest = true;

            // Same two-pass run as the calculate button; the result dialog opens only if at least
            // one pass added points.
            allReductionPoints = new ArrayList<>();
            type = 0;
            cal(pointA, pointB, pointAC, pointBC, pointsA, backPointA);
            type = 1;
            cal(pointB, pointA, pointBC, pointAC, pointsB, backPointB);

            if (allReductionPoints.size() != 0) {
                showReductionResultDialog();
            }
        }

        service.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The calculate branch starts a fresh result list and runs pass 0 then pass 1; a pass that
     * fails its checks adds nothing, so the dialog may show a single station's block.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSurveyA) {
            showSelectStationDialog("A");
        } else if (id == R.id.tvSurveyB) {
            showSelectStationDialog("B");
        } else if (id == R.id.tvPoint_1) {
            showSelectPointDialog("AC");
        } else if (id == R.id.tvPoint_2) {
            showSelectPointDialog("BC");
        } else if (id == R.id.tvCalculation) {
            allReductionPoints = new ArrayList<>();
            type = 0;
            cal(pointA, pointB, pointAC, pointBC, pointsA, backPointA);
            type = 1;
            cal(pointB, pointA, pointBC, pointAC, pointsB, backPointB);
            if (allReductionPoints.size() != 0) {
                showReductionResultDialog();
            }
        }
    }

    /**
     * Registers a callback with the provider's picker; choosing a station also loads its
     * back-sight row and its survey points.
     */
    private void showSelectStationDialog(String param) {
        service.setOnClickSelectPoint((object, position) -> {
            if ("A".equals(param)) {
                pointA = (ContentValues) object;
                edSurveyA.setText(PointManager.getInstance(getApplicationContext()).getPointName(pointA));
                // getFreedomBackPoint throws when the station has no back-sight row or several; by
                // then pointA and the text are already set, and the two assignments from here on
                // are skipped.
                backPointA = getFreedomBackPoint(pointA.getAsString("StationID"));
                pointsA = getData(pointA.getAsString("StationID"));
            } else {
                pointB = (ContentValues) object;
                edSurveyB.setText(PointManager.getInstance(getApplicationContext()).getPointName(pointB));
                backPointB = getFreedomBackPoint(pointB.getAsString("StationID"));
                pointsB = getData(pointB.getAsString("StationID"));
            }
        }, this, REQUEST_CODE_STATION_DATA);
    }

    /**
     * Same picker for survey points; only the chosen point is stored, nothing is loaded from the
     * database.
     */
    private void showSelectPointDialog(String param) {
        service.setOnClickSelectPoint((object, position) -> {
            if ("AC".equals(param)) {
                pointAC = (ContentValues) object;
                edPoint_1.setText(PointManager.getInstance(getApplicationContext()).getPointName(pointAC));
            } else {
                pointBC = (ContentValues) object;
                edPoint_2.setText(PointManager.getInstance(getApplicationContext()).getPointName(pointBC));
            }
        }, this, REQUEST_CODE_SURVEY_DATA);
    }

    /**
     * Returns the survey points whose FIDs appear in ETSTable for the given station. The FIDs are
     * read from column 1 of ETSTable, then the whole SurveyTable is scanned and rows whose column
     * 0 is among them are kept; a station with no rows gives an empty list without the second
     * query.
     */
    private List<ContentValues> getData(String param) {
        List<ContentValues> result = new ArrayList<>();
        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation())
                .rawQuery(String.format("select * from %s where (%s like %s)", "ETSTable",
                        "StationID", DatabaseUtils.sqlEscapeString(param)));
        List<Long> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(1));
        }
        cursor.close();

        if (ids.size() > 0) {
            Cursor cursor1 = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation())
                    .rawQuery(String.format("select * from %s", "SurveyTable"));
            while (cursor1.moveToNext()) {
                // ids.contains is a linear search, so the scan costs the number of survey rows
                // times the number of the station's observations.
                if (ids.contains(cursor1.getLong(0))) {
                    ContentValues point = new ContentValues();
                    point.put("FID", cursor1.getLong(0));
                    point.put("PointName", cursor1.getString(2));
                    point.put("Code", cursor1.getString(3));
                    // A null coordinate becomes NaN rather than 0, so reduction leaves that point
                    // unrotated and the check in showTipDialog can block the save.
                    if (cursor1.getString(4) != null) {
                        point.put("geo_x", cursor1.getDouble(4));
                    } else {
                        point.put("geo_x", Double.NaN);
                    }
                    if (cursor1.getString(5) != null) {
                        point.put("geo_y", cursor1.getDouble(5));
                    } else {
                        point.put("geo_y", Double.NaN);
                    }
                    if (cursor1.getString(6) != null) {
                        point.put("geo_z", cursor1.getDouble(6));
                    } else {
                        point.put("geo_z", Double.NaN);
                    }
                    point.put("DateTime", cursor1.getString(7));
                    point.put("Description", cursor1.getString(8));
                    point.put("Type", cursor1.getLong(9));
                    result.add(point);
                }
            }
            cursor1.close();
        }

        return result;
    }

    /**
     * One reduction pass with sta_A as the station being rotated and sta_B as the other one. It
     * solves the common point from both stations' observations, turns that into a rotation about
     * sta_A, and hands ptcList to reduction. It adds nothing when the form is empty outside test
     * mode or the solved position is NaN.
     */
    public void cal(ContentValues sta_A, ContentValues sta_B, ContentValues pto_A, ContentValues pto_B, List<ContentValues> ptcList, ContentValues backPoint) {
        // Only the display texts are checked, not the fields behind them. In test mode the check
        // falls through and the replayed values are used.
        if (TextUtils.isEmpty(edSurveyA.getText().toString()) || TextUtils.isEmpty(edSurveyB.getText().toString())
                || TextUtils.isEmpty(edPoint_1.getText().toString()) || TextUtils.isEmpty(edPoint_2.getText().toString())) {
            // Both passes reach this check, so an empty form shows the toast twice.
            if (!isTest)
                Toast.makeText(this, getString(R.string.please_design_data), Toast.LENGTH_SHORT).show();
            if (!isTest) return;
        }

        // Stations go in as N, E, Z with sta_A first, so pass 1 hands the solver the pair in
        // reverse order.
        Measurement.SetData mSetData = new Measurement.SetData();
        mSetData.setSiteAB(sta_A.getAsDouble("N"), sta_A.getAsDouble("E"), sta_A.getAsDouble("Z"),
                sta_B.getAsDouble("N"), sta_B.getAsDouble("E"), sta_B.getAsDouble("Z"));

        // In test mode the row comes from the snapshots: pass 0 takes etsDataA for the primary
        // side, pass 1 takes etsDataB because B is then primary. A live pass looks up the common
        // point's FID in ETSTable.
        ContentValues etsDataA;
        if (isTest) {
            etsDataA = getEtsData(type == 0 ? this.etsDataA : etsDataB);
        } else {
            etsDataA = getPointFromEtsTable(PointManager.getInstance(getApplicationContext()).getFID(pto_A));
        }
        // Pass 0 snapshots both observation rows for saveOriginalData; pass 1 leaves them, so
        // etsDataA keeps A's row and etsDataB keeps B's.
        if (type == 0) {
            this.etsDataA = new OriginalDataBean.StationData.ETSData(etsDataA.getAsInteger("FID"), etsDataA.getAsString("StationID"), etsDataA.getAsDouble("HA"), etsDataA.getAsDouble("VA"), etsDataA.getAsDouble("SD"), etsDataA.getAsDouble("HD"), etsDataA.getAsDouble("VD"), etsDataA.getAsDouble("TargetHigh"));
        }
        ContentValues etsDataB;
        if (isTest) {
            etsDataB = getEtsData(type == 0 ? this.etsDataB : this.etsDataA);
        } else {
            etsDataB = getPointFromEtsTable(PointManager.getInstance(getApplicationContext()).getFID(pto_B));
        }
        if (type == 0) {
            this.etsDataB = new OriginalDataBean.StationData.ETSData(etsDataB.getAsInteger("FID"), etsDataB.getAsString("StationID"), etsDataB.getAsDouble("HA"), etsDataB.getAsDouble("VA"), etsDataB.getAsDouble("SD"), etsDataB.getAsDouble("HD"), etsDataB.getAsDouble("VD"), etsDataB.getAsDouble("TargetHigh"));
        }
        // The side flag is isLeft in pass 0 and its inverse in pass 1: (type == 0) == isLeft is
        // true for type 0 exactly when isLeft holds, and for type 1 exactly when it does not.
        mSetData.setTargetC(PointManager.getInstance(getApplicationContext()).getHD(etsDataA), PointManager.getInstance(getApplicationContext()).getHD(etsDataB),
                PointManager.getInstance(getApplicationContext()).getVD(etsDataA), PointManager.getInstance(getApplicationContext()).getVD(etsDataB), (type == 0) == isLeft);
        mSetData.calculateCZ();
        mSetData.calculateCNE();
        // The result is read as N, E and Z at indexes 0, 1 and 2.
        double[] pcc = mSetData.getC_NEZ();
        // A NaN in the plan position means the solver could not place the point; the pass stops
        // before reduction, so this station contributes no block.
        if (Double.isNaN(pcc[0]) || Double.isNaN(pcc[1])) {
            Toast.makeText(this, getString(R.string.main_tips_error_calculate), Toast.LENGTH_SHORT).show();
            return;
        }

        // Coordinates use x for N and y for E, matching the geo_x/geo_y order passed to the
        // azimuth call.
        Coordinate originalA = new Coordinate();
        originalA.x = sta_A.getAsDouble("N");
        originalA.y = sta_A.getAsDouble("E");
        originalA.z = sta_A.getAsDouble("Z");
        Coordinate changeA = new Coordinate();

        Coordinate changeB = new Coordinate();
        changeB.x = pcc[0];
        changeB.y = pcc[1];
        changeB.z = pcc[2];

        // Azimuth from sta_A to the common point's stored coordinates, converted from seconds to
        // degrees by secondToDegreed.
        double azimuth = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().azimuthCalculate(originalA.x, originalA.y, pto_A.getAsDouble("geo_x"), pto_A.getAsDouble("geo_y")));
        // The stored angle is removed and the result wrapped once into [0, 360); for example
        // azimuth 15 with ReductionDha 40 gives -25, then 335.
        double rotationAngle = azimuth - backPoint.getAsDouble("ReductionDha");
        if (rotationAngle >= 360.0) {
            rotationAngle = rotationAngle - 360.0;
        } else if (rotationAngle < 0.0) {
            rotationAngle = rotationAngle + 360.0;
        }
        // Both source points are the station itself, so the transform built is a rotation about
        // sta_A and the station keeps its coordinates.
        AffineTransformation temp = createTransformationByAzimuth(
                originalA,
                changeA,
                originalA,
                changeB,
                rotationAngle,
                backPoint
        );

        reduction(ptcList, temp, sta_A);

    }

    /**
     * Builds a rotation about sourcePointA by the oriented angle from StationReset between
     * targetAzimuth and the direction of sourceVector, less the back-sight's stored ReductionDha.
     * The angle in degrees, before that subtraction, is kept in reductionDhaA or reductionDhaB by
     * pass.
     */
    private AffineTransformation createTransformationByAzimuth(
            Coordinate sourcePointA, Coordinate targetPointA,
            Coordinate sourcePointB, Coordinate targetPointB,
            double targetAzimuth, ContentValues backPoint) {

        // With sourcePointA equal to sourcePointB this reduces to targetPointB; for a station at
        // (100, 200) and a solved point at (150, 260) it is 100 + 150 - 100 = 150 and 200 + 260 -
        // 200 = 260.
        Coordinate sourceVector = new Coordinate(
                sourcePointA.x + targetPointB.x - sourcePointB.x,
                sourcePointA.y + targetPointB.y - sourcePointB.y);

        // targetAzimuth arrives in degrees and is converted to radians; the result is treated as
        // radians by the rotate call and by the conversion back to degrees below.
        double angle = StationReset.angleBetweenOriented(
                targetAzimuth / 180 * Math.PI, sourcePointA, sourceVector);

        // JTS composes each later rotate and translate after the current transform, so the steps
        // are: move sourcePointA to the origin, rotate, move back by sourcePointB. When the two
        // points coincide this is a pure rotation about the station.
        AffineTransformation transform = AffineTransformation
                .translationInstance(-sourcePointA.x, -sourcePointA.y);

        // Only the difference from the stored ReductionDha is applied, while the full angle is
        // what gets stored after a save; coordinates already rotated by the stored angle receive
        // just the change.
        transform.rotate(
                angle
                        - backPoint.getAsDouble("ReductionDha") / 180 * Math.PI);

        transform.translate(sourcePointB.x, sourcePointB.y);
        // completeAndSave writes this angle to the back-sight row, and updateEtsTable adds it to
        // the stored horizontal angles.
        if (type == 0) {
            reductionDhaA = String.valueOf(angle * 180 / Math.PI);
        } else {
            reductionDhaB = String.valueOf(angle * 180 / Math.PI);
        }
        return transform;
    }

    /**
     * Copies each point with only FID, Type, PointName and the three coordinates, rotates the
     * copies, and appends the station entry cValues followed by the copies to allReductionPoints,
     * leaving the input list unrotated.
     */
    private void reduction(List<ContentValues> contentValuesList, AffineTransformation transform, ContentValues cValues) {
        List<ContentValues> tempListPoints = new ArrayList<>();
        for (ContentValues item : contentValuesList) {
            ContentValues val = new ContentValues();
            val.put("FID", item.getAsLong("FID"));
            val.put("Type", item.getAsInteger("Type"));
            val.put("PointName", item.getAsString("PointName"));
            val.put("geo_x", item.getAsDouble("geo_x"));
            val.put("geo_y", item.getAsDouble("geo_y"));
            val.put("geo_z", item.getAsDouble("geo_z"));
            tempListPoints.add(val);
        }
        // The station entry goes first so completeAndSave can tell which station the following
        // points belong to.
        allReductionPoints.add(cValues);
        for (ContentValues item : tempListPoints) {
            double x = item.getAsDouble("geo_x");
            double y = item.getAsDouble("geo_y");
            double z = item.getAsDouble("geo_z");
            // Points with any NaN coordinate stay unrotated in the result; only x and y are
            // transformed, z is carried over as it was.
            if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isNaN(z)) {
                Coordinate coord = new Coordinate(x, y, z);
                Coordinate rotationCoord = new Coordinate();
                transform.transform(coord, rotationCoord);
                item.put("geo_x", rotationCoord.x);
                item.put("geo_y", rotationCoord.y);
            }
        }
        allReductionPoints.addAll(tempListPoints);
    }

    /**
     * Loads the station's back-sight row from ETSStationTable by StationID and the back-sight
     * type. Exactly one row is required: none, or more than one, shows a toast and throws
     * IllegalArgumentException.
     */
    private ContentValues getFreedomBackPoint(String param) {
        String sql = String.format("select * from %s where (%s like %s and %s like %s)", "ETSStationTable",
                "StationID", DatabaseUtils.sqlEscapeString(param), "Type", SurveyPointType.type_backsign_point);
        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation())
                .rawQuery(sql);
        List<ContentValues> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("StationID", cursor.getString(1));
            contentValues.put("PointName", cursor.getString(2));
            contentValues.put("Code", cursor.getString(3));
            contentValues.put("Type", cursor.getInt(4));
            contentValues.put("N", cursor.getDouble(5));
            contentValues.put("E", cursor.getDouble(6));
            contentValues.put("Z", cursor.getDouble(7));
            contentValues.put("DeviceHigh", cursor.getDouble(8));
            contentValues.put("StationType", cursor.getInt(9));
            contentValues.put("BackSignAngle", cursor.getDouble(10));
            contentValues.put("Description", cursor.getString(11));
            contentValues.put("ReductionDha", cursor.getDouble(12));
            list.add(contentValues);
        }
        cursor.close();

        if (list.size() > 1) {
            Toast.makeText(this, "freedom station more than one back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("freedom station more than one back point !!");
        }
        if (list.size() == 0) {
            Toast.makeText(this, "freedom station no back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("freedom station no back point !!");
        }
        return list.get(0);
    }

    /**
     * Shows allReductionPoints for review. Cancel and confirm both go through showTipDialog, the
     * first to discard and the second to save; in test mode confirm just shows a toast.
     */
    private void showReductionResultDialog() {
        dialog = DialogFactory.createDialog(this, dialogSourceService.returnInvokePointView(),
                new ShowReductionResultView(this, allReductionPoints, new ShowReductionResultView.OnSelectListener() {
                    @Override
                    public void cancle() {
                        showTipDialog(getString(R.string.survey_cancle_tip), true);
                    }

                    @Override
                    public void sure() {
                        if (isTest) {
                            Toast.makeText(FreedomStationReductionActivity.this, R.string.survey_test_tip, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showTipDialog(getString(R.string.survey_sure_tip), false);
                    }
                }), Gravity.CENTER);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks for confirmation; the handler either discards (isCancle true) or validates and saves.
     * Discarding also ends test mode.
     */
    public void showTipDialog(String param, boolean isCancle) {
        simpleInputDialog = new SimpleInputDialog(FreedomStationReductionActivity.this, getString(R.string.tips), param, s -> {
            // Discarding closes both dialogs but keeps the selections, and the next calculation
            // starts a new result list.
            if (isCancle) {
                isTest = false;
                simpleInputDialog.dismiss();
                dialog.cancel();
                return;
            }
            // Every normal survey point needs all three coordinates; a NaN, or an exception while
            // reading them such as a missing value, stops the save with the same toast. Station
            // entries are not checked.
            try {
                for (ContentValues item : allReductionPoints) {
                    if (item.getAsInteger("Type") == SurveyPointType.type_normal_survey) {
                        double x = item.getAsDouble("geo_x");
                        double y = item.getAsDouble("geo_y");
                        double z = item.getAsDouble("geo_z");
                        if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) {
                            Toast.makeText(this, R.string.save_tip_1, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, R.string.save_tip_1, Toast.LENGTH_SHORT).show();
                return;
            }
            // After saving, the four texts are cleared, so cal refuses to run until all four are
            // picked again, though the fields still hold the old selections.
            completeAndSave();
            PointManager.getInstance(getApplicationContext()).clearTempList();
            PointManager.getInstance(getApplicationContext());
            simpleInputDialog.dismiss();
            dialog.dismiss();
            edSurveyA.setText("");
            edSurveyB.setText("");
            edPoint_1.setText("");
            edPoint_2.setText("");
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.setTextUnit("");
        simpleInputDialog.show();
    }

    /**
     * Writes the result to the database. A station entry switches the active back-sight row and
     * angle; every other entry updates its survey feature, rewrites its ETS horizontal angle and
     * posts a TransformatEvent with the new coordinates.
     */
    public void completeAndSave() {
        // Raw inputs are saved as JSON only when neither back-sight row holds a stored angle, and
        // not in test mode.
        if ((!isTest) && backPointA.getAsDouble("ReductionDha") == 0 && backPointB.getAsDouble("ReductionDha") == 0)
            saveOriginalData();
        int count = 0;
        ContentValues backPoint = null;
        String reductionDha = "";
        String staID = "";
        // count 1 marks A's block. At B's station entry, A's angle is written before switching,
        // and B's angle is written after the loop. With only one station entry, the call after the
        // loop writes that station's angle.
        for (ContentValues point : allReductionPoints) {
            // Type 1000 is a station entry; it starts the points of the next station
            if (point.getAsInteger("Type") == SurveyPointType.type_station_point) {
                count = count + 1;
                // A first entry other than station A's means A's pass failed and this block is B's
                if (count == 1 && !point.getAsString("StationID").equals(pointA.getAsString("StationID"))) {
                    count = 2;
                }
                if (count == 1) {
                    backPoint = backPointA;
                    reductionDha = reductionDhaA;
                    staID = backPoint.getAsString("StationID");
                } else {
                    if (backPoint != null) {
                        setBackPointDHA(reductionDha, staID);
                    }
                    backPoint = backPointB;
                    reductionDha = reductionDhaB;
                    staID = backPoint.getAsString("StationID");
                }
                continue;
            }
            IDatabaseService surveyPointDataBase = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
            // The new geometry uses the SRS id of the survey feature table, looked up again for
            // each point.
            GeoPackageGeometryData data = new GeoPackageGeometryData(SurveyManager.geoPackage.getFeatureDao(surveyPointDataBase.tablename()).getGeometryColumns().getSrsId());
            Point geometry = null;
            // The geometry takes getY as its x and getX as its y, the reverse of the order used
            // for the geo_x and geo_y columns below; z comes from geo_z.
            double x = PointManager.getInstance(getApplicationContext()).getY(point);
            double y = PointManager.getInstance(getApplicationContext()).getX(point);
            geometry = new Point(true, false, x, y);
            geometry.setZ(point.getAsDouble("geo_z"));

            data.setGeometry(geometry);
            // Looks up the feature whose primary key matches the point's FID. If none is found the
            // method returns at once, skipping the remaining points, the final setBackPointDHA and
            // the success toast.
            ArrayList<FeatureRow> featureRows = surveyPointDataBase.query(String.format(Locale.ENGLISH, "%s like %d", surveyPointDataBase.primaryKey(),
                    point.getAsLong("FID")));
            if (featureRows.size() <= 0) return;
            FeatureRow featureRow = featureRows.get(0);
            featureRow.setGeometry(data);
            featureRow.setValue("geo_x", PointManager.getInstance(getApplicationContext()).getX(point));
            featureRow.setValue("geo_y", PointManager.getInstance(getApplicationContext()).getY(point));
            surveyPointDataBase.update(featureRow);
            // count tells updateEtsTable whether to add reductionDhaA or reductionDhaB.
            updateEtsTable(point.getAsLong("FID"), backPoint, count);
            EventBus.getDefault().post(new ReduceEvent.TransformatEvent(point.getAsLong("FID"), new Coordinate(
                    PointManager.getInstance(getApplicationContext()).getX(point),
                    PointManager.getInstance(getApplicationContext()).getY(point),
                    PointManager.getInstance(getApplicationContext()).getZ(point))));
        }
        setBackPointDHA(reductionDha, staID);
        Toast.makeText(this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Rewrites the horizontal angle HA of one ETSTable row: the back-sight's stored ReductionDha
     * is removed and the new angle for this block is added, each step wrapped once into [0, 360).
     * For HA 350, stored 10 and new angle 30: 340, then 370, wrapped to 10.
     */
    private void updateEtsTable(long fid, ContentValues backPoint, int count) {
        ContentValues point = getPointFromEtsTable(fid);
        double haB = point.getAsDouble("HA");
        double rotationAngle = haB - backPoint.getAsDouble("ReductionDha");
        if (rotationAngle >= 360.0) {
            rotationAngle = rotationAngle - 360.0;
        } else if (rotationAngle < 0.0) {
            rotationAngle = rotationAngle + 360.0;
        }
        // count 1 is A's block; any other count takes B's angle.
        double rotationDha = count == 1 ? Double.parseDouble(reductionDhaA) : Double.parseDouble(reductionDhaB);
        rotationAngle = rotationAngle + rotationDha;
        if (rotationAngle >= 360.0) {
            rotationAngle = rotationAngle - 360.0;
        } else if (rotationAngle < 0.0) {
            rotationAngle = rotationAngle + 360.0;
        }
        point.put("HA", rotationAngle);

        // The whole row, including the unchanged columns read above, is written back by FID
        // directly on the GeoPackage connection.
        SurveyManager.geoPackage.getConnection().getDb()
                .update("ETSTable", point, String.format("%s = ?", "FID"), new String[]{String.valueOf(fid)});
    }

    /**
     * Reads the ETSTable row with the given FID; returns null when none matches and throws
     * IllegalArgumentException if more than one does.
     */
    private ContentValues getPointFromEtsTable(long fid) {
        ContentValues point = null;
        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation())
                .rawQuery(String.format("select * from %s where (%s like %s)", "ETSTable",
                        "FID", fid));
        while (cursor.moveToNext()) {
            if (point != null) {
                throw new IllegalArgumentException("why has same the pid int estable ??");
            }
            point = new ContentValues();
            point.put("FID", cursor.getLong(1));
            point.put("StationID", cursor.getString(2));
            point.put("HA", cursor.getDouble(3));
            point.put("VA", cursor.getDouble(4));
            point.put("SD", cursor.getDouble(5));
            point.put("HD", cursor.getDouble(6));
            point.put("VD", cursor.getDouble(7));
            point.put("TargetHigh", cursor.getDouble(8));
        }
        cursor.close();
        return point;
    }

    /**
     * Stores the new angle as ReductionDha on the station's back-sight row; the next calculation
     * for this station subtracts it.
     */
    private void setBackPointDHA(String reductionDha, String staID) {
        ContentValues values = new ContentValues();
        values.put("ReductionDha", reductionDha);
        SurveyManager.geoPackage.getConnection().getDb()
                .update("ETSStationTable", values, String.format("%s = ? and %s = ?", "StationID", "Type"),
                        new String[]{staID, String.valueOf(SurveyPointType.type_backsign_point)});
    }

    /**
     * Packs both stations, their common points, the ETS snapshots, the unrotated survey lists and
     * the back-sight rows into an OriginalDataBean, A first, the layout the replay in
     * onActivityResult reads back. Nothing is written if the temp directory is missing, and write
     * errors are only printed.
     */
    public void saveOriginalData() {
        Gson gson = new Gson();

        OriginalDataBean.StationData.BackStationData backStationDataA = new OriginalDataBean.StationData.BackStationData(
                backPointA.getAsString("PointName"), backPointA.getAsString("StationID"), backPointA.getAsDouble("N"),
                backPointA.getAsDouble("E"), backPointA.getAsDouble("Z"), backPointA.getAsString("BackSignAngle"),
                backPointA.getAsString("ReductionDha")
        );

        OriginalDataBean.StationData.BackStationData backStationDataB = new OriginalDataBean.StationData.BackStationData(
                backPointB.getAsString("PointName"), backPointB.getAsString("StationID"), backPointB.getAsDouble("N"),
                backPointB.getAsDouble("E"), backPointB.getAsDouble("Z"), backPointB.getAsString("BackSignAngle"),
                backPointB.getAsString("ReductionDha")
        );

        OriginalDataBean.StationData.SurveyData surveyDataAC = new OriginalDataBean.StationData.SurveyData(pointAC.getAsInteger("FID"),
                pointAC.getAsString("PointName"),
                pointAC.getAsDouble("geo_x"),
                pointAC.getAsDouble("geo_y"),
                pointAC.getAsDouble("geo_z")
        );

        OriginalDataBean.StationData.SurveyData surveyDataBC = new OriginalDataBean.StationData.SurveyData(pointBC.getAsInteger("FID"),
                pointBC.getAsString("PointName"),
                pointBC.getAsDouble("geo_x"),
                pointBC.getAsDouble("geo_y"),
                pointBC.getAsDouble("geo_z")
        );

        List<OriginalDataBean.StationData.SurveyData> surveyDataListA = new ArrayList<>();
        for (ContentValues contentValues : pointsA) {
            OriginalDataBean.StationData.SurveyData surveyData = new OriginalDataBean.StationData.SurveyData(
                    contentValues.getAsInteger("FID"),
                    contentValues.getAsString("PointName"),
                    contentValues.getAsDouble("geo_x"),
                    contentValues.getAsDouble("geo_y"),
                    contentValues.getAsDouble("geo_z")
            );
            surveyDataListA.add(surveyData);
        }

        List<OriginalDataBean.StationData.SurveyData> surveyDataListB = new ArrayList<>();
        for (ContentValues contentValues : pointsB) {
            OriginalDataBean.StationData.SurveyData surveyData = new OriginalDataBean.StationData.SurveyData(
                    contentValues.getAsInteger("FID"),
                    contentValues.getAsString("PointName"),
                    contentValues.getAsDouble("geo_x"),
                    contentValues.getAsDouble("geo_y"),
                    contentValues.getAsDouble("geo_z")
            );
            surveyDataListB.add(surveyData);
        }

        List<OriginalDataBean.StationData> stationDataList = new ArrayList<>();

        OriginalDataBean.StationData stationDataA = new OriginalDataBean.StationData(
                pointA.getAsString("PointName"), pointA.getAsString("StationID"), pointA.getAsDouble("N"),
                pointA.getAsDouble("E"), pointA.getAsDouble("Z"), surveyDataAC, etsDataA, surveyDataListA, backStationDataA);
        stationDataList.add(stationDataA);

        OriginalDataBean.StationData stationDataB = new OriginalDataBean.StationData(
                pointB.getAsString("PointName"), pointB.getAsString("StationID"), pointB.getAsDouble("N"),
                pointB.getAsDouble("E"), pointB.getAsDouble("Z"), surveyDataBC, etsDataB, surveyDataListB, backStationDataB);
        stationDataList.add(stationDataB);

        OriginalDataBean originalDataBean = new OriginalDataBean(stationDataList);

        String content = gson.toJson(originalDataBean);
        File path = new File(ProjectManage.GetInstance().GetTempDirectory());
        if (!path.exists()) return;
        // The name is built from station A's point name and station ID, so a later save for the
        // same station replaces the file.
        String name = pointA.getAsString("PointName") + "_" + pointA.getAsString("StationID") + ".json";
        File file = new File(path, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // getBytes uses the platform default charset, the same one the replay's
            // ByteArrayOutputStream.toString decodes with.
            fos.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a snapshot back into the keys getPointFromEtsTable produces, so cal reads replayed and
     * live rows the same way.
     */
    public ContentValues getEtsData(OriginalDataBean.StationData.ETSData etsData) {
        ContentValues values = new ContentValues();
        values.put("FID", etsData.getFid());
        values.put("StationID", etsData.getStationId());
        values.put("HA", etsData.getHA());
        values.put("VA", etsData.getVA());
        values.put("SD", etsData.getSD());
        values.put("HD", etsData.getHD());
        values.put("VD", etsData.getVD());
        values.put("TargetHigh", etsData.getTargeHigh());
        return values;
    }
}
