/*
 * Draws the two endpoints of an inverse calculation, the first two list entries, each as a symbol
 * with a label. An unnamed point falls back to the start or end string. setBound boxes those two
 * points only, so any further entries are neither drawn nor fitted. The list must hold at least
 * two points.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.garnovex.draw.SymbolPoint;
import com.garnovex.draw.SymbolText;

import java.util.ArrayList;

public class CoordinateInverseMeasureOverlay extends Overlay {
    private ArrayList<SurveyData.SurveyPoint> points;

    public CoordinateInverseMeasureOverlay(CoordView coordView, ArrayList<SurveyData.SurveyPoint> points) {
        super(coordView);
        this.points =  points;
    }

    @Override
    public void onDraw(Canvas canvas) {

        SymbolPoint symbolPoint = new SymbolPoint();
        symbolPoint.miType = 3;
        symbolPoint.mlColor = 0xFF0079FF;
        symbolPoint.miSize = 4;
        symbolPoint.miSymbolSize = 2;

        SymbolText symbolText=new SymbolText();
        symbolText.miTextColor = Color.BLACK;

        // One buffer is reused for both points.
        double[] doubleCoordinate = new double[2];

        doubleCoordinate[0] = points.get(0).N;
        doubleCoordinate[1] = points.get(0).E;
        float[] floatCoordinate = surveyToScreen(doubleCoordinate);
        symbolPoint.OnDrawSymbol(canvas, floatCoordinate);

        String strText = points.get(0).pointName;
        // An empty or null name on the first point falls back to the calStartPoint string.
        if (TextUtils.isEmpty(strText)){
            strText = context.getString(R.string.calStartPoint);
        }
        symbolText.OnDrawSymbol(canvas, strText, floatCoordinate[0], floatCoordinate[1],false);

        doubleCoordinate[0] = points.get(1).N;
        doubleCoordinate[1] = points.get(1).E;
        floatCoordinate = surveyToScreen(doubleCoordinate);
        symbolPoint.OnDrawSymbol(canvas, floatCoordinate);

        strText = points.get(1).pointName;
        // The same fallback for the second point uses calEndPoint.
        if (TextUtils.isEmpty(strText)){
            strText = context.getString(R.string.calEndPoint);
        }
        symbolText.OnDrawSymbol(canvas, strText, floatCoordinate[0], floatCoordinate[1],false);
    }

    @Override
    public void setBound(double[] minN, double[] minE, double[] maxN, double[] maxE) {
        // If both points coincide, the box has no size and CoordView pads it by 50 on each side.
        minN[0] = Math.min(points.get(0).N, points.get(1).N);
        minE[0] = Math.min(points.get(0).E, points.get(1).E);
        maxN[0] = Math.max(points.get(0).N, points.get(1).N);
        maxE[0] = Math.max(points.get(0).E, points.get(1).E);
    }
}
