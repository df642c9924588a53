/*
 * Creates, on demand, the GeoPackage attributes table that holds traverse measurement rows. It has
 * text name and code columns, nullable double columns for coordinates and measured values, a text
 * timestamp and an integer primary key. createTable works on the shared SurveyManager.geoPackage
 * and reads both names from tablename() and primaryKey(), so those two overrides decide both the
 * existence check and the schema that gets created. The @Route annotation registers the class with
 * ARouter, so callers look it up by path instead of constructing it.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

@Route(path = "/Server/WireSurveyTableServer")
public class WireSurveyTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable() {
        // An existing table of this name is accepted as it is and reported as success. Its columns
        // are not compared, so edits to the column list below do not reach databases that already
        // contain the table.
        if (SurveyManager.geoPackage.isTable(tablename())) {
            return true;
        }
        // 属性字段
        List<AttributesColumn> attributesColumns = new ArrayList<>();

        // Column indices must run 0 to 14 with no gaps, in list order. The TEXT columns are NOT
        // NULL with default "".
        attributesColumns.add(AttributesColumn.createColumn(0, "transverName", GeoPackageDataType.TEXT, true, ""));
        attributesColumns.add(AttributesColumn.createColumn(1, "stationName", GeoPackageDataType.TEXT, true, ""));
        attributesColumns.add(AttributesColumn.createColumn(2, "PointName", GeoPackageDataType.TEXT, true, ""));
        attributesColumns.add(AttributesColumn.createColumn(3, "Code", GeoPackageDataType.TEXT, true, ""));

        // The numeric columns are created nullable with no default, unlike the text columns, so a
        // row may leave them empty.
        attributesColumns.add(AttributesColumn.createColumn(4, "geo_x", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(5, "geo_y", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(6, "geo_z", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(7, "HA", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(8, "VA", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(9, "SD", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(10, "HD", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(11, "VD", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(12, "TargetHigh", GeoPackageDataType.DOUBLE, false));
        attributesColumns.add(AttributesColumn.createColumn(13, "DateTime", GeoPackageDataType.TEXT, true, ""));
        // The key column takes the last index, 14, and its name comes from primaryKey(), so it is
        // created as ID.
        attributesColumns.add(AttributesColumn.createPrimaryKeyColumn(14, primaryKey()));

        AttributesTableMetadata transversaTableMetadata = new AttributesTableMetadata();
        transversaTableMetadata.setColumns(attributesColumns);
        transversaTableMetadata.setTableName(tablename());
        // The id column name must equal the primary-key column's name, and both come from
        // primaryKey().
        transversaTableMetadata.setIdColumnName(primaryKey());

        SurveyManager.geoPackage.createAttributesTable(transversaTableMetadata);
        // This method returns only true. A failed create shows up only as whatever the library
        // throws, never as false.
        return true;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        return "transversaTable";
    }
}
