/*
 * Feature renderer that draws geometries in cyan unless the feature carries a "color" attribute.
 * Point geometries become circle markers of size 8 centered on their pixel position. Every other
 * geometry goes through a ShapeWriter created from the first call's transform and reused
 * afterwards.
 */
package com.garnovex.moudleStakeout.cad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.PointShapeFactory;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;

public class LocalLayerFeatureRender implements FeatureRenderer {
    private PointShapeFactory pointFactory ;
    private ShapeWriter writer;
    private Paint paint;
    public LocalLayerFeatureRender()
    {
        pointFactory= new PointShapeFactory.Circle(8);
        paint = new Paint();
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(1);
    }
    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        Geometry geometry = feature.geometry();
        if(geometry == null )
            return;


        Transform transform = context.transform();
        if(writer == null)
        {
            writer = new ShapeWriter(transform);
        }
        Canvas canvas = context.canvas();

        DrawableShape shape;
        // Points skip the ShapeWriter and get a circle marker of size 8 built directly at their
        // converted pixel.
        if (geometry instanceof Point) {
            Point pt = (Point) geometry;
            android.graphics.Point pcs = new android.graphics.Point();
            transform.toPixels(pt.getCoordinate(), pcs);
            PointF pf = new PointF(pcs.x,pcs.y);
            shape = pointFactory.createPoint(pf);
        }
        else {
            shape = writer.toShape(geometry);
        }

        // When present, "color" must be an Integer; the paint is shared, so the reset to cyan
        // keeps one feature's color from carrying over to the next.
        if(feature.getAttribute("color")!=null)
        {
            paint.setColor((Integer)feature.getAttribute("color"));
        }
        else
            paint.setColor(Color.CYAN);
        shape.draw(canvas, paint);

    }
}
