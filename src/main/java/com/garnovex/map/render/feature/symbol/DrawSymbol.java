/*
 * Declares symbol-drawing operations that an implementation provides, each receiving a symbol name
 * and the Canvas to draw on. The variants differ in position input: a single PointF, a List of
 * PointF, or none at all. The interface holds no state and sets no call order. What each variant
 * draws is left to the implementing class.
 */
package com.garnovex.map.render.feature.symbol;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;

public interface DrawSymbol {
    void drawSymbol1(PointF pointF, String name, Canvas canvas);
    void drawSymbol2(PointF pointF, String name, Canvas canvas);
    void drawSymbol3(PointF pointF, String name, Canvas canvas);
    void drawSymbol4(PointF pointF, String name, Canvas canvas);
    void drawSymbol5(PointF pointF, String name, Canvas canvas);
    void drawSymbol6(PointF pointF, String name, Canvas canvas);
    void drawSymbol7(PointF pointF, String name, Canvas canvas);
    void drawSymbolA(List<PointF> list, String name, Canvas canvas);
    void drawSymbolB(String name, Canvas canvas);
    void drawSymbolD(PointF pointF, String name, Canvas canvas);
    void drawSymbolF(String name, Canvas canvas);
    void drawSymbolH(String name, Canvas canvas);
    void drawSymbolJ(String name, Canvas canvas);
    void drawSymbolL(PointF pointF, String name, Canvas canvas);
    void drawSymbolMN(List<PointF> list, String name, Canvas canvas);
    void drawSymbolP(List<PointF> list, String name, Canvas canvas);
    void drawSymbolS(String name, Canvas canvas);
    void drawSymbolT(PointF pointF, String name, Canvas canvas);
    void drawSymbolV(String name, Canvas canvas);
    void drawSymbolW(PointF pointF, String name, Canvas canvas);
    void drawSymbolX(List<PointF> list, String name, Canvas canvas);
}
