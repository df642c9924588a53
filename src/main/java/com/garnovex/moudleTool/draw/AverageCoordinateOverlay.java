/*
 * Draws each survey point as a symbol with its name beside it. The last entry is treated as the
 * average point: it is drawn in red and renamed with the averagePoint string. setBound gives
 * CoordView the box around all the points, so the view is fitted to the whole group.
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

public class AverageCoordinateOverlay extends Overlay {

    public AverageCoordinateOverlay(CoordView coordView, ArrayList<SurveyData.SurveyPoint> points) {
        super(coordView);
        // Keeps the caller's list itself, so the name written in onDraw is visible to the caller.
        this.points =  points;
    }

    private ArrayList<SurveyData.SurveyPoint> points;

    @Override
    public void onDraw(Canvas canvas) {

        SymbolPoint symbolPoint = new SymbolPoint();
        symbolPoint.miType = 3;
        symbolPoint.mlColor = 0xFF0079FF;
        symbolPoint.miSize = 4;
        symbolPoint.miSymbolSize = 2;

        SymbolText symbolText=new SymbolText();
        symbolText.miTextColor = Color.BLACK;

        // One buffer is reused for every point; each pass overwrites it before converting.
        double[] doubleCoordinate = new double[2];

        for (int i = 0; i < points.size(); i++){
            if (i == points.size() - 1){
                // Writes the label into the last point object's pointName, replacing any name it
                // had.
                points.get(i).pointName = context.getString(R.string.averagePoint);
                symbolPoint.mlColor = Color.RED;
            }
            else{
                // The symbol object is reused, so the colour is reset after the red pass.
                symbolPoint.mlColor = 0xFF0079FF;
            }
            doubleCoordinate[0] = points.get(i).N;
            doubleCoordinate[1] = points.get(i).E;
            float[] floatCoordinate = surveyToScreen(doubleCoordinate);
            symbolPoint.OnDrawSymbol(canvas, floatCoordinate);

            String strText = points.get(i).pointName;
            if (!TextUtils.isEmpty(strText)){
                symbolText.OnDrawSymbol(canvas, strText, floatCoordinate[0], floatCoordinate[1],false);
            }
        }
    }

    /**
     * Seeds the box with the first point, so the list must not be empty.
     */
    @Override
    public void setBound(double[] minN, double[] minE, double[] maxN, double[] maxE) {
        minN[0] = points.get(0).N;
        minE[0] = points.get(0).E;
        maxN[0] = points.get(0).N;
        maxE[0] = points.get(0).E;

        for (SurveyData.SurveyPoint surveyPoint: points){
            minN[0] =  Math.min(minN[0], surveyPoint.N);
            minE[0] =  Math.min(minE[0], surveyPoint.E);

            maxN[0] =  Math.max(maxN[0], surveyPoint.N);
            maxE[0] =  Math.max(maxE[0], surveyPoint.E);
        }
    }
}
