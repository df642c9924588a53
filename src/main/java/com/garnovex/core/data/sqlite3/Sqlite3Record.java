/*
 * Holds one row's values in attributeList, in the order of the schema's fields, next to clazzList,
 * which keeps the Java class given to a typed put() or null after setAttribute. getContentValues
 * walks the schema's fields, skips the primary key, and lets setContentValue pick a
 * ContentValues.put overload, either from the recorded class or by converting the value to the
 * field's declared type. The id is kept apart from the attributes and is set by Sqlite3Dataset
 * from the key column or from the insert result.
 */
package com.garnovex.core.data.sqlite3;

import android.content.ContentValues;

import com.garnovex.core.vector.Field;
import com.garnovex.core.vector.Schema;
import com.garnovex.utils.object.ObjectConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Sqlite3Record {

    /**
     * Index i holds the value of the schema's field i. initAttributeList gives it one slot per
     * field, so set() with an index from schema.indexOf stays in range.
     */
    List<Object> attributeList;
    /**
     * Runs parallel to attributeList; null means the value is converted to the field type when it
     * is written.
     */
    List<Class<?>> clazzList;
    /**
     * -1 until the row is read from or inserted into the database.
     */
    long id = -1;
    Schema schema;

    public Sqlite3Record(long id, Schema schema) {
        this.id = id;
        this.schema = schema;
        initAttributeList(schema);
    }

    /**
     * Accepts exactly the nine classes that have a matching ContentValues.put overload.
     */
    private boolean isDbType(Class<?> clazz) {
        if (clazz == Byte.class || clazz == Short.class
                || clazz == Integer.class || clazz == Long.class
                || clazz == Float.class || clazz == Double.class
                || clazz == Boolean.class || clazz == byte[].class
                || clazz == String.class)
            return true;
        else
            return false;
    }

    /**
     * An unknown key throws IllegalArgumentException. Storing clazz makes getContentValues cast
     * the value to that class instead of converting it.
     */
    private Sqlite3Record put(String key, Object value, Class<?> clazz) {

        int index = schema.indexOf(key);
        if (index == -1)
            throw new IllegalArgumentException("No such key " + key);
        else {
            attributeList.set(index, value);
            clazzList.set(index, clazz);
            return this;
        }
    }

    // A class recorded by put() takes precedence; otherwise the value is converted to the field's type.
    private void setContentValue(ContentValues contentValues, String key, Object value, Class<?> valueClazz, Class<?> clazz) {
        // A null value reaches the typed put as null, which ContentValues stores as SQL NULL.
        if (clazz != null) {
            if (isDbType(clazz)) {
                if (clazz == Byte.class) {
                    contentValues.put(key, (Byte) value);
                } else if (clazz == Short.class) {
                    contentValues.put(key, (Short) value);
                } else if (clazz == Integer.class) {
                    contentValues.put(key, (Integer) value);
                } else if (clazz == Long.class) {
                    contentValues.put(key, (Long) value);
                } else if (clazz == Float.class) {
                    contentValues.put(key, (Float) value);
                } else if (clazz == Double.class) {
                    contentValues.put(key, (Double) value);
                } else if (clazz == Boolean.class) {
                    contentValues.put(key, (Boolean) value);
                } else if (clazz == byte[].class) {
                    contentValues.put(key, (byte[]) value);
                } else if (clazz == String.class) {
                    contentValues.put(key, (String) value);
                }
            }
        } else {
            // Converts by the field's declared type: Byte and Short are written as int, and a
            // Boolean held by a Long field becomes 1 or 0. For example, setAttribute("flag", true)
            // on a Long field writes 1.
            if (valueClazz != null) {
                // The key column is also skipped here, so the conversion path never writes it.
                if (!key.equalsIgnoreCase(schema.getPrimaryKeyName())) {
                    if (valueClazz == Integer.class) {
                        contentValues.put(key, ObjectConverter.toInt(value));
                    } else if (valueClazz == Double.class) {
                        contentValues.put(key, ObjectConverter.toDouble(value));
                    } else if (valueClazz == Byte.class) {
                        contentValues.put(key, ObjectConverter.toInt(value));
                    } else if (valueClazz == Short.class) {
                        contentValues.put(key, ObjectConverter.toInt(value));
                    } else if (valueClazz == Long.class) {
                        if (value != null && value instanceof Boolean)
                            contentValues.put(key, ((Boolean) value) ? 1 : 0);
                        else
                            contentValues.put(key, ObjectConverter.toLong(value));

                    } else if (valueClazz == Boolean.class) {
                        contentValues.put(key, ObjectConverter.toBoolean(value));
                    } else if (valueClazz == byte[].class) {
                        contentValues.put(key, (byte[]) value);
                    } else
                        contentValues.put(key, ObjectConverter.toString(value));
                }
            }
        }
    }

    /**
     * Pairs the schema's iterator with attributeList, so it relies on iterator() giving the fields
     * in the same order as fields(). The LinkedHashMap keeps that order.
     */
    public Map<String, Object> getAllAttributes() {
        Map<String, Object> map = new LinkedHashMap<>();

        Iterator<Field> it = schema.iterator();
        Iterator<Object> itAttribute = attributeList.iterator();

        while (it.hasNext()) {
            Field field = it.next();
            map.put(field.name(), itAttribute.next());
        }

        return map;
    }

    /**
     * An unknown key returns null, while setAttribute and put throw for one.
     */
    public Object getAttribute(String key) {
        int index = schema.indexOf(key);

        return (index > -1) ? attributeList.get(index) : null;
    }

    public ContentValues getContentValues() {
        return getContentValues(false);
    }

    public long id() {
        return id;
    }

    /**
     * Each field starts at its default value, or null, and with no recorded class. A null schema
     * leaves both lists empty.
     */
    void initAttributeList(final Schema schema) {
        attributeList = new ArrayList<>();
        clazzList = new LinkedList<>();
        if (schema != null) {
            for (Field field:schema.fields()) {
                if (field.getDefaulValue() != null) {
                    attributeList.add(field.getDefaulValue());
                } else
                    attributeList.add(null);
                clazzList.add(null);
            }
        }
    }

    public Schema schema() {
        return schema;
    }

    public Sqlite3Record setAttribute(String key, Object value) {
        int index = schema.indexOf(key);
        if (index == -1)
            throw new IllegalArgumentException("No such key " + key);
        else {
            attributeList.set(index, value);
            clazzList.set(index, null);
            return this;
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The key is included only when withID is set and id > 0. An id of 7 adds key=7, while -1 or 0
     * leaves it out so that SQLite assigns one.
     */
    public ContentValues getContentValues(boolean withID) {
        ContentValues contentValues = new ContentValues();

        for (Field field : schema.fields()) {
            if (field.name().equalsIgnoreCase(schema.getPrimaryKeyName()))
                continue;

            int index = schema.indexOf(field.name());
            Object value = attributeList.get(index);

            Class<?> valueClass = clazzList.get(index);

            setContentValue(contentValues, field.name(), value, field.type(), valueClass);
        }

        if (withID && id > 0)
            contentValues.put(schema.getPrimaryKeyName(), id);

        return contentValues;
    }

    /**
     * Each typed put records its exact parameter class, so that class wins over the field type
     * when the value is written.
     */
    public Sqlite3Record put(String key, Byte value) {
        return put(key, value, Byte.class);
    }

    /**
     * id stays -1 until Sqlite3Dataset sets it.
     */
    public Sqlite3Record(Schema schema) {
        this.schema = schema;
        initAttributeList(schema);
    }

    public Sqlite3Record put(String key, Short value) {
        return put(key, value, Short.class);
    }

    public Sqlite3Record put(String key, Integer value) {
        return put(key, value, Integer.class);
    }

    public Sqlite3Record put(String key, Long value) {
        return put(key, value, Long.class);
    }

    public Sqlite3Record put(String key, Float value) {
        return put(key, value, Float.class);
    }

    public Sqlite3Record put(String key, Double value) {
        return put(key, value, Double.class);
    }

    public Sqlite3Record put(String key, Boolean value) {
        return put(key, value, Boolean.class);
    }

    public Sqlite3Record put(String key, byte[] value) {
        return put(key, value, byte[].class);
    }

    public Sqlite3Record put(String key, String value) {
        return put(key, value, String.class);
    }
}
