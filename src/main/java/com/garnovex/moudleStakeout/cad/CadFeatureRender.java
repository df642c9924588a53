/*
 * Feature renderer that draws each geometry in the color from the feature's "color" attribute, or
 * red when none is set. For lines and polygons it also marks every vertex with a square and labels
 * one chosen segment. The ShapeWriter is built from the first call's transform and reused on later
 * calls.
 */
package com.garnovex.moudleStakeout.cad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.PointShapeFactory;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;

public class CadFeatureRender implements FeatureRenderer {
    /**
     * Square vertex markers of size 8, drawn with the same paint as the geometry.
     */
    private PointShapeFactory pointShapeFactory= new PointShapeFactory.Square(8);
    private ShapeWriter writer;
    private Paint paint;
    private Paint textPaint;
    private GeometryFactory geometryFactory;
    public CadFeatureRender()
    {
        paint = new Paint();
        paint.setColor(Color.RED);
        // Stroke width 6 applies to both the shape outline and the vertex squares.
        paint.setStrokeWidth(6);
        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(25);
        geometryFactory = new GeometryFactory();
    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        Geometry geometry = feature.geometry();
        if (geometry == null) {
            return;
        }

        Transform transform = context.transform();
        if (writer == null) {
            writer = new ShapeWriter(transform);
        }
        Canvas canvas = context.canvas();
        DrawableShape shape;
        shape=writer.toShape(geometry);

        // When present, the attribute must be an Integer color; otherwise the paint is reset to
        // red so the previous feature's color does not carry over.
        if(feature.getAttribute("color")!=null)
        {
            paint.setColor((Integer)feature.getAttribute("color"));
        }
        else
        {
            paint.setColor(Color.RED);
        }
        shape.draw(canvas, paint);
        //画节点及线段标注
        if(geometry instanceof  LineString || geometry instanceof Polygon)
        {
            // For a Polygon, getCoordinates repeats the first vertex at the end of the ring, so
            // that corner gets its square drawn twice.
            Coordinate[] coordinates = geometry.getCoordinates();
            for(Coordinate coordinate:coordinates)
            {
                Point pt = new Point();
                transform.toPixels(coordinate,pt);
                PointF pf = new PointF(pt.x, pt.y);
                DrawableShape ds = pointShapeFactory.createPoint(pf);
                ds.draw(canvas,paint);
            }
            int lineIndex = -1;
            try
            {
                // A missing "lineIndex" unboxes null and throws; the catch keeps lineIndex at -1,
                // so no label is drawn.
                lineIndex = (Integer)feature.getAttribute("lineIndex");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The upper bound keeps lineIndex + 1 inside the array: with 4 coordinates, only
            // indexes 0 to 2 get a label.
            if (lineIndex >= 0 && lineIndex < coordinates.length - 1) 
            {
                Point ptStart =new Point();
                transform.toPixels(coordinates[lineIndex],ptStart);
                Point ptEnd = new Point();
                transform.toPixels(coordinates[lineIndex+1],ptEnd);

                // The label sits at the pixel midpoint of the segment; for example, ends at (100,
                // 200) and (300, 400) with lineIndex 1 give "Line1" at (200, 300).
                canvas.drawText("Line"+lineIndex,(ptStart.x + ptEnd.x)/2.0f,(ptStart.y + ptEnd.y)/2.0f,textPaint);
            }
        }
    }

}
