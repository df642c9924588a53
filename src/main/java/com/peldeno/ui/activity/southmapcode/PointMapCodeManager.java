/*
 * Keeps one process-wide in-memory copy of the code list and of the recorded code points, loaded
 * from the survey database and kept in step as points are added or deleted. Callers receive the
 * live lists themselves, so a reload or add is visible to anyone holding them. updateLists reloads
 * both from their tables. Add, delete and clear go through a database service looked up by router
 * path before changing the cached list.
 */
package com.peldeno.ui.activity.southmapcode;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

public class PointMapCodeManager {
    @SuppressLint("StaticFieldLeak")
    private static PointMapCodeManager mapCodeManager;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private final List<String> mapCodes = new ArrayList<>();
    private final List<MapCodePoint> codePoints = new ArrayList<>();
    private final List<String> sourceMapCodes = new ArrayList<>();

    private PointMapCodeManager() {

    }

    public static PointMapCodeManager getInstance(Context context) {
        if (mapCodeManager == null) {
            synchronized (PointMapCodeManager.class) {
                if (mapCodeManager == null) {
                    mContext = context;
                    mapCodeManager = new PointMapCodeManager();
                }
            }
        }
        return mapCodeManager;
    }

    /**
     * Maps a stored row to a MapCodePoint. The casts expect each column to hold that exact type,
     * and FID becomes the point id used for matching and deletion.
     */
    private MapCodePoint initFromDatabase(AttributesRow userRow) {
        String pointName = (String) userRow.getValue("PointName");
        String mapCode = (String) userRow.getValue("southMapJCode");
        String realCode = (String) userRow.getValue("southMapRealJCode");
        double latitude = (double) userRow.getValue("North");
        double longitude = (double) userRow.getValue("East");
        double height = (double) userRow.getValue("High");
        String timeStr = (String) userRow.getValue("DateTime");
        long id = (long) userRow.getValue("FID");
        String connectPoint = (String) userRow.getValue("southMapConnectPoint");
        return new MapCodePoint(id, pointName, mapCode, realCode, latitude, longitude, height, timeStr, connectPoint);
    }

    /**
     * Null code strings are stored as empty. The location needs at least three values, north, east
     * and height, in that order. The row is converted back and appended, so the cache keeps
     * insertion order with the newest point last.
     */
    public boolean addCodePoint(String pointName, String mapCode, String mapRealCode, double[] location, String time, String connectPoint) {
        if (mapCode == null) mapCode = "";
        if (mapRealCode == null) mapRealCode = "";
        if (connectPoint == null) connectPoint = "";
        IDatabaseService mapCodeTableServer = (IDatabaseService) ARouter.getInstance().build("/Server/MapCodeTableServer").navigation();
        AttributesRow userRow = (AttributesRow) mapCodeTableServer.createNewRow();
        userRow.setValue("PointName", pointName);
        userRow.setValue("southMapJCode", mapCode);
        userRow.setValue("southMapRealJCode", mapRealCode);
        userRow.setValue("North", location[0]);
        userRow.setValue("East", location[1]);
        userRow.setValue("High", location[2]);
        userRow.setValue("DateTime", time);
        userRow.setValue("southMapConnectPoint", connectPoint);
        mapCodeTableServer.insert(userRow);
        if (userRow == null) {
            return false;
        }
        codePoints.add(initFromDatabase(userRow));
        return true;
    }

    public boolean clearCodePoint() {
        IDatabaseService mapCodeTableServer = (IDatabaseService) ARouter.getInstance().build("/Server/MapCodeTableServer").navigation();
        // The cache is cleared only when the database reports success, so a failed delete leaves
        // both unchanged.
        boolean flag = mapCodeTableServer.deleteAll();
        if (flag) {
            codePoints.clear();
        }
        return flag;
    }

    public boolean deleteCodePoint(long id) {
        IDatabaseService mapCodeTableServer = (IDatabaseService) ARouter.getInstance().build("/Server/MapCodeTableServer").navigation();
        boolean flag = mapCodeTableServer.deletebyId(id);
        if (flag) {
            // Stops right after removing, since a for-each loop that goes on after a removal from
            // its own list would throw on the next step.
            for (MapCodePoint point : codePoints) {
                if (point.getId() == id) {
                    codePoints.remove(point);
                    break;
                }
            }
        }
        return flag;
    }

    public List<MapCodePoint> getCodePoints() {
        return codePoints;
    }

    /**
     * Returns null when no points are cached.
     */
    public MapCodePoint getLastCodePoint() {
        return codePoints.size() <= 0 ? null : codePoints.get(codePoints.size() - 1);
    }

    public List<String> getMapCodes() {
        return mapCodes;
    }

    public List<String> getSourceMapCodes() {
        return sourceMapCodes;
    }

    /**
     * Rebuilds the cache from the point table; a null result leaves it empty.
     */
    public void loadCodePoints() {
        codePoints.clear();
        List<AttributesRow> pointsList = SurveyManager.InstanceManger(mContext).getAllPoint("MapCodePointTable");
        if (pointsList == null) {
            return;
        }
        for (AttributesRow userRow : pointsList) {
            codePoints.add(initFromDatabase(userRow));
        }
    }

    public void updateCodesList() {
        mapCodes.clear();
        sourceMapCodes.clear();
        // Resets the recently used codes every time the code list is reloaded.
        ProgramConfigWrapper.GetInstance(mContext).setJCodeRecently("");
        List<AttributesRow> codesList = SurveyManager.InstanceManger(mContext).getAllPoint("CodeTable");
        if (codesList != null) {
            for (AttributesRow row : codesList) {
                // Every row adds its JCode, the list that confirm checks typed codes against. Only
                // non-empty Code values go into sourceMapCodes, so the two lists need not line up
                // by index.
                mapCodes.add((String) row.getValue("JCode"));
                String code = (String) row.getValue("Code");
                if (code != null && !code.isEmpty()) {
                    sourceMapCodes.add(code);
                }
            }
        }
    }

    public void updateLists() {
        updateCodesList();
        loadCodePoints();
    }
}
