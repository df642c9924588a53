/*
 * Draws one map feature using a symbol rule that GBSymbolManager looks up from the feature's
 * "code" attribute. drawSymbol converts the geometry to pixel points and builds a paint from the
 * rule's main colour. It then hands both to drawRule, which splits each part's statement on
 * semicolons and picks a drawing method from the first token. The P, X, D and MN methods look up
 * sub-codes and call drawRule again, so rules can nest. Parts drawn for one feature share the
 * paint, the rotation field rad and the anchor point, so a part can change the colour, stroke,
 * dash, angle or position of every part after it.
 */
package com.garnovex.map.render.feature.symbol;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.garnovex.core.vector.Feature;
import com.garnovex.core.util.render.Rule;
import com.garnovex.map.view.Transform;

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

public class GBSymbol  implements DrawSymbol {

    private static final String TAG = "GBSymbol";

    /**
     * Turns map coordinates into screen pixels. Every later offset and distance is in pixels
     * because of it.
     */
    private Transform transform;
    private Feature feature;

    /**
     * Made again by initPaint on every drawSymbol call. Within one call it is mutated part by part
     * and never reset, so settings carry forward to later parts.
     */
    private Paint paint;

    /**
     * The top-level rule found for the feature's code, kept from the last drawSymbol call.
     */
    private Rule rule;

    /**
     * Rotation in radians that getCoordinate applies to symbol offsets. It starts at 0 and only
     * findPointOnLine changes it, so it keeps the angle of the last placement along a line, even
     * across drawSymbol calls.
     */
    private float rad = 0;

    public GBSymbol(Feature feature, Transform transform) {
        this.feature = feature;
        this.transform = transform;
    }

    public boolean drawSymbol(Canvas canvas) {

        // If no rule is registered for this code, nothing is drawn and false is returned before
        // the paint is built.
        Object ruleCode = feature.get("code");
        rule = GBSymbolManager.getInstance().getSymbol(ruleCode);

        if ( null == rule)
            return false;

        initPaint();

        boolean res = true;
        // Only Point features get a non-null anchor at this level. Line and polygon features pass
        // their pixel point list instead, and a point-based part under them gets an anchor only
        // through P, MN or D.
        Geometry geom = feature.geometry();
        try {
            if (geom instanceof Point) {
                PointF point = transformPoint(geom.getCoordinate(), new PointF());
                drawRule(rule, point, null, canvas);
            } else if (geom instanceof LineString) {
                List<PointF> points = transformPoint(geom.getCoordinates());
                drawRule(rule, null, points, canvas);
            } else if (geom instanceof Polygon) {
                List<PointF> points = transformPoint(geom.getCoordinates());
                // The last pixel point is compared with the first, and the first is appended if
                // they differ, so the ring is closed. drawSymbolMN depends on this because JTS
                // only builds a polygon from a closed ring.
                PointF p0 = points.get(0);
                PointF p1 = points.get(points.size() - 1);
                if (!p0.equals(p1)) {
                    points.add(p0);
                }
                drawRule(rule, null, points, canvas);
            }

        }catch(Exception e) {
            // Any exception from parsing a statement, an unknown statement code, or JTS ends
            // drawing for this feature. Parts already painted stay on the canvas, and false tells
            // the caller the symbol was incomplete.
            Log.e(TAG, "drawFeature: " + e);
            res = false;
        }

        return res;
    }


    private void initPaint(){

        // Defaults are a 2-pixel stroke outline. "mainColor" must hold an Integer, otherwise the
        // cast throws outside drawSymbol's try block.
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);

