/*
 * Lists the survey points recorded at one any-site station and re-orients them by rotating them
 * about the station once the user supplies a reference point. onCreate reads the station and
 * back-sight ContentValues from the intent, collects the station's point IDs from ETSTable and
 * their coordinates from SurveyTable, and shows them in a list. Every point source ends in
 * createAffineTransformation, which also saves the rotation angle in degrees under the
 * "firstPointHa" preference, and then asyncReduction starts a ReductionThread. That thread
 * rewrites point geometry, ETSTable horizontal angles and the back-sight row of ETSStationTable,
 * using the saved angle and the old ReductionDha. It then posts a UI refresh through mainHandler.
 */
package com.garnovex.moudleTool.reduction.anysite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.event.ReduceEvent;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.locationtech.jts.algorithm.Angle;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.util.AffineTransformation;

/**
 * Registered with ARouter under this path; the starting intent must carry the "anySiteStationPt"
 * and "anySiteBackPt" ContentValues extras, or the screen stays unpopulated.
 */
@Route(path = "/MoudleTool/AnySiteStationDetailActivity")
public class AnySiteStationDetailActivity extends SimpleToolbarActivity {

    /**
     * Request codes for the two ARouter-started collection screens and for the select-point
     * dialog; onActivityResult handles the first two itself and hands every other code,
     * REQUEST_CODE_DATA included, to dialogService.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;
    private static final int REQUEST_CODE_DATA = 1316;
    /**
     * Supplies the layout ID, the adapter item layout and skin customization; inflateLayout
     * dereferences it, so onCreate assigns it before calling super.
     */
    private IBaseWithAdapterService service;
    private IDialogSourceService dialogService;
    /**
     * Station row from the intent; StationID, PointName and the N, E, Z coordinates are read from
     * it.
     */
    private ContentValues stationPoint;
    /**
     * Back-sight row; its BackSignAngle and ReductionDha are changed in place by the reduction
     * thread and written back to ETSStationTable, so a later reduction in the same screen starts
     * from the updated values.
     */
    private ContentValues backPoint;
    private PointAdapter pointAdapter;
    private DoDialog doDialog;
    private SharedPreferences preferences;
    /**
     * HA of the first listed point as stored in ETSTable before the reduction rewrites it;
     * notifyService sends it to the board.
     */
    private double firstPointHa;
    /**
     * Point rows shared by the adapter and the reduction thread; reduction overwrites geo_x and
     * geo_y on these same objects, and the adapter is notified afterwards.
     */
    private List<ContentValues> points;
    /**
     * Cleared in onDestroy; the delayed completion runnable checks it so it never touches the
     * toast, dialog or adapter of a destroyed activity.
     */
    private boolean isAlive = false;
    private ReductionThread reductionThread;

