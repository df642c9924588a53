/*
 * Draws one map feature onto the renderer's canvas by interpreting the text statements of a symbol
 * rule looked up by the feature's "code" attribute. drawSymbol chooses a path by geometry type:
 * points go to drawPoint, lines are projected to pixels and go to drawLinePoints, and polygons
 * draw every ring as a line before placing centroid symbols. Each statement is a
 * semicolon-separated list whose first field selects a drawing routine, and several routines fetch
 * sub-rules from the symbol table, so drawPoint and drawLinePoints reach each other indirectly.
 * Every routine shares one Paint and the rad field, so colour, width, style, dash effect and
 * rotation set by one statement carry into the statements that follow it. Offsets and sizes inside
 * statements are millimetres, converted to pixels with the display metrics.
 */
package com.garnovex.map.render.feature.symbol;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.buffer.BufferParameters;
import org.locationtech.jts.operation.buffer.OffsetCurveBuilder;

public class SymbolDrawHelper {
    private static final String TAG = "SymbolDrawHelper";
    /**
     * Shared by every draw routine and never reset between statements; a colour, stroke width,
     * style or dash effect set by one statement stays in force for later ones, including those
     * inside sub-rules.
     */
    private Paint paint;
    private SymbolTable symbolTable;
    private RendererContext rendererContext;
    private Feature feature;
    /**
     * Top-level rule for the feature's code, filled by drawSymbol; the draw routines take their
     * statement list as a parameter instead of reading this field.
     */
    private List<Symbol> symbolList;
    /**
     * Written only by findPointOnLine and read by getCoordinate; it keeps its last value, so point
     * symbols drawn after a P statement stay rotated by the angle of the last segment found.
     */
    private float rad = 0;//当前线段方向角（弧度），用于旋转子符号

    /**
     * Only stores the collaborators and creates the Paint; nothing is drawn until drawSymbol is
     * called.
     */
    public SymbolDrawHelper(RendererContext rendererContext, Feature feature, SymbolTable symbolTable) {
        this.symbolTable = symbolTable;
        this.feature = feature;
        this.rendererContext = rendererContext;
        this.paint = new Paint();
    }


    /**
     * Vertices are projected to screen pixels first, so every line statement below works in pixel
     * space.
     */
    private void drawLineString(List<Symbol> symbolList, LineString lineString, Canvas canvas) {
        List<PointF> points = transformPoint(lineString.getCoordinates());
        drawLinePoints(symbolList, points, canvas);
    }

    /**
     * Statements whose first field starts with anything other than A, P or X are ignored on lines,
     * so point-only statements in a line rule draw nothing here.
     */
    private void drawLinePoints(List<Symbol> symbolList, List<PointF> points, Canvas canvas) {
        for (Symbol symbol : symbolList) {
            String statement = (String) symbol.get("statement");
            String[] arr = statement.split(";");
            if (arr[0].startsWith("A")) {
                // 线线路
                drawSymbolA(points, statement, canvas);
            } else if (arr[0].startsWith("P")) {
                // 线符号定位线
                drawSymbolP(points, statement, canvas);
            } else if (arr[0].startsWith("X")) {
                // 沿直线偏移符号化。
                drawSymbolX(points, statement, canvas);
            }
        }
    }


