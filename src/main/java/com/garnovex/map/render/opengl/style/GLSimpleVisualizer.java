/*
 * Turns a feature's geometry into a GLMesh of fill, stroke and outline draw data, styled from
 * feature attributes and the draw context. buildGLMesh starts an empty mesh, and genGLMeshData
 * dispatches on geometry kind, recursing into collections. Points become small filled shapes
 * (circle, triangle or square). Lines become strokes. Polygons get an outline per ring plus one
 * fill carrying hole start indices. Each draw-data object comes from the shared renderer proxy, so
 * its vertex layout is set there.
 */
package com.garnovex.map.render.opengl.style;

import android.graphics.Color;

import com.garnovex.core.geom.Geom;
import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.opengl.GLRendererContext;
import com.garnovex.map.render.opengl.GLRendererProxy;
import com.garnovex.map.render.opengl.mesh.GLMesh;
import com.garnovex.map.render.opengl.mesh.GLMeshData;
import com.garnovex.map.render.opengl.mesh.GLMeshVertex;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

/**
 * 一个简单的 可视化构建工具
 */
public class GLSimpleVisualizer implements GLVisualizer
{
    /**
     * Attribute keys read from each feature. Each *_TYPE key decides whether the matching value
     * comes from the feature or, for point size and symbol, from the draw context.
     */
    public final static String COLOR             = "intColor";
    public final static String COLOR_TYPE        = "intColorType";
    public final static String OUTLINE_COLOR     = "intOutLineColor";
    public final static String OUTLINE_COLOR_TYPE = "intOutLineColorType";
    public final static String POINT_SIZE        = "floatPointSize";
    public final static String POINT_SIZE_TYPE   = "intPointType";
    public final static String POINT_SYMBOL      = "intPointSymbol";
    public final static String POINT_SYMBOL_TYPE = "intPointSymbolType";

    /**
     * Supplies the empty fill, stroke and outline draw data that every gen method fills in.
     */
    protected GLRendererProxy rendererCache;

    public GLSimpleVisualizer(GLRendererProxy rendererCache)
    {
        this.rendererCache = rendererCache;
    }

    @Override
    public GLMesh buildGLMesh(Feature feature, GLRendererContext drawContext)
    {
        // A null feature or geometry yields null rather than a mesh. Otherwise the mesh may still
        // be empty, for example for a point whose symbol code is not 0, 1 or 2.
        if ((feature == null) || (feature.geometry() == null)) return null;
        Geometry geometry = feature.geometry();
        GLMesh mesh = new GLMesh();

        genGLMeshData(mesh, geometry, feature, drawContext);

        return mesh;
    }

    /**
     * 生成等边三角形
     *
     * @param x
     * @param y
     * @param angleRadiansSpan
     * @return
     */
    public Geometry genEquilateralTriangle(double x, double y, double angleRadiansSpan)
    {
        // angleRadiansSpan is the distance from the centre to each corner. With span 2, the top
        // corner is (x, y+2) and the base corners are (x−1.732, y−1) and (x+1.732, y−1).
        double dx = angleRadiansSpan * Math.cos(30 * Math.PI / 180);
        double dy = angleRadiansSpan * Math.sin(30 * Math.PI / 180);
        double x2 = x + 0;
        double y2 = y + (angleRadiansSpan);

        double x3 = x - dx;
        double y3 = y - dy;

        double x4 = x + dx;
        double y4 = y - dy;

        Geometry geom1 = Geom.polygon(x2, y2, x3, y3, x4, y4);

        return geom1;
    }

