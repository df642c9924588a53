/*
 * Helpers that connect the app's geometry, dataset and projection types with the GeoPackage
 * library. They convert bounds and geometry-type enums in both directions, map Java classes to
 * GeoPackage column types, and write spatial reference systems and feature indexes into a
 * workspace's GeoPackage. Each method that takes a workspace first resolves the GeoPackage through
 * getGeoPackage, and returns quietly (or returns null) when there is none. Spatial reference
 * systems come from an EPSG WKT properties resource, filtered either by name fragments or by id.
 * installCoordinateReferenceSystem reuses the id-based loader for EPSG codes and otherwise stores
 * an encoded WKT definition under a fresh id.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.data.Workspace;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.geom.Geom;
import com.garnovex.core.proj.Proj;
import com.garnovex.core.proj.wkt.ProjWKTEncoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.nga.geopackage.BoundingBox;
import mil.nga.geopackage.db.GeoPackageDataType;
import mil.nga.geopackage.features.index.FeatureIndexType;
import mil.nga.geopackage.srs.SpatialReferenceSystem;
import mil.nga.geopackage.srs.SpatialReferenceSystemDao;
import mil.nga.sf.GeometryType;

import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.io.Proj4FileReader;

/**
 * Stateless helper class; every member is static.
 */
public class GeoPackageUtil {
    // 边界转边界
    public static BoundingBox bounds2BoundingBox(Bounds bounds){
        // A null Bounds, or one in its null state, becomes the library's default BoundingBox
        // rather than null, so callers always receive an object.
        if(bounds == null || bounds.isNull()){
            return new BoundingBox();
        }
        else{
            // The BoundingBox constructor is given min-x, min-y, max-x, max-y in that order.
            return new BoundingBox(bounds.getMinX(),bounds.getMinY(),
                    bounds.getMaxX(),bounds.getMaxY());
        }
    }

    public static Bounds boundingBox2Bounds(BoundingBox boundingBox){
        // Null input yields a Bounds explicitly set to its null state, which mirrors how
        // bounds2BoundingBox treats null-state bounds.
        if(boundingBox == null){
            Bounds bounds = new Bounds();
            bounds.setToNull();
            return bounds;
        }
        else{
            // Bounds is built with arguments ordered min-x, max-x, min-y, max-y, unlike the
            // BoundingBox constructor above; longitude supplies x and latitude supplies y.
            return new Bounds(boundingBox.getMinLongitude(),boundingBox.getMaxLongitude(),
                    boundingBox.getMinLatitude(),boundingBox.getMaxLatitude());
        }
    }

    /**
     * True when the class is the very class type of some GeoPackageDataType, or is java.util.Date.
     * The check uses reference comparison, so subclasses never match.
     */
    public static boolean isGeoPackageDataType(Class<?> paramClass){
        for (GeoPackageDataType geoPackageDataType : GeoPackageDataType.values()) {
            if(paramClass == geoPackageDataType.getClassType()){
                return true;
            }
        }
        if(paramClass == Date.class){
            return true;
        }
        return false;
    }

    /**
     * Returns the first data type whose class type is identical to the argument. Anything
     * unmatched, including Date, falls back to TEXT, so Date values end up stored as strings.
     */
    public static GeoPackageDataType getGeoPackageDataType(Class<?> paramClass){
        for (GeoPackageDataType geoPackageDataType : GeoPackageDataType.values()) {
            if(paramClass == geoPackageDataType.getClassType()){
                return geoPackageDataType;
            }
        }
        return GeoPackageDataType.TEXT; //java.util.Date 最为字符串
    }

