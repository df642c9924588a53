/*
 * Draws a vertex run, given as flat x, y floats, on an Android canvas as miLineNum stacked
 * strokes. Each stroke takes its type, colour and width from its own array slot. Type 1 strokes
 * are drawn as a dashed path; all other types are drawn as separate segments.
 */
package com.garnovex.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

public class SymbolLine extends SymbolBase {

	/**
	 * Each of the three arrays below must hold at least miLineNum entries.
	 */
	public int 			miLineNum 	= 1;						// 线条数目
	public int[]		miLineType 	= {0};  			// 线条类型
	public int[]		miLineColor = {Color.BLACK};				// 线条颜色
	public int[]		miLineSize 	= {2};		// 线条粗细

	public SymbolLine()
	{
		
	}
	@Override
	public boolean OnDrawSymbol(Canvas canvasSrc, float[] dCoord) {
		// 多根线
		if ( dCoord.length < 4){
			//点绘制
			if( dCoord.length >= 2){
				// With fewer than two vertices, only points are drawn, at width 6, and false is
				// returned.
				mtemPaint.setStrokeWidth(6);
				mtemPaint.setColor(miLineColor[0]);
				canvasSrc.drawPoints(dCoord, mtemPaint);
			}
			return false;
		}
		mtemPaint.setStyle(Paint.Style.STROKE); 
		mtemPaint.setAntiAlias((mAntiAlias)); // 设置反锯齿 
		for(int num = 0; num < miLineNum; num++){
			mtemPaint.setStrokeWidth(miLineSize[num] * miSymbolSize);
			mtemPaint.setColor(miLineColor[num]);
			if(miLineType[num] == 1) // 绘制虚线
			{
				Path path = new Path(); 
		        path.moveTo(dCoord[0], dCoord[1]);
				for ( int i =2;  i< (dCoord.length-1); i=i+2) // 绘制线条
				{ 
					path.lineTo(dCoord[i], dCoord[i+1]);
				}
				// 创建虚线画笔 
				DashPathEffect dashPath = new DashPathEffect(new float[]{5, 6},1); 
				
				// The previous path effect is restored afterwards, so later strokes are not
				// dashed.
				PathEffect eff = mtemPaint.getPathEffect();
				mtemPaint.setPathEffect(dashPath);
				canvasSrc.drawPath(path, mtemPaint);
				mtemPaint.setPathEffect(eff);
			}
			else				// 其他线条
			{
				// Each segment takes four floats at offset 2*i. For example, three vertices (six
				// floats) give eight slots: p0-p1 from the first copy and p1-p2 at offsets 4 to 7.
				float linecoord[] = new float[dCoord.length*2-4];
				for(int j = 0;j < 4;j++){
					linecoord[j] = dCoord[j];
				}

				for ( int i =2;  i< (dCoord.length-3); i=i+2) // 绘制多条线条
				{
					linecoord[2*i+0] = dCoord[i];
					linecoord[2*i+1] = dCoord[i+1];
					linecoord[2*i+2] = dCoord[i+2];
					linecoord[2*i+3] = dCoord[i+3];
				}
				canvasSrc.drawLines(linecoord, mtemPaint);
			}	
		}
		return true;
	}
	/**
	 * 设置线条颜色
	 */
	@Override
	public void setColor(int color){
		// Only the first stroke's colour changes.
		miLineColor[0] = color - 16777216;
	}
}
