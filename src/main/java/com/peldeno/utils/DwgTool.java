/*
 * Two static entry points write drawing files through the liboda API. copyDwg clones every valid
 * entity from an existing drawing's default block table into a new drawing. It maps each source
 * text style to a target style with the same font files, so text entities keep their fonts. export
 * builds a new drawing from OdaDataBean records, creating one entity per bean of a supported type.
 * Both methods write the result with the same writeFile call. They share no state; each opens its
 * own databases.
 */
package com.peldeno.utils;

import com.garnovex.liboda.OdaDataBean;
import com.garnovex.liboda.data.AppServices;
import com.garnovex.liboda.data.BlockTable;
import com.garnovex.liboda.data.Database;
import com.garnovex.liboda.data.DbObjectId;
import com.garnovex.liboda.data.TextStyleTable;
import com.garnovex.liboda.data.TextStyleTableRecord;
import com.garnovex.liboda.entity.Db2dPolylineEntity;
import com.garnovex.liboda.entity.Db3dPolylineEntity;
import com.garnovex.liboda.entity.DbArcEntity;
import com.garnovex.liboda.entity.DbCircleEntity;
import com.garnovex.liboda.entity.DbEllipseEntity;
import com.garnovex.liboda.entity.DbLineEntity;
import com.garnovex.liboda.entity.DbMTextEntity;
import com.garnovex.liboda.entity.DbPointEntity;
import com.garnovex.liboda.entity.DbPolylineEntity;
import com.garnovex.liboda.entity.DbSplineEntity;
import com.garnovex.liboda.entity.DbTextEntity;
import com.garnovex.liboda.entity.DbVertex2dEntity;
import com.garnovex.liboda.entity.DbVertex3dEntity;
import com.garnovex.liboda.entity.Entity;
import com.garnovex.liboda.entity.EntityColor;
import com.garnovex.liboda.entity.EntityFactory;
import com.garnovex.liboda.entity.EntityType;
import com.garnovex.liboda.geom.Point2d;
import com.garnovex.liboda.geom.Point3d;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据操作工具类
 */
public class DwgTool {

    public static void copyDwg(String sourcePath, String targetPath) {
        // The target is a new database, and its block table and text style table are opened before
        // the source is read. The style ids created in the loop below therefore belong to this
        // database.
        Database db = AppServices.instance().create();
        BlockTable blockTable = db.openDefaultBlockTable(1);
        TextStyleTable textStyleTable = db.openTextStyleTable(1);
        // Keys are text style ids from the source database and values are the matching ids in the
        // target. The entity loop uses this map to retarget text entities.
        Map<DbObjectId, DbObjectId> textStyleMap = new HashMap<DbObjectId, DbObjectId>();
        Database db1 = AppServices.instance().open(sourcePath, 64);
        TextStyleTable textStyleTable1 = db1.openTextStyleTable(0);
        Iterator<TextStyleTableRecord> iterator1 = textStyleTable1.getRecordIterator();
        while (iterator1.hasNext()) {
            TextStyleTableRecord textStyleTableRecord1 = iterator1.next();
            String textFontName = textStyleTableRecord1.fontName();
            String bigFontName = textStyleTableRecord1.fontFileName();
            DbObjectId textStyleID = textStyleTableRecord1.objectId();
            // Styles with an empty font name or an invalid id are skipped and never enter the map.
            // Text entities that use such a style keep the style id they were cloned with.
            if (!textFontName.isEmpty() && textStyleID.isValid()) {
                // getOrCreateTextStyleId is keyed on the font and big-font file names. Several
                // source styles that share both names therefore resolve to the same target id.
                DbObjectId textStyleID2 = textStyleTable.getOrCreateTextStyleId(textFontName, bigFontName);
                if (textStyleID2.isValid()) {
                    // Only a valid target id is stored, so every value in the map can be passed
                    // straight to setTextStyleId.
                    textStyleMap.put(textStyleID, textStyleID2);
                }
            }
        }
        Iterator<Entity> iterator = db1.openDefaultBlockTable(0).entityIterator();
        while (iterator.hasNext()) {
            Entity entity1 = iterator.next();
            // Null or invalid entities are dropped silently, so the target can hold fewer entities
            // than the source.
            if (entity1 == null || !entity1.isValid()) {
                continue;
            }
            // The clone, not the source entity, is what gets appended to the target block table.
            Entity entity_clone = entity1.clone();
            // Only OdDbText entities have their style remapped. MText and every other entity type
            // are appended exactly as cloned.
            if (entity_clone.entityType() == EntityType.OdDbText) {
                DbTextEntity textEntity = entity_clone.CastTo(DbTextEntity.class, false);
                DbTextEntity textEntitySource = entity1.CastTo(DbTextEntity.class, false);
                // The style id is read from the source entity because the map's keys are
                // source-database ids.
                DbObjectId textStyleID = textEntitySource.textStyleId();
                if (textStyleMap.containsKey(textStyleID)) {
                    DbObjectId objectId = textStyleMap.get(textStyleID);
                    textEntity.setTextStyleId(objectId);
                }
            }
            blockTable.appendEntity(entity_clone);
        }
        // The file is written only after every entity has been copied, using the same arguments as
        // export.
        db.writeFile(targetPath, 0, 25);
    }