    /**
     * Main-looper handler used by ReductionThread to get back onto the UI thread; its pending
     * callbacks are dropped in onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both providers are fetched before super.onCreate because inflateLayout dereferences
        // service.
        service = ImlProviderCreator.getAnySiteStationDetailActivityProvider();
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        service.customizationMethod(this);
        // Holds the "firstPointHa" entry written by putAngle and read by getAngle.
        preferences = getSharedPreferences("freeStation", MODE_PRIVATE);
        isAlive = true;
        stationPoint = getIntent().getParcelableExtra("anySiteStationPt");
        backPoint = getIntent().getParcelableExtra("anySiteBackPt");
        // Without both extras, or without a StationID, the method returns before loading, leaving
        // points null and the views unbound.
        if (stationPoint == null || backPoint == null) {
            return;
        }
        String stationId = stationPoint.getAsString("StationID");
        if (stationId == null) {
            return;
        }
        setTitle(getString(R.string.StationPoint) + "-" + stationPoint.getAsString("PointName"));
        // getData queries both databases synchronously on the main thread.
        points = getData(stationId);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reductionThread != null) {
            // run never checks its interrupted flag, so interrupt alone does not stop it; join
            // blocks the main thread until the current reduction has finished.
            reductionThread.interrupt();
            try {
                reductionThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            reductionThread = null;
        }
        // Clearing isAlive together with removing the handler callbacks keeps the delayed
        // completion runnable from acting after destruction.
        isAlive = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pointName = backPoint.getAsString("PointName");
        String string;
        // An empty back-sight name gives the generic back-sight label; otherwise the prefixed
        // label is followed by the name.
        if (pointName.isEmpty()) {
            string = getString(R.string.BackSightPoint);
        } else {
            string = getString(R.string.skin_BackSightPoint) + pointName;
        }

        dialogService.setDialogTitle(string);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Puts back the generic operation title while this screen is not in front.
        dialogService.setDialogTitle(getString(R.string.operation));
    }

    private void initViews() {
        RecyclerView rvPoint = findViewById(R.id.rvPoints);
        rvPoint.setLayoutManager(new LinearLayoutManager(this));
        pointAdapter = new PointAdapter();
        // The adapter is bound to the RecyclerView before setEmptyView, which inflates the given
        // layout ID into that bound list.
        pointAdapter.bindToRecyclerView(rvPoint);
        pointAdapter.setEmptyView(R.layout.skin_point_list_empty);
        pointAdapter.setNewData(points);
        TextView tvReduce = findViewById(R.id.tvReduction);
        // This button is the only way into the reduction flow; it is hidden for an empty list
        // because getFirstPointHa and notifyService read points.get(0).
        tvReduce.setOnClickListener(v -> showDataSourceDialog());
        if (points.isEmpty()) {
            tvReduce.setVisibility(View.GONE);
        }
    }


    /**
     * The chosen item arrives as the callback's first argument, cast to ContentValues holding
     * geo_x, geo_y and geo_z, and becomes the reference point like every other source;
     * REQUEST_CODE_DATA lets results flow back through onActivityResult to dialogService.
     */
    private void showSelectPointDialog() {
        dialogService.setOnClickSelectPoint((dialogInterface, i) -> {
            ContentValues item = (ContentValues) dialogInterface;
            Coordinate point = new Coordinate();
            point.x = item.getAsDouble("geo_x");
            point.y = item.getAsDouble("geo_y");
            point.z = item.getAsDouble("geo_z");
            AffineTransformation affineTransformation = createAffineTransformation(point);
            if (affineTransformation != null) {
                asyncReduction(affineTransformation);
            }
        }, this, REQUEST_CODE_DATA);
    }

