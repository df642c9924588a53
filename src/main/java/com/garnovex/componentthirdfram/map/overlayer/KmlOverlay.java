/*
 * Draws points, lines and polygons on an osmdroid map, and computes the box that holds them all.
 * The three setters swap in whole lists, and the map calls draw. Each draw projects every GeoPoint
 * to screen pixels again, so shapes follow panning and zooming. The fields point, point1,
 * polygonPath and linsSize are scratch state that draw overwrites as it works. getBoundBox reads
 * the same three lists, so it can be used to fit the view to the content.
 */
package com.garnovex.componentthirdfram.map.overlayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.garnovex.componentthirdfram.map.saxkml.KmlLine;
import com.garnovex.componentthirdfram.map.saxkml.KmlPoint;
import com.garnovex.componentthirdfram.map.saxkml.KmlPolygon;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.OverlayWithIW;

/**
 * The lists start empty, not null, so draw can run before any setter is called.
 */
public class KmlOverlay extends OverlayWithIW {
    //点的相关数据
    private List<KmlPoint> kmlPoints = new ArrayList<>();
    //线的相关数据
    private List<KmlLine> kmlLines = new ArrayList<>();
    //面的相关数据
    private List<KmlPolygon> kmlPolygons = new ArrayList<>();

    /**
     * A new Path is built for each polygon ring on every draw, and this field holds only the last
     * one.
     */
    private Path polygonPath;

    private Paint LinePaint;
    private Paint polygonPaint;

    private Paint textPaint;

    /**
     * Holds the point count of the line being drawn, which decides between a single dot and a set
     * of segments.
     */
    private int linsSize = 0;

    /**
     * Public scratch positions that every projection overwrites, so a reader sees whatever draw
     * projected last.
     */
    public Point point, point1;

    /**
     * All three paints use STROKE, so polygons are drawn as red outlines, not filled areas.
     */
    public KmlOverlay(){
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(15);//字体大小
        textPaint.setColor(Color.BLACK);
        LinePaint = new Paint();
        LinePaint.setStyle(Paint.Style.STROKE);
        LinePaint.setColor(Color.parseColor("#778899"));
        LinePaint.setStrokeWidth(2);

        polygonPaint = new Paint();
        polygonPaint.setStyle(Paint.Style.STROKE);
        polygonPaint.setColor(Color.parseColor("#FF0000"));
        polygonPaint.setStrokeWidth(2);
    }

    /**
     * The map may draw while the file is still read; the lists are empty until the setters run.
     */
    @Override
    public void draw(Canvas canvas, Projection projection) {
        //绘制点
        for(KmlPoint kmlPoint:kmlPoints){
            for(GeoPoint geoPoint:kmlPoint.getGeoPointList()){
                point = projection.toPixels(geoPoint, null);
                // The icon is fit into a 20 by 20 pixel box centred on the projected point.
                kmlPoint.getIcon().setBounds(point.x - 10, point.y - 10, point.x + 10, point.y + 10);
                kmlPoint.getIcon().draw(canvas);
                // The label starts 45 px left of the centre, with its baseline 10 px below it.
                canvas.drawText(kmlPoint.getName(),point.x-45,point.y+10,textPaint);
            }
        }

        //绘制线
        for(KmlLine kmlLine:kmlLines){
            linsSize = kmlLine.getGeoPointList().size();
            //如果只有一个点，直接描画出来
            if(linsSize == 1){
                point = projection.toPixels(kmlLine.getGeoPointList().get(0), null);
                canvas.drawPoint(point.x,point.y,LinePaint);
            }else {//有多个点，线组合描画
                // drawLines reads four floats for each segment. For example, 3 points give 2
                // segments and 8 floats, laid out as p0,p1 then p1,p2, so each inner point is
                // projected twice.
                float[] linPuns = new float[4*(linsSize - 1)];
                for(int i=0;i<linsSize - 1;i++){
                    point = projection.toPixels(kmlLine.getGeoPointList().get(i), null);
                    point1 = projection.toPixels(kmlLine.getGeoPointList().get(i+1), null);
                    linPuns[i*4] = point.x;
                    linPuns[i*4+1] = point.y;
                    linPuns[i*4+2] = point1.x;
                    linPuns[i*4+3] = point1.y;
                }
                point = projection.toPixels(kmlLine.getGeoPointList().get(kmlLine.getGeoPointList().size() - 1), null);
                canvas.drawLines(linPuns,LinePaint);
            }
        }

        //绘制面
        for(KmlPolygon kmlPolygon:kmlPolygons){
            for(List<GeoPoint> geoPoints:kmlPolygon.getGeoPointsList()){
                // Empty rings are skipped, since moveTo needs a first point.
                if(geoPoints.size() > 0){
                    polygonPath = new Path();
                    point = projection.toPixels(geoPoints.get(0), null);
                    polygonPath.moveTo(point.x,point.y);
                    for(int i=1;i<geoPoints.size();i++){
                        point = projection.toPixels(geoPoints.get(i), null);
                        polygonPath.lineTo(point.x,point.y);
                    }
                    // close joins the last vertex back to the first, so a ring does not need to
                    // repeat its first point.
                    polygonPath.close();
                    canvas.drawPath(polygonPath,polygonPaint);
                }
            }
        }
    }

    /**
     * Joins the boxes of every point group, line and polygon ring with concat, so the result spans
     * all of them; it stays null when all three lists are null or empty.
     */
    public BoundingBox getBoundBox(){
        BoundingBox boundingBox = null;

        if(kmlPoints != null && kmlPoints.size() > 0){
            for(KmlPoint kmlPoint:kmlPoints){
                // The first box found seeds the result, and later boxes are joined onto it.
                if(boundingBox == null){
                    boundingBox = BoundingBox.fromGeoPoints(kmlPoint.getGeoPointList());
                }else {
                    boundingBox = boundingBox.concat(BoundingBox.fromGeoPoints(kmlPoint.getGeoPointList()));
                }
            }
        }

        if(kmlLines != null && kmlLines.size() > 0){
            for(KmlLine kmlLine:kmlLines){
                if(boundingBox == null){
                    boundingBox = BoundingBox.fromGeoPoints(kmlLine.getGeoPointList());
                }else {
                    boundingBox = boundingBox.concat(BoundingBox.fromGeoPoints(kmlLine.getGeoPointList()));
                }
            }
        }

        if(kmlPolygons != null && kmlPolygons.size() > 0){
            for(KmlPolygon kmlPolygon:kmlPolygons){
                // Each ring of a polygon adds its own box, so outer and inner rings both count.
                for(List<GeoPoint> geoPoints:kmlPolygon.getGeoPointsList()){
                    if(boundingBox == null){
                        boundingBox = BoundingBox.fromGeoPoints(geoPoints);
                    }else {
                        boundingBox = boundingBox.concat(BoundingBox.fromGeoPoints(geoPoints));
                    }
                }
            }
        }
        return boundingBox;
    }

    /**
     * The setters store the caller's list itself, so later changes to that list show on the next
     * draw.
     */
    public void setKmlLines(List<KmlLine> kmlLines) {
        this.kmlLines = kmlLines;
    }

    public void setKmlPoints(List<KmlPoint> kmlPoints) {
        this.kmlPoints = kmlPoints;
    }

    public void setKmlPolygons(List<KmlPolygon> kmlPolygons) {
        this.kmlPolygons = kmlPolygons;
    }
}
