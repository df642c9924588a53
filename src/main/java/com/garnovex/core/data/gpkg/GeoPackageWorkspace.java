/*
 * Wraps an open GeoPackage as a workspace and caches one dataset per table name in a concurrent
 * map. get builds a tile dataset or a vector dataset on first request and serves later calls from
 * the cache, while list fills the cache from every table before returning handles. create turns a
 * Schema into geometry-column metadata and a feature table, fetches it back through get and
 * installs a feature index. destroy deletes the table and drops it from the cache, and close
 * closes the GeoPackage.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.data.Driver;
import com.garnovex.core.data.FileData;
import com.garnovex.core.data.Handle;
import com.garnovex.core.data.Workspace;
import com.garnovex.core.util.Key;
import com.garnovex.core.vector.Field;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.VectorDataset;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.contents.ContentsDataType;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.features.columns.GeometryColumns;
import mil.nga.geopackage.features.columns.GeometryColumnsDao;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureTableMetadata;
import mil.nga.geopackage.srs.SpatialReferenceSystem;
import mil.nga.geopackage.tiles.user.TileDao;
import mil.nga.sf.GeometryType;

class GeoPackageWorkspace implements Workspace, FileData {

    GeoPackage mDriver;

    Map<?, Object> mOpts;
    File mFile;
    mil.nga.geopackage.GeoPackage mGeoPackage;
    String mName;
    /**
     * The cache is filled only by get; a table whose get returns null is never cached.
     */
    Map<String, Dataset> mDatasetMap;

    public GeoPackageWorkspace(Map<?, Object> opts, mil.nga.geopackage.GeoPackage geoPackage, GeoPackage driver) {

        mOpts = opts;
        mGeoPackage = geoPackage;
        mName = mGeoPackage.getName();
        // The workspace file is the path of the GeoPackage's underlying database.
        mFile = new File(mGeoPackage.getConnection().getDb().getDb().getPath());
        mDriver = driver;
        mDatasetMap = new ConcurrentHashMap<>();
    }

    @Override
    public Driver<?> driver() {
        return mDriver;
    }

    @Override
    public Map<Key<?>, Object> driverOptions() {
        Map<Key<?>, Object> driverOptions = new HashMap<>();
        // Only the NAME and SRS_INSTALL_TYPE options are read from the stored options and
        // returned.
        driverOptions.put(com.garnovex.core.data.gpkg.GeoPackage.NAME, com.garnovex.core.data.gpkg.GeoPackage.NAME.get(mOpts));
        driverOptions.put(com.garnovex.core.data.gpkg.GeoPackage.SRS_INSTALL_TYPE, com.garnovex.core.data.gpkg.GeoPackage.SRS_INSTALL_TYPE.get(mOpts));
        return driverOptions;
    }

    @Override
    public Iterable<Handle<Dataset>> list() throws IOException {
        // Every table is passed through get to fill the cache, then a handle is made for each
        // cached name, so tables that give no dataset get no handle.
        List<String> tables = mGeoPackage.getTables();
        for (String table : tables) {
            get(table);
        }

        List<Handle<Dataset>> datasets = new ArrayList<>();
        for (String key : mDatasetMap.keySet()) {
            Handle<Dataset> handle = Handle.to(key, this);
            datasets.add(handle);
        }
        return datasets;
    }

    @Override
    public Dataset get(String name) throws IOException {
        // A cached dataset is returned as is, without checking the table again.
        if(mDatasetMap.containsKey(name)){
            return mDatasetMap.get(name);
        }

        ContentsDataType gpkgDataType = mGeoPackage.getTableDataType(name);
        // A name that is not a known table gives null.
        if(gpkgDataType == null) return null;

        switch (gpkgDataType) {
            case TILES:
            {
                TileDao tileDao = mGeoPackage.getTileDao(name);
                GeoPackageTileDataset geoPackageTileDataset = new GeoPackageTileDataset(tileDao, this);
                mDatasetMap.put(name, geoPackageTileDataset);
                return geoPackageTileDataset;
            }
            case FEATURES:
            {
                GeometryColumnsDao geometryColumnsDao = mGeoPackage.getGeometryColumnsDao();
                List<GeometryColumns> geometryColumnsList = null;
                try {
                    // A feature table must match exactly one geometry_columns entry; no match or
                    // several matches throws an IOException.
                    geometryColumnsList = geometryColumnsDao.queryForEq(
                            GeometryColumns.COLUMN_TABLE_NAME, name);
                } catch (SQLException e) {
                    throw new IOException(
                          "Failed to retrieve " + FeatureDao.class.getSimpleName() + " for table name: "
                                    + name + ". Exception retrieving "
                                    + GeometryColumns.class.getSimpleName() + ".", e);
                }

                if (geometryColumnsList.isEmpty()) {
                    throw new IOException("No Feature Table exists for table name: "
                            + name);
                } else if (geometryColumnsList.size() > 1) {
                    throw new IOException(
                            "Unexpected state. More than one "
                                    + GeometryColumns.class.getSimpleName()
                                    + " matched for table name: " + name + ", count: "
                                    + geometryColumnsList.size());
                }

                GeometryColumns geometryColumns = geometryColumnsList.get(0);
                {
                    // The SRS is wrapped in GeoPackageSpatialReferenceSystem before the DAO is
                    // built from these geometry columns.
                    SpatialReferenceSystem geoPackageSrs = geometryColumns.getSrs();
                    geometryColumns.setSrs(new GeoPackageSpatialReferenceSystem(geoPackageSrs));
                }
                FeatureDao featureDao = mGeoPackage.getFeatureDao(geometryColumns);
                GeoPackageVectorDataset vectorDataset = new GeoPackageVectorDataset(featureDao, this);
                mDatasetMap.put(name, vectorDataset);
                return vectorDataset;
            }
            // Attribute tables and any other type give null and are not cached.
            case ATTRIBUTES:
            default:
                break;
        }

        return null;
    }

    @Override
    public VectorDataset create(Schema schema) throws IOException {

        List<FeatureColumn> featureColumns = new LinkedList<FeatureColumn>();
        String primaryKey = schema.getPrimaryKeyName();

        List<Field> fields = schema.fields();
        for (Field field : fields) {
            // Geometry fields and fields whose type has no GeoPackage data type are left out of
            // the column list.
            if(field.geometry()) continue;

            if(GeoPackageUtil.isGeoPackageDataType(field.type())){
                GeoPackageDataType geoPackageDataType = GeoPackageUtil.getGeoPackageDataType(field.type());
                featureColumns.add(FeatureColumn.createColumn(field.name(), geoPackageDataType));
            }
        }

        String geometryColumnName = schema.geometry().name();
        GeometryType geometryType = GeoPackageUtil.type2gpkgGeomType(schema.geometry().type());

        GeometryColumns geometryColumns = new GeometryColumns();
        geometryColumns.setColumnName(geometryColumnName);
        geometryColumns.setTableName(schema.name());
        geometryColumns.setGeometryType(geometryType);

        Boolean z = schema.geometry().property(Field.HAS_Z, Boolean.class);
        Boolean m = schema.geometry().property(Field.HAS_M, Boolean.class);

        // Z is recorded as present unless the geometry field sets HAS_Z to false, while M is
        // recorded only when HAS_M is true.
        if( z == null || z ){
            geometryColumns.setZ( (byte) 1 );
        }else{
            geometryColumns.setZ( (byte) 0 );
        }
        if( m != null && m ){
            geometryColumns.setM(  (byte) 1 );
        }else{
            geometryColumns.setM(  (byte) 0 );
        }

        // The table is created with a default bounding box.
        BoundingBox boundingBox = new BoundingBox();

        // The schema's CRS is installed in the GeoPackage, and the geometry columns take the
        // resulting SRS when one comes back.
        if( schema.crs() != null){
            SpatialReferenceSystem spatialReferenceSystem = GeoPackageUtil.installCoordinateReferenceSystem(this, schema.crs());
            if(spatialReferenceSystem != null ){
                geometryColumns.setSrs(spatialReferenceSystem);
            }
        }

        FeatureTableMetadata featureTableMetadata = new FeatureTableMetadata(geometryColumns, primaryKey, featureColumns, boundingBox);
        mGeoPackage.createFeatureTable(featureTableMetadata);

        // The new table is loaded through get, which caches it, and the feature index is installed
        // only when a dataset was returned.
        GeoPackageVectorDataset vectorDataset = (GeoPackageVectorDataset) get(schema.name());
        if(vectorDataset != null ){
            GeoPackageUtil.installFeatureIndex(this, schema.name());
        }
        return vectorDataset;
    }

    @Override
    public void destroy(String name) throws IOException {
        // The table is deleted from the GeoPackage and its cached dataset is dropped.
        mGeoPackage.deleteTable(name);
        // Removing the cache entry keeps a later get from returning the dataset of the deleted
        // table.
        mDatasetMap.remove(name);
    }

    @Override
    public void close() {
        mGeoPackage.close();
    }

    @Override
    public File file() {
        return mFile;
    }
}