    /**
     * Digit codes and T, L, W must match the whole first field, but D matches by prefix, so "D,5"
     * still dispatches. Order matters: a W statement moves middlePoint for every statement after
     * it, and a D statement changes the shared paint colour for everything drawn later.
     */
    private void drawPoint(List<Symbol> symbolList, PointF middlePoint, Canvas canvas) {
        for (Symbol symbol : symbolList) {
            String statement = (String) symbol.get("statement");
            String[] arr = statement.split(";");
            if (arr[0].equals("1")) {
                //点
                drawSymbol1(middlePoint, statement, canvas);
            } else if (arr[0].equals("2")) {
                //点点连线
                drawSymbol2(middlePoint, statement, canvas);
            } else if (arr[0].equals("3")) {
                //圆
                drawSymbol3(middlePoint, statement, canvas);
            } else if (arr[0].equals("4")) {
                //圆弧
                drawSymbol4(middlePoint, statement, canvas);
            } else if (arr[0].equals("5")) {
                //填充多边形
                drawSymbol5(middlePoint, statement, canvas);
            } else if (arr[0].equals("6")) {
                //圆点
                drawSymbol6(middlePoint, statement, canvas);
            } else if (arr[0].equals("7")) {
                //弧
                drawSymbol7(middlePoint, statement, canvas);
            } else if (arr[0].equals("T")) {
                //输出注记
                drawSymbolT(middlePoint, statement, canvas);
            } else if (arr[0].equals("L")) {
                //点线连接
                drawSymbolL(middlePoint, statement, canvas);
            } else if (arr[0].equals("W")) {
                //注记平移
                drawSymbolW(middlePoint, statement, canvas);
            } else if (arr[0].startsWith("D")) {
                //调用子规则
                drawSymbolD(middlePoint, statement, canvas);
            }
        }
    }


    /**
     * The exterior ring and then each interior ring are drawn with the same line statements before
     * any M or N statement runs, so for a polygon with two holes drawLineString runs three times
     * and the centroid symbols end up on top of the outlines.
     */
    private void drawPolygon(List<Symbol> list, Polygon polygon, Canvas canvas) {
        drawLineString(list, polygon.getExteriorRing(), canvas);
        int numRings = polygon.getNumInteriorRing();
        for (int i = 0; i < numRings; i++) {
            drawLineString(list, polygon.getInteriorRingN(i), canvas);
        }
        for (Symbol symbol : list) {
            String statement = (String) symbol.get("statement");
            String[] arr = statement.split(";");
            if (arr[0].startsWith("M") || arr[0].startsWith("N")) {
                //绘制面内部点符号
                drawSymbolMN(polygon, statement, canvas);
            }
        }
    }

    /**
     * Expects "1;x,y". The point is drawn with a fixed 5-pixel stroke width regardless of any
     * width set earlier on the shared paint.
     */
    private void drawSymbol1(PointF middlePoint, String statement, Canvas canvas) {
        String[] arr = statement.split(";");
        String[] coordinates = arr[1].split(",");
        PointF point = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        int width = 5;
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPoint(point.x, point.y, paint);

    }

