package com.garnovex.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

// 所有符号（点、线、面）的基类
public abstract class SymbolBase {
	protected Paint mtemPaint = new Paint();	// 画笔
	public float miSymbolSize = 1.0f;		// 符号缩放比例
	public boolean mAntiAlias = true;			// 反锯齿

	/**
	 * Draws the symbol at the screen coordinates given as x,y pairs. False when nothing was drawn.
	 */
	public abstract boolean OnDrawSymbol(Canvas canvasSrc, float[] dCoord);

	/**
	 * 设置符号颜色
	 */
	public abstract void setColor(int color);
}
