/*
 * Draws a feature first through GBSymbol, and only when that reports false falls back to outlining
 * the raw geometry. The fallback colour comes from the "mainColor" entry of the symbol rule
 * registered for the feature's "code" attribute, otherwise blue. The context overload keeps the
 * latest Transform, which both GBSymbol and the fallback ShapeWriter use.
 */
package com.garnovex.map.render.feature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garnovex.core.vector.Feature;
import com.garnovex.core.util.render.Rule;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.symbol.GBSymbol;
import com.garnovex.map.render.feature.symbol.GBSymbolManager;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.view.Transform;

class SymbolShapeRendererIml implements FeatureRenderer {
    private Paint paint = new Paint();
    private Transform transform;

    public SymbolShapeRendererIml() {
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(2);
    }

    public void drawFeature(Canvas canvas, Feature feature) {
        GBSymbol symbol = new GBSymbol(feature, transform);
        // A true result means the symbol already drew the feature, so nothing else is drawn for
        // it.
        boolean drawSymbol = symbol.drawSymbol(canvas);

        if(!drawSymbol) {
            Object code = feature.get("code");
            Object object;

            //显示符号
            paint.setColor(Color.BLUE);
            // Looked up on the shared GBSymbolManager singleton; a code with no registered rule
            // yields null and keeps the blue default.
            Rule rule  = GBSymbolManager.getInstance().getSymbol(code);
            if(rule != null)
            {
                // paint is shared across features and is reset to blue above, so a feature with no
                // rule or no "mainColor" uses the default colour.
                object = rule.get("mainColor");
                if(object != null)
                {
                    // Unboxing expects the rule to hold mainColor as an Integer colour value. Any
                    // other type throws ClassCastException, which nothing in this method catches.
                    int mainColor = (int)object;
                    paint.setColor(mainColor);
                }
            }



            //显示几何图形
            ShapeWriter writer = new ShapeWriter(transform);
            // The writer is rebuilt per feature from the stored transform, so it always matches
            // the latest context.
            DrawableShape shape = writer.toShape(feature.geometry());

            shape.draw(canvas, paint);
        }
    }

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        if (transform != context.transform()) {
            transform = context.transform();
        }
        drawFeature(context.canvas(), feature);
    }
}
