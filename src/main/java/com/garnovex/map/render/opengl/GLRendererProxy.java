/*
 * Spreads a grid's mesh data over three GLRenderer instances by layout type, and keeps the grid
 * ids it has seen grouped by the same block key, gridId / GRID_SIZE, that the renderers use. Mesh
 * data made by newFillMeshData, newOutLineMeshData or newStrokeMeshData carries the layout that
 * add uses to route it back to the matching renderer. Upload, draw and lifecycle calls fan out to
 * all three in list order, so fills are drawn first, then outlines, then strokes.
 */
package com.garnovex.map.render.opengl;

import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.opengl.mesh.GLMesh;
import com.garnovex.map.render.opengl.mesh.GLMeshData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 简述：GLRendererProxy提供了数据层到矢量图层的数据代理
 * 详述：按网格缓存GLMesh，并将其中的GLMeshData按布局类型分发给描边、填充和轮廓渲染器。
 */
public final class GLRendererProxy {
    /**
     * Shared divisor for block keys, read here and by GLRenderer; changing it once ids are stored
     * makes later lookups use other keys.
     */
    public static int GRID_SIZE = 100;
    /**
     * Grid ids added per block key; a block's entry is removed when its last id goes.
     */
    private final Map<Long, Set<Long>> cachedMap = new HashMap<>();
    private final ArrayList<GLRenderer> glRenderers = new ArrayList<>();
    private final GLRenderer strokeRenderer = new GLRenderer(new GLVertexLayout.StrokeLayout());
    private final GLRenderer fillRenderer = new GLRenderer(new GLVertexLayout.FillLayout());
    private final GLRenderer outLineRenderer = new GLRenderer(new GLVertexLayout.OutLineLayout());

    public GLRendererProxy() {
        glRenderers.add(fillRenderer);
        glRenderers.add(outLineRenderer);
        glRenderers.add(strokeRenderer);
    }

    public void add(long gridId, GLMesh mesh) {
        // Null or empty meshes are not queued, and their grid is not marked cached.
        if (mesh == null || mesh.isEmpty()) {
            return;
        }
        Set<Long> cached = cachedMap.get(gridId / GRID_SIZE);
        if (cached == null) {
            cached = new HashSet<>();
            cachedMap.put(gridId / GRID_SIZE, cached);
        }
        cached.add(gridId);

        List<GLMeshData> meshDataList = mesh.getMeshDataList();
        for (GLMeshData meshData : meshDataList) {
            GLVertexLayout layout = meshData.getLayout();

            // Mesh data whose layout type is none of the three is dropped, though the grid is
            // still marked cached.
            if (layout.getLayoutType() == GLVertexLayout.LayoutType.Stroke) {
                strokeRenderer.add(gridId, meshData);
            } else if (layout.getLayoutType() == GLVertexLayout.LayoutType.Fill) {
                fillRenderer.add(gridId, meshData);
            } else if (layout.getLayoutType() == GLVertexLayout.LayoutType.OutLine) {
                outLineRenderer.add(gridId, meshData);
            }
        }
    }

    /**
     * Unlike onDestroy, this also forgets every cached grid id.
     */
    public void clear() {
        for (GLRenderer glRenderer : glRenderers) {
            glRenderer.clear();
        }
        cachedMap.clear();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        onDestroy();
    }

    /**
     * Returns the live set for the whole block holding gridId, or null if there is none; changing
     * it changes the cache.
     */
    public Set<Long> getCached(long gridId) {
        return cachedMap.get(gridId / GRID_SIZE);
    }

    public boolean isCached(long gridId) {
        Set<Long> cached = cachedMap.get(gridId / GRID_SIZE);
        if (cached == null) return false;
        return cached.contains(gridId);
    }

    public GLMeshData newFillMeshData() {
        return new GLMeshData(fillRenderer.getVertexLayout());
    }

    public GLMeshData newOutLineMeshData() {
        return new GLMeshData(outLineRenderer.getVertexLayout());
    }

    public GLMeshData newStrokeMeshData() {
        return new GLMeshData(strokeRenderer.getVertexLayout());
    }

    public void onCreate() {
        for (GLRenderer glRenderer : glRenderers) {
            glRenderer.onCreate();
        }
    }

    public void onDestroy() {
        for (GLRenderer glRenderer : glRenderers) {
            glRenderer.onDestroy();
        }
    }

    /**
     * The context must be a GLRendererContext.
     */
    public void onDrawFrame(RendererContext rendererContext) {
        for (GLRenderer glRenderer : glRenderers) {
            glRenderer.onDrawFrame((GLRendererContext) rendererContext);
        }
    }

    /**
     * Unknown ids are ignored. Otherwise the id leaves the cache, the block entry goes when it is
     * empty, and each renderer drops the grid's pending meshes.
     */
    public void remove(long gridId) {
        Set<Long> cached = cachedMap.get(gridId / GRID_SIZE);
        if (cached == null) return;

        if (!cached.contains(gridId)) return;

        cached.remove(gridId);

        if (cached.isEmpty()) {
            cachedMap.remove(gridId / GRID_SIZE);
        }

        for (GLRenderer glRenderer : glRenderers) {
            glRenderer.remove(gridId);
        }
    }

    public void upload(GLRendererUpload glRendererUpload) {
        for (GLRenderer glRenderer : glRenderers) {
            glRenderer.upload(glRendererUpload);
        }
    }
}
