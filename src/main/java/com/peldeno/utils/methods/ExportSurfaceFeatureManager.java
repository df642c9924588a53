/*
 * Exports every feature table in the open GeoPackage into one GB2312-encoded text file made of a
 * fixed header, a bounding box and one section per table. exportCas lists the tables from
 * geometry_columns and opens one cursor per table. It then turns each row into point, text or
 * polyline text through the helper builders. Those builders also widen the shared static bounds as
 * they write coordinates, so the bounds are complete only after every row is processed, which is
 * why the header is assembled last. The cursors are closed in a finally block whatever the
 * outcome.
 */
package com.peldeno.utils.methods;

import android.text.TextUtils;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.southcxxlib.utility.CWriterFile;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.sf.Geometry;
import mil.nga.sf.LineString;
import mil.nga.sf.MultiLineString;
import mil.nga.sf.MultiPoint;
import mil.nga.sf.MultiPolygon;
import mil.nga.sf.Point;
import mil.nga.sf.Polygon;

public class ExportSurfaceFeatureManager {
    /**
     * Running lower and upper corners of every exported coordinate, shared by the builder methods;
     * null until the first vertex is seen.
     */
    private static CVector minimumPoint = null;
    private static CVector maximumPoint = null ;
    /**
     * Returns 0 after writing the file. Returns -1 for an empty file name, or when no vertex was
     * exported, in which case the created file is closed and deleted. The file is created before
     * any table is read.
     */
    public static int exportCas(String strFileName ) {
        if (TextUtils.isEmpty(strFileName)) {
            return -1 ;
        }

        CWriterFile file = new CWriterFile();
        file.CreateFile(strFileName);
        // The bounds are static, so they must be cleared here or an earlier export's extent would
        // leak into this header.
        minimumPoint = null;
        maximumPoint = null;
        final Map<String, FeatureCursor> cursors = new HashMap<>();
        try {

        List<List<Object>> tables = SurveyManager.geoPackage.getConnection().queryResults("select f_table_name from geometry_columns", null);

        for (int index = 0; index < tables.size(); index++) {
            FeatureDao dao = SurveyManager.geoPackage.getFeatureDao((String) tables.get(index).get(0));

            // Keyed by table name, so a table listed twice in geometry_columns gets only one
            // cursor and one section.
            if (!cursors.containsKey(dao.getTableName())) {
                cursors.put(dao.getTableName(), dao.queryForAll());
            }
        }

        // Row i holds the point or text output (column 0) and the polyline output (column 1) for
        // tableKeys[i]; both arrays come from the same unmodified map, so their lengths and order
        // match.
        StringBuilder [][] sbBuilders = new StringBuilder[cursors.keySet().toArray(new String[0]).length][2];
        String[] tableKeys = cursors.keySet().toArray(new String[0]);
        for (int index = 0; index <tableKeys.length; index++) {
            sbBuilders[index][0] = new StringBuilder();
            sbBuilders[index][1] = new StringBuilder();
            FeatureCursor cursor = cursors.get(tableKeys[index]);
            while (cursor.moveToNext()) {
                FeatureRow featureRow = cursor.getRow();
                ArrayList<Point> pointArrayList = new ArrayList<>();

                // Each branch flattens the geometry into pointArrayList, a fresh list per row, and
                // appends the result to the matching builder.
                Geometry geometry = featureRow.getGeometry().getGeometry();
                switch (geometry.getGeometryType())
                {
                    case LINESTRING:
                    {
                        LineString lineString = (LineString)geometry;
                        sbBuilders[index][1].append(ExportSurfaceFeatureManager.getLinesExchangeStringa((String) featureRow.getValue("attributes"),lineString.getPoints()));
                    }
                    break;
                    case POINT: {
                        Point point = (Point)geometry;
                        // SurveyTable points take their code from the Code column and are copied
                        // with X and Y only; continue moves straight to the next row.
                        if (featureRow.getTable().getTableName().compareTo("SurveyTable") == 0){
                            pointArrayList.add(new Point(point.getX(),point.getY()));
                            sbBuilders[index][0].append(ExportSurfaceFeatureManager.getPointExchangeString((String)featureRow.getValue("Code"),pointArrayList));
                            continue;
                        }

                        // Mark_T points are written as text entries carrying the row's text column
                        // instead of as point entries.
                        if (featureRow.getTable().getTableName().compareTo("Mark_T") == 0){
                            pointArrayList.add(point);
                            sbBuilders[index][0].append(ExportSurfaceFeatureManager.getTextExchangeString("140009", (String) featureRow.getValue("text"),pointArrayList));
                            continue;
                        }

                        pointArrayList.add(point);
                        sbBuilders[index][0].append(ExportSurfaceFeatureManager.getPointExchangeString((String)featureRow.getValue("attributes"),pointArrayList));
                    }
                    break;
                    case MULTIPOINT:
                    {
                        MultiPoint multiPoint = (MultiPoint)geometry;

                        // Every point of the multipoint becomes its own point entry with the same
                        // attributes.
                        pointArrayList.addAll(multiPoint.getPoints());
                        sbBuilders[index][0].append(getPointExchangeString((String)featureRow.getValue("attributes"),pointArrayList));
                    }
                    break;
                    case MULTILINESTRING:
                    {
                        MultiLineString multiLineString = (MultiLineString)geometry;
                        // All member lines are joined into one vertex list, so the multiline is
                        // written as a single polyline entry.
                        for (LineString lineString : multiLineString.getLineStrings()) {
                            pointArrayList.addAll(lineString.getPoints());
                        }
                        sbBuilders[index][1].append(ExportSurfaceFeatureManager.getLinesExchangeStringa((String) featureRow.getValue("attributes"),pointArrayList));
                    }
                    break;
                    case POLYGON:
                    {
                        Polygon polygon = (Polygon)geometry;

                        // All rings are appended one after another and written as a single
                        // polyline entry.
                        for (LineString lineString : polygon.getRings()) {
                            pointArrayList.addAll(lineString.getPoints());
                        }
                        sbBuilders[index][1].append(ExportSurfaceFeatureManager.getLinesExchangeStringa((String) featureRow.getValue("attributes"),pointArrayList));
                    }
                    break;
                    case MULTIPOLYGON:
                    {
                        MultiPolygon multiPolygon = (MultiPolygon)geometry;
                        // Every ring of every member polygon lands in one list, giving one
                        // polyline entry per multipolygon row.
                        for (Polygon polygon : multiPolygon.getPolygons()) {
                            for (LineString lineString : polygon.getRings()) {
                                pointArrayList.addAll(lineString.getPoints());
                            }
                        }
                        sbBuilders[index][1].append(ExportSurfaceFeatureManager.getLinesExchangeStringa((String) featureRow.getValue("attributes"),pointArrayList));
                    }
                    break;
                    // Other geometry types produce no output and leave the bounds unchanged.
                    default:
                        break;
                }
            }
        }

        // The bounds are still null when no vertex was exported, because empty vertex lists return
        // before touching them; the partial file is then removed.
        if (tableKeys.length ==0 || null == minimumPoint || null == maximumPoint) {
            file.CloseFile();
            file.delete();
            return -1;
        }
        StringBuilder sb = new StringBuilder();

        sb.append("CASS7\r\n");
        // Bounds are written Y first, then X, while the coordinate lines below are X first.
        sb.append(CommonFunction.GetValueString(minimumPoint.getY())).append(",").append(CommonFunction.GetValueString(minimumPoint.getX())).append("\r\n");
        sb.append(CommonFunction.GetValueString(maximumPoint.getY())).append(",").append(CommonFunction.GetValueString(maximumPoint.getX())).append("\r\n");

        for (int index = 0; index< tableKeys.length;index++) {
            // Mark_T gets a single TEXT block; every other table gets a POINT block and a PLINE
            // block, each closed by nil. Example: a table Roads holding one line gives [Roads],
            // POINT, nil, PLINE, the line entry, nil.
            if (tableKeys[index].compareTo("Mark_T") == 0) {
                sb.append("[").append(tableKeys[index]).append("]").append("\r\n");
                sb.append("TEXT").append("\r\n");
                sb.append(sbBuilders[index][0]).append("nil").append("\r\n");
            }
            else {
                sb.append("[").append(tableKeys[index]).append("]").append("\r\n");
                sb.append("POINT").append("\r\n");
                sb.append(sbBuilders[index][0]).append("nil").append("\r\n");
                sb.append("PLINE").append("\r\n");
                sb.append(sbBuilders[index][1]).append("nil").append("\r\n");
            }
        }

        sb.append("END\r\n");
        byte [] strBuilder=null ;
        try {
            // If GB2312 is unsupported the bytes stay null, nothing is written, and the method
            // still closes the file and returns 0.
            strBuilder = sb.toString().getBytes("GB2312") ;
        }
        catch (UnsupportedEncodingException e)
        {
        }

        if (strBuilder != null && strBuilder.length > 0) {
            file.Write(strBuilder,strBuilder.length);
        }
        file.CloseFile();
        return 0 ;
        } finally {
            // Runs on every exit, including the -1 path and exceptions thrown by the queries, so
            // each opened cursor is released.
            for (FeatureCursor openCursor : cursors.values()) {
                openCursor.close();
            }
        }
    }

