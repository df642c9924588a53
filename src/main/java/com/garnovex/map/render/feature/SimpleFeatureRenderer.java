/*
 * Draws a feature's geometry on an Android canvas by stroking its outline with a line paint and
 * then filling it with a fill paint. The context-based entry stores the context's transform in a
 * field and hands off to the canvas overload. That overload turns the geometry into a drawable
 * shape through the stored transform, using the point shape factory when one is set.
 */
package com.garnovex.map.render.feature;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.PointShapeFactory;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.view.Transform;

public class SimpleFeatureRenderer implements FeatureRenderer {

    Paint fillPaint;
    Paint linePaint;
    private PointShapeFactory pointShapeFactory;
    /**
     * Only the context overload sets this field; the canvas overload reuses whichever transform
     * was stored last, which is null until a context call happens.
     */
    private Transform mTransform;

    public SimpleFeatureRenderer(int fillColor, int lineColor, PointShapeFactory pointShapeFactory) {
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);

        linePaint = new Paint();
        linePaint.setColor(lineColor);

        this.pointShapeFactory = pointShapeFactory;
    }

    public void drawFeature(Canvas canvas, Feature feature) {
        // A new writer is built on every call, so a factory or transform change takes effect on
        // the next draw; without a factory the single-argument writer is used.
        ShapeWriter shapeWriter = pointShapeFactory != null ? new ShapeWriter(mTransform, pointShapeFactory) : new ShapeWriter(mTransform);
        DrawableShape shape = shapeWriter.toShape(feature.geometry());

        shape.draw(canvas, linePaint);
        shape.fill(canvas, fillPaint);
    }

    public void fillColor(int color) {
        fillPaint.setColor(color);
    }

    public void lineColor(int color) {
        linePaint.setColor(color);
    }

    public void pointShapeFactory(PointShapeFactory pointShapeFactory) {
        this.pointShapeFactory = pointShapeFactory;
    }

    public SimpleFeatureRenderer() {
        fillPaint = new Paint();
        linePaint = new Paint();
    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        if (mTransform != context.transform()) {
            mTransform = context.transform();
        }
        drawFeature(context.canvas(), feature);
    }
}
