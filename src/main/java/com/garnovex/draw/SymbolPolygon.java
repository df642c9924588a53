/*
 * Draws a polygon, given as a flat x,y float array, onto an Android Canvas using the paint and
 * size factor inherited from SymbolBase. Inputs with fewer than three points fall back to a line
 * or dots. Otherwise each outline pass rebuilds the path, may fill it, then strokes it with that
 * pass's colour, width and dash setting. OnDrawSymbolIntestineRing follows the same steps, but
 * instead of filling it erases the canvas inside the polygon through a second paint. The per-pass
 * arrays are read by index up to mioutLineNum, so each must hold at least that many entries.
 */
package com.garnovex.draw;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class SymbolPolygon extends SymbolBase {
	/**
	 * Number of outline passes; zero or less switches to a translucent fill with no outline.
	 */
	public int mioutLineNum = 1;
	/**
	 * Per-pass style: 1 draws dashed, any other value draws solid.
	 */
	public int mioutLineType[] = { 0 };
	public int mioutLineColor[] = { 0xFF00FF00 };
	/**
	 * Per-pass width, multiplied by miSymbolSize when drawn.
	 */
	public int mioutLineSize[] = { 1 };

	public int miinLineNum = 1;
	public int miinLineType[] = { 0, };
	public int miinLineColor[] = { 0xFF00FF00 };
	public int miinLineSize[] = { 1 };

	/**
	 * Fill colour; inside the pass loop -1 (0xFFFFFFFF, opaque white) means no fill.
	 */
	public int mioutFill = 0xFF0000FF;
	public int miinFill = 0xFFFFFFFF;
	/**
	 * Alpha applied to the fill inside the pass loop; the paint goes back to 255 after each fill.
	 */
	public int mAlpha = 255;

	/**
	 * When true, each stroked outline gets a final segment back to the first point.
	 */
	public boolean mbClose = true;

	/**
	 * Separate paint that carries the DST_IN mode, so mtemPaint's drawing mode is left alone.
	 */
	protected Paint mCaventPaint = new Paint();;

	@Override
	public boolean OnDrawSymbol(Canvas canvas, float afPointsIn[]) {
		if (afPointsIn.length < 6) {
			// drawLines joins each group of four floats as one segment, e.g. {0,0,10,10} joins
			// (0,0) to (10,10).
			if (afPointsIn.length >= 4) {
				this.mtemPaint.setColor(this.mioutLineColor[0]);
				this.mtemPaint.setStrokeWidth(this.mioutLineSize[0] * this.miSymbolSize);
				canvas.drawLines(afPointsIn, this.mtemPaint);
			}
			else if (afPointsIn.length >= 2) {
				this.mtemPaint.setColor(this.mioutLineColor[0]);
				// Dots get four times the outline width, e.g. size 1 and symbol size 2 give an
				// 8-pixel dot.
				this.mtemPaint.setStrokeWidth(this.mioutLineSize[0] * 4 * this.miSymbolSize);
				canvas.drawPoints(afPointsIn, this.mtemPaint);
			}

			return false;
		}

		// With no outline passes the polygon is only filled, at a fixed alpha of 200, and alpha is
		// reset afterwards so later draws start opaque.
		if (this.mioutLineNum <= 0) {
			Path path = new Path();
			path.moveTo(afPointsIn[0], afPointsIn[1]);

			// Steps two floats per turn: li is bumped inside the body and again by the loop, so
			// six floats give lineTo(a[2],a[3]) then lineTo(a[4],a[5]).
			for (int li = 2; li < afPointsIn.length; li++) {
				li++;
				path.lineTo(afPointsIn[li - 1], afPointsIn[li]);
			}

			this.mtemPaint.setColor(this.mioutFill);
			this.mtemPaint.setAlpha(200);
			this.mtemPaint.setStyle(Paint.Style.FILL);
			canvas.drawPath(path, this.mtemPaint);
			this.mtemPaint.setAlpha(255);
		}

		// The path is rebuilt on every pass; otherwise the closing segment added below would pile
		// up across passes.
		for (int lj = 0; lj < this.mioutLineNum; lj++) {
			Path path = new Path();
			path.moveTo(afPointsIn[0], afPointsIn[1]);

			for (int li = 2; li < afPointsIn.length; li++) {
				li++;
				path.lineTo(afPointsIn[li - 1], afPointsIn[li]);
			}

			// The fill comes before the closing segment, since a filled path is closed implicitly
			// anyway, and the outline is then drawn on top of it.
			if (-1 != this.mioutFill) {
				this.mtemPaint.setColor(this.mioutFill);
				this.mtemPaint.setAlpha(this.mAlpha);
				this.mtemPaint.setStyle(Paint.Style.FILL);
				canvas.drawPath(path, this.mtemPaint);
				this.mtemPaint.setAlpha(255);
			}

			if (mbClose)
				path.lineTo(afPointsIn[0], afPointsIn[1]);

			this.mtemPaint.setStrokeWidth(this.mioutLineSize[lj]
					* this.miSymbolSize);
			this.mtemPaint.setColor(this.mioutLineColor[lj]);
			this.mtemPaint.setStyle(Paint.Style.STROKE);

			// Type 1 swaps in a 4-on, 5-off dash with phase 1 for this stroke only, then restores
			// whatever effect the paint had before.
			if (this.mioutLineType[lj] == 1) {
				PathEffect effect = new DashPathEffect(new float[] { 4, 5 }, 1);
				PathEffect effects = this.mtemPaint.getPathEffect();
				this.mtemPaint.setPathEffect(effect);
				canvas.drawPath(path, this.mtemPaint);
				this.mtemPaint.setPathEffect(effects);
			}
			else {
				canvas.drawPath(path, this.mtemPaint);
			}
		}

		return true;
	}

	/**
	 * Same input rules and return values as OnDrawSymbol, but each pass erases the inside of the
	 * polygon instead of filling it.
	 */
	public boolean OnDrawSymbolIntestineRing(Canvas canvas, float afPointsIn[]) {
		if (afPointsIn.length < 6) {
			if (afPointsIn.length >= 4) {
				this.mtemPaint.setColor(this.mioutLineColor[0]);
				this.mtemPaint.setStrokeWidth(this.mioutLineSize[0] * this.miSymbolSize);
				canvas.drawLines(afPointsIn, this.mtemPaint);
			}
			else if (afPointsIn.length >= 2) {
				this.mtemPaint.setColor(this.mioutLineColor[0]);
				this.mtemPaint.setStrokeWidth(this.mioutLineSize[0] * 4 * this.miSymbolSize);
				canvas.drawPoints(afPointsIn, this.mtemPaint);
			}

			return false;
		}

		if (this.mioutLineNum <= 0) {
			Path path = new Path();
			path.moveTo(afPointsIn[0], afPointsIn[1]);

			for (int li = 2; li < afPointsIn.length; li++) {
				li++;
				path.lineTo(afPointsIn[li - 1], afPointsIn[li]);
			}

			this.mtemPaint.setColor(this.mioutFill);
			this.mtemPaint.setAlpha(200);
			this.mtemPaint.setStyle(Paint.Style.FILL);
			canvas.drawPath(path, this.mtemPaint);
			this.mtemPaint.setAlpha(255);
		}

		for (int lj = 0; lj < this.mioutLineNum; lj++) {
			Path path = new Path();
			path.moveTo(afPointsIn[0], afPointsIn[1]);

			for (int li = 2; li < afPointsIn.length; li++) {
				li++;
				path.lineTo(afPointsIn[li - 1], afPointsIn[li]);
			}

			// DST_IN keeps the existing pixels scaled by the source alpha, so with alpha 0
			// everything under the polygon becomes transparent. This is visible only on a target
			// that stores alpha.
			if (-1 != this.mioutFill) {
				this.mCaventPaint.setColor(this.mioutFill);
				this.mCaventPaint.setAlpha(0);
				this.mCaventPaint.setStrokeWidth(30);
				this.mCaventPaint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.DST_IN));
				this.mCaventPaint.setStyle(Paint.Style.FILL);
				canvas.drawPath(path, this.mCaventPaint);
			}

			if (mbClose)
				path.lineTo(afPointsIn[0], afPointsIn[1]);

			this.mtemPaint.setStrokeWidth(this.mioutLineSize[lj]
					* this.miSymbolSize);
			this.mtemPaint.setColor(this.mioutLineColor[lj]);
			this.mtemPaint.setStyle(Paint.Style.STROKE);

			if (this.mioutLineType[lj] == 1) {
				PathEffect effect = new DashPathEffect(new float[] { 4, 5 }, 1);
				PathEffect effects = this.mtemPaint.getPathEffect();
				this.mtemPaint.setPathEffect(effect);
				canvas.drawPath(path, this.mtemPaint);
				this.mtemPaint.setPathEffect(effects);
			}
			else {
				canvas.drawPath(path, this.mtemPaint);
			}
			// The erase mode is cleared after each pass so that mCaventPaint is not left in
			// DST_IN.
			this.mCaventPaint.setXfermode(null);
		}

		return true;
	}

	@Override
	public void setColor(int color) {
		this.mioutFill = color;
	}
}
