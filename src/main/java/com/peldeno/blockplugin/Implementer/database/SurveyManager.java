/*
 * Manages the GeoPackage database that backs the survey data. It creates or opens the survey
 * database file and keeps the open package in the static geoPackage field, which every table
 * service reads. openOrCreateSurveyManager checks whether the .gpkg file is new. createTable then
 * opens the file, asks each routed table service to build its table, adds TunnelTable when it is
 * absent and, for an existing file only, runs the helper's upgrade. reOpenDatabase swaps in
 * another package and fills in missing code values. InstanceManger must run first so that
 * mGeoManager exists, and the query and DAO methods assume a package is already open.
 */
package com.peldeno.blockplugin.Implementer.database;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesCursor;
import mil.nga.geopackage.attributes.AttributesDao;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.features.user.FeatureDao;

/*
 * geopackage数据管理类
 * 功能描述：创建数据库对象，读取数据库对象，操作数据库
 * */
public class SurveyManager {

    //数据库管理对象：创建，读取数据库文件对象
    public static GeoPackageManager mGeoManager;

    //数据库名称与存储路径
    private String mstrDatabase = "";
    /**
     * Set together with mstrDatabase by openOrCreateSurveyManager, and used only by the upgrade
     * step in createTable.
     */
    private String mstrDatabasePath = "";
    private static Context mContext;

    //geoPackage的对象
    public static GeoPackage geoPackage;

    //是否创建的是一个新库
    private boolean mbCreateFile = false;

    /**
     * The single shared instance, created lazily under the class lock in InstanceManger.
     */
    private static SurveyManager surveyManager;


    public SurveyManager() {

    }

    //单例模式创建SurveyManager类
    public static SurveyManager InstanceManger(Context context) {
        // Only the first call's context is kept; later calls get the same instance and their
        // context is ignored.
        SurveyManager localSurveyManager;
        synchronized (SurveyManager.class) {
            if (surveyManager == null) {
                surveyManager = new SurveyManager();
                // An Activity is swapped for its application context so that the static field does
                // not keep the Activity alive.
                if (context instanceof Activity)
                    mContext = context.getApplicationContext();
                else
                    mContext = context;
                // mGeoManager is static and built once here; every method that opens or creates a
                // file depends on it.
                mGeoManager = GeoPackageFactory.getManager(mContext);
            }
            localSurveyManager = surveyManager;
        }
        return localSurveyManager;
    }

