/*
 * Loads the map layers listed in a JSON config file onto an osmdroid MapView and keeps a registry
 * from layer name to overlay, so layers can later be hidden, removed and zoomed to. initlayer
 * reads the config, rebuilding it from the survey database when it is absent, and dispatches each
 * visible file layer by extension. Shapefile, KML/KMZ and TIFF loads run one at a time on one
 * single-thread executor, DWG and DXF loads run on a second one, and offline tile archives are set
 * on the caller's thread. All loaders watch the shared interrupte flag and the mapView field as
 * stop signals, and they set the shared isLoaded flag when the layer named in strLastName
 * finishes. init must bind a MapView before initlayer, because every loader draws into it;
 * setInterrupte clears that binding to halt loading.
 */
package com.peldeno.ui.layer.control;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.custombasicui.R;
import com.peldeno.shp.ShapeReader;
import com.peldeno.tiff.ReadGeoInfo;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.ui.widget.overlay.CustomSimpleFastPointOverlay;
import org.osmdroid.mapsforge.MapsForgeTileProvider;
import org.osmdroid.mapsforge.MapsForgeTileSource;
import com.garnovex.componentthirdfram.map.overlayer.COverlay;
import com.garnovex.componentthirdfram.map.overlayer.CustomMarker;
import com.garnovex.componentthirdfram.map.overlayer.KmlOverlay;
import com.garnovex.componentthirdfram.map.saxkml.KmlProperty;
import com.garnovex.componentthirdfram.map.saxkml.XMLContentHandler;
import com.garnovex.liboda.OdaDataBean;
import com.garnovex.liboda.TeighaDWGJni;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.sf.GeometryType;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.rendertheme.AssetsRenderTheme;
import org.nocrala.tools.gis.data.esri.shapefile.shape.AbstractShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.AbstractPointShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PointShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PointZShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolygonShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolygonZShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolylineShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolylineZShape;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.xml.sax.SAXException;

/**
 * Single shared instance obtained through getInstance, so the fields below persist across calls to
 * init, which resets only mapView, customOverlay and the overlay registry.
 */
public class BaseLayerControlManager {
    public EventBus eventBus;
    private MapView mapView;
    /**
     * Name of the layer list file inside the project's config directory; saveLayerConfig writes it
     * through temp.json in the same directory.
     */
    private String config = "layerConfig.json";
    /**
     * In-memory layer list in config order; that order drives initlayer's strLastName scan and
     * zoomAll's backwards search.
     */
    private List<LayerBean> layerBeans = new ArrayList<>();
    private Activity context;
    /**
     * Maps a layer name, which is the file name under the map data directory, to the overlay drawn
     * for it; a present key is what makes initlayer skip reloading that layer. Pool threads insert
     * into it while initlayer and removeLayer iterate over it and delete from it.
     */
    private Map<String, Overlay> overlayList = new ConcurrentHashMap<>();
    /**
     * Single-thread executor for shapefile, KML/KMZ and TIFF loads, recreated by initlayer;
     * several stop paths shut it down and set it to null.
     */
    private static ExecutorService newScheduledThreadPool;
    /**
     * Separate single-thread executor for DWG and DXF loads, so those run in order with each other
     * but alongside the other pool.
     */
    private static ExecutorService dxfDwgScheduledThreadPool;
    private CustomOverlay customOverlay = null;
    /**
     * Name of the DWG/DXF layer being read; the queued task sets it right before initDXFOrDWG
     * reads it, which holds only because its executor runs one task at a time.
     */
    private String dwgLayerName = "";
    private static BaseLayerControlManager maplayerControlManager = null;
    /**
     * Stop flag polled by every loader; set by setInterrupte and by loaders that find mapView
     * gone, and cleared at the start of initlayer.
     */
    private boolean interrupte = false;
    private Drawable pointRes = null;
    /**
     * Default grey line color and width, used for shapefile lines and for the line style of the
     * COverlay layers; DWG/DXF lines instead take each entity's own color.
     */
    private int DEFAULT_COLOR_LINE = Color.parseColor("#808080");
    private int DEFAULT_WIDTH = 4;
    private float DEFAULT_WIDTH_DXF = 2;
    /**
     * Parsed KML results, matched by name; initKML reuses an entry whose name equals the resolved
     * .kml path instead of parsing again.
     */
    private List<KmlProperty> kmlPropertyList = new ArrayList<>();
    private String strLastName = "";//用最后一个显示的图层名称判断是否加载完成
    /**
     * True once the layer named by strLastName has finished loading; zoomAll refuses to zoom while
     * it is false. Every loader overwrites it on completion, so a different layer finishing later
     * sets it back to false.
     */
    private boolean isLoaded = false;
    /**
     * Per DWG/DXF layer name, true while its load task runs; initDWG and initDXF return early for
     * a name marked true, so a repeat request during loading is dropped. initlayer creates the map
     * lazily and removeLayer deletes entries.
     */
    private HashMap<String, Boolean> layersLoadState;

    /**
     * Creates the instance lazily with double-checked locking. Each non-null context passed in
     * replaces the stored Activity, so the latest caller's Activity is used for resources, toasts
     * and tile providers; passing null keeps the previous one.
     */
    public static BaseLayerControlManager getInstance(Activity context) {
        if (maplayerControlManager == null) {
            synchronized (BaseLayerControlManager.class) {
                if (maplayerControlManager == null) {
                    maplayerControlManager = new BaseLayerControlManager();
                }
            }
        }
        if (context != null) {
            maplayerControlManager.context = context;
        }
        return maplayerControlManager;
    }

    /**
     * Queues a DWG load on the DWG/DXF executor unless a load for the same name is marked running.
     * The path is resolved from the project's map data directory, and nothing is queued when that
     * executor has not been created yet.
     */
    private void initDWG(LayerBean layerBean) {
        if(Boolean.TRUE.equals(layersLoadState.get(layerBean.layername)))
            return;
        final String path = ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername;
        if (dxfDwgScheduledThreadPool != null) {
            dxfDwgScheduledThreadPool.execute(() -> {
                // Marked true for the duration of the read and back to false afterwards, including
                // when initDXFOrDWG returns early on an invalid coordinate.
                layersLoadState.put(layerBean.layername, true);
                Log.e("TAG","initDWG: " + layerBean.layername + "=true");
                dwgLayerName = layerBean.layername;
                initDXFOrDWG(path);
                layersLoadState.put(layerBean.layername, false);
                Log.e("TAG","initDWG: " + layerBean.layername + "=false");
            });
        }
    }

    /**
     * Same queuing and running-flag handling as initDWG; both file kinds are read by initDXFOrDWG.
     */
    private void initDXF(LayerBean layerBean) {
        if(Boolean.TRUE.equals(layersLoadState.get(layerBean.layername))) return;
        final String path = ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername;
        if (dxfDwgScheduledThreadPool != null) {
            dxfDwgScheduledThreadPool.execute(() ->{
                layersLoadState.put(layerBean.layername, true);
                Log.e("TAG","initDXF: " + layerBean.layername + "=true");
                dwgLayerName = layerBean.layername;
                initDXFOrDWG(path);
                layersLoadState.put(layerBean.layername, false);
                Log.e("TAG","initDXF: " + layerBean.layername + "=false");
            });
        }
    }

