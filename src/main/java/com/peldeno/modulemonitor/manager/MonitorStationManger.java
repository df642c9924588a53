/*
 * Stores and reads monitoring station records through stationIml, which refreshIml must set before
 * any call that touches the database. returnCurrentStation builds a StationBean from the live
 * survey station data without saving it; addStation inserts such a bean. updateStation writes new
 * coordinates into the newest station row of a project, or inserts one. The lookups by station ID
 * or by project name return the newest matching row as a bean, or null when none matches.
 * isSameStation compares two beans by name and by coordinates and azimuth within a fixed
 * tolerance.
 */
package com.peldeno.modulemonitor.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peldeno.bean.SurveyData;
import com.peldeno.modulemonitor.bean.StationBean;
import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.database.MonitorStationIml;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyPointInfoManager;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.user.UserCursor;

/**
 * 跟工程一一对应
 */
public class MonitorStationManger {
    /**
     * Lazily created single instance; only the context from the first getInstance call is kept.
     */
    private static MonitorStationManger stationManager;
    private static Context mContext;
    /**
     * Null until refreshIml runs.
     */
    private MonitorStationIml stationIml;

    private MonitorStationManger() {

    }

    public static MonitorStationManger getInstance(Context context) {
        if (null == stationManager) {
            mContext = context;
            stationManager = new MonitorStationManger();
        }
        return stationManager;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles single quotes for SQL literals, e.g. a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 在创建工程是调用  添加测站
     */
    public void addStation(StationBean stationBean) {
        // Inserts without checking for an existing station with the same ID.
        AttributesRow row = stationIml.returnRowWithBean(stationBean);
        stationIml.insert(row);
    }

    public StationBean getStationBeanByID(String stationID) {
        // Uses the newest row when several share the ID.
        UserCursor cursor = stationIml.attributesRawQuery("SELECT * FROM '" + stationIml.tablename() + "' WHERE " +
                "stationID" + " = '" + escapeSql(stationID) + "'" + " ORDER BY ID DESC LIMIT 1");
        try {
            if (cursor.moveToNext()) {
                AttributesRow row = (AttributesRow) cursor.getRow();
                return stationIml.returnBeanWithRow(row);
            } else {
                return null;
            }
        } finally {
            // The cursor is closed on both return paths.
            cursor.close();
        }
    }

    /**
     * Names must match exactly; each of N, E, Z and azimuth must differ by strictly less than
     * 0.001, so a gap of 0.0005 passes and 0.001 fails.
     */
    public boolean isSameStation(StationBean station1, StationBean station2) {
        if (!station1.getStationName().equals(station2.getStationName()))
            return false;

        if (!(Math.abs(station1.getN() - station2.getN()) < 0.001))
            return false;

        if (!(Math.abs(station1.getE() - station2.getE()) < 0.001))
            return false;

        if (!(Math.abs(station1.getZ() - station2.getZ()) < 0.001))
            return false;

        if (!(Math.abs(station1.getAzimuth() - station2.getAzimuth()) < 0.001))
            return false;


        return true;
    }

    /**
     * 刷新测站数据操作实例
     */
    public void refreshIml() {
        stationIml = MonitorDBManager.getInstance(mContext).getStationIml();
    }

    public StationBean returnCurrentStation(String currentProjectName, String stationID) {

        // An empty or null ID is replaced by the current time.
        if (TextUtils.isEmpty(stationID)) {  // 未指定时以当前时间作为测站ID
            stationID = ControlGlobalConstant.getCurrentTime();
        }

        SurveyData.SurveyFrontPoint frontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
        SurveyData.BackSignPoint backPoint = SurveyPointInfoManager.getStationData().getBackSignPoint();

        // True when the back sight has no name; the back coordinates are then stored as 0, e.g. an
        // unnamed back point at N=100 gives backN=0.
        boolean hasFirst = TextUtils.isEmpty(backPoint.getPointName());

        StationBean stationBean = new StationBean();

        // 基本信息
        stationBean.setProjectName(currentProjectName);
        stationBean.setStationId(stationID);

        // 前视点
        stationBean.setStationName(frontPoint.getPointName());
        stationBean.setN(frontPoint.getN());
        stationBean.setE(frontPoint.getE());
        stationBean.setZ(frontPoint.getZ());

        // Instrument height comes from the front point, target height from the back point.
        stationBean.setDeviceH(frontPoint.getDeviceHigh());
        stationBean.setTargetH(backPoint.getTargetHigh());

        // 后视点
        stationBean.setAzimuth(backPoint.getAmuazimuth());
        stationBean.setBackName(backPoint.getPointName());
        stationBean.setBackN(hasFirst ? 0 : backPoint.getN());
        stationBean.setBackE(hasFirst ? 0 : backPoint.getE());
        stationBean.setBackZ(hasFirst ? 0 : backPoint.getZ());
        return stationBean;
    }

    public StationBean returnProjectStation(String projectName) {
        // Returns the newest station row of the project, or null when the project has none.
        UserCursor cursor = stationIml.attributesRawQuery("SELECT * FROM '" + stationIml.tablename() + "' WHERE " +
                "projectName" + " = '" + escapeSql(projectName) + "'" + " ORDER BY ID DESC LIMIT 1");

        try {
            if (cursor.moveToNext()) {
                AttributesRow row = (AttributesRow) cursor.getRow();
                StationBean stationBean = stationIml.returnBeanWithRow(row);
                return stationBean;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 在测站界面更改测站数据，保存/迁站
     *
     * @param projectName 根据工程名
     * @param stationBean 更新修改数据
     */
    public void updateStation(String projectName, StationBean stationBean) {
        // Only the newest row for the project is edited, so older station rows keep their values.
        UserCursor cursor = stationIml.attributesRawQuery("SELECT * FROM '" + stationIml.tablename() + "' WHERE " +
                "projectName" + " = '" + escapeSql(projectName) + "'" + " ORDER BY ID DESC LIMIT 1");
        AttributesRow row;
        boolean hasNext = cursor.moveToNext();

        if (hasNext) {
            row = (AttributesRow) cursor.getRow();
        } else {
            // Only a newly created row gets a stationID; an existing row keeps the ID it already
            // has.
            row = stationIml.createNewRow();

            try {
                row.setValue("stationID", stationBean.getStationId());
            } catch (Exception e) {
                Log.d("MonitorDB", "row2bean抛出异常：" + e.getMessage());
            }
        }
        cursor.close();

        // 迁站可更改的数据
        try {
            // A failing setValue is only logged, leaving later fields unset, but the row is still
            // saved below.
            row.setValue("stationName", stationBean.getStationName());

            row.setValue("stationN", stationBean.getN());
            row.setValue("stationE", stationBean.getE());
            row.setValue("stationZ", stationBean.getZ());

            row.setValue("deviceH", stationBean.getDeviceH());
            row.setValue("targetH", stationBean.getTargetH());

            row.setValue("azimuth", stationBean.getAzimuth());
            row.setValue("backName", stationBean.getBackName());
            row.setValue("backN", stationBean.getBackN());
            row.setValue("backE", stationBean.getBackE());
            row.setValue("backZ", stationBean.getBackZ());
        } catch (Exception e) {
            Log.d("MonitorDB", "row2bean抛出异常：" + e.getMessage());
        }

        // hasNext from the lookup decides between update and insert.
        if (hasNext) // 查找到数据，则更新当前测站数据
            stationIml.update(row);
        else // 首次保存
            stationIml.insert(row);
    }

}
