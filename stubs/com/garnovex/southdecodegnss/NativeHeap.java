// Stand-in for the memory of the decoder's native library (not available here): the objects that
// the SWIG proxies of com.garnovex.southdecodegnss point at. A pointer is a number that names a
// Java object here: a struct (named fields), a vector, a map or a map iterator. Setting a struct
// field or adding to a container copies the value in, as the native structs do.
package com.garnovex.southdecodegnss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class NativeHeap {
    static final int STRUCT = 0;
    static final int VECTOR = 1;
    static final int MAP = 2;

    /** Length given to an array field that nothing has set yet. */
    private static final int DEFAULT_ARRAY_LENGTH = 32;

    static class Node {
        /** Held inside another object: freeing its pointer leaves it in place. */
        boolean embedded;
    }

    static final class Struct extends Node {
        final String type;
        final HashMap<String, Object> fields = new HashMap<>();

        Struct(String type) {
            this.type = type;
        }
    }

    static final class Vec extends Node {
        final ArrayList<Object> items = new ArrayList<>();
    }

    static final class NMap extends Node {
        final TreeMap<Object, Object> entries = new TreeMap<>();
    }

    static final class Iter {
        final NMap map;
        final Object key; // null: end

        Iter(NMap map, Object key) {
            this.map = map;
            this.key = key;
        }
    }

    private static final Map<Long, Object> heap = new HashMap<>();
    private static final IdentityHashMap<Object, Long> ids = new IdentityHashMap<>();
    private static long next = 0x10000;

    private NativeHeap() {
    }

    static synchronized long register(Object o) {
        if (o == null) {
            return 0;
        }
        Long id = ids.get(o);
        if (id != null) {
            return id;
        }
        long p = next;
        next += 16;
        heap.put(p, o);
        ids.put(o, p);
        return p;
    }

    static long ptrOf(Object o) {
        return register(o);
    }

    static synchronized Object deref(long p) {
        return p == 0 ? null : heap.get(p);
    }

    static synchronized void free(long p) {
        Object o = heap.get(p);
        if (o == null || (o instanceof Node && ((Node) o).embedded)) {
            return;
        }
        heap.remove(p);
        ids.remove(o);
    }

    private static Struct struct(long p) {
        Object o = deref(p);
        if (!(o instanceof Struct)) {
            throw new IllegalStateException("not a struct pointer: " + p);
        }
        return (Struct) o;
    }

    static long newStruct(String type) {
        return register(new Struct(type));
    }

    static long newVector() {
        return register(new Vec());
    }

    static long newMap() {
        return register(new NMap());
    }

    static long newVectorFill(int count, int value) {
        Vec v = new Vec();
        for (int i = 0; i < count; i++) {
            v.items.add(value);
        }
        return register(v);
    }

    static long newVectorFillStruct(int count, long value) {
        Vec v = new Vec();
        for (int i = 0; i < count; i++) {
            v.items.add(embed(copyOf(value)));
        }
        return register(v);
    }

    static long copyNew(long p) {
        return register(copyOf(p));
    }

    static Object copyOf(long p) {
        return deepCopy(deref(p));
    }

    static synchronized Object deepCopy(Object o) {
        if (o instanceof Struct) {
            Struct s = (Struct) o;
            Struct c = new Struct(s.type);
            for (Map.Entry<String, Object> e : s.fields.entrySet()) {
                c.fields.put(e.getKey(), embed(deepCopy(e.getValue())));
            }
            return c;
        }
        if (o instanceof Vec) {
            Vec c = new Vec();
            for (Object item : ((Vec) o).items) {
                c.items.add(embed(deepCopy(item)));
            }
            return c;
        }
        if (o instanceof NMap) {
            NMap c = new NMap();
            for (Map.Entry<Object, Object> e : ((NMap) o).entries.entrySet()) {
                c.entries.put(e.getKey(), embed(deepCopy(e.getValue())));
            }
            return c;
        }
        if (o instanceof int[]) return ((int[]) o).clone();
        if (o instanceof short[]) return ((short[]) o).clone();
        if (o instanceof long[]) return ((long[]) o).clone();
        if (o instanceof double[]) return ((double[]) o).clone();
        if (o instanceof float[]) return ((float[]) o).clone();
        if (o instanceof byte[]) return ((byte[]) o).clone();
        return o;
    }

    private static Object embed(Object o) {
        if (o instanceof Node) {
            ((Node) o).embedded = true;
        }
        return o;
    }

    private static Object release(Object o) {
        if (o instanceof Node) {
            ((Node) o).embedded = false;
        }
        return o;
    }

    // ---- struct fields

    static synchronized void set(long p, String field, Object value) {
        struct(p).fields.put(field, deepCopy(value));
    }

    static synchronized void setStruct(long p, String field, long value) {
        if (value == 0) {
            struct(p).fields.remove(field);
        } else {
            struct(p).fields.put(field, embed(copyOf(value)));
        }
    }

    /** The pointer of an embedded struct, vector or map field, made empty on first use. */
    static synchronized long child(long p, String field, int kind) {
        Struct s = struct(p);
        Object c = s.fields.get(field);
        if (c == null) {
            c = kind == VECTOR ? new Vec() : kind == MAP ? new NMap() : new Struct(field);
            s.fields.put(field, embed(c));
        }
        return register(c);
    }

    /** The embedded object itself (as child), for the decoder. */
    static synchronized Object childObject(long p, String field, int kind) {
        return deref(child(p, field, kind));
    }

    static synchronized Object get(long p, String field) {
        return struct(p).fields.get(field);
    }

    static int getInt(long p, String f) { return asInteger(get(p, f)); }
    static short getShort(long p, String f) { return asShort(get(p, f)); }
    static long getLong(long p, String f) { return asLong(get(p, f)); }
    static double getDouble(long p, String f) { return asDouble(get(p, f)); }
    static float getFloat(long p, String f) { return asFloat(get(p, f)); }
    static boolean getBool(long p, String f) { return asBoolean(get(p, f)); }
    static byte getByte(long p, String f) { return asByte(get(p, f)); }
    static char getChar(long p, String f) { return asCharacter(get(p, f)); }

    static String getString(long p, String f) {
        Object v = get(p, f);
        return v == null ? "" : v.toString();
    }

    private static synchronized Object array(long p, String f, Object empty) {
        Struct s = struct(p);
        Object v = s.fields.get(f);
        if (v == null) {
            v = empty;
            s.fields.put(f, v);
        }
        return v;
    }

    static int[] getIntArray(long p, String f) { return (int[]) array(p, f, new int[DEFAULT_ARRAY_LENGTH]); }
    static short[] getShortArray(long p, String f) { return (short[]) array(p, f, new short[DEFAULT_ARRAY_LENGTH]); }
    static long[] getLongArray(long p, String f) { return (long[]) array(p, f, new long[DEFAULT_ARRAY_LENGTH]); }
    static double[] getDoubleArray(long p, String f) { return (double[]) array(p, f, new double[DEFAULT_ARRAY_LENGTH]); }
    static float[] getFloatArray(long p, String f) { return (float[]) array(p, f, new float[DEFAULT_ARRAY_LENGTH]); }
    static byte[] getByteArray(long p, String f) { return (byte[]) array(p, f, new byte[DEFAULT_ARRAY_LENGTH]); }

    static int asInteger(Object v) { return v instanceof Number ? ((Number) v).intValue() : v instanceof Character ? (Character) v : 0; }
    static short asShort(Object v) { return v instanceof Number ? ((Number) v).shortValue() : (short) asInteger(v); }
    static long asLong(Object v) { return v instanceof Number ? ((Number) v).longValue() : asInteger(v); }
    static double asDouble(Object v) { return v instanceof Number ? ((Number) v).doubleValue() : 0; }
    static float asFloat(Object v) { return v instanceof Number ? ((Number) v).floatValue() : 0; }
    static byte asByte(Object v) { return v instanceof Number ? ((Number) v).byteValue() : 0; }
    static boolean asBoolean(Object v) { return v instanceof Boolean ? (Boolean) v : v instanceof Number && ((Number) v).intValue() != 0; }
    static char asCharacter(Object v) { return v instanceof Character ? (Character) v : v instanceof Number ? (char) ((Number) v).intValue() : 0; }

    // ---- vectors

    private static Vec vec(long p) {
        return (Vec) deref(p);
    }

    static synchronized void vecAdd(long p, int index, Object value) {
        Vec v = vec(p);
        if (index < 0) {
            v.items.add(embed(value));
        } else {
            v.items.add(index, embed(value));
        }
    }

    static synchronized Object vecGet(long p, int index) {
        return vec(p).items.get(index);
    }

    static synchronized Object vecRemove(long p, int index) {
        return release(vec(p).items.remove(index));
    }

    static synchronized void vecRemoveRange(long p, int from, int to) {
        vec(p).items.subList(from, to).clear();
    }

    static synchronized Object vecSet(long p, int index, Object value) {
        return release(vec(p).items.set(index, embed(value)));
    }

    static synchronized int vecSize(long p) {
        return vec(p).items.size();
    }

    static synchronized void vecClear(long p) {
        vec(p).items.clear();
    }

    // ---- maps and their iterators

    private static NMap map(long p) {
        return (NMap) deref(p);
    }

    private static Iter iter(long p) {
        return (Iter) deref(p);
    }

    static synchronized long mapBegin(long p) {
        NMap m = map(p);
        return register(new Iter(m, m.entries.isEmpty() ? null : m.entries.firstKey()));
    }

    static long mapEnd(long p) {
        return register(new Iter(map(p), null));
    }

    static synchronized long mapFind(long p, Object key) {
        NMap m = map(p);
        return register(new Iter(m, m.entries.containsKey(key) ? key : null));
    }

    static synchronized boolean mapContains(long p, Object key) {
        return map(p).entries.containsKey(key);
    }

    static synchronized void mapPut(long p, Object key, Object value) {
        map(p).entries.put(key, embed(value));
    }

    static synchronized void mapRemove(long p, long iterator) {
        Iter it = iter(iterator);
        if (it != null && it.key != null) {
            release(map(p).entries.remove(it.key));
        }
    }

    static synchronized int mapSize(long p) {
        return map(p).entries.size();
    }

    static synchronized void mapClear(long p) {
        map(p).entries.clear();
    }

    static synchronized Object iterKey(long p) {
        return iter(p).key;
    }

    static synchronized long iterNext(long p) {
        Iter it = iter(p);
        Object k = it.key == null ? null : it.map.entries.higherKey(it.key);
        return register(new Iter(it.map, k));
    }

    static synchronized Object iterValue(long p) {
        Iter it = iter(p);
        return it.key == null ? null : it.map.entries.get(it.key);
    }

    static synchronized boolean iterIsNot(long a, long b) {
        return !Objects.equals(iter(a).key, iter(b).key);
    }

    static synchronized void iterSetValue(long p, Object value) {
        Iter it = iter(p);
        if (it.key != null) {
            it.map.entries.put(it.key, embed(value));
        }
    }
}
