package com.garnovex.map.render.opengl.mesh;

import com.garnovex.core.geom.Bounds;
import com.garnovex.map.render.opengl.GLVertexLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * MeshData 数据为绘图所需要基础数据，
 * 其中 MeshVertex 为基本顶点数据，Indices 为绘图顺序索引
 *
 */
public class GLMeshData
{
    /**
     * 绘图边界
     */
    private Bounds bounds;
    /**
     * 绘图索引
     */
    private int[] indices;
    /**
     * 用于存储 polygon 孔洞信息，
     * 每个值为一个 Interior 内环孔洞在顶点数据中的起始索引
     */
    private int[] holesIndex;
    /**
     * 布局的引用
     */
    private GLVertexLayout layout;
    /**
     * 绘图的顶点数据
     */
    private final ArrayList<GLMeshVertex> vertices;
    /**
     * 缓冲区偏移，用于描述绘图数据在顶点缓冲区的位置
     */
    private int offset;

    /**
     * 构造
     *
     * @param layout
     */
    public GLMeshData(GLVertexLayout layout)
    {
        // This list is final and getVertices hands it out directly, so callers change this data
        // through it.
        this.vertices = new ArrayList<GLMeshVertex>();
        // Bounds start as a fresh object and stay non-null unless setBounds is given null.
        this.bounds = new Bounds();
        // Every vertex from newVertex is sized by this layout, so all vertices here share one
        // attribute arrangement.
        this.layout = layout;
    }

    /**
     * 添加一个顶点数据
     *
     * @param vertex
     */
    public void addVertex(GLMeshVertex vertex)
    {
        this.vertices.add(vertex);
    }

    /**
     * 获取边界
     *
     * @return
     */
    public Bounds getBounds()
    {
        return bounds;
    }

    /**
     * 获取孔洞索引
     *
     * @return
     */
    public int[] getHolesIndex()
    {
        return holesIndex;
    }

    /**
     * 获取索引值
     *
     * @return
     */
    public int[] getIndices()
    {
        return indices;
    }

    /**
     * 获取顶点布局
     *
     * @return
     */
    public GLVertexLayout getLayout()
    {
        return layout;
    }

    /**
     * 获取偏移
     *
     * @return
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * 获取顶点数据 用于描述当前的绘图数据
     *
     * @return
     */
    public List<GLMeshVertex> getVertices()
    {
        // Returns the live list, not a copy.
        return vertices;
    }

    /**
     * 新建一个顶点数据
     *
     * @return
     */
    public GLMeshVertex newVertex()
    {
        // The vertex is not stored here; the caller must pass it to addVertex.
        return new GLMeshVertex(this.layout);
    }

    /**
     * 设置边界
     *
     * @param bounds
     */
    public void setBounds(Bounds bounds)
    {
        this.bounds = bounds;
    }

    /**
     * 设置内环索引
     *
     * @param holesIndex
     */
    public void setHolesIndex(int[] holesIndex)
    {
        // Each value is the start of an interior ring in the vertex list, so 0 never appears. The
        // array is kept by reference and stays null until set.
        this.holesIndex = holesIndex;
    }

    /**
     * 设置索引缓存区数据
     *
     * @param indices
     */
    public void setIndices(int[] indices)
    {
        // Stays null until set; the array is kept by reference.
        this.indices = indices;
    }

    /**
     * 设置缓冲区偏移
     *
     * @param offset
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }
}
