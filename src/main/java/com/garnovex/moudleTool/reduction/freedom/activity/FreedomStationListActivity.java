/*
 * Lists saved freedom stations together with their single back point, and opens a detail screen
 * for the row that is tapped. onCreate loads the rows synchronously through getData. getData takes
 * the station rows from getFreedomStations and then asks getFreedomBackPoint for each station's
 * back point row. A station without exactly one back point row is dropped from the list. Both
 * queries resolve the database service through ARouter on every call and copy cursor columns by
 * position into ContentValues. The adapter shows each station's name and formatted StationID, and
 * a tap passes the station and back point ContentValues to FreedomStationDetailActivity.
 */
package com.garnovex.moudleTool.reduction.freedom.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/MoudleTool/FreedomStationListActivity")
public class FreedomStationListActivity extends SimpleToolbarActivity {

    /**
     * Extra key for the back point ContentValues sent to FreedomStationDetailActivity;
     * FREEDOM_STATION_POINT below carries the station row.
     */
    public static final String FREEDOM_BACK_POINT = "freedomBackPt";
    /**
     * Request code passed to startActivityForResult when the detail screen is opened for a tapped
     * row.
     */
    private static final int FREEDOM_STATION_DETAIL_REQUEST_CODE = 1317;
    public static final String FREEDOM_STATION_POINT = "freedomStationPt";

    /**
     * Builds one row per station whose StationType is 4, each paired with its back point. A
     * station that lacks exactly one back point is skipped.
     */
    private List<FreedomStationBean> getData(){
        List<FreedomStationBean> dataList = new ArrayList<>();
        List<ContentValues> stations = this.getFreedomStations();
        // A failure only affects its own station: the IllegalArgumentException from
        // getFreedomBackPoint skips just that station. For example, three stations where one has
        // two back points yield two rows, and the user sees one toast for each skipped station.
        for (ContentValues station: stations) {
            ContentValues backPoint;
            try {
                backPoint = this.getFreedomBackPoint(station.getAsString("StationID"));
            } catch (IllegalArgumentException e) {
                continue;
            }
            FreedomStationBean freedomStationBean = new FreedomStationBean(station, backPoint);
            dataList.add(freedomStationBean);
        }
        return dataList;
    }

    private ContentValues getFreedomBackPoint(String id){
        // StationID and the back-sign type are formatted straight into the SQL text; matching on
        // StationID is what ties a back point to its station row.
        String sql = String.format("select * from %s where (%s like %s and %s like %s)", "ETSStationTable",
                "StationID", id, "Type", SurveyPointType.type_backsign_point);
        IDatabaseService dbService = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        Cursor cursor = dbService.rawQuery(sql);
        List<ContentValues> pointList = new ArrayList<ContentValues>();
        // Column 0 is not read, and columns 1 to 12 are mapped by position, so these indices
        // follow the table's column order. Unlike the station query, this one also reads
        // ReductionDha from column 12.
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("StationID", cursor.getString(1));
            values.put("PointName", cursor.getString(2));
            values.put("Code", cursor.getString(3));
            values.put("Type", cursor.getInt(4));
            values.put("N", cursor.getDouble(5));
            values.put("E", cursor.getDouble(6));
            values.put("Z", cursor.getDouble(7));
            values.put("DeviceHigh", cursor.getDouble(8));
            values.put("StationType", cursor.getInt(9));
            values.put("BackSignAngle", cursor.getDouble(10));
            values.put("Description", cursor.getString(11));
            values.put("ReductionDha", cursor.getDouble(12));
            pointList.add(values);
        }
        // The cursor is closed before the size checks, so it is released even when the method
        // throws below.
        cursor.close();
        // Exactly one row is accepted. With 0 rows, or 2 or more, the user gets a toast and the
        // exception tells getData to skip this station; with 1 row that row is returned.
        if(pointList.size() > 1){
            Toast.makeText(this, "freedom station more than one back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("freedom station more than one back point !!");
        }else if (pointList.size() == 0) {
            Toast.makeText(this, "freedom station no back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("freedom station no back point !!");
        }
        return pointList.get(0);
    }

    private List<ContentValues> getFreedomStations(){
        // Selects every row whose StationType matches the freedom-station type. The list is empty
        // when none exist, which leaves the adapter showing its empty view.
        String sql = String.format("select * from %s where (%s like %s)", "ETSStationTable",
                "StationType", SurveyPointType.type_freedom_station);
        IDatabaseService dbService = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        Cursor cursor = dbService.rawQuery(sql);
        List<ContentValues> pointList = new ArrayList<ContentValues>();
        // Uses the same positional mapping as the back point query but stops at column 11, so
        // station rows carry no ReductionDha.
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("StationID", cursor.getString(1));
            values.put("PointName", cursor.getString(2));
            values.put("Code", cursor.getString(3));
            values.put("Type", cursor.getInt(4));
            values.put("N", cursor.getDouble(5));
            values.put("E", cursor.getDouble(6));
            values.put("Z", cursor.getDouble(7));
            values.put("DeviceHigh", cursor.getDouble(8));
            values.put("StationType", cursor.getInt(9));
            values.put("BackSignAngle", cursor.getDouble(10));
            values.put("Description", cursor.getString(11));
            pointList.add(values);
        }
        cursor.close();
        return pointList;
    }

