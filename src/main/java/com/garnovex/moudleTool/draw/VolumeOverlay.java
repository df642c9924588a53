/*
 * Draws a set of triangles as closed red outlines and labels those survey points that have a name.
 * setBound uses only the point list, so the triangles do not affect the reported extent.
 * setTriangles and setPoints must both be called before onDraw, and setBound also needs at least
 * one point.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.peldeno.bean.SurveyData;
import com.garnovex.draw.SymbolPolygon;
import com.garnovex.draw.SymbolText;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;

public class VolumeOverlay extends Overlay {
	private ArrayList<SurveyData.SurveyPoint> points;
	private Geometry triangles;

	public VolumeOverlay(CoordView cv) {
		super(cv);
	}

	@Override
	public void onDraw(Canvas canvas) {
		SymbolPolygon polygon = new SymbolPolygon();
		polygon.mioutLineType = new int[] { 0 };
		polygon.mioutLineColor = new int[] { Color.RED };
		polygon.mioutLineSize = new int[] { 3 };
		polygon.mioutFill = 0;
		polygon.miSymbolSize = 1;
		polygon.mAntiAlias = true;
		polygon.mAlpha = 0;
		polygon.mbClose = true;
		SymbolText textSymbol = new SymbolText();
		textSymbol.miTextColor = Color.BLACK;
		// The stored geometry must be a GeometryCollection whose members are Polygons; otherwise
		// the casts throw ClassCastException.
		GeometryCollection collection = (GeometryCollection) triangles;
		for (int i = 0; i < collection.getNumGeometries(); i++) {
			Polygon polygonR = (Polygon) collection.getGeometryN(i);
			// Only the first three ring coordinates are drawn. A closed JTS ring repeats its first
			// coordinate at the end, so a triangle has four coordinates, with index 3 equal to
			// index 0. x is passed in the N slot and y in the E slot, the same layout as the point
			// coordinates below.
			Coordinate a = polygonR.getCoordinates()[0];
			Coordinate b = polygonR.getCoordinates()[1];
			Coordinate c = polygonR.getCoordinates()[2];
			polygon.OnDrawSymbol(canvas, surveyToScreen(new double[] { a.x,
					a.y, b.x, b.y, c.x, c.y }));
		}

		double[] coords = new double[points.size() * 2];
		for (int i = 0; i < points.size(); i++) {
			coords[2 * i] = points.get(i).N;
			coords[2 * i + 1] = points.get(i).E;

		}
		float[] coordsTemp = surveyToScreen(coords);
		// j is the point index while i steps through x, y pairs. For example, i = 4 gives j = 2,
		// the third point.
		int j = 0;
		for (int i = 0; i < coordsTemp.length; i = i + 2, j++) {
			String name = points.get(j).pointName;
			// Unnamed points get no label here, whereas the other overlays fall back to a letter.
			if (!TextUtils.isEmpty(name)) {
				textSymbol.OnDrawSymbol(canvas, name, coordsTemp[i],
						coordsTemp[i + 1], false);
			}
		}

	}

	@Override
	public void setBound(double[] minN, double[] minE, double[] maxN,
			double[] maxE) {
		// Bounds are seeded from the first point, so an empty list throws
		// IndexOutOfBoundsException.
		maxN[0] = minN[0] = points.get(0).N;
		maxE[0] = minE[0] = points.get(0).E;
		for (SurveyData.SurveyPoint point : points) {
			minN[0] = Math.min(minN[0], point.N);
			minE[0] = Math.min(minE[0], point.E);
			maxN[0] = Math.max(maxN[0], point.N);
			maxE[0] = Math.max(maxE[0], point.E);
		}

	}

	public void setPoints(ArrayList<SurveyData.SurveyPoint> points) {
		this.points = points;
	}

	public void setTriangles(Geometry triangles) {
		this.triangles = triangles;
	}
}
