/*
 * Holds one drawing entity as plain Java data. Each bean has an entity kind, arc, ellipse and text
 * parameters, a colour, a visibility flag, a 2D bounding envelope, a point list and a list of
 * positioned text fragments. Constructors pick the kind by ordinal into OdDbEntityEnum and set the
 * parameters that kind needs. Callers then fill in points and the remaining values through
 * addPoint and the setters. The list getters return the stored lists themselves, so callers see,
 * and can change, the bean's state.
 */
package com.garnovex.liboda;

import com.garnovex.liboda.geom.Envelope;
import com.garnovex.liboda.geom.Point3d;

import java.util.ArrayList;
import java.util.List;

public class OdaDataBean {

	/**
	 * The index is an ordinal of OdDbEntityEnum, so any value below 0 or at least 20 throws
	 * ArrayIndexOutOfBoundsException. Reordering the enum changes what every index means.
	 */
	public OdaDataBean(int index) {
		entityType = OdDbEntityEnum.values()[index];
	}

	public OdaDataBean(int index, double radius, double startAngle,
			double endAngle) {
		entityType = OdDbEntityEnum.values()[index];
		this.radius = radius;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
	}

	public OdaDataBean(int index, double radius) {
		entityType = OdDbEntityEnum.values()[index];
		this.radius = radius;
	}

	public OdaDataBean(int index, boolean closed, double startAngle,
			double endAngle, double radiusRatio) {
		entityType = OdDbEntityEnum.values()[index];
		this.isClosed = closed;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		this.radiusRatio = radiusRatio;
	}

	public OdaDataBean(int index, boolean closed) {
		entityType = OdDbEntityEnum.values()[index];
		this.isClosed = closed;
	}

	public OdaDataBean(int index, String text) {
		entityType = OdDbEntityEnum.values()[index];
		this.text = text;
	}

	/**
	 * Text fragments go to their own list, separate from points, so the duplicate check in
	 * addPoint never applies to them.
	 */
	public void addMultilineText(double x, double y, double z, String text) {
		OdText odText = new OdText();
		OdGePoint3d point = new OdGePoint3d();
		odText.location = point;
		point.x = x;
		point.y = y;
		point.z = z;
		odText.text = text;
		multiText.add(odText);
	}

	public void addPoint(double x, double y, double z) {
		OdGePoint3d point = new OdGePoint3d();
		point.x = x;
		point.y = y;
		point.z = z;

		// Only a point matching the last stored point in both x and y is dropped, and z is
		// ignored. For example, adding (1,2,0) then (1,2,5) keeps just the first point, while a
		// repeat that is not adjacent is kept.
		if (points.size() > 0) {
			if (!equals2D(point, points.get(points.size() - 1))) {
				points.add(point);
			}
		} else {
			points.add(point);
		}
	}

	public void addPoint(Point3d pt) {
		addPoint(pt.x, pt.y, pt.z);
	}

	private boolean equals2D(OdGePoint3d m_pt1, OdGePoint3d m_pt2) {
		if (m_pt1.x != m_pt2.x) {
			return false;
		}
		if (m_pt1.y != m_pt2.y) {
			return false;
		}
		return true;
	}

	private boolean equals3D(OdGePoint3d m_pt1, OdGePoint3d m_pt2) {
		if (m_pt1.x != m_pt2.x) {
			return false;
		}
		if (m_pt1.y != m_pt2.y) {
			return false;
		}
		if (m_pt1.z != m_pt2.z) {
			return false;
		}
		return true;
	}

	public OdColor getColor() {
		return color;
	}

	public double getEndAngle() {
		return endAngle;
	}

	public OdDbEntityEnum getEntityType() {
		return entityType;
	}

	public Envelope getExtents() {
		return extents;
	}

	public List<OdGePoint3d> getPoints() {
		return points;
	}

	public double getRadius() {
		return radius;
	}

	public double getRadiusRatio() {
		return radiusRatio;
	}

	public double getStartAngle() {
		return startAngle;
	}

	public String getText() {
		return this.text;
	}

	public boolean isClosed() {
		return isClosed;
	}

	public List<OdText> multilineText() {
		return multiText;
	}

	public void setClosed(boolean closed) {
		this.isClosed = closed;
	}

	/**
	 * Reuses any existing colour object and overwrites its channels in place, so an OdColor passed
	 * earlier to the other setColor is changed too.
	 */
	public void setColor(char r, char g, char b) {
		if (color == null) {
			color = new OdColor();
		}
		color.r = r;
		color.g = g;
		color.b = b;
	}

	public void setColor(OdColor color) {
		this.color = color;
	}

	public void setEndAngle(double endAngle) {
		this.endAngle = endAngle;
	}

	/**
	 * The argument order is both x bounds first, then both y bounds, and they are passed to
	 * Envelope in that same order.
	 */
	public void setExtents(double minx, double maxx, double miny, double maxy) {
		extents = new Envelope(minx, maxx, miny, maxy);
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public void setRadiusRatio(double radiusRatio) {
		this.radiusRatio = radiusRatio;
	}

	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextHeight(double height) {
		this.textHeight = height;
	}

	public void setVisiable(boolean visiable) {
		this.isVisiable = visiable;
	}

	public double textHeight() {
		return this.textHeight;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public boolean visiable() {
		return this.isVisiable;
	}

	public enum OdDbEntityEnum {
		OdDbPoint, OdDbLine, OdDbArc, OdDbCircle, OdDbEllipse, OdDbPolyline, OdDb2dPolyline, OdDb3dPolyline, OdDbSpline, OdDbText, OdDbMText, OdDbLeader, OdDbBlockReference, OdDbOrdinateDimension, OdDb2LineAngularDimension, OdDbDiametricDimension, OdDbRotatedDimension, OdDbRadialDimension, OdDbAlignedDimension, OdDbHatch
	}

	private boolean isClosed;

	private boolean isVisiable;
	private OdColor color;
	private double startAngle;
	private double endAngle;
	private double radiusRatio;
	private double radius;

	/**
	 * The height defaults to 1.0, and it stays at that value for any bean whose height is never
	 * set.
	 */
	private double textHeight = 1.0;
	private String text;

	private List<OdGePoint3d> points = new ArrayList<OdGePoint3d>();

	private List<OdText> multiText = new ArrayList<OdText>();

	private OdDbEntityEnum entityType;

	private Envelope extents;

	/**
	 * These helper classes are inner, not static, so outside code needs an OdaDataBean instance to
	 * create them.
	 */
	public class OdColor {
		public char r;
		public char g;
		public char b;
	}

	public class OdGePoint3d {
		public double x;
		public double y;
		public double z;
	}

	public class OdText {
		public OdGePoint3d location;
		public String text;
	}

}
