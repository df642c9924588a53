/*
 * Collects the separate pieces of draw data built for one feature, in the order they were added.
 * Callers append pieces, read them through a read-only view, and can drop the last piece or empty
 * the list.
 */
package com.garnovex.map.render.opengl.mesh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 特征模型，
 * 特征模式描述了一个特征的绘制数据，用以实现渲染的操作
 */
public class GLMesh
{
    private ArrayList<GLMeshData> meshes = new ArrayList<GLMeshData>();

    /**
     * 添加一个数据
     *
     * @param data
     */
    public void add(GLMeshData data)
    {
        if (null != data) this.meshes.add(data);
    }

    /**
     * 清空
     */
    public void clear()
    {
        this.meshes.clear();
    }

    /**
     * 获取 MeshData 集合
     *
     * @return
     */
    public List<GLMeshData> getMeshDataList()
    {
        // The returned view tracks later adds and clears on this mesh, but it rejects changes made
        // through it.
        return Collections.unmodifiableList(meshes);
    }

    /**
     * 是否不含任何数据
     */
    public boolean isEmpty()
    {
        return this.meshes.isEmpty();
    }

    /**
     * 移除最后一个数据
     */
    public void removeLast()
    {
        int last = this.meshes.size() - 1;
        // On an empty list the index is -1, so remove throws IndexOutOfBoundsException.
        this.meshes.remove(last);
    }
}
