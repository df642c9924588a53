package com.garnovex.core.util.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A drawing rule: named properties (code, statement, sequence, mainColor, ...) and the rules added
 * after it that belong to the same entry, e.g. the later statements of one symbol code. A rule
 * also serves as a plain map of rules or values by key.
 */
public class Rule {

    private final Map<String, Object> mProperties = new LinkedHashMap<>();
    private final List<Rule> mParts = new ArrayList<>();

    /** Sets a property; a null value removes it. */
    public Rule put(String key, Object value) {
        if (value == null) {
            mProperties.remove(key);
        } else {
            mProperties.put(key, value);
        }
        return this;
    }

    /** The property of that key, or null. */
    public Object get(String key) {
        return mProperties.get(key);
    }

    /** Adds a rule after this one. */
    public Rule add(Rule part) {
        if (part != null && part != this) {
            mParts.add(part);
        }
        return this;
    }

    /** This rule followed by the rules added to it, in the order they were added. */
    public List<Rule> getParts() {
        List<Rule> parts = new ArrayList<>(mParts.size() + 1);
        parts.add(this);
        parts.addAll(mParts);
        return Collections.unmodifiableList(parts);
    }
}
