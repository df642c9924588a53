/*
 * Builds a marker shape centred on a screen point, with a fresh DrawableShape for every call. size
 * is the full width and height of the marker, so each shape spans the point ± size/2. Circle and
 * Square pass a bounding box to OvalShape and RectShape. Triangle, Cross, Star and X trace a Path
 * and wrap it in a PathShape. Coordinates follow Android's canvas axes, where y grows downward, so
 * "top" is point.y - size/2.
 */
package com.garnovex.map.render.drawableshape;

import android.graphics.Path;
import android.graphics.PointF;

public interface PointShapeFactory {

    DrawableShape createPoint(PointF point);

    public static abstract class BasePointShapeFactory implements PointShapeFactory {
        /**
         * Public and non-final. Each factory copies the value when it is constructed, so a change
         * affects only factories created afterwards.
         */
        public static double DEFAULT_SIZE = 30;
        /**
         * Full extent of the marker in canvas units; the no-argument constructors leave it at
         * DEFAULT_SIZE.
         */
        protected double size = DEFAULT_SIZE;

        public BasePointShapeFactory() {

        }

        public BasePointShapeFactory(double size) {
            this.size = size;
        }

        @Override
        abstract public DrawableShape createPoint(PointF point);
    }

    public static class Circle extends BasePointShapeFactory {

        public Circle() {
            super();
        }

        public Circle(double size) {
            super(size);
        }

        @Override
        public DrawableShape createPoint(PointF point) {
            // Top-left corner, then width and height. For the point (100,100) and size 30, the
            // arguments are 85, 85, 30, 30.
            return new OvalShape((float) (point.x - size / 2.), (float) (point.y - size / 2.), (float) size, (float) size);
        }
    }

    public static class Square extends BasePointShapeFactory {

        public Square() {
            super();
        }

        public Square(double size) {
            super(size);
        }

        @Override
        public DrawableShape createPoint(PointF point) {
            // Same box as Circle: at (100,100) with size 30, this gives 85, 85, 30, 30.
            return new RectShape((float) (point.x - size / 2.), (float) (point.y - size / 2.), (float) size, (float) size);
        }

    }

    public static class Triangle extends BasePointShapeFactory {

        public Triangle() {
            super();
        }

        public Triangle(double size) {
            super(size);
        }

        @Override
        public DrawableShape createPoint(PointF point) {
            // Apex at top centre, base along the bottom edge. At (0,0) with size 30, the vertices
            // are (0,-15), (15,15), (-15,15). The last lineTo returns to the apex instead of
            // calling close().
            Path path = new Path();
            path.moveTo(point.x, (float) (point.y - size / 2.));
            path.lineTo((float) (point.x + size / 2.), (float) (point.y + size / 2.));
            path.lineTo((float) (point.x - size / 2.), (float) (point.y + size / 2.));
            path.lineTo(point.x, (float) (point.y - size / 2.));
            return new PathShape(path);
        }

    }

    public static class Cross extends BasePointShapeFactory {

        public Cross() {
            super();
        }

        public Cross(double size) {
            super(size);
        }

        @Override
        public DrawableShape createPoint(PointF point) {
            // A plus sign whose arms are size/2 wide. At (0,0) with size 40, the outer edges lie
            // at ±20 and the inner edges at ±10.
            float left = (float) (point.x - size / 2.);
            float innerLeft = (float) (point.x - size / 4.);
            float innerRight = (float) (point.x + size / 4.);
            float right = (float) (point.x + size / 2.);
            float top = (float) (point.y - size / 2.);
            float innerTop = (float) (point.y - size / 4.);
            float innerBottom = (float) (point.y + size / 4.);
            float bottom = (float) (point.y + size / 2.);
            // Traces the twelve corners, moving right along the top first (clockwise on screen),
            // and ends with a lineTo back to the starting corner.
            Path path = new Path();
            path.moveTo(innerLeft, top);
            path.lineTo(innerRight, top);
            path.lineTo(innerRight, innerTop);
            path.lineTo(right, innerTop);
            path.lineTo(right, innerBottom);
            path.lineTo(innerRight, innerBottom);
            path.lineTo(innerRight, bottom);
            path.lineTo(innerLeft, bottom);
            path.lineTo(innerLeft, innerBottom);
            path.lineTo(left, innerBottom);
            path.lineTo(left, innerTop);
            path.lineTo(innerLeft, innerTop);
            path.lineTo(innerLeft, top);
            return new PathShape(path);
        }
    }