    /**
     * Collapses the richer GeoPackage hierarchy onto the simple types: each curve kind becomes
     * LINESTRING, each surface kind becomes POLYGON, and polyhedral surfaces, TINs and single
     * triangles become MULTIPOLYGON. The mapping is lossy, so CIRCULARSTRING goes to LINESTRING
     * and comes back as LINESTRING, not CIRCULARSTRING.
     */
    public static Geom.Type gpkgGeomType2jtsGeomType(GeometryType geometryType){
        switch (geometryType){
            case POINT: return Geom.Type.POINT;

            case CURVE: return Geom.Type.LINESTRING;
            case LINESTRING:return Geom.Type.LINESTRING;
            case COMPOUNDCURVE: return Geom.Type.LINESTRING;
            case CIRCULARSTRING:return Geom.Type.LINESTRING;

            case SURFACE: return Geom.Type.POLYGON;
            case POLYGON: return Geom.Type.POLYGON;
            case CURVEPOLYGON: return Geom.Type.POLYGON;


            case MULTIPOINT: return Geom.Type.MULTIPOINT;

            case MULTICURVE: return Geom.Type.MULTILINESTRING;
            case MULTILINESTRING: return Geom.Type.MULTILINESTRING;

            case MULTISURFACE: return Geom.Type.MULTIPOLYGON;
            case MULTIPOLYGON: return Geom.Type.MULTIPOLYGON;
            case POLYHEDRALSURFACE: return Geom.Type.MULTIPOLYGON;
            case TIN: return Geom.Type.MULTIPOLYGON;
            case TRIANGLE: return Geom.Type.MULTIPOLYGON;

            case GEOMETRYCOLLECTION: return Geom.Type.GEOMETRYCOLLECTION;
            case GEOMETRY:return Geom.Type.GEOMETRY;

            // Any GeometryType not listed above falls back to the generic GEOMETRY.
            default:return Geom.Type.GEOMETRY;
        }
    }

    /**
     * Each simple type maps to its same-named GeoPackage type, and anything else maps to GEOMETRY.
     */
    public static GeometryType jtsGeomType2gpkgGeomType(Geom.Type type){
        switch (type){
            case POINT: return GeometryType.POINT;
            case LINESTRING: return GeometryType.LINESTRING;
            case POLYGON:return GeometryType.POLYGON;
            case MULTIPOINT: return GeometryType.MULTIPOINT;
            case MULTILINESTRING: return GeometryType.MULTILINESTRING;
            case MULTIPOLYGON: return GeometryType.MULTIPOLYGON;
            case GEOMETRYCOLLECTION: return GeometryType.GEOMETRYCOLLECTION;
            case GEOMETRY: return GeometryType.GEOMETRY;

            default: return GeometryType.GEOMETRY;
        }
    }

    public static GeometryType type2gpkgGeomType(Class<?> classType){
        return jtsGeomType2gpkgGeomType(Geom.Type.from(classType));
    }

    /**
     * Reads the workspace's mGeoPackage field directly. Returns null when the workspace is null,
     * is not a GeoPackageWorkspace, or holds no GeoPackage; callers treat null as the signal to do
     * nothing.
     */
    private static mil.nga.geopackage.GeoPackage getGeoPackage(Workspace workspace){
        if(workspace != null && workspace instanceof GeoPackageWorkspace){
            GeoPackageWorkspace geoPackageWorkspace = (GeoPackageWorkspace) workspace;
            if(geoPackageWorkspace.mGeoPackage != null){
                return geoPackageWorkspace.mGeoPackage;
            }
        }
        return null;
    }

    // 安装常用的空间参考系统
    public static void installFrequentlyUsedWtkSpatialReferenceSystem(Workspace workspace){
        // Fragments are matched against each SRS name with case-sensitive String.contains, so "WGS
        // 84" selects every name that includes that text anywhere.
        List<String> needInstallNamePatterns = new LinkedList<>();
        needInstallNamePatterns.add("WGS 84");
        needInstallNamePatterns.add("Xian");
        needInstallNamePatterns.add("Beijing");
        needInstallNamePatterns.add("CGCS2000");

        installWktSpatialReferenceSystem(workspace,needInstallNamePatterns);
    }

    // 安装所有的预制坐标
    public static void installAllWktSpatialReferenceSystem(Workspace workspace){
        // An empty list tells installWktSpatialReferenceSystem to accept every named entry.
        List<String> needInstallNamePatterns = new LinkedList<>();

        installWktSpatialReferenceSystem(workspace,needInstallNamePatterns);
    }