    /**
     * Pairs a station row with its back point row; the adapter and the click handler read both
     * fields directly.
     */
    private static class FreedomStationBean{
        private ContentValues stationPoint;
        private ContentValues backPoint;

        public FreedomStationBean(ContentValues stationPoint, ContentValues backPoint) {
            this.stationPoint = stationPoint;
            this.backPoint = backPoint;
        }
    }

    private static class StationAdapter extends BaseQuickAdapter<FreedomStationBean, BaseViewHolder>{

        public StationAdapter() {
            super(R.layout.skin_calculate_activity_freedom_station_list_item);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        protected void convert(BaseViewHolder helper, FreedomStationBean item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tvPointName = itemView.findViewById(R.id.tvStationPtName);
            tvPointName.setText(item.stationPoint.getAsString("PointName"));
            TextView tvPointDate = helper.itemView.findViewById(R.id.tvTime);
            // the station id is the creation time in milliseconds
            Date timeData = new Date(Long.parseLong(item.stationPoint.getAsString("StationID")));
            // A new formatter is built for each bind; the SimpleDateFormat lint suppression above
            // covers this constructor, which takes no locale. The pattern is rendered in the
            // device's default time zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getDefault());
            String dataString = dateFormat.format(timeData);
            tvPointDate.setText(dataString);
        }
    }

    /**
     * Starts the list by class with no extras; the screen needs no input because it reads
     * everything from the database.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, FreedomStationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_calculate_activity_freedom_station_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.anySiteStationList));
        // tv_backPoint is hidden with INVISIBLE, so it still takes up its space in the layout.
        findViewById(R.id.tv_backPoint).setVisibility(View.INVISIBLE);
        final RecyclerView rvStation = findViewById(R.id.rvStation);
        final StationAdapter stationAdapter = new StationAdapter();
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        // The queries run here on the main thread before binding, so the list is complete when it
        // is first shown. With no rows, the empty view set below is displayed.
        stationAdapter.setNewData(getData());
        stationAdapter.bindToRecyclerView(rvStation);
        stationAdapter.setEmptyView(R.layout.skin_point_list_empty);
        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for an out-of-range position, and such a click is then
                // ignored.
                FreedomStationBean item = stationAdapter.getItem(position);
                if(item == null){
                    return;
                }
                Intent intent = new Intent(FreedomStationListActivity.this, FreedomStationDetailActivity.class);
                // Both ContentValues go as Parcelable extras under the keys declared at the top of
                // the class.
                intent.putExtra(FREEDOM_STATION_POINT, item.stationPoint);
                intent.putExtra(FREEDOM_BACK_POINT, item.backPoint);
                FreedomStationListActivity.this.startActivityForResult(intent,FREEDOM_STATION_DETAIL_REQUEST_CODE);
            }
        });
    }
}
