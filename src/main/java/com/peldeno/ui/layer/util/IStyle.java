/*
 * A read-only view of a map drawing style: point symbol, text, stroke and fill paints, outline and
 * label flags, zoom range, point size, and optional nested sub-styles.
 */
package com.peldeno.ui.layer.util;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.List;

/**
 * <h1>地图样式接口</h1>
 */
public interface IStyle {
	Bitmap getSymbol();

	Paint getTextPaint();

	Paint getStrokePaint();

	Paint getFillPaint();

	boolean isEnableOutline();

	boolean isLabelVisible();

	boolean isTextOnPath();

	int getMaxZoom();
	int getMinZoom();

	int getPointSize();

	List<IStyle> getStyles();
}
