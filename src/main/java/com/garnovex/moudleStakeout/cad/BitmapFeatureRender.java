/*
 * Feature renderer that draws the Bitmap stored in a feature's "bitmap" attribute, centered on the
 * pixel of the feature's point geometry. It draws nothing when the geometry or the bitmap is
 * missing.
 */
package com.garnovex.moudleStakeout.cad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;

public class BitmapFeatureRender implements FeatureRenderer {
    Paint paint = new Paint();
    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        Geometry geo = feature.geometry();
        // The geometry must be a JTS Point or null; any other type throws here, before the null
        // check runs.
        Point pt = (Point)geo;
        Bitmap image = (Bitmap) feature.getAttribute("bitmap");
        if(geo != null && image !=null )
        {
            Transform transform = context.transform();
            android.graphics.Point pcs = new android.graphics.Point();
            transform.toPixels(pt.getCoordinate(), pcs);
            Canvas canvas = context.canvas();
            // Centering uses integer halves: a 64 x 48 bitmap at pixel (300, 200) gets its
            // top-left corner at (268, 176).
            canvas.drawBitmap(image, pcs.x - image.getWidth()/2, pcs.y - image.getHeight() /2,paint);

        }


    }
}
