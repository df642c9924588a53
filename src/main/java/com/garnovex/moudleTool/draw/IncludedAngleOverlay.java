/*
 * Draws the angle at A as an open red polyline B→A→C with a name label at each vertex, and reports
 * the bounds of the three points. setPointA, setPointB and setPointC must all be called before
 * onDraw or setBound, because both dereference every point. Each draw builds fresh symbol objects,
 * so no style state carries over between draws.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.peldeno.bean.SurveyData;
import com.garnovex.draw.SymbolPolygon;
import com.garnovex.draw.SymbolText;

import java.util.ArrayList;

public class IncludedAngleOverlay extends Overlay {
	private SurveyData.SurveyPoint pointA;
	private SurveyData.SurveyPoint pointB;
	private SurveyData.SurveyPoint pointC;

	public IncludedAngleOverlay(CoordView cv) {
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
		// This is false here, while TriangleOverlay sets it to true and adds its vertices in the
		// same B, A, C order.
		polygon.mbClose = false;
		SymbolText textSymbol = new SymbolText();
		textSymbol.miTextColor = Color.BLACK;
		ArrayList<SurveyData.SurveyPoint> points = new ArrayList<>();
		// The order B, A, C fixes the label indexes below: temp[0..1] is B, temp[2..3] is A and
		// temp[4..5] is C. Reordering these adds without changing the indexes would put the names
		// on the wrong vertices.
		points.add(pointB);
		points.add(pointA);
		points.add(pointC);
		double[] coords = new double[points.size() * 2];
		for (int i = 0; i < points.size(); i++) {
			coords[2 * i] = points.get(i).N;
			coords[2 * i + 1] = points.get(i).E;
		}
		float[] temp = surveyToScreen(coords);
		polygon.OnDrawSymbol(canvas, temp);
		String textB = pointB.pointName;
		// TextUtils.isEmpty is true for both null and "", so an unnamed point is labelled with its
		// literal letter.
		textSymbol.OnDrawSymbol(canvas,
				TextUtils.isEmpty(textB) ? "B" : textB, temp[0], temp[1], false);
		String textA = pointA.pointName;
		textSymbol.OnDrawSymbol(canvas,
				TextUtils.isEmpty(textA) ? "A" : textA, temp[2], temp[3], false);
		String textC = pointC.pointName;
		textSymbol.OnDrawSymbol(canvas,
				TextUtils.isEmpty(textC) ? "C" : textC, temp[4], temp[5], false);
	}

	@Override
	public void setBound(double[] minN, double[] minE, double[] maxN,
			double[] maxE) {
		// Bounds are seeded from A and then widened by B and C. For example, A(0,0), B(5,-2) and
		// C(3,4) give N from 0 to 5 and E from -2 to 4.
		minN[0] = maxN[0] = pointA.N;
		minE[0] = maxE[0] = pointA.E;
		minN[0] = Math.min(minN[0], pointB.N);
		minE[0] = Math.min(minE[0], pointB.E);
		maxN[0] = Math.max(maxN[0], pointB.N);
		maxE[0] = Math.max(maxE[0], pointB.E);
		minN[0] = Math.min(minN[0], pointC.N);
		minE[0] = Math.min(minE[0], pointC.E);
		maxN[0] = Math.max(maxN[0], pointC.N);
		maxE[0] = Math.max(maxE[0], pointC.E);
	}

	public void setPointA(SurveyData.SurveyPoint pointA) {
		this.pointA = pointA;
	}

	public void setPointB(SurveyData.SurveyPoint pointB) {
		this.pointB = pointB;
	}

	public void setPointC(SurveyData.SurveyPoint pointC) {
		this.pointC = pointC;
	}
}
