/*
 * Drives an osmdroid MapView for surveying screens: it sets up tile sources and a scale bar,
 * converts north/east world coordinates to latitude/longitude through a ProjectTransformation, and
 * draws stations, survey lines, stakeout targets and road stake points as overlays. initMap must
 * run first, because it stores the map and creates the transformation that the drawing methods
 * use. initDatabaseData then places the station marker that mapCenter and mapCenter1 move. Most
 * drawing overlays are created on first use, kept in a field and reused, with their points
 * replaced on each call; onfinish drops these references so the next session rebuilds them. Road
 * stakes are rebuilt from a delayed handler message, so requests less than a second apart collapse
 * into a single rebuild.
 */
package com.peldeno.utils.methods;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.layer.util.Style;
import com.peldeno.ui.layer.util.StyleFactory;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.ui.widget.overlay.CustomSimpleFastPointOverlay;
import com.peldeno.ui.widget.overlay.CustomTextOverlay;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.map.overlayer.CustomMarker;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.DrawingRange;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VectorDrawingPoint;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.ReusableBitmapDrawable;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;
import org.osmdroid.views.overlay.simplefastpoint.SimplePointTheme;

/**
 * Holds one map view together with the overlays drawn on it. A world Coordinate is built as
 * (north, east); worldToMap returns x as longitude and y as latitude, which is why every GeoPoint
 * here is built as (y, x).
 */
public class SkinMapControlLayer {
    /**
     * Set by initMap and cleared by onfinish. Every drawing method dereferences it, so they must
     * only be called between those two calls.
     */
    private MapView mMapView;

    /**
     * Station, backsight, single survey point and indexed survey point markers, each created once
     * and then only moved or hidden.
     */
    private CustomMarker stationMark = null;
    private CustomMarker backMark = null;
    private CustomMarker surveyMark = null;
    private CustomMarker surveyPointMark = null;

    /**
     * Shift added to road coordinates before projection: index 0 is added to east and index 1 to
     * north. It is stored by createRoadLineStrings and read later by the runnable.
     */
    private double offsets[] = null;

    /**
     * Dashed gray line from the station to the last measured point, drawn by the single-point
     * createLine.
     */
    private Polyline surveyPoly = null;
    private Polyline lengthenPolyLine = null;
    private Polyline lengthenPolyImaginaryLine = null;
    private Polyline surveyPolyLine = null;
    /**
     * Text overlay shared by both list-based createLine overloads; each call replaces its point
     * list.
     */
    private CustomTextOverlay customTextOverlay=null;


    /**
     * Point overlay for road stakes. It is rebuilt on each createRoadLineStrings call and kept in
     * the overlay slot recorded in layerIndex.
     */
    private CustomSimpleFastPointOverlay roadSimpleFastPoint = null;
    /**
     * Overlay list position of roadSimpleFastPoint, or -1 before the first road build. It lets a
     * rebuilt overlay replace the old one in the same slot, keeping its drawing order.
     */
    private int layerIndex = -1;
    private Polyline roadPolyline = null;
    /**
     * Converts between world north/east and map longitude/latitude. It is created in initMap, and
     * methods that check it for null return early without drawing.
     */
    private ProjectTransformation transformation;


    private CustomMarker stakeoutMark = null;
    private CustomMarker stakeoutPoint = null;
    private Polyline stakeoutPoly = null;
    /**
     * Tile overlay fed by the cva source. setOSMCanLoad replaces it, and onfinish detaches it.
     */
    private TilesOverlay tianDiTuCvaTilesOverlay;

    private CustomSimpleFastPointOverlay sectorSimpleFastPoint = null;
    private Polyline sectorPolyline = null;

    /**
     * Query suffix appended to each TianDiTu tile URL.
     */
    private static final String TianDiTuToken = "&tk=YOUR_TIANDITU_TOKEN";
    /**
     * Zoom level used to decide whether rotateMap re-zooms. It starts at 21, and mapCenter and
     * rotateMap update it.
     */
    private double currentZoom = 21.0;

    /**
     * Longitude (x) and latitude (y) that mapCenter1 centres on.
     */
    private double x;
    private double y;


    /**
     * Labelled stake points, cleared by createRoadLineStrings and filled by the runnable. The list
     * is handed to the road point theme while still empty and is populated afterwards.
     */
    private List<IGeoPoint> roadlists = new ArrayList<IGeoPoint>();
    /**
     * Centre line points for roadPolyline, cleared and refilled the same way as roadlists.
     */
    private List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();