        Object objColor = rule.get("mainColor");
        if ( null != objColor){
            int color = (Integer)objColor;
            paint.setColor(color);
        }

    }

    private void drawRule(Rule rule, PointF point,  List<PointF> polyFPoints, Canvas canvas ){

        // Parts run in list order, and order matters. For example, a W part moves the anchor for
        // every part after it, and a D part leaves its colour on the paint.
        List<Rule> rules = rule.getParts();

        for (Rule rule1: rules)
        {
            String statement = (String)rule1.get("statement");
            String tmps[] = statement.split(";");

            // The single-character codes 1 to 7, T, L and W must match exactly. D, A, P, X, M and
            // N match by prefix because their first token carries comma parameters, such as
            // "A,0.5".
            if(tmps[0].equals("1"))
                drawSymbol1(point, statement, canvas);
            else if (tmps[0].equals("2"))
                drawSymbol2(point, statement, canvas);
            else if (tmps[0].equals("3"))
                drawSymbol3(point, statement, canvas);
            else if (tmps[0].equals("4"))
                drawSymbol4(point, statement, canvas);
            else if (tmps[0].equals("5"))
                drawSymbol5(point, statement, canvas);
            else if (tmps[0].equals("6"))
                drawSymbol6(point, statement, canvas);
            else if (tmps[0].equals("7"))
                drawSymbol7(point, statement, canvas);
            else if (tmps[0].equals("T"))
                drawSymbolT(point, statement, canvas);
            else if (tmps[0].equals("L"))
                drawSymbolL(point, statement, canvas);
            else if (tmps[0].equals("W"))
                drawSymbolW(point, statement, canvas);
            else if (tmps[0].startsWith("D"))
                drawSymbolD(point, statement, canvas);
            else if (tmps[0].startsWith("A"))
                drawSymbolA(polyFPoints, statement, canvas);
            else if (tmps[0].startsWith("P"))
                drawSymbolP(polyFPoints, statement, canvas);
            else if (tmps[0].startsWith("X"))
                drawSymbolX(polyFPoints, statement, canvas);
            else if ((tmps[0].startsWith("M"))||(tmps[0].startsWith("N")))
                drawSymbolMN(polyFPoints, statement, canvas);
            else {
                // An unknown code aborts the whole rule. The exception reaches drawSymbol's catch,
                // which returns false.
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public void drawSymbol1(PointF point, String statement, Canvas canvas)
    {
        // The statement has the form "1;x,y": one dot at that offset from the anchor, drawn as a
        // 5-pixel point.
        String tmps[] = statement.split(";");
        String subtmps[] = tmps[1].split(",");

        float x = Float.parseFloat(subtmps[0]);
        // Symbol offsets have y pointing up while the canvas has y pointing down, so every method
        // here negates y before calling getCoordinate.
        float y = -1*Float.parseFloat(subtmps[1]);

        PointF _p = getCoordinate(x, y, point);

        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPoint(_p.x, _p.y, paint);

    }

    @Override
    public void drawSymbol2(PointF point,String statement, Canvas canvas)
    {
        // The statement has the form "2;width;x,y;x,y;...", an open polyline relative to the
        // anchor. Each vertex goes through getCoordinate, so the whole shape follows rad.
        String tmps[] = statement.split(";");

        float wd = Float.parseFloat(tmps[1]);


        // A width of 0 or less keeps the 2-pixel default.
        float strokeWidth = getStrokeWidth(wd);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        Path path = new Path();

        String tmps1[] = tmps[2].split(",");
        float x = Float.parseFloat(tmps1[0]);
        float y = -1*Float.parseFloat(tmps1[1]);
        PointF _p = getCoordinate(x, y, point);
        path.moveTo(_p.x, _p.y);

        for (int i = 3; i < tmps.length;i++)
        {
            tmps1 = tmps[i].split(",");
            x = Float.parseFloat(tmps1[0]);
            y = -1*Float.parseFloat(tmps1[1]);
            _p = getCoordinate(x, y, point);
            path.lineTo(_p.x, _p.y);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public  void drawSymbol3(PointF point, String statement, Canvas canvas)
    {
        // The statement has the form "3;width;x,y,r", a circle outline. Only the centre is
        // rotated. The radius is just scaled, because rotation cannot change a circle.
        String tmps[] = statement.split(";");

        float wd = Float.parseFloat(tmps[1]);

        float strokeWidth = getStrokeWidth(wd);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        tmps = tmps[2].split(",");

        float x = Float.parseFloat(tmps[0]);
        float y = -1*Float.parseFloat(tmps[1]);

        PointF _p = getCoordinate(x, y, point);

        float radius = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[2]));

        RectF rectf = new RectF();
        rectf.left = _p.x - radius;
        rectf.top = _p.y - radius;
        rectf.right = _p.x + radius;
        rectf.bottom = _p.y + radius;

        canvas.drawOval(rectf, paint);
    }

    @Override
    public void drawSymbol4 (PointF point,String statement, Canvas canvas)
    {
        // The statement has the form "4;width;x,y,r,a,b", an open arc whose parameters are read as
        // degrees.
        String tmps[] = statement.split(";");
        float wd = Float.parseFloat(tmps[1]);

        float strokeWidth = getStrokeWidth(wd);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);


        tmps = tmps[2].split(",");

        float x = Float.parseFloat(tmps[0]);
        float y = -1*Float.parseFloat(tmps[1]);
        PointF _p = getCoordinate(x, y, point);

        float radius = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[2]));

        RectF rectf = new RectF();
        rectf.left = _p.x - radius;
        rectf.top = _p.y - radius;
        rectf.right = _p.x + radius;
        rectf.bottom = _p.y + radius;

        float start = Float.parseFloat(tmps[3]);
        float sweep = Float.parseFloat(tmps[4]);


        // The arc starts at 360 minus b and sweeps |b - a| degrees clockwise on the canvas. For
        // example, a=30 and b=90 give a start of 270 and a sweep of 60, the canvas-space mirror of
        // the symbol-space arc from 30 to 90.
        canvas.drawArc(rectf, 360.0F - sweep, (float) Math.abs((double) (sweep - start)), false, paint);
    }

    @Override
    public  void drawSymbol5(PointF point,String statement, Canvas canvas)
    {
        // The statement has the form "5;x,y;x,y;...", a filled polygon. The first pair starts the
        // path, and close() joins the last vertex back to it.
        String tmps[] = statement.split(";");

        paint.setStyle(Paint.Style.FILL);

        Path path = new Path();

        for (int i = 1; i < tmps.length;i++)
        {
            String tmps1[] = tmps[i].split(",");
            float x = Float.parseFloat(tmps1[0]);
            float y = -1*Float.parseFloat(tmps1[1]);
            PointF _p = getCoordinate(x, y, point);
            if (1 == i) {
                path.moveTo(_p.x, _p.y);
            } else {
                path.lineTo(_p.x, _p.y);
            }
        }

        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void drawSymbol6 (PointF point, String statement, Canvas canvas)
    {
        // The statement has the form "6;x,y,r", a filled disc. Like drawSymbol3 it keeps the
        // stroke width left by earlier parts, which only matters for FILL edges.
        String tmps[] = statement.split(";");
        tmps = tmps[1].split(",");


        float x = Float.parseFloat(tmps[0]);
        float y = -1*Float.parseFloat(tmps[1]);
        PointF _p = getCoordinate(x, y, point);

        float radius = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[2]));

        RectF rectf = new RectF();
        rectf.left = _p.x - radius;
        rectf.top = _p.y - radius;
        rectf.right = _p.x + radius;
        rectf.bottom = _p.y + radius;

        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(rectf, paint);
    }

    @Override
    public void drawSymbol7 (PointF point, String statement, Canvas canvas)
    {

        // With FILL style and useCenter false, drawArc fills the region between the arc and its
        // chord.
        paint.setStyle(Paint.Style.FILL);

        String tmps[] = statement.split(";");
        tmps = tmps[1].split(",");

        float x = Float.parseFloat(tmps[0]);
        float y = -1*Float.parseFloat(tmps[1]);
        PointF _p = getCoordinate(x, y, point);

        float radius = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[2]));

        RectF rectf = new RectF();
        rectf.left = _p.x - radius;
        rectf.top = _p.y - radius;
        rectf.right = _p.x + radius;
        rectf.bottom = _p.y + radius;

        float arc1 = Float.parseFloat(tmps[3]);
        float arc2 = Float.parseFloat(tmps[4]);

        // The start angle is a+180 and the sweep is |b - a|. For example, a=10 and b=70 start at
        // 190 and sweep 60 degrees.
        canvas.drawArc(rectf, arc1 + 180.0F, (float) Math.abs((double) (arc2 - arc1)), false, paint);
    }

    @Override
    public void drawSymbolT (PointF point, String statement, Canvas canvas)
    {
        String tmps[] = statement.split(";");
        int stateIndex = Integer.parseInt(tmps[1]);

        // The statement has the form "T;index", and the text itself sits in the sub-code's
        // statement, such as "Z;n;text". An optional third token "x,y" offsets the text from the
        // anchor.
        Rule codeRule = GBSymbolManager.getInstance().getSubCode(stateIndex);

        String str_statement = (String)codeRule.get("statement");
        String tmps1[] = str_statement.split(";");

        if (tmps1.length < 3)
            return;


        if (tmps1[0].equals("Z"))
        {
            // the value is not used, but must be a valid integer
            Integer.parseInt(tmps1[1]);
            String text = tmps1[2];
            // "<...>" is a placeholder for a feature attribute
            if (text.contains("<"))
            {
                if (text.contains(".")) {
                    text = (String) feature.get("altitude");
                } else {
                    text =  (String)feature.get("name");
                }
            }

            if (TextUtils.isEmpty(text)) {
                return;
            }

            paint.setStyle(Paint.Style.FILL);

            // The text size is a fixed 30 pixels and is not scaled by getSymbolValue.
            // getCoordinate rotates the offset, but the glyphs are always drawn horizontally.
            paint.setTextSize(30f);

            paint.setTextAlign(Paint.Align.CENTER);

            if (2 < tmps.length)
            {
                tmps1 = tmps[2].split(",");
                float x = Float.parseFloat(tmps1[0]);
                float y = -1 * Float.parseFloat(tmps1[1]);
                PointF _p = getCoordinate(x, y, point);
                canvas.drawText(text, _p.x, _p.y, paint);
            }
            else
            {
                canvas.drawText(text, point.x, point.y, paint);
            }
        }
    }

    @Override
    public void drawSymbolL(PointF point, String statement, Canvas canvas)
    {
        // The statement has the form "L;index;x,y;x,y;...", a polyline relative to the anchor.
        // Tokens with fewer than two numbers are skipped instead of failing.
        String tmps[] = statement.split(";");

        int vertex = tmps[0].split(",").length;

        String tmps1[] = tmps[2].split(",");
        float x = Float.parseFloat(tmps1[0]);
        float y = -1*Float.parseFloat(tmps1[1]);

        PointF _p = getCoordinate(x, y, point);

        Path path = new Path();
        path.moveTo(_p.x, _p.y);

        for (int i = 3; i < tmps.length; i++)
        {
            String _tmps[] = tmps[i].split(",");

            if(_tmps.length < 2)
            {
                continue ;
            }

            x = Float.parseFloat(_tmps[0]);
            y = -1*Float.parseFloat(_tmps[1]);
            _p = getCoordinate(x, y, point);
            // Without the reset below, the path is stroked with whatever width, style and dash
            // earlier parts left on the paint.
            path.lineTo(_p.x, _p.y);
        }


        int stateIndex = Integer.parseInt(tmps[1]);
        Rule codeRule = GBSymbolManager.getInstance().getSubCode(stateIndex);
        String str_statement = (String)codeRule.get("statement");
        // The sub-code is only inspected, never drawn. A solid "A" line with a width in it resets
        // the stroke to 2 pixels.
        if (!TextUtils.isEmpty(str_statement))
        {
            String _tmps[] = str_statement.split(";");
            if(_tmps[0].startsWith("A"))
            {
                _tmps = _tmps[0].split(",");
                if (_tmps.length > 1 && !_tmps[1].contains("-"))//非虚线
                {
                    paint.setStrokeWidth(2);
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawSymbolD(PointF point, String statement, Canvas canvas)
    {
        // The first token "D,colour" may set a palette colour before the sub-code at index tmps[1]
        // is drawn at the same anchor. The colour stays on the paint after the sub-code returns.
        String tmps[] = statement.split(";");

        String tmps1[] = tmps[0].split(",");
        int color = 0;
        if ( tmps1.length > 1)
        {
            int colorIndex = Integer.parseInt(tmps1[1]);
            // Index 256 is mapped to black directly. Every other index is resolved through
            // GBSymbolManager's colour table.
            color = (256 == colorIndex) ? Color.BLACK :
                    GBSymbolManager.getInstance().getColor(colorIndex);
            paint.setColor(color);
        }

        int stateIndex = Integer.parseInt(tmps[1]);
        Rule codeRule = GBSymbolManager.getInstance().getSubCode(stateIndex);
        drawRule(codeRule,point, null,  canvas );
    }

    @Override
    public void drawSymbolW(PointF point, String statement, Canvas canvas)
    {
        String tmps[] = statement.split(";");

        // The statement has the form "W;dx,dy". The offset is scaled and y is negated, but it is
        // not rotated by rad, unlike getCoordinate.
        tmps = tmps[1].split(",");

        // shifts the anchor point itself
        if ( 2 == tmps.length)
        {
            float offsetx = 0;
            float offsety = 0;
            offsetx = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[0]));
            offsety = GBSymbolManager.getSymbolValue(-1*Float.parseFloat(tmps[1]));
            // drawRule passes this same PointF object to every later part, so the shift
            // accumulates. For example, two W parts of 1,0 move the anchor by two scaled units.
            point.x +=offsetx;
            point.y += offsety;
        }

    }

    @Override
    public  void drawSymbolA (List<PointF> polyFPoints, String statement, Canvas canvas)
    {
        // The statement has the form "A,width;d1,d2,...": it strokes the whole pixel line. A width
        // token containing "-" leaves the stroke width unchanged.
        paint.setStyle(Paint.Style.STROKE);

        String tmps[] = statement.split(";");

        DashPathEffect dashEffect = null;

        String tmps1[] = tmps[0].split(",");
        if ( tmps1.length > 1) {

            String _tmps[] = tmps1[1].split("-");

            float chunkWidth = 0;

            if (_tmps.length <= 1)
            {
                chunkWidth = Float.parseFloat(_tmps[0]);
                chunkWidth = getStrokeWidth(chunkWidth);
                paint.setStrokeWidth(chunkWidth);
            }

            if ( tmps1.length > 2) {
                Integer.parseInt(tmps1[2]);
            }

            tmps1 = tmps[1].split(",");

            // One interval or none means a solid line. dashEffect stays null, so any dash set by
            // an earlier part remains on the paint.
            if (1 == tmps1.length || tmps1.length < 1) {
                dashEffect = null;
            } else
            {
                float[] intervals = new float[tmps1.length];
                for (int i = 0; i < tmps1.length; i++) {
                    float v = Float.parseFloat(tmps1[i]);
                    // Signs are dropped and each value is multiplied by 20 pixels, without
                    // getSymbolValue. For example, "1,-0.5" gives 20 pixels on and 10 pixels off.
                    intervals[i] = Math.abs(v) * 20;
                }

                dashEffect = new DashPathEffect(intervals, 0);
            }

        }

        if ( null != dashEffect)
        {
            paint.setPathEffect(dashEffect);
        }

        Path path = new Path();

        // An open path through every point. A polygon's ring was already closed in drawSymbol, so
        // the outline ends where it began.
        PointF _p = polyFPoints.get(0);
        path.moveTo(_p.x, _p.y);

        for (int i = 1; i < polyFPoints.size(); i++)
        {
            _p = polyFPoints.get(i);
            path.lineTo(_p.x, _p.y);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public  void drawSymbolP (List<PointF> polyFPoints, String statement, Canvas canvas)
    {
        // The statement has the form "P;start;index;spacing" and repeats a sub-code along the
        // line. The spacing token may be a comma list, and only its first value is used.
        String tmps[] = statement.split(";");

        if (tmps.length < 4)
            return;

        float off = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[1]));   //起始偏移量
        int codeIndex = Integer.parseInt(tmps[2]);

        float interval;
        if(tmps[3].contains(","))
        {
            String tmps1[] = tmps[3].split(",");
            interval = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps1[0])); //符号间距
        }
        else
        {
            interval = GBSymbolManager.getSymbolValue(Float.parseFloat(tmps[3])); //符号间距
        }

        Rule subRule = GBSymbolManager.getInstance().getSubCode(codeIndex);

        double dis = off;
        do
        {
            // findPointOnLine also sets rad to the direction of the segment it lands on, so each
            // placed symbol is turned along the line.
            PointF point = findPointOnLine(dis, polyFPoints);
            if ( null == point)
            {
                break;
            }
            drawRule(subRule, point, polyFPoints, canvas);
            dis += interval;
        }while (true);
    }

    @Override
    public  void drawSymbolX (List<PointF> polyFPoints, String statement, Canvas canvas)
    {
        // The statement has the form "X;index,...;offset" and draws a sub-code along a line
        // shifted sideways. The offset can be a plain number or a form like "%{1|3}", which strips
        // to "1|3" and takes 3.
        String tmps[] = statement.split(";");
        if ( tmps.length  < 3)
            return;

        String tmps1[] = tmps[1].split(",");

        int codeIndex = Integer.parseInt(tmps1[0]);

        float offset = 0;

        if ( tmps[2].startsWith("%"))
        {
            tmps1 = tmps[2].replace("%","")
                    .replace("{","")
                    .replace("}","")
                    .split("\\|");
            if (tmps1.length > 1)
                offset = Float.parseFloat(tmps1[1]);
        }
        else
            offset = Float.parseFloat(tmps[2]);

        Rule subRule = GBSymbolManager.getInstance().getSubCode(codeIndex);

        Coordinate[] line = new Coordinate[polyFPoints.size()];

        for (int i = 0; i < polyFPoints.size(); i++)
        {
            PointF _p = polyFPoints.get(i);
            line[i] = new Coordinate(_p.x, _p.y);
        }

        GeometryFactory factory = new GeometryFactory();
        LineString lineString = factory.createLineString(line);

        // One segment per quadrant, square caps and mitre joins limited to 2 give an offset curve
        // with sharp corners instead of rounded ones.
        int quaSegs = 1;
        int endCapStyle = BufferParameters.CAP_SQUARE;
        int joinStyle = BufferParameters.JOIN_MITRE;
        double mitreLimit = 2.0;
        BufferParameters bufParams = new BufferParameters(
                quaSegs, endCapStyle, joinStyle, mitreLimit);

        OffsetCurveBuilder bufBuilder = new OffsetCurveBuilder(
                lineString.getPrecisionModel(), bufParams);

        offset = GBSymbolManager.getSymbolValue(offset);
        // The offset is scaled to pixels first, and its sign chooses which side of the line the
        // copy lies on. The result is a new point list, so the original line is untouched.
        Coordinate[] result = bufBuilder.getOffsetCurve(
                lineString.getCoordinates(), offset);

        List<PointF> polyFPoints_temp = new ArrayList<PointF>();
        for (Coordinate c: result)
        {
            PointF _p = new PointF((float)c.x, (float)c.y);
            polyFPoints_temp.add(_p);
        }

        // The anchor passed is null, so the sub-rule can only use line-based parts such as A, P or
        // X.
        drawRule(subRule, null, polyFPoints_temp, canvas);
    }

    @Override
    public void drawSymbolMN (List<PointF> polyFPoints, String statement, Canvas canvas)
    {
        // The statement has the form "M;index" or "N;index" and draws a sub-code once at the
        // area's centroid.
        String tmps[] = statement.split(";");

        if (tmps.length < 2)
            return;

        int stateIndex = Integer.parseInt(tmps[1]);
        Rule codeRule = GBSymbolManager.getInstance().getSubCode(stateIndex);

        Coordinate[] line = new Coordinate[polyFPoints.size()];
        for (int i = 0; i < polyFPoints.size(); i++)
        {
            PointF _p = polyFPoints.get(i);
            line[i] = new Coordinate(_p.x, _p.y);
        }

        GeometryFactory factory = new GeometryFactory();
        // JTS needs a closed ring of at least four coordinates here. An unclosed line feature
        // throws, and drawSymbol then returns false.
        Polygon polygon = factory.createPolygon(line);

        // The centroid is computed in pixel space, so it is already a canvas position for the
        // sub-rule's anchor.
        Point centroid = polygon.getCentroid();
        PointF _p = new PointF((float)centroid.getX(), (float)centroid.getY());
        drawRule(codeRule,_p, polyFPoints, canvas);
    }

    @Override
    public  void drawSymbolF(String statement, Canvas canvas)
    {

    }

    @Override
    public void drawSymbolS(String statement, Canvas canvas)
    {
    }

    @Override
    public  void drawSymbolH(String statement, Canvas canvas)
    {

    }

    @Override
    public void drawSymbolJ(String statement, Canvas canvas)
    {
    }

    @Override
    public void drawSymbolV(String statement, Canvas canvas)
    {
    }

    @Override
    public void drawSymbolB(String statement, Canvas canvas)
    {
    }


    // utils
    private float getStrokeWidth(float wd){

        // A width of 0 or less, which also covers an empty "0" entry, falls back to 2 pixels. Only
        // positive widths are scaled by getSymbolValue.
        float strokeWidth = 2;

        if (wd > 0)
        {
            strokeWidth = GBSymbolManager.getSymbolValue(wd);
        }

        return strokeWidth;
    }

    // rotates the offset (x, y) by rad, scales it and moves it to p
    private PointF getCoordinate(float x,  float y, PointF p)
    {
        // A standard 2D rotation by rad, followed by scaling and a shift to p. For example, with
        // rad = π/2, the offset (1, 0) becomes (0, 1) before scaling.
        float rx = (float)(x*Math.cos(rad) - y*Math.sin(rad));
        float ry = (float)(x*Math.sin(rad) + y*Math.cos(rad));
        x = GBSymbolManager.getSymbolValue(rx)+p.x;
        y = GBSymbolManager.getSymbolValue(ry)+p.y;
        return new PointF(x, y);
    }

    /**
     * Returns the direction from the first point to the second in canvas pixels, where y grows
     * downward, so larger angles turn clockwise on screen.
     */
    private double lineRad(PointF fPoint, PointF sPoint)//顺时针 图标方向是朝向x轴正
    {
        double k = 0;
        double rad = 0;
        boolean isK0 = false;
        boolean isLeft = false;

        // Vertical segments have no slope, so they get π/2 if they point down the screen and 3π/2
        // if they point up.
        if (Math.abs(fPoint.x - sPoint.x) < 1e-6)
        {
            if (sPoint.y > fPoint.y)
                isLeft = true;
            else
                isLeft = false;
            isK0 = true;
        }
        else
        {
            k = (sPoint.y - fPoint.y )/( sPoint.x - fPoint.x );
            if ( sPoint.x > fPoint.x )
                isLeft = true;
            else
                isLeft = false;
            isK0 = false;
        }

        if (isK0)
        {
            rad = Math.PI/2;
        }
        else
        {
            // atan only covers -π/2 to π/2, so segments running toward smaller x get π added
            // below. For example, (0,0) to (10,10) gives π/4, and (0,0) to (-10,-10) gives 5π/4.
            rad = Math.atan(k);
        }

        if (!isLeft)
        {
            rad+=Math.PI;
        }

        return rad;
    }

    /**
     * Finds the point lying px pixels along the polyline. It returns null for fewer than two
     * points or when px is at or beyond the total length.
     */
    private PointF findPointOnLine( double px, List<PointF> polyFPoints)
    {
        double sum = 0.0;
        PointF fPoint = null;
        PointF sPoint = null;
        PointF point = null;

        if (polyFPoints.size() < 2)
            return point;

        fPoint = polyFPoints.get(0);
        PointF vector = null;
        for (int i = 1; i < polyFPoints.size(); i++) {
            sPoint = polyFPoints.get(i);
            vector = new PointF(sPoint.x - fPoint.x, sPoint.y - fPoint.y);
            double length = vector.length();
            sum += length;
            // The comparison is strict, so a zero-length segment can never be chosen and the
            // division by length below never sees 0.
            if (sum > px) {

                rad = (float) lineRad(fPoint, polyFPoints.get(i));

                // The point is found by backing off d from the segment's end. For example, for
                // (0,0), (10,0), (10,10) and px = 15, the sum reaches 20 on the second segment, d
                // = 5, and the point is (10, 5). A negative px lands before the start of the first
                // segment.
                double d =  sum - px;
                point = new PointF();
                point.x = (float)(polyFPoints.get(i).x - d * vector.x / length);
                point.y = (float)(polyFPoints.get(i).y - d * vector.y / length);
                break;
            }
            fPoint = sPoint;
        }
        return point;
    }

    /**
     * toPixels returns integer pixels, so every transformed position is a whole number before any
     * symbol offset is added.
     */
    private PointF transformPoint(Coordinate c, PointF point) {
        android.graphics.Point dp = transform.toPixels(c);
        point.set(dp.x, dp.y);
        return point;
    }

    /**
     * Keeps the geometry's coordinate order. For polygons this includes every ring JTS returns, in
     * sequence.
     */
    private List<PointF> transformPoint(Coordinate[] coords) {
        List<PointF> pointArray = new ArrayList<>();
        for (Coordinate c : coords) {
            PointF p = transformPoint(c, new PointF());
            pointArray.add(p);
        }

        return pointArray;
    }

}
