package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;

import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.draw.DrawNode;
import com.garnovex.draw.DrawPolygonObject;
import com.garnovex.moudleTool.volume.GridMath;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import com.vividsolutions.jts.geom.Coordinate;

/** The calculations the tool screens run: inverse, area and perimeter, volume. */
public class ToolCalculateTest {

    @Test
    public void inverseGivesAzimuthOfTwoPoints() {
        // as CoordinateInverseMeasureFragment: from (100, 100) to (200, 200) bears 45°, 141.42 m
        double az = CommonFunction.GetAzimuth(100, 100, 200, 200);
        assertEquals(45.0, az, 1e-9);
        assertEquals(225.0, CommonFunction.GetAzimuth(200, 200, 100, 100), 1e-9);
    }

    @Test
    public void areaAndPerimeterOfASquare() {
        // as AreaAndPerimeterCalculateFragment: a 10 m square
        DrawPolygonObject polygon = new DrawPolygonObject(-1);
        polygon.ClearPt();
        double[][] pts = {{0, 0}, {0, 10}, {10, 10}, {10, 0}};
        for (double[] p : pts) {
            DrawNode n = new DrawNode();
            n.dCoordN = p[0];
            n.dCoordE = p[1];
            polygon.AddPoint(n);
        }
        double[] length = new double[1];
        double[] area = new double[1];
        polygon.GetLengthAndArea(length, area);
        assertEquals(40, length[0], 1e-9);
        assertEquals(100, area[0], 1e-9);
    }

    @Test
    public void volumeOfABoxAgainstAReferenceHeight() {
        // as VolumeCalculateFragment: a flat 10 m x 20 m ground at 2 m against 0 m and against 5 m
        List<Coordinate> ground = new ArrayList<>();
        double[][] pts = {{0, 0}, {0, 20}, {10, 20}, {10, 0}, {5, 10}};
        for (double[] p : pts) ground.add(new Coordinate(p[0], p[1], 2));
        double[] cut = new GridMath().calculateTriangular(ground, 0);
        assertEquals(400, cut[1], 1e-6);
        assertEquals(0, cut[2], 1e-6);
        assertEquals(200, cut[3], 1e-6);
        double[] fill = new GridMath().calculateTriangular(ground, 5);
        assertEquals(0, fill[1], 1e-6);
        assertEquals(600, Math.abs(fill[2]), 1e-6);
    }
}
