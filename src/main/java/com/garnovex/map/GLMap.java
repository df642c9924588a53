/*
 * Holds map layers and per-layer state as BaseMap does, but splits drawing in two:
 * GLVectorLayerRenderer layers are drawn through an OpenGL job, and every other renderer is drawn
 * on an Android Canvas in drawHelper. prepareRequest captures the view size, the view bounds, a
 * Web Mercator world window and a scale-only MVP matrix into a GLRendererRequest, with one
 * GLRendererContext per visible GL layer; requestRender hands that request to the GLRendererJob.
 * reDraw asks GL renderers to refresh their data, removeLayer destroys a layer's GL renderer, and
 * onPause, onResume and onDestroy forward lifecycle calls to the job. transFeature brings a
 * feature into the coordinates the GL path uses.
 */
package com.garnovex.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.Matrix;
import android.os.Build;

import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransformUtil;
import com.garnovex.core.transform.Proj;
import com.garnovex.core.vector.Feature;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.LayerState;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.layer.LayerRenderer;
import com.garnovex.map.render.layer.LayerRendererManager;
import com.garnovex.map.render.opengl.GLRendererContext;
import com.garnovex.map.render.opengl.GLRendererJob;
import com.garnovex.map.render.opengl.GLRendererRequest;
import com.garnovex.map.render.opengl.GLVectorLayerRenderer;
import com.garnovex.map.view.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;

public abstract class GLMap implements Map {
    /**
     * A copy-on-write list, yet writes and copies still go through mLayerLocker, so the duplicate
     * check in addLayer and the add happen as one step.
     */
    private List<Layer> mLayerList = new CopyOnWriteArrayList<Layer>();

    /**
     * When false, requestRender calls are dropped, while reDraw still updates renderers.
     */
    boolean mGLDrawEnabled = true;
    MapView mMapView;
    GLRendererJob mRendererJob;
    LayerRendererManager mLayerRendererManager;

    private final Object mLayerLocker = new Object();
    Map.OnTouchListener onTouchListener;
    /**
     * Factor applied to projected coordinates, the view centre and the world window; it starts at
     * 1.0 and no method in this class changes it.
     */
    private double mScale = 1.0;
    /**
     * True when the view CRS is of type SG_BLH; then feature geometry and view bounds are further
     * projected to EPSG:3857 before they reach GL.
     */
    boolean mUseWebMerct = true;
    java.util.Map<String, LayerState> mLayerStateManager;


    public GLMap(MapView view) {
        this(view, new GLRendererJob());
    }

    public GLMap(MapView view, GLRendererJob job) {
        mMapView = view;
        mRendererJob = job;
        SGCoordSysType coordSysType = CoordinateTransformUtil.getCoordSysType(mMapView.crs());

        if (coordSysType == SGCoordSysType.SG_BLH) {
            mUseWebMerct = true;
        } else {
            mUseWebMerct = false;
        }

        mLayerRendererManager = new LayerRendererManager();
        mLayerStateManager = Collections.synchronizedMap(new HashMap<String, LayerState>());
    }

    @Override
    public int addLayer(Layer layer) {
        synchronized (mLayerLocker) {
            if (exist(layer.name())) {
                return 0;
            }
            mLayerList.add(layer);
        }

        if (layer instanceof VectorLayer) {
            //关联默认的绘制引擎
            if (mLayerRendererManager.layerRenderer(layer.name()) == null) {
                // Default GL renderer for a vector layer that has none registered; it is bound to
                // the MapView.
                GLVectorLayerRenderer layerRenderer = new GLVectorLayerRenderer(mMapView);
                mLayerRendererManager.registerLayerRenderer(layer.name(), layerRenderer);
            }
        }
        return 1;
    }

    /**
     * Works like addLayer, but a non-null renderer is registered under the name for any layer
     * type, and only when it is null does a vector layer fall back to a new GLVectorLayerRenderer.
     * Returns 0, registering nothing, when the name already exists ignoring case.
     */
    public int addLayer(Layer layer, LayerRenderer layerRenderer) {
        synchronized (mLayerLocker) {
            if (exist(layer.name())) {
                return 0;
            }
            mLayerList.add(layer);
        }

        if (layerRenderer != null) {
            mLayerRendererManager.registerLayerRenderer(layer.name(), layerRenderer);
        } else if (layer instanceof VectorLayer) {
            //关联默认的绘制引擎
            if (mLayerRendererManager.layerRenderer(layer.name()) == null) {
                GLVectorLayerRenderer glVectorLayerRenderer = new GLVectorLayerRenderer(mMapView);
                mLayerRendererManager.registerLayerRenderer(layer.name(), glVectorLayerRenderer);
            }
        }
        return 1;
    }

