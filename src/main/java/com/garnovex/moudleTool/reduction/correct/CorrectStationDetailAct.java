/*
 * Shows the survey points measured from one station and moves all of them when the user enters
 * corrected station coordinates. onCreate reads the station's ContentValues from the
 * "CorrectStation" extra and uses its DateTime value as the StationID key. It loads the matching
 * points with getData and binds them to PointAdapter. The correction dialog passes the new N, E
 * and Z to onInputPointListener, which calls asyncReduction. On an IO thread, asyncReduction
 * shifts every point by one offset, both in the database and in the shared points list. It then
 * rewrites the station and back-sight rows and, for the active station, the stored instrument
 * setup, and refreshes the list on the main thread.
 */
package com.garnovex.moudleTool.reduction.correct;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.moudleTool.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.locationtech.jts.geom.Coordinate;

public class CorrectStationDetailAct extends SimpleToolbarActivity {

    /**
     * This is the station row sent by the list screen; its geo_x, geo_y and geo_z hold N, E and Z.
     * asyncReduction overwrites them with the corrected values, so the next dialog and the next
     * correction start from the new position.
     */
    private ContentValues stationPoint;
    /**
     * Set from the station's DateTime value, not from a StationID field. It is the key for the
     * ETSTable query in getData and for both station-table queries in asyncReduction.
     */
    private String stationId;

    private PointAdapter pointAdapter;
    private DoDialog doDialog;
    /**
     * This is the same list object PointAdapter shows. asyncReduction edits its ContentValues in
     * place, so notifyDataSetChanged is enough to show the shifted coordinates.
     */
    private List<ContentValues> points;

    /**
     * Maps the entered point to Coordinate as x = N, y = E, z = Z, the same axis order as the
     * station's geo_x, geo_y and geo_z. The old and new station then reach asyncReduction in
     * matching order.
     */
    InputPointView.OnInputListener onInputPointListener = inputPoint -> {
        //计算出差值
        //自动改正站点坐标
        Coordinate newStation = new Coordinate();
        newStation.x = inputPoint.N;
        newStation.y = inputPoint.E;
        newStation.z = inputPoint.Z;

        Coordinate oldStation = new Coordinate();
        oldStation.x = stationPoint.getAsDouble("geo_x");
        oldStation.y = stationPoint.getAsDouble("geo_y");
        oldStation.z = stationPoint.getAsDouble("geo_z");

        asyncReduction(oldStation, newStation);

    };
    /**
     * Supplies the layout that DialogFactory wraps around InputPointView. It is fetched in
     * onCreate before any dialog can be opened.
     */
    private IDialogSourceService dialogService;