    /**
     * Debounces road rebuilding: createRoadLineStrings removes any pending message 1 and sends a
     * new one delayed by 1000 ms. When it arrives, the runnable is posted on this handler's
     * thread. For example, calls at t=0 ms and t=400 ms produce one rebuild at about t=1400 ms.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Posting instead of running directly also lets createRoadLineStrings cancel
                    // the rebuild with removeCallbacks if it is still queued.
                    handler.post(runnable);
                }
                break;
            }
        }
    };

    // Collects the road stakes and centre line points and puts them into the road overlays.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Passed in as a fresh empty list on each run; its contents are not read afterwards.
            ArrayList<Integer> stopStakeIndexList = new ArrayList<Integer>();

            // onfinish may have cleared the map between the send and the delivery, so the run is
            // abandoned in that case.
            if (mMapView == null)
                return;

            // Asks the stake manager for stakes, passing three display flags read from the program
            // configuration.
            List<StakeCoordinate> list = RoadStakeManage.GetInstance().getValidIndexList(stopStakeIndexList,
                        ProgramConfigWrapper.GetInstance(mMapView.getContext()).getIsShowSign(),
                        ProgramConfigWrapper.GetInstance(mMapView.getContext()).getIsShowCalculate(),
                        ProgramConfigWrapper.GetInstance(mMapView.getContext()).getIsShowPier());
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    final StakeCoordinate stakeCoordinate = list.get(i);
                    String pointName = stakeCoordinate.getName();
                    // Stakes whose mark is not "JZ" and whose name does not match the pattern get
                    // a name generated from their mileage. Inside this branch the name is already
                    // known not to match, so nUnitType evaluates to 0. All other stakes keep their
                    // own name as the label.
                    if (!stakeCoordinate.getMark().equals("JZ") && !stakeCoordinate.getName().matches("\\+-?K*\\+*.*")) {
                        boolean bImColeMileage = stakeCoordinate.getName().matches("\\+-?K*\\+*.*");
                        int nUnitType = bImColeMileage ? 1 : 0;
                        pointName = ControlGlobalConstant.getPointNameByMileageUnit(nUnitType, stakeCoordinate.getMileage());
                    }
                    // Applies the stored offsets before projecting: north plus offsets[1], east
                    // plus offsets[0].
                    Coordinate coordinate = transformation.worldToMap(new Coordinate(stakeCoordinate.getNorth() + offsets[1], stakeCoordinate.getEast() + offsets[0]));
                    TileSystem tileSystem = MapView.getTileSystem();
                    // Points whose projected latitude or longitude is outside the tile system's
                    // valid range are left out of the label list. For example, a projected
                    // latitude of 95 is dropped.
                    if (tileSystem.isValidLatitude(coordinate.y) && tileSystem.isValidLongitude(coordinate.x)) {
                        roadlists.add(new LabelledGeoPoint(coordinate.y, coordinate.x, coordinate.z, pointName));
                    }
                }

                // The centre line is only queried when at least one stake landed on the map.
                // BoundingBox.fromGeoPoints needs points to build a box.
                if (roadlists.size() > 0) {
                    DrawingRange drawingRange = new DrawingRange();
                    // The bounding box of the visible stakes is converted back to world
                    // coordinates to limit the centre line query. mapToWorld takes (lon, lat) and
                    // returns x as north and y as east, matching the setMinN/setMinE calls below.
                    BoundingBox boundingBox = BoundingBox.fromGeoPoints(roadlists);
                    Coordinate coordinateMin = transformation.mapToWorld(new Coordinate(boundingBox.getLonWest(), boundingBox.getLatSouth()));
                    Coordinate coordinateMax = transformation.mapToWorld(new Coordinate(boundingBox.getLonEast(), boundingBox.getLatNorth()));
                    drawingRange.setMinN(coordinateMin.x);
                    drawingRange.setMinE(coordinateMin.y);
                    drawingRange.setMaxN(coordinateMax.x);
                    drawingRange.setMaxE(coordinateMax.y);
                    VectorDrawingPoint vectorDrawingPoint = new VectorDrawingPoint();
                    // Fills vectorDrawingPoint with the design's drawing points inside the range,
                    // passing 1.0 as the second argument.
                    RoadDesignManage.GetInstance().getDrawingPoint(drawingRange,
                            1.0, vectorDrawingPoint);

                    for (int i = 0; i < vectorDrawingPoint.size(); i++) {
                        DrawingPoint drawingPoint = vectorDrawingPoint.get(i);
                        // Centre line points get the same offsets as the stakes so both layers
                        // line up.
                        Coordinate coordinate = transformation.worldToMap(new Coordinate(drawingPoint.getNorth() + offsets[1], drawingPoint.getEast() + offsets[0]));
                        geoPoints.add(new GeoPoint(coordinate.y, coordinate.x));
                    }
                }
            }
            // The stake labels always stay in roadlists; only the centre line depends on the DLCN
            // flag, and it is emptied when the flag is off.
            if (null != roadPolyline && mMapView!=null)
            {
                if (ProgramConfigWrapper.GetInstance(mMapView.getContext()).getIsShowDLCN())
                    roadPolyline.setPoints(geoPoints);
                else
                    roadPolyline.setPoints(new ArrayList<GeoPoint>());
                if (null != mMapView)
                    mMapView.invalidate();
            }
        }
    };

    /**
     * Tile sources built by the anonymous subclasses below. Each URL is a base URL chosen from the
     * listed ones, followed by X, Y and L query parameters from the tile index and then the token.
     * The img and cia sources allow zoom 1 to 22, while vec, cva and eva allow 1 to 29, all with
     * 256-pixel tiles.
     */
    protected OnlineTileSourceBase tianDiTuImgTileSource = new OnlineTileSourceBase("TianDiTuImg", 1, 22, 256, "",
            new String[] { "http://t1.tianditu.com/DataServer?T=img_w",
                    "http://t2.tianditu.com/DataServer?T=img_w",
                    "http://t3.tianditu.com/DataServer?T=img_w",
                    "http://t4.tianditu.com/DataServer?T=img_w",
                    "http://t5.tianditu.com/DataServer?T=img_w",
                    "http://t6.tianditu.com/DataServer?T=img_w", }) {

        @Override
        public String getTileURLString(long pMapTileIndex) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int l = MapTileIndex.getZoom(pMapTileIndex);
            // Prints the tile coordinates to standard output on every tile request.
            System.out.println("&X=" + x + "&Y=" + y + "&L=" + l);
            // Example: tile x=3, y=5, zoom 4 gives base URL + "&X=3&Y=5&L=4" + token.
            return getBaseUrl() + "&X=" + x + "&Y=" + y + "&L=" + l + TianDiTuToken;
        }
    };

    protected OnlineTileSourceBase tianDiTuCiaTileSource = new OnlineTileSourceBase("TianDiTuCia", 1, 22, 256, "",
            new String[] { "http://t0.tianditu.com/DataServer?T=cia_w",
                    "http://t1.tianditu.com/DataServer?T=cia_w",
                    "http://t2.tianditu.com/DataServer?T=cia_w",
                    "http://t3.tianditu.com/DataServer?T=cia_w",
                    "http://t4.tianditu.com/DataServer?T=cia_w",
                    "http://t5.tianditu.com/DataServer?T=cia_w",
                    "http://t6.tianditu.com/DataServer?T=cia_w", }) {

        @Override
        public String getTileURLString(long pMapTileIndex) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int l = MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X=" + x + "&Y=" + y + "&L=" + l);
            return getBaseUrl() + "&X=" + x + "&Y=" + y + "&L=" + l + TianDiTuToken;
        }
    };

    /**
     * Foreign map source, chosen in initMap when ControlGlobalConstant.isForeign() is true. It
     * uses lowercase x, y and z parameters and no token, and the "png" extension passed to the
     * constructor is not used in the built URL.
     */
    protected XYTileSource googleTileSource = new XYTileSource("Google",
            2, 29, 256, "png",
            new String[] {
                    "https://mt1.google.com/vt?lyrs=m&hl=en&gl=us", "https://mt2.google.com/vt?lyrs=m&hl=en&gl=us",
                    "https://mt3.google.com/vt?lyrs=m&hl=en&gl=us", }) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int l = MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&x=" + x + "&y=" + y + "&z=" + l);
            return getBaseUrl() + "&x=" + x + "&y=" + y + "&z=" + l;
        }
    };

    /**
     * Default base layer when not in foreign mode; see initMap.
     */
    protected OnlineTileSourceBase tianDiTuVecTileSource = new OnlineTileSourceBase("TianDiTuVec", 1, 29, 256, "",
            new String[] { "http://t0.tianditu.com/DataServer?T=vec_w",
                    "http://t1.tianditu.com/DataServer?T=vec_w",
                    "http://t2.tianditu.com/DataServer?T=vec_w",
                    "http://t3.tianditu.com/DataServer?T=vec_w",
                    "http://t4.tianditu.com/DataServer?T=vec_w",
                    "http://t5.tianditu.com/DataServer?T=vec_w",
                    "http://t6.tianditu.com/DataServer?T=vec_w",
                    "http://t7.tianditu.com/DataServer?T=vec_w", }) {

        @Override
        public String getTileURLString(long pMapTileIndex) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int l = MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X=" + x + "&Y=" + y + "&L=" + l);
            return getBaseUrl() + "&X=" + x + "&Y=" + y + "&L=" + l + TianDiTuToken;
        }
    };

    /**
     * Source for tianDiTuCvaTilesOverlay. initMap and setOSMCanLoad each build a new TilesOverlay
     * on it.
     */
    protected OnlineTileSourceBase tianDiTuCvaTileSource = new OnlineTileSourceBase("TianDiTuCva", 1, 29, 256, "",
            new String[] { "http://t0.tianditu.com/DataServer?T=cva_w",
                    "http://t1.tianditu.com/DataServer?T=cva_w",
                    "http://t2.tianditu.com/DataServer?T=cva_w",
                    "http://t3.tianditu.com/DataServer?T=cva_w",
                    "http://t4.tianditu.com/DataServer?T=cva_w",
                    "http://t5.tianditu.com/DataServer?T=cva_w",
                    "http://t6.tianditu.com/DataServer?T=cva_w",
                    "http://t7.tianditu.com/DataServer?T=cva_w", }) {

        @Override
        public String getTileURLString(long pMapTileIndex) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int l = MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X=" + x + "&Y=" + y + "&L=" + l);
            return getBaseUrl() + "&X=" + x + "&Y=" + y + "&L=" + l + TianDiTuToken;
        }
    };
    protected OnlineTileSourceBase tianDiTuEvaTileSource = new OnlineTileSourceBase("TianDiTuEva", 1, 29, 256, "",
            new String[] { "http://t0.tianditu.com/DataServer?T=eva_w",
                    "http://t1.tianditu.com/DataServer?T=eva_w",
                    "http://t2.tianditu.com/DataServer?T=eva_w",
                    "http://t3.tianditu.com/DataServer?T=eva_w",
                    "http://t4.tianditu.com/DataServer?T=eva_w",
                    "http://t5.tianditu.com/DataServer?T=eva_w",
                    "http://t6.tianditu.com/DataServer?T=eva_w", }) {

        @Override
        public String getTileURLString(long pMapTileIndex) {
            int x = MapTileIndex.getX(pMapTileIndex);
            int y = MapTileIndex.getY(pMapTileIndex);
            int l = MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X=" + x + "&Y=" + y + "&L=" + l);
            return getBaseUrl() + "&X=" + x + "&Y=" + y + "&L=" + l + TianDiTuToken;
        }
    };

    /**
     * Does not rotate the map. It projects both world points and, when the zoom that fits both of
     * them differs from currentZoom by more than 2 levels, zooms to that fit minus one level. For
     * example, with currentZoom 21 and a fit of 17.4, the difference is 3.6, so currentZoom
     * becomes 17.4 and the map zooms to 16.4. A fit of 19.5 differs by 1.5 and leaves the zoom
     * unchanged. Any exception is printed and swallowed.
     */
    private void rotateMap(double n1, double e1, double n2, double e2) {
        try {
            Coordinate coordinate1 = transformation.worldToMap(new Coordinate(n1, e1));
            Coordinate coordinate2 = transformation.worldToMap(new Coordinate(n2, e2));

            // Two identical points give a box with no extent, so the fit zoom is not computed.
            if (coordinate1.equals(coordinate2)) {
                return;
            }

            List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
            geoPoints.add(new GeoPoint(coordinate1.y, coordinate1.x));
            geoPoints.add(new GeoPoint(coordinate2.y, coordinate2.x));

            BoundingBox boundingBox = BoundingBox.fromGeoPoints(geoPoints);
            // Uses the view's current pixel size, so it only gives a useful value after the view
            // has been laid out.
            double maxZoom = MapView.getTileSystem().getBoundingBoxZoom(boundingBox, mMapView.getWidth(), mMapView.getHeight());
            if (Math.abs(maxZoom - currentZoom) > 2.0) {
                currentZoom = maxZoom;
                IMapController mapController = mMapView.getController();
                mapController.setZoom(currentZoom - 1.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Centres the map on the world midpoint between the survey station and (n, e), then lets
     * rotateMap adjust the zoom. For example, station N=100, E=200 and point N=140, E=260 give a
     * centre of N=120, E=230.
     */
    public void centerScale(Context context, double n, double e) {
        double targetN = (SurveyPointInfoManager.GetInstance(context).getSurveryPtNorth() + n)/2.0;
        double targetE =  (SurveyPointInfoManager.GetInstance(context).getSurveryPtEast() + e)/2.0;
        IMapController mapController = mMapView.getController();
        Coordinate coordinate = transformation.worldToMap(new Coordinate(targetN, targetE));
        GeoPoint centerGeoPoint = new GeoPoint(coordinate.y, coordinate.x);
        mapController.setCenter(centerGeoPoint);
        rotateMap(n, e, SurveyPointInfoManager.GetInstance(context).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(context).getSurveryPtEast());
        mMapView.invalidate();
    }

    /**
     * Draws a dashed gray line from the station to (n, e, z) with a marker at the point. Both
     * overlays are created on the first call; later calls clear and refill the line, so it always
     * has exactly two vertices. With bCenterScale set, the map is recentred and possibly
     * re-zoomed; otherwise it is only redrawn.
     */
    public void createLine(Context context, boolean bCenterScale, double n, double e, double z) {
        if (null == surveyPoly) {
            surveyPoly = new Polyline(mMapView, true);
            surveyPoly.getPaint().setColor(Color.GRAY);
            surveyPoly.getPaint().setStyle(Paint.Style.STROKE);
            surveyPoly.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));

            // Dash pattern of 4 dp on and 4 dp off, shifted by a 2 dp phase. The same pattern is
            // reused by the other dashed lines in this class.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f),
                    CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f)}, CommonFunction.dip2px(context, 2.0f));

            surveyPoly.getPaint().setPathEffect(dashPathEffect);
            surveyPoly.getPaint().setStrokeCap(Paint.Cap.ROUND);
            // Returning false leaves taps on the line unhandled, so they pass to the overlays and
            // map below.
            surveyPoly.setOnClickListener(new Polyline.OnClickListener() {
                @Override
                public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                    return false;
                }
            });
            mMapView.getOverlays().add(surveyPoly);
        }

        if (null == surveyMark) {
            surveyMark = new CustomMarker(mMapView);
            surveyMark.setIcon(new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_prims)));
            mMapView.getOverlays().add(surveyMark);
        }

        // Clears the previous line before adding the two new endpoints; without this, each call
        // would extend the line.
        surveyPoly.setPoints(new ArrayList<GeoPoint>());
        surveyMark.setVisible(true);

        // The station position comes from SurveyPointInfoManager, not from a parameter.
        Coordinate stationPoint = transformation.worldToMap(new Coordinate(SurveyPointInfoManager.GetInstance(context).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(context).getSurveryPtEast()));

        Coordinate coordinate = transformation.worldToMap(new Coordinate(n, e, z));

        surveyPoly.addPoint(new GeoPoint(stationPoint.y, stationPoint.x));
        surveyPoly.addPoint(new GeoPoint(coordinate.y, coordinate.x));
        surveyMark.setPosition(new GeoPoint(coordinate.y, coordinate.x));

        if (bCenterScale)
            centerScale(context, n, e);
        else
            mMapView.invalidate();
    }

    /**
     * Rebuilds the road stake layer. It makes sure the centre line overlay exists, builds a new
     * point overlay over the cleared roadlists, stores the offsets, and schedules the runnable to
     * fill both about one second later. It returns without doing anything before initMap has
     * created the transformation.
     */
    public void createRoadLineStrings(Context context, double[] offsets) {
        if (null == transformation)
            return;
        if (null == roadPolyline) {
            roadPolyline = new Polyline(mMapView, true);
            roadPolyline.getPaint().setColor(Color.GRAY);
            roadPolyline.getPaint().setStyle(Paint.Style.STROKE);
            roadPolyline.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));

            DashPathEffect dashPathEffect = new DashPathEffect(new float[] { CommonFunction.dip2px(context, 4.0f),
                    CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f) }, CommonFunction.dip2px(context, 2.0f));
            roadPolyline.getPaint().setPathEffect(dashPathEffect);
            roadPolyline.getPaint().setStrokeCap(Paint.Cap.ROUND);
            mMapView.getOverlays().add(roadPolyline);
        }
        // The old point overlay is not removed here; it is overwritten in its overlay slot below.
        if (null != roadSimpleFastPoint) {
            roadSimpleFastPoint = null;
        }

        // Both lists are emptied before the delayed fill, so points from an earlier build are not
        // kept.
        roadlists.clear();
        geoPoints.clear();
        Style style = StyleFactory.createStakeoutPointSytleTemp(context);

        final SimplePointTheme pt = new SimplePointTheme(roadlists, true);
        // Labels are shown from the map's minimum zoom upward and capped at 500. Points are 4 dp
        // circles that cannot be clicked.
        final SimpleFastPointOverlayOptions opt = SimpleFastPointOverlayOptions.getDefaultStyle()
                .setAlgorithm(SimpleFastPointOverlayOptions.RenderingAlgorithm.MAXIMUM_OPTIMIZATION).setTextStyle(style.getTextPaint())
                .setPointStyle(style.getFillPaint()).setSelectedRadius(0).setSymbol(SimpleFastPointOverlayOptions.Shape.CIRCLE)
                .setRadius(CommonFunction.dip2px(context, 4.0f)).setIsClickable(false).setMaxNShownLabels(500)
                .setMinZoomShowLabels((int)mMapView.getMinZoomLevel());

        roadSimpleFastPoint = new CustomSimpleFastPointOverlay(pt, opt);
        roadSimpleFastPoint.setStrokePain(style.getStrokePaint());

        // On the first build the overlay goes at the end of the list and its index is remembered.
        // Later builds replace that slot, so the layer keeps its original drawing order.
        if (layerIndex == -1) {
            layerIndex = mMapView.getOverlays().size();
            mMapView.getOverlays().add(roadSimpleFastPoint);
        } else {
            mMapView.getOverlays().set(layerIndex, roadSimpleFastPoint);
        }

        // The runnable reads these offsets when it fires, so a later call before then replaces
        // them for the pending rebuild too.
        this.offsets = offsets;
        // Removing both the queued message and any already-posted runnable ensures only one
        // rebuild follows the latest call.
        handler.removeMessages(1);
        handler.removeCallbacks(runnable);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Draws the sector stakes as labelled points plus a solid connecting line. Unlike the road
     * layer, this runs immediately and applies no offsets. It returns early when the
     * transformation or the point list is missing.
     */
    public void createSectorLinestring(Context context) {
        if (null == transformation)
            return;
        List<StakeCoordinate> arrayPointList = RoadSectorStakeManage.GetInstance().getPointlist();
        List<IGeoPoint> sectorlists = new ArrayList<IGeoPoint>();
        List<GeoPoint> sectorGeoPoints = new ArrayList<GeoPoint>();

        if (arrayPointList == null)
            return;

        if (null == sectorPolyline) {
            sectorPolyline = new Polyline(mMapView);
            sectorPolyline.getPaint().setColor(context.getResources().getColor(R.color.pointStoke));
            sectorPolyline.getPaint().setStyle(Paint.Style.FILL);
            sectorPolyline.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 1.0f));
            sectorPolyline.getPaint().setStrokeCap(Paint.Cap.ROUND);
            mMapView.getOverlays().add(sectorPolyline);
        }

        // Remembers where the previous point overlay sits so the new one can replace it in place;
        // -1 means it will be appended.
        int sectorIndex = -1;
        if (null != sectorSimpleFastPoint) {
            // indexOf returns -1 if the old overlay is no longer in the list, which then leads to
            // an append.
            sectorIndex = mMapView.getOverlays().indexOf(sectorSimpleFastPoint);
            sectorSimpleFastPoint = null;
        }

        if (null == sectorSimpleFastPoint) {
            Style style = StyleFactory.createStakeoutPointSytleTemp(context);
            // Recolours the fill paint of the freshly created style, so the sector points use the
            // pointStoke colour.
            style.getFillPaint().setColor(context.getResources().getColor(R.color.pointStoke));

            // sectorlists is still empty when passed here; the loop below adds the points to it
            // after the overlay is built.
            final SimplePointTheme pt = new SimplePointTheme(sectorlists, true);
            final SimpleFastPointOverlayOptions opt = SimpleFastPointOverlayOptions.getDefaultStyle()
                    .setAlgorithm(SimpleFastPointOverlayOptions.RenderingAlgorithm.MAXIMUM_OPTIMIZATION).setTextStyle(style.getTextPaint())
                    .setPointStyle(style.getFillPaint()).setSelectedRadius(0).setSymbol(SimpleFastPointOverlayOptions.Shape.CIRCLE)
                    .setRadius(CommonFunction.dip2px(context, 4.0f)).setIsClickable(false).setMaxNShownLabels(500)
                    .setMinZoomShowLabels((int)mMapView.getMinZoomLevel());

            sectorSimpleFastPoint = new CustomSimpleFastPointOverlay(pt, opt);
            sectorSimpleFastPoint.setStrokePain(style.getStrokePaint());
            if (sectorIndex >= 0)
                mMapView.getOverlays().set(sectorIndex, sectorSimpleFastPoint);
            else
                mMapView.getOverlays().add(sectorSimpleFastPoint);
        }

        for (int i = 0; i < arrayPointList.size(); i++) {
            final StakeCoordinate stakeCoordinate = arrayPointList.get(i);

            Coordinate coordinate = transformation.worldToMap(new Coordinate(stakeCoordinate.getNorth(), stakeCoordinate.getEast()));
            TileSystem tileSystem = MapView.getTileSystem();
            // Points outside the valid latitude/longitude range get no label, but they are still
            // added to the line below.
            if (tileSystem.isValidLatitude(coordinate.y) && tileSystem.isValidLongitude(coordinate.x)) {
                sectorlists.add(new LabelledGeoPoint(coordinate.y, coordinate.x, coordinate.z, stakeCoordinate.getName()));
            }
            sectorGeoPoints.add(new GeoPoint(coordinate.y, coordinate.x));
        }

        sectorPolyline.setPoints(sectorGeoPoints);
        mMapView.invalidate();
    }

    /**
     * Shows a stakeout target: a red dashed line from the station to (north, east), a
     * target-styled point and an icon marker at the target. It then recentres and re-zooms through
     * centerScale. It returns false without drawing when there is no transformation, and true
     * otherwise.
     */
    public boolean createStakeoutTarget(Context context, double north, double east, double height) {
        if (null == transformation)
            return false;
        // stakeoutPoly is shared with createTargetPoint. Whichever method creates it first sets
        // its paint, because this method styles getPaint while the other styles getOutlinePaint.
        if (null == stakeoutPoly) {
            stakeoutPoly = new Polyline(mMapView, true);
            stakeoutPoly.getPaint().setColor(Color.RED);
            stakeoutPoly.getPaint().setStyle(Paint.Style.STROKE);
            stakeoutPoly.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));

            DashPathEffect dashPathEffect = new DashPathEffect(new float[] { CommonFunction.dip2px(context, 4.0f),
                    CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f) }, CommonFunction.dip2px(context, 2.0f));

            stakeoutPoly.getPaint().setPathEffect(dashPathEffect);
            stakeoutPoly.getPaint().setStrokeCap(Paint.Cap.ROUND);
            stakeoutPoly.setOnClickListener(new Polyline.OnClickListener() {
                @Override
                public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                    return false;
                }
            });
            mMapView.getOverlays().add(stakeoutPoly);
        }

        // Created with no icon, so it is drawn with the fill and stroke paints from the target
        // point style.
        if (null == stakeoutPoint) {
            Style style = StyleFactory.createTargetPointSytle(context);
            stakeoutPoint = new CustomMarker(mMapView);
            stakeoutPoint.setIcon(null);
            stakeoutPoint.setFillPaint(style.getFillPaint());
            stakeoutPoint.setStrokePaint(style.getStrokePaint());
            mMapView.getOverlays().add(stakeoutPoint);
        }

        if (null == stakeoutMark) {
            stakeoutMark = new CustomMarker(mMapView);
            stakeoutMark.setIcon(new ReusableBitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stakeout_target)));
            mMapView.getOverlays().add(stakeoutMark);
        }

        // Resets the shared line before adding two new points, as in createLine.
        stakeoutPoly.setPoints(new ArrayList<GeoPoint>());
        stakeoutPoint.setVisible(true);
        stakeoutMark.setVisible(true);

        Coordinate stationPoint = transformation.worldToMap(new Coordinate(SurveyPointInfoManager.GetInstance(context).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(context).getSurveryPtEast()));

        // The height only becomes the z of the projected coordinate; the map positions use only x
        // and y.
        Coordinate coordinate = transformation.worldToMap(new Coordinate(north, east, height));

        stakeoutPoly.addPoint(new GeoPoint(stationPoint.y, stationPoint.x));
        stakeoutPoly.addPoint(new GeoPoint(coordinate.y, coordinate.x));
        stakeoutMark.setPosition(new GeoPoint(coordinate.y, coordinate.x));
        stakeoutPoint.setPosition(new GeoPoint(coordinate.y, coordinate.x));
        centerScale(context, north, east);
        return true;
    }

    /**
     * Like createStakeoutTarget, but the red dashed line runs from designPoint to currentPoint and
     * both markers sit at currentPoint. It does not recentre or zoom. It returns false when there
     * is no transformation.
     */
    public boolean createTargetPoint(Context context, Coordinate designPoint, Coordinate currentPoint) {
        if (null == transformation)
            return false;
        if (null == stakeoutPoly) {
            stakeoutPoly = new Polyline(mMapView);
            stakeoutPoly.getOutlinePaint().setColor(Color.RED);
            stakeoutPoly.getOutlinePaint().setStyle(Paint.Style.STROKE);
            stakeoutPoly.getOutlinePaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));

            DashPathEffect dashPathEffect = new DashPathEffect(new float[] { CommonFunction.dip2px(context, 4.0f),
                    CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f) }, CommonFunction.dip2px(context, 2.0f));

            stakeoutPoly.getOutlinePaint().setPathEffect(dashPathEffect);
            stakeoutPoly.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
            // Lambda form of the pass-through click listener used by the other lines.
            stakeoutPoly.setOnClickListener((polyline, mapView, eventPos) -> false);
            mMapView.getOverlays().add(stakeoutPoly);
        }

        if (null == stakeoutPoint) {
            Style style = StyleFactory.createTargetPointSytle(context);
            stakeoutPoint = new CustomMarker(mMapView);
            stakeoutPoint.setIcon(null);
            stakeoutPoint.setFillPaint(style.getFillPaint());
            stakeoutPoint.setStrokePaint(style.getStrokePaint());
            mMapView.getOverlays().add(stakeoutPoint);
        }

        if (null == stakeoutMark) {
            stakeoutMark = new CustomMarker(mMapView);
            stakeoutMark.setIcon(new ReusableBitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stakeout_target)));
            mMapView.getOverlays().add(stakeoutMark);
        }

        stakeoutPoly.setPoints(new ArrayList<GeoPoint>());
        stakeoutPoint.setVisible(true);
        stakeoutMark.setVisible(true);

        // Both coordinates are projected as given, including whatever z they carry.
        Coordinate startPoint = transformation.worldToMap(designPoint);
        Coordinate endPoint = transformation.worldToMap(currentPoint);
        stakeoutPoly.addPoint(new GeoPoint(startPoint.y, startPoint.x));
        stakeoutPoly.addPoint(new GeoPoint(endPoint.y, endPoint.x));
        stakeoutMark.setPosition(new GeoPoint(endPoint.y, endPoint.x));
        stakeoutPoint.setPosition(new GeoPoint(endPoint.y, endPoint.x));
        return true;
    }

    /**
     * Reports whether the map view's tiles overlay is enabled, which setOSMCanLoad toggles through
     * getMapOverlay.
     */
    public boolean getOSMCanLoad(MapView mapView) {
        TilesOverlay tilesOverlay = mapView.getOverlayManager().getTilesOverlay();
        return tilesOverlay.isEnabled();
    }

    /**
     * Requires initMap to have run, since it uses mMapView and transformation. It registers the
     * shared CustomOverlay with the layer manager, loads the survey points into it, and adds the
     * station marker and, for back type 0, the backsight marker. It then centres on the station,
     * which relies on stationMark being set here.
     */
    public void initDatabaseData(Activity activity) {
        CustomOverlay customOverlay = CustomOverlay.getInstance(activity);
        BaseLayerControlManager.getInstance(activity).setCustomOverlay(customOverlay);

        customOverlay.initLayer(mMapView, PointManager.getInstance(activity).getSurveyPoint());

        // The station and backsight markers are only created once per session. Repeated calls
        // leave them in place, and mapCenter moves the station marker.
        if (stationMark == null) {
            stationMark = new CustomMarker(mMapView);
            stationMark.setIcon(activity.getResources().getDrawable(R.drawable.ic_station2));
            Coordinate coordinate = transformation.worldToMap(new Coordinate(SurveyPointInfoManager.GetInstance(activity).getSurveryPtNorth(), SurveyPointInfoManager.GetInstance(activity).getSurveryPtEast()));
            stationMark.setPosition(new GeoPoint(coordinate.y, coordinate.x));
            mMapView.getOverlays().add(stationMark);
        }

        // Any other back type gets no backsight marker.
        if (SurveyPointInfoManager.GetInstance(activity).getCurrentSelectBackType() == 0 && backMark == null)
        {
            backMark = new CustomMarker(mMapView);
            backMark.setIcon(activity.getResources().getDrawable(R.drawable.ic_station_back));
            Coordinate coordinate = transformation.worldToMap(new Coordinate(SurveyPointInfoManager.getStationData().backSignPoint.N, SurveyPointInfoManager.getStationData().backSignPoint.E));
            backMark.setPosition(new GeoPoint(coordinate.y, coordinate.x));
            mMapView.getOverlays().add(backMark);
        }

        mapCenter(activity);
    }

    /**
     * Loads the osmdroid configuration from default shared preferences before touching the map,
     * then clears all overlays and sets the base tile source. The order matters: setOSMCanLoad
     * needs tianDiTuCvaTilesOverlay to exist, and the transformation must be created before any
     * drawing method runs.
     */
    public void initMap(MapView mapView, Activity activity) {
        Configuration.getInstance().load(activity, PreferenceManager.getDefaultSharedPreferences(activity));
        mMapView = mapView;
        // Clearing here also removes overlays from a previous session, but the overlay fields are
        // only nulled by onfinish.
        mMapView.getOverlayManager().clear();
        mMapView.setTileSource(ControlGlobalConstant.isForeign() ? googleTileSource : tianDiTuVecTileSource);
        // Built here so setOSMCanLoad has an overlay to add when no TilesOverlay is present yet.
        tianDiTuCvaTilesOverlay = new TilesOverlay(new MapTileProviderBasic(activity, tianDiTuCvaTileSource), activity);

        mMapView.setDrawingCacheEnabled(true);
        mMapView.setMultiTouchControls(true);
        mMapView.setBuiltInZoomControls(false);

        // Enables osmdroid's map view debug output.
        Configuration.getInstance().setDebugMapView(true);

        // The stored setting decides whether tiles are downloaded and whether the tile layers are
        // enabled.
        boolean bOSMLoad = ProgramConfigWrapper.GetInstance(activity).getOsmCanLoad();
        setOSMCanLoad(mapView, bOSMLoad);

        ScaleBarOverlay mScaleBarOverlay = new ScaleBarOverlay(mMapView);
        mScaleBarOverlay.setEnabled(true);
        mScaleBarOverlay.setAlignBottom(true);
        mScaleBarOverlay.setAlignRight(true);
        // The scale bar is pinned to the bottom right, offset by 200 and 40 pixels, is hidden
        // below zoom 5, and has a line width of one density unit.
        mScaleBarOverlay.setScaleBarOffset(200, 40);
        mScaleBarOverlay.setLineWidth(activity.getResources().getDisplayMetrics().density * 1.0f);
        mScaleBarOverlay.setMaxLength(0.85f);
        mScaleBarOverlay.setMinZoom(5);
        Paint barPaint = new Paint();
        barPaint.setColor(activity.getResources().getColor(R.color.color_gray));
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(2.0f);
        mScaleBarOverlay.setBarPaint(barPaint);
        mMapView.getOverlays().add(mScaleBarOverlay);

        transformation = CustomOverlay.createProjectTransformation();

        IMapController mapController = mapView.getController();
        // Starts at currentZoom, which is 21 unless an earlier centring changed it. Zoom is then
        // limited to levels 5 to 29.
        mapController.setZoom(currentZoom);
        mapView.setMaxZoomLevel(29.0);
        mapView.setMinZoomLevel(5.0);
        // The base layer manager is initialised with this map only after the map itself is
        // configured.
        BaseLayerControlManager.getInstance(activity).init(mapView).initlayer();
    }

    /**
     * Centres the map on the survey station and moves stationMark there. It re-applies the map's
     * current zoom and stores it in currentZoom, so rotateMap's next comparison starts from the
     * level actually shown. stationMark must already exist, so initDatabaseData must have run.
     */
    @TargetApi(21)
    public void mapCenter(Context context) {
        IMapController mapController = mMapView.getController();
        double northingSurvey = SurveyPointInfoManager.GetInstance(context).getSurveryPtNorth();
        double eastingSurvey = SurveyPointInfoManager.GetInstance(context).getSurveryPtEast();
        Coordinate coordinate = transformation.worldToMap(new Coordinate(northingSurvey, eastingSurvey));
        GeoPoint centerGeoPoint = new GeoPoint(coordinate.y, coordinate.x);
        mapController.setCenter(centerGeoPoint);

        // Reads the zoom the view already has rather than computing one, so the visible zoom does
        // not change.
        double maxZoom = mMapView.getZoomLevelDouble();
        currentZoom = maxZoom;
        mapController.setZoom(currentZoom);
        stationMark.setPosition(centerGeoPoint);
        mMapView.invalidate();
    }

    /**
     * Same as mapCenter, but centres on the stored x (longitude) and y (latitude) instead of
     * projecting the station. It also moves stationMark to that point.
     */
    @TargetApi(21)
    public void mapCenter1(Context context) {
        IMapController mapController = mMapView.getController();
        GeoPoint centerGeoPoint = new GeoPoint(this.y, this.x);
        mapController.setCenter(centerGeoPoint);

        double maxZoom = mMapView.getZoomLevelDouble();
        currentZoom = maxZoom;
        mapController.setZoom(currentZoom);
        stationMark.setPosition(centerGeoPoint);
        mMapView.invalidate();
    }
    /**
     * Recentres on a world point without changing the zoom or moving any marker.
     */
    public void mapCenterToPoint(double north, double east, Context context) {
        IMapController mapController = mMapView.getController();
        Coordinate coordinate = transformation.worldToMap(new Coordinate(north, east));
        GeoPoint centerGeoPoint = new GeoPoint(coordinate.y, coordinate.x);
        mapController.setCenter(centerGeoPoint);
        mMapView.invalidate();
    }
    /**
     * Ends the map session by detaching the map view and the cva tile overlay, then nulling the
     * view and every overlay reference. Lazy creation therefore starts from scratch after the next
     * initMap. layerIndex goes back to -1 so the next road build appends instead of writing into
     * an old slot.
     */
    public void onfinish() {
        if (null != mMapView)
            mMapView.onDetach();
        // This runs even if mMapView was already null, so onfinish expects initMap to have set up
        // the overlay.
        tianDiTuCvaTilesOverlay.onDetach(mMapView);
        mMapView = null;

        stationMark = null;
        backMark = null;
        surveyMark = null;
        surveyPointMark = null;

        surveyPoly = null;
        surveyPolyLine = null;
        lengthenPolyLine = null;
        lengthenPolyImaginaryLine = null;
        customTextOverlay = null;

        layerIndex = -1;

        roadSimpleFastPoint = null;

        roadPolyline = null;

        stakeoutMark = null;
        stakeoutPoint = null;
        stakeoutPoly = null;

        sectorSimpleFastPoint = null;
        sectorPolyline = null;
    }

    /**
     * Hides the stakeout line and icon marker by emptying and hiding the line and hiding the
     * marker. The overlays stay in the list for reuse. The map must still be set.
     */
    public void removeStakeoutSymbol() {
        if (null != stakeoutPoly) {
            stakeoutPoly.setPoints(new ArrayList<GeoPoint>());
            stakeoutPoly.setVisible(false);
        }

        if (null != stakeoutMark) {
            stakeoutMark.setVisible(false);
        }
        mMapView.invalidate();
    }

    /**
     * Hides the survey markers and empties every survey line and the text overlay without removing
     * them, so the createLine methods can refill them later. The map must still be set.
     */
    public void removeSurveySymbol() {
        if (null != surveyMark) {
            surveyMark.setVisible(false);
        }

        if (null != surveyPoly) {
            surveyPoly.setPoints(new ArrayList<GeoPoint>());
        }
        if (null != lengthenPolyLine) {
            lengthenPolyLine.setPoints(new ArrayList<GeoPoint>());
        }
        if (null != surveyPolyLine) {
            surveyPolyLine.setPoints(new ArrayList<GeoPoint>());
        }
        if(null != customTextOverlay){
            customTextOverlay.setPointList(new ArrayList<>());
        }

        if (null != surveyPointMark) {
            surveyPointMark.setVisible(false);
        }
        mMapView.invalidate();
    }

    /**
     * Switches online tiles on or off. Turning them off stops downloads and disables the base
     * layer and every TilesOverlay in the manager. Turning them on outside foreign mode makes sure
     * exactly one new cva overlay is in place. In foreign mode no extra overlay is added. The map
     * is redrawn in every case.
     */
    public void setOSMCanLoad(MapView mapView, boolean bOSMLoad) {
        // With downloads off, tiles can only come from what the tile provider already has locally.
        mapView.setUseDataConnection(bOSMLoad);
        mapView.getMapOverlay().setEnabled(bOSMLoad);

        if (!bOSMLoad) {
            // Disables instead of removing, so the same overlays can be re-enabled or replaced
            // later.
            for (int i = 0; i < mapView.getOverlayManager().size(); i++) {
                Overlay o = mapView.getOverlayManager().get(i);
                if (o instanceof TilesOverlay) {
                    mapView.getOverlayManager().get(i).setEnabled(false);
                }
            }
        } else {
            if (!ControlGlobalConstant.isForeign()) {
                boolean bStoke = false;
                // The first TilesOverlay found is detached and replaced in its slot by a new cva
                // overlay, keeping its position. Only that first one is replaced because the loop
                // breaks.
                for (int i = 0; i < mapView.getOverlayManager().size(); i++) {
                    Overlay o = mapView.getOverlayManager().get(i);
                    if (o instanceof TilesOverlay) {
                        o.onDetach(mapView);
                        tianDiTuCvaTilesOverlay = new TilesOverlay(new MapTileProviderBasic(mapView.getContext(), tianDiTuCvaTileSource), mapView.getContext());
                        mapView.getOverlayManager().set(i, tianDiTuCvaTilesOverlay);
                        bStoke = true;
                        break;
                    }
                }
                // If no TilesOverlay was found, for example right after initMap cleared the
                // overlays, the overlay built in initMap is appended.
                if (!bStoke) {
                    mapView.getOverlayManager().add(tianDiTuCvaTilesOverlay);
                }
            }
        }

        mapView.invalidate();
    }

    /**
     * Draws survey point connections as one polyline and labels the points through the text
     * overlay. isvirtual only matters when the line is first created: later calls keep the dash
     * setting, and they also keep any fill paint set by a countlist call.
     */
    public void createLine(Context context,List<SurveyData.SurveyPoint> pointList,boolean hasStation,boolean countlist,boolean isvirtual) {

        if (null == surveyPolyLine) {
            surveyPolyLine = new Polyline(mMapView, true);
            surveyPolyLine.getPaint().setColor(Color.GRAY);
            surveyPolyLine.getPaint().setStyle(Paint.Style.STROKE);
            surveyPolyLine.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));
            if(isvirtual) {
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f),
                        CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f)}, CommonFunction.dip2px(context, 2.0f));
                surveyPolyLine.getPaint().setPathEffect(dashPathEffect);
            }
            surveyPolyLine.getPaint().setStrokeCap(Paint.Cap.ROUND);

            surveyPolyLine.setOnClickListener(new Polyline.OnClickListener() {
                @Override
                public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                    return false;
                }
            });


            mMapView.getOverlays().add(surveyPolyLine);

        }

        // Empties the line so each call draws only the current list.
        surveyPolyLine.setPoints(new ArrayList<GeoPoint>());

        // Star layout: the first point is repeated before every other point. For points A, B, C
        // the vertices are A, B, A, C, which draws A–B and A–C. The list must not be empty here,
        // since get(0) would throw.
        if (hasStation) {
                Coordinate pointCal = transformation.worldToMap(new Coordinate(pointList.get(0).getN(), pointList.get(0).getE(),pointList.get(0).getZ()));
            for (int i = 1; i < pointList.size(); i++) {
                     Coordinate pointKnow = transformation.worldToMap(new Coordinate(pointList.get(i).getN(), pointList.get(i).getE(), pointList.get(i).getZ()));
                     surveyPolyLine.addPoint(new GeoPoint(pointCal.y, pointCal.x));
                     surveyPolyLine.addPoint(new GeoPoint(pointKnow.y, pointKnow.x));
            }
        }else{
            // Chain layout: each consecutive pair is added, so A, B, C gives A, B, B, C. That is a
            // path from A to C with duplicated inner vertices. With one point or none, the loop
            // does not run.
            for(int i=0;i<pointList.size()-1;i++){
                Coordinate pointStart = transformation.worldToMap(new Coordinate(pointList.get(i).getN(), pointList.get(i).getE(), pointList.get(i).getZ()));
                Coordinate pointEnd = transformation.worldToMap(new Coordinate(pointList.get(i+1).getN(), pointList.get(i+1).getE(), pointList.get(i+1).getZ()));
                surveyPolyLine.addPoint(new GeoPoint(pointStart.y, pointStart.x));
                surveyPolyLine.addPoint(new GeoPoint(pointEnd.y, pointEnd.x));
            }
            // Closes the ring by returning to the first point. This needs at least one point,
            // since get(0) throws on an empty list.
            if(countlist){
                Coordinate pointStart = transformation.worldToMap(new Coordinate(pointList.get(0).getN(), pointList.get(0).getE(), pointList.get(0).getZ()));
                surveyPolyLine.addPoint(new GeoPoint(pointStart.y, pointStart.x));
                // Switches the reused line's paint to fill with a translucent colour. Because the
                // paint object is kept, later calls also draw filled in this colour.
                surveyPolyLine.getPaint().setStyle(Paint.Style.FILL);
                surveyPolyLine.getPaint().setColor(Color.parseColor("#7F008000"));
            }
        }

        // The text overlay is created on first use by either list-based overload and then shared
        // between them.
        if(customTextOverlay==null){
            customTextOverlay=new CustomTextOverlay(transformation);
            mMapView.getOverlays().add(customTextOverlay);
        }
        customTextOverlay.setPointList(pointList);
            mMapView.invalidate();

    }
    /**
     * Draws a two-part extension from the survey point list. Type 0 needs at least three points: a
     * solid gray line from point 0 to point 1 and a dashed green line from point 1 to point 2.
     * Type 1 needs at least two points and places a marker at point 1. Both types hand the list to
     * the text overlay. Any other type only redraws.
     */
    public void createLine(Context context,List<SurveyData.SurveyPoint> arrayPointList,int type){
        if(type==0){
            if (null == lengthenPolyLine) {
                lengthenPolyLine = new Polyline(mMapView, true);
                lengthenPolyLine.getPaint().setColor(Color.GRAY);
                lengthenPolyLine.getPaint().setStyle(Paint.Style.STROKE);
                lengthenPolyLine.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));
                lengthenPolyLine.getPaint().setStrokeCap(Paint.Cap.ROUND);

                lengthenPolyLine.setOnClickListener(new Polyline.OnClickListener() {
                    @Override
                    public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                        return false;
                    }
                });

                mMapView.getOverlays().add(lengthenPolyLine);
            }
            lengthenPolyLine.setPoints(new ArrayList<GeoPoint>());
            // get(1) and, below, get(2) throw IndexOutOfBoundsException if the list is shorter
            // than three points.
            Coordinate coordinate = transformation.worldToMap(new Coordinate(arrayPointList.get(0).getN(), arrayPointList.get(0).getE(),arrayPointList.get(0).getZ()));
            Coordinate coordinate1 = transformation.worldToMap(new Coordinate(arrayPointList.get(1).getN(), arrayPointList.get(1).getE(), arrayPointList.get(1).getZ()));
            lengthenPolyLine.addPoint(new GeoPoint(coordinate.y, coordinate.x));
            lengthenPolyLine.addPoint(new GeoPoint(coordinate1.y, coordinate1.x));

            // The dashed continuation starts at coordinate1, so the two lines meet at point 1.
            if (null == lengthenPolyImaginaryLine) {
                lengthenPolyImaginaryLine = new Polyline(mMapView, true);
                lengthenPolyImaginaryLine.getPaint().setColor(Color.GREEN);
                lengthenPolyImaginaryLine.getPaint().setStyle(Paint.Style.STROKE);
                lengthenPolyImaginaryLine.getPaint().setStrokeWidth(CommonFunction.dip2px(context, 2.0f));


                DashPathEffect dashPathEffect = new DashPathEffect(new float[] { CommonFunction.dip2px(context, 4.0f),
                        CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f), CommonFunction.dip2px(context, 4.0f) }, CommonFunction.dip2px(context, 2.0f));
                lengthenPolyImaginaryLine.getPaint().setPathEffect(dashPathEffect);
                lengthenPolyImaginaryLine.getPaint().setStrokeCap(Paint.Cap.ROUND);

                lengthenPolyImaginaryLine.setOnClickListener(new Polyline.OnClickListener() {
                    @Override
                    public boolean onClick(Polyline polyline, MapView mapView, GeoPoint eventPos) {
                        return false;
                    }
                });


                mMapView.getOverlays().add(lengthenPolyImaginaryLine);

            }

            lengthenPolyImaginaryLine.setPoints(new ArrayList<GeoPoint>());
            Coordinate coordinate2 = transformation.worldToMap(new Coordinate(arrayPointList.get(2).getN(), arrayPointList.get(2).getE(), arrayPointList.get(2).getZ()));
            lengthenPolyImaginaryLine.addPoint(new GeoPoint(coordinate1.y, coordinate1.x));
            lengthenPolyImaginaryLine.addPoint(new GeoPoint(coordinate2.y, coordinate2.x));
            if(customTextOverlay==null){
                customTextOverlay=new CustomTextOverlay(transformation);
                mMapView.getOverlays().add(customTextOverlay);
            }
            customTextOverlay.setPointList(arrayPointList);
        }else if(type==1){
            if (null == surveyPointMark) {
                surveyPointMark = new CustomMarker(mMapView);
                surveyPointMark.setIcon(new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_prims)));
                mMapView.getOverlays().add(surveyPointMark);
            }

            surveyPointMark.setVisible(true);
            // Only point 1 is marked; point 0 is used only for its label through the text overlay.
            Coordinate pointCal = transformation.worldToMap(new Coordinate(arrayPointList.get(1).getN(), arrayPointList.get(1).getE(), arrayPointList.get(1).getZ()));
            surveyPointMark.setPosition(new GeoPoint(pointCal.y, pointCal.x));
            if(customTextOverlay==null){
                customTextOverlay=new CustomTextOverlay(transformation);
                mMapView.getOverlays().add(customTextOverlay);
            }
            customTextOverlay.setPointList(arrayPointList);
        }


        // Redraws once at the end so the line, marker and label changes all appear together.
        mMapView.invalidate();

    }
}