    /**
     * Expects "2;width;x,y;x,y;...". The first coordinate field starts the path and each later
     * field adds a stroked segment; the path is not closed.
     */
    private void drawSymbol2(PointF middlePoint, String statement, Canvas canvas) {
        String[] arr = statement.split(";");
        // getStrokeWidth turns a width of 0 or less into 2 pixels, so "2;0;..." still draws a
        // visible line.
        float strokeWidth = getStrokeWidth(Float.parseFloat(arr[1]));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // 绘制点点连线
        String[] coordinates = arr[2].split(",");
        PointF startPoint = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        path.moveTo(startPoint.x, startPoint.y);
        for (int i = 3; i < arr.length; i++) {
            coordinates = arr[i].split(",");
            PointF point = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
            path.lineTo(point.x, point.y);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Expects "3;width;x,y,r", with centre offset and radius in millimetres; a square bounding box
     * makes drawOval produce a circle outline.
     */
    private void drawSymbol3(PointF middlePoint, String statement, Canvas canvas) {
        String[] arr = statement.split(";");
        float strokeWidth = getStrokeWidth(Float.parseFloat(arr[1]));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 绘制圆
        String[] coordinates = arr[2].split(",");
        PointF startPoint = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        float radius = getPixelByMM(Float.parseFloat(coordinates[2]), rendererContext.getContext());
        RectF rectF = new RectF(startPoint.x - radius, startPoint.y - radius, startPoint.x + radius, startPoint.y + radius);
        canvas.drawOval(rectF, paint);
    }

    /**
     * Expects "4;width;x,y,r,start,end", with angles in degrees.
     */
    private void drawSymbol4(PointF middlePoint, String statement, Canvas canvas) {
        String[] arr = statement.split(";");
        float strokeWidth = getStrokeWidth(Float.parseFloat(arr[1]));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // 绘制圆弧
        String[] coordinates = arr[2].split(",");
        PointF startPoint = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        float radius = getPixelByMM(Float.parseFloat(coordinates[2]), rendererContext.getContext());
        float startArc = Float.parseFloat(coordinates[3]);
        float endArc = Float.parseFloat(coordinates[4]);
        RectF rectF = new RectF(startPoint.x - radius, startPoint.y - radius, startPoint.x + radius, startPoint.y + radius);
        // Canvas angles run clockwise because screen y points down, so the sweep starts at 360 -
        // end and covers |end - start| degrees; start 30 and end 90 give a start of 270 and a
        // sweep of 60, the same arc seen with y pointing up.
        canvas.drawArc(rectF, 360 - endArc, Math.abs(endArc - startArc), false, paint);
    }

    /**
     * Expects "5;x,y;x,y;..."; every field after the code is a vertex, and the closed path is
     * filled with the current paint colour.
     */
    private void drawSymbol5(PointF middlePoint, String statement, Canvas canvas) {
        String[] arr = statement.split(";");
        paint.setStyle(Paint.Style.FILL);
        // 绘制填充多边形
        Path path = new Path();
        for (int i = 1; i < arr.length; i++) {
            String[] coordinates = arr[i].split(",");
            PointF point = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
            if (1 == i) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Expects "6;x,y,r" and fills a disc of radius r millimetres around the offset point.
     */
    private void drawSymbol6(PointF middlePoint, String statement, Canvas canvas) {
        String[] arr = statement.split(";");
        // 绘制圆点
        String[] coordinates = arr[1].split(",");
        PointF startPoint = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        float radius = getPixelByMM(Float.parseFloat(coordinates[2]), rendererContext.getContext());
        RectF rectF = new RectF(startPoint.x - radius, startPoint.y - radius, startPoint.x + radius, startPoint.y + radius);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(rectF, paint);
    }

    /**
     * Expects "7;x,y,r,start,end"; with FILL style and useCenter false, the region between the arc
     * and its chord is filled.
     */
    private void drawSymbol7(PointF middlePoint, String statement, Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        String[] arr = statement.split(";");
        String[] coordinates = arr[1].split(",");
        PointF startPoint = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        float radius = getPixelByMM(Float.parseFloat(coordinates[2]), rendererContext.getContext());
        float startArc = Float.parseFloat(coordinates[3]);
        float endArc = Float.parseFloat(coordinates[4]);
        RectF rectF = new RectF(startPoint.x - radius, startPoint.y - radius, startPoint.x + radius, startPoint.y + radius);
        // The start angle is 180 + start; start 0 and end 90 begin at the left of the circle and
        // sweep 90 degrees clockwise to the top.
        canvas.drawArc(rectF, 180 + startArc, Math.abs(endArc - startArc), false, paint);
    }
    // B 多次调用子规则

    private void drawSymbolB(String statement, Canvas canvas) {
    }

    // F 多次调用子规则，每个子规则有自己的定位点
    private void drawSymbolF(String statement, Canvas canvas) {
    }
    // A 绘制线路

    private void drawSymbolA(List<PointF> points, String statement, Canvas canvas) {
        // The first field reads "A,width[,colour]" and the second holds dash lengths. A width
        // containing "-" leaves the current stroke width unchanged. A non-numeric colour index
        // throws, and drawSymbol catches that and returns false.
        paint.setStyle(Paint.Style.STROKE);
        String[] arr = statement.split(";");
        String[] styleArr = arr[0].split(",");
        DashPathEffect dashPathEffect = null;
        if (styleArr.length > 1) {
            String[] lineWidth = styleArr[1].split("-");
            if (lineWidth.length <= 1) {
                float w = Float.parseFloat(lineWidth[0]);
                float strokeWidth = getStrokeWidth(w);
                paint.setStrokeWidth(strokeWidth);
            }
            if (styleArr.length > 2) {
                // 颜色索引只做校验，不改变画笔颜色
                Integer.parseInt(styleArr[2]);
            }
            // The second statement field is read whenever the style names a width; a single value
            // keeps the line solid, while two or more values become a dash pattern.
            String[] styleLine = arr[1].split(",");
            if (1 != styleLine.length && styleLine.length >= 1) {
                float[] intervals = new float[styleLine.length];
                for (int i = 0; i < styleLine.length; i++) {
                    // Each dash length is made positive and scaled by 20 to pixels, so "1,-0.5"
                    // becomes 20 pixels on and 10 pixels off.
                    intervals[i] = Math.abs(Float.parseFloat(styleLine[i])) * 20;
                }
                dashPathEffect = new DashPathEffect(intervals, 0);
            }
        }
        // The effect is only set when a pattern was built; otherwise the shared paint keeps
        // whatever effect an earlier statement left on it.
        if (null != dashPathEffect) {
            paint.setPathEffect(dashPathEffect);
        }
        Path path = new Path();
        // An empty point list throws here, and the exception is caught and logged by drawSymbol.
        PointF startPoint = points.get(0);

        path.moveTo(startPoint.x, startPoint.y);
        for (int i = 1; i < points.size(); i++) {
            PointF pointF = points.get(i);
            path.lineTo(pointF.x, pointF.y);
        }
        canvas.drawPath(path, paint);
    }

    // 调用子规则。
    private void drawSymbolD(PointF middlePoint, String statement, Canvas canvas) {
        // Expects "D[,colour];rule". Colour index 256 selects black, and any other index is looked
        // up in the symbol table; without a colour field the paint keeps its current colour. The
        // sub-rule is then drawn at the same anchor through drawPoint, so sub-rules can nest.
        String[] arr = statement.split(";");
        // 解析color
        String[] arr0 = arr[0].split(",");
        if (arr0.length > 1) {
            int colorIndex = Integer.parseInt(arr0[1]);
            if (256 == colorIndex) {
                paint.setColor(Color.BLACK);
            } else {
                int color = symbolTable.getColor(String.valueOf(colorIndex));
                paint.setColor(color);
            }
        }
        int ruleIndex = Integer.parseInt(arr[1]);
        List<Symbol> subRule = symbolTable.getSubRule(ruleIndex);
        drawPoint(subRule, middlePoint, canvas);
    }

    // 点线连接
    private void drawSymbolL(PointF middlePoint, String statement, Canvas canvas) {
        // Expects "L;rule;x,y;x,y;..."; coordinate fields with fewer than two values are skipped.
        // The sub-rule is not drawn. Only its first statement is inspected, and if that is an A
        // statement with a single width, the path is stroked at a fixed 2 pixels; otherwise the
        // current paint is used.
        String[] arr = statement.split(";");
        //绘制出点连线
        String[] coordinates = arr[2].split(",");
        Path path = new Path();
        PointF startPoint = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
        path.moveTo(startPoint.x, startPoint.y);
        for (int i = 3; i < arr.length; i++) {
            coordinates = arr[i].split(",");
            if (coordinates.length < 2) {
                continue;
            }
            PointF point = getCoordinate(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]) * -1, middlePoint);
            path.lineTo(point.x, point.y);
        }

        int ruleIndex = Integer.parseInt(arr[1]);
        List<Symbol> subRule = symbolTable.getSubRule(ruleIndex);
        // An empty sub-rule means the built path is never drawn.
        if (subRule.isEmpty()) {
            return;
        } else {
            String str = (String) subRule.get(0).get("statement");
            if (!TextUtils.isEmpty(str)) {
                String[] arr2 = str.split(";");
                if (arr2[0].startsWith("A")) {
                    String[] arr3 = arr2[0].split(",");
                    if (arr3.length > 1 && !arr3[1].contains("-")) {
                        paint.setStrokeWidth(2);
                        paint.setStyle(Paint.Style.STROKE);
                    }
                }
            }
        }
        canvas.drawPath(path, paint);
    }

    // 注记平移
    private void drawSymbolW(PointF middlePoint, String statement, Canvas canvas) {
        // Shifts the shared middlePoint object in place, with y negated, so later statements in
        // the same drawPoint loop and the caller's point use the moved anchor; "W;2,3" moves it 2
        // mm right and 3 mm up. An offset that does not have exactly two values is ignored.
        String[] arr = statement.split(";");
        String[] dd = arr[1].split(",");
        if (2 == dd.length) {
            float x = getPixelByMM(Float.parseFloat(dd[0]), rendererContext.getContext());
            float y = getPixelByMM(Float.parseFloat(dd[1]) * -1, rendererContext.getContext());
            middlePoint.x += x;
            middlePoint.y += y;
        }
    }


    // X 沿直线偏移符号化。
    private void drawSymbolX(List<PointF> points, String statement, Canvas canvas) {
        // Expects "X;id[,...];offset". The offset is either plain millimetres or a "%{...|value}"
        // form whose number after "|" is used; a "%" form without "|" leaves the offset at 0.
        String[] arr = statement.split(";");
        if (arr.length < 3) {
            return;
        }
        float offset = 0;
        String[] arr1 = arr[1].split(",");
        int id = Integer.parseInt(arr1[0]);
        if (arr[2].startsWith("%")) {
            // % 格式的偏移值，取 | 之后的数值
            String filed = arr[2].replace("%", "").replace("{", "").replace("}", "");
            String[] arr2 = filed.split("\\|");
            if (arr2.length > 1) {
                offset = Float.parseFloat(arr2[1]);
            }
        } else {
            offset = Float.parseFloat(arr[2]);
        }
        Coordinate[] coordinates = new Coordinate[points.size()];
        for (int i = 0; i < points.size(); i++) {
            coordinates[i] = new Coordinate(points.get(i).x, points.get(i).y);
        }
        GeometryFactory factory = new GeometryFactory();
        LineString lineString = factory.createLineString(coordinates);
        // The arguments are one segment per quadrant, square end caps and mitred joins with a
        // limit of 2.0, so corners of the offset line stay sharp instead of rounded.
        OffsetCurveBuilder curveBuilder = new OffsetCurveBuilder(lineString.getPrecisionModel(), new BufferParameters(1, 3, 2, 2.0));
        // The line and the offset distance are both in pixels, so the offset curve comes back
        // already in screen space.
        Coordinate[] offsets = curveBuilder.getOffsetCurve(lineString.getCoordinates(), getPixelByMM(offset, rendererContext.getContext()));
        List<Symbol> subRule = symbolTable.getSubRule(id);
        List<PointF> offsetPoints = new ArrayList<>();
        for (Coordinate c : offsets) {
            offsetPoints.add(new PointF((float) c.x, (float) c.y));
        }
        // The offset points go back through drawLinePoints, so the sub-rule can itself contain A,
        // P or X statements.
        drawLinePoints(subRule, offsetPoints, canvas);
    }

    // P 沿直线注记或符号化
    private void drawSymbolP(List<PointF> points, String statement, Canvas canvas) {
        // Expects "P;start;rule;interval[,...]". It places the sub-rule at start millimetres along
        // the line and then every interval millimetres; start 2 and interval 10 place symbols at
        // 2, 12, 22 mm and so on until the line runs out.
        String[] arr = statement.split(";");
        if (arr.length < 4) {
            return;
        }
        float startDis = Float.parseFloat(arr[1]);
        float startDis0 = getPixelByMM(startDis, rendererContext.getContext());
        int ruleCode = Integer.parseInt(arr[2]);
        String str = arr[3];
        // Only the first comma-separated value of the interval field is used.
        if (str.contains(",")) {
            String[] interval = str.split(",");
            str = interval[0];
        }
        // The loop only ends when findPointOnLine runs past the end of the line, so it relies on a
        // positive interval.
        float interval = getPixelByMM(Float.parseFloat(str), rendererContext.getContext());
        double tempDis = startDis0;
        do {
            // Each successful lookup also sets rad to the direction of the segment it falls on, so
            // the symbols drawn by the sub-rule turn with the line.
            PointF point = findPointOnLine(tempDis, points);
            if (null == point) {
                break;
            } else {
                List<Symbol> symbols = symbolTable.getSubRule(ruleCode);
                drawPoint(symbols, point, canvas);
                tempDis += interval;
            }
        } while (true);
    }
    // S 表格

    private void drawSymbolS(String statement, Canvas canvas) {
    }

    // T 输出注记
    private void drawSymbolT(PointF middlePoint, String statement, Canvas canvas) {
        // Expects "T;rule[;x,y]". The sub-rule's first statement must read "Z;colour;text" with at
        // least three fields, or nothing is drawn.
        String[] arr = statement.split(";");
        int ruleIndex = Integer.parseInt(arr[1]);
        List<Symbol> subRule = symbolTable.getSubRule(ruleIndex);
        if (subRule.isEmpty()) {
            return;
        }
        String[] arr0 = ((String) subRule.get(0).get("statement")).split(";");
        if (arr0.length < 3) {
            return;
        }
        if (arr0[0].equals("Z")) {
            // 颜色索引只做校验
            Integer.parseInt(arr0[1]);
            String textShow = arr0[2];
            // Text containing "<" is replaced by a feature attribute: "altitude" if it also
            // contains ".", otherwise "name". A missing or empty value draws nothing.
            if (textShow.contains("<")) {
                if (textShow.contains(".")) {
                    textShow = (String) feature.getAttribute("altitude");
                } else {
                    textShow = (String) feature.getAttribute("name");
                }
            }
            if (TextUtils.isEmpty(textShow)) {
                return;
            }
            PointF point = middlePoint;
            paint.setStyle(Paint.Style.FILL);
            // Text uses a fixed 30-pixel size centred horizontally on the anchor, or on the
            // optional millimetre offset from it.
            paint.setTextSize(30);
            paint.setTextAlign(Paint.Align.CENTER);
            if (2 < arr.length) {
                String[] arr2 = arr[2].split(",");
                point = getCoordinate(Float.parseFloat(arr2[0]), Float.parseFloat(arr2[1]) * -1, middlePoint);
                canvas.drawText(textShow, point.x, point.y, paint);
            } else {
                canvas.drawText(textShow, point.x, point.y, paint);
            }
        }
    }

    // H 注记加框
    private void drawSymbolH(String statement, Canvas canvas) {
    }

    // J 符号重复
    private void drawSymbolJ(String statement, Canvas canvas) {
    }

    // V 输出UCS坐标(基于UCS坐标)
    private void drawSymbolV(String statement, Canvas canvas) {
    }
    // M N 点状符号定位

    // 绘制面内部点符号
    private void drawSymbolMN(Polygon polygon, String statement, Canvas canvas) {
        // Expects "M;rule" or "N;rule" and draws the sub-rule at the polygon's centroid projected
        // to pixels; for a concave polygon the centroid can fall outside the shape.
        String[] ss = statement.split(";");
        if (ss.length < 2) {
            return;
        }
        Point point = polygon.getCentroid();
        PointF pointF = transformPoint(point.getCoordinate(), new PointF());
        int ruleIndex = Integer.parseInt(ss[1]);

        List<Symbol> subRule = symbolTable.getSubRule(ruleIndex);
        drawPoint(subRule, pointF, canvas);

    }

    /**
     * Returns a new PointF for each coordinate in input order.
     */
    private List<PointF> transformPoint(Coordinate[] coordinates) {
        List<PointF> result = new ArrayList<>();
        for (Coordinate coordinate : coordinates) {
            result.add(transformPoint(coordinate, new PointF()));
        }
        return result;
    }

    /**
     * TypedValue computes mm × xdpi / 25.4, so at an xdpi of 320, 2 mm becomes about 25.2 pixels.
     */
    private static float getPixelByMM(float mm, Context context) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, r.getDisplayMetrics());
        return px;
    }

