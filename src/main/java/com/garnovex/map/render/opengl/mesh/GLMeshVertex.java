/*
 * Packs one vertex's attributes into a flat float array whose slots follow the attribute order of
 * the layout it was built from. The constructor turns the layout into an offset table, and each
 * accessor looks up its attribute there before touching the array. A position takes four floats, a
 * high and a low part for each axis, so that double-precision map coordinates survive float
 * storage. Colours arrive as packed ints, 0–255 channels or 0–1 floats, and are all stored as 0–1
 * floats.
 */
package com.garnovex.map.render.opengl.mesh;

import android.graphics.Color;
import android.util.Pair;

import com.garnovex.map.render.opengl.GLVectorLayerRenderer;
import com.garnovex.map.render.opengl.GLVertexLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 绘制的顶点数据，
 * 顶点数据内容按照 Layout 的顺序排列
 * 注意，x,y值排列为 H,L,H,L(float) 共4个float值，用以表达双精度坐标
 */
public class GLMeshVertex
{
    /**
     * Maps each attribute name to a pair of its start index in data and its float count. A
     * LinkedHashMap keeps the layout's iteration order, so offsets grow in that order.
     */
    private Map<String, Pair<Integer, Integer>> strideMap;
    /**
     * 数据域，实现顶点的原始数据存储
     */
    private float[] data;

    /**
     * 构造
     *
     * @param layout
     */
    public GLMeshVertex(GLVertexLayout layout)
    {
        this.strideMap = new LinkedHashMap<>();

        int stride = 0;
        for (Map.Entry<String, GLVertexLayout.LayoutAttribute> entry : layout.getLayout().entrySet())
        {
            String name = entry.getKey();
            GLVertexLayout.LayoutAttribute attribute = entry.getValue();
            // Offsets accumulate in iteration order. For a layout giving a_Position (4), a_Color
            // (4) and a_ColorType (1), the offsets are 0, 4 and 8, and data gets 9 floats.
            this.strideMap.put(name, new Pair<>(stride, attribute.getSize()));
            stride += attribute.getSize();
        }
        this.data = new float[stride];
    }

    /**
     * 获取顶点数据
     *
     * @return
     */
    public float[] data()
    {
        return data;
    }

    /**
     * 获取x值
     *
     * @return
     */
    public double getX()
    {
        Pair<Integer, Integer> pair = this.strideMap.get("a_Position");
        // Returns 0.0 when the layout has no a_Position or its size is not 4, because the two-part
        // encoding needs exactly four slots.
        if ((null == pair) || pair.second != 4) return 0.0;
        double h = this.data[pair.first];
        double l = this.data[pair.first + 1];
        // The low float is scaled down by 100000000 and added to the high part. For example, h =
        // 120 and l = 50000000 give 120.5.
        return h + l / 100000000.0;
    }

    /**
     * 获取y值
     *
     * @return
     */
    public double getY()
    {
        Pair<Integer, Integer> pair = this.strideMap.get("a_Position");
        if ((null == pair) || (pair.second != 4)) return 0.0;
        double h = this.data[pair.first + 2];
        double l = this.data[pair.first + 3];
        return h + l / 100000000.0;
    }

    /**
     * 设置颜色值
     *
     * @param color
     */
    public void setColor(int color)
    {
        int red   = Color.red(color);
        int green = Color.green(color);
        int blue  = Color.blue(color);
        int alpha = Color.alpha(color);
        setColor(red, green, blue, alpha);
    }

    /**
     * 设置颜色类型
     *
     * @param type
     */
    public void setColorType(int type)
    {
        Pair<Integer, Integer> pair = this.strideMap.get("a_ColorType");
        // If the layout lacks a one-float a_ColorType, nothing is written. The int type is stored
        // as a float value.
        if ((null == pair) || (pair.second != 1)) return;
        this.data[pair.first] = type;
    }

    /**
     * 设置 X，Y 坐标值
     *
     * @param x
     * @param y
     */
    public void setPosition(double x, double y)
    {
        Pair<Integer, Integer> pair = this.strideMap.get("a_Position");
        if ((null == pair) || (pair.second != 4)) return;
        // Slots first and first+1 hold x, and slots first+2 and first+3 hold y. getX and getY read
        // them back from the same positions.
        this.data[pair.first] = GLVectorLayerRenderer.truncate(x);
        this.data[pair.first + 1] = GLVectorLayerRenderer.fractionalOffset(x);
        this.data[pair.first + 2] = GLVectorLayerRenderer.truncate(y);
        this.data[pair.first + 3] = GLVectorLayerRenderer.fractionalOffset(y);
    }

    /**
     * 设置顶点颜色
     *
     * @param red
     * @param green
     * @param blue
     */
    public void setColor(int red, int green, int blue)
    {
        setColor(red, green, blue, 255);
    }

    /**
     * 设置顶点颜色
     *
     * @param red
     * @param green
     * @param blue
     * @param alpha
     */
    public void setColor(int red, int green, int blue, int alpha)
    {
        // Each channel is divided by 255, so 255 becomes 1.0 and 128 becomes about 0.502.
        float r = (float) red / (float) 255;
        float g = (float) green / (float) 255;
        float b = (float) blue / (float) 255;
        float a = (float) alpha / (float) 255;
        setColor(r, g, b, a);
    }

    /**
     * 设置顶点颜色
     *
     * @param red
     * @param green
     * @param blue
     */
    public void setColor(float red, float green, float blue)
    {
        setColor(red, green, blue, 1.0f);
    }

    /**
     * 设置顶点颜色
     *
     * @param red
     * @param green
     * @param blue
     * @param alpha
     */
    public void setColor(float red, float green, float blue, float alpha)
    {
        Pair<Integer, Integer> pair = this.strideMap.get("a_Color");
        // If the layout lacks a four-float a_Color, the colour is silently skipped, and the caller
        // is not told.
        if ((null == pair) || (pair.second != 4)) return;
        this.data[pair.first] = red;
        this.data[pair.first + 1] = green;
        this.data[pair.first + 2] = blue;
        this.data[pair.first + 3] = alpha;
    }
}
