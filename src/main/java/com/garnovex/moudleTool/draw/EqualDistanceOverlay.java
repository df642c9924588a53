/*
 * Draws an ordered list of tool coordinates on a CoordView as point symbols, labelling the first
 * point "A" and the last "B", and reports their north/east extent. Both onDraw and setBound read
 * the list passed to the constructor, which is kept by reference, so changes the caller makes to
 * that list show up on the next draw.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;

import com.garnovex.draw.SymbolPoint;
import com.garnovex.draw.SymbolText;
import com.garnovex.toolposition.ToolCoordinate;

import java.util.ArrayList;

public class EqualDistanceOverlay extends Overlay {

	private ArrayList<ToolCoordinate> points;
	SymbolPoint symbolPoint;
	SymbolText symbolText;

	public EqualDistanceOverlay(CoordView cv, ArrayList<ToolCoordinate> points) {
		super(cv);
		this.points = points;
		symbolPoint = new SymbolPoint();
		symbolPoint.miType = 3;
		symbolPoint.mlColor = -16745985;
		symbolPoint.miSize = 4;
		symbolPoint.miSymbolSize = 2;
		symbolText = new SymbolText();
		symbolText.miTextColor = Color.BLACK;
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (int i = 0; i < points.size(); i++) {
			// end points in blue, intermediate points in red
			if (i == 0 || i == points.size() - 1) {
				// The shared symbolPoint keeps the colour from the previous iteration, so each
				// pass must set it again. With a single point, i is both 0 and size-1, so it gets
				// the end colour and the label "A".
				symbolPoint.mlColor = -16745985;
			} else {
				symbolPoint.mlColor = Color.RED;
			}
			ToolCoordinate point = points.get(i);
			// Coordinates go to surveyToScreen as an N, E pair, and screenCoord[0] and
			// screenCoord[1] then serve as the label position.
			double[] coord = new double[2];
			coord[0] = point.getDCoorN();
			coord[1] = point.getDCoorE();
			float[] screenCoord = surveyToScreen(coord);
			symbolPoint.OnDrawSymbol(canvas, screenCoord);
			if (i == 0) {
				symbolText.OnDrawSymbol(canvas, "A", screenCoord[0],
						screenCoord[1], false);
			} else if (i == points.size() - 1) {
				symbolText.OnDrawSymbol(canvas, "B", screenCoord[0],
						screenCoord[1], false);
			}
		}

	}

	@Override
	public void setBound(double[] minN, double[] minE, double[] maxN,
			double[] maxE) {
		// The bounds start from the first point so that min and max begin at a real value, which
		// means an empty list throws IndexOutOfBoundsException. For example, points (N 10, E 5)
		// and (N 3, E 8) give minN 3, maxN 10, minE 5 and maxE 8.
		maxN[0] = minN[0] = points.get(0).getDCoorN();
		maxE[0] = minE[0] = points.get(0).getDCoorE();
		for (ToolCoordinate point : points) {
			minN[0] = Math.min(minN[0], point.getDCoorN());
			minE[0] = Math.min(minE[0], point.getDCoorE());

			maxN[0] = Math.max(maxN[0], point.getDCoorN());
			maxE[0] = Math.max(maxE[0], point.getDCoorE());
		}

	}

}