    /**
     * Rotates the millimetre offset by rad, converts it to pixels and adds it to the anchor;
     * callers negate y beforehand because statement y points up while screen y points down. With
     * rad = π/2, an offset of (1, 0) becomes (0, 1), i.e. 1 mm below the anchor on screen.
     */
    private PointF getCoordinate(float x, float y, PointF middlePoint) {
        double newX = x * Math.cos(rad) - y * Math.sin(rad);
        double newY = x * Math.sin(rad) + y * Math.cos(rad);
        PointF pt = new PointF(getPixelByMM((float) newX, rendererContext.getContext()) + middlePoint.x, getPixelByMM((float) newY, rendererContext.getContext()) + middlePoint.y);
        return pt;
    }

    /**
     * A width of zero or less falls back to 2 pixels; positive widths are millimetres.
     */
    private float getStrokeWidth(float mm) {
        float w = 2;
        if (mm > 0) {
            w = getPixelByMM(mm, rendererContext.getContext());
        }
        return w;
    }

    /**
     * Fills and returns the PointF it is given; the projection yields integer pixels, so
     * fractional positions are rounded off.
     */
    private PointF transformPoint(Coordinate coordinate, PointF pointF) {
        android.graphics.Point pt = rendererContext.transform().toPixels(coordinate, null);
        pointF.set(pt.x, pt.y);
        return pointF;
    }

