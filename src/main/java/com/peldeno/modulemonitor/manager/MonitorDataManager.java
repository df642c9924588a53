/*
 * Singleton access layer for measured monitor data stored in a GeoPackage attributes table. The
 * Context is captured only on the first getInstance call. refreshIml must run before any other
 * call, because it fetches the table helper that every query and insert uses. Text values in the
 * hand-built SQL go through escapeSql. Point-name lookups do not use the database; they read the
 * temp points that LearnPointGroupManager loaded.
 */
package com.peldeno.modulemonitor.manager;

import android.content.Context;
import android.database.Cursor;

import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.bean.MonitorDataBean;
import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.database.MonitorDataIml;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.user.UserCursor;

public class MonitorDataManager {
    private static Context mContext;
    private static MonitorDataManager monitorDataManager;
    private MonitorDataIml dataIml;

    private MonitorDataManager() {
    }

    public static MonitorDataManager getInstance(Context context) {
        if (monitorDataManager == null) {
            mContext = context;
            monitorDataManager = new MonitorDataManager();
        }
        return monitorDataManager;
    }

    // 转义单引号，防止SQL注入
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its quoted SQL literal. For example,
        // a'b becomes a''b. null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public void refreshIml() {
        dataIml = MonitorDBManager.getInstance(mContext).getDataIml();
    }

    public void addData(MonitorDataBean dataBean) {
        dataIml.insert(dataIml.returnRowWithBean(dataBean));
    }

    public List<MonitorDataBean> getDataListByProjectName(String projectName, int loopTime) {
        List<MonitorDataBean> dataBeans = new ArrayList<>();
        // Selects one project's rows for one loop in ID order. loopTime is an int but is compared
        // as a quoted literal. The cursor is closed after the loop, not in a finally block.
        UserCursor mCursor = dataIml.attributesRawQuery("SELECT * FROM '" + dataIml.tablename() + "' WHERE projectName = '" + escapeSql(projectName) + "' AND loopTime = '" + loopTime + "' ORDER BY ID ASC");
        AttributesRow row;
        while (mCursor.moveToNext()) {
            row = (AttributesRow) mCursor.getRow();
            dataBeans.add(dataIml.returnBeanWithRow(row));
        }
        mCursor.close();
        return dataBeans;
    }

    public String getLearnPointNameByID(String pointID) {
        // setTempPointsByProjectName must have been called first. Otherwise the list is null and
        // every lookup returns an empty string.
        List<LearnPointBean> pointBeans = LearnPointGroupManager.getInstance().getTempPoints();
        if (pointBeans==null)return "";
        for (LearnPointBean bean:pointBeans){
            // The first point with a matching id wins, and an unknown id also gives an empty
            // string.
            if (bean.getPointID().equals(pointID)){
                return bean.getName();
            }
        }
        return "";
    }

    public ArrayList<String> getLoopTimes(String projectName) {
        ArrayList<String> loopTimes = new ArrayList<>();
        // Returns each distinct loopTime of the project as a string, in whatever order the
        // database yields them.
        Cursor cursor = dataIml.rawQuery("SELECT DISTINCT loopTime FROM '" + dataIml.tablename() + "' WHERE projectName = '" + escapeSql(projectName) + "'");
        while (cursor.moveToNext()) {
            loopTimes.add(cursor.getString(cursor.getColumnIndexOrThrow("loopTime")));
        }
        cursor.close();
        return loopTimes;
    }

    public ArrayList<String> getProjectNames() {
        ArrayList<String> projectNames = new ArrayList<>();
        Cursor cursor = dataIml.rawQuery("SELECT DISTINCT projectName FROM '" + dataIml.tablename() + "'");
        while (cursor.moveToNext()) {
            projectNames.add(cursor.getString(cursor.getColumnIndexOrThrow("projectName")));
        }
        cursor.close();
        return projectNames;
    }

}