    /**
     * Writes one polyline entry: the code followed by three empty fields, one formatted X,Y line
     * per vertex, then an E line and an e line. Each vertex also widens the shared bounds through
     * CVector.maximum and CVector.minimum.
     */
    private static String getLinesExchangeString(String fsjb, List<CVector> fsArray) {
        StringBuilder sb = new StringBuilder();

        sb.append(fsjb).append(",,,\r\n");
        for (CVector vector : fsArray) {
            sb.append(CommonFunction.GetValueString(vector.getX())).append(",").append(CommonFunction.GetValueString(vector.getY())).append("\r\n");
            if (maximumPoint == null)
            {
                maximumPoint = vector ;
            }
            else {
                maximumPoint = CVector.maximum(maximumPoint,vector) ;
            }

            if (minimumPoint == null)
            {
                minimumPoint = vector ;
            }
            else {
                minimumPoint = CVector.minimum(minimumPoint,vector) ;
            }
        }

        sb.append("E").append("\r\n");
        sb.append("e").append("\r\n");
        return sb.toString();
    }

    /**
     * Converts the points to CVector X/Y pairs and delegates. An empty list returns an empty
     * string, so no entry is written and the bounds stay untouched.
     */
    private static String getLinesExchangeStringa(String fsjb, List<Point> fsArray) {
        if (fsArray.size() == 0)
            return "" ;

        ArrayList<CVector> cVectors = new ArrayList<>() ;
        for (Point item : fsArray) {
            cVectors.add(new CVector(item.getX(),item.getY())) ;
        }
        return getLinesExchangeString(fsjb,cVectors) ;
    }