    /**
     * Returns the direction from p0 to p1 in screen pixels: atan of the slope gives a value
     * between -π/2 and π/2, and π is added when the segment points left. Vertical segments get π/2
     * when pointing down the screen and 3π/2 when pointing up; (0,0) to (-1,-1) gives π/4 + π =
     * 5π/4.
     */
    private double lineRad(PointF p0, PointF p1) {
        double rad = 0;
        boolean zero = false;
        boolean positive = false;
        double slope = 0;
        if (Math.abs(p0.x - p1.x) < 0.000001) {
            zero = true;
            if (p1.y > p0.y) {
                positive = true;
            }
        } else {
            slope = (p1.y - p0.y) / (p1.x - p0.x);
            if (p1.x > p0.x) {
                positive = true;
            }
        }
        if (zero) {
            rad = Math.PI / 2;
        } else {
            rad = Math.atan(slope);
        }
        if (!positive) {
            rad += Math.PI;
        }
        return rad;
    }


    /**
     * Adds up segment lengths until the running total passes the distance, then steps back from
     * that segment's end by the overshoot. For (0,0), (10,0), (10,10) and distance 15, the total
     * reaches 20 on the second segment, the overshoot is 5, the result is (10,5) and rad becomes
     * π/2. It returns null for fewer than two points or when the distance is at least the whole
     * length.
     */
    private PointF findPointOnLine(double distance, List<PointF> points) {
        if (points.size() < 2) {
            return null;
        }
        double startDis = 0;
        PointF last = points.get(0);
        for (int i = 1; i < points.size(); i++) {
            PointF ptf = new PointF(points.get(i).x - last.x, points.get(i).y - last.y);
            double tmpDis = ptf.length();
            startDis += tmpDis;
            if (startDis > distance) {
                rad = (float) lineRad(last, points.get(i));
                double delta = startDis - distance;
                PointF tmpPoint = new PointF();
                tmpPoint.x = (float) (points.get(i).x - delta * ptf.x / tmpDis);
                tmpPoint.y = (float) (points.get(i).y - delta * ptf.y / tmpDis);
                return tmpPoint;
            }
            last = points.get(i);
        }
        return null;
    }

