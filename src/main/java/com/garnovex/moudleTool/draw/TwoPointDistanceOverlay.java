/*
 * Draws the red line between points A and B with a name label at each end, and reports the bounds
 * of the two points. setPointA and setPointB must both be called before onDraw or setBound,
 * because each method dereferences both points.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.garnovex.draw.SymbolPolygon;
import com.garnovex.draw.SymbolText;

import java.util.ArrayList;

public class TwoPointDistanceOverlay extends Overlay {
	private SurveyData.SurveyPoint pointA;
	private SurveyData.SurveyPoint pointB;

	public TwoPointDistanceOverlay(CoordView cv) {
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
		ArrayList<SurveyData.SurveyPoint> points = new ArrayList<>();
		// The list holds B then A, so temp has four floats: B at temp[0..1] and A at temp[2..3].
		points.add(pointB);
		points.add(pointA);
		double[] coords = new double[points.size() * 2];
		// Points are interleaved as N, E pairs. For example, k = 1 (point A) fills coords[2] and
		// coords[3].
		for (int k = 0; k < points.size(); k++) {
			int i = k * 2;
			coords[i] = points.get(k).N;
			coords[i + 1] = points.get(k).E;
		}
		float[] temp = surveyToScreen(coords);
		polygon.OnDrawSymbol(canvas, temp);
		String textB = pointB.pointName;
		// A null or empty name falls back to the lettered string resource, looked up through the
		// context that Overlay takes from the CoordView.
		textSymbol.OnDrawSymbol(canvas, TextUtils.isEmpty(textB) ? context
				.getString(R.string.ToolCalculatePointCommonB) : textB,
				temp[0], temp[1], false);
		String textA = pointA.pointName;
		textSymbol.OnDrawSymbol(canvas, TextUtils.isEmpty(textA) ? context
				.getString(R.string.ToolCalculatePointCommonA) : textA,
				temp[2], temp[3], false);
	}

	@Override
	public void setBound(double[] minN, double[] minE, double[] maxN,
			double[] maxE) {
		// Bounds start at A and widen with B. For example, A(2,7) and B(-1,9) give N from -1 to 2
		// and E from 7 to 9.
		minN[0] = maxN[0] = pointA.N;
		minE[0] = maxE[0] = pointA.E;
		minN[0] = Math.min(minN[0], pointB.N);
		minE[0] = Math.min(minE[0], pointB.E);
		maxN[0] = Math.max(maxN[0], pointB.N);
		maxE[0] = Math.max(maxE[0], pointB.E);
	}

	public void setPointA(SurveyData.SurveyPoint pointA) {
		this.pointA = pointA;
	}

	public void setPointB(SurveyData.SurveyPoint pointB) {
		this.pointB = pointB;
	}

}
