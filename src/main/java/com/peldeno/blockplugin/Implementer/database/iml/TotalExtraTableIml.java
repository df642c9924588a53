/*
 * Creates the ETSTable attribute table in SurveyManager.geoPackage and registers it as the ARouter
 * service /Server/TotalExtraServer. Each row carries its own autoincrement ID, an FID integer and
 * a StationID text, followed by six nullable DOUBLE readings. createTable builds the columns in
 * order with a running index and returns true at once when the table already exists. The two
 * overrides at the end supply the table and key names that createTable uses.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

@Route(path = "/Server/TotalExtraServer")
public class TotalExtraTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable() {
        if(SurveyManager.geoPackage.isTable(tablename())){
            return true;
        }

        List<AttributesColumn> columns = new ArrayList<>();
        int column = 0;
        AttributesColumn idcolumn = AttributesColumn.createPrimaryKeyColumn(column++, primaryKey(), true);
        columns.add(idcolumn);

        // FID is not-null with no default, so every insert must supply it.
        AttributesColumn fidColumn = AttributesColumn.createColumn(column++, "FID", GeoPackageDataType.INTEGER, true);
        columns.add(fidColumn);

        // StationID is not-null text with an empty-string default. StationTableIml.deletebyId
        // deletes by StationID only in ETSStationTable, so rows here with the same StationID stay
        // in place.
        AttributesColumn stationidColumn = AttributesColumn.createColumn(column++, "StationID", GeoPackageDataType.TEXT, true, "");
        columns.add(stationidColumn);

        // HA through TargetHigh are nullable DOUBLEs with no default, so a row may omit any of
        // them. TargetHigh takes index 8, giving 9 columns in all.
        AttributesColumn ha = AttributesColumn.createColumn(column++, "HA", GeoPackageDataType.DOUBLE, false);
        columns.add(ha);

        AttributesColumn va = AttributesColumn.createColumn(column++, "VA", GeoPackageDataType.DOUBLE, false);
        columns.add(va);

        AttributesColumn sdColumn = AttributesColumn.createColumn(column++, "SD", GeoPackageDataType.DOUBLE, false);
        columns.add(sdColumn);

        AttributesColumn hdColumn = AttributesColumn.createColumn(column++, "HD", GeoPackageDataType.DOUBLE, false);
        columns.add(hdColumn);

        AttributesColumn vdColumn = AttributesColumn.createColumn(column++, "VD", GeoPackageDataType.DOUBLE, false);
        columns.add(vdColumn);

        AttributesColumn targetHighColumn = AttributesColumn.createColumn(column++, "TargetHigh", GeoPackageDataType.DOUBLE, false);
        columns.add(targetHighColumn);

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(columns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());
        // Exceptions from table creation propagate to the caller.
        SurveyManager.geoPackage.createAttributesTable(metadata);
        return true;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        return "ETSTable";
    }
}