    /**
     * Builds a new drawing from the beans and writes it to filePath. Any exception is printed and
     * passed on as a RuntimeException, so the caller can tell that the file was not written.
     */
    public static void export(List<OdaDataBean> datas, String filePath) {
        try {
            Database db = AppServices.instance().create();
            db.isValid();
            BlockTable bt = db.openDefaultBlockTable(1);
            TextStyleTable textStyleTable = db.openTextStyleTable(1);
            // One text style is created or fetched before the loop. Every OdDbText bean is given
            // this same id, whatever its own data holds.
            DbObjectId dbObjectId = textStyleTable.getOrCreateSimHeiTextStyleId();
            // Beans are handled in list order, and each supported bean adds exactly one entity to
            // the default block table. An empty list still writes a drawing, with no entities in
            // it.
            for (OdaDataBean odaDataBean : datas) {
                // Each case follows the same pattern: create the entity through EntityFactory,
                // cast it, copy geometry from the bean's points, set the color from the bean's r,
                // g and b, then append it.
                switch (odaDataBean.getEntityType()) {
                    case OdDbPoint:
                        DbPointEntity dbPointEntity = EntityFactory.newEntity(EntityType.OdDbPoint).CastTo(DbPointEntity.class);
                        // Points, circles, arcs, ellipses, texts and mtexts read only
                        // points.get(0), so their beans need at least one point. An empty list
                        // throws, the catch below rethrows, and no file is written.
                        OdaDataBean.OdGePoint3d pointEntity = odaDataBean.getPoints().get(0);
                        dbPointEntity.setPosition(new Point3d(pointEntity.x, pointEntity.y, pointEntity.z));
                        EntityColor color1 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbPointEntity.setColor(color1);
                        bt.appendEntity(dbPointEntity);
                        break;
                    case OdDbCircle:
                        DbCircleEntity dbCircleEntity = EntityFactory.newEntity(EntityType.OdDbCircle).CastTo(DbCircleEntity.class);
                        OdaDataBean.OdGePoint3d pointCircle = odaDataBean.getPoints().get(0);
                        dbCircleEntity.setCenter(new Point3d(pointCircle.x, pointCircle.y, pointCircle.z));
                        dbCircleEntity.setRadius(odaDataBean.getRadius());
                        EntityColor color2 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbCircleEntity.setColor(color2);
                        bt.appendEntity(dbCircleEntity);
                        break;
                    case OdDbLine:
                        DbLineEntity dbLineEntity = EntityFactory.newEntity(EntityType.OdDbLine).CastTo(DbLineEntity.class);
                        // A line needs at least two points. Any points after the second are
                        // ignored.
                        OdaDataBean.OdGePoint3d p1 = odaDataBean.getPoints().get(0);
                        OdaDataBean.OdGePoint3d p2 = odaDataBean.getPoints().get(1);
                        dbLineEntity.setStartPoint(new Point3d(p1.x, p1.y, p1.z));
                        dbLineEntity.setEndPoint(new Point3d(p2.x, p2.y, p2.z));
                        EntityColor color3 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbLineEntity.setColor(color3);
                        bt.appendEntity(dbLineEntity);
                        break;
                    case OdDbArc:
                        DbArcEntity dbArcEntity = EntityFactory.newEntity(EntityType.OdDbArc).CastTo(DbArcEntity.class);
                        dbArcEntity.setRadius(odaDataBean.getRadius());
                        OdaDataBean.OdGePoint3d pointArc = odaDataBean.getPoints().get(0);
                        dbArcEntity.setCenter(new Point3d(pointArc.x, pointArc.y, pointArc.z));
                        dbArcEntity.setStartAngle(odaDataBean.getStartAngle());
                        dbArcEntity.setEndAngle(odaDataBean.getEndAngle());
                        EntityColor color4 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbArcEntity.setColor(color4);
                        bt.appendEntity(dbArcEntity);
                        break;
                    case OdDbEllipse:
                        DbEllipseEntity dbEllipseEntity = EntityFactory.newEntity(EntityType.OdDbEllipse).CastTo(DbEllipseEntity.class);
                        OdaDataBean.OdGePoint3d pointEllipse = odaDataBean.getPoints().get(0);
                        // The only properties set on the ellipse are its center, radius ratio,
                        // start and end angles, and color.
                        dbEllipseEntity.setCenter(new Point3d(pointEllipse.x, pointEllipse.y, pointEllipse.z));
                        dbEllipseEntity.setRadiusRatio(odaDataBean.getRadiusRatio());
                        dbEllipseEntity.setStartAngle(odaDataBean.getStartAngle());
                        dbEllipseEntity.setEndAngle(odaDataBean.getEndAngle());
                        EntityColor color5 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbEllipseEntity.setColor(color5);
                        bt.appendEntity(dbEllipseEntity);
                        break;
                    case OdDbPolyline:
                        DbPolylineEntity dbPolylineEntity = EntityFactory.newEntity(EntityType.OdDbPolyline).CastTo(DbPolylineEntity.class);
                        List<OdaDataBean.OdGePoint3d> pList = odaDataBean.getPoints();
                        // The lightweight polyline keeps only x and y, so z is dropped. For
                        // example, the point (3, 4, 7) becomes the vertex (3, 4) at the same
                        // index.
                        for (int i = 0; i < pList.size(); i++) {
                            dbPolylineEntity.addPointAt(i, new Point2d(pList.get(i).x, pList.get(i).y));
                        }
                        dbPolylineEntity.setClosed(odaDataBean.isClosed());
                        EntityColor color6 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbPolylineEntity.setColor(color6);
                        bt.appendEntity(dbPolylineEntity);
                        break;
                    case OdDb2dPolyline:
                        Db2dPolylineEntity db2dPolylineEntity = EntityFactory.newEntity(EntityType.OdDb2dPolyline).CastTo(Db2dPolylineEntity.class);
                        List<OdaDataBean.OdGePoint3d> list2d = odaDataBean.getPoints();
                        for (OdaDataBean.OdGePoint3d odGePoint3d : list2d) {
                            DbVertex2dEntity dbVertex2dEntity = new DbVertex2dEntity();
                            dbVertex2dEntity.setPosition(new Point3d(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z));
                            // Every 2D vertex gets vertex type 0 and keeps the bean's z in its
                            // position.
                            dbVertex2dEntity.setVertexType(0);
                            db2dPolylineEntity.appendVertexAt(dbVertex2dEntity);
                        }
                        // makeClosed is called only when the bean is marked closed. An open bean
                        // leaves the entity as the factory created it.
                        if (odaDataBean.isClosed()) {
                            db2dPolylineEntity.makeClosed();
                        }
                        EntityColor color7 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        db2dPolylineEntity.setColor(color7);
                        bt.appendEntity(db2dPolylineEntity);
                        break;
                    case OdDb3dPolyline:
                        Db3dPolylineEntity db3dPolylineEntity = EntityFactory.newEntity(EntityType.OdDb3dPolyline).CastTo(Db3dPolylineEntity.class);
                        List<OdaDataBean.OdGePoint3d> list3d = odaDataBean.getPoints();
                        for (OdaDataBean.OdGePoint3d odGePoint3d : list3d) {
                            DbVertex3dEntity dbVertex3dEntity = new DbVertex3dEntity();
                            dbVertex3dEntity.setPosition(new Point3d(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z));
                            dbVertex3dEntity.setVertexType(0);
                            db3dPolylineEntity.appendVertexAt(dbVertex3dEntity);
                        }
                        if (odaDataBean.isClosed()) {
                            db3dPolylineEntity.makeClosed();
                        }
                        EntityColor color8 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        db3dPolylineEntity.setColor(color8);
                        bt.appendEntity(db3dPolylineEntity);
                        break;
                    case OdDbText:
                        DbTextEntity dbTextEntity = EntityFactory.newEntity(EntityType.OdDbText).CastTo(DbTextEntity.class);
                        dbTextEntity.setContents(odaDataBean.getText());
                        OdaDataBean.OdGePoint3d pointText = odaDataBean.getPoints().get(0);
                        dbTextEntity.setLocation(new Point3d(pointText.x, pointText.y, pointText.z));
                        EntityColor color9 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbTextEntity.setColor(color9);
                        dbTextEntity.setTextStyleId(dbObjectId);
                        // Text height is fixed at 1.0 for every single-line text. Height is not
                        // set on MText.
                        dbTextEntity.setTextHeight(1.0);
                        bt.appendEntity(dbTextEntity);
                        break;
                    case OdDbMText:
                        DbMTextEntity dbMTextEntity = EntityFactory.newEntity(EntityType.OdDbMText).CastTo(DbMTextEntity.class);
                        dbMTextEntity.setContents(odaDataBean.getText());
                        OdaDataBean.OdGePoint3d pointMText = odaDataBean.getPoints().get(0);
                        dbMTextEntity.setLocation(new Point3d(pointMText.x, pointMText.y, pointMText.z));
                        EntityColor color10 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbMTextEntity.setColor(color10);
                        bt.appendEntity(dbMTextEntity);
                        break;
                    case OdDbSpline:
                        DbSplineEntity dbSplineEntity = EntityFactory.newEntity(EntityType.OdDbSpline).CastTo(DbSplineEntity.class);
                        List<OdaDataBean.OdGePoint3d> listSpline = odaDataBean.getPoints();
                        // Bean points become spline fit points at successive indices, so the list
                        // order decides the curve's order.
                        for (int i = 0; i < listSpline.size(); i++) {
                            dbSplineEntity.insertFitPointAt(i, new Point3d(listSpline.get(i).x, listSpline.get(i).y, listSpline.get(i).z));
                        }
                        EntityColor color11 = new EntityColor(odaDataBean.getColor().r, odaDataBean.getColor().g, odaDataBean.getColor().b);
                        dbSplineEntity.setColor(color11);
                        bt.appendEntity(dbSplineEntity);
                        break;
                    // Beans of any other entity type are skipped without error and without adding
                    // anything to the drawing.
                    default:
                        break;
                }
            }
            // Writing happens only after all beans are converted. A failure on any bean (missing
            // points, a null color) means no file is produced.
            db.writeFile(filePath, 0, 25);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