    /**
     * @param gpu
     * @param geometry // will be a simple Geometry or MultiGeometry thereof
     * @param feature
     * @param drawContext
     */
    public void genGLMeshData(GLMesh gpu, Geometry geometry, Feature feature, GLRendererContext drawContext)
    {
        // Attributes are read again on every recursive call for collection members. All members of
        // one feature therefore share the same styling.
        int color = feature.getAttribute(COLOR, Color.BLACK).intValue();
        int colorType = feature.getAttribute(COLOR_TYPE, 1).intValue();

        int outLineColor = feature.getAttribute(OUTLINE_COLOR, Color.BLACK).intValue();
        int outLineColorType = feature.getAttribute(OUTLINE_COLOR_TYPE, 1).intValue();

        float pointsize = feature.getAttribute(POINT_SIZE, 1.0f).floatValue();
        int pointsizetype = feature.getAttribute(POINT_SIZE_TYPE, 1).intValue();

        int pointSymbol = feature.getAttribute(POINT_SYMBOL, 0).intValue();
        int pointSymbolType = feature.getAttribute(POINT_SYMBOL_TYPE, 1).intValue();

        // The type values default to 1, so the point size and symbol come from the draw context
        // unless the feature sets a type of 0 or less.
        if(pointsizetype > 0){
            pointsize = drawContext.getPointSize();
        }

        if(pointSymbolType > 0){
            pointSymbol = drawContext.getPointSymbol();
        }

        if (geometry instanceof Point)
        { // Point 形式
            Point p = (Point) geometry;

            Geometry shpObj = null;

            // Symbol 0 buffers the point into a circle-like polygon with radius glUnits × size.
            // Symbol 1 gives a triangle and symbol 2 a square, both sized the same way. Any other
            // code leaves shpObj null, and no data is added.
            if(pointSymbol == 0) {
                shpObj = p.buffer(drawContext.getGlUnits() * pointsize);
            }else if(pointSymbol == 1){
                shpObj =  genEquilateralTriangle(p.getX(), p.getY(), pointsize*drawContext.getGlUnits());
            }else if(pointSymbol == 2){
                shpObj =  genSquare(p.getX(), p.getY(), pointsize*drawContext.getGlUnits());
            }

            if (null != shpObj)
            {
                // Point shapes are filled with no holes, which is why an empty hole index array is
                // passed.
                GLMeshData data = genSimpleFillMeshData(shpObj.getCoordinates(), new int[0], color, colorType);
                if (null != data) gpu.add(data);
            }

        }
        else if (geometry instanceof LineString)
        {
            // A LinearRing is also a LineString, so on its own it is drawn as a stroke here.
            GLMeshData data = genSimpleStrokeMeshData(geometry.getCoordinates(), color, colorType);
            if (null != data) gpu.add(data);
        }
        else if (geometry instanceof Polygon)
        {
            // JTS lists the exterior ring's coordinates first, then each interior ring in order.
            // The fill vertices therefore follow the same order that holesIndex counts.
            Coordinate[] coords = geometry.getCoordinates();
            Polygon polygon = (Polygon) geometry;
            LineString exterior = polygon.getExteriorRing();
            GLMeshData dataExterior = genSimpleOutLineMeshData(exterior.getCoordinates(), outLineColor, outLineColorType);
            if (null != dataExterior) gpu.add(dataExterior);

            //
            // 获取 InteriorRing
            //
            int numHoles = polygon.getNumInteriorRing();
            int[] holesIndex = new int[numHoles];
            int numPoints = exterior.getNumPoints();
            for (int i = 0; i < numHoles; i++)
            {
                // Each entry is the index where that hole's points begin in coords. An exterior of
                // 5 points with holes of 4 and 6 points gives [5, 9].
                holesIndex[i] = numPoints;// Polygon 要求 HolesIndex 数值不包含起始点 0
                LineString interior = polygon.getInteriorRingN(i);
                numPoints += interior.getNumPoints();
                GLMeshData dataInterior = genSimpleOutLineMeshData(interior.getCoordinates(), outLineColor, outLineColorType);
                if (null != dataInterior) gpu.add(dataInterior);
            }

            // The fill is added after every outline, so the mesh order is exterior outline, hole
            // outlines, then fill.
            GLMeshData dataFill = genSimpleFillMeshData(coords, holesIndex, color, colorType);
            if (null != dataFill) gpu.add(dataFill);
        }
        else if (geometry instanceof GeometryCollection)
        {
            //
            // 同时针对 MultiPoint, MultiLine, MultiPolygon 进行处理，
            // 逐个递归处理其中的子几何对象
            GeometryCollection geometryCollection = (GeometryCollection) geometry;
            // Point, LineString and Polygon are tested first. Only multi-geometries and mixed
            // collections reach this branch, where each member is styled with the same feature
            // attributes.
            for (int i = 0, len = geometryCollection.getNumGeometries(); i < len; i++)
            {
                Geometry g = geometryCollection.getGeometryN(i);
                if (null != g) genGLMeshData(gpu, g, feature, drawContext);
            }
        }
    }

