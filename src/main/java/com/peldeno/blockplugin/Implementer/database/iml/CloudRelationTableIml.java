/*
 * Routed service for the CloudRelation attributes table, whose rows link a local point and task to
 * a cloud point ID along with edit, delete, type and time fields. SurveyManager.createTable
 * reaches createTable through the router, and the inherited CRUD methods then work on this table
 * by name.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.utils.SurveyPointType;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

@Route(path = "/Server/CloudRelationTableServer")
public class CloudRelationTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable() {
        // Returns early when the table exists, so an existing file's schema is never altered here;
        // columns added below reach only new tables.
        if (SurveyManager.geoPackage.isTable(tablename())) {
            return true;
        }
        List<AttributesColumn> geometryColumns = new ArrayList<AttributesColumn>();
        int i = 0;
        // Columns get indexes 0 to 7 in the order they are added, with the key first.
        geometryColumns.add(AttributesColumn.createPrimaryKeyColumn(i++, primaryKey(), true));
        // pointID, taskID and pointType are required, and the other columns accept null.
        geometryColumns.add(AttributesColumn.createColumn(i++, "pointID", GeoPackageDataType.INTEGER, true));//点ID
        geometryColumns.add(AttributesColumn.createColumn(i++, "taskID", GeoPackageDataType.INTEGER, true));//工程ID
        geometryColumns.add(AttributesColumn.createColumn(i++, "cloudPointID", GeoPackageDataType.INTEGER, false));//云端点ID
        geometryColumns.add(AttributesColumn.createColumn(i++, "editStatue", GeoPackageDataType.INTEGER, false));//是否修改过
        geometryColumns.add(AttributesColumn.createColumn(i++, "deleteStatue", GeoPackageDataType.INTEGER, false));//是否删除。
        // pointType falls back to SurveyPointType.type_normal_survey when an insert leaves it out.
        geometryColumns.add(AttributesColumn.createColumn(i++, "pointType", GeoPackageDataType.INTEGER, true, SurveyPointType.type_normal_survey));//点类型，默认2000
        geometryColumns.add(AttributesColumn.createColumn(i++, "time", GeoPackageDataType.TEXT, false));//时间

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(geometryColumns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());
        SurveyManager.geoPackage.createAttributesTable(metadata);
        // Returns true in both branches, so callers cannot tell creation from an existing table.
        return true;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        return "CloudRelation";
    }
}
