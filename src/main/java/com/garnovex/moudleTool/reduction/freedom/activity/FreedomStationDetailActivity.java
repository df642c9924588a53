/*
 * Lists the survey points recorded at one free station and re-reduces them after a resection
 * result comes back from FreedomCalActivity. onCreate reads the station and back-sight records
 * from the intent and loads the points by joining ETSTable observations to SurveyTable rows.
 * onActivityResult turns the returned seven-value array into a JTS affine transformation and hands
 * it to ReductionThread. That worker rewrites point coordinates and observation HA values, then
 * updates the back-sight row in ETSStationTable. If the station is the current one, it also pushes
 * the new angles to the board service. The worker shares the points list, backPoint, resectionData
 * and the "firstPointHa" preference with the UI thread, and refreshes the list on the main looper
 * when it is done.
 */
package com.garnovex.moudleTool.reduction.freedom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.locationtech.jts.algorithm.Angle;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.util.AffineTransformation;

/**
 * Reached by this route. It expects the ContentValues extras "freedomStationPt" (which must carry
 * StationID and PointName) and "freedomBackPt" (which must carry ReductionDha and BackSignAngle).
 */
@Route(path = "/MoudleTool/FreedomStationDetailActivity")
public class FreedomStationDetailActivity extends SimpleToolbarActivity {

    /**
     * Request code passed to startActivityForResult; onActivityResult only acts on this code.
     */
    private static final int FREEDOM_CAL_ACTIVITY = 1;

    /**
     * Set in onCreate and cleared in onDestroy. The delayed completion runnable checks it before
     * touching the toast, the dialog or the adapter.
     */
    private boolean isAlive = false;
    private ContentValues stationPoint;
    /**
     * Rows built by getData. The same ContentValues objects back the adapter and are overwritten
     * in place by reduction, so the list shows the new coordinates after notifyDataSetChanged.
     */
    private List<ContentValues> points;
    /**
     * Back-sight record for this station. ReductionDha holds the angle correction currently
     * applied; each new reduction subtracts it before adding the new one, and the record is
     * written back whole to ETSStationTable.
     */
    private ContentValues backPoint;
    private PointAdapter adapter;
    private SharedPreferences preferences;
    private DoDialog doDialog;
    private ReductionThread reductionThread;
    /**
     * Replaced by the result extra. Indices 0-2 are the source point, 3-4 are the easting/northing
     * pair used as the target, and 6 is an angle in degrees; later code reads up to index 6, so
     * the array needs at least seven values.
     */
    private double[] resectionData = new double[7]; //后方定向，测站坐标和定向角
    /**
     * Filled by getFirstPointHa on the worker thread from the first listed point's ETSTable row.
     */
    private double firstPointHa;

    /**
     * Gets the JTS angle of the vector tail→tope2 (radians, counter-clockwise from +x, in (-π, π])
     * minus defaultAngle, wrapped back into (-π, π]. Example: defaultAngle π/2 and a vector
     * pointing along -y give -π/2 - π/2 = -π, which is ≤ -π and so becomes π.
     */
    private double angleBetweenOriented(double defaultAngle, Coordinate tail, Coordinate tope2) {
        double a1 = Angle.angle(tail, tope2) - defaultAngle;
        if (a1 <= -Math.PI) {
            a1 += 2 * Math.PI;
        } else {
            if (a1 > Math.PI) {
                a1 -= 2 * Math.PI;
            }
        }
        return a1;
    }

