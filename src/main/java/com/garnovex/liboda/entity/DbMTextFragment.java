package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;

/**
 * One piece of a multiline text as handed to DbMTextExplodeFragmentsCallback: its text and where
 * it is placed.
 */
public class DbMTextFragment {

	public Point3d location;

	public String text;

	public DbMTextFragment() {
		this.location = new Point3d();
		this.text = "";
	}

	public DbMTextFragment(Point3d location, String text) {
		this.location = location;
		this.text = text;
	}
}
