/*
 * Maps LoopBean objects to and from rows of the monitorLoop attributes table and creates that
 * table, with seventeen columns (the primary key plus sixteen named fields), when it is missing.
 * createTable, returnBeanWithRow and returnRowWithBean each refer to the column names by string,
 * so all three must change together. Table access, new rows and the primary key name come from
 * MonitorAttributeDaoIml.
 */
package com.peldeno.modulemonitor.database;

import android.util.Log;

import com.peldeno.modulemonitor.bean.LoopBean;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

public class MonitorLoopIml  extends  MonitorAttributeDaoIml {
    @Override
    public boolean createTable(){

        // An existing table counts as success even if its columns differ from the list below.
        if(this.geoPackage.isTable(tablename()) ){
            return true;
        }else{
            try{
                List<AttributesColumn> columns = new ArrayList<>();
                // The indexes fix the column order. MonitorDatabaseHelper matches columns by
                // position, so a new field belongs at index 17; inserting it earlier makes every
                // later column count as added.
                columns.add(AttributesColumn.createPrimaryKeyColumn(0,primaryKey()));
                columns.add(AttributesColumn.createColumn(1, "projectName", GeoPackageDataType.TEXT, true));
                columns.add(AttributesColumn.createColumn(2, "loopID", GeoPackageDataType.TEXT, true));
                columns.add(AttributesColumn.createColumn(3, "stationID", GeoPackageDataType.TEXT, true));
                // Counts, indexes and codes are MEDIUMINT and are read back as Integer, while
                // startTime is INT and is cast to Long when read.
                columns.add(AttributesColumn.createColumn(4, "loopIndex", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(5, "loopCount", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(6, "loopInterval", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(7, "startTime", GeoPackageDataType.INT, true));
                columns.add(AttributesColumn.createColumn(8, "observeMethod", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(9, "measBack", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(10, "reMeasureCount", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(11, "reLimitCount", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(12, "pointNumber", GeoPackageDataType.MEDIUMINT, true));
                columns.add(AttributesColumn.createColumn(13, "temperature", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(14, "airPress", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(15, "ppm", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(16, "prismConst", GeoPackageDataType.DOUBLE, true));
                AttributesTableMetadata columnSeting = new AttributesTableMetadata();
                columnSeting.setColumns(columns);
                columnSeting.setTableName(tablename());
                columnSeting.setIdColumnName(primaryKey());
                MonitorDBManager.getGeoPackage().createAttributesTable(columnSeting);
            }catch (Exception ex){
                // Any failure to build or create the table is logged and reported as false rather
                // than thrown.
                Log.d("MonitorDB", "新建Loop数据表异常"+ex.getMessage());
                return false;
            }

        }
        return true;
    }

    @Override
    public String tablename() {
        return "monitorLoop";
    }


    /**
     * Copies each column into the bean by name. A cast that does not match the value the row
     * returns throws, the catch logs it, and the bean comes back with only the fields set before
     * that point.
     */
    public LoopBean returnBeanWithRow(AttributesRow row) {
        LoopBean bean = new LoopBean();
        try {
            bean.setProjectName(row.getValueString("projectName"));
            bean.setLoopId(row.getValueString("loopID"));
            bean.setStationId(row.getValueString("stationID"));
            bean.setLoopIndex((Integer) row.getValue("loopIndex"));
            bean.setLoopCount((Integer) row.getValue("loopCount"));
            bean.setLoopInterval((Integer) row.getValue("loopInterval"));
            // Unlike the other integer columns, this value is cast to Long, so the row must return
            // a Long here or the copy stops at this field.
            bean.setLoopStartTime((Long) row.getValue("startTime"));
            bean.setObserveMethod((Integer) row.getValue("observeMethod"));
            bean.setLoopMeasBack((Integer) row.getValue("measBack"));
            bean.setReMeasureFailCountLimit((Integer) row.getValue("reMeasureCount"));
            bean.setReLimitFailCountLimit((Integer) row.getValue("reLimitCount"));
            bean.setPointNum((Integer) row.getValue("pointNumber"));
            bean.setTemperature((Double) row.getValue("temperature"));
            bean.setAirPress((Double) row.getValue("airPress"));
            bean.setPpm((Double) row.getValue("ppm"));
            bean.setPrismConst((Double) row.getValue("prismConst"));
        }catch (Exception ex){
            Log.d("MonitorDB", "bean2row抛出异常："+ex.getMessage());
        }
        return bean;
    }

    /**
     * Builds a new row from the bean without setting the primary key column. If a setValue call
     * fails, the error is logged and the partly filled row is still returned.
     */
    public AttributesRow returnRowWithBean(LoopBean bean) {
        AttributesRow row = createNewRow();
        try {
            row.setValue("projectName", bean.getProjectName());
            row.setValue("loopID", bean.getLoopId());
            row.setValue("stationID", bean.getStationId());
            row.setValue("loopIndex", bean.getLoopIndex());
            row.setValue("loopCount", bean.getLoopCount());
            row.setValue("loopInterval", bean.getLoopInterval());
            // Written from getLoopStartTime and read back through setLoopStartTime; it is the only
            // field stored as INT.
            row.setValue("startTime", bean.getLoopStartTime());
            row.setValue("observeMethod", bean.getObserveMethod());
            row.setValue("measBack", bean.getLoopMeasBack());
            row.setValue("reMeasureCount", bean.getReMeasureFailCountLimit());
            row.setValue("reLimitCount", bean.getReLimitFailCountLimit());
            row.setValue("pointNumber", bean.getPointNum());
            row.setValue("temperature", bean.getTemperature());
            row.setValue("airPress", bean.getAirPress());
            row.setValue("ppm", bean.getPpm());
            row.setValue("prismConst", bean.getPrismConst());
        }catch (Exception ex){
            Log.d("MonitorDB", "row2bean抛出异常："+ex.getMessage());
        }
        return row;
    }
}
