/*
 * A mutable IStyle whose constructor fills in random paints and settings through
 * StyleFactory.random, so a new Style can be drawn before any setter runs. Factory presets then
 * overwrite only what they need, and sub-styles are attached with AddStyle.
 */
package com.peldeno.ui.layer.util;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>地图符号与样式</h1>
 */
public class Style implements IStyle {
	/**
	 * 点符号
	 */
	Bitmap symbol = null;

	/**
	 * 文本标注画笔
	 */
	Paint textPaint;
	/**
	 * 线边框画笔
	 */
	Paint strokePaint;
	/**
	 * 填充画笔
	 */
	Paint fillPaint;
	/**
	 * 缩放级别最大值
	 */
	int maxZoom = 30;
	/**
	 * 缩放级别最小值
	 */
	int minZoom = 2;
	/**
	 * 是否显示边框
	 */
	boolean enableOutline;
	/**
	 * 文本是否跟随线或者里
	 */
	boolean textOnPath;
	/**
	 * 文本是否可见
	 */
	private boolean labelVisible = false;
	/**
	 * 点大小
	 */
	int pointSize;
	/**
	 * 几种样式符号
	 */
	List<IStyle> styles = null;

	/**
	 * The field initializers run first (maxZoom 30, minZoom 2, labelVisible false), and then
	 * random replaces them. A fresh Style ends up with maxZoom 29, minZoom 5 and labels visible,
	 * while symbol and styles stay null.
	 */
	public Style() {
		enableOutline = true;
		textOnPath = true;
		StyleFactory.random(this);
	}

	/**
	 * Creates the sub-style list lazily on the first call. The method is synchronized, so
	 * concurrent adds share one list.
	 */
	public synchronized void AddStyle(IStyle s) {
		if (styles == null) {
			styles = new ArrayList<>();
		}
		styles.add(s);
	}

	@Override
	public Paint getFillPaint() {
		return fillPaint;
	}

	@Override
	public int getMaxZoom() {
		return maxZoom;
	}

    @Override
    public int getMinZoom() {
        return minZoom;
    }

    @Override
	public int getPointSize() {
		return pointSize;
	}

	@Override
	public Paint getStrokePaint() {
		return strokePaint;
	}

	/**
	 * 获取多种样式
	 */
	@Override
	public List<IStyle> getStyles() {
		// Returns null until AddStyle has been called. After that it returns the live list, and
		// this getter is not synchronized.
		return styles;
	}

	@Override
	public Bitmap getSymbol() {
		return symbol;
	}

	@Override
	public Paint getTextPaint() {
		return textPaint;
	}

	@Override
	public boolean isEnableOutline() {
		return enableOutline;
	}

	@Override
	public boolean isLabelVisible() {
		return labelVisible;
	}

	@Override
	public boolean isTextOnPath() {
		return textOnPath;
	}

	public void setEnableOutline(boolean enableOutline) {
		this.enableOutline = enableOutline;
	}

	public void setFillPaint(Paint fillPaint) {
		this.fillPaint = fillPaint;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	/**
	 * Nothing checks maxZoom against minZoom.
	 */
	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	public void setMinZoom(int minZoom) {
		this.minZoom = minZoom;
	}

	public void setPointSize(int pointSize) {
		this.pointSize = pointSize;
	}

	public void setStrokePaint(Paint strokePaint) {
		this.strokePaint = strokePaint;
	}

	public void setSymbol(Bitmap symbol) {
		this.symbol = symbol;
	}

	public void setTextOnPath(boolean textOnPath) {
		this.textOnPath = textOnPath;
	}

	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}
}