    /**
     * Reads every entity of a DWG or DXF file through TeighaDWGJni into one folder overlay that
     * holds a point COverlay and a line COverlay. Each vertex is converted with xyhtoBLH. The
     * folder is registered in overlayList and added to the map before reading starts, so entities
     * appear as they are appended. Reading stops at the end of the file, on interrupte or a null
     * mapView, or on the first coordinate outside the tile system's valid range; an out-of-range
     * coordinate also shows a toast and returns without updating isLoaded. After the native reader
     * is opened, the finally block closes it on every one of these exits.
     */
    private void initDXFOrDWG(String path) {
        // Used only at the end: the last path segment is the file name compared with strLastName,
        // e.g. ".../data/site.dwg" gives "site.dwg".
        String[] strings = path.split("/");
        Drawable pointRes = context.getResources().getDrawable(R.drawable.ic_overlay_point);
        COverlay pointLayer = new COverlay(pointRes);
        COverlay.GeoType polyline = new COverlay.GeoType(GeometryType.LINESTRING, pointRes, DEFAULT_COLOR_LINE, DEFAULT_WIDTH, DEFAULT_COLOR_LINE);
        COverlay polylineLayer = new COverlay(polyline);
        FolderOverlay overlay = null;

        overlay = new FolderOverlay();
        overlay.setName(dwgLayerName);
        // Without a MapView there is nothing to draw into, so loading is flagged to stop and the
        // other executor is shut down and dropped; initlayer creates a new one on its next run.
        if (mapView == null) {
            interrupte = true;
            newScheduledThreadPool.shutdownNow();
            newScheduledThreadPool = null;
            return;
        }
        mapView.getOverlays().add(overlay);
        overlayList.put(dwgLayerName, overlay);
        overlay.add(pointLayer);
        overlay.add(polylineLayer);
        // Used to reject converted points whose latitude or longitude the map's tile system cannot
        // show.
        org.osmdroid.util.TileSystem tileSystem = MapView.getTileSystem();
        TeighaDWGJni.open(path);
        try {
        while (true) {
            // Checked before each read, so a stop request takes effect between entities.
            if (interrupte) {
                break;
            }
            if (mapView == null) {
                break;
            }
            // Null marks the end of the entity stream.
            OdaDataBean odaData = TeighaDWGJni.readNext();
            if (odaData == null) {
                break;
            }
            List<OdaDataBean.OdGePoint3d> points = odaData.getPoints();
            OdaDataBean.OdColor color = odaData.getColor();
            // Built from the entity's RGB parts. Lines, circles and polylines are drawn in this
            // color, while points use the point drawable.
            int currentColor = Color.rgb(color.r, color.g, color.b);
            switch (odaData.getEntityType()) {
                // Only the first point of a point entity is used.
                case OdDbPoint:
                    if (points.size() > 0) {
                        GeoPoint point = xyhtoBLH(points.get(0));
                        if (!tileSystem.isValidLatitude(point.getLatitude()) || !tileSystem.isValidLongitude(point.getLongitude())) {
                            toastShowOnUIThread(context.getString(R.string.invaild_coordinate));
                            return;
                        }
                        // 中断时跳出，由循环开头的判断结束读取
                        if (interrupte) {
                            break;
                        } else {
                            pointLayer.addGeopoint(point);
                        }
                    }
                    break;
                // A line is drawn only when exactly two points are given; any other count is
                // skipped.
                case OdDbLine:
                    if (points.size() == 2) {
                        List<GeoPoint> geoPointList = new ArrayList<>();
                        for (OdaDataBean.OdGePoint3d point : points) {
                            GeoPoint point1 = xyhtoBLH(point);
                            if (!tileSystem.isValidLatitude(point1.getLatitude()) || !tileSystem.isValidLongitude(point1.getLongitude())) {
                                toastShowOnUIThread(context.getString(R.string.invaild_coordinate));
                                return;
                            }
                            geoPointList.add(point1);
                        }
                        Polyline polyline1 = new Polyline();
                        polyline1.setPoints(geoPointList);
                        polyline1.setColor(currentColor);
                        polyline1.setWidth(DEFAULT_WIDTH);
                        if (interrupte) {
                            break;
                        } else {
                            polylineLayer.addLine(polyline1);
                        }
                    }
                    break;
                // A circle needs a center and a positive radius. The radius becomes a map distance
                // by converting a second point offset by the radius along y and measuring its
                // distance from the converted center. For example, a center at y 1000 with radius
                // 50 converts a point at y 1050.
                case OdDbCircle:
                    if (points.size() > 0 && odaData.getRadius() > 0) {
                        OdaDataBean.OdGePoint3d point = points.get(0);
                        GeoPoint point1 = xyhtoBLH(point);
                        if (!tileSystem.isValidLatitude(point1.getLatitude()) || !tileSystem.isValidLongitude(point1.getLongitude())) {
                            toastShowOnUIThread(context.getString(R.string.invaild_coordinate));
                            return;
                        }

                        // The offset point goes through xyhtoBLH1 because it is a JTS Coordinate;
                        // both helpers pass y before x into the same transform.
                        Coordinate coordinate = new Coordinate(point.x, point.y + odaData.getRadius(), point.z);
                        GeoPoint point2 = xyhtoBLH1(coordinate);
                        if (!tileSystem.isValidLatitude(point2.getLatitude()) || !tileSystem.isValidLongitude(point2.getLongitude())) {
                            toastShowOnUIThread(context.getString(R.string.invaild_coordinate));
                            return;
                        }
                        // Rechecked here because the circle's Polyline is constructed with the
                        // MapView.
                        if (mapView == null) {
                            interrupte = true;
                            newScheduledThreadPool.shutdownNow();
                            newScheduledThreadPool = null;
                            return;
                        }
                        Polyline polyline1 = new Polyline(mapView, true);
                        // Polygon.pointsAsCircle approximates the circle as a ring of points
                        // around the center; the first actual point is appended again so the drawn
                        // line closes.
                        List<GeoPoint> points1 = Polygon.pointsAsCircle(point1, point1.distanceToAsDouble(point2));
                        polyline1.setPoints(points1);
                        polyline1.addPoint(polyline1.getActualPoints().get(0));
                        polyline1.setColor(currentColor);
                        polyline1.setWidth(DEFAULT_WIDTH);
                        if (interrupte) {
                            break;
                        } else {
                            polylineLayer.addLine(polyline1);
                        }
                    }
                    break;
                // Ellipses are never drawn: with points the loop continues, without points the
                // switch breaks, and both paths move on to the next entity.
                case OdDbEllipse:
                    if (points.size() > 0) {
                        continue;
                    }
                    break;
                case OdDbPolyline:
                case OdDb2dPolyline:
                // Plain, 2D and 3D polylines share one path; a polyline with fewer than two points
                // is skipped.
                case OdDb3dPolyline: {
                    Polyline polyline1 = new Polyline();
                    boolean closed = odaData.isClosed();
                    if (points.size() < 2) {
                        continue;
                    }
                    // A closed polyline gets its first point appended to the entity's own point
                    // list, so the drawn line returns to its start.
                    if (closed) {
                        points.add(points.get(0));
                    }
                    List<GeoPoint> geoPointList = new ArrayList<>();
                    for (OdaDataBean.OdGePoint3d point : points) {
                        GeoPoint point1 = xyhtoBLH(point);
                        if (!tileSystem.isValidLatitude(point1.getLatitude()) || !tileSystem.isValidLongitude(point1.getLongitude())) {
                            toastShowOnUIThread(context.getString(R.string.invaild_coordinate));
                            return;
                        }
                        geoPointList.add(point1);
                    }

                    polyline1.setPoints(geoPointList);
                    polyline1.setColor(currentColor);
                    polyline1.setWidth(DEFAULT_WIDTH);
                    if (interrupte) {
                        break;
                    } else {
                        polylineLayer.addLine(polyline1);
                    }
                    break;
                }
                // A spline is drawn as straight segments through its given points, and only when
                // it has more than two points.
                case OdDbSpline:
                    if (points.size() > 2) {
                        List<GeoPoint> geoPointList = new ArrayList<>();
                        for (OdaDataBean.OdGePoint3d point : points) {
                            GeoPoint point1 = xyhtoBLH(point);
                            if (!tileSystem.isValidLatitude(point1.getLatitude()) || !tileSystem.isValidLongitude(point1.getLongitude())) {
                                toastShowOnUIThread(context.getString(R.string.invaild_coordinate));
                                return;
                            }
                            geoPointList.add(point1);
                        }

                        Polyline polyline1 = new Polyline();
                        polyline1.setPoints(geoPointList);
                        polyline1.setColor(currentColor);
                        polyline1.setWidth(DEFAULT_WIDTH);
                        if (interrupte) {
                            break;
                        } else {
                            polylineLayer.addLine(polyline1);
                        }
                    }
                    break;
                // All other entity types are ignored.
                default:
                    continue;
            }

        }
        } finally {
            TeighaDWGJni.close();
        }
        // Marks loading complete only when this file is the one initlayer chose as strLastName;
        // any other DWG/DXF file finishing sets the flag to false.
        if (strings[strings.length - 1].compareTo(strLastName) == 0) {
            isLoaded = true;
        } else {
            isLoaded = false;
        }

    }

