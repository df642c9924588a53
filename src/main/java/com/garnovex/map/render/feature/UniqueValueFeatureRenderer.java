/*
 * Draws each feature with a symbol table that is looked up once, at construction, either by name
 * or by built-in entry. When a table was found, a new symbol helper built from the context,
 * feature and table does the drawing. Otherwise the geometry goes through the context's transform
 * and only its outline is stroked, in blue with stroke width 2.
 */
package com.garnovex.map.render.feature;

import android.graphics.Color;
import android.graphics.Paint;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.drawableshape.DrawableShape;
import com.garnovex.map.render.drawableshape.ShapeWriter;
import com.garnovex.map.render.feature.symbol.SymbolDrawHelper;
import com.garnovex.map.render.feature.symbol.SymbolTable;
import com.garnovex.map.render.feature.symbol.SymbolTableManager;

public class UniqueValueFeatureRenderer implements FeatureRenderer {

    private Paint paint;

    public UniqueValueFeatureRenderer(String symbolTableName) {
        this.symbolTable = SymbolTableManager.getInstance().getSymbolTable(symbolTableName);

        this.paint = new Paint();
        this.paint.setColor(Color.BLUE);
        this.paint.setStrokeWidth(2);
    }

    public UniqueValueFeatureRenderer(SymbolTableManager.SymbolTableBuiltIn builtInTable) {
        this.symbolTable = SymbolTableManager.getInstance().getSymbolTable(builtInTable);

        this.paint = new Paint();
        this.paint.setColor(Color.BLUE);
        this.paint.setStrokeWidth(2);
    }

    /**
     * Stays null when the manager lookup yields no table, and then every draw takes the outline
     * fallback.
     */
    private SymbolTable symbolTable;

    @Override
    public void drawFeature(RendererContext context, Feature feature) {
        if (symbolTable == null) {
            // no symbol table: draw the plain outline
            ShapeWriter shapeWriter = new ShapeWriter(context.transform());

            DrawableShape shape = shapeWriter.toShape(feature.geometry());

            shape.draw(context.canvas(), this.paint);
        } else {
            SymbolDrawHelper symbolDrawer = new SymbolDrawHelper(context, feature, symbolTable);
            symbolDrawer.drawSymbol();
        }
    }

    /**
     * Only the fallback outline uses this paint, so the color has no visible effect while a symbol
     * table is present.
     */
    public void setColor(int fillColor) {
        this.paint.setColor(fillColor);
    }
}
