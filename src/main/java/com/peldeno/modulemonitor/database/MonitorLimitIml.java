/*
 * Maps LimitBean objects to and from rows of the monitorLimit attributes table and creates that
 * table when it is missing. createTable defines eleven columns, the primary key plus ten named
 * fields. The two conversion methods and updateWithBean refer to the same column names as strings,
 * so renaming a column means changing it in all four places. Row creation, querying, updating and
 * the primary key name come from MonitorAttributeDaoIml.
 */
package com.peldeno.modulemonitor.database;

import android.util.Log;

import com.peldeno.modulemonitor.bean.LimitBean;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

public class MonitorLimitIml  extends  MonitorAttributeDaoIml {
    @Override
    public boolean createTable(){

        // An existing table counts as success even if its columns differ from the list below.
        if(this.geoPackage.isTable(tablename()) ){
            return true;
        }else{
            try{
                List<AttributesColumn> columns = new ArrayList<>();
                // The indexes fix the column order. MonitorDatabaseHelper matches columns by
                // position, so inserting a new field in the middle instead of at index 11 makes it
                // treat every later column as added.
                columns.add(AttributesColumn.createPrimaryKeyColumn(0,primaryKey()));
                columns.add(AttributesColumn.createColumn(1, "limitID", GeoPackageDataType.TEXT, true));
                columns.add(AttributesColumn.createColumn(2, "limitName", GeoPackageDataType.TEXT, true));
                columns.add(AttributesColumn.createColumn(3, "haZeroDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(4, "vaZeroDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(5, "twoCDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(6, "indexErrorDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(7, "measureBackHaDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(8, "measureBackVaDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(9, "measureBackSDDiff", GeoPackageDataType.DOUBLE, true));
                columns.add(AttributesColumn.createColumn(10, "isApply", GeoPackageDataType.BOOLEAN, true));
                AttributesTableMetadata columnSeting = new AttributesTableMetadata();
                columnSeting.setColumns(columns);
                columnSeting.setTableName(tablename());
                columnSeting.setIdColumnName(primaryKey());
                MonitorDBManager.getGeoPackage().createAttributesTable(columnSeting);
            }catch (Exception ex){
                // Any failure to build or create the table is logged and reported as false rather
                // than thrown.
                Log.d("MonitorDB", "新建Limit数据表异常"+ex.getMessage());
                return false;
            }

        }
        return true;
    }

    @Override
    public String tablename() {
        return "monitorLimit";
    }


    /**
     * Copies each column into the bean by name. A failed read, for example a stored value that is
     * not a Double, stops the copy at that field, and the bean is still returned with only the
     * earlier fields set.
     */
    public LimitBean returnBeanWithRow(AttributesRow row) {
        LimitBean limitBean = new LimitBean();
        try {
            limitBean.setLimitID(row.getValueString("limitID"));
            limitBean.setName(row.getValueString("limitName"));
            limitBean.setHaZeroDiff((Double) row.getValue("haZeroDiff"));
            limitBean.setVaZeroDiff((Double) row.getValue("vaZeroDiff"));
            limitBean.setTwoCDiff((Double) row.getValue("twoCDiff"));
            limitBean.setIndexErrorDiff((Double) row.getValue("indexErrorDiff"));
            limitBean.setMeasureBackHaDiff((Double) row.getValue("measureBackHaDiff"));
            limitBean.setMeasureBackVaDiff((Double) row.getValue("measureBackVaDiff"));
            limitBean.setMeasureBackSDDiff((Double) row.getValue("measureBackSDDiff"));
            limitBean.setApply((Boolean) row.getValue("isApply"));
        }catch (Exception ex){
            Log.d("MonitorDB", "bean2row抛出异常："+ex.getMessage());
        }
        return limitBean;
    }

    /**
     * Builds a new row from the bean without setting the primary key column. If a setValue call
     * fails, the error is logged and the partly filled row is still returned.
     */
    public AttributesRow returnRowWithBean(LimitBean bean) {
        AttributesRow row = createNewRow();
        try {
            row.setValue("limitID", bean.getLimitID());
            row.setValue("limitName", bean.getName());
            row.setValue("haZeroDiff", bean.getHaZeroDiff());
            row.setValue("vaZeroDiff", bean.getVaZeroDiff());
            row.setValue("twoCDiff", bean.getTwoCDiff());
            row.setValue("indexErrorDiff", bean.getIndexErrorDiff());
            row.setValue("measureBackHaDiff", bean.getMeasureBackHaDiff());
            row.setValue("measureBackVaDiff", bean.getMeasureBackVaDiff());
            row.setValue("measureBackSDDiff", bean.getMeasureBackSDDiff());
            row.setValue("isApply", bean.isApply());
        }catch (Exception ex){
            Log.d("MonitorDB", "row2bean抛出异常："+ex.getMessage());
        }
        return row;
    }

    /**
     * resultIndex is a position in the list queryAll() returns, not a primary key value. An index
     * outside 0 to size-1 throws from rows.get, which is outside the try. update receives the row
     * with the id it was read with, and a failed setValue leaves the fields already set before it
     * is written.
     */
    public boolean updateWithBean(int resultIndex,LimitBean bean){
        List<AttributesRow> rows = queryAll();
        AttributesRow row = rows.get(resultIndex);
        try {
            row.setValue("limitID", bean.getLimitID());
            row.setValue("limitName", bean.getName());
            row.setValue("haZeroDiff", bean.getHaZeroDiff());
            row.setValue("vaZeroDiff", bean.getVaZeroDiff());
            row.setValue("twoCDiff", bean.getTwoCDiff());
            row.setValue("indexErrorDiff", bean.getIndexErrorDiff());
            row.setValue("measureBackHaDiff", bean.getMeasureBackHaDiff());
            row.setValue("measureBackVaDiff", bean.getMeasureBackVaDiff());
            row.setValue("measureBackSDDiff", bean.getMeasureBackSDDiff());
            row.setValue("isApply", bean.isApply());
        }catch (Exception ex){
            Log.d("MonitorDB", "row2bean抛出异常："+ex.getMessage());
        }
        return update(row);
    }

}
