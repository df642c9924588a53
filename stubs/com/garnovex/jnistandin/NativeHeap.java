package com.garnovex.jnistandin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native memory behind the SWIG wrappers of the program's native libraries
 * (southcurvelib, southcoordtransform, SurveyProcessor, southdxflib, southshapelib, southcxxlib,
 * southdecodegnss), which are not shipped as .so files. A "pointer" is a handle to a Java object:
 * a struct (named fields), a vector (list) or a map (sorted by key). The *JNI stand-ins in stubs/
 * keep struct fields, vectors and maps here, so what the app stores it reads back.
 */
public final class NativeHeap {

    /** A struct value, by value: copying copies every field (and nested structs). */
    public static final class Struct {
        public final String type;
        public final Map<String, Object> fields = new HashMap<>();
        /** Item lists a manager object keeps (AddXItem / GetXItem ...). */
        public final Map<String, List<Long>> lists = new HashMap<>();

        Struct(String type) {
            this.type = type;
        }
    }

    /** A nested struct kept inside a field, a vector or a map. */
    private static final class Ref {
        final long handle;

        Ref(long handle) {
            this.handle = handle;
        }
    }

    /** An iterator over a map: the map handle and the key it stands on (null = end). */
    private static final class MapIter {
        final long map;
        final Object key;

        MapIter(long map, Object key) {
            this.map = map;
            this.key = key;
        }
    }

    private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(0x10000);

    private NativeHeap() {
    }

    private static long put(Object o) {
        long h = NEXT.getAndAdd(8);
        OBJECTS.put(h, o);
        return h;
    }

    public static long newStruct(String type) {
        return put(new Struct(type));
    }

    public static long newVector() {
        return put(new ArrayList<Object>());
    }

    public static long newMap() {
        return put(new TreeMap<Object, Object>());
    }

    public static void delete(long p) {
        OBJECTS.remove(p);
    }

    public static long upcast(long p) {
        return p;
    }

    public static Struct struct(long p) {
        Object o = OBJECTS.get(p);
        if (o instanceof Struct) {
            return (Struct) o;
        }
        Struct s = new Struct("?");
        if (p != 0) {
            OBJECTS.put(p, s);
        }
        return s;
    }

