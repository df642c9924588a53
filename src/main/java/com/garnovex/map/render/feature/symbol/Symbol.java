/*
 * Holds a symbol's named properties in insertion order; equality and hash code depend only on the
 * property map, and the string form lists just the keys.
 */
package com.garnovex.map.render.feature.symbol;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Symbol {
	Map<String, Object> properties = new LinkedHashMap<String, Object>();
	public Symbol() {	
	}
	
	@Override
	public boolean equals(Object otherObj) {
		if (this == otherObj) {
			return true;
		}
		if (otherObj == null) {
			return false;
		}
		if (Symbol.class != otherObj.getClass()) {
			return false;
		}
		Symbol other = (Symbol) otherObj;
		if (properties == null) {
			if (other.properties != null) {
				return false;
			}
		} else if (!properties.equals(other.properties)) {
			return false;
		}
		return true;
	}

	public Object get(String name) {
		return properties.get(name);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((properties == null) ? 0 : properties.hashCode());
		return result;
	}

	/**
	 * Keys come back in the order they were first put.
	 */
	public Iterator<String> keyIterator() {
		return properties.keySet().iterator();
	}
	
	/**
	 * Putting an existing name replaces its value but keeps its original position.
	 */
	public void put(String name, Object value) {
		properties.put(name, value);
	}

	@Override
	public String toString() {
		return properties.keySet().toString();
	}
}
