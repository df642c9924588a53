/*
 * Defines the "monitorData" attributes table, which holds one measurement record per row, and
 * converts between those rows and MonitorDataBean. createTable builds the 27-column schema once,
 * keyed by the inherited "ID" column. returnRowWithBean fills a new, unsaved row from a bean for
 * insert, and returnBeanWithRow reads a stored row back into a bean. Both converters address
 * columns by the names declared in createTable, so a new column has to be added in the schema and
 * in both methods.
 */
package com.peldeno.modulemonitor.database;

import android.util.Log;

import com.peldeno.modulemonitor.bean.MonitorDataBean;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

public class MonitorDataIml extends MonitorAttributeDaoIml{

    @Override
    public String tablename() {
        return "monitorData";
    }


    @Override
    public boolean createTable() {
        boolean flag = false;
        // An existing table is reported as success without its columns being checked, so editing
        // the column list below affects only files where the table is newly created.
        boolean bHave = geoPackage.isTable(tablename());
        if (bHave){
            flag = true;
            return flag;
        }
        //新建数据数据表
        try{

            // Column indices must run from 0 to 26 in list order without gaps. The primary key at
            // index 0 takes its name from primaryKey(), so it agrees with setIdColumnName below.
            List<AttributesColumn> additionalColumns = new ArrayList<>();
            additionalColumns.add(AttributesColumn.createPrimaryKeyColumn(0, primaryKey()));
            // The true flag marks the column NOT NULL. targetPointName alone also gets a default
            // of "", so every other column needs a value on insert, which returnRowWithBean
            // supplies.
            additionalColumns.add(AttributesColumn.createColumn(1, "projectName", GeoPackageDataType.TEXT, true));//项目名称
            additionalColumns.add(AttributesColumn.createColumn(2, "targetPointName", GeoPackageDataType.TEXT, true, ""));//目标点名
            additionalColumns.add(AttributesColumn.createColumn(3, "loopID", GeoPackageDataType.TEXT, true));//回路ID
            additionalColumns.add(AttributesColumn.createColumn(4, "limitID", GeoPackageDataType.TEXT, true));//限差ID
            additionalColumns.add(AttributesColumn.createColumn(5, "pointID", GeoPackageDataType.TEXT, true));//目标点ID
            additionalColumns.add(AttributesColumn.createColumn(6, "measN", GeoPackageDataType.DOUBLE, true));//测量北坐标
            additionalColumns.add(AttributesColumn.createColumn(7, "measE", GeoPackageDataType.DOUBLE, true));//测量东坐标
            additionalColumns.add(AttributesColumn.createColumn(8, "measZ", GeoPackageDataType.DOUBLE, true));//测量高程
            additionalColumns.add(AttributesColumn.createColumn(9, "measHa", GeoPackageDataType.DOUBLE, true));//测量水平角
            additionalColumns.add(AttributesColumn.createColumn(10, "measVa", GeoPackageDataType.DOUBLE, true));//测量垂直角
            additionalColumns.add(AttributesColumn.createColumn(11, "measHd", GeoPackageDataType.DOUBLE, true));//测量平距
            additionalColumns.add(AttributesColumn.createColumn(12, "measVd", GeoPackageDataType.DOUBLE, true));//测量高差
            additionalColumns.add(AttributesColumn.createColumn(13, "measSd", GeoPackageDataType.DOUBLE, true));//测量斜距
            additionalColumns.add(AttributesColumn.createColumn(14, "diffN", GeoPackageDataType.DOUBLE, true));//增量N
            additionalColumns.add(AttributesColumn.createColumn(15, "diffE", GeoPackageDataType.DOUBLE, true));//增量E
            additionalColumns.add(AttributesColumn.createColumn(16, "diffZ", GeoPackageDataType.DOUBLE, true));//增量Z
            // isLeft and isLimit are read back with Boolean casts in returnBeanWithRow, so
            // changing their type here breaks those reads.
            additionalColumns.add(AttributesColumn.createColumn(17, "isLeft", GeoPackageDataType.BOOLEAN, true));//盘左/盘右
            additionalColumns.add(AttributesColumn.createColumn(18, "haOri", GeoPackageDataType.TEXT, true));//原始水平角
            additionalColumns.add(AttributesColumn.createColumn(19, "vaOri", GeoPackageDataType.TEXT, true));//原始垂直角
            additionalColumns.add(AttributesColumn.createColumn(20, "hCompensation", GeoPackageDataType.TEXT, true));//水平补偿
            additionalColumns.add(AttributesColumn.createColumn(21, "vCompensation", GeoPackageDataType.TEXT, true));//竖直补偿
            additionalColumns.add(AttributesColumn.createColumn(22, "isLimit", GeoPackageDataType.BOOLEAN, true));//是否超限
            additionalColumns.add(AttributesColumn.createColumn(23, "limitStr", GeoPackageDataType.TEXT, true));//超限信息
            additionalColumns.add(AttributesColumn.createColumn(24, "createTime", GeoPackageDataType.TEXT, true));//创建时间
            // loopTime and backTime are read back with Integer casts in returnBeanWithRow, which
            // ties these two columns to that cast.
            additionalColumns.add(AttributesColumn.createColumn(25, "loopTime", GeoPackageDataType.MEDIUMINT, true));//第几测回
            additionalColumns.add(AttributesColumn.createColumn(26, "backTime", GeoPackageDataType.MEDIUMINT, true));//是否为返测

            AttributesTableMetadata attributesTableMetadata = new AttributesTableMetadata();
            attributesTableMetadata.setColumns(additionalColumns);
            attributesTableMetadata.setTableName(tablename());
            attributesTableMetadata.setIdColumnName(primaryKey());
            // Creates the table through the static package from MonitorDBManager; during
            // createTables that is the same object set into the geoPackage field just before.
            MonitorDBManager.getGeoPackage().createAttributesTable(attributesTableMetadata);
            flag = true;
        }catch (Exception e){
            flag = false;
            Log.d("MonitorDB", "新建Data数据表异常" + e.getMessage());
            return  flag;
        }
        return true;
    }

