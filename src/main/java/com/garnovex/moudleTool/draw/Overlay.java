/*
 * Base for drawings over a CoordView. Subclasses implement onDraw and setBound, filling
 * one-element arrays as out-parameters, and convert interleaved N, E pairs through the view's
 * converter using surveyToScreen.
 */
package com.garnovex.moudleTool.draw;

import android.content.Context;
import android.graphics.Canvas;

public abstract class Overlay {
	private CoordView coordView;
	protected Context context;

	public Overlay(CoordView coordView) {
		super();
		this.coordView = coordView;
		this.context = coordView.getContext();
	}

	public abstract void onDraw(Canvas canvas);

	public abstract void setBound(double[] minN, double[] minE, double[] maxN,
			double[] maxE);

	public float[] surveyToScreen(double[] coord) {
		return coordView.getScreenCoordConvert().SurveyToScreen(coord);
	}
}
