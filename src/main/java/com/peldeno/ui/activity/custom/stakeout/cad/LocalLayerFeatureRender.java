/*
 * Draws each feature of an imported drawing layer onto the map canvas. Points become circles of
 * radius 8 centred on their pixel position, and all other geometries go through a ShapeWriter.
 * Features without a geometry are skipped. The colour comes from the feature's "color" value, or
 * cyan when it has none.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.garnovex.core.feature.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.PointShapeFactory;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;

public class LocalLayerFeatureRender implements FeatureRenderer {

    private ShapeWriter writer;
    private PointShapeFactory pointFactory = new PointShapeFactory.Circle(8);
    private Paint paint = new Paint();

    public LocalLayerFeatureRender() {
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(1f);
    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        Geometry geometry = feature.geometry();
        if (geometry == null) {
            return;
        }
        Transform transform = context.transform();
        // The writer is built from the first call's transform and then reused by every later call.
        if (this.writer == null) {
            this.writer = new ShapeWriter(transform);
        }
        Canvas canvas = context.canvas();
        DrawableShape shape;
        if (geometry instanceof Point) {
            // A point becomes the centre of a circle in pixel space instead of going through the
            // writer.
            android.graphics.Point pixels = transform.toPixels(((Point) geometry).getCoordinate());
            PointF pivot = new PointF(pixels.x, pixels.y);
            shape = pointFactory.createPoint(pivot);
        } else {
            shape = this.writer.toShape(geometry);
        }
        // The "color" value is cast to an int colour. Because the single Paint is shared by all
        // features, features without a colour are reset to cyan so they do not inherit the
        // previous feature's colour.
        if (feature.get("color") != null) {
            paint.setColor((int) feature.get("color"));
        } else {
            paint.setColor(Color.CYAN);
        }
        shape.draw(canvas, paint);
    }

}
