package com.garnovex.liboda.util;

/**
 * Hash helpers for the native wrappers.
 */
public final class HashCode {

	private HashCode() {
	}

	/**
	 * Same value as Long.hashCode: the two 32-bit halves xor-ed.
	 */
	public static int longValueHashCode(long value) {
		return (int) (value ^ (value >>> 32));
	}
}
