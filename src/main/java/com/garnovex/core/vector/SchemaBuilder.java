/*
 * Collects a name, an optional CRS and fields in order, then makes a Schema with the name-and-CRS
 * constructor, so the primary key name stays "fid". Fields are appended without the null,
 * empty-name and duplicate checks that Schema.add applies.
 */
package com.garnovex.core.vector;

import com.garnovex.core.transform.CoordinateReferenceSystem;

import java.util.ArrayList;
import java.util.List;

public class SchemaBuilder {
    String name;
    CoordinateReferenceSystem crs;
    List<Field> fields = new ArrayList<>();

    public SchemaBuilder(String name) {
        this.name = name;
    }

    public SchemaBuilder crs(CoordinateReferenceSystem crs) {
        this.crs = crs;
        return this;
    }

    public SchemaBuilder field(Field field) {
        fields.add(field);
        return this;
    }

    public SchemaBuilder fields(Iterable<Field> fields) {
        for (Field field : fields) {
            this.fields.add(field);
        }
        return this;
    }

    public Schema schema() {
        return new Schema(name, crs, fields);
    }
}
