package com.garnovex.liboda.entity;

/**
 * True colour of an entity or layer, one char per channel (0..255).
 */
public class EntityColor {

	public char r;

	public char g;

	public char b;

	/**
	 * Black.
	 */
	public EntityColor() {
		this((char) 0, (char) 0, (char) 0);
	}

	public EntityColor(char r, char g, char b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
