package com.garnovex.road.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the road project file of the native road library (southroadlib, not shipped;
 * its own format is not known). This is a plain text format of the replacement's own: a header
 * line, then one line per item, fields separated by tabs:
 *
 * <pre>
 * ROADFILE	1
 * MODE	0              design mode (0 intersection, 1 element, 2 coordinate)
 * START	1000.0         start mileage
 * INTERVAL	20.0       stake interval
 * STAKETYPE	0          0 by mileage mark, 1 by distance
 * VCMODE	0              0 circle curve, 1 second parabola
 * PI	name	N	E	R	L1	L2	startR	endR
 * EL	type	N	E	azimuth	length	startR	endR	right(0/1)	modified
 * CO	name	N	E	R	type	right(0/1)
 * VC	mileage	height	R	startMileage	endMileage	index	index1	index2
 * BC	before	after
 * SP	side(0 left, 1 right)	name	type	width	slope %	step	structure thickness
 * CS	side	mark(0 superelevation, 1 widening)	mileage	code	value...
 * SM	mark(0 fill, 1 dig)	template index	template name	then per plate: name	type	width	slope %	step	thickness
 * SS	side	mark	mileage	template index	mode	then per plate as SM
 * JZ	name	mileage	N	E	H	azimuth	mark	sourceName      (extra stakes)
 * TT	type                         tunnel outline type, then per module:
 * TO	type	remark   and its elements TE	type	xBegin	yBegin	xCentre	yCentre	radius
 * BM	P|C	name      pier (P) or culvert (C) module, its points BP	P|C	type	dE	dN	radius	name
 * BL	P|C	index	calType	mileage	xOffsetAngle	offset	angle	moduleIndex   (placings)
 * </pre>
 *
 * A file of intersection points alone, one "name,N,E[,R[,L1[,L2]]]" per line, is read as well
 * (the import of other road files).
 */
public final class RoadFile {
    public static final String HEADER = "ROADFILE";

    private RoadFile() {
    }

    private static String clean(String s) {
        return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
    }

    private static String num(double d) {
        return Double.toString(d);
    }

