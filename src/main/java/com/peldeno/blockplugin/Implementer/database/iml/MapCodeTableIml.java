/*
 * Defines the MapCodePointTable attribute table in SurveyManager.geoPackage and registers it as
 * the ARouter service /Server/MapCodeTableServer. createTable assembles the columns in order with
 * a running index and puts them in AttributesTableMetadata with the names from tablename() and
 * primaryKey(). It creates the table only when it does not exist yet, and otherwise returns true
 * at once. Apart from createTable, the class only supplies those two names.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

//草图关联特征
@Route(path="/Server/MapCodeTableServer")
public class MapCodeTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable(){
        if(SurveyManager.geoPackage.isTable(tablename())){
            return true;
        }

        List<AttributesColumn> columns = new ArrayList<>();
        int column = 0;
        // Unlike the tables keyed by ID, this primary key is named FID and is built without the
        // autoincrement argument.
        AttributesColumn idcolumn = AttributesColumn.createPrimaryKeyColumn(column++, primaryKey());
        columns.add(idcolumn);

        AttributesColumn pointnameColumn = AttributesColumn.createColumn(column++, "PointName", GeoPackageDataType.TEXT, true, "");
        columns.add(pointnameColumn);

        //草图代码编码
        AttributesColumn mapcodeColumn = AttributesColumn.createColumn(column++, "southMapJCode", GeoPackageDataType.TEXT, false, "");
        columns.add(mapcodeColumn);

        //草图代码完整编码
        AttributesColumn mapcodeRealColumn = AttributesColumn.createColumn(column++, "southMapRealJCode", GeoPackageDataType.TEXT, false, "");
        columns.add(mapcodeRealColumn);

        // North, East and High are not-null and default to 0, so a row stored without coordinates
        // reads back as 0, 0, 0 rather than null.
        AttributesColumn xColumn = AttributesColumn.createColumn(column++, "North", GeoPackageDataType.DOUBLE, true, 0);
        columns.add(xColumn);

        AttributesColumn yColumn = AttributesColumn.createColumn(column++, "East", GeoPackageDataType.DOUBLE, true, 0);
        columns.add(yColumn);

        AttributesColumn zColumn = AttributesColumn.createColumn(column++, "High", GeoPackageDataType.DOUBLE, true, 0);
        columns.add(zColumn);

        // DateTime and southMapConnectPoint are not-null with an empty-string default, while the
        // two code columns above stay nullable.
        AttributesColumn timeColumn = AttributesColumn.createColumn(column++, "DateTime", GeoPackageDataType.TEXT, true, "");
        columns.add(timeColumn);

        AttributesColumn checkVectorColumn = AttributesColumn.createColumn(column++, "southMapConnectPoint", GeoPackageDataType.TEXT, true, "");
        columns.add(checkVectorColumn);

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(columns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());
        // Errors from table creation are not caught and reach the caller.
        SurveyManager.geoPackage.createAttributesTable(metadata);
        return true;
    }

    @Override
    public String primaryKey() {
        return "FID";
    }

    @Override
    public String tablename() {
        return "MapCodePointTable";
    }
}
