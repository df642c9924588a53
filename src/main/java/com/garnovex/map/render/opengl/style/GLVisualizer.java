package com.garnovex.map.render.opengl.style;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.opengl.GLRendererContext;
import com.garnovex.map.render.opengl.GLRendererProxy;
import com.garnovex.map.render.opengl.mesh.GLMesh;

/**
 * 可视化构建工具，
 * 用以定制化构建GLMesh模型
 */
public interface GLVisualizer
{
    /**
     * 为一个要素构建 GLMesh
     *
     * @param feature
     * @param drawContext
     * @return
     */
    GLMesh buildGLMesh(Feature feature, GLRendererContext drawContext);

    /**
     * Get renderer cache where mesh is going to be rendered
     *
     * @return cached gl objects
     */
    GLRendererProxy rendererCache();
}
