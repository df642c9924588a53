/*
 * Maps station records to and from rows of the GeoPackage attributes table "monitorStation".
 * createTable returns true when the table exists. Otherwise it declares a key column and thirteen
 * non-null columns, four TEXT and nine DOUBLE, and creates the table. returnBeanWithRow and
 * returnRowWithBean copy those thirteen columns between an AttributesRow and a StationBean by
 * column name. They rely on the key name, row factory and geoPackage handle supplied by the parent
 * DAO.
 */
package com.peldeno.modulemonitor.database;

import android.util.Log;

import com.peldeno.modulemonitor.bean.StationBean;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

public class MonitorStationIml extends MonitorAttributeDaoIml {

    @Override
    public boolean createTable(){
        // An existing table is accepted as is, so later column changes here never reach a table
        // created before them.
        if(geoPackage.isTable(tablename())){
            return true;
        }
        try{
            List<AttributesColumn> columns = new ArrayList<>();
            // Index 0 is the primary key, and the data columns follow at 1 to 13 in list order,
            // each marked not null.
            columns.add(AttributesColumn.createPrimaryKeyColumn(0,primaryKey()));


            // This projectName column has the same name as the one in the monitorProject table.
            columns.add(AttributesColumn.createColumn(1, "projectName", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(2, "stationID", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(3, "stationName", GeoPackageDataType.TEXT,true));

            // Columns 4 to 9 and 11 to 13 are DOUBLE, and returnBeanWithRow reads each of them
            // with a (double) cast.
            columns.add(AttributesColumn.createColumn(4, "stationN", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(5, "stationE", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(6, "stationZ", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(7, "deviceH", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(8, "targetH", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(9, "azimuth", GeoPackageDataType.DOUBLE,true));

            columns.add(AttributesColumn.createColumn(10, "backName", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(11, "backN", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(12, "backE", GeoPackageDataType.DOUBLE,true));
            columns.add(AttributesColumn.createColumn(13, "backZ", GeoPackageDataType.DOUBLE,true));



            AttributesTableMetadata metadata = new AttributesTableMetadata();
            metadata.setColumns(columns);
            metadata.setTableName(tablename());
            metadata.setIdColumnName(primaryKey());

            MonitorDBManager.getGeoPackage()
                    .createAttributesTable(metadata);

            // Failures while building or creating the table are logged and turned into false.
            return true;
        }catch (Exception e){
            Log.d("MonitorDB","新建Station数据表异常" + e.getMessage());
            return false;
        }
    }

    @Override
    public String tablename() {
        return "monitorStation";
    }

    /**
     * Each DOUBLE column is unboxed from getValue, so a null or non-Double value throws at that
     * field. The exception is logged and the remaining fields keep whatever the StationBean
     * constructor gave them. The partly filled bean is still returned.
     */
    public StationBean returnBeanWithRow(AttributesRow attributesRow) {
        StationBean result = new StationBean();
        try{
            result.setProjectName(attributesRow.getValueString("projectName"));
            result.setStationId(attributesRow.getValueString("stationID"));
            result.setStationName(attributesRow.getValueString("stationName"));

            // Column names and bean properties differ here: stationN feeds N, stationE feeds E and
            // stationZ feeds Z, and returnRowWithBean uses the same pairing in reverse.
            result.setN((double) attributesRow.getValue("stationN"));
            result.setE((double) attributesRow.getValue("stationE"));
            result.setZ((double) attributesRow.getValue("stationZ"));
            result.setDeviceH((double) attributesRow.getValue("deviceH"));
            result.setTargetH((double) attributesRow.getValue("targetH"));
            result.setAzimuth((double) attributesRow.getValue("azimuth"));

            result.setBackName(attributesRow.getValueString("backName"));
            result.setBackN((double) attributesRow.getValue("backN"));
            result.setBackE((double) attributesRow.getValue("backE"));
            result.setBackZ((double) attributesRow.getValue("backZ"));

        }catch (Exception e){
            Log.d("MonitorDB","bean2row抛出异常：" + e.getMessage());
        }

        return result;
    }

    /**
     * Fills only the thirteen data columns of a fresh row from createNewRow. A throwing setValue
     * stops the copy, is logged, and leaves the row partly filled but returned.
     */
    public AttributesRow returnRowWithBean(StationBean stationBean) {
        AttributesRow row = createNewRow();

        try{
            row.setValue("projectName", stationBean.getProjectName());

            row.setValue("stationID", stationBean.getStationId());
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


        }catch (Exception e){
            Log.d("MonitorDB","row2bean抛出异常：" + e.getMessage());
        }

        return row;
    }
}
