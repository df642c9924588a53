/*
 * Provides the base table service over the shared SurveyManager.geoPackage. Each call looks up the
 * attributes DAO for tablename() afresh, so a subclass binds all of these CRUD methods to one
 * table by overriding tablename, primaryKey and createTable. A package must be open before any
 * call. Write and delete methods report success as an affected count above zero, and queries copy
 * every cursor row into a list and then close the cursor.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import android.content.Context;
import android.database.Cursor;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.util.ArrayList;

import mil.nga.geopackage.attributes.AttributesCursor;
import mil.nga.geopackage.attributes.AttributesRow;

public class AttributeDaoIml implements IDatabaseService<AttributesRow> {

    long id = 1;
    //外部传入的context
    Context context;

    @Override
    public boolean deleteAll() {
        // Returns true only if at least one row was removed, so clearing an empty table gives
        // false.
        int size = SurveyManager.geoPackage.getAttributesDao(tablename()).deleteAll();
        return size>0?true:false;
    }

    @Override
    public boolean deletebyId(long id) {
        long kk = SurveyManager.geoPackage.getAttributesDao(tablename()).deleteById(id);
        return kk>0?true:false;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public ArrayList<AttributesRow> query(String s) {
        return query(s, null);
    }

    /** The selection's ? placeholders take selectionArgs in order. */
    public ArrayList<AttributesRow> query(String s, String[] selectionArgs) {
        // The selection is a WHERE clause, for example query("Code = ?", new String[]{"A1"}); the
        // single-argument overload passes null arguments.
        AttributesCursor cursor = SurveyManager.geoPackage.getAttributesDao(tablename()).query(s, selectionArgs);
        ArrayList<AttributesRow> rows = new ArrayList<AttributesRow>();
        // Rows are copied out before the cursor is closed, so the returned list stays usable
        // afterwards.
        while (cursor.moveToNext()) {
            AttributesRow row = cursor.getRow();
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    @Override
    public ArrayList<AttributesRow> queryAll() {
        AttributesCursor cursor = SurveyManager.geoPackage.getAttributesDao(tablename()).queryForAll();
        ArrayList<AttributesRow> rows = new ArrayList<AttributesRow>();
        while (cursor.moveToNext()) {
            AttributesRow row = cursor.getRow();
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    @Override
    public long queryID() {
        long result = 1;
        // For CodeTable this runs select max(FID) from CodeTable.
        Cursor cursor = rawQuery("select max(" + primaryKey() + ") from " + tablename());
        if (cursor.moveToNext()) {
            result = cursor.getLong(0);
            // A maximum of 0 becomes 1, and if no row comes back the result stays 1; in every
            // other case it is the largest existing key, not the next free one.
            if (result == 0)
                result = 1;
        }
        cursor.close();
        return result;
    }

    @Override
    public Cursor rawQuery(String sql) {
        // The SQL runs as given; tablename only chooses which DAO executes it.
        return SurveyManager.geoPackage.getAttributesDao(tablename()).rawQuery(sql);
    }

    @Override
    public AttributesRow createNewRow() {
        return SurveyManager.geoPackage.getAttributesDao(tablename()).newRow();
    }

    @Override
    public boolean delete(AttributesRow pointEntityGeometry) {
        int sizeLine = SurveyManager.geoPackage.getAttributesDao(tablename()).delete(pointEntityGeometry);
        return sizeLine > 0 ? true : false;
    }

    @Override
    public boolean insert(AttributesRow pointEntityGeometry) {
        long size = SurveyManager.geoPackage.getAttributesDao(tablename()).insert(pointEntityGeometry);
        return size > 0 ? true : false;
    }

    @Override
    public AttributesRow queryWithID(long id) {
        // Returns null when no row has this id; finally closes the cursor on both return paths.
        AttributesCursor cursor =  SurveyManager.geoPackage.getAttributesDao(tablename()).queryForId(id);
        try {
            if (cursor.moveToNext()) {
                AttributesRow geometryRow = cursor.getRow();
                return geometryRow;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean update(AttributesRow pointEntityGeometry) {
        int sizeLine = SurveyManager.geoPackage.getAttributesDao(tablename()).update(pointEntityGeometry);
        return sizeLine > 0 ? true : false;
    }

    @Override
    public boolean delete(String whereClause, String[] whereArgs) {
        int sizeLine = SurveyManager.geoPackage.getAttributesDao(tablename()).delete(whereClause,whereArgs);
        return sizeLine > 0 ? true : false;
    }

    /**
     * This default creates nothing and reports success; subclasses that own a table override it.
     */
    @Override
    public boolean createTable() {
        return true;
    }

    @Override
    public String primaryKey() {
        return "ID";
    }

    @Override
    public String tablename() {
        // Subclasses override this name so that every inherited method works on their table.
        return "";
    }
}
