/*
 * Backs a station reduction screen with its root layout and a point-picking dialog.
 * setOnClickSelectPoint picks the dialog's rows by request code. Code 1316 loads freedom stations
 * through getFreedomStations, which queries the station table through the database service at an
 * ARouter path. Any other code lists survey points from PointManager. The tapped row goes to the
 * caller's OnSelectListener, while the other hooks, onActivityResult included, do nothing or
 * return false or null.
 */
package com.garnovex.moudleTool.impl;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleTool.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Tool/FreedomStationReductionActivityServer")
public class FreedomStationReductionActivityServer implements IBaseWithInvokeDialogService {
    /**
     * setOnClickSelectPoint compares against this value, and 1316 selects the freedom-station
     * list.
     */
    private static final int REQUEST_CODE_STATION_DATA = 1316;
    /**
     * setOnClickSelectPoint has no separate case for 1317, which takes the survey-point branch
     * along with every code other than 1316.
     */
    private static final int REQUEST_CODE_SURVEY_DATA = 1317;

    @Override
    public void setOnClickSelectPoint(OnSelectListener listener, Activity activity, int requestCode) {
        SelectPointView rootView;

        if (requestCode == REQUEST_CODE_STATION_DATA) {
            rootView = new SelectPointView(activity, getFreedomStations(),
                    (list, position) -> {
                        // Forwards the element at the tapped position of the list SelectPointView
                        // hands back, plus the position itself.
                        listener.onSelect(list.get(position), position);
                    }, true);
        } else {
            // any other request code selects from the survey points
            rootView = new SelectPointView(activity, PointManager.getInstance(activity).getSurveyPoint1(),
                    (list, position) -> {
                        listener.onSelect(list.get(position), position);
                    });
        }
        // Each call builds a fresh view and shows a new centered dialog through DialogFactory with
        // the select-point layout.
        DialogFactory.createDialog(activity, R.layout.skin_stakeout_dialog_select_point, rootView, Gravity.CENTER).show();
    }

    private List<ContentValues> getFreedomStations() {
        // Matches ETSStationTable rows on StationType and selects every column, so the positional
        // reads below depend on the table's column order.
        String sql = String.format("select * from %s where (%s like %s)", "ETSStationTable", "StationType", SurveyPointType.type_freedom_station);
        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation()).rawQuery(sql);
        List<ContentValues> list = new ArrayList<>();
        try {
            // Column 0 is skipped; columns 1 to 11 are copied by position into the named keys, and
            // no matching rows give an empty list.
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
        } finally {
            // Sits in finally so the cursor closes even if a getter throws part-way through a row.
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public int getRootViewID() {
        return R.layout.activity_freedom_station_reduction;
    }
}
