/*
 * Draws a thinned set of map points, polylines or polygons on an osmdroid map, one geometry kind
 * per overlay as set by its GeoType. On each draw, compute compares the map's current bounding box
 * with the one saved last time and, only when it changed, rebuilds a selection list for that kind.
 * The selection uses a screen grid whose cells are the size of the drawable's intrinsic size, and
 * each cell can be claimed by one item, so a drawable is needed for every kind. The add methods
 * append to the public input lists and reset the saved box, and touch events record dragging so
 * draw can skip frames while the map still animates after a drag.
 */
package com.garnovex.componentthirdfram.map.overlayer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mil.nga.sf.GeometryType;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class COverlay extends Overlay {


    /**
     * Style settings for one overlay: the geometry kind it draws, the point icon, and the stroke
     * color, stroke width and fill color used to build the paint for lines and polygons.
     */
    public static class GeoType {
        GeometryType geometryType;
        Drawable drawable;
        int storkColor;
        int lineWidth;
        int fillCollor;

        public GeoType(GeometryType geometryType, Drawable drawable, int storkColor, int lineWidth, int fillCollor) {
            this.geometryType = geometryType;
            this.drawable = drawable;
            this.storkColor = storkColor;
            this.lineWidth = lineWidth;
            this.fillCollor = fillCollor;
        }
    }

    /**
     * Input points for point mode; compute reads them and copies the ones it keeps into gridIndex.
     */
    public ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
    // 筛选后的点，保存的是屏幕像素坐标(x 存于纬度，y 存于经度)
    private List<GeoPoint> gridIndex;

    /**
     * Lines picked by the last rebuild in line mode; draw paints only these, not the whole lines
     * list.
     */
    private List<Polyline> boundIndex;

    /**
     * Polygons picked by the last rebuild in polygon mode, drawn in place of the full polygons
     * list.
     */
    private List<Polygon> plyBoundIndex;

    public ArrayList<Polyline> lines = new ArrayList<Polyline>();

    public ArrayList<Polygon> polygons = new ArrayList<Polygon>();
    private Drawable drawable;

    private boolean hasMoved;  // 是否整图被移动
    /**
     * prevBoundingBox is the view box at the last rebuild and is what each compute compares
     * against; startBoundingBox is the current box, read again on every compute and on touch.
     */
    private BoundingBox prevBoundingBox, startBoundingBox;
    /**
     * Only created for non-point kinds; in polygon mode its style, color, cap and width are copied
     * onto every polygon's fill paint in draw.
     */
    private Paint mPaint;

    // 当前网格分布情况引用
    private boolean[][] gridBool;
    /**
     * Cell flags for line and polygon mode; updateGrid allocates only the array matching this
     * overlay's geometry kind.
     */
    private boolean[][] gridLBool;
    private boolean[][] gridPBool;



    // 视图高度以及网格纵向跨度
    private int viewHei, gridHei;
    // 视图宽度以及网格横向跨度
    private int viewWid, gridWid;
    private GeoType geoType;

    /**
     * Point-mode constructor; -1 fills the stroke and fill slots because no paint is built for
     * points.
     */
    public COverlay(Drawable drawable) {
        this.drawable = drawable;
        this.hasMoved = false;
        this.prevBoundingBox = new BoundingBox();
        geoType = new GeoType(GeometryType.POINT, drawable, -1, -1, -1);
    }


    public COverlay(COverlay.GeoType geoTypeP) {
        geoType = geoTypeP;
        hasMoved = false;
        prevBoundingBox = new BoundingBox();
        drawable = geoTypeP.drawable;
        // Lines get a rounded, anti-aliased stroke paint; polygons then switch it to FILL with the
        // fill color, keeping the width and cap.
        if (geoTypeP.geometryType != GeometryType.POINT) {
            mPaint = new Paint();
            mPaint.setColor(geoTypeP.storkColor);
            mPaint.setStrokeWidth(geoTypeP.lineWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            if (geoTypeP.geometryType == GeometryType.POLYGON) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(geoTypeP.fillCollor);
            }
        }


    }

    /**
     * 计算网格分布情况
     */
    private void compute(final MapView openMapView) {
        // Picks the selection routine by geometry kind; any other kind leaves the lists unchanged.
        if (geoType.geometryType == GeometryType.POINT) {
            computeGrid(openMapView);
        } else if (geoType.geometryType == GeometryType.LINESTRING) {
            computeGridToLine(openMapView);
        } else if (geoType.geometryType == GeometryType.POLYGON) {
            computeGridToPolygon(openMapView);
        }
    }

    /**
     * Rebuilds gridIndex when the view box differs from the last one; the first point in list
     * order to land in a free cell is kept, and later points in the same cell are dropped.
     */
    private void computeGrid(final MapView openMapView) {
        // 视图区域
        startBoundingBox = openMapView.getBoundingBox();
        // 与上次不同，代表拖动或缩放过*

        if (startBoundingBox.getLatNorth() != prevBoundingBox.getLatNorth()
                || startBoundingBox.getLatSouth() != prevBoundingBox.getLatSouth()
                || startBoundingBox.getLonWest() != prevBoundingBox.getLonWest()
                || startBoundingBox.getLonEast() != prevBoundingBox.getLonEast()) {
            // Saving the box here lets the next draw with an unchanged view skip this rebuild and
            // reuse the previous gridIndex.
            prevBoundingBox = new BoundingBox(
                    startBoundingBox.getLatNorth(),
                    startBoundingBox.getLonEast(),
                    startBoundingBox.getLatSouth(),
                    startBoundingBox.getLonWest());

            // 第1步，初始化
            if ((gridBool != null) && (viewHei == openMapView.getHeight())
                    && (viewWid == openMapView.getWidth())) {
                // The grid size depends only on the view size and icon size, so when neither
                // changed the existing array is cleared instead of reallocated.
                for (boolean[] flagArray : gridBool) {
                    Arrays.fill(flagArray, false);
                }

            } else {
                updateGrid(openMapView);
            }
            // 第2步，对点拾取
            Point screenCoords = new Point();
            Projection proj = openMapView.getProjection();
            gridIndex = new ArrayList<GeoPoint>();
            // The comparisons are strict, so a point lying exactly on the view edge is left out;
            // null entries are skipped.
            for (GeoPoint ouGeoPoint : points) {
                // 检验点的经纬度是否位于视图区域内
                if ((ouGeoPoint != null
                        && ouGeoPoint.getLatitude() > startBoundingBox
                        .getLatSouth()
                        && ouGeoPoint.getLatitude() < startBoundingBox
                        .getLatNorth()
                        && ouGeoPoint.getLongitude() > startBoundingBox
                        .getLonWest() && ouGeoPoint.getLongitude() < startBoundingBox
                        .getLonEast())) {
                    // 计算点的屏幕高宽坐标
                    proj.toPixels(ouGeoPoint, screenCoords);
                    // 计算点在矩形网格上的序列号
                    int indxWid = (int) Math.floor(screenCoords.x
                            / (float) drawable.getIntrinsicWidth());
                    // Example: with a 48x48 icon, a point projected to pixel (100, 250) falls in
                    // cell (2, 5).
                    int indxHei = (int) Math.floor(screenCoords.y
                            / (float) drawable.getIntrinsicHeight());
                    // 提取符合条件的点
                    if ((indxWid < gridWid) && (indxHei < gridHei) && (indxWid >= 0)
                            && (indxHei >= 0) && !gridBool[indxWid][indxHei]) {
                        gridBool[indxWid][indxHei] = true;
                        gridIndex.add(new GeoPoint((double) screenCoords.x, (double) screenCoords.y));
                    }
                }
            }
        }


    }

    /**
     * Same rebuild as computeGrid but for lines: each line is placed on the grid by the center of
     * its bounds, with a bounds-overlap test as fallback.
     */
    private void computeGridToLine(final MapView openMapView) {

        // 视图区域
        startBoundingBox = openMapView.getBoundingBox();
        // 与上次不同，代表拖动或缩放过*

        if (startBoundingBox.getLatNorth() != prevBoundingBox.getLatNorth()
                || startBoundingBox.getLatSouth() != prevBoundingBox.getLatSouth()
                || startBoundingBox.getLonWest() != prevBoundingBox.getLonWest()
                || startBoundingBox.getLonEast() != prevBoundingBox.getLonEast()) {

            prevBoundingBox = new BoundingBox(
                    startBoundingBox.getLatNorth(),
                    startBoundingBox.getLonEast(),
                    startBoundingBox.getLatSouth(),
                    startBoundingBox.getLonWest());

            // 第1步，初始化
            if ((gridLBool != null) && (viewHei == openMapView.getHeight())
                    && (viewWid == openMapView.getWidth())) {
                for (boolean[] flagArray : gridLBool) {
                    Arrays.fill(flagArray, false);
                }

            } else {
                updateGrid(openMapView);
            }


            // The view envelope uses latitude as x and longitude as y; each line's envelope below
            // uses the same order, so intersects compares like with like.
            Envelope envH = new Envelope();
            envH.init(new Coordinate(startBoundingBox.getLatNorth(),
                            startBoundingBox.getLonWest()),
                    new Coordinate(startBoundingBox.getLatSouth(),
                            startBoundingBox.getLonEast()));


            // 第2步，筛选需要绘制的线
            Point screenCoords = new Point();
            Projection proj = openMapView.getProjection();
            boundIndex = new ArrayList<Polyline>();
            for (Polyline ouPolyline : lines) {
                if (ouPolyline == null) {
                    continue;
                }
                // Center of the line's bounds, computed with the date line taken into account.
                GeoPoint gCenter = ouPolyline.getBounds().getCenterWithDateLine();
                boolean isAdd;
                // 检验中心点的经纬度是否位于视图区域内
                if (gCenter != null && (gCenter.getLatitude() > startBoundingBox
                        .getLatSouth()
                        && gCenter.getLatitude() < startBoundingBox
                        .getLatNorth()
                        && gCenter.getLongitude() > startBoundingBox
                        .getLonWest()
                        && gCenter.getLongitude() < startBoundingBox
                        .getLonEast())) {
                    // 计算点的屏幕高宽坐标
                    isAdd = true;
                    proj.toPixels(gCenter, screenCoords);
                    // 计算点在矩形网格上的序列号
                    int indxWid = (int) Math.floor(screenCoords.x
                            / (float) drawable.getIntrinsicWidth());
                    int indxHei = (int) Math.floor(screenCoords.y
                            / (float) drawable.getIntrinsicHeight());

                    // 提取符合条件的点
                    if ((indxWid < gridWid) && (indxHei < gridHei)
                            && (indxWid >= 0) && (indxHei >= 0)
                            && !gridLBool[indxWid][indxHei]) {
                        gridLBool[indxWid][indxHei] = true;
                        boundIndex.add(ouPolyline);
                    } else {
                        // The center's cell is outside the grid or already taken by an earlier
                        // line.
                        isAdd = false;
                    }
                } else {
                    isAdd = false;
                }

                // 未按网格加入时，外包矩形与视图相交的也加入
                if (!isAdd) {
                    // A line whose center cell was taken, or whose center lies outside the view,
                    // is still kept here when its bounds overlap the view envelope.
                    Envelope env2 = new Envelope();
                    env2.init(new Coordinate(ouPolyline.getBounds()
                                    .getLatNorth(), ouPolyline.getBounds()
                                    .getLonWest()),
                            new Coordinate(ouPolyline.getBounds()
                                    .getLatSouth(), ouPolyline.getBounds()
                                    .getLonEast()));
                    if (envH.intersects(env2)) {
                        boundIndex.add(ouPolyline);
                    }
                }


            }
        }

    }

    /**
     * Polygon version of the rebuild: a polygon claims the cell of its first vertex that lies
     * inside the view and lands on a free cell, otherwise it falls back to the bounds-overlap
     * test.
     */
    private void computeGridToPolygon(MapView openMapView) {
        // 视图区域
        startBoundingBox = openMapView.getBoundingBox();
        // 与上次不同，代表拖动或缩放过*

        if (startBoundingBox.getLatNorth() != prevBoundingBox.getLatNorth()
                || startBoundingBox.getLatSouth() != prevBoundingBox.getLatSouth()
                || startBoundingBox.getLonWest() != prevBoundingBox.getLonWest()
                || startBoundingBox.getLonEast() != prevBoundingBox.getLonEast()) {
            prevBoundingBox = new BoundingBox(
                    startBoundingBox.getLatNorth(),
                    startBoundingBox.getLonEast(),
                    startBoundingBox.getLatSouth(),
                    startBoundingBox.getLonWest());
            // 第1步，初始化
            if ((gridPBool != null) && (viewHei == openMapView.getHeight())
                    && (viewWid == openMapView.getWidth())) {
                for (boolean[] flagArray : gridPBool) {
                    Arrays.fill(flagArray, false);
                }

            } else {
                updateGrid(openMapView);

            }

            Envelope envH = new Envelope();
            envH.init(new Coordinate(startBoundingBox.getLatNorth(),
                            startBoundingBox.getLonWest()),
                    new Coordinate(startBoundingBox.getLatSouth(),
                            startBoundingBox.getLonEast()));
            // 第2步，筛选需要绘制的面
            Point screenCoords = new Point();
            Projection proj = openMapView.getProjection();
            plyBoundIndex = new ArrayList<Polygon>();
            for (Polygon ouPolygon : polygons) {
                if (ouPolygon == null) {
                    continue;
                }
                boolean isAdd = false;

                // 检验顶点的经纬度是否位于视图区域内
                for (GeoPoint ouGeo : ouPolygon.getActualPoints()) {
                    // Vertices outside the view box are skipped before projecting.
                    if (!startBoundingBox.contains(ouGeo)) {
                        continue;
                    }
                    proj.toPixels(ouGeo, screenCoords);
                    int indxWid = (int) Math.floor(screenCoords.x
                            / (float) drawable.getIntrinsicWidth());
                    int indxHei = (int) Math.floor(screenCoords.y
                            / (float) drawable.getIntrinsicHeight());

                    if ((indxWid < gridWid) && (indxHei < gridHei)
                            && (indxWid >= 0) && (indxHei >= 0)
                            && !gridPBool[indxWid][indxHei]) {
                        isAdd = true;
                        gridPBool[indxWid][indxHei] = true;
                        plyBoundIndex.add(ouPolygon);
                        // A polygon claims at most one cell, so the remaining vertices are not
                        // checked.
                        break;
                    }
                }

                // 未按网格加入时，外包矩形与视图相交的也加入
                if (!isAdd) {
                    Envelope envPloy = new Envelope();
                    envPloy.init(new Coordinate(ouPolygon.getBounds()
                                    .getLatNorth(), ouPolygon.getBounds()
                                    .getLonWest()),
                            new Coordinate(ouPolygon.getBounds()
                                    .getLatSouth(), ouPolygon.getBounds()
                                    .getLonEast()));
                    if (envH.intersects(envPloy)) {
                        plyBoundIndex.add(ouPolygon);
                    }
                }


            }
        }

    }

    /**
     * Sizes the grid from the current view and icon sizes and stores the view size that compute
     * later checks to decide whether the array can be reused.
     */
    private void updateGrid(MapView openMapView) {

        // 视图宽度以及跨越网格
        viewWid = openMapView.getWidth();

        // 视图高度以及网格纵向跨度
        viewHei = openMapView.getHeight();

        // The +1 covers the partial cell at the right and bottom edges; e.g. a 1080x1920 view with
        // a 48x48 icon gives floor(22.5)+1 = 23 columns and 40+1 = 41 rows, so pixel x 1079 (cell
        // 22) still fits.
        gridWid = (int) Math.floor(viewWid / (float) drawable.getIntrinsicWidth()) + 1;
        gridHei = (int) Math.floor(viewHei / (float) drawable.getIntrinsicHeight()) + 1;
        if (geoType.geometryType == GeometryType.POINT) {
            gridBool = new boolean[gridWid][gridHei];
        } else if (geoType.geometryType == GeometryType.LINESTRING) {
            gridLBool = new boolean[gridWid][gridHei];
        } else if (geoType.geometryType == GeometryType.POLYGON) {
            gridPBool = new boolean[gridWid][gridHei];
        }

    }

    /**
     * Resetting the saved box to a fresh one makes the next draw's comparison see a changed view
     * and rebuild the selection to include the new item.
     */
    public void addGeopoint(GeoPoint geoPoint) {
        points.add(geoPoint);
        prevBoundingBox = new BoundingBox();

    }

    public void addLine(Polyline geoPoint) {
        lines.add(geoPoint);
        prevBoundingBox = new BoundingBox();
    }

    public void addPolygon(Polygon geoPoint) {
        polygons.add(geoPoint);
        prevBoundingBox = new BoundingBox();
    }

    /**
     * Runs compute first so the selection lists match the current view, then draws only the
     * selected items for this overlay's kind.
     */
    @Override
    public void draw(Canvas canvas, MapView openMapView, boolean shadow) {
        // While a drag has happened and the map is still animating, nothing is drawn; ACTION_UP
        // clears hasMoved and invalidates to draw again.
        if (hasMoved && openMapView.isAnimating())
            return;
        compute(openMapView);
        if (geoType.geometryType == GeometryType.POINT) {
            for (GeoPoint geopoint : gridIndex) {
                if (drawable != null) {

                    int gapX = drawable.getIntrinsicWidth();
                    int gapY = drawable.getIntrinsicHeight();
                    // The bounds are shifted by half the icon size so the icon is centered on the
                    // point rather than hanging from its top-left corner.
                    Rect oBounds = new Rect(0, 0, gapX, gapY);
                    oBounds.offset(
                            -(int) (gapX * 0.5), -(int) (gapY * 0.5));
                    drawable.setBounds(oBounds);
                    drawable.setAlpha(255);
                    // 在地图投影上绘制图标
                    float fOri = openMapView.getProjection().getOrientation();
                    // gridIndex holds pixel coordinates in its latitude and longitude slots, so
                    // they are cast back to ints as screen x and y.
                    Overlay.drawAt(canvas, drawable, (int) geopoint.getLatitude(),
                            (int) geopoint.getLongitude(), shadow, fOri);
                }
            }
        } else if (geoType.geometryType == GeometryType.LINESTRING) {
            for (Polyline geoPolyline : boundIndex) {
                // Each polyline draws with its own paints; mPaint is not applied in line mode.
                geoPolyline.draw(canvas, openMapView, false);
            }
        } else if (geoType.geometryType == GeometryType.POLYGON) {
            for (Polygon geoPolygon : plyBoundIndex) {
                // Every polygon's own fill settings are overwritten with the overlay's paint, so
                // all polygons in this overlay share one fill color and style.
                geoPolygon.getFillPaint().setStyle(mPaint.getStyle());
                geoPolygon.getFillPaint().setColor(mPaint.getColor());
                geoPolygon.getFillPaint().setStrokeCap(mPaint.getStrokeCap());
                geoPolygon.getFillPaint().setStrokeWidth(mPaint.getStrokeWidth());
                geoPolygon.draw(canvas, openMapView, false);
            }
        }
    }


    /**
     * Returns the combined bounds of this overlay's items for its geometry kind, or null when the
     * matching list is empty.
     */
    public BoundingBox getBoundingBox() {
        BoundingBox boundingBox = null;
        if (geoType.geometryType == GeometryType.POINT) {
            if (points.size() > 0) {
                boundingBox = BoundingBox.fromGeoPoints(points);
            }
        } else if (geoType.geometryType == GeometryType.LINESTRING) {
            for (Polyline geoPolyline : lines) {
                if (boundingBox == null) {
                    boundingBox = geoPolyline.getBounds();
                } else {
                    // Each item's bounds are merged in turn, so the result covers every line.
                    boundingBox = boundingBox.concat(geoPolyline.getBounds());
                }

            }
        } else if (geoType.geometryType == GeometryType.POLYGON) {
            for (Polygon geoPolyline : polygons) {
                if (boundingBox == null) {
                    boundingBox = geoPolyline.getBounds();
                } else {
                    boundingBox = boundingBox.concat(geoPolyline.getBounds());
                }

            }
        }
        return boundingBox;
    }

    /**
     * Tracks drag state for draw and always returns false, so the map itself still handles every
     * touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent UserPress, MapView openMapView) {
        switch (UserPress.getAction()) {
            // 按下屏幕
            case MotionEvent.ACTION_DOWN:
                startBoundingBox = openMapView.getBoundingBox();
                break;
            // 抬起屏幕
            case MotionEvent.ACTION_UP:
                hasMoved = false;
                // 保存结束移动时视图区域
                startBoundingBox = openMapView.getBoundingBox();
                // Forces a redraw now that hasMoved is cleared, so the selection is rebuilt for
                // the view where the drag ended.
                openMapView.invalidate();
                break;
            case MotionEvent.ACTION_MOVE: // 拖动屏幕
                hasMoved = true;
                break;
            default:
                break;
        }
        return false;
    }


}
