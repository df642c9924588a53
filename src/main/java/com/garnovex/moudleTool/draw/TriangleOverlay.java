/*
 * Draws triangle ABC as a closed red outline with a label at each vertex, and reports the
 * north/east bounds of the three vertices. When a point has no name, its label comes from the
 * app's string resources through the context kept by Overlay. All three points must be set before
 * onDraw or setBound, because both dereference every one.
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

public class TriangleOverlay extends Overlay {
	private SurveyData.SurveyPoint pointA;
	private SurveyData.SurveyPoint pointB;
	private SurveyData.SurveyPoint pointC;

	public TriangleOverlay(CoordView cv) {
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
		// With the polygon closed, the edge from C back to B is drawn, completing the third side
		// of the triangle.
		polygon.mbClose = true;
		SymbolText textSymbol = new SymbolText();
		textSymbol.miTextColor = Color.BLACK;
		ArrayList<SurveyData.SurveyPoint> points = new ArrayList<>();
		// The add order B, A, C determines which temp pair each label uses: B is at 0/1, A at 2/3
		// and C at 4/5.
		points.add(pointB);
		points.add(pointA);
		points.add(pointC);
		double[] coords = new double[points.size() * 2];
		for (int k = 0; k < points.size(); k++) {
			// Each point fills two slots. For example, k = 1 (point A) writes coords[2] = N and
			// coords[3] = E.
			int i = k * 2;
			coords[i] = points.get(k).N;
			coords[i + 1] = points.get(k).E;
		}
		float[] temp = surveyToScreen(coords);
		polygon.OnDrawSymbol(canvas, temp);
		String textB = pointB.pointName;
		// An empty or null name falls back to a localized resource string rather than a hard-coded
		// letter, so the label follows the app's resources.
		textSymbol.OnDrawSymbol(canvas, TextUtils.isEmpty(textB) ? context
				.getString(R.string.ToolCalculatePointCommonB) : textB,
				temp[0], temp[1], false);
		String textA = pointA.pointName;
		textSymbol.OnDrawSymbol(canvas, TextUtils.isEmpty(textA) ? context
				.getString(R.string.ToolCalculatePointCommonA) : textA,
				temp[2], temp[3], false);
		String textC = pointC.pointName;
		textSymbol.OnDrawSymbol(canvas, TextUtils.isEmpty(textC) ? context
				.getString(R.string.ToolCalculatePointCommonC) : textC,
				temp[4], temp[5], false);
	}

	@Override
	public void setBound(double[] minN, double[] minE, double[] maxN,
			double[] maxE) {
		// A seeds the bounds, and B and C then widen them. For example, A(1,1), B(4,0) and C(2,6)
		// give N from 1 to 4 and E from 0 to 6.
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