    public static class Star extends BasePointShapeFactory {

        public Star() {
            super();
        }

        public Star(double size) {
            super(size);
        }

        @Override
        public DrawableShape createPoint(PointF point) {
            // Ten vertices alternate between outer tips and inner notches. At (0,0) with size 8,
            // these are (0,-4), (1,-1), (4,-1), (2,1), (3,4), (0,2), (-3,4), (-2,1), (-4,-1),
            // (-1,-1). close() joins the last vertex back to the top.
            Path p = new Path();
            p.moveTo(point.x, (float) (point.y - size / 2.));        //top
            p.lineTo((float) (point.x + size * (1. / 8.)), (float) (point.y - size * (1. / 8.)));    //upper right
            p.lineTo((float) (point.x + size / 2.), (float) (point.y - size * (1. / 8.)));    //right
            p.lineTo((float) (point.x + size * (2. / 8.)), (float) (point.y + size * (1. / 8.)));        //lower right
            p.lineTo((float) (point.x + size * (3. / 8.)), (float) (point.y + size / 2.));    //bottom right
            p.lineTo(point.x, (float) (point.y + size * (2. / 8.)));        //bottom
            p.lineTo((float) (point.x - size * (3. / 8.)), (float) (point.y + size / 2.));    //bottom left
            p.lineTo((float) (point.x - size * (2. / 8.)), (float) (point.y + size * (1. / 8.)));            //lower left
            p.lineTo((float) (point.x - size / 2.), (float) (point.y - size * (1. / 8.)));    //upper left
            p.lineTo((float) (point.x - size * (1. / 8.)), (float) (point.y - size * (1. / 8.)));
            p.close();
            return new PathShape(p);
        }
    }

    public static class X extends BasePointShapeFactory {

        public X() {
            super();
        }

        public X(double size) {
            super(size);
        }

        @Override
        public DrawableShape createPoint(PointF point) {
            // Twelve vertices form two crossing bars. Each bar is size/4 wide at the edge, and the
            // bars pinch to ±size/8 at the centre. At (0,0) with size 16, the path runs (0,-2),
            // (4,-8), (8,-8), (2,0), (8,8), (4,8), (0,2), (-4,8), (-8,8), (-2,0), (-8,-8),
            // (-4,-8), then closes.
            Path p = new Path();
            p.moveTo(point.x, (float) (point.y - size * (1. / 8.)));
            p.lineTo((float) (point.x + size * (2. / 8.)), (float) (point.y - size / 2.));
            p.lineTo((float) (point.x + size / 2.), (float) (point.y - size / 2.));
            p.lineTo((float) (point.x + size * (1. / 8.)), point.y);
            p.lineTo((float) (point.x + size / 2.), (float) (point.y + size / 2.));
            p.lineTo((float) (point.x + size * (2. / 8.)), (float) (point.y + size / 2.));
            p.lineTo(point.x, (float) (point.y + size * (1. / 8.)));
            p.lineTo((float) (point.x - size * (2. / 8.)), (float) (point.y + size / 2.));
            p.lineTo((float) (point.x - size / 2.), (float) (point.y + size / 2.));
            p.lineTo((float) (point.x - size * (1. / 8.)), point.y);
            p.lineTo((float) (point.x - size / 2.), (float) (point.y - size / 2.));
            p.lineTo((float) (point.x - size * (2. / 8.)), (float) (point.y - size / 2.));
            p.close();
            return new PathShape(p);
        }
    }
}
