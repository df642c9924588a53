// Stand-in for the drawing the MxDraw CAD engine holds open (engine and its native library not
// available here). It reads an ASCII DXF for real: the ENTITIES section's POINT, TEXT, LINE, CIRCLE,
// ARC and LWPOLYLINE, each given an object id from 1 in file order. Anything else (a DWG or any
// binary file) cannot be read, and opening it fails. read() gives the same entities without opening
// the drawing (the DWG reading library's stand-in in com.garnovex.liboda.jni reads DXF through it).
package com.LandaRex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public final class MxDrawing {

    /** One entity: engine type name, its points (x, y, z each), radius, angles (radians), closed flag. */
    public static final class Ent {
        public String type;
        public final List<double[]> points = new ArrayList<>();
        public double radius;
        public double startAngle;
        public double endAngle;
        public boolean closed;
        public String text = "";
    }

    private static String fileName = "";
    private static List<Ent> entities = new ArrayList<>();

    private MxDrawing() {
    }

    static String fileName() {
        return fileName;
    }

    /** The entity with this object id, or null. */
    static Ent get(long id) {
        return id >= 1 && id <= entities.size() ? entities.get((int) id - 1) : null;
    }

    /** Opens the drawing; false (and nothing open) when it is not an ASCII DXF. */
    static synchronized boolean open(String path) {
        fileName = "";
        entities = new ArrayList<>();
        List<Ent> read = read(path);
        if (read == null) {
            return false;
        }
        fileName = path;
        entities = read;
        return true;
    }

    /** The ENTITIES of an ASCII DXF, in file order; null when the file is not one. */
    public static List<Ent> read(String path) {
        List<String[]> pairs = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String code;
            while ((code = r.readLine()) != null) {
                String value = r.readLine();
                if (value == null) break;
                Integer.parseInt(code.trim());
                pairs.add(new String[]{code.trim(), value.trim()});
            }
        } catch (Exception e) {
            return null;
        }
        if (pairs.isEmpty() || !pairs.get(0)[0].equals("0") || !pairs.get(0)[1].equals("SECTION")) {
            return null;
        }
        List<Ent> read = new ArrayList<>();
        boolean inEntities = false;
        Ent cur = null;
        double[] pending = null;
        for (int i = 0; i < pairs.size(); i++) {
            int code = Integer.parseInt(pairs.get(i)[0]);
            String value = pairs.get(i)[1];
            if (code == 2 && i > 0 && pairs.get(i - 1)[1].equals("SECTION")) {
                inEntities = value.equals("ENTITIES");
                continue;
            }
            if (!inEntities) continue;
            if (code == 0) {
                cur = null;
                String type = typeName(value);
                if (type != null) {
                    cur = new Ent();
                    cur.type = type;
                    read.add(cur);
                }
                continue;
            }
            if (cur == null) continue;
            if (code == 1) cur.text = value;
            double v = code >= 10 && code < 80 ? Double.parseDouble(value) : 0;
            switch (code) {
                case 10:
                    pending = new double[]{v, 0, 0};
                    cur.points.add(pending);
                    break;
                case 11:
                    pending = new double[]{v, 0, 0};
                    cur.points.add(pending);
                    break;
                case 20:
                case 21:
                    pending[1] = v;
                    break;
                case 30:
                case 31:
                    pending[2] = v;
                    break;
                case 40:
                    cur.radius = v;
                    break;
                case 50:
                    cur.startAngle = Math.toRadians(v);
                    break;
                case 51:
                    cur.endAngle = Math.toRadians(v);
                    break;
                case 70:
                    cur.closed = ((int) v & 1) == 1;
                    break;
                default:
                    break;
            }
        }
        return read;
    }

    private static String typeName(String dxfType) {
        switch (dxfType) {
            case "POINT":
                return "McDbPoint";
            case "TEXT":
                return "McDbText";
            case "LINE":
                return "McDbLine";
            case "CIRCLE":
                return "McDbCircle";
            case "ARC":
                return "McDbArc";
            case "LWPOLYLINE":
                return "McDbPolyline";
            default:
                return null;
        }
    }

    static McGePoint3d point(long id, int index) {
        Ent e = get(id);
        if (e == null || index < 0 || index >= e.points.size()) return new McGePoint3d();
        double[] p = e.points.get(index);
        return new McGePoint3d(p[0], p[1], p[2]);
    }
}
