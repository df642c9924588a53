/*
 * Lists stored any-site stations, each paired with its back point, and opens a detail screen for
 * the tapped one. onCreate first stores a layout provider in the static service field, then builds
 * the list. getData loads station rows with getAnySiteStations and looks up each station's back
 * point with getAnySiteBackPoint. Both query the station table through the database service at an
 * ARouter path. StationAdapter shows the station name, the back-point name and a time taken from
 * the station id, and a tap sends both rows to AnySiteStationDetailActivity for a result.
 */
package com.garnovex.moudleTool.reduction.anysite.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/MoudleTool/AnySiteStationListActivity")
public class AnySiteStationListActivity extends SimpleToolbarActivity {
    /**
     * Intent extra keys under which the tapped station row and its back-point row, both
     * ContentValues, go to the detail screen.
     */
    public static final String ANY_SITE_STATION_POINT = "anySiteStationPt";
    /**
     * Request code for the detail screen started from a row tap.
     */
    private static final int ANY_SITE_STATION_DETAIL_REQUEST_CODE = 1314;
    public static final String ANY_SITE_BACK_POINT = "anySiteBackPt";
    /**
     * Static and assigned at the start of onCreate, before super.onCreate; inflateLayout and the
     * StationAdapter constructor both dereference it, so either running before its first
     * assignment would throw NullPointerException.
     */
    private static IBaseWithAdapterService service;

    /**
     * Uses plain startActivity, so no result comes back to the caller.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AnySiteStationListActivity.class));
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay ahead of super.onCreate so service is set before anything asks for the layout
        // through inflateLayout.
        service = ImlProviderCreator.getAnySiteStationListActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.freedomStationList));
        RecyclerView recyclerView = findViewById(R.id.rvStation);
        AnySiteStationListActivity.StationAdapter adapter = new AnySiteStationListActivity.StationAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getData skips a station that lacks exactly one back point.
        adapter.setNewData(getData());
        adapter.bindToRecyclerView(recyclerView);
        // The adapter shows this in place of rows when getData returned no stations.
        adapter.setEmptyView(R.layout.skin_point_list_empty);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            AnySiteStationBean bean = adapter.getItem(position);
            // A position with no item ends the click without starting anything.
            if (bean == null)
                return;
            Intent intent = new Intent(AnySiteStationListActivity.this, AnySiteStationDetailActivity.class);
            intent.putExtra(ANY_SITE_STATION_POINT, bean.stationPoint);
            intent.putExtra(ANY_SITE_BACK_POINT, bean.backPoint);
            startActivityForResult(intent, ANY_SITE_STATION_DETAIL_REQUEST_CODE);
        });
    }

    /**
     * Runs one query for all stations and one more per station; with three stations of which one
     * has two back points, two beans come back and one toast is shown.
     */
    private List<AnySiteStationBean> getData() {
        List<AnySiteStationBean> list = new ArrayList<>();
        List<ContentValues> stationPoints = getAnySiteStations();
        for (ContentValues stationPoint : stationPoints) {
            ContentValues backPoint;
            try {
                backPoint = getAnySiteBackPoint(stationPoint.getAsString("StationID"));
            } catch (IllegalArgumentException e) {
                continue;
            }
            list.add(new AnySiteStationBean(stationPoint, backPoint));
        }
        return list;
    }

    /**
     * Uses the same positional mapping of columns 1 to 11 as the back-point query but without
     * ReductionDha; the cursor is closed after the loop, and no matching rows give an empty list.
     */
    private List<ContentValues> getAnySiteStations() {
        String sql = String.format("select * from %s where (%s like %s)", "ETSStationTable", "StationType", SurveyPointType.type_any_site_station);
        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation()).rawQuery(sql);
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
            list.add(contentValues);
        }
        cursor.close();
        return list;
    }

    private ContentValues getAnySiteBackPoint(String stationIdStr) {
        // Matches rows carrying this StationID whose Type is the back-sign point type.
        String sql = String.format("select * from %s where (%s like %s and %s like %s)", "ETSStationTable", "StationID", stationIdStr, "Type", SurveyPointType.type_backsign_point);

        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation()).rawQuery(sql);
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
            // Unlike the station rows, the back-point row also carries column 12 as ReductionDha.
            contentValues.put("ReductionDha", cursor.getDouble(12));
            list.add(contentValues);
        }
        cursor.close();
        // Exactly one back point is required. Zero or several shows a toast and then throws, and
        // getData skips that station.
        if (list.size() > 1) {
            Toast.makeText(this, "any site station more than one back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("any site station more than one back point !!");

        } else if (list.size() == 0) {
            Toast.makeText(this, "any site station no back point !!", Toast.LENGTH_LONG).show();
            throw new IllegalArgumentException("any site station no back point !!");
        }
        // Reached only with exactly one row, and that row is returned.
        return list.get(0);
    }

    /**
     * Pairs a station row with its back-point row; convert reads both, and the click handler puts
     * both into the detail intent.
     */
    private static class AnySiteStationBean {
        private ContentValues stationPoint;
        private ContentValues backPoint;

        public AnySiteStationBean(ContentValues stationPoint, ContentValues backPoint) {
            this.stationPoint = stationPoint;
            this.backPoint = backPoint;
        }
    }

    private static class StationAdapter extends BaseQuickAdapter<AnySiteStationBean, BaseViewHolder> {
        public StationAdapter() {
            // The row layout is entry 0 of the provider's adapter ids, so service must be set
            // before this adapter is built.
            super(service.getAdapterID()[0]);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        protected void convert(BaseViewHolder helper, AnySiteStationBean item) {
            TextView tvStationPtName = helper.itemView.findViewById(R.id.tvStationPtName);
            // PointName from each of the two rows fills the two name fields.
            tvStationPtName.setText(item.stationPoint.getAsString("PointName"));

            TextView tvBackPtName = helper.itemView.findViewById(R.id.tvBackPtName);
            tvBackPtName.setText(item.backPoint.getAsString("PointName"));

            TextView tvTime = helper.itemView.findViewById(R.id.tvTime);
            // the station id is the creation time in milliseconds
            Date curDateTime = new Date(Long.parseLong(item.stationPoint.getAsString("StationID")));
            // A new formatter per row renders year-month-day with a 24-hour clock in the device's
            // default time zone; a StationID that is not a plain long makes Long.parseLong throw
            // NumberFormatException.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getDefault());
            String dateString = formatter.format(curDateTime);
            tvTime.setText(dateString);
        }
    }

}
