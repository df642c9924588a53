package com.garnovex.liboda.geom;

/**
 * Axis-aligned 2D extents of an entity. A default envelope is all zeros.
 */
public class Envelope {

	public double minx;

	public double maxx;

	public double miny;

	public double maxy;

	public Envelope() {
		this(0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * Arguments come in the order min x, max x, min y, max y.
	 */
	public Envelope(double minx, double maxx, double miny, double maxy) {
		this.minx = minx;
		this.maxx = maxx;
		this.miny = miny;
		this.maxy = maxy;
	}
}
