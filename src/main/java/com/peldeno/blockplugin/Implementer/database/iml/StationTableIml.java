/*
 * Keeps station records in the ETSStationTable attribute table of SurveyManager.geoPackage and
 * registers it as the ARouter service /Server/StationServer. createTable creates the table once
 * from an ordered column list; later calls find it exists and return true. deletebyId is
 * overridden so that deleting one record removes every record that shares its StationID, not just
 * the row the id names. Table and key names come from tablename() and primaryKey(), which both
 * methods use.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesDao;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

@Route(path = "/Server/StationServer")
public class StationTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable() {
        if(SurveyManager.geoPackage.isTable(tablename())){
            return true;
        }

        List<AttributesColumn> columns = new ArrayList<>();
        int column = 0;
        // ID is the autoincrement primary key that deletebyId receives. StationID below is a
        // separate text column used for grouping.
        AttributesColumn idcolumn = AttributesColumn.createPrimaryKeyColumn(column++, primaryKey(), true);
        columns.add(idcolumn);

        // StationID, PointName and Code are not-null text columns with empty-string defaults.
        AttributesColumn stationidColumn = AttributesColumn.createColumn(column++, "StationID", GeoPackageDataType.TEXT, true, "");
        columns.add(stationidColumn);

        AttributesColumn pointidColumn = AttributesColumn.createColumn(column++, "PointName", GeoPackageDataType.TEXT, true, "");
        columns.add(pointidColumn);

        AttributesColumn codeColumn = AttributesColumn.createColumn(column++, "Code", GeoPackageDataType.TEXT, true, "");
        columns.add(codeColumn);

        // Type and StationType are not-null integers with no default, so every insert must set
        // both.
        AttributesColumn typecolumn = AttributesColumn.createColumn(column++, "Type", GeoPackageDataType.INTEGER, true);
        columns.add(typecolumn);

        // The coordinates and the remaining numeric values are nullable DOUBLEs.
        AttributesColumn xColumn = AttributesColumn.createColumn(column++, "N", GeoPackageDataType.DOUBLE, false);
        columns.add(xColumn);

        AttributesColumn yColumn = AttributesColumn.createColumn(column++, "E", GeoPackageDataType.DOUBLE, false);
        columns.add(yColumn);

        AttributesColumn zColumn = AttributesColumn.createColumn(column++, "Z", GeoPackageDataType.DOUBLE, false);
        columns.add(zColumn);

        AttributesColumn igsWgs84LColumn = AttributesColumn.createColumn(column++, "DeviceHigh", GeoPackageDataType.DOUBLE, false);
        columns.add(igsWgs84LColumn);

        AttributesColumn factorColumn = AttributesColumn.createColumn(column++, "StationType", GeoPackageDataType.INTEGER, true);
        columns.add(factorColumn);

        AttributesColumn angleColumn = AttributesColumn.createColumn(column++, "BackSignAngle", GeoPackageDataType.DOUBLE, false);
        columns.add(angleColumn);

        AttributesColumn descriptionColumn = AttributesColumn.createColumn(column++, "Description", GeoPackageDataType.TEXT, false, "");
        columns.add(descriptionColumn);

        AttributesColumn reductionDhaColumn = AttributesColumn.createColumn(column++, "ReductionDha", GeoPackageDataType.DOUBLE, false);
        columns.add(reductionDhaColumn);

        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(columns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());
        SurveyManager.geoPackage.createAttributesTable(metadata);
        return true;
    }

    //删除与该记录同一测站的所有记录
    @Override
    public boolean deletebyId(long id) {
        // The attributes DAO for this table is used directly, so only rows in ETSStationTable are
        // affected.
        AttributesDao dao = SurveyManager.geoPackage.getAttributesDao(tablename());
        // An id that names no row deletes nothing and reports false. Its StationID selects what is deleted, so one call can
        // remove several rows. For example, if rows 4, 5 and 9 share StationID "S1", deletebyId(5)
        // deletes all three and returns true.
        AttributesRow row = dao.queryForIdRow(id);
        if (row == null) {
            return false;
        }
        // StationID is a TEXT column, so its value reads back as a String. A null value stops the
        // call with false, and nothing is deleted.
        String stationid = (String) row.getValue("StationID");
        if (stationid == null) {
            return false;
        }
        // The StationID is passed as a bound argument rather than spliced into the where text, so
        // its characters are matched literally. The returned count is the number of rows removed.
        int count = dao.delete("StationID = ?", new String[]{stationid});
        return count > 0;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        return "ETSStationTable";
    }
}
