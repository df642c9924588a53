/*
 * Creates the StakeOutTable attribute table in SurveyManager.geoPackage and registers it as the
 * ARouter service /Server/StakeoutServer. Each row has its own autoincrement ID and an FID
 * integer, followed by numeric values and a text description. createTable builds the column list
 * with a running index and hands it to the GeoPackage through AttributesTableMetadata. It does
 * nothing and reports true when the table already exists.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

@Route(path =  "/Server/StakeoutServer")
public class StakeoutTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable() {
        if(SurveyManager.geoPackage.isTable(tablename())){
            return true;
        }

        List<AttributesColumn> columns = new ArrayList<>();
        int column = 0;
        // ID is the autoincrement primary key. The separate FID column below has no foreign key
        // declared on it.
        AttributesColumn idcolumn = AttributesColumn.createPrimaryKeyColumn(column++, primaryKey(), true);
        columns.add(idcolumn);

        // FID is not-null with no default, so each insert must provide it.
        AttributesColumn fidColumn = AttributesColumn.createColumn(column++, "FID", GeoPackageDataType.INTEGER, true);
        columns.add(fidColumn);

        AttributesColumn dnColumn = AttributesColumn.createColumn(column++, "dN", GeoPackageDataType.DOUBLE, false);
        columns.add(dnColumn);

        AttributesColumn deColumn = AttributesColumn.createColumn(column++, "dE", GeoPackageDataType.DOUBLE, false);
        columns.add(deColumn);

        AttributesColumn dzColumn = AttributesColumn.createColumn(column++, "dZ", GeoPackageDataType.DOUBLE, false);
        columns.add(dzColumn);

        AttributesColumn lcColumn = AttributesColumn.createColumn(column++, "Mileage1", GeoPackageDataType.DOUBLE, false);
        columns.add(lcColumn);

        // Offset1 is not-null with no default, whereas Mileage1 and the three deltas may be null.
        // An insert that leaves out Offset1 fails on the constraint.
        AttributesColumn qyColumn = AttributesColumn.createColumn(column++, "Offset1", GeoPackageDataType.DOUBLE, true);
        columns.add(qyColumn);

        AttributesColumn descriptionColumn = AttributesColumn.createColumn(column++, "Description", GeoPackageDataType.TEXT, false, "");
        columns.add(descriptionColumn);

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(columns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());
        // Errors from table creation are not caught, so they reach the caller instead of a false
        // result.
        SurveyManager.geoPackage.createAttributesTable(metadata);
        return true;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        return "StakeOutTable";
    }
}
