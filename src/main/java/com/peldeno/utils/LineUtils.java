/*
 * Keeps survey lines in a lazily built singleton. Each line is an ordered list of world-coordinate
 * points plus a comma-separated string of point FIDs. The map of lines is loaded from the line
 * table on construction, and lines are written and deleted through services looked up by route
 * path. In line mode each added survey point extends the current line, which is deleted and
 * re-inserted so the stored row matches. A separate temporary line collects map taps while point
 * picking is on and is saved when picking is switched off; setLineOverlay must run before
 * temporary points are recorded.
 */
package com.peldeno.utils;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.iml.LineTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.overlay.CustomLineOverlay;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.ProjectTransformation;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.LineString;
import mil.nga.sf.Point;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

public class LineUtils {
    /**
     * Static, so it is shared by the singleton. init forces it false for the Survey_ZX program,
     * and getLines returns an empty list while it is false.
     */
    public static boolean isNeedLine;
    public enum DialogOp {
        DETERMINE, CANCEL
    }
    public interface OnFinishListener {
        void finish(DialogOp op);
    }

    private static volatile LineUtils lineUtils;
    private CustomLineOverlay lineOverlay;

    /**
     * True while line mode is on; addPoint ignores points unless it is set, and changeMode only
     * deselects the current line when it was set.
     */
    private boolean isLine = false;
    /**
     * While true, map taps feed temporaryLine; the true-to-anything transition in
     * changePointEnable saves that line.
     */
    private boolean pointEnable = false;
    private ProjectTransformation transformation;
    /**
     * Lines keyed by row id, filled from the table in init and kept in step by saveLine and
     * removeLine.
     */
    private Map<Long, SurveyData.SurveyLine> lines;
    private SurveyData.SurveyLine surveyLine;
    /**
     * Null until setLineOverlay runs and set back to null by clearTemporary, so addTemporaryPoint
     * relies on lineOverlay being non-null to guard it.
     */
    private SurveyData.SurveyLine temporaryLine;

    /**
     * FID of the last temporary point; setLineOverlay resets it to -1 so the first tap with any
     * other id is accepted.
     */
    private long lastId;

    private LineUtils() {
        // The transformation must exist before init and before any world/map conversion in this
        // class.
        transformation = CustomOverlay.createProjectTransformation();
        init();
    }

    private void clear() {
        surveyLine = new SurveyData.SurveyLine();
    }

    public static LineUtils getInstance() {
        //采用单例模式（DCL）获取对象
        if (lineUtils == null) {
            //此处加锁，防止高并发下的多线程
            synchronized (LineUtils.class) {
                if (lineUtils == null) {
                    lineUtils = new LineUtils();
                }
            }
        }
        return lineUtils;
    }

    private void saveLine(SurveyData.SurveyLine surveyLine) {
        if (surveyLine == null) return;
        // A line needs at least two points; with fewer nothing is inserted and the line stays out
        // of the map.
        if (surveyLine.getPoints().size() >= 2) {
            Log.e("TAG", "saveLine: " + ((LineTableIml) ARouter.getInstance().build("/Server/LineTableServer").navigation()).insert(surveyLine));
            Log.e("TAG", "saveLine: " + surveyLine);
            lines.put(surveyLine.getId(), surveyLine);
        } else {
            Log.e("TAG", "saveLine: fail");
        }
    }

    public void addPoint(SurveyData.SurveyPoint surveyPoint) {
        if (isLine) {
            surveyLine.getPoints().add(new Point(surveyPoint.getN(), surveyPoint.getE(), surveyPoint.getZ()));
            // Ids are joined with commas, so FIDs 3 then 7 give "3,7"; the comma is skipped before
            // the first id.
            if (!surveyLine.getIds().isEmpty()) {
                surveyLine.setIds(surveyLine.getIds() + ",");
            }
            // Takes the FID of the newest coordinate point held by PointManager, so the point
            // passed in is taken to be the last one added there.
            long id = (Long) PointManager.getInstance(null).getAllCoordinatePoint().get(
                    PointManager.getInstance(null).getAllCoordinatePoint().size() - 1
            ).get("FID");
            surveyLine.setIds(surveyLine.getIds() + id);
            // Deletes the stored row and re-inserts the grown line, so the first save happens once
            // the second point arrives.
            removeLine(surveyLine.getId());
            saveLine(surveyLine);
            surveyLine.setChoice(true);
        }
    }

