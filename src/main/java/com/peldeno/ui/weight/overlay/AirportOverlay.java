/*
 * Draws a runway and the zones around it on an osmdroid map: the strip rectangle, an outer
 * rectangle, two stadium-shaped hulls built from circle pairs, four approach segments at each
 * strip end, and a transition polygon whose corners come from slope-and-circle intersections. All
 * geometry is built axis-aligned in a projected plane around ElementBean's centre. Points are
 * turned into geo points by transToWG84 and then into pixels, and the whole off-screen canvas is
 * rotated by the azimuth about the centre pixel. draw() calls the painters in a fixed order for
 * two reasons: drawLandTrip sets the strip corner fields that drawOutPlane, drawAirPort and
 * drawItem read, and later fills cover earlier ones. The painters also append the outlines they
 * fill, in projected coordinates, to pointList, which draw() clears at the start of every pass.
 */
package com.peldeno.ui.weight.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * Holds one ElementBean and rebuilds every shape on each draw call. Between frames it keeps only
 * the previous bitmap (recycled at the next pass), the strip corner fields and the last pass's
 * outlines.
 */
public class AirportOverlay extends Overlay {
    /**
     * Shared stroke/fill paint whose colour and style each painter sets before use, so its state
     * carries from one painter into the next. drawSurface strokes its guide lines while the style
     * drawInnerPlane left (FILL) is still set; Canvas.drawLine ignores the style, so the lines
     * still render.
     */
    private Paint linePaint;
    /**
     * Used only to mark circle centres in drawConicalPlane. With a round cap, drawPoint renders a
     * disc whose diameter equals the 2 dp stroke width.
     */
    private Paint pointPaint;
    private ElementBean elementBean;
    /**
     * Outlines of the drawn regions in projected coordinates, one inner list per shape, in the
     * order the painters append them. The strip ring, the outer rectangle and the approach
     * segments repeat their first point to close. The strip centreline, the conical and inner
     * hulls and drawSurface's two halves are open.
     */
    private ArrayList<ArrayList<Coordinate>> pointList;
    /**
     * Builds the JTS rings from which drawConicalPlane and drawInnerPlane take their convex hulls.
     */
    private GeometryFactory factory = new GeometryFactory();
    /**
     * Off-screen target for one pass, sized to the canvas it is later copied onto; null until the
     * first draw.
     */
    private Bitmap bitmap = null;

    private boolean isoutput = false;
    /**
     * Strip corners in projected coordinates, assigned by drawLandTrip. LT and RT sit at the +x
     * end (y = centerY − landTrip and centerY + landTrip); LB and RB sit at the −x end with the
     * same two y values. They stay null until drawLandTrip first runs, so every reader must run
     * after it.
     */
    private Coordinate landtripPointLT;
    private Coordinate landtripPointLB;
    private Coordinate landtripPointRT;
    private Coordinate landtripPointRB;

    /**
     * Stores the parameters and prepares the two shared paints. No geometry is computed here; all
     * of it is derived from elementBean inside draw.
     */
    public AirportOverlay(Context ctx, ElementBean ele) {
        elementBean = ele;
        linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        // dip2px converts 1 dp to pixels for this screen, so the line width scales with display
        // density.
        float width = CommonFunction.dip2px(ctx, 1);
        linePaint.setStrokeWidth(width);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        // The fill style matters little here; this paint is only used with drawPoint, where the
        // stroke width and cap decide the dot size and shape.
        pointPaint = new Paint();
        pointPaint.setColor(Color.GREEN);
        pointPaint.setStrokeWidth(CommonFunction.dip2px(ctx, 2));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        pointList = new ArrayList<>();
    }

    /**
     * Renders the whole set into a fresh bitmap on every call, so the shapes follow zoom and pan
     * without any cached geometry. The painter order below is a contract: it decides which zone
     * covers which, and the state it leaves in the strip corner fields and in linePaint is what
     * later painters read.
     */
    @Override
    public void draw(Canvas canvas, MapView arg1, boolean arg2) {
        super.draw(canvas, arg1, arg2);

        // Recycling frees the previous frame's native pixels now rather than at garbage
        // collection. One full-screen ARGB_8888 buffer takes 4 bytes per pixel, about 8.3 MB at
        // 1080×1920.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
        // Matching the canvas size lets the bitmap be copied back at (0, 0) with no scaling.
        bitmap = Bitmap.createBitmap(canvas.getWidth(),
                canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bitmap);


        // Empties the outline list so it holds only the shapes appended during this pass.
        pointList.clear();

        //偏转的中心点锁
        Point deflControllocaPoint = new Point();

        // Pivot for the rotation: the runway centre, converted from projected coordinates to a geo
        // point and then to screen pixels with the current projection.
        GeoPoint gpControlPoint = transToWG84(elementBean.centerX, elementBean.centerY);
        arg1.getProjection().toPixels(gpControlPoint, deflControllocaPoint);
        // Only the off-screen canvas is rotated, by azimuth degrees (clockwise on screen) about
        // the centre pixel. Every painter still computes pixels from the unrotated projection, so
        // shapes are laid out along the x axis and then turned as a whole. Because fromPixels
        // later undoes toPixels on those same unrotated pixels, the coordinates saved in pointList
        // are the unrotated ones.
        tempCanvas.rotate((float) (elementBean.azimuth), deflControllocaPoint.x, deflControllocaPoint.y);


        // The first call sets the strip corner fields that drawOutPlane, drawAirPort and drawItem
        // read. The rectangle it fills here is painted over by the larger zones that follow.
        drawLandTrip(tempCanvas, arg1);

        // Fills go back to front: outer rectangle, conical hull, inner hull, transition polygon.
        // Each smaller zone therefore covers part of the larger one beneath it.
        drawOutPlane(tempCanvas, arg1);

        drawConicalPlane(tempCanvas, arg1);

        drawInnerPlane(tempCanvas, arg1);

        drawSurface(tempCanvas, arg1);

        // The second call paints the strip back over the transition fill and leaves linePaint as a
        // black stroke for drawAirPort. It also appends the strip ring and centreline to pointList
        // a second time.
        drawLandTrip(tempCanvas, arg1);

        // Approach segments and their edge lines come last, so they sit above every other zone.
        drawAirPort(tempCanvas, arg1);

        // Copies the finished image onto the map canvas. That canvas was never rotated, so the
        // bitmap lands unturned at the origin.
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }

