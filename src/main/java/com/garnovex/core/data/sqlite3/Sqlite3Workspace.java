/*
 * Opens or creates the SQLite file at path and makes sure a garnovex_metadata table of dataset
 * table names exists. It builds one Sqlite3Dataset per listed name, each of which loads its rows
 * at once. The datasets are then looked up by table name in map.
 */
package com.garnovex.core.data.sqlite3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.data.Workspace;

import java.util.HashMap;
import java.util.Map;

public class Sqlite3Workspace implements Workspace {

    SQLiteDatabase sqLiteDatabase;
    Map<String, Dataset> map = new HashMap<>();

    public Sqlite3Workspace(String path) {
        sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(path, null);
        sqLiteDatabase.execSQL("create table if not exists garnovex_metadata (table_name text)");

        String sql = "select * from garnovex_metadata";
        Cursor c = sqLiteDatabase.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                // Column 0 is table_name, the only column the create statement defines.
                String tabl_name = c.getString(0);
                Dataset ds = new Sqlite3Dataset(tabl_name, sqLiteDatabase);
                map.put(tabl_name, ds);
            }
        } finally {
            c.close();
        }
    }

    @Override
    public void destroy(String name) {
        // Only the map entry is dropped; the table and its metadata row stay in the database.
        map.remove(name);
    }

    @Override
    public Dataset get(String name) {
        return map.get(name);
    }

    @Override
    public Iterable<Dataset> list() {
        return map.values();
    }
}
