/*
 * Embeds an osmdroid map view in a FrameLayout and draws the program's own layers over it. MapImp
 * is both the Map layer registry and a rotation overlay. On each frame its drawHelper composes
 * every visible layer into a shared map cache bitmap and starts a background render job for layers
 * marked as parallel. Scroll and zoom events cancel that job and restart rendering only after
 * movement pauses. Until new layer bitmaps arrive, the old ones are warped to the current view
 * using map coordinates of their corners saved when the last render finished.
 */
package com.garnovex.map.osmdroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.proj.Proj;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.LayerState;
import com.garnovex.map.layer.LayerStateManager;
import com.garnovex.map.Map;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.layer.VectorLayerBuilder;
import com.garnovex.map.render.LayerRenderer;
import com.garnovex.map.render.LayerRendererFactory;
import com.garnovex.map.render.LayerRendererManager;
import com.garnovex.map.render.ParallelRendererJob;
import com.garnovex.map.render.RendererCacheManager;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.RendererJob;
import com.garnovex.map.render.feature.FeatureRendererFactory;
import com.garnovex.map.utils.MapScaleCalculator;
import com.garnovex.map.view.MapView;
import com.garnovex.map.view.Transform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.locationtech.jts.geom.Coordinate;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

public class MapViewImp extends FrameLayout implements MapView {

    /**
     * The osmdroid view that does the tiles, gestures and projection; init creates it before
     * anything else, because the transform and MapImp both read it in their constructors.
     */
    org.osmdroid.views.MapView mOSMMapView;
    Transform mTransform;
    LayerRendererManager mLayerRendererManager;
    MapImp mapImp;
    LayerStateManager mLayerStateManager;
    GestureDetector gestureDetector;
    /**
     * Tile source selected last; setTileSource compares against it to skip repeated selections.
     */
    TitleSource tileSource = TitleSource.TS_OSM ;
    /**
     * Read in drawHelper: a layer is drawn into its own cache bitmap only when this flag and the
     * layer's cache state are both true.
     */
    boolean mCacheEnabled;
    /**
     * Holds the map cache bitmap and the per-renderer layer bitmaps, shared by drawHelper, the
     * render job and the cache getters below.
     */
    RendererCacheManager mRendererCacheManager;
    /**
     * Read by MapImp.onTouchEvent; while false, rotation gestures are not passed to the rotation
     * overlay.
     */
    boolean mIsRotateEnabled;
    /**
     * Appended as the last query parameter to every URL built by the four OnlineTileSourceBase
     * sources below.
     */
    private static final String TianDiTuToken="&tk=YOUR_TIANDITU_TOKEN";       //天地图token

    /**
     * Zoom levels 1 to 22, 256-pixel tiles and no file suffix; the listed URLs differ only in
     * host, so getBaseUrl may return any of them.
     */
    protected OnlineTileSourceBase tianDiTuImgTileSource = new OnlineTileSourceBase("TianDiTuImg", 1, 22, 256, "",
            new String[] { "http://t1.tianditu.com/DataServer?T=img_w", "http://t2.tianditu.com/DataServer?T=img_w" ,"http://t3.tianditu.com/DataServer?T=img_w",
            "http://t4.tianditu.com/DataServer?T=img_w","http://t5.tianditu.com/DataServer?T=img_w","http://t6.tianditu.com/DataServer?T=img_w"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            // Tile column, row and zoom are unpacked from osmdroid's packed tile index and added
            // as X, Y and L parameters, so tile x=3, y=5 at zoom 4 gives the base URL plus
            // "&X=3&Y=5&L=4" and then the token.
            int X=MapTileIndex.getX(pMapTileIndex);
            int Y=MapTileIndex.getY(pMapTileIndex);
            int L=MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X="+X+"&Y="+Y+"&L="+L);
            return getBaseUrl() + "&X="+X+"&Y="+Y+"&L="+L+TianDiTuToken;
        }
    };

    /**
     * Same URL scheme as the source above with a different T layer parameter in every base URL.
     */
    protected OnlineTileSourceBase tianDiTuCiaTileSource = new OnlineTileSourceBase("TianDiTuCia", 1, 22, 256, "",
            new String[] { "http://t1.tianditu.com/DataServer?T=cia_w", "http://t2.tianditu.com/DataServer?T=cia_w" ,"http://t3.tianditu.com/DataServer?T=cia_w",
            "http://t4.tianditu.com/DataServer?T=cia_w","http://t5.tianditu.com/DataServer?T=cia_w","http://t6.tianditu.com/DataServer?T=cia_w"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            int X=MapTileIndex.getX(pMapTileIndex);
            int Y=MapTileIndex.getY(pMapTileIndex);
            int L=MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X="+X+"&Y="+Y+"&L="+L);
            return getBaseUrl() + "&X="+X+"&Y="+Y+"&L="+L+TianDiTuToken;
        }
    };

