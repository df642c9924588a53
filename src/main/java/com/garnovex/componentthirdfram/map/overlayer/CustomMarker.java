package com.garnovex.componentthirdfram.map.overlayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;

/**
 * Marker overlay for the map: an icon (or text icon) at a position, as the osmdroid Marker draws
 * it. With setImageIcon it also draws a geo-referenced picture (a background image such as a TIFF
 * converted to PNG) stretched between its lower-left and upper-right corners.
 */
public class CustomMarker extends Marker {

    private Bitmap imageBitmap;// 底图图片
    private GeoPoint imageLeftBottom;// 图片左下角经纬度
    private GeoPoint imageRightTop;// 图片右上角经纬度
    /** Pixel area of the view the picture may cover, from the top-left to the bottom-right point. */
    private Rect imageClip;
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** With no icon, the marker is a dot filled and outlined with these. */
    private Paint fillPaint;
    private Paint strokePaint;

    private static final float DOT_RADIUS = 8f;

    public CustomMarker(MapView mapView) {
        super(mapView);
    }

    /**
     * Shows the picture at imagePath between leftBottom and rightTop (latitude, longitude), drawn
     * only inside the view area from topLeft to bottomRight (pixels). A picture that cannot be
     * decoded leaves the marker as a plain marker.
     */
    public void setImageIcon(String imagePath, Point topLeft, Point bottomRight, GeoPoint leftBottom, GeoPoint rightTop) {
        this.imageBitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        this.imageLeftBottom = leftBottom;
        this.imageRightTop = rightTop;
        this.imageClip = new Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    public void setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;
    }

    public void setStrokePaint(Paint strokePaint) {
        this.strokePaint = strokePaint;
    }

    @Override
    public void draw(Canvas canvas, Projection pj) {
        if (imageBitmap == null && mIcon == null && (fillPaint != null || strokePaint != null)) {
            if (isEnabled() && getPosition() != null) {
                Point p = pj.toPixels(getPosition(), null);
                if (fillPaint != null) {
                    canvas.drawCircle(p.x, p.y, DOT_RADIUS, fillPaint);
                }
                if (strokePaint != null) {
                    canvas.drawCircle(p.x, p.y, DOT_RADIUS, strokePaint);
                }
            }
            return;
        }
        if (imageBitmap == null || imageLeftBottom == null || imageRightTop == null) {
            super.draw(canvas, pj);
            return;
        }
        if (!isEnabled()) {
            return;
        }
        Point lb = pj.toPixels(imageLeftBottom, null);
        Point rt = pj.toPixels(imageRightTop, null);
        Rect dst = new Rect(Math.min(lb.x, rt.x), Math.min(lb.y, rt.y), Math.max(lb.x, rt.x), Math.max(lb.y, rt.y));
        if (dst.isEmpty()) {
            return;
        }
        canvas.save();
        if (imageClip != null && !imageClip.isEmpty()) {
            canvas.clipRect(imageClip);
        }
        canvas.drawBitmap(imageBitmap, null, dst, imagePaint);
        canvas.restore();
    }
}
