package com.garnovex.core.data.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.data.Transaction;
import com.garnovex.core.data.Transactional;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.Proj;
import com.garnovex.core.vector.Field;
import com.garnovex.core.vector.Schema;
import com.garnovex.utils.object.ObjectConverter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Sqlite3Dataset implements Dataset, Transactional {

    /**
     * Starts at -1 so the first loaded or appended id replaces it through Math.max; it only ever
     * grows, because delete leaves it alone.
     */
    long maxId = -1;
    String name;
    Schema schema;
    /**
     * Records known outside a transaction, keyed by id; LinkedHashMap keeps the order in which
     * rows were loaded or appended.
     */
    Map<Long, Sqlite3Record> items = new LinkedHashMap<>();
    /**
     * Records appended or updated while sqLiteDatabase.inTransaction() is true; they reach items
     * only on commit.
     */
    Map<Long, Sqlite3Record> itemsTemp = new LinkedHashMap<>();
    /**
     * Ids deleted inside a transaction; commit removes them from items.
     */
    Set<Long> itemsDeletedTemp = new HashSet<>();
    SQLiteDatabase sqLiteDatabase;

    /**
     * Builds a dataset that is not attached to a database: sqLiteDatabase stays null and nothing
     * is loaded, so the methods that query or write the table need a dataset built with the other
     * constructor.
     */
    public Sqlite3Dataset(Schema schema) {
        this.schema = schema;
        name = schema.name();
    }

    public Sqlite3Dataset(String tableName, SQLiteDatabase sqLiteDatabase) {
        this.name = tableName;
        this.sqLiteDatabase = sqLiteDatabase;
        // initSchema has to run before load, because load and readCursor build every record from
        // schema.
        initSchema();
        load();
    }

    private boolean appendToDb(Sqlite3Record record) {
        return appendToDb(record, false);
    }


    private void initSchema() {
        List<Field> fieldList = new LinkedList<>();

        String sql = String.format("PRAGMA table_info(%s)", name);

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        String primaryKeyName = "";
        while (cursor.moveToNext()) {
            String fieldName = cursor.getString(cursor.getColumnIndex("name"));
            String fieldType = cursor.getString(cursor.getColumnIndex("type"));
            int primaryKey = cursor.getInt(cursor.getColumnIndex("pk"));
            if( primaryKey == 1 )
                primaryKeyName = fieldName;
            Field field = toField(fieldName, fieldType);
            fieldList.add(field);
        }
        cursor.close();

        // A table with no primary key column uses the Schema constructor that takes no key name,
        // and Schema then decides which key it uses.
        if( !TextUtils.isEmpty(primaryKeyName) )
            schema = new Schema(name, primaryKeyName, fieldList);
        else
            schema = new Schema(name, fieldList);
    }

    /**
     * Each row becomes a record whose id is read from the primary key column. items is not cleared
     * first: a reload overwrites the entries with the same id and leaves any other entries in
     * place.
     */
    private void load() {
        String sql = String.format("SELECT * FROM %s", name);

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Sqlite3Record sqlite3Record = new Sqlite3Record(schema);
            readCursor(cursor, sqlite3Record);
            items.put(sqlite3Record.id(), sqlite3Record);
            maxId = Math.max(maxId, sqlite3Record.id());
        }
        cursor.close();
    }

    /**
     * Chooses the Cursor getter from the field's Java class. Any class not listed here, String
     * included, is read with getString. A Boolean column is read as an int and converted with
     * ObjectConverter.toBoolean.
     */
    private void readCursor(Cursor cursor, Sqlite3Record sqlite3Record) {
        for (Field field : schema.fields()) {
            int index = cursor.getColumnIndex(field.name());
            Class<?> fieldType = field.type();
            if (fieldType == Integer.class) {
                sqlite3Record.setAttribute(field.name(), cursor.getInt(index));
            } else if (fieldType == Long.class) {
                sqlite3Record.setAttribute(field.name(), cursor.getLong(index));
            } else if (fieldType == Float.class) {
                sqlite3Record.setAttribute(field.name(), cursor.getFloat(index));
            } else if (fieldType == byte[].class) {
                sqlite3Record.setAttribute(field.name(), cursor.getBlob(index));
            } else if (fieldType == Short.class) {
                sqlite3Record.setAttribute(field.name(), cursor.getShort(index));
            } else if (fieldType == Boolean.class) {
                sqlite3Record.setAttribute(field.name(), ObjectConverter.toBoolean(cursor.getInt(index)));
            } else if (fieldType == Double.class) {
                sqlite3Record.setAttribute(field.name(), cursor.getDouble(index));
            } else
                sqlite3Record.setAttribute(field.name(), cursor.getString(index));

            // The key column is matched by name without regard to case, as in
            // Sqlite3Record.getContentValues. Its value is read with getInt and widened to the
            // long id.
            if (field.name().equalsIgnoreCase(schema.getPrimaryKeyName()))
                sqlite3Record.setId(cursor.getInt(index));
        }
    }

    /**
     * Maps the declared SQLite type to a Java class by an exact match that ignores case. For
     * example "INTEGER" and "INT" give Long, "MEDIUMINT" gives Integer, and "REAL" gives Double.
     * Any text not listed, such as "TEXT" or "VARCHAR(20)", falls through to String.
     */
    private Field toField(String fieldName, String fieldType) {
        if (fieldType.equalsIgnoreCase("MEDIUMINT")) {
            return new Field(fieldName, Integer.class);
        } else if (fieldType.equalsIgnoreCase("REAL") || fieldType.equalsIgnoreCase("DOUBLE")) {
            return new Field(fieldName, Double.class);
        } else if (fieldType.equalsIgnoreCase("Byte") || fieldType.equalsIgnoreCase("TINYINT")) {
            return new Field(fieldName, Byte.class);
        } else if (fieldType.equalsIgnoreCase("Short") || fieldType.equalsIgnoreCase("SMALLINT")) {
            return new Field(fieldName, Short.class);
        } else if (fieldType.equalsIgnoreCase("Long") || fieldType.equalsIgnoreCase("INTEGER")||
                fieldType.equalsIgnoreCase("INT") ) {
            return new Field(fieldName, Long.class);
        } else if (fieldType.equalsIgnoreCase("float")) {
            return new Field(fieldName, Float.class);
        } else if (fieldType.equalsIgnoreCase("Boolean")) {
            return new Field(fieldName, Boolean.class);
        } else if (fieldType.equalsIgnoreCase("BLOB")) {
            return new Field(fieldName, byte[].class);
        } else {
            return new Field(fieldName, String.class);
        }
    }

    /**
     * Writes every non-key attribute, through getContentValues(false), to the row whose primary
     * key equals the record's id. It returns true when at least one row changed.
     */
    private boolean updateToDb(Sqlite3Record sqlite3Record) {
        ContentValues contentValues = sqlite3Record.getContentValues();

        String where = schema.getPrimaryKeyName() + "=?";

        String[] whereArgs = {String.valueOf(sqlite3Record.id())};

        int updatedCount = sqLiteDatabase.update(name, contentValues, where, whereArgs);

        return updatedCount > 0;
    }

    /**
     * The key column is left out of the insert, so SQLite assigns the id.
     */
    public boolean append(Sqlite3Record item) {
        return append(item, false);
    }

    /**
     * Returns a new, empty Bounds; nothing is computed from the rows.
     */
    @Override
    public Bounds bounds() {
        return new Bounds();
    }

    @Override
    public CoordinateReferenceSystem crs() {
        return Proj.EPSG_4326;
    }

    /**
     * Deletes the row in the database first, and touches the caches only if a row was removed.
     * Inside a transaction the id stays in items until commit, and is only dropped from itemsTemp
     * and recorded in itemsDeletedTemp.
     */
    public boolean delete(long id) {
        String where = schema.getPrimaryKeyName() + "=?";
        String[] whereArgs = {String.valueOf(id)};

        int deleted = sqLiteDatabase.delete(name, where, whereArgs);

        if (deleted > 0) {
            if (sqLiteDatabase.inTransaction()) {
                if (itemsTemp.containsKey(id))
                    itemsTemp.remove(id);
                itemsDeletedTemp.add(id);
            } else {
                if (items.containsKey(id)) {
                    items.remove(id);
                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Returns a new HashMap, so the insertion order is lost. itemsTemp is copied second, so a
     * pending update replaces the committed record that has the same id. An id deleted in an open
     * transaction still appears here through items.
     */
    public Map<Long, Sqlite3Record> getItems() {
        Map<Long, Sqlite3Record> map = new HashMap<>();
        map.putAll(items);
        map.putAll(itemsTemp);
        return map;
    }

    /**
     * Reads the row with the largest value in the id column straight from the database, not from
     * the cache. The loop returns on its first row, and an empty table returns null.
     */
    public Sqlite3Record getLastRecord() {
        String sql = String.format("SELECT * FROM %s order by id desc limit 1", name);

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Sqlite3Record sqlite3Record = new Sqlite3Record(schema);
            readCursor(cursor, sqlite3Record);
            cursor.close();
            return sqlite3Record;
        }
        cursor.close();
        return null;
    }

    /**
     * The largest id seen by load or append, or -1 if there was none.
     */
    public long getMaxId() {
        return maxId;
    }

    /**
     * Reads the num rows with the highest ids, newest first; for example, num 3 over ids 1..10
     * gives 10, 9, 8 in that order. A num of zero or less returns null rather than an empty map.
     */
    public Map<Long, Sqlite3Record> getReverseItems(int num){
        if( num > 0 ) {
            // This local map hides the items field, so the cache is not touched.
            Map<Long, Sqlite3Record> items = new LinkedHashMap<>();
            String sql = String.format("SELECT * FROM %s order by id desc limit " + num, name);

            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                Sqlite3Record sqlite3Record = new Sqlite3Record(schema);
                readCursor(cursor, sqlite3Record);
                items.put(sqlite3Record.id(), sqlite3Record);
            }
            cursor.close();
            return items;
        }
        return null;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * The caller passes the condition text without the WHERE keyword, for example "id > 5". The
     * result holds new record objects, not the cached ones.
     */
    public Map<Long, Sqlite3Record> queryItems(String where) {
        Map<Long, Sqlite3Record> items = new LinkedHashMap<>();
        String sql = String.format("SELECT * FROM %s where %s", name, where);

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Sqlite3Record sqlite3Record = new Sqlite3Record(schema);
            readCursor(cursor, sqlite3Record);
            items.put(sqlite3Record.id(), sqlite3Record);
        }
        cursor.close();
        return items;
    }

    public Schema schema() {
        return schema;
    }

    /**
     * Each call builds a new Sqlite3Transaction, whose constructor ends any transaction already
     * open before it begins its own.
     */
    @Override
    public Transaction transaction() {
        return new Sqlite3Transaction();
    }

    /**
     * The id must already be in itemsTemp or items, or false is returned without a database call.
     * The passed record gets this id, and it replaces the cached one only after updateToDb
     * succeeds.
     */
    public boolean update(Long id, Sqlite3Record record) {
        Sqlite3Record oldRecord = itemsTemp.containsKey(id) ? itemsTemp.get(id) : items.get(id);
        if (oldRecord != null) {
            record.setId(id);
            if (!updateToDb(record))
                return false;

            if (sqLiteDatabase.inTransaction()) {
                itemsTemp.put(record.id(), record);
            } else
                items.put(record.id(), record);

            return true;
        } else
            return false;
    }

    /**
     * Sets one column to the same value in the row of every record, matching rows on a column
     * literally named "id", all inside one database transaction. A value whose class is not in the
     * list below adds nothing to values. On an exception the method prints the stack trace and
     * returns false.
     */
    public boolean updateBatchDataOneColumnTransaction(List<Sqlite3Record> records, String columnName, Object value){
        try{
            sqLiteDatabase.beginTransaction();

            for (int i = 0; i < records.size(); ++i) {
                Sqlite3Record object = records.get(i);

                ContentValues values = new ContentValues();
                if ((value instanceof Boolean))
                {
                    values.put(columnName,(Boolean) value);
                }
                else if ((value instanceof Integer))
                {
                    values.put(columnName,(Integer) value);
                }
                else if ((value instanceof String))
                {
                    values.put(columnName,(String) value);
                }
                else if ((value instanceof Long))
                {
                    values.put(columnName,(Long) value);
                }
                else if  ((value instanceof Byte))
                {
                    values.put(columnName,(Byte) value);
                }
                else if ((value instanceof Float))
                {
                    values.put(columnName,(Float) value);
                }
                else if ((value instanceof Double))
                {
                    values.put(columnName,(Double) value);
                }

                if (sqLiteDatabase.update(name,
                        values,
                        "id=?", new String[]{String.valueOf(object.id())})
                        < 0) {
                    return false;
                }
            }
            // This must come before the endTransaction in finally; without it, endTransaction
            // rolls every update back.
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        }catch(Exception exception){
            exception.printStackTrace();
        }
        finally{
            try {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.endTransaction();
                    // Reloads after endTransaction, so items picks up the committed values. The
                    // reload overwrites cached records that have the same id.
                    load();
                }
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }
        return false;
    }
    /**
     * With withID set and a positive record id, the key column is included, so the row keeps that
     * id; otherwise SQLite picks the id. insert returns the new row id, or -1 on error, and that
     * value is stored on the record in both cases.
     */
    private boolean appendToDb(Sqlite3Record record, boolean withID) {
        ContentValues contentValues = record.getContentValues(withID);
        long inserted = sqLiteDatabase.insert(name, null, contentValues);
        record.setId(inserted);
        return inserted != -1;
    }

    /**
     * Rejects a record whose schema is not equal to this dataset's schema. After a successful
     * insert, maxId is raised and the record is cached under its new id, in itemsTemp inside a
     * transaction and in items otherwise.
     */
    public boolean append(Sqlite3Record item, boolean withID) {
        if (!schema.equals(item.schema()))
            return false;
        if (!appendToDb(item, withID))
            return false;

        maxId = Math.max(maxId, item.id());

        if (sqLiteDatabase.inTransaction()) {
            itemsTemp.put(item.id(), item);
        } else
            items.put(item.id(), item);
        return true;
    }


    /**
     * Binds one SQLite transaction to the pending maps. Because the constructor ends any
     * transaction still open without marking it successful, creating a new one discards the
     * database changes and the pending entries of the previous one.
     */
    class Sqlite3Transaction implements Transaction {

        Sqlite3Transaction() {
            if (sqLiteDatabase.inTransaction())
                sqLiteDatabase.endTransaction();
            itemsTemp.clear();
            itemsDeletedTemp.clear();
            sqLiteDatabase.beginTransaction();
        }

        @Override
        public void commit() {
            // The transaction is made durable before the cache changes. Deleted ids are removed
            // before pending records are added, and removing them through keySet() takes the
            // entries out of items.
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                items.keySet().removeAll(itemsDeletedTemp);
                items.putAll(itemsTemp);
                itemsTemp.clear();
                itemsDeletedTemp.clear();
            }
        }

        @Override
        public void rollback() {
            // endTransaction without setTransactionSuccessful rolls the database back. Clearing
            // the pending maps leaves items as it was before the transaction began.
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
                itemsTemp.clear();
                itemsDeletedTemp.clear();
            }
        }
    }
}
