/*
 * Draws a list of survey points as a closed polygon with a red outline and a semi-transparent blue
 * fill, with each named vertex labelled on top. setBound gives CoordView the N/E bounding box of
 * the same points, which it uses to fit the view. setPoints must be called before drawing or
 * fitting, and both methods read from the list it stores.
 */
package com.garnovex.moudleTool.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.peldeno.bean.SurveyData;
import com.garnovex.draw.SymbolPolygon;
import com.garnovex.draw.SymbolText;

import java.util.ArrayList;

public class AreaAndPerimeterOverlay extends Overlay {
    public AreaAndPerimeterOverlay(CoordView coordView) {
        super(coordView);
    }

    public void setPoints(ArrayList<SurveyData.SurveyPoint> points) {
        this.points = points;
    }

    public void setPerimeter(double perimeter){
        this.perimeter = perimeter;
    }

    public void setArea(double area){
        this.area = area;
    }

    private ArrayList<SurveyData.SurveyPoint> points;
    private double perimeter;
    private double area;

    @Override
    public void onDraw(Canvas canvas) {

        // Outline type, colour and size are one-element arrays, each holding a single value for
        // the one outline.
        SymbolPolygon symbolPolygon = new SymbolPolygon();
        symbolPolygon.mioutLineType = new int[1];
        symbolPolygon.mioutLineType[0] = 0;

        symbolPolygon.mioutLineColor = new int[1];
        symbolPolygon.mioutLineColor[0] = Color.RED;

        symbolPolygon.mioutLineSize = new int[1];
        symbolPolygon.mioutLineSize[0] = 3;

        symbolPolygon.mioutFill = Color.BLUE;

        symbolPolygon.miSymbolSize = 1;
        symbolPolygon.mAntiAlias = true;
        symbolPolygon.mAlpha = 50;
        // mbClose joins the last vertex back to the first, so three points draw a triangle.
        symbolPolygon.mbClose = true;

        SymbolText symbolText=new SymbolText();
        symbolText.miTextColor = Color.BLACK;

        // Packs the points as interleaved pairs, N0,E0,N1,E1,…; the labelling loop below reads the
        // screen result in the same pairs.
        double[] surveyPoint = new double[points.size() * 2];

        for(int i = 0; i < points.size(); i++) {
            surveyPoint[i * 2] = points.get(i).N;
            surveyPoint[i * 2 + 1] = points.get(i).E;
        }

        float[] screenPoint = surveyToScreen(surveyPoint);
        symbolPolygon.OnDrawSymbol(canvas, screenPoint);

        // tempIndex counts pairs, so when i is 4 it points at the third point.
        int tempIndex = 0;
        for(int i = 0; i < screenPoint.length; i += 2) {
            String strText = points.get(tempIndex++).pointName;
            // Vertices without a name get no label, but they are still part of the polygon.
            if (!TextUtils.isEmpty(strText)){
                symbolText.OnDrawSymbol(canvas, strText, screenPoint[i], screenPoint[i + 1], false);
            }
        }
    }

    /**
     * Seeds the box with the first point so min and max start from a real value; the list needs at
     * least one point.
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