    /** A deep copy of the struct, vector or map at p; 0 stays 0. */
    public static long copy(long p) {
        if (p == 0) {
            return 0;
        }
        Object o = OBJECTS.get(p);
        if (o instanceof Struct) {
            Struct src = (Struct) o;
            Struct dst = new Struct(src.type);
            for (Map.Entry<String, Object> e : src.fields.entrySet()) {
                dst.fields.put(e.getKey(), copyValue(e.getValue()));
            }
            for (Map.Entry<String, List<Long>> e : src.lists.entrySet()) {
                List<Long> l = new ArrayList<>();
                for (Long h : e.getValue()) {
                    l.add(copy(h));
                }
                dst.lists.put(e.getKey(), l);
            }
            return put(dst);
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<?>) o) {
                l.add(copyValue(v));
            }
            return put(l);
        }
        if (o instanceof TreeMap) {
            TreeMap<Object, Object> m = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((TreeMap<?, ?>) o).entrySet()) {
                m.put(e.getKey(), copyValue(e.getValue()));
            }
            return put(m);
        }
        return newStruct("?");
    }

    private static Object copyValue(Object v) {
        if (v instanceof Ref) {
            return new Ref(copy(((Ref) v).handle));
        }
        if (v instanceof double[]) {
            return ((double[]) v).clone();
        }
        if (v instanceof int[]) {
            return ((int[]) v).clone();
        }
        return v;
    }

    /** Copies every field of src into dst (an out-parameter filled by a call). */
    public static void assign(long dst, long src) {
        if (dst == 0 || src == 0 || dst == src) {
            return;
        }
        Struct s = struct(src);
        Struct d = struct(dst);
        d.fields.clear();
        for (Map.Entry<String, Object> e : s.fields.entrySet()) {
            d.fields.put(e.getKey(), copyValue(e.getValue()));
        }
    }

    // ---- struct fields ----

    public static void set(long p, String field, Object value) {
        struct(p).fields.put(field, value);
    }

    public static Object get(long p, String field) {
        return struct(p).fields.get(field);
    }

    public static double getDouble(long p, String field) {
        Object v = get(p, field);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public static float getFloat(long p, String field) {
        Object v = get(p, field);
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    public static int getInt(long p, String field) {
        Object v = get(p, field);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public static long getLong(long p, String field) {
        Object v = get(p, field);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static short getShort(long p, String field) {
        Object v = get(p, field);
        return v instanceof Number ? ((Number) v).shortValue() : 0;
    }

    public static byte getByte(long p, String field) {
        Object v = get(p, field);
        return v instanceof Number ? ((Number) v).byteValue() : 0;
    }

    public static char getChar(long p, String field) {
        Object v = get(p, field);
        return v instanceof Character ? (Character) v : '\0';
    }

    public static boolean getBoolean(long p, String field) {
        Object v = get(p, field);
        return v instanceof Boolean && (Boolean) v;
    }

    public static String getString(long p, String field) {
        Object v = get(p, field);
        return v instanceof String ? (String) v : "";
    }

    /** A nested struct field is kept by value; the pointer returned points into the owner. */
    public static void setStruct(long p, String field, long value) {
        set(p, field, new Ref(value == 0 ? newStruct(field) : copy(value)));
    }

    public static long getStruct(long p, String field) {
        Object v = get(p, field);
        if (v instanceof Ref) {
            return ((Ref) v).handle;
        }
        long h = newStruct(field);
        set(p, field, new Ref(h));
        return h;
    }

    /** A fixed array field (double*, int* ...) read back element by element. */
    public static Object getArray(long p, String field) {
        return get(p, field);
    }

    // ---- item lists of a manager object ----

    public static List<Long> items(long p, String list) {
        Struct s = struct(p);
        List<Long> l = s.lists.get(list);
        if (l == null) {
            l = new ArrayList<>();
            s.lists.put(list, l);
        }
        return l;
    }

    public static boolean addItem(long p, String list, long item, int index) {
        List<Long> l = items(p, list);
        if (index < 0 || index > l.size()) {
            index = l.size();
        }
        l.add(index, copy(item));
        return true;
    }

    public static boolean getItem(long p, String list, int index, long out) {
        List<Long> l = items(p, list);
        if (index < 0 || index >= l.size()) {
            return false;
        }
        assign(out, l.get(index));
        return true;
    }

    public static boolean setItem(long p, String list, int index, long item) {
        List<Long> l = items(p, list);
        if (index < 0 || index >= l.size()) {
            return false;
        }
        l.set(index, copy(item));
        return true;
    }

    public static boolean deleteItem(long p, String list, int index) {
        List<Long> l = items(p, list);
        if (index < 0 || index >= l.size()) {
            return false;
        }
        l.remove(index);
        return true;
    }

    public static int itemCount(long p, String list) {
        return items(p, list).size();
    }

    // ---- vectors ----

    @SuppressWarnings("unchecked")
    public static List<Object> vector(long p) {
        Object o = OBJECTS.get(p);
        if (o instanceof List) {
            return (List<Object>) o;
        }
        List<Object> l = new ArrayList<>();
        if (p != 0) {
            OBJECTS.put(p, l);
        }
        return l;
    }

    public static long newVector(int count, Object value) {
        long h = newVector();
        List<Object> l = vector(h);
        for (int i = 0; i < count; i++) {
            l.add(value);
        }
        return h;
    }

    public static long newStructVector(int count, long value) {
        long h = newVector();
        List<Object> l = vector(h);
        for (int i = 0; i < count; i++) {
            l.add(new Ref(copy(value)));
        }
        return h;
    }

    public static void add(long p, Object value) {
        vector(p).add(value);
    }

    public static void add(long p, int index, Object value) {
        vector(p).add(index, value);
    }

    public static void addStruct(long p, long value) {
        vector(p).add(new Ref(copy(value)));
    }

    public static void addStruct(long p, int index, long value) {
        vector(p).add(index, new Ref(copy(value)));
    }

    public static Object at(long p, int index) {
        return vector(p).get(index);
    }

    public static long structAt(long p, int index) {
        Object v = vector(p).get(index);
        return v instanceof Ref ? ((Ref) v).handle : 0;
    }

    public static Object setAt(long p, int index, Object value) {
        return vector(p).set(index, value);
    }

    public static long setStructAt(long p, int index, long value) {
        Object old = vector(p).set(index, new Ref(copy(value)));
        return old instanceof Ref ? ((Ref) old).handle : 0;
    }

    public static Object removeAt(long p, int index) {
        return vector(p).remove(index);
    }

    public static long removeStructAt(long p, int index) {
        Object old = vector(p).remove(index);
        return old instanceof Ref ? ((Ref) old).handle : 0;
    }

    public static void removeRange(long p, int from, int to) {
        vector(p).subList(from, to).clear();
    }

    public static int size(long p) {
        Object o = OBJECTS.get(p);
        if (o instanceof TreeMap) {
            return ((TreeMap<?, ?>) o).size();
        }
        return vector(p).size();
    }

    public static void clear(long p) {
        Object o = OBJECTS.get(p);
        if (o instanceof TreeMap) {
            ((TreeMap<?, ?>) o).clear();
        } else {
            vector(p).clear();
        }
    }

    public static boolean isEmpty(long p) {
        return size(p) == 0;
    }

    public static double doubleOf(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public static int intOf(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public static long longOf(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static float floatOf(Object v) {
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    public static short shortOf(Object v) {
        return v instanceof Number ? ((Number) v).shortValue() : 0;
    }

    public static byte byteOf(Object v) {
        return v instanceof Number ? ((Number) v).byteValue() : 0;
    }

    public static boolean booleanOf(Object v) {
        return v instanceof Boolean && (Boolean) v;
    }

    public static char charOf(Object v) {
        return v instanceof Character ? (Character) v : '\0';
    }

    public static String stringOf(Object v) {
        return v instanceof String ? (String) v : "";
    }

    // ---- maps (std::map with iterators) ----

    @SuppressWarnings("unchecked")
    private static TreeMap<Object, Object> map(long p) {
        Object o = OBJECTS.get(p);
        if (o instanceof TreeMap) {
            return (TreeMap<Object, Object>) o;
        }
        TreeMap<Object, Object> m = new TreeMap<>();
        if (p != 0) {
            OBJECTS.put(p, m);
        }
        return m;
    }

    public static boolean containsKey(long p, Object key) {
        return map(p).containsKey(key);
    }

    public static void put(long p, Object key, Object value) {
        map(p).put(key, value);
    }

    public static void putStruct(long p, Object key, long value) {
        map(p).put(key, new Ref(copy(value)));
    }

    public static long begin(long p) {
        TreeMap<Object, Object> m = map(p);
        return put(new MapIter(p, m.isEmpty() ? null : m.firstKey()));
    }

    public static long end(long p) {
        return put(new MapIter(p, null));
    }

    public static long find(long p, Object key) {
        return put(new MapIter(p, map(p).containsKey(key) ? key : null));
    }

    public static void remove(long p, long iter) {
        Object it = OBJECTS.get(iter);
        if (it instanceof MapIter && ((MapIter) it).key != null) {
            map(p).remove(((MapIter) it).key);
        }
    }

    private static MapIter iter(long it) {
        Object o = OBJECTS.get(it);
        return o instanceof MapIter ? (MapIter) o : new MapIter(0, null);
    }

    public static Object iterKey(long it) {
        return iter(it).key;
    }

    public static long iterNext(long it) {
        MapIter i = iter(it);
        Object next = i.key == null ? null : map(i.map).higherKey(i.key);
        return put(new MapIter(i.map, next));
    }

    public static Object iterValue(long it) {
        MapIter i = iter(it);
        return i.key == null ? null : map(i.map).get(i.key);
    }

    public static long iterStructValue(long it) {
        Object v = iterValue(it);
        return v instanceof Ref ? ((Ref) v).handle : newStruct("?");
    }

    public static void iterSet(long it, Object value) {
        MapIter i = iter(it);
        if (i.key != null) {
            map(i.map).put(i.key, value);
        }
    }

    public static void iterSetStruct(long it, long value) {
        iterSet(it, new Ref(copy(value)));
    }

    public static boolean iterIsNot(long it, long other) {
        MapIter a = iter(it);
        MapIter b = iter(other);
        return a.key == null ? b.key != null : !a.key.equals(b.key);
    }
}
