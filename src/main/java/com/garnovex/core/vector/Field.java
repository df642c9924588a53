/*
 * Describes one attribute column: a name, a value type (Object when none is given), a display
 * name, nullability, a default value and a free-form property map. equals and hashCode depend only
 * on the name, compared without regard to case, and the type. Display name, nullability, default
 * and properties do not affect them. Schema uses this to find, compare and remove fields by name.
 */
package com.garnovex.core.vector;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Field {
    public static String HAS_Z = "HAS_Z";
    public static String HAS_M = "HAS_M";
    String name;
    Class<?> type;
    String showName;
    /**
     * New fields are nullable with a null default, so a new Feature holds null for them unless
     * setNullable(false) is called.
     */
    boolean nullable = true;
    Object defaultValue = null;

    Map<String, Object> properties = new HashMap<>();

    public Field(String name, Class<?> type) {
        this.name = name;
        // A null type becomes Object.class, so type() is non-null for fields built here.
        this.type = type != null ? type : Object.class;
    }


    public Field(String name, Class<?> type, Object defaultValue) {
        this.name = name;
        this.type = type != null ? type : Object.class;
        this.defaultValue = defaultValue;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Classes must match exactly, so an instance of a subclass never equals a Field.
        if (Field.class != obj.getClass())
            return false;
        Field other = (Field) obj;
        // Names compare without regard to case: "Area" and "area" with the same type are equal.
        if (name == null) {
            if (other.name != null)
                return false;
        }
        else if (!name.equalsIgnoreCase(other.name))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        }
        else if (!type.equals(other.type))
            return false;
        return true;
    }

    @Deprecated
    public Object getDefaulValue() {
        return defaultValue;
    }


    public Object getDefaultValue() {
        return defaultValue;
    }

    public String getShowName() {
        return showName;
    }


    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // The name is hashed through caseInsensitiveHash so the hash agrees with the
        // case-insensitive name test in equals.
        result = prime * result + ((name == null) ? 0 : caseInsensitiveHash(name));
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Mapping each code point to upper then lower case gives case variants such as "A" and
            // "a" the same contribution.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    public boolean isNullable() {
        return nullable;
    }

    public String name() {
        return name;
    }


    public <T extends Object> T property(String name, T defaultValue) {
        Object temp = properties.get(name);
        // The stored class must equal the default's class exactly, so a subclass does not match;
        // defaultValue must be non-null when a value is stored under name.
        if (temp != null && temp.getClass() == defaultValue.getClass()) {
            return (T) temp;
        }
        else {
            return defaultValue;
        }
    }

    public void rename(String name) {
        this.name = name;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        // For a field named area of type Double this prints (area,Double).
        return String.format(Locale.ROOT, "(%s,%s)", name, type().getSimpleName());
    }

    public Class<?> type() {
        return type;
    }

}