    /**
     * Starts from createNewRow so the row has this table's column layout. The ID column is not set
     * here, and the row is only saved once the caller passes it to insert.
     */
    public  AttributesRow returnRowWithBean(MonitorDataBean dataBean){
        AttributesRow attributesRow = createNewRow();
        try{
            attributesRow.setValue("projectName", dataBean.getProjectName());
            attributesRow.setValue("targetPointName", dataBean.getTargetName());
            attributesRow.setValue("loopID", dataBean.getLoopID());
            attributesRow.setValue("limitID", dataBean.getLimitID());
            attributesRow.setValue("pointID", dataBean.getPointID());
            attributesRow.setValue("createTime", dataBean.getCreateTime());
            attributesRow.setValue("measN", dataBean.getN());
            attributesRow.setValue("measE", dataBean.getE());
            attributesRow.setValue("measZ", dataBean.getZ());
            attributesRow.setValue("measHa", dataBean.getHa());
            attributesRow.setValue("measVa", dataBean.getVa());
            attributesRow.setValue("measHd", dataBean.getHd());
            attributesRow.setValue("measVd", dataBean.getVd());
            attributesRow.setValue("measSd", dataBean.getSd());
            attributesRow.setValue("diffN", dataBean.getDiffN());
            attributesRow.setValue("diffE", dataBean.getDiffE());
            attributesRow.setValue("diffZ", dataBean.getDiffZ());
            attributesRow.setValue("isLeft", dataBean.isLeft());
            attributesRow.setValue("haOri", dataBean.getHaOri());
            attributesRow.setValue("vaOri", dataBean.getVaOri());
            attributesRow.setValue("hCompensation", dataBean.gethCompensation());
            attributesRow.setValue("vCompensation", dataBean.getvCompensation());
            attributesRow.setValue("isLimit", dataBean.isLimit());
            attributesRow.setValue("limitStr", dataBean.getLimitStr());
            attributesRow.setValue("loopTime", dataBean.getLoopTime());
            // The bean's measBack value is what goes into the backTime column.
            attributesRow.setValue("backTime", dataBean.getMeasBack());

        }catch(Exception e){
            // A failing setter stops the copy at that column, leaving later columns unset. The
            // partly filled row is still returned, so a following insert can fail on the NOT NULL
            // columns.
            Log.d("MonitorDB", "row2bean抛出异常：" + e.getMessage());
        }

        return attributesRow;
    }

    /**
     * Inverse of returnRowWithBean, reading the same columns by name. The row's ID is not copied
     * into the bean.
     */
    public MonitorDataBean returnBeanWithRow(AttributesRow attributesRow){
        MonitorDataBean dataBean = new MonitorDataBean();
        try {
            dataBean.setProjectName(attributesRow.getValueString("projectName"));
            dataBean.setTargetName(attributesRow.getValueString("targetPointName"));
            dataBean.setLoopID(attributesRow.getValueString("loopID"));
            dataBean.setLimitID(attributesRow.getValueString("limitID"));
            dataBean.setPointID(attributesRow.getValueString("pointID"));
            dataBean.setCreateTime(attributesRow.getValueString("createTime"));
            // The Double casts require the stored values to come back as Double objects; any other
            // type throws ClassCastException, which is caught below.
            dataBean.setN((Double) attributesRow.getValue("measN"));
            dataBean.setE((Double) attributesRow.getValue("measE"));
            dataBean.setZ((Double) attributesRow.getValue("measZ"));
            dataBean.setHa((Double) attributesRow.getValue("measHa"));
            dataBean.setVa((Double) attributesRow.getValue("measVa"));
            dataBean.setHd((Double) attributesRow.getValue("measHd"));
            dataBean.setVd((Double) attributesRow.getValue("measVd"));
            dataBean.setSd((Double) attributesRow.getValue("measSd"));
            dataBean.setDiffN((Double) attributesRow.getValue("diffN"));
            dataBean.setDiffE((Double) attributesRow.getValue("diffE"));
            dataBean.setDiffZ((Double) attributesRow.getValue("diffZ"));
            dataBean.setLeft((Boolean) attributesRow.getValue("isLeft"));
            dataBean.setHaOri(attributesRow.getValueString("haOri"));
            dataBean.setVaOri(attributesRow.getValueString("vaOri"));
            dataBean.sethCompensation(attributesRow.getValueString("hCompensation"));
            dataBean.setvCompensation(attributesRow.getValueString("vCompensation"));
            dataBean.setLimit((Boolean) attributesRow.getValue("isLimit"));
            dataBean.setLimitStr(attributesRow.getValueString("limitStr"));
            dataBean.setLoopTime((Integer) attributesRow.getValue("loopTime"));
            dataBean.setMeasBack((Integer) attributesRow.getValue("backTime"));

        }catch(Exception e){
            // After a failure, the fields from the failing column onward keep the bean's defaults,
            // and the caller gets the bean back with no sign that reading stopped early.
            Log.d("MonitorDB", "bean2row抛出异常："+e.getMessage());
        }

        return dataBean;
    }

}
