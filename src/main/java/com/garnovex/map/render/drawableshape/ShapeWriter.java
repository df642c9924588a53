package com.garnovex.map.render.drawableshape;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;

/**
 * Turns a JTS geometry in map coordinates into a shape in screen pixels through the view's
 * transform. Points become marker shapes of the point factory (a square by default), lines open
 * paths, polygons area paths with their holes (even-odd fill), and multi-geometries collections.
 */
public class ShapeWriter {

    private final Transform transform;
    private final PointShapeFactory pointShapeFactory;
    private final Point pixel = new Point();

    public ShapeWriter(Transform transform) {
        this(transform, new PointShapeFactory.Square());
    }

    public ShapeWriter(Transform transform, PointShapeFactory pointShapeFactory) {
        this.transform = transform;
        this.pointShapeFactory = pointShapeFactory;
    }

    /**
     * An empty or null geometry gives an empty collection, which draws nothing.
     */
    public DrawableShape toShape(Geometry geometry) {
        if (geometry == null || geometry.isEmpty()) {
            return new GeometryCollectionShape();
        }
        if (geometry instanceof org.locationtech.jts.geom.Point) {
            return pointShapeFactory.createPoint(toPointF(geometry.getCoordinate()));
        }
        if (geometry instanceof Polygon) {
            return toShape((Polygon) geometry);
        }
        if (geometry instanceof LineString) {
            Path path = new Path();
            addRing(path, geometry.getCoordinates(), false);
            return new PathShape(path, false);
        }
        if (geometry instanceof GeometryCollection) {
            GeometryCollectionShape shapes = new GeometryCollectionShape();
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                shapes.add(toShape(geometry.getGeometryN(i)));
            }
            return shapes;
        }
        throw new IllegalArgumentException("Unrecognized Geometry class: " + geometry.getClass());
    }

    private DrawableShape toShape(Polygon polygon) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        addRing(path, polygon.getExteriorRing().getCoordinates(), true);
        for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
            addRing(path, polygon.getInteriorRingN(i).getCoordinates(), true);
        }
        return new PathShape(path, true);
    }

    private void addRing(Path path, Coordinate[] coordinates, boolean close) {
        for (int i = 0; i < coordinates.length; i++) {
            PointF p = toPointF(coordinates[i]);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close && coordinates.length > 0) {
            path.close();
        }
    }

    private PointF toPointF(Coordinate coordinate) {
        Point p = transform.toPixels(coordinate, pixel);
        return new PointF(p.x, p.y);
    }
}
