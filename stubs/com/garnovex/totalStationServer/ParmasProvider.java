/*
 * Stand-in for the total-station host app's parameter provider
 * (content://com.garnovex.totalStationServer/Parmas, see com.peldeno.contentProvider.Provider).
 * The host keeps the instrument parameters the program writes through ContentProviderManager
 * (units, EDM mode, survey mode, constants, lights, robot settings, ...) in one table, row 1 being
 * the current set. This keeps them in an SQLite table of the program's own column names, made with
 * row 1 holding the defaults ContentProviderManager.initData uses.
 */
package com.garnovex.totalStationServer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.peldeno.contentProvider.Provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParmasProvider extends ContentProvider {

    private static final int PARMAS = 1;
    private static final int PARMAS_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(Provider.AUTHORITY, Provider.ParmasColumns.TABLE_NAME, PARMAS);
        MATCHER.addURI(Provider.AUTHORITY, Provider.ParmasColumns.TABLE_NAME + "/#", PARMAS_ID);
    }

    /**
     * The columns of the table with the default of row 1 (null for none). Values whose key is not
     * a column here are not kept.
     */
    private static final Object[][] COLUMNS = {
            {"DistanceUnit", 0}, {"AngleUnit", 3}, {"TemperatureUnit", 0}, {"AtmosphericUint", 0},
            {"InchUnit", 0}, {"VaState", 1}, {"CompensateState", 0}, {"EDM", 0}, {"AngleLeast", 1},
            {"DistanceLeast", 1}, {"SurveyMode", 3}, {"GridSwitch", 0}, {"SurveyTime", 3},
            {"ICorrection", 0.14}, {"ITemp", 20.0}, {"IPress", 1013.0}, {"IPpm", 0.0}, {"IPsm", -30.0},
            {"fScale", 1.0}, {"fGrid", 1.0}, {"RangEnhance", 0}, {"Average", 0}, {"CrossLight", 0},
            {"LaserIndication", 0}, {"LaserCentering", 0}, {"Elevation", 0.0}, {"LaserSetting", 3},
            {"GuidingLight", 0}, {"LaserDownSetting", 3}, {"BrightnessValue", 3}, {"ID_Change", 0},
            {"ID_Filed", ""}, {"Quadrant", 0}, {"SurveyBeep", 1}, {"Survey_Stop", 0},
            {"Coordinate_Order", 0}, {"Horizontal_Angle_Statue", 0}, {"Plus_with_no_prime", 0.0},
            {"Plus_with_prime", 0.0}, {"Plus_with_reflect", 0.0}, {"Multi_with_no_prime", 0.0},
            {"Multi_with_prime", 0.0}, {"Multi_with_reflect", 0.0}, {"Correct_Index", 0.0},
            {"Correct_Horizontal_Index", 0.0}, {"Vertical_Compensate_Correct", 0.0},
            {"Horizontal_Compensate_Correct", 0.0}, {"Correct_View_index", 0.0}, {"Use_Correct", 0},
            {"Robot_mode", -1}, {"atrWindowWidth", 4.0}, {"atrWindowHeight", 4.0},
            {"lost_wait_time", 1}, {"lost_operate", 0},
    };

    private static final Set<String> COLUMN_NAMES = new HashSet<>();

    static {
        for (Object[] column : COLUMNS) {
            COLUMN_NAMES.add((String) column[0]);
        }
    }

    private DbHelper helper;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "totalStationServer_parmas.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + Provider.ParmasColumns.TABLE_NAME
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Object[] column : COLUMNS) {
                sql.append(", ").append(column[0]).append(column[1] instanceof String ? " TEXT" : column[1] instanceof Integer ? " INTEGER" : " REAL");
            }
            sql.append(")");
            db.execSQL(sql.toString());

            ContentValues defaults = new ContentValues();
            defaults.put("_id", 1);
            for (Object[] column : COLUMNS) {
                Object value = column[1];
                if (value instanceof Integer) {
                    defaults.put((String) column[0], (Integer) value);
                } else if (value instanceof Double) {
                    defaults.put((String) column[0], (Double) value);
                } else {
                    defaults.put((String) column[0], (String) value);
                }
            }
            db.insert(Provider.ParmasColumns.TABLE_NAME, null, defaults);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DbHelper(getContext());
        return true;
    }

    /**
     * Only the known columns of the values.
     */
    private static ContentValues known(ContentValues values) {
        ContentValues kept = new ContentValues();
        if (values != null) {
            for (String key : values.keySet()) {
                if (COLUMN_NAMES.contains(key)) {
                    Object value = values.get(key);
                    if (value == null) {
                        kept.putNull(key);
                    } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                        kept.put(key, ((Number) value).longValue());
                    } else if (value instanceof Number) {
                        kept.put(key, ((Number) value).doubleValue());
                    } else if (value instanceof Boolean) {
                        kept.put(key, (Boolean) value ? 1 : 0);
                    } else {
                        kept.put(key, value.toString());
                    }
                }
            }
        }
        return kept;
    }

    /**
     * The selection limited to the row a ".../Parmas/#" URI names.
     */
    private static String selectionFor(Uri uri, String selection) {
        if (MATCHER.match(uri) == PARMAS_ID) {
            String byId = "_id = " + ContentUris.parseId(uri);
            return selection == null || selection.trim().isEmpty() ? byId : "(" + selection + ") AND " + byId;
        }
        return selection;
    }

    private static void check(Uri uri) {
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        String[] columns = null;
        if (projection != null) {
            // A projection may name a column twice or one this table lacks; the lacking ones are
            // left out, as the host's table would not answer them either.
            List<String> kept = new ArrayList<>();
            for (String column : projection) {
                if ((COLUMN_NAMES.contains(column) || "_id".equals(column)) && !kept.contains(column)) {
                    kept.add(column);
                }
            }
            columns = kept.toArray(new String[0]);
        }
        Cursor cursor = helper.getReadableDatabase().query(Provider.ParmasColumns.TABLE_NAME, columns,
                selectionFor(uri, selection), selectionArgs, null, null,
                sortOrder != null ? sortOrder : Provider.ParmasColumns.DEFAULT_SORT_ORDER);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case PARMAS:
                return "vnd.android.cursor.dir/vnd.totalStationServer.parmas";
            case PARMAS_ID:
                return "vnd.android.cursor.item/vnd.totalStationServer.parmas";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        long id = helper.getWritableDatabase().insert(Provider.ParmasColumns.TABLE_NAME, null, known(values));
        if (id < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(Provider.ParmasColumns.CONTENT_URI, id);
        notifyChange(row);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri);
        ContentValues kept = known(values);
        if (kept.size() == 0) {
            return 0;
        }
        int count = helper.getWritableDatabase().update(Provider.ParmasColumns.TABLE_NAME, kept,
                selectionFor(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        int count = helper.getWritableDatabase().delete(Provider.ParmasColumns.TABLE_NAME,
                selectionFor(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
