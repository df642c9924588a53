/*
 * Maps a renderer kind to a new renderer instance, or builds a simple renderer from two colours
 * and a point-shape factory.
 */
package com.garnovex.map.render.feature;

import com.garnovex.map.render.drawableshape.PointShapeFactory;

public class FeatureRendererFactory {

    public enum Type {
        DefaultSketchRenderer,
        SimpleShapeRenderer,
        SymbolShapeRenderer
    }


    public static FeatureRenderer build(Type type) {

        // SymbolShapeRenderer and any unlisted value both fall through to the symbol renderer. A
        // null type throws NullPointerException from the enum switch.
        switch (type) {
            case SimpleShapeRenderer:
                return new SimpleShapeRendererImp();

            case DefaultSketchRenderer:
                return new DefaultSketchRenderer();

            case SymbolShapeRenderer:
            default:
               return  new SymbolShapeRendererIml();
        }
    }

    /**
     * simple shape render
     *
     * @param fillColor 面颜色
     * @param lineColor 线颜色
     */
    public static FeatureRenderer simpleShapeRenderer(final int fillColor,final int lineColor,final PointShapeFactory pointShapeFactory){


        // A null pointShapeFactory leaves the renderer on the plain ShapeWriter.
        return new SimpleShapeRendererImp(fillColor,lineColor,pointShapeFactory);

    }
}
