/*
 * Singleton that stores monitoring loop settings as rows in a GeoPackage attributes table, one or
 * more per project. refreshIml must run before any other call to bind the table helper. The most
 * recent row, by ID, counts as a project's current loop. updateLoop rewrites the newest row that
 * has the bean's loop id, or inserts a new row when there is none. setCurrentProject returns the
 * id of the current loop, creating a default loop first when the project has none.
 */
package com.peldeno.modulemonitor.manager;

import android.content.Context;
import android.util.Log;

import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.database.MonitorLoopIml;
import com.peldeno.utils.ControlGlobalConstant;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.user.UserCursor;

public class MonitorLoopManager {

    private static Context mContext;
    private static MonitorLoopManager loopManager;
    private MonitorLoopIml loopIml;

    private MonitorLoopManager() {

    }

    /**
     * The Context is stored only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static MonitorLoopManager getInstance(Context mContext) {
        if (loopManager == null) {
            MonitorLoopManager.mContext = mContext;
            loopManager = new MonitorLoopManager();
        }
        return loopManager;
    }

    // 转义单引号，防止SQL注入
    private static String escapeSql(String value) {
        // Doubles single quotes so the value stays inside its quoted SQL literal, for example a'b
        // becomes a''b. null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    public void refreshIml() {
        loopIml = MonitorDBManager.getInstance(mContext).getLoopIml();
    }

    public boolean addLoop(LoopBean loopBean) {
        return loopIml.insert(loopIml.returnRowWithBean(loopBean));
    }

    public LoopBean getCurrentLoopBean(String projectName) {
        LoopBean bean = null;
        // Rows are sorted by ID descending with LIMIT 1, so the latest inserted loop of the
        // project wins. The result is null when there is none.
        UserCursor mCursor = loopIml.attributesRawQuery("SELECT * FROM '" + loopIml.tablename() + "' WHERE projectName = '" + escapeSql(projectName) + "' ORDER BY ID DESC LIMIT 1");
        // finally closes the cursor even if reading the row throws.
        try {
            if (mCursor.moveToNext()) {
                bean = loopIml.returnBeanWithRow((AttributesRow) mCursor.getRow());
            }
        } finally {
            mCursor.close();
        }
        return bean;
    }

    public LoopBean getLoopBeanByID(String loopID) {
        LoopBean bean = null;
        // When several rows share a loop id, the one with the highest ID is returned.
        UserCursor mCursor = loopIml.attributesRawQuery("SELECT * FROM '" + loopIml.tablename() + "' WHERE loopID = '" + escapeSql(loopID) + "' ORDER BY ID DESC LIMIT 1");
        try {
            if (mCursor.moveToNext()) {
                bean = loopIml.returnBeanWithRow((AttributesRow) mCursor.getRow());
            }
        } finally {
            mCursor.close();
        }
        return bean;
    }

    public boolean updateLoop(LoopBean loopBean) {
        AttributesRow row;
        UserCursor mCursor = loopIml.attributesRawQuery("SELECT * FROM '" + loopIml.tablename() + "' WHERE loopID = '" + escapeSql(loopBean.getLoopId()) + "' ORDER BY ID DESC LIMIT 1");
        boolean boo;
        try {
            // boo records whether a row already exists, and decides below between update and
            // insert.
            boo = mCursor.moveToNext();
            if (boo) {
                row = (AttributesRow) mCursor.getRow();
            } else {
                row = loopIml.createNewRow();
            }
        } finally {
            mCursor.close();
        }
        // Every field is copied onto the row. If a setValue throws, the exception is only logged,
        // and the row is still written with the fields set so far.
        try {
            row.setValue("projectName", loopBean.getProjectName());
            row.setValue("loopID", loopBean.getLoopId());
            row.setValue("stationID", loopBean.getStationId());
            row.setValue("loopIndex", loopBean.getLoopIndex());
            row.setValue("loopCount", loopBean.getLoopCount());
            row.setValue("loopInterval", loopBean.getLoopInterval());
            row.setValue("startTime", loopBean.getLoopStartTime());
            row.setValue("observeMethod", loopBean.getObserveMethod());
            row.setValue("measBack", loopBean.getLoopMeasBack());
            row.setValue("reMeasureCount", loopBean.getReMeasureFailCountLimit());
            row.setValue("reLimitCount", loopBean.getReLimitFailCountLimit());
            row.setValue("temperature", loopBean.getTemperature());
            row.setValue("airPress", loopBean.getAirPress());
            row.setValue("ppm", loopBean.getPpm());
            row.setValue("prismConst", loopBean.getPrismConst());
        } catch (Exception e) {
            Log.d("MonitorDB", "row2bean抛出异常：" + e.getMessage());
        }
        // An existing row is updated in place. Otherwise the newly created row is inserted. The
        // boolean result of either call is returned.
        if (boo) {
            return loopIml.update(row);
        } else {
            return loopIml.insert(row);
        }
    }

    public String setCurrentProject(String projectName, String stationID) {
        LoopBean loopBean = getCurrentLoopBean(projectName);
        // A project with no loop rows gets a default LoopBean, whose start time argument is one
        // minute after now, since 60000 ms is added to the current epoch milliseconds.
        if (loopBean == null) {
            loopBean = new LoopBean(projectName,
                    stationID,
                    1,
                    1,
                    60,
                    System.currentTimeMillis() + 60000,
                    0,
                    1,
                    2,
                    2,
                    ControlGlobalConstant.getCurrentTime());

            // The result of the insert is ignored, so the new bean's loop id is returned even if
            // the row was not stored.
            addLoop(loopBean);
        }
        return loopBean.getLoopId();
    }
}