    /**
     * Runs on the reduction thread after reduction, so firstPoint already holds its rotated geo_x
     * and geo_y; the azimuth from the station front point (N, E) to it is computed and then passed
     * through secondToDegreed before being kept on the back-sight data.
     */
    private void notifyService() {
        SurveyData.BackSignPoint backSignPoint = SurveyPointInfoManager.getStationData().getBackSignPoint();
        ContentValues firstPoint = points.get(0);
        SurveyData.SurveyFrontPoint frontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
        double az = BaseCalculateManager.getInstance().azimuthCalculate(frontPoint.N, frontPoint.E,
                firstPoint.getAsDouble("geo_x"), firstPoint.getAsDouble("geo_y"));
        backSignPoint.amuazimuth = az;
        backSignPoint.amuazimuth = ControlGlobalConstant.secondToDegreed(backSignPoint.amuazimuth);
        // Board calls run in this order: the pre-reduction HA of the first point is sent as
        // azimuth and the last-angle setting applied, then the new back-sight azimuth and
        // back-sight point are sent and the azimuth setting applied; finally the back-sight data
        // is saved to preferences.
        TServiceAIDLBoardControlManager iService = SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL();
        iService.setAzimuth(ControlGlobalConstant.DegreedTosecond(firstPointHa));
        ControlGlobalConstant.changeSetting(iService, "Resection_settting_last_Angle");
        iService.setAzimuth(backSignPoint.amuazimuth);
        iService.setBackSight(backSignPoint);
        ControlGlobalConstant.changeSetting(iService, "Resection_settting_Azimute");
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);
    }

    /**
     * Created once and reused; the back key cannot dismiss it, and any dismissal interrupts and
     * joins a still-running reduction before clearing the field.
     */
    private void showDoDialog() {
        if (doDialog == null) {
            doDialog = new DoDialog(this);
            doDialog.enableKeyBack(false);
            doDialog.setDismissListener(dialog -> {
                if (reductionThread != null && reductionThread.isAlive()) {
                    reductionThread.interrupt();
                    try {
                        reductionThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    reductionThread = null;
                }
            });
        }
        doDialog.show();
    }

    /**
     * Performs one reduction off the main thread with the transformation built on the UI thread.
     */
    private class ReductionThread extends Thread {
        private AffineTransformation affineTrans;

        public ReductionThread(AffineTransformation affineTrans) {
            this.affineTrans = affineTrans;
        }

        @Override
        public void run() {
            // Order matters: the first point's HA is read before reduction rewrites ETSTable, and
            // reduction and updateStationTableAzimuth both read the old ReductionDha, so
            // updateStationTableDha, which replaces it with the saved angle, comes after them.
            getFirstPointHa();
            reduction(affineTrans);
            updateStationTableAzimuth();
            updateStationTableDha();
            // The board and the saved back-sight are updated only when this station matches the
            // station ID stored as current in SharedPreferencesWrapper.
            if (stationPoint.getAsString("StationID").equals(SharedPreferencesWrapper.GetInstance(getApplicationContext()).getStationID())) {
                notifyService();
            }
            PointManager.getInstance(getApplicationContext()).clearTempList();
            PointManager.getInstance(getApplicationContext());
            // UI work is posted to the main looper after 50 ms; if the activity was destroyed
            // meanwhile, isAlive is false and nothing is shown or refreshed.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAlive) {
                        Toast.makeText(AnySiteStationDetailActivity.this, R.string.reductionComplete, Toast.LENGTH_SHORT).show();
                        doDialog.dismiss();
                        pointAdapter.notifyDataSetChanged();
                    }
                }
            }, 50);
        }
    }

    /**
     * Binds each point row to seven text views in the item layout given by
     * service.getAdapterID()[0].
     */
    private class PointAdapter extends BaseQuickAdapter<ContentValues, BaseViewHolder> {

        public PointAdapter() {
            super(service.getAdapterID()[0]);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        protected void convert(BaseViewHolder holder, ContentValues item) {
            View itemView = holder.itemView;
            if (itemView == null) {
                return;
            }
            // Columns are name, type label, code, the two plan coordinates, height and date.
            final TextView[] views = new TextView[7];
            views[0] = itemView.findViewById(R.id.tv1);
            views[1] = holder.itemView.findViewById(R.id.tv2);
            views[2] = holder.itemView.findViewById(R.id.tv3);
            views[3] = holder.itemView.findViewById(R.id.tv4);
            views[4] = holder.itemView.findViewById(R.id.tv5);
            views[5] = holder.itemView.findViewById(R.id.tv6);
            views[6] = holder.itemView.findViewById(R.id.tv7);
            Point pt = PointManager.getInstance(mContext.getApplicationContext()).getGeometry(item);
            views[0].setText(PointManager.getInstance(mContext.getApplicationContext()).getPointName(item));
            views[1].setText(getType(PointManager.getInstance(mContext.getApplicationContext()).getType(item)));
            views[2].setText(PointManager.getInstance(mContext.getApplicationContext()).getPointCode(item));
            // Coordinate order setting 0 shows the geometry X before Y and any other value swaps
            // the two columns; a NaN component, which comes from a NULL database value, is shown
            // as "-".
            boolean isEnu = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if (isEnu) {
                if (Double.isNaN(pt.getX())) {
                    views[3].setText("-");
                } else {
                    views[3].setText(ControlGlobalConstant.showDistanceText(pt.getX()));
                }
                if (Double.isNaN(pt.getY())) {
                    views[4].setText("-");
                } else {
                    views[4].setText(ControlGlobalConstant.showDistanceText(pt.getY()));
                }
            } else {
                if (Double.isNaN(pt.getY())) {
                    views[3].setText("-");
                } else {
                    views[3].setText(ControlGlobalConstant.showDistanceText(pt.getY()));
                }
                if (Double.isNaN(pt.getX())) {
                    views[4].setText("-");
                } else {
                    views[4].setText(ControlGlobalConstant.showDistanceText(pt.getX()));
                }
            }
            if (Double.isNaN(pt.getZ())) {
                views[5].setText("-");
            } else {
                views[5].setText(ControlGlobalConstant.showDistanceText(pt.getZ()));
            }
            // DateTime must be a decimal millisecond timestamp; it is formatted in the device's
            // default time zone, and a non-numeric value makes Long.parseLong throw.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getDefault());
            String date = format.format(Long.parseLong(PointManager.getInstance(mContext.getApplicationContext()).getDateTime(item)));
            views[6].setText(date);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Alternating backgrounds by odd and even position are applied only when
            // service.rebuild returns false; otherwise the background is left unchanged.
            if (!service.rebuild(AnySiteStationDetailActivity.this)) {
                if (position % 2 != 0) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
            super.onBindViewHolder(holder, position);
        }

        /**
         * Maps a SurveyPointType code to a label for station, survey, input, calculated, GNSS,
         * control or stake-out points; codes not listed fall back to the input-point label.
         */
        private String getType(int type) {
            String str;
            switch (type) {
                case SurveyPointType.type_station_point:
                    str = getString(R.string.station_point);
                    break;
                case SurveyPointType.type_backsign_point_survey:
                case SurveyPointType.type_normal_survey:
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_pole_high_survey:
                case SurveyPointType.type_only_angle:
                    str = getString(R.string.survey_point);
                    break;
                case SurveyPointType.type_input_point:
                    return getString(R.string.input_point);
                case SurveyPointType.type_calculate_point:
                    return getString(R.string.calculate_point);
                case SurveyPointType.type_gnss_point:
                    return getString(R.string.gnss_point);
                case SurveyPointType.type_control_point:
                    return getString(R.string.control_point);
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
                    return getString(R.string.StakeOutPoint);
                default:
                    return getString(R.string.input_point);
            }
            return str;
        }
    }

    /**
     * Loads one station's points in two steps: ETSTable rows matching stationId give point IDs
     * from column 1, then every SurveyTable row is scanned and kept when its column 0 ID is in
     * that list; a station with no ETSTable rows returns an empty list without reading
     * SurveyTable.
     */
    private List<ContentValues> getData(String stationId) {
        List<ContentValues> datas = new ArrayList<>();
        List<Long> surveyIdList = new ArrayList<>();
        {//1.根据stationID查找到所有对应的测站点，并且获取它们的所有pid
            String sql = String.format("select * from %s where (%s like %s)", "ETSTable",
                    "StationID", stationId);
            IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation();
            Cursor cursor = service.rawQuery(sql);
            while (cursor.moveToNext()) {
                surveyIdList.add(cursor.getLong(1));
            }
            cursor.close();
        }
        if (surveyIdList.size() > 0) {
            {//2. 根据pid查找到点位
                IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
                Cursor cursor = service.rawQuery(String.format("select * from %s", "SurveyTable"));
                while (cursor.moveToNext()) {
                    if (surveyIdList.contains(cursor.getLong(0))) {
                        // Columns read are 0 ID, 2 name, 3 code, 4 to 6 coordinates, 7 date, 8
                        // description and 9 type; column 1 is skipped.
                        ContentValues values = new ContentValues();
                        values.put("FID", cursor.getLong(0));
                        values.put("PointName", cursor.getString(2));
                        values.put("Code", cursor.getString(3));
                        // Each coordinate is checked with getString first so a NULL column is kept
                        // as NaN rather than read as a number; reduction skips such points and the
                        // adapter shows "-".
                        if (cursor.getString(4) != null) {
                            values.put("geo_x", cursor.getDouble(4));
                        } else {
                            values.put("geo_x", Double.NaN);
                        }
                        if (cursor.getString(5) != null) {
                            values.put("geo_y", cursor.getDouble(5));
                        } else {
                            values.put("geo_y", Double.NaN);
                        }
                        if (cursor.getString(6) != null) {
                            values.put("geo_z", cursor.getDouble(6));
                        } else {
                            values.put("geo_z", Double.NaN);
                        }
                        values.put("DateTime", cursor.getString(7));
                        values.put("Description", cursor.getString(8));
                        values.put("Type", cursor.getLong(9));
                        datas.add(values);
                    }
                }
                cursor.close();
            }
        }
        return datas;
    }

    /**
     * 计算平移旋转
     */
    private AffineTransformation createAffineTransformation(Coordinate curPoint) {
        // Station and back-sight coordinates use x = N and y = E, the same convention as geo_x and
        // geo_y of the points.
        double x = stationPoint.getAsDouble("N");
        double y = stationPoint.getAsDouble("E");
        double z = stationPoint.getAsDouble("Z");
        Coordinate station = new Coordinate();
        station.x = x;
        station.y = y;
        station.z = z;

        x = backPoint.getAsDouble("N");
        y = backPoint.getAsDouble("E");
        z = backPoint.getAsDouble("Z");
        Coordinate backStation = new Coordinate();
        backStation.x = x;
        backStation.y = y;
        backStation.z = z;

        AffineTransformation affineTrans;
        // StationType picks the method: a back-sight-angle station uses its stored azimuth, and
        // any other type uses the back-sight point's coordinates.
        int type = backPoint.getAsInteger("StationType");
        if (type == SurveyPointType.type_backsign_angle) {//后视方式
            double Azimuth = backPoint.getAsDouble("BackSignAngle");
            double ha = backPoint.getAsDouble("ReductionDha");
            // The previous ReductionDha is removed from BackSignAngle and the result wrapped once
            // into [0, 360); for example 10 - 30 = -20 becomes 340.
            Azimuth -= ha;

            if (Azimuth >= 360) {
                Azimuth -= 360;
            } else if (Azimuth < 0) {
                Azimuth += 360;
            }
            // station is passed both as station and as curStation, so the rotation is about the
            // station and the two translations cancel.
            affineTrans = createTransformationByAzimuth(station, backStation, station, curPoint, Azimuth);
        } else {//检查点方式
            affineTrans = createTransformationByCoordinate(station, backStation, station, curPoint);
        }
        return affineTrans;
    }


    private AffineTransformation createTransformationByAzimuth(Coordinate station,
                                                               Coordinate backStation,
                                                               Coordinate curStation,
                                                               Coordinate curPoint,
                                                               double Azimuth) {
        // curPoint is shifted by station minus curStation; since the caller passes the same
        // coordinate for both, this equals curPoint.
        Coordinate curBackPointTemp = new Coordinate();
        curBackPointTemp.x = station.getX() + curPoint.getX() - curStation.getX();
        curBackPointTemp.y = station.getY() + curPoint.getY() - curStation.getY();

        // Azimuth comes in degrees and is converted to radians to match Angle.angle.
        Azimuth = Azimuth / 180 * Math.PI;

        // angle is the signed difference in radians, within (-PI, PI], between the direction from
        // the station to the point and the azimuth.
        double angle = angleBetweenOriented(Azimuth, station, curBackPointTemp);
        AffineTransformation affineTrans = AffineTransformation.translationInstance(-station.getX(),
                -station.getY());
        // The transform moves the station to the origin, rotates by angle minus the old
        // ReductionDha (degrees to radians), then moves back to curStation; each JTS call is
        // applied after the previous ones.
        affineTrans.rotate(angle - backPoint.getAsDouble("ReductionDha") / 180 * Math.PI);
        affineTrans.translate(curStation.getX(), curStation.getY());
        // The angle without the ReductionDha correction is saved in degrees for the later ETSTable
        // and station-table updates.
        putAngle(angle * 180 / Math.PI);
        return affineTrans;
    }

    /**
     * Same construction as the azimuth variant, except the angle is the oriented angle at the
     * station from the back-sight point to the reference point, as returned in radians by
     * Angle.angleBetweenOriented.
     */
    private AffineTransformation createTransformationByCoordinate(Coordinate station,
                                                                  Coordinate backStation,
                                                                  Coordinate curStation,
                                                                  Coordinate curPoint) {
        double angle = Angle.angleBetweenOriented(backStation, station,
                new Coordinate(station.getX() + curPoint.getX() - curStation.getX(),
                        station.getY() + curPoint.getY() - curStation.getY()));
        // Only the rotation subtracts the old ReductionDha; the saved angle does not, matching the
        // azimuth variant.
        double rotAngle = angle - backPoint.getAsDouble("ReductionDha") / 180 * Math.PI;
        AffineTransformation affineTrans = AffineTransformation.translationInstance(-station.getX(),
                -station.getY());
        affineTrans.rotate(rotAngle);
        affineTrans.translate(curStation.getX(), curStation.getY());
        putAngle(angle * 180 / Math.PI);
        return affineTrans;
    }

    /**
     * Computes the angle of the vector from tip1 to tip2 relative to the given angle.
     * The result is an angle between -PI and PI.
     */
    private double angleBetweenOriented(double angle, Coordinate tip1,
                                        Coordinate tip2) {
        // For example, angle = 170 degrees and a direction of -170 degrees give diff = -340
        // degrees in radians, which is at most -PI, so 2PI is added and 20 degrees is returned.
        double angle2 = Angle.angle(tip1, tip2);
        double diff = angle2 - angle;
        if (diff <= -Math.PI)
            return diff + (2 * Math.PI);
        if (diff > Math.PI)
            return diff - (2 * Math.PI);
        return diff;
    }

    /**
     * Each point with all three coordinates present is transformed and updated in memory, in the
     * GeoPackage feature and through an event, then its ETSTable HA is rewritten; a point with any
     * NaN coordinate only gets the ETSTable update.
     */
    private void reduction(AffineTransformation affineTransformation) {
        for (ContentValues surveyPt : points) {
            double x = surveyPt.getAsDouble("geo_x");
            double y = surveyPt.getAsDouble("geo_y");
            double z = surveyPt.getAsDouble("geo_z");
            long fid = surveyPt.getAsLong("FID");
            if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isNaN(z)) {
                Coordinate coordStart = new Coordinate(x, y, z);
                Coordinate coordDesX = new Coordinate();
                // Only x and y of the result are used; the height keeps its original value.
                affineTransformation.transform(coordStart, coordDesX);
                surveyPt.put("geo_x", coordDesX.x);
                surveyPt.put("geo_y", coordDesX.y);
                IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
                FeatureDao featureDao = SurveyManager.geoPackage.getFeatureDao(service.tablename());
                long srsId = featureDao.getGeometryColumns().getSrsId();
                GeoPackageGeometryData pt = new GeoPackageGeometryData(srsId);
                // The stored geometry puts E (coordDesX.y) in X and N (coordDesX.x) in Y, with Z
                // and without M.
                Point point = new Point(true, false, coordDesX.y, coordDesX.x);
                point.setZ(surveyPt.getAsDouble("geo_z"));
                pt.setGeometry(point);
                // The feature row is looked up by primary key equal to fid; when none is found the
                // method returns, so this point and every later one get no ETSTable update.
                String whereClause = String.format(Locale.ENGLISH, "%s like %d", service.primaryKey(), fid);
                List rowList = service.query(whereClause);
                if (rowList.size() <= 0) {
                    return;
                }
                FeatureRow row = (FeatureRow) rowList.get(0);
                row.setGeometry(pt);
                row.setValue("geo_x", coordDesX.x);
                row.setValue("geo_y", coordDesX.y);
                service.update(row);
                // The posted coordinate carries the rotated plan position together with the
                // original height.
                coordDesX.z = z;
                //发送事件，通知界面更新数据。
                EventBus.getDefault().post(new ReduceEvent.TransformatEvent(fid, coordDesX));
            }
            //同时需要处理ets表
            updateEtsTable(fid);
        }
    }

    /**
     * HA is brought back by removing the previous ReductionDha and then the newly saved angle is
     * added, each step wrapped once into [0, 360); e.g. HA 350, old Dha 20 and angle 45 give 330,
     * then 375, then 15.
     */
    private void updateEtsTable(long fid) {
        ContentValues point = getPointFromEtsTable(fid);
        double ha = point.getAsDouble("HA");
        ha -= backPoint.getAsDouble("ReductionDha");
        if (ha >= 360) {
            ha -= 360;
        } else if (ha < 0) {
            ha += 360;
        }
        ha += getAngle();
        if (ha >= 360) {
            ha -= 360;
        } else if (ha < 0) {
            ha += 360;
        }
        point.put("HA", ha);
        if (point != null) {
            // All columns read by getPointFromEtsTable, now with the new HA, are written back to
            // the row with this FID.
            SurveyManager.geoPackage.getConnection().getDb().update(
                    "ETSTable",
                    point,
                    String.format("%s = ?", "FID"),
                    new String[]{String.valueOf(fid)});
        }
    }

    /**
     * Angle in degrees saved by the latest putAngle, or 0 when nothing has been saved yet.
     */
    private double getAngle() {
        return Double.parseDouble(preferences.getString("firstPointHa", "0"));
    }

    private void getFirstPointHa() {
        // Reads HA from the first point's ETSTable row.
        firstPointHa = getPointFromEtsTable(points.get(0).getAsLong("FID")).getAsDouble("HA");
    }

    /**
     * Returns the single ETSTable row whose FID column matches pid, or null when there is none; a
     * second matching row raises IllegalArgumentException. Columns 1 to 8 are read and column 0 is
     * not.
     */
    private ContentValues getPointFromEtsTable(long pid) {
        ContentValues point = null;
        String sql = String.format("select * from %s where (%s like %s)", "ETSTable",
                "FID", pid);
        IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation();
        Cursor cursor = service.rawQuery(sql);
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
     * Replaces ReductionDha with the saved angle, so the next reduction removes exactly the
     * rotation applied now, and writes the whole back-sight ContentValues to this station's
     * back-sight row in ETSStationTable.
     */
    private void updateStationTableDha() {
        String stationID = stationPoint.getAsString("StationID");
        backPoint.put("ReductionDha", getAngle());
        SurveyManager.geoPackage.getConnection().getDb().update(
                "ETSStationTable", backPoint,
                String.format("%s = ? and %s = ?", "StationID",
                        "Type"),
                new String[]{stationID, String.valueOf(SurveyPointType.type_backsign_point)});
    }

    /**
     * Uses the same remove-then-add scheme as updateEtsTable on BackSignAngle; e.g. 100 with old
     * Dha 30 and angle -80 gives 70, then -10, then 350. It has to run before
     * updateStationTableDha changes ReductionDha.
     */
    private void updateStationTableAzimuth() {
        String stationID = stationPoint.getAsString("StationID");
        double backSignAngle = backPoint.getAsDouble("BackSignAngle");
        double ha = backPoint.getAsDouble("ReductionDha");
        backSignAngle -= ha;
        if (backSignAngle >= 360) {
            backSignAngle -= 360;
        } else if (backSignAngle < 0) {
            backSignAngle += 360;
        }
        double angle = getAngle();
        backSignAngle += angle;
        if (backSignAngle >= 360) {
            backSignAngle -= 360;
        } else if (backSignAngle < 0) {
            backSignAngle += 360;
        }
        backPoint.put("BackSignAngle", backSignAngle);
        SurveyManager.geoPackage.getConnection().getDb().update(
                "ETSStationTable", backPoint,
                String.format("%s = ? and %s = ?", "StationID",
                        "Type"),
                new String[]{stationID, String.valueOf(SurveyPointType.type_backsign_point)});
    }

    /**
     * Opens the source picker with create and survey hidden and input shown; GNSS is made visible
     * only when the program is not set up as a total station and app_identifier is not 52. The
     * choice arrives in onSelectSourceListener.
     */
    private void showDataSourceDialog() {
        dialogService.showDialog(this);
        dialogService.setSourceListener(onSelectSourceListener);
        dialogService.visibleCreate(false);
        dialogService.visibleSurvey(false);
        dialogService.visibleInput(true);
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            if (ControlDataSourceGlobalUtil.app_identifier != 52) {
                dialogService.visibleGnss(true);
            }
        }
    }

    /**
     * Used by the project select-point dialog; the selected row's geo coordinates become the
     * reference point.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = (pointList, curPosition) -> {
        ContentValues item = pointList.get(curPosition);
        Coordinate point = new Coordinate();
        point.x = item.getAsDouble("geo_x");
        point.y = item.getAsDouble("geo_y");
        point.z = item.getAsDouble("geo_z");
        AffineTransformation affineTransformation = createAffineTransformation(point);
        if (affineTransformation != null) {
            asyncReduction(affineTransformation);
        }
    };
    /**
     * Source codes are 0 select point, 1 create point, 2 input point, 3 collect-point screen, 4
     * GNSS collection screen and 5 project point list; any other code does nothing, and codes 3
     * and 4 return through onActivityResult.
     */
    OnSelectSourceListener onSelectSourceListener = source -> {
        switch (source) {
            case 0:
                showSelectPointDialog();
                break;
            case 1:
                showCreatePointDialog();
                break;
            case 2:
                showInputPointDialog();
                break;
            case 3:
                ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(
                        AnySiteStationDetailActivity.this, COLLECT_POINT_REQUEST_CODE);
                break;
            case 4:
                ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt(
                        "Enter", 8).withBoolean(
                                "IsSelectPoint", true).navigation(
                                AnySiteStationDetailActivity.this, REQUEST_CODE_GNSS);
                break;
            case 5:
                showProjectSelectPointDialog();
                break;
        }
    };
    /**
     * A created point is first saved as an input-type point, unlike a typed point from
     * onInputPointListener, which is only used for the reduction.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = data -> {
        ControlGlobalConstant.saveData(data, SurveyPointType.type_input_point);
        Coordinate point = new Coordinate();
        point.x = data.N;
        point.y = data.E;
        point.z = data.Z;
        AffineTransformation affineTransformation = createAffineTransformation(point);
        if (affineTransformation != null) {
            asyncReduction(affineTransformation);
        }
    };
    InputPointView.OnInputListener onInputPointListener = data -> {
        Coordinate point = new Coordinate();
        point.x = data.N;
        point.y = data.E;
        point.z = data.Z;
        AffineTransformation affineTransformation = createAffineTransformation(point);
        if (affineTransformation != null) {
            asyncReduction(affineTransformation);
        }
    };

    private void showCreatePointDialog() {
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        DialogFactory.createDialog(this, dialogService.returnCreatePointView(), createPointView, Gravity.CENTER).show();
    }

    private void showInputPointDialog() {
        InputPointView inputPointView = new InputPointView(onInputPointListener, null);
        DialogFactory.createDialog(this, dialogService.returnInputPointView(), inputPointView, Gravity.CENTER).show();
    }

    private void showProjectSelectPointDialog() {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(this, onSelectPointListener);
        DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_project_select_point, projectSelectPointView, Gravity.CENTER).show();
    }

    /**
     * Only RESULT_OK results for the two collection request codes are handled here, with the
     * bean's N, E, Z as the reference point; everything else, cancelled collections included, goes
     * to dialogService, and super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            SurveyData.SurveyPoint bean = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            Coordinate point = new Coordinate();
            point.x = bean.N;
            point.y = bean.E;
            point.z = bean.Z;
            AffineTransformation affineTransformation = createAffineTransformation(point);
            if (affineTransformation != null) {
                asyncReduction(affineTransformation);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            SurveyData.SurveyPoint bean = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            Coordinate point = new Coordinate();
            point.x = bean.N;
            point.y = bean.E;
            point.z = bean.Z;
            AffineTransformation affineTransformation = createAffineTransformation(point);
            if (affineTransformation != null) {
                asyncReduction(affineTransformation);
            }
        } else {
            dialogService.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread: shows the progress dialog, then interrupts and joins any earlier
     * thread, blocking until it ends, before starting the new one.
     */
    private void asyncReduction(AffineTransformation affineTransformation) {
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
        reductionThread = new ReductionThread(affineTransformation);
        reductionThread.start();
    }

    /**
     * Saved as a string and committed synchronously on the calling thread; getAngle parses it
     * back.
     */
    private void putAngle(double angle) {
        preferences.edit().putString("firstPointHa", String.valueOf(angle)).commit();
    }
}
