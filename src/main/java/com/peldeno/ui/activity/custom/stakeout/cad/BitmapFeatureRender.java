/*
 * Draws a point feature as the Bitmap held in its "bitmap" attribute, centred on the point's
 * screen position; features missing either one are skipped.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.garnovex.core.feature.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.FeatureRenderer;

import org.locationtech.jts.geom.Point;

public class BitmapFeatureRender implements FeatureRenderer {

    Paint paint = new Paint();

    @Override
    public void drawFeature(RendererContext context, Feature feature) {

        // The cast requires a JTS Point; any other geometry type throws ClassCastException before
        // the null check.
        Point geom = (Point) feature.geometry();
        Bitmap bitmap = (Bitmap) feature.get("bitmap");

        if (geom != null && bitmap != null) {
            android.graphics.Point pixel = context.transform().toPixels(geom.getCoordinate());
            // Offsets by half the bitmap size to centre it: a 32x32 bitmap at pixel (100, 50) is
            // drawn from (84, 34).
            context.canvas().drawBitmap(bitmap, pixel.x - bitmap.getWidth() / 2, pixel.y - bitmap.getHeight() / 2, paint);
        }
    }
}
