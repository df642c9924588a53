/*
 * Owns the single GeoPackage used by the monitor module and the five table helpers built on it:
 * limits, projects, stations, loops and data. openOrCreateDB picks or creates the .gpkg file.
 * createTables then opens it, stamps the schema version on a new file or hands an existing one to
 * MonitorDatabaseHelper, and gives every helper the same package. reOpenDatabase later swaps that
 * package under the existing helpers and rewrites stored target point names from the learn-point
 * groups. The package, manager, context and root directory are static and shared by every caller
 * of getInstance.
 */
package com.peldeno.modulemonitor.database;

import android.content.Context;

import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.manager.LearnPointGroupManager;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.db.GeoPackageCoreConnection;

public class MonitorDBManager {
    public static final String TEST_TAG = "MonitorDB";
    private static volatile MonitorDBManager monitorDBManager = null;
    private static GeoPackage geoPackage = null;
    private static GeoPackageManager mGeoManager = null;
    private static Context mContext = null;
    private static String rootDirectory = null;
    /**
     * Database name without the ".gpkg" suffix; the existence check, createAtPath and open all use
     * this same name.
     */
    private String mstrDatabase = null;
    private  MonitorProjectIml projectIml = null;
    private  MonitorLimitIml limitIml = null;
    private MonitorStationIml stationIml = null;
    private MonitorLoopIml loopIml = null;
    private MonitorDataIml dataIml = null;
    /**
     * True only when the latest openOrCreateDB call created the file itself; createTables uses it
     * to choose between stamping the version and running updateDatabase.
     */
    private boolean mbCreateFile = false;

    private static final String LAST_PROJECT_NAME_RECORD_FILE_NAME = "lastProjectName.txt";//存放上次使用的项目名称文件名

    private MonitorDBManager(){

    }

    private void createTables(){
        geoPackage = mGeoManager.open(mstrDatabase);;

        if (mbCreateFile) {
            GeoPackage gp = geoPackage;
            GeoPackageCoreConnection db = gp.getDatabase();
            // Only a fresh file gets the version written directly; an existing file keeps its
            // stored user version and goes through updateDatabase instead.
            db.setUserVersion(MonitorDatabaseHelper.VERSION);
        }

        //创建限差表
        limitIml = new MonitorLimitIml();
        // The order is limits, projects, stations, loops, data, and each helper is handed the
        // package before createTable because createTable reads it. MonitorDataIml.createTable, for
        // one, returns at once when its table exists, so reopening a file only adds missing
        // tables.
        limitIml.setGeoPackage(geoPackage);
        limitIml.createTable();

        //创建项目表
        projectIml = new MonitorProjectIml();
        projectIml.setGeoPackage(geoPackage);
        projectIml.createTable();

        //创建测站表
        stationIml = new MonitorStationIml();
        stationIml.setGeoPackage(geoPackage);
        stationIml.createTable();

        //创建回路表
        loopIml = new MonitorLoopIml();
        loopIml.setGeoPackage(geoPackage);
        loopIml.createTable();

        //创建数据表
        dataIml = new MonitorDataIml();
        dataIml.setGeoPackage(geoPackage);
        dataIml.createTable();


        //打开已有数据库时，交给MonitorDatabaseHelper更新数据库
        if(!mbCreateFile){
            // mstrDatabase names the file just opened by either openOrCreateDB overload.
            MonitorDatabaseHelper.getInstance().updateDatabase(rootDirectory, mstrDatabase);
        }

    }


    public static  GeoPackage getGeoPackage(){
        return geoPackage;
    }

    /**
     * Uses a double-checked lock over the volatile field. Only the context passed on the first
     * call is kept; later arguments are ignored. That context must be non-null, since
     * openOrCreateDB calls getApplicationContext on it.
     */
    public static MonitorDBManager getInstance(Context context){

        if (monitorDBManager == null){
            synchronized (MonitorDBManager.class){
                if (monitorDBManager == null){
                    mContext = context;
                    monitorDBManager = new MonitorDBManager();
                }
            }
        }
        return monitorDBManager;
    }

    /**
     * These getters return null until createTables has run.
     */
    public MonitorDataIml getDataIml() {
        return dataIml;
    }

    public MonitorLimitIml getLimitIml() {
        return limitIml;
    }

    public MonitorLoopIml getLoopIml() {
        return loopIml;
    }

