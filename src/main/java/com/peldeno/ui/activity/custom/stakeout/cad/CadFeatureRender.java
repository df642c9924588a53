/*
 * Draws CAD geometries in a per-feature colour, marks every vertex of lines and polygons with a
 * small square, and labels one chosen segment by its index. The Paint objects are shared across
 * calls, so the colour is set again for each feature, and the ShapeWriter is made on the first
 * drawn feature and then reused.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import com.garnovex.core.feature.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.PointShapeFactory;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;

public class CadFeatureRender implements  FeatureRenderer {

    private PointShapeFactory pointShapeFactory;
    private ShapeWriter writer;
    private Paint paint;
    private Paint textPaint;
    private GeometryFactory geometryFactory;

    public CadFeatureRender() {

        // Square vertex markers of size 8, drawn with the same paint as the geometry.
        pointShapeFactory = new PointShapeFactory.Square(8);

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(6.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(25.0F);

        geometryFactory = new GeometryFactory();
    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {

        Geometry geometry = feature.geometry();

        if (geometry != null) {
            Transform transform = context.transform();

            // Built from the first call's transform and kept; later calls reuse this writer.
            if (writer == null) {
                writer = new ShapeWriter(transform);
            }
            Canvas canvas = context.canvas();
            DrawableShape drawableShape = writer.toShape(geometry);

            // The colour attribute must be an Integer colour value; without it the shared paint is
            // reset to red so a previous feature's colour does not carry over.
            if(feature.get("color") != null){
                paint.setColor((Integer)feature.get("color"));
            }else{
                paint.setColor(Color.RED);
            }
            drawableShape.draw(canvas, paint);

            // For a polygon, getCoordinates repeats the first vertex at the end, so that vertex
            // gets its marker twice.
            if (geometry instanceof LineString || geometry instanceof Polygon) {
                Coordinate[] coordinates = geometry.getCoordinates();
                for (Coordinate coordinate : coordinates) {
                    Point point = transform.toPixels(coordinate);
                    PointF pointF = new PointF(point.x, point.y);
                    DrawableShape shape = pointShapeFactory.createPoint(pointF);
                    shape.draw(canvas, paint);
                }

                // Label the selected segment at its midpoint
                int lineIndex = (int)feature.get("lineIndex");
                // The lineIndex attribute must be present, since unboxing null throws. Valid
                // indexes run from 0 to length-2 so both endpoints exist: with 4 coordinates,
                // lineIndex 1 labels Line1 at the midpoint of pixels (100,40) and (200,80), which
                // is (150,60); -1 draws no label.
                if(lineIndex >= 0 && lineIndex < coordinates.length-1) {
                    Point point1 = transform.toPixels(coordinates[lineIndex]);
                    Point point2 = transform.toPixels(coordinates[lineIndex+1]);
                    canvas.drawText("Line" + lineIndex, (point1.x + point2.x) / 2.0f,
                            (point1.y + point2.y) / 2.0f, textPaint);
                }
            }

        }
    }
}
