/*
 * Draws layered zones around a rectangular site onto an osmdroid map, with sizes taken from an
 * ElementBean whose level picks one of three parameter sets. Each draw pass paints into a fresh
 * off-screen bitmap that is rotated by the azimuth around the projected site centre, then copies
 * it onto the map canvas. drawBox must run first, because it stores the four corner fields that
 * every later drawer offsets from. Points are kept in the planar x/y system of centerX/centerY so
 * metre offsets can be added, then converted with AirportOverlay.transToWG84 and projected to
 * pixels. Later layers are painted over earlier ones: conical plane, inner plane, surface octagon,
 * box, then climb bands and their edge lines.
 */
package com.peldeno.ui.weight.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.garnovex.basiccommon.CommonFunction;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;

/**
 * The layer colours are parsed from the hex strings below on every draw, and linePaint is shared
 * and re-styled by each drawer, so each drawer must set its own style and colour before painting.
 */
public class HelicoperOverlay extends Overlay {
    /**
     * Parameter set for one site. The field initialisers only act as defaults until the
     * constructor's level branch overwrites every derived field.
     */
    public static class ElementBean {
        public int level = 3;           //直升机场等级
        public double azimuth = 0.00;   //方位角(北方为0度)
        public double centerX = 2564858.5046;    //中心点x
        public double centerY = 440253.2699;    //中心点y
        /**
         * Sizes in metres of the central rectangle; drawBox passes them to Polygon.pointsAsRect to
         * get its four corners.
         */
        public double boundBoxLength = 1000;
        public double boundBoxWidth = 500;

        public double slopRatio = 0.25;   //公共元素 升降带边坡 1/4
        /**
         * Used as the slope of the climb-band edges: each metre along x moves the edge this many
         * metres along y, e.g. 1500 m gives 399 m.
         */
        public double diffusance = 0.266; //公共元素 视线倾斜度
        public double innerPlaneRadiu = 4000.00;            // 内水平面外侧边缘半径 (m)
        public double innerPlaneWide = 50;            //S  内水平面宽度(单边)(m)
        public double ConicalPlaneRadiu = 13000;      //外侧边缘半径(m)
        public double ConicalPlaneRatio = 1.0 / 30; //迎升面坡度
        public double ConicalPlaneWide = 350;       //W  锥形面宽度(m)
        public double outPlaneWide = 350;        //其它高度的过渡面宽度(m)  和锥形面宽度相同

        public double firstLength = 3000;                      //起飞爬升面第一段长度(m)
        public double firstRatio = 1.0 / 100; // 起飞爬升面坡度    (m)=1/100
        public double firstWide = 30;  //起飞爬升面宽度（m） A=30
        public double secondLength = 6000;    //起飞爬升面第二段长度(m)
        public double secondRatio = 2.0 / 100;   //起飞爬升面第二段坡度2%            (m)
        public double secondWide = 150;//起飞爬升面宽度(m)
        /**
         * Computed from the defaults at construction (9000 m and 2394 m), but every constructor
         * branch recomputes both, so these starting values never reach the drawing code.
         */
        public double totalLeng = firstLength + secondLength;
        public double wide = totalLeng * diffusance;

        /**
         * The only constructor, so every instance goes through the level branch below and gets a
         * consistent set of radii, lengths and derived widths.
         */
        public ElementBean(int level, double azimuth, double centerX, double centerY, double boundBoxLength, double boundBoxWidth) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.level = level;
            this.azimuth = azimuth;
            this.boundBoxLength = boundBoxLength;
            this.boundBoxWidth = boundBoxWidth;