    // 安装所有名称包括给定字符串的空间参考系统
    public static void installWktSpatialReferenceSystem(Workspace workspace,List<String> needInstallNamePatterns){
        // Scans the EPSG WKT resource line by line and writes each entry whose name passes the
        // filter into the GeoPackage's spatial reference system table.
        if(getGeoPackage(workspace) == null){
            return ;
        }

        mil.nga.geopackage.GeoPackage geoPackage = getGeoPackage(workspace);
        // Pattern for finding all the projections listed in the properties file
        // 查找支持的投影
        Pattern pattern = Pattern.compile("\\d+[=].+", Pattern.CASE_INSENSITIVE);

        SpatialReferenceSystemDao spatialReferenceSystemDao = geoPackage.getSpatialReferenceSystemDao();
        if (spatialReferenceSystemDao != null) {
            // The resource is looked up through the class loader of proj4j's Proj4FileReader.
            ClassLoader loader = Proj4FileReader.class.getClassLoader();
            // All of the wkt files are stored in this file
            InputStream inputStream = loader.getResourceAsStream("proj4/wkt/epsg.properties");

            // Convert the input stream into an input stream reader
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            // Create a buffered reader to read the input stream
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String curline;

            try {
                while ((curline = reader.readLine()) != null) {

                    Matcher matcher = pattern.matcher(curline);
                    // If the regex matches, get the line
                    boolean canCurBeWritten = false;

                    if (matcher.matches()) {
                        // Get the indexId of the first equals sign
                        final int indexOfFirstEquals = curline.indexOf('=');
                        // Read everything up until the equals sign
                        long indexId = Long.parseLong(curline.substring(0, indexOfFirstEquals));
                        // Read starting at first equals sign, cutting off the equals(+ 1)
                        String wktLine = curline.substring(indexOfFirstEquals + 1);
                        // Find organization name
                        int firstQuote = curline.indexOf('"');
                        if (firstQuote != -1) {
                            int lastQuote = curline.indexOf('"', (firstQuote + 1));
                            // A line with only one double quote has no name and is skipped.
                            if (lastQuote != -1 && firstQuote != lastQuote) {
                                // Get the substring of the entire thing, trimming starting and
                                // ending quotes
                                String organizationName = curline.substring((firstQuote + 1), lastQuote);
                                // When fragments are given, the first fragment found in the name
                                // accepts the line; when the list is empty, every named line is
                                // accepted.
                                if(!needInstallNamePatterns.isEmpty()){
                                    for(String pattern1 : needInstallNamePatterns){
                                        if(organizationName.contains(pattern1)){
                                            canCurBeWritten = true;
                                            break;
                                        }
                                    }
                                }
                                else {
                                    canCurBeWritten = true;
                                }

                                if(canCurBeWritten){
                                    // srs_id and organization_coordsys_id both take the numeric
                                    // key from the file, and the organization is fixed to EPSG.
                                    SpatialReferenceSystem wgs84 = new SpatialReferenceSystem();
                                    wgs84.setDefinition(wktLine);
                                    wgs84.setSrsId(indexId);
                                    wgs84.setOrganization("EPSG");
                                    wgs84.setOrganizationCoordsysId(indexId);
                                    wgs84.setSrsName(organizationName);

                                    // createIfNotExists leaves a row already stored under the same
                                    // id untouched, so repeated installs do not duplicate entries.
                                    spatialReferenceSystemDao.createIfNotExists(wgs84);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // Read and database failures are printed and end the scan early; they do not reach
                // the caller.
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing the buffered reader also closes the wrapped resource stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 安装指定ID的空间参考系统
    public static void installWktSpatialReferenceSystemWithId(Workspace workspace,List<Long> wktIds){
        // An empty id list returns before the resource is opened.
        if(wktIds.isEmpty()){
            return;
        }
        if(getGeoPackage(workspace) == null){
            return ;
        }

        mil.nga.geopackage.GeoPackage geoPackage = getGeoPackage(workspace);
        // Pattern for finding all the projections listed in the properties file
        // 查找支持的投影
        Pattern pattern = Pattern.compile("\\d+[=].+", Pattern.CASE_INSENSITIVE);

        SpatialReferenceSystemDao spatialReferenceSystemDao = geoPackage.getSpatialReferenceSystemDao();
        if (spatialReferenceSystemDao != null) {
            ClassLoader loader = Proj4FileReader.class.getClassLoader();
            // All of the wkt files are stored in this file
            InputStream inputStream = loader.getResourceAsStream("proj4/wkt/epsg.properties");

            // Convert the input stream into an input stream reader
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            // Create a buffered reader to read the input stream
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String curline;

            try {
                while ((curline = reader.readLine()) != null) {

                    Matcher matcher = pattern.matcher(curline);
                    // If the regex matches, get the line
                    boolean canCurBeWritten = false;

                    if (matcher.matches()) {
                        // Get the indexId of the first equals sign
                        final int indexOfFirstEquals = curline.indexOf('=');
                        // Read everything up until the equals sign
                        long indexId = Long.parseLong(curline.substring(0, indexOfFirstEquals));
                        // Read starting at first equals sign, cutting off the equals(+ 1)
                        String wktLine = curline.substring(indexOfFirstEquals + 1);
                        // Find organization name
                        int firstQuote = curline.indexOf('"');
                        // Lines whose id is not in wktIds are skipped. indexId is boxed to Long
                        // for contains, so the list must hold Long values to match.
                        if (wktIds.contains(indexId) && firstQuote != -1) {
                            int lastQuote = curline.indexOf('"', (firstQuote + 1));
                            if (lastQuote != -1 && firstQuote != lastQuote) {
                                // Get the substring of the entire thing, trimming starting and
                                // ending quotes
                                String organizationName = curline.substring((firstQuote + 1), lastQuote);

                                {
                                    SpatialReferenceSystem wgs84 = new SpatialReferenceSystem();
                                    wgs84.setDefinition(wktLine);
                                    wgs84.setSrsId(indexId);
                                    wgs84.setOrganization("EPSG");
                                    wgs84.setOrganizationCoordsysId(indexId);
                                    wgs84.setSrsName(organizationName);

                                    // Rows are written with the same id, organization and name
                                    // layout as the name-filtered installer, and an existing row
                                    // with that id is left as is.
                                    spatialReferenceSystemDao.createIfNotExists(wgs84);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 安装定制的wkt坐标系统
    public static SpatialReferenceSystem installCoordinateReferenceSystem(Workspace workspace, CoordinateReferenceSystem coordinateReferenceSystem){
        // Returns null when the workspace has no GeoPackage or a database error occurs; otherwise
        // returns the stored SRS row.
        if(getGeoPackage(workspace) == null){
            return null;
        }

        SpatialReferenceSystemDao spatialReferenceSystemDao = getGeoPackage(workspace).getSpatialReferenceSystemDao();

        try {
            Integer epsgCode = Proj.epsgCode(coordinateReferenceSystem);
            // A positive EPSG code is first resolved through the library's getOrCreateCode. If
            // that yields nothing, the entry is loaded from the WKT resource by id and looked up
            // again, and the result of that second lookup is returned.
            if(epsgCode != null && epsgCode > 0){
                SpatialReferenceSystem spatialReferenceSystem = spatialReferenceSystemDao.getOrCreateCode("EPSG",epsgCode);
                if(spatialReferenceSystem == null){
                    installWktSpatialReferenceSystemWithId(workspace,Collections.singletonList((long) epsgCode));
                }

                return spatialReferenceSystemDao.getOrCreateCode("EPSG",epsgCode);
            }
            else {
                // Without an EPSG code, the projection is encoded to WKT and compared by exact
                // string equality with every stored definition, so an identical definition reuses
                // the existing row.
                String definition = new ProjWKTEncoder().encode(coordinateReferenceSystem,true);
                // Custom ids start above 80000000 and continue past the highest stored id. If the
                // largest existing id is 80000005, the new row gets 80000006; if all ids are below
                // the floor, it gets 80000001.
                long maxId = 80000000;
                List<SpatialReferenceSystem> spatialReferenceSystems = spatialReferenceSystemDao.queryForAll();
                for (SpatialReferenceSystem spatialReferenceSystem : spatialReferenceSystems) {
                    if(spatialReferenceSystem.getDefinition().equals(definition)){
                        return spatialReferenceSystem;
                    }
                    if(spatialReferenceSystem.getId() > maxId){
                        maxId = spatialReferenceSystem.getId();
                    }
                }

                SpatialReferenceSystem spatialReferenceSystem = new SpatialReferenceSystem();
                spatialReferenceSystem.setDefinition(definition);
                spatialReferenceSystem.setSrsId(maxId + 1);
                spatialReferenceSystem.setOrganizationCoordsysId(maxId + 1);
                // An empty projection name falls back to a fixed placeholder label.
                if(coordinateReferenceSystem.getName().length() > 0){
                    spatialReferenceSystem.setSrsName(coordinateReferenceSystem.getName());
                }
                else{
                    spatialReferenceSystem.setSrsName("South-Android-Defined");
                }

                spatialReferenceSystem.setOrganization("SOUTH");
                return spatialReferenceSystemDao.createIfNotExists(spatialReferenceSystem);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 安装索引
    public static void installFeatureIndex(Workspace workspace, String tableName) throws IOException {
        // Uses the GeoPackage extension index type.
        installFeatureTableIndex(workspace,tableName,FeatureIndexType.GEOPACKAGE);
    }

    // 删除索引
    public static void deleteFeatureIndex(Workspace workspace, String tableName) throws IOException {
        // Removes the GeoPackage extension index type only; other index types on the table are not
        // touched by this call.
        deleteFeatureTableIndex(workspace,tableName,FeatureIndexType.GEOPACKAGE);
    }

    // 安装索引
    public static void installFeatureTableIndex(Workspace workspace, String tableName,FeatureIndexType featureIndexType) throws IOException {
        // Does nothing when there is no GeoPackage, the index type is null, or the table has no
        // feature DAO.
        if(getGeoPackage(workspace) == null || featureIndexType == null){
            return ;
        }

        if(getGeoPackage(workspace).getFeatureDao(tableName) == null){
            return ;
        }

        // The dataset is fetched from the workspace by the same table name. Nothing happens if it
        // is not a GeoPackageVectorDataset or if the requested type is NONE.
        Dataset dataset = workspace.get(tableName);
        if(dataset != null && dataset instanceof GeoPackageVectorDataset){
            GeoPackageVectorDataset geoPackageVectorDataset = (GeoPackageVectorDataset) dataset;
            if(featureIndexType != FeatureIndexType.NONE){
                geoPackageVectorDataset.index(featureIndexType);
            }
        }
    }

    // 删除索引
    public static void deleteFeatureTableIndex(Workspace workspace, String tableName,FeatureIndexType featureIndexType) throws IOException {
        // Uses the same guards as installFeatureTableIndex; a NONE type removes nothing.
        if(getGeoPackage(workspace) == null || featureIndexType == null){
            return ;
        }

        if(getGeoPackage(workspace).getFeatureDao(tableName) == null){
            return ;
        }

        // Deletion goes through the workspace's GeoPackageVectorDataset for the table, as index
        // creation does.
        Dataset dataset = workspace.get(tableName);
        if(dataset != null && dataset instanceof GeoPackageVectorDataset){
            GeoPackageVectorDataset geoPackageVectorDataset = (GeoPackageVectorDataset) dataset;
            if(featureIndexType != FeatureIndexType.NONE){
                geoPackageVectorDataset.deleteIndex(featureIndexType);
            }
        }
    }
}
