/*
 * Draws one string at a point in a set colour, using either a preset size or one set by the
 * caller. It moves the baseline down by a third of the size so that y falls near the middle of the
 * text.
 */
package com.garnovex.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SymbolText {
    protected Paint mtemPaint = new Paint();
    public String mstrName = "";
    public int miTextColor = 0xFF000000;
    public int miTextSize = 1;
    
    /**
     * Returns false without drawing for an empty string; a null string throws.
     */
    public boolean OnDrawSymbol(Canvas canvas, String strText, float x, float y, boolean bCenter)
    {
    	if ( strText.length() <= 0)
    		return false;
    	
    	this.mtemPaint.setColor(this.miTextColor);
    	
    	float fy = y;
    	// Case 0 keeps the size from setSize, 2 and 3 pick 36 and 48 pixels, and any other value
    	// picks 24. Each shifts y down by a third of the size, e.g. 24 gives +8.
    	switch(this.miTextSize)
    	{
    	case 0:
    		fy += this.mtemPaint.getTextSize()/3;
    		break;
    	case 2:
    		this.mtemPaint.setTextSize(36);
    		fy += 12;
    		break;
    	case 3:
    		this.mtemPaint.setTextSize(48);
    		fy += 16;
    		break;
    	default:
    		this.mtemPaint.setTextSize(24);
    		fy += 8;
    		break;
    	}
    	
    	float fx = x;
    	if (bCenter)
    		fx = (x - (float)( this.mtemPaint.measureText(strText)/2.0) );
    	
    	canvas.drawText(strText, fx , fy, this.mtemPaint);
    	
    	return true;
    }
    
    public void setColor(int color)
    {
    	// Adds an opaque alpha byte, so 0x0000FF becomes 0xFF0000FF; a colour that already has
    	// alpha wraps, e.g. 0xFF000000 gives 0xFE000000.
    	this.miTextColor = (color + 0xFF000000);
    }
    
    public void setSize(int size)
    {
    	// An explicit pixel size switches to mode 0, so OnDrawSymbol keeps this size instead of a
    	// preset.
    	this.mtemPaint.setTextSize(size);
    	this.miTextSize = 0;
    }
}