    /**
     * Same URL scheme again, with the layer parameter for this source.
     */
    protected OnlineTileSourceBase tianDiTuVecTileSource = new OnlineTileSourceBase("TianDiTuVec", 1, 22, 256, "",
            new String[] { "http://t1.tianditu.com/DataServer?T=vec_w", "http://t2.tianditu.com/DataServer?T=vec_w" ,"http://t3.tianditu.com/DataServer?T=vec_w",
            "http://t4.tianditu.com/DataServer?T=vec_w","http://t5.tianditu.com/DataServer?T=vec_w","http://t6.tianditu.com/DataServer?T=vec_w"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            int X=MapTileIndex.getX(pMapTileIndex);
            int Y=MapTileIndex.getY(pMapTileIndex);
            int L=MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X="+X+"&Y="+Y+"&L="+L);
            return getBaseUrl() + "&X="+X+"&Y="+Y+"&L="+L+TianDiTuToken;
        }
    };

    /**
     * Fourth source with the same scheme; all four share the token constant.
     */
    protected OnlineTileSourceBase tianDiTuCvaTileSource = new OnlineTileSourceBase("TianDiTuCva", 1, 22, 256, "",
            new String[] { "http://t1.tianditu.com/DataServer?T=cva_w", "http://t2.tianditu.com/DataServer?T=cva_w" ,"http://t3.tianditu.com/DataServer?T=cva_w",
            "http://t4.tianditu.com/DataServer?T=cva_w","http://t5.tianditu.com/DataServer?T=cva_w","http://t6.tianditu.com/DataServer?T=cva_w"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            int X=MapTileIndex.getX(pMapTileIndex);
            int Y=MapTileIndex.getY(pMapTileIndex);
            int L=MapTileIndex.getZoom(pMapTileIndex);
            System.out.println("&X="+X+"&Y="+Y+"&L="+L);
            return getBaseUrl() + "&X="+X+"&Y="+Y+"&L="+L+TianDiTuToken;
        }
    };

    /**
     * Zoom levels 0 to 22; the tile position goes into lowercase x, y and z parameters and no
     * token is added, so tile x=3, y=5 at zoom 4 appends "&x=3&y=5&z=4".
     */
    protected XYTileSource googleImageTileSource = new XYTileSource("GoogleImageMap", 0, 22, 256, "",
            new String[] { "http://mt0.google.cn/vt/lyrs=y@126&hl=en-US&gl=cn&src=app&s=G",
                    "http://mt1.google.cn/vt/lyrs=y@126&hl=en-US&gl=cn&src=app&s=G",
                    "http://mt2.google.cn/vt/lyrs=y@126&hl=en-US&gl=cn&src=app&s=G",
                    "http://mt3.google.cn/vt/lyrs=y@126&hl=en-US&gl=cn&src=app&s=G"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            int X=MapTileIndex.getX(pMapTileIndex);
            int Y=MapTileIndex.getY(pMapTileIndex);
            int L=MapTileIndex.getZoom(pMapTileIndex);
            return getBaseUrl() + "&x="+X+"&y="+Y+"&z="+L;
        }
    };

    /**
     * Built like the source above, from three base URLs that carry a different layer parameter.
     */
    protected XYTileSource googleVectorTileSource = new XYTileSource("GoogleVectorMap", 0, 22, 256, "",
            new String[] {
                    "http://mt1.google.cn/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G",
                    "http://mt2.google.cn/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G",
                    "http://mt3.google.cn/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            int X=MapTileIndex.getX(pMapTileIndex);
            int Y=MapTileIndex.getY(pMapTileIndex);
            int L=MapTileIndex.getZoom(pMapTileIndex);
            return getBaseUrl() + "&x="+X+"&y="+Y+"&z="+L;
        }
    };


    /**
     * Each of the three constructors calls init once, after the FrameLayout is built.
     */
    public MapViewImp(Context context) {
        super(context);
        init(context);
    }

    public MapViewImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapViewImp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Package-level getter used by MapImp's constructor to reach the embedded osmdroid view.
     */
    org.osmdroid.views.MapView getOSMMapView() {
        return mOSMMapView;
    }

