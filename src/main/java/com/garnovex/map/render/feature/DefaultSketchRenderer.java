/*
 * Draws a vector feature onto an Android canvas in two passes: first its geometry, then optional
 * vertex markers taken from the feature's "listCoordinates" attribute. The RendererContext
 * overload keeps a ShapeWriter tied to the current Transform and rebuilds it only when the
 * transform object changes. It then hands off to the canvas overload, which needs that writer to
 * exist. Per-feature paints stored under "feature_paint" and "node_paint" replace the red outline
 * and green node defaults.
 */
package com.garnovex.map.render.feature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.view.Transform;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;

class DefaultSketchRenderer implements FeatureRenderer {
    private Paint fillPaint = new Paint();
    private Paint nodePaint;
    private Transform transform;
    private ShapeWriter writer;


    public DefaultSketchRenderer() {
        fillPaint.setColor(Color.RED);
        fillPaint.setStrokeWidth(2);

        nodePaint = new Paint();
        nodePaint.setColor(Color.GREEN);
        nodePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Relies on writer, which only the RendererContext overload assigns, so that overload must
     * have run at least once before this one is called.
     */
    public void drawFeature(Canvas canvas, Feature feature) {
        List<Coordinate> listCoordinates = null;
        if(feature.geometry() != null)
        {
            DrawableShape shape = writer.toShape(feature.geometry());
            // The paint's style picks the drawing call: FILL fills, FILL_AND_STROKE does both,
            // STROKE outlines. Without a paint, the geometry is outlined with the red default.
            Object objectDrawPaint = feature.get("feature_paint");
            if(objectDrawPaint != null)
            {
                Paint drawPaint = (Paint)objectDrawPaint;
                if(drawPaint.getStyle() == Paint.Style.FILL)
                {
                    shape.fill(canvas, drawPaint);
                }else if(drawPaint.getStyle() == Paint.Style.FILL_AND_STROKE)
                {
                    shape.fillAndStroke(canvas, drawPaint);
                }else if(drawPaint.getStyle() == Paint.Style.STROKE)
                {
                    shape.draw(canvas, drawPaint);
                }
            }else {
                shape.draw(canvas, fillPaint);
            }

        }

        // A value that is not a List throws ClassCastException here and is ignored. A List holding
        // non-Coordinate elements passes this unchecked cast and only fails inside the loop below,
        // where the outer catch absorbs it.
        try {
            listCoordinates = (List<Coordinate>)feature.get("listCoordinates");
        }catch (Exception e)
        {

        }

        if(listCoordinates != null)
        {
            try {
                // A missing "type" makes the int unboxing throw, and the catch below then skips
                // every node marker. Only types 1 and 2 get markers at all.
                int type = (int)feature.get("type");
                if(type == 1 || type == 2)
                {
                    GeometryFactory factory = new GeometryFactory();
                    Object object = feature.get("node_paint");
                    if(object != null)
                    {
                        Paint paint = (Paint)object;
                        for(Coordinate coordinate: listCoordinates)
                        {
                            Point point = factory.createPoint(coordinate);
                            DrawableShape shape = writer.toShape(point);
                            if(paint.getStyle() == Paint.Style.FILL)
                            {
                                shape.fill(canvas, paint);
                            }else if(paint.getStyle() == Paint.Style.FILL_AND_STROKE)
                            {
                                shape.fillAndStroke(canvas, paint);
                            }else if(paint.getStyle() == Paint.Style.STROKE)
                            {
                                shape.draw(canvas, paint);
                            }
                        }

                    }else {
                        // Without a node paint, each vertex is drawn as a filled-and-stroked point
                        // in the green default.
                        for(Coordinate coordinate: listCoordinates)
                        {
                            Point point = factory.createPoint(coordinate);
                            writer.toShape(point).fillAndStroke(canvas, nodePaint);
                        }
                    }
                }
            }catch (Exception e)
            {

            }

        }
    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        // Compared by reference, so a new writer is built only when the context supplies a
        // different Transform instance.
        if (transform != context.transform()) {
            transform = context.transform();
            writer = new ShapeWriter(transform);
        }
        drawFeature(context.canvas(), feature);
    }
}
