package com.garnovex.map.render.layer;

import com.garnovex.map.render.RendererContext;

/**
 * Contract for drawing one layer onto a RendererContext. Progress is reported to listeners
 * registered per layer name.
 */
public interface LayerRenderer {
    /** render the layer to the show on map
     * @param rendererContext
     */
    public abstract void draw(RendererContext rendererContext);

    /**
     * 注册图层绘制回调器
     *
     * @param rendererLayerName   渲染图层名称
     * @param listener        监听器
     */
    public void registerLayerRendererListener(String rendererLayerName ,LayerRendererListener listener);

    /**
     * 注销图层绘制回调器
     *
     * @param rendererLayerName   渲染图层名称
     */
    public void unRegisterLayerRendererListener(String rendererLayerName);
}