    /**
     * 获取该可视化对象的绘图渲染器
     *
     * @return
     */
    @Override
    public GLRendererProxy rendererCache()
    {
        return this.rendererCache;
    }

    /**
     * 生成一个 Fill 数据
     * 在这个层面上，填充要使用这样的策略：如果是单 polygon
     * 只需要根据 interiorRingN 的个数，构造score。
     *
     * @param coordinates
     * @param score
     * @param color
     * @param colortype
     * @return
     */
    public GLMeshData genSimpleFillMeshData(Coordinate[] coordinates, int[] score, int color, int colortype)
    {
        // Each vertex gets the same colour and colour type. The score array is stored as the hole
        // index without being copied.
        GLMeshData data = rendererCache.newFillMeshData();
        for (int i = 0, len = coordinates.length; i < len; i++)
        {
            Coordinate coord = coordinates[i];
            GLMeshVertex vertex = data.newVertex();
            vertex.setPosition(coord.x, coord.y);
            vertex.setColor(color);
            vertex.setColorType(colortype);
            data.addVertex(vertex);
        }
        data.setHolesIndex(score);
        return data;
    }

    /**
     * 生成简单 polygon 的 OutLine 边框模式数据，
     * 该方法不会生成带有孔洞的内环数据，因此不需要使用 HolesIndex 表达。
     *
     * @param coordinates
     * @param color
     * @param colorType
     * @return
     */
    public GLMeshData genSimpleOutLineMeshData(Coordinate[] coordinates, int color, int colorType)
    {
        // Unlike the fill, no hole index is set, because each ring gets its own outline data.
        GLMeshData data = rendererCache.newOutLineMeshData();
        for (int i = 0, len = coordinates.length; i < len; i++)
        {
            Coordinate coord = coordinates[i];
            GLMeshVertex vertex = data.newVertex();
            vertex.setPosition(coord.x, coord.y);
            vertex.setColor(color);
            vertex.setColorType(colorType);
            data.addVertex(vertex);
        }
        return data;
    }

    /**
     * 构建一个 Stroke 形式的渲染顶点数据
     *
     * @param coordinates
     * @param color
     * @param colortype
     * @return
     */
    public GLMeshData genSimpleStrokeMeshData(Coordinate[] coordinates, int color, int colortype)
    {
        GLMeshData data = rendererCache.newStrokeMeshData();
        for (int i = 0, len = coordinates.length; i < len; i++)
        {
            Coordinate coord = coordinates[i];
            GLMeshVertex vertex = data.newVertex();
            vertex.setPosition(coord.x, coord.y);
            vertex.setColor(color);
            vertex.setColorType(colortype);
            data.addVertex(vertex);
        }
        return data;
    }

    //生成正方形
    public Geometry genSquare(double x, double y, double angleRadiansSpan)
    {
        // The half-side is span × sin 45° (about 0.707 × span), so each corner lies span away from
        // the centre. With span 2, the corners sit 1.414 out on each axis, in order top-left,
        // top-right, bottom-right, bottom-left.
        double dx = angleRadiansSpan * Math.sin(45 * Math.PI / 180);
        double dy = angleRadiansSpan * Math.sin(45 * Math.PI / 180);

        double x1 = x - dx;
        double y1 = y + dy;

        double x2 = x + dx;
        double y2 = y + dy;

        double x3 = x + dx;
        double y3 = y - dy;

        double x4 = x - dx;
        double y4 = y - dy;

        return Geom.polygon(x1, y1, x2, y2, x3, y3, x4, y4);
    }
}
