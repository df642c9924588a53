/*
 * Renders a feature's geometry as an outline in linePaint and then a fill in fillPaint, which
 * default to black and yellow. The context overload records the current Transform and delegates to
 * the canvas overload. That overload builds a fresh ShapeWriter from the transform on every call,
 * using the supplied PointShapeFactory when one was given.
 */
package com.garnovex.map.render.feature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.PointShapeFactory;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.view.Transform;

class SimpleShapeRendererImp implements FeatureRenderer {
    Paint fillPaint = new Paint();
    Paint linePaint = new Paint();
    private PointShapeFactory pointShapeFactory;
    private Transform mTransform;
    public SimpleShapeRendererImp() {

        fillPaint.setColor(Color.YELLOW);


        linePaint.setColor(Color.BLACK);


    }

    public SimpleShapeRendererImp(int fillColor,int lineColor,PointShapeFactory pointShapeFactory){
        fillPaint.setColor(fillColor);


        linePaint.setColor(lineColor);
        this.pointShapeFactory = pointShapeFactory;

    }

    /**
     * mTransform is set only by the context overload, so that overload should be the entry point.
     */
    public void drawFeature(Canvas canvas, Feature feature) {


        ShapeWriter writer;


        if(null != pointShapeFactory){

            writer  = new ShapeWriter(mTransform,pointShapeFactory);

        }else{

            writer  = new ShapeWriter(mTransform);
        }

        //写出几何图形
        DrawableShape shape = writer.toShape(feature.geometry());

        // The outline is drawn before the fill, so where the two overlap the fill covers the
        // outline.
        shape.draw(canvas,linePaint);

        shape.fill(canvas, fillPaint);


    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        if (mTransform != context.transform()) {
            mTransform = context.transform();
        }
        drawFeature(context.canvas(), feature);
    }
}
