/*
 * Builds Style presets for map drawing. Each preset starts from new Style(), which already holds
 * random paints, and then overwrites some paints and flags. Anything a preset leaves unset keeps
 * its random value; for example, createLineSytleTemp sets only the stroke paint, so its fill
 * paint, text paint and minZoom 5 come from the random defaults. The random paints draw colors
 * from one shared RandomColor and sizes from a new Random on each call.
 */
package com.peldeno.ui.layer.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.lzyzsd.randomcolor.RandomColor;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.CommonFunction;

import java.util.Random;

public class StyleFactory {
	/**
	 * Shared by every random paint that is created.
	 */
	private final static RandomColor randomColor = new RandomColor();

	/**
	 * 创建 默认线样式 临时样式
	 * @return 线样式
	 */
	public static Style createLineSytleTemp(Context context) {
		// Sets only the stroke paint. The fill paint stays random green, the text paint stays the
		// red default, and minZoom stays 5 from the constructor.
		Style s = new Style();
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.lineColor));
		paint.setAntiAlias(true);
		// Dashes of 15 on and 15 off, with the pattern starting 5 pixels into its cycle.
		paint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 5));
		paint.setStrokeWidth(8);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		s.setStrokePaint(paint);
		s.setEnableOutline(true);
		s.setTextOnPath(true);
		s.setLabelVisible(false);
		s.setPointSize(CommonFunction.dip2px(context,6));
		s.setMaxZoom(29);
		return s;
	}

	/**
	 * 创建 默认点样式
	 * @return 点样式
	 */
	public static Style createPointSytle(Context context) {
		// Fill and stroke colors come from color resources. A new text paint is set and labels are
		// visible.
		Style s = new Style();

		Paint fillPaint = new Paint();
		fillPaint.setColor(context.getResources().getColor(R.color.pointColor));
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		s.setFillPaint(fillPaint);

		Paint strokePaint = new Paint();
		strokePaint.setStrokeWidth(4);
		strokePaint.setColor(context.getResources().getColor(R.color.pointStoke));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		s.setStrokePaint(strokePaint);

		s.setTextPaint(StyleFactory.createTextPaint());
		s.setEnableOutline(true);
		s.setTextOnPath(true);
		s.setLabelVisible(true);
		s.setPointSize(CommonFunction.dip2px(context,6));
		s.setMaxZoom(29);
		return s;
	}

	/**
	 * 创建 默认点样式 临时样式
	 * @return 点样式
	 */
	public static Style createPointSytleTemp(Context context) {
		// Has no outline and no labels, and its point size comes from 0 dp. The text paint is
		// still the one set by the constructor.
		Style s = new Style();

		Paint fillPaint = new Paint();
		fillPaint.setColor(context.getResources().getColor(R.color.pointColor2));
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		s.setFillPaint(fillPaint);

		Paint strokePaint = new Paint();
		strokePaint.setStrokeWidth(4);
		strokePaint.setColor(context.getResources().getColor(R.color.pointStoke2));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		s.setStrokePaint(strokePaint);

		s.setEnableOutline(false);
		s.setTextOnPath(true);
		s.setLabelVisible(false);
		s.setPointSize(CommonFunction.dip2px(context,0));
		s.setMaxZoom(29);
		return s;
	}

	public static Paint createTextPaint() {
		Paint textPaint = new Paint();
		// The alpha is set after the color, so it replaces red's full alpha with 200. Swapping
		// these two calls would bring back full opacity.
		textPaint.setColor(Color.RED);
		textPaint.setAlpha(200);
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(3.0f);
		textPaint.setTextScaleX(1);
		textPaint.setTextSize(32);
		textPaint.setUnderlineText(false);
		textPaint.setTextAlign(Paint.Align.CENTER);

		return textPaint;
	}

	private static Paint createRandomFillPaint() {

		Paint fillPaint = new Paint();
		fillPaint.setColor(randomColor.randomColor(RandomColor.Color.GREEN));
		// Gives an alpha from 100 to 199. It is set after the color, so it overrides any alpha
		// from RandomColor.
		fillPaint.setAlpha(new Random().nextInt(100) + 100);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		return fillPaint;
	}

	private static Paint createRandomStrokePaint() {
		Paint paint = new Paint();
		paint.setColor(randomColor.randomColor(RandomColor.Color.BLUE));
		paint.setAntiAlias(true);
		paint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 5));
		// Gives a stroke width from 5 to 14 pixels.
		paint.setStrokeWidth(new Random().nextInt(10) + 5);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);

		return paint;
	}

	/**
	 * 生成一个随机样式、随机颜色、
	 *
	 * @return 返回样式表
	 */
	public static Style random(Style s) {
		s.setStrokePaint(createRandomStrokePaint());
		s.setFillPaint(createRandomFillPaint());
		s.setTextPaint(createTextPaint());
		s.setEnableOutline(true);
		s.setTextOnPath(true);
		s.setLabelVisible(true);
		s.setPointSize(new Random().nextInt(10) + 10);
		s.setMaxZoom(29);
		s.setMinZoom(5);
		return s;
	}

	/**
	 * 新建一个随机样式
	 *
	 * @return 返回样式表
	 */
	public static Style random() {
		// The Style constructor has already called random(this), so the style is randomized twice
		// and the second pass replaces the first.
		Style s = new Style();
		random(s);
		return s;
	}

	/**
	 * 创建 默认线放样临时样式
	 * @return 线样式
	 */
	public static Style createStakeoutLineSytleTemp(Context context) {
		// A transparent fill of width 0 with a red dashed stroke. The dash lengths, dash phase and
		// stroke width come from CommonFunction.dip2px.
		Style s = new Style();
		Paint fillPaint = new Paint();
		fillPaint.setColor(Color.TRANSPARENT);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(0);
		s.setFillPaint(fillPaint);

		Paint strokePaint = new Paint();
		strokePaint.setColor(Color.RED);
		strokePaint.setAntiAlias(true);
		strokePaint.setPathEffect(new DashPathEffect(new float[]{CommonFunction.dip2px(context,4),CommonFunction.dip2px(context,4), CommonFunction.dip2px(context,4),CommonFunction.dip2px(context,4)}, CommonFunction.dip2px(context,2)));
		strokePaint.setStrokeWidth(CommonFunction.dip2px(context,2));
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStyle(Paint.Style.STROKE);
		s.setStrokePaint(strokePaint);

		s.setEnableOutline(true);
		s.setTextOnPath(true);
		s.setLabelVisible(false);
		s.setPointSize(CommonFunction.dip2px(context,6));
		s.setMaxZoom(29);
		return s;
	}

	/**
	 * 创建 默认点放样 临时样式
	 * @return 点样式
	 */
	public static Style createStakeoutPointSytleTemp(Context context) {
		// A blue fill with a white 4-pixel stroke and labels visible. The text paint is the one
		// set by the constructor.
		Style s = new Style();

		Paint fillPaint = new Paint();
		fillPaint.setColor(Color.BLUE);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		s.setFillPaint(fillPaint);

		Paint strokePaint = new Paint();
		strokePaint.setStrokeWidth(4);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		s.setStrokePaint(strokePaint);

		s.setEnableOutline(true);
		s.setTextOnPath(true);
		s.setLabelVisible(true);
		s.setPointSize(CommonFunction.dip2px(context,6));
		s.setMaxZoom(29);
		return s;
	}

	/**
	 * 创建 默认目标点样式
	 * @return 点样式
	 */
	public static Style createTargetPointSytle(Context context) {
		// Uses the same colors, paints and flags as createPointSytle, and builds them on its own.
		Style s = new Style();

		Paint fillPaint = new Paint();
		fillPaint.setColor(context.getResources().getColor(R.color.pointColor));
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		s.setFillPaint(fillPaint);

		Paint strokePaint = new Paint();
		strokePaint.setStrokeWidth(4);
		strokePaint.setColor(context.getResources().getColor(R.color.pointStoke));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		s.setStrokePaint(strokePaint);

		s.setTextPaint(StyleFactory.createTextPaint());
		s.setEnableOutline(true);
		s.setTextOnPath(true);
		s.setLabelVisible(true);
		s.setPointSize(CommonFunction.dip2px(context,6));
		s.setMaxZoom(29);
		return s;
	}

}
