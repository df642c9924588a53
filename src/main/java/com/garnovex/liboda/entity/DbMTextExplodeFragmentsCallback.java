package com.garnovex.liboda.entity;

/**
 * Receives the fragments of a multiline text, one call per fragment, from
 * DbMTextEntity.explodeFragments.
 */
public interface DbMTextExplodeFragmentsCallback {

	/**
	 * Returns non-zero to go on with the next fragment.
	 */
	int explodeFragmentsCallback(DbMTextFragment fragment);
}
