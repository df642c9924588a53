/*
 * Draws a point symbol at every x, y pair of a flat float array, with the shape chosen by miType.
 * The shapes are square points, filled circles, a custom filled outline from CoordList, white
 * circles with a thick or thin coloured outline, or a bitmap. Sizes scale by miSymbolSize, except
 * the outline widths of types 3 and 4. Style changes stay on the paint after the call, but
 * anti-aliasing is switched back off where it was turned on.
 */
package com.garnovex.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class SymbolPoint extends SymbolBase {

	public int		miType = 0;	 			// 点的类型  
	public int		mlColor = Color.RED;		// 点的颜色     
	public int		miSize =5;					// 点的大小 
	public Bitmap   bitmap  = null;                     // 用户定义点符号
	/**
	 * Vertex offsets of the custom shape as x, y pairs. They are scaled by miSymbolSize and added
	 * to each target point, and type 2 needs at least two vertices (four floats).
	 */
	public float[]  CoordList = new float[0] ;                           // 用户定义点线符号坐标序列

	public SymbolPoint() 
	{
	}
	@Override
	public boolean OnDrawSymbol(Canvas canvasSrc, float[] dCoord) 
	{		
		mtemPaint.setColor(mlColor);	// 设置颜色
		switch (miType)
		{
		case 0:  // square 
			mtemPaint.setStrokeWidth(miSize*miSymbolSize);
			canvasSrc.drawPoints(dCoord, mtemPaint);	          // 点绘制				
			break;
		case 1: // Solid circle
			mtemPaint.setStyle(Paint.Style.FILL); 
			mtemPaint.setAntiAlias(true); // 设置反锯齿
			// dCoord must have an even length, because each step reads count + 1.
			for (int count = 0; count < dCoord.length; count=count+2)
			{	
				canvasSrc.drawCircle(dCoord[count], dCoord[count+1], miSize*miSymbolSize, mtemPaint);
			}
			mtemPaint.setAntiAlias(false); // 设置反锯齿
			break;
		case 2: // 自定义坐标序列符号
			if(CoordList.length >= 4)
			{							
				mtemPaint.setStyle(Paint.Style.FILL); 				
				for (int count = 0; count < dCoord.length;count=count+2) // 绘制多条线条
				{
					Path path = new Path(); 
			        // For example, CoordList {-1,-1, 1,-1, 0,1} with miSymbolSize 2 at (10,10)
			        // fills the triangle (8,8), (12,8), (10,12).
			        path.moveTo(CoordList[0]*miSymbolSize + dCoord[count], CoordList[1]*miSymbolSize + dCoord[count+1]);
					for ( int i =2;  i< (CoordList.length-1); i=i+2) // 绘制线条
					{ 
						path.lineTo(CoordList[i]*miSymbolSize + dCoord[count],CoordList[i+1]*miSymbolSize + dCoord[count+1]);
					}				
					canvasSrc.drawPath(path, mtemPaint); 
				}
			}
			break;
		case 3: // 白底圆加粗描边
			// 填充白色底圆
            mtemPaint.setColor(-1);//白色
            mtemPaint.setStrokeWidth(miSize);
            mtemPaint.setStyle(Paint.Style.FILL);
            for(int count = 0;count < dCoord.length;count = count + 2)
            {	
            	canvasSrc.drawCircle(dCoord[count], dCoord[count+1], miSize*miSymbolSize, mtemPaint);
            }
            // 描边圆
            mtemPaint.setColor(mlColor);//设置描边颜色
            // The outline uses the same radius as the white fill and is drawn after it, so the
            // fill does not cover it.
            mtemPaint.setStyle(Paint.Style.STROKE);//以描边的方式画圆
            mtemPaint.setStrokeWidth(miSize + 2);//设置描边宽度为点大小加2
            mtemPaint.setAntiAlias(true); // 设置反锯齿
            for(int count = 0;count < dCoord.length;count = count + 2)
            {
            	canvasSrc.drawCircle(dCoord[count], dCoord[count+1], miSize*miSymbolSize, mtemPaint);
            }
            mtemPaint.setAntiAlias(false); // 设置反锯齿
			break;
		case 4: // 白底圆细描边
			// 填充白色底圆
            mtemPaint.setColor(-1);//白色
            mtemPaint.setStrokeWidth(miSize);
            mtemPaint.setStyle(Paint.Style.FILL);
            for(int count = 0;count < dCoord.length;count = count + 2)
            {	
            	canvasSrc.drawCircle(dCoord[count], dCoord[count+1], miSize*miSymbolSize, mtemPaint);
            }
            // 描边圆
            mtemPaint.setColor(mlColor);//设置描边颜色
            mtemPaint.setStyle(Paint.Style.STROKE);//以描边的方式画圆
            mtemPaint.setStrokeWidth(2);//设置描边宽度为2
            mtemPaint.setAntiAlias(true); // 设置反锯齿
            for(int count = 0;count < dCoord.length;count = count + 2)
            {
            	canvasSrc.drawCircle(dCoord[count], dCoord[count+1], miSize*miSymbolSize, mtemPaint);
            }
            mtemPaint.setAntiAlias(false); // 设置反锯齿
			break;
		case 5:
			if(bitmap != null){
				// Only the first pair is used. The bitmap is centred on it, with its width and
				// height halved by integer division.
				canvasSrc.drawBitmap(bitmap,dCoord[0] - (bitmap.getWidth() / 2),
						dCoord[1] - (bitmap.getHeight() / 2),mtemPaint);
			}else{
 				// Without a bitmap, type 5 falls back to square points, as in type 0.
 				mtemPaint.setStrokeWidth(miSize*miSymbolSize);
				canvasSrc.drawPoints(dCoord, mtemPaint);	          // 点绘制	
			}
			break;
		default:
			break;
		}
		return true;
	}
	public Bitmap getBitmap()
	{
		return bitmap;
	}
	/**
	 * 设置点颜色
	 */
	@Override
	public void setColor(int color){
		mlColor = color;
	}
}