    public void addTemporaryPoint(IGeoPoint geoPoint, long id) {
        if (lineOverlay != null) {
            // Repeated taps on the same point are ignored, so the temporary line gets no duplicate
            // consecutive vertex.
            if (id == lastId) return;
            lastId = id;
            // Map longitude and latitude go in as x and y and come out in world coordinates;
            // pointToGeoPoint converts them back for drawing.
            Coordinate coordinate = transformation.mapToWorld(new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude()));
            temporaryLine.getPoints().add(new Point(coordinate.x, coordinate.y));
            lineOverlay.setTemporaryLine(pointToGeoPoint(temporaryLine.getPoints()));
            if (!temporaryLine.getIds().isEmpty()) {
                temporaryLine.setIds(temporaryLine.getIds() + ",");
            }
            temporaryLine.setIds(temporaryLine.getIds() + id);
        }
    }

    public void changeMode(boolean isLine) {
        // Leaving line mode, or entering it again, deselects the current line and redraws its
        // polyline as not chosen.
        if (this.isLine) {
            surveyLine.setChoice(false);
            if (lineOverlay != null) {
                lineOverlay.setPolyLineWithOnClick(lineOverlay.getLineItems().get(surveyLine.getId()), surveyLine.getId(), false);
            }
        }
        this.isLine = isLine;
        if (isLine) {
            // Entering line mode always starts a fresh empty line, so points are never appended to
            // an earlier line.
            clear();
        }
    }

    public void changePointEnable(boolean enable) {
        // The save depends on the previous state, so calling with true while already enabled also
        // stores the temporary line.
        if (pointEnable) {
            saveLine(temporaryLine);
        }
        pointEnable = enable;
        // The drawn temporary polyline becomes a regular clickable line, then setLineOverlay
        // starts a new empty temporary line before the overlay's temporary polyline is removed.
        if (lineOverlay != null && lineOverlay.getTemporaryLine() != null) {
            lineOverlay.setPolyLineWithOnClick(lineOverlay.getTemporaryLine(), temporaryLine.getId(), false);
            setLineOverlay(lineOverlay);
            lineOverlay.removeTemporaryLine();
        }
    }

    public void clearTemporary() {
        lineOverlay = null;
        temporaryLine = null;
        pointEnable = false;
    }

    public SurveyData.SurveyLine featureRowToSurveyLine(FeatureRow row) {
        SurveyData.SurveyLine surveyLine = new SurveyData.SurveyLine();
        // The geometry column "geom" is cast to a LineString; the FID list comes from the "ids"
        // column.
        LineString lineString = (LineString) ((GeoPackageGeometryData) row.getValue("geom")).getGeometry();
        surveyLine.setPoints(lineString.getPoints());
        surveyLine.setIds((String) row.getValue("ids"));
        surveyLine.setId(row.getId());
        return surveyLine;
    }

    public Collection<SurveyData.SurveyLine> getLines() {
        if (!isNeedLine)
            return new ArrayList<>();
        return lines.values();
    }

    public void init() {
        surveyLine = new SurveyData.SurveyLine();
        SurveyPointTableIml pointTableIml = (LineTableIml) ARouter.getInstance().build("/Server/LineTableServer").navigation();
        lines = new HashMap<>();
        for (FeatureRow row : pointTableIml.queryAll()) {
            lines.put(row.getId(), featureRowToSurveyLine(row));
        }
        if (ImlProviderCreator.currentProgramEnum == ImlProviderCreator.ProgramEnum.Survey_ZX) {
            isNeedLine = false;
        }
    }

    public boolean isLineMode() {
        return isLine;
    }

    public boolean isPointEnable() {
        return pointEnable;
    }

    /**
     * GeoPoint takes latitude first, so y is passed before x, and a missing Z becomes 0.0.
     */
    public List<GeoPoint> pointToGeoPoint(List<Point> points) {
        List<GeoPoint> result = new ArrayList<>();
        for (Point point : points) {
            Coordinate coordinate = transformation.worldToMap(new Coordinate(point.getX(), point.getY()));
            result.add(new GeoPoint(coordinate.y, coordinate.x, point.getZ() == null ? 0.0 : point.getZ()));
        }
        return result;
    }

    public void reloadLayer(CustomLineOverlay lineOverlay) {
        setLineOverlay(lineOverlay);
        Collection<SurveyData.SurveyLine> values = lines.values();
        List<SurveyData.SurveyLine> temp = new ArrayList<>();
        for (SurveyData.SurveyLine line : values) {
            SurveyPointTableIml surveyPointServer = (SurveyPointTableIml) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
            List<FeatureRow> rows = new ArrayList<>();
            FeatureCursor cursor = null;
            try {
                // Fetches the point rows whose FID is in the line's id list; if the query throws,
                // the row count stays short and the line is dropped below.
                cursor = (FeatureCursor) surveyPointServer.rawQuery(String.format("SELECT * from %s WHERE %s IN (%s)",
                        surveyPointServer.tablename(), "FID", line.getIds()));
                while (cursor.moveToNext()) {
                    rows.add(cursor.getRow());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            String[] split = line.getIds().split(",");
            // Example: ids "3,7,9" with point 7 deleted give two rows against three ids, so the
            // line is dropped. A repeated id such as "3,3" also mismatches, since IN returns one
            // row per FID.
            if (rows.size() != split.length) {
                // 当线和数据库中的点不一致时，删除线Overlay
                if (line == surveyLine) {
                    lineOverlay.removeById(surveyLine.getId());
                    clear();
                }
                temp.add(line);
            }
        }
        // Removal waits until after the loop because removing from the HashMap while iterating its
        // values would break the iteration.
        for (SurveyData.SurveyLine line : temp) {
            removeLine(line.getId());
        }
    }

    public boolean removeLine(long id) {
        boolean deletebyId = ((LineTableIml) ARouter.getInstance().build("/Server/LineTableServer").navigation()).deletebyId(id);
        // The map changes only when the table delete succeeds, so a failed delete leaves both in
        // step.
        if (deletebyId) {
            lines.remove(id);
        }
        return deletebyId;
    }
    public void removeLineWithDialog(Context context, long id, OnFinishListener onFinishListener) {
        SurveyData.SurveyLine surveyLine = lines.get(id);
        // The selected line being built cannot be deleted; the call returns without notifying the
        // listener.
        if (surveyLine != null && surveyLine.isChoice()) return;
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(context, context.getString(R.string.DialogTip), context.getString(R.string.delete_line), input -> {
            if (removeLine(id)) {
                onFinishListener.finish(DialogOp.DETERMINE);
            } else {
                Log.e("TAG", "setPolyLine: 删除失败");
            }
        });
        simpleInputDialog.setCancleListener(() -> onFinishListener.finish(DialogOp.CANCEL));
        // Editing is turned off so the dialog acts only as a confirmation.
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }

    public void setLineOverlay(CustomLineOverlay customLineOverlay) {
        lineOverlay = customLineOverlay;
        temporaryLine = new SurveyData.SurveyLine();
        lastId = -1;
    }

    public void setNeedLine(boolean needLine) {
        isNeedLine = needLine;
    }

    public void setPointEnable(boolean enable) {
        pointEnable = enable;
    }

    /**
     * Deselects and replaces the current line without deleting it from the table, then reports
     * DETERMINE.
     */
    public void clear(@NonNull Context context, @NonNull OnFinishListener onFinishListener) {
        surveyLine.setChoice(false);
        clear();
        onFinishListener.finish(DialogOp.DETERMINE);
    }
}
