/*
 * Wraps one GeoPackage attributes table behind the IDatabaseService contract, so a subclass only
 * has to supply tablename(), primaryKey() and createTable(). Every data method looks up the
 * AttributesDao again by tablename() on the current GeoPackage. setGeoPackage must therefore run
 * before any query, and swapping the package redirects all later calls. Row-returning queries read
 * their cursor to the end and close it, while rawQuery and attributesRawQuery hand the open cursor
 * to the caller.
 */
package com.peldeno.modulemonitor.database;

import android.content.Context;
import android.database.Cursor;

import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.util.ArrayList;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.attributes.AttributesCursor;
import mil.nga.geopackage.attributes.AttributesDao;
import mil.nga.geopackage.attributes.AttributesRow;

public class MonitorAttributeDaoIml implements IDatabaseService<AttributesRow> {
    GeoPackage geoPackage;
    long id = 1;
    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String tablename(){
        return "";
    }

    @Override
    public String primaryKey(){
        return  "ID";
    }

    @Override
    public boolean createTable(){

        return true;
    }

    @Override
    public long queryID() {
        String mystr = " select max(" + primaryKey() + ") from " + tablename();
        Cursor cursor = rawQuery(mystr);

        // Returns the largest key, or 1 when there is none. MAX over an empty table yields NULL,
        // which getLong reads as 0. So ids 3, 5 and 9 give 9, and an empty table gives 1.
        if (cursor.moveToNext()){
            long tmp =  cursor.getLong(0);
            cursor.close();
            if (tmp == 0) {
                return 1;
            }else{
                return tmp;
            }
        }else {
            cursor.close();
            return 1;
        }
    }

    /**
     * The selection is a WHERE body without the keyword and is passed to the DAO as written, with
     * no argument binding, so callers must escape values themselves, as updateMonitorData does.
     */
    @Override
    public ArrayList<AttributesRow> query(String selection) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        AttributesCursor attributesCursor = dao.query(selection);
        ArrayList<AttributesRow> result = new ArrayList<>();
        while (attributesCursor.moveToNext())
            result.add(attributesCursor.getRow());

        attributesCursor.close();
        return result;
    }

    @Override
    public boolean update(AttributesRow row) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        // The update count is turned into a flag: an update matching no row reports false.
        return (dao.update(row) > 0);
    }

    @Override
    public boolean insert(AttributesRow row) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        // The DAO returns the new row id, so any positive id counts as success.
        long result = dao.insert(row);
        return (result > 0);
    }

    @Override
    public AttributesRow createNewRow() {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        // The row is laid out by this table's columns but is not stored until it is passed to
        // insert.
        return dao.newRow();
    }

    @Override
    public boolean deletebyId(long Id) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        return (dao.deleteById(Id) > 0);
    }

    @Override
    public boolean delete(AttributesRow row) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        return (dao.delete(row) > 0);
    }

    @Override
    public boolean deleteAll() {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        return (dao.deleteAll() > 0);
    }

    @Override
    public boolean delete(String whereClause, String[] whereArgs){
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        return (dao.delete(whereClause, whereArgs) > 0);
    }


    @Override
    public Cursor rawQuery(String rawSql) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        // The cursor stays open, and the caller must close it, as queryID does.
        AttributesCursor attributesCursor = dao.rawQuery(rawSql);
        return attributesCursor;
    }
    public AttributesCursor attributesRawQuery(String rawSql) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        AttributesCursor attributesRow = dao.rawQuery(rawSql);
        return  attributesRow;
    }

    @Override
    public ArrayList<AttributesRow> queryAll() {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        AttributesCursor attributesRow = dao.queryForAll();
        ArrayList<AttributesRow> rowList = new ArrayList<>();
        while(attributesRow.moveToNext()){
            rowList.add(attributesRow.getRow());
        }
        attributesRow.close();
        return  rowList;
    }

    @Override
    public AttributesRow queryWithID(long Id) {
        AttributesDao dao = geoPackage.getAttributesDao(tablename());
        AttributesCursor attributesRow = dao.queryForId(Id);
        AttributesRow row = null;
        // Only the first matching row is read; null means no row has that id.
        if(attributesRow.moveToNext()){
            row = attributesRow.getRow();
        }
        attributesRow.close();
        return  row;
    }

    /**
     * Must be called before any other data method; until then the field is null and every DAO
     * lookup fails.
     */
    public void setGeoPackage(GeoPackage geopackage){
        this.geoPackage = geopackage;
    }
}
