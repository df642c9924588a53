/*
 * Holds a feature id, a JTS geometry and attribute values in a list that lines up position by
 * position with the Schema's fields. Values are found by name through Schema.indexOf, which
 * ignores case. The list is built once from the schema's fields, so it must keep the same length
 * and order as those fields. getAllAttributes walks the schema and the list together to make a
 * name-to-value map, and copy, equals and hashCode all use that map.
 */
package com.garnovex.core.vector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.locationtech.jts.geom.Geometry;

public class Feature {
    Schema schema;
    long id;
    Geometry g;
    List<Object> attributeList;

    public Feature(Schema schema) {
        // -1 marks a feature that has no assigned id.
        this(-1, schema);
        initAttributeList(schema);
    }

    public Feature(long id, Schema schema) {
        this.id = id;
        this.schema = schema;
        initAttributeList(schema);
    }
    public Feature copy() {
        Feature result = new Feature(this.schema);
        result.id = id;
        result.initAttributeList(schema);
        // Values are copied by key so each lands at its own index; the value objects themselves
        // are shared, not cloned.
        Map<String, Object> temp = getAllAttributes();
        for (Map.Entry<String, Object> item : temp.entrySet()) {
            result.setAttribute(item.getKey(), item.getValue());
        }
        // The geometry is copied with Geometry.copy, so g must be non-null when copy is called.
        result.setGeometry(g.copy());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Feature) {
            Feature other = (Feature) obj;
            return Objects.equals(this.id(), other.id())
                    && Objects.equals(this.getAllAttributes(), other.getAllAttributes())
                    && Objects.equals(this.schema, other.schema)
                    && Objects.equals(this.g, other.g);
        }
        return false;
    }

    public Geometry geometry() {
        return g;
    }


    public Map<String, Object> getAllAttributes() {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<Field> iterKey = schema.iterator();
        Iterator<Object> iterValue = attributeList.iterator();
        // The loop runs over the schema's fields, so the list needs at least that many entries.
        while (iterKey.hasNext()) {
            map.put(iterKey.next().name(), iterValue.next());
        }
        return map;
    }

    public Object getAttribute(String key) {
        int index = schema.indexOf(key);
        // An unknown name gives null, the same result as a nullable field that has no value.
        return (index > -1) ? attributeList.get(index) : null;
    }

    public <T extends Object> T getAttribute(String key, T defaultValue) {
        Object temp = this.getAttribute(key);
        // With a null default, any stored non-null value is returned unchecked; a stored null
        // returns the null default.
        if (defaultValue == null && temp != null) {
            return (T) temp;
        }
        // Otherwise the stored value is returned only if its class is the default's class or a
        // subclass of it; a stored Integer with default 0L returns 0L.
        if (temp != null && (temp.getClass() == defaultValue.getClass() || defaultValue.getClass().isAssignableFrom(temp.getClass()))) {
            return (T) temp;
        }
        else {
            return defaultValue;
        }

    }

    public boolean hasAttribute(String key) {
        Field field = schema.field(key);
        return field != null;
    }


    @Override
    public int hashCode() {
        // The hash uses only id and attribute values, which equals also compares, so equal
        // features always hash alike.
        return Objects.hash(id(), getAllAttributes());
    }

    public long id() {
        return id;
    }

    void initAttributeList(Schema schema) {
        attributeList = new ArrayList<>();
        // A null schema leaves the attribute list empty.
        if (schema == null) {
            return;
        }
        for (Field f : schema.fields()) {
            // Each field adds one slot, which keeps the list aligned with the schema; non-nullable
            // slots start at the field's default.
            if (!f.isNullable()) {
                attributeList.add(f.getDefaulValue());
            }
            else {
                attributeList.add(null);
            }
        }
    }

    public Schema schema() {
        return schema;
    }

    public Feature setAttribute(String key, Object value) {
        int index = schema.indexOf(key);
        if (index != -1) {
            attributeList.set(index, value);
        }
        else {
            // Unlike getAttribute, an unknown key throws here, so values can only be stored under
            // schema fields.
            throw new IllegalArgumentException("No such key " + key);
        }
        return this;
    }

    public Feature setGeometry(Geometry g) {
        this.g = g;
        return this;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
