/*
 * Draws a text label for each survey point at its map position. setPointList converts each point's
 * N, E and Z through the given ProjectTransformation and fills two parallel lists, positions and
 * names, which draw walks by index.
 */
package com.peldeno.ui.widget.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.peldeno.bean.SurveyData;
import com.peldeno.utils.methods.ProjectTransformation;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.OverlayWithIW;

public class CustomTextOverlay extends OverlayWithIW {
    private Coordinate station;
    private Paint textPaint;
    private Point point;
    private List<GeoPoint> pointList;
    private List<String> nameList;
    private ProjectTransformation transformation;

    public CustomTextOverlay(ProjectTransformation transformation) {
        this.transformation = transformation;
        pointList = new ArrayList<>();
        nameList = new ArrayList<>();

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(18);
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        for (int i = 0; i < pointList.size(); i++) {
            GeoPoint point = pointList.get(i);
            // Pixel positions are recomputed from the projection on every draw, so labels follow
            // panning and zooming. Text starts 10 px left of and 5 px above the point.
            this.point = projection.toPixels(point, null);
            canvas.drawText(nameList.get(i), this.point.x - 10, this.point.y - 5, textPaint);
        }
    }

    public void setPointList(List<SurveyData.SurveyPoint> points) {
        pointList.clear();
        nameList.clear();

        for (SurveyData.SurveyPoint point : points) {
            // N goes in as x and E as y; the result's y is used as latitude and x as longitude.
            // Both lists are cleared first, so each call replaces every label.
            station = transformation.worldToMap(new Coordinate(
                    point.getN(),
                    point.getE(),
                    point.getZ()));

            pointList.add(new GeoPoint(station.y, station.x));
            nameList.add(point.getPointName());
        }
    }
}
