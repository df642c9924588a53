package com.garnovex.coordtransform;

import com.garnovex.jnistandin.NativeHeap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the point-pair file reading and writing (LoadformFile / SaveasFile) of the native
 * library behind CTransformParameterCalculate, CTranParmParameterCalculate and
 * CTranParm4ParameterCalculate (southcoordtransform), which is not shipped. A plain text file of
 * its own: one line per control point pair ("item") and one per kept setting struct ("struct
 * name"), each followed by tab-separated field=type:value entries of the struct's plain fields.
 */
final class PairFile {

    private PairFile() {
    }

    /** Writes the calculator's point pairs and the named setting structs to the file. */
    static boolean save(long calc, String fileName, String... structs) {
        if (fileName == null) {
            return false;
        }
        File file = new File(fileName);
        if (file.getParentFile() != null && !file.getParentFile().isDirectory()) {
            return false;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (String s : structs) {
                w.write("struct " + s + fields(NativeHeap.getStruct(calc, s)) + "\n");
            }
            for (long item : NativeHeap.items(calc, "items")) {
                w.write("item " + NativeHeap.struct(item).type + fields(item) + "\n");
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Replaces the calculator's point pairs (and the setting structs the file holds) by the file's. */
    static boolean load(long calc, String fileName) {
        if (fileName == null || !new File(fileName).isFile()) {
            return false;
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8))) {
            List<Long> items = NativeHeap.items(calc, "items");
            items.clear();
            String line;
            while ((line = r.readLine()) != null) {
                String[] parts = line.split("\t");
                String[] head = parts[0].split(" ", 2);
                if (head.length < 2) {
                    continue;
                }
                long p = NativeHeap.newStruct(head[1]);
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    int colon = parts[i].indexOf(':', eq);
                    if (eq < 0 || colon < 0) {
                        continue;
                    }
                    NativeHeap.set(p, parts[i].substring(0, eq), value(parts[i].substring(eq + 1, colon), parts[i].substring(colon + 1)));
                }
                if (head[0].equals("item")) {
                    items.add(p);
                } else if (head[0].equals("struct")) {
                    NativeHeap.setStruct(calc, head[1], p);
                    NativeHeap.delete(p);
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static String fields(long p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(NativeHeap.struct(p).fields).entrySet()) {
            Object v = e.getValue();
            String type = v instanceof Double ? "d" : v instanceof Float ? "f" : v instanceof Integer ? "i"
                    : v instanceof Long ? "l" : v instanceof Boolean ? "b" : v instanceof String ? "s" : null;
            if (type != null) {
                String text = String.valueOf(v).replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n");
                b.append('\t').append(e.getKey()).append('=').append(type).append(':').append(text);
            }
        }
        return b.toString();
    }

    private static Object value(String type, String text) {
        switch (type) {
            case "d": return Double.valueOf(text);
            case "f": return Float.valueOf(text);
            case "i": return Integer.valueOf(text);
            case "l": return Long.valueOf(text);
            case "b": return Boolean.valueOf(text);
            default: return text.replace("\\n", "\n").replace("\\t", "\t").replace("\\\\", "\\");
        }
    }
}
