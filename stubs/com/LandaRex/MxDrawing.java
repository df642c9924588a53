// Stand-in for the drawing the MxDraw CAD engine holds open (engine and its native library not
// available here). It reads an ASCII DXF for real: the ENTITIES section's POINT, TEXT, LINE, CIRCLE,
// ARC and LWPOLYLINE, each given an object id from 1 in file order, and the layers (the LAYER table's
// names and colours, and each entity's layer, group code 8). Anything else (a DWG or any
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
        public String layer = "0";
    }

    /** One layer: name, colour (AutoCAD colour index) and the flags the layer screen sets. */
    static final class Layer {
        final long id;
        final String name;
        int color = 7;
        boolean off;
        boolean frozen;
        boolean locked;

        Layer(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** Layer ids lie above every entity id. */
    private static final long LAYER_ID_BASE = 1L << 32;

    private static String fileName = "";
    private static List<Ent> entities = new ArrayList<>();
    private static List<Layer> layers = new ArrayList<>();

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
        layers = new ArrayList<>();
        List<Layer> table = new ArrayList<>();
        List<Ent> read = read(path, table);
        if (read == null) {
            return false;
        }
        for (Ent e : read) {
            layer(table, e.layer);
        }
        fileName = path;
        entities = read;
        layers = table;
        return true;
    }

    /** The layer of that name in the list, added at its end when missing. */
    private static Layer layer(List<Layer> list, String name) {
        for (Layer l : list) {
            if (l.name.equals(name)) return l;
        }
        Layer l = new Layer(LAYER_ID_BASE + list.size(), name);
        list.add(l);
        return l;
    }

    static long[] layerIds() {
        long[] ids = new long[layers.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = layers.get(i).id;
        return ids;
    }

    /** The layer with this id or name in the open drawing, or null. */
    static Layer layer(long id) {
        long i = id - LAYER_ID_BASE;
        return i >= 0 && i < layers.size() ? layers.get((int) i) : null;
    }

    static Layer layer(String name) {
        for (Layer l : layers) {
            if (l.name.equals(name)) return l;
        }
        return null;
    }

    /**
     * The entity nearest to (x, y) within the tolerance whose layer is on and not frozen, as the
     * engine picks; 0 when none is.
     */
    static long pick(double x, double y, double tolerance) {
        long best = 0;
        double bestDistance = tolerance;
        for (int i = 0; i < entities.size(); i++) {
            Ent e = entities.get(i);
            Layer l = layer(e.layer);
            if (l != null && (l.off || l.frozen)) continue;
            double d = distance(e, x, y);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i + 1;
            }
        }
        return best;
    }

    private static double distance(Ent e, double x, double y) {
        List<double[]> p = e.points;
        if (p.isEmpty()) return Double.MAX_VALUE;
        if (e.type.equals("McDbCircle") || e.type.equals("McDbArc")) {
            return Math.abs(Math.hypot(x - p.get(0)[0], y - p.get(0)[1]) - e.radius);
        }
        double d = Math.hypot(x - p.get(0)[0], y - p.get(0)[1]);
        int n = p.size() + (e.closed ? 1 : 0);
        for (int i = 1; i < n; i++) {
            double[] a = p.get(i - 1);
            double[] b = p.get(i % p.size());
            double dx = b[0] - a[0];
            double dy = b[1] - a[1];
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len));
            d = Math.min(d, Math.hypot(x - a[0] - t * dx, y - a[1] - t * dy));
        }
        return d;
    }

    /** The ENTITIES of an ASCII DXF, in file order; null when the file is not one. */
    public static List<Ent> read(String path) {
        return read(path, new ArrayList<>());
    }

    /** As read(path), also adding the LAYER table's layers to the list. */
    private static List<Ent> read(String path, List<Layer> table) {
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
        Layer tableLayer = null;
        Ent cur = null;
        double[] pending = null;
        for (int i = 0; i < pairs.size(); i++) {
            int code = Integer.parseInt(pairs.get(i)[0]);
            String value = pairs.get(i)[1];
            if (code == 2 && i > 0 && pairs.get(i - 1)[1].equals("SECTION")) {
                inEntities = value.equals("ENTITIES");
                continue;
            }
            if (!inEntities) {
                // the TABLES section's LAYER entries: name (2) and colour (62)
                if (code == 0) {
                    tableLayer = value.equals("LAYER") ? new Layer(0, "") : null;
                } else if (tableLayer != null && code == 2) {
                    int color = tableLayer.color;
                    tableLayer = layer(table, value);
                    tableLayer.color = color;
                } else if (tableLayer != null && code == 62) {
                    tableLayer.color = Math.abs(Integer.parseInt(value));
                }
                continue;
            }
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
            if (code == 8) cur.layer = value;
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