    /**
     * Order matters here: the user agent is set before the osmdroid view exists, and both managers
     * and the cache manager are created before MapImp, whose constructor reads them and starts the
     * render job with that cache manager.
     */
    private void init(Context context) {
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue(context.getPackageName());
        mOSMMapView = new org.osmdroid.views.MapView(context);
        this.addView(mOSMMapView);
        mTransform = new TransformImp(mOSMMapView);
        mLayerRendererManager = new LayerRendererManager();
        mLayerStateManager = new LayerStateManager();
        mRendererCacheManager = new RendererCacheManager();
        // MapImp adds itself and the sketch wrapper to the overlay manager, so this is the step
        // that makes the layers appear.
        mapImp = new MapImp(this);

        mOSMMapView.setDrawingCacheEnabled(true);
        mOSMMapView.setMultiTouchControls(true);
        // Zoom buttons are hidden, so zooming happens only through multi-touch or the zoom methods
        // below.
        mOSMMapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        // Starts at zoom 15.5 inside the 4 to 21 range set next; setMinZoomLevel and
        // setMaxZoomLevel can change that range later.
        mOSMMapView.getController().setZoom(15.5);
        mOSMMapView.setMinZoomLevel( 4.0);
        mOSMMapView.setMaxZoomLevel(21.0);
        // Scrolling is limited to latitudes 85 to -85 and longitudes -180 to 180, with no extra
        // pixel margin.
        mOSMMapView.setScrollableAreaLimitLatitude(85.0,-85,0);
        mOSMMapView.setScrollableAreaLimitLongitude(-180,180,0);

        // Touches on the osmdroid view go first to ViewListener, which can consume them before the
        // map pans or zooms.
        mOSMMapView.setOnTouchListener(new ViewListener());
    }

    /**
     * Reads the visible osmdroid bounding box in degrees.
     */
    @Override
    public Bounds viewBounds() {
        BoundingBox osmBound = mOSMMapView.getBoundingBox();
        double left =osmBound.getLonWest();
        double bottom = osmBound.getLatSouth();
        double right = osmBound.getLonEast();
        double top = osmBound.getLatNorth();
        // Bounds takes its arguments as west, east, south, north, which is not the order
        // osmdroid's BoundingBox uses.
        return new Bounds(left, right, bottom, top);
    }

    @Override
    public Transform transform() {
        return mTransform;
    }

    @Override
    public Map map() {
        return mapImp;
    }

    @Override
    public LayerRendererManager layerRendererManager() {
        return mLayerRendererManager;
    }

    @Override
    public void postInvalidate() {
        mOSMMapView.postInvalidate();
    }

    @Override
    public void refresh() {
        mapImp.refreshMap();
    }

    @Override
    public void refreshLayers(Set<String> layerNames) {
        mapImp.refreshLayers(layerNames);
    }

    /**
     * The argument is passed to the controller as an osmdroid zoom level, not a map scale ratio.
     */
    @Override
    public void zoomTo(double scale) {
        mOSMMapView.getController().zoomTo(scale);
    }

    /**
     * Only moves the center to the point; the zoom level stays as it is.
     */
    @Override
    public void zoomTo(double lon, double lat) {
        // GeoPoint takes latitude first, so the arguments are swapped here.
        GeoPoint mapPoi = new GeoPoint(lat,lon);
        mOSMMapView.getController().setCenter(mapPoi);
    }


    @Override
    public void zoomOut() {
        mOSMMapView.getController().zoomOut();
    }

    @Override
    public void setMinZoomLevel(double minZoomLevel) {
        mOSMMapView.setMinZoomLevel(minZoomLevel);
    }

    @Override
    public void setMaxZoomLevel(double maxZoomLevel) {
        mOSMMapView.setMaxZoomLevel(maxZoomLevel);
    }

    @Override
    public void zoomIn() {
        mOSMMapView.getController().zoomIn();
    }

    /**
     * Fits the view to the union of all layer bounds; with no layers, or only empty bounds, it
     * shows the whole world between latitudes 85 and -85.
     */
    @Override
    public void zoomAll() {
        Bounds bound = mapImp.getBoundingBox();
        if (bound == null || bound.isNull()) {
            mOSMMapView.zoomToBoundingBox(new BoundingBox(85.0, 180, -85.0, -180.0), false);
            return;
        }

        TileSystem tileSystem= mOSMMapView.getTileSystem();
        double north, east, south, west;
        // Each edge is checked on its own against the tile system's valid range, so a layer that
        // reaches latitude 90 is cut to the tile system's maximum latitude while the other edges
        // are kept.
        north = tileSystem.isValidLatitude(bound.north()) ? bound.north() : tileSystem.getMaxLatitude();
        east = tileSystem.isValidLongitude(bound.east()) ? bound.east() : tileSystem.getMaxLongitude();
        south = tileSystem.isValidLatitude(bound.south()) ? bound.south() : tileSystem.getMinLatitude();
        west = tileSystem.isValidLongitude(bound.west()) ? bound.west() : tileSystem.getMinLongitude();
        BoundingBox box = new BoundingBox(north, east, south, west);
        mOSMMapView.zoomToBoundingBox(box, false);
    }

    /**
     * Null or empty bounds leave the view unchanged; the edges are passed to the BoundingBox
     * without any clamping.
     */
    @Override
    public void zoomToBounds(Bounds bound) {
        if (bound == null || bound.isNull())
            return;

        BoundingBox box = new BoundingBox(bound.north(), bound.east(), bound.south(), bound.west());
        mOSMMapView.zoomToBoundingBox(box, false);
    }

    @Override
    public LayerStateManager layerStateManager() {
        return mLayerStateManager;
    }

