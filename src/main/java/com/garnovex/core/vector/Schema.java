/*
 * Holds a named, ordered list of Field definitions, a primary key name ("fid" unless one is
 * given), an optional CRS and a geometry field. add, alter and remove build a new list and wrap it
 * as unmodifiable under the object lock, so a list already returned by fields() or iterator()
 * keeps its old members. Field names are unique without regard to case, and every lookup goes
 * through indexOf. Feature stores values by field position, so adding or removing fields after a
 * Feature is built changes which value goes with which name.
 */
package com.garnovex.core.vector;

import android.text.TextUtils;

import com.garnovex.core.transform.CoordinateReferenceSystem;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.locationtech.jts.geom.Point;

public class Schema implements Iterable<Field> {
    String name;
    String primaryKeyName = "fid";
    CoordinateReferenceSystem crs;
    List<Field> fields;

    /**
     * The default geometry field is named "geometry" with type Point; setGeometryFiled replaces
     * it.
     */
    Field geometryFiled = new Field("geometry", Point.class);

    public Schema(String name, List<Field> fields) {
        this.name = name;
        // The caller's list is wrapped as an unmodifiable view, not copied, so changes the caller
        // later makes to it still show through.
        this.fields = Collections.unmodifiableList(fields);
    }

    public Schema(String name, String primaryKeyName, CoordinateReferenceSystem crs, List<Field> fields) {
        this.name = name;
        this.crs = crs;
        this.primaryKeyName = primaryKeyName;
        this.fields = Collections.unmodifiableList(fields);
    }

    public Schema(String name, String primaryKeyName, List<Field> fields) {
        this.name = name;
        this.primaryKeyName = primaryKeyName;
        this.fields = Collections.unmodifiableList(fields);
    }

    public Schema(String name, CoordinateReferenceSystem crs, List<Field> fields) {
        this.name = name;
        this.crs = crs;
        this.fields = Collections.unmodifiableList(fields);
    }

    public synchronized boolean add(Field field) {
        // A field is rejected when it is null, when its name is empty, or when its name already
        // exists in any case.
        if (hasAllCondition(field)) {
            // The list is copied, appended to and wrapped again, so readers holding the previous
            // list keep their own copy.
            List<Field> fieldList = new LinkedList<>(fields);
            fieldList.add(field);
            fields = Collections.unmodifiableList(fieldList);
            return true;
        }
        else {
            return false;
        }
    }

    public synchronized boolean add(int index, Field field) {
        if (hasAllCondition(field)) {
            List<Field> fieldList = new LinkedList<>(fields);
            // index follows List.add rules, 0 through size inclusive; any other value throws
            // IndexOutOfBoundsException.
            fieldList.add(index, field);
            fields = Collections.unmodifiableList(fieldList);
            return true;
        }
        else {
            return false;
        }
    }

    public synchronized boolean alter(Field field) {
        // The field is found by name, ignoring case, and keeps its position: with fields a, b, c,
        // altering with a field named B removes b at index 1 and inserts the new field at index 1.
        if (isFieldValid(field) && hasField(field.name())) {
            int index = indexOf(field.name());
            // Removal comes first; with b still present, add would reject the new field as a
            // duplicate name.
            remove(field.name());
            add(index, field);
            return true;
        }
        return false;

    }

    private boolean hasAllCondition(Field field) {
        return isFieldValid(field) && !fields.contains(field) && !hasField(field.name());
    }

    public CoordinateReferenceSystem crs() {
        return crs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (Schema.class != obj.getClass())
            return false;
        Schema other = (Schema) obj;
        // Fields are compared in order by Field.equals, and CRS by equals; the primary key name
        // and the geometry field do not take part.
        if (fields == null) {
            if (other.fields != null)
                return false;
        }
        else if (!fields.equals(other.fields))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        }
        else if (!name.equalsIgnoreCase(other.name))
            return false;
        if (crs == null) {
            if (other.crs != null)
                return false;
        }
        else if (!crs.equals(other.crs))
            return false;
        return true;
    }

    public Field field(String name) {
        int index = indexOf(name);
        return index != -1 ? fields.get(index) : null;
    }

    public List<Field> fields() {
        return fields;
    }

    public Field geometryField() {
        return geometryFiled;
    }

    public String getPrimaryKeyName() {
        return primaryKeyName;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + ((fields == null) ? 0 : fields.hashCode());
        // The name is hashed one char at a time with case folded, so names equal under
        // equalsIgnoreCase hash alike.
        int nameHash = 0;
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                nameHash = prime * nameHash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
            }
        }
        result = prime * result + nameHash;
        result = prime * result + ((crs == null) ? 0 : crs.hashCode());
        return result;
    }

    boolean hasField(String name) {
        int index = indexOf(name);
        return (index != -1);
    }

    boolean isFieldValid(Field field) {
        return field != null && !TextUtils.isEmpty(field.name());
    }

    boolean isNameValid(String name) {
        return !TextUtils.isEmpty(name) && hasField(name);
    }

    public int indexOf(String fieldName) {
        for (int i = 0; i < fields.size(); i++) {
            // The first match wins; a null fieldName matches nothing and gives -1.
            if (fields.get(i).name().equalsIgnoreCase(fieldName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator<Field> iterator() {
        return fields.iterator();
    }

    public String name() {
        return name;
    }

    public synchronized boolean remove(String fieldName) {
        // isNameValid rejects empty names and names that are not present.
        if (isNameValid(fieldName)) {
            Field field = field(fieldName);
            List<Field> fieldList = new LinkedList<>(fields);
            // List.remove(Object) uses Field.equals and removes the first element equal to the
            // field found by name.
            fieldList.remove(field);
            fields = Collections.unmodifiableList(fieldList);
            return true;
        }
        return false;
    }

    public void rename(String name) {
        // Empty names and the current name are skipped; this.name must be non-null for the
        // comparison.
        if (!TextUtils.isEmpty(name) && !this.name.equals(name)) {
            this.name = name;
        }
    }

    public synchronized boolean renameField(String preFieldName, String nowFieldName) {
        if (TextUtils.isEmpty(nowFieldName) || TextUtils.isEmpty(preFieldName)) {
            return false;
        }
        // The exact same spelling is refused, but a case-only change such as area to Area passes,
        // because the duplicate check below skips names equal ignoring case.
        if (nowFieldName.equals(preFieldName) || !isNameValid(preFieldName)) {
            return false;
        }
        if (!nowFieldName.equalsIgnoreCase(preFieldName) && hasField(nowFieldName)) {
            return false;
        }
        Field field = field(preFieldName);
        // The Field object is renamed in place, so every list and every Feature that shares this
        // schema sees the new name at once.
        field.rename(nowFieldName);
        return true;
    }

    public void setCrs(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    public void setGeometryFiled(Field geometryFiled) {
        this.geometryFiled = geometryFiled;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        sb.append("[");
        if (!fields.isEmpty()) {
            for (Field field : fields) {
                sb.append(field);
                sb.append(",");
            }
            // Each field is followed by a comma, and shortening the builder by one character drops
            // the last comma.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public static SchemaBuilder build(String name) {
        // Returns a new SchemaBuilder that starts with this name.
        return new SchemaBuilder(name);
    }
}
