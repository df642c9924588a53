/*
 * Draws a grey marker the user can drag: a filled circle, a line from it, and a triangular
 * arrowhead whose tip sits 250 px left of and 120 px above the circle center. When the finger
 * lifts, the tip snaps to the nearest drawing entity. On the first draw, onDraw places the circle
 * at four fifths of the view size, and drawArrow paints through the canvas kept in mCanvas. On
 * release, the tip pixel is turned into map coordinates through the MapView given to setMapView,
 * and nearby entities are crossing-selected. The closest one is chosen, and the listener gets the
 * snapped point or an empty notice.
 */
package com.garnovex.moudleStakeout.cad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.LandaRex.McDbEntity;
import com.LandaRex.McDbLayerTableRecord;
import com.LandaRex.McGePoint3d;
import com.LandaRex.MrxDbgSelSet;
import com.garnovex.map.mxdrawmap.LandaRexMapViewImp;
import com.garnovex.map.view.MapView;
import com.garnovex.moudleStakeout.cad.activity.CadStakeoutAct;
import com.garnovex.moudleStakeout.cad.utils.SelectUtil;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

public class ArrowDropView extends View {
    /**
     * Offset from the circle center to the arrow tip; onTouchEvent uses the same offset in reverse
     * to turn a snapped tip back into a center.
     */
    private final int lineXLen = 250;
    private final int lineYLen = 120;
    /**
     * A center of (0,0) marks the marker as not placed yet, so onDraw picks the default position;
     * resetView sets it back to that.
     */
    private int centerX = 0;
    private int centerY = 0;
    private final int radius = 40;
    /**
     * Tip position, recomputed from the current center on every drawArrow call.
     */
    private int endX;
    private int endY;
    private Paint circlePaint;
    private Paint linePaint;
    private Paint arrowPaint;
    /**
     * Canvas of the onDraw call in progress; drawCircle, drawLine and drawArrow all paint through
     * it, so they need onDraw to have set it first.
     */
    private Canvas mCanvas;
    private OnMoveStopListener onMoveStopListener = null;
    private MapView mapView = null;
    private Bitmap bitmap = null;
    private void drawArrow()
    {
        endX = centerX - lineXLen;
        endY = centerY - lineYLen;
        //箭头头部：半宽7.5，长18
        double k = 0.4166666666666667;
        // Half the head angle is atan(7.5/18), about 22.6 degrees, and the side length l is
        // sqrt(18*18 + 7.5*7.5) = sqrt(380.25) = 19.5, so each base corner lies 19.5 px back from
        // the tip.
        double angle = Math.atan(k);
        double l = Math.sqrt(380.25);
        // The tip direction (-250,-120) is rotated by plus and minus the half angle and scaled to
        // 19.5; subtracting these vectors from the tip gives the two base corners, 18 px back
        // along the shaft and 7.5 px to each side.
        double[] v1 = rotateVec(-lineXLen, -lineYLen, angle, true, l);
        double[] v2 = rotateVec(-lineXLen, -lineYLen, -angle, true, l);
        int xErrorLeft = (int) (endX - v1[0]);
        int yErrorLeft = (int) (endY - v1[1]);
        int xErrorRight = (int) (endX - v2[0]);
        int yErrorRight = (int) (endY - v2[1]);
        // Circle first, then shaft, then the filled head, so the head is painted over the end of
        // the shaft.
        drawCircle(centerX, centerY);
        drawLine(centerX, centerY, endX, endY);
        Path path = new Path();
        path.moveTo(endX, endY);
        path.lineTo(xErrorLeft, yErrorLeft);
        path.lineTo(xErrorRight, yErrorRight);
        path.close();
        mCanvas.drawPath(path, arrowPaint);

    }
    private void drawCircle(float x,float y)
    {
        mCanvas.drawCircle(x, y, radius, circlePaint);
    }
    /**
     * 旋转向量
     *
     * @param x         初始横坐标
     * @param y         初始纵坐标
     * @param angle     旋转角度
     * @param isNormal  旋转后是否标准化长度
     * @param normalLen 标准化长度
     * @return 旋转后的向量
     */
    private double[] rotateVec(int x, int y, double angle, boolean isNormal, double normalLen) {
        // Entries are filled only in the isNormal branch, so with isNormal false the result is
        // {0,0}.
        double[] vec = new double[2];
        // Plain 2D rotation by angle in radians: (x cos - y sin, x sin + y cos), which keeps the
        // length before any scaling.
        double rvx = x * Math.cos(angle) - y * Math.sin(angle);
        double rvy = x * Math.sin(angle) + y * Math.cos(angle);

        if (isNormal) {
            // Dividing by the norm gives a unit vector, and multiplying by normalLen sets its
            // length; a zero input vector would divide by zero, which the fixed offsets used here
            // never give.
            double norm = Math.sqrt(rvx * rvx + rvy * rvy);
            vec[0] = rvx / norm * normalLen;
            vec[1] = rvy / norm * normalLen;
        }
        return vec;
    }
    /**
     * Creates the three grey paints; every constructor calls it, so they exist before the first
     * onDraw. The arrow paint uses FILL_AND_STROKE, so the triangle is filled and its outline adds
     * the 1 px stroke.
     */
    private void setPaintDefaultStyle()
    {
        circlePaint= new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.GRAY);
        //设置画笔样式
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(1.0f);
        linePaint= new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.GRAY);
        //设置画笔样式
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f);
        arrowPaint= new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(Color.GRAY);
        //设置画笔样式
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowPaint.setStrokeWidth(1.0f);
    }
    /**
     * Draws one straight segment as a Path; close() only joins back to the start along the same
     * segment, so with the STROKE line paint it still shows as a single line.
     */
    public void drawLine(float startX, float startY,float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        path.close();
        mCanvas.drawPath(path, linePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        //第一次进入时，设置默认显示位置，即右下角位置
        if (centerX == 0 && centerY == 0 ) {
            int screenWidth = getWidth();
            int screenHeight = getHeight();
            centerX = (int) (screenWidth*4.0/5);
            centerY = (int) (screenHeight*4.0/5);
        }
        drawArrow();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();//触点相对于屏幕点x坐标
        final int y = (int) event.getY();//触点相对于屏幕点y坐标
        Log.e("监听按下", "(" + x + "," + y + ")");
        switch (event.getAction()) {
            //当开始触摸时，执行的操作。
            case MotionEvent.ACTION_DOWN:
                Log.e("监听ACTION_DOWN", "(" + x + "," + y + ")");
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger becomes the circle center, so the tip stays 250 px left of and 120 px
                // above the finger; invalidate redraws the marker at the new spot.
                centerX = x;
                centerY = y;
                Log.e("监听ACTION_MOVE", "(" + x + "," + y + ")");
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Without a map view there is no snapping and no listener call; the arrow stays
                // where it was dropped.
                if(mapView == null)
                    break;
                // Local tip pixel computed from the center; it shadows the fields of the same
                // name.
                int endX = centerX - lineXLen;
                int endY = centerY - lineYLen;
                MrxDbgSelSet ss =new MrxDbgSelSet();
                Coordinate arrowCoor = new Coordinate();
                mapView.transform().fromPixels(new Point(endX,endY),arrowCoor);
                //查找最近图元及距离
                Coordinate bottomCoor = new Coordinate();
                // Corners 5 px either side of the tip on both axes are converted to map
                // coordinates, giving a 10 x 10 px crossing box for the entity selection.
                mapView.transform().fromPixels(new Point(endX-5,endY-5),bottomCoor);
                Coordinate topCoor = new Coordinate();
                mapView.transform().fromPixels(new Point(endX + 5,endY + 5),topCoor);
                ss.crossingSelect(new McGePoint3d(topCoor.x,topCoor.y,0),new McGePoint3d(bottomCoor.x, bottomCoor.y,0));
                long size = ss.size();
                // Starting threshold: only entities closer than 1023 map units to the tip can be
                // picked. A later, closer entity replaces an earlier one, and on a tie the first
                // one wins.
                double minDistance = 1023;
                Geometry nearestGeo = null;
                int []pColor = null;
                GeometryFactory geometryFactory = new GeometryFactory();
                for(int i =0 ;i < size;i++)
                {
                    long id = ss.at(i);
                    // Entities for which CadStakeoutAct.transGeometry gives null are skipped.
                    Geometry geo = CadStakeoutAct.transGeometry(id);
                    if(geo !=null )
                    {
                        org.locationtech.jts.geom.Point pt = geometryFactory.createPoint(new Coordinate(arrowCoor.x,arrowCoor.y));
                        double dis = geo.distance(pt);
                        if(dis < minDistance)
                        {
                            // The color array comes from the entity's layer record and is stored
                            // together with the current nearest geometry.
                            McDbEntity ent = new McDbEntity(id);
                            McDbLayerTableRecord layerRecord = new McDbLayerTableRecord(ent.layer());
                            pColor = layerRecord.getColor();
                            minDistance = dis;
                            nearestGeo = geo;
                        }
                    }
                }
                Coordinate nearestPt = null;
                // A point entity snaps to its own coordinate; any other geometry is passed to
                // SelectUtil.selectPointNearest together with the tip pixel.
                if(nearestGeo !=null )
                {
                    if(nearestGeo instanceof org.locationtech.jts.geom.Point )
                    {
                        nearestPt = nearestGeo.getCoordinate();
                    }
                    else {
                        nearestPt = SelectUtil.selectPointNearest(mapView, nearestGeo, new Point(endX, endY));
                    }
                }
                if(nearestPt != null )
                {
                    Point ptTmp = new Point();
                    // Snaps the arrow by setting the center so the tip pixel lands on the found
                    // coordinate; for example, a hit at pixel (400, 300) gives a center of (650,
                    // 420).
                    mapView.transform().toPixels(nearestPt,ptTmp);
                    centerX = ptTmp.x + lineXLen;
                    centerY = ptTmp.y + lineYLen;
                    invalidate();
                    if(onMoveStopListener!=null)
                    {
                        // The listener gets the nearest geometry, the snapped coordinate and its
                        // layer color; if nothing is found, or no point comes out of it, onEmpty
                        // is called instead.
                        onMoveStopListener.onMoveStop(nearestGeo,nearestPt,pColor);
                    }
                }
                else {
                    if(onMoveStopListener!=null)
                    {
                        onMoveStopListener.onEmpty();
                    }
                }
                break;
        }
        // Returns the base View's result; ACTION_MOVE and ACTION_UP keep arriving only if the
        // ACTION_DOWN result was true, which the base View gives when the view is clickable.
        return super.onTouchEvent(event);
    }

    public ArrowDropView(Context context) {
        super(context);
        setPaintDefaultStyle();
    }
    public ArrowDropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPaintDefaultStyle();
    }
    public ArrowDropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaintDefaultStyle();
    }
    /**
     * Clearing the center to (0,0) makes the next onDraw put the marker back at its default
     * four-fifths position.
     */
    public void resetView()
    {
        centerX = 0;
        centerY = 0;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Both setMapView overloads store into the same MapView field, which is used for the pixel and
     * map conversions on release.
     */
    public void setMapView(LandaRexMapViewImp mapView) {
        this.mapView = mapView;
    }
    public void setOnMoveStopListener(OnMoveStopListener onMoveStopListener) {
        this.onMoveStopListener = onMoveStopListener;
    }
    /**
     * Drag-end callback; when a map view and a listener are set, each ACTION_UP calls exactly one
     * of its methods.
     */
    public interface OnMoveStopListener {
        void onMoveStop(Geometry geo,Coordinate pet,int[] pColor);
        void onEmpty();
    }
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }
}
