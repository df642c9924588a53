/*
 * Stores survey lines as LINESTRING features in the LineTable of SurveyManager.geoPackage, and
 * registers it as the ARouter service /Server/LineTableServer. It subclasses SurveyPointTableIml
 * and overrides only table creation and the two name methods. As a result, the inherited query,
 * update and delete methods all act on LineTable, keyed by FID. insert turns a
 * SurveyData.SurveyLine into a geometry row, stores the line's ids text with it, and writes the
 * new row id back into the line object. createTable must have run before insert, because insert
 * looks up this table's DAO.
 */
package com.peldeno.blockplugin.Implementer.database.iml;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.db.TableColumnKey;
import mil.nga.geopackage.features.columns.GeometryColumns;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.features.user.FeatureTableMetadata;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.GeometryType;
import mil.nga.sf.LineString;

@Route(path = "/Server/LineTableServer")
public class LineTableIml extends SurveyPointTableIml{
    @Override
    public boolean createTable() {
        if(SurveyManager.geoPackage.isTable(tablename())){
            return true;
        }

        // The geometry column is named geom. Z set to 1 means, under the GeoPackage
        // geometry_columns rules, that Z values are mandatory, so line vertices are expected to
        // carry a height.
        GeometryColumns geometryColumn = new GeometryColumns();
        GeometryType geomType = GeometryType.LINESTRING;
        geometryColumn.setId(new TableColumnKey(tablename(), "geom"));
        geometryColumn.setGeometryType(geomType);
        geometryColumn.setZ((byte)1);

        List<FeatureColumn> columns = new ArrayList<>();
        int column = 0;
        // Column order is FID 0, geom 1, ids 2.
        FeatureColumn idcolumn = FeatureColumn.createPrimaryKeyColumn(column++, primaryKey());
        columns.add(idcolumn);
        FeatureColumn geometrycolumn = FeatureColumn.createGeometryColumn(column++, geometryColumn.getColumnName(), geometryColumn.getGeometryType(), false, null);
        columns.add(geometrycolumn);
        // ids is not-null text with an empty-string default; insert fills it from line.getIds().
        FeatureColumn idscloumn = FeatureColumn.createColumn(column++, "ids", GeoPackageDataType.TEXT, true, "");
        columns.add(idscloumn);

        FeatureTableMetadata metadata = new FeatureTableMetadata();
        metadata.setColumns(columns);
        metadata.setTableName(tablename());
        metadata.setGeometryColumns(geometryColumn);
        // The bounding box here comes from the no-argument constructor, unlike the fixed world
        // extent the parent class uses.
        BoundingBox boundingBox = new BoundingBox();
        metadata.setBoundingBox(boundingBox);
        metadata.setIdColumnName(primaryKey());
        SurveyManager.geoPackage.createFeatureTable(metadata);
        return true;
    }

    public boolean insert(SurveyData.SurveyLine line){
        // The geometry blob is stamped with the SRS id already registered for this table's
        // geometry column, so new lines share the table's coordinate system.
        GeoPackageGeometryData geometryData = new GeoPackageGeometryData(SurveyManager.geoPackage.getFeatureDao(tablename()).getGeometryColumns().getSrsId());
        // Vertex order in the stored line follows the order of line.getPoints().
        LineString linestring = new LineString(line.getPoints());
        geometryData.setGeometry(linestring);
        FeatureRow row = SurveyManager.geoPackage.getFeatureDao(tablename()).newRow();
        row.setGeometry(geometryData);
        row.setValue("ids", line.getIds());
        // The DAO returns the new row id. It is copied back into the line so the caller can later
        // update or delete this record through the inherited methods, and the result is true only
        // when that id is positive.
        long id = SurveyManager.geoPackage.getFeatureDao(tablename()).insert(row);
        line.setId(id);
        return line.getId() > 0;
    }

    @Override
    public String primaryKey() {
        return "FID";
    }

    @Override
    public String tablename() {
        return "LineTable";
    }
}
