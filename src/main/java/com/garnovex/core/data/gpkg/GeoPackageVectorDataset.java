/*
 * Exposes one GeoPackage feature table as a vector dataset with reads, counts, inserts, updates,
 * deletes and transactions. The constructor makes sure the table's feature index exists, resolves
 * the table's CRS and builds a Schema from its columns. read turns query bounds and an Id filter
 * into calls on the feature table index, and wraps the batched results in a cursor. update and
 * append hand out cursors that take this dataset, and add, modify and remove keep the DAO row and
 * its index entry in step. Transactions act on the one shared FeatureDao, numbered through a
 * counter on the dataset.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.data.Driver;
import com.garnovex.core.data.Transaction;
import com.garnovex.core.data.Transactional;
import com.garnovex.core.feature.Feature;
import com.garnovex.core.filter.Expression;
import com.garnovex.core.filter.Filter;
import com.garnovex.core.filter.Id;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.proj.Proj;
import com.garnovex.core.util.Key;
import com.garnovex.core.vector.FeatureAppendCursor;
import com.garnovex.core.vector.FeatureCursor;
import com.garnovex.core.vector.FeatureWriteCursor;
import com.garnovex.core.vector.Field;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.core.vector.VectorQuery;
import com.garnovex.core.vector.VectorQueryPlan;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.db.CoreSQLUtils;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.extension.nga.index.FeatureTableIndex;
import mil.nga.geopackage.features.index.FeatureIndexFeatureResults;
import mil.nga.geopackage.features.index.FeatureIndexResults;
import mil.nga.geopackage.features.index.FeatureIndexType;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.geopackage.srs.SpatialReferenceSystem;
import mil.nga.sf.wkb.GeometryReader;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKBWriter;
import org.locationtech.proj4j.CoordinateReferenceSystem;

class GeoPackageVectorDataset implements VectorDataset, Transactional {

    FeatureDao mFeatureDao;
    GeoPackageWorkspace mWorkspace;
    FeatureTableIndex mFeatureTableIndex;

    String mName;
    Schema mSchema;
    WKBWriter mWkbWriter;
    /**
     * Incremented by every new transaction object, so a collected transaction can tell whether a
     * newer one was started on this dataset since.
     */
    long mTransactionSerial;

    public GeoPackageVectorDataset(FeatureDao featureDao, GeoPackageWorkspace workspace) {
        mFeatureDao = featureDao;
        mWorkspace = workspace;

        // The table is indexed here if it is not yet, so every read below can query through the
        // index from the start.
        mFeatureTableIndex = new FeatureTableIndex(workspace.mGeoPackage, mFeatureDao);
        if(!mFeatureTableIndex.isIndexed()){
            mFeatureTableIndex.index(true);
        }

        {
            SpatialReferenceSystem geoPackageSrs = mFeatureDao.getSrs();

            CoordinateReferenceSystem crs = null;
            // An EPSG code above zero is looked up directly; any other SRS is parsed from its WKT
            // definition, and if neither yields a CRS the schema falls back to EPSG:4326.
            if(geoPackageSrs.getOrganization().equalsIgnoreCase("EPSG") && geoPackageSrs.getOrganizationCoordsysId() > 0){
                crs = Proj.crs((int)geoPackageSrs.getOrganizationCoordsysId());
            }
            else {
                crs = Proj.fromWKT(mFeatureDao.getSrs().getDefinition());
            }
            if(crs == null){
                crs = Proj.EPSG_4326;
            }

            List<FeatureColumn> featureColumns = mFeatureDao.getColumns();
            List<Field> fields = new LinkedList<Field>();
            String primaryKey = null;
            // Geometry columns become Geometry-typed fields and other columns take their
            // GeoPackage data type's Java class; the primary key column is only recorded as the
            // key name and is left out of the field list.
            for (FeatureColumn featureColumn : featureColumns) {
                if( featureColumn.isGeometry() ){
                    fields.add(new Field(featureColumn.getName(), Geometry.class));
                    continue;
                }

                if(featureColumn.isPrimaryKey()){
                    primaryKey = featureColumn.getName();
                    continue;
                }

                GeoPackageDataType geoPackageDataType = featureColumn.getDataType();
                fields.add(new Field(featureColumn.getName(), geoPackageDataType.getClassType()));
            }

            mName = mFeatureDao.getTableName();
            mSchema = new Schema(mName, primaryKey, null,  crs, fields);
        }

        // One WKB writer is shared by add and modify to turn JTS geometries into bytes.
        mWkbWriter = new WKBWriter();
    }

    @Override
    public Schema schema() throws IOException {
        return mSchema;
    }

    @Override
    public long count(VectorQuery query) throws IOException {
        // The count comes from running the full read and counting its cursor.
        return read(query).count();
    }

    @Override
    public FeatureCursor read(VectorQuery query) throws IOException {
        // The plan is told through bounded, filtered and fields which parts of the query this
        // method handles, and apply wraps the resulting cursor.
        VectorQueryPlan plan = new VectorQueryPlan(query);
        List<FeatureIndexResults> results = new LinkedList<>();

        // An unbounded query is read without a box, so rows outside the table's stored box are
        // still returned. Non-null query bounds go through the spatial index.
        BoundingBox boundingBox = null;
        if(!Bounds.isNull(query.bounds())){
            boundingBox = GeoPackageUtil.bounds2BoundingBox(query.bounds());
        }
        if(boundingBox != null){
            plan.bounded();
        }

        List<String> idQueries = new LinkedList<>();
        List<String[]> idQueryArgs = new LinkedList<>();
        Filter<Feature> filter = query.filter();
        // Only an Id filter with at least one id is pushed into SQL here; any other filter is not
        // marked as filtered on the plan.
        if(filter instanceof Id){
            Id<?> ids = (Id<?>) filter;
            if(ids != null && ids.ids().size() > 0){
                plan.filtered(null);

                int count = 0;
                long size = ids.ids().size();
                // Each batch clause begins with the quoted id column name and binds every id as a
                // string parameter.
                String prefix = CoreSQLUtils.quoteWrap(mFeatureDao.getIdColumn().getName() ) + " IN (";
                StringBuilder stringBuilder = new StringBuilder(prefix);
                List<String> args = new LinkedList<>();

                // 每100个id拼成一条IN子句
                for (Expression id : ids.ids()) {
                    count++;

                    stringBuilder.append('?');
                    args.add( id.evaluate(null).toString() );
                    // With 250 ids, a clause is closed at count 100, at 200, and at 250 because
                    // count equals size, giving three queries of 100, 100 and 50 placeholders.
                    if(count % 100 == 0 || count == size){
                        stringBuilder.append(")");
                        idQueries.add(stringBuilder.toString());
                        idQueryArgs.add(args.toArray(new String[0]));

                        stringBuilder = new StringBuilder(prefix);
                        args = new LinkedList<>();
                    }
                    else {
                        stringBuilder.append(',');
                    }
                }
            }
        }

        plan.fields();

        String[] fields = query.fields().toArray(new String[0]);
        // Each id batch becomes its own index query, combined with the box when there is one, and
        // the cursor walks the result sets in order.
        if(!idQueries.isEmpty()){
            Iterator<String[]> idArgsIterator = idQueryArgs.iterator();
            for (String idQuery : idQueries) {
                String[] idArgs = idArgsIterator.next();
                // An empty field list reads all columns; otherwise only the named columns are
                // requested.
                if(query.fields().isEmpty()){
                    if(boundingBox != null){
                        results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(boundingBox, idQuery, idArgs)));
                    }
                    else {
                        results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(idQuery, idArgs)));
                    }
                }
                else {
                    if(boundingBox != null){
                        results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(false, fields, boundingBox, idQuery, idArgs)));
                    }
                    else {
                        results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(false, fields, idQuery, idArgs)));
                    }
                }
            }
        }
        else {
            // Without an id filter a single result set is produced, either boxed or of the whole
            // table.
            if(query.fields().isEmpty()){
                if(boundingBox != null){
                    results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(boundingBox)));
                }
                else {
                    results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures()));
                }
            }
            else {
                if(boundingBox != null){
                    results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(false, fields, boundingBox)));
                }
                else {
                    results.add(new FeatureIndexFeatureResults(mFeatureTableIndex.queryFeatures(false, fields)));
                }
            }
        }

        return plan.apply(new GeoPackageFeatureCursor(results, this));
    }

    @Override
    public FeatureWriteCursor update(VectorQuery query) throws IOException {
        // Updates go through a write cursor over the rows the query would read.
        return new GeoPackageFeatureWriteCursor(read(query).iterator(), this);
    }

    @Override
    public FeatureAppendCursor append(VectorQuery query) throws IOException {
        // The query is not used; appended features go to this dataset through the cursor.
        return new GeoPackageFeatureAppendCursor(this);
    }

    @Override
    public Driver<?> driver() {
        return mWorkspace.driver();
    }

    @Override
    public String name() {
        return mName;
    }

    @Override
    public CoordinateReferenceSystem crs() throws IOException {
        return mSchema.crs();
    }

    @Override
    public Bounds bounds() throws IOException {
        // Bounds come from the feature table index's bounding box.
        return GeoPackageUtil.boundingBox2Bounds(mFeatureTableIndex.getBoundingBox());
    }

    @Override
    public Map<Key<?>, Object> driverOptions() {
        return null;
    }

    public FeatureDao getFeatureDao(){
        return mFeatureDao;
    }

    public void add(Feature feature) throws IOException {
        // Primary key and geometry columns are skipped here, and so are attributes the feature
        // does not carry, which keeps the row's defaults.
        FeatureRow featureRow = mFeatureDao.newRow();
        for (FeatureColumn column : featureRow.getColumns().getColumns()) {
            if(column.isPrimaryKey()) continue;
            if(column.isGeometry()) continue;
            if(!feature.has(column.getName())) continue;

            Object value = feature.get(column.getName());
            // A null, or a value whose class is exactly the column's type, is stored as given.
            if( value == null || value.getClass() == column.getDataType().getClassType()){
                featureRow.setValue(column.getIndex(), value);
                continue;
            }

            // Strings, or any value bound for a TEXT column, are stored as text, so an Integer 5
            // into a TEXT column becomes "5"; a value of another mismatched type is left unset.
            if(value instanceof String || column.getDataType().getClassType() == GeoPackageDataType.TEXT.getClassType()){
                featureRow.setValue(column.getIndex(), value.toString());
                continue;
            }
        }

        Geometry geometry = feature.geometry();
        if(geometry != null){
            // The JTS geometry is written to WKB, read back as a simple-features geometry and
            // tagged with the table's SRS id.
            byte[] wkbBytes = mWkbWriter.write(geometry);
            GeoPackageGeometryData geoPackageGeometryData = new GeoPackageGeometryData();
            geoPackageGeometryData.setSrsId((int) mFeatureDao.getSrsId());
            geoPackageGeometryData.setGeometry(GeometryReader.readGeometry(wkbBytes));
            featureRow.setGeometry(geoPackageGeometryData);
        }

        // The new row id is written back onto the feature as its string id.
        long id = mFeatureDao.create(featureRow);
        feature.setId((new Long(id)).toString());

        // The stored row is read back by its new id, and that row is what gets indexed.
        featureRow = mFeatureDao.queryForIdRow(id);
        mFeatureTableIndex.index(featureRow);
    }

    public void modify(Feature feature) throws IOException {
        try {
            // The feature id must parse as a long; a non-numeric id becomes an IOException, and an
            // id with no row fails before anything is changed.
            long id = Long.parseLong(feature.id());
            FeatureRow featureRow = mFeatureDao.queryForIdRow(id);
            if(featureRow == null){
                throw new IOException(String.format("更新失败，无法查找到id：%s", feature.id()));
            }

            for (FeatureColumn column : featureRow.getColumns().getColumns()) {
                if(column.isPrimaryKey()) continue;
                if(column.isGeometry()) continue;
                if(!feature.has(column.getName())) continue;

                Object value = feature.get(column.getName());
                if( value == null || value.getClass() == column.getDataType().getClassType()){
                    featureRow.setValue(column.getIndex(), value);
                    continue;
                }

                // Unlike add, only String values are converted, so an Integer into a TEXT column
                // is left at the row's current value.
                if(value instanceof String){
                    featureRow.setValue(column.getIndex(), value.toString());
                    continue;
                }
            }

            Geometry geometry = feature.geometry();
            // A null geometry leaves the stored geometry unchanged.
            if(geometry != null){
                GeoPackageGeometryData geoPackageGeometryData = new GeoPackageGeometryData();
                geoPackageGeometryData.setSrsId((int) mFeatureDao.getSrsId());
                geoPackageGeometryData.setGeometryFromWkb(mWkbWriter.write(geometry));
                featureRow.setGeometry(geoPackageGeometryData);
            }

            // The row is saved first and then its index entry is refreshed.
            mFeatureDao.update(featureRow);
            mFeatureTableIndex.index(featureRow);
        }
        catch (NumberFormatException e) {
           throw new IOException("id字段应当为数值类型");
        }
    }

    public void remove(Feature feature) throws IOException {
        try {
            long id = Long.parseLong(feature.id());
            FeatureRow featureRow = mFeatureDao.queryForIdRow(id);
            if(featureRow == null){
                throw new IOException(String.format("无法查找到id：%s", feature.id()));
            }

            // The index entry is removed before the row itself is deleted.
            mFeatureTableIndex.deleteIndex(featureRow);
            mFeatureDao.delete(featureRow);
        }
        catch (NumberFormatException e) {
            throw new IOException("id字段应当为数值类型");
        }
    }

    public void index(FeatureIndexType indexType){
        // Only the GEOPACKAGE index type is acted on; any other type does nothing.
        switch (indexType) {
            case GEOPACKAGE:
                mFeatureTableIndex.index();
                break;
        }
    }

    public void deleteIndex(FeatureIndexType indexType){
        switch (indexType) {
            case GEOPACKAGE:
                mFeatureTableIndex.deleteIndex();
                break;
        }
    }

    @Override
    public void close() {

    }

    @Override
    public Transaction transaction(Map<String,Object> options) throws IOException {
        // Each call starts a fresh transaction on the shared DAO.
        return new GeoPackageVectorDatasetTransaction();
    }

    private class GeoPackageVectorDatasetTransaction implements Transaction {

        private final long mSerial;

        public GeoPackageVectorDatasetTransaction(){
            // The shared counter is bumped so this object holds the newest serial.
            mSerial = ++mTransactionSerial;

            // An open DAO transaction is ended before a new one begins, so at most one is open on
            // the DAO at a time.
            if(mFeatureDao.inTransaction()){
                mFeatureDao.endTransaction();
            }
            mFeatureDao.beginTransaction();
        }

        @Override
        public void commit() throws IOException {
            // Commit and rollback do nothing if no transaction is open, for example after a newer
            // one has already ended it.
            if( mFeatureDao.inTransaction() ) mFeatureDao.commit();
        }

        @Override
        public void rollback() throws IOException {
            if( mFeatureDao.inTransaction() ) mFeatureDao.endTransaction(false);
        }

        /**
         * If this is still the latest transaction and one is open when this object is
         * garbage-collected, it is ended without success.
         */
        @Override
        protected void finalize() throws Throwable {
            if( mSerial == mTransactionSerial && mFeatureDao.inTransaction() ) mFeatureDao.endTransaction(false);
            super.finalize();
        }
    }
}