    /**
     * Applies a station correction as a rigid shift. Every point, and the back-sight, moves by the
     * same vector as the station, while the station itself takes the entered absolute coordinates.
     * The progress dialog stays up until the Observer reports success, failure or completion.
     */
    private void asyncReduction(Coordinate oldStation, Coordinate newStation) {

        // The progress dialog is built only once and reused for later corrections on this screen.
        if (doDialog == null) {
            doDialog = new DoDialog(this);
            doDialog.enableKeyBack(false);
        }
        doDialog.show();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {


            // The shift is old minus new, and each point below subtracts it, so a point moves by
            // new minus old. Example: the station goes from N 100.000 to N 102.500, giving a shift
            // of -2.5, so a point at N 50.000 becomes 52.500.
            double[] shiftValues = {
                    oldStation.x - newStation.x,
                    oldStation.y - newStation.y,
                    oldStation.z - newStation.z
            };

            // 1. 点还原
            for (ContentValues point : points) {
                Double x = point.getAsDouble("geo_x");
                Double y = point.getAsDouble("geo_y");
                Double z = point.getAsDouble("geo_z");
                long pointId = point.getAsLong("FID");
                // getData stores NaN for a missing coordinate column. A point with any NaN axis is
                // left unchanged in both the list and the database.
                if (x.isNaN() || y.isNaN() || z.isNaN()) {
                    continue;
                }
                Coordinate oldPt = new Coordinate(x, y, z);
                Coordinate newPt = new Coordinate();
                newPt.x = (oldPt.x - shiftValues[0]);
                newPt.y = (oldPt.y - shiftValues[1]);
                newPt.z = (oldPt.z - shiftValues[2]);
                point.put("geo_x", newPt.x);
                point.put("geo_y", newPt.y);
                point.put("geo_z", newPt.z);

                // The survey point service is looked up through ARouter on each pass of the loop,
                // not once before it.
                IDatabaseService surveyPointServer = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();


                // The new geometry uses the spatial reference id of the survey point feature
                // table, so the updated row stays in the table's SRS.
                GeoPackageGeometryData pointGeomData = new GeoPackageGeometryData(
                        SurveyManager.geoPackage.getFeatureDao(surveyPointServer.tablename())
                        .getGeometryColumns().getSrsId());
                // The geometry's x gets the E value (geo_y) and its y the N value (geo_x), with Z
                // set separately. This is the reverse of the geo_x / geo_y order used in the
                // columns.
                Point location = new Point(true, false, newPt.y, newPt.x);
                location.setZ(newPt.z);
                pointGeomData.setGeometry(location);

                // Looks up the feature row by primary key with the point's FID. If no row matches,
                // the database update is skipped for that point.
                ArrayList list = surveyPointServer.query(String.format(Locale.ENGLISH, "%s like %d", surveyPointServer.primaryKey(), pointId));
                if (list.size() == 0) {
                    continue;
                }
                FeatureRow featureRow = (FeatureRow) list.get(0);

                // The geometry and the geo_x, geo_y and geo_z columns are both written, so the two
                // stay in agreement after the shift.
                featureRow.setGeometry(pointGeomData);
                featureRow.setValue("geo_x", newPt.x);
                featureRow.setValue("geo_y", newPt.y);
                featureRow.setValue("geo_z", newPt.z);

                surveyPointServer.update(featureRow);
            }


            // 2. 更新站点
            IDatabaseService stationServer = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();

            // Finds the station row in the station table by StationID and the station-point type.
            // It is rewritten only when exactly one row matches; zero or several matches leave the
            // table unchanged.
            ArrayList stations = stationServer.query(String.format("%s = '%s' and %s = '%s'",
                    "StationID", stationId,
                    "Type", SurveyPointType.type_station_point));
            if (stations.size() == 1) {
                AttributesRow base = (AttributesRow) stations.get(0);
                // The station row gets the entered absolute coordinates, not a shifted value.
                base.setValue("N", newStation.x);
                base.setValue("E", newStation.y);
                base.setValue("Z", newStation.z);
                stationServer.update(base);
            }
            // 站点表
            stationPoint.put("geo_x", newStation.x);
            // Together with the geo_x put just above, this updates the in-memory station.
            // showInputNewStationDialog and any later correction then use the corrected position
            // as the old station.
            stationPoint.put("geo_y", newStation.y);
            stationPoint.put("geo_z", newStation.z);

            // 3. 更新后视点
            ArrayList backStationPoint = stationServer.query(String.format("%s = '%s' and %s = '%s'",
                    "StationID", stationId,
                    "Type", SurveyPointType.type_backsign_point));
            // backPt holds the shifted back-sight coordinates for step 4. enableBackPoint becomes
            // true only when reading and setting all three values succeeded.
            double[] backPt = new double[3];
            boolean enableBackPoint = false;
            if (backStationPoint.size() == 1) {
                AttributesRow backPoint = (AttributesRow) backStationPoint.get(0);
                try {
                    // The back-sight moves by the same shift as the survey points. If N, E or Z
                    // cannot be read as a double, the catch leaves the row unchanged and step 4
                    // skips the back-sight.
                    backPt[0] = (double) backPoint.getValue("N") - shiftValues[0];
                    backPt[1] = (double) backPoint.getValue("E") - shiftValues[1];
                    backPt[2] = (double) backPoint.getValue("Z") - shiftValues[2];
                    backPoint.setValue("N", backPt[0]);
                    backPoint.setValue("E", backPt[1]);
                    backPoint.setValue("Z", backPt[2]);
                    enableBackPoint = true;
                    stationServer.update(backPoint);
                } catch (Exception ignored) {

                }
            }

            // 4. 更新仪器已经设置的参数
            String dbStationId = SharedPreferencesWrapper.GetInstance(getApplicationContext()).getStationID();
            // The instrument setup is touched only when the corrected station is the one currently
            // stored as active in SharedPreferences.
            if (stationId.equals(dbStationId)) {
                SharedPreferencesWrapper preferencesWrapper = SharedPreferencesWrapper.GetInstance(this);
                SurveyData.SurveyFrontPoint surveyFrontPoint = preferencesWrapper.getSurveyStation();
                surveyFrontPoint.N = newStation.x;
                surveyFrontPoint.E = newStation.y;
                surveyFrontPoint.Z = newStation.z;
                preferencesWrapper.setSurveyStation(surveyFrontPoint);

                // The board gets the station as read back from preferences after saving.
                // Preferences and instrument therefore hold the same values.
                TServiceAIDLBoardControlManager boardManager = SurveyDataRefreshManager.getInstance(this).getServiceAIDL();

                boardManager.setStationPoint(preferencesWrapper.getSurveyStation());

                // The back-sight goes to preferences and the board only when step 3 updated
                // exactly one back-sight row.
                if (enableBackPoint) {
                    SurveyData.BackSignPoint backSignPoint = preferencesWrapper.getBackSignSurveyStation();
                    backSignPoint.N = backPt[0];
                    backSignPoint.E = backPt[1];
                    backSignPoint.Z = backPt[2];
                    preferencesWrapper.setBackSignSurveyStation(backSignPoint);

                    boardManager.setBackSight(backSignPoint);
                }
            }

            PointManager.getInstance(getApplicationContext()).clearTempList();

            PointManager.getInstance(getApplicationContext());

            //重新加载测量点列表
            getData();
            // One true value leads to the toast and list refresh on the main thread. An exception
            // thrown earlier in this block goes to onError instead, which only closes the dialog.
            // Rows already written before the failure keep their new values.
            emitter.onNext(true);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Toast.makeText(CorrectStationDetailAct.this, R.string.reductionComplete,
                                Toast.LENGTH_SHORT).show();
                        // This redraws from the same ContentValues objects shifted in step 1; no
                        // new query is made.
                        pointAdapter.notifyDataSetChanged();
                        doDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // After a normal run, onNext has already dismissed the dialog before this
                        // call.
                        doDialog.dismiss();

                    }
                });
    }


    private ContentValues getAnySiteBackPoint(String stationId) {
        String sql = String.format(
                "select * from %s where (%s like %s and %s like %s)",
                "ETSStationTable", "StationID", stationId,
                "Type", SurveyPointType.type_backsign_point);
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        Cursor query = iDatabaseService.rawQuery(sql);

        List<ContentValues> backSightPoint = new ArrayList<>();
        while (query.moveToNext()) {
            ContentValues point = new ContentValues();
            point.put("StationID", query.getString(1));
            point.put("PointName", query.getString(2));
            point.put("Code", query.getString(3));
            point.put("Type", query.getInt(4));
            point.put("N", query.getDouble(5));
            point.put("E", query.getDouble(6));
            point.put("Z", query.getDouble(7));
            point.put("DeviceHigh", query.getDouble(8));
            point.put("StationType", query.getInt(9));
            point.put("BackSignAngle", query.getDouble(10));
            point.put("Description", query.getString(11));
            point.put("ReductionDha", query.getDouble(12));
            backSightPoint.add(point);
        }

        if (backSightPoint.size() > 1) {
            Toast.makeText(this, "any site station more than one back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("any site station more than one back point !!");
        }

        if (backSightPoint.size() == 0) {
            Toast.makeText(this, "any site station no back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("any site station no back point !!");
        }
        return backSightPoint.get(0);
    }

    /**
     * Builds the station's point list in two passes. First it collects the survey point FIDs
     * recorded for this StationID in ETSTable. Then it keeps the SurveyTable rows whose first
     * column is among them. The result has one ContentValues per matched survey row, or is empty.
     */
    private List<ContentValues> getData() {
        List<ContentValues> vChecksPoints = new ArrayList<>();
        String sql = String.format("select * from %s where (%s like %s)",
                "ETSTable", "StationID", stationId);
        Cursor query = ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation()).rawQuery(sql);
        List<Long> surveyPointIds = new ArrayList<>();
        while (query.moveToNext()) {
            // Column 1 of ETSTable holds the survey point FID, compared below against
            // SurveyTable's column 0.
            long fid = query.getLong(1);
            surveyPointIds.add(fid);
        }
        query.close();

        // With no recorded FIDs, SurveyTable is not read at all and an empty list is returned.
        if (surveyPointIds.size() > 0) {
            IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
            // Reads the whole SurveyTable and filters in memory by the collected FIDs.
            Cursor points = iDatabaseService.rawQuery(String.format("select * from %s", "SurveyTable"));
            while (points.moveToNext()) {
                if (surveyPointIds.contains(points.getLong(0))) {
                    ContentValues cv = new ContentValues();
                    cv.put("FID", points.getLong(0));
                    cv.put("PointName", points.getString(2));
                    cv.put("Code", points.getString(3));

                    // A null coordinate column becomes NaN instead of 0. The reduction then skips
                    // that point and the adapter shows "-" for it. For example, a point with no
                    // height keeps geo_z as NaN.
                    if (points.getString(4) != null) {
                        cv.put("geo_x", points.getDouble(4));
                    } else {
                        cv.put("geo_x", Double.NaN);
                    }

                    if (points.getString(5) != null) {
                        cv.put("geo_y", points.getDouble(5));
                    } else {
                        cv.put("geo_y", Double.NaN);
                    }

                    if (points.getString(6) != null) {
                        cv.put("geo_z", points.getDouble(6));
                    } else {
                        cv.put("geo_z", Double.NaN);
                    }
                    // DateTime is kept as text; PointAdapter later parses it as a long.
                    cv.put("DateTime", points.getString(7));
                    cv.put("Description", points.getString(8));
                    cv.put("Type", points.getLong(9));
                    vChecksPoints.add(cv);
                }
            }
            points.close();
        }
        return vChecksPoints;
    }

    private void initViews() {
        RecyclerView rvPoint = (RecyclerView) findViewById(R.id.rvPoints);
        rvPoint.setLayoutManager(new LinearLayoutManager(this));
        pointAdapter = new PointAdapter();
        pointAdapter.bindToRecyclerView(rvPoint);
        pointAdapter.setEmptyView(R.layout.skin_point_list_empty);
        // Binds the points list object itself, which asyncReduction later edits in place.
        pointAdapter.setNewData(points);
        TextView tvCorrectStation = (TextView) findViewById(R.id.tvCorrectStation);
        tvCorrectStation.setOnClickListener(v -> {
            //弹出输入控制点对话框 ，选择已知点
            showInputNewStationDialog();
        });
        // With no points, the correction button is hidden, so a correction cannot be started for
        // an empty station.
        if (points.isEmpty()) {
            tvCorrectStation.setVisibility(View.GONE);
        }
    }

    private void showInputNewStationDialog() {
        SurveyData.SurveyPoint inputPoint = new SurveyData.SurveyPoint();
        // The dialog opens pre-filled with the station's current N, E and Z, which the user edits
        // into the corrected values.
        inputPoint.setN(stationPoint.getAsDouble("geo_x"));
        inputPoint.setE(stationPoint.getAsDouble("geo_y"));
        inputPoint.setZ(stationPoint.getAsDouble("geo_z"));

        InputPointView inputPointView = new InputPointView(onInputPointListener, inputPoint);
        // The dialog uses the layout from dialogService with inputPointView inside it. Confirming
        // calls onInputPointListener, which starts asyncReduction.
        Dialog inputDialog = DialogFactory.
                createDialog(this,
                        dialogService.returnInputPointView(),
                        inputPointView, Gravity.CENTER);
        inputPointView.setTitle(getString(R.string.stationPtCorrect));
        inputDialog.show();
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_correct_station_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dialogService is assigned before super.onCreate.
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        stationPoint = getIntent().getParcelableExtra("CorrectStation");
        // Without the extra or a DateTime value, onCreate returns early. points stays null, and
        // initViews and the title are not set up.
        if (stationPoint == null) {
            return;
        }
        stationId = stationPoint.getAsString("DateTime");

        if (stationId == null) {
            return;
        }
        String title = getString(R.string.StationPoint) + "-" + stationPoint.getAsString("PointName");
        setTitle(title);

        // The points are loaded on the main thread before initViews binds them.
        points = getData();
        initViews();
    }

    private class PointAdapter extends BaseQuickAdapter<ContentValues, BaseViewHolder> {

        public PointAdapter() {
            super(R.layout.skin_data_activity_data_raw_list_item);
        }

        /**
         * Groups point type codes into display labels: station, survey, GNSS, control, calculated
         * and stake-out. Any code not listed shows the input-point label.
         */
        private String getType(int data) {
            String name;
            switch (data) {
                case SurveyPointType.type_station_point:
                    name = getString(com.peldeno.custombasicui.R.string.station_point);
                    break;
                case SurveyPointType.type_backsign_point_survey:
                case SurveyPointType.type_normal_survey:
                case SurveyPointType.type_pole_high_survey:
                case SurveyPointType.type_only_angle:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_distance_eccentricity:
                    name = getString(com.peldeno.custombasicui.R.string.survey_point);
                    break;
                case SurveyPointType.type_gnss_point:
                    name = getString(com.peldeno.custombasicui.R.string.gnss_point);
                    break;
                case SurveyPointType.type_control_point:
                    name = getString(com.peldeno.custombasicui.R.string.control_point);
                    break;
                case SurveyPointType.type_calculate_point:
                    name = getString(com.peldeno.custombasicui.R.string.calculate_point);
                    break;
                case SurveyPointType.type_point_stakeout:
                case SurveyPointType.type_line_stakeout:
                case SurveyPointType.type_curve_stakeout:
                case SurveyPointType.type_road_stakeout:
                case SurveyPointType.type_angle_stakeout:
                case SurveyPointType.type_sector_stakeout:
                case SurveyPointType.type_slop_stakeout:
                case SurveyPointType.type_tunnel_stakeout:
                case SurveyPointType.type_bridge_stakeout:
                case SurveyPointType.type_back_calculation_stakeout:
                case SurveyPointType.type_hole_stakeout:
                case SurveyPointType.type_tunnel_analyse_stakeout:
                case SurveyPointType.type_culvert_stakeout:
                case SurveyPointType.type_line_direction_stakeout:
                case SurveyPointType.type_reference_line_stakeout:
                case SurveyPointType.type_reference_arc_stakeout:
                case SurveyPointType.type_conical_slope_stakeout:
                    name = getString(com.peldeno.custombasicui.R.string.StakeOutPoint);
                    break;
                default:
                    name = getString(com.peldeno.custombasicui.R.string.input_point);
            }
            return name;
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentValues item) {
            TextView tv1 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv1);
            TextView tv2 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv2);
            TextView tv3 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv3);
            TextView tv4 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv4);
            TextView tv5 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv5);
            TextView tv6 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv6);
            TextView tv7 = (TextView) helper.itemView.findViewById(com.peldeno.custombasicui.R.id.tv7);

            // The table columns come from PointManager, not straight from the ContentValues keys.
            Point coordinate = PointManager.getInstance(mContext.getApplicationContext()).getGeometry(item);
            tv1.setText(PointManager.getInstance(mContext.getApplicationContext()).getPointName(item));
            tv2.setText(this.getType(PointManager.getInstance(mContext.getApplicationContext()).getType(item)));
            tv3.setText(PointManager.getInstance(mContext.getApplicationContext()).getPointCode(item));

            // A coordinate order setting of 0 puts the geometry x in tv4 and y in tv5; any other
            // value swaps them. In both cases a NaN axis shows "-".
            if ((ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0)) {
                if (Double.isNaN(coordinate.getX())) {
                    tv4.setText("-");
                } else {
                    tv4.setText(ControlGlobalConstant.showDistanceText(coordinate.getX()));
                }
                if (Double.isNaN(coordinate.getY())) {
                    tv5.setText("-");
                } else {
                    tv5.setText(ControlGlobalConstant.showDistanceText(coordinate.getY()));
                }
            } else {
                if (Double.isNaN(coordinate.getY())) {
                    tv4.setText("-");
                } else {
                    tv4.setText(ControlGlobalConstant.showDistanceText(coordinate.getY()));
                }
                if (Double.isNaN(coordinate.getX())) {
                    tv5.setText("-");
                } else {
                    tv5.setText(ControlGlobalConstant.showDistanceText(coordinate.getX()));
                }
            }

            if (Double.isNaN(coordinate.getZ())) {
                tv6.setText("-");
            } else {
                tv6.setText(ControlGlobalConstant.showDistanceText(coordinate.getZ()));
            }

            // DateTime is parsed as milliseconds since the epoch and shown in the device's default
            // time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getDefault());
            tv7.setText(df.format(Long.parseLong(PointManager.getInstance(mContext.getApplicationContext()).getDateTime(item))));
        }
    }

}