    public void drawHelper(Canvas canvas, Context context) {
        //获取地图显示范围
        Bounds mapViewBounds = mMapView.viewBounds();
        //地图的旋转角度
        float rotation = mMapView.rotation();
        //获取绘制引擎顺序
        Set<String> layerNames = mLayerRendererManager.layerRendererOrder();
        //获取地图比例尺
        double mapScale = mMapView.getMapScale();


        for (String layerName : layerNames) {
            LayerRenderer renderer = mLayerRendererManager.layerRenderer(layerName);

            // GL vector layers are drawn by the GL job through prepareRequest, so this Canvas pass
            // leaves them out; the rest follow the same scale, renderer and visibility filters as
            // in BaseMap.
            if (renderer instanceof GLVectorLayerRenderer) {
                continue;
            }

            Layer layer = getLayer(layerName);

            double mMinVisibleScale = layerState(layerName).minVisibleScale();
            //判断比例尺是否可显示
            if (mapScale > layerState(layerName).maxVisibleScale()
                    || mapScale < mMinVisibleScale) {
                //跳过本图层
                continue;
            }
            if (renderer == null) {
                continue;
            }
            if (!layerState(layerName).visibale()) {
                continue;
            }

            //地图绘制的上下文容器
            RendererContext context1 = new RendererContext(layer,layerName);
            //设置视图坐标系
            context1.setViewCrs(mMapView.crs());
            //设置画布
            context1.setCanvas(canvas);
            //设置地图的显示范围
            context1.setViewBounds(mapViewBounds);
            //设置地图转换坐标类
            context1.setTransform(mMapView.transform());
            //设置地图的比例尺
            context1.setMapScale(mapScale);
            //设置地图的旋转角度
            context1.setRotation(rotation);
            //设置地图缩放的级别
            context1.setZoomLevel(1);
            context1.setContext(context);
            //设置图层绘制颜色
            context1.setLayerColor(layerState(layerName).getLayerColor());

            int alpha = layerState(layerName).layerAlpha();
            Paint p = null;
            if(alpha > 0 && alpha < 255) {
                p = new Paint();
                p.setAlpha(alpha);
            }

            //开始绘制
            if (Build.VERSION.SDK_INT >= 21) {
                // An alpha strictly between 0 and 255 draws into an offscreen layer composited at
                // that alpha; 0, 255, and any device below API 21 draw directly.
                if(alpha > 0 && alpha < 255){
                    int layerId = canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), alpha);
                    renderer.draw(context1);
                    canvas.restoreToCount(layerId);
                }
                else {
                    canvas.save();
                    renderer.draw(context1);
                    canvas.restore();
                }
            } else {
                canvas.save();
                renderer.draw(context1);
                canvas.restore();
            }
        }

    }


    public boolean getGLDrawEnabled() {
        return mGLDrawEnabled;
    }

    public OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    public Feature transFeature(Feature feature, CoordinateReferenceSystem source) {
        // Works on a copy so the caller's feature keeps its geometry; the copy's geometry goes
        // from the source CRS to the view CRS, then to EPSG:3857 when mUseWebMerct is set, and is
        // finally multiplied by mScale.
        Feature f = feature.copy();

        CoordinateReferenceSystem nowCrs = mMapView.crs();
        if (f == null || f.geometry() == null) {
            return f;
        }
        // Compares CRS references, so an equal but distinct CRS object still goes through
        // Proj.transform.
        if (nowCrs == source && !mUseWebMerct) {
            return f;
        }

        Geometry g1 = Proj.transform(f.geometry(), source, nowCrs);
        Geometry g2;
        if (mUseWebMerct) {
            g2 = Proj.transform(g1, nowCrs, Proj.EPSG_3857);
        } else {
            g2 = g1;
        }

        // Scales every coordinate in place; for example, an mScale of 2 turns (100, 50) into (200,
        // 100).
        for (Coordinate coordinate : g2.getCoordinates()) {
            coordinate.setX(coordinate.x * mScale);
            coordinate.setY(coordinate.y * mScale);
        }

        // JTS caches a geometry's envelope, so geometryChanged is needed after the in-place edits,
        // or later spatial queries would use the old extent.
        g2.geometryChanged();
        f.setGeometry(g2);
        return f;
    }

    @Override
    public boolean exist(String layerName) {
        boolean exist = false;
        Iterator<Layer> iterator = getLayers();
        while (iterator.hasNext()) {
            Layer layer = iterator.next();
            if (layer.name() != null && layer.name().equalsIgnoreCase(layerName)) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    @Override
    public Layer getLayer(String layerName) {
        Iterator<Layer> iterator = getLayers();
        while (iterator.hasNext()) {
            Layer layer = iterator.next();
            if (layer.name() != null && layer.name().equalsIgnoreCase(layerName)) {
                return layer;
            }
        }
        return null;
    }

    @Override
    public Iterator<Layer> getLayers() {
        java.util.List<Layer> layers = new ArrayList<Layer>();

        // Callers get an iterator over a copy taken under the lock, as in BaseMap.
        synchronized(mLayerLocker) {
            layers.addAll(mLayerList);
        }

        return layers.iterator();
    }

    @Override
    public LayerRendererManager layerRendererManager() {
        return mLayerRendererManager;
    }

    @Override
    public LayerState layerState(String layerName) {
        // The check and the create run under the map's own lock, so one name never gets two
        // LayerState objects.
        synchronized (mLayerStateManager) {
            if (!mLayerStateManager.containsKey(layerName)) {
                mLayerStateManager.put(layerName, new LayerState());
            }
            return mLayerStateManager.get(layerName);
        }
    }

    public void onDestroy() {
        // Releases the GL resources of every registered GL renderer before shutting the job down;
        // layers and states stay in place.
        Set<String> layerNames = mLayerRendererManager.layerRendererOrder();
        for (String name : layerNames) {
            LayerRenderer renderer = mLayerRendererManager.layerRenderer(name);
            if (renderer instanceof GLVectorLayerRenderer) {
                ((GLVectorLayerRenderer) renderer).onDestroy();
            }
        }

        mRendererJob.onDestroy();
    }

    public void onPause() {
        mRendererJob.onPause();
    }

    public void onResume() {
        mRendererJob.onResume();
    }

    /**
     * Synchronized so concurrent callers build requests one at a time; it reads view and layer
     * state and changes nothing except creating missing LayerState entries.
     */
    public synchronized GLRendererRequest prepareRequest() {
        final GLRendererRequest request = new GLRendererRequest();
        Bounds viewBounds;
        request.height = mMapView.height();
        request.width = mMapView.width();

        {
            viewBounds = mMapView.viewBounds();
            request.mapViewBounds = viewBounds;
        }

      //transform to webmercator coordinate system
        {
            // Copies the view bounds so that projecting to EPSG:3857 leaves request.mapViewBounds
            // unchanged; without mUseWebMerct the copy stays in view-CRS units.
            Bounds webMerctViewBounds = new Bounds(viewBounds);
            if (mUseWebMerct) {
                webMerctViewBounds = Proj.transform(webMerctViewBounds, mMapView.crs(), Proj.EPSG_3857);
            }
            Coordinate centre = webMerctViewBounds.centre();
            centre.setX(centre.x * mScale);
            centre.setY(centre.y * mScale);
            double width = webMerctViewBounds.width();
            double height = webMerctViewBounds.height();

            float[] mvpMatrix = new float[16];
            Matrix.setIdentityM(mvpMatrix, 0);
            // The matrix only scales, mapping a span of width times mScale onto the 2-unit clip
            // range: for width 1000 and mScale 1 the x factor is 0.002, so a point 500 units right
            // of centre lands at 1. It holds no translation, so the centre is passed to each
            // context separately.
            Matrix.scaleM(mvpMatrix, 0, (float) (2.0f / width / mScale), (float) (2.0f / height / mScale), 1.0f);
            // The world window reaches width times mScale on each side of the centre, twice the
            // visible extent: a centre x of 500 and a width of 1000 give x from -500 to 1500.
            Bounds httViewBounds = new Bounds(centre.x - width * mScale, centre.x + width * mScale, centre.y - height * mScale, centre.y + height * mScale);
            request.worldViewBounds = httViewBounds;

            double mScale2 = mMapView.getMapScale();
            java.util.Map<LayerRenderer, RendererContext> loadedLayers = new HashMap<LayerRenderer, RendererContext>();

            CoordinateReferenceSystem nowCrs = mMapView.crs();
            SGCoordSysType nowCordSysType = CoordinateTransformUtil.getCoordSysType(nowCrs);

            // Only GL vector renderers get a context, filtered by the same scale-range and
            // visibility rules as drawHelper; all contexts share one centre object and one matrix
            // array.
            for (final String layerName : mLayerRendererManager.layerRendererOrder()) {
                LayerRenderer renderer = mLayerRendererManager.layerRenderer(layerName);
                if (!(renderer instanceof GLVectorLayerRenderer)) {
                    continue;
                }

                double minVisibileScale = layerState(layerName).minVisibleScale();
                if (mScale2 > layerState(layerName).maxVisibleScale()
                        || mScale2 < minVisibileScale) {
                    continue;
                }

                if (renderer == null) {
                    continue;
                }

                if (!layerState(layerName).visibale()) {
                    continue;
                }

                // Each context carries the layer's style from its LayerState: colour, line and
                // outline widths, outline colour, and point symbol and size.
                GLRendererContext context = new GLRendererContext(getLayer(layerName),layerName);
                context.setViewBounds(request.mapViewBounds);
                context.setWorldViewBounds(request.worldViewBounds);
                context.setCentre(centre);
                context.setMvpMatrix(mvpMatrix);
                context.setLayerColor(layerState(layerName).getLayerColor());
                context.setGlUnits(1);
                context.setLineWith(layerState(layerName).getLineWidth());
                context.setOutLineWidth(layerState(layerName).getOutLineWidth());
                context.setOutLineColor(layerState(layerName).getOutLineColor());
                context.setPointSymbol(layerState(layerName).getPointSymbol());
                context.setPointSize(layerState(layerName).getPointSize());

                loadedLayers.put(renderer, context);
            }
            // Keyed by renderer object, so a renderer registered under two names keeps only the
            // context built last.
            request.rendererMap = loadedLayers;
        }

        return request;
    }

    public void reDraw() {
        reDraw(null);
    }

    public void reDraw(String layerName) {
        reDraw(layerName, null);
    }

    /**
     * Wraps the single id in a set so only that feature is refreshed.
     */
    public void reDraw(String layerName, long id) {
        reDraw(layerName, Collections.singleton(id));
    }

    /**
     * Builds a fresh request from the current view state on each call, and skips all of it when GL
     * drawing is disabled.
     */
    public void requestRender() {
        if (mGLDrawEnabled) {
            GLRendererRequest request = prepareRequest();
            mRendererJob.requestRender(request);
        }
    }

    /**
     * Only refreshes renderer data and draws nothing: a null name updates every visible GL layer,
     * while a name updates just that layer, wholly when idSet is null and otherwise only those
     * ids. Hidden layers and non-GL renderers are left alone.
     */
    public void reDraw(String layerName, Set<Long> idSet) {
        if (layerName == null) {
            Set<String> layerNames = mLayerRendererManager.layerRendererOrder();
            for (String name : layerNames) {
                LayerRenderer renderer = mLayerRendererManager.layerRenderer(name);
                if (renderer instanceof GLVectorLayerRenderer && layerState(name).visibale()) {
                    ((GLVectorLayerRenderer)renderer).update();
                }
            }
        } else {
            LayerRenderer renderer = mLayerRendererManager.layerRenderer(layerName);
            if (renderer instanceof GLVectorLayerRenderer && layerState(layerName).visibale()) {

                GLVectorLayerRenderer glRenderer = (GLVectorLayerRenderer)renderer;
                if (idSet == null) {
                    glRenderer.update();
                } else {
                    glRenderer.update(idSet);
                }
            }
        }
    }

    @Override
    public void removeAllLayer() {
        // Names are captured first, then each layer is removed by name so its GL renderer is
        // destroyed and unregistered; a final reDraw updates whatever GL renderers remain.
        List<String> layers = new ArrayList<String>();
        //先把所有的图层名称记录下来
        Iterator<Layer> iterator = getLayers();
        while (iterator.hasNext()) {
            layers.add(iterator.next().name());
        }
        //开始逐步删除
        for (String layerName : layers) {
            removeLayer(layerName);
        }

        reDraw();
    }

    @Override
    public int removeLayer(String layerName) {
        // Returns 1 whether or not a layer was found.
        Layer layer = getLayer(layerName);

        if (layer == null) {
            return 1;
        }
        synchronized(mLayerLocker) {
            mLayerList.remove(layer);
        }

        //如果存在绘制引擎，也一并删除掉
        if (mLayerRendererManager.layerRenderer(layer.name()) != null) {
            LayerRenderer removedRenderer = mLayerRendererManager.layerRenderer(layer.name());
            // The GL renderer's resources are released before it is unregistered, while it can
            // still be reached by name.
            if (removedRenderer instanceof GLVectorLayerRenderer) {
                ((GLVectorLayerRenderer) removedRenderer).onDestroy();
            }
            mLayerRendererManager.unregisterLayerRenderer(layer.name());
        }

        reDraw(layerName);

        return 1;
    }

    public GLRendererJob renderJob() {
        return mRendererJob;
    }

    /**
     * Sends a request that was already built, subject to the same enabled flag as requestRender().
     */
    public void requestRender(GLRendererRequest request) {
        if (mGLDrawEnabled) {
            mRendererJob.requestRender(request);
        }
    }

    public void setGLDrawEnabled(boolean enabled) {
        mGLDrawEnabled = enabled;
    }

    @Override
    public void setOnTouchListener(Map.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
}