    /**
     * Public entry point: returns false when the code has no rule or drawing throws, and true
     * otherwise, including for geometry types other than Point, LineString and Polygon, which draw
     * nothing.
     */
    public boolean drawSymbol() {

        String code = feature.getAttribute("code").toString();
        symbolList = symbolTable.getRule(code);
        if (null == symbolList) {
            return false;
        }
        // Each call resets the shared paint to the code's colour, a 2-pixel width and stroke style
        // before any statement runs.
        int color = symbolTable.getColor(code);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        Geometry geometry = feature.geometry();
        // Parse errors and missing fields in any statement are logged and reported as false;
        // anything already drawn before the failure stays on the canvas.
        try {
            if (geometry instanceof Point) {
                PointF pt = transformPoint(geometry.getCoordinate(), new PointF());
                drawPoint(symbolList, pt, rendererContext.canvas());
            } else if (geometry instanceof LineString) {
                LineString lineString = (LineString) geometry;
                drawLineString(symbolList, lineString, rendererContext.canvas());
            } else if (geometry instanceof Polygon) {
                Polygon polygon = (Polygon) geometry;
                drawPolygon(symbolList, polygon, rendererContext.canvas());
            }
        } catch (Exception e) {
            Log.e(TAG, "drawFeature: " + e);
            return false;
        }
        return true;
    }
}
