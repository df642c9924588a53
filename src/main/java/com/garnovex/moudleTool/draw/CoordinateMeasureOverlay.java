/*
 * Draws a start point in blue, labelled with its name or the calStartPoint string. It draws the
 * calculated result point in red, always labelled with the calResultPoint string. setBound uses
 * only the result point, so CoordView's fit centres on the result, and the start point does not
 * affect the zoom.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.garnovex.draw.SymbolPoint;
import com.garnovex.draw.SymbolText;

public class CoordinateMeasureOverlay extends Overlay {

    private SurveyData.SurveyPoint startPoint;
    private SurveyData.SurveyPoint resultPoint;

    public CoordinateMeasureOverlay(CoordView coordView, SurveyData.SurveyPoint startPoint, SurveyData.SurveyPoint resultPoint) {
        super(coordView);
        this.startPoint = startPoint;
        this.resultPoint = resultPoint;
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

        double[] doubleCoordinate = new double[2];

        doubleCoordinate[0] = startPoint.N;
        doubleCoordinate[1] = startPoint.E;
        float[] floatCoordinate = surveyToScreen(doubleCoordinate);
        symbolPoint.OnDrawSymbol(canvas, floatCoordinate);

        String strText = startPoint.pointName;
        if (TextUtils.isEmpty(strText)){
            strText = context.getString(R.string.calStartPoint);
        }
        symbolPoint.OnDrawSymbol(canvas, floatCoordinate);
        symbolText.OnDrawSymbol(canvas, strText, floatCoordinate[0], floatCoordinate[1],false);

        // The symbol object is reused, so the colour change affects only the result point drawn
        // after it.
        symbolPoint.mlColor = Color.RED;

        doubleCoordinate[0] = resultPoint.N;
        doubleCoordinate[1] = resultPoint.E;
        floatCoordinate = surveyToScreen(doubleCoordinate);
        symbolPoint.OnDrawSymbol(canvas, floatCoordinate);

        // The result point's own pointName is never shown.
        symbolText.OnDrawSymbol(canvas, context.getString(R.string.calResultPoint), floatCoordinate[0], floatCoordinate[1],false);
    }

    @Override
    public void setBound(double[] minN, double[] minE, double[] maxN, double[] maxE) {
        // A zero-size box: CoordView pads it by 50 each way, so a result at N=10, E=20 fits N -40
        // to 60 and E -30 to 70.
        minN[0] = resultPoint.N;
        minE[0] = resultPoint.E;
        maxN[0] = resultPoint.N;
        maxE[0] = resultPoint.E;
    }
}
