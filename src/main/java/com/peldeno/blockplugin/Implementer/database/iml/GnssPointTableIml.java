/*
 * Defines the GNSS point attribute table (one with no geometry column) in the shared
 * SurveyManager.geoPackage, and registers it as the ARouter service /Server/GnssPointServer.
 * createTable builds one ordered column list with a running index. It wraps that list in
 * AttributesTableMetadata together with the names from tablename() and primaryKey(), then asks the
 * GeoPackage to create the table. The package must already be open before createTable is called,
 * since the first step reads from it.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesTableMetadata;
import mil.nga.geopackage.db.GeoPackageDataType;

@Route(path = "/Server/GnssPointServer")
public class GnssPointTableIml extends AttributeDaoIml {
    @Override
    public boolean createTable(){
        // An existing table is kept as it is and reported as success, so the call can be repeated
        // on every start. A change to the column list below only takes effect in a package where
        // GNSSTable does not exist yet.
        if(SurveyManager.geoPackage.isTable(tablename())){
            return true;
        }

        List<AttributesColumn> columns = new ArrayList<>();
        // Running column index: each column takes the current value and then bumps it, so list
        // order is the table's column order. Here ID is 0 and the last column, FID, ends up at
        // index 26, for 27 columns in all.
        int column = 0;
        // The third argument true is the library's autoincrement flag, so SQLite assigns ID when
        // an insert gives none.
        AttributesColumn idcolumn = AttributesColumn.createPrimaryKeyColumn(column++, primaryKey(), true);
        columns.add(idcolumn);

        // The arguments after the type are not-null and default value. PointName and Code may
        // never be null, but fall back to an empty string when an insert leaves them out.
        AttributesColumn pointNameColumn = AttributesColumn.createColumn(column++, "PointName", GeoPackageDataType.TEXT, true, "");
        columns.add(pointNameColumn);

        AttributesColumn codeColumn = AttributesColumn.createColumn(column++, "Code", GeoPackageDataType.TEXT, true, "");
        columns.add(codeColumn);

        // The measured values from here on are nullable with no default, so a row may omit any of
        // them.
        AttributesColumn lonColumn = AttributesColumn.createColumn(column++, "Longitude", GeoPackageDataType.DOUBLE, false);
        columns.add(lonColumn);

        AttributesColumn latColumn = AttributesColumn.createColumn(column++, "Latitude", GeoPackageDataType.DOUBLE, false);
        columns.add(latColumn);

        AttributesColumn nhColumn = AttributesColumn.createColumn(column++, "Altitude", GeoPackageDataType.DOUBLE, false);
        columns.add(nhColumn);

        AttributesColumn xColumn = AttributesColumn.createColumn(column++, "North", GeoPackageDataType.DOUBLE, false);
        columns.add(xColumn);

        AttributesColumn yColumn = AttributesColumn.createColumn(column++, "East", GeoPackageDataType.DOUBLE, false);
        columns.add(yColumn);

        AttributesColumn hColumn = AttributesColumn.createColumn(column++, "High", GeoPackageDataType.DOUBLE, false);
        columns.add(hColumn);

        // Precision and quality figures use FLOAT while coordinates use DOUBLE; SQLite stores both
        // as REAL.
        AttributesColumn ehColumn = AttributesColumn.createColumn(column++, "HRMS", GeoPackageDataType.FLOAT, false);
        columns.add(ehColumn);

        AttributesColumn evColumn = AttributesColumn.createColumn(column++, "Vrms", GeoPackageDataType.FLOAT, false);
        columns.add(evColumn);

        AttributesColumn hpdopColumn = AttributesColumn.createColumn(column++, "HDOP", GeoPackageDataType.FLOAT, false);
        columns.add(hpdopColumn);

        AttributesColumn pdopColumn = AttributesColumn.createColumn(column++, "PDOP", GeoPackageDataType.FLOAT, false);
        columns.add(pdopColumn);

        AttributesColumn vpdopColumn = AttributesColumn.createColumn(column++, "VDOP", GeoPackageDataType.FLOAT, false);
        columns.add(vpdopColumn);

        AttributesColumn diffageColumn = AttributesColumn.createColumn(column++, "AgeOfDiff", GeoPackageDataType.INTEGER, false);
        columns.add(diffageColumn);

        // Dates and times are kept as text, so the writer's string form is stored verbatim and any
        // sorting on these columns is by string order.
        AttributesColumn utcdateColumn = AttributesColumn.createColumn(column++, "UTCDate", GeoPackageDataType.TEXT, false, "");
        columns.add(utcdateColumn);

        AttributesColumn utctimeColumn = AttributesColumn.createColumn(column++, "UTCTime", GeoPackageDataType.TEXT, false, "");
        columns.add(utctimeColumn);

        AttributesColumn dateColumn = AttributesColumn.createColumn(column++, "LocalDate", GeoPackageDataType.TEXT, false, "");
        columns.add(dateColumn);

        AttributesColumn timeColumn = AttributesColumn.createColumn(column++, "LocalTime", GeoPackageDataType.TEXT, false, "");
        columns.add(timeColumn);

        AttributesColumn velColumn = AttributesColumn.createColumn(column++, "Velocity", GeoPackageDataType.FLOAT, false);
        columns.add(velColumn);

        AttributesColumn azColumn = AttributesColumn.createColumn(column++, "Azimuth", GeoPackageDataType.FLOAT, false);
        columns.add(azColumn);

        AttributesColumn diffTypeColumn = AttributesColumn.createColumn(column++, "TypeOfDiff", GeoPackageDataType.TEXT, false, "");
        columns.add(diffTypeColumn);

        AttributesColumn antennaTypeColumn = AttributesColumn.createColumn(column++, "TypeOfAntenna", GeoPackageDataType.TEXT, false, "");
        columns.add(antennaTypeColumn);

        AttributesColumn antennaHeightColumn = AttributesColumn.createColumn(column++, "HeightOfAntenna", GeoPackageDataType.TEXT, false, "");
        columns.add(antennaHeightColumn);

        AttributesColumn disColumn = AttributesColumn.createColumn(column++, "Distance", GeoPackageDataType.FLOAT, false);
        columns.add(disColumn);

        AttributesColumn disspaceColumn = AttributesColumn.createColumn(column++, "SpaceDistance", GeoPackageDataType.FLOAT, false);
        columns.add(disspaceColumn);

        // The last column uses the index without incrementing it. FID is not-null with no default,
        // so every insert must set it or fail on the constraint.
        AttributesColumn fidColumn = AttributesColumn.createColumn(column, "FID", GeoPackageDataType.INTEGER, true);
        columns.add(fidColumn);

        // The id column name given to the metadata is the same primaryKey() value used for the key
        // column above, so the library treats ID as the row id.
        AttributesTableMetadata metadata = new AttributesTableMetadata();
        metadata.setColumns(columns);
        metadata.setTableName(tablename());
        metadata.setIdColumnName(primaryKey());

        // Errors from table creation are not caught here, so they reach the caller rather than
        // producing false.
        SurveyManager.geoPackage.createAttributesTable(metadata);
        return true;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        return "GNSSTable";
    }
}