            // Level 1 zeroes the inner and conical planes and leaves a single 1500 m climb
            // segment; secondLength 0 gives totalLeng 1500 and wide 1500 × 0.266 = 399.
            if (level == 1) {
                innerPlaneRadiu = 0;      //                外侧边缘半径 (m)
                innerPlaneWide = 0;//S  内水平面宽度(单边)(m)
                ConicalPlaneRadiu = 0;//外侧边缘半径(m)
                ConicalPlaneRatio = 0;//迎升面坡度
                ConicalPlaneWide = 0;//W  迎升面宽度(m)
                outPlaneWide = 0;//其它高度的过渡面宽度(m)  和锥形面宽度相同
                firstLength = 1500;
                firstRatio = 2.0 / 30;
                firstWide = firstRatio * firstLength;
                secondLength = 0;
                secondRatio = 0;
                secondWide = 0;
                totalLeng = firstLength + secondLength;
                wide = totalLeng * diffusance;
            } else if (level == 2) {
                innerPlaneRadiu = 1000;      //                外侧边缘半径 (m)
                innerPlaneWide = 50;//S  内水平面宽度(单边)(m)
                ConicalPlaneRadiu = 2000;//外侧边缘半径(m)
                ConicalPlaneRatio = 1.0 / 15;//迎升面坡度
                ConicalPlaneWide = innerPlaneWide + (ConicalPlaneRadiu - innerPlaneRadiu) * ConicalPlaneRatio;//W  迎升面宽度(m)
                outPlaneWide = ConicalPlaneWide;//其它高度的过渡面宽度(m)  和锥形面宽度相同
                firstLength = 1000;
                firstRatio = 1.0 / 20;
                firstWide = firstRatio * firstLength;
                secondLength = 1500;
                secondRatio = 1.0 / 15;
                secondWide = firstWide + secondRatio * secondLength;
                totalLeng = firstLength + secondLength;
                wide = totalLeng * diffusance;
            } else {
                innerPlaneRadiu = 1500;      //                外侧边缘半径 (m)
                innerPlaneWide = 50;//S  内水平面宽度(单边)(m)
                ConicalPlaneRadiu = 2500;//外侧边缘半径(m)
                ConicalPlaneRatio = 1.0 / 15;//迎升面坡度
                ConicalPlaneWide = innerPlaneWide + (ConicalPlaneRadiu - innerPlaneRadiu) * ConicalPlaneRatio;//W  迎升面宽度(m)
                outPlaneWide = ConicalPlaneWide;//其它高度的过渡面宽度(m)  和锥形面宽度相同
                firstLength = 1500;
                firstRatio = 1.0 / 30;
                firstWide = firstRatio * firstLength;
                secondLength = 2000;
                secondRatio = 1.0 / 20;
                secondWide = firstWide + secondRatio * secondLength;
                totalLeng = firstLength + secondLength;
                wide = totalLeng * diffusance;
            }
        }
    }

    /**
     * Hex colour strings, parsed with Color.parseColor wherever a layer is filled.
     */
    private String color_outplane = "#a1cae2";
    private String color_conicalplane = "#eae3c8";
    private String color_innerplane = "#cfc5a5";
    private String color_first = "#d7fbe8";
    private String color_second = "#9df3c4";
    private String color_third = "#62d2a2";
    private String color_four = "#1fab89";
    private String color_surface = "#ee9595";
    private String color_airport = "#888888";

    private Paint linePaint;
    private Paint pointPaint;
    /**
     * Off-screen buffer rebuilt on every draw; the previous one is recycled first so bitmaps do
     * not pile up between frames.
     */
    private Bitmap bitmap = null;
    private ElementBean elementBean;
    /**
     * Corners of the central rectangle in planar x/y, written only by drawBox. The other drawers
     * read them, so they stay null until drawBox has run once.
     */
    private Coordinate landtripPointLT, landtripPointLB, landtripPointRT, landtripPointRB;

    /**
     * Stroke widths are given in dp and turned into pixels for the given context, so lines keep
     * the same apparent thickness across screen densities.
     */
    public HelicoperOverlay(Context context, ElementBean elementBean) {
        super();
        this.elementBean = elementBean;

        linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth((float) CommonFunction.dip2px(context, 1));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        pointPaint = new Paint();
        pointPaint.setColor(Color.GREEN);
        pointPaint.setStrokeWidth((float) CommonFunction.dip2px(context, 2));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Field initialisers run before the constructor body whatever their position in the class, so
     * the factory exists before the first draw.
     */
    private GeometryFactory factory = new GeometryFactory();

    /**
     * Drawing order matters: drawBox comes first to fill the corner fields, and each later call
     * paints over the ones before it. The second drawBox puts the box back on top of the surface
     * fill.
     */
    @Override
    public void draw(final Canvas canvas, final MapView osmv, final boolean shadow) {
        super.draw(canvas, osmv, shadow);

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        // Sized to the map canvas so the bitmap can be copied back at offset 0,0 with no scaling.
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap = new Canvas(bitmap);

        Point centerPoint = new Point();
        // The centre is projected to pixels so the rotation below pivots about the site itself
        // rather than the screen origin.
        IGeoPoint geoPoint = AirportOverlay.transToWG84(elementBean.centerX, elementBean.centerY);
        osmv.getProjection().toPixels(geoPoint, centerPoint);
        // Canvas.rotate takes degrees clockwise, so an azimuth of 90 turns the whole drawing a
        // quarter turn clockwise about the centre.
        canvasBitmap.rotate((float) elementBean.azimuth, (float) centerPoint.x, (float) centerPoint.y);

        drawBox(canvasBitmap, osmv);
        drawConicalPlane(canvasBitmap, osmv);
        drawInnerPlane(canvasBitmap, osmv);
        drawSurface(canvasBitmap, osmv);
        drawBox(canvasBitmap, osmv);
        drawAirPort(canvasBitmap, osmv);

        // Only the bitmap canvas was rotated, so the map canvas itself is left unrotated for other
        // overlays.
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }

    /**
     * Fills the conical plane as a rounded rectangle: the convex hull of four 720-point circles of
     * radius ConicalPlaneRadiu, one centred on each box corner.
     */
    private void drawConicalPlane(Canvas canvas, MapView osmv) {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor(color_conicalplane));
        // The corner is converted to geographic form so pointsAsCircle can step out from it by a
        // distance in metres.
        ArrayList<GeoPoint> pointTrangleRT = pointsAsCircle(AirportOverlay.transToWG84(landtripPointRT.x, landtripPointRT.y), elementBean.ConicalPlaneRadiu);
        Coordinate[] pointArrayRT = new Coordinate[pointTrangleRT.size() + 1];
        int index = 0;
        for (GeoPoint point : pointTrangleRT) {
            pointArrayRT[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        // JTS LinearRing needs a closed ring, so the first point is repeated at the end; the array
        // is one longer than the circle for this reason.
        pointArrayRT[index] = new Coordinate(pointTrangleRT.get(0).getLatitude(), pointTrangleRT.get(0).getLongitude());
        // Coordinates hold latitude in x and longitude in y, and the projection step below reads
        // them back in the same order.
        LinearRing ringEntityRT = factory.createLinearRing(pointArrayRT);

        ArrayList<GeoPoint> pointTrangleRB = pointsAsCircle(AirportOverlay.transToWG84(landtripPointRB.x, landtripPointRB.y), elementBean.ConicalPlaneRadiu);
        Coordinate[] pointArrayRB = new Coordinate[pointTrangleRB.size() + 1];
        index = 0;
        for (GeoPoint point : pointTrangleRB) {
            pointArrayRB[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayRB[index] = new Coordinate(pointTrangleRB.get(0).getLatitude(), pointTrangleRB.get(0).getLongitude());
        LinearRing ringEntityRB = factory.createLinearRing(pointArrayRB);

        ArrayList<GeoPoint> pointTrangleLT = pointsAsCircle(AirportOverlay.transToWG84(landtripPointLT.x, landtripPointLT.y), elementBean.ConicalPlaneRadiu);
        Coordinate[] pointArrayLT = new Coordinate[pointTrangleLT.size() + 1];
        index = 0;
        for (GeoPoint point : pointTrangleLT) {
            pointArrayLT[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayLT[index] = new Coordinate(pointTrangleLT.get(0).getLatitude(), pointTrangleLT.get(0).getLongitude());
        LinearRing ringEntityLT = factory.createLinearRing(pointArrayLT);

        ArrayList<GeoPoint> pointTrangleLB = pointsAsCircle(AirportOverlay.transToWG84(landtripPointLB.x, landtripPointLB.y), elementBean.ConicalPlaneRadiu);
        Coordinate[] pointArrayLB = new Coordinate[pointTrangleLB.size() + 1];
        index = 0;
        for (GeoPoint point : pointTrangleLB) {
            pointArrayLB[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayLB[index] = new Coordinate(pointTrangleLB.get(0).getLatitude(), pointTrangleLB.get(0).getLongitude());
        LinearRing ringEntityLB = factory.createLinearRing(pointArrayLB);

        Geometry geomA = null, geomB = null;
        // The two right-hand circles are merged and hulled into a capsule, then the left pair the
        // same way; the hull of both capsules is the hull of all four circles.
        geomA = ringEntityRT.union(ringEntityRB);
        geomA = geomA.convexHull();

        geomB = ringEntityLT.union(ringEntityLB);
        geomB = geomB.convexHull();

        geomA = geomA.union(geomB);//与总体合并,求出合并完成后的Geometry
        geomA = geomA.convexHull();

        // The hull's coordinate list ends with a copy of its first point, so the loop stops one
        // short and path.close() draws the closing edge instead.
        Coordinate[] pointRayAll = geomA.getCoordinates();
        Path path = new Path();
        Point point = new Point();
        for (int i = 0; i < pointRayAll.length - 1; i++) {
            osmv.getProjection().toPixels(new GeoPoint(pointRayAll[i].x, pointRayAll[i].y), point);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
    }

    /**
     * Returns 720 points at 0.5° steps; destinationPoint takes a bearing clockwise from north, so
     * index 0 lies due north of the centre and index 180 due east.
     */
    private ArrayList<GeoPoint> pointsAsCircle(final GeoPoint geoPoint, final double radiusInMeters) {
        ArrayList<GeoPoint> result = new ArrayList<>(720);
        for (double angle = 0.0; angle < 360; angle += 0.5) {
            result.add(geoPoint.destinationPoint(radiusInMeters, angle));
        }
        return result;
    }

    /**
     * Same hull construction as drawConicalPlane but with innerPlaneRadiu; it is drawn afterwards,
     * so the smaller zone sits on top, e.g. 1500 m inside 2500 m at the default level.
     */
    private void drawInnerPlane(Canvas canvas, MapView osmv) {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor(color_innerplane));

        ArrayList<GeoPoint> pointTrangleRT = pointsAsCircle(AirportOverlay.transToWG84(landtripPointRT.x, landtripPointRT.y), elementBean.innerPlaneRadiu);
        Coordinate[] pointArrayRT = new Coordinate[pointTrangleRT.size() + 1];
        int index = 0;
        for (GeoPoint point : pointTrangleRT) {
            pointArrayRT[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayRT[index] = new Coordinate(pointTrangleRT.get(0).getLatitude(), pointTrangleRT.get(0).getLongitude());
        LinearRing ringEntityRT = factory.createLinearRing(pointArrayRT);

        ArrayList<GeoPoint> pointTrangleRB = pointsAsCircle(AirportOverlay.transToWG84(landtripPointRB.x, landtripPointRB.y), elementBean.innerPlaneRadiu);
        Coordinate[] pointArrayRB = new Coordinate[pointTrangleRB.size() + 1];
        index = 0;
        for (GeoPoint point : pointTrangleRB) {
            pointArrayRB[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayRB[index] = new Coordinate(pointTrangleRB.get(0).getLatitude(), pointTrangleRB.get(0).getLongitude());
        LinearRing ringEntityRB = factory.createLinearRing(pointArrayRB);

        ArrayList<GeoPoint> pointTrangleLT = pointsAsCircle(AirportOverlay.transToWG84(landtripPointLT.x, landtripPointLT.y), elementBean.innerPlaneRadiu);
        Coordinate[] pointArrayLT = new Coordinate[pointTrangleLT.size() + 1];
        index = 0;
        for (GeoPoint point : pointTrangleLT) {
            pointArrayLT[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayLT[index] = new Coordinate(pointTrangleLT.get(0).getLatitude(), pointTrangleLT.get(0).getLongitude());
        LinearRing ringEntityLT = factory.createLinearRing(pointArrayLT);

        ArrayList<GeoPoint> pointTrangleLB = pointsAsCircle(AirportOverlay.transToWG84(landtripPointLB.x, landtripPointLB.y), elementBean.innerPlaneRadiu);
        Coordinate[] pointArrayLB = new Coordinate[pointTrangleLB.size() + 1];
        index = 0;
        for (GeoPoint point : pointTrangleLB) {
            pointArrayLB[index++] = new Coordinate(point.getLatitude(), point.getLongitude());
        }
        pointArrayLB[index] = new Coordinate(pointTrangleLB.get(0).getLatitude(), pointTrangleLB.get(0).getLongitude());
        LinearRing ringEntityLB = factory.createLinearRing(pointArrayLB);

        Geometry geomA = null, geomB = null;
        geomA = ringEntityRT.union(ringEntityRB);
        geomA = geomA.convexHull();

        geomB = ringEntityLT.union(ringEntityLB);
        geomB = geomB.convexHull();

        geomA = geomA.union(geomB);//与总体合并,求出合并完成后的Geometry
        geomA = geomA.convexHull();

        Coordinate[] pointRayAll = geomA.getCoordinates();
        Path path = new Path();
        Point point = new Point();
        for (int i = 0; i < pointRayAll.length - 1; i++) {
            osmv.getProjection().toPixels(new GeoPoint(pointRayAll[i].x, pointRayAll[i].y), point);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
    }

    /**
     * Besides painting the rectangle, this is the only place the corner fields are set, so it must
     * run before any other drawer in a pass.
     */
    private void drawBox(Canvas canvas, MapView osmv) {
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(Color.parseColor(color_airport));
        //矩形四个角点
        ArrayList<IGeoPoint> rectPoints = Polygon.pointsAsRect(new GeoPoint(AirportOverlay.transToWG84(elementBean.centerX, elementBean.centerY)), elementBean.boundBoxWidth, elementBean.boundBoxLength);
        Point point = new Point();
        osmv.getProjection().toPixels(rectPoints.get(0), point);
        canvas.drawPoint(point.x, point.y, pointPaint);

        osmv.getProjection().toPixels(rectPoints.get(1), point);
        canvas.drawPoint(point.x, point.y, pointPaint);

        osmv.getProjection().toPixels(rectPoints.get(2), point);
        canvas.drawPoint(point.x, point.y, pointPaint);

        osmv.getProjection().toPixels(rectPoints.get(3), point);
        canvas.drawPoint(point.x, point.y, pointPaint);

        // Corner indices 2, 1, 3 and 0 become LT, LB, RT and RB. Every other drawer relies on this
        // mapping, with L corners offset towards −y, R corners towards +y, T corners towards +x
        // and B corners towards −x.
        landtripPointLT = AirportOverlay.transToWorld(rectPoints.get(2));
        landtripPointLB = AirportOverlay.transToWorld(rectPoints.get(1));
        landtripPointRT = AirportOverlay.transToWorld(rectPoints.get(3));
        landtripPointRB = AirportOverlay.transToWorld(rectPoints.get(0));

        // Goes LT, LB, RB, RT, round the rectangle in order, so the filled path does not cross
        // itself.
        Path path = new Path();
        Point point4 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLT.x, landtripPointLT.y), point4);
        path.moveTo(point4.x, point4.y);
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLB.x, landtripPointLB.y), point4);
        path.lineTo(point4.x, point4.y);
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRB.x, landtripPointRB.y), point4);
        path.lineTo(point4.x, point4.y);
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRT.x, landtripPointRT.y), point4);
        path.lineTo(point4.x, point4.y);
        path.close();
        canvas.drawPath(path, linePaint);
    }

    /**
     * The climb bands are filled first and the black edge lines are stroked over them.
     */
    private void drawAirPort(Canvas canvas, MapView osmv) {
        drawItem(canvas, osmv);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);

        Point point = new Point();
        Point point1 = new Point();

        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRT.x, landtripPointRT.y), point);
        // Each line runs from a corner out to totalLeng along x and wide along y, the same points
        // where drawItem ends its second band, so the lines trace the bands' outer edges. Default
        // level: 3500 m along x and 931 m along y.
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRT.x + elementBean.totalLeng, landtripPointRT.y + elementBean.wide), point1);
        canvas.drawLine(point.x, point.y, point1.x, point1.y, linePaint);

        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRB.x, landtripPointRB.y), point);
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRB.x - elementBean.totalLeng, landtripPointRB.y + elementBean.wide), point1);
        canvas.drawLine(point.x, point.y, point1.x, point1.y, linePaint);

        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLT.x, landtripPointLT.y), point);
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLT.x + elementBean.totalLeng, landtripPointLT.y - elementBean.wide), point1);
        canvas.drawLine(point.x, point.y, point1.x, point1.y, linePaint);

        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLB.x, landtripPointLB.y), point);
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLB.x - elementBean.totalLeng, landtripPointLB.y - elementBean.wide), point1);
        canvas.drawLine(point.x, point.y, point1.x, point1.y, linePaint);
    }

    /**
     * Fills the climb bands out from both short sides of the box: the first segment to
     * firstLength, then the second segment to firstLength + secondLength. The +x side starts from
     * the RT/LT corners and the −x side from RB/LB.
     */
    private void drawItem(Canvas canvas, MapView osmv) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color_first));
        paint.setStrokeWidth((float) CommonFunction.dip2px(osmv.getContext(), 1));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path = null;

        ArrayList<Point> points = new ArrayList<>();

        Point point = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRT.x, landtripPointRT.y), point);
        Point point1 = new Point();
        // The first band's side edge widens by firstLength × diffusance, e.g. 1500 × 0.266 = 399 m
        // at the default level. That is the same ratio as wide/totalLeng, so the two bands share
        // one straight edge.
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRT.x + elementBean.firstLength, landtripPointRT.y + elementBean.firstLength * elementBean.diffusance), point1);
        points.add(point);
        points.add(point1);

        Point point2 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLT.x, landtripPointLT.y), point2);
        Point point3 = new Point();
        // The LT side mirrors the RT side with a −y offset, so the quadrilateral RT, RT end, LT
        // end, LT widens symmetrically.
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLT.x + elementBean.firstLength, landtripPointLT.y - elementBean.firstLength * elementBean.diffusance), point3);
        points.add(point3);
        points.add(point2);

        path = new Path();
        path.moveTo(point.x, point.y);
        path.lineTo(point1.x, point1.y);
        path.lineTo(point3.x, point3.y);
        path.lineTo(point2.x, point2.y);
        path.close();
        canvas.drawPath(path, paint);

        Point point4 = new Point();
        // The −x side repeats the same construction from RB and LB, with x offsets subtracted.
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRB.x, landtripPointRB.y), point4);
        Point point5 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRB.x - elementBean.firstLength, landtripPointRB.y + elementBean.firstLength * elementBean.diffusance), point5);
        points.add(point4);
        points.add(point5);

        Point point6 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLB.x, landtripPointLB.y), point6);
        Point point7 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLB.x - elementBean.firstLength, landtripPointLB.y - elementBean.firstLength * elementBean.diffusance), point7);
        points.add(point7);
        points.add(point6);

        path = new Path();
        path.moveTo(point4.x, point4.y);
        path.lineTo(point5.x, point5.y);
        path.lineTo(point7.x, point7.y);
        path.lineTo(point6.x, point6.y);
        path.close();
        canvas.drawPath(path, paint);

        // After the adds above, the list holds point, point1, point3, point2, point4, point5,
        // point7, point6. Indices 1, 2, 5 and 6 are therefore the outer ends of the first bands,
        // and they become the inner edge of the second bands.
        paint.setColor(Color.parseColor(color_second));//第二段
        // The old names are reused: point and point1 now mean the RT and LT first-band ends, and
        // point2 and point3 the RB and LB ends.
        point = points.get(1);
        point1 = points.get(2);
        point2 = points.get(5);
        point3 = points.get(6);
        points.clear();
        double sedfNomWide = elementBean.wide;

        Point point8 = new Point();
        // The second band ends at totalLeng with half-width wide. For level 1, secondLength is 0
        // and wide equals firstLength × diffusance (399), so these corners land on the first
        // band's ends and the band has no area.
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRT.x + (elementBean.firstLength + elementBean.secondLength), landtripPointRT.y + sedfNomWide), point8);
        points.add(point);
        points.add(point8);

        Point point9 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLT.x + (elementBean.firstLength + elementBean.secondLength), landtripPointLT.y - sedfNomWide), point9);
        points.add(point2);
        points.add(point1);

        path = new Path();
        path.moveTo(point.x, point.y);
        path.lineTo(point8.x, point8.y);
        path.lineTo(point9.x, point9.y);
        path.lineTo(point1.x, point1.y);
        path.close();
        canvas.drawPath(path, paint);

        Point point10 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointRB.x - (elementBean.firstLength + elementBean.secondLength), landtripPointRB.y + sedfNomWide), point10);
        points.add(point10);
        points.add(point9);

        Point point11 = new Point();
        osmv.getProjection().toPixels(AirportOverlay.transToWG84(landtripPointLB.x - (elementBean.firstLength + elementBean.secondLength), landtripPointLB.y - sedfNomWide), point11);
        points.add(point11);
        points.add(point3);

        // The −x second band runs from the RB first-band end (point2) out to point10 and point11
        // and back to the LB end (point3).
        path = new Path();
        path.moveTo(point2.x, point2.y);
        path.lineTo(point10.x, point10.y);
        path.lineTo(point11.x, point11.y);
        path.lineTo(point3.x, point3.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Fills an eight-sided surface around the box: on each long side, short offsets of sedfNom at
     * the corners, plus four far points reached along the diffusance slope.
     */
    private void drawSurface(Canvas canvas, MapView osmv) {
        // set() on an ArrayList needs an existing index, so the list is padded with eight nulls
        // before the points are placed out of order.
        ArrayList<Point> points = new ArrayList<>(8); //升降带锥形面的顶点点集合   8个
        for (int i = 0; i < 8; i++) {
            points.add(null);
        }

        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color_surface));
        paint.setStrokeWidth((float) CommonFunction.dip2px(osmv.getContext(), 1));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        //此Y等于锥形面的长度
        double sedfNom = elementBean.innerPlaneWide / elementBean.slopRatio;
        // For the other levels this is 50 / 0.25 = 200 m. Level 1 has innerPlaneWide 0, which
        // would give 0, so it uses a fixed 300 m.
        if (elementBean.level == 1) {
            sedfNom = 300;    //1级情况 这个大面长度是300
        }
        Point point = new Point();
        IGeoPoint geoPoint = AirportOverlay.transToWG84(landtripPointLT.x, landtripPointLT.y-sedfNom);
        osmv.getProjection().toPixels(geoPoint, point);
        points.set(1, point);

        Point point1 = new Point();
        IGeoPoint geoPoint1 = AirportOverlay.transToWG84(landtripPointRT.x, landtripPointRT.y+sedfNom);
        osmv.getProjection().toPixels(geoPoint1, point1);
        points.set(6, point1);

        // Gives the x/y offset of the far points, e.g. about (1449.6, 385.6) at the default level.
        Coordinate coordinate = getInterset1(osmv);

        Point point2 = new Point();
        // The far point beyond LT goes +x and −y, and the one beyond RT goes +x and +y, so the
        // shape widens away from the box the same way the climb bands do.
        IGeoPoint geoPoint2 = AirportOverlay.transToWG84(landtripPointLT.x + coordinate.x, landtripPointLT.y - coordinate.y);
        osmv.getProjection().toPixels(geoPoint2, point2);
        points.set(0, new Point(point2.x, point2.y));

        Point point3 = new Point();
        IGeoPoint geoPoint3 = AirportOverlay.transToWG84(landtripPointRT.x + coordinate.x, landtripPointRT.y + coordinate.y);
        osmv.getProjection().toPixels(geoPoint3, point3);
        points.set(7, new Point(point3.x, point3.y));

        Point point4 = new Point();
        IGeoPoint geoPoint4 = AirportOverlay.transToWG84(landtripPointLB.x, landtripPointLB.y-sedfNom);
        osmv.getProjection().toPixels(geoPoint4, point4);
        points.set(2, new Point(point4.x, point4.y));

        Point point5 = new Point();
        IGeoPoint geoPoint5 = AirportOverlay.transToWG84(landtripPointRB.x, landtripPointRB.y+sedfNom);
        osmv.getProjection().toPixels(geoPoint5, point5);
        points.set(5, new Point(point5.x, point5.y));

        Coordinate coordinate2 = getInterset1(osmv);

        Point point6 = new Point();
        // At the B end both offsets are subtracted in x, giving far points at −x, mirroring the T
        // end.
        IGeoPoint geoPoint6 = AirportOverlay.transToWG84(landtripPointLB.x - coordinate2.x, landtripPointLB.y - coordinate2.y);
        osmv.getProjection().toPixels(geoPoint6, point6);
        points.set(3, new Point(point6.x, point6.y));

        Point point7 = new Point();
        IGeoPoint geoPoint7 = AirportOverlay.transToWG84(landtripPointRB.x - coordinate2.x, landtripPointRB.y + coordinate2.y);
        osmv.getProjection().toPixels(geoPoint7, point7);
        points.set(4, new Point(point7.x, point7.y));

        // The indices run LT far, LT offset, LB offset, LB far, RB far, RB offset, RT offset, RT
        // far, so the outline goes round without crossing. Every slot is filled above, so all
        // eight points go into the path.
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point pointPoint = points.get(i);
            if (pointPoint != null) {
                if (i == 0){
                    path.moveTo(pointPoint.x,pointPoint.y);
                }else{
                    path.lineTo(pointPoint.x,pointPoint.y);
                }
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Gives the far-point offset for drawSurface. Levels other than 1 take the point where the
     * slope y = diffusance × x meets a circle of radius innerPlaneRadiu. Level 1 fixes y at 300
     * and solves x = 300 / 0.266 ≈ 1127.8.
     */
    private Coordinate getInterset1(MapView osmv) {
        if (elementBean.level != 1) {
            double x = innerPlaneToConicalplane();
            double y = elementBean.diffusance * x;
            return new Coordinate(x, y);
        } else {
            double x = 300 / elementBean.diffusance; // y/tanA
            return new Coordinate(x, 300);
        }
    }

    //内水平面直接与锥形面相交逻辑计算公式
    private double innerPlaneToConicalplane() {
        // From x² + (d·x)² = R², x = R / √(1 + d²). For R = 1500 and d = 0.266, √1.0708 ≈ 1.0348,
        // so x ≈ 1449.6 and y = 0.266x ≈ 385.6. For R = 1000, x ≈ 966.4.
        double x = Math.sqrt(Math.pow(elementBean.innerPlaneRadiu, 2) / (Math.pow(elementBean.diffusance, 2) + 1));
        return x;
    }

}