    /**
     * The row is written into whatever table the given service is bound to; any exception is
     * printed and swallowed, so the caller gets no sign of failure.
     */
    public void InsertData(IDatabaseService iDatabaseService, AttributesRow row) {
        try {
            iDatabaseService.insert(row);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 关闭SurveyManager
    * */
    public void closeGeoPackage() {
        // If no package was ever opened, geoPackage is null and the NullPointerException is caught
        // and printed instead of propagating.
        try {
            geoPackage.getConnection().getDb().close();
            geoPackage.close();
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void createTable() {
        // The package must be opened first, because every routed service below reads
        // SurveyManager.geoPackage while creating its table.
        geoPackage = mGeoManager.open(mstrDatabase);
        // Only a newly created file is stamped with the helper's version; an existing file keeps
        // its stored version and goes through updateDatabase at the end instead.
        if (mbCreateFile) {
            geoPackage.getDatabase().setUserVersion(GeopackagaDatabaseHelper.VERSION);
        }
        //创建表格
        ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).createTable();
        ((IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation()).createTable();
        ((AttributeDaoIml) ARouter.getInstance().build("/Server/CodeServer").navigation()).createTable();
        ((AttributeDaoIml) ARouter.getInstance().build("/Server/TotalExtraServer").navigation()).createTable();
        ((AttributeDaoIml) ARouter.getInstance().build("/Server/StakeoutServer").navigation()).createTable();
        ((AttributeDaoIml) ARouter.getInstance().build("/Server/StationServer").navigation()).createTable();

        ((AttributeDaoIml) ARouter.getInstance().build("/Server/MapCodeTableServer").navigation()).createTable();
        ((IDatabaseService) ARouter.getInstance().build("/Server/LineTableServer").navigation()).createTable();
        ((AttributeDaoIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation()).createTable();
        // The shown services' createTable returns early when their table exists, so rerunning this
        // step on an existing file adds only missing tables; TunnelTable has no service, so it
        // gets the same presence check here.
        if (!geoPackage.isTable("TunnelTable")){
            createTunnelTable();
        }
        //已存在的库需要执行升级
        if (!mbCreateFile)
            GeopackagaDatabaseHelper.getInstance().updateDatabase(mstrDatabasePath,mstrDatabase);
    }

    //创建隧道测量的附加信息表
    private void createTunnelTable(){
        // Column indexes come from the running counter: ID is 0, FID is 1, and the eight doubles
        // take 2 through 9.
        List<AttributesColumn> geometryColumns = new ArrayList<AttributesColumn>();
        int index=0;
        geometryColumns.add(AttributesColumn.createPrimaryKeyColumn(index++, "ID", true));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"FID", GeoPackageDataType.INTEGER, true));
        // Each tunnel measurement column is nullable with a default of 0.
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnel_mileage", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnel_deviation", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnelX", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnelY", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnel_elevation_design", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnel_value", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        geometryColumns.add(AttributesColumn
                .createColumn(index++,"tunnel_H_shift", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));
        // The last column uses index without incrementing it, because no column follows.
        geometryColumns.add(AttributesColumn
                .createColumn(index,"tunnel_V_shift", GeoPackageDataType.DOUBLE, false, Integer.valueOf(0)));

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(geometryColumns);
        metadata.setTableName("TunnelTable");
        metadata.setIdColumnName("ID");
        // No existence check is made here; createTable calls this only when TunnelTable is
        // missing.
        geoPackage.createAttributesTable(metadata);
    }

    //遍历所有要素图层
    public ArrayList<FeatureDao> getAllGeometryTable() {
        // geometry_columns is the GeoPackage registry of feature tables, and its first column
        // holds each table's name.
        String sqlContext = "select f_table_name from geometry_columns";
        List<List<Object>> testColums = geoPackage.getConnection().queryResults(sqlContext, null);
        ArrayList<FeatureDao> pointFeatureDaos = new ArrayList<FeatureDao>();
        // One FeatureDao per registered table, in query order; a package with no feature tables
        // yields an empty list.
        for (int i = 0; i < testColums.size(); i++) {
            pointFeatureDaos.add(geoPackage.getFeatureDao((String) testColums.get(i).get(0)));
        }
        return pointFeatureDaos;
    }


    /*
    * 打开或创建数据库
    * （如果数据库不存在，创建数据库并提前创建表格，如果数据库存在，打开数据库，并读取其中的表格）
    * */
    public void openOrCreateSurveyManager(String strPath, String strDatabase) {
        mstrDatabase = strDatabase;
        mstrDatabasePath = strPath;
        // For example, path "dir" and name "job" test for the file dir/job.gpkg.
        File dataBaseFile =new File(strPath,strDatabase + ".gpkg");
        if (!dataBaseFile.exists()){
            File file = new File(strPath);
            // If creation fails, the method returns before createTable, so geoPackage and the flag
            // stay as they were.
            boolean blreturn = mGeoManager.createAtPath(strDatabase,file);
            if (blreturn)
                mbCreateFile=true;
            else
                return;
        }
        else
            mbCreateFile = false;

        // Runs for both new and existing files; mbCreateFile, set just above, decides which
        // branches inside it run.
        createTable();
    }

    /**
     * 重新打开数据库
     * @param mDatabase 数据库名称
     */
    public void reOpenDatabase(String mDatabase){
        // Replaces the static package, so every table service now acts on this database; no tables
        // are created and no upgrade runs here.
        geoPackage = mGeoManager.open(mDatabase);
        checkCodeTable();
    }

    /**
    *
     * 若编码表中的JCode字段为null，则把FID赋值到JCode中
     */
    private void checkCodeTable(){
        // All rows are loaded into a list before any update, so the cursor is not open while rows
        // are rewritten.
        IDatabaseService codeTable = (IDatabaseService) ARouter.getInstance().build("/Server/CodeServer").navigation();
        ArrayList<AttributesRow> codeList = (ArrayList<AttributesRow>) codeTable.queryAll();
        for (AttributesRow row:codeList){
            Object attJCode = row.getValue("JCode");
            Long attFID = (Long)row.getValue("FID");
            // For example, a row with FID 12 and a null JCode is updated with JCode "12"; rows
            // that already have a JCode are left alone.
            if (attJCode == null){
                row.setValue("JCode",String.valueOf(attFID));
                row.toContentValues();
                codeTable.update(row);
            }
        }
    }

    /*
   * 获取指定属性表中的全部记录
   */
    public List<AttributesRow> getAllPoint(String TableName) {
        AttributesDao pointAttributesDao;
        //查询数据名
        try {
            // A failed DAO lookup returns null, which callers must tell apart from an empty list
            // returned for a table with no rows.
            pointAttributesDao = geoPackage.getAttributesDao(TableName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        //读取点数据
        AttributesCursor pointCursor = pointAttributesDao.queryForAll();
        List<AttributesRow> pPointRows = new ArrayList<AttributesRow>();
        try {
            while (pointCursor.moveToNext()) {
                AttributesRow row = pointCursor.getRow();
                pPointRows.add(row);
            }
        } finally {
            // The cursor is closed in finally, even when reading a row throws.
            pointCursor.close();
        }
        return pPointRows;
    }

    /*获取隧道测量表*/
    public AttributesDao getTunnelTable(){
        AttributesDao stationAttributesDao;
        //查询数据名
        stationAttributesDao = geoPackage.getAttributesDao("TunnelTable");
        return stationAttributesDao;
    }

    /*获取编码表*/
    public AttributesDao getCodeDao() {
        return geoPackage.getAttributesDao("CodeTable");
    }
}
