/*
 * Maps project records to and from rows of a GeoPackage attributes table named "monitorProject".
 * createTable first checks whether the table exists. If it does not, it declares a key column plus
 * twelve non-null columns and creates the table. The two converters copy those same twelve
 * columns, by the same names, between an AttributesRow and a ProjectBean. The key column name, the
 * row factory and the geoPackage handle come from the parent DAO, so a column renamed in one
 * method must be renamed in the other two.
 */
package com.peldeno.modulemonitor.database;

import android.util.Log;

import com.peldeno.modulemonitor.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

public class MonitorProjectIml extends MonitorAttributeDaoIml {

    @Override
    public boolean createTable(){
        // An existing table returns true without being touched, so a column added below never
        // reaches a table created earlier.
        if(geoPackage.isTable(tablename())){
            return true;
        }
        try{
            List<AttributesColumn> columns = new ArrayList<>();
            // Index 0 holds the primary key and the data columns take indices 1 to 12 in list
            // order; the final true on each marks the column not null.
            columns.add(AttributesColumn.createPrimaryKeyColumn(0,primaryKey()));


            columns.add(AttributesColumn.createColumn(1, "projectName", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(2, "projectCreator", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(3, "projectMark", GeoPackageDataType.TEXT,true));



            columns.add(AttributesColumn.createColumn(4, "limitID", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(5, "stationID", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(6, "loopID", GeoPackageDataType.TEXT,true));
            columns.add(AttributesColumn.createColumn(7, "groupId", GeoPackageDataType.TEXT,true));

            // These four MEDIUMINT columns are the ones returnBeanWithRow reads back with int
            // casts.
            columns.add(AttributesColumn.createColumn(8, "currentObserveMethod", GeoPackageDataType.MEDIUMINT,true));
            columns.add(AttributesColumn.createColumn(9, "currentMeasBack", GeoPackageDataType.MEDIUMINT,true));
            columns.add(AttributesColumn.createColumn(10, "currentReMeasureFailCountLimit", GeoPackageDataType.MEDIUMINT,true));
            columns.add(AttributesColumn.createColumn(11, "currentReLimitFailCountLimit", GeoPackageDataType.MEDIUMINT,true));

            columns.add(AttributesColumn.createColumn(12, "isUsing", GeoPackageDataType.BOOLEAN,true));



            AttributesTableMetadata metadata = new AttributesTableMetadata();
            metadata.setColumns(columns);
            metadata.setTableName(tablename());
            metadata.setIdColumnName(primaryKey());

            // Any exception while building the metadata or creating the table is logged and
            // reported as false rather than thrown.
            MonitorDBManager.getGeoPackage()
                    .createAttributesTable(metadata);

            return true;
        }catch (Exception e){
            Log.d("MonitorDB","新建Project数据表异常" + e.getMessage());
            return false;
        }
    }

    @Override
    public String tablename() {
        return "monitorProject";
    }

    /**
     * Text columns go through getValueString, while the integer and boolean columns are cast from
     * getValue, so each stored object must unbox to int or boolean. A null or mismatched value
     * throws at that field and skips the rest of the copy. The error is only logged, and the bean
     * comes back with the fields set up to that point, so the caller cannot tell a partial read
     * from a full one.
     */
    public ProjectBean returnBeanWithRow(AttributesRow attributesRow) {
        ProjectBean result = new ProjectBean();
        try{
            result.setProjectName(attributesRow.getValueString("projectName"));
            result.setProjectCreator(attributesRow.getValueString("projectCreator"));
            result.setProjectMark(attributesRow.getValueString("projectMark"));

            result.setLimitID(attributesRow.getValueString("limitID"));
            result.setStationID(attributesRow.getValueString("stationID"));
            result.setLoopID(attributesRow.getValueString("loopID"));
            result.setGroupId(attributesRow.getValueString("groupId"));

            result.setCurrentObserveMethod((int) attributesRow.getValue("currentObserveMethod"));
            result.setCurrentMeasBack((int) attributesRow.getValue("currentMeasBack"));
            result.setCurrentReMeasureFailCountLimit((int) attributesRow.getValue("currentReMeasureFailCountLimit"));
            result.setCurrentReLimitFailCountLimit((int) attributesRow.getValue("currentReLimitFailCountLimit"));

            result.setUsing((boolean) attributesRow.getValue("isUsing"));

        }catch (Exception e){
            Log.d("MonitorDB","bean2row抛出异常：" + e.getMessage());
        }

        return result;
    }

    /**
     * Starts from the parent's createNewRow and fills only the twelve data columns; the key column
     * is left as that row has it. If a setValue throws, the later columns stay unset, the error is
     * logged and the partly filled row is still returned.
     */
    public AttributesRow returnRowWithBean(ProjectBean projectBean) {
        AttributesRow row = createNewRow();

        try{
            row.setValue("projectName", projectBean.getProjectName());
            row.setValue("projectCreator", projectBean.getProjectCreator());
            row.setValue("projectMark", projectBean.getProjectMark());

            row.setValue("limitID", projectBean.getLimitID());
            row.setValue("stationID", projectBean.getStationID());
            row.setValue("loopID", projectBean.getLoopID());
            row.setValue("groupId", projectBean.getGroupId());

            row.setValue("currentObserveMethod", projectBean.getCurrentObserveMethod());
            row.setValue("currentMeasBack", projectBean.getCurrentMeasBack());
            row.setValue("currentReMeasureFailCountLimit", projectBean.getCurrentReMeasureFailCountLimit());
            row.setValue("currentReLimitFailCountLimit", projectBean.getCurrentReLimitFailCountLimit());

            row.setValue("isUsing",projectBean.isUsing());
        }catch (Exception e){
            Log.d("MonitorDB","row2bean抛出异常：" + e.getMessage());
        }

        return row;
    }
}