    public MonitorProjectIml getProjectIml() {
        return projectIml;
    }

    public MonitorStationIml getStationIml() {
        return stationIml;
    }

    public void openOrCreateDB(){

        rootDirectory = ProjectManage.GetInstance().GetProjectMonitorDirectory();

        File file = new File(rootDirectory);
        if (!file.exists()){
            file.mkdirs();
        }

        if (mGeoManager != null){
            mGeoManager = null;
        }

        // A new manager is built from the application context on every call rather than reusing
        // the previous one.
        mGeoManager = GeoPackageFactory.getManager(mContext.getApplicationContext());

        // For example, project "Dam01" gives "Dam01_Monitor", stored as
        // rootDirectory/Dam01_Monitor.gpkg.
        mstrDatabase = ProjectManage.GetInstance().GetProjectName() + "_Monitor";
        File  file1 = new File(rootDirectory, mstrDatabase + ".gpkg");
        if (!file1.exists()){
            File root = new File(rootDirectory);
            mGeoManager.createAtPath(mstrDatabase, root);
            mbCreateFile = true;
        }else{
            mbCreateFile = false;
        }

        // The package of the previously opened project is closed before the new one is opened.
        if (geoPackage != null) {
            geoPackage.close();
        }
        createTables();

        return;

    }

    public void reOpenDatabase(String filePath){
        GeoPackage previous = geoPackage;
        // Needs mGeoManager and all five helpers from an earlier openOrCreateDB. The old package
        // is closed only after the new one opens, so if open throws, the previous package stays
        // open and in use.
        geoPackage = mGeoManager.open(filePath);
        if (previous != null) {
            previous.close();
        }
        limitIml.setGeoPackage(geoPackage);
        projectIml.setGeoPackage(geoPackage);
        stationIml.setGeoPackage(geoPackage);
        loopIml.setGeoPackage(geoPackage);
        dataIml.setGeoPackage(geoPackage);

        updateMonitorData();
    }

    /**
     * Uses the mGeoManager set by the no-argument overload, so that overload must have run first.
     * If createAtPath fails, this returns without opening anything, but rootDirectory and
     * mstrDatabase already hold the new values.
     */
    public void openOrCreateDB(String rootDirectory, String fileName){

        MonitorDBManager.rootDirectory = rootDirectory;
        mstrDatabase = fileName;

        File file1 = new File(rootDirectory, mstrDatabase + ".gpkg");
        if (!file1.exists()){
            File file = new File(rootDirectory);
            boolean res = mGeoManager.createAtPath(mstrDatabase, file);
            if (!res){
                return;
            }
            mbCreateFile = true;
        }else{
            mbCreateFile = false;
        }

        createTables();

        return;

    }

    private void updateMonitorData(){

        // For each project row, this loads its data rows, then refreshes targetPointName from the
        // "default" learn-point group, matching learn points to rows by pointID.
        ArrayList<AttributesRow> projectRows = projectIml.queryAll();
        for (AttributesRow projectRow:projectRows) {
            String projectName = projectRow.getValueString("projectName");
            // 单引号转义，避免项目名破坏查询条件
            String escapedName = projectName == null ? null : projectName.replace("'", "''")
                    .replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
            // For example, the name A_1'x becomes A\_1''x. The doubled quote stays inside the
            // literal, and the escaped underscore makes LIKE match it literally instead of as a
            // wildcard.
            String strSql = "projectName like '" + escapedName +"' escape '\\'";

            ArrayList<AttributesRow> dataRows = dataIml.query(strSql);

            if (dataRows.size() == 0){
                continue;
            }

            // Side effect: LearnPointGroupManager is left on the last project that had data rows,
            // not on whichever project was current before.
            LearnPointGroupManager.getInstance().setCurrentProject(projectName);

            for (LearnPointBean point:LearnPointGroupManager.getInstance().getLearnPointsByName("default")) {
                for (int i = 0; i < dataRows.size(); i++) {
                    AttributesRow dataRow = dataRows.get(i);
                    if(point.getPointID().compareTo(dataRow.getValueString("pointID")) == 0){
                        dataRow.setValue("targetPointName", point.getName());
                        // Each matching row is written back on its own, so one data row is updated
                        // once for every learn point sharing its pointID.
                        dataIml.update(dataRow);
                    }
                }
            }
        }

    }

}
