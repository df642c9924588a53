/*
 * Keeps a list of map layers keyed by name, a renderer for each layer name and a LayerState
 * created on demand for each name, and draws them onto an Android Canvas. addLayer adds a layer
 * and, for a vector layer with no renderer yet, registers a VectorLayerRenderer; removeLayer takes
 * both away. drawHelper walks the renderer manager's order, not the layer list, so only names with
 * a registered renderer are drawn, each filtered by its state's scale range and visibility. Layer
 * reads go through copies taken under mLayerLocker, so callers iterate without holding the lock.
 */
package com.garnovex.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.garnovex.core.geom.Bounds;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.LayerState;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.SimpleFeatureRenderer;
import com.garnovex.map.render.layer.LayerRenderer;
import com.garnovex.map.render.layer.LayerRendererManager;
import com.garnovex.map.render.layer.VectorLayerRenderer;
import com.garnovex.map.view.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseMap implements Map{

    /**
     * Guards every read and write of mLayerList; readers take a copy under it rather than
     * iterating the live list.
     */
    private final Object mLayerLocker = new Object();
    private List<Layer> mLayerList = new ArrayList<Layer>();
    MapView mMapView;
    LayerRendererManager mLayerRendererManager;
    Map.OnTouchListener onTouchListener;

    /**
     * Display state for each layer, keyed by the exact name string; layerState creates an entry on
     * first lookup and nothing in this class removes one.
     */
    java.util.Map<String, LayerState> mLayerStateManager;


    public BaseMap(MapView view) {
        mMapView = view;
        mLayerRendererManager = new LayerRendererManager();
        mLayerStateManager = Collections.synchronizedMap(new HashMap<String, LayerState>());
    }


    /**
     * 添加图层
     */
    @Override
    public int addLayer(Layer layer) {

        // The duplicate check and the add share one lock hold, so two threads can't both add the
        // same name; exist re-enters the same monitor through getLayers, which Java allows. A name
        // matching an existing one ignoring case returns 0 and changes nothing.
        synchronized (mLayerLocker) {
            if (exist(layer.name())) {
                return 0;
            }
            mLayerList.add(layer);
        }


        // A renderer already registered under this name is kept, so one can be set before the
        // layer is added; other layer types get no default and are not drawn until a renderer is
        // registered for them.
        if (layer instanceof VectorLayer) {
            //关联默认的绘制引擎
            if (mLayerRendererManager.layerRenderer(layer.name()) == null) {
                VectorLayerRenderer layerRenderer = new VectorLayerRenderer(new SimpleFeatureRenderer());
                mLayerRendererManager.registerLayerRenderer(layer.name(), layerRenderer);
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


        // Draw order comes from the renderer manager, so the order of the layer list has no effect
        // here; getLayer returns null for a renderer whose name has no layer.
        for (String layerName : layerNames) {
            LayerRenderer renderer = mLayerRendererManager.layerRenderer(layerName);
            Layer layer = getLayer(layerName);

            // Skips a layer whose scale range excludes the current scale, with both bounds
            // inclusive: with min 1000 and max 50000, a map scale of 60000 or 500 is skipped and
            // 1000 is drawn.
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

                // An alpha strictly between 0 and 255 draws the layer into an offscreen layer that
                // is then composited at that alpha, so 128 gives about half opacity; 0 and 255
                // draw directly, and below API 21 the alpha is not applied.
                if(alpha > 0 && alpha < 255){
                    int layerId = canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), alpha);
                    renderer.draw(context1);
                    canvas.restoreToCount(layerId);
                }
                else {
                    // save and restore keep any clip or transform the renderer sets from carrying
                    // over to the next layer.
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


    @Override
    public boolean exist(String layerName) {
        boolean exist = false;
        // Matches ignoring case over a copy of the list; a null layerName never matches, and a
        // layer with a null name is skipped.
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
        // Returns the first match ignoring case, in insertion order, or null.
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

        // The iterator runs over a copy, so removing through it, or changing the map while
        // iterating, leaves mLayerList untouched.
        List<Layer> layers = new ArrayList<Layer>();
        synchronized (mLayerLocker) {
            layers.addAll(mLayerList);
        }
        return layers.iterator();
    }

    public OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    @Override
    public LayerRendererManager layerRendererManager() {
        return mLayerRendererManager;
    }

    @Override
    public LayerState layerState(String layerName) {

        // Locking the synchronized map itself makes the check and the create one step, so
        // concurrent callers for one name get the same LayerState instance.
        synchronized (mLayerStateManager) {
            if (!mLayerStateManager.containsKey(layerName)) {
                mLayerStateManager.put(layerName, new LayerState());
            }
            return mLayerStateManager.get(layerName);
        }
    }

    public void refreshLayers(Set<String> layerName) {
        // Invalidates the whole view, whatever names are passed.
        mMapView.postInvalidateX();
    }

    public void refreshMap() {
        mMapView.postInvalidateX();
    }

    @Override
    public void removeAllLayer() {
        // Names are captured first and each layer is removed by name, so its renderer is
        // unregistered as well.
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
    }

    @Override
    public int removeLayer(String layerName) {

        // Returns 1 whether or not a layer was found; the renderer unregistered is the one under
        // the found layer's own name, which may differ in case from layerName.
        Layer layer = getLayer(layerName);

        if (layer == null) {
            return 1;
        }
        synchronized (mLayerLocker) {
            mLayerList.remove(layer);
        }


        //如果存在绘制引擎，也一并删除掉
        if (mLayerRendererManager.layerRenderer(layer.name()) != null) {
            mLayerRendererManager.unregisterLayerRenderer(layer.name());
        }

        return 1;
    }

    @Override
    public void setOnTouchListener(Map.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
}
