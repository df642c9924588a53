/*
 * Streams features out of one or more spatial index result sets as if they were a single sequence,
 * converting each GeoPackage row into a MapFeature. The constructor totals the result counts and
 * keeps one row iterator per result; next advances a running index and uses those counts to choose
 * which iterator serves it. Geometry is decoded from WKB, given an SRID when the table's SRS is
 * EPSG, and carries the schema's CRS as user data. close releases all results, and rewind starts
 * fresh iterators.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.feature.Feature;
import com.garnovex.core.feature.MapFeature;
import com.garnovex.core.vector.FeatureCursor;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mil.nga.geopackage.features.index.FeatureIndexResults;
import mil.nga.geopackage.features.user.FeatureColumn;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.srs.SpatialReferenceSystem;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKBReader;
import org.locationtech.proj4j.CoordinateReferenceSystem;

class GeoPackageFeatureCursor extends FeatureCursor {
    private List<FeatureIndexResults> mResults;
    private GeoPackageVectorDataset mDataset;
    private CoordinateReferenceSystem mCrs;
    private WKBReader mWkbReader;
    /**
     * LinkedHashMap keeps the iterators in result order, which next relies on when summing counts
     * into row ranges.
     */
    private Map<Iterator<FeatureRow>, Long> mFeatureRowIterators = new LinkedHashMap<>();
    /**
     * One-based position of the last returned row once next has run; mCount is the sum of all
     * result counts.
     */
    long mIndex = 0;
    long mCount = 0;

    public GeoPackageFeatureCursor(List<FeatureIndexResults> results, GeoPackageVectorDataset dataset) {
        this.mResults = results;
        this.mDataset = dataset;
        this.mCrs = this.mDataset.mSchema == null ? null : this.mDataset.mSchema.crs();
        SpatialReferenceSystem spatialReferenceSystem = this.mDataset.mFeatureDao.getSrs();
        // Only EPSG systems give the geometry factory an SRID; other systems use a reader with a
        // default factory.
        if (spatialReferenceSystem != null &&
                spatialReferenceSystem.getOrganization().equalsIgnoreCase("epsg")) {
            GeometryFactory geometryFactory = new GeometryFactory(new PrecisionModel(), (int)spatialReferenceSystem.getSrsId());
            this.mWkbReader = new WKBReader(geometryFactory);
        } else {
            this.mWkbReader = new WKBReader();
        }
        for (FeatureIndexResults result : mResults) {
            long count = result.count();
            mCount += count;
            mFeatureRowIterators.put(result.iterator(),count);
        }
    }

    @Override
    public boolean hasNext() throws IOException {
        return !mFeatureRowIterators.isEmpty() && mIndex < mCount;
    }

    @Override
    public Feature next() throws IOException {
        mIndex++;
        // Pick the result iterator whose cumulative row range covers the current index
        Iterator<FeatureRow> featureRowIterator = null;
        long start = 0;
        // For counts 3 and 5 and mIndex 4, the running totals are 3, which is less than 4, and
        // then 8, so the second iterator supplies the row.
        for (Map.Entry<Iterator<FeatureRow>,Long> entry : mFeatureRowIterators.entrySet()) {
            start += entry.getValue();
            if (start >= mIndex) {
                featureRowIterator = entry.getKey();
                break;
            }
        }
        if (featureRowIterator != null) {
            if (featureRowIterator.hasNext()) {
                FeatureRow row = featureRowIterator.next();
                // The row id becomes the feature id; primary key and geometry columns are left out
                // of the attributes, and the geometry is added under its own column name below.
                Feature feature = new MapFeature(String.format("%d",row.getId()));
                int columnCount = row.columnCount();
                for (int i = 0; i < columnCount; i++) {
                    FeatureColumn column = row.getColumn(i);
                    if (!column.isGeometry() && !column.isPrimaryKey()) {
                        feature.put(column.getName(),row.getValue(i));
                    }
                }
                try {
                    if (row.getGeometry() != null) {
                        Geometry geometry = mWkbReader.read(row.getGeometry().getWkb());
                        geometry.setUserData(mCrs);
                        feature.put(row.getGeometryColumn().getName(),geometry);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return feature;
            }
        }
        // Null when no iterator covers the index or the chosen iterator has run out before its
        // reported count.
        return null;
    }

    @Override
    public void close() throws IOException {
        for (FeatureIndexResults result : mResults) {
            result.close();
        }
    }

    @Override
    public void rewind() {
        // New iterators are taken from the same results, and the total in mCount is kept from
        // construction.
        mFeatureRowIterators.clear();
        for (FeatureIndexResults result : mResults) {
            mFeatureRowIterators.put(result.iterator(),result.count());
        }
        mIndex = 0;
    }

    @Override
    public long count() {
        return mCount;
    }
}