    /**
     * Runs one point through the project's map coordinate transform, which writes into
     * single-element arrays. The y value goes in first and x second, and the three outputs become
     * the latitude, longitude and altitude of the GeoPoint.
     */
    private GeoPoint xyhtoBLH(OdaDataBean.OdGePoint3d point) {
        double[] lats = new double[1];
        double[] lons = new double[1];
        double[] heights = new double[1];
        ProjectManage.GetInstance().getMapCoordTransform().xyhtoBLH(point.y, point.x, point.z, lats, lons, heights);
        return new GeoPoint(lats[0], lons[0], heights[0]);
    }

    /**
     * Same transform and argument order as xyhtoBLH, taking a JTS Coordinate instead.
     */
    private GeoPoint xyhtoBLH1(Coordinate point) {
        double[] lats = new double[1];
        double[] lons = new double[1];
        double[] heights = new double[1];
        ProjectManage.GetInstance().getMapCoordTransform().xyhtoBLH(point.y, point.x, point.z, lats, lons, heights);
        return new GeoPoint(lats[0], lons[0], heights[0]);
    }

    /**
     * Shows a KML layer as a folder overlay holding one KmlOverlay. A name ending in .kml is read
     * directly from the map data directory. Any other name, such as a .kmz, is taken as a
     * directory named like the layer without its extension, and a .kml file inside it is used;
     * when there are several, the last one listed wins. That directory is also handed to
     * XMLContentHandler.
     */
    private void initKML(LayerBean layerBean) {
        if (interrupte) {
            return;
        }

        KmlOverlay kmlOverlay = new KmlOverlay();
        FolderOverlay overlay = new FolderOverlay();
        mapView.getOverlays().add(overlay);
        // Registered before parsing, so a later initlayer run sees the layer as present and does
        // not queue it again.
        overlayList.put(layerBean.layername, overlay);
        overlay.add(kmlOverlay);
        File file = null;

        String path = "";
        String strLastDir = "";
        if (layerBean.layername.endsWith(".kml")) {
            path = ProjectManage.GetInstance().GetMapDataDirectory() + File.separator + layerBean.layername;
        } else {
            // Strips the last extension, e.g. "roads.kmz" becomes the directory "roads".
            file = new File(ProjectManage.GetInstance().GetMapDataDirectory() + File.separator + layerBean.layername.substring(0, layerBean.layername.lastIndexOf(".")));
            File[] files = file.listFiles();
            for (File file1 : files) {
                if (file1.isFile() && file1.getName().endsWith(".kml")) {
                    path = file1.getPath();
                }
            }

            strLastDir = ProjectManage.GetInstance().GetMapDataDirectory() + File.separator + layerBean.layername.substring(0, layerBean.layername.lastIndexOf("."));
        }
        KmlProperty kmlProperty = null;
        // No .kml file was found, so nothing is parsed and the empty folder stays registered.
        if ("".equals(path)) {
            return;
        }

        // Reuses a parsed result whose name is exactly this path.
        boolean isExits = false;
        for (KmlProperty kmlProperty1 : kmlPropertyList) {
            if (path.equals(kmlProperty1.getName())) {
                kmlProperty = kmlProperty1;
                isExits = true;
                break;
            }
        }
        if (!isExits) {
            file = new File(path);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // the handler reads element local names, which a parser gives only with namespaces on
            factory.setNamespaceAware(true);
            SAXParser parser = null;
            try {
                parser = factory.newSAXParser();
                // Parse failures are only logged; kmlProperty then stays null and the check below
                // returns without drawing.
                final XMLContentHandler contentHandler = new XMLContentHandler(mapView.getContext(), strLastDir);
                parser.parse(new FileInputStream(file), contentHandler);
                kmlProperty = contentHandler.getKmlProperty();
                // Tagging the result with its path is what the cache lookup above matches on.
                kmlProperty.setName(path);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (interrupte || kmlProperty == null) {
            return;
        }
        // Points, lines and polygons are handed over together; postInvalidate is used because this
        // runs on a pool thread.
        kmlOverlay.setKmlPoints(kmlProperty.getKmlPoints());
        kmlOverlay.setKmlLines(kmlProperty.getKmlLines());
        kmlOverlay.setKmlPolygons(kmlProperty.getKmlPolygons());
        if (mapView != null) {
            mapView.postInvalidate();
        }
        // Compares the layer name, not the resolved .kml path, with strLastName.
        if (layerBean.layername.compareTo(strLastName) == 0) {
            isLoaded = true;
        } else {
            isLoaded = false;
        }

    }

    /**
     * Switches the map's tile source for an offline archive layer. When the layer is visible, a
     * .map file of any letter case is rendered with Mapsforge using the asset render theme, and
     * other names such as .mbtiles go through OfflineTileProvider. When it is hidden, the map
     * returns to the MAPNIK online source. This runs on the caller's thread, unlike the
     * file-overlay loaders.
     */
    private void initOfflineMap(LayerBean layerBean) {
        if (layerBean.visable) {
            // Both providers take the layer's file as a one-element array.
            File file = new File(ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername);
            File[] files = {file};
            if (layerBean.layername.toLowerCase().endsWith(".map")) {
                try {
                    AssetsRenderTheme renderTheme = new AssetsRenderTheme(context, "renderthemes/", "rendertheme-v4.xml");
                    // Mapsforge rendering needs its Android graphic factory, so the factory is
                    // created with the Application before the tile source is built from the file.
                    AndroidGraphicFactory.createInstance(context.getApplication());
                    MapsForgeTileProvider provider = new MapsForgeTileProvider(new SimpleRegisterReceiver(context), MapsForgeTileSource.createFromFiles(files, renderTheme, "rendertheme-v4"), null);
                    mapView.setTileProvider(provider);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                try {
                    // An empty name turns off the tile overlay instead of opening an archive.
                    if (layerBean.layername.length() == 0) {
                        mapView.getOverlayManager().getTilesOverlay().setEnabled(false);
                        return;
                    }
                    OfflineTileProvider tileProvider = new OfflineTileProvider(new SimpleRegisterReceiver(context), files);
                    mapView.setTileProvider(tileProvider);
                    // The tile source name comes from the first archive's first listed source;
                    // when there is no archive or no source name, the default source is used.
                    IArchiveFile[] packs = tileProvider.getArchives();
                    if (packs.length > 0) {
                        Set<String> tileSources = packs[0].getTileSources();
                        if (!tileSources.isEmpty()) {
                            String source = tileSources.iterator().next();
                            mapView.setTileSource(FileBasedTileSource.getSource(source));
                        } else {
                            mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                        }
                    } else {
                        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A hidden offline layer sends the map back to a standard online provider with the
            // MAPNIK source.
            try {
                mapView.setTileProvider(new MapTileProviderBasic(context));
                mapView.setTileSource(TileSourceFactory.MAPNIK);
                mapView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a shapefile through ShapeReader, whose callback receives each AbstractShape together
     * with the reader. The callback object holds the layer's folder overlay and three COverlays
     * for points, lines and polygons, and creates and registers the folder on the first shape.
     * Coordinates go through the reader's own transform with y first, as in xyhtoBLH. A failure
     * while setting up the reader shuts down the shared executor.
     */
    private void initShape(LayerBean layerBean) {
        try {
            String shapePath = ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername;
            ShapeReader reader = new ShapeReader(new ShapeReader.IShapeCallBack() {
                FolderOverlay overlay = null;

                Drawable pointRes = context.getResources().getDrawable(R.drawable.ic_overlay_point);
                COverlay pointLayer = new COverlay(pointRes);
                COverlay.GeoType polyline = new COverlay.GeoType(GeometryType.LINESTRING, pointRes, DEFAULT_COLOR_LINE, DEFAULT_WIDTH, DEFAULT_COLOR_LINE);
                COverlay polylineLayer = new COverlay(polyline);

                COverlay.GeoType polygon = new COverlay.GeoType(GeometryType.POLYGON, pointRes, DEFAULT_COLOR_LINE, DEFAULT_WIDTH, DEFAULT_COLOR_LINE);
                COverlay polygonLayer = new COverlay(polygon);

                // Sets isLoaded by comparing the layer name with strLastName; the opened argument
                // is not consulted.
                @Override
                public void onFileOpenListener(boolean opened) {
                    if (layerBean.layername.compareTo(strLastName) == 0) {
                        isLoaded = true;
                    } else {
                        isLoaded = false;
                    }
                }

                // Converts one shape and appends it to the matching COverlay. An exception for a
                // single shape is logged and does not leave the callback.
                @Override
                public void onSingleSahpeListnenr(AbstractShape shape, ShapeReader reader1) {
                    // Checked before each shape: a stop request or a missing MapView cancels the
                    // reader and shuts down and drops the shared executor.
                    if (interrupte || mapView == null) {
                        reader1.cancel(true);
                        newScheduledThreadPool.shutdownNow();
                        newScheduledThreadPool = null;
                        return;
                    }
                    try {

                        // Created lazily, so a file that delivers no shapes adds nothing to the
                        // map or the registry.
                        if (overlay == null) {
                            overlay = new FolderOverlay();
                            if (mapView == null) {
                                interrupte = true;
                                newScheduledThreadPool.shutdownNow();
                                newScheduledThreadPool = null;
                                return;
                            }
                            mapView.getOverlays().add(overlay);
                            overlayList.put(layerBean.layername, overlay);

                            overlay.add(pointLayer);
                            overlay.add(polylineLayer);
                            overlay.add(polygonLayer);
                        }
                        // Output buffers for the transform; each call overwrites index 0.
                        double[] lats = new double[1];
                        double[] lons = new double[1];
                        double[] heights = new double[1];
                        switch (shape.getShapeType()) {
                            case POINT:
                                // Plain points are converted with height 0; POINT_Z passes its own
                                // z.
                                AbstractPointShape pointShape = (PointShape) shape;
                                reader1.getCoord().xyhtoBLH(pointShape.getY(), pointShape.getX(), 0, lats, lons, heights);
                                GeoPoint point = new GeoPoint(lats[0], lons[0], heights[0]);
                                if (interrupte)
                                    return;
                                pointLayer.addGeopoint(point);
                                break;
                            case POINT_Z:
                                PointZShape pointZShape = (PointZShape) shape;
                                reader1.getCoord().xyhtoBLH(pointZShape.getY(), pointZShape.getX(), pointZShape.getZ(), lats, lons, heights);
                                point = new GeoPoint(lats[0], lons[0], heights[0]);
                                if (interrupte)
                                    return;
                                pointLayer.addGeopoint(point);
                                break;
                            case POLYLINE:
                                PolylineShape polyline = (PolylineShape) shape;

                                // Each part becomes its own Polyline in the grey default style.
                                // The MapView is rechecked for every part because
                                // Polyline(mapView) is built with it.
                                for (int i = 0; i < polyline.getNumberOfParts(); i++) {
                                    if (mapView == null) {
                                        interrupte = true;
                                        newScheduledThreadPool.shutdownNow();
                                        newScheduledThreadPool = null;
                                        return;
                                    }
                                    Polyline polyline1 = new Polyline(mapView);
                                    polyline1.setColor(DEFAULT_COLOR_LINE);
                                    polyline1.setWidth(DEFAULT_WIDTH);
                                    PointData[] pointDatas = polyline.getPointsOfPart(i);
                                    for (int j = 0; j < pointDatas.length; j++) {
                                        PointData pointData = pointDatas[j];
                                        reader1.getCoord().xyhtoBLH(pointData.getY(), pointData.getX(), 0, lats, lons, heights);
                                        point = new GeoPoint(lats[0], lons[0], heights[0]);
                                        if (interrupte)
                                            return;
                                        polyline1.addPoint(point);
                                    }
                                    if (interrupte)
                                        return;
                                    polylineLayer.addLine(polyline1);
                                }
                                break;
                            case POLYLINE_Z:
                                PolylineZShape polylineZShape = (PolylineZShape) shape;

                                for (int i = 0; i < polylineZShape.getNumberOfParts(); i++) {
                                    if (mapView == null) {
                                        interrupte = true;
                                        newScheduledThreadPool.shutdownNow();
                                        newScheduledThreadPool = null;
                                        return;
                                    }
                                    Polyline polyline1 = new Polyline(mapView);
                                    polyline1.setColor(DEFAULT_COLOR_LINE);
                                    polyline1.setWidth(DEFAULT_WIDTH);
                                    PointData[] pointDatas = polylineZShape.getPointsOfPart(i);
                                    // Z values are read per part and indexed in step with that
                                    // part's points.
                                    double[] pointZs = polylineZShape.getZOfPart(i);
                                    for (int j = 0; j < pointDatas.length; j++) {
                                        PointData pointData = pointDatas[j];
                                        reader1.getCoord().xyhtoBLH(pointData.getY(), pointData.getX(), pointZs[j], lats, lons, heights);
                                        point = new GeoPoint(lats[0], lons[0], heights[0]);
                                        if (interrupte)
                                            return;
                                        polyline1.addPoint(point);
                                    }
                                    if (interrupte)
                                        return;
                                    polylineLayer.addLine(polyline1);
                                }
                                break;
                            // Holes are found from the part geometry, not from ring orientation.
                            // Each part is made into a JTS polygon from (y, x) pairs. Part 0
                            // always starts an outer polygon, and a later part that contains, or
                            // lies within, an earlier outer polygon becomes a hole of it;
                            // otherwise it starts a new outer polygon. For example, parts A, B
                            // inside A, and C apart from both give two polygons: A with hole B,
                            // and C.
                            case POLYGON:
                                PolygonShape polygonShape = (PolygonShape) shape;
                                com.vividsolutions.jts.geom.Polygon poly = null;
                                com.vividsolutions.jts.geom.Polygon[] polys;
                                // Kept parallel to outerPolys, so index j in one list matches
                                // index j in the other; that is how a containing JTS polygon finds
                                // its drawable polygon.
                                List<Polygon> PloygonArray = new ArrayList<>();
                                List<com.vividsolutions.jts.geom.Polygon> outerPolys = new ArrayList<>();
                                GeometryFactory factory = new GeometryFactory();
                                polys = new com.vividsolutions.jts.geom.Polygon[polygonShape.getNumberOfParts()];
                                try {
                                    for (int i = 0; i < polygonShape.getNumberOfParts(); i++) {
                                        PointData[] pointDatas = polygonShape.getPointsOfPart(i);
                                        Coordinate[] coors = new Coordinate[pointDatas.length];
                                        for (int j = 0; j < pointDatas.length; j++) {
                                            PointData pointData = pointDatas[j];
                                            Coordinate coor = new Coordinate(pointData.getY(), pointData.getX());
                                            coors[j] = coor;
                                        }
                                        // JTS requires a closed ring of at least four coordinates.
                                        // A part that fails throws into the catch below, and since
                                        // polygons are added only after the loop, the whole shape
                                        // is then dropped.
                                        poly = factory.createPolygon(coors);
                                        polys[i] = poly;
                                        //与前面的部分存在关系时，作为其内洞加入
                                        boolean iscontain = false;
                                        if (i > 0) {
                                            for (int j = 0; j < outerPolys.size(); j++) {
                                                if (outerPolys.get(j).contains(polys[i]) || polys[i].contains(outerPolys.get(j))) {
                                                    List<GeoPoint> innerGeoPoints = new ArrayList<>();
                                                    Coordinate []innerCoords = coors;
                                                    for (int k = 0; k < innerCoords.length; k++) {
                                                        Coordinate coor = innerCoords[k];
                                                        // coor.x already holds the y value, so passing x
                                                        // then y keeps the same y-first order as the other
                                                        // calls.
                                                        reader1.getCoord().xyhtoBLH(coor.x, coor.y, 0, lats, lons, heights);
                                                        point = new GeoPoint(lats[0], lons[0], heights[0]);
                                                        innerGeoPoints.add(point);
                                                    }
                                                    // Only the first matching outer polygon gets the
                                                    // hole, appended to its existing hole list.
                                                    List<List<GeoPoint>> polyholes = PloygonArray.get(j).getHoles();
                                                    polyholes.add(innerGeoPoints);
                                                    PloygonArray.get(j).setHoles(polyholes);
                                                    iscontain = true;
                                                    break;
                                                }
                                            }
                                            if (!iscontain) {
                                                Polygon ploygon = new Polygon();
                                                for (int k = 0; k < pointDatas.length; k++) {
                                                    PointData pointData = pointDatas[k];
                                                    reader1.getCoord().xyhtoBLH(pointData.getY(), pointData.getX(), 0, lats, lons, heights);
                                                    point = new GeoPoint(lats[0], lons[0], heights[0]);
                                                    ploygon.addPoint(point);
                                                }
                                                outerPolys.add(polys[i]);
                                                PloygonArray.add(ploygon);
                                            }
                                        }else {
                                            Polygon ploygon = new Polygon();
                                            for (int j = 0; j < pointDatas.length; j++) {
                                                PointData pointData = pointDatas[j];
                                                reader1.getCoord().xyhtoBLH(pointData.getY(), pointData.getX(), 0, lats, lons, heights);
                                                point = new GeoPoint(lats[0], lons[0], heights[0]);
                                                ploygon.addPoint(point);
                                            }
                                            outerPolys.add(polys[i]);
                                            PloygonArray.add(ploygon);
                                        }
                                    }
                                    // Polygons are added to the layer only after every part has
                                    // been processed.
                                    if (interrupte) {
                                        return;
                                    }
                                    for(Polygon ploygon:PloygonArray){
                                        polygonLayer.addPolygon(ploygon);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (interrupte) {
                                        return;
                                    }
                                }
                                break;
                            // Z polygons treat part 0 as the outline and every later part as a
                            // hole, without any containment check.
                            case POLYGON_Z:
                                PolygonZShape polygonZShape = (PolygonZShape) shape;
                                Polygon polygon1 = new Polygon();
                                List<List<GeoPoint>> holes = new ArrayList<>();
                                try {
                                    for (int i = 0; i < polygonZShape.getNumberOfParts(); i++) {
                                        PointData[] pointDatas = polygonZShape.getPointsOfPart(i);
                                        double[] zPoints = polygonZShape.getZOfPart(i);
                                        List<GeoPoint> tempHoles = new ArrayList<>();
                                        for (int j = 0; j < pointDatas.length; j++) {
                                            PointData pointData = pointDatas[j];
                                            reader1.getCoord().xyhtoBLH(pointData.getY(), pointData.getX(), zPoints[j], lats, lons, heights);
                                            GeoPoint geoPoint = new GeoPoint(lats[0], lons[0], heights[0]);
                                            if (i == 0) {
                                                polygon1.addPoint(geoPoint);
                                            } else {
                                                tempHoles.add(geoPoint);
                                            }
                                        }
                                        holes.add(tempHoles);
                                    }
                                    polygon1.setHoles(holes);
                                    if (interrupte) {
                                        return;
                                    }
                                    // Added straight to the folder rather than to polygonLayer, so
                                    // zoomAll, which reads bounds only from COverlay and
                                    // KmlOverlay children, leaves it out.
                                    overlay.add(polygon1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (interrupte) {
                                        return;
                                    }
                                }

                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, shapePath);
            // Starts the reader; its callbacks add shapes to the map as they arrive.
            reader.execute();
        } catch (Exception e) {
            newScheduledThreadPool.shutdownNow();
            newScheduledThreadPool = null;
            e.printStackTrace();
        }
    }

    /**
     * Converts a TIFF into a PNG beside it, with the same name and a .png extension, and shows
     * that image as a marker spanning the two corner points returned by ReadGeoInfo.tiff2png. As
     * read here, each returned array holds longitude at index 0 and latitude at index 1.
     */
    public void initTiff(LayerBean layerBean) {
        if (interrupte) {
            return;
        }

        String path = ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername;
        String pngPath = ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername.substring(0, layerBean.layername.lastIndexOf(".")) + ".png";
        CustomMarker marker = new CustomMarker(mapView);
        List<Double[]> LBandTR = ReadGeoInfo.tiff2png(path, pngPath);
        marker.setImageIcon(pngPath, new Point(0, 0), new Point(mapView.getWidth(), mapView.getHeight()), new GeoPoint(LBandTR.get(0)[1], LBandTR.get(0)[0]), new GeoPoint(LBandTR.get(1)[1], LBandTR.get(1)[0]));
        // The marker is placed at the midpoint of the corners, e.g. longitudes 100.0 and 100.2
        // give 100.1.
        double lon = (LBandTR.get(0)[0] + LBandTR.get(1)[0]) / 2;
        double lat = (LBandTR.get(0)[1] + LBandTR.get(1)[1]) / 2;
        marker.setPosition(new GeoPoint(lat, lon));
        // Inserted at index 0, so it is drawn first and therefore beneath every other overlay.
        mapView.getOverlays().add(0, marker);
        overlayList.put(layerBean.layername, marker);
        if (layerBean.layername.compareTo(strLastName) == 0) {
            isLoaded = true;
        } else {
            isLoaded = false;
        }
    }

    /**
     * Applies the current layer config to the map. It resets the stop flag, reloads the config,
     * replaces both executors and picks strLastName, then walks the layers in order. The survey
     * layer only toggles customOverlay, unloaded visible file layers are dispatched by extension,
     * and hidden layers are removed from the map. The config is saved at the end, so layers whose
     * files no longer exist are dropped from it; an interrupt during the walk returns before
     * saving.
     */
    public void initlayer() {
        interrupte = false;
        layerBeans.clear();
        layerBeans = loadLayerConfig();
        // shutdown lets loads already queued on the old executors finish, while new work goes to
        // the fresh executors created below.
        if (newScheduledThreadPool != null) {
            newScheduledThreadPool.shutdown();
        }
        if (dxfDwgScheduledThreadPool != null) {
            dxfDwgScheduledThreadPool.shutdown();
        }
        newScheduledThreadPool = Executors.newSingleThreadExecutor();
        dxfDwgScheduledThreadPool = Executors.newSingleThreadExecutor();
        if(layersLoadState == null)
            layersLoadState = new HashMap<>();
        isLoaded = false;
        strLastName = "";
        // Finds the last visible layer other than the survey table; that layer's load sets
        // isLoaded. The scan stops at index 1, so the first entry is never chosen. For example,
        // [Point, roads.shp visible, park.kml hidden] gives "roads.shp".
        for (int i = layerBeans.size() - 1; i > 0; i--) {
            LayerBean layerBean = layerBeans.get(i);
            if (layerBean.tableName.compareTo("SurveyTable") != 0 && layerBean.visable) {
                strLastName = layerBean.layername;
                break;
            }
        }
        for (int i = 0; i < layerBeans.size(); i++) {
            if (interrupte) {
                return;
            }
            // The survey table has no file; its visibility is passed to customOverlay when one is
            // set.
            if (layerBeans.get(i).tableName.compareTo("SurveyTable") == 0) {
                if (customOverlay != null) {
                    customOverlay.setSimpleFastPointVisable(layerBeans.get(i).visable);
                }
            } else {
                LayerBean layerBean = layerBeans.get(i);
                //判断地图数据的类型，按类型加载显示
                if (layerBean.layername.contains(".")) {
                    // A registered overlay means the layer is already loaded, so it is not loaded
                    // again.
                    if (overlayList.get(layerBean.layername) == null) {
                        String path = ProjectManage.GetInstance().GetMapDataDirectory() + "/" + layerBean.layername;
                        File file = new File(path);
                        // A missing file drops the layer and its cached KML. i is stepped back
                        // because the removal shifts the next entry into index i.
                        if (!file.exists()) {
                            for (KmlProperty kmlProperty : kmlPropertyList) {
                                if (layerBean.layername.equals(kmlProperty.getName())) {
                                    kmlPropertyList.remove(kmlProperty);
                                    // break leaves the for-each right after the removal, before
                                    // the iterator can run over the changed list.
                                    break;
                                }
                            }
                            layerBeans.remove(i);
                            i--;
                            continue;
                        }
                        if (layerBean.visable) {
                            // The checks are case-insensitive except for ".tif", ".map" and
                            // ".mbtiles". Shape, KML and TIFF loads are queued on the general
                            // executor, DWG and DXF go through their own methods, and offline maps
                            // load right here.
                            if (layerBean.layername.toLowerCase().endsWith(".shp")) {
                                if (newScheduledThreadPool != null) {
                                    newScheduledThreadPool.execute(() -> {
                                        initShape(layerBean);
                                    });
                                }

                            } else if (layerBean.layername.toLowerCase().endsWith(".kml") || layerBean.layername.toLowerCase().endsWith(".kmz")) {
                                if (newScheduledThreadPool != null) {
                                    newScheduledThreadPool.execute(() -> {
                                        initKML(layerBean);
                                    });
                                }

                            } else if (layerBean.layername.toLowerCase().endsWith(".dwg")) {
                                this.initDWG(layerBean);
                            } else if (layerBean.layername.toLowerCase().endsWith(".tiff") || layerBean.layername.endsWith(".tif")) {
                                if (newScheduledThreadPool != null) {
                                    newScheduledThreadPool.execute(() -> {
                                        initTiff(layerBean);
                                    });
                                }
                            } else if (layerBean.layername.toLowerCase().endsWith(".dxf")) {
                                this.initDXF(layerBean);
                            } else if (layerBean.layername.endsWith(".map") || layerBean.layername.endsWith(".mbtiles")) {
                                initOfflineMap(layerBean);
                            } else {
                                // Unknown extensions are ignored.
                                continue;
                            }

                        }
                    }

                    // For a hidden layer, an offline map resets the tile source. Any other layer
                    // has its overlay removed from the map and the registry and its KML cache
                    // entry dropped, so showing it again reloads it from the file.
                    if (layerBean.visable == false) {
                        if(layerBean.layername.endsWith(".map") || layerBean.layername.endsWith(".mbtiles")){
                            initOfflineMap(layerBean);
                        } else {
                            Iterator<String> iterator = overlayList.keySet().iterator();
                            L1:
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                if (key.equals(layerBean.getLayername())) {
                                    // Without a MapView nothing is removed.
                                    if (mapView == null) {
                                        break L1;
                                    }
                                    mapView.getOverlays().remove(overlayList.get(key));
                                    // Removal through the iterator is supported by the concurrent
                                    // map's key set.
                                    iterator.remove();

                                }
                            }
                            Iterator<KmlProperty> iterator1 = kmlPropertyList.iterator();
                            while (iterator1.hasNext()) {
                                KmlProperty property = iterator1.next();
                                if (layerBean.layername.equals(property.getName())) {
                                    kmlPropertyList.remove(property);
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        }
        // Persists the list, including the drops of missing files.
        saveLayerConfig(layerBeans);
    }

    /**
     * Reads the layer list from the config directory. A missing directory gives an empty list; a
     * missing file, or content that Gson parses to null (such as empty content), falls back to
     * reloadLayers; a read error is logged and yields an empty list.
     */
    public ArrayList<LayerBean> loadLayerConfig() {
        ArrayList<LayerBean> layerBeans = new ArrayList<>();
        File dir = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if (!dir.exists()) {
            return new ArrayList<>();
        }
        File file = new File(dir, config);
        StringBuilder jsonLayerConfig = new StringBuilder();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file);
                 BufferedReader factoryBufferedReader = new BufferedReader(new InputStreamReader(in))) {
                String lineString = factoryBufferedReader.readLine();
                while (lineString != null) {
                    // Lines are joined without separators, which JSON parsing does not need.
                    jsonLayerConfig.append(lineString);
                    lineString = factoryBufferedReader.readLine();
                }
                layerBeans = new Gson().fromJson(jsonLayerConfig.toString(), new TypeToken<ArrayList<LayerBean>>() {
                }.getType());
                if (layerBeans == null) {
                    return reloadLayers();
                }
                return layerBeans;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            layerBeans = reloadLayers();
        }
        return layerBeans;
    }

    /**
     * Builds a default layer list from the survey database's geometry tables, with one entry per
     * recognised table name. Each entry gets a localised display name and is visible, not editable
     * and not deletable. HandsUp_T and unrecognised tables are left out, and the list follows the
     * order in which the tables are returned.
     */
    private ArrayList<LayerBean> reloadLayers(){
        ArrayList<LayerBean> layerBeans = new ArrayList<>();
        ArrayList<FeatureDao> allGeometryTable = SurveyManager.InstanceManger(null).getAllGeometryTable();
        for (int i = 0; i < allGeometryTable.size(); i++) {
            FeatureDao featureDao = allGeometryTable.get(i);
            if (featureDao.getTableName().compareTo("HandsUp_T") == 0) {

            } else if (featureDao.getTableName().compareTo("Point_T") == 0) {
                LayerBean layerBean = new LayerBean();
                layerBean.layername = context.getString(R.string.point_l);
                layerBean.enableEdit = false;
                layerBean.deleteble = false;
                layerBean.visable = true;
                layerBean.tableName = "Point_T";
                layerBeans.add(layerBean);
            } else if (featureDao.getTableName().compareTo("Line_T") == 0) {
                LayerBean layerBean = new LayerBean();
                layerBean.layername = context.getString(R.string.line_l);
                layerBean.enableEdit = false;
                layerBean.deleteble = false;
                layerBean.visable = true;
                layerBean.tableName = "Line_T";
                layerBeans.add(layerBean);
            } else if (featureDao.getTableName().compareTo("Polygon_T") == 0) {
                LayerBean layerBean = new LayerBean();
                layerBean.layername = context.getString(R.string.poygon_l);
                layerBean.enableEdit = false;
                layerBean.deleteble = false;
                layerBean.visable = true;
                layerBean.tableName = "Polygon_T";
                layerBeans.add(layerBean);
            } else if (featureDao.getTableName().compareTo("SurveyTable") == 0) {
                LayerBean layerBean = new LayerBean();
                layerBean.layername = context.getString(R.string.survey_point);
                layerBean.enableEdit = false;
                layerBean.deleteble = false;
                layerBean.visable = true;
                layerBean.tableName = "SurveyTable";
                layerBeans.add(layerBean);
            } else if(featureDao.getTableName().compareTo("Mark_T") == 0){
                LayerBean layerBean = new LayerBean();
                layerBean.layername = context.getString(R.string.mark_l);
                layerBean.enableEdit = false;
                layerBean.deleteble = false;
                layerBean.visable = true;
                layerBean.tableName = "Mark_T";
                layerBeans.add(layerBean);
            }
        }
        return layerBeans;
    }

    /**
     * Writes the list as JSON to temp.json first, then deletes the old file and renames the temp
     * file to the config name, so a failed write leaves the previous config in place. Nothing is
     * written for a null list or a missing config directory.
     */
    public void saveLayerConfig(List<LayerBean> layerBeans) {
        File dir = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if (!dir.exists()) {
            return;
        }
        File file = new File(dir, config);
        if (layerBeans != null) {
            File temFile = new File(dir, "temp.json");
            try {
                Gson gson = new Gson();
                String value = gson.toJson(layerBeans);
                try (FileOutputStream outputStream = new FileOutputStream(temFile)) {
                    outputStream.write(value.getBytes());
                }
                file.delete();
                temFile.renameTo(file);
            } catch (IOException e) {
                // On a write error the partial temp file is removed and the old config is kept.
                if (temFile.exists())
                    temFile.delete();
                return;
            }

        }
    }

    /**
     * Removes a layer from the map and the in-memory list. The overlay, the layer's bean and its
     * KML cache entry are removed only when the MapView is bound. DWG/DXF load state is cleared so
     * the file can be loaded again, and an offline archive resets the map to the MAPNIK online
     * source. The config file is not written here.
     */
    public void removeLayer(LayerBean layerBean) {
        Iterator<String> iterator = overlayList.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals(layerBean.getLayername())) {
                if (mapView != null) {
                    mapView.getOverlays().remove(overlayList.get(key));
                    for (LayerBean layerBean1 : layerBeans) {
                        if (layerBean1.layername.compareTo(layerBean.layername) == 0) {
                            for (KmlProperty kmlProperty : kmlPropertyList) {
                                if (layerBean.layername.equals(kmlProperty.getName())) {
                                    kmlPropertyList.remove(kmlProperty);
                                    break;
                                }
                            }
                            layerBeans.remove(layerBean1);
                            break;
                        }
                    }
                    iterator.remove();
                }
            }
        }
        if(layerBean.layername.endsWith(".dxf") || layerBean.layername.endsWith(".dwg")){
            if(layersLoadState != null)
                layersLoadState.remove(layerBean.layername);
        }
        if (layerBean.layername.endsWith(".map") || layerBean.layername.endsWith(".mbtiles")) {
            mapView.setTileProvider(new MapTileProviderBasic(context));
            mapView.setTileSource(TileSourceFactory.MAPNIK);
            for (LayerBean layerBean1 : layerBeans) {
                if (layerBean1.layername.compareTo(layerBean.layername) == 0) {
                    layerBeans.remove(layerBean1);
                    break;
                }
            }
            refreshMap();
        }

    }

    /**
     * Uses invalidate rather than postInvalidate, so it is meant for the UI thread.
     */
    public void refreshMap() {
        if (mapView != null) {
            mapView.invalidate();
        }
    }

    /**
     * Binds the MapView and clears the overlay registry and customOverlay, so layers loaded for a
     * previous map are reloaded by the next initlayer. Returns this, for chaining with
     * setCustomOverlay.
     */
    public BaseLayerControlManager init(MapView mapView) {
        this.mapView = mapView;
        customOverlay = null;
        overlayList.clear();
        CustomOverlay.getInstance(mapView.getContext()).setInvisable(false);
        return this;
    }

    public BaseLayerControlManager setCustomOverlay(CustomOverlay customOverlay) {
        this.customOverlay = customOverlay;
        return this;
    }

    /**
     * Zooms to the extent of the visible layer nearest the end of the list. A folder overlay gives
     * the union of its COverlay and KmlOverlay bounds, a fast point overlay gives its own box, and
     * a marker titled "station" gives a zero-size box at its position. Any other titled marker,
     * any other overlay, or a layer not loaded yet ends the search, while an untitled marker is
     * passed over. With no box, a toast says either that no map layer is visible or that rendering
     * is still going on.
     */
    public void zoomAll() {
        BoundingBox box = null;
        boolean flag = false;
        for (int i = layerBeans.size() - 1; i >= 0; i--) {
            LayerBean layerBean = layerBeans.get(i);
            if (layerBean.visable) {
                Overlay overlay = overlayList.get(layerBean.getLayername());
                if (overlay instanceof FolderOverlay) {
                    FolderOverlay dwgoverlay = (FolderOverlay) overlay;
                    List<Overlay> dxfOverlays = dwgoverlay.getItems();
                    for (Overlay overlay1 : dxfOverlays) {
                        if (overlay1 instanceof COverlay) {
                            COverlay overlay2 = (COverlay) overlay1;
                            // The first box found seeds the union; an exception from a child's
                            // bounds is logged and that child is skipped.
                            if (box == null) {
                                try {
                                    box = overlay2.getBoundingBox();
                                } catch (Exception e) {
                                    Log.e("TAG", "zoomAll: " + e);
                                }
                            } else {
                                try {
                                    if (overlay2.getBoundingBox() != null)
                                        box = box.concat(overlay2.getBoundingBox());
                                } catch (Exception e) {
                                    Log.e("TAG", "zoomAll: " + e);
                                }

                            }
                        } else if (overlay1 instanceof KmlOverlay) {
                            KmlOverlay overlay2 = (KmlOverlay) overlay1;

                            if (box == null) {
                                box = overlay2.getBoundBox();
                            } else {
                                if (overlay2.getBoundBox() != null)
                                    box = box.concat(overlay2.getBoundBox());
                            }
                        }

                    }
                    // A folder layer ends the search whether or not its children gave bounds.
                    break;
                } else if (overlay instanceof CustomSimpleFastPointOverlay) {
                    box = ((CustomSimpleFastPointOverlay) overlay).getBoundingBox();
                    break;
                } else if (overlay instanceof CustomMarker) {
                    CustomMarker marker = (CustomMarker) overlay;
                    if (marker.getTitle() != null) {
                        if (marker.getTitle().compareTo("station") == 0) {
                            box = new BoundingBox(marker.getPosition().getLatitude(), marker.getPosition().getLongitude(), marker.getPosition().getLatitude(), marker.getPosition().getLongitude());
                            break;
                        } else
                            break;
                    }
                } else {
                    break;
                }
            }
        }
        if (box == null) {
            // Checks visibility from index 1 on, matching the strLastName scan.
            for (int i = 1; i < layerBeans.size(); i++) {
                LayerBean layerBean = layerBeans.get(i);
                if (layerBean.visable) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                toastShowOnUIThread(context.getString(R.string.mapZoomNoBaseMap));
                return;
            } else {
                toastShowOnUIThread(context.getString(R.string.mapZoomRendering));
                return;
            }
        }
        // Zooming waits until the layer chosen as strLastName reports completion.
        if(!isLoaded){
            toastShowOnUIThread(context.getString(R.string.mapZoomRendering));
            return;
        }
        // After fitting the box, the view steps out one zoom level to leave a margin, e.g. 15.4
        // becomes 14.4.
        mapView.zoomToBoundingBox(box, false);
        double level1 = mapView.getZoomLevelDouble();
        level1 -= 1;
        mapView.getController().setZoom(level1);
    }

    /**
     * Loaders run on executor threads and Android toasts must be shown from the UI thread, so the
     * toast is posted through the Activity.
     */
    private void toastShowOnUIThread(String message) {
        context.runOnUiThread(() -> {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Reloads from disk on each call and replaces the in-memory list, which discards unsaved
     * changes such as removeLayer's.
     */
    public List<LayerBean> getLayerBeans() {
        layerBeans = loadLayerConfig();
        return layerBeans;
    }

    /**
     * Stops only the shape/KML/TIFF executor: queued loads are dropped and the running one is
     * interrupted, while DWG/DXF loads continue.
     */
    public void stopLoadLayer() {
        if (newScheduledThreadPool != null) {
            newScheduledThreadPool.shutdownNow();
        }
    }

    /**
     * Clears mapView whatever the argument, and loaders treat that as a stop signal too, so even
     * setInterrupte(false) halts drawing until init binds a MapView again.
     */
    public void setInterrupte(boolean interrupte) {
        mapView = null;
        this.interrupte = interrupte;
    }
}
