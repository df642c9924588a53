/*
 * Turns entities of a DWG database opened through AppServices into OdaDataBean objects. open loads
 * a file and stores the database, plus an entity cursor over its default block table, in the
 * shared static context. readNext advances that cursor one convertible entity at a time, while
 * read walks a fresh iterator and returns every convertible entity at once. close drops both
 * references. Both read paths convert through dataBeanFromEntity and skip the kinds it returns
 * null for.
 */
package com.garnovex.liboda;

import com.garnovex.liboda.data.AppServices;
import com.garnovex.liboda.data.Database;
import com.garnovex.liboda.entity.Db2dPolylineEntity;
import com.garnovex.liboda.entity.Db3dPolylineEntity;
import com.garnovex.liboda.entity.DbArcEntity;
import com.garnovex.liboda.entity.DbCircleEntity;
import com.garnovex.liboda.entity.DbEllipseEntity;
import com.garnovex.liboda.entity.DbLineEntity;
import com.garnovex.liboda.entity.DbMTextEntity;
import com.garnovex.liboda.entity.DbMTextExplodeFragmentsCallback;
import com.garnovex.liboda.entity.DbMTextFragment;
import com.garnovex.liboda.entity.DbPointEntity;
import com.garnovex.liboda.entity.DbPolylineEntity;
import com.garnovex.liboda.entity.DbSplineEntity;
import com.garnovex.liboda.entity.DbTextEntity;
import com.garnovex.liboda.entity.DbVertex2dEntity;
import com.garnovex.liboda.entity.DbVertex3dEntity;
import com.garnovex.liboda.entity.Entity;
import com.garnovex.liboda.entity.EntityColor;
import com.garnovex.liboda.entity.EntityType;
import com.garnovex.liboda.geom.Envelope;
import com.garnovex.liboda.geom.Point3d;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TeighaDWGJni {
	/*
	 * database context
	 */
	static DbContext context;

	/*
	 * close a opened dwg file
	 */
	public static boolean close() {
		// Only the references are cleared. Afterwards readNext returns null, while read throws
		// NullPointerException because the database is gone.
		context.database = null;
		context.iterator = null;
		return true;
	}

	public static OdaDataBean dataBeanFromEntity(Entity entity) {
		EntityType type = entity.entityType();
		if (type == EntityType.OdDbUnSupport) {
			return null;
		}
		int index = type.index();
		EntityColor color = entity.color();
		boolean visiable = entity.visible();
		Envelope envelope = entity.extents();

		// The EntityType index is used as an ordinal of OdaDataBean.OdDbEntityEnum. The two
		// enumerations have to list their kinds in matching order, or the bean gets the wrong
		// kind.
		OdaDataBean bean = new OdaDataBean(index);
		bean.setColor(color.r, color.g, color.b);
		bean.setVisiable(visiable);
		bean.setExtents(envelope.minx, envelope.maxx, envelope.miny,
				envelope.maxy);

		switch (entity.entityType()) {
		case OdDbPoint: {
			DbPointEntity pt = entity.CastTo(DbPointEntity.class);
			/*
			 * position
			 */
			Point3d location = pt.position();
			bean.addPoint(location);
		}
			break;
		// A line whose end has the same x and y as its start, differing only in z, ends up with a
		// single point, because addPoint drops the adjacent duplicate.
		case OdDbLine: {
			DbLineEntity line = entity
					.CastTo(DbLineEntity.class);
			/*
			 * start point
			 */
			bean.addPoint(line.startPoint());
			/*
			 * end point
			 */
			bean.addPoint(line.endPoint());
		}
			break;
		// Only the centre is stored as a point; the radius and angles describe the rest of the
		// arc.
		case OdDbArc: {
			DbArcEntity arc = entity.CastTo(DbArcEntity.class);
			bean.setRadius(arc.radius());
			bean.setStartAngle(arc.startAngle());
			bean.setEndAngle(arc.endAngle());
			/*
			 * center point
			 */
			bean.addPoint(arc.center());
		}
			break;
		case OdDbCircle: {
			DbCircleEntity circle = entity
					.CastTo(DbCircleEntity.class);
			bean.setRadius(circle.radius());
			bean.addPoint(circle.center());
		}
			break;
		case OdDbEllipse: {
			DbEllipseEntity ellipse = entity
					.CastTo(DbEllipseEntity.class);

			bean.setRadiusRatio(ellipse.radiusRatio());
			bean.setStartAngle(ellipse.startAngle());
			bean.setEndAngle(ellipse.endAngle());
			bean.setClosed(ellipse.isClosed());

			// Points are stored as centre, start and end, in that order. If start and end share x
			// and y, the end is dropped and two points remain.
			bean.addPoint(ellipse.center());
			bean.addPoint(ellipse.startPoint());
			bean.addPoint(ellipse.endPoint());

		}
			break;
		case OdDbPolyline: {
			DbPolylineEntity pline = entity.CastTo(DbPolylineEntity.class);

			long vertexCount = pline.numVerts();

			for (long i = 0; i < vertexCount; i++) {
				Point3d pt = pline.getPointAt(i);
				bean.addPoint(pt);
			}
			bean.setClosed(pline.isClosed());
		}
			break;
		case OdDb2dPolyline: {
			Db2dPolylineEntity pline = entity
					.CastTo(Db2dPolylineEntity.class);

			// Vertices of any other type are passed over, so the bean can hold fewer points than
			// the polyline has vertices.
			for (Iterator<DbVertex2dEntity> iterator2d = pline
					.vertexIterator(); iterator2d.hasNext();) {
				DbVertex2dEntity vertex = iterator2d.next();
				// only plain vertices (type 0) are collected
				if (vertex.vertexType() == 0) {
					bean.addPoint(vertex.position());
				} else if (vertex.vertexType() == 2) {

				} else if (vertex.vertexType() == 1) {

				} else {

				}
			}

			bean.setClosed(pline.isClosed());
		}
			break;
		case OdDb3dPolyline: {
			Db3dPolylineEntity pline = entity
					.CastTo(Db3dPolylineEntity.class);

			for (Iterator<DbVertex3dEntity> iterator3d = pline
					.vertexIterator(); iterator3d.hasNext();) {
				DbVertex3dEntity vertex = iterator3d.next();
				// only plain vertices (type 0) are collected
				if (vertex.vertexType() == 0) {
					bean.addPoint(vertex.position());
				} else if (vertex.vertexType() == 2) {

				} else {

				}
			}

			bean.setClosed(pline.isClosed());
		}
			break;
		case OdDbSpline: {
			DbSplineEntity spline = entity
					.CastTo(DbSplineEntity.class);

			int count = spline.numControlPoints();
			// Writes the control-point count to standard output for every spline read.
			System.out.println("numcontrolpoint:" + count);
			// addPoint merges adjacent control points that share x and y, so the stored count can
			// be lower than the printed one.
			for (int i = 0; i < count; i++) {
				 bean.addPoint(spline.getControlPointAt(i));
			}

			bean.setClosed(spline.isClosed());
		}
			break;

		case OdDbText: {
			DbTextEntity text = entity
					.CastTo(DbTextEntity.class);
			bean.setText(text.contents());
			bean.addPoint(text.location());
			bean.setTextHeight(text.textHeight());
		}
			break;
		case OdDbMText: {
			DbMTextEntity text = entity
					.CastTo(DbMTextEntity.class);
			// The text height is not set here, so MText beans keep the 1.0 default.
			bean.setText(text.contents());
			bean.addPoint(text.location());

			// The callback appends each exploded fragment to the bean's multiline list. The
			// anonymous class can use bean because the variable is effectively final.
			text.explodeFragments(new DbMTextExplodeFragmentsCallback() {
				@Override
				public int explodeFragmentsCallback(DbMTextFragment fragment) {
					Point3d position = fragment.location;
					bean.addMultilineText(position.x, position.y, position.z,
							fragment.text);
					return 1;
				}
			});

		}
			break;
		// Any kind not listed above yields null, and the bean already built with colour and
		// extents is discarded.
		default:
			return null;
		}
		return bean;
	}

	/**
	 * File location
	 * 
	 * @param fileName
	 * @return if file loaded success
	 * 
	 */
	public static boolean open(String fileName) {
		// On success, the database and a fresh entity cursor replace whatever the context held. On
		// failure, the context is left unchanged and false is returned.
		Database db = AppServices.instance().open(fileName, 64);
		if (db.isValid()) {
			context.database = db;
			context.iterator = db.openDefaultBlockTable(0).entityIterator();
			return true;
		}

		return false;
	}

	/*
	 * read data from dwg file e.g. parameter in odaDataBean
	 */
	public static List<OdaDataBean> read() {
		List<OdaDataBean> beans = new LinkedList<OdaDataBean>();

		// A new iterator is opened here, so read leaves the readNext cursor where it was. It needs
		// an earlier successful open, since a null database throws NullPointerException.
		for (Iterator<Entity> iterator = context.database
				.openDefaultBlockTable(0).entityIterator(); iterator.hasNext();) {
			Entity e = iterator.next();
			if (e != null && e.isValid()) {
				OdaDataBean bean = dataBeanFromEntity(e);
				if (bean != null) {
					beans.add(bean);
				}
			}
		}
		return beans;

	}

	/*
	 * read next entity
	 */
	public static OdaDataBean readNext() {
		if (context.iterator != null) {
			// Keeps advancing past null, invalid and unconvertible entities. It returns null once
			// the cursor runs out or when no file is open.
			while (context.iterator.hasNext()) {
				Entity e = context.iterator.next();
				if (e != null && e.isValid()) {
					OdaDataBean bean = dataBeanFromEntity(e);
					if (bean != null) {
						return bean;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Neither finit nor init does anything; the static initializer sets up the services once.
	 */
	@Deprecated
	public static boolean finit() {

		return true;
	}

	@Deprecated
	public static boolean init() {

		return true;
	}

	/**
	 * Shared cursor state: open and close write it, readNext advances it and read uses its
	 * database.
	 */
	static class DbContext {
		public Database database;
		public Iterator<Entity> iterator;
	}
	static {
		// initialize the application services
		AppServices.instance();

		// The context is created after AppServices is initialised, so it exists before any public
		// method runs.
		context = new DbContext();
	}
}
