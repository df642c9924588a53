/*
 * Implements the IDatabaseService contract for point features in the SurveyTable of the shared
 * SurveyManager.geoPackage, and registers it as the ARouter service /Server/SurveyPointServer.
 * createTable defines a 3D POINT table with a fixed world bounding box and the EPSG 3857 spatial
 * reference. The other methods create, read, update and delete FeatureRow objects. Each of them
 * fetches the table's feature DAO anew through tablename(), so a subclass that overrides
 * tablename() and primaryKey(), as LineTableIml does, reuses them all on its own table. The
 * package must be open and the table created before the row methods are used.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.db.TableColumnKey;
import mil.nga.geopackage.features.columns.GeometryColumns;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.features.user.FeatureTableMetadata;
import mil.nga.geopackage.srs.SpatialReferenceSystem;
import mil.nga.sf.GeometryType;

@Route(path = "/Server/SurveyPointServer")
public class SurveyPointTableIml implements IDatabaseService<FeatureRow> {
    Context context;
    long id = 1;
    @Override
    public boolean createTable() {
        // An existing table is returned as success without any check of its columns.
        if (SurveyManager.geoPackage.isTable(tablename())) {
            return true;
        }
        try {
            //写死世界地图范围
            BoundingBox bounds = new BoundingBox(-179.0, -89.0, 179.0, 89.0);
            //设置投影坐标系，写死3857
            SpatialReferenceSystem srs3857 = null;
            try {
                // getOrCreateFromEpsg returns the stored 3857 SRS or inserts it. If it throws
                // SQLException, the stack trace is printed, srs3857 stays null, and table creation
                // carries on with no SRS set on the geometry column.
                srs3857 = SurveyManager.geoPackage.getSpatialReferenceSystemDao().getOrCreateFromEpsg(3857L);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            //设置几何图形字段
            GeometryColumns geometryColumn = new GeometryColumns();
            GeometryType geomType = GeometryType.POINT;
            // The geometry column is named geom. Z set to 1 marks heights as mandatory under the
            // GeoPackage geometry_columns rules.
            geometryColumn.setId(new TableColumnKey(tablename(), "geom"));
            geometryColumn.setSrs(srs3857);
            geometryColumn.setGeometryType(geomType);
            geometryColumn.setZ((byte) 1);

            //设置字段
            List<FeatureColumn> columns = new ArrayList<>();
            // Column order is FID 0, geom 1, PointName 2, Code 3, geo_x 4, geo_y 5, geo_z 6,
            // DateTime 7, Description 8, Type 9.
            int column = 0;
            FeatureColumn idcolumn = FeatureColumn.createPrimaryKeyColumn(column++, primaryKey());
            columns.add(idcolumn);
            FeatureColumn geometrycolumn = FeatureColumn.createGeometryColumn(column++, geometryColumn.getColumnName(), geometryColumn.getGeometryType(), false, null);
            columns.add(geometrycolumn);
            FeatureColumn namecloumn = FeatureColumn.createColumn(column++, "PointName", GeoPackageDataType.TEXT, true, "");
            columns.add(namecloumn);
            FeatureColumn codecloumn = FeatureColumn.createColumn(column++, "Code", GeoPackageDataType.TEXT, true, "");
            columns.add(codecloumn);
            // geo_x, geo_y and geo_z are plain nullable DOUBLE columns stored beside the geometry.
            // Nothing here keeps them equal to the point's own coordinates.
            FeatureColumn xcolumn = FeatureColumn.createColumn(column++, "geo_x", GeoPackageDataType.DOUBLE, false);
            columns.add(xcolumn);
            FeatureColumn ycolumn = FeatureColumn.createColumn(column++, "geo_y", GeoPackageDataType.DOUBLE, false);
            columns.add(ycolumn);
            FeatureColumn zcolumn = FeatureColumn.createColumn(column++, "geo_z", GeoPackageDataType.DOUBLE, false);
            columns.add(zcolumn);
            FeatureColumn timecolumn = FeatureColumn.createColumn(column++, "DateTime", GeoPackageDataType.TEXT, true, "");
            columns.add(timecolumn);
            FeatureColumn descriptioncolumn = FeatureColumn.createColumn(column++, "Description", GeoPackageDataType.TEXT, false, "");
            columns.add(descriptioncolumn);
            // Type is not-null with no default, so every row must set it before insert.
            FeatureColumn typeColumn = FeatureColumn.createColumn(column++, "Type", GeoPackageDataType.INTEGER, true);
            columns.add(typeColumn);

            //建库
            if (SurveyManager.geoPackage != null) {
                FeatureTableMetadata metadata = new FeatureTableMetadata();
                metadata.setColumns(columns);
                metadata.setTableName(tablename());
                metadata.setGeometryColumns(geometryColumn);
                metadata.setBoundingBox(bounds);
                metadata.setIdColumnName(primaryKey());
                SurveyManager.geoPackage.createFeatureTable(metadata);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads this table's geometry_columns entry. LineTableIml.insert uses the same lookup to get
     * the SRS id for new geometry.
     */
    public GeometryColumns getGeometryColumn(){
        return SurveyManager.geoPackage.getFeatureDao(tablename()).getGeometryColumns();
    }

    @Override
    public FeatureRow createNewRow() {
        // Returns a blank row tied to this table's columns; fill it in and pass it to insert.
        return SurveyManager.geoPackage.getFeatureDao(tablename()).newRow();
    }

    @Override
    public boolean insert(FeatureRow row) {
        // The DAO returns the new row id, and the result is true only when that id is positive.
        long value = SurveyManager.geoPackage.getFeatureDao(tablename()).insert(row);
        return value > 0;
    }

    @Override
    public boolean update(FeatureRow row) {
        // The update matches by the row's id and is true only when at least one row changed.
        int value = SurveyManager.geoPackage.getFeatureDao(tablename()).update(row);
        return value > 0;
    }

    @Override
    public boolean deleteAll() {
        // Returns false on a table that is already empty, because zero rows get deleted.
        int value = SurveyManager.geoPackage.getFeatureDao(tablename()).deleteAll();
        return  value > 0;
    }

    @Override
    public boolean deletebyId(long id) {
        // False when no row has the given id.
        int value = SurveyManager.geoPackage.getFeatureDao(tablename()).deleteById(id);
        return  value > 0;
    }

    @Override
    public boolean delete(FeatureRow row) {
        int value = SurveyManager.geoPackage.getFeatureDao(tablename()).delete(row);
        return  value > 0;
    }

    @Override
    public boolean delete(String where, String[] args) {
        // where uses ? placeholders that are filled from args; the result is true if anything was
        // deleted.
        int value = SurveyManager.geoPackage.getFeatureDao(tablename()).delete(where, args);
        return value > 0;
    }

    @Override
    public ArrayList<FeatureRow> queryAll(){
        // Loads every row into memory before closing the cursor. An empty table yields an empty
        // list, never null.
        FeatureCursor cursor = SurveyManager.geoPackage.getFeatureDao(tablename()).queryForAll();
        ArrayList<FeatureRow> rows = new ArrayList<>();
        while(cursor.moveToNext()){
            FeatureRow user = cursor.getRow();
            rows.add(user);
        }
        cursor.close();
        return rows;
    }

    @Override
    public FeatureRow queryWithID(long id) {
        // Reads at most the first row, and returns null when the id does not exist.
        FeatureCursor cursor = SurveyManager.geoPackage.getFeatureDao(tablename()).queryForId(id);
        FeatureRow row = null;
        while(cursor.moveToNext()){
            row = cursor.getRow();
            break;
        }
        cursor.close();
        return row;
    }

    @Override
    public ArrayList<FeatureRow> query(String where) {
        FeatureCursor cursor = null;
        ArrayList<FeatureRow> rows = new ArrayList<>();
        try {
            // Any exception, such as a bad where clause, is printed, and the rows gathered so far
            // are returned, possibly none. The finally block closes the cursor either way.
            cursor = SurveyManager.geoPackage.getFeatureDao(tablename()).query(where);
            while (cursor.moveToNext()) {
                FeatureRow user = cursor.getRow();
                rows.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return rows;
    }

    @Override
    public long queryID(){
        // Returns the current largest primary key, not the next free one: with ids 3, 8 and 57 it
        // returns 57.
        String searchsql = String.format("select max(%s) from %s", primaryKey(), tablename());
        Cursor cursor = rawQuery(searchsql);
        long maxId = 1;
        while(cursor.moveToNext()){
            maxId = cursor.getLong(0);
            // A result of 0 is mapped to 1, and 1 is also kept when the cursor has no row, so the
            // method never returns 0.
            maxId = maxId == 0? 1:maxId;
            break;
        }
        cursor.close();
        return maxId;
    }

    @Override
    public Cursor rawQuery(String where) {
        // Despite the parameter name, the string is a complete SQL statement, as queryID shows.
        // The caller owns the returned cursor and must close it.
        Cursor cursor =  SurveyManager.geoPackage.getFeatureDao(tablename()).rawQuery(where);
        return cursor;
    }

    @Override
    public void init(Context context){
        this.context = context;
    }

    @Override
    public String primaryKey() {
        return "FID";
    }

    @Override
    public String tablename() {
        return "SurveyTable";
    }
}