    /**
     * Shows the blocking dialog first, then starts a fresh worker. Any earlier worker is
     * interrupted and joined, so at most one reduction writes to the tables at a time. The join
     * runs on the calling (UI) thread until that worker ends.
     */
    private void asyncReduction(AffineTransformation transformation) {
        showDoDialog();

        if (reductionThread != null) {
            reductionThread.interrupt();
            try {
                reductionThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            reductionThread = null;
        }

        reductionThread = new ReductionThread(transformation);
        reductionThread.start();
    }

    /**
     * Builds a rotation about p0. It translates p0 to the origin, rotates, then translates back to
     * o1. The rotation angle is the bearing p0→p2 minus the target azimuth Final (in degrees),
     * minus the ReductionDha already applied (in degrees, converted to radians).
     */
    private AffineTransformation createTransformationByAzimuth(Coordinate p0, Coordinate p1, Coordinate o1, Coordinate o2, double Final) {
        double Final_radians = Final / 180.0 * Math.PI;

        // p2 is p0 moved by the vector o1→o2. With the call in onActivityResult, where p0 equals
        // o1, p2 is simply o2.
        Coordinate p2 = new Coordinate(p0.x + o2.x - o1.x, p0.y + o2.y - o1.y);

        double angleOpp = angleBetweenOriented(Final_radians, p0, p2);
        AffineTransformation transformation = AffineTransformation.translationInstance(-p0.x, -p0.y);
        transformation.rotate(angleOpp - backPoint.getAsDouble("ReductionDha") / 180 * Math.PI);
        transformation.translate(o1.x, o1.y);

        // Stores the uncorrected angle in degrees, in (-180, 180], as "firstPointHa".
        // updateEtsTable, updateStationTableAzimuth and updateStationTableDha read it back through
        // getAngle.
        putAngle(angleOpp * 180.0 / Math.PI);
        return transformation;
    }

    /**
     * Returns 0 when no angle has been stored yet. A stored value that is not numeric makes
     * parseDouble throw.
     */
    private double getAngle() {
        String value = preferences.getString("firstPointHa", "0");
        return Double.parseDouble(value);
    }

    /**
     * Step one collects column 1 of every ETSTable row whose StationID matches. Step two scans all
     * of SurveyTable and keeps rows whose column 0 is among those ids, copying columns 2-9 into
     * named keys. The result keeps SurveyTable row order, and an empty list is returned when the
     * station has no observations.
     */
    private List<ContentValues> getData(String stationID) {
        List<ContentValues> res = new ArrayList<>();

        final String tableName = "ETSTable";

        final String etsTableName = "SurveyTable";

        IDatabaseService etsService = (IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation();

        List<Long> fids = new ArrayList<>();

        // The id is formatted into the SQL without quotes, so the LIKE compares against the raw
        // StationID text.
        Cursor query = etsService.rawQuery(String.format("select * from %s where (%s like %s)", tableName, "StationID", stationID));
        while (query.moveToNext()) {
            fids.add(query.getLong(1));
        }
        query.close();

        if (fids.size() > 0) {
            IDatabaseService surveyService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();

            Cursor pointCursor = surveyService.rawQuery(String.format("select * from %s", etsTableName));
            while (pointCursor.moveToNext()) {
                if (fids.contains(pointCursor.getLong(0))) {
                    ContentValues cv = new ContentValues();
                    cv.put("FID", pointCursor.getLong(0));
                    cv.put("PointName", pointCursor.getString(2));
                    cv.put("Code", pointCursor.getString(3));

                    // getString is used to detect SQL NULL. A missing coordinate becomes NaN, so
                    // reduction skips the point and the adapter shows "-".
                    if (pointCursor.getString(4) != null)
                        cv.put("geo_x", pointCursor.getDouble(4));
                    else
                        cv.put("geo_x", Double.NaN);

                    if (pointCursor.getString(5) != null)
                        cv.put("geo_y", pointCursor.getDouble(5));
                    else
                        cv.put("geo_y", Double.NaN);

                    if (pointCursor.getString(6) != null)
                        cv.put("geo_z", pointCursor.getDouble(6));
                    else
                        cv.put("geo_z", Double.NaN);

                    cv.put("DateTime", pointCursor.getString(7));
                    cv.put("Description", pointCursor.getString(8));

                    cv.put("Type", pointCursor.getLong(9));
                    res.add(cv);
                }
            }
            pointCursor.close();
        }

        return res;
    }

    /**
     * Requires a non-empty points list; the reduction button is hidden when the list is empty, so
     * the worker only starts with at least one point.
     */
    private void getFirstPointHa() {
        ContentValues first = getPointFromEtsTable(points.get(0).getAsLong("FID"));
        firstPointHa = first.getAsDouble("HA");
    }

    /**
     * Reads the single ETSTable row with this FID into named keys, and returns null if none
     * matches. A second matching row raises IllegalArgumentException, which stops the caller's
     * work.
     */
    private ContentValues getPointFromEtsTable(long pid) {
        final String tableName = "ETSTable";
        final String whereClause = String.format("select * from %s where (%s like %s)", tableName, "FID", pid);

        IDatabaseService etsService = (IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation();

        Cursor query = etsService.rawQuery(whereClause);

        ContentValues res = null;
        while (query.moveToNext()) {
            if (res != null)
                throw new IllegalArgumentException("why has same the pid int estable ??");
            res = new ContentValues();
            res.put("FID", query.getLong(1));
            res.put("StationID", query.getString(2));
            res.put("HA", query.getDouble(3));
            res.put("VA", query.getDouble(4));
            res.put("SD", query.getDouble(5));
            res.put("HD", query.getDouble(6));
            res.put("VD", query.getDouble(7));
            res.put("TargetHigh", query.getDouble(8));
        }
        query.close();

        return res;
    }

    /**
     * Binds the list to the adapter and wires the reduction button to FreedomCalActivity, passing
     * the station record. Its result arrives in onActivityResult with FREEDOM_CAL_ACTIVITY.
     */
    private void initViews() {
        RecyclerView list = findViewById(R.id.rvPoints);
        list.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new PointAdapter()).bindToRecyclerView(list);
        adapter.setEmptyView(R.layout.skin_point_list_empty);
        adapter.setNewData(points);
        TextView reduction = findViewById(R.id.tvReduction);
        reduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FreedomStationDetailActivity.this, FreedomCalActivity.class);
                intent.putExtra("freedomStationPt", stationPoint);
                startActivityForResult(intent, FREEDOM_CAL_ACTIVITY);
            }
        });
        // With no points there is nothing to reduce, so the button is removed from the layout.
        if (points.isEmpty()) {
            reduction.setVisibility(View.GONE);
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_calculate_activity_freedom_station_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FREEDOM_CAL_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Replaces the whole array with the returned extra. A null extra would
                        // fail at the length check on the next line.
                        resectionData = data.getDoubleArrayExtra("data");
                        for (int i = 0; i < resectionData.length; i++) {
                            Log.e("check", "" + resectionData[i]);
                        }
                        //进行数据归算
                        Coordinate originFrom = new Coordinate();
                        originFrom.x = resectionData[0];
                        originFrom.y = resectionData[1];
                        originFrom.z = resectionData[2];

                        Coordinate originTo = new Coordinate();
                        originTo.x = resectionData[3];
                        originTo.y = resectionData[4];
                        originTo.z = resectionData[5];

                        // Removes the correction already applied and wraps into [0, 360). Example:
                        // 10 - 30 = -20, which becomes 340.
                        double val = resectionData[6] - backPoint.getAsDouble("ReductionDha");
                        if (val >= 360.0) {
                            val = val - 360.0;
                        } else {
                            if (val < 0.0) {
                                val = val + 360.0;
                            }
                        }

                        if (val >= 360.0) {
                            val = val - 360.0;
                        } else {
                            if (val < 0.0) {
                                val = val + 360.0;
                            }
                        }
                        //资源数据，偏移后的坐标、定位角
                        AffineTransformation affineTransformation = createTransformationByAzimuth(originFrom, new Coordinate(), originFrom, originTo, val);

                        if (affineTransformation != null) {
                            asyncReduction(affineTransformation);
                        }

                    } else {
                        Log.e("check", "i back");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private preference file holding the "firstPointHa" angle that putAngle and getAngle
        // exchange between the UI and worker threads.
        preferences = getSharedPreferences("freeStation", Context.MODE_PRIVATE);
        isAlive = true;
        stationPoint = getIntent().getParcelableExtra("freedomStationPt");
        backPoint = getIntent().getParcelableExtra("freedomBackPt");

        // Without a station record or StationID the activity stays open with no list set up and no
        // button wired, so no reduction can start.
        if (stationPoint == null)
            return;

        String stationID = stationPoint.getAsString("StationID");
        if (stationID == null)
            return;


        points = getData(stationID);
        setTitle(getString(R.string.StationPoint) + "-" + stationPoint.getAsString("PointName"));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Waits for a running reduction before clearing isAlive, so the worker's table writes
        // finish before the activity is gone. Removing the handler callbacks then drops a pending
        // completion toast.
        if (reductionThread != null) {
            reductionThread.interrupt();
            try {
                reductionThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            reductionThread = null;
        }
        isAlive = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handler on the main looper, used by the worker to post the completion UI step.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the worker thread and only for the currently selected station. The back-sight
     * azimuth is computed from the front point's N/E to resectionData[3]/[4], truncated to an int
     * and converted with secondToDegreed.
     */
    private void notifyService() {
        SurveyData.BackSignPoint surveyStationInfo = SurveyPointInfoManager.getStationData().getBackSignPoint();
        SurveyData.SurveyFrontPoint ISurveyFrontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
        surveyStationInfo.amuazimuth = BaseCalculateManager.getInstance().azimuthCalculate(ISurveyFrontPoint.N, ISurveyFrontPoint.E, resectionData[3], resectionData[4]);
        surveyStationInfo.amuazimuth = ControlGlobalConstant.secondToDegreed((int) surveyStationInfo.amuazimuth);

        SurveyDataRefreshManager instance = SurveyDataRefreshManager.getInstance(getApplicationContext());
        TServiceAIDLBoardControlManager serviceAIDL = instance.getServiceAIDL();

        // The resection angle is converted to the service's second units. The target-height mode
        // is 1 when the converted value is outside 3.24E06..9.72E06 and 2 otherwise.
        double resectionAngle = ControlGlobalConstant.DegreedTosecond(resectionData[6]);
        serviceAIDL.setAzimuth(resectionAngle);
        if ((resectionAngle < 3.24E06) || (resectionAngle > 9.72E06)) {
            serviceAIDL.setTargetHight(1);
        } else {
            serviceAIDL.setTargetHight(2);
        }
        // Each changeSetting call follows its own setAzimuth: first the resection angle is
        // committed, then the back-sight azimuth. Swapping the order would leave the other value
        // active.
        ControlGlobalConstant.changeSetting(serviceAIDL, "Resection_settting_last_Angle");

        // The back-sight record is also persisted through SharedPreferencesWrapper so the new
        // azimuth outlives this screen.
        serviceAIDL.setAzimuth(surveyStationInfo.amuazimuth);
        serviceAIDL.setBackSight(surveyStationInfo);
        ControlGlobalConstant.changeSetting(serviceAIDL, "Resection_settting_Azimute");
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(surveyStationInfo);
    }

    /**
     * commit writes synchronously before asyncReduction starts the worker that reads this value.
     */
    private void putAngle(double angleOpp) {
        preferences.edit().putString("firstPointHa", String.valueOf(angleOpp)).commit();
    }

    /**
     * Rotates each point that has x, y and z and keeps z unchanged. The new X/Y are written into
     * the ContentValues, the GeoPackage feature geometry and its geo_x/geo_y columns. Then the
     * point's ETSTable HA is shifted. If a point has no matching feature row, the method returns
     * at once, leaving that point and all later ones without their HA update.
     */
    private void reduction(AffineTransformation transformation) {
        for (ContentValues contentValues : points) {
            double x = contentValues.getAsDouble("geo_x");
            double y = contentValues.getAsDouble("geo_y");
            double z = contentValues.getAsDouble("geo_z");
            long fid = contentValues.getAsLong("FID");

            if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isNaN(z)) {
                Coordinate coordinate = new Coordinate(x, y, z);
                Coordinate tempCoordinate = new Coordinate();
                transformation.transform(coordinate, tempCoordinate);
                contentValues.put("geo_x", tempCoordinate.x);
                contentValues.put("geo_y", tempCoordinate.y);

                IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
                // The geometry takes the SRS id of the feature table behind the survey point
                // service, so the rewritten point uses the same reference system as the table.
                GeoPackageGeometryData geometryData = new GeoPackageGeometryData(SurveyManager.geoPackage.getFeatureDao(service.tablename()).getGeometryColumns().getSrsId());
                mil.nga.sf.Point surveyPoint = new mil.nga.sf.Point(true, false, tempCoordinate.x, tempCoordinate.y);
                surveyPoint.setZ(contentValues.getAsDouble("geo_z"));
                geometryData.setGeometry(surveyPoint);

                // The FID is formatted with Locale.ENGLISH so the number has plain ASCII digits in
                // the SQL text.
                String fidWhere = String.format(Locale.ENGLISH, "%s like %d", service.primaryKey(), fid);
                List<FeatureRow> featureRows = service.query(fidWhere);
                if (featureRows.size() <= 0)
                    return;
                FeatureRow featureRow = featureRows.get(0);
                featureRow.setGeometry(geometryData);
                featureRow.setValue("geo_x", tempCoordinate.x);
                featureRow.setValue("geo_y", tempCoordinate.y);
                service.update(featureRow);
            }

            // Runs even for points with NaN coordinates, so every observation's HA follows the new
            // orientation.
            updateEtsTable(fid);//更新方向值。
        }
    }

    /**
     * Creates the dialog once and reuses it. Back is disabled, and dismissing it interrupts and
     * joins a worker that is still alive.
     */
    private void showDoDialog() {
        if (doDialog == null) {
            doDialog = new DoDialog(this);
            doDialog.enableKeyBack(false);
            doDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (reductionThread != null && reductionThread.isAlive()) {
                        reductionThread.interrupt();

                        try {
                            reductionThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        reductionThread = null;
                    }
                }
            });
        }
        doDialog.show();
    }

    /**
     * New HA = wrap(wrap(HA - ReductionDha) + getAngle()), with each wrap into [0, 360). Example:
     * HA 100, ReductionDha 30, angle -45 gives 70, then 25. HA 20, ReductionDha 30, angle 10 gives
     * 350, then 360, which wraps to 0.
     */
    private void updateEtsTable(long fid) {
        ContentValues res = getPointFromEtsTable(fid);

        double v = res.getAsDouble("HA") - backPoint.getAsDouble("ReductionDha");
        if (v >= 360.0)
            v -= 360.0;
        else if (v < 0.0)
            v += 360.0;

        double angle = getAngle();
        v = v + angle;

        if (v >= 360.0)
            v -= 360.0;
        else if (v < 0.0)
            v += 360.0;

        res.put("HA", v);

        final String tableName = "ETSTable";
        if (res != null) {
            SurveyManager.geoPackage.getConnection().getDb().update(tableName, res, String.format("%s = ?", "FID"), new String[]{String.valueOf(fid)});
        }

    }

    /**
     * Must run before updateStationTableDha, because it still subtracts the old ReductionDha from
     * the BackSignAngle the worker just set to resectionData[6], then adds the new angle, using
     * the same two wraps as updateEtsTable.
     */
    private void updateStationTableAzimuth() {
        String stationID = stationPoint.getAsString("StationID");

        double dha = backPoint.getAsDouble("BackSignAngle");
        dha = dha - backPoint.getAsDouble("ReductionDha");
        if (dha >= 360.0) {
            dha = dha - 360.0;
        } else {
            if (dha < 0.0)
                dha += 360.0;
        }

        double angle = getAngle();
        dha = dha + angle;

        if (dha >= 360.0)
            dha -= 360.0;
        else if (dha < 0.0)
            dha += 360.0;

        //更新后视点
        backPoint.put("BackSignAngle", dha);

        // Writes every key in backPoint to the back-sight row of this station, matched by
        // StationID and the back-sight type.
        final String tableName = "ETSStationTable";
        SurveyManager.geoPackage.getConnection().getDb().update(tableName, backPoint, String.format("%s = ? and %s = ?", "StationID", "Type"),
                new String[]{stationID, String.valueOf(SurveyPointType.type_backsign_point)});
    }

    /**
     * Records the newly applied angle as ReductionDha. The next reduction then removes exactly
     * this correction before applying its own.
     */
    private void updateStationTableDha() {
        String stationID = stationPoint.getAsString("StationID");

        //更新后视点
        backPoint.put("ReductionDha", getAngle());

        final String tableName = "ETSStationTable";
        SurveyManager.geoPackage.getConnection().getDb().update(tableName, backPoint, String.format("%s = ? and %s = ?", "StationID", "Type"),
                new String[]{stationID, String.valueOf(SurveyPointType.type_backsign_point)});
    }

    /**
     * Runs the table rewrites off the UI thread. The order is fixed: the point coordinates and HA
     * first, then the back-sight angle, the azimuth and ReductionDha, then the service
     * notification.
     */
    private class ReductionThread extends Thread {

        private AffineTransformation transformation;

        public ReductionThread(AffineTransformation transformation) {
            this.transformation = transformation;
        }

        @Override
        public void run() {
            getFirstPointHa();
            reduction(transformation);
            String stationID = stationPoint.getAsString("StationID");
            // The raw resection angle is stored first; updateStationTableAzimuth then reads it
            // back and replaces it with the corrected value.
            backPoint.put("BackSignAngle", resectionData[6]);
            final String tableName = "ETSStationTable";
            SurveyManager.geoPackage.getConnection().getDb().update(tableName, backPoint, String.format("%s = ? and %s = ?", "StationID", "Type"),
                    new String[]{stationID, String.valueOf(SurveyPointType.type_backsign_point)});
            updateStationTableAzimuth();
            updateStationTableDha();

            // Only the station that SharedPreferencesWrapper marks as current reaches the board
            // service.
            if (stationID.equals(SharedPreferencesWrapper.GetInstance(getApplicationContext()).getStationID())) {
                notifyService();
            }

            PointManager.getInstance(getApplicationContext()).clearTempList();
            PointManager.getInstance(getApplicationContext());

            // The UI step is posted to the main looper, because the toast, the dialog and the
            // adapter must be touched there. The isAlive check skips it if the activity has
            // already been destroyed.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAlive) {
                        Toast.makeText(FreedomStationDetailActivity.this, R.string.reductionComplete, Toast.LENGTH_SHORT).show();
                        doDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 50);

        }

    }

    /**
     * Shows each point row through PointManager getters, with alternating row shading.
     */
    private class PointAdapter extends BaseQuickAdapter<ContentValues, BaseViewHolder> {

        public PointAdapter() {
            super(R.layout.skin_data_activity_data_raw_list_item);
        }

        /**
         * Maps a point type code to its label, checking the explicit codes and the two inclusive
         * ranges in order. Any code not matched falls back to the input-point label.
         */
        private String getType(int type) {
            if (type == SurveyPointType.type_station_point) {
                return getString(R.string.station_point);
            } else if (type == SurveyPointType.type_backsign_point_survey || type == SurveyPointType.type_pole_high_survey || type == SurveyPointType.type_only_angle || type == SurveyPointType.type_normal_survey
                    || (type >= SurveyPointType.type_distance_eccentricity && type <= SurveyPointType.type_cylinder_survey)) {
                return getString(R.string.survey_point);
            } else if (type == SurveyPointType.type_gnss_point) {
                return getString(R.string.gnss_point);
            } else if (type == SurveyPointType.type_control_point) {
                return getString(R.string.control_point);
            } else if (type == SurveyPointType.type_input_point) {
                return getString(R.string.input_point);
            } else if (type == SurveyPointType.type_calculate_point) {
                return getString(R.string.calculate_point);
            } else if (type >= SurveyPointType.type_point_stakeout && type <= SurveyPointType.type_conical_slope_stakeout) {
                return getString(R.string.StakeOutPoint);
            } else {
                return getString(R.string.input_point);
            }
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        protected void convert(BaseViewHolder helper, ContentValues item) {
            View itemView = helper.itemView;
            if (itemView == null)
                return;

            // Columns: name, type label, code, two plane coordinates, height and time.
            TextView[] tvs = new TextView[7];
            tvs[0] = itemView.findViewById(R.id.tv1);
            tvs[1] = helper.itemView.findViewById(R.id.tv2);
            tvs[2] = helper.itemView.findViewById(R.id.tv3);
            tvs[3] = helper.itemView.findViewById(R.id.tv4);
            tvs[4] = helper.itemView.findViewById(R.id.tv5);
            tvs[5] = helper.itemView.findViewById(R.id.tv6);
            tvs[6] = helper.itemView.findViewById(R.id.tv7);

            Point point = PointManager.getInstance(mContext.getApplicationContext()).getGeometry(item);
            tvs[0].setText(PointManager.getInstance(mContext.getApplicationContext()).getPointName(item));
            tvs[1].setText(getType(PointManager.getInstance(mContext.getApplicationContext()).getType(item)));
            tvs[2].setText(PointManager.getInstance(mContext.getApplicationContext()).getPointCode(item));

            // Coordinate order 0 puts X in the fourth column and Y in the fifth; any other setting
            // swaps them. NaN values show as "-".
            boolean northeasternPriority = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if (northeasternPriority) {
                if (Double.isNaN(point.getX())) {
                    tvs[3].setText("-");
                } else {
                    tvs[3].setText(ControlGlobalConstant.showDistanceText(point.getX()));
                }
                if (Double.isNaN(point.getY())) {
                    tvs[4].setText("-");
                } else {
                    tvs[4].setText(ControlGlobalConstant.showDistanceText(point.getY()));
                }
            } else {
                if (Double.isNaN(point.getY())) {
                    tvs[3].setText("-");
                } else {
                    tvs[3].setText(ControlGlobalConstant.showDistanceText(point.getY()));
                }
                if (Double.isNaN(point.getX())) {
                    tvs[4].setText("-");
                } else {
                    tvs[4].setText(ControlGlobalConstant.showDistanceText(point.getX()));
                }
            }

            if (Double.isNaN(point.getZ())) {
                tvs[5].setText("-");
            } else
                tvs[5].setText(ControlGlobalConstant.showDistanceText(point.getZ()));

            // DateTime must be a decimal string of epoch milliseconds, or parseLong throws. It is
            // formatted in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            tvs[6].setText(simpleDateFormat.format(Long.parseLong(PointManager.getInstance(mContext.getApplicationContext()).getDateTime(item))));
        }

        /**
         * Sets the background by position parity before the base class binds the row, so odd rows
         * get the darker shade.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if ((position % 2) != 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            super.onBindViewHolder(holder, position);
        }


    }

}