    /**
     * Writes a three-line entry per point: the code and a comma, the formatted X,Y, then e.
     * Example: code A at (10, 20) gives A, then the formatted 10 and 20 joined by a comma, then e.
     * The bounds are widened before each entry.
     */
    private static String getPointExchangeString(String fsjb, ArrayList<Point> points) {
        StringBuilder sb = new StringBuilder();

        for (Point item : points) {
            CVector vector = new CVector(item.getX(),item.getY());

            if (maximumPoint == null)
            {
                maximumPoint = vector ;
            }
            else {
                maximumPoint = CVector.maximum(maximumPoint,vector) ;
            }

            if (minimumPoint == null)
            {
                minimumPoint = vector ;
            }
            else {
                minimumPoint = CVector.minimum(minimumPoint,vector) ;
            }

            sb.append(fsjb).append(",").append("\r\n");
            sb.append(CommonFunction.GetValueString(item.getX())).append(",").append(CommonFunction.GetValueString(item.getY())).append("\r\n");
            sb.append("e").append("\r\n");
        }
        return sb.toString();
    }

    /**
     * Writes a four-line entry per point: the code with fixed style fields, the text content, the
     * formatted X,Y, then e. The bounds are widened the same way as for points.
     */
    private static String getTextExchangeString(String fsjb, String strContent, ArrayList<Point> points) {
        StringBuilder sb = new StringBuilder();

        for (Point item : points) {
            CVector vector = new CVector(item.getX(),item.getY());

            if (maximumPoint == null)
            {
                maximumPoint = vector ;
            }
            else {
                maximumPoint = CVector.maximum(maximumPoint,vector) ;
            }

            if (minimumPoint == null)
            {
                minimumPoint = vector ;
            }
            else {
                minimumPoint = CVector.minimum(minimumPoint,vector) ;
            }

            sb.append(fsjb).append(",3.000,0.000,HZ,0.800,0.000\r\n");
            sb.append(strContent).append("\r\n");
            sb.append(CommonFunction.GetValueString(item.getX())).append(",").append(CommonFunction.GetValueString(item.getY())).append("\r\n");
            sb.append("e").append("\r\n");
        }
        return sb.toString();
    }
}