    @Override
    public boolean layerVisible(String layerName) {
        return mLayerStateManager.layerStateOrSet(layerName, LayerState.VISIBLE_STATE);
    }

    /**
     * A new visibility state is written only when it differs from the stored value.
     */
    @Override
    public void setLayerVisible(String layerName, boolean visible) {
        if (mLayerStateManager.layerState(layerName, LayerState.VISIBLE_STATE).booleanValue() != visible)
            mLayerStateManager.setLayerState(layerName, new LayerState("VISIBLE", visible));
    }

    /**
     * Returns null when no renderer is registered under the name, or when the cache manager holds
     * no bitmap for that renderer.
     */
    @Override
    public Bitmap layerRendererCache(String layerName) {
        LayerRenderer r = mLayerRendererManager.layerRenderer(layerName);
        if (r != null)
            return mRendererCacheManager.layerRendererCache(r);
        return null;
    }

    @Override
    public Bitmap mapRendererCache() {
        return mRendererCacheManager.mapRendererCache();
    }

    @Override
    public RendererJob renderJob() {
        return mapImp.mRendererJob;
    }

    @Override
    public void setLayerCacheEnable(boolean enabled) {
        mCacheEnabled = enabled;
    }

    @Override
    public boolean getLayerCacheEnabled() {
        return mCacheEnabled;
    }