    public static List<String> readLines(String path) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static void writeLines(String path, List<String> lines) throws IOException {
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
            for (String l : lines) {
                w.write(l);
                w.write('\n');
            }
        }
    }

    /** Adds the tunnel and bridge lines (TT/TO/TE, BM/BP/BL) after the road's own; save writes them anew. */
    @SafeVarargs
    static boolean append(String path, List<String>... parts) {
        List<String> all = new ArrayList<>();
        try {
            all.addAll(readLines(path));
            for (List<String> p : parts) {
                all.addAll(p);
            }
            writeLines(path, all);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the design input; extra stake lines already in the file are kept. */
    public static boolean save(RoadModel m, String path) {
        List<String> extra = new ArrayList<>();
        if (new File(path).isFile()) {
            try {
                for (String l : readLines(path)) {
                    if (l.startsWith("JZ\t")) {
                        extra.add(l);
                    }
                }
            } catch (IOException ignored) {
                // an unreadable old file is simply replaced
            }
        }
        List<String> out = new ArrayList<>();
        synchronized (m) {
            out.add(HEADER + "\t1");
            out.add("MODE\t" + m.designMode);
            out.add("START\t" + num(m.startMileage));
            out.add("INTERVAL\t" + num(m.interval));
            out.add("STAKETYPE\t" + m.stakeType);
            out.add("VCMODE\t" + m.verticalMode);
            for (RoadModel.Pi p : m.pis) {
                out.add(String.join("\t", "PI", clean(p.name), num(p.north), num(p.east), num(p.radius), num(p.length1),
                        num(p.length2), num(p.startRadius), num(p.endRadius)));
            }
            for (RoadModel.Elem e : m.elems) {
                out.add(String.join("\t", "EL", Integer.toString(e.type), num(e.north), num(e.east), num(e.azimuth),
                        num(e.length), num(e.startRadius), num(e.endRadius), e.direction ? "1" : "0", Integer.toString(e.modified)));
            }
            for (RoadModel.Coord c : m.coords) {
                out.add(String.join("\t", "CO", clean(c.name), num(c.north), num(c.east), num(c.radius),
                        Integer.toString(c.type), c.direction ? "1" : "0"));
            }
            for (RoadModel.Vpi v : m.vpis) {
                out.add(String.join("\t", "VC", num(v.mileage), num(v.height), num(v.radius), num(v.startMileage),
                        num(v.endMileage), Integer.toString(v.index), Integer.toString(v.index1), Integer.toString(v.index2)));
            }
            for (RoadModel.Chain c : m.chains) {
                out.add(String.join("\t", "BC", num(c.before), num(c.after)));
            }
            for (int side = 0; side < 2; side++) {
                for (RoadModel.Plate p : m.sections[side]) {
                    out.add(String.join("\t", "SP", Integer.toString(side), clean(p.name), clean(p.type), num(p.width),
                            num(p.slope), num(p.dHeight), num(p.structureTH)));
                }
            }
            for (int side = 0; side < 2; side++) {
                for (int mark = 0; mark < 2; mark++) {
                    for (RoadModel.Change c : m.changes[side][mark]) {
                        StringBuilder b = new StringBuilder("CS\t" + side + "\t" + mark + "\t" + num(c.mileage) + "\t" + c.code);
                        for (double v : c.values) {
                            b.append('\t').append(num(v));
                        }
                        out.add(b.toString());
                    }
                }
            }
            for (int mark = 0; mark < 2; mark++) {
                for (int i = 0; i < m.moudles[mark].size(); i++) {
                    RoadModel.Moudle t = m.moudles[mark].get(i);
                    out.add("SM\t" + mark + "\t" + i + "\t" + clean(t.name) + plates(t.plates));
                }
            }
            for (int side = 0; side < 2; side++) {
                for (int mark = 0; mark < 2; mark++) {
                    for (RoadModel.Slope sl : m.slopes[side][mark]) {
                        out.add("SS\t" + side + "\t" + mark + "\t" + num(sl.mileage) + "\t" + sl.moudleIndex + "\t" + sl.mode
                                + plates(sl.plates));
                    }
                }
            }
        }
        out.addAll(extra);
        try {
            writeLines(path, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String plates(List<RoadModel.Plate> l) {
        StringBuilder b = new StringBuilder();
        for (RoadModel.Plate p : l) {
            b.append('\t').append(String.join("\t", clean(p.name), clean(p.type), num(p.width), num(p.slope), num(p.dHeight),
                    num(p.structureTH)));
        }
        return b.toString();
    }

    private static List<RoadModel.Plate> plates(String[] f, int from) {
        List<RoadModel.Plate> l = new ArrayList<>();
        for (int i = from; i + 5 < f.length; i += 6) {
            RoadModel.Plate p = new RoadModel.Plate();
            p.name = s(f, i);
            p.type = s(f, i + 1);
            p.width = d(f, i + 2);
            p.slope = d(f, i + 3);
            p.dHeight = d(f, i + 4);
            p.structureTH = d(f, i + 5);
            l.add(p);
        }
        return l;
    }

    private static double d(String[] f, int i) {
        if (i >= f.length || f[i].trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(f[i].trim());
    }

    private static int n(String[] f, int i) {
        return (int) Math.round(d(f, i));
    }

    private static String s(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    /** Reads a file into the model (replacing its input). */
    public static boolean open(RoadModel m, String path) {
        List<String> lines;
        try {
            lines = readLines(path);
        } catch (IOException e) {
            return false;
        }
        if (lines.isEmpty()) {
            return false;
        }
        synchronized (m) {
            m.clear();
            if (!lines.get(0).startsWith(HEADER)) {
                return readPiList(m, lines);
            }
            try {
                for (String l : lines) {
                    String[] f = l.split("\t", -1);
                    switch (f[0]) {
                        case "MODE":
                            m.designMode = n(f, 1);
                            break;
                        case "START":
                            m.startMileage = d(f, 1);
                            break;
                        case "INTERVAL":
                            m.interval = d(f, 1);
                            break;
                        case "STAKETYPE":
                            m.stakeType = n(f, 1);
                            break;
                        case "VCMODE":
                            m.verticalMode = n(f, 1);
                            break;
                        case "PI": {
                            RoadModel.Pi p = new RoadModel.Pi();
                            p.name = s(f, 1);
                            p.north = d(f, 2);
                            p.east = d(f, 3);
                            p.radius = d(f, 4);
                            p.length1 = d(f, 5);
                            p.length2 = d(f, 6);
                            p.startRadius = d(f, 7);
                            p.endRadius = d(f, 8);
                            m.pis.add(p);
                            break;
                        }
                        case "EL": {
                            RoadModel.Elem e = new RoadModel.Elem();
                            e.type = n(f, 1);
                            e.north = d(f, 2);
                            e.east = d(f, 3);
                            e.azimuth = d(f, 4);
                            e.length = d(f, 5);
                            e.startRadius = d(f, 6);
                            e.endRadius = d(f, 7);
                            e.direction = n(f, 8) != 0;
                            e.modified = n(f, 9);
                            m.elems.add(e);
                            break;
                        }
                        case "CO": {
                            RoadModel.Coord c = new RoadModel.Coord();
                            c.name = s(f, 1);
                            c.north = d(f, 2);
                            c.east = d(f, 3);
                            c.radius = d(f, 4);
                            c.type = n(f, 5);
                            c.direction = n(f, 6) != 0;
                            m.coords.add(c);
                            break;
                        }
                        case "VC": {
                            RoadModel.Vpi v = new RoadModel.Vpi();
                            v.mileage = d(f, 1);
                            v.height = d(f, 2);
                            v.radius = d(f, 3);
                            v.startMileage = d(f, 4);
                            v.endMileage = d(f, 5);
                            v.index = n(f, 6);
                            v.index1 = n(f, 7);
                            v.index2 = n(f, 8);
                            m.vpis.add(v);
                            break;
                        }
                        case "BC": {
                            RoadModel.Chain c = new RoadModel.Chain();
                            c.before = d(f, 1);
                            c.after = d(f, 2);
                            m.chains.add(c);
                            break;
                        }
                        case "SP": {
                            RoadModel.Plate p = new RoadModel.Plate();
                            p.name = s(f, 2);
                            p.type = s(f, 3);
                            p.width = d(f, 4);
                            p.slope = d(f, 5);
                            p.dHeight = d(f, 6);
                            p.structureTH = d(f, 7);
                            m.sections[n(f, 1) == 0 ? 0 : 1].add(p);
                            break;
                        }
                        case "SM": {
                            RoadModel.Moudle t = new RoadModel.Moudle();
                            t.name = s(f, 3);
                            t.plates.addAll(plates(f, 4));
                            m.moudles[n(f, 1) == 0 ? 0 : 1].add(t);
                            break;
                        }
                        case "SS": {
                            RoadModel.Slope sl = new RoadModel.Slope();
                            sl.mileage = d(f, 3);
                            sl.moudleIndex = n(f, 4);
                            sl.mode = n(f, 5);
                            sl.plates = plates(f, 6);
                            m.slopes[n(f, 1) == 0 ? 0 : 1][n(f, 2) == 0 ? 0 : 1].add(sl);
                            break;
                        }
                        case "CS": {
                            RoadModel.Change c = new RoadModel.Change();
                            c.mileage = d(f, 3);
                            c.code = n(f, 4);
                            c.values = new double[Math.max(0, f.length - 5)];
                            for (int i = 0; i < c.values.length; i++) {
                                c.values[i] = d(f, 5 + i);
                            }
                            m.changes[n(f, 1) == 0 ? 0 : 1][n(f, 2) == 0 ? 0 : 1].add(c);
                            break;
                        }
                        default:
                            break;
                    }
                }
            } catch (RuntimeException e) {
                return false;
            }
        }
        return true;
    }

    /** "name,N,E[,R[,L1[,L2]]]" lines (comma, semicolon, tab or blank separated). */
    private static boolean readPiList(RoadModel m, List<String> lines) {
        m.designMode = RoadModel.MODE_INTERSECTION;
        for (String l : lines) {
            String[] f = l.trim().split("\\s*[,;\\t]\\s*|\\s+");
            if (f.length < 3) {
                continue;
            }
            try {
                RoadModel.Pi p = new RoadModel.Pi();
                p.name = f[0];
                p.north = d(f, 1);
                p.east = d(f, 2);
                p.radius = d(f, 3);
                p.length1 = d(f, 4);
                p.length2 = d(f, 5);
                m.pis.add(p);
            } catch (NumberFormatException e) {
                // a heading line
            }
        }
        return m.pis.size() >= 2;
    }

    /** The extra stakes (JZ lines) of a file. */
    public static List<RoadModel.Stake> readExtra(String path) throws IOException {
        List<RoadModel.Stake> out = new ArrayList<>();
        for (String l : readLines(path)) {
            if (!l.startsWith("JZ\t")) {
                continue;
            }
            String[] f = l.split("\t", -1);
            RoadModel.Stake st = new RoadModel.Stake();
            st.name = s(f, 1);
            st.mileage = d(f, 2);
            st.north = d(f, 3);
            st.east = d(f, 4);
            st.height = d(f, 5);
            st.azimuth = d(f, 6);
            st.mark = s(f, 7);
            st.sourceName = s(f, 8);
            out.add(st);
        }
        return out;
    }

    /** Replaces the extra stake lines of a file (the file must exist). */
    public static boolean writeExtra(String path, List<RoadModel.Stake> extra) {
        try {
            List<String> out = new ArrayList<>();
            if (new File(path).isFile()) {
                for (String l : readLines(path)) {
                    if (!l.startsWith("JZ\t")) {
                        out.add(l);
                    }
                }
            } else {
                out.add(HEADER + "\t1");
            }
            for (RoadModel.Stake st : extra) {
                out.add(String.join("\t", "JZ", clean(st.name), num(st.mileage), num(st.north), num(st.east),
                        num(st.height), num(st.azimuth), clean(st.mark), clean(st.sourceName)));
            }
            writeLines(path, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static String fmt(double v) {
        return String.format(Locale.ENGLISH, "%.4f", v);
    }
}