    /**
     * Builds the transition polygon around the strip and both approach ends, strokes guide lines
     * along its edges and fills it. Pixel points go into fixed slots of sbpointlist so the outline
     * order stays the same whichever parts exist. Slots 0–18 run along the +y side from the far +x
     * end to the far −x end; slots 19–37 run back along the −y side from −x to +x. Slots left
     * null, such as absent slope peaks or the sixth and seventh steps on level 1, are skipped when
     * the path is built.
     */
    private void drawSurface(Canvas canvas, MapView mapView) {
        if (null == canvas || null == mapView)
            return;

        linePaint.setColor(Color.BLACK);

        //切面点列表
        ArrayList<Point> plist = new ArrayList<Point>(36);
        for (int i = 0; i < 36; i++) {
            plist.add(null);
        }

        //保存切面范围的多边形点
        ArrayList<Point> sbpointlist = new ArrayList<>(38);
        // Pre-filling with null is needed because ArrayList.set throws for an index at or beyond
        // the current size, and the slots below are written out of order.
        for (int i = 0; i < 38; i++) {
            sbpointlist.add(null);
        }

        // Separate fill paint so that linePaint, used for the guide lines, keeps its own colour.
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color_surface));
        float width = CommonFunction.dip2px(mapView.getContext(), 1);
        paint.setStrokeWidth(width);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        //坡顶到最高点的距离
        double toplen = (elementBean.innerPlaneWide + (elementBean.maxHight - elementBean.centerH)) / elementBean.slopRatio;

        // Centre of the −x strip edge on the axis: x = centerX − airportLength/2 − landTrip, y =
        // centerY.
        Coordinate sp = new Coordinate(elementBean.centerX - elementBean.airportLength / 2 - elementBean.landTrip, elementBean.centerY);
        //升降带上沿的y值
        double upY = sp.y + elementBean.landTrip;
        //左     右
        double tmpy = elementBean.innerPlaneWide + elementBean.getDelteH(true);
        // Outward reach of the transition at each strip end: (innerPlaneWide + height difference)
        // / slopRatio. Example with left 30, right 25, slopRatio 0.1 and innerPlaneWide 50:
        // getDelteH(true) is 0, so tmpxLeft = 500, and getDelteH(false) is 5, so tmpxRight = 55 /
        // 0.1 = 550.
        double tmpxLeft = tmpy / elementBean.slopRatio;
        tmpy = elementBean.innerPlaneWide + elementBean.getDelteH(false);
        double tmpxRight = tmpy / elementBean.slopRatio;


        //升降带左下角      右下角
        Coordinate ldpoint = new Coordinate(sp.x, sp.y + elementBean.landTrip);
        // Outline corner at the −x strip end on the +y side, pushed tmpxLeft beyond the strip
        // edge.
        ldpoint.y += tmpxLeft;
        Point ldpoint1 = new Point();
        mapView.getProjection().toPixels(transToWG84(ldpoint.x, ldpoint.y), ldpoint1);

        // Matching +y corner at the +x end; sp.x + airportLength + 2·landTrip is the +x strip end.
        Coordinate rdpoint = new Coordinate(sp.x + elementBean.airportLength + 2 * elementBean.landTrip, sp.y + elementBean.landTrip);
        rdpoint.y += tmpxRight;
        Point rdpoint1 = new Point();
        mapView.getProjection().toPixels(transToWG84(rdpoint.x, rdpoint.y), rdpoint1);

        //升降带的中点
        Coordinate pipoint2 = new Coordinate(elementBean.centerX, sp.y + elementBean.landTrip + toplen);
        // The mid point sits toplen beyond the +y strip edge, where toplen = (innerPlaneWide +
        // maxHight − centerH) / slopRatio. Example: 50, 30 and 23 with slopRatio 0.1 give (50 + 7)
        // / 0.1 = 570.
        Point pipoint22 = new Point();
        mapView.getProjection().toPixels(transToWG84(pipoint2.x, pipoint2.y), pipoint22);
        // Slot 9 is the middle of the +y outline and is always filled, unlike the optional slope
        // peaks in slots 8 and 10.
        sbpointlist.set(9, new Point(pipoint22.x, pipoint22.y));

        //从升降带的左侧延长点到中心点绘制一条线
        Point lpmaxpoint1 = null;
        Point rpmaxpoint1 = null;
        linePaint.setColor(Color.GREEN);
        // A non-zero height in slopL[1] adds a peak at centerX − |slopL[0]|. Its outward offset
        // uses that height in place of centerH: (innerPlaneWide + maxHight − slopL[1]) /
        // slopRatio. slopL must be non-null and hold at least two values. When slopL[1] is 0, slot
        // 10 stays null and the outline runs straight from the strip corner to the middle point.
        if (elementBean.slopL[1] != 0) {
            //中心点x值减最大偏移量
            Coordinate maxPoint = new Coordinate(elementBean.centerX - Math.abs(elementBean.slopL[0]), sp.y + elementBean.landTrip);
            maxPoint.y += (elementBean.innerPlaneWide + (elementBean.maxHight - elementBean.slopL[1])) / elementBean.slopRatio;
            lpmaxpoint1 = new Point();
            mapView.getProjection().toPixels(transToWG84(maxPoint.x, maxPoint.y), lpmaxpoint1);

            plist.set(10, new Point(lpmaxpoint1.x, lpmaxpoint1.y));
            sbpointlist.set(10, new Point(lpmaxpoint1.x, lpmaxpoint1.y));
            canvas.drawLine(ldpoint1.x, ldpoint1.y, lpmaxpoint1.x, lpmaxpoint1.y, linePaint);
            canvas.drawLine(lpmaxpoint1.x, lpmaxpoint1.y, pipoint22.x, pipoint22.y, linePaint);
        }
        linePaint.setColor(Color.YELLOW);
        // Same peak for the +x half using slopR. The branches below only pick which guide lines to
        // stroke, so the chain −x corner → left peak → middle → right peak → +x corner skips any
        // missing peak. The fill is unaffected because it is built from the slots.
        if (elementBean.slopR[1] != 0) {
            //中心点x值加最大偏移量
            Coordinate maxPoint = new Coordinate(elementBean.centerX + Math.abs(elementBean.slopR[0]), sp.y + elementBean.landTrip);
            maxPoint.y += (elementBean.innerPlaneWide + (elementBean.maxHight - elementBean.slopR[1])) / elementBean.slopRatio;
            rpmaxpoint1 = new Point();
            mapView.getProjection().toPixels(transToWG84(maxPoint.x, maxPoint.y), rpmaxpoint1);

            plist.set(8, new Point(rpmaxpoint1.x, rpmaxpoint1.y));
            sbpointlist.set(8, new Point(rpmaxpoint1.x, rpmaxpoint1.y));
            if (null != lpmaxpoint1) {
                canvas.drawLine(pipoint22.x, pipoint22.y, rpmaxpoint1.x, rpmaxpoint1.y, linePaint);
            } else {
                canvas.drawLine(ldpoint1.x, ldpoint1.y, pipoint22.x, pipoint22.y, linePaint);
                canvas.drawLine(pipoint22.x, pipoint22.y, rpmaxpoint1.x, rpmaxpoint1.y, linePaint);
            }
            canvas.drawLine(rpmaxpoint1.x, rpmaxpoint1.y, rdpoint1.x, rdpoint1.y, linePaint);
        } else {
            if (null != lpmaxpoint1) {
                canvas.drawLine(pipoint22.x, pipoint22.y, rdpoint1.x, rdpoint1.y, linePaint);
            } else {
                canvas.drawLine(ldpoint1.x, ldpoint1.y, pipoint22.x, pipoint22.y, linePaint);
                canvas.drawLine(pipoint22.x, pipoint22.y, rdpoint1.x, rdpoint1.y, linePaint);
            }
        }
        plist.set(7, new Point(rdpoint1.x, rdpoint1.y));
        plist.set(10, new Point(ldpoint1.x, ldpoint1.y));

        // The strip-end corners take slots 7 and 11, bracketing the peaks. The +y outline
        // therefore reads +x end, right peak, middle, left peak, −x end.
        sbpointlist.set(7, new Point(rdpoint1.x, rdpoint1.y));
        sbpointlist.set(11, new Point(ldpoint1.x, ldpoint1.y));
        // sp is rebuilt and moved to the −y strip edge (centerY − landTrip). The −y half mirrors
        // the +y half with subtracted offsets and reuses tmpxLeft and tmpxRight.
        sp = new Coordinate(elementBean.centerX - elementBean.airportLength / 2 - elementBean.landTrip, elementBean.centerY);
        sp.y -= elementBean.landTrip;
        // −x corner on the −y side, tmpxLeft below the strip edge.
        Coordinate ldla = new Coordinate(sp.x, sp.y - tmpxLeft);
        Point ldpoint2 = new Point();
        mapView.getProjection().toPixels(transToWG84(ldla.x, ldla.y), ldpoint2);

        Coordinate rdla = new Coordinate(sp.x + elementBean.airportLength + 2 * elementBean.landTrip, sp.y - tmpxRight);
        Point rdpoint2 = new Point();
        mapView.getProjection().toPixels(transToWG84(rdla.x, rdla.y), rdpoint2);

        Coordinate pipoint4 = new Coordinate(elementBean.centerX, sp.y - toplen);
        Point pipoint44 = new Point();
        mapView.getProjection().toPixels(transToWG84(pipoint4.x, pipoint4.y), pipoint44);

        // Slots 26–30 hold the −y side in the opposite direction (−x corner, left peak, middle,
        // right peak, +x corner), so the polygon keeps walking one way round.
        sbpointlist.set(28, new Point(pipoint44.x, pipoint44.y));

        Point lpmaxpoint = null;
        Point rpmaxpoint = null;
        linePaint.setColor(Color.RED);
        // Mirror of the left peak on the −y side, stroked in red, with its offset subtracted from
        // sp.y.
        if (elementBean.slopL[1] != 0) {
            //中心点x值减最大偏移量
            Coordinate maxPoint = new Coordinate(elementBean.centerX - Math.abs(elementBean.slopL[0]), sp.y);
            maxPoint.y -= (elementBean.innerPlaneWide + (elementBean.maxHight - elementBean.slopL[1])) / elementBean.slopRatio;
            lpmaxpoint = new Point();
            mapView.getProjection().toPixels(transToWG84(maxPoint.x, maxPoint.y), lpmaxpoint);
            plist.set(26, new Point(lpmaxpoint.x, lpmaxpoint.y));
            sbpointlist.set(27, new Point(lpmaxpoint.x, lpmaxpoint.y));

            canvas.drawLine(ldpoint2.x, ldpoint2.y, lpmaxpoint.x, lpmaxpoint.y, linePaint);
            canvas.drawLine(lpmaxpoint.x, lpmaxpoint.y, pipoint44.x, pipoint44.y, linePaint);
        }
        linePaint.setColor(Color.BLUE);
        // Mirror of the right peak on the −y side, stroked in blue; the branch logic matches the
        // +y half.
        if (elementBean.slopR[1] != 0) {
            //中心点x值加最大偏移量
            Coordinate maxPoint = new Coordinate(elementBean.centerX + Math.abs(elementBean.slopR[0]), sp.y);
            maxPoint.y -= (elementBean.innerPlaneWide + (elementBean.maxHight - elementBean.slopR[1])) / elementBean.slopRatio;
            rpmaxpoint = new Point();
            mapView.getProjection().toPixels(transToWG84(maxPoint.x, maxPoint.y), rpmaxpoint);
            plist.set(27, new Point(rpmaxpoint.x, rpmaxpoint.y));
            sbpointlist.set(29, new Point(rpmaxpoint.x, rpmaxpoint.y));
            if (null != lpmaxpoint) {
                canvas.drawLine(pipoint44.x, pipoint44.y, rpmaxpoint.x, rpmaxpoint.y, linePaint);
            } else {
                canvas.drawLine(ldpoint2.x, ldpoint2.y, pipoint44.x, pipoint44.y, linePaint);
                canvas.drawLine(pipoint44.x, pipoint44.y, rpmaxpoint.x, rpmaxpoint.y, linePaint);
            }
            canvas.drawLine(rpmaxpoint.x, rpmaxpoint.y, rdpoint2.x, rdpoint2.y, linePaint);
        } else {
            if (null != lpmaxpoint) {
                canvas.drawLine(pipoint44.x, pipoint44.y, rdpoint2.x, rdpoint2.y, linePaint);
            } else {
                canvas.drawLine(ldpoint2.x, ldpoint2.y, pipoint44.x, pipoint44.y, linePaint);
                canvas.drawLine(pipoint44.x, pipoint44.y, rdpoint2.x, rdpoint2.y, linePaint);

            }
        }
        plist.set(25, new Point(ldpoint2.x, ldpoint2.y));
        plist.set(28, new Point(rdpoint2.x, rdpoint2.y));

        sbpointlist.set(26, new Point(ldpoint2.x, ldpoint2.y));
        sbpointlist.set(30, new Point(rdpoint2.x, rdpoint2.y));

        linePaint.setColor(Color.BLACK);

        // Running endpoints of the outline at the four outer corners: +x/+y here, −x/+y next, and
        // +x/−y and −x/−y below. Each step draws from these and then moves them to its own new
        // points. A skipped step leaves them in place, so the next step's line starts from the
        // last drawn point.
        Point diffIpoint = new Point(rdpoint1.x, rdpoint1.y);
        Point diffIpoint2 = new Point();

        Point diffIpoint11 = new Point(ldpoint1.x, ldpoint1.y);
        Point diffIpoint22 = new Point();
        {

            //第一过渡面
            double tmpIen = elementBean.innerPlaneWide - elementBean.firstWide;
            tmpy = tmpIen;
            // First step: lateral offset (innerPlaneWide − firstWide + height difference) /
            // slopRatio, plus the approach splay firstLength·diffusance, plus landTrip, measured
            // from the strip edge. Level 3 with equal heights: (50 − 30) / 0.1 + 3000·0.15 + 100 =
            // 200 + 450 + 100 = 750. toprighlen (from getDelteH(true)) is placed at the −x end;
            // topleflen is placed at the +x end.
            double toprighlen = (tmpy + elementBean.getDelteH(true)) / elementBean.slopRatio;
            double topleflen = (tmpy + elementBean.getDelteH(false)) / elementBean.slopRatio;
            toprighlen += elementBean.firstLength * elementBean.diffusance + elementBean.landTrip;
            topleflen += elementBean.firstLength * elementBean.diffusance + elementBean.landTrip;

            // The +x/+y point lies firstLength beyond the +x strip end, topleflen above the +y
            // strip edge.
            Coordinate tmpCoord1 = new Coordinate(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + elementBean.firstLength, upY);
            tmpCoord1.y += topleflen;
            mapView.getProjection().toPixels(transToWG84(tmpCoord1.x, tmpCoord1.y), diffIpoint2);
            canvas.drawLine(diffIpoint.x, diffIpoint.y, diffIpoint2.x, diffIpoint2.y, linePaint);
            plist.set(6, new Point(diffIpoint2.x, diffIpoint2.y));
            sbpointlist.set(6, new Point(diffIpoint2.x, diffIpoint2.y));

            // The −x/+y point lies firstLength beyond the −x strip end, offset by toprighlen.
            tmpCoord1 = new Coordinate(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + elementBean.firstLength), upY);
            tmpCoord1.y += toprighlen;
            mapView.getProjection().toPixels(transToWG84(tmpCoord1.x, tmpCoord1.y), diffIpoint22);
            canvas.drawLine(diffIpoint11.x, diffIpoint11.y, diffIpoint22.x, diffIpoint22.y, linePaint);
            plist.set(11, new Point(diffIpoint22.x, diffIpoint22.y));
            sbpointlist.set(12, new Point(diffIpoint22.x, diffIpoint22.y));


            // The −y side starts from the −y strip-end corners, just as the +y side started from
            // the +y ones.
            Point diffIpoint1 = new Point(rdpoint2.x, rdpoint2.y);
            Point diffIpoint3 = new Point();

            Point diffIpointa = new Point(ldpoint2.x, ldpoint2.y);
            Point diffIpoint4 = new Point();

            // Same x positions on the −y side, measured downward from sp.y (centerY − landTrip).
            tmpCoord1 = new Coordinate(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + elementBean.firstLength, sp.y);
            tmpCoord1.y -= topleflen;
            mapView.getProjection().toPixels(transToWG84(tmpCoord1.x, tmpCoord1.y), diffIpoint3);
            canvas.drawLine(diffIpoint1.x, diffIpoint1.y, diffIpoint3.x, diffIpoint3.y, linePaint);
            plist.set(29, new Point(diffIpoint3.x, diffIpoint3.y));
            sbpointlist.set(31, new Point(diffIpoint3.x, diffIpoint3.y));

            tmpCoord1 = new Coordinate(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + elementBean.firstLength), sp.y);
            tmpCoord1.y -= toprighlen;
            mapView.getProjection().toPixels(transToWG84(tmpCoord1.x, tmpCoord1.y), diffIpoint4);
            canvas.drawLine(diffIpointa.x, diffIpointa.y, diffIpoint4.x, diffIpoint4.y, linePaint);
            plist.set(24, new Point(diffIpoint4.x, diffIpoint4.y));
            sbpointlist.set(25, new Point(diffIpoint4.x, diffIpoint4.y));


            // The first-step points are copied here because the second step writes its results
            // into the same four Point objects. Without the copies, its lines would start from
            // points already overwritten.
            Point hPoint1 = new Point(diffIpoint2.x, diffIpoint2.y);
            Point hPoint2 = new Point(diffIpoint22.x, diffIpoint22.y);
            Point hPoint3 = new Point(diffIpoint3.x, diffIpoint3.y);
            Point hPoint4 = new Point(diffIpoint4.x, diffIpoint4.y);
            //第二过渡面
            {
                // Second step. getInterset1 returns (x, y) relative to the strip end and the
                // centreline. pintRight, from getDelteH(true), is placed at the −x end; pintLeft,
                // from getDelteH(false), at the +x end. Unlike the later steps, y is added to
                // centerY rather than to the strip edge.
                Coordinate pintRight = getInterset1(mapView, true);
                Coordinate pintLeft = getInterset1(mapView, false);

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, elementBean.centerY + pintLeft.y), diffIpoint2);
                canvas.drawLine(hPoint1.x, hPoint1.y, diffIpoint2.x, diffIpoint2.y, linePaint);
                plist.set(5, new Point(diffIpoint2.x, diffIpoint2.y));
                sbpointlist.set(5, new Point(diffIpoint2.x, diffIpoint2.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), elementBean.centerY + pintRight.y), diffIpoint22);
                canvas.drawLine(hPoint2.x, hPoint2.y, diffIpoint22.x, diffIpoint22.y, linePaint);
                plist.set(12, new Point(diffIpoint22.x, diffIpoint22.y));
                sbpointlist.set(13, new Point(diffIpoint22.x, diffIpoint22.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, elementBean.centerY - pintLeft.y), diffIpoint3);
                canvas.drawLine(hPoint3.x, hPoint3.y, diffIpoint3.x, diffIpoint3.y, linePaint);
                plist.set(30, new Point(diffIpoint3.x, diffIpoint3.y));
                sbpointlist.set(32, new Point(diffIpoint3.x, diffIpoint3.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), elementBean.centerY - pintRight.y), diffIpoint4);
                canvas.drawLine(hPoint4.x, hPoint4.y, diffIpoint4.x, diffIpoint4.y, linePaint);
                plist.set(23, new Point(diffIpoint4.x, diffIpoint4.y));
                sbpointlist.set(24, new Point(diffIpoint4.x, diffIpoint4.y));
            }
            // Moves the running endpoints to the second-step points; the remaining steps continue
            // from them.
            diffIpoint.set(diffIpoint2.x, diffIpoint2.y);
            diffIpoint11.set(diffIpoint22.x, diffIpoint22.y);


            diffIpoint1.set(diffIpoint3.x, diffIpoint3.y);
            diffIpointa.set(diffIpoint4.x, diffIpoint4.y);
            // Third step, from getInterset2. From here on, x is measured from the strip end and y
            // from the strip edge: upY on the +y side and sp.y on the −y side.
            Coordinate pintRight = getInterset2(true);
            Coordinate pintLeft = getInterset2(false);

            //第三过渡面
            if (null != pintRight && null != pintLeft) {
                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, upY + pintLeft.y), diffIpoint2);
                canvas.drawLine(diffIpoint.x, diffIpoint.y, diffIpoint2.x, diffIpoint2.y, linePaint);
                plist.set(4, new Point(diffIpoint2.x, diffIpoint2.y));
                sbpointlist.set(4, new Point(diffIpoint2.x, diffIpoint2.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), upY + pintRight.y), diffIpoint22);
                canvas.drawLine(diffIpoint11.x, diffIpoint11.y, diffIpoint22.x, diffIpoint22.y, linePaint);
                plist.set(13, new Point(diffIpoint22.x, diffIpoint22.y));
                sbpointlist.set(14, new Point(diffIpoint22.x, diffIpoint22.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, sp.y - pintLeft.y), diffIpoint3);
                canvas.drawLine(diffIpoint1.x, diffIpoint1.y, diffIpoint3.x, diffIpoint3.y, linePaint);
                plist.set(31, new Point(diffIpoint3.x, diffIpoint3.y));
                sbpointlist.set(33, new Point(diffIpoint3.x, diffIpoint3.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), sp.y - pintRight.y), diffIpoint4);
                canvas.drawLine(diffIpointa.x, diffIpointa.y, diffIpoint4.x, diffIpoint4.y, linePaint);
                plist.set(22, new Point(diffIpoint4.x, diffIpoint4.y));
                sbpointlist.set(23, new Point(diffIpoint4.x, diffIpoint4.y));


                diffIpoint.set(diffIpoint2.x, diffIpoint2.y);
                diffIpoint11.set(diffIpoint22.x, diffIpoint22.y);


                diffIpoint1.set(diffIpoint3.x, diffIpoint3.y);
                diffIpointa.set(diffIpoint4.x, diffIpoint4.y);
            }
            // Fourth step, from getInterset3, placed the same way and continuing from the third
            // step's points.
            pintRight = getInterset3(true);
            pintLeft = getInterset3(false);

            //         第四过渡面
            if (null != pintRight && null != pintLeft) {
                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, upY + pintLeft.y), diffIpoint2);
                canvas.drawLine(diffIpoint.x, diffIpoint.y, diffIpoint2.x, diffIpoint2.y, linePaint);
                plist.set(3, new Point(diffIpoint2.x, diffIpoint2.y));
                sbpointlist.set(3, new Point(diffIpoint2.x, diffIpoint2.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), upY + pintRight.y), diffIpoint22);
                canvas.drawLine(diffIpoint11.x, diffIpoint11.y, diffIpoint22.x, diffIpoint22.y, linePaint);
                plist.set(14, new Point(diffIpoint22.x, diffIpoint22.y));
                sbpointlist.set(15, new Point(diffIpoint22.x, diffIpoint22.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, sp.y - pintLeft.y), diffIpoint3);
                canvas.drawLine(diffIpoint1.x, diffIpoint1.y, diffIpoint3.x, diffIpoint3.y, linePaint);
                plist.set(32, new Point(diffIpoint3.x, diffIpoint3.y));
                sbpointlist.set(34, new Point(diffIpoint3.x, diffIpoint3.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), sp.y - pintRight.y), diffIpoint4);
                canvas.drawLine(diffIpointa.x, diffIpointa.y, diffIpoint4.x, diffIpoint4.y, linePaint);
                plist.set(21, new Point(diffIpoint4.x, diffIpoint4.y));
                sbpointlist.set(22, new Point(diffIpoint4.x, diffIpoint4.y));


                diffIpoint.set(diffIpoint2.x, diffIpoint2.y);
                diffIpoint11.set(diffIpoint22.x, diffIpoint22.y);


                diffIpoint1.set(diffIpoint3.x, diffIpoint3.y);
                diffIpointa.set(diffIpoint4.x, diffIpoint4.y);
            }

            // Fifth step, from getInterset4. On levels other than 1 its result is the same for
            // both sides.
            pintRight = getInterset4(true);
            pintLeft = getInterset4(false);

            //第五过渡面
            if (null != pintRight && null != pintLeft) {
                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, upY + pintLeft.y), diffIpoint2);
                canvas.drawLine(diffIpoint.x, diffIpoint.y, diffIpoint2.x, diffIpoint2.y, linePaint);
                plist.set(2, new Point(diffIpoint2.x, diffIpoint2.y));
                sbpointlist.set(2, new Point(diffIpoint2.x, diffIpoint2.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), upY + pintRight.y), diffIpoint22);
                canvas.drawLine(diffIpoint11.x, diffIpoint11.y, diffIpoint22.x, diffIpoint22.y, linePaint);
                plist.set(15, new Point(diffIpoint22.x, diffIpoint22.y));
                sbpointlist.set(16, new Point(diffIpoint22.x, diffIpoint22.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, sp.y - pintLeft.y), diffIpoint3);
                canvas.drawLine(diffIpoint1.x, diffIpoint1.y, diffIpoint3.x, diffIpoint3.y, linePaint);
                plist.set(33, new Point(diffIpoint3.x, diffIpoint3.y));
                sbpointlist.set(35, new Point(diffIpoint3.x, diffIpoint3.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), sp.y - pintRight.y), diffIpoint4);
                canvas.drawLine(diffIpointa.x, diffIpointa.y, diffIpoint4.x, diffIpoint4.y, linePaint);
                plist.set(20, new Point(diffIpoint4.x, diffIpoint4.y));
                sbpointlist.set(21, new Point(diffIpoint4.x, diffIpoint4.y));


                diffIpoint.set(diffIpoint2.x, diffIpoint2.y);
                diffIpoint11.set(diffIpoint22.x, diffIpoint22.y);


                diffIpoint1.set(diffIpoint3.x, diffIpoint3.y);
                diffIpointa.set(diffIpoint4.x, diffIpoint4.y);
            }
            // Sixth step, from getInterset5, which returns null on level 1. Both sides must be
            // non-null or the step is skipped. A skipped step leaves slots 1, 17, 20 and 36 null
            // and the running endpoints unchanged.
            pintRight = getInterset5(true);
            pintLeft = getInterset5(false);

            //第六过渡面
            if (null != pintRight && null != pintLeft) {
                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, upY + pintLeft.y), diffIpoint2);
                canvas.drawLine(diffIpoint.x, diffIpoint.y, diffIpoint2.x, diffIpoint2.y, linePaint);
                plist.set(1, new Point(diffIpoint2.x, diffIpoint2.y));
                sbpointlist.set(1, new Point(diffIpoint2.x, diffIpoint2.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), upY + pintRight.y), diffIpoint22);
                canvas.drawLine(diffIpoint11.x, diffIpoint11.y, diffIpoint22.x, diffIpoint22.y, linePaint);
                plist.set(16, new Point(diffIpoint22.x, diffIpoint22.y));
                sbpointlist.set(17, new Point(diffIpoint22.x, diffIpoint22.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, sp.y - pintLeft.y), diffIpoint3);
                canvas.drawLine(diffIpoint1.x, diffIpoint1.y, diffIpoint3.x, diffIpoint3.y, linePaint);
                plist.set(34, new Point(diffIpoint3.x, diffIpoint3.y));
                sbpointlist.set(36, new Point(diffIpoint3.x, diffIpoint3.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), sp.y - pintRight.y), diffIpoint4);
                canvas.drawLine(diffIpointa.x, diffIpointa.y, diffIpoint4.x, diffIpoint4.y, linePaint);
                plist.set(19, new Point(diffIpoint4.x, diffIpoint4.y));
                sbpointlist.set(20, new Point(diffIpoint4.x, diffIpoint4.y));

                diffIpoint.set(diffIpoint2.x, diffIpoint2.y);
                diffIpoint11.set(diffIpoint22.x, diffIpoint22.y);


                diffIpoint1.set(diffIpoint3.x, diffIpoint3.y);
                diffIpointa.set(diffIpoint4.x, diffIpoint4.y);
            }
            // Seventh and last step, from getInterset6, also null on level 1; it then leaves slots
            // 0, 18, 19 and 37 empty. Nothing is drawn after it, so the running endpoints are not
            // advanced.
            pintRight = getInterset6(true);
            pintLeft = getInterset6(false);

            //第七过渡面
            if (null != pintRight && null != pintLeft) {
                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, upY + pintLeft.y), diffIpoint2);
                canvas.drawLine(diffIpoint.x, diffIpoint.y, diffIpoint2.x, diffIpoint2.y, linePaint);
                plist.set(0, new Point(diffIpoint2.x, diffIpoint2.y));
                sbpointlist.set(0, new Point(diffIpoint2.x, diffIpoint2.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), upY + pintRight.y), diffIpoint22);
                canvas.drawLine(diffIpoint11.x, diffIpoint11.y, diffIpoint22.x, diffIpoint22.y, linePaint);
                plist.set(17, new Point(diffIpoint22.x, diffIpoint22.y));
                sbpointlist.set(18, new Point(diffIpoint22.x, diffIpoint22.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip + pintLeft.x, sp.y - pintLeft.y), diffIpoint3);
                canvas.drawLine(diffIpoint1.x, diffIpoint1.y, diffIpoint3.x, diffIpoint3.y, linePaint);
                plist.set(35, new Point(diffIpoint3.x, diffIpoint3.y));
                sbpointlist.set(37, new Point(diffIpoint3.x, diffIpoint3.y));

                mapView.getProjection().toPixels(transToWG84(elementBean.centerX - (elementBean.airportLength / 2 + elementBean.landTrip + pintRight.x), sp.y - pintRight.y), diffIpoint4);
                canvas.drawLine(diffIpointa.x, diffIpointa.y, diffIpoint4.x, diffIpoint4.y, linePaint);
                plist.set(18, new Point(diffIpoint4.x, diffIpoint4.y));
                sbpointlist.set(19, new Point(diffIpoint4.x, diffIpoint4.y));
            }
        }

        // Turns the filled slots into one closed pixel path and a matching list of projected
        // coordinates.
        Path path1 = new Path();
        ArrayList<Coordinate> coordinateList = new ArrayList<>();
        int i = 0;
        //将计算出来的多边形加入到过度区域中
        for (i = 0; i < sbpointlist.size(); i++) {
            Point p = sbpointlist.get(i);
            if (null == p)
                continue;
            // Projected coordinates come back from the integer pixels through fromPixels and
            // transToWorld. They carry the rounding of one screen pixel at the current zoom and
            // are taken before rotation.
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(p.x, p.y))));

            path1.moveTo(p.x, p.y);
            // The index is advanced by hand because break skips the for loop's own increment.
            // Without it, the while loop would add the start point a second time.
            i++;
            break;
        }
        // Remaining slots in index order. Nulls are stepped over, so a missing part simply joins
        // its two neighbours with a straight edge.
        while (i < sbpointlist.size()) {
            Point p = sbpointlist.get(i);
            if (null == p) {
                i++;
                continue;
            }
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(p.x, p.y))));
            path1.lineTo(p.x, p.y);
            i++;
        }
        // Closing joins the last +x point on the −y side back to the first filled +x point on the
        // +y side, sealing the far +x end.
        path1.close();

        canvas.drawPath(path1, paint);


        // Splits the outline into two open lists by position in the compacted list, not by slot.
        // The first list takes indices below halfSize − 1 and the second takes the rest, so the
        // halves differ in size. With all 38 slots filled, halfSize is 19: the first list gets 18
        // points and the second 20.
        int halfSize = coordinateList.size() / 2;
        ArrayList<Coordinate> lefPoint = new ArrayList<>();
        ArrayList<Coordinate> righPoint = new ArrayList<>();

        for (i = 0; i < coordinateList.size(); i++) {
            if (i < (halfSize - 1)) {
                lefPoint.add(coordinateList.get(i));
            } else {
                righPoint.add(coordinateList.get(i));
            }
        }
        pointList.add(lefPoint);
        pointList.add(righPoint);

    }

    /**
     * Second-step point: where a sloping edge line meets the circle of radius innerPlaneRadiu
     * centred at the strip end. The line is y = a·x + x1, with x1 = (innerPlaneWide + height
     * difference − firstWide + firstLength·secondRatio) / slopRatio + landTrip and a = diffusance
     * − secondRatio / slopRatio. Substituting into x² + y² = r² gives (a² + 1)x² + 2a·x1·x + x1² −
     * r² = 0, and the larger root is kept. Level 3 with equal heights gives x1 = 900, a = −0.05
     * and ≈ (3937.7, 703.1).
     */
    private Coordinate getInterset1(MapView mapView, boolean bUp) {
        Coordinate result = null;
        double tmpy = elementBean.innerPlaneWide + elementBean.getDelteH(bUp);
        double tmpi = elementBean.firstLength * elementBean.secondRatio;
        double x1 = (tmpy - elementBean.firstWide + tmpi) / elementBean.slopRatio + elementBean.landTrip;

        double a = (-elementBean.secondRatio + elementBean.diffusance * elementBean.slopRatio) / elementBean.slopRatio;
        // c starts as the constant term x1² − r² and is then divided by a² + 1 to normalise the
        // quadratic.
        double c = Math.pow(x1, 2) - Math.pow(elementBean.innerPlaneRadiu, 2);

        double i2a = Math.pow(a, 2) + 1;

        c = c / i2a;
        // i2a is reused to hold the linear coefficient 2·a·x1; the half-coefficient below is i2a /
        // (2(a² + 1)).
        i2a = 2 * a * x1;

        double x2 = i2a / (2 * (Math.pow(a, 2) + 1));

        x2 = x2 * x2;
        x2 = x2 - c;
        // If the line misses the circle the value under the root is negative, and Math.sqrt
        // returns NaN, which then flows into the returned coordinate and its pixel point.
        x2 = Math.sqrt(x2);

        x2 -= i2a / (2 * (Math.pow(a, 2) + 1));


        // y is evaluated on the same line at the chosen root, so the point lies on both the line
        // and the circle.
        result = new Coordinate(x2, a * x2 + x1);
        return result;
    }

    /**
     * Third-step point; the formula depends on level. Level 1 intersects the line y = a·x + y2
     * with the circle of radius ConicalPlaneRadiu, using the same method as getInterset1. Here y2
     * = (ConicalPlaneWide + height difference − firstWide + firstLength·secondRatio +
     * slopRatio·landTrip) / slopRatio. Level 1 defaults give y2 = 2300 and ≈ (6187.7, 1990.6). The
     * other levels fix x along the axis and solve only for y.
     */
    private Coordinate getInterset2(boolean bUp) {
        Coordinate result = null;
        if (elementBean.level == 1) {
            double tmpy = elementBean.ConicalPlaneWide + elementBean.getDelteH(bUp);
            double tmpi = elementBean.firstLength * elementBean.secondRatio;
            double t1 = (tmpy - elementBean.firstWide + tmpi);
            t1 += elementBean.slopRatio * elementBean.landTrip;
            double y2 = t1 / elementBean.slopRatio;

            double a = (-elementBean.secondRatio + elementBean.slopRatio * elementBean.diffusance) / elementBean.slopRatio;

            double c = Math.pow(elementBean.ConicalPlaneRadiu, 2) - Math.pow(y2, 2);
            double i2a = Math.pow(a, 2) + 1;

            c = c / i2a;
            double x2 = Math.pow(y2 * a / (Math.pow(a, 2) + 1), 2);
            x2 = c + x2;
            x2 = Math.sqrt(x2);

            y2 = y2 * a / (Math.pow(a, 2) + 1);
            x2 -= y2;

            result = new Coordinate(x2, x2 * a + t1 / elementBean.slopRatio);
        } else if (elementBean.level == 2) {
            // Level 2 fixes x at tmpn, the distance at which the approach half-width reaches
            // wide/2: (1500 − 100) / 0.15 ≈ 9333.3. With s = slopRatio, k = ConicalPlaneRatio, r =
            // innerPlaneRadiu and t = tmpi, it solves (s² − k²)X² + 2s(t + k·r)X + (t + k·r)² −
            // (k·tmpn)² = 0, the squared form of s·X + t + k·r = k·√(X² + tmpn²). With equal
            // heights, t ≈ −33.3 and X ≈ 2377.1.
            double tmpi = elementBean.firstWide + elementBean.getDelteH(bUp);
            double tmpn = (elementBean.wide / 2 - elementBean.landTrip) / elementBean.diffusance;
            tmpi += (tmpn - elementBean.firstLength) * elementBean.secondRatio;

            tmpi = tmpi - elementBean.slopRatio * (elementBean.wide / 2) - elementBean.innerPlaneWide;
            double c = Math.pow(tmpi, 2) + 2 * tmpi * elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio + Math.pow(elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio, 2);
            c = c - Math.pow(elementBean.ConicalPlaneRatio * tmpn, 2);
            double t2a = Math.pow(elementBean.slopRatio, 2) - Math.pow(elementBean.ConicalPlaneRatio, 2);
            double x2 = elementBean.slopRatio * elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio + elementBean.slopRatio * tmpi;
            x2 /= t2a;
            x2 = Math.pow(x2, 2) - c / t2a;
            x2 = Math.sqrt(x2);

            x2 = x2 - (elementBean.slopRatio * elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio + elementBean.slopRatio * tmpi) / t2a;

            result = new Coordinate(tmpn, x2);

        } else {
            // Any other level fixes x at firstLength + secondLength and solves the same quadratic
            // form, with th2 standing for t + k·r; the growth beyond firstLength is divided by the
            // literal 50. Level 3 with equal heights: th2 = 30 + 6000/50 − 9000·0.15·0.1 − 50 +
            // 4000/30 ≈ 98.3, giving ≈ (9000, 2097.1).
            double tmph2 = elementBean.firstLength + elementBean.secondLength;
            double th2 = elementBean.firstWide + elementBean.getDelteH(bUp) + (tmph2 - elementBean.firstLength) / 50;

            th2 = -tmph2 * elementBean.diffusance * elementBean.slopRatio + th2 - elementBean.innerPlaneWide;
            th2 += elementBean.ConicalPlaneRatio * elementBean.innerPlaneRadiu;

            double t2a = Math.pow(elementBean.slopRatio, 2) - Math.pow(elementBean.ConicalPlaneRatio, 2);

            double x2 = Math.pow(elementBean.slopRatio * th2 / t2a, 2) - (Math.pow(th2, 2) - Math.pow(elementBean.ConicalPlaneRatio * tmph2, 2)) / t2a;
            x2 = Math.sqrt(x2);

            x2 -= elementBean.slopRatio * th2 / t2a;

            result = new Coordinate(tmph2, x2);
        }
        return result;
    }

    /**
     * Fourth-step point, again by level. Level 1 is linear: x is the half-width distance tmpn and
     * y = (ConicalPlaneWide + height difference − pos)·10 + wide/2, where pos = (tmpn −
     * firstLength)·secondRatio + firstWide. Level 1 defaults give pos ≈ 176.7 and y ≈ 1833.3.
     * Level 2 and the rest solve the cone-against-slope quadratic at a fixed x.
     */
    private Coordinate getInterset3(boolean bUp) {
        Coordinate result = null;
        if (elementBean.level == 1) {
            double tmpn = (elementBean.wide / 2 - elementBean.landTrip) / elementBean.diffusance;
            double pos = tmpn - elementBean.firstLength;
            pos *= elementBean.secondRatio;
            pos += elementBean.firstWide;

            double x1 = elementBean.ConicalPlaneWide + elementBean.getDelteH(bUp) - pos;
            x1 *= 10;
            x1 += elementBean.wide / 2;
            result = new Coordinate(tmpn, x1);
        } else if (elementBean.level == 2) {
            // Level 2 fixes x at firstLength + secondLength = 9500 and solves the same quadratic
            // as getInterset2, using th2 = firstWide + secondLength·secondRatio − slopRatio·wide/2
            // − innerPlaneWide + height difference. That is −30 for equal heights and gives y ≈
            // 2399.4. It also fills z with (y − wide/2) / slopRatio + tmpi; drawSurface reads only
            // x and y.
            double tmpi = elementBean.firstWide + elementBean.secondLength * elementBean.secondRatio;
            double tmph2 = elementBean.firstLength + elementBean.secondLength;

            double th2 = tmpi - elementBean.slopRatio * (elementBean.wide / 2);
            th2 += -elementBean.innerPlaneWide + elementBean.getDelteH(bUp);

            double c = Math.pow(th2, 2) + 2 * th2 * elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio;
            c += Math.pow(elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio, 2) - Math.pow(elementBean.ConicalPlaneRatio * (tmph2), 2);
            double i2a = Math.pow(elementBean.slopRatio, 2) - Math.pow(elementBean.ConicalPlaneRatio, 2);
            double x1 = elementBean.slopRatio * elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio + elementBean.slopRatio * th2;
            x1 = x1 / i2a;
            x1 = Math.pow(x1, 2) - c / i2a;
            x1 = Math.sqrt(x1);

            x1 -= (elementBean.slopRatio * elementBean.innerPlaneRadiu * elementBean.ConicalPlaneRatio + elementBean.slopRatio * th2) / i2a;
            result = new Coordinate(tmph2, x1, (x1 - elementBean.wide / 2) / elementBean.slopRatio + tmpi);
        } else {
            // Other levels fix x at tmpn and solve ((s/k)² − 1)X² + 2(s/k)·q·X + q² − tmpn² = 0,
            // where q = (−s·wide/2 + 150 − innerPlaneWide + height difference + k·r) / k. Level 3
            // with equal heights: q = 83.3 / (1/30) = 2500 and the leading coefficient is 8,
            // giving X ≈ 2377.1.
            double tmph1 = (elementBean.wide / 2 - elementBean.landTrip) / elementBean.diffusance;
            double i2a = -elementBean.slopRatio * (elementBean.wide / 2);
            i2a += 150 - elementBean.innerPlaneWide + elementBean.getDelteH(bUp);
            i2a += elementBean.ConicalPlaneRatio * elementBean.innerPlaneRadiu;

            i2a /= elementBean.ConicalPlaneRatio;
            double a = Math.pow(elementBean.slopRatio / elementBean.ConicalPlaneRatio, 2) - 1;
            double b = elementBean.slopRatio * 2 * i2a / elementBean.ConicalPlaneRatio;
            double c = Math.pow(i2a, 2) - Math.pow(tmph1, 2);

            b = b / (2 * a);
            double x1 = Math.pow(b, 2) - c / a;
            x1 = Math.sqrt(x1);

            x1 -= b;
            result = new Coordinate(tmph1, x1);
        }
        return result;
    }

    /**
     * Fifth-step point. On level 1, x = firstLength + secondLength and y = (outPlaneWide −
     * ConicalPlaneWide) / slopRatio + wide/2 − landTrip. The height difference is added and then
     * subtracted, so it cancels; with both widths at 210 the result is (11000, 1400).
     */
    private Coordinate getInterset4(boolean bUp) {
        Coordinate result = null;
        if (elementBean.level == 1) {
            double tmph2 = elementBean.firstLength + elementBean.secondLength;

            double x1 = elementBean.outPlaneWide + elementBean.getDelteH(bUp) - (elementBean.ConicalPlaneWide + elementBean.getDelteH(bUp));
            x1 /= elementBean.slopRatio;
            x1 += elementBean.wide / 2 - elementBean.landTrip;

            result = new Coordinate(tmph2, x1);
        } else {
            // Other levels put y at (ConicalPlaneWide − secondWide) / slopRatio + wide/2 and x on
            // the conical circle, √(R² − y²), independent of bUp. Level 3 gives y = 3500 and x ≈
            // 12520. A y beyond the radius would make x NaN.
            double x=( elementBean.ConicalPlaneWide - elementBean.secondWide) / elementBean.slopRatio+ elementBean.wide/2 ;
            double x1=Math.sqrt(Math.pow(elementBean.ConicalPlaneRadiu,2)-Math.pow(x,2));
            result = new Coordinate(x1, x);

        }
        return result;
    }

    /**
     * Sixth-step point. It returns null on level 1, which makes drawSurface skip the step.
     * Otherwise x = firstLength + secondLength + thirdLength and y = (ConicalPlaneWide + height
     * difference − secondWide) / slopRatio + wide/2. Level 3 with equal heights gives (15000,
     * 3500).
     */
    private Coordinate getInterset5(boolean bUp) {
        Coordinate result = null;
        if (elementBean.level == 1) {


        } else {
            double tmph1 = (elementBean.ConicalPlaneWide + elementBean.getDelteH(bUp) - elementBean.secondWide) / elementBean.slopRatio + elementBean.wide / 2;

            double tmph2 = elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength;


            result = new Coordinate(tmph2, tmph1);
        }
        return result;
    }

    /**
     * Seventh-step point, also null on level 1. Otherwise x is totalLeng and y = (outPlaneWide +
     * height difference − fourWide) / slopRatio + wide/2 − landTrip. Level 3 gives (20000, 1400),
     * since outPlaneWide equals fourWide there.
     */
    private Coordinate getInterset6(boolean bUp) {
        Coordinate result = null;
        if (elementBean.level == 1) {


        } else {
            double tmph2 = elementBean.totalLeng;

            double x1 = elementBean.outPlaneWide + elementBean.getDelteH(bUp) - elementBean.fourWide;
            x1 /= elementBean.slopRatio;
            x1 += elementBean.wide / 2 - elementBean.landTrip;

            result = new Coordinate(tmph2, x1);
        }
        return result;
    }

    /**
     * Fill colours shared by the painters and drawLegent. Each is parsed with Color.parseColor
     * when used, so a value that is not a valid colour string throws IllegalArgumentException at
     * draw time.
     */
    public static String color_conicalplane = "#eae3c8";
    public static String color_outplane = "#a1cae2";
    public static String color_surface = "#ee9595";
    public static String color_four = "#1fab89";
    public static String color_third = "#62d2a2";
    public static String color_second = "#9df3c4";
    public static String color_first = "#d7fbe8";
    public static String color_innerplane = "#cfc5a5";
    public static String color_airiport = "#888888";

    /**
     * Fills the convex hull of two circles of radius ConicalPlaneRadiu centred on the two strip
     * ends, a stadium shape, and marks both centres with green dots. The circles become 720-point
     * geo rings, which are unioned with JTS and hulled. The hull is traced back to pixels, and its
     * vertices are stored in projected coordinates.
     */
    private void drawConicalPlane(Canvas canvas2, MapView mapView) {
        if (null == canvas2 || null == mapView)
            return;

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor(color_conicalplane));


        // Circle centre at the +x strip end on the axis.
        Coordinate screenPoint = new Coordinate(elementBean.centerX, elementBean.centerY);
        screenPoint.x = screenPoint.x + elementBean.airportLength / 2 + elementBean.landTrip;
        GeoPoint geoPoint = transToWG84(screenPoint.x, screenPoint.y);
        Coordinate update = new Coordinate(screenPoint.x, screenPoint.y + elementBean.ConicalPlaneRadiu);
        // RR is the projected distance from the centre to a point ConicalPlaneRadiu away along y,
        // so it equals ConicalPlaneRadiu. pointsAsCircle then treats it as metres along the
        // ground.
        double RR = screenPoint.distance(update);
        ArrayList<GeoPoint> list = pointsAsCircle(geoPoint, RR);

        Coordinate[] rightpoint = new Coordinate[list.size() + 1];
        int index = 0;
        for (GeoPoint p : list) {
            // JTS coordinates are filled as (latitude, longitude), so x holds latitude. The convex
            // hull does not depend on axis order, and the loop further down reads them back in the
            // same order.
            rightpoint[index++] = new Coordinate(p.getLatitude(), p.getLongitude());
        }
        // The first point is repeated because a JTS LinearRing must be closed; createLinearRing
        // rejects an open sequence.
        rightpoint[index] = (new Coordinate(list.get(0).getLatitude(), list.get(0).getLongitude()));

        LinearRing rightRing = factory.createLinearRing(rightpoint);

        Point ppp = new Point();
        mapView.getProjection().toPixels(geoPoint, ppp);
        // Green dot at the +x circle centre.
        canvas2.drawPoint(ppp.x, ppp.y, pointPaint);

        screenPoint = new Coordinate(elementBean.centerX, elementBean.centerY);
        screenPoint.x = screenPoint.x - elementBean.airportLength / 2 - elementBean.landTrip;
        geoPoint = transToWG84(screenPoint.x, screenPoint.y);
        list = pointsAsCircle(geoPoint, RR);
        Coordinate[] leftpoint = new Coordinate[list.size() + 1];

        index = 0;
        for (GeoPoint p : list) {
            leftpoint[index++] = new Coordinate(p.getLatitude(), p.getLongitude());
        }
        leftpoint[index] = (new Coordinate(list.get(0).getLatitude(), list.get(0).getLongitude()));

        LinearRing leftRing = factory.createLinearRing(leftpoint);

        ppp = new Point();
        mapView.getProjection().toPixels(geoPoint, ppp);
        canvas2.drawPoint(ppp.x, ppp.y, pointPaint);

        // Union of the two ring outlines, followed by convexHull, gives one outline that wraps
        // both circles with straight tangents between them.
        Geometry candicandidate = rightRing.union(leftRing);


        Geometry su = candicandidate.convexHull();


        Coordinate[] pitntlist = su.getCoordinates();
        Path path2 = new Path();
        Point pp = new Point();
        ArrayList<Coordinate> coordinateList = new ArrayList<>();
        // Stops before the last hull coordinate because JTS repeats the first one to close the
        // polygon; path.close() joins the ends instead. The stored list is therefore open.
        for (index = 0; index < pitntlist.length - 1; index++) {
            Coordinate cc = pitntlist[index];
            coordinateList.add(new Coordinate(transToWorld(new GeoPoint(cc.x, cc.y))));
            mapView.getProjection().toPixels(new GeoPoint(cc.x, cc.y), pp);
            if (index == 0) {
                path2.moveTo(pp.x, pp.y);
            } else
                path2.lineTo(pp.x, pp.y);
        }
        path2.close();
        canvas2.drawPath(path2, linePaint);
        pointList.add(coordinateList);

    }

    /**
     * Returns 720 geo points spaced 0.5° of bearing apart, each radiusInMeters from geoPoint along
     * osmdroid's destinationPoint. The list is open, so callers append the first point themselves.
     * The step 0.5 is exact in binary, so the last bearing is 359.5.
     */
    private ArrayList<GeoPoint> pointsAsCircle(GeoPoint geoPoint, double radiusInMeters) {
        double degrees = 720;
        double step = 360.0 / degrees;
        ArrayList<GeoPoint> pointList = new ArrayList<GeoPoint>((int) degrees);

        for (double brng = 0.0; brng < 360.0; brng += step) {
            pointList.add(geoPoint.destinationPoint(radiusInMeters, brng));
        }
        return pointList;
    }

    /**
     * Same stadium construction as drawConicalPlane, but with innerPlaneRadiu used directly as the
     * radius and no centre dots. It is painted over the conical fill, so only the band between the
     * two radii keeps the conical colour.
     */
    private void drawInnerPlane(Canvas canvas2, MapView mapView) {
        if (null == canvas2 || null == mapView)
            return;

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor(color_innerplane));


        Coordinate screenPoint = new Coordinate(elementBean.centerX, elementBean.centerY);
        screenPoint.x = screenPoint.x + elementBean.airportLength / 2 + elementBean.landTrip;
        GeoPoint geoPoint = transToWG84(screenPoint.x, screenPoint.y);
        // Radius used as metres by pointsAsCircle, with no projected-distance step.
        double RR = elementBean.innerPlaneRadiu;
        ArrayList<GeoPoint> list = pointsAsCircle(geoPoint, RR);

        Coordinate[] rightpoint = new Coordinate[list.size() + 1];
        int index = 0;
        for (GeoPoint p : list) {
            rightpoint[index++] = new Coordinate(p.getLatitude(), p.getLongitude());
        }
        rightpoint[index] = (new Coordinate(list.get(0).getLatitude(), list.get(0).getLongitude()));
        LinearRing rightRing = factory.createLinearRing(rightpoint);


        screenPoint = new Coordinate(elementBean.centerX, elementBean.centerY);
        screenPoint.x = screenPoint.x - elementBean.airportLength / 2 - elementBean.landTrip;
        geoPoint = transToWG84(screenPoint.x, screenPoint.y);
        list = pointsAsCircle(geoPoint, RR);
        Coordinate[] leftpoint = new Coordinate[list.size() + 1];

        index = 0;
        for (GeoPoint p : list) {
            leftpoint[index++] = new Coordinate(p.getLatitude(), p.getLongitude());
        }
        leftpoint[index] = (new Coordinate(list.get(0).getLatitude(), list.get(0).getLongitude()));

        LinearRing leftRing = factory.createLinearRing(leftpoint);

        // Union then hull, exactly as in drawConicalPlane, yields one outline around both inner
        // circles.
        Geometry candicandidate = rightRing.union(leftRing);

        Geometry su = candicandidate.convexHull();


        Coordinate[] pitntlist = su.getCoordinates();
        Path path2 = new Path();
        Point pp1 = new Point();
        ArrayList<Coordinate> coordinateList = new ArrayList<>();
        for (index = 0; index < pitntlist.length - 1; index++) {
            Coordinate cc = pitntlist[index];
            coordinateList.add(new Coordinate(transToWorld(new GeoPoint(cc.x, cc.y))));
            mapView.getProjection().toPixels(new GeoPoint(cc.x, cc.y), pp1);
            if (index == 0) {
                path2.moveTo(pp1.x, pp1.y);
            } else
                path2.lineTo(pp1.x, pp1.y);
        }
        path2.close();
        canvas2.drawPath(path2, linePaint);
        pointList.add(coordinateList);
    }

    /**
     * Fills a rectangle that reaches totalLeng beyond each strip end and ConicalPlaneRadiu − 100
     * out from each strip edge. Its corners come straight from the strip corner fields, so
     * drawLandTrip must already have run. The four corners are stored without a pixel round trip.
     */
    private void drawOutPlane(Canvas canvas2, MapView mapView) {
        if (null == canvas2 || null == mapView)
            return;

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor(color_outplane));

        Path path2 = new Path();
        ArrayList<Coordinate> coordinateList = new ArrayList<>();

        Point pp2 = new Point();

        // Example for level 3, airportLength 2000, centre (0, 0): RT is (1100, 100), so this
        // corner is (1100 + 20000, 100 + 12900) = (21100, 13000).
        Coordinate lb = new Coordinate(landtripPointRT.x + elementBean.totalLeng, landtripPointRT.y + elementBean.ConicalPlaneRadiu - 100);
        mapView.getProjection().toPixels(transToWG84(lb.x, lb.y), pp2);
        path2.moveTo(pp2.x, pp2.y);
        coordinateList.add(new Coordinate(lb));

        lb = new Coordinate(landtripPointLT.x + elementBean.totalLeng, landtripPointLT.y - elementBean.ConicalPlaneRadiu + 100);
        mapView.getProjection().toPixels(transToWG84(lb.x, lb.y), pp2);
        path2.lineTo(pp2.x, pp2.y);
        coordinateList.add(new Coordinate(lb));


        lb = new Coordinate(landtripPointLB.x - elementBean.totalLeng, landtripPointLB.y - elementBean.ConicalPlaneRadiu + 100);
        mapView.getProjection().toPixels(transToWG84(lb.x, lb.y), pp2);
        path2.lineTo(pp2.x, pp2.y);
        coordinateList.add(new Coordinate(lb));

        lb = new Coordinate(landtripPointRB.x - elementBean.totalLeng, landtripPointRB.y + elementBean.ConicalPlaneRadiu - 100);
        mapView.getProjection().toPixels(transToWG84(lb.x, lb.y), pp2);
        path2.lineTo(pp2.x, pp2.y);
        coordinateList.add(new Coordinate(lb));

        path2.close();
        canvas2.drawPath(path2, linePaint);
        // The first corner is appended again so the stored outline is a closed ring; the pixel
        // path is closed by path.close() instead.
        coordinateList.add(coordinateList.get(0));

        pointList.add(coordinateList);
    }

    /**
     * Static helper that draws a fixed-size legend in the lower left of the canvas clip: a 180×220
     * px frame holding nine colour swatches with labels, matching the painters' colours. Positions
     * and sizes are raw pixels; only the stroke widths go through dip2px. It reads no instance
     * state.
     */
    public static void drawLegent(Canvas canvas2, MapView mapView) {
        Paint gridlinePaint1 = new Paint();
        gridlinePaint1.setColor(Color.BLACK);
        float width = CommonFunction.dip2px(mapView.getContext(), 1);
        gridlinePaint1.setStrokeWidth(width);
        gridlinePaint1.setAntiAlias(true);
        gridlinePaint1.setStyle(Paint.Style.STROKE);
        gridlinePaint1.setAntiAlias(true);
        gridlinePaint1.setStrokeCap(Paint.Cap.ROUND);

        // The clip bounds give the bottom edge that anchors the frame.
        Rect clipRect = canvas2.getClipBounds();

        Point ltPoint = new Point();
        ltPoint.x = 50;
        // The frame starts 50 px from the left edge and 10 px above the clip bottom.
        ltPoint.y = clipRect.bottom - 10;

        Paint gridlinePaint = new Paint();
        gridlinePaint.setColor(Color.BLACK);
        width = CommonFunction.dip2px(mapView.getContext(), 1);
        gridlinePaint.setStrokeWidth(width);
        gridlinePaint.setAntiAlias(true);
        gridlinePaint.setStyle(Paint.Style.STROKE);

        Paint textPinter = new Paint();
        textPinter.setColor(Color.BLACK);
        textPinter.setStyle(Paint.Style.STROKE);
        float textRound = 16;
        textPinter.setTextSize(textRound);

        Point rbpoint = new Point();
        // Opposite corner 180 px right and 220 px up; drawRect accepts the corners in either
        // order.
        rbpoint.x = ltPoint.x + 180;
        rbpoint.y = ltPoint.y - 220;

        canvas2.drawRect(rbpoint.x, rbpoint.y, ltPoint.x, ltPoint.y, gridlinePaint);

        gridlinePaint.setColor(Color.RED);
        width = CommonFunction.dip2px(mapView.getContext(), 1);
        gridlinePaint.setStrokeWidth(width);
        gridlinePaint.setAntiAlias(true);
        gridlinePaint.setStyle(Paint.Style.FILL);

        int width1 = 60;
        // Integer division gives 220 / 12 = 18 px per swatch. With the 5 px gap each row takes 23
        // px, so the ninth swatch ends 10 + 8·23 + 18 = 212 px below the frame top, inside the 220
        // px frame.
        int height = 220 / 12;
        int left = ltPoint.x + 10;
        int top = rbpoint.y + 10;

        for (int i = 0; i < 9; i++) {
            String name = "";
            // The index sets both label and colour. The labels read: outer horizontal surface,
            // conical surface, inner horizontal surface, approach sections one to four,
            // transitional surface, and strip.
            switch (i) {
                case 0:
                    name = "外水平面";
                    gridlinePaint.setColor(Color.parseColor(color_outplane));
                    break;
                case 1:
                    name = "锥形面";
                    gridlinePaint.setColor(Color.parseColor(color_conicalplane));
                    break;
                case 2:
                    name = "内水平面";
                    gridlinePaint.setColor(Color.parseColor(color_innerplane));
                    break;
                case 3:
                    name = "端净空第一段";
                    gridlinePaint.setColor(Color.parseColor(color_first));
                    break;
                case 4:
                    name = "端净空第二段";
                    gridlinePaint.setColor(Color.parseColor(color_second));
                    break;
                case 5:
                    name = "端净空第三段";
                    gridlinePaint.setColor(Color.parseColor(color_third));
                    break;
                case 6:
                    name = "端净空第四段";
                    gridlinePaint.setColor(Color.parseColor(color_four));
                    break;
                case 7:
                    name = "过渡面";
                    gridlinePaint.setColor(Color.parseColor(color_surface));
                    break;
                case 8:
                    name = "升降带";
                    gridlinePaint.setColor(Color.parseColor(color_airiport));
                    break;
                default:
                    break;
            }

            //左上角的点
            Point p1 = new Point(left, top);
            Point p2 = new Point();
            p2.x = p1.x + width1;
            p2.y = p1.y + height;
            canvas2.drawRect(p1.x, p1.y, p2.x, p2.y, gridlinePaint);

            // A second paint outlines each swatch in black after gridlinePaint has filled it with
            // the zone colour.
            gridlinePaint1.setStyle(Paint.Style.STROKE);
            gridlinePaint1.setColor(Color.BLACK);
            canvas2.drawRect(p1.x, p1.y, p2.x, p2.y, gridlinePaint1);
            // Label placed 5 px right of the swatch, with its baseline at the swatch's vertical
            // middle.
            canvas2.drawText(name, p2.x + 5, p2.y - height / 2, textPinter);
            // The next swatch starts 5 px below this one.
            top = p2.y + 5;

        }
    }

    /**
     * Fills the approach segments through drawItem, then strokes their outer edges with linePaint
     * as the second drawLandTrip call left it (black, stroke). Each edge splays outward from a
     * strip corner to the inflection distance, where the half-width reaches wide/2, then runs
     * parallel out to totalLeng. Level 3: inflection = (1500 − 100) / 0.15 ≈ 9333.3, so the first
     * edge runs from RT to (RT.x + 9333.3, RT.y + 1400), which is centerY + 1500.
     */
    private void drawAirPort(Canvas canvas, MapView mapView) {
        if (null == canvas || null == mapView)
            return;
        // The fills come first so the edge lines are drawn on top of them.
        drawItem(canvas, mapView);

        //第1过渡面
        {
            {
                Point pp11 = new Point();
                // +x/+y edge: from corner RT outward to the inflection point, then straight to
                // totalLeng at the same offset.
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x, landtripPointRT.y), pp11);

                Point pp22 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.inflection, landtripPointRT.y + elementBean.wide / 2 - elementBean.landTrip), pp22);
                canvas.drawLine(pp11.x, pp11.y, pp22.x, pp22.y, linePaint);

                Point pp33 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.inflection, landtripPointRT.y + elementBean.wide / 2 - elementBean.landTrip), pp33);
                Point pp44 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.totalLeng, landtripPointRT.y + elementBean.wide / 2 - elementBean.landTrip), pp44);
                canvas.drawLine(pp33.x, pp33.y, pp44.x, pp44.y, linePaint);

                Point pp1 = new Point();
                // −x/+y edge, mirrored with negative x offsets from RB.
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x, landtripPointRB.y), pp1);

                Point pp2 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.inflection, landtripPointRB.y + elementBean.wide / 2 - elementBean.landTrip), pp2);
                canvas.drawLine(pp1.x, pp1.y, pp2.x, pp2.y, linePaint);

                Point pp3 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.inflection, landtripPointRB.y + elementBean.wide / 2 - elementBean.landTrip), pp3);
                Point pp4 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.totalLeng, landtripPointRB.y + elementBean.wide / 2 - elementBean.landTrip), pp4);
                canvas.drawLine(pp3.x, pp3.y, pp4.x, pp4.y, linePaint);


                Point pp111 = new Point();
                // +x/−y edge from LT, with the offset subtracted so it opens away from the axis.
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x, landtripPointLT.y), pp111);

                Point pp222 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.inflection, landtripPointLT.y - elementBean.wide / 2 + elementBean.landTrip), pp222);

                canvas.drawLine(pp111.x, pp111.y, pp222.x, pp222.y, linePaint);

                Point pp333 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.inflection, landtripPointLT.y - elementBean.wide / 2 + elementBean.landTrip), pp333);
                Point pp444 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.totalLeng, landtripPointLT.y - elementBean.wide / 2 + elementBean.landTrip), pp444);

                canvas.drawLine(pp333.x, pp333.y, pp444.x, pp444.y, linePaint);

                Point pp111a = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x, landtripPointLB.y), pp111a);

                Point pp222a = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.inflection, landtripPointLB.y - elementBean.wide / 2 + elementBean.landTrip), pp222a);

                canvas.drawLine(pp111a.x, pp111a.y, pp222a.x, pp222a.y, linePaint);

                Point pp333a = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.inflection, landtripPointLB.y - elementBean.wide / 2 + elementBean.landTrip), pp333a);
                Point pp444a = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.totalLeng, landtripPointLB.y - elementBean.wide / 2 + elementBean.landTrip), pp444a);

                canvas.drawLine(pp333a.x, pp333a.y, pp444a.x, pp444a.y, linePaint);
            }
        }
    }

    /**
     * Fills the four approach segments at both strip ends, each segment starting from the far
     * corners of the one before. Screen points are kept in plist between segments and read back by
     * index, so the order of the add calls is a contract between the blocks below. Each segment's
     * outline, closed by repeating its first point, is added to pointList after a pixel round
     * trip.
     */
    private void drawItem(Canvas canvas, MapView mapView) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color_first));
        float width = CommonFunction.dip2px(mapView.getContext(), 1);
        paint.setStrokeWidth(width);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        //切面点列表
        ArrayList<Point> plist = new ArrayList<>();
        //升降带右上角、左上角的屏幕点
        Point pp11 = new Point();
        Point lpoint1 = new Point();
        //第一段
        {
            // First segment at the +x end starts at corner RT. pp11 and lpoint1 are declared
            // outside the block but used only inside it.
            mapView.getProjection().toPixels(transToWG84(landtripPointRT.x, landtripPointRT.y), pp11);
            Point pp22 = new Point();
            // The first segment splays by diffusance from the strip corner. Level 3 gives a
            // half-width of landTrip + 3000·0.15 = 550 at its far end.
            mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.firstLength, landtripPointRT.y + elementBean.firstLength * elementBean.diffusance), pp22);

            plist.add(pp11);
            plist.add(pp22);

            mapView.getProjection().toPixels(transToWG84(landtripPointLT.x, landtripPointLT.y), lpoint1);

            Point rpoint1 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.firstLength, landtripPointLT.y - elementBean.firstLength * elementBean.diffusance), rpoint1);

            Path path1 = new Path();
            path1.moveTo(pp11.x, pp11.y);
            path1.lineTo(pp22.x, pp22.y);
            path1.lineTo(rpoint1.x, rpoint1.y);
            path1.lineTo(lpoint1.x, lpoint1.y);
            path1.close();
            canvas.drawPath(path1, paint);


            // plist now holds the +x first segment as [RT, +y far, −y far, LT] at 0–3; the −x
            // block adds the same pattern at 4–7.
            plist.add(rpoint1);
            plist.add(lpoint1);
            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp11.x, pp11.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp22.x, pp22.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(rpoint1.x, rpoint1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(lpoint1.x, lpoint1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp11.x, pp11.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());
        }

        {
            Point pp1 = new Point();
            // −x end, mirrored: it starts at RB and LB and extends in −x.
            mapView.getProjection().toPixels(transToWG84(landtripPointRB.x, landtripPointRB.y), pp1);

            Point pp2 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.firstLength, landtripPointRB.y + elementBean.firstLength * elementBean.diffusance), pp2);
            plist.add(pp1);
            plist.add(pp2);


            Point lpoint2 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLB.x, landtripPointLB.y), lpoint2);

            Point rpoint2 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.firstLength, landtripPointLB.y - elementBean.firstLength * elementBean.diffusance), rpoint2);

            Path path2 = new Path();
            path2.moveTo(pp1.x, pp1.y);
            path2.lineTo(pp2.x, pp2.y);
            path2.lineTo(rpoint2.x, rpoint2.y);
            path2.lineTo(lpoint2.x, lpoint2.y);
            path2.close();
            canvas.drawPath(path2, paint);
            plist.add(rpoint2);
            plist.add(lpoint2);

            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp1.x, pp1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp2.x, pp2.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(rpoint2.x, rpoint2.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(lpoint2.x, lpoint2.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp1.x, pp1.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());
        }


        //第2段
        paint.setColor(Color.parseColor(color_second));

        // Far corners of the first segments: 1 and 2 at the +x end, 5 and 6 at the −x end. plist
        // is cleared afterwards so the second segment can start its own index pattern.
        Point pont22 = plist.get(1);
        Point pont222 = plist.get(2);
        Point pont2a2 = plist.get(5);
        Point pont2a22 = plist.get(6);
        plist.clear();

        // Default offset is the full lateral offset wide/2 − landTrip, used once the splay has
        // stopped at the inflection.
        double firstHigh = elementBean.wide / 2 - elementBean.landTrip;
        //第二段末端是否在过渡顶角之前
        boolean bsame = elementBean.firstLength + elementBean.secondLength < elementBean.inflection;
        // bsame is true when the second segment ends before the inflection. It is then still
        // splaying and is a plain quadrilateral with offset (firstLength +
        // secondLength)·diffusance; level 3 gives 9000 < 9333.3 and offset 1350. Otherwise (levels
        // 1 and 2, ending at 11000 and 9500) two corners are added at the inflection and the shape
        // becomes a hexagon.
        if (bsame) {
            firstHigh = (elementBean.firstLength + elementBean.secondLength) * elementBean.diffusance;
            Point ppA = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.firstLength + elementBean.secondLength, landtripPointRT.y + firstHigh), ppA);

            plist.add(pont22);
            plist.add(ppA);

            Point ppAa = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.firstLength + elementBean.secondLength, landtripPointLT.y - firstHigh), ppAa);

            plist.add(ppAa);
            plist.add(pont222);
            Path path1 = new Path();
            path1.moveTo(pont22.x, pont22.y);
            path1.lineTo(ppA.x, ppA.y);
            path1.lineTo(ppAa.x, ppAa.y);
            path1.lineTo(pont222.x, pont222.y);

            path1.close();
            canvas.drawPath(path1, paint);

            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppA.x, ppA.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppAa.x, ppAa.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont222.x, pont222.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());
        } else {


            // pp4 is the inflection corner where splaying stops; pp3 is the far corner at
            // firstLength + secondLength, both at offset wide/2 − landTrip.
            Point pp3 = new Point();
            Point pp4 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.inflection, landtripPointRT.y + firstHigh), pp4);
            mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.firstLength + elementBean.secondLength, landtripPointRT.y + firstHigh), pp3);

            plist.add(pont22);
            plist.add(pp4);
            plist.add(pp3);
            Point ppp1 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.firstLength + elementBean.secondLength, landtripPointLT.y - firstHigh), ppp1);
            Point ppp11 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.inflection, landtripPointLT.y - firstHigh), ppp11);
            plist.add(ppp1);
            plist.add(ppp11);
            plist.add(pont222);
            Path path1 = new Path();
            path1.moveTo(pont22.x, pont22.y);
            path1.lineTo(pp4.x, pp4.y);
            path1.lineTo(pp3.x, pp3.y);

            path1.lineTo(ppp1.x, ppp1.y);
            path1.lineTo(ppp11.x, ppp11.y);
            path1.lineTo(pont222.x, pont222.y);

            path1.close();
            canvas.drawPath(path1, paint);


            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp4.x, pp4.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp3.x, pp3.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp1.x, ppp1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp11.x, ppp11.y))));

            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont222.x, pont222.y))));

            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());
        }

        //左
        if (elementBean.firstLength + elementBean.secondLength < elementBean.inflection) {
            // −x end of the second segment. The condition repeats bsame and firstHigh is
            // recomputed to the same value.
            firstHigh = (elementBean.firstLength + elementBean.secondLength) * elementBean.diffusance;
            Point ppA = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - (elementBean.firstLength + elementBean.secondLength), landtripPointRB.y + firstHigh), ppA);

            plist.add(pont2a2);
            plist.add(ppA);

            Point ppAa = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - (elementBean.firstLength + elementBean.secondLength), landtripPointLB.y - firstHigh), ppAa);

            plist.add(ppAa);
            plist.add(pont2a22);
            Path path1 = new Path();
            path1.moveTo(pont2a2.x, pont2a2.y);
            path1.lineTo(ppA.x, ppA.y);
            path1.lineTo(ppAa.x, ppAa.y);
            path1.lineTo(pont2a22.x, pont2a22.y);

            path1.close();
            canvas.drawPath(path1, paint);

            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppA.x, ppA.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppAa.x, ppAa.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));


            pointList.add((ArrayList<Coordinate>) coordinateList.clone());

        } else {


            Point pp3 = new Point();
            Point pp4 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.inflection, landtripPointRB.y + firstHigh), pp4);
            mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - (elementBean.firstLength + elementBean.secondLength), landtripPointRB.y + firstHigh), pp3);

            plist.add(pont2a2);
            plist.add(pp4);
            plist.add(pp3);
            Point ppp1 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - (elementBean.firstLength + elementBean.secondLength), landtripPointLB.y - firstHigh), ppp1);
            Point ppp11 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.inflection, landtripPointLB.y - firstHigh), ppp11);
            plist.add(ppp1);
            plist.add(ppp11);
            plist.add(pont2a22);
            Path path1 = new Path();
            path1.moveTo(pont2a2.x, pont2a2.y);
            path1.lineTo(pp4.x, pp4.y);
            path1.lineTo(pp3.x, pp3.y);

            path1.lineTo(ppp1.x, ppp1.y);
            path1.lineTo(ppp11.x, ppp11.y);
            path1.lineTo(pont2a22.x, pont2a22.y);

            path1.close();
            canvas.drawPath(path1, paint);

            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp4.x, pp4.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp3.x, pp3.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp1.x, ppp1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp11.x, ppp11.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));

            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());
        }

        //第3段
        paint.setColor(Color.parseColor(color_third));

        // Far corners of the second segment. With bsame, each end added 4 points (start, +y far,
        // −y far, start), so the corners are at 1, 2 and 5, 6. Otherwise each end added 6 (start,
        // inflection, +y far, −y far, inflection, start), so they are at 2, 3 and 8, 9.
        if (!bsame) {
            pont22 = plist.get(2);
            pont222 = plist.get(3);
        } else {
            pont22 = plist.get(1);
            pont222 = plist.get(2);
        }


        if (!bsame) {
            pont2a22 = plist.get(8);
            pont2a2 = plist.get(9);
        } else {
            pont2a22 = plist.get(5);
            pont2a2 = plist.get(6);
        }

        // Cleared so the third segment writes its points from index 0 again.
        plist.clear();
        //左
        {
            // If the second segment already passed the inflection, the third is a quadrilateral at
            // offset wide/2 − landTrip. Otherwise it contains the inflection and becomes a hexagon
            // like the second segment's else branch.
            if (!bsame) {
                Point ppA = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength, landtripPointRT.y + elementBean.wide / 2 - elementBean.landTrip), ppA);

                plist.add(pont22);
                plist.add(ppA);

                Point ppAa = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength, landtripPointLT.y - elementBean.wide / 2 + elementBean.landTrip), ppAa);

                plist.add(ppAa);
                plist.add(pont222);
                Path path1 = new Path();
                path1.moveTo(pont22.x, pont22.y);
                path1.lineTo(ppA.x, ppA.y);
                path1.lineTo(ppAa.x, ppAa.y);
                path1.lineTo(pont222.x, pont222.y);

                path1.close();
                canvas.drawPath(path1, paint);

                ArrayList<Coordinate> coordinateList = new ArrayList<>();
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppA.x, ppA.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppAa.x, ppAa.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont222.x, pont222.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));


                pointList.add((ArrayList<Coordinate>) coordinateList.clone());

            } else {
                // firstHigh is reset to the full offset wide/2 − landTrip; it keeps this value for
                // the −x end and the fourth segment.
                firstHigh = elementBean.wide / 2 - elementBean.landTrip;
                Point pp3 = new Point();
                Point pp4 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.inflection, landtripPointRT.y + firstHigh), pp4);
                mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength, landtripPointRT.y + firstHigh), pp3);

                plist.add(pont22);
                plist.add(pp4);
                plist.add(pp3);
                Point ppp1 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength, landtripPointLT.y - firstHigh), ppp1);
                Point ppp11 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.inflection, landtripPointLT.y - firstHigh), ppp11);
                plist.add(ppp1);
                plist.add(ppp11);
                plist.add(pont222);
                Path path1 = new Path();
                path1.moveTo(pont22.x, pont22.y);
                path1.lineTo(pp4.x, pp4.y);
                path1.lineTo(pp3.x, pp3.y);

                path1.lineTo(ppp1.x, ppp1.y);
                path1.lineTo(ppp11.x, ppp11.y);
                path1.lineTo(pont222.x, pont222.y);

                path1.close();
                canvas.drawPath(path1, paint);

                ArrayList<Coordinate> coordinateList = new ArrayList<>();
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp4.x, pp4.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp3.x, pp3.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp1.x, ppp1.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp11.x, ppp11.y))));

                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont222.x, pont222.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));

                pointList.add((ArrayList<Coordinate>) coordinateList.clone());
            }
        }


        //右
        {
            if (!bsame) {

                Point ppA = new Point();
                // firstHigh is still wide/2 − landTrip here, because the path without bsame never
                // changed it.
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - (elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength), landtripPointRB.y + firstHigh), ppA);

                plist.add(pont2a22);
                plist.add(ppA);

                Point ppAa = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - (elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength), landtripPointLB.y - firstHigh), ppAa);

                plist.add(ppAa);
                plist.add(pont2a2);
                Path path1 = new Path();
                path1.moveTo(pont2a22.x, pont2a22.y);
                path1.lineTo(ppA.x, ppA.y);
                path1.lineTo(ppAa.x, ppAa.y);
                path1.lineTo(pont2a2.x, pont2a2.y);

                path1.close();
                canvas.drawPath(path1, paint);

                ArrayList<Coordinate> coordinateList = new ArrayList<>();
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppA.x, ppA.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppAa.x, ppAa.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));

                pointList.add((ArrayList<Coordinate>) coordinateList.clone());

            } else {
                firstHigh = elementBean.wide / 2 - elementBean.landTrip;
                Point pp3 = new Point();
                Point pp4 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.inflection, landtripPointRB.y + firstHigh), pp4);
                mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - (elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength), landtripPointRB.y + firstHigh), pp3);

                plist.add(pont2a22);
                plist.add(pp4);
                plist.add(pp3);
                Point ppp1 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - (elementBean.firstLength + elementBean.secondLength + elementBean.thirdLength), landtripPointLB.y - firstHigh), ppp1);
                Point ppp11 = new Point();
                mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.inflection, landtripPointLB.y - firstHigh), ppp11);
                plist.add(ppp1);
                plist.add(ppp11);
                plist.add(pont2a2);
                Path path1 = new Path();
                path1.moveTo(pont2a22.x, pont2a22.y);
                path1.lineTo(pp4.x, pp4.y);
                path1.lineTo(pp3.x, pp3.y);

                path1.lineTo(ppp1.x, ppp1.y);
                path1.lineTo(ppp11.x, ppp11.y);
                path1.lineTo(pont2a2.x, pont2a2.y);

                path1.close();
                canvas.drawPath(path1, paint);

                ArrayList<Coordinate> coordinateList = new ArrayList<>();
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp4.x, pp4.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp3.x, pp3.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp1.x, ppp1.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp11.x, ppp11.y))));

                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));
                coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));

                pointList.add((ArrayList<Coordinate>) coordinateList.clone());
            }

        }
        paint.setColor(Color.parseColor(color_four));

        // Far corners of the third segment, by the reverse of the rule above. With bsame the third
        // segments were hexagons, so the corners are at 2, 3 and 8, 9; otherwise they were
        // quadrilaterals at 1, 2 and 5, 6. plist is not cleared here, so the fourth segment's adds
        // come after these.
        if (bsame) {
            pont22 = plist.get(2);
            pont222 = plist.get(3);
        } else {
            pont22 = plist.get(1);
            pont222 = plist.get(2);
        }


        if (bsame) {
            pont2a22 = plist.get(8);
            pont2a2 = plist.get(9);
        } else {
            pont2a22 = plist.get(5);
            pont2a2 = plist.get(6);
        }
        //右
        {
            Point pp3 = new Point();
            // The fourth segment runs out to totalLeng at the constant offset wide/2 − landTrip.
            // On level 1, fourLength is 0, so totalLeng equals the end of the third segment and
            // this quadrilateral has zero length.
            mapView.getProjection().toPixels(transToWG84(landtripPointRT.x + elementBean.totalLeng, landtripPointRT.y + firstHigh), pp3);

            plist.add(pont22);
            plist.add(pp3);

            Point ppp1 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLT.x + elementBean.totalLeng, landtripPointLT.y - firstHigh), ppp1);
            plist.add(ppp1);
            plist.add(pont222);
            Path path1 = new Path();
            path1.moveTo(pont22.x, pont22.y);
            path1.lineTo(pp3.x, pp3.y);
            path1.lineTo(ppp1.x, ppp1.y);
            path1.lineTo(pont222.x, pont222.y);

            path1.close();
            canvas.drawPath(path1, paint);

            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp3.x, pp3.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp1.x, ppp1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont222.x, pont222.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont22.x, pont22.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());

        }

        //左
        {

            Point pp3 = new Point();
            // −x end of the fourth segment, mirrored from RB and LB.
            mapView.getProjection().toPixels(transToWG84(landtripPointRB.x - elementBean.totalLeng, landtripPointRB.y + firstHigh), pp3);

            plist.add(pont2a22);
            plist.add(pp3);

            Point ppp1 = new Point();
            mapView.getProjection().toPixels(transToWG84(landtripPointLB.x - elementBean.totalLeng, landtripPointLB.y - firstHigh), ppp1);
            plist.add(ppp1);
            plist.add(pont2a2);
            Path path1 = new Path();
            path1.moveTo(pont2a22.x, pont2a22.y);
            path1.lineTo(pp3.x, pp3.y);
            path1.lineTo(ppp1.x, ppp1.y);
            path1.lineTo(pont2a2.x, pont2a2.y);

            path1.close();
            canvas.drawPath(path1, paint);

            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pp3.x, pp3.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(ppp1.x, ppp1.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a2.x, pont2a2.y))));
            coordinateList.add(new Coordinate(transToWorld(mapView.getProjection().fromPixels(pont2a22.x, pont2a22.y))));

            pointList.add((ArrayList<Coordinate>) coordinateList.clone());
        }
    }


    /**
     * Computes the strip corners from the centre, airportLength and landTrip, stores them in the
     * landtrip fields, fills the rectangle and strokes the centreline over airportLength. Example:
     * centre (0, 0), airportLength 2000, landTrip 100 gives x from −1100 to 1100 and y from −100
     * to 100, with the centreline from −1000 to 1000. Both shapes go into pointList in projected
     * coordinates, without a pixel round trip.
     */
    private void drawLandTrip(Canvas canvas, MapView mapView) {
        if (null == canvas || null == mapView)
            return;


        //x向右为正 ——》长 距  坡顶的距离
        //y向上为正——》高 宽之长度鼻梁的距离

        linePaint.setStyle(Paint.Style.STROKE);
        // Leaves linePaint black with STROKE style; drawAirPort depends on this after the second
        // call in draw.
        linePaint.setColor(Color.BLACK);

        // The corners are recomputed on each call, so changes to elementBean take effect on the
        // next pass.
        landtripPointLT = new Coordinate(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip, elementBean.centerY - elementBean.landTrip);

        landtripPointLB = new Coordinate(elementBean.centerX - elementBean.airportLength / 2 - elementBean.landTrip, elementBean.centerY - elementBean.landTrip);

        landtripPointRT = new Coordinate(elementBean.centerX + elementBean.airportLength / 2 + elementBean.landTrip, elementBean.centerY + elementBean.landTrip);

        landtripPointRB = new Coordinate(elementBean.centerX - elementBean.airportLength / 2 - elementBean.landTrip, elementBean.centerY + elementBean.landTrip);

        ArrayList<Coordinate> points = new ArrayList<>();
        points.add(landtripPointLT);
        points.add(landtripPointLB);
        points.add(landtripPointRB);
        points.add(landtripPointRT);
        points.add(landtripPointLT);
        pointList.add((ArrayList<Coordinate>) points.clone());


        Paint paint = new Paint();
        int color = Color.parseColor(color_airiport);

        paint.setColor(color);
        float width = CommonFunction.dip2px(mapView.getContext(), 1);
        paint.setStrokeWidth(width);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path1 = new Path();


        Point pp = new Point();
        mapView.getProjection().toPixels(transToWG84(landtripPointLT.x, landtripPointLT.y), pp);
        path1.moveTo(pp.x, pp.y);

        mapView.getProjection().toPixels(transToWG84(landtripPointLB.x, landtripPointLB.y), pp);
        path1.lineTo(pp.x, pp.y);


        mapView.getProjection().toPixels(transToWG84(landtripPointRB.x, landtripPointRB.y), pp);
        path1.lineTo(pp.x, pp.y);


        mapView.getProjection().toPixels(transToWG84(landtripPointRT.x, landtripPointRT.y), pp);
        path1.lineTo(pp.x, pp.y);
        path1.close();
        canvas.drawPath(path1, paint);


        // Centreline endpoints lie at the runway ends, without the landTrip margin.
        mapView.getProjection().toPixels(transToWG84(elementBean.centerX - elementBean.airportLength / 2, elementBean.centerY), pp);
        Point endlocPoint = new Point();
        mapView.getProjection().toPixels(transToWG84(elementBean.centerX + elementBean.airportLength / 2, elementBean.centerY), endlocPoint);

        canvas.drawLine(pp.x, pp.y, endlocPoint.x, endlocPoint.y, linePaint);

        points.clear();
        points.add(new Coordinate(elementBean.centerX - elementBean.airportLength / 2, elementBean.centerY));
        points.add(new Coordinate(elementBean.centerX + elementBean.airportLength / 2, elementBean.centerY));

        pointList.add((ArrayList<Coordinate>) points.clone());
    }

    /**
     * Converts projected (x, y) to a geo point through the project's coordinate transform, with
     * height fixed at 0. The transform writes into one-element arrays; B[0] becomes the GeoPoint's
     * latitude and L[0] its longitude.
     */
    public static GeoPoint transToWG84(double x, double y) {
        double[] L = new double[1];
        double[] B = new double[1];
        double[] H = new double[1];
        // Note that B is passed before L in the call, matching the transform's output order.
        ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(x,
                y, 0, B, L, H);
        return new GeoPoint(B[0], L[0]);
    }

    /**
     * Reverse direction: latitude and longitude at height 0 to projected X and Y. The height
     * output is discarded.
     */
    public static Coordinate transToWorld(IGeoPoint g) {
        double[] X = new double[1];
        double[] Y = new double[1];
        double[] H = new double[1];
        ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(g.getLatitude(),
                g.getLongitude(), 0, X, Y, H);
        return new Coordinate(X[0], Y[0]);
    }

    /**
     * Input parameters for one runway: centre, heights, azimuth and slope peaks, plus dimension
     * presets that the constructor chooses by level. Fields the constructor does not touch
     * (slopRatio, diffusance, wide, landTrip and inflection) keep their initial values for every
     * level.
     */
    public static class ElementBean {
        /**
         * Levels 1 and 2 select their own presets and formulas; any other value uses the level 3
         * set.
         */
        public int level = 3;

        /**
         * Degrees passed to Canvas.rotate around the centre pixel.
         */
        public double azimuth = 0;

        public double centerX = 2564858.5046;

        public double centerY = 440253.2699;

        /**
         * Reference height subtracted from maxHight for the mid-strip offset in drawSurface.
         */
        public double centerH = 23d;

        // 飞行长度
        public double airportLength = 2000;

        // 升降带距离
        public double landTrip = 100;

        // R=h/a
        public double slopRatio = 0.1;

        /**
         * Lateral growth per unit of distance along the approach: the half-width at distance d
         * beyond the strip end is landTrip + d·diffusance.
         */
        public double diffusance = 0.15;

        /**
         * Full approach width. Half of it, minus landTrip, is the offset where splaying stops.
         * inflection below is the distance at which that happens: (1500 − 100) / 0.15 ≈ 9333.3.
         */
        public double wide = 3000;

        // 过渡顶角
        public double inflection = (wide / 2 - landTrip) / diffusance;

        //内水平面半径
        public double innerPlaneRadiu = 4000;

        //内水平面延升宽度
        public double innerPlaneWide = 50;

        // 锥形面半径
        public double ConicalPlaneRadiu = 13000;

        // 此处为1/m，m为30
        public double ConicalPlaneRatio = 1 / 30.0d;

        //锥形面延升宽度
        public double ConicalPlaneWide = 350;

        //外水平面的延升宽度
        public double outPlaneWide = 350;

        public double firstLength = 3000d;

        public double firstRatio = 1 / 100d;

        public double firstWide = 30;

        public double secondLength = 6000d;

        public double secondRatio = 1 / 50d;

        public double secondWide = 150;

        public double thirdLength = 6000d;

        public double thirdRatio = 1d;

        public double thirdWide = 150;

        public double fourLength = 5000d;

        public double fourRatio = 0d;

        public double fourWide = 350;

        /**
         * Sum of the four default lengths. The field initializer runs before the constructor body,
         * so the constructor recomputes it after changing the lengths.
         */
        public double totalLeng = firstLength + secondLength
                + thirdLength + fourLength;

        //低的位置
        public int lowerHight = -1;
        /**
         * Absolute difference between leftH and rightH; read only through getDelteH.
         */
        private double delteH = 0;
        /**
         * Larger of the two end heights, or their common value when they are equal.
         */
        public double maxHight = 0;
        public double leftH;
        public double rightH;

        /**
         * drawSurface reads two values from each array: [0] is an along-axis offset from the
         * centre (its absolute value is used) and [1] is a height, where 0 disables that peak.
         * Both arrays must be non-null with at least two entries.
         */
        public double[] slopL;
        public double[] slopR;

        /**
         * Returns 0 for the side whose height is the larger and delteH for the other side; with
         * equal heights both calls return 0 because delteH is 0. Example: left 30, right 25 sets
         * lowerHight to 1, so getDelteH(true) is 0 and getDelteH(false) is 5.
         */
        public double getDelteH(boolean bHigginst) {
            if (bHigginst) {
                if (lowerHight == 1) {
                    return 0.0;
                }
                return delteH;
            } else {
                if (lowerHight == 2) {
                    return 0.0;
                }
                return delteH;
            }

        }

        /**
         * Copies the inputs and derives maxHight, lowerHight and delteH from the two heights, then
         * overwrites the dimension fields with the preset for the level. slop and slopR are stored
         * as the same array objects the caller passed.
         */
        public ElementBean(int level, double azimuth, double x, double y, double h, double airportLength, double leftHigh, double rightHigh, double[] slop, double[] slopR) {
            centerX = x;
            centerY = y;
            centerH = h;
            this.level = level;
            this.azimuth = azimuth;
            this.airportLength = airportLength;
            this.leftH = leftHigh;
            this.rightH = rightHigh;
            this.slopL = slop;
            this.slopR = slopR;
            // Equal heights set maxHight to the shared height.
            if (leftHigh == rightHigh) {
                maxHight = leftHigh;
            } else if (leftHigh - rightHigh > 0) {
                // lowerHight 1 marks the left height as the larger and 2 the right; it stays −1
                // when the heights are equal.
                lowerHight = 1;
                maxHight = leftHigh;
            } else {
                lowerHight = 2;
                maxHight = rightHigh;
            }
            // Always non-negative, so getDelteH only ever adds height on the side it applies to.
            delteH = Math.abs(leftHigh - rightHigh);
            // Level 1 preset: ConicalPlaneRatio is 0 and fourLength is 0, so totalLeng is 1500 +
            // 9500 + 3000 = 14000 and the fourth approach segment has no length.
            if (level == 1) {
                innerPlaneRadiu = 3500;
                innerPlaneWide = 60;
                ConicalPlaneRadiu = 6500;
                ConicalPlaneRatio = 0.0;
                ConicalPlaneWide = 210;
                outPlaneWide = 210;

                firstLength = 1500;
                firstRatio = 0d;
                firstWide = 20;
                secondLength = 9500;
                secondRatio = 1 / 50d;
                secondWide = 210;
                thirdLength = 3000;
                thirdRatio = 1.0d;
                thirdWide = 210;
                fourLength = 0d;
                fourRatio = 1.0d;
                fourWide = 0d;

                totalLeng = firstLength + secondLength + thirdLength + fourLength;
            } else {
                // Level 2 preset: totalLeng = 1500 + 8000 + 5500 + 5000 = 20000.
                if (level == 2) {
                    innerPlaneRadiu = 3500;
                    innerPlaneWide = 60;
                    ConicalPlaneRadiu = 13100;
                    ConicalPlaneRatio = 1 / 30.0d;
                    ConicalPlaneWide = 380;
                    outPlaneWide = 380;

                    firstLength = 1500;
                    firstRatio = 0d;
                    firstWide = 20;
                    secondLength = 8000;
                    secondRatio = 1 / 50d;
                    secondWide = 180;
                    thirdLength = 5500;
                    thirdRatio = 1.0d;
                    thirdWide = 180;
                    fourLength = 5000d;
                    fourRatio = 0d;
                    fourWide = 380;

                    totalLeng = firstLength + secondLength + thirdLength + fourLength;
                } else {
                    // Any other level uses the level 3 values, which match the field initializers;
                    // totalLeng = 3000 + 6000 + 6000 + 5000 = 20000.
                    innerPlaneRadiu = 4000;
                    innerPlaneWide = 50;
                    ConicalPlaneRadiu = 13000;
                    ConicalPlaneRatio = 1 / 30.0d;
                    ConicalPlaneWide = 350;
                    outPlaneWide = 350;

                    firstLength = 3000;
                    firstRatio = 1 / 100d;
                    firstWide = 30;
                    secondLength = 6000;
                    secondRatio = 1 / 50d;
                    secondWide = 150;
                    thirdLength = 6000;
                    thirdRatio = 1.0d;
                    thirdWide = 150;
                    fourLength = 5000d;
                    fourRatio = 0d;
                    fourWide = 350;
                    totalLeng = firstLength + secondLength + thirdLength + fourLength;
                }
            }
        }
    }
}