    /**
     * Derives the scale from the current view bounds, the screen's horizontal dpi and the view
     * width in pixels.
     */
    @Override
    public double getMapScale() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return MapScaleCalculator.calculate(viewBounds(), displayMetrics.xdpi, getWidth(), null);
    }

    /**
     * The angle goes straight to osmdroid as the map orientation; drawHelper reads it back through
     * rotation() for each render context.
     */
    @Override
    public void rotate(float angle) {
        mOSMMapView.setMapOrientation(angle);
    }

    @Override
    public float rotation() {
        return mOSMMapView.getMapOrientation();
    }

    @Override
    public void setRotateEnabled(boolean enabled) {
        mIsRotateEnabled = enabled;
    }

    @Override
    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    @Override
    public void setTileSource(TitleSource titleSource) {
        // Selecting the current source does nothing. TS_LOCAL keeps the current tile source, a
        // listed source enables the tile overlay again, and any source not listed disables it.
        if (this.tileSource==titleSource) return;
        if (titleSource!= TitleSource.TS_LOCAL) mOSMMapView.getOverlayManager().getTilesOverlay().setEnabled(true);
        if (titleSource== TitleSource.TS_OSM) {
            mOSMMapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        } else if (titleSource==TitleSource.TS_TIANDITUVECTOR){
            mOSMMapView.setTileSource(tianDiTuVecTileSource);
        }else if (titleSource==TitleSource.TS_TIANDITUIMAGE){
            mOSMMapView.setTileSource(tianDiTuImgTileSource);
        }else if (titleSource==TitleSource.TS_GOOGLEVECTOR){
            mOSMMapView.setTileSource(googleVectorTileSource);
        }else if (titleSource==TitleSource.TS_GOOGLEIMAGE){
            mOSMMapView.setTileSource(googleImageTileSource);
        }else if(titleSource!= TitleSource.TS_LOCAL) {
            mOSMMapView.getOverlayManager().getTilesOverlay().setEnabled(false);
        }
        // The selection is stored even for TS_LOCAL and for sources that are not listed, so
        // choosing one of those again returns early.
        this.tileSource = titleSource;
    }

    /**
     * Each call replaces the previous detector; ViewListener forwards touches to whichever
     * detector is current.
     */
    @Override
    public void registerMapViewListener(GestureDetector.OnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    /**
     * Registry of layers and the overlay that draws them. Draw passes compose layers into the map
     * cache, while a background render job fills the bitmaps of parallel layers. mNeedRefresh
     * decides whether a draw pass starts a new job.
     */
    class MapImp extends RotationGestureOverlay implements Map {
        private List<Layer> mLayerList = new ArrayList<>();
        private org.osmdroid.views.MapView mMapViewOSM;
        private MapView mMapView;
        private LayerRendererManager mLayerRendererManager;
        LayerWrapper mSketchLayerWrapper;
        /**
         * Starts true, so the first draw pass starts a render job.
         */
        private boolean mNeedRefresh = true;
        /**
         * Names of layers whose cached bitmaps are reused without re-rendering for the next draw
         * pass only; drawHelper empties the set at the end.
         */
        private Set<String> mRefreshFromCacheSet = new HashSet<>();
        /**
         * Map coordinates of the map cache's top-left, top-right, bottom-right and bottom-left
         * corners when the last render finished; null until one finishes.
         */
        private Coordinate[] mLastPoints = new Coordinate[4];
        private RendererJob mRendererJob;
        private Bounds mLastViewBounds;

        /**
         * MapViewImp.init must have created the osmdroid view, the renderer manager and the cache
         * manager before this constructor runs.
         */
        public MapImp(MapViewImp mapView) {
            super(mOSMMapView);
            this.mMapViewOSM = mapView.getOSMMapView();
            this.mMapView = mapView;
            this.mLayerRendererManager = mapView.layerRendererManager();
            this.mSketchLayerWrapper = new LayerWrapper(initDefaultSketchLayer(), this.mMapView);
            // This overlay is added before the sketch wrapper, so osmdroid draws the sketch layer
            // on top of the composed map layers.
            this.mMapViewOSM.getOverlayManager().add(this);
            this.mMapViewOSM.getOverlayManager().add(mSketchLayerWrapper);

            // Finished and timed-out jobs call back through this listener, which records the
            // corner coordinates and asks for a redraw.
            RendererJob.RendererJobListener rjl  = new MapRenderJobListener();
            mRendererJob = new ParallelRendererJob();
            mRendererJob.setLayerRendererCacheManager(mRendererCacheManager);
            mRendererJob.addRendererJobListener(rjl);

            // Every scroll and zoom event goes through MapEventListener, which cancels the running
            // job and delays the next refresh.
            this.mMapViewOSM.addMapListener(new MapEventListener());
            this.mLastViewBounds = mapView.viewBounds();
        }

        // Delays re-rendering until scrolling or zooming has paused for 100 ms
        class MapEventListener implements MapListener {
            /**
             * Pending 100 ms refresh; each new event cancels it and schedules a fresh one, so
             * refresh waits until events stop.
             */
            private Timer delayTimer;
            @Override
            public boolean onScroll(ScrollEvent event) {
                notifyRefresh();
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                notifyRefresh();
                return false;
            }

            /**
             * An event that arrives while mNeedRefresh is already false cancels any pending timer
             * and starts a new one. An event that arrives while it is true only clears it, with no
             * timer. In both cases the running render job is cancelled.
             */
            private void notifyRefresh() {
                if (!mNeedRefresh) {
                    if (delayTimer == null) {
                        delayTimer = new Timer();
                    } else {
                        delayTimer.cancel();
                        delayTimer = new Timer();
                    }
                        delayTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the timer thread: it sets mNeedRefresh and posts an
                            // invalidate, so the next draw pass starts a new render job.
                            delayTimer.cancel();
                            delayTimer = null;
                            mNeedRefresh = true;
                            mMapViewOSM.postInvalidate();
                        }
                    }, 100);
                }
                mNeedRefresh = false;
                mRendererJob.cancelRender();
            }
        }

        /**
         * A cancelled job triggers nothing. mLastPoints then keep the corners of the last
         * completed render, so the old bitmaps stay correctly warped.
         */
        class MapRenderJobListener implements RendererJob.RendererJobListener {
            /**
             * Turns the cache bitmap's screen corners into map coordinates, undoing rotation first
             * so drawHelper can map them back to the current view.
             */
            private void refreshMap() {
                mLastViewBounds = mMapView.viewBounds();
                Bitmap bitmap = mRendererCacheManager.mapRendererCache();
                if (bitmap != null) {
                    Point p0=mMapView.transform().toUnrotatePixels(0, 0, null);
                    Point p1=mMapView.transform().toUnrotatePixels(bitmap.getWidth(), 0, null);
                    Point p2=mMapView.transform().toUnrotatePixels(bitmap.getWidth(), bitmap.getHeight(), null);
                    Point p3=mMapView.transform().toUnrotatePixels(0, bitmap.getHeight(), null);
                    mLastPoints[0] = mMapView.transform().fromPixels(p0);
                    mLastPoints[1] = mMapView.transform().fromPixels(p1);
                    mLastPoints[2] = mMapView.transform().fromPixels(p2);
                    mLastPoints[3] = mMapView.transform().fromPixels(p3);
                }
                // Clearing the flag keeps the redraw posted below from starting another render
                // job.
                mNeedRefresh = false;
                mMapViewOSM.postInvalidateDelayed(0);
            }

            @Override
            public void onRendererJobCancelled() {
            }

            @Override
            public void onRendererJobTimeout() {
                refreshMap();
            }

            @Override
            public void onRendererJobFinished() {
                refreshMap();
            }
        }

        /**
         * Builds an empty in-memory vector layer in EPSG:4326 named SketchLayer, used at start and
         * by resetSketchLayer.
         */
        VectorLayer initDefaultSketchLayer() {
            Schema s = Schema.build("SketchLayer").crs(Proj.EPSG_4326).schema();
            VectorDataset store = new MemVectorDataset(s);
            VectorLayerBuilder builder = new VectorLayerBuilder();
            return builder.name(store.name()).vectorDataset(store).build();
        }

        /**
         * Rotation gestures are handled only while rotation is enabled; the event is never consumed.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event, org.osmdroid.views.MapView view) {
            if (mIsRotateEnabled)
                super.onTouchEvent(event, view);
            return false;
        }

        /**
         * Skips the shadow pass and draws the layers through drawHelper.
         */
        @Override
        public void draw(Canvas canvas, org.osmdroid.views.MapView view, boolean shadow) {
            if (shadow)
                return;
            drawHelper(canvas);
        }

        /**
         * Composes all layers into the shared map cache bitmap, then draws that bitmap onto the
         * osmdroid canvas. It also starts a render job when mNeedRefresh is set, passing it the
         * parallel layers queued during this pass.
         */
        public void drawHelper(Canvas canvas) {
            Bitmap mapCache = mRendererCacheManager.mapRendererCache();
            // A cache of the canvas size is cleared and reused; otherwise it is replaced, and the
            // new blank bitmap forces a refresh, because the layer bitmaps no longer match it.
            if (mapCache != null && mapCache.getHeight() == canvas.getHeight() && mapCache.getWidth() == canvas.getWidth()) {
                mapCache.eraseColor(Color.TRANSPARENT);
            } else {
                if (mapCache != null)
                    mapCache.recycle();
                mapCache = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                mNeedRefresh = true;
            }
            mRendererCacheManager.setMapRendererCache(mapCache);

            Canvas mapCanvas = new Canvas(mapCache);
            Bounds viewBounds = mMapView.viewBounds();
            float rotation = mMapView.rotation();
            // Screen corners of the canvas, clockwise from the top-left; they act as the source
            // points of the warp matrix.
            Point p0 = new Point(0,0);
            Point p1 = new Point(canvas.getWidth(),0);
            Point p2 = new Point(canvas.getWidth(),canvas.getHeight());
            Point p3 = new Point(0,canvas.getHeight());

            // Screen positions of the corners captured at the last finished render
            Point p00 = mLastPoints[0] == null ? p0 : mMapView.transform().toPixels(mLastPoints[0]);
            Point p01 = mLastPoints[1] == null ? p1 : mMapView.transform().toPixels(mLastPoints[1]);
            Point p02 = mLastPoints[2] == null ? p2 : mMapView.transform().toPixels(mLastPoints[2]);
            Point p03 = mLastPoints[3] == null ? p3 : mMapView.transform().toPixels(mLastPoints[3]);
            // The corner points are updated in place with the current rotation applied.
            mMapView.transform().toRotatePixels(p00.x, p00.y, p00);
            mMapView.transform().toRotatePixels(p01.x, p01.y, p01);
            mMapView.transform().toRotatePixels(p02.x, p02.y, p02);
            mMapView.transform().toRotatePixels(p03.x, p03.y, p03);

            // Maps where each corner was at the last completed render to where that map point is
            // now. For example, after a 50-pixel pan to the right, every destination is 50 pixels
            // right of its source, and the matrix is a pure translation.
            float[] src = {p0.x,p0.y,p1.x,p1.y,p2.x,p2.y,p3.x, p3.y};
            float[] dst = {p00.x,p00.y,p01.x,p01.y,p02.x, p02.y,p03.x, p03.y};
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(src, 0, dst, 0, 4);

            // Non-fixed layers draw through the projection's scale-rotate matrix. The inverse is
            // used at the end, when the finished map cache is drawn onto the canvas.
            Matrix scaleRotateCanvasMatrix = mMapViewOSM.getProjection().getScaleRotateCanvasMatrix();
            Matrix invertedScaleRotateCanvasMatrix =  mMapViewOSM.getProjection().getInvertedScaleRotateCanvasMatrix();

            // Insertion-ordered, so the render job receives the parallel layers in renderer order.
            final java.util.Map<LayerRenderer, RendererContext> renderThreads = new LinkedHashMap<>();
            Set<String> order = mLayerRendererManager.layerRendererOrder();
            double mapScale = mMapView.getMapScale();
            double zoom = mMapViewOSM.getProjection().getZoomLevel();
            // Layers are visited in the renderer manager's order; a layer with no registered
            // renderer is skipped.
            for(String name : order) {
                LayerRenderer renderer = mLayerRendererManager.layerRenderer(name);
                Layer layer = getLayer(name);
                double minVisibleScale = mLayerStateManager.layerState(name, LayerState.MIN_VISIBLE_SCALE_STATE).doubleValue();
                double maxVisibleScale = mLayerStateManager.layerState(name, LayerState.MAX_VISIBLE_SCALE_STATE).doubleValue();
                // A scale outside the layer's visible range clears its cached bitmap, so a stale
                // image is not shown later; a scale of 0 skips this check.
                if (mapScale != 0 && renderer != null && (mapScale < minVisibleScale || mapScale > maxVisibleScale)) {
                    Bitmap layerCache = mRendererCacheManager.layerRendererCache(renderer);
                    if (layerCache != null)
                        layerCache.eraseColor(Color.TRANSPARENT);
                    continue;
                }
                if (renderer != null && mLayerStateManager.layerState(name, LayerState.VISIBLE_STATE).booleanValue()) {
                    final RendererContext context = new RendererContext(layer, name);
                    context.setCanvas(mapCanvas).setViewBounds(viewBounds);
                    context.setTransform(mMapView.transform()).setMapScale(mapScale);
                    context.setRotation(rotation).setZoomLevel(zoom);

                    // Missing or out-of-range alpha means fully opaque, so 300 or -1 become 255.
                    Integer alpha = mLayerStateManager.layerState(name, LayerState.LAYER_ALPHA_STATE);
                    if (alpha == null || alpha < 0 || alpha > 255)
                        alpha = 255;
                    Paint paint = new Paint();
                    paint.setAlpha(alpha);

                    // Fixed layers use the identity matrix and keep their screen position while
                    // the map rotates or zooms.
                    boolean fixed = mLayerStateManager.layerState(name, LayerState.FIXED_LAYER_STATE).booleanValue();
                    Matrix m = fixed ? new Matrix() : scaleRotateCanvasMatrix;
                    context.setMatrix(m);
                    // Parallel layers are not drawn here. They are queued for the render job, and
                    // whatever bitmap the job last produced is drawn through the warp matrix.
                    if (mLayerStateManager.layerState(name, LayerState.PARALLEL_RENDERER_STATE).booleanValue()) {
                        // Layers in the refresh-from-cache set are left out of the job, so their
                        // existing bitmap stays as it is.
                        if (!mRefreshFromCacheSet.contains(name)) {
                            renderThreads.put(renderer, context);
                        }
                        Bitmap layerRendererCache = mRendererCacheManager.layerRendererCache(renderer);
                        if (layerRendererCache != null) {
                            mapCanvas.drawBitmap(layerRendererCache, fixed ? new Matrix() : matrix, paint);
                        }
                    } else if (mCacheEnabled && mLayerStateManager.layerState(name, LayerState.ENABLE_RENDERER_CACHE_STATE).booleanValue()) {
                        // Synchronous cached path: the layer gets its own bitmap of the map
                        // cache's size, replaced when missing or when the size changes.
                        Bitmap layerRendererCache = mRendererCacheManager.layerRendererCache(renderer);
                        if (layerRendererCache == null || layerRendererCache.getHeight() != mapCache.getHeight() || layerRendererCache.getWidth() != mapCache.getWidth()) {
                            if (layerRendererCache != null)
                                layerRendererCache.recycle();
                            layerRendererCache = Bitmap.createBitmap(mapCache);
                            mRendererCacheManager.setLayerRendererCache(renderer, layerRendererCache);
                        }
                        // Layers outside the refresh-from-cache set are cleared and redrawn into
                        // their cache; layers in it keep the previous image.
                        if (!mRefreshFromCacheSet.contains(name)) {
                            layerRendererCache.eraseColor(Color.TRANSPARENT);
                            Canvas cacheCanvas =new Canvas(layerRendererCache);
                            context.setCanvas(cacheCanvas);
                            cacheCanvas.setMatrix(m);
                            renderer.draw(context);
                        }
                        // Drawn at the origin without the warp matrix, because this path redraws
                        // the layer in the same pass.
                        mapCanvas.drawBitmap(layerRendererCache, 0, 0, paint);
                    } else {
                        // The float saveLayerAlpha overload without flags exists from API 21.
                        // Below that the layer is drawn with no alpha, and save and restore only
                        // keep the matrix change from leaking into later layers.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                            int layerId = mapCanvas.saveLayerAlpha(0f, 0f, canvas.getWidth(), canvas.getHeight(), alpha);
                            mapCanvas.setMatrix(m);
                            renderer.draw(context);
                            mapCanvas.restoreToCount(layerId);
                        } else {
                            mapCanvas.save();
                            mapCanvas.setMatrix(m);
                            renderer.draw(context);
                            mapCanvas.restore();
                        }
                    }
                }
            }
            // A job starts only when a refresh was requested, by the first pass, a resized cache,
            // a finished scroll pause, or refreshMap or refreshLayers. Every other pass just
            // redraws existing bitmaps.
            if (mNeedRefresh) {
                mRendererJob.render(renderThreads);
                mNeedRefresh = false;
            }
            // Cleared even when no job started, so a refreshLayers request affects only the one
            // draw pass that follows.
            mRefreshFromCacheSet.clear();
            canvas.drawBitmap(mapCache, invertedScaleRotateCanvasMatrix, null);
        }

        /**
         * Returns 0 when a layer with the same name in any letter case exists, otherwise 1. Vector
         * layers get a default renderer if none is registered and are marked for parallel
         * rendering; other layer types get no renderer here.
         */
        @Override
        public int addLayer(Layer layer) {
            if (exist(layer.name()))
                return 0;
            mLayerList.add(layer);
            if ((layer instanceof VectorLayer)) {
                if (mLayerRendererManager.layerRenderer(layer.name()) == null){
                    LayerRenderer renderer = LayerRendererFactory.build(LayerRendererFactory.Type.VectorLayerRenderer);
                    mLayerRendererManager.registerLayerRenderer(layer.name(), renderer);
                }
                mLayerStateManager.setLayerState(layer.name(), new LayerState(LayerState.PARALLEL_RENDERER_STATE, true));
            }
            return 1;
        }

        /**
         * Names match ignoring case, and the first match in insertion order is returned.
         */
        @Override
        public Layer getLayer(String layerName) {
            for (Layer layer : mLayerList) {
                if (layer.name().equalsIgnoreCase(layerName)) {
                    return layer;
                }
            }
            return null;
        }

        /**
         * The running job is cancelled before the layer goes away, and its cached bitmap and
         * renderer are dropped. Returns 1 whether or not a layer was found.
         */
        @Override
        public int removeLayer(String layerName) {
            Layer layer = getLayer(layerName);
            if (layer == null)
                return 1;
            mRendererJob.cancelRender();
            mLayerList.remove(layer);

            LayerRenderer renderer = mLayerRendererManager.layerRenderer(layer.name());
            if (renderer != null) {
                mRendererCacheManager.removeLayerRendererCache(renderer);
                mLayerRendererManager.unregisterLayerRenderer(layer.name());
            }
            return 1;
        }

        @Override
        public boolean exist(String layerName) {
            for (Layer layer : mLayerList) {
                if (layer.name().equalsIgnoreCase(layerName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the internal list itself, so callers that change it bypass the duplicate check
         * and renderer registration in addLayer.
         */
        @Override
        public List<Layer> getLayers() {
            return mLayerList;
        }

        /**
         * Starts from an empty Bounds and widens it with each layer's bounds; with no layers the
         * result stays empty, which zoomAll handles.
         */
        @Override
        public Bounds getBoundingBox() {
            Iterator<Layer> it = mLayerList.iterator();
            Bounds box = new Bounds();
            while (it.hasNext()) {
                Layer l = it.next();
                box.expandToInclude(l.bounds());
            }
            return box;
        }

        @Override
        public Layer getSketchLayer() {
            return mSketchLayerWrapper.getLayer();
        }

        @Override
        public void setSketchLayer(Layer _layer) {
            mSketchLayerWrapper.setLayer(_layer);
        }

        @Override
        public void resetSketchLayer() {
            mSketchLayerWrapper.setLayer(initDefaultSketchLayer());
        }

        /**
         * Renders again only the named layers; every other registered layer reuses its bitmap for
         * one pass. For example, with order {roads, parcels} and input {parcels}, only parcels is
         * re-rendered. The contains check is case-sensitive, unlike getLayer.
         */
        public void refreshLayers(Set<String> layerNames) {
            mNeedRefresh = true;
            mRefreshFromCacheSet.clear();
            for (String layer : mLayerRendererManager.layerRendererOrder()) {
                if (!layerNames.contains(layer))
                    mRefreshFromCacheSet.add(layer);
            }
            MapViewImp.this.postInvalidate();
        }

        /**
         * Requests a full re-render: the refresh-from-cache set is left alone, and drawHelper
         * clears it after the next pass.
         */
        public void refreshMap() {
            mNeedRefresh = true;
            MapViewImp.this.postInvalidate();
        }

        /**
         * Draws the sketch layer straight onto the osmdroid canvas on every frame, using neither
         * the map cache nor the render job.
         */
        class LayerWrapper extends Overlay {
            private Layer mLayer;
            MapView mMapView;
            private LayerRenderer mLayerRenderer;

            public LayerWrapper(Layer layer, MapView mapView) {
                mLayer = layer;
                mMapView = mapView;
                mLayerRenderer = LayerRendererFactory.vectorLayerRenderer(FeatureRendererFactory.build(FeatureRendererFactory.Type.DefaultSketchRenderer));
            }

            public LayerWrapper (MapView mapView) {
                mMapView = mapView;
            }

            public void setLayer(Layer layer) {
                mLayer = layer;
            }

            public Layer getLayer() {
                return mLayer;
            }

            /**
             * No scale, rotation matrix or zoom level is set on the context, only the canvas, view
             * bounds and transform.
             */
            @Override
            public void draw(Canvas canvas, org.osmdroid.views.MapView view, boolean shadow) {
                if (shadow) {
                    return;
                }

                RendererContext context = new RendererContext(mLayer, "SketchLayer");
                context.setCanvas(canvas).setViewBounds(mMapView.viewBounds())
                        .setTransform(mMapView.transform());
                mLayerRenderer.draw(context);
            }
        }
    }

    /**
     * Returns the detector's result, so when the listener reports an event as handled, the
     * osmdroid view does not get it for panning or zooming. With no detector registered, every
     * touch goes to the map.
     */
    class ViewListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (gestureDetector!=null)
                return gestureDetector.onTouchEvent(motionEvent);
            return false;
        }
    }
}
