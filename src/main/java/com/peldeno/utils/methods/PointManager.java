/*
 * Keeps an in-memory cache of survey and station points that mirrors several GeoPackage tables
 * reached through ARouter service routes, and keeps that cache, the map overlay and registered
 * listeners in step with inserts, updates and deletes. On first use the singleton fills two static
 * lists: arraysAllPointlists holds flat ContentValues rows with station points merged in front of
 * the survey points measured from them, and valuesList holds the raw FeatureRows of the survey
 * table. Each write method changes the database first, then patches both lists, the CustomOverlay
 * and the listeners. Detail lookups choose a SQL join by point type and copy cursor columns by
 * position into ContentValues keys, writing NaN where a coordinate or distance column is SQL NULL.
 * SurveyManager.geoPackage must already be open before the first getInstance call, because loading
 * the cache reads it directly.
 */
package com.peldeno.utils.methods;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.j256.ormlite.misc.TransactionManager;
import com.peldeno.bean.MapCodeBean;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.Implementer.database.iml.CodeTableIml;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.location.SouthLocation;
import com.garnovex.util.StringUtil;
import com.vividsolutions.jts.geom.Coordinate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import mil.nga.geopackage.attributes.AttributesColumn;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.db.GeoPackageDatabase;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

public class PointManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     * clearTempList sets it back to null, and the next getInstance then builds a new instance and
     * reloads both static lists.
     */
    private static volatile PointManager manager = null;
    /**
     * Set only when the singleton is created, so a context passed to any later getInstance call is
     * ignored. It holds the application context whenever an Activity was passed, so the singleton
     * does not keep a screen alive.
     */
    private static Context mContext;

    /**
     * Static, so it outlives clearTempList and is shared by every instance. Rows use the keys FID,
     * PointName, Code, geo_x, geo_y, geo_z, Type and DateTime. Station rows carry their station ID
     * under DateTime, because the loading query and saveStationInfo both put StationID there, and
     * updateStationPoint relies on that to find them.
     */
    private static List<ContentValues> arraysAllPointlists = new ArrayList<>();
    /**
     * Raw survey-table rows in load order, with new inserts appended at the end.
     * getSurveyPointList replaces this reference rather than refilling it, so a list obtained
     * earlier from getSurveyPoint can go stale. Station rows never enter this list.
     */
    private static ArrayList<FeatureRow> valuesList = new ArrayList<>();
    /**
     * Per instance, not static: listeners added before clearTempList receive no events from the
     * instance built afterwards.
     */
    private ArrayList<IPointChangeListener> iPointChangeListeners = new ArrayList<>();
    /**
     * Rebuilt only by getAllCoordinatePoint. Its index i names the point at index i of the list
     * that call returned, and it stays stale until that method runs again.
     */
    private List<String> pointNames = new ArrayList<>();

    /**
     * Builds the instance at most once under the class lock. The first caller also loads both
     * caches synchronously on its own thread, so that call runs database queries. Later calls
     * return the existing instance and do no further work.
     */
    public static PointManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PointManager.class) {
                if (manager == null) {
                    manager = new PointManager();
                    // An Activity is swapped for its application context so the static field never
                    // pins a finished screen. Any other Context is stored as given.
                    if (context instanceof Activity) {
                        mContext = context.getApplicationContext();
                    } else {
                        mContext = context;
                    }

                    // Both loaders are static and write the static lists, so they can run here
                    // before the instance is returned. getAllPoint clears and refills
                    // arraysAllPointlists, and getSurveyPointList replaces valuesList.
                    getAllPoint();
                    getSurveyPointList();
                }
            }
        }
        return manager;
    }

    /**
     * The object resolved from the CodeServer route is cast to CodeTableIml, so that route must
     * resolve to that class or the cast throws ClassCastException. No cache or listener is
     * touched.
     */
    public void saveMapCodeToCodeTable(List<MapCodeBean> list) {
        ((CodeTableIml) (ARouter.getInstance().build("/Server/CodeServer").navigation())).batchInsert(list);
    }

    /**
     * No duplicate check: a listener added twice receives every event twice, and
     * removePointChangeListener removes only one of the copies.
     */
    public void addPointChangeListener(IPointChangeListener listener) {
        iPointChangeListeners.add(listener);
    }

    /**
     * Only drops the singleton reference. Both static lists keep their contents until the next
     * getInstance reloads them, and the listener list goes away with the old instance.
     */
    public void clearTempList() {
        manager = null;
    }

    /**
     * Flattens a survey FeatureRow into the same keys the cache uses. FID must be a non-null Long:
     * a null FID throws NullPointerException out of the method, and another type throws
     * ClassCastException. Type and DateTime may be null and are stored as null.
     */
    public ContentValues contentValues(FeatureRow partOne) {
        ContentValues partTwo = new ContentValues();
        partTwo.put("FID", ((Long) partOne.getValue("FID")).longValue());
        partTwo.put("PointName", (String) partOne.getValue("PointName"));
        partTwo.put("Code", (String) partOne.getValue("Code"));
        partTwo.put("Type", (Long) partOne.getValue("Type"));
        partTwo.put("DateTime", (String) partOne.getValue("DateTime"));
        // Unboxing a null coordinate throws, and the catch ends the copy at that key. For example,
        // a row with geo_x 10.0 and geo_y null yields geo_x only, with no geo_y or geo_z key.
        // Later getX-style reads then fall back to 0.
        try {
            partTwo.put("geo_x", ((Double) partOne.getValue("geo_x")).doubleValue());
            partTwo.put("geo_y", ((Double) partOne.getValue("geo_y")).doubleValue());
            partTwo.put("geo_z", ((Double) partOne.getValue("geo_z")).doubleValue());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return partTwo;
    }

    /**
     * The integers in fids are positions in pointList, not database FIDs. Each selected row is
     * split by Type into station FIDs and other FIDs. The method then deletes from the database in
     * batches, prunes both caches and notifies listeners. It returns 0 on success and -1 after
     * logging any exception, and by then the deletions that ran before the failure stay done.
     */
    public int deleteByIntegerArray(List<ContentValues> pointList, List<Integer> fids) {
        try {
            List<String> stationids = new ArrayList<>();
            List<String> sameids = new ArrayList<>();
            for (int i = 0; i < fids.size(); i++) {
                int fid = getFID(pointList.get(fids.get(i)));
                if (getType(pointList.get(fids.get(i))) == SurveyPointType.type_station_point) {
                    stationids.add(String.valueOf(fid));
                } else {
                    sameids.add(String.valueOf(fid));
                }
            }

            // Overlay geometries are removed from the two split lists before any table is changed.
            CustomOverlay.getInstance(mContext).removeGeometry(stationids, sameids);

            if (stationids.size() != 0) {
                // Station IDs go to the database in groups of at most 500 placeholders per
                // statement. For example, 1203 IDs give count 3 and quyu 203, so the batches hold
                // 500, 500 and 203 IDs.
                int count = stationids.size() / 500 + 1;
                // Station rows are deleted by StationID rather than by FID. Each FID is first
                // resolved through queryWithID to its StationID string, and every row whose
                // StationID is in the batch is deleted, which can cover several rows that share
                // one station ID.
                IDatabaseService stationServer = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();

                int quyu = stationids.size() % 500;
                for (int k = 0; k < count; k++) {
                    int b = k == (count - 1) ? quyu : 500;
                    String size_id[] = new String[b];
                    StringBuilder condition = new StringBuilder();
                    condition.append("StationID IN (");
                    for (int j = 0; j < b; j++) {
                        long fid = Long.parseLong(stationids.get(k * 500 + j));
                        AttributesRow curRow = (AttributesRow) stationServer.queryWithID(fid);
                        // A FID with no station row adds no placeholder and leaves its slot in
                        // size_id as null.
                        if (curRow != null) {
                            size_id[j] = (String) curRow.getValue("StationID");
                            condition.append("?");

                            if (j < (b - 1)) {
                                condition.append(",");
                            }
                        }
                    }
                    condition.append(")");
                    stationServer.delete(condition.toString(), size_id);
                }
            }

            if (sameids.size() != 0) {
                // Same batching for non-station FIDs. For example, 1000 IDs give count 3 and quyu
                // 0: two full batches run, and the third pass stops at the break below instead of
                // building an empty IN list.
                int count = sameids.size() / 500 + 1;
                int quyu = sameids.size() % 500;
                for (int k = 0; k < count; k++) {
                    int b = k == (count - 1) ? quyu : 500;
                    String size_id[] = new String[b];
                    StringBuilder condition = new StringBuilder();

                    if (k == (count - 1) && quyu == 0) {
                        break;
                    }

                    // The same FID IN (...) condition and arguments go to the survey, total-extra,
                    // stakeout, tunnel and GNSS tables, so each point's detail rows are deleted
                    // together with the point row.
                    condition.append("FID").append(" IN (");
                    for (int j = 0; j < b; j++) {
                        size_id[j] = sameids.get(k * 500 + j);
                        condition.append("?");
                        if (j < (b - 1)) {
                            condition.append(",");
                        }
                    }
                    condition.append(")");
                    ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).delete(condition.toString(), size_id);
                    ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation()).delete(condition.toString(), size_id);
                    ((IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation()).delete(condition.toString(), size_id);
                    SurveyManager.InstanceManger(mContext).getTunnelTable().delete(condition.toString(), size_id);
                    ((IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation()).delete(condition.toString(), size_id);
                }
            }

            // Walks backwards so remove(i) shifts only entries that were already visited. A row's
            // Type picks which ID list it is checked against, so a station and a survey point that
            // share an FID number are handled separately.
            for (int i = arraysAllPointlists.size() - 1; i >= 0; i--) {
                String fid = arraysAllPointlists.get(i).getAsString("FID");
                if (getType(arraysAllPointlists.get(i)) == SurveyPointType.type_station_point ? stationids.contains(fid) : sameids.contains(fid)) {
                    arraysAllPointlists.remove(i);
                }
            }

            // valuesList holds only survey rows, so only the non-station IDs are checked here.
            // Each removed row is passed to every listener's pointDelete, and removing a station
            // fires no listener event.
            for (int i = valuesList.size() - 1; i >= 0; i--) {
                FeatureRow curRow = valuesList.get(i);
                String fid = String.valueOf(curRow.getId());
                if (sameids.contains(fid)) {
                    valuesList.remove(i);
                    for (IPointChangeListener listener : iPointChangeListeners) {
                        listener.pointDelete(curRow);
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            Log.e("删除异常", String.valueOf(e.getMessage()));
            return -1;
        }
    }

    /**
     * Empties the table behind the CodeServer route. No cache, overlay or listener is affected.
     */
    public void deleteCode() {
        ((IDatabaseService) (ARouter.getInstance().build("/Server/CodeServer").navigation())).deleteAll();
    }

    /**
     * Empties the survey, total-extra, station, stakeout and GNSS tables, then clears the overlay
     * and both caches. The listener loop must run before valuesList.clear(), because each listener
     * receives its own shallow copy of the rows being dropped.
     */
    public void deleteTable() {
        ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).deleteAll();
        ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation()).deleteAll();
        ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation()).deleteAll();
        ((IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation()).deleteAll();
        ((IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation()).deleteAll();

        CustomOverlay.getInstance(mContext).clear();
        arraysAllPointlists.clear();
        for (IPointChangeListener listener : iPointChangeListeners) {
            listener.clear(valuesList.clone());
        }
        valuesList.clear();
    }

    /**
     * Removes the first cache row whose FID and Type both match. A station row is then deleted by
     * id only; the overlay, valuesList and listeners are not touched for stations. Returns 0 on
     * success and -1 on any exception, without logging.
     */
    public int deleteWithFID(long fid, int Type) {
        try {
            for (int i = 0; i < arraysAllPointlists.size(); i++) {
                // The Long from get("FID") is unboxed for the comparison, so a cache row without
                // FID or Type throws, and the catch turns that into -1.
                if (((Long) arraysAllPointlists.get(i).get("FID")) == fid && arraysAllPointlists.get(i).getAsInteger("Type") == Type) {
                    arraysAllPointlists.remove(i);
                    break;
                }
            }
            if (Type == SurveyPointType.type_station_point) {
                ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation()).deletebyId(fid);
            } else {
                // Must run before the survey row is deleted, because searchGeomtryWithID reads
                // that row back from the database to rebuild the geometry for the overlay. The fid
                // is narrowed to int for that lookup.
                CustomOverlay.getInstance(mContext).removeGeometry(contentValues(searchGeomtryWithID((int) fid)));

                ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).deletebyId(fid);
                // Locale.ENGLISH keeps %d in ASCII digits; some device locales would otherwise
                // format the number with digits SQLite cannot read.
                String sql = String.format(Locale.ENGLISH, " FID = %d ", fid);
                ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation()).delete(sql, null);
                ((IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation()).delete(sql, null);
                SurveyManager.InstanceManger(mContext).getTunnelTable().delete(sql, null);
                ((IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation()).delete(sql, null);

                // Stops after the first match, so a duplicate FID later in valuesList is not
                // removed or reported.
                for (int i = 0; i < valuesList.size(); i++) {
                    FeatureRow curRow = valuesList.get(i);
                    if (curRow.getId() == fid) {
                        valuesList.remove(i);
                        for (IPointChangeListener listener : iPointChangeListeners) {
                            listener.pointDelete(curRow);
                        }
                        break;
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns a new list that holds the same ContentValues objects as the cache, so editing a
     * returned row also edits the cache. pointNames is rebuilt in step, so both lists share
     * indexes.
     */
    public List<ContentValues> getAllCoordinatePoint() {
        List<ContentValues> list = new ArrayList<>();
        pointNames.clear();
        for (int i = 0; i < arraysAllPointlists.size(); i++) {
            // The casts unbox geo_x, geo_y and geo_z, so every cached row must hold Double values
            // under these keys or the loop throws.
            Point point = new Point(true, false, (double) arraysAllPointlists.get(i).get("geo_x"), (double) arraysAllPointlists.get(i).get("geo_y"));
            point.setZ((Double) arraysAllPointlists.get(i).get("geo_z"));
            // A row is dropped only when X, Y and Z are all NaN. For example, NaN, NaN and 12.5 is
            // kept because Z is a number.
            if (!Double.isNaN(point.getX()) || !Double.isNaN(point.getY()) || !Double.isNaN(point.getZ())) {
                list.add(arraysAllPointlists.get(i));
                pointNames.add(arraysAllPointlists.get(i).getAsString("PointName"));
            }
        }
        return list;
    }

    /**
     * Like the other single-key getters that follow, this unboxes the value ContentValues returns,
     * so a row without the key throws NullPointerException. Only getX, getY and getZ catch that,
     * and they return 0 instead.
     */
    public double getAltitude(ContentValues curRow) {
        return curRow.getAsDouble("Altitude");
    }

    public double getAzimuth(ContentValues curRow) {
        return curRow.getAsDouble("Azimuth");
    }

    /**
     * Works in two steps: it collects every FID in ETSTable that carries the station ID, then runs
     * one SurveyTable query per FID, limited to normal survey type. geo_x is read into N and geo_y
     * into E.
     */
    public List<SurveyData.SurveyPoint> getCoordinateForStationId(String sationId) {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        List<SurveyData.SurveyPoint> coordinates = new ArrayList<>();
        //1.根据sationId找到所有的FID
        List<String> ids = new ArrayList<>();
        // sationId is placed unquoted into the SQL, so it must be a numeric literal or the WHERE
        // clause compares against something else or fails.
        String sql = String.format("select %s from %s where %s = %s", "FID", "ETSTable", "StationID", sationId);
        Cursor cursor = iDatabaseService.rawQuery(sql);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("FID")));
        }
        cursor.close();
        //2.根据fid找到所有type=2000的点。
        for (String id : ids) {
            sql = String.format("select * from %s where %s = %s and %s = %s", "SurveyTable", "FID", id, "Type", SurveyPointType.type_normal_survey);
            cursor = iDatabaseService.rawQuery(sql);
            while (cursor.moveToNext()) {
                SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
                surveyPoint.pointName = cursor.getString(cursor.getColumnIndex("PointName"));
                surveyPoint.N = cursor.getDouble(cursor.getColumnIndex("geo_x"));
                surveyPoint.E = cursor.getDouble(cursor.getColumnIndex("geo_y"));
                surveyPoint.Z = cursor.getDouble(cursor.getColumnIndex("geo_z"));
                coordinates.add(surveyPoint);
            }
            cursor.close();
        }
        return coordinates;
    }

    public double getDE(ContentValues curRow) {
        return curRow.getAsDouble("dE");
    }

    public double getDN(ContentValues curRow) {
        return curRow.getAsDouble("dN");
    }

    public double getDZ(ContentValues curRow) {
        return curRow.getAsDouble("dZ");
    }

    public String getDateTime(ContentValues curRow) {
        return curRow.getAsString("DateTime");
    }

    public double getDeviceHigh(ContentValues curRow) {
        return curRow.getAsDouble("DeviceHigh");
    }

    public int getFID(ContentValues curRow) {
        return curRow.getAsInteger("FID");
    }

    /**
     * The point's x is geo_x and its y is geo_y. savePointInfoToSurveyTable builds its geometry
     * the other way round, with E as x and N as y, while storing N in geo_x. A null row returns
     * null.
     */
    public Point getGeometry(ContentValues curRow) {
        if (curRow != null) {
            double geo_x = curRow.getAsDouble("geo_x");
            double geo_y = curRow.getAsDouble("geo_y");
            double geo_z = curRow.getAsDouble("geo_z");
            Point geometry = new Point(true, false, geo_x, geo_y);
            geometry.setZ(geo_z);
            return geometry;
        } else {
            return null;
        }
    }

    public double getHA(ContentValues curRow) {
        return curRow.getAsDouble("HA");
    }

    public double getHD(ContentValues curRow) {
        return curRow.getAsDouble("HD");
    }

    /**
     * Copies the eight cache keys and drops StationID, so a station row keeps its station ID only
     * through the DateTime value. A key missing from the source is stored as null.
     */
    private static ContentValues getPoint(ContentValues curRow1) {
        ContentValues partTwo = new ContentValues();
        partTwo.put("FID", curRow1.getAsLong("FID"));
        partTwo.put("PointName", curRow1.getAsString("PointName"));
        partTwo.put("Code", curRow1.getAsString("Code"));
        partTwo.put("geo_x", curRow1.getAsDouble("geo_x"));
        partTwo.put("geo_y", curRow1.getAsDouble("geo_y"));
        partTwo.put("geo_z", curRow1.getAsDouble("geo_z"));
        partTwo.put("Type", curRow1.getAsLong("Type"));
        partTwo.put("DateTime", curRow1.getAsString("DateTime"));
        return partTwo;
    }

    /**
     * An aggregate with a bare pointname column makes SQLite return the name from the row holding
     * max(fid), that is, the most recent backsight point. With no such rows the single result row
     * is NULL, and the default name is returned.
     */
    public String getLastBacksignName() {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        String sql = String.format(Locale.ENGLISH, "select pointname, max(fid) from %s where type = %d", "SurveyTable", SurveyPointType.type_survey_basign_point);
        Cursor cu = iDatabaseService.rawQuery(sql);

        String name = "后视点1";
        while (cu.moveToNext()) {
            name = cu.getString(0);

            if (name == null) {
                cu.close();
                return "后视点1";
            }
            if (name.isEmpty()) {
                cu.close();
                return "后视点1";
            }

            // A name ending in an ASCII letter is returned as it is; any other name goes through
            // GetNextPtName. For example, "B12a" comes back unchanged, while "B12" is passed on.
            char c = name.charAt(name.length() - 1);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                continue;
            }
            name = ControlGlobalConstant.GetNextPtName(name);
        }
        cu.close();

        return name;
    }

    /**
     * Reads the last entry of valuesList, which is the most recently appended survey row. Returns
     * the literal "code" when the list is empty, and null when that row's Code is null.
     */
    public String getLastCode() {

        String code = "code";

        if (valuesList.size() > 0) {
            FeatureRow curRow = valuesList.get(valuesList.size() - 1);
            code = (String) curRow.getValue("Code");
        }

        return code;
    }

    /**
     * Same lookup as getLastBacksignName over every survey row except backsight, station,
     * relevance and point-stakeout types, with "1" as the default. A name ending in a letter is
     * returned unchanged.
     */
    public String getLastName() {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        String sql = String.format(Locale.ENGLISH, "select pointname, max(fid) from %s where type != %d and type != %d and type != %d and type != %d", "SurveyTable", SurveyPointType.type_survey_basign_point, SurveyPointType.type_survey_Station_point, SurveyPointType.cus_type_relevance_point, SurveyPointType.type_point_stakeout);
        Cursor cu = iDatabaseService.rawQuery(sql);

        String name = "1";
        while (cu.moveToNext()) {
            name = cu.getString(0);

            if (name == null) {
                cu.close();
                return "1";
            }
            if (name.isEmpty()) {
                cu.close();
                return "1";
            }

            char c = name.charAt(name.length() - 1);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                continue;
            }
            name = ControlGlobalConstant.GetNextPtName(name);
        }
        cu.close();

        return name;
    }

    /**
     * Same lookup for station-type survey rows, with its own default name.
     */
    public String getLastStationName() {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        String sql = String.format(Locale.ENGLISH, "select pointname, max(fid) from %s where type = %d", "SurveyTable", SurveyPointType.type_survey_Station_point);
        Cursor cu = iDatabaseService.rawQuery(sql);

        String name = "中心点1";
        while (cu.moveToNext()) {
            name = cu.getString(0);

            if (name == null) {
                cu.close();
                return "中心点1";
            }
            if (name.isEmpty()) {
                cu.close();
                return "中心点1";
            }

            char c = name.charAt(name.length() - 1);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                continue;
            }
            name = ControlGlobalConstant.GetNextPtName(name);
        }
        cu.close();

        return name;
    }

    public double getLatitude(ContentValues curRow) {
        return curRow.getAsDouble("Latitude");
    }

    public double getLongitude(ContentValues curRow) {
        return curRow.getAsDouble("Longitude");
    }

    public String getPointCode(ContentValues curRow) {
        return curRow.getAsString("Code");
    }

    /**
     * Builds a detail record for one point, choosing its query by Type. A station FID is resolved
     * to its StationID and handed to getStationPointDataDetails. If that station row comes back
     * null, the survey lookup below runs with the same fid. Tunnel-calculation, calculated or
     * imported, and GNSS or control points use their own readers; the rest use a join against
     * ETSTable.
     */
    public ContentValues getPointDataDetails(int fid, int Type) {
        ContentValues curRow = new ContentValues();

        FeatureRow row;

        IDatabaseService pointServer = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        IDatabaseService stationServer = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        if (Type == SurveyPointType.type_station_point) {
            // The primary key is matched with LIKE on the formatted number, and the first row of
            // the result is used.
            AttributesRow curRow1 = (AttributesRow) stationServer.query("" + stationServer.primaryKey() + String.format(Locale.ENGLISH, " Like %d", fid)).get(0);
            if (curRow1 != null) {
                return getStationPointDataDetails((String) curRow1.getValue("StationID"));
            }
        }
        row = (FeatureRow) pointServer.query("" + pointServer.primaryKey() + String.format(Locale.ENGLISH, " Like %d", fid)).get(0);
        if (row == null) {
            return null;
        }

        Cursor cursor;
        String theSql;
        boolean theKind = true;
        // stakeout point types also carry the dN/dE/dZ deltas
        if (row.getValue("Type").hashCode() == SurveyPointType.type_point_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_road_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_curve_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_sector_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_slop_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_bridge_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_tunnel_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_back_calculation_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_hole_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_tunnel_analyse_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_culvert_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_line_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_line_direction_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_reference_line_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_reference_arc_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_angle_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_conical_slope_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_stakeout2_point) {
            // The stakeout query has 16 columns where the plain survey query has 13, so theKind
            // set to false tells the loop below to read the extra dN, dE and dZ columns. The Type
            // object is compared through hashCode: for a Long such as 2000, hashCode equals the
            // value for any non-negative value below 2^31.
            theKind = false;
            theSql = stakeoutPointDetails(row);
        } else if (row.getValue("Type").hashCode() == SurveyPointType.type_tunnel_cal) {
            return getTunnelCalPointDetail(row);
        } else if (row.getValue("Type").hashCode() == SurveyPointType.type_calculate_point
                || row.getValue("Type").hashCode() == SurveyPointType.type_inport_point
                || row.getValue("Type").hashCode() == SurveyPointType.type_input_point) {
            return getCalculatePointDetail(row);
        } else if (row.getValue("Type").hashCode() == SurveyPointType.type_gnss_point
                || row.getValue("Type").hashCode() == SurveyPointType.type_control_point) {
            return gnssPointDetails(row);
        } else {
            theSql = surveyPointDetails(row);
        }

        // The survey and stakeout queries are inner joins, so a point with no ETSTable row, or for
        // stakeout no StakeOutTable row, yields an empty cursor. That case falls back to
        // SurveyTable alone.
        cursor = pointServer.rawQuery(theSql);

        if (cursor.getCount() == 0) {
            cursor.close();
            theSql = onlySurveyPointDetails(row);
            cursor = pointServer.rawQuery(theSql);

            while (cursor.moveToNext()) {
                curRow.put("Type", cursor.getLong(0));
                curRow.put("PointName", cursor.getString(1));
                curRow.put("Code", cursor.getString(2));
                // In this fallback the coordinates are stored as strings.
                // ContentValues.getAsDouble parses them back, but the cast in getVD and in
                // getAllCoordinatePoint expects a Double. Only seven keys are filled here.
                curRow.put("geo_x", cursor.getString(3));
                curRow.put("geo_y", cursor.getString(4));
                curRow.put("geo_z", cursor.getString(5));
                curRow.put("DateTime", cursor.getString(6));
            }

            cursor.close();

            return curRow;
        }

        // If the join matches several rows, each one overwrites the same keys, so the last row
        // wins.
        while (cursor.moveToNext()) {
            curRow.put("Type", cursor.getLong(0));
            curRow.put("PointName", cursor.getString(1));
            curRow.put("Code", cursor.getString(2));
            // TargetHigh, HA and VA are read without a null check, and an SQL NULL reads back as
            // 0.0. The columns that follow check getString first so a NULL becomes NaN instead.
            curRow.put("TargetHigh", cursor.getDouble(3));
            curRow.put("HA", cursor.getDouble(4));
            curRow.put("VA", cursor.getDouble(5));
            if (cursor.getString(6) != null) {
                curRow.put("HD", cursor.getDouble(6));
            } else {
                curRow.put("HD", Double.NaN);
            }
            if (cursor.getString(7) != null) {
                curRow.put("VD", cursor.getDouble(7));
            } else {
                curRow.put("VD", Double.NaN);
            }
            if (cursor.getString(8) != null) {
                curRow.put("SD", cursor.getDouble(8));
            } else {
                curRow.put("SD", Double.NaN);
            }
            if (cursor.getString(9) != null) {
                curRow.put("geo_x", cursor.getDouble(9));
            } else {
                curRow.put("geo_x", Double.NaN);
            }
            if (cursor.getString(10) != null) {
                curRow.put("geo_y", cursor.getDouble(10));
            } else {
                curRow.put("geo_y", Double.NaN);
            }
            if ((cursor.getString(11)) != null) {
                curRow.put("geo_z", cursor.getDouble(11));
            } else {
                curRow.put("geo_z", Double.NaN);
            }
            curRow.put("DateTime", cursor.getString(12));

            if (theKind) {

            } else {
                if (cursor.getString(13) != null) {
                    curRow.put("dN", cursor.getDouble(13));
                } else {
                    curRow.put("dN", Double.NaN);
                }
                if (cursor.getString(14) != null) {
                    curRow.put("dE", cursor.getDouble(14));
                } else {
                    curRow.put("dE", Double.NaN);
                }
                if ((cursor.getString(15)) != null) {
                    curRow.put("dZ", cursor.getDouble(15));
                } else {
                    curRow.put("dZ", Double.NaN);
                }
            }
        }

        cursor.close();
        return curRow;
    }

    /**
     * Returns the live static cache, not a copy: callers that add or remove entries change what
     * every other method sees.
     */
    public List<ContentValues> getPointList() {
        return arraysAllPointlists;
    }

    public String getPointName(ContentValues curRow) {
        return curRow.getAsString("PointName");
    }

    public List<String> getPointNames() {
        return pointNames;
    }

    public double getSD(ContentValues curRow) {
        return curRow.getAsDouble("SD");
    }

    /**
     * Reads station rows straight from the database into a new list. The local name shadows the
     * static cache, which is left untouched.
     */
    public List<ContentValues> getStationPoint() {
        GeoPackageDatabase geoPackageDatabase = SurveyManager.geoPackage.getConnection().getDb();
        List<ContentValues> arraysAllPointlists = new ArrayList<>();

        Cursor cursor;
        String theSql;

        theSql = String.format("Select  %s as %s,%s,%s,%s as %s,%s as %s,%s as %s,%s,%s as %s from %s where %s = %s",
                "ID", "FID", "PointName", "Code", "N", "geo_y", "E", "geo_x", "Z", "geo_z", "Type", "StationID", "DateTime", "ETSStationTable", "Type", SurveyPointType.type_station_point);
        // Columns are read by position, so the aliases have no effect. Index 3 (N) lands in geo_x
        // and index 4 (E) in geo_y, as in getAllPoint. StationID fills DateTime.
        cursor = geoPackageDatabase.rawQuery(theSql, null);

        while (cursor.moveToNext()) {
            ContentValues curRow = new ContentValues();
            curRow.put("FID", cursor.getLong(0));
            curRow.put("PointName", cursor.getString(1));
            curRow.put("Code", cursor.getString(2));
            if (cursor.getString(3) != null) {
                curRow.put("geo_x", cursor.getDouble(3));
            } else {
                curRow.put("geo_x", Double.NaN);
            }
            if (cursor.getString(4) != null) {
                curRow.put("geo_y", cursor.getDouble(4));
            } else {
                curRow.put("geo_y", Double.NaN);
            }
            if (cursor.getString(5) != null) {
                curRow.put("geo_z", cursor.getDouble(5));
            } else {
                curRow.put("geo_z", Double.NaN);
            }
            curRow.put("Type", cursor.getLong(6));
            curRow.put("DateTime", cursor.getString(7));

            arraysAllPointlists.add(curRow);
        }

        cursor.close();
        return arraysAllPointlists;
    }

    /**
     * Returns the live list; a later getSurveyPointList call replaces the static reference, and
     * the list returned here is not updated after that.
     */
    public List<FeatureRow> getSurveyPoint() {
        return valuesList;
    }

    /**
     * Reloads from the database through getSurveyPointList, which also replaces the cached
     * valuesList, so calling this refreshes that cache as a side effect. A row with a null Type
     * throws out of the method, because that cast sits outside the try.
     */
    public List<ContentValues> getSurveyPoint1() {
        List<ContentValues> partOne = new ArrayList<>();
        ArrayList<FeatureRow> partTwo = getSurveyPointList();
        for (int i = 0; i < partTwo.size(); i++) {
            long Type = (long) partTwo.get(i).getValue("Type");
            try {
                // only points with usable coordinates are kept
                double N = (double) partTwo.get(i).getValue("geo_x");
                double E = (double) partTwo.get(i).getValue("geo_y");

                // Inside the try so that a null geo_x or geo_y, which throws on unboxing, skips
                // the row before the type check. Only normal survey points reach the result.
                if (Type != SurveyPointType.type_normal_survey) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            partOne.add(contentValues(partTwo.get(i)));
        }

        return partOne;
    }

    /**
     * Runs queryAll inside an ORMLite transaction on the GeoPackage connection and stores the
     * result as the new valuesList. On SQLException the previous list stays in place and is
     * returned.
     */
    public static ArrayList<FeatureRow> getSurveyPointList() {
        try {
            valuesList = TransactionManager.callInTransaction(SurveyManager.geoPackage.getConnection().getConnectionSource(), new Callable<ArrayList<FeatureRow>>() {
                @Override
                public ArrayList<FeatureRow> call() {
                    ArrayList<FeatureRow> optionARooms = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).queryAll();
                    return optionARooms;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return valuesList;
    }

    public double getTargetHigh(ContentValues curRow) {
        return curRow.getAsDouble("TargetHigh");
    }

    public int getType(ContentValues curRow) {
        return curRow.getAsInteger("Type");
    }

    public double getVA(ContentValues curRow) {
        return curRow.getAsDouble("VA");
    }

    public double getVD(ContentValues curRow) {
        return (double) curRow.get("VD");
    }

    /**
     * A missing geo_x is caught and reported as 0, so a real 0 and an absent value look the same
     * to callers. getY and getZ behave the same way.
     */
    public double getX(ContentValues curRow) {
        double geo_x = 0;
        try {
            geo_x = curRow.getAsDouble("geo_x");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return geo_x;
    }

    public double getY(ContentValues curRow) {
        double geo_y = 0;
        try {
            geo_y = curRow.getAsDouble("geo_y");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return geo_y;
    }

    public double getZ(ContentValues curRow) {
        double geo_z = 0;
        try {
            geo_z = curRow.getAsDouble("geo_z");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return geo_z;
    }

    /**
     * Joins SurveyTable with GNSSTable on FID. The query selects sixteen columns but only the
     * first eight are read, and the coordinates come from GNSSTable North, East and High rather
     * than from SurveyTable. A point without a GNSS row yields an empty ContentValues.
     */
    public ContentValues gnssPointDetails(FeatureRow curRow) {
        String theSql;
        Cursor cursor;

        theSql = "Select SurveyTable.FID,SurveyTable.PointName,SurveyTable.Code,GNSSTable.North,GNSSTable.East,GNSSTable.High,SurveyTable.Type,SurveyTable.DateTime,GNSSTable.Latitude,GNSSTable.Longitude,GNSSTable.Altitude,GNSSTable.HRMS,GNSSTable.Vrms,GNSSTable.PDOP,GNSSTable.VDOP,GNSSTable.HDOP" +
                " From SurveyTable,GNSSTable Where SurveyTable.FID = " + curRow.getValue("FID") + " And GNSSTable.FID = " + curRow.getValue("FID");
        cursor = SurveyManager.geoPackage.getConnection().rawQuery(theSql, null);
        ContentValues partTwo = new ContentValues();
        while (cursor.moveToNext()) {
            partTwo.put("FID", cursor.getLong(0));
            partTwo.put("PointName", cursor.getString(1));
            partTwo.put("Code", cursor.getString(2));
            if (cursor.getString(3) != null) {
                partTwo.put("geo_x", cursor.getDouble(3));
            } else {
                partTwo.put("geo_x", Double.NaN);
            }
            if (cursor.getString(4) != null) {
                partTwo.put("geo_y", cursor.getDouble(4));
            } else {
                partTwo.put("geo_y", Double.NaN);
            }
            if (cursor.getString(5) != null) {
                partTwo.put("geo_z", cursor.getDouble(5));
            } else {
                partTwo.put("geo_z", Double.NaN);
            }
            partTwo.put("Type", cursor.getLong(6));
            partTwo.put("DateTime", cursor.getString(7));
        }

        cursor.close();
        return partTwo;
    }

    public void removePointChangeListener(IPointChangeListener listener) {
        iPointChangeListeners.remove(listener);
    }

    /**
     * Replaces the entry at pos in the cache only; the overlay, valuesList and listeners are not
     * told. pos must be a valid index or set throws.
     */
    public void resetPointList(ContentValues point, int pos) {
        arraysAllPointlists.set(pos, point);
    }

    /**
     * Adds FID to the caller's own ContentValues before copying it. The FID is whatever
     * SurveyPointServer.queryID() returns at call time, so when this runs relative to the
     * survey-point insert decides which point the GNSS row attaches to.
     */
    public void saveGnssInfos(ContentValues contentValues) {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation();

        contentValues.put("FID", ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).queryID());
        Set<String> colnames = contentValues.keySet();

        AttributesRow curRow = (AttributesRow) iDatabaseService.createNewRow();

        for (String col : colnames) {

            // Each key is written with the conversion its column type needs. A column of any type
            // not listed here, BLOB for example, is skipped without notice.
            AttributesColumn curCol = curRow.getColumn(col);
            GeoPackageDataType dataType = curCol.getDataType();

            if (dataType == GeoPackageDataType.TEXT) {
                curRow.setValue(col, contentValues.getAsString(col));
            } else if (dataType == GeoPackageDataType.REAL || dataType == GeoPackageDataType.DOUBLE) {
                curRow.setValue(col, contentValues.getAsDouble(col));
            } else if (dataType == GeoPackageDataType.INTEGER || dataType == GeoPackageDataType.INT) {
                curRow.setValue(col, contentValues.getAsLong(col));
            } else if (dataType == GeoPackageDataType.BOOLEAN) {
                curRow.setValue(col, contentValues.getAsBoolean(col));
            }
        }

        SurveyManager.InstanceManger(mContext).InsertData(iDatabaseService, curRow);
    }

    /**
     * Inserts one survey point and, when the insert succeeds, adds it to the overlay, both caches
     * and every listener. Relevance points are stored in the table but kept out of all of these.
     * Returns the result of the insert.
     */
    public boolean savePointInfoToSurveyTable(String pointName, String pointCode, String Description, long Type, double N, double E, double Z) {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();

        long tSrsId = SurveyManager.geoPackage.getFeatureDao(iDatabaseService.tablename()).getGeometryColumns().getSrsId();
        GeoPackageGeometryData tGeometry = new GeoPackageGeometryData(tSrsId);

        // The geometry takes E as x and N as y, while the geo_x and geo_y columns store N and E in
        // that order.
        Point point = new Point(true, false, E, N);
        point.setZ(Z);
        tGeometry.setGeometry(point);

        FeatureRow curRow = (FeatureRow) iDatabaseService.createNewRow();

        curRow.setGeometry(tGeometry);
        curRow.setValue("PointName", pointName);
        curRow.setValue("Code", pointCode);
        curRow.setValue("geo_x", N);
        curRow.setValue("geo_y", E);
        curRow.setValue("geo_z", Z);
        curRow.setValue("Type", Type);
        // DateTime holds the UTC time from the location singleton, converted to a string.
        curRow.setValue("DateTime", String.valueOf(SouthLocation.GetInstance().getUtcTime()));
        curRow.setValue("Description", Description);

        boolean ret = iDatabaseService.insert(curRow);
        if (ret) {
            if (Type != SurveyPointType.cus_type_relevance_point) {
                // contentValues is called twice, so the overlay and the cache each get their own
                // ContentValues object.
                CustomOverlay.getInstance(mContext).addGeometry(contentValues(curRow));
                valuesList.add(curRow);
                arraysAllPointlists.add(contentValues(curRow));

                for (IPointChangeListener listener : iPointChangeListeners) {
                    listener.pointInsert(curRow);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Writes the angle and distance readings for the newest survey point. StationID comes from the
     * value saveStationInfo last saved to preferences, and FID from SurveyPointServer.queryID(),
     * so this has to run in step with the matching survey-point insert.
     */
    public void savePointInfoToTSurveyTable(double HA, double VA, double HD, double VD, double SD) {
        IDatabaseService totalExtraServer = ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation());
        IDatabaseService surveyPointServer = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();

        AttributesRow curRow = (AttributesRow) totalExtraServer.createNewRow();

        curRow.setValue("StationID", SharedPreferencesWrapper.GetInstance(mContext).getStationID());
        curRow.setValue("HA", HA);
        curRow.setValue("VA", VA);
        curRow.setValue("HD", HD);
        curRow.setValue("VD", VD);
        curRow.setValue("SD", SD);
        curRow.setValue("TargetHigh", SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight());
        curRow.setValue("FID", surveyPointServer.queryID());

        SurveyManager.InstanceManger(mContext).InsertData(totalExtraServer, curRow);
    }

    /**
     * The coordinate's x, y and z are stored as dN, dE and dZ, linked to the newest survey point
     * through queryID.
     */
    public void saveStakeInfoToStakeTable(double stakeMileage, double stakeOffset, Coordinate coordinate) {
        IDatabaseService surveyPointServer = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        IDatabaseService stakeoutServer = (IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation();

        AttributesRow curRow = (AttributesRow) stakeoutServer.createNewRow();

        curRow.setValue("Mileage1", stakeMileage);
        curRow.setValue("Offset1", stakeOffset);
        curRow.setValue("dN", coordinate.x);
        curRow.setValue("dE", coordinate.y);
        curRow.setValue("dZ", coordinate.z);
        curRow.setValue("Description", "stakeout");
        curRow.setValue("FID", surveyPointServer.queryID());

        SurveyManager.InstanceManger(mContext).InsertData(stakeoutServer, curRow);
    }

    /**
     * Inserts a station or backsight row into the station table. Any type other than backsight is
     * also added to the cache, becomes the current station ID and returns 1. A backsight returns
     * -1 in every case, after an optional training upload. -1 is also returned when the station
     * cursor comes back closed, after deleting every row that carries this station ID.
     */
    public int saveStationInfo(String pointName, String pointCode, int Type, Coordinate coordinate, int stationType, double BackSignAngle, String description, String stationId) {

        IDatabaseService stationServer = ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation());

        AttributesRow curRow = (AttributesRow) stationServer.createNewRow();

        curRow.setValue("StationID", stationId);
        curRow.setValue("PointName", pointName);
        curRow.setValue("Code", pointCode);
        curRow.setValue("Type", Type);
        curRow.setValue("N", coordinate.x);
        curRow.setValue("E", coordinate.y);
        curRow.setValue("Z", coordinate.z);
        // Station rows store the device height in DeviceHigh, while every other type stores the
        // backsight target height in the same column.
        curRow.setValue("DeviceHigh", Type == SurveyPointType.type_station_point ? SurveyPointInfoManager.GetInstance(mContext).getSurveryDeviceHeight() : SurveyPointInfoManager.GetInstance(mContext).getSurveryBackTargetHeight());
        curRow.setValue("StationType", stationType);
        curRow.setValue("BackSignAngle", BackSignAngle);
        curRow.setValue("Description", description);

        SurveyManager.InstanceManger(mContext).InsertData(stationServer, curRow);
        ControlGlobalConstant.saveStationData(curRow.toContentValues(), curRow.getId());

        if (Type != SurveyPointType.type_backsign_point) {
            ContentValues infos = new ContentValues();
            // The cache row's FID is taken as max(ID) of the station table right after the insert,
            // which is this row's ID only if no other insert lands in between.
            String theSql = String.format("select max(%s) from %s", "ID", "ETSStationTable");
            // When the database is closed no cache row is added, yet the station ID is still saved
            // and 1 is returned.
            if (SurveyManager.geoPackage.getConnection().getDb().getDb().isOpen()) {
                Cursor cursor = stationServer.rawQuery(theSql);

                if (cursor.isClosed()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.station_database_insert_error), Toast.LENGTH_SHORT).show();

                    String sql = String.format("StationID like '%s'", stationId);
                    stationServer.delete(sql, null);
                    return -1;
                }

                while (cursor.moveToNext()) {
                    infos.put("FID", cursor.getLong(0));
                }

                cursor.close();

                infos.put("StationID", stationId);
                infos.put("PointName", pointName);
                infos.put("Code", pointCode);
                infos.put("Type", Type);
                infos.put("geo_x", coordinate.x);
                infos.put("geo_y", coordinate.y);
                infos.put("geo_z", coordinate.z);
                // Putting the station ID under DateTime matches how getAllPoint loads station
                // rows, so updateStationPoint can later find this cache entry.
                infos.put("DateTime", stationId);

                arraysAllPointlists.add(infos);
            }

            // Later writes read this value: savePointInfoToTSurveyTable, updataStationAngle and
            // updateStationPoint all key on it.
            SharedPreferencesWrapper.GetInstance(mContext).setStationID(stationId);

            return 1;
        } else {
            // Runs only in training mode with a non-empty task ID. The station and backsight
            // details are read back by station ID, the backsight coordinates come from the
            // arguments, and the azimuth is the backsight's BackSignAngle, which
            // getStationPointDataDetails stores under HA.
            String taskId = ProgramConfigWrapper.GetInstance(mContext).getTaskId();
            if (true == ProgramConfigWrapper.GetInstance(mContext).isTrain() && taskId.compareTo("") != 0) {
                ContentValues infos = getStationPointDataDetails(stationId);
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();

                keys.add("stationPointType");
                values.add("1000");
                keys.add("stationPointName");
                values.add(infos.getAsString("PointName"));
                keys.add("stationPointCode");
                values.add(infos.getAsString("Code"));
                keys.add("deviceHigh");
                values.add(infos.getAsString("DeviceHigh"));
                keys.add("stationPointN");
                values.add(infos.getAsString("geo_x"));
                keys.add("stationPointE");
                values.add(infos.getAsString("geo_y"));
                keys.add("stationPointZ");
                values.add(infos.getAsString("geo_z"));

                keys.add("backSignPointType");
                values.add("1001");
                keys.add("backSignPointName");
                values.add(infos.getAsString("B_Point_name"));
                keys.add("backSignPointCode");
                values.add(infos.getAsString("B_Code"));
                keys.add("targetHigh");
                values.add(infos.getAsString("TargetHigh"));
                keys.add("backSignPointN");
                values.add("" + coordinate.x);
                keys.add("backSignPointE");
                values.add("" + coordinate.y);
                keys.add("backSignPointZ");
                values.add("" + coordinate.z);
                keys.add("azimuth");
                values.add(infos.getAsString("HA"));
                keys.add("createTime");
                values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                TrainingResultManager.getInstance(mContext).tellUploadSettingChange(mContext, "建站", keys, values);
            }

            return -1;
        }
    }

    /**
     * Stores the tunnel readings as plain ContentValues through SurveyManager's tunnel table,
     * keyed by the FID that SurveyPointServer.queryID() returns at call time.
     */
    public void saveTunnelInfoToTunnelTable(double tunnelMileage, double tunnelDeviation, double tunnelX, double tunnelY, double tunnelElevationDesign, double tunnelValue, double tunnelHShift, double tunnelVShift) {

        IDatabaseService iDatabaseService = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation());

        ContentValues curRow = new ContentValues();

        curRow.put("tunnel_mileage", tunnelMileage);
        curRow.put("tunnel_deviation", tunnelDeviation);
        curRow.put("tunnelX", tunnelX);
        curRow.put("tunnelY", tunnelY);
        curRow.put("tunnel_elevation_design", tunnelElevationDesign);
        curRow.put("tunnel_value", tunnelValue);
        curRow.put("tunnel_H_shift", tunnelHShift);
        curRow.put("tunnel_V_shift", tunnelVShift);
        curRow.put("FID", iDatabaseService.queryID());

        SurveyManager.InstanceManger(mContext).getTunnelTable().insert(curRow);
    }

    /**
     * Looks up a survey row by matching the primary key with LIKE and returns the first result.
     */
    public FeatureRow searchGeomtryWithID(int value) {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        return (FeatureRow) iDatabaseService.query("" + iDatabaseService.primaryKey() + String.format(Locale.ENGLISH, " Like %d", value)).get(0);
    }

    /**
     * Reads only SurveyTable, so calculated, imported and typed-in points need no ETSTable row.
     * The result has the eight cache keys, with NaN for null coordinates; no matching row gives an
     * empty ContentValues.
     */
    private ContentValues getCalculatePointDetail(FeatureRow curRow) {
        ContentValues partTwo = new ContentValues();
        String theSql = String.format("Select %s,%s,%s,%s,%s,%s,%s,%s from %s where %s = %s", "FID", "PointName", "Code", "geo_x", "geo_y", "geo_z", "Type", "DateTime", "SurveyTable", "FID", curRow.getValue("FID"));
        Cursor cursor = SurveyManager.geoPackage.getConnection().getDb().rawQuery(theSql, null);
        while (cursor.moveToNext()) {
            partTwo.put("FID", cursor.getLong(0));
            partTwo.put("PointName", cursor.getString(1));
            partTwo.put("Code", cursor.getString(2));
            if (cursor.getString(3) != null) {
                partTwo.put("geo_x", cursor.getDouble(3));
            } else {
                partTwo.put("geo_x", Double.NaN);
            }
            if (cursor.getString(4) != null) {
                partTwo.put("geo_y", cursor.getDouble(4));
            } else {
                partTwo.put("geo_y", Double.NaN);
            }
            if (cursor.getString(5) != null) {
                partTwo.put("geo_z", cursor.getDouble(5));
            } else {
                partTwo.put("geo_z", Double.NaN);
            }
            partTwo.put("Type", cursor.getLong(6));
            partTwo.put("DateTime", cursor.getString(7));
        }
        cursor.close();
        return partTwo;
    }

    /**
     * Rebuilds the cache from two reads done in one transaction. The first is a left join of
     * SurveyTable with ETSTable, so survey points with no ETSTable row still appear, with a null
     * StationID. The second reads station rows of Type 1000 from the station table, exposing
     * StationID both as DateTime and as the ninth column. The two results are then merged by
     * station.
     */
    private static void getAllPoint() {
        arraysAllPointlists.clear();
        GeoPackageDatabase db = SurveyManager.geoPackage.getConnection().getDb();
        String sql = "Select " + "SurveyTable" + "." + "FID" + "," + "SurveyTable" + "." + "PointName" + "," + "SurveyTable" + "."
                + "Code" + "," + "SurveyTable" + "." + "geo_x" + "," + "SurveyTable" + "." + "geo_y" + "," + "SurveyTable" + "."
                + "geo_z" + "," + "SurveyTable" + "." + "Type" + "," + "SurveyTable" + "." + "DateTime" + "," + "ETSTable" + "."
                + "StationID" + " From " + "SurveyTable" + " Left Join " + "ETSTable" + " On " + "SurveyTable" + "." + "FID" + " = " + "ETSTable" + "." + "FID";
        List<ContentValues> arrayLists = new ArrayList<>();
        List<ContentValues> arrayListTwo = new ArrayList<>();
        Set<String> set = new LinkedHashSet<>();
        // The two reads run inside one transaction, which is marked successful and ended only
        // after both cursors are closed.
        db.getDb().beginTransaction();
        Cursor cursor1 = db.rawQuery(sql, null);
        while (cursor1.moveToNext()) {
            ContentValues curRow = getTempPoint(cursor1);
            arrayLists.add(curRow);
        }

        GeoPackageDatabase querDB = db;
        Cursor cursor = querDB.rawQuery("Select ID as FID,PointName,Code,N as geo_x,E as geo_y,Z as geo_z,Type,StationID as DateTime,StationID from ETSStationTable where Type = 1000", null);
        while (cursor.moveToNext()) {
            ContentValues curRow = getTempPoint(cursor);
            arrayListTwo.add(curRow);
            // The set holds the station IDs not yet placed in the merged list, so each survey row
            // can check cheaply whether its station still needs placing.
            set.add(curRow.getAsString("StationID"));
        }

        // each station point is inserted ahead of the first survey point measured from it
        int j = 0;
        int size = arrayListTwo.size();
        // Merges the two ordered lists. Before each survey row whose StationID names a station not
        // yet emitted, station rows are emitted from cursor j up to and including that station.
        // Every such survey row advances j by at least one. Example: stations S1, S2 and survey rows p1
        // (S1), p2 (S2), p3 (no station) give S1, p1, S2, p2, p3.
        for (ContentValues curRow1 : arrayLists) {
            String stationTwo = curRow1.getAsString("StationID");
            if (set.contains(stationTwo)) {
                boolean flag = false;
                while (j < size && !flag) {
                    String stationThree = arrayListTwo.get(j).getAsString("StationID");
                    // Removing the ID here means each station is placed only once; later survey
                    // rows that name it are appended directly.
                    set.remove(stationThree);
                    ContentValues poiny = getPoint(arrayListTwo.get(j));
                    arraysAllPointlists.add(poiny);
                    j++;
                    // Every station ahead of the matching one is flushed too, whether or not any
                    // survey row names it. For example, stations S1, S2 and S3 with a single
                    // survey row p1 naming S3 give S1, S2, S3, p1.
                    if (stationTwo.compareTo(stationThree) == 0) {
                        flag = true;
                    }
                }
            }
            ContentValues cur = getPoint(curRow1);
            arraysAllPointlists.add(cur);
        }

        // Stations that no survey row reached are appended at the end in query order.
        while (j < size) {
            ContentValues curRow1 = getPoint(arrayListTwo.get(j));
            arraysAllPointlists.add(curRow1);
            j++;
        }
        cursor1.close();
        cursor.close();
        db.getDb().setTransactionSuccessful();
        db.getDb().endTransaction();
    }

    /**
     * Merges the station row and its backsight row, which share the station ID, into one record.
     * The station row fills the main keys, with BackSignAngle under VA and the station ID under
     * DateTime. The backsight row fills B_Point_name, B_Code, TargetHigh (from DeviceHigh) and HA
     * (from BackSignAngle). If several rows have the same type, the last one wins.
     */
    private ContentValues getStationPointDataDetails(String stationId) {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        ContentValues curRow = new ContentValues();

        Cursor cursor;
        String theSql;

        // stationId is placed unquoted into the SQL, so it must form a valid literal on its own.
        theSql = "Select Type,PointName,Code,DeviceHigh,N,E,Z,BackSignAngle,StationID From ETSStationTable Where StationID = " + stationId;
        cursor = iDatabaseService.rawQuery(theSql);

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == SurveyPointType.type_station_point) {
                curRow.put("Type", cursor.getInt(0));
                curRow.put("PointName", cursor.getString(1));
                curRow.put("Code", cursor.getString(2));
                curRow.put("DeviceHigh", cursor.getDouble(3));
                if (cursor.getString(4) != null) {
                    curRow.put("geo_x", cursor.getDouble(4));
                } else {
                    curRow.put("geo_x", Double.NaN);
                }
                if (cursor.getString(5) != null) {
                    curRow.put("geo_y", cursor.getDouble(5));
                } else {
                    curRow.put("geo_y", Double.NaN);
                }
                if ((cursor.getString(6)) != null) {
                    curRow.put("geo_z", cursor.getDouble(6));
                } else {
                    curRow.put("geo_z", Double.NaN);
                }
                curRow.put("VA", cursor.getDouble(7));
                curRow.put("DateTime", cursor.getString(8));
            } else if (cursor.getInt(0) == SurveyPointType.type_backsign_point) {
                curRow.put("B_Point_name", cursor.getString(1));
                curRow.put("B_Code", cursor.getString(2));
                curRow.put("TargetHigh", cursor.getDouble(3));
                curRow.put("HA", cursor.getDouble(7));
            }
        }

        cursor.close();
        return curRow;
    }

    /**
     * Reads nine columns by position, so both queries in getAllPoint must list FID, name, code, X,
     * Y, Z, type, date and station ID in this order. Null coordinates become NaN.
     */
    private static ContentValues getTempPoint(Cursor cursor1) {
        ContentValues partTwo = new ContentValues();
        partTwo.put("FID", cursor1.getLong(0));
        partTwo.put("PointName", cursor1.getString(1));
        partTwo.put("Code", cursor1.getString(2));

        if (cursor1.getString(3) != null) {
            partTwo.put("geo_x", cursor1.getDouble(3));
        } else {
            partTwo.put("geo_x", Double.NaN);
        }
        if (cursor1.getString(4) != null) {
            partTwo.put("geo_y", cursor1.getDouble(4));
        } else {
            partTwo.put("geo_y", Double.NaN);
        }
        if (cursor1.getString(5) != null) {
            partTwo.put("geo_z", cursor1.getDouble(5));
        } else {
            partTwo.put("geo_z", Double.NaN);
        }

        partTwo.put("Type", cursor1.getLong(6));
        partTwo.put("DateTime", cursor1.getString(7));
        partTwo.put("StationID", cursor1.getString(8));
        return partTwo;
    }

    /**
     * A three-way inner join on FID over SurveyTable, ETSTable and TunnelTable, so a point missing
     * from any of the three yields an empty ContentValues. TargetHigh, HA and VA read NULL as 0.0;
     * every other numeric column maps NULL to NaN.
     */
    private ContentValues getTunnelCalPointDetail(FeatureRow curRow) {
        String theSql = String.format("Select SurveyTable.Type,SurveyTable.PointName,SurveyTable.Code,ETSTable.TargetHigh,ETSTable.HA,ETSTable.VA,ETSTable.HD,ETSTable.VD,ETSTable.SD,SurveyTable.geo_x,SurveyTable.geo_y,SurveyTable.geo_z,SurveyTable.DateTime,TunnelTable.tunnel_mileage,TunnelTable.tunnel_deviation,TunnelTable.tunnelX,TunnelTable.tunnelY,TunnelTable.tunnel_elevation_design,TunnelTable.tunnel_value,TunnelTable.tunnel_H_shift,TunnelTable.tunnel_V_shift From SurveyTable,ETSTable,TunnelTable Where SurveyTable.FID = %s And ETSTable.FID = %s And TunnelTable.FID = %s", curRow.getValue("FID"), curRow.getValue("FID"), curRow.getValue("FID"));

        ContentValues partTwo = new ContentValues();
        Cursor cursor = SurveyManager.geoPackage.getConnection().rawQuery(theSql, null);

        while (cursor.moveToNext()) {
            partTwo.put("Type", cursor.getLong(0));
            partTwo.put("PointName", cursor.getString(1));
            partTwo.put("Code", cursor.getString(2));

            partTwo.put("TargetHigh", cursor.getDouble(3));
            partTwo.put("HA", cursor.getDouble(4));
            partTwo.put("VA", cursor.getDouble(5));
            if (cursor.getString(6) != null) {
                partTwo.put("HD", cursor.getDouble(6));
            } else {
                partTwo.put("HD", Double.NaN);
            }
            if (cursor.getString(7) != null) {
                partTwo.put("VD", cursor.getDouble(7));
            } else {
                partTwo.put("VD", Double.NaN);
            }
            if (cursor.getString(8) != null) {
                partTwo.put("SD", cursor.getDouble(8));
            } else {
                partTwo.put("SD", Double.NaN);
            }

            if (cursor.getString(9) != null) {
                partTwo.put("geo_x", cursor.getDouble(9));
            } else {
                partTwo.put("geo_x", Double.NaN);
            }
            if (cursor.getString(10) != null) {
                partTwo.put("geo_y", cursor.getDouble(10));
            } else {
                partTwo.put("geo_y", Double.NaN);
            }
            if ((cursor.getString(11)) != null) {
                partTwo.put("geo_z", cursor.getDouble(11));
            } else {
                partTwo.put("geo_z", Double.NaN);
            }
            partTwo.put("DateTime", cursor.getString(12));

            if (cursor.getString(13) != null) {
                partTwo.put("tunnel_mileage", cursor.getDouble(13));
            } else {
                partTwo.put("tunnel_mileage", Double.NaN);
            }
            if (cursor.getString(14) != null) {
                partTwo.put("tunnel_deviation", cursor.getDouble(14));
            } else {
                partTwo.put("tunnel_deviation", Double.NaN);
            }
            if (cursor.getString(15) != null) {
                partTwo.put("tunnelX", cursor.getDouble(15));
            } else {
                partTwo.put("tunnelX", Double.NaN);
            }
            if (cursor.getString(16) != null) {
                partTwo.put("tunnelY", cursor.getDouble(16));
            } else {
                partTwo.put("tunnelY", Double.NaN);
            }
            if (cursor.getString(17) != null) {
                partTwo.put("tunnel_elevation_design", cursor.getDouble(17));
            } else {
                partTwo.put("tunnel_elevation_design", Double.NaN);
            }
            if (cursor.getString(18) != null) {
                partTwo.put("tunnel_value", cursor.getDouble(18));
            } else {
                partTwo.put("tunnel_value", Double.NaN);
            }
            if (cursor.getString(19) != null) {
                partTwo.put("tunnel_H_shift", cursor.getDouble(19));
            } else {
                partTwo.put("tunnel_H_shift", Double.NaN);
            }
            if ((cursor.getString(20)) != null) {
                partTwo.put("tunnel_V_shift", cursor.getDouble(20));
            } else {
                partTwo.put("tunnel_V_shift", Double.NaN);
            }
        }

        cursor.close();
        return partTwo;
    }

    /**
     * The fallback query for points with no ETSTable row: seven columns from SurveyTable only, in
     * the order the fallback loop reads them.
     */
    private String onlySurveyPointDetails(FeatureRow curRow) {
        String theSql;
        theSql = "Select SurveyTable.Type,SurveyTable.PointName,SurveyTable.Code,SurveyTable.geo_x,SurveyTable.geo_y,SurveyTable.geo_z,SurveyTable.DateTime From SurveyTable Where SurveyTable.FID = " + curRow.getValue("FID");
        return theSql;
    }

    /**
     * Extends the survey join with StakeOutTable, appending dN, dE and dZ as columns 13 to 15.
     */
    private String stakeoutPointDetails(FeatureRow curRow) {
        String theSql;
        theSql = "Select SurveyTable.Type,SurveyTable.PointName,SurveyTable.Code,ETSTable.TargetHigh,ETSTable.HA,ETSTable.VA,ETSTable.HD,ETSTable.VD,ETSTable.SD,SurveyTable.geo_x,SurveyTable.geo_y,SurveyTable.geo_z,SurveyTable.DateTime,StakeOutTable.dN,StakeOutTable.dE,StakeOutTable.dZ" +
                " From SurveyTable,ETSTable,StakeOutTable Where SurveyTable.FID = " + curRow.getValue("FID") + " And ETSTable.FID = " + curRow.getValue("FID")
                + " And StakeOutTable.FID = " + curRow.getValue("FID");
        return theSql;
    }

    /**
     * The FID is concatenated into the SQL as the row's value, so it must be numeric. The thirteen
     * columns match the indexes read by both detail loops.
     */
    private String surveyPointDetails(FeatureRow curRow) {
        String theSql;
        theSql = "Select SurveyTable.Type,SurveyTable.PointName,SurveyTable.Code,ETSTable.TargetHigh,ETSTable.HA,ETSTable.VA,ETSTable.HD,ETSTable.VD,ETSTable.SD,SurveyTable.geo_x,SurveyTable.geo_y,SurveyTable.geo_z,SurveyTable.DateTime" +
                " From SurveyTable,ETSTable Where SurveyTable.FID = " + curRow.getValue("FID") + " And ETSTable.FID = " + curRow.getValue("FID");
        return theSql;
    }

    /**
     * Same dispatch as getPointDataDetails, except that there is no fallback here: a survey or
     * stakeout point with no ETSTable row returns an empty ContentValues.
     */
    public ContentValues showPointDataDetails(int fid, int Type) {
        ContentValues curRow = new ContentValues();

        FeatureRow row;

        IDatabaseService pointServer = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
        IDatabaseService stationServer = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        if (Type == SurveyPointType.type_station_point) {
            AttributesRow curRow1 = (AttributesRow) stationServer.query("" + stationServer.primaryKey() + String.format(Locale.ENGLISH, " Like %d", fid)).get(0);
            if (curRow1 != null) {
                return getStationPointDataDetails((String) curRow1.getValue("StationID"));
            }
        }
        row = (FeatureRow) pointServer.query("" + pointServer.primaryKey() + String.format(Locale.ENGLISH, " Like %d", fid)).get(0);
        if (row == null) {
            return null;
        }

        Cursor cursor;
        String theSql;
        boolean theKind = true;
        // stakeout point types also carry the dN/dE/dZ deltas
        if (row.getValue("Type").hashCode() == SurveyPointType.type_point_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_road_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_curve_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_sector_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_slop_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_bridge_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_tunnel_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_back_calculation_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_hole_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_tunnel_analyse_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_culvert_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_line_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_line_direction_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_reference_line_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_reference_arc_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_angle_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_conical_slope_stakeout
                || row.getValue("Type").hashCode() == SurveyPointType.type_stakeout2_point) {
            theKind = false;
            theSql = stakeoutPointDetails(row);
        } else if (row.getValue("Type").hashCode() == SurveyPointType.type_tunnel_cal) {
            return getTunnelCalPointDetail(row);
        } else if (row.getValue("Type").hashCode() == SurveyPointType.type_calculate_point
                || row.getValue("Type").hashCode() == SurveyPointType.type_inport_point
                || row.getValue("Type").hashCode() == SurveyPointType.type_input_point) {
            return getCalculatePointDetail(row);
        } else if (row.getValue("Type").hashCode() == SurveyPointType.type_gnss_point
                || row.getValue("Type").hashCode() == SurveyPointType.type_control_point) {
            return gnssPointDetails(row);
        } else {
            theSql = surveyPointDetails(row);
        }

        cursor = pointServer.rawQuery(theSql);

        while (cursor.moveToNext()) {
            curRow.put("Type", cursor.getLong(0));
            curRow.put("PointName", cursor.getString(1));
            curRow.put("Code", cursor.getString(2));

            curRow.put("TargetHigh", cursor.getDouble(3));

            curRow.put("HA", cursor.getDouble(4));
            curRow.put("VA", cursor.getDouble(5));
            if (cursor.getString(6) != null) {
                curRow.put("HD", cursor.getDouble(6));
            } else {
                curRow.put("HD", Double.NaN);
            }
            if (cursor.getString(7) != null) {
                curRow.put("VD", cursor.getDouble(7));
            } else {
                curRow.put("VD", Double.NaN);
            }
            if (cursor.getString(8) != null) {
                curRow.put("SD", cursor.getDouble(8));
            } else {
                curRow.put("SD", Double.NaN);
            }

            if (cursor.getString(9) != null) {
                curRow.put("geo_x", cursor.getDouble(9));
            } else {
                curRow.put("geo_x", Double.NaN);
            }
            if (cursor.getString(10) != null) {
                curRow.put("geo_y", cursor.getDouble(10));
            } else {
                curRow.put("geo_y", Double.NaN);
            }
            if ((cursor.getString(11)) != null) {
                curRow.put("geo_z", cursor.getDouble(11));
            } else {
                curRow.put("geo_z", Double.NaN);
            }
            curRow.put("DateTime", cursor.getString(12));

            if (theKind) {

            } else {
                if (cursor.getString(13) != null) {
                    curRow.put("dN", cursor.getDouble(13));
                } else {
                    curRow.put("dN", Double.NaN);
                }
                if (cursor.getString(14) != null) {
                    curRow.put("dE", cursor.getDouble(14));
                } else {
                    curRow.put("dE", Double.NaN);
                }
                if ((cursor.getString(15)) != null) {
                    curRow.put("dZ", cursor.getDouble(15));
                } else {
                    curRow.put("dZ", Double.NaN);
                }
            }
        }

        cursor.close();
        return curRow;
    }

    /**
     * Writes the angle into BackSignAngle as a quoted text literal, formatted with
     * Double.toString, for the current station's rows of the given type. Returns false without
     * writing when the database is closed. Neither the cache nor the listeners are changed.
     */
    public boolean updataStationAngle(double angle, int pointType) {
        String theSql = String.format("update %s set BackSignAngle = '%s' where StationID = %s and Type = %s", "ETSStationTable", angle, SharedPreferencesWrapper.GetInstance(mContext).getStationID(), pointType);

        if (SurveyManager.geoPackage.getConnection().getDb().getDb().isOpen()) {
            SurveyManager.geoPackage.execSQL(theSql);
            return true;
        }

        return false;
    }

    /**
     * Writes the row to the survey table, then updates the first non-station cache entry with the
     * same FID. The overlay and listeners are updated only when such a cache entry exists. Unlike
     * that single cache entry, every valuesList entry with a matching FID is replaced, with no
     * early exit.
     */
    public void updateGeomtry(FeatureRow curRow) {
        ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation()).update(curRow);

        for (int i = 0; i < arraysAllPointlists.size(); i++) {
            if (arraysAllPointlists.get(i).getAsInteger("Type") != SurveyPointType.type_station_point) {
                // FIDs are compared through hashCode; for two Long values below 2^31 that amounts
                // to comparing the values.
                int itemId = arraysAllPointlists.get(i).get("FID").hashCode();
                int tempId = curRow.getValue("FID").hashCode();
                if (itemId == tempId) {
                    arraysAllPointlists.set(i, contentValues(curRow));
                    CustomOverlay.getInstance(mContext).updateGeometry(curRow);
                    for (IPointChangeListener listener : iPointChangeListeners) {
                        listener.pointUpdate(curRow);
                    }
                    break;
                }
            }
        }

        for (int i = valuesList.size() - 1; i >= 0; i--) {
            FeatureRow tempRow = valuesList.get(i);
            String describe = String.valueOf(curRow.getId());
            if (curRow.getValue("FID").hashCode() == tempRow.getValue("FID").hashCode()) {
                valuesList.set(i, curRow);
            }
        }
    }

    /**
     * Rewrites every station-table row whose StationID matches the current station: backsight rows
     * get the current azimuth as BackSignAngle, and station rows get the current height as Z. Each
     * row is updated even when neither type matches. Returns whether any row was found.
     */
    public boolean updateStationPoint() {
        IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        String selection = String.format("%s like %s", "StationID", SharedPreferencesWrapper.GetInstance(mContext).getStationID());
        List<?> curRows = iDatabaseService.query(selection);
        for (Object cur : curRows) {
            AttributesRow curRow = (AttributesRow) cur;

            int typehashCode = curRow.getValue("Type").hashCode();
            if (typehashCode == SurveyPointType.type_backsign_point) {
                curRow.setValue("BackSignAngle", SurveyPointInfoManager.GetInstance(mContext).getAzimuth());
            }
            if (typehashCode == SurveyPointType.type_station_point) {
                curRow.setValue("Z", SurveyPointInfoManager.GetInstance(mContext).getSurveryPHight());
            }
            iDatabaseService.update(curRow);

            for (int i = 0; i < arraysAllPointlists.size(); i++) {
                if (typehashCode == SurveyPointType.type_station_point && getType(arraysAllPointlists.get(i)) == SurveyPointType.type_station_point) {
                    // Station cache rows keep the station ID under DateTime, so this finds the
                    // cache entry of the updated station and copies its new height into geo_z.
                    if (arraysAllPointlists.get(i).get("DateTime").hashCode() == curRow.getValue("StationID").hashCode()) {
                        arraysAllPointlists.get(i).put("geo_z", (Double) curRow.getValue("Z"));
                    }
                }
            }
        }

        return !curRows.isEmpty();
    }

    /**
     * Callbacks run synchronously on the thread that changed the data. pointInsert and pointUpdate
     * receive the FeatureRow that was written, and pointDelete receives the row removed from
     * valuesList. clear receives a shallow copy of valuesList taken before deleteTable empties it.
     */
    public interface IPointChangeListener {
        void pointInsert(Object object);

        void pointDelete(Object object);

        void pointUpdate(Object object);

        void clear(Object Object);
    }
}
